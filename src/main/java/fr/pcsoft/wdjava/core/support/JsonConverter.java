package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.WDValueFactory;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {

	public static final Object jsonNull = JSONObject.NULL;

	/**
	 * Conversion de JSON vers WDObjet
	 * 
	 * @param valeur - Donnée JSON
	 * @return Donnée WD
	 * @throws JSONException
	 */
	public final static WDObjet fromJson(final Object valeur) throws JSONException
	{
		if ( valeur == JSONObject.NULL ) {
			return WDObjet.NULL;
		} else if ( valeur == Boolean.TRUE ) {
			return WDValueFactory.createBoolean(true);
		} else if ( valeur == Boolean.FALSE ) {
			return WDValueFactory.createBoolean(false);
		} else if ( valeur instanceof Number ) {
			if ( valeur instanceof Integer ) {
				return WDValueFactory.createInt(((Integer) valeur).intValue());
			} else if ( valeur instanceof Long ) {
				return WDValueFactory.createLong(((Long) valeur).longValue());
			}
			return WDValueFactory.createDouble(((Number) valeur).doubleValue());
		} else {
			return new WDChaineA( valeur.toString(), charsets[0]);
		}
	}

	public final static String objectToString(final WDObjet objet) {
		return objet.isMemoBinaire() ? NumberParser.bytesToString(objet.getDonneeBinaire(), charsets[1]) : objet.getString();
	}

	public final static String quote(final String sChaine) {
		return StringEscaper.escape(sChaine, false);
	}

	// Décodage des chaînes masquées
	private static String unmask(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 22;
					break;
				case 1:
					key = 47;
					break;
				case 2:
					key = 39;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 43;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toMaskChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x2b;
		}
		return chars;
	}

	private static final String[] charsets = { unmask(toMaskChars("")), unmask(toMaskChars("")) };
}
