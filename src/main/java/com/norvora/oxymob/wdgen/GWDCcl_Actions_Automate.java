/*
 * Works out and stores the processing state of a piece of equipment's actions through the HF
 * database layer. For an equipment id, bMiseAJourEtatActions chooses a state automate from the
 * code stored for that equipment (bAutomateSelonIdMateriel, seeded with the last action state
 * returned by bAutomateEtatDerniereActionValide). bAppliquerMiseAJourEtatActions then walks the
 * equipment's actions in query order, feeds each action type to the automate, records per-action
 * errors through bMiseAJourActionErreur and sorts the ids into valid, alert and anomaly lists.
 * bAppliquerMiseAJourEtatActions_bis writes those lists as line states. The methods share named
 * queries and the tbl_action and tbl_action_erreur record buffers, so which record is current when
 * a field is read depends on the order of reads.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * The class declares no fields; each method works only on its parameters, its locals, the HF
 * buffers and the global client id read from GWDCPmodOxyTrace.
 */
class GWDCcl_Actions_Automate extends WDClasse {
	/**
	 * Member and property lookups by name or index are passed straight to WDClasse, since the
	 * class adds no members of its own.
	 */
	@Override
	protected WDObjet getMembreByName(String sNomMembre) {
		return super.getMembreByName(sNomMembre);
	}

