/*
 * Resolves style values through a chain of parents. getValue first reads the local value through
 * getRaw, which subclasses override. When inheritance is requested, it then either asks the
 * parent, returns a global default, or resolves a deferred font spec against this object. hasFlag
 * and setFlag both read the inherited flags font. setFlag then writes a restyled copy back locally
 * through setValue. In this base class getRaw and setValue only log the key, and getParent and
 * getBorder return null.
 */
package fr.pcsoft.wdjava.ui.style;

/**
 * Base commune pour les stratégies de style (factorise les accès aux clés génériques).
 */
public abstract class AbstractStyleProperties implements StyleProperties {

	/**
	 * With doInherit false the local border is returned as is. Otherwise a null local value climbs
	 * through parents until one is not an AbstractStyleProperties or none is left, and then yields
	 * the default font.
	 */
	private fr.pcsoft.wdjava.ui.font.Component resolveBorder(boolean doInherit) {
		fr.pcsoft.wdjava.ui.font.Component v_police = getBorder();
		if (doInherit) {
			if (v_police == null) {
				StyleProperties v_parent = getParent();
				if (v_parent != null && v_parent instanceof AbstractStyleProperties) {
					AbstractStyleProperties v_parentProps = (AbstractStyleProperties)v_parent;
					v_police = v_parentProps.resolveBorder(doInherit);
				} else {
					v_police = fr.pcsoft.wdjava.ui.font.CachedFont.getDefault();
				}
			} else if (v_police.isDeferred()) {
				v_police = ((fr.pcsoft.wdjava.ui.font.FontSpec)v_police).resolve(this);
			}
		}

		return v_police;
	}

	/**
	 * Point d'extension, sans effet par défaut.
	 *
	 * @param police police résolue.
	 */
	protected void onBorderChanged(fr.pcsoft.wdjava.ui.font.Component police) {
		// Hook pour sous-classes.
	}

	@Override
	public final boolean hasFlag(int pFlag) {
		boolean ok = false;
		fr.pcsoft.wdjava.ui.font.CachedFont v_police = (fr.pcsoft.wdjava.ui.font.CachedFont)getValue(StyleProperties.KEY_FLAGS,true);
		if (v_police != null) {
			// Any shared bit counts: flags 0x18 with pFlag 0x10 gives 0x10 > 0, so true.
			ok = (v_police.getStyleFlags() & pFlag) > 0;
		}
		return ok;
	}

	@Override
	public Object getValue(int keyId,boolean doInherit) {
		Object v_value = getRaw(keyId);
		// The null test comes first, so the cast in the deferred branch below only ever sees a
		// stored flags value.
		if (v_value == null && doInherit) {
			StyleProperties v_parent = getParent();
			if (v_parent != null) {
				v_value = v_parent.getValue(keyId,doInherit);
			} else if (keyId == StyleProperties.KEY_FLAGS) {
				v_value = fr.pcsoft.wdjava.ui.font.CachedFont.getDefault();
			} else {
				v_value = null;
			}
		} else if (doInherit && keyId == StyleProperties.KEY_FLAGS && ((fr.pcsoft.wdjava.ui.font.Component)v_value).isDeferred()) {
			v_value = ((fr.pcsoft.wdjava.ui.font.FontSpec)v_value).resolve(this);
		} else if (doInherit && v_value == DEFAULT_VALUE) {
			// La valeur sentinelle renvoie vers le parent, ou vers la valeur par défaut globale
			StyleProperties v_parent = getParent();
			// DEFAULT_VALUE is matched by identity. Without a parent the global Color2 default is
			// returned instead of the sentinel.
			if (v_parent != null) {
				v_value = v_parent.getValue(keyId,true);
			} else {
				v_value = fr.pcsoft.wdjava.ui.color.Color2.getDefault();
			}
		}
		return v_value;
	}

	@Override
	public StyleProperties getParent() {
		return null;
	}

	@Override
	public Object getRaw(int keyId) {
		fr.pcsoft.wdjava.core.debug.DebugLog.print(LOG_PREFIXES[1]
				+ keyId
				+ LOG_PREFIXES[0]);
		return null;
	}

	@Override
	public Object getOrDefault(int keyId, Object fallback) {
		Object v_value = getRaw(keyId);
		// Only the local value is read, with no inheritance, so a stored DEFAULT_VALUE comes back
		// unchanged.
		return v_value != null ? v_value : fallback;
	}
	
	/**
	 * Retourne la police stockée localement.
	 *
	 * @return police locale.
	 */
	protected fr.pcsoft.wdjava.ui.font.Component getBorder() {
		return null;
	}

	@Override
	public void setValue(@SuppressWarnings("unused") int keyId,@SuppressWarnings("unused") Object value) {
		fr.pcsoft.wdjava.core.debug.DebugLog.print(LOG_PREFIXES[1]
				+ keyId
				+ LOG_PREFIXES[0]);
	}

	@Override
	public final boolean setFlag(int pFlag,boolean bState) {
		boolean ok = false;
		fr.pcsoft.wdjava.ui.font.CachedFont v_police = (fr.pcsoft.wdjava.ui.font.CachedFont)getValue(StyleProperties.KEY_FLAGS,true);
		if (v_police != null) {
			ok = true;
			int v_flag = v_police.getStyleFlags();
			// Clearing 0x08 from 0x18 gives 0x18 & ~0x08 = 0x10.
			v_flag = bState ? v_flag | pFlag : v_flag & ~ pFlag;
			// The result is stored on this object even when the font came from a parent, so it
			// then hides the inherited value.
			setValue(StyleProperties.KEY_FLAGS,v_police.withStyle(v_flag));
		}
		return ok;
	}

	/**
	 * Overwrites the array in place by XORing each char with a key picked by index modulo 5, then
	 * interns the string.
	 */
	private static String unscramble(char[] in) {
		int n = in.length;
		for (int i = 0; n > i; ++i) {
			int k;
			switch (i % 5) {
				case 1:
					k = 0x54;
					break;
				case 0:
					k = 0x3C;
					break;
				case 2:
					k = 0x31;
					break;
				case 3:
					k = 0x34;
					break;
				default:
					k = 0x40;
					break;
			}
			char c = in[i];
			c = (char)(c ^ k);
			in[i] = c;
		}
		return new String(in).intern();
	}

	private static char[] prepareChars(String in) {
		char[] result = in.toCharArray();
		if (result.length < 2) {
			result[0] ^= 0x40;
		}
		return result;
	}

	private static final String[] LOG_PREFIXES = new String[] {
			unscramble(prepareChars("")),
			unscramble(prepareChars("")) };
}
