/*
 * Groups WDChamp fields under a name so that state and visibility can be pushed to every member at
 * once. Fields join through ajouterChamp. setEtat and setVisible store the new value and then copy
 * it onto each current member. setProp routes PROP_ETAT and PROP_VISIBLE through those same
 * setters, and getProp reads back the stored values.
 */
package fr.pcsoft.wdjava.ui.champs;

import java.util.ArrayList;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

public class WDGroupe extends WDObjet
{
	private String nom = "";
	private int etat = WDChamp.ETAT_ACTIF;
	private boolean visible = true;
	private final ArrayList<WDChamp> champs = new ArrayList<WDChamp>();

	public WDGroupe()
	{
	}

	/**
	 * Resets the group for reuse: the name is replaced, state and visibility go back to their
	 * defaults and the member list is emptied.
	 */
	public void init(String nom)
	{
		this.nom = nom;
		etat = WDChamp.ETAT_ACTIF;
		visible = true;
		champs.clear();
	}

	public String getNomGroupe()
	{
		return nom;
	}

	public WDObjet getNom()
	{
		return new WDChaineU(nom);
	}

	/**
	 * contains keeps a field from being listed twice. A field added after setEtat or setVisible
	 * does not receive the group's current values.
	 */
	void ajouterChamp(WDChamp champ)
	{
		if (!champs.contains(champ))
		{
			champs.add(champ);
		}
	}

	public int getEtat()
	{
		return etat;
	}

	public void setEtat(int etat)
	{
		this.etat = etat;
		for (WDChamp champ : champs)
		{
			champ.setEtat(etat);
		}
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		for (WDChamp champ : champs)
		{
			champ.setVisible(visible);
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_ETAT:
				return new WDEntier(etat);
			case PROP_VISIBLE:
				return new WDBooleen(visible);
			case PROP_NOM:
				return getNom();
			default:
				return super.getProp(propriete);
		}
	}

	/**
	 * PROP_NOM is not handled here, so setting it falls through to the parent class.
	 */
	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_ETAT:
				setEtat(valeur.getInt());
				break;
			case PROP_VISIBLE:
				setVisible(valeur.getBoolean());
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}
}
