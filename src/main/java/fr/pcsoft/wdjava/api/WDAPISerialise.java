/*
 * Converts a class or structure instance to JSON and back. Serialisation walks the members
 * recursively through versJSON and versValeurJSON, then stores the text as UTF-8 bytes for a
 * binary memo or as a string otherwise. Deserialisation decodes the buffer the same way, parses it
 * and writes the values back through depuisJSON and affecter. Only serialisable, non-static
 * members with a reference are written or read. On reading, a member is matched by exact name
 * first, then case-insensitively.
 */
package fr.pcsoft.wdjava.api;

import java.nio.charset.Charset;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDErreurType;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableau;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Fonctions W-Language de sérialisation des classes et des structures.
 * <br>
 * Le format psdJSON (512) écrit un objet JSON par instance : un membre par membre sérialisable (nom W-Language),
 * les tableaux associatifs en objets, les tableaux en listes, les instances et structures en objets imbriqués.
 */
public class WDAPISerialise
{
	public static final int PSD_JSON = 512;

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Sérialise : écrit l'instance dans le buffer (ou la chaîne).
	 */
	public static WDObjet serialise(WDObjet source, WDObjet buffer, int format)
	{
		final WDClasse instance = WDClasse.getInstance(source);
		if (instance == null)
		{
			throw new WDErreurType("Sérialise attend une instance de classe ou une structure.");
		}
		try
		{
			final String json = versJSON(instance).toString();
			// A binary memo receives UTF-8 bytes, which deserialise decodes with the same charset.
			if (buffer.isMemoBinaire())
			{
				buffer.setValeur(json.getBytes(UTF8));
			}
			else
			{
				buffer.setValeur(json);
			}
		}
		catch (JSONException e)
		{
			throw new WDErreurType("Sérialisation impossible : " + e.getMessage());
		}
		return WDObjet.NULL;
	}

	/**
	 * Désérialise : relit dans l'instance un buffer écrit par {@link #serialise(WDObjet, WDObjet, int)}.
	 */
	public static WDObjet deserialise(WDObjet destination, WDObjet buffer, int format)
	{
		final WDClasse instance = WDClasse.getInstance(destination);
		if (instance == null)
		{
			throw new WDErreurType("Désérialise attend une instance de classe ou une structure.");
		}
		final String json = buffer.isMemoBinaire() ? new String(buffer.getDonneeBinaire(), UTF8) : buffer.getString();
		try
		{
			depuisJSON(instance, new JSONObject(json));
		}
		catch (JSONException e)
		{
			throw new WDErreurType("Le buffer ne contient pas une sérialisation valide : " + e.getMessage());
		}
		return WDObjet.NULL;
	}

	private static JSONObject versJSON(WDClasse instance) throws JSONException
	{
		final JSONObject o = new JSONObject();
		for (WDClasse.Membre m : instance.getMembres())
		{
			if (m.m_bSerialisable && !m.m_bStatique && m.m_refMembre != null)
			{
				o.put(m.m_strNomMembreWL, versValeurJSON(m.m_refMembre));
			}
		}
		return o;
	}

