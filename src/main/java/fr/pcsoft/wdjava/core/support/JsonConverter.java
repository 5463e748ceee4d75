/*
 * Turns values produced by the org.json library into WDObjet values, and WDObjet values back into
 * Java strings, using the charset names in charsets.
 */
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
		// Booleans are matched by identity, so only Boolean.TRUE and Boolean.FALSE become
		// booleans. A Boolean built any other way reaches the string branch.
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
			// Any other Number, such as a Double, becomes a double.
			return WDValueFactory.createDouble(((Number) valeur).doubleValue());
		} else {
			// Strings and every other object are converted through toString(). A Java null throws
			// NullPointerException here.
			return new WDChaineA( valeur.toString(), charsets[0]);
		}
	}

	public final static String objectToString(final WDObjet objet) {
		// Binary memo content is decoded with charsets[1]; everything else goes through
		// getString().
		return objet.isMemoBinaire() ? NumberParser.bytesToString(objet.getDonneeBinaire(), charsets[1]) : objet.getString();
	}

	public final static String quote(final String sChaine) {
		return StringEscaper.escape(sChaine, false);
	}

	private static final String[] charsets = { "UTF-8", "UTF-8" };
}
