/*
 * Record for one table to synchronise: six framework-typed fields that the framework's member
 * lookup can reach by name or by index. The constructor allocates each field, one of them being a
 * dynamic GWDCcl_Synchro_Donnees instance. Both lookup methods map to those same objects before
 * deferring to WDStructure.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCstrTableASynchroniser
	extends WDStructure
{
	// Constructor
	public GWDCstrTableASynchroniser()
	{
		super();
		// Each field gets a fresh empty object, so a lookup made after construction finds an
		// allocated value for all six members.
		mWD_sNomTableAnalyse = new WDChaineU();
		mWD_sLibelleTableAnalyse = new WDChaineU();
		mWD_poSynchroDonneesDepuisServeur = new WDInstanceDynamique(GWDCcl_Synchro_Donnees.class);
		mWD_bSynchroQuotid = new WDBooleen();
		mWD_bSynchroHebdo = new WDBooleen();
		mWD_sRequeteSynchro = new WDChaineU();
	}

	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Names are matched in lower case against fixed strings; an unmatched name goes to
		// WDStructure.
		if (sNomMembre.equals("snomtableanalyse"))
		{
			return mWD_sNomTableAnalyse;
		}
		if (sNomMembre.equals("slibelletableanalyse"))
		{
			return mWD_sLibelleTableAnalyse;
		}
		if (sNomMembre.equals("posynchrodonneesdepuisserveur"))
		{
			return mWD_poSynchroDonneesDepuisServeur;
		}
		if (sNomMembre.equals("bsynchroquotid"))
		{
			return mWD_bSynchroQuotid;
		}
		if (sNomMembre.equals("bsynchrohebdo"))
		{
			return mWD_bSynchroHebdo;
		}
		if (sNomMembre.equals("srequetesynchro"))
		{
			return mWD_sRequeteSynchro;
		}

		return(super.getMembreByName(sNomMembre));
	}

	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		// Indices 0 to 5 follow the field declaration order, and all are marked serialisable; a
		// higher index is shifted down by six for the parent, e.g. index 7 becomes parent index 1.
		switch (nIndice)
		{
			case 0:
				membre.m_refMembre = mWD_sNomTableAnalyse;
				membre.m_strNomMembre = "mWD_sNomTableAnalyse";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sNomTableAnalyse";
				membre.m_bSerialisable = true;
				break;
			case 1:
				membre.m_refMembre = mWD_sLibelleTableAnalyse;
				membre.m_strNomMembre = "mWD_sLibelleTableAnalyse";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sLibelleTableAnalyse";
				membre.m_bSerialisable = true;
				break;
			case 2:
				membre.m_refMembre = mWD_poSynchroDonneesDepuisServeur;
				membre.m_strNomMembre = "mWD_poSynchroDonneesDepuisServeur";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "poSynchroDonneesDepuisServeur";
				membre.m_bSerialisable = true;
				break;
			case 3:
				membre.m_refMembre = mWD_bSynchroQuotid;
				membre.m_strNomMembre = "mWD_bSynchroQuotid";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "bSynchroQuotid";
				membre.m_bSerialisable = true;
				break;
			case 4:
				membre.m_refMembre = mWD_bSynchroHebdo;
				membre.m_strNomMembre = "mWD_bSynchroHebdo";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "bSynchroHebdo";
				membre.m_bSerialisable = true;
				break;
			case 5:
				membre.m_refMembre = mWD_sRequeteSynchro;
				membre.m_strNomMembre = "mWD_sRequeteSynchro";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sRequeteSynchro";
				membre.m_bSerialisable = true;
				break;
			default:
				return super.getMembreByIndex(nIndice - 6, membre);
		}
		return(true);
	}

	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return(super.getProprieteByName(sNomPropriete));
	}

	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		// No properties are added here, so property indices pass to the parent unchanged.
		return super.getProprieteByIndex(nIndice+0);
	}

	public WDObjet mWD_sNomTableAnalyse;
	public WDObjet mWD_sLibelleTableAnalyse;
	/**
	 * Holds a GWDCcl_Synchro_Donnees instance created with the structure, not a simple string or
	 * boolean like the other five fields.
	 */
	public WDObjet mWD_poSynchroDonneesDepuisServeur;
	public WDObjet mWD_bSynchroQuotid;
	public WDObjet mWD_bSynchroHebdo;
	public WDObjet mWD_sRequeteSynchro;
}
