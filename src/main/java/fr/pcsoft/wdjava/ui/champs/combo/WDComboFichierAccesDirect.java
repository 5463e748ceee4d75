/*
 * Fills the combo's rows from a data file read through WDAPIHF instead of from fixed text.
 * setSourceRemplissage names the source and the columns used for browsing, display and stored
 * values. initialiserChamp and reafficher then call remplir. remplir rebuilds both row lists from
 * a full pass over the file and reselects the previous value when it can.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;

public class WDComboFichierAccesDirect extends WDCombo
{
	private String source = "";
	private String rubriqueParcours = "";
	private String rubriqueAffichee = "";
	private String rubriqueMemorisee = "";
	private boolean remplie = false;
	private boolean requeteExecutee = false;

	public WDComboFichierAccesDirect()
	{
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		remplie = false;
		requeteExecutee = false;
	}

	public void setSourceRemplissage(String source, String rubriqueParcours, String rubriqueAffichee, String rubriqueMemorisee, boolean remplissageAutomatique, String filtre)
	{
		this.source = source != null ? source : "";
		this.rubriqueParcours = rubriqueParcours != null ? rubriqueParcours : "";
		this.rubriqueAffichee = rubriqueAffichee != null ? rubriqueAffichee : "";
		this.rubriqueMemorisee = rubriqueMemorisee != null ? rubriqueMemorisee : "";
		// Stored values are used exactly when a stored-value column is named.
		avecValeursMemorisees = this.rubriqueMemorisee.length() > 0;
	}

	public String getNomSource()
	{
		return source;
	}

	public WDObjet getSourceRemplissage()
	{
		if (source.length() == 0)
		{
			return null;
		}
		return WDAPIHF.getFichierSansCasseNiAccent(source);
	}

	@Override
	protected WDObjet getSourceContexte()
	{
		try
		{
			return getSourceRemplissage();
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	@Override
	public void initialiserChamp()
	{
		super.initialiserChamp();
		remplir();
	}

	private WDObjet getRequete()
	{
		try
		{
			return WDAPIHF.getRequeteSansCasseNiAccent(source);
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	public boolean isRemplie()
	{
		return remplie;
	}

	@Override
	public void reafficher(boolean reexecuter)
	{
		remplir(reexecuter);
	}

	public void remplir()
	{
		remplir(false);
	}

	/**
	 * An empty source leaves the current rows untouched. The previous value is read before the
	 * lists are cleared: with stored values it is the stored value, and otherwise the one-based
	 * index. setValeurChamp reselects it at the end, so a saved index of 5 reselects the fifth row
	 * if the new pass has one and clears the selection otherwise.
	 */
	public void remplir(boolean reexecuter)
	{
		if (source.length() == 0)
		{
			return;
		}
		WDObjet ancienneValeur = selection >= 0 ? getValeurChamp() : null;
		elements.clear();
		valeursMemorisees.clear();
		selection = -1;
		avecValeursMemorisees = rubriqueMemorisee.length() > 0;
		WDObjet requete = getRequete();
		// A query source runs once per combo unless reexecuter is set. getRequete gives null when
		// the source does not resolve as a query, and then no query runs.
		if (requete != null && (reexecuter || !requeteExecutee))
		{
			WDAPIHF.hExecuteRequete(requete);
			requeteExecutee = true;
		}
		WDObjet fichier = WDAPIHF.getFichierSansCasseNiAccent(source);
		IWDParcours parcours = null;
		try
		{
			parcours = WDParcoursFichier.pourTout(fichier, rubriqueParcours.length() > 0 ? WDAPIHF.getRubriqueSansCasseNiAccent(rubriqueParcours) : null, true);
			while (parcours.testParcours())
			{
				// An empty column name gives an empty shown text or a null stored value for each
				// record. The stored value is cloned for each record.
				String texte = rubriqueAffichee.length() > 0 ? fichier.getRubriqueSansCasseNiAccent(rubriqueAffichee).getString() : "";
				WDObjet memorisee = rubriqueMemorisee.length() > 0 ? fichier.getRubriqueSansCasseNiAccent(rubriqueMemorisee).getValeur().getClone() : null;
				elements.add(texte);
				valeursMemorisees.add(memorisee);
			}
		}
		finally
		{
			// finParcours runs even when reading a record throws.
			if (parcours != null)
			{
				parcours.finParcours();
			}
		}
		remplie = true;
		majElements();
		if (ancienneValeur != null)
		{
			setValeurChamp(ancienneValeur);
		}
	}
}
