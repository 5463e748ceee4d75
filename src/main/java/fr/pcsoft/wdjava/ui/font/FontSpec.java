/*
 * Describes a font in which only some attributes are set: family, integer size and four style
 * bits, plus overrideMask marking which of six attributes this spec defines (1 family, 2 bold, 4
 * italic, 8 underline, 16 strikethrough, 32 size; 63 means all). Each setter stores its value and
 * marks its bit. resolve fills the unmarked attributes from the fonts of the parent styles and
 * returns a CachedFont from FontFactory, so nearer styles win over farther ones.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.Bits;
import fr.pcsoft.wdjava.ui.style.StyleProperties;

public class FontSpec implements Component {
    private static final int BOLD_BIT = 0;
    private static final int ITALIC_BIT = 1;
    private static final int STRIKE_BIT = 3;
    private static final int UNDERLINE_BIT = 2;
    private String family = "";
    private int size = 0;
    /**
     * Read and written only through Bits with positions 0 bold, 1 italic, 2 underline, 3
     * strikethrough.
     */
    private int styleBits = 0;
    /**
     * Setters add a bit's value only while it is clear, which keeps the mask within 0 to 63.
     */
    private int overrideMask = 0;

    public FontSpec(String family, double size, boolean bold, boolean italic, boolean underline, boolean strikeThrough, int overrideMask) {
        this.family = family;
        // Truncated, so 10.9 becomes 10.
        this.size = (int) size;
        this.styleBits = Bits.setBit(this.styleBits, 0, bold);
        this.styleBits = Bits.setBit(this.styleBits, 1, italic);
        this.styleBits = Bits.setBit(this.styleBits, 2, underline);
        this.styleBits = Bits.setBit(this.styleBits, 3, strikeThrough);
        this.overrideMask = overrideMask;
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final int getStyleFlags() {
        int i = 0;
        if (isBold()) {
            i = 1;
        }
        if (isItalic()) {
            i += 2;
        }
        if (isUnderline()) {
            i += 4;
        }
        return isStrikeThrough() ? i + 8 : i;
    }

    // Walks up the style chain, taking every attribute not overridden here from the parents' fonts
    public CachedFont resolve(StyleProperties styleProperties) {
        // With all six attributes set nothing is inherited and the last line builds the font;
        // otherwise the walk works on local copies, so this spec is not modified.
        if (this.overrideMask != 63) {
            String family = this.family;
            float size = this.size;
            int styleBits = this.styleBits;
            int overrideMask = this.overrideMask;
            StyleProperties parent = styleProperties.getParent();
            while (true) {
                Component component;
                // Past the top of the chain the default font is used; it is not a spec, so the
                // walk ends there at the latest.
                if (parent != null) {
                    component = (Component) parent.getValue(4, false);
                } else {
                    component = CachedFont.getDefault();
                }
                if (component != null) {
                    if (!component.isSpec()) {
                        // A full font reached before any attribute is set is returned as it is.
                        if (overrideMask == 0) {
                            return (CachedFont) component;
                        }
                        // Each attribute still unmarked is taken from the full font, then the
                        // merged values go through the cache.
                        if (!Bits.isBitSet(overrideMask, 1)) {
                            family = component.getFamilyName();
                        }
                        if (!Bits.isBitSet(overrideMask, 32)) {
                            size = component.getSize();
                        }
                        if (!Bits.isBitSet(overrideMask, 2)) {
                            styleBits = Bits.setBit(styleBits, 0, component.isBold());
                        }
                        if (!Bits.isBitSet(overrideMask, 4)) {
                            styleBits = Bits.setBit(styleBits, 1, component.isItalic());
                        }
                        if (!Bits.isBitSet(overrideMask, 16)) {
                            styleBits = Bits.setBit(styleBits, 3, component.isStrikeThrough());
                        }
                        if (!Bits.isBitSet(overrideMask, 8)) {
                            styleBits = Bits.setBit(styleBits, 2, component.isUnderline());
                        }
                        return FontFactory.getFont(family, size, styleBits);
                    }
                    FontSpec spec = (FontSpec) component;
                    // A spec parent fills only attributes it defines that are still open, and
                    // marks them so farther styles cannot replace them. Example: this spec sets
                    // size 14 (mask 32), the parent spec sets bold (mask 34), the grandparent is a
                    // full italic font of family F: the result is F, 14, bold italic.
                    if (!Bits.isBitSet(overrideMask, 1) && spec.isFamilyOverridden()) {
                        family = spec.getFamilyName();
                        overrideMask++;
                    }
                    if (!Bits.isBitSet(overrideMask, 32) && spec.isSizeOverridden()) {
                        size = spec.getSize();
                        overrideMask += 32;
                    }
                    if (!Bits.isBitSet(overrideMask, 2) && spec.isBoldOverridden()) {
                        styleBits = Bits.setBit(styleBits, 0, spec.isBold());
                        overrideMask += 2;
                    }
                    if (!Bits.isBitSet(overrideMask, 4) && spec.isItalicOverridden()) {
                        styleBits = Bits.setBit(styleBits, 1, spec.isItalic());
                        overrideMask += 4;
                    }
                    if (!Bits.isBitSet(overrideMask, 8) && spec.isUnderlineOverridden()) {
                        styleBits = Bits.setBit(styleBits, 2, spec.isUnderline());
                        overrideMask += 8;
                    }
                    if (!Bits.isBitSet(overrideMask, 16) && spec.isStrikeThroughOverridden()) {
                        styleBits = Bits.setBit(styleBits, 3, spec.isStrikeThrough());
                        overrideMask += 16;
                    }
                    // Once the spec chain has defined all six attributes the walk stops without
                    // reaching a full font.
                    if (overrideMask == 63) {
                        return FontFactory.getFont(family, size, styleBits);
                    }
                    parent = parent.getParent();
                } else {
                    // A parent with no font is skipped; parent is not null here, since a null
                    // parent would have produced the default font.
                    parent = parent.getParent();
                }
            }
        }
        return FontFactory.getFont(getFamilyName(), getSize(), getStyleFlags());
    }

    /**
     * Truncates like the constructor and marks 32; the other setters mark 1, 8, 16, 4 and 2 the
     * same way.
     */
    public final void setSize(float f) {
        this.size = (int) f;
        if (!isSizeOverridden()) {
            this.overrideMask += 32;
        }
    }

    public final void setFamily(String str) {
        this.family = str;
        if (!isFamilyOverridden()) {
            this.overrideMask++;
        }
    }

    public final void setUnderline(boolean underline) {
        this.styleBits = Bits.setBit(this.styleBits, 2, underline);
        if (!isUnderlineOverridden()) {
            this.overrideMask += 8;
        }
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final String getFamilyName() {
        return this.family;
    }

    public final void setStrikeThrough(boolean strikeThrough) {
        this.styleBits = Bits.setBit(this.styleBits, 3, strikeThrough);
        if (!isStrikeThroughOverridden()) {
            this.overrideMask += 16;
        }
    }

    public final void setItalic(boolean italic) {
        this.styleBits = Bits.setBit(this.styleBits, 1, italic);
        if (!isItalicOverridden()) {
            this.overrideMask += 4;
        }
    }

    public final void setBold(boolean bold) {
        this.styleBits = Bits.setBit(this.styleBits, 0, bold);
        if (!isBoldOverridden()) {
            this.overrideMask += 2;
        }
    }

    /**
     * True makes resolve merge this spec's marked attributes instead of stopping at it.
     */
    @Override // fr.pcsoft.wdjava.ui.font.Component
    public boolean isSpec() {
        return true;
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final boolean isStrikeThrough() {
        return Bits.hasBit(this.styleBits, 3);
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final boolean isUnderline() {
        return Bits.hasBit(this.styleBits, 2);
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final boolean isItalic() {
        return Bits.hasBit(this.styleBits, 1);
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final boolean isBold() {
        return Bits.hasBit(this.styleBits, 0);
    }

    /**
     * Each of these reads one overrideMask value, the same ones resolve and the setters use.
     */
    public final boolean isUnderlineOverridden() {
        return Bits.isBitSet(this.overrideMask, 8);
    }

    public final boolean isItalicOverridden() {
        return Bits.isBitSet(this.overrideMask, 4);
    }

    public final boolean isStrikeThroughOverridden() {
        return Bits.isBitSet(this.overrideMask, 16);
    }

    public final boolean isBoldOverridden() {
        return Bits.isBitSet(this.overrideMask, 2);
    }

    public final boolean isFamilyOverridden() {
        return Bits.isBitSet(this.overrideMask, 1);
    }

    public final boolean isSizeOverridden() {
        return Bits.isBitSet(this.overrideMask, 32);
    }

    @Override // fr.pcsoft.wdjava.ui.font.Component
    public final int getSize() {
        return this.size;
    }
}
