/*
 * Maps W-Language list functions onto WDCombo controls. Each call first resolves its argument to a
 * control and fails with a WDException when the control is missing or of the wrong kind.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIListe
{
	/**
	 * Accepts a control object as is, otherwise looks up a control by the argument's string; it is
	 * package-level so the table functions reuse the same lookup.
	 */
	static WDObjet getChamp(WDObjet champ)
	{
		if (champ instanceof fr.pcsoft.wdjava.ui.champs.WDChamp)
		{
			return champ;
		}
		WDObjet c = WDFenetre.rechercherChamp(champ.getString());
		if (c == null)
		{
			throw new WDException("Le champ <" + champ.getString() + "> n'existe pas.");
		}
		return c;
	}

	private static WDCombo getListe(WDObjet champ)
	{
		WDObjet c = getChamp(champ);
		if (!(c instanceof WDCombo))
		{
			throw new WDException("Le champ <" + champ.getString() + "> n'est pas une liste ou une combo.");
		}
		return (WDCombo) c;
	}

	public static WDObjet listeAjoute(WDObjet champ, String element)
	{
		return new WDEntier(getListe(champ).ajouterElement(element));
	}

	public static WDObjet listeAjoute(WDObjet champ, WDObjet element)
	{
		return listeAjoute(champ, element.getString());
	}

	public static WDObjet listeSupprimeTout(WDObjet champ)
	{
		getListe(champ).supprimerTout();
		return new WDBooleen(true);
	}

	public static WDObjet listeAffiche(WDObjet champ, WDObjet mode)
	{
		String m = mode != null ? mode.getString() : "";
		// The content is re-run only when the mode contains "reexecute", compared in lower case; a
		// null mode counts as empty.
		getListe(champ).reafficher(m.toLowerCase().contains("reexecute"));
		return new WDBooleen(true);
	}

	public static WDObjet listeAffiche(WDObjet champ)
	{
		return listeAffiche(champ, null);
	}

	public static WDObjet listeOccurrence(WDObjet champ)
	{
		return new WDEntier(getListe(champ).getNbElements());
	}
}