	@Override
	protected boolean getMembreByIndex(int nIndice, Membre membre) {
		return super.getMembreByIndex(nIndice + 0, membre);
	}

	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete) {
		return super.getProprieteByName(sNomPropriete);
	}

	@Override
	protected WDPropriete getProprieteByIndex(int nIndice) {
		return super.getProprieteByIndex(nIndice + 0);
	}
	/**
	 * The constructor only brackets the runtime's construction bookkeeping; there is no state to
	 * initialise.
	 */
	public GWDCcl_Actions_Automate() {
		initExecConstructeurClasse();
		finExecConstructeurClasse();
	}
	/**
	 * Nothing to release, as no fields are held.
	 */
	@Override protected void destructeur() {
	}
	/**
	 * Returns a boolean and fills vWD_opAutomate with the automate matching the equipment's stored
	 * automate code, or with NULL. An id of zero or less gives NULL and true, because there is
	 * nothing to look up. Otherwise false means that the last-action state could not be read, the
	 * code query failed, no code row was found or the code is unknown. Example: code "CUVE" with
	 * last state "X" gives a GWDCcl_AutomateEtats_Cuves built with "X", and true.
	 */
	public WDObjet fWD_bAutomateSelonIdMateriel(WDObjet vWD_npIdMateriel, WDObjet vWD_opAutomate) {
		initExecMethodeClasse("bAutomateSelonIdMateriel");
		try
		{
			// Filled by bAutomateEtatDerniereActionValide and passed to the chosen automate's
			// constructor, so the automate is built with the state of the equipment's last action.
			WDObjet vWD_lsAutomateEtatDerniereAction = new WDChaineU();
			WDObjet vWD_lbResultat = new WDBooleen();
			// Paramètres
			WDObjet vWD_npIdMateriel_ = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 8);
			// The second argument holds a GWDCcl_AutomateEtats instance and acts as an output.
			// Every path below overwrites it, except the one where the last-state lookup returns
			// false.
			WDObjet vWD_opAutomate_ = WDParametre.traiterParametreClasse(vWD_opAutomate, 2, false, GWDCcl_AutomateEtats.class, 37);
			vWD_lsAutomateEtatDerniereAction.setValeur("");
			// Defaults: an empty last state and a false result, which are kept if the id is
			// positive but the last-state lookup fails.
			vWD_lbResultat.setValeur(false);
			// Charge le code automate associé au matériel
			if (vWD_npIdMateriel_.opSup(0))
			{
				// Must run before the code query, because its state string becomes the constructor
				// argument below. A false result skips the code lookup entirely and is returned as
				// is.
				vWD_lbResultat.setValeur(fWD_bAutomateEtatDerniereActionValide(vWD_npIdMateriel_, vWD_lsAutomateEtatDerniereAction));
				if (vWD_lbResultat.getBoolean())
				{
					// Alimentation des paramètres de la requête
					WDAPIHF.getFichierSansCasseNiAccent("qsel_codeautomate_selon_materiel").getRubriqueSansCasseNiAccent("psidmateriel").setValeur(vWD_npIdMateriel_);
					// The query is parameterised through its psidmateriel field before execution,
					// and the boolean from hExecuteRequete becomes the provisional result.
					vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_codeautomate_selon_materiel")));
					if (! vWD_lbResultat.getBoolean())
					{
						// On a failed query the output is set to NULL and the result stays false
						// from the query.
						GWDCcl_Error.fWD_criticalError(WDAPIChaine.chaineConstruit(new WDChaineU("L'automate du matériel Id N° %1 n'a pas pu être trouvé"), vWD_npIdMateriel_), WDAPIHF.hErreurInfo(1089));
						vWD_opAutomate_.setValeur(WDObjet.NULL);
					}
					// Lit le premier enregistrement
					else if (WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_codeautomate_selon_materiel")).getBoolean())
					{
						// Only the first row of the query is used; any further rows are ignored.
						WDObjet selonValue0 = WDAPIHF.getFichierSansCasseNiAccent("qsel_codeautomate_selon_materiel").getRubriqueSansCasseNiAccent("code_automate");
						// "AUCU" maps to no automate but keeps a true result, unlike the
						// unknown-code branch. A caller can therefore tell "no automate" apart
						// from an error only through the return value.
						if (selonValue0.opEgal("AUCU"))
						{
							vWD_opAutomate_.setValeur(WDObjet.NULL);
						}
						else if (selonValue0.opEgal("BOUT"))
						{
							vWD_opAutomate_.setValeur(new GWDCcl_AutomateEtats_Bouteilles (vWD_lsAutomateEtatDerniereAction));
						}
						else if (selonValue0.opEgal("CUVE"))
						{
							vWD_opAutomate_.setValeur(new GWDCcl_AutomateEtats_Cuves (vWD_lsAutomateEtatDerniereAction));
						}
						else if (selonValue0.opEgal("MATE"))
						{
							vWD_opAutomate_.setValeur(new GWDCcl_AutomateEtats_Materiels (vWD_lsAutomateEtatDerniereAction));
						}
						else if (selonValue0.opEgal("TANK"))
						{
							vWD_opAutomate_.setValeur(new GWDCcl_AutomateEtats_Tank (vWD_lsAutomateEtatDerniereAction));
						}
						else
						{
							// An unrecognised code is an error: the output is NULL, the result is
							// false, and a critical error names the code read from the query.
							vWD_opAutomate_.setValeur(WDObjet.NULL);
							vWD_lbResultat.setValeur(false);
							GWDCcl_Error.fWD_criticalError(WDAPIChaine.chaineConstruit(new WDChaineU("Code d'état d'automate '%1' inconnu."), WDAPIHF.getFichierSansCasseNiAccent("qsel_codeautomate_selon_materiel").getRubriqueSansCasseNiAccent("code_automate")));
						}
					}
					else
					{
						// The query ran but returned no row, which is treated as an error, unlike
						// the zero-id case.
						vWD_opAutomate_.setValeur(WDObjet.NULL);
						vWD_lbResultat.setValeur(false);
						GWDCcl_Error.fWD_criticalError(new WDChaineU("Aucun code automate trouvé pour le matériel"), WDAPIHF.hErreurInfo(1089));
					}
					// Libère l'enregistrement
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_codeautomate_selon_materiel"));
				}
			}
			else
			{
				// Without equipment, there is no automate and the call succeeds.
				vWD_opAutomate_.setValeur(WDObjet.NULL);
				vWD_lbResultat.setValeur(true);
			}
			return vWD_lbResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**
	 * Entry point for one action event. With an equipment id above zero, it resolves the automate
	 * and then recomputes every SAAT action of that equipment, so vWD_npIdAction is not used on
	 * that path. Without an equipment id, only the given action is handled: it gets an IDMA error
	 * record and the EAAN line state. Returns false when any step fails.
	 */
	public WDObjet fWD_bMiseAJourEtatActions(WDObjet vWD_npIdMateriel, WDObjet vWD_npIdAction) {
		initExecMethodeClasse("bMiseAJourEtatActions");
		try
		{
			WDObjet vWD_lbresultat = new WDBooleen();
			// Paramètres
			vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 8);
			vWD_npIdAction = WDParametre.traiterParametre(vWD_npIdAction, 2, false, 8);
			vWD_lbresultat.setValeur(true);
			// Charge l'automate associé au materiel (si nécessaire)
			WDObjet vWD_loAutomate = new WDInstanceDynamique(GWDCcl_AutomateEtats.class);
			// One-dimensional integer array that starts empty and is used only on the no-equipment
			// path.
			WDObjet vWD_ltnIdActions_Anomalie = new WDTableauSimple(1,new int[]{0},0,8);
			if (vWD_npIdMateriel.opSup(0))
			{
				// Détermine l'automate à charger en fonction de l'identifiant matériel
				vWD_lbresultat.setValeur(fWD_bAutomateSelonIdMateriel(vWD_npIdMateriel, vWD_loAutomate));
				if (vWD_lbresultat.getBoolean())
				{
					// Appel de l'application de la mise à jour
					vWD_lbresultat.setValeur(fWD_bAppliquerMiseAJourEtatActions(vWD_npIdMateriel, vWD_loAutomate));
					if (vWD_lbresultat.getBoolean())
					{
					}
				}
			}
			else
			{
				// Ajoute l'identifiant de l'action dans la liste des anomalies
				WDAPITableau.tableauAjoute(vWD_ltnIdActions_Anomalie, vWD_npIdAction);
				// Mise à jour de l'erreur de l'action
				fWD_bMiseAJourActionErreur(vWD_npIdAction, new WDChaineU("IDMA"), new WDChaineU(""));
				// Mise à jour de l'état des actions
				vWD_lbresultat.setValeur(fWD_bAppliquerMiseAJourEtatActions_bis(vWD_ltnIdActions_Anomalie, new WDChaineU("EAAN")));
			}
			return vWD_lbresultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**
	 * Writes the last action state of an equipment into vWD_spAutomateEtat and returns whether it
	 * could be read; only actions with status SAVA are queried. An id of zero or less gives "AUCU"
	 * and true. A failed query gives "AUCU", false and a log entry. An empty result gives "AUCU"
	 * and true. Otherwise the etat_automate column of the first row is returned with true.
	 */
	public WDObjet fWD_bAutomateEtatDerniereActionValide(WDObjet vWD_npIdMateriel, WDObjet vWD_spAutomateEtat) {
		initExecMethodeClasse("bAutomateEtatDerniereActionValide");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lnidAction = new WDEntier();
			// Paramètres
			vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 8);
			// The state parameter is an output, and whatever the caller put in it is overwritten
			// on every path.
			vWD_spAutomateEtat = WDParametre.traiterParametre(vWD_spAutomateEtat, 2, false, 16);
			if (vWD_npIdMateriel.opSup(0))
			{
				// Alimentation des paramètres de la requête
				WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(vWD_npIdMateriel);
				// Both query parameters are set before execution, and the status filter is fixed
				// to SAVA.
				WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pscodestatut").setValeur("SAVA");
				// Exécution de la requête selon les paramètres
				vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")));
				if (! vWD_lbResultat.getBoolean())
				{
					// A failed query still yields the "AUCU" state, but the false result makes
					// bAutomateSelonIdMateriel stop before choosing an automate.
					vWD_spAutomateEtat.setValeur("AUCU");
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec d'exécution de la requête : qsel_DerniereAction_Selon_Materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
				// Lit le premier enregistrement
				else if (WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean())
				{
					vWD_spAutomateEtat.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("etat_automate"));
					vWD_lnidAction.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
				}
				// Sinon, retourne le code AUCU
				else
				{
					vWD_spAutomateEtat.setValeur("AUCU");
				}
				// Libère l'enregistrement
				WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));
			}
			else
			{
				vWD_spAutomateEtat.setValeur("AUCU");
				vWD_lbResultat.setValeur(true);
			}
			return vWD_lbResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**
	 * Stores one automate state code on one action through the update query
	 * qupd_automate_etat_courant. The boolean from hExecuteRequete is returned. On failure, an
	 * error dialog is shown and the failure is logged with the HF error details. The query
	 * declaration is released on both outcomes.
	 */
	public WDObjet fWD_bAppliquerMiseAJourAutomateEtatActions(WDObjet vWD_lsIdAction, WDObjet vWD_spCodeAutomateEtat) {
		initExecMethodeClasse("bAppliquerMiseAJourAutomateEtatActions");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			// Paramètres
			WDObjet vWD_lsIdAction_ = WDParametre.traiterParametre(vWD_lsIdAction, 1, false, 8);
			WDObjet vWD_spCodeAutomateEtat_ = WDParametre.traiterParametre(vWD_spCodeAutomateEtat, 2, false, 16);
			// Alimentation des paramètres de la requête
			WDAPIHF.getFichierSansCasseNiAccent("qupd_automate_etat_courant").getRubriqueSansCasseNiAccent("pnidaction").setValeur(vWD_lsIdAction_);
			WDAPIHF.getFichierSansCasseNiAccent("qupd_automate_etat_courant").getRubriqueSansCasseNiAccent("spcodeautomateetat").setValeur(vWD_spCodeAutomateEtat_);
			// Exécution de la requête selon les paramètres
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qupd_automate_etat_courant")));
			if (! vWD_lbResultat.getBoolean())
			{
				WDAPIDialogue.erreur("Erreur de mise à jour de l'état automate de l'action");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de mise à jour de l'état des actions\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			// Libère l'enregistrement
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qupd_automate_etat_courant"));
			return vWD_lbResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**
	 * Replays the actions of one equipment through the given automate and writes the resulting
	 * line states. Actions come from qsel_actions_selon_materiel, filtered on status SAAT and the
	 * global client id. Rows of types other than IN, MA and MS are sorted into the valid, alert or
	 * anomaly id lists, which are then written in that order. Returns false if the action query or
	 * any state write fails.
	 */
	public WDObjet fWD_bAppliquerMiseAJourEtatActions(WDObjet vWD_npIdMateriel, WDObjet vWD_opAutomate) {
		initExecMethodeClasse("bAppliquerMiseAJourEtatActions");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			// Once true, every later row goes straight to the anomaly list, with no further checks
			// and no error record, so one anomaly stops the replay of the remaining actions. It
			// starts true and is cleared only after a successful query.
			WDObjet vWD_lbActionAnomalieDetectee = new WDBooleen();
			WDObjet vWD_spChemin_Manquant = new WDChaineU();
			WDObjet vWD_spCodeTypeErreur = new WDChaineU();
			WDObjet vWD_bpActionModifieeAlerte = new WDBooleen();
			WDObjet vWD_npCodeErreurLot = new WDEntier();
			WDObjet vWD_spErreurLot = new WDChaineU();
			WDObjet vWD_bLotValide = new WDBooleen();
			// Paramètres
			vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 8);
			vWD_opAutomate = WDParametre.traiterParametreClasse(vWD_opAutomate, 2, false, GWDCcl_AutomateEtats.class, 37);
			// Mise à jour de la liste des action et alimentation de la table de correspondance entre les Id Actions et le code automate associé
			vWD_lbActionAnomalieDetectee.setValeur(true);
			// Maps an automate state code to the ids of the actions that ended in that state,
			// joined by ";".
			WDObjet vWD_ltsListesActionsAutomateEtats = new WDTableauAssociatif(0,new WDChaineU(""),16,0,16);
			// Ids written with line state EAVA at the end.
			WDObjet vWD_ltnIdActions_Valide = new WDTableauSimple(1,new int[]{0},0,8);
			// Ids written with line state EAAL at the end.
			WDObjet vWD_ltnIdActions_Alerte = new WDTableauSimple(1,new int[]{0},0,8);
			// Ids written with line state EAAN at the end; several branches below fill it.
			WDObjet vWD_ltnIdActions_Anomalie = new WDTableauSimple(1,new int[]{0},0,8);
			// ---------------------------------------------
			// Initialisation des variables
			// ---------------------------------------------
			vWD_spChemin_Manquant.setValeur("");
			vWD_spCodeTypeErreur.setValeur("");
			vWD_bpActionModifieeAlerte.setValeur(false);
			vWD_spErreurLot.setValeur("");
			vWD_bLotValide.setValeur(false);
			// ---------------------------------------------
			// Charge la liste des actions du matériel
			// ---------------------------------------------
			// Alimentation des paramètres de la requête
			WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(vWD_npIdMateriel);
			// Only actions with status SAAT are loaded, which is the same status that
			// bAppliquerMiseAJourEtatActions_bis uses when writing states.
			WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("pscodestatut").setValeur("SAAT");
			WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("pnidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
			// Exécution de la requête
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_materiel")));
			// A failed load skips both the loop and the state writes, and the false result is
			// returned.
			if (! vWD_lbResultat.getBoolean())
			{
				WDAPIDialogue.erreur("Erreur de chargement des actions d'un matériel");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de chargement des actions d'un matériel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			if (vWD_lbResultat.getBoolean())
			{
				// Rows are read only after a successful query. Clearing the flag here lets the
				// first row be processed normally.
				vWD_lbActionAnomalieDetectee.setValeur(false);
				IWDParcours parcours=null;
				try
				{
					// Rows are visited in the order the query returns them. This order matters,
					// because an anomaly affects every row after it.
					parcours=WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_materiel"), null, true);
					while (parcours.testParcours())
					{
						// Reset for each row, so that an error code from the previous action is
						// not passed into this one's error update.
						vWD_spCodeTypeErreur.setValeur("");
						vWD_bpActionModifieeAlerte.setValeur(false);
						// Une anomalie a déjà été détectée : les actions suivantes sont en anomalie
						if (vWD_lbActionAnomalieDetectee.getBoolean())
						{
							WDAPITableau.tableauAjoute(vWD_ltnIdActions_Anomalie, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
						}
						else if (vWD_npIdMateriel.opEgal(0))
						{
							WDAPITableau.tableauAjoute(vWD_ltnIdActions_Anomalie, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
							// Mise à jour de l'erreur de l'action
							fWD_bMiseAJourActionErreur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"), new WDChaineU("IDMA"), vWD_spChemin_Manquant);
						}
						else if (vWD_opAutomate.isNull())
						{
							WDAPITableau.tableauAjoute(vWD_ltnIdActions_Anomalie, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
							// Mise à jour de l'erreur de l'action
							fWD_bMiseAJourActionErreur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"), new WDChaineU("ANTE"), vWD_spChemin_Manquant);
							vWD_lbActionAnomalieDetectee.setValeur(true);
						}
						else if (! (WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("code_type_action").opEgal("IN") || WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("code_type_action").opEgal("MA") || WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("code_type_action").opEgal("MS")))
						{
							// Lot checks apply only to FR and EN actions on equipment whose
							// container, as returned by fWD_sGetConteneurSelonIdMateriel, is TK or
							// CU. Other rows go straight to the automate step.
							if (WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("code_type_action").opEgal("FR") | WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("code_type_action").opEgal("EN"))
							{
								WDObjet selon1 = GWDCcl_Materiel.fWD_sGetConteneurSelonIdMateriel(vWD_npIdMateriel);
								if (selon1.opEgal("TK") || selon1.opEgal("CU"))
								{
									//Recherche l'action dans la table dédiée
									if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action")).getBoolean())
									{
										// An action without a lot gets a LOTI error and goes to
										// the anomaly list.
										if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_lot").opEgal(0))
										{
											WDAPITableau.tableauAjoute(vWD_ltnIdActions_Anomalie, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
											// Mise à jour de l'erreur de l'action
											fWD_bMiseAJourActionErreur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"), new WDChaineU("LOTI"), vWD_spChemin_Manquant);
										}
										else
										{
											if (GWDCcl_Materiel.fWD_sGetConteneurSelonIdMateriel(vWD_npIdMateriel).opEgal("TK"))
											{
												// The lot counts as valid when the returned number
												// is above zero. vWD_npCodeErreurLot and
												// vWD_spErreurLot are passed as the fifth and sixth
												// arguments, and the code is read back below. TK and
												// CU make the same call with the same arguments.
												vWD_bLotValide.setValeur(GWDCcl_Lot.fWD_nLotValidePourActionSelon_Peremption_Client(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_lot"), new WDBooleen(true), GWDCPmodOxyTrace.vWD_gnIdClient, new WDBooleen(false), vWD_npCodeErreurLot, vWD_spErreurLot, new WDChaineU("")).opSup(0));
											}
											else if (GWDCcl_Materiel.fWD_sGetConteneurSelonIdMateriel(vWD_npIdMateriel).opEgal("CU"))
											{
												vWD_bLotValide.setValeur(GWDCcl_Lot.fWD_nLotValidePourActionSelon_Peremption_Client(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_lot"), new WDBooleen(true), GWDCPmodOxyTrace.vWD_gnIdClient, new WDBooleen(false), vWD_npCodeErreurLot, vWD_spErreurLot, new WDChaineU("")).opSup(0));
											}
											else
											{
												GWDCcl_Error.fWD_error(new WDChaineU("Type de conteneur inconnu"), WDAPIHF.hErreurInfo(1089));
											}
											if (! vWD_bLotValide.getBoolean())
											{
												WDAPITableau.tableauAjoute(vWD_ltnIdActions_Anomalie, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
												// Mise à jour de l'erreur de l'action selon le code d'erreur du lot
												WDObjet selon2 = vWD_npCodeErreurLot;
												if (selon2.opEgal(-1) || selon2.opEgal(1) || selon2.opEgal(2))
												{
													fWD_bMiseAJourActionErreur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"), new WDChaineU("LOTI"), vWD_spChemin_Manquant);
												}
												else if (selon2.opEgal(0))
												{
													GWDCcl_Error.fWD_criticalError(new WDChaineU("Le lot n'est pas valide mais l'erreur est inconnu"));
												}
												else if (selon2.opEgal(3))
												{
													fWD_bMiseAJourActionErreur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"), new WDChaineU("LOPE"), vWD_spChemin_Manquant);
												}
												else if (selon2.opEgal(4))
												{
													fWD_bMiseAJourActionErreur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"), new WDChaineU("LOIN"), vWD_spChemin_Manquant);
												}
												else
												{
													fWD_bMiseAJourActionErreur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"), new WDChaineU("LOTI"), vWD_spChemin_Manquant);
												}
											}
										}
									}
									else
									{
										GWDCcl_Error.fWD_error(new WDChaineU("L'action n'a pas été récupérée"), WDAPIHF.hErreurInfo(1089));
									}
								}
							}
							// Runs for every row of types other than IN, MA and MS, whatever the
							// lot checks above found. On a false return, the action goes to the
							// anomaly list and the flag is raised, and no error record is written
							// for this row.
							if (vWD_opAutomate.<GWDCcl_AutomateEtats>checkType(GWDCcl_AutomateEtats.class).fWD_bEffectuerAction(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("code_type_action"), vWD_spCodeTypeErreur, vWD_spChemin_Manquant).getBoolean())
							{
								// Mise à jour de l'erreur de l'action
								fWD_bMiseAJourActionErreur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"), vWD_spCodeTypeErreur, vWD_spChemin_Manquant, vWD_bpActionModifieeAlerte);
								// Enregistre l'état courant de l'automate sur la ligne d'action
								fWD_bAppliquerMiseAJourAutomateEtatActions(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"), vWD_opAutomate.<GWDCcl_AutomateEtats>checkType(GWDCcl_AutomateEtats.class).pWD_sAutomateEtatCourant);
								// Renseignement des tableaux de mise à jour de l'état des actions
								if (vWD_opAutomate.<GWDCcl_AutomateEtats>checkType(GWDCcl_AutomateEtats.class).pWD_bAlerte.getBoolean() | vWD_bpActionModifieeAlerte.getBoolean())
								{
									WDAPITableau.tableauAjoute(vWD_ltnIdActions_Alerte, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
								}
								else if (vWD_opAutomate.<GWDCcl_AutomateEtats>checkType(GWDCcl_AutomateEtats.class).pWD_sAutomateEtatCourant.opEgal("ANOM"))
								{
									WDAPITableau.tableauAjoute(vWD_ltnIdActions_Anomalie, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
								}
								else
								{
									WDAPITableau.tableauAjoute(vWD_ltnIdActions_Valide, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
								}
								// Ajoute l'identifiant de l'action à la liste de l'état courant de l'automate
								if (vWD_ltsListesActionsAutomateEtats.get(vWD_opAutomate.<GWDCcl_AutomateEtats>checkType(GWDCcl_AutomateEtats.class).pWD_sAutomateEtatCourant).opDiff(""))
								{
									vWD_ltsListesActionsAutomateEtats.get(vWD_opAutomate.<GWDCcl_AutomateEtats>checkType(GWDCcl_AutomateEtats.class).pWD_sAutomateEtatCourant).setValeur(vWD_ltsListesActionsAutomateEtats.get(vWD_opAutomate.<GWDCcl_AutomateEtats>checkType(GWDCcl_AutomateEtats.class).pWD_sAutomateEtatCourant).opPlus(";"));
								}
								vWD_ltsListesActionsAutomateEtats.get(vWD_opAutomate.<GWDCcl_AutomateEtats>checkType(GWDCcl_AutomateEtats.class).pWD_sAutomateEtatCourant).setValeur(vWD_ltsListesActionsAutomateEtats.get(vWD_opAutomate.<GWDCcl_AutomateEtats>checkType(GWDCcl_AutomateEtats.class).pWD_sAutomateEtatCourant).opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action")));
							}
							else
							{
								WDAPITableau.tableauAjoute(vWD_ltnIdActions_Anomalie, WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
								vWD_lbActionAnomalieDetectee.setValeur(true);
							}
						}
					}
				}
				finally
				{
					// Ends the iteration even when the loop exits through an exception thrown by a
					// callee.
					if (parcours!=null)
					{
						parcours.finParcours();
					}
				}
			}
			// Libère la requête
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_materiel"));
			// States are written only when the action query succeeded. Each write is attempted
			// only while all previous ones succeeded, because Java's && skips the right-hand call
			// once the result is false. Example: if the EAVA write fails, the EAAL and EAAN writes
			// are not made.
			if (vWD_lbResultat.getBoolean())
			{
				// ------------------------------------------------------------
				// Modification de l'état des actions
				// ------------------------------------------------------------
				// Mise à jour des actions : VALIDE
				vWD_lbResultat.setValeur(vWD_lbResultat.getBoolean() && fWD_bAppliquerMiseAJourEtatActions_bis(vWD_ltnIdActions_Valide, new WDChaineU("EAVA")).getBoolean());
				// Mise à jour des actions : ALERTE
				vWD_lbResultat.setValeur(vWD_lbResultat.getBoolean() && fWD_bAppliquerMiseAJourEtatActions_bis(vWD_ltnIdActions_Alerte, new WDChaineU("EAAL")).getBoolean());
				// Mise à jour des actions : ANOMALIE
				vWD_lbResultat.setValeur(vWD_lbResultat.getBoolean() && fWD_bAppliquerMiseAJourEtatActions_bis(vWD_ltnIdActions_Anomalie, new WDChaineU("EAAN")).getBoolean());
			}
			return vWD_lbResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**
	 * Rebuilds the error record of one action. The error previously linked to the action is
	 * unlinked and, when found, deleted; then, if an error type was chosen, a new
	 * tbl_action_erreur row is added and linked. The type comes first from the missing path and
	 * the given code, and the checks on the action's own type read from tbl_action can then
	 * replace it, so the last assignment wins. When no type is chosen, the call only clears the
	 * old error.
	 */
	public static void fWD_bMiseAJourActionErreur(WDObjet vWD_npIdAction, WDObjet vWD_spCodeTypeErreur, WDObjet vWD_spChemin_Manquant, WDObjet vWD_bpActionModifieeAlerte) {
		initExecMethodeStatiqueClasse("bMiseAJourActionErreur", "cl_Actions_Automate");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lsEtatLigne = new WDChaineU();
			WDObjet vWD_lsAide_Correction_Texte = new WDChaineU();
			WDObjet vWD_lsChaineManquante = new WDChaineU();
			WDObjet vWD_lnIdType_ErreurChemin = new WDEntier();
			WDObjet vWD_lnIdType_Erreur = new WDEntier();
			WDObjet vWD_lnLongueur_Erreur = new WDEntier();
			WDObjet vWD_lsLibelle_Erreur = new WDChaineU();
			WDObjet vWD_lsTypeConteneur = new WDChaineU();
			WDObjet vWD_lnIndexPatLivraisonPrec = new WDEntier();
			WDObjet vWD_lnIdActionErreurASupprimer = new WDEntier();
			// Paramètres
			WDObjet vWD_npIdAction_ = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
			WDObjet vWD_spCodeTypeErreur_ = WDParametre.traiterParametre(vWD_spCodeTypeErreur, 2, false, 16);
			WDObjet vWD_spChemin_Manquant_ = WDParametre.traiterParametre(vWD_spChemin_Manquant, 3, false, 16);
			// Alert flag output, which stays as passed unless a patient-index check below sets it
			// to true.
			WDObjet vWD_bpActionModifieeAlerte_ = WDParametre.traiterParametre(vWD_bpActionModifieeAlerte, 4, false, 1);
			// Initialisation des variables
			vWD_lbResultat.setValeur(true);
			vWD_lsAide_Correction_Texte.setValeur("");
			vWD_lsChaineManquante.setValeur("");
			vWD_lnIdType_ErreurChemin.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), vWD_spCodeTypeErreur_));
			vWD_lnIdType_Erreur.setValeur(0);
			vWD_lnLongueur_Erreur.setValeur(0);
			vWD_lsLibelle_Erreur.setValeur("");
			vWD_lsTypeConteneur.setValeur("");
			vWD_lnIndexPatLivraisonPrec.setValeur(0);
			// Loads the action into the tbl_action buffer, from which the container lookup and the
			// action-type checks below read.
			if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), vWD_npIdAction_).getBoolean())
			{
				vWD_lsEtatLigne.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetCodeParId(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne")));
			}
			// Récupération du type de conteneur associé au matériel
			WDAPIHF.getFichierSansCasseNiAccent("qsel_typeconteneur_selon_id_materiel").getRubriqueSansCasseNiAccent("nidmateriel").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
			// The container type is read from the code column after execution, and it stays an
			// empty string if the query fails.
			if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_typeconteneur_selon_id_materiel")).getBoolean())
			{
				vWD_lsTypeConteneur.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_typeconteneur_selon_id_materiel").getRubriqueSansCasseNiAccent("code"));
			}
			// ---------------------------------------------------------------
			// Création de l'erreur en fonction du chemin manquant
			// ---------------------------------------------------------------
			if (vWD_spChemin_Manquant_.opDiff(""))
			{
				// Déclaration du tableau
				WDObjet vWD_tbchemin = new WDTableauSimple(1,new int[]{0},0,16);
				// Alimentation du tableau avec le contenu du chemin manquant (explode)
				WDAPITableau.chaineVersTableau(vWD_spChemin_Manquant_, vWD_tbchemin, "-");
				// Alimentation des données pour l'insertion en erreur
				vWD_lsLibelle_Erreur.setValeur((GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("CHEM")).opPlus(" : ")).opPlus(fWD_sGetCheminEnLettre(vWD_tbchemin)));
				vWD_lnLongueur_Erreur.setValeur(vWD_tbchemin.getOccurrence());
				vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("CHEM")));
			}
			// Each code check below overwrites what the path set, so a listed code together with a
			// path yields the code's error with length 1. Codes not listed here leave the path
			// result, or nothing.
			if (vWD_spCodeTypeErreur_.opEgal("ANTE"))
			{
				// Alimentation des données pour l'insertion en erreur
				vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ANTE")));
				vWD_lnLongueur_Erreur.setValeur("1");
				vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ANTE")));
			}
			if (vWD_spCodeTypeErreur_.opEgal("MAIN"))
			{
				// Alimentation des données pour l'insertion en erreur
				vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("MAIN")));
				vWD_lnLongueur_Erreur.setValeur("1");
				vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("MAIN")));
			}
			if (vWD_spCodeTypeErreur_.opEgal("INVE"))
			{
				// Alimentation des données pour l'insertion en erreur
				vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("INVE")));
				vWD_lnLongueur_Erreur.setValeur("1");
				vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("INVE")));
			}
			if (vWD_spCodeTypeErreur_.opEgal("TANK"))
			{
				// Alimentation des données pour l'insertion en erreur
				vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("TANK")));
				vWD_lnLongueur_Erreur.setValeur("1");
				vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("TANK")));
			}
			// For TKFL, the label of the action type of the equipment's last action is appended to
			// the TKFL label. That action is found through qsel_derniereaction_selon_materiel,
			// with only the equipment parameter set here.
			if (vWD_spCodeTypeErreur_.opEgal("TKFL"))
			{
				// Alimentation des paramètres de la requête
				WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
				// Exécution de la requête
				WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));
				// Alimentation des données pour l'insertion en erreur
				vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("TKFL")).opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("id_type_action"))));
				vWD_lnLongueur_Erreur.setValeur("1");
				vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("TKFL")));
				// Libère l'enregistrement
				WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));
			}
			if (vWD_spCodeTypeErreur_.opEgal("IDMA"))
			{
				// Alimentation des données pour l'insertion en erreur
				vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("IDMA")));
				vWD_lnLongueur_Erreur.setValeur("1");
				vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("IDMA")));
			}
			if (vWD_spCodeTypeErreur_.opEgal("FRMA"))
			{
				// Alimentation des données pour l'insertion en erreur
				vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("FRMA")));
				vWD_lnLongueur_Erreur.setValeur("1");
				vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("FRMA")));
			}
			if (vWD_spCodeTypeErreur_.opEgal("ALER"))
			{
				// Alimentation des données pour l'insertion en erreur
				vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ALER")));
				vWD_lnLongueur_Erreur.setValeur("1");
				vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ALER")));
			}
			// ---------------------------------------------------------------
			// Création de l'erreur en fonction du type d'action
			// ---------------------------------------------------------------
			WDObjet selon2 = WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action");
			if (selon2.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE"))))
			{
				// Contrôle l'index patient par rapport à la dernière livraison
				if (! WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").opEgal(0) && ! WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").opEgal(0))
				{
					// The comparison with the previous delivery is skipped for lines already in
					// state EAAN and for actions without equipment.
					if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").opDiff(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAN"))) && WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").opSup(0))
					{
						// Recherche la dernière livraison du matériel
						WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
						WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action"));
						WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("dndateactionselection").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
						// Looks for the equipment's LI action, excluding this action and passing
						// its date, then compares the patient indexes. Example: a previous LI
						// indexpat of 4 against this action's 5 gives a LIRE error and raises the
						// alert flag, while equal indexes change nothing.
						WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("psidtypeactionvoulue").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI")));
						if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean())
						{
							vWD_lnIndexPatLivraisonPrec.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("indexpat"));
							if (vWD_lnIndexPatLivraisonPrec.opDiff(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat")))
							{
								// L'action est signalée en alerte
								vWD_bpActionModifieeAlerte_.setValeur(true);
								vWD_lnLongueur_Erreur.setValeur(1);
								vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LIRE")));
								vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LIRE")));
							}
						}
						else
						{
							GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de chargement de la dernière action validée."), WDAPIHF.hErreurInfo(1089));
						}
						// Libère l'enregistrement
						WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));
					}
				}
				else
				{
					// Alimentation des données pour l'insertion en erreur
					vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
					vWD_lnLongueur_Erreur.setValeur(1);
					vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
				}
				// Contrôle le matériel (avec le num_serie/id_client de l'action)
				if (! WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("num_serieid_client"), new WDSerie(new WDObjet[]{WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_serie"), GWDCPmodOxyTrace.vWD_gnIdClient})).getBoolean())
				{
					// Alimentation des données pour l'insertion en erreur
					vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("MATE")));
					vWD_lnLongueur_Erreur.setValeur(1);
					vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("MATE")));
				}
			}
			else if (selon2.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI"))))
			{
				// Contrôle la présence du patient
				if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").opEgal(0) || WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").opEgal(0))
				{
					// Alimentation des données pour l'insertion en erreur
					vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
					vWD_lnLongueur_Erreur.setValeur(1);
					vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
				}
				// Contrôle le matériel associé (avec l'id_client de l'action)
				if (! WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("num_serieid_client"), new WDSerie(new WDObjet[]{WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_serie"), GWDCPmodOxyTrace.vWD_gnIdClient})).getBoolean())
				{
					// Alimentation des données pour l'insertion en erreur
					vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("MATE")));
					vWD_lnLongueur_Erreur.setValeur(1);
					vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("MATE")));
				}
			}
			else if (selon2.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN"))))
			{
				WDObjet selon1 = vWD_lsTypeConteneur;
				// Seules les bouteilles sont contrôlées (ligne de bon de livraison)
				if (selon1.opEgal("BO"))
				{
					if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_ligne_bl").opEgal(0))
					{
						vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("BLMA")));
						vWD_lnLongueur_Erreur.setValeur(1);
						vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("BLMA")));
					}
				}
				else if (selon1.opEgal("CU"))
				{
				}
				else if (selon1.opEgal("PO"))
				{
				}
				else if (selon1.opEgal("TK"))
				{
				}
				else if (selon1.opEgal("AU"))
				{
				}
			}
			else if (selon2.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO"))))
			{
				WDObjet selon3 = vWD_lsTypeConteneur;
				// Seules les bouteilles sont contrôlées (ligne de bon de livraison)
				if (selon3.opEgal("BO"))
				{
					if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_ligne_bl").opEgal(0))
					{
						vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("BLMA")));
						vWD_lnLongueur_Erreur.setValeur(1);
						vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("BLMA")));
					}
				}
				else if (selon3.opEgal("CU"))
				{
				}
				else if (selon3.opEgal("PO"))
				{
				}
				else if (selon3.opEgal("TK"))
				{
				}
				else if (selon3.opEgal("AU"))
				{
				}
			}
			else if (selon2.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR"))))
			{
				// FR actions need a lot. No lot gives LOTI, and a lot that fWD_bLotPerime reports
				// as expired gives LOPE.
				if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_lot").opEgal(0))
				{
					// Alimentation des données pour l'insertion en erreur
					vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOTI")));
					vWD_lnLongueur_Erreur.setValeur(1);
					vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOTI")));
				}
				else if (GWDCcl_Lot.fWD_bLotPerime(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_lot")).getBoolean())
				{
					// Alimentation des données pour l'insertion en erreur
					vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOPE")));
					vWD_lnLongueur_Erreur.setValeur(1);
					vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOPE")));
				}
			}
			else if (selon2.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN"))))
			{
			}
			else if (selon2.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MS"))))
			{
			}
			else if (selon2.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MA"))))
			{
				// Contrôle l'index patient par rapport à la dernière livraison
				if (! WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").opEgal(0) && ! WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").opEgal(0))
				{
					if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").opDiff(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAN"))) && WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").opSup(0))
					{
						// Recherche la dernière livraison du matériel
						WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
						WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action"));
						WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("dndateactionselection").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
						WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("psidtypeactionvoulue").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI")));
						if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean())
						{
							vWD_lnIndexPatLivraisonPrec.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("indexpat"));
							if (vWD_lnIndexPatLivraisonPrec.opDiff(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat")))
							{
								// L'action est signalée en alerte
								vWD_bpActionModifieeAlerte_.setValeur(true);
								vWD_lnLongueur_Erreur.setValeur(1);
								vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LIMA")));
								vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LIMA")));
							}
						}
						else
						{
							GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de chargement de la dernière action validée."), WDAPIHF.hErreurInfo(1089));
						}
						// Libère l'enregistrement
						WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));
					}
				}
				else
				{
					// Alimentation des données pour l'insertion en erreur
					vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
					vWD_lnLongueur_Erreur.setValeur(1);
					vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
				}
			}
			else
			{
				// An action type outside this list shows an error dialog and is logged, and the
				// code-based error is still stored.
				WDAPIDialogue.erreur("Type d'action non pris en charge.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Type d'action non pris en charge.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			// ---------------------------------------------------------------
			// Memorisation de l'erreur détecté sur la ligne d'action
			// ---------------------------------------------------------------
			if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), vWD_npIdAction_).getBoolean())
			{
				// Récupère l'erreur à supprimer
				vWD_lnIdActionErreurASupprimer.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur"));
				// Mise à jour de l'ID action erreur dans la ligne d'action
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").setValeur(0);
				// The link is cleared and saved before the old error row is deleted. If this save
				// fails, the old error row is neither deleted nor unlinked.
				if (! WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean())
				{
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de remise à zéro de l'erreur dans la ligne d'action."), WDAPIHF.hErreurInfo(1089));
				}
				// Efface l'erreur détecté dans action erreur
				else if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_erreur"), vWD_lnIdActionErreurASupprimer).getBoolean())
				{
					if (! WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur")).getBoolean())
					{
						GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de suppression d'une erreur d'action."), WDAPIHF.hErreurInfo(1089));
					}
				}
			}
			// A type id of zero or less means nothing was detected. No new row is created, and the
			// action stays unlinked.
			if (vWD_lnIdType_Erreur.opSup(0))
			{
				// Création de la ligne d'erreur
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur"));
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("libelle_erreur").setValeur(vWD_lsLibelle_Erreur);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("id_type_erreur").setValeur(vWD_lnIdType_Erreur);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("chemin_manquant").setValeur(vWD_spChemin_Manquant_);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("longueur_chemin").setValeur(vWD_lnLongueur_Erreur);
				// If the add fails, a critical error is raised, but the link and save below are
				// still attempted. Otherwise the new row's id is read back from the buffer, stored
				// on the action, and the action is saved again.
				if (! WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur")).getBoolean())
				{
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec d'ajout de ligne dans la table d'erreur."), WDAPIHF.hErreurInfo(1089));
				}
				// Rattache l'erreur créée à la ligne d'action
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("id_action_erreur"));
				// Enregistre la nouvelle erreur de l'action
				if (! WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean())
				{
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de mise à jour de la table action."), WDAPIHF.hErreurInfo(1089));
				}
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	/**
	 * Three-argument form for callers that do not read the alert flag. It passes a fresh false
	 * flag, so an alert raised by the patient-index checks does not reach the caller.
	 */
	public static void fWD_bMiseAJourActionErreur(WDObjet vWD_npIdAction, WDObjet vWD_spCodeTypeErreur, WDObjet vWD_spChemin_Manquant) {
		fWD_bMiseAJourActionErreur(vWD_npIdAction, vWD_spCodeTypeErreur, vWD_spChemin_Manquant, new WDBooleen(false));
	}
	/**
	 * Turns an array of action-type ids, held as strings, into their labels from
	 * TBL_ZPARAM_TYPE_ACTION joined with " - "; an empty array gives an empty string. Indexes are
	 * 1-based: element 1 starts the string and elements 2 up to the count follow. Example: ["3",
	 * "7"] gives "<label of 3> - <label of 7>".
	 */
	public static WDObjet fWD_sGetCheminEnLettre(WDObjet vWD_tbchemin) {
		initExecMethodeStatiqueClasse("sGetCheminEnLettre", "cl_Actions_Automate");
		try
		{
			WDObjet vWD_sCheminFinal = new WDChaineU();
			WDObjet vWD_i = new WDEntier();
			// Paramètres
			WDObjet vWD_tbchemin_ = WDParametre.traiterParametreTableau(vWD_tbchemin, 1, false, new int[]{0}, 16, null);
			// ------------------------------------------------------------------
			// Transforme un chemin en lettre
			// ------------------------------------------------------------------
			// Retour par défaut
			vWD_sCheminFinal.setValeur("");
			if (vWD_tbchemin_.getOccurrence().opSup(0))
			{
				vWD_sCheminFinal.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), WDAPIChaine.val(vWD_tbchemin_.get(1))));
				// The loop bound is taken once, before the loop starts.
				WDObjet upperBound=new WDEntier(vWD_tbchemin_.getOccurrence());
				vWD_i.setValeur(2);
				while (vWD_i.opInfEgal(upperBound))
				{
					vWD_sCheminFinal.setValeur((vWD_sCheminFinal.opPlus(" - ")).opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), WDAPIChaine.val(vWD_tbchemin_.get(vWD_i)))));
					vWD_i.opInc();
				}
			}
			return vWD_sCheminFinal;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**
	 * Writes one line state on a set of actions in a single update query, and an empty list counts
	 * as success without touching the database. Otherwise the SAAT status id and the id of the
	 * given state code are looked up through GWDCCl_BDTableParametres. If either is not above
	 * zero, false is returned without querying. The ids are joined with ";", e.g. 12, 15 and 20
	 * give "12;15;20".
	 */
	public WDObjet fWD_bAppliquerMiseAJourEtatActions_bis(WDObjet vWD_tnpIdActions, WDObjet vWD_spCodeEtatLigne) {
		initExecMethodeClasse("bAppliquerMiseAJourEtatActions_bis");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lnIdStatut = new WDEntier();
			WDObjet vWD_lnIdEtat = new WDEntier();
			// Paramètres
			vWD_tnpIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 1, false, new int[]{0}, 8, null);
			vWD_spCodeEtatLigne = WDParametre.traiterParametre(vWD_spCodeEtatLigne, 2, false, 16);
			// Si aucune action est déclarée, l'état est valide
			if (vWD_tnpIdActions.getOccurrence().opEgal(0))
			{
				vWD_lbResultat.setValeur(true);
			}
			else
			{
				// Initialisation des variables associées
				vWD_lnIdStatut.setValeur(GWDCCl_BDTableParametres.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
				vWD_lnIdEtat.setValeur(GWDCCl_BDTableParametres.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), vWD_spCodeEtatLigne));
				// Validation des informations
				vWD_lbResultat.setValeur(vWD_lnIdStatut.opSup(0) && vWD_lnIdEtat.opSup(0));
				if (vWD_lbResultat.getBoolean())
				{
					WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_selon_statut").getRubriqueSansCasseNiAccent("pnidstatut").setValeur(vWD_lnIdStatut);
					WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_selon_statut").getRubriqueSansCasseNiAccent("pnidetatligne").setValeur(vWD_lnIdEtat);
					WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_selon_statut").getRubriqueSansCasseNiAccent("pslisteidactions").setValeur(WDAPITableau.tableauVersChaine(vWD_tnpIdActions, ";"));
					// A failed update shows a dialog, is logged and returns false, and the
					// declaration is released on both outcomes.
					vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qupd_actions_selon_statut")));
					if (! vWD_lbResultat.getBoolean())
					{
						WDAPIDialogue.erreur("Erreur de mise à jour de l'état des actions");
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de mise à jour de l'état des actions\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					}
					// Libère l'enregistrement
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qupd_actions_selon_statut"));
				}
			}
			return vWD_lbResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
}
