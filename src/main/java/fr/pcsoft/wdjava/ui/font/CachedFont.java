/*
 * Bundles a font family name, an integer size and a style flag word (1 bold, 2 italic, 4
 * underline, 8 strikethrough) with an Android Typeface resolved once in the constructor. The
 * constructor turns the bold and italic bits into a Typeface style, tries resolveTypeface for a
 * named family and otherwise takes the platform default typeface of that style. applyTo,
 * applyToTextView and applyToRemoteViews push size and decorations onto a Paint, a TextView or a
 * RemoteViews view, and measureWidth measures through a Paint set up by applyTo. withSize and
 * withStyle leave this instance unchanged and ask FontFactory for another.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.annotation.ApiLevel;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.support.DeviceInfo;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.layout.ScreenUtils;

public class CachedFont implements Component {
    /**
     * Built once at class load by decode; entries are read by index, as RemoteViews method names
     * in applyToRemoteViews and as lowercase prefixes and family names in resolveTypeface.
     */
    private static final String[] strings = {decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars(""))};
    private static CachedFont defaultFont = null;
    private String familyName;
    private int size;
    private int styleFlags;
    /**
     * Left non-null by the constructor, which falls back to Typeface.defaultFromStyle when there
     * is no family or no match; applyTo dereferences it.
     */
    public Typeface typeface;

    public CachedFont(String familyName, int style, int size) {
        this.familyName = familyName;
        this.styleFlags = style;
        this.size = size;
        // Typeface style from the flags: bold gives 1 and italic ORs in 2, so flags 7 (bold,
        // italic, underline) give 3; underline and strikethrough never reach the Typeface.
        int i = 0;
        if (isBold()) {
            i = 1;
        }
        if (isItalic()) {
            i |= 2;
        }
        // A null or empty family skips the lookup, since resolveTypeface lowercases its argument,
        // and goes straight to the default typeface.
        if (!StringEscaper.isNullOrEmpty(this.familyName)) {
            this.typeface = resolveTypeface(this.familyName, i);
        }
        if (this.typeface == null) {
            this.typeface = Typeface.defaultFromStyle(i);
        }
    }

    /**
     * XORs each char with a key chosen by its index modulo 5, rewriting the given array, and
     * returns the interned string.
     */
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int i2 = 15;
            switch (i % 5) {
                case 0:
                    i2 = 90;
                    break;
                case 1:
                    i2 = 49;
                    break;
                case 2:
                    i2 = 81;
                    break;
                case 3:
                    i2 = 30;
                    break;
            }
            chars[i] = (char) (i2 ^ c);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            charArray[0] = (char) (charArray[0] ^ 15);
        }
        return charArray;
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final int getStyleFlags() {
        return this.styleFlags;
    }

    /**
     * The caller's Paint is reconfigured with this font; null gets a fresh Paint. The width is
     * rounded up, so 12.2 pixels gives 13.
     */
    public final int measureWidth(String str, Paint paint) {
        if (paint == null) {
            paint = new Paint();
        }
        applyTo(paint);
        return (int) Math.ceil(paint.measureText(str));
    }

    /**
     * A TextView lends its own Paint, which applyTo then reconfigures with this font; any other
     * view, or null, measures with a new Paint.
     */
    public final int measureWidth(String str, View view) {
        Paint paint;
        if (view instanceof TextView) {
            paint = ((TextView) view).getPaint();
        } else {
            paint = null;
        }
        return measureWidth(str, paint);
    }

    /**
     * The float is compared with the integer size and FontFactory.getFont rounds it, so 12.4 on a
     * size-12 font yields a cached size-12 font that may be another instance.
     */
    public CachedFont withSize(float f) {
        if (f != this.size) {
            return FontFactory.getFont(this.familyName, f, this.styleFlags);
        }
        return this;
    }

    public final Typeface getTypeface() {
        return this.typeface;
    }

    public final void applyToTextView(TextView textView) {
        // The style argument is 0 to 3 in the Typeface encoding, and unit 1 is
        // TypedValue.COMPLEX_UNIT_DIP.
        textView.setTypeface(getTypeface(), (isBold() ? 1 : 0) + (isItalic() ? 2 : 0));
        textView.setTextSize(1, getSize());
        int paintFlags = textView.getPaintFlags();
        // 16 and 8 are Paint.STRIKE_THRU_TEXT_FLAG and UNDERLINE_TEXT_FLAG, and -17 and -9 their
        // complements, so each is set or cleared while other paint flags are kept.
        int i = isStrikeThrough() ? paintFlags | 16 : paintFlags & (-17);
        int i2 = isUnderline() ? i | 8 : i & (-9);
        if (paintFlags != i2) {
            textView.setPaintFlags(i2);
        }
    }

    /**
     * i is the view id; the typeface is not sent, and the decoration word is built from zero with
     * only 16 and 8, unlike applyToTextView which keeps other flags.
     */
    public final void applyToRemoteViews(RemoteViews remoteViews, int i) {
        remoteViews.setFloat(i, strings[14], getSize());
        int paintFlags = 0;
        if (isStrikeThrough()) {
            paintFlags = 16;
        }
        if (isUnderline()) {
            paintFlags |= 8;
        }
        remoteViews.setInt(i, strings[13], paintFlags);
    }

    /**
     * An equal flag word returns this instance; any other goes through the FontFactory cache with
     * the current family and size.
     */
    public CachedFont withStyle(int i) {
        if (i != this.styleFlags) {
            return FontFactory.getFont(this.familyName, this.size, i);
        }
        return this;
    }

    public final void applyTo(Paint paint) {
        paint.setTypeface(this.typeface);
        int style = this.typeface.getStyle();
        // Bold and italic that the typeface lacks are simulated on the paint
        int i = ((isBold() ? 1 : 0) + (isItalic() ? 2 : 0)) & (~style);
        // Example: bold and italic requested (3) with a bold typeface (style 1) gives 3 & ~1 = 2,
        // so only the skew is applied.
        paint.setFakeBoldText((i & 1) != 0);
        paint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        paint.setUnderlineText(isUnderline());
        paint.setStrikeThruText(isStrikeThrough());
        paint.setTextSize(ScreenUtils.toPixelsDefault(getSize(), 2));
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final String getFamilyName() {
        return this.familyName;
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final int getSize() {
        return this.size;
    }

    /**
     * Maps a family name to a system family by lowercase prefix, then calls Typeface.create with
     * style i. The second prefix group needs ICE_CREAM_SANDWICH, some entries JELLY_BEAN or
     * JELLY_BEAN_MR1, and overwrites a name from the first group. With no name chosen, or a null
     * result, ResourceHelper is asked with the original, not lowercased, name.
     */
    public static final Typeface resolveTypeface(String str, int i) {
        String str2 = null;
        String lowerCase = str.toLowerCase();
        if (lowerCase.startsWith(strings[8])) {
            if (lowerCase.startsWith(strings[7])) {
                str2 = strings[4];
            } else if (lowerCase.startsWith(strings[11])) {
                str2 = strings[12];
            } else {
                str2 = strings[9];
            }
        }
        if (lowerCase.startsWith(strings[2])) {
            int sdkVersion = DeviceInfo.getSdkVersion();
            if (sdkVersion >= ApiLevel.ICE_CREAM_SANDWICH.getNumero()) {
                if (lowerCase.startsWith(strings[5])) {
                    if (sdkVersion >= ApiLevel.JELLY_BEAN.getNumero()) {
                        str2 = strings[1];
                    }
                } else if (lowerCase.startsWith(strings[0])) {
                    if (sdkVersion >= ApiLevel.JELLY_BEAN.getNumero()) {
                        str2 = strings[3];
                    }
                } else if (lowerCase.startsWith(strings[6])) {
                    if (sdkVersion >= ApiLevel.JELLY_BEAN_MR1.getNumero()) {
                        str2 = strings[10];
                    }
                } else {
                    str2 = strings[9];
                }
            }
        }
        if (!StringEscaper.isNullOrEmpty(str2)) {
            Typeface create = Typeface.create(str2, i);
            if (create != null) {
                return create;
            }
        }
        return ResourceHelper.getTypeface(str, i);
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final boolean isSpec() {
        return false;
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final boolean isStrikeThrough() {
        return (this.styleFlags & 8) == 8;
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final boolean isUnderline() {
        return (this.styleFlags & 4) == 4;
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final boolean isItalic() {
        return (this.styleFlags & 2) == 2;
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final boolean isBold() {
        return (this.styleFlags & 1) == 1;
    }

    /**
     * The empty family makes the constructor skip resolveTypeface, giving the platform default
     * typeface, size 10 and no style flags.
     */
    public static CachedFont getDefault() {
        if (defaultFont == null) {
            defaultFont = new CachedFont("", 0, 10);
        }
        return defaultFont;
    }
}
