package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDErreurType;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableau;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Fonctions W-Language sur les tableaux.
 */
public class WDAPITableau
{
	/**
	 * TableauAjoute : ajoute un élément à la fin du tableau ; renvoie son indice.
	 */
	public static WDObjet tableauAjoute(WDObjet tableau, WDObjet valeur)
	{
		return new WDEntier(tableauSimple(tableau).ajouter(valeur));
	}

	/**
	 * TableauAjoute sans valeur : ajoute un élément à sa valeur initiale.
	 */
	public static WDObjet tableauAjoute(WDObjet tableau)
	{
		return new WDEntier(tableauSimple(tableau).ajouter(null));
	}

	/**
	 * TableauSupprimeTout : vide le tableau.
	 */
	public static WDObjet tableauSupprimeTout(WDObjet tableau)
	{
		tableau(tableau).supprimerTout();
		return WDObjet.NULL;
	}

	/**
	 * TableauVersChaîne : les éléments séparés par le séparateur.
	 */
	public static WDObjet tableauVersChaine(WDObjet tableau, String separateur)
	{
		final WDTableau t = tableau(tableau);
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < t.getNbElements(); i++)
		{
			if (i > 0)
			{
				sb.append(separateur);
			}
			sb.append(t.getElementAt(i).getString());
		}
		return new WDChaineU(sb.toString());
	}

	/**
	 * ChaîneVersTableau : remplace le contenu du tableau par les morceaux de la chaîne coupée au séparateur.
	 */
	public static WDObjet chaineVersTableau(WDObjet chaine, WDObjet tableau, String separateur)
	{
		final WDTableauSimple t = tableauSimple(tableau);
		t.supprimerTout();
		final String s = chaine.getString();
		if (s.length() > 0)
		{
			int debut = 0;
			int pos;
			while (separateur.length() > 0 && (pos = s.indexOf(separateur, debut)) >= 0)
			{
				t.ajouter(new WDChaineU(s.substring(debut, pos)));
				debut = pos + separateur.length();
			}
			t.ajouter(new WDChaineU(s.substring(debut)));
		}
		return WDObjet.NULL;
	}

	private static WDTableau tableau(WDObjet tableau)
	{
		final WDObjet v = tableau instanceof WDTableau ? tableau : tableau.getValeur();
		if (!(v instanceof WDTableau))
		{
			throw new WDErreurType("Un tableau est attendu (élément de type " + tableau.getNomType() + ").");
		}
		return (WDTableau) v;
	}

	private static WDTableauSimple tableauSimple(WDObjet tableau)
	{
		final WDTableau t = tableau(tableau);
		if (!(t instanceof WDTableauSimple))
		{
			throw new WDErreurType("Un tableau simple est attendu (élément de type " + t.getNomType() + ").");
		}
		return (WDTableauSimple) t;
	}
}
