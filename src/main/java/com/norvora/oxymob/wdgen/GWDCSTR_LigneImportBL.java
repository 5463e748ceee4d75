/*
 * Holds twelve typed runtime values (a boolean flag, several text fields, two dates, a real and an
 * integer) and exposes them to the WinDev runtime both by name and by position. The name lookup
 * and the index table must list the same members. The index table also fixes each member's order,
 * its Java field name, its WL name and that it is serialisable. Properties are not extended: both
 * property lookups hand straight to the superclass.
 */
package com.norvora.oxymob.wdgen;

class GWDCSTR_LigneImportBL extends fr.pcsoft.wdjava.core.poo.WDStructure
{
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_bLigneValide = new fr.pcsoft.wdjava.core.types.WDBooleen();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_sNumBl = new fr.pcsoft.wdjava.core.types.WDChaineU();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_dDateBL = new fr.pcsoft.wdjava.core.types.WDDate();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_sCodeSiteClient = new fr.pcsoft.wdjava.core.types.WDChaineU();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_sNumLot = new fr.pcsoft.wdjava.core.types.WDChaineU();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_dDatePeremption = new fr.pcsoft.wdjava.core.types.WDDate();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_sCodeEntreeSortie = new fr.pcsoft.wdjava.core.types.WDChaineU();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_rQuantite = new fr.pcsoft.wdjava.core.types.WDReel();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_sCodeProduit = new fr.pcsoft.wdjava.core.types.WDChaineU();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_sNumSerie = new fr.pcsoft.wdjava.core.types.WDChaineU();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_nIdMateriel = new fr.pcsoft.wdjava.core.types.WDEntier();
	/** Structure membre*/
	public   fr.pcsoft.wdjava.core.WDObjet mWD_sCodeOrigineCreation = new fr.pcsoft.wdjava.core.types.WDChaineU();
	/**
	 * Needs no body, since every member is already created as its own typed value object by its
	 * field initialiser.
	 */
	public GWDCSTR_LigneImportBL()
	{
	}
	@Override
	protected fr.pcsoft.wdjava.core.WDObjet getMembreByName(String sNomMembre)
	{
		// Matches the requested name exactly against the lowercase member names, so a name in any
		// other case, or an unknown one, falls through to the superclass lookup; adding a member
		// means adding a branch here and a case in getMembreByIndex.
		return sNomMembre.equals("blignevalide")?mWD_bLigneValide:
		sNomMembre.equals("snumbl")?mWD_sNumBl:
		sNomMembre.equals("ddatebl")?mWD_dDateBL:
		sNomMembre.equals("scodesiteclient")?mWD_sCodeSiteClient:
		sNomMembre.equals("snumlot")?mWD_sNumLot:
		sNomMembre.equals("ddateperemption")?mWD_dDatePeremption:
		sNomMembre.equals("scodeentreesortie")?mWD_sCodeEntreeSortie:
		sNomMembre.equals("rquantite")?mWD_rQuantite:
		sNomMembre.equals("scodeproduit")?mWD_sCodeProduit:
		sNomMembre.equals("snumserie")?mWD_sNumSerie:
		sNomMembre.equals("nidmateriel")?mWD_nIdMateriel:
		sNomMembre.equals("scodeoriginecreation")?mWD_sCodeOrigineCreation:
		super.getMembreByName(sNomMembre);
	}
	@Override
	protected boolean getMembreByIndex(int nIndice,fr.pcsoft.wdjava.core.poo.WDClasse.Membre membre)
	{
		// Stays true for the twelve members declared here; only the default branch can replace it,
		// with the superclass's answer.
		boolean bResultat = true;
		switch(nIndice)
		{
			// Each case fills the caller's descriptor with the member's reference, its Java field
			// name, its WL name, non-static and serialisable; the case number is the member's
			// position, so reordering cases changes the order the runtime sees.
			case 0:
				membre.m_refMembre = mWD_bLigneValide;
				membre.m_strNomMembre = "mWD_bLigneValide";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "bLigneValide";
				membre.m_bSerialisable = true;
				break;
			case 1:
				membre.m_refMembre = mWD_sNumBl;
				membre.m_strNomMembre = "mWD_sNumBl";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sNumBl";
				membre.m_bSerialisable = true;
				break;
			case 2:
				membre.m_refMembre = mWD_dDateBL;
				membre.m_strNomMembre = "mWD_dDateBL";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "dDateBL";
				membre.m_bSerialisable = true;
				break;
			case 3:
				membre.m_refMembre = mWD_sCodeSiteClient;
				membre.m_strNomMembre = "mWD_sCodeSiteClient";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sCodeSiteClient";
				membre.m_bSerialisable = true;
				break;
			case 4:
				membre.m_refMembre = mWD_sNumLot;
				membre.m_strNomMembre = "mWD_sNumLot";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sNumLot";
				membre.m_bSerialisable = true;
				break;
			case 5:
				membre.m_refMembre = mWD_dDatePeremption;
				membre.m_strNomMembre = "mWD_dDatePeremption";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "dDatePeremption";
				membre.m_bSerialisable = true;
				break;
			case 6:
				membre.m_refMembre = mWD_sCodeEntreeSortie;
				membre.m_strNomMembre = "mWD_sCodeEntreeSortie";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sCodeEntreeSortie";
				membre.m_bSerialisable = true;
				break;
			case 7:
				membre.m_refMembre = mWD_rQuantite;
				membre.m_strNomMembre = "mWD_rQuantite";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "rQuantite";
				membre.m_bSerialisable = true;
				break;
			case 8:
				membre.m_refMembre = mWD_sCodeProduit;
				membre.m_strNomMembre = "mWD_sCodeProduit";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sCodeProduit";
				membre.m_bSerialisable = true;
				break;
			case 9:
				membre.m_refMembre = mWD_sNumSerie;
				membre.m_strNomMembre = "mWD_sNumSerie";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sNumSerie";
				membre.m_bSerialisable = true;
				break;
			case 10:
				membre.m_refMembre = mWD_nIdMateriel;
				membre.m_strNomMembre = "mWD_nIdMateriel";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "nIdMateriel";
				membre.m_bSerialisable = true;
				break;
			case 11:
				membre.m_refMembre = mWD_sCodeOrigineCreation;
				membre.m_strNomMembre = "mWD_sCodeOrigineCreation";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "sCodeOrigineCreation";
				membre.m_bSerialisable = true;
				break;
			default:
				// Indexes past this structure's own twelve members are shifted down by 12 before
				// asking the superclass, so index 12 becomes the superclass's index 0 and index 15
				// its index 3; adding a member here means this offset must grow with it.
				bResultat = super.getMembreByIndex(nIndice-12,membre);
		}
		return bResultat;
	}
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String sNomPropriete)
	{
		return super.getProprieteByName(sNomPropriete);
	}
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int nIndice)
	{
		// The offset is 0 because this structure declares no properties of its own, so property
		// indexes map unchanged onto the superclass.
		return super.getProprieteByIndex(nIndice+0);
	}
}
