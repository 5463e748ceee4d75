/*
 * Hands out CachedFont instances through a weak-value cache keyed by a hash of family, rounded
 * size and style flags, so equal requests share one instance while it is still referenced. It also
 * converts sizes between points and device units, and createFont picks a cached full font or a
 * partial FontSpec from an override mask.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class FontFactory {
    /**
     * Key is family.hashCode() ^ (size << 8) ^ style; values are weak so fonts nobody holds can be
     * collected.
     */
    public static final HashMap<Integer, WeakReference<CachedFont>> cache = new HashMap<>(10);

    public static final float ptToDevice(int i, FieldContext fieldContext) {
        // Multiplying by 4/3 turns points into pixels; the rounded result is doubled when the
        // context's display unit is 1 or, without a context, the project is not in logical units.
        // Example: 10 pt gives 13, or 26 doubled.
        float round = Math.round(i * 1.3333334f);
        return (fieldContext != null && fieldContext.getDisplayUnitWL() == 1) || (fieldContext == null && !WDProjet.getInstance().isUniteAffichageLogique()) ? round * 2.0f : round;
    }

    public static final int deviceToPt(float f, FieldContext fieldContext) {
        // Inverse of ptToDevice: 26 gives round(19.5) = 20, halved to 10 in the doubled case.
        float round = Math.round(0.75f * f);
        return (fieldContext != null && fieldContext.getDisplayUnitWL() == 1) || (fieldContext == null && !WDProjet.getInstance().isUniteAffichageLogique()) ? (int) (round / 2.0f) : (int) round;
    }

    public static final CachedFont getFont(String str, float f, int i) {
        return getCachedFont(str, Math.round(f), i);
    }

    /**
     * i2 is the override mask: 0 gives null, 63 (all six attributes) a cached full font, anything
     * else a FontSpec with style bits 1 bold, 2 italic, 4 underline, 8 strikethrough.
     */
    public static final Component createFont(String str, float f, int i, int i2) {
        boolean bold;
        boolean italic;
        boolean underline;
        if (i2 == 0) {
            return null;
        }
        if (i2 == 63) {
            return getFont(str, f, i);
        }
        if ((i & 1) > 0) {
            bold = true;
        } else {
            bold = false;
        }
        if ((i & 2) > 0) {
            italic = true;
        } else {
            italic = false;
        }
        if ((i & 4) > 0) {
            underline = true;
        } else {
            underline = false;
        }
        return new FontSpec(str, f, bold, italic, underline, (i & 8) > 0, i2);
    }

    private static final CachedFont getCachedFont(String str, int i, int i2) {
        int hashCode = str.hashCode() ^ (i << 8);
        int i3 = hashCode ^ i2;
        HashMap<Integer, WeakReference<CachedFont>> hashMap = cache;
        WeakReference<CachedFont> weakReference = hashMap.get(Integer.valueOf(i3));
        CachedFont cachedFont;
        if (weakReference != null) {
            cachedFont = weakReference.get();
            if (cachedFont != null) {
                return cachedFont;
            }
        }
        cachedFont = new CachedFont(str, i2, i);
        hashMap.put(Integer.valueOf(i3), new WeakReference<>(cachedFont));
        // Every fifth size, drop the entries whose font was collected
        if (cache.size() % 5 == 0) {
            Iterator<Integer> it = cache.keySet().iterator();
            while (it.hasNext()) {
                int intValue = it.next().intValue();
                if (cache.get(Integer.valueOf(intValue)).get() == null) {
                    it.remove();
                }
            }
        }
        return cachedFont;
    }
}