	private static Object versValeurJSON(WDObjet valeur) throws JSONException
	{
		// Associative arrays are tested before the general array case, so they become JSON objects
		// keyed by their keys rather than lists.
		if (valeur instanceof WDTableauAssociatif)
		{
			final WDTableauAssociatif t = (WDTableauAssociatif) valeur;
			final JSONObject o = new JSONObject();
			for (int i = 0; i < t.getNbElements(); i++)
			{
				o.put(t.getCleAt(i).getString(), versValeurJSON(t.getElementAt(i)));
			}
			return o;
		}
		if (valeur instanceof WDTableau)
		{
			final WDTableau t = (WDTableau) valeur;
			final JSONArray a = new JSONArray();
			for (int i = 0; i < t.getNbElements(); i++)
			{
				a.put(versValeurJSON(t.getElementAt(i)));
			}
			return a;
		}
		// Nested instances and structures recurse into versJSON; a class reference with no
		// instance, or a null value, becomes JSON null.
		final WDClasse instance = WDClasse.getInstance(valeur);
		if (instance != null)
		{
			return versJSON(instance);
		}
		if (valeur instanceof WDClasse || valeur.isNull())
		{
			return JSONObject.NULL;
		}
		final WDObjet v = valeur.getValeur();
		if (v.isBooleen())
		{
			return v.getBoolean();
		}
		// Numbers that are not strings keep their kind: reals as double, others as long; every
		// other value falls back to its string form.
		if (v.isNumerique() && !v.isChaine())
		{
			return v.isReel() ? (Object) v.getDouble() : (Object) v.getValeurLong();
		}
		return v.getString();
	}

	private static void depuisJSON(WDClasse instance, JSONObject o) throws JSONException
	{
		for (WDClasse.Membre m : instance.getMembres())
		{
			if (!m.m_bSerialisable || m.m_bStatique || m.m_refMembre == null)
			{
				continue;
			}
			// Members without a matching key keep their current value, and keys that match no
			// member are ignored.
			final String cle = rechercherCle(o, m.m_strNomMembreWL);
			if (cle != null)
			{
				affecter(m.m_refMembre, o.get(cle));
			}
		}
	}

	private static void affecter(WDObjet membre, Object valeur) throws JSONException
	{
		if (membre instanceof WDTableauAssociatif)
		{
			final WDTableauAssociatif t = (WDTableauAssociatif) membre;
			// The array is emptied before it is filled, so a value that is not a JSON object
			// leaves it empty.
			t.supprimerTout();
			if (valeur instanceof JSONObject)
			{
				final JSONObject o = (JSONObject) valeur;
				final Iterator<String> cles = o.keys();
				while (cles.hasNext())
				{
					final String cle = cles.next();
					affecter(t.ajouter(new WDChaineU(cle), null), o.get(cle));
				}
			}
			return;
		}
		if (membre instanceof WDTableauSimple)
		{
			final WDTableauSimple t = (WDTableauSimple) membre;
			t.supprimerTout();
			if (valeur instanceof JSONArray)
			{
				final JSONArray a = (JSONArray) valeur;
				for (int i = 0; i < a.length(); i++)
				{
					// ajouter(null) appends a default element and returns its index; that element
					// then receives the JSON value recursively.
					affecter(t.get(t.ajouter(null)), a.get(i));
				}
			}
			return;
		}
		final WDClasse instance = WDClasse.getInstance(membre);
		if (instance != null)
		{
			if (valeur instanceof JSONObject)
			{
				depuisJSON(instance, (JSONObject) valeur);
			}
			return;
		}
		// JSON null, objects and arrays cannot go into a scalar member, which then keeps its
		// value.
		if (valeur == JSONObject.NULL || valeur instanceof JSONObject || valeur instanceof JSONArray)
		{
			return;
		}
		if (valeur instanceof Boolean)
		{
			membre.setValeur(((Boolean) valeur).booleanValue());
		}
		else if (valeur instanceof Integer || valeur instanceof Long)
		{
			membre.setValeur(((Number) valeur).longValue());
		}
		else if (valeur instanceof Number)
		{
			membre.setValeur(((Number) valeur).doubleValue());
		}
		else
		{
			membre.setValeur(valeur.toString());
		}
	}

	private static String rechercherCle(JSONObject o, String nom)
	{
		// Tries an exact match first, then the first key equal ignoring case, e.g. member Nom
		// matches key "nom"; returns null when none matches.
		if (o.has(nom))
		{
			return nom;
		}
		final Iterator<String> cles = o.keys();
		while (cles.hasNext())
		{
			final String cle = cles.next();
			if (cle.equalsIgnoreCase(nom))
			{
				return cle;
			}
		}
		return null;
	}
}
