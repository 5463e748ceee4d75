/*
 * Keeps structure members in a map keyed by lower-cased name, in insertion order; addMember wraps
 * each value in a variant and get finds it regardless of case.
 */
package fr.pcsoft.wdjava.core.types;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Structure dynamique dont les membres (des variants) sont ajoutés à la lecture (JSON).
 */
public class WDStructure2 extends WDObjet
{
	private final Map<String, WDObjet> m_mapMembres = new LinkedHashMap<>();

	public WDObjet addMember(String strNom, Object valeur)
	{
		WDVariant membre = new WDVariant();
		// Other values are stored through their toString form; a null value leaves the variant at
		// its initial value.
		if (valeur instanceof WDObjet)
		{
			membre.setValeur((WDObjet) valeur);
		}
		else if (valeur != null)
		{
			membre.setValeur(valeur.toString());
		}
		// A name that differs only by case replaces the earlier member, which keeps its original
		// position in the map.
		m_mapMembres.put(strNom.toLowerCase(), membre);
		return membre;
	}

	@Override
	public WDObjet get(WDObjet nom)
	{
		WDObjet membre = m_mapMembres.get(nom.getString().toLowerCase());
		if (membre == null)
		{
			throw new WDErreurType("Le membre <" + nom.getString() + "> n'existe pas.");
		}
		return membre;
	}

	@Override
	public String getNomType()
	{
		return "structure";
	}
}
