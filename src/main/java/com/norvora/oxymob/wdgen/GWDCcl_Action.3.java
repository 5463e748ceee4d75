package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCcl_Action extends WDClasse
{
	private static WDObjet mWD_zbAfficheErreurs = new WDBooleen();

	public static WDObjet fWD_bAjouterActionLigneBl(WDObjet vWD_peModeFenetre, WDObjet vWD_npIdLigneBl)
	{
		return fWD_bAjouterActionLigneBl(vWD_peModeFenetre, vWD_npIdLigneBl, new WDDate(""), new WDChaineU(""));
	}

	public static WDObjet fWD_bAjouterActionLigneBl(WDObjet vWD_peModeFenetre, WDObjet vWD_npIdLigneBl, WDObjet vWD_pdDateFichier)
	{
		return fWD_bAjouterActionLigneBl(vWD_peModeFenetre, vWD_npIdLigneBl, vWD_pdDateFichier, new WDChaineU(""));
	}

	public static WDObjet fWD_sGetErreur() {
		initExecMethodeStatiqueClasse("sGetErreur", "cl_Action");
		try {
			return GWDCcl_Error.pWD_sErrorMessage;
		} finally {
			finExecMethodeClasse();
		}
	}

	public static WDObjet fWD_bAfficheErreurs(WDObjet vWD_bpAffiche) {
		initExecMethodeStatiqueClasse("bAfficheErreurs", "cl_Action");
		try {
			WDObjet vWD_lbAffiche = WDParametre.traiterParametre(vWD_bpAffiche, 1, false, 1);
			mWD_zbAfficheErreurs.setValeur(vWD_lbAffiche);
			return new WDBooleen(true);
		} finally {
			finExecMethodeClasse();
		}
	}

	public static WDObjet fWD_bSetErreur(WDObjet vWD_spMessage) {
		initExecMethodeStatiqueClasse("bSetErreur", "cl_Action");
		WDObjet vWD_lbResultat;
		try {
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lsMessage = WDParametre.traiterParametre(vWD_spMessage, 1, false, 16);
			if (mWD_zbAfficheErreurs.getBoolean() && vWD_lsMessage.opDiff("")) {
				GWDCcl_Error.fWD_error(vWD_lsMessage);
			} else {
				GWDCcl_Error.pWD_sErrorMessage.setValeur(vWD_lsMessage);
			}
		} finally {
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}

	public static WDObjet fWD_bSupprimerActionsLignesBl(WDObjet vWD_npIdBl)
	{
		initExecMethodeStatiqueClasse("bSupprimerActionsLignesBl", "cl_Action");
		WDObjet vWD_lbResultat;
		try
		{
			vWD_lbResultat = new WDBooleen();
			WDVarNonAllouee varNonAllouee = WDVarNonAllouee.ref;
			WDVarNonAllouee varNonAllouee1 = WDVarNonAllouee.ref;
			WDVarNonAllouee varNonAllouee2 = WDVarNonAllouee.ref;

			WDObjet vWD_sIdAction = new WDEntier();
			WDObjet vWD_npIdBl_ = WDParametre.traiterParametre(vWD_npIdBl, 1, false, 8);

			WDObjet vWD_ltnIdActions = new WDTableauSimple(1, new int[]{ 0 }, 0, 8);
			WDObjet vWD_ltnIdMateriels = new WDTableauSimple(1, new int[]{ 0 }, 0, 8);
			WDObjet vWD_ltaIdActionSelonMateriel = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 8);

			vWD_lbResultat.setValeur(fWD_bActionsSelonBL(vWD_npIdBl_, vWD_ltnIdActions));

			if (vWD_lbResultat.opSup(0))
			{
				vWD_lbResultat.setValeur(fWD_bIdMateriels(vWD_ltnIdActions, vWD_ltnIdMateriels, vWD_ltaIdActionSelonMateriel));
			}

			if (vWD_lbResultat.getBoolean())
			{
				IWDParcours parcours = null;
				try
				{
					parcours = WDParcoursFactory.pourTout(vWD_ltnIdActions, vWD_sIdAction, null, null, null, 0, 2);
					while (parcours.testParcours())
					{
						fWD_bSupprimerAction(parcours.getVariableParcours());
					}
				}
				finally
				{
					if (parcours != null)
					{
						parcours.finParcours();
					}
				}
				parcours = null;
				try
				{
					WDObjet vWD_lnIdMateriel = WDParcoursFactory.creerVariableParcours(vWD_ltnIdMateriels);
					parcours = WDParcoursFactory.pourTout(vWD_ltnIdMateriels, vWD_lnIdMateriel, null, null, null, 0, 2);
					while (parcours.testParcours())
					{
						GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(parcours.getVariableParcours(), vWD_ltaIdActionSelonMateriel.get(parcours.getVariableParcours()));
					}
				}
				finally
				{
					if (parcours != null)
					{
						parcours.finParcours();
					}
				}
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}

	public static WDObjet fWD_bActionsSelonStatut(WDObjet vWD_spCodeStatut, WDObjet vWD_tnpIdActions, WDObjet vWD_tnpIdActionsStatut, WDObjet vWD_spListeIdLignesBlASupprimer, WDObjet vWD_spListeIdLignesBlAGarder)
	{
		initExecMethodeStatiqueClasse("bActionsSelonStatut", "cl_Action");
		WDObjet vWD_lbResultat;
		try
		{
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lsCodeStatut = WDParametre.traiterParametre(vWD_spCodeStatut, 1, false, 16);
			WDObjet vWD_ltnIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 2, false, new int[]{ 0 }, 8, null);
			WDObjet vWD_ltnIdActionsStatut = WDParametre.traiterParametreTableau(vWD_tnpIdActionsStatut, 3, false, new int[]{ 0 }, 8, null);
			WDObjet vWD_lsListeIdLignesBlASupprimer = WDParametre.traiterParametre(vWD_spListeIdLignesBlASupprimer, 4, false, 16);
			WDObjet vWD_lsListeIdLignesBlAGarder = WDParametre.traiterParametre(vWD_spListeIdLignesBlAGarder, 5, false, 16);

			WDAPITableau.tableauSupprimeTout(vWD_ltnIdActionsStatut);

			if (vWD_lsCodeStatut.opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_statut").getRubriqueSansCasseNiAccent("pscodestatut").setValeur(vWD_lsCodeStatut);
			}
			if (vWD_ltnIdActions.getOccurrence().opSup(0))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_statut").getRubriqueSansCasseNiAccent("pslisteidaction").setValeur(WDAPITableau.tableauVersChaine(vWD_ltnIdActions, ";"));
			}
			if (vWD_lsListeIdLignesBlASupprimer.opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_statut").getRubriqueSansCasseNiAccent("pslisteidligneblasupprimer").setValeur(vWD_lsListeIdLignesBlASupprimer);
			}
			if (vWD_lsListeIdLignesBlAGarder.opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_statut").getRubriqueSansCasseNiAccent("pslisteidligneblagarder").setValeur(vWD_lsListeIdLignesBlAGarder);
			}
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_statut")));
			if (!vWD_lbResultat.getBoolean())
			{
				WDAPIDialogue.erreur("Erreur recherche d'actions selon leur statut.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur recherche d'actions selon leur statut.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			else
			{
				IWDParcours parcours = null;
				try
				{
					parcours = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_statut"), null, true);
					while (parcours.testParcours())
					{
						WDAPITableau.tableauAjoute(vWD_ltnIdActionsStatut, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_statut").getRubriqueSansCasseNiAccent("id_action"));
					}
				}
				finally
				{
					if (parcours != null)
					{
						parcours.finParcours();
					}
				}
			}
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_statut"));
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}

	public static WDObjet fWD_bActionsSelonStatut(WDObjet vWD_spCodeStatut, WDObjet vWD_tnpIdActions, WDObjet vWD_tnpIdActionsStatut)
	{
		return fWD_bActionsSelonStatut(vWD_spCodeStatut, vWD_tnpIdActions, vWD_tnpIdActionsStatut, new WDChaineU(""), new WDChaineU(""));
	}

	public static WDObjet fWD_bActionsSelonStatut(WDObjet vWD_spCodeStatut, WDObjet vWD_tnpIdActions, WDObjet vWD_tnpIdActionsStatut, WDObjet vWD_spListeIdLignesBlASupprimer)
	{
		return fWD_bActionsSelonStatut(vWD_spCodeStatut, vWD_tnpIdActions, vWD_tnpIdActionsStatut, vWD_spListeIdLignesBlASupprimer, new WDChaineU(""));
	}

	public static WDObjet fWD_sGetStatutInsuppressible()
	{
		initExecMethodeStatiqueClasse("sGetStatutInsuppressible", "cl_Action");
		WDObjet vWD_lsResultat;
		try
		{
			vWD_lsResultat = new WDChaineU();
			vWD_lsResultat.setValeur("SAVA");
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lsResultat;
	}

	public void fWD_bAjouterActionLigneBlSiInexistante()
	{
		initExecMethodeClasse("bAjouterActionLigneBlSiInexistante");
		finExecMethodeClasse();
	}

	public static WDObjet fWD_bIdMateriels(WDObjet vWD_tnpIdActions, WDObjet vWD_tnpIdMateriels, WDObjet vWD_tapActionSelonMateriel)
	{
		initExecMethodeStatiqueClasse("bIdMateriels", "cl_Action");
		WDObjet vWD_lbResultat;
		try
		{
			vWD_lbResultat = new WDBooleen();

			WDObjet vWD_ltnIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 1, false, new int[]{ 0 }, 8, null);
			WDObjet vWD_ltnIdMateriels = WDParametre.traiterParametreTableau(vWD_tnpIdMateriels, 2, false, new int[]{ 0 }, 8, null);
			WDObjet vWD_ltapActionSelonMateriel = WDParametre.traiterParametreTableauAssociatif(vWD_tapActionSelonMateriel, 3, false, 8, null);

			WDAPITableau.tableauSupprimeTout(vWD_ltnIdMateriels);

			WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_selon_actions").getRubriqueSansCasseNiAccent("pslisteidactionsainclure").setValeur(WDAPITableau.tableauVersChaine(vWD_ltnIdActions, ";"));
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_selon_actions")));
			if (!vWD_lbResultat.getBoolean())
			{
				WDAPIDialogue.erreur("Erreur de recherche des matériels impactés par la modification d'actions.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche des matériels impactés par la modification d'actions.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			else
			{
				IWDParcours parcours = null;
				try
				{
					parcours = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_selon_actions"), null, true);
					while (parcours.testParcours())
					{
						if (WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_selon_actions").getRubriqueSansCasseNiAccent("id_materiel").opSup(0))
						{
							WDAPITableau.tableauAjoute(vWD_ltnIdMateriels, WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_selon_actions").getRubriqueSansCasseNiAccent("id_materiel"));
							vWD_ltapActionSelonMateriel.get(WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_selon_actions").getRubriqueSansCasseNiAccent("id_materiel")).setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_selon_actions").getRubriqueSansCasseNiAccent("id_action"));
						}
					}
				}
				finally
				{
					if (parcours != null)
					{
						parcours.finParcours();
					}
				}
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}

	public static WDObjet fWD_bAjouterActionLigneOnDemand()
	{
		initExecMethodeStatiqueClasse("bAjouterActionLigneOnDemand", "cl_Action");
		WDObjet vWD_lbResultat;
		try
		{
			vWD_lbResultat = new WDBooleen();
			vWD_lbResultat.setValeur(false);

		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}

	public static WDObjet fWD_bActionsSelonBL(WDObjet vWD_npIdBL, WDObjet vWD_tnpIdActions)
	{
		initExecMethodeStatiqueClasse("bActionsSelonBL", "cl_Action");
		WDObjet vWD_lbResultat;
		try
		{
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_npIdBL_ = WDParametre.traiterParametre(vWD_npIdBL, 1, false, 8);
			WDObjet vWD_ltnIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 2, false, new int[]{ 0 }, 8, null);

			WDAPITableau.tableauSupprimeTout(vWD_ltnIdActions);
			if (vWD_npIdBL_.opSup(0))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_bl").getRubriqueSansCasseNiAccent("pidbl").setValeur(vWD_npIdBL_);
				if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_bl")).getBoolean())
				{
					IWDParcours parcours = null;
					try
					{
						parcours = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_bl"), null, true);
						while (parcours.testParcours())
						{
							WDAPITableau.tableauAjoute(vWD_ltnIdActions, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_bl").getRubriqueSansCasseNiAccent("id_action"));
						}
					}
					finally
					{
						if (parcours != null)
						{
							parcours.finParcours();
						}
					}
					vWD_lbResultat.setValeur(true);
				}
				else
				{
					WDAPIDialogue.erreur("Erreur de chargement des actions selon leur BL.");
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de chargement des actions selon leur BL.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					vWD_lbResultat.setValeur(false);
				}
			}
			else
			{
				vWD_lbResultat.setValeur(false);
				WDAPIDialogue.erreur("Aucun numero de BL renseigné.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Aucun numero de BL renseigné.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_bl"));
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}

	public static WDObjet fWD_bSupprimerActionsLigneBlSelonIdLigneBL(WDObjet vWD_npIdLigneBl, WDObjet vWD_npIdBl)
	{
		initExecMethodeStatiqueClasse("bSupprimerActionsLigneBlSelonIdLigneBL", "cl_Action");
		WDObjet vWD_lbSuppressionInterdite;
		WDObjet vWD_lbResultat;
		try
		{
			vWD_lbSuppressionInterdite = new WDBooleen();
			vWD_lbResultat = new WDBooleen();
			WDVarNonAllouee varNonAllouee = WDVarNonAllouee.ref;
			WDVarNonAllouee varNonAllouee1 = WDVarNonAllouee.ref;
			WDVarNonAllouee varNonAllouee2 = WDVarNonAllouee.ref;

			WDObjet vWD_npIdLigneBl_ = WDParametre.traiterParametre(vWD_npIdLigneBl, 1, false, 8);
			WDParametre.traiterParametre(vWD_npIdBl, 2, false, 8);
			vWD_lbSuppressionInterdite.setValeur(false);
			vWD_lbResultat.setValeur(false);

			WDObjet vWD_ltnIdActions = new WDTableauSimple(1, new int[]{ 0 }, 0, 8);
			WDObjet vWD_ltnIdMateriels = new WDTableauSimple(1, new int[]{ 0 }, 0, 8);
			WDObjet vWD_ltaIdActionSelonMateriel = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 8);
			vWD_lbSuppressionInterdite.setValeur(fWD_bActionsSelonIdLigneBL(vWD_npIdLigneBl_, vWD_ltnIdActions));

			if (vWD_lbSuppressionInterdite.opEgal(false))
			{
				vWD_lbResultat.setValeur(fWD_bIdMateriels(vWD_ltnIdActions, vWD_ltnIdMateriels, vWD_ltaIdActionSelonMateriel));
				if (vWD_lbResultat.getBoolean())
				{
					WDAPIHF.getFichierSansCasseNiAccent("qsup_action").getRubriqueSansCasseNiAccent("pslisteidactionasupprimer").setValeur(WDAPITableau.tableauVersChaine(vWD_ltnIdActions, ";"));
					vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsup_action")));

					if (!vWD_lbResultat.getBoolean())
					{
						GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de suppression des actions des lignes d'un BL"), WDAPIHF.hErreurInfo(1089));
					}
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsup_action"));
					IWDParcours parcours = null;
					try
					{
						WDObjet vWD_lnIdMateriel = WDParcoursFactory.creerVariableParcours(vWD_ltnIdMateriels);
						parcours = WDParcoursFactory.pourTout(vWD_ltnIdMateriels, vWD_lnIdMateriel, null, null, null, 0, 2);
						while (parcours.testParcours())
						{
							GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(parcours.getVariableParcours(), vWD_ltaIdActionSelonMateriel.get(parcours.getVariableParcours()));
						}
					}
					finally
					{
						if (parcours != null)
						{
							parcours.finParcours();
						}
					}
				}
			}
			else
			{
				vWD_lbResultat.setValeur(false);
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}
}
