/*
 * Keeps the action table tbl_action consistent with delivery-note lines, equipment, lots and
 * observance rows. It does this through static methods that all work on the shared record buffers
 * of the data-access layer. A delivery-note line goes to fWD_bAjouterActionLigneBl, which loads or
 * builds a GWDCSTR_ActionParametre structure with fWD_stChargerAction and writes it through
 * fWD_bSauvegarderAction; the save checks for similar actions, date limits and status rules, then
 * refreshes later actions and equipment state. Deletion collects action ids by delivery note or
 * line, maps them to equipment, removes the rows and then recomputes equipment state. Validation,
 * lot-equipment links and observance rows are updated from the same file buffers, so a method that
 * reads a record must use it before another call moves that file to a different row.
 */
package com.norvora.oxymob.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;

/**
 * WDClasse subclass with no instance fields of its own; every business method is static, and the
 * two static members below are reached by the runtime through the name and index lookups that
 * follow.
 */
@SuppressWarnings("unused")
class GWDCcl_Action extends WDClasse {
  

  /**
   * Display switch written by fWD_bAfficheErreurs. fWD_bSetErreur reads it to choose between
   * raising a non-empty message with GWDCcl_Error.fWD_error and only storing it in
   * GWDCcl_Error.pWD_sErrorMessage. Because it is static, one setting applies to every caller.
   */
  private static WDObjet mWD_zbAfficheErreurs = new WDBooleen();
  /**
   * Message slot shared by all calls. fWD_bSauvegarderAction empties it at its start and fills it
   * when a similar entry or exit action is found. fWD_bAjouterActionLigneBl then moves its text
   * into the caller's message and empties it. A save started from anywhere else leaves its message
   * here until the next save or line addition clears it.
   */
  private static WDObjet mWD_zsErreur = new WDChaineU();


  @Override
  protected WDObjet getMembreByName(String sNomMembre) {
    // Name lookup uses equals against lower-case names, so the runtime must pass the name already
    // lower-cased; any other name goes to the base class, which keeps inherited members reachable.
    return sNomMembre.equals("zbafficheerreurs") ?
        mWD_zbAfficheErreurs : 
      sNomMembre.equals("zserreur") ?
          mWD_zsErreur : 
        super.getMembreByName(sNomMembre);
  }
  @Override
  protected boolean getMembreByIndex(int _nIndice, Membre _oMembre) {
    boolean bSuccess = true;
    // Indexes 0 and 1 are this class's two statics. Any higher index is shifted down by two before
    // the base class is asked, so inherited members are numbered after them; for example, index 5
    // reaches base index 3. Both entries are flagged static and serialisable and give the runtime
    // name beside the Java field name.
    switch (_nIndice) {
      case 0 :
        _oMembre.m_refMembre = mWD_zbAfficheErreurs;
        _oMembre.m_strNomMembre = "mWD_zbAfficheErreurs";
        _oMembre.m_bStatique = true;
        _oMembre.m_strNomMembreWL = "zbAfficheErreurs";
        _oMembre.m_bSerialisable = true;
        break;
      case 1 :
        _oMembre.m_refMembre = mWD_zsErreur;
        _oMembre.m_strNomMembre = "mWD_zsErreur";
        _oMembre.m_bStatique = true;
        _oMembre.m_strNomMembreWL = "zsErreur";
        _oMembre.m_bSerialisable = true;
        break;
      default :
        bSuccess = super.getMembreByIndex(_nIndice - 2, _oMembre);
        break;
    }
    return bSuccess;
  }
  @Override
  protected WDPropriete getProprieteByName(String sNomPropriete) {
    // The class has no properties of its own: lookups by name and by index go straight to the
    // base, and the index is passed on unchanged.
    return super.getProprieteByName(sNomPropriete);
  }
  @Override
  protected WDPropriete getProprieteByIndex(int _nIndice) {
    return super.getProprieteByIndex(_nIndice + 0);
  }


  /**
   * Construction only runs the runtime's enter and leave hooks for a class constructor; nothing is
   * set here because both members are static and already initialised.
   */
  public GWDCcl_Action() {
    initExecConstructeurClasse();
    finExecConstructeurClasse();
  }
  @Override
  protected void destructeur(){
  }



	/**
	 * Adds or modifies the action attached to a delivery note line, depending on the window mode.
	 */
	public static WDObjet fWD_bAjouterActionLigneBl(WDObjet vWD_peModeFenetre, WDObjet vWD_npIdLigneBl, WDObjet vWD_pdDateFichier, WDObjet vWD_psMessage)
	{
		// Every method of the class opens with an init call that names the method and the runtime
		// class, and closes with finExecMethodeClasse in a finally. This pops the runtime's call
		// context even when the body throws or returns early.
		initExecMethodeStatiqueClasse("bAjouterActionLigneBl","cl_Action");
		try
		{
			// The body is a chain of blocks gated by lbResultat. Each block runs only while the
			// flag is still true, so the first failed read, lookup or query skips every later step
			// without an early return. The locals below hold values read from the delivery-note
			// line until the action structure is filled.
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lnIdStatut_Attente = new WDEntier();
			WDObjet vWD_lsDescription = new WDChaineU();
			WDObjet vWD_lnIdOrigineCreation = new WDEntier();
			WDObjet vWD_lnIdLot = new WDEntier();
			WDObjet vWD_lnIdMateriel = new WDEntier();
			WDObjet vWD_lnIdEtatLigne = new WDEntier();
			WDObjet vWD_lnIdSiteClient = new WDEntier();
			WDObjet vWD_lnidTypeAction = new WDEntier();
			WDObjet vWD_lnNumSerie = new WDChaineU();
			WDObjet vWD_lsNumLot = new WDChaineU();
			WDObjet vWD_ldDateImport = new WDDate();
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			// ---------------- Paramètres ---------------
			vWD_peModeFenetre = WDParametre.traiterParametre(vWD_peModeFenetre, 1, false, 16);
			vWD_npIdLigneBl = WDParametre.traiterParametre(vWD_npIdLigneBl, 2, false, 8);
			vWD_pdDateFichier = WDParametre.traiterParametre(vWD_pdDateFichier, 3, false, 24);
			vWD_psMessage = WDParametre.traiterParametre(vWD_psMessage, 4, false, 16);
			// ---------------- Fin paramètres ---------------
			vWD_lbResultat.setValeur(true);
			// Structure des paramètres de l'action déterminée par la ligne de BL
			WDObjet vWD_stLigneAction = new GWDCSTR_ActionParametre();
			////////////////////////////////////////////////////////////////////////////////////////////////////////////
			if (vWD_lbResultat.getBoolean()) {
				// Initialisation d'un enregistrement action
				vWD_lbResultat.setValeur(WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action")));
				if (!vWD_lbResultat.getBoolean()) {
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur d'initialisation d'une nouvelle action de ligne de BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
			////////////////////////////////////////////////////////////////////////////////////////
			if (vWD_lbResultat.getBoolean()) {
				// Chargement de la ligne de BL
				vWD_lbResultat.setValeur(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent ("tbl_ligne_bl"), WDAPIHF.getRubriqueSansCasseNiAccent ("id_ligne_bl"), vWD_npIdLigneBl));
				if (!vWD_lbResultat.getBoolean()) {
					GWDCcl_Log.fWD_gbLog(new WDChaineU("La ligne de BL pour laquelle une création d 'action est demandé n'existe pas.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
			////////////////////////////////////////////////////////////////////////////////////////////////////////////
			if (vWD_lbResultat.getBoolean()) {
				if (vWD_lbResultat.getBoolean()) {
					// Récupération de l'id du statut "en attente"
					vWD_lnIdStatut_Attente.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
					vWD_lbResultat.setValeur(vWD_lnIdStatut_Attente.opSup(0));
					if (!vWD_lbResultat.getBoolean()) {
					}
				}
				////////////////////////////////////////////////////////////////////////////////////
				if (vWD_lbResultat.getBoolean()) {
					// Requête récupérant le nécessaire de la ligne de BL pour préparer la création d'action
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("pnidlignebl").setValeur(vWD_npIdLigneBl);
					vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_action_infosdelignebl")));
					if (!vWD_lbResultat.getBoolean()) {
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur d'exécution de la requête de chargement d'informations de ligne de BL pour création d'action\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					} else {
						vWD_lbResultat.setValeur(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_action_infosdelignebl")));
						if (!vWD_lbResultat.getBoolean()) {
							GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de lecture des informations de ligne de BL pour création d'action\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
						} else {
							// Copies the columns of the current query row into locals. date_bl
							// later becomes the action date and libelle becomes the description.
							vWD_lnIdLot.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_lot"));
							vWD_lnIdMateriel.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_materiel"));
							vWD_lnIdOrigineCreation.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_origine_creation"));
							vWD_lnIdSiteClient.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_site_client"));
							vWD_lnNumSerie.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("num_serie"));
							vWD_lsNumLot.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("num_lot"));
							vWD_lnidTypeAction.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_type_action"));
							vWD_lsDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("libelle"));
							vWD_ldDateImport.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("date_bl"));
						}
						// Annulation de la requête
						WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_action_infosdelignebl"));
					}
				}
				/////////////////////////////////////////////////////////////////////////////////////
				if (vWD_lbResultat.getBoolean()) {
					// The line state depends on whether equipment is known: an id_materiel above
					// zero gives state code EAVA, otherwise EAAN. For example, a line whose
					// equipment column is 0 gets the EAAN id. A resolved id of zero or less stops
					// the chain.
					if (vWD_lnIdMateriel.opSup(0)) {
						vWD_lnIdEtatLigne.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAVA")));
					} else {
						vWD_lnIdEtatLigne.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAN")));
					}
					vWD_lbResultat.setValeur(vWD_lnIdEtatLigne.opSup(0));
					if (!vWD_lbResultat.getBoolean()) {
					}
				}
			}
			if (vWD_lbResultat.getBoolean()) {
				/////////////////////////////////////////////////////////////////////////////////////////////////////////
				// Préparation de l'action à poster
				vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_CHAUFFEUR.setValeur(-1);
				// En création d'action
				if (vWD_peModeFenetre.opEgal("Creation")) {
					// Recherche d'une action provisoire avec le même num_serie, type d'action et origine de création
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("spnumserie").setValeur(vWD_lnNumSerie);
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("npidtypeaction").setValeur(vWD_lnidTypeAction);
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("splisteidoriginecreation").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), new WDChaineU("IM")).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), new WDChaineU("MA"))));
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("pnidbl").setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_ligne_bl").getRubriqueSansCasseNiAccent ("id_bl"));
					// The message is emptied before the comparisons below append their differences
					// to it.
					vWD_psMessage
						.setValeur("");
					if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl")).getBoolean()) {
						// Branches on the number of matching rows. None builds a new action from
						// defaults and the line's values; exactly one reuses that action and
						// reports its differences; more than one falls back to a default action.
						WDObjet selonValeur = WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl"));
						if (selonValeur.opEgal(0)) {
							// on crée une nouvelle action
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION.setValeur(-1);
							vWD_stLigneAction.setValeur(fWD_stChargerAction());
							// Fills the new action from the delivery-note line: its date, the
							// state chosen above, the ids of line, lot, equipment, origin, site
							// and type, status SAAT, and the current user as both creation and
							// validation user. Indexpat 0 makes the save store patient index 0.
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION.setValeur(vWD_ldDateImport);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ETAT_LIGNE.setValeur(vWD_lnIdEtatLigne);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_BL.setValeur(vWD_npIdLigneBl);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT.setValeur(vWD_lnIdLot);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.setValeur(vWD_lnIdMateriel);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION.setValeur(vWD_lnIdOrigineCreation);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.setValeur(vWD_lnIdSiteClient);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_STATUT.setValeur(vWD_lnIdStatut_Attente);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.setValeur(vWD_lnidTypeAction);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Indexpat.setValeur(0);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Description.setValeur(vWD_lsDescription);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.setValeur(vWD_lsNumLot);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.setValeur(vWD_lnNumSerie);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_CREATION.setValeur(GWDCPmodOxyTrace.vWD_gnIdUtilisateur);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_VALIDATION.setValeur(GWDCPmodOxyTrace.vWD_gnIdUtilisateur);
						} else if (selonValeur.opEgal(1)) {
							// L'action est déjà créée, elle est rattachée à la ligne de BL
							vWD_stLigneAction.setValeur(fWD_stChargerAction(WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("id_action")));
							// Dates are compared as values and turned into text only for the
							// message. This entry and the state entry are appended without a
							// leading line break, while the equipment, site, status, type,
							// lot-number and serial entries start with "\r\n".
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION.opDiff(vWD_pdDateFichier)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de date : Action=%1, Fichier=%2"), new String[]{WDAPIDate.dateVersChaine(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION).getString(), WDAPIDate.dateVersChaine(vWD_pdDateFichier).getString()})));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ETAT_LIGNE.opDiff(vWD_lnIdEtatLigne)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> d'état : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ETAT_LIGNE.getString(), vWD_lnIdEtatLigne.getString()})));
							}
							// Suppression de la ligne de BL demandée si l'action est rattachée à une autre ligne
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_BL.opDiff(vWD_npIdLigneBl) && WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent ("tbl_ligne_bl"), WDAPIHF.getRubriqueSansCasseNiAccent ("id_ligne_bl"), vWD_npIdLigneBl).getBoolean() && WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent ("tbl_ligne_bl")).getBoolean()) {
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT.opDiff(vWD_lnIdLot)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de lot : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT.getString(), vWD_lnIdLot.getString()})));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.opDiff(vWD_lnIdMateriel)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> d'id matériel : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.getString(), vWD_lnIdMateriel.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION.opDiff(vWD_lnIdOrigineCreation)) {
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.opDiff(vWD_lnIdSiteClient)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de site : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.getString(), vWD_lnIdSiteClient.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_STATUT.opDiff(vWD_lnIdStatut_Attente)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de statut : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_STATUT.getString(), vWD_lnIdStatut_Attente.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opDiff(vWD_lnidTypeAction)) {
								// Types are shown as codes, converted from ids by
								// fWD_sGetCodeParId, rather than as raw ids.
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> d'action : Action=%1, Fichier=%2"), new String[]{GWDCcl_BDTableParametres_OxyTrace.fWD_sGetCodeParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION).getString(), GWDCcl_BDTableParametres_OxyTrace.fWD_sGetCodeParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), vWD_lnidTypeAction).getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Description.opDiff(vWD_lsDescription)) {
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.opDiff(vWD_lsNumLot)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de lot : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.getString(), vWD_lsNumLot.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.opDiff(vWD_lnNumSerie)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de numserie : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.getString(), vWD_lnNumSerie.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_CREATION.opDiff(GWDCPmodOxyTrace.vWD_gnIdUtilisateur)) {
							}
							// Action déjà validée par un autre utilisateur
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_VALIDATION.opDiff(0) & vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_VALIDATION.opDiff(GWDCPmodOxyTrace.vWD_gnIdUtilisateur)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("Action déjà validée")))));
							}
						} else {
							// erreur
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION.setValeur(-1);
							vWD_stLigneAction.setValeur(fWD_stChargerAction());
						}
					} else {
						// A failed search raises a critical error with the data layer's details;
						// the structure keeps whatever it held before the search.
						GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de recherche d'actions provisoire pour BL"), WDAPIHF.hErreurInfo(1089));
					}
					// Libération de la requête
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl"));
				} else if (vWD_peModeFenetre.opEgal("Modification")) {
					// Recherche de l'action
					if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent ("id_ligne_bl"), vWD_npIdLigneBl).getBoolean()) {
						vWD_stLigneAction.setValeur(fWD_stChargerAction(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_action")));
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT.setValeur(vWD_lnIdLot);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.setValeur(vWD_lnIdMateriel);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION.setValeur(vWD_lnIdOrigineCreation);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.setValeur(vWD_lnIdSiteClient);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.setValeur(vWD_lnNumSerie);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.setValeur(vWD_lsNumLot);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.setValeur(vWD_lnidTypeAction);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Description.setValeur(vWD_lsDescription);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION.setValeur(vWD_ldDateImport);
					} else {
						GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur dans la recherche de l'action"), WDAPIHF.hErreurInfo(1089));
					}
				} else {
					// Erreur de mode
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Mode de fenêtre interdit ici"));
				}
				// Saves with actualisation on and without opening a transaction, so the write
				// joins any transaction the caller already holds. A failed save turns the result
				// false.
				if (!fWD_bSauvegarderAction(vWD_stLigneAction, new WDBooleen(true), new WDBooleen(false)).getBoolean()) {
					vWD_lbResultat.setValeur(false);
				}
			}
			////////////////////////////////////////////////////////////////////////////////////////////////////////////
			if (mWD_zsErreur.opDiff("")) {
				vWD_psMessage.setValeur(mWD_zsErreur);
				mWD_zsErreur.setValeur("");
			}
			return vWD_lbResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}


	public static WDObjet fWD_bAjouterActionLigneBl(WDObjet vWD_peModeFenetre, WDObjet vWD_npIdLigneBl)
	{
		// Defaults: an empty date for the file date and an empty message.
		return fWD_bAjouterActionLigneBl(vWD_peModeFenetre, vWD_npIdLigneBl, new WDDate(""), new WDChaineU(""));
	}

	public static WDObjet fWD_bAjouterActionLigneBl(WDObjet vWD_peModeFenetre, WDObjet vWD_npIdLigneBl, WDObjet vWD_pdDateFichier)
	{
		// Only the message defaults to an empty string.
		return fWD_bAjouterActionLigneBl(vWD_peModeFenetre, vWD_npIdLigneBl, vWD_pdDateFichier, new WDChaineU(""));
	}

	public static WDObjet fWD_sGetErreur() {
		initExecMethodeStatiqueClasse("sGetErreur", "cl_Action");
		try {
			// Returns the message stored in GWDCcl_Error.pWD_sErrorMessage, which fWD_bSetErreur
			// writes when display is off; mWD_zsErreur is not read here.
			return GWDCcl_Error.pWD_sErrorMessage;
		} finally {
			finExecMethodeClasse();
		}
	}

	public static WDObjet fWD_bAfficheErreurs(WDObjet vWD_bpAffiche) {
		initExecMethodeStatiqueClasse("bAfficheErreurs", "cl_Action");
		try {
			// The flag is normalised as parameter 1 and copied into the static switch; the method
			// then returns true.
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
			// With display on, a non-empty message is raised through fWD_error. Every other case,
			// including an empty message with display on, stores the text in pWD_sErrorMessage and
			// overwrites what was there.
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

	/**
	 * Deletes every action of a delivery note, then recomputes the state of each equipment item
	 * those actions referred to.
	 */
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

			// Local working arrays: action ids, equipment ids, and a map with string keys from
			// equipment id to one action id, filled by fWD_bIdMateriels.
			WDObjet vWD_ltnIdActions = new WDTableauSimple(1, new int[]{ 0 }, 0, 8);
			WDObjet vWD_ltnIdMateriels = new WDTableauSimple(1, new int[]{ 0 }, 0, 8);
			WDObjet vWD_ltaIdActionSelonMateriel = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 8);

			// fWD_bActionsSelonBL fills the action array. A boolean compares above zero only when
			// it is true, so equipment mapping runs only after the ids were loaded.
			vWD_lbResultat.setValeur(fWD_bActionsSelonBL(vWD_npIdBl_, vWD_ltnIdActions));

			if (vWD_lbResultat.opSup(0))
			{
				// Equipment ids are gathered before the deletions, while the action rows they are
				// read from still exist.
				vWD_lbResultat.setValeur(fWD_bIdMateriels(vWD_ltnIdActions, vWD_ltnIdMateriels, vWD_ltaIdActionSelonMateriel));
			}

			if (vWD_lbResultat.getBoolean())
			{
				IWDParcours parcours = null;
				try
				{
					// Walks the action id array. The return value of fWD_bSupprimerAction is
					// ignored, so a failed deletion neither stops the loop nor changes the result.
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
					// For each equipment id, the map supplies the action id recorded for it, and
					// the state automaton recomputes that equipment's actions; these results are
					// ignored as well.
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

	/**
	 * Fills tnpIdActionsStatut with the ids returned by qsel_actions_selon_statut. Only the
	 * filters that are given are bound: a non-empty status code, a non-empty action array, and the
	 * two ";"-separated lists of delivery-line ids.
	 */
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

			// The output array is emptied first, so it holds only this run's ids and stays empty
			// when the query fails.
			WDAPITableau.tableauSupprimeTout(vWD_ltnIdActionsStatut);

			if (vWD_lsCodeStatut.opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_statut").getRubriqueSansCasseNiAccent("pscodestatut").setValeur(vWD_lsCodeStatut);
			}
			if (vWD_ltnIdActions.getOccurrence().opSup(0))
			{
				// The id array is bound only when it has elements, joined with ";"; for example,
				// [12, 15] gives "12;15".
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
				// A failure is both shown in a dialog and logged, and the returned flag is false.
				WDAPIDialogue.erreur("Erreur recherche d'actions selon leur statut.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur recherche d'actions selon leur statut.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			else
			{
				IWDParcours parcours = null;
				try
				{
					// pourTout walks every row of the executed query and appends each row's
					// id_action, so the array follows the query's row order.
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
			// The query is released on both outcomes of the execution.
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
		// Both delivery-line lists default to empty, so neither is bound.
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
			// Returns the status code that fWD_bActionsSelonIdLigneBL checks when it refuses to
			// delete a delivery line's actions.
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

	/**
	 * Builds the list of equipment touched by a set of actions and a map from equipment id to
	 * action id. For example, rows (7, 100) and (7, 101) give the array [7, 7] and the map entry 7
	 * -> 101, because a later row overwrites the key; callers then process each repeated id again.
	 */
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

			// The equipment array is emptied first; the map is not cleared here, so it keeps
			// whatever it already held when passed in.
			WDAPITableau.tableauSupprimeTout(vWD_ltnIdMateriels);

			// The action ids are passed as one ";"-separated string.
			WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_selon_actions").getRubriqueSansCasseNiAccent("pslisteidactionsainclure").setValeur(WDAPITableau.tableauVersChaine(vWD_ltnIdActions, ";"));
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_selon_actions")));
			if (!vWD_lbResultat.getBoolean())
			{
				// A failure shows a dialog, logs, and returns false with the equipment array left
				// empty.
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
						// Only equipment ids above zero are recorded; actions without equipment
						// are dropped from both outputs.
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

	/**
	 * Empties the output array, then, for a delivery-note id above zero, runs
	 * qsel_actions_selon_bl and appends each id_action. Returns true after a successful query even
	 * when no row is found. A missing id or a failed query shows a dialog, logs, and returns
	 * false.
	 */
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
			// The release runs on every branch, including when no query was executed because the
			// id was missing.
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_bl"));
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}

	/**
	 * Deletes the actions of one delivery-note line unless one of them has the protected status,
	 * then recomputes the state of each affected equipment item. Returns false when deletion is
	 * refused or a step fails.
	 */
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
			// fWD_bActionsSelonIdLigneBL returns true when at least one action has status SAVA. In
			// that case nothing is deleted, even though the array holds the line's other actions.
			vWD_lbSuppressionInterdite.setValeur(fWD_bActionsSelonIdLigneBL(vWD_npIdLigneBl_, vWD_ltnIdActions));

			if (vWD_lbSuppressionInterdite.opEgal(false))
			{
				// Equipment ids are gathered before the delete query runs, while the action rows
				// still exist.
				vWD_lbResultat.setValeur(fWD_bIdMateriels(vWD_ltnIdActions, vWD_ltnIdMateriels, vWD_ltaIdActionSelonMateriel));
				if (vWD_lbResultat.getBoolean())
				{
					// All listed actions are removed by one qsup_action query, whose parameter is
					// the ";"-joined id list; this path does not go through fWD_bSupprimerAction.
					WDAPIHF.getFichierSansCasseNiAccent("qsup_action").getRubriqueSansCasseNiAccent("pslisteidactionasupprimer").setValeur(WDAPITableau.tableauVersChaine(vWD_ltnIdActions, ";"));
					vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsup_action")));

					if (!vWD_lbResultat.getBoolean())
					{
						// A failed delete raises a critical error and leaves the result false, but
						// the state recomputation below still runs for the collected equipment.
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

	/**
	 * Lists the actions of one delivery-note line and reports whether deleting them is forbidden.
	 * A row whose status is the id of code SAVA sets the forbidden flag and is left out of the
	 * array; every other row's id_action is appended. An id of zero or less gives an empty array
	 * and false; a failed query shows a dialog, logs, and also returns false.
	 */
	public static WDObjet fWD_bActionsSelonIdLigneBL(WDObjet vWD_npIdLigneBL, WDObjet vWD_tnpIdActions)
	{
		final String nomMembre = "bActionsSelonIdLigneBL";
		final String nomClasseWL = "cl_Action";
		initExecMethodeStatiqueClasse(nomMembre,nomClasseWL);
		try
		{
			WDObjet vWD_lbSuppressionInterdite = new WDBooleen();
			WDObjet vWD_nIdLigneBL = WDParametre.traiterParametre(vWD_npIdLigneBL, 1, false, 8);
			WDObjet vWD_tIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 2, false, new int[]{0}, 8, null);
			
			vWD_lbSuppressionInterdite.setValeur(false);
			WDAPITableau.tableauSupprimeTout(vWD_tIdActions);
			// S'il y a des actions associées à une ligne de BL
			if(vWD_nIdLigneBL.opSup(0))	{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_idlignebl").getRubriqueSansCasseNiAccent("pidlignebl").setValeur(vWD_nIdLigneBL);
				if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_idlignebl")).getBoolean())	{
					IWDParcours wdParcours1=null;
					try
					{
						wdParcours1 = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_idlignebl"),null, true);
						while(wdParcours1.testParcours())	{
							// Si l'action est en statut SAVA
							// La suppression de l'action est interdite
							if(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_idlignebl").getRubriqueSansCasseNiAccent("statut").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA"))))	{
								vWD_lbSuppressionInterdite.setValeur(true);
							}
							else	{
								// On crée un tableau d'id_action avec les actions associées à la ligne de BL en cours de traitement
								WDAPITableau.tableauAjoute(vWD_tIdActions,WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_idlignebl").getRubriqueSansCasseNiAccent("id_action"));
							}
						}
					}
					finally
					{
						if(wdParcours1!=null)
							wdParcours1.finParcours();
					}
				}
				else	{
					WDAPIDialogue.erreur("Erreur de chargement des actions selon leur BL.");
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de chargement des actions selon leur BL.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
			// The query is released in every case, including when it did not run.
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_idlignebl"));
			return vWD_lbSuppressionInterdite;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	
	/**
	 * Deletes one action in a fixed order: its linked error row, then the action itself, then its
	 * intervention when no other action still points to it, and finally recomputes the equipment's
	 * state. An id of zero or less returns false with a log entry.
	 */
	public static WDObjet fWD_bSupprimerAction(WDObjet vWD_npIdAction)
	{
		final String nomMembre = "bSupprimerAction";
		final String nomClasseWL = "cl_Action";
		initExecMethodeStatiqueClasse(nomMembre,nomClasseWL);
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lnIntervention = new WDEntier();
			WDObjet vWD_lnId_Materiel = new WDEntier();
			WDObjet vWD_nIdAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
			
			vWD_lbResultat.setValeur(true);
			if(vWD_nIdAction.opSup(0))	{
				// Lecture de l'action à supprimer pour récupérer les ids d'intervention et d'erreur associés
				if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"),WDAPIHF.getRubriqueSansCasseNiAccent("id_action"),vWD_nIdAction).getBoolean())	{
					// Le matériel associé à l'action en cours de suppression
					vWD_lnId_Materiel.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
					// 2- Suppression de l'erreur associée
					// Si l'id de l'erreur est renseigné
					if(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").opSup(0))	{
						// On recherche l'erreur dans la table des erreurs
						if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur"),WDAPIHF.getRubriqueSansCasseNiAccent("id_action_erreur"),WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur")).getBoolean())	{
							// On supprime l'erreur
							if(WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur")).getBoolean())	{
								vWD_lbResultat.setValeur(true);
							}
							else	{
								vWD_lbResultat.setValeur(false);
								GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de suppression de l'erreur associée à l'action %1.\r\n").opPlus(
								WDAPIHF.hErreur(1089)),WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur")));
							}
						}
						else	{
							vWD_lbResultat.setValeur(true);
						}
					}
					else	{
						vWD_lbResultat.setValeur(true);
					}
					// 3- Suppression de l'action
					if(vWD_lbResultat.getBoolean())	{
						// Si la suppression s'est bien déroulée
						vWD_lnIntervention.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_intervention"));
						// On supprime l'action
						if(WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean())	{
							// Si l'on a bien récupéré l'id de l'intervention et si l'intervention n'est associée à aucune autre action
							// On supprime l'intervention à l'origine de l'action
							if(vWD_lnIntervention.opSup(0))	{
								// The intervention is looked up in tbl_action after the action row
								// is gone, so the deleted action does not count, and any remaining
								// action with the same id_intervention keeps the intervention
								// alive. A failed read or delete of the intervention is only
								// logged and does not change the result.
								if(!WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"),WDAPIHF.getRubriqueSansCasseNiAccent("id_intervention"),vWD_lnIntervention).getBoolean())	{
									// On récupère l'intervention en cours de suppression, puis on la supprime
									if(!WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention"),WDAPIHF.getRubriqueSansCasseNiAccent("id_intervention"),vWD_lnIntervention).getBoolean()
											|| !WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention")).getBoolean())	{
										GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de suppression de l'intervention d'id %1 associée à l'action.\r\n").opPlus(
										WDAPIHF.hErreur(1089)),vWD_lnIntervention));
									}
								}
							}
						}
						else	{
							// A failed delete of the action returns false and skips the state
							// recomputation.
							vWD_lbResultat.setValeur(false);
							GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de suppression de l'action %1.\r\n").opPlus(
							WDAPIHF.hErreur(1089)),WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")));
						}
					}
				}
				else	{
					// An action that cannot be read is only logged. The result stays true and the
					// equipment id stays 0, so nothing is recomputed.
					GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de chargement  de l'action %1.\r\n").opPlus(
					WDAPIHF.hErreur(1089)),WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")));
				}
				// 4- Remise à jour de l'état du matériel
				// S'il n'y a pas d'erreur et s'il y a un id_materiel
				if(vWD_lbResultat.getBoolean() & vWD_lnId_Materiel.opSup(0))	{
					// Remise à jour de l'état du matériel associé à l'action supprimée
					vWD_lbResultat.setValeur(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(vWD_lnId_Materiel,vWD_nIdAction));
				}
			}
			else	{
				vWD_lbResultat.setValeur(false);
				GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de suppression de l'erreur associée à l'action %1.\r\n").opPlus(
				WDAPIHF.hErreur(1089)),vWD_nIdAction));
			}
			return vWD_lbResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	

// Loads an action row from the tbl_action table into a new action parameter object,
// or fills that object with default values when no id is given.
	public static WDObjet fWD_stChargerAction(WDObjet vWD_npIdAction_p1) {
		initExecMethodeStatiqueClasse("stChargerAction", "cl_Action");
		try {
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			WDObjet vWD_npIdAction = WDParametre.traiterParametre(vWD_npIdAction_p1, 1, false, 8);
			// The structure is a dynamic instance filled with a fresh GWDCSTR_ActionParametre, so
			// an id that is not found returns that object's constructor values, not the defaults
			// set in the id-less branch.
			WDObjet vWD_stLigneAction = new WDInstanceDynamique(GWDCSTR_ActionParametre.class);
			vWD_stLigneAction.setValeur(new GWDCSTR_ActionParametre());
			// Any id above zero is read from tbl_action; zero or less builds the defaults, and the
			// no-argument overload passes 0.
			if (vWD_npIdAction.opSup(0)) {

			    // Récupération de l'action à partir de son identifiant
                if (WDAPIHF.hLitRecherchePremier (WDAPIHF.getFichierSansCasseNiAccent ("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent ("id_action"), vWD_npIdAction).getBoolean()) {

                    // Récupération des informations
                    GWDCSTR_ActionParametre tmpRef1 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    // Each field is copied from the matching column of the positioned tbl_action
                    // buffer. bsaisiematerielmanuel and bsaisielotmanuel feed SCAN_MATERIEL_MANUEL
                    // and SCAN_LOT_MANUEL, and fWD_bSauvegarderAction writes them back to the same
                    // columns, so a load followed by a save keeps them.
                    tmpRef1.mWD_ID_ACTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_action"));
                    GWDCSTR_ActionParametre tmpRef2 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef2.mWD_ID_ACTION_ERREUR.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_action_erreur"));
                    GWDCSTR_ActionParametre tmpRef3 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef3.mWD_ID_CHAUFFEUR.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_chauffeur"));
                    GWDCSTR_ActionParametre tmpRef4 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef4.mWD_DATE_ACTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("date_action"));
                    GWDCSTR_ActionParametre tmpRef5 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef5.mWD_DATE_VALIDATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("date_validation"));
                    GWDCSTR_ActionParametre tmpRef6 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef6.mWD_ID_ETAT_LIGNE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_etat_ligne"));
                    GWDCSTR_ActionParametre tmpRef7 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef7.mWD_ID_LIGNE_BL.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_ligne_bl"));
                    GWDCSTR_ActionParametre tmpRef8 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef8.mWD_ID_LIGNE_ONDEMAND.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_ligne_ondemand"));
                    GWDCSTR_ActionParametre tmpRef9 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef9.mWD_ID_LOT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_lot"));
                    GWDCSTR_ActionParametre tmpRef10 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef10.mWD_ID_MATERIEL.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_materiel"));
                    GWDCSTR_ActionParametre tmpRef11 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef11.mWD_ID_ORIGINE_CREATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_origine_creation"));
                    GWDCSTR_ActionParametre tmpRef12 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef12.mWD_ID_SITE_CLIENT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_site_client"));
                    GWDCSTR_ActionParametre tmpRef13 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef13.mWD_ID_STATUT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_statut"));
                    GWDCSTR_ActionParametre tmpRef14 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef14.mWD_ID_TYPE_ACTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_type_action"));
                    GWDCSTR_ActionParametre tmpRef15 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef15.mWD_ID_UTILISATEUR_CREATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_utilisateur_creation"));
                    GWDCSTR_ActionParametre tmpRef16 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef16.mWD_ID_UTILISATEUR_VALIDATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_utilisateur_validation"));
                    GWDCSTR_ActionParametre tmpRef17 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef17.mWD_Indexpat.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("indexpat"));
                    GWDCSTR_ActionParametre tmpRef18 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef18.mWD_Description.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("description"));
                    GWDCSTR_ActionParametre tmpRef19 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef19.mWD_NUM_LOT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("num_lot"));
                    GWDCSTR_ActionParametre tmpRef20 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef20.mWD_NUM_SERIE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("num_serie"));
                    GWDCSTR_ActionParametre tmpRef21 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef21.mWD_CODE_PATIENT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("code_patient"));
                    GWDCSTR_ActionParametre tmpRef22 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef22.mWD_ID_MAINTENANCE_CODE_DEFAUT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_maintenance_code_defaut"));
                    GWDCSTR_ActionParametre tmpRef23 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef23.mWD_ID_MAINTENANCE_TYPE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_maintenance_type"));
                    GWDCSTR_ActionParametre tmpRef24 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef24.mWD_NIVEAU_CUVE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("niveau_cuve"));
                    GWDCSTR_ActionParametre tmpRef25 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef25.mWD_CODE_TOURNEE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("code_tournee"));
                    GWDCSTR_ActionParametre tmpRef26 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef26.mWD_ID_TOURNEE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_tournee"));
                    GWDCSTR_ActionParametre tmpRef27 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef27.mWD_ID_INTERVENTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_intervention"));
		    GWDCSTR_ActionParametre tmpRef28 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
		    tmpRef28.mWD_SCAN_MATERIEL_MANUEL.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("bsaisiematerielmanuel"));
		    GWDCSTR_ActionParametre tmpRef29 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
		    tmpRef29.mWD_SCAN_LOT_MANUEL.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("bsaisielotmanuel"));
                } else {
                    // Aucune ligne trouvée : lancement d'une erreur
                    GWDCcl_Error.fWD_error(new WDChaineU("Erreur de chargement de l'action"));
                    // A missing row raises an error and is logged; the returned structure then
                    // holds only its constructor values.
                    GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de chargement de l'action\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
                }
			} else {
			// Création d'une nouvelle action vide
            GWDCSTR_ActionParametre tmpRef30 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            // ID_ACTION 0 is what fWD_bSauvegarderAction reads as a creation, and ID_CHAUFFEUR -1
            // matches the driver value that fWD_bAjouterActionLigneBl sets.
            tmpRef30.mWD_ID_ACTION.setValeur(0);
            GWDCSTR_ActionParametre tmpRef32 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef32.mWD_ID_ACTION_ERREUR.setValeur(0);
            GWDCSTR_ActionParametre tmpRef34 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef34.mWD_ID_CHAUFFEUR.setValeur(-1);
            GWDCSTR_ActionParametre tmpRef36 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            // The action date and validation date each take the system date-time from a separate
            // call.
            tmpRef36.mWD_DATE_ACTION.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());
            GWDCSTR_ActionParametre tmpRef38 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef38.mWD_DATE_VALIDATION.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());
            GWDCSTR_ActionParametre tmpRef40 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            // The default state code EAAL, origin code MA and status code SAAT are resolved to ids
            // through the parameter table at each call.
            tmpRef40.mWD_ID_ETAT_LIGNE.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAL")));
            GWDCSTR_ActionParametre tmpRef42 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef42.mWD_ID_LIGNE_BL.setValeur(0);
            GWDCSTR_ActionParametre tmpRef44 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef44.mWD_ID_LIGNE_ONDEMAND.setValeur(0);
            GWDCSTR_ActionParametre tmpRef46 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef46.mWD_ID_LOT.setValeur(0);
            GWDCSTR_ActionParametre tmpRef48 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef48.mWD_ID_MATERIEL.setValeur(0);
            GWDCSTR_ActionParametre tmpRef50 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef50.mWD_ID_ORIGINE_CREATION.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), new WDChaineU("MA")));
            GWDCSTR_ActionParametre tmpRef52 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef52.mWD_ID_SITE_CLIENT.setValeur(0);
            GWDCSTR_ActionParametre tmpRef54 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef54.mWD_ID_STATUT.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
            GWDCSTR_ActionParametre tmpRef56 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef56.mWD_ID_TYPE_ACTION.setValeur(0);
            GWDCSTR_ActionParametre tmpRef58 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef58.mWD_ID_UTILISATEUR_CREATION.setValeur(0);
            GWDCSTR_ActionParametre tmpRef60 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef60.mWD_ID_UTILISATEUR_VALIDATION.setValeur(0);
            GWDCSTR_ActionParametre tmpRef62 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef62.mWD_Indexpat.setValeur(0);
            GWDCSTR_ActionParametre tmpRef64 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef64.mWD_Description.setValeur(0);
            GWDCSTR_ActionParametre tmpRef66 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef66.mWD_NUM_LOT.setValeur(0);
            GWDCSTR_ActionParametre tmpRef68 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef68.mWD_NUM_SERIE.setValeur(0);
            GWDCSTR_ActionParametre tmpRef70 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            // CODE_PATIENT, ID_TOURNEE and ID_INTERVENTION start as NULL rather than 0, and the
            // save copies them to their columns unchanged.
            tmpRef70.mWD_CODE_PATIENT.setValeur(WDObjet.NULL);
            GWDCSTR_ActionParametre tmpRef72 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef72.mWD_ID_MAINTENANCE_CODE_DEFAUT.setValeur(0);
            GWDCSTR_ActionParametre tmpRef74 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef74.mWD_ID_MAINTENANCE_TYPE.setValeur(0);
            GWDCSTR_ActionParametre tmpRef76 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef76.mWD_NIVEAU_CUVE.setValeur(0);
            GWDCSTR_ActionParametre tmpRef78 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef78.mWD_CODE_TOURNEE.setValeur("");
            GWDCSTR_ActionParametre tmpRef80 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef80.mWD_ID_TOURNEE.setValeur(WDObjet.NULL);
            GWDCSTR_ActionParametre tmpRef82 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef82.mWD_ID_INTERVENTION.setValeur(WDObjet.NULL);
		GWDCSTR_ActionParametre tmpRef83 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
		// Both manual-entry flags start false.
		tmpRef83.mWD_SCAN_MATERIEL_MANUEL.setValeur(false);
		GWDCSTR_ActionParametre tmpRef84 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
		tmpRef84.mWD_SCAN_LOT_MANUEL.setValeur(false);
    }
	return vWD_stLigneAction;
		} finally {
			finExecMethodeClasse();
		}
	}

	public static WDObjet fWD_stChargerAction() {
		// An id of 0 selects the default branch.
		return (fWD_stChargerAction(new WDEntier(0)));
	}

	
	

	/**
	 * Sauvegarde (création ou modification) d'une action dans tbl_action.
	 * Paramètre 1 : Ligne contenant les informations relatives à l'action
	 * Paramètre 2 [Optionnel] : Permet d'effectuer ou pas la mise à jour des actions plus récentes
	 *   et de l'état des actions du matériel après l'enregistrement
	 * Paramètre 3 [Optionnel] : Booléen permettant d'effectuer ou non l'enregistrement au sein d'une transaction.
	 *   Mettre à faux lorsque l'on est déjà dans une transaction.
	 */
	public static WDObjet fWD_bSauvegarderAction(WDObjet vWD_stLigneAction, WDObjet vWD_bpAvecActualisation, WDObjet vWD_bpAvecTransaction) {
		initExecMethodeStatiqueClasse("bSauvegarderAction", "cl_Action");
		try {
			// Local flags: lbResultat is the overall outcome, lbModification selects hModifie or
			// hAjoute, lbEnregistrer can cancel the write after the similarity check, and
			// lbActualiserActionsPlusRecentes allows refreshing later actions only when the date
			// check passed.
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lbModification = new WDBooleen();
			WDObjet vWD_lbEnregistrer = new WDBooleen();
			WDObjet vWD_ldDateBorneInf = new WDDate();
			WDObjet vWD_ldDateBorneSup = new WDDate();
			WDObjet vWD_lbActualiserActionsPlusRecentes = new WDBooleen();
			WDObjet vWD_lsMessageErreur = new WDChaineU();
			WDObjet vWD_lnIdAncienneAction = new WDEntier();
			WDObjet vWD_lbBlIdentique = new WDBooleen();
			WDObjet vWD_lbLotIdentique = new WDBooleen();
			WDObjet vWD_lsNumBL = new WDChaineU();
			// The action structure is checked against GWDCSTR_ActionParametre as parameter 1, and
			// the two flags are parameters 2 and 3. avecActualisation may be overwritten further
			// down depending on the action type.
			WDObjet ligneAction = WDParametre.traiterParametreClasse(vWD_stLigneAction, 1, false, GWDCSTR_ActionParametre.class, 36);
			WDObjet avecActualisation = WDParametre.traiterParametre(vWD_bpAvecActualisation, 2, false, 1);
			WDObjet avecTransaction = WDParametre.traiterParametre(vWD_bpAvecTransaction, 3, false, 1);
		 
			vWD_lbResultat.setValeur(true);
			vWD_lbEnregistrer.setValeur(true);
			// Empties the shared message, so after the call it holds only this save's similarity
			// notice, if there is one.
			mWD_zsErreur.setValeur("");
			try {
				if (avecTransaction.getBoolean()) {
					// A transaction is opened only on request; if starting it fails, the whole
					// save is skipped with an error and false.
					vWD_lbResultat.setValeur(GWDCcl_BDTransaction.fWD_bTransactionDemarrer());
				}
				if (vWD_lbResultat.getBoolean()) {
					//Si ID action > 0 alors il s'agit d'une modification d'action
					if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION.opSup(0)) {
						vWD_lbModification.setValeur(true);
						vWD_lbResultat.setValeur(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION));
						if (vWD_lbResultat.getBoolean() & WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_utilisateur_creation").opSup(0)) {
							ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_CREATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_utilisateur_creation"));
						}
						if (!vWD_lbResultat.getBoolean()) {
							// A missing stored row raises a critical error and ends the save with
							// false.
							GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur: l'action n'a pas été trouvée"), WDAPIHF.hErreurInfo(1089));
							vWD_lbResultat.setValeur(false);
						}
					}
					else {
						vWD_lbModification.setValeur(false);
						// For a creation, the buffer is cleared so columns not assigned below keep
						// their default value in the new row.
						vWD_lbResultat.setValeur(WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")));
						
						//Pour une entrée ou une sortie, recherche d'une action similaire déjà saisie
						if ((ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN"))) | ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO"))))) {
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidmateriel").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL);
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidtypeactionvoulue").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION);
							//Recherche sur -2/+2 jours par rapport à la date de l'action
							vWD_ldDateBorneInf.setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
							// The search window runs from two days before to two days after the
							// action date: an action on day D gives bounds D-2 and D+2, compared
							// on the date part only.
							vWD_ldDateBorneInf.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(2));
							vWD_ldDateBorneSup.setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
							vWD_ldDateBorneSup.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(2));
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("dpdateborneinf").setValeur(vWD_ldDateBorneInf);
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("dpdatebornesup").setValeur(vWD_ldDateBorneSup);
							
							if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie")).getBoolean()) {
								// The number of similar rows decides: 0 continues normally, 1
								// compares lot and delivery-note numbers, and 2 or more cancels
								// the write.
								switch (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie")).getInt()) {
								case 0:
									//Aucune action correspondante, on continue la sauvegarde de l'action
									break;
								case 1:
									//Une action similaire existe : comparaison du num de lot et du num de BL
									vWD_lbLotIdentique.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_lot").opEgal(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT));
									
									WDAPIHF.getFichierSansCasseNiAccent("qsel_num_bl_selon_id_ligne").getRubriqueSansCasseNiAccent("pnidligne").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_BL);
									if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_num_bl_selon_id_ligne")).getBoolean()) {
										vWD_lbBlIdentique.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_bl").opEgal(WDAPIHF.getFichierSansCasseNiAccent("qsel_num_bl_selon_id_ligne").getRubriqueSansCasseNiAccent("num_bl")));
										vWD_lsNumBL.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_num_bl_selon_id_ligne").getRubriqueSansCasseNiAccent("num_bl"));
										WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_num_bl_selon_id_ligne"));
									} else {
										GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de recherche du numéro de BL"), WDAPIHF.hErreurInfo(1089));
									}
									
									// Three of the four outcomes (both numbers differ, only the
									// lot differs, only the delivery note differs) build a message
									// and keep the write planned; the user confirmation below can
									// still cancel it.
									if (!vWD_lbBlIdentique.getBoolean() & !vWD_lbLotIdentique.getBoolean()) {
										vWD_lsMessageErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Action similaire existante pour %5 avec n° de lot différents (nouveau : %1 - ancien : %2) et n° de BL différents (nouveau : %3  - ancien : %4)"), new String[]{ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.getString(), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_lot").getString(), vWD_lsNumBL.getString(), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_bl").getString(), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.getString()}));
										vWD_lbEnregistrer.setValeur(true);
									}
									else 
										if (vWD_lbBlIdentique.getBoolean() & !vWD_lbLotIdentique.getBoolean()) {
											vWD_lsMessageErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Action similaire existante pour %3 avec n° de lot différents (nouveau : %1 - ancien : %2)"), new String[]{ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.getString(), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_lot").getString(), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.getString()}));
											vWD_lbEnregistrer.setValeur(true);
										}
										else
											if (!vWD_lbBlIdentique.getBoolean() & vWD_lbLotIdentique.getBoolean()) {
												vWD_lsMessageErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Action similaire existante pour %3 avec n° de BL différents (nouveau : %1 - ancien :  %2)"), new String[]{vWD_lsNumBL.getString(), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_bl").getString(), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.getString()}));
												vWD_lbEnregistrer.setValeur(true);
											}
											else 
												if (vWD_lbBlIdentique.getBoolean() & vWD_lbLotIdentique.getBoolean()) {
													//Cette action a déjà été saisie : mise à jour de l'ancienne action, la nouvelle n'est pas enregistrée
													if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("id_action")).getBoolean()) {
														WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_origine_creation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION);
														WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(2);
														if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
															GWDCcl_Error.fWD_criticalError(new WDChaineU("Impossible de mettre à jour l'origine de création de l'action"), WDAPIHF.hErreurInfo(1089));
														}
													} else {
														GWDCcl_Error.fWD_criticalError(new WDChaineU("Ancienne action introuvable lors de la mise à jour de l'origine de la création"), WDAPIHF.hErreurInfo(1089));
													}
													vWD_lsMessageErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Action similaire existante pour le matériel %1"), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE));
													vWD_lbEnregistrer.setValeur(false);
												}
							
									// The old action's id is kept; after a successful
									// actualisation it is handed to
									// GWDCcl_Action_Etat.fWD_bTraiteActionEnAlerte with code ESDO.
									vWD_lnIdAncienneAction.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("id_action"));
									
									if (vWD_lsMessageErreur.opDiff("")) {
										// The window bounds D-2 and D+2 are appended as text to
										// the message, and the result is stored in the shared slot
										// for fWD_bAjouterActionLigneBl.
										vWD_lsMessageErreur.setValeur(vWD_lsMessageErreur.opPlus(WDAPIChaine.chaineConstruit(new WDChaineU(" pour la période du %1 au %2."), new String[]{WDAPIDate.dateVersChaine(vWD_ldDateBorneInf).getString(), WDAPIDate.dateVersChaine(vWD_ldDateBorneSup).getString()})));
										mWD_zsErreur.setValeur(vWD_lsMessageErreur);
									}
									// Outside service mode, and only while the write is still
									// planned, the user confirms in a yes/no dialog whose answer
									// becomes lbEnregistrer. In service mode no dialog appears and
									// the write goes ahead. The non-short-circuit & evaluates
									// enModeService in every case.
									if (!WDAPIVM.enModeService().getBoolean() & vWD_lbEnregistrer.getBoolean()) {
										vWD_lbEnregistrer.setValeur(WDAPIDialogue.ouiNon(vWD_lsMessageErreur.opPlus("\r\n").opPlus("Êtes-vous sûr de vouloir l'enregistrer malgré tout?").getString()));
									}
									break;
								default:
									//Plusieurs actions similaires : l'action n'est pas enregistrée
									vWD_lbEnregistrer.setValeur(false);
								}
							}
							else {
								GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de lancement de la recherche d'ancienne action d'entrée sortie de bouteille déjà présente en base"), WDAPIHF.hErreurInfo(1089));
							}
							
							// The query is released after every outcome of the similarity search.
							WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie"));
						}
					}
					if (vWD_lbEnregistrer.getBoolean()) {
						// A client site of zero or less is refused. Otherwise the site must exist
						// in tbl_xparam_site_client, and that buffer then supplies id_client for
						// the equipment search.
						if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.opInfEgal(0)) {
							GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur: le site client est obligatoire"));
							vWD_lbResultat.setValeur(false);
						} 
						else {
							vWD_lbResultat.setValeur(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_xparam_site_client"), WDAPIHF.getRubriqueSansCasseNiAccent("id_site_client"), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT));
							if (!vWD_lbResultat.getBoolean()) {
								GWDCcl_Log.fWD_gbLog(new WDChaineU("Le site client n'a pas été trouvé dans la base."));
							}
						}
						if (vWD_lbResultat.getBoolean()) {
							//Recherche du matériel par numéro de série chez le client du site
							if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("num_serieid_client"), new WDSerie(new WDObjet[]{ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE, WDAPIHF.getFichierSansCasseNiAccent("tbl_xparam_site_client").getRubriqueSansCasseNiAccent("id_client")})).getBoolean()) {
								vWD_lbResultat.setValeur(fWD_bNouvelleActionPossiblePourMateriel(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL, ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION, ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION, avecTransaction));
								if (!vWD_lbResultat.getBoolean()) {
									vWD_lbActualiserActionsPlusRecentes.setValeur(false);
									vWD_lbResultat.setValeur(true);
								}
								else {
									vWD_lbActualiserActionsPlusRecentes.setValeur(true);
								}
							}
							else 
							{
								// Equipment unknown for this client: the action is stored with
								// id_materiel 0.
								ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.setValeur(0);
								vWD_lbResultat.setValeur(true);
							}
							if (vWD_lbResultat.getBoolean()) {
								// Copies the structure into the tbl_action buffer, which holds the
								// stored row for an update or the cleared buffer for a creation.
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_chauffeur").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_CHAUFFEUR);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_ligne_ondemand").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_ONDEMAND);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION_ERREUR);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_validation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_VALIDATION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("description").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Description);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_lot").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_serie").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_ligne_bl").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_BL);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_lot").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_origine_creation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_site_client").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION);							
											
								//Patient : l'indexpat n'est repris que si le patient existe
								if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Indexpat.opDiff(0)) {
									// When the patients file has no such index, the failure is
									// logged and indexpat is stored as 0; code_patient is copied
									// in every branch.
									if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("patients"), WDAPIHF.getRubriqueSansCasseNiAccent("indexpat"), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Indexpat).getBoolean()) {
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_CODE_PATIENT);
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Indexpat);
									}
									else {
										GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec de recherche du patient et de son caractère actif ou non"));
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_CODE_PATIENT);
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").setValeur(0);
									}
								}
								else {
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_CODE_PATIENT);
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").setValeur(0);
								}
								
								// Status and line state depend on the type. Code IN forces status
								// SAVA and state EAVA and turns actualisation off. MA or MS force
								// status SAAT and state EAVA and turn actualisation on, overriding
								// the caller's flag. Any other type keeps the structure's status.
								if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN")))) {
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAVA")));
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAVA")));
									avecActualisation.setValeur(false);
								}
								else if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MA"))) | ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MS")))) {
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAVA")));
									avecActualisation.setValeur(true);
								}
								else {
									 WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_STATUT);
									 //Sans patient, l'état de ligne est forcé
									 if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").opDiff(0)) {
										 // For other types, the structure's state is used only
										 // when a non-zero patient index was just stored; for
										 // example, a type LI action with indexpat 0 gets the EAAN
										 // id.
										 WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ETAT_LIGNE);
									 }
									 else {
										 WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAN")));
									 }
								}
								// The remaining fields are copied unchanged, including the NULL
								// tour and intervention values of a default structure.
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_utilisateur_creation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_CREATION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_utilisateur_validation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_VALIDATION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("niveau_cuve").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NIVEAU_CUVE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_maintenance_type").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MAINTENANCE_TYPE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_maintenance_code_defaut").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MAINTENANCE_CODE_DEFAUT);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_tournee").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_CODE_TOURNEE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_tournee").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TOURNEE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_intervention").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_INTERVENTION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("bsaisielotmanuel").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_SCAN_LOT_MANUEL);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("bsaisiematerielmanuel").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_SCAN_MATERIEL_MANUEL);
								// Updates call hModifie on the row read at the start and creations
								// call hAjoute; after a successful add, the generated id_action is
								// copied back into the structure.
								if (vWD_lbModification.getBoolean()) {
									if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
										vWD_lbResultat.setValeur(false);
										GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de modification de l'action"), WDAPIHF.hErreurInfo(1089));
									}
								}
								else if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
									vWD_lbResultat.setValeur(false);
									GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de création de l'action"), WDAPIHF.hErreurInfo(1089));
								}
								else {
									ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action"));
								}
					 		}
					 		
							//Avec actualisation : mise à jour des actions plus récentes et de l'état des actions du matériel
							if (avecActualisation.getBoolean()) {
								// Later validated actions are refreshed only when the write
								// succeeded and the date check passed. The equipment state
								// automaton then runs while the result is still true, and a
								// remembered similar action is handled last.
								if (vWD_lbResultat.getBoolean() & vWD_lbActualiserActionsPlusRecentes.getBoolean()) {
									vWD_lbResultat.setValeur(fWD_bMiseaJourActionValidee(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL, ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION));
								}
								if (vWD_lbResultat.getBoolean()) {
									vWD_lbResultat.setValeur(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL, WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")));
									
									if (vWD_lnIdAncienneAction.opSup(0))
									{
										//Traiter l'action déjà présente et similaire
										vWD_lbResultat.setValeur(GWDCcl_Action_Etat.fWD_bTraiteActionEnAlerte(vWD_lnIdAncienneAction, new WDChaineU("ESDO")));
									}
								}
							}
						}
					}
					else {
						// Reached when the similarity check cancelled the write; only a toast is
						// shown and the result is left unchanged.
						GWDCPPRD_Technical_Tools.fWD_toastDisplay(new WDChaineU("Une action identique a été trouvée.\r\nLa nouvelle action n'a pas été enregistrée."));
					}
					// When this method opened the transaction, it commits on success and rolls
					// back on failure. A failed commit or rollback is reported, and turns the
					// result false, only when GWDCcl_BDTransaction.pWD_nNbTransactionEncours reads
					// 0 afterwards.
					if (avecTransaction.getBoolean()) {
						if (vWD_lbResultat.getBoolean()) {
							if (!GWDCcl_BDTransaction.fWD_bTransactionValider().getBoolean() && GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0)) {
								GWDCcl_Error.fWD_error(new WDChaineU("La  transaction de l'application n'a pas été validée, veuillez contacter l'administrateur"), WDAPIHF.hErreurInfo(1089));
								vWD_lbResultat.setValeur(false);
							}
						}
						else {
							if (!GWDCcl_BDTransaction.fWD_bTransactionAnnuler().getBoolean() && GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0)) {
								GWDCcl_Error.fWD_error(new WDChaineU("La  transaction de l'application n'a pas été annulée, veuillez contacter l'administrateur"), WDAPIHF.hErreurInfo(1089));
								vWD_lbResultat.setValeur(false);
							}
						}
					}
				} else {
					GWDCcl_Error.fWD_error(new WDChaineU("La création d'une transaction a échoué, une transaction est déjà en cours"), WDAPIHF.hErreurInfo(1089));
					vWD_lbResultat.setValeur(false);
				}
			} catch (WDException caughtException) {
				// Any WDException thrown inside ends the save with false, shows the exception
				// details, and calls fWD_bTransactionLibererPourException. The finally resets the
				// runtime's exception state so it does not carry over into later calls.
				vWD_lbResultat.setValeur(false);
				GWDCcl_Error.fWD_error(new WDChaineU("Exception déclenchée lors de la sauvegarde d'actions"), WDAPIVM.exceptionInfo(19));
				GWDCcl_BDTransaction.fWD_bTransactionLibererPourException();
			} finally {
				WDException.reset();
			}
			return vWD_lbResultat;
		} finally {
			finExecMethodeClasse();
		}
	}



	/**
	 * Equivaut à :<BR>
	 * Sauvegarder l'action (vWD_stLigneAction,Vrai,Vrai)<br>
	 */
	public static WDObjet fWD_bSauvegarderAction(WDObjet vWD_stLigneAction) {
		// Actualisation and an own transaction are both on.
		return fWD_bSauvegarderAction(vWD_stLigneAction, new WDBooleen(
				true), new WDBooleen(true));
	}

	/**
	 * Equivaut au code suivant :<BR>
	 * Sauvegarder l'action (vWD_stLigneAction,vWD_bpAvecActualisation,Vrai)<br>
	 */
	public static WDObjet fWD_bSauvegarderAction(WDObjet vWD_stLigneAction,
			WDObjet vWD_bpAvecActualisation) {
		// Runs in its own transaction.
		return fWD_bSauvegarderAction(vWD_stLigneAction,
				vWD_bpAvecActualisation, new WDBooleen(true));
	}

	/**
	 * Met à jour l'action et le lot en cours du matériel, puis crée ou
	 * modifie l'association Lot - Matériel de l'action.
	 */
	public static WDObjet fWD_bMiseAJourMaterielLotEnCours(
			WDObjet vWD_npIdMateriel, WDObjet vWD_npIdAction, WDObjet vWD_spNumLot) {
		// Points the equipment at its current action and, when a known lot number is given, at its
		// current lot, then links lot and equipment in tbl_lot_materiel. Returns false when the
		// equipment is missing or a write fails.
		initExecMethodeStatiqueClasse("bMiseAJourMaterielLotEnCours", "cl_Action");
		WDObjet vWD_lbResultat = null;
		try {
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_npIdLot = new WDEntier();

			WDObjet npidMateriel = WDParametre.traiterParametre(
					vWD_npIdMateriel, 1, false, 8);
			WDObjet npidAction = WDParametre.traiterParametre(vWD_npIdAction,
					2, false, 8);
			WDObjet spNumLot = WDParametre.traiterParametre(vWD_spNumLot,
					3, false, 16);

			vWD_lbResultat.setValeur(true);
			vWD_npIdLot.setValeur(0);

			// The equipment row must exist. id_action_en_cours is set in its buffer and saved by
			// the single hModifie below, together with the optional lot.
			if (WDAPIHF.hLitRecherchePremier(
					WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"),
					WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), npidMateriel)
					.getBoolean()) {
				// Nous faisons la recherche par ID_MATERIEL et on fait la mise à jour de l'action et le lot en cours dans tbl_materiel.
				WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")
						.getRubriqueSansCasseNiAccent("id_action_en_cours")
						.setValeur(npidAction);

				// Savoir s'il existe le numéro de lot dans tbl_lot
				if (spNumLot.opDiff("") && WDAPIHF.hLitRecherchePremier(
						WDAPIHF.getFichierSansCasseNiAccent("tbl_lot"),
						WDAPIHF.getRubriqueSansCasseNiAccent("num_lot"), spNumLot)
						.getBoolean()) {
					// The && short-circuit skips the tbl_lot search for an empty lot number. A
					// number not found in tbl_lot leaves the lot id at 0, which later skips the
					// association.
					vWD_npIdLot.setValeur(WDAPIHF
							.getFichierSansCasseNiAccent("tbl_lot")
							.getRubriqueSansCasseNiAccent("id_lot"));
					WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")
							.getRubriqueSansCasseNiAccent("id_lot_en_cours")
							.setValeur(vWD_npIdLot);
				}

				// Enregistrement des modifications du matériel
				if (!WDAPIHF.hModifie(
						WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")).getBoolean()) {
					// Erreur de mise à jour
					GWDCcl_Error.fWD_error(new WDChaineU(
							"Echec de mise a jour de l'action et du lot du matériel"),
							WDAPIHF.hErreurInfo(1089));
					vWD_lbResultat.setValeur(false);
				}
			} else {
				// Erreur de recherche ID_MATERIEL
				GWDCcl_Error.fWD_error(new WDChaineU("Erreur de recherche d'id de matériel"),
						WDAPIHF.hErreurInfo(1089));
				vWD_lbResultat.setValeur(false);
			}

			// Association LOT - Matériel
			if (vWD_lbResultat.getBoolean() && vWD_npIdLot.opSup(0)) {
				// There is one association row per action: when a tbl_lot_materiel row already has
				// this id_action, it is updated with the lot, equipment and current time;
				// otherwise a new row is built.
				if (WDAPIHF.hLitRecherchePremier(
						WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"),
						WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), npidAction)
						.getBoolean()) {
					GWDCcl_Log
							.fWD_gbLog(new WDChaineU(
									"L'association Lot - Matériel existait déja en base de données"));
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_lot")
							.setValeur(vWD_npIdLot);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("date_affectation")
							.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_materiel")
							.setValeur(npidMateriel);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_action").setValeur(npidAction);

					if (WDAPIHF.hModifie(
							WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"))
							.getBoolean()) {
						vWD_lbResultat.setValeur(true);
					} else {
						vWD_lbResultat.setValeur(false);
						GWDCcl_Error.fWD_error(
								new WDChaineU(
										"Erreur de mise a jour de ligne dans la table lot materiel"),
								WDAPIHF.hErreurInfo(1089));
					}
				} else {
					// The buffer is cleared before a new association row is filled, so no value
					// from an earlier read is added with it.
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"));
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_lot")
							.setValeur(vWD_npIdLot);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("date_affectation")
							.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_materiel")
							.setValeur(npidMateriel);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_action").setValeur(npidAction);

					if (WDAPIHF.hAjoute(
							WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"))
							.getBoolean()) {
						vWD_lbResultat.setValeur(true);
					} else {
						vWD_lbResultat.setValeur(false);
						GWDCcl_Error.fWD_error(
								new WDChaineU(
										"Erreur d'ajout de ligne dans la table lot materiel"),
								WDAPIHF.hErreurInfo(1089));
					}
				}
			}
		} finally {
			finExecMethodeClasse();
		}
		return (vWD_lbResultat);
	}

	/**
	 * Equivaut au code suivant :<BR>
	 * bMiseAJourMaterielLotEnCours (vWD_npIdMateriel,vWD_npIdAction,"")<br>
	 */
	public static WDObjet fWD_bMiseAJourMaterielLotEnCours(
			WDObjet vWD_npIdMateriel, WDObjet vWD_npIdAction) {
		// Without a lot number, only the current action is updated and no association is written.
		return fWD_bMiseAJourMaterielLotEnCours(vWD_npIdMateriel,
				vWD_npIdAction, new WDChaineU(""));
	}

	/**
	 * Valide une ligne d'action dans une transaction et met à jour le
	 * matériel selon son conteneur et le type de l'action.
	 */
	public static WDObjet fWD_bValiderLigneAction(WDObjet vWD_npIdAction) {
		// Validates one action inside its own transaction. An update query sets state EAVA, status
		// SAVA, the current user and the current time as validation date. The equipment state is
		// then recomputed, and the equipment's current action and lot are updated according to its
		// container and the action type. The transaction is committed when the final result is
		// true and rolled back otherwise.
		initExecMethodeStatiqueClasse("bValiderLigneAction", "cl_Action");
		WDObjet vWD_lbResultat = null;
		try {
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_npTypeAction = new WDEntier();
			WDObjet vWD_spNumLot = new WDChaineU();
			WDObjet vWD_npIdMateriel = new WDEntier();
			WDObjet vWD_lbContinuer = new WDBooleen();

			WDObjet npidAction = WDParametre.traiterParametre(vWD_npIdAction,
					1, false, 8);

			vWD_lbResultat.setValeur(true);
			vWD_npTypeAction.setValeur(0);
			vWD_spNumLot.setValeur("");
			vWD_npIdMateriel.setValeur(0);
			// This method always starts its own transaction, whereas fWD_bSauvegarderAction may
			// join the caller's; when starting fails, the error is reported and the rollback
			// branch runs.
			vWD_lbContinuer.setValeur(GWDCcl_BDTransaction.fWD_bTransactionDemarrer());

			if (vWD_lbContinuer.getBoolean()) {
				// An id of zero or less skips all work, returns false and rolls back.
				if (npidAction.opSup(0)) {
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("npetat_ligne")
							.setValeur(GWDCcl_BDTableParametres_OxyTrace
									.fWD_nGetIdParCode(new WDChaineU(
											"TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU(
											"EAVA")));
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("npstatut_ligne").setValeur(
									GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
											new WDChaineU("TBL_ZPARAM_STATUT"),
											new WDChaineU("SAVA")));
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("npidaction")
							.setValeur(npidAction);
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("nputilisateur")
							.setValeur(GWDCPmodOxyTrace.vWD_gnIdUtilisateur); // Récupérer depuis OXYTRACE
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("npdatevalidation")
							.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());

					if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent(
							"qupd_valider_ligne_action")).getBoolean()) {
						vWD_lbResultat.setValeur(true);
					} else {
						vWD_lbResultat.setValeur(false);
						WDAPIDialogue
								.erreur("Erreur de mise a jour de ligne d'action");
						GWDCcl_Log.fWD_gbLog(
								new WDChaineU("Erreur de mise a jour de ligne d'action\r\n")
										.opPlus(WDAPIHF.hErreurInfo(1089)));
					}

					// The update query is released whatever its outcome.
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent(
							"qupd_valider_ligne_action"));

					if (WDAPIHF.hLitRecherchePremier(
							WDAPIHF.getFichierSansCasseNiAccent("tbl_action"),
							WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), npidAction)
							.getBoolean()) {
						// Lecture de la ligne de l'action
						vWD_npTypeAction.setValeur(WDAPIHF
								.getFichierSansCasseNiAccent("tbl_action")
								.getRubriqueSansCasseNiAccent("id_type_action"));
						// Type, lot number and equipment id are taken from the row as read after
						// the update query wrote the validation.
						vWD_spNumLot.setValeur(WDAPIHF
								.getFichierSansCasseNiAccent("tbl_action")
								.getRubriqueSansCasseNiAccent("num_lot"));
						vWD_npIdMateriel
								.setValeur(WDAPIHF
										.getFichierSansCasseNiAccent("tbl_action")
										.getRubriqueSansCasseNiAccent("id_materiel"));
						// State is recomputed for the action's equipment before the container
						// rules run; a false result skips those rules.
						vWD_lbResultat.setValeur(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(WDAPIHF
								.getFichierSansCasseNiAccent("tbl_action")
								.getRubriqueSansCasseNiAccent("id_materiel"),
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action")
										.getRubriqueSansCasseNiAccent("id_action")));

						if (vWD_lbResultat.getBoolean()) {
							// Mise à jour du matériel selon son conteneur et le type d'action
							WDObjet sConteneur = GWDCcl_Materiel.fWD_sGetConteneurSelonIdMateriel(WDAPIHF
									.getFichierSansCasseNiAccent("tbl_action")
									.getRubriqueSansCasseNiAccent("id_materiel"));
							// Container "BO": types FR and EN pass the lot number, so the current
							// lot and the association are updated; other types update only the
							// current action.
							if (sConteneur.opEgal("BO")) {
								if (!vWD_npTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
										new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR")))
										&& !vWD_npTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
												new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN")))) {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction));
								} else {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction, vWD_spNumLot));
								}
							} else if (!sConteneur.opEgal("CU") && !sConteneur.opEgal("PO")
									&& !sConteneur.opEgal("TK")) {
								if (sConteneur.opEgal("AU")) {
									WDObjet nTypeActionAutre = vWD_npTypeAction;
									if (nTypeActionAutre.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
											new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR")))) {
										vWD_lbResultat
												.setValeur(fWD_bMiseAJourMaterielLotEnCours(
														vWD_npIdMateriel, npidAction, vWD_spNumLot));
									} else {
										vWD_lbResultat
												.setValeur(fWD_bMiseAJourMaterielLotEnCours(
														vWD_npIdMateriel, npidAction));
									}
								} else {
									vWD_lbResultat.setValeur(false);
								}
							} else {
								// Containers CU, PO and TK: FR passes the lot, LI also creates a
								// delivery observance row, and RE completes the row of the
								// previous delivery. For example, container "TK" with type LI
								// updates the current action and then calls
								// fWD_bCreerLigneObservanceLivraison; a failed observance step
								// turns the result false and rolls back.
								WDObjet nTypeActionConteneur = vWD_npTypeAction;
								if (nTypeActionConteneur.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
										new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR")))) {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction, vWD_spNumLot));
								} else if (nTypeActionConteneur.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
										new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI")))) {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction));
									if (!(fWD_bCreerLigneObservanceLivraison(npidAction,
											vWD_npIdMateriel).getBoolean())) {
										GWDCcl_Error.fWD_error(
												new WDChaineU(
														"La ligne d'observance de livraison n'a pas pu être crée"),
												WDAPIHF.hErreurInfo(1089));
										vWD_lbResultat.setValeur(false);
									}
								} else if (nTypeActionConteneur.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
										new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE")))) {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction));
									if (!(fWD_bCreerLigneObservanceReprise(npidAction,
											vWD_npIdMateriel).getBoolean())) {
										GWDCcl_Error.fWD_error(
												new WDChaineU(
														"La ligne d'observance de reprise n'a pas pu être crée"),
												WDAPIHF.hErreurInfo(1089));
										vWD_lbResultat.setValeur(false);
									}
								} else {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction));
								}
							}
						}
					} else {
						WDAPIDialogue.erreur("Erreur de recherche de l'action");
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche de l'action\r\n")
								.opPlus(WDAPIHF.hErreurInfo(1089)));
					}
				} else {
					vWD_lbResultat.setValeur(false);
				}
			} else {
				// Echec de création de la transaction
				GWDCcl_Error.fWD_error(new WDChaineU(
						"La création d'une transaction a échoué, une transaction est déjà en cours"),
						WDAPIHF.hErreurInfo(1089));
				vWD_lbResultat.setValeur(false);
			}

			// Valider ou annuler la transaction
			if (vWD_lbResultat.getBoolean()) {
				// A failed commit is reported, and turns the result false, only when no
				// transaction is counted afterwards. A failed rollback is reported without
				// changing the result, which is already false.
				if (!GWDCcl_BDTransaction.fWD_bTransactionValider().getBoolean()
						&& GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0)) {
					GWDCcl_Error.fWD_error(new WDChaineU("La transaction  de l'application n'a été pas validée, veuillez contacter l'administrateur"),
							WDAPIHF.hErreurInfo(1089));
					vWD_lbResultat.setValeur(false);
				}
			} else {
				if (!GWDCcl_BDTransaction.fWD_bTransactionAnnuler().getBoolean()
						&& GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0)) {
					GWDCcl_Error.fWD_error(new WDChaineU(
							"La transaction de l'application n'a été pas annulée, veuillez contacter l'administrateur"),
							WDAPIHF.hErreurInfo(1089));
				}
			}
		} finally {
			finExecMethodeClasse();
		}
		return (vWD_lbResultat);
	}

	/**
	 * Refreshes the validated actions of one equipment item dated after a given date. Each one has
	 * its observance and lot-equipment rows undone and its status set back to SAAT. The
	 * equipment's current action then becomes the latest validated action up to that date, or 0.
	 * An equipment id of zero or less returns true at once.
	 */
	public static WDObjet fWD_bMiseaJourActionValidee(WDObjet vWD_npIdMateriel, WDObjet vWD_dtDateAction) {
		initExecMethodeStatiqueClasse("bMiseaJourActionValidee", "cl_Action");
		WDObjet vWD_lbResultat;
		try {
		
		vWD_lbResultat = new WDBooleen();
		WDObjet vWD_lnIdActionMax = new WDEntier();

		final WDObjet IDMATERIEL = WDParametre.traiterParametre( vWD_npIdMateriel, 1 /*vWD_npIdMateriel*/,false /*pRetournableEnReference*/,8);
		final WDObjet DATEACTION = WDParametre.traiterParametre( vWD_dtDateAction, 2 /*vWD_dtDateAction*/,false /*pRetournableEnReference*/,26);

		vWD_lnIdActionMax.setValeur(0);
		if (IDMATERIEL.opSup(0)) {
			WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("npidmateriel").setValeur(IDMATERIEL);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("dtdateaction").setValeur(DATEACTION);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("npidstatutvalide").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA")));
			// qsel_maxactionvalidee is bound with the SAVA status id. When it yields no row, the
			// id stays 0, which later clears the equipment's current action.
			if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_maxactionvalidee")).getBoolean()) {
					if (WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_maxactionvalidee")).getBoolean()) {
						vWD_lnIdActionMax.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("id_action"));
					} else {
					vWD_lnIdActionMax.setValeur(0);
				}
				vWD_lbResultat.setValeur(true);
			} else {
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de recherche de la dernière réelle action validée"),WDAPIHF.hErreurInfo(1089));
				vWD_lbResultat.setValeur(false);
			}
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_maxactionvalidee"));
			if (vWD_lbResultat.getBoolean()) {
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("npidmateriel").setValeur(IDMATERIEL);
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("dtdateaction").setValeur(DATEACTION);
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("npidstatutvalidee").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA")));
				// qsel_actionsvalideespostaction is bound with the SAVA status id and the id of
				// type IN, in addition to client, equipment and date.
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("npidtypeactioninventaire").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("IN")));
				if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionsvalideespostaction")).getBoolean()) {
					IWDParcours parcours = null;
					try {
						parcours = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionsvalideespostaction"), null, true);
						while( parcours.testParcours())
						{
							// Each later action is read into tbl_action and its observance row is
							// undone. It is then read again so the buffer is on this row before
							// its type is checked and the row is modified.
							if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("id_action")).getBoolean()) {
								GWDCcl_Action.fWD_bMAJLigneObservance(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("id_action"));
								// For types FR and EN, the action's lot-equipment link is removed
								// as well; the non-short-circuit | evaluates both type
								// comparisons.
								if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("id_action")).getBoolean() && (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("FR"))) | WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("EN"))))) {
									GWDCcl_Action.fWD_bMAJLigneLotMateriel(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("id_action"));
								}
								// The status goes back to SAAT. A failed hModifie is logged and
								// turns the result false, but the loop continues with the next
								// action.
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAAT")));
								if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
									GWDCcl_Log.fWD_gbLog(new WDChaineU("Le statut de l\'action n\'a pas pu être modifié"));
									vWD_lbResultat.setValeur(false);
								}
							} else {
								GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de recherche de l\'action dont le statut doit changer"),WDAPIHF.hErreurInfo(1089));
								vWD_lbResultat.setValeur(false);
							}
						}
					}
					finally
					{
						if( parcours != null )
						{
							parcours.finParcours();
						}
					}
				} else {
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de récuperation des actions validées plus récentes"),WDAPIHF.hErreurInfo(1089));
					vWD_lbResultat.setValeur(false);
				}
				WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionsvalideespostaction"));
			}
			// After the refresh, the equipment's id_action_en_cours is set to the latest validated
			// id, or to 0 when none was found. A missing equipment row is logged, and turns the
			// result false only in the first case.
			if (vWD_lbResultat.getBoolean()) {
				if (vWD_lnIdActionMax.opSup(0)) {
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), IDMATERIEL).getBoolean()) {
						WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_action_en_cours").setValeur(vWD_lnIdActionMax);
						if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")).getBoolean()) {
							GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de mise à jour du  materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
							vWD_lbResultat.setValeur(false);
						}
					} else {
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche du materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
						vWD_lbResultat.setValeur(false);
					}
				} else {
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), IDMATERIEL).getBoolean()) {
						WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_action_en_cours").setValeur(0);
						if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")).getBoolean()) {
							GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de mise à jour du  materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
							vWD_lbResultat.setValeur(false);
						}
					} else {
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche du materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					}
				}
			}
		} else {
			vWD_lbResultat.setValeur(true);
		}
		}
		finally {
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}
	
	/**
	 * Reads the minimum action date from an application setting whose name depends on the client.
	 * An id above zero gives "DateMinimum_" followed by the id (client 42 gives "DateMinimum_42");
	 * otherwise the name is "DateMinimum".
	 */
	public static WDObjet fWD_dGetDateMinimum(WDObjet vWD_nIdClient) {
		initExecMethodeStatiqueClasse("dGetDateMinimum","cl_Action");
		WDObjet vWD_spDateMinimum;
		try {
		final String DATEVIDE = "";
		
		vWD_spDateMinimum = new WDDate();
		WDObjet vWD_lsNomConstanteDateMini = new WDChaineU();

		final WDObjet IDCLIENT = WDParametre.traiterParametre( vWD_nIdClient, 1 /*vWD_nIdClient*/,false /*pRetournableEnReference*/,8);

		vWD_spDateMinimum.setValeur(DATEVIDE);
		// The setting name is suffixed with the client id when one is given
		if (IDCLIENT.opSup(0)) {
			vWD_lsNomConstanteDateMini.setValeur (new WDChaineU("DateMinimum_").opPlus(IDCLIENT));
		} else {
			vWD_lsNomConstanteDateMini.setValeur ("DateMinimum");
		}
		// The setting's text returned by GWDCcl_Application.fWD_gsGetSetting is assigned to the
		// date value that the method returns.
		vWD_spDateMinimum.setValeur(GWDCcl_Application.fWD_gsGetSetting(vWD_lsNomConstanteDateMini));
		}
		finally {
			finExecMethodeClasse();
		}
		return vWD_spDateMinimum;
	}
	public static WDObjet fWD_dGetDateMinimum() {
		return fWD_dGetDateMinimum(new WDEntier(0));
	}
	/**
	 * Stores the minimum date under the same naming rule as fWD_dGetDateMinimum, so a value
	 * written for a client is read back for that same client. The settings object is reached and
	 * called by method name at run time, and the method returns the store call's result.
	 */
	public static WDObjet fWD_bSetDateMinimum(WDObjet vWD_dpDateMinimum, WDObjet vWD_nIdClient) {
		initExecMethodeStatiqueClasse("bSetDateMinimum", "cl_Action");
		WDObjet vWD_lbOk;
		try {
			vWD_lbOk = new WDBooleen();
			WDObjet vWD_lsNomConstanteDateMini = new WDChaineU();
			
			final WDObjet DATEMINIMUM = WDParametre.traiterParametre( vWD_dpDateMinimum, 1 /*vWD_dpDateMinimum*/,false /*pRetournableEnReference*/,24);
			final WDObjet IDCLIENT = WDParametre.traiterParametre( vWD_nIdClient, 2 /*vWD_nIdClient*/,false /*pRetournableEnReference*/,8);
			
			vWD_lsNomConstanteDateMini.setValeur (IDCLIENT.opSup(0) ? new WDChaineU("DateMinimum_").opPlus(IDCLIENT) : new WDChaineU("DateMinimum"));
			vWD_lbOk.setValeur(GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_poGetAppSettings", null).invoquerMethode("fWD_bStoreSetting", vWD_lsNomConstanteDateMini, DATEMINIMUM));
			
		}
		finally {
			finExecMethodeClasse();
		}
		return vWD_lbOk;
	}
	
	/**
	 * Adds a delivery row to tbl_livraison_reprise_observance for a delivery action. Pickup fields
	 * are emptied or zeroed, and the delivery date, client, equipment, serial number and patient
	 * come from the action. The gas capacity of the equipment's type gives niveau_cuve_livraison
	 * as the action's niveau_cuve times contenance_gaz; for example, 0.5 times 20 gives 10.
	 */
	public static WDObjet fWD_bCreerLigneObservanceLivraison(WDObjet vWD_nIdAction, WDObjet vWD_nIdMateriel, WDObjet vWD_npIdClient, WDObjet vWD_bpAvecMessage) {
		initExecMethodeStatiqueClasse("bCreerLigneObservanceLivraison", "cl_Action");
		WDObjet vWD_lbContinuer;
		try {
		
		vWD_lbContinuer = new WDBooleen();
		WDObjet vWD_lsMessage = new WDChaineU();
		
		final WDObjet IDACTION = WDParametre.traiterParametre( vWD_nIdAction, 1 /*vWD_nIdAction*/,false /*pRetournableEnReference*/,8);
		final WDObjet IDMATERIEL = WDParametre.traiterParametre( vWD_nIdMateriel, 2 /*vWD_nIdMateriel*/,false /*pRetournableEnReference*/,8);
		final WDObjet IDCLIENT = WDParametre.traiterParametre( vWD_npIdClient, 3 /*vWD_npIdClient*/,false /*pRetournableEnReference*/,8);
		// AVECMESSAGE selects the reporting: true raises each failure with fWD_error, false only
		// logs it with the data layer's details.
		final WDObjet AVECMESSAGE = WDParametre.traiterParametre( vWD_bpAvecMessage, 4 /*vWD_bpAvecMessage*/,false /*pRetournableEnReference*/,1);
		
		vWD_lbContinuer.setValeur(true);
		// The action row must exist, because its buffer supplies the delivery date, serial number,
		// patient code and tank level.
		if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), IDACTION).getBoolean()) {
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("date_reprise").setValeur("");
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_action_reprise").setValeur(0);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("niveau_cuve_reprise").setValeur(0);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_action_livraison").setValeur(IDACTION);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("date_livraison").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_client").setValeur(IDCLIENT);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_materiel").setValeur(IDMATERIEL);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("num_serie").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_serie"));
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("code_patient").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient"));
			// The equipment and then its type row must both be found before capacity and level can
			// be set; a miss on either stops the add.
			if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), IDMATERIEL).getBoolean()) {
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_type_materiel"), WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_type_materiel")).getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("contenance_gaz").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_materiel").getRubriqueSansCasseNiAccent("contenance_gaz"));
					WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("niveau_cuve_livraison").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("niveau_cuve").opMult(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_materiel").getRubriqueSansCasseNiAccent("contenance_gaz")));
				} else {
					
					vWD_lbContinuer.setValeur(false);
					vWD_lsMessage.setValeur("Erreur dans la recherche du type materiel");
					if (AVECMESSAGE.getBoolean()) {
						GWDCcl_Error.fWD_error(vWD_lsMessage,WDAPIHF.hErreurInfo(1089));
					} else {
						GWDCcl_Log.fWD_gbLog(vWD_lsMessage.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					}
				}
			} else {
				
				vWD_lbContinuer.setValeur(false);
				vWD_lsMessage.setValeur("Erreur dans la recherche du materiel");
				if (AVECMESSAGE.getBoolean()) {
					GWDCcl_Error.fWD_error(vWD_lsMessage,WDAPIHF.hErreurInfo(1089));
				} else {
					GWDCcl_Log.fWD_gbLog(vWD_lsMessage.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
			// hAjoute runs only when every lookup succeeded; the && short-circuit keeps the add
			// from being tried after a failure.
			if (vWD_lbContinuer.getBoolean() && !WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance")).getBoolean()) {
				
				vWD_lbContinuer.setValeur(false);
				vWD_lsMessage.setValeur("L\'ajout de la ligne d\'observance n\'a pas abouti");
				if (AVECMESSAGE.getBoolean()) {
					GWDCcl_Error.fWD_error(vWD_lsMessage,WDAPIHF.hErreurInfo(1089));
				} else {
					GWDCcl_Log.fWD_gbLog(vWD_lsMessage.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
		} else {
			vWD_lbContinuer.setValeur(false);
			vWD_lsMessage.setValeur("Action inconnue");
			if (AVECMESSAGE.getBoolean()) {
				GWDCcl_Error.fWD_error(vWD_lsMessage,WDAPIHF.hErreurInfo(1089));
			} else {
				GWDCcl_Log.fWD_gbLog(vWD_lsMessage.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
		}
		}
		finally {
			finExecMethodeClasse();
		}
		return vWD_lbContinuer;
	}
	


    public static WDObjet fWD_bCreerLigneObservanceLivraison(WDObjet vWD_nIdAction, WDObjet vWD_nIdMateriel) {
        // The client defaults to the global client id, and failures are raised as errors.
        return fWD_bCreerLigneObservanceLivraison((WDObjet) vWD_nIdAction, (WDObjet) vWD_nIdMateriel, (WDObjet) GWDCPmodOxyTrace.vWD_gnIdClient, (WDObjet) new WDBooleen(true));
    }

    public static WDObjet fWD_bCreerLigneObservanceLivraison(WDObjet vWD_nIdAction, WDObjet vWD_nIdMateriel, WDObjet vWD_npIdClient) {
        return fWD_bCreerLigneObservanceLivraison((WDObjet) vWD_nIdAction, (WDObjet) vWD_nIdMateriel, (WDObjet) vWD_npIdClient, (WDObjet) new WDBooleen(true));
    }

    /**
     * Completes the observance row of a previous delivery with a pickup action. It takes the
     * action that qsel_derniereaction_selon_materiel returns for the pickup's date and equipment,
     * leaving out the pickup itself and types IN, MA and MS. It then writes the pickup id, date
     * and tank level into the row whose delivery action is that one.
     */
    public static WDObjet fWD_bCreerLigneObservanceReprise(WDObjet vWD_nIdAction, WDObjet vWD_nIdMAteriel) {
        WDObjet vWD_lbContinuer;
        initExecMethodeStatiqueClasse("bCreerLigneObservanceReprise", "cl_Action");

        try {
            vWD_lbContinuer = new WDBooleen();
            WDObjet vWD_lnIdDerniereAction = new WDEntier();

            WDObjet vWD_sIdTypeActionNonVoulue = new WDChaineU();

            WDObjet idAction = WDParametre.traiterParametre(vWD_nIdAction, 1, false, 0x8);
            WDObjet idMateriel = WDParametre.traiterParametre(vWD_nIdMAteriel, 2, false, 0x8);
            vWD_lbContinuer.setValeur(true);

            vWD_lnIdDerniereAction.setValeur(0);

            // récupération de la date de l'action de reprise
            if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), idAction).getBoolean()) {
                // passe la date de l'action à sélectionner à la requête
                WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("dndateactionselection").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
            } else {
                // An unknown pickup action stops every later step and returns false.
                vWD_lbContinuer.setValeur(false);
            }

            // récupération de l'action précédente en se basant sur la date de l'action (en excluant l'action elle-même)
            if (vWD_lbContinuer.getBoolean()) {
                WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(idMateriel);
                WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(idAction);
                // The excluded types are the ids of codes IN, MA and MS joined with ";"; for
                // example, ids 4, 6 and 7 give "4;6;7".
                vWD_sIdTypeActionNonVoulue.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("IN")).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("MA"))).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("MS"))));
                WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pslisteidtypeactionnonvoulue").setValeur(vWD_sIdTypeActionNonVoulue);

                if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean()) {
                    // id_action is read from the query's buffer right after execution and kept as
                    // the previous action.
                    vWD_lnIdDerniereAction.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
                } else {
                    vWD_lbContinuer.setValeur(false);
                }
            }

            //cancel declaration
            WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));

            // mise à jour de la ligne d'observance de la livraison précédente
            if (vWD_lbContinuer.getBoolean() == true) {
                // si l'action a été créée à l'inventaire initial, alors il n'y a pas de ligne d'observance de livraison à mettre à jour
                if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_origine_creation").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), (WDObjet) new WDChaineU("IN")))) {
                    // The tbl_action buffer is still on the pickup action here. When its origin is
                    // the one for code IN, there is no delivery row to complete, and the method
                    // returns true.
                    vWD_lbContinuer.setValeur(true);
                } else {
                    // The observance row is found through the previous action as its delivery
                    // action; a miss returns false with an error.
                    if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_livraison"), vWD_lnIdDerniereAction).getBoolean()) {
                        WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_action_reprise").setValeur(idAction);
                        if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), idMateriel).getBoolean()) {
                            // The pickup level is the action's niveau_cuve times the
                            // contenance_gaz already stored on the observance row; for example,
                            // 0.25 times 20 gives 5. A failed hModifie is reported but leaves the
                            // result true.
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("niveau_cuve_reprise").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("niveau_cuve").opMult(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("contenance_gaz")));
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("date_reprise").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
                            if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance")).getBoolean()) {
                                GWDCcl_Error.fWD_error(new WDChaineU("L'ajout de la ligne d'observance n'a pas abouti"),
                                        WDAPIHF.hErreurInfo(0x441));
                            }
                        } else {
                            vWD_lbContinuer.setValeur(false);
                            GWDCcl_Error.fWD_error(new WDChaineU("Materiel inconnu"),
                                    WDAPIHF.hErreurInfo(0x441));
                        }
                    } else {
                        vWD_lbContinuer.setValeur(false);
                        GWDCcl_Error.fWD_error(new WDChaineU("L'action de livraison du materiel existe mais n'a pas été renseigné dans le tableau d'observance"),
                                WDAPIHF.hErreurInfo(0x441));
                    }
                }
            }
        } finally {
            finExecMethodeClasse();
        }
        return vWD_lbContinuer;
    }

    /**
     * Undoes one action's effect on observance. For type LI, the row whose delivery is this action
     * is deleted; for type RE, the pickup fields of the row that points to it are cleared; other
     * types leave observance untouched. A failed delete or update turns the result false, while an
     * action that cannot be read is reported and the result stays true.
     */
    public static WDObjet fWD_bMAJLigneObservance(WDObjet vWD_nIdAction) {
        WDObjet vWD_lbResultat;
        initExecMethodeStatiqueClasse("bMAJLigneObservance", "cl_Action");

        try {
            vWD_lbResultat = new WDBooleen();

            WDObjet idAction = WDParametre.traiterParametre(vWD_nIdAction, 1, false, 0x8);
            vWD_lbResultat.setValeur(true);

            if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), idAction).getBoolean()) {
                WDObjet idTypeAction = WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action");
                if (idTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("LI")))) {
                    // The && short-circuit deletes only when a row was found, so the absence of a
                    // row counts as success.
                    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_livraison"), idAction).getBoolean() && !WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance")).getBoolean()) {
                        GWDCcl_Error.fWD_error(new WDChaineU("La ligne d'observance n'a pas pu être supprimée"),
                                WDAPIHF.hErreurInfo(0x441));
                        vWD_lbResultat.setValeur(false);
                    }
                } else {
                    if (idTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("RE")))) {
                        if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_reprise"), idAction).getBoolean()) {
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("date_reprise").setValeur("");
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_action_reprise").setValeur(0);
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("niveau_cuve_reprise").setValeur(0);
                            if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance")).getBoolean()) {
                                GWDCcl_Error.fWD_error(new WDChaineU("La ligne d'observance n'a pas pu être modifiée"),
                                        WDAPIHF.hErreurInfo(0x441));
                                vWD_lbResultat.setValeur(false);
                            }
                        }
                    }
                }
            } else {
                GWDCcl_Error.fWD_error(new WDChaineU("L'action n'a pas été récupérée pour la gestion de l'observance"));
            }
        } finally {
            finExecMethodeClasse();
        }
        return vWD_lbResultat;
    }

    public static WDObjet fWD_bMAJLigneObservance() {
        return fWD_bMAJLigneObservance((WDObjet) new WDEntier(0));
    }

    /**
     * Removes the tbl_lot_materiel row whose id_action is this action. A failed delete is reported
     * with fWD_error and a missing row with a critical error; the returned flag is set true and
     * never changed.
     */
    public static WDObjet fWD_bMAJLigneLotMateriel(WDObjet vWD_nIdAction) {
        WDObjet vWD_lbResultat;
        initExecMethodeStatiqueClasse("bMAJLigneLotMateriel", "cl_Action");

        try {
            vWD_lbResultat = new WDBooleen();

            WDObjet idAction = WDParametre.traiterParametre(vWD_nIdAction, 1, false, 0x8);
            vWD_lbResultat.setValeur(true);

            WDAPIHF.getFichierSansCasseNiAccent("qsel_lotmaterielselonaction").getRubriqueSansCasseNiAccent("npidaction").setValeur(idAction);
            if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), idAction).getBoolean()) {
                if (!WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")).getBoolean()) {
                    GWDCcl_Error.fWD_error(new WDChaineU("Suppression impossible de l'association Lot-Matériel"),
                            WDAPIHF.hErreurInfo(0x441));
                }
            } else {
                GWDCcl_Error.fWD_criticalError(new WDChaineU("Aucune Association Lot Materiel associée a cette action"),
                        WDAPIHF.hErreurInfo(0x441));
            }
        } finally {
            finExecMethodeClasse();
        }
        return vWD_lbResultat;
    }

    public static WDObjet fWD_bMAJLigneLotMateriel() {
        return fWD_bMAJLigneLotMateriel((WDObjet) new WDEntier(0));
    }

    /**
     * Decides whether an action date is acceptable for an equipment item. The result is true when
     * there is no equipment, the date is after the client's minimum date, there is no validated
     * last action, the last validated action is earlier than the date, there is no first action,
     * or the first action is earlier than the date. A first action on or after the date gives
     * false, as does any failed query, with the message raised or logged according to
     * afficheMessage.
     */
    public static WDObjet fWD_bNouvelleActionPossiblePourMateriel(WDObjet vWD_npIdMateriel, WDObjet vWD_dpDateAction, WDObjet vWD_npIdAction, WDObjet vWD_bpAfficheMessage) {
        WDObjet vWD_lbResultat;
        initExecMethodeStatiqueClasse("bNouvelleActionPossiblePourMateriel", "cl_Action");

        try {
            vWD_lbResultat = new WDBooleen();

            WDObjet vWD_ldDateMinimum = new WDDateHeure();

            WDObjet idMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 0x8);
            WDObjet dateAction = WDParametre.traiterParametre(vWD_dpDateAction, 2, false, 0x1a);
            WDObjet idAction = WDParametre.traiterParametre(vWD_npIdAction, 3, false, 0x8);
            WDObjet afficheMessage = WDParametre.traiterParametre(vWD_bpAfficheMessage, 4, false, 0x1);

            vWD_lbResultat.setValeur(false);

            // si le materiel est renseigné, vérification des dates
            if (idMateriel.opSup(0)) {

                //récupération de la date minimum pour effectuer une action
                vWD_ldDateMinimum.setValeur(fWD_dGetDateMinimum(GWDCPmodOxyTrace.vWD_gnIdClient));
                // The minimum date is taken for the current client, and its time part is
                // overwritten before the strict comparison with the action date.
                vWD_ldDateMinimum.setPartieHeure((WDObjet) new WDChaineU(""));

                // Si la date de l'action est superieure à la date minimale alors renvoi vrai
                if (dateAction.opSup(vWD_ldDateMinimum)) {
                    vWD_lbResultat.setValeur(true);
                } else {
                    // Recherche de la dernière action sur le materiel
                    // mise en place des parametres de la requete
                    WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(idMateriel);
                    // When the action being checked already has an id, that id is passed as the
                    // action to leave out; otherwise the parameter is NULL.
                    if (idAction.opSup(0)) {
                        //action saisie ignorée
                        WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(idAction);
                    } else {
                        WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(WDObjet.NULL);
                    }
                    // Only actions with the SAVA status id are considered when looking for the
                    // last action.
                    WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidstatut").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_STATUT"), (WDObjet) new WDChaineU("SAVA")));
                    //execution requete
                    if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean()) {
                        if (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).opSup(0)) {
                            // A last validated action strictly before the action date allows it;
                            // otherwise the equipment's first action for the current client
                            // decides. For example, with minimum date M, an action at M-10 and a
                            // last validated action at M+5, the first action is checked, and a
                            // first action at M-20 allows the date.
                            if (WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("date_action").opInf(dateAction)) {
                                //il n'existe pas d'action ultérieure sur ce matériel
                                vWD_lbResultat.setValeur(true);
                            } else {
                                //récupération de la première action sur le matériel
                                // mise en place des paramètres
                                WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
                                WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(idMateriel);

                                // The same exclusion rule applies as in the last-action search.
                                if (idAction.opSup(0)) {
                                    //action saisie ignorée
                                    WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(idAction);
                                } else {
                                    WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(WDObjet.NULL);
                                }
                                //execution
                                if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_premiereaction_selon_materiel")).getBoolean()) {
                                    if (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_premiereaction_selon_materiel")).opSup(0)) {
                                        //comparaison de la date de la première action avec la date de l'action
                                        if (WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("date_action").opInf(dateAction)) {
                                            vWD_lbResultat.setValeur(true);
                                        } else {

                                            vWD_lbResultat.setValeur(false);
                                            if (afficheMessage.getBoolean()) {
                                                GWDCcl_Error.fWD_error(new WDChaineU("La date de l'action est inferieure à la date d'initialisation du programme ainsi que la date de la première action associée au materiel"));
                                            } else {
                                                GWDCcl_Log.fWD_gbLog(new WDChaineU("La date de l'action est inférieure à la date d'initialisation du programme ainsi que la date de la première action associée au matériel"));
                                            }
                                        }
                                    } else {
                                        //il n'existe pas de premiere action sur ce matériel
                                        vWD_lbResultat.setValeur(true);
                                    }
                                } else {
                                    vWD_lbResultat.setValeur(false);
                                    if (afficheMessage.getBoolean()) {
                                        GWDCcl_Error.fWD_error(new WDChaineU("La recherche de la première action n'a pas abouti"));
                                    } else {
                                        GWDCcl_Log.fWD_gbLog(new WDChaineU("La recherche de la première action n'a pas abouti"));
                                    }
                                }
                            }
                        } else {
                            // il n'existe pas d'action sur le matériel
                            vWD_lbResultat.setValeur(true);
                        }
                    } else {
                        vWD_lbResultat.setValeur(false);
                        if (afficheMessage.getBoolean()) {
                            GWDCcl_Error.fWD_error(new WDChaineU("La recherche de la dernière action n'a pas abouti"));
                        } else {
                            GWDCcl_Log.fWD_gbLog(new WDChaineU("La recherche de la dernière action n'a pas abouti"));
                        }
                    }
                }
            } else {
                // Une action anterieure est possible si le materiel n'est pas renseigné
                vWD_lbResultat.setValeur(true);
            }
        } finally {
            finExecMethodeClasse();
        }
        return vWD_lbResultat;
    }

    /**
     * Failures are raised as errors rather than only logged.
     */
    public static WDObjet fWD_bNouvelleActionPossiblePourMateriel(WDObjet vWD_npIdMateriel, WDObjet vWD_dpDateAction, WDObjet vWD_npIdAction) {
        return fWD_bNouvelleActionPossiblePourMateriel((WDObjet) vWD_npIdMateriel, (WDObjet) vWD_dpDateAction, (WDObjet) vWD_npIdAction, (WDObjet) new WDBooleen(true));
    }


	public static WDObjet fWD_bRecalculEtat(WDObjet vWD_npIdAction, WDObjet vWD_npIdMateriel)
	{
		// Takes the action first and the equipment second, but passes them to the automaton in the
		// opposite order, equipment then action, and returns the automaton's result.
		initExecMethodeStatiqueClasse("bRecalculEtat", "cl_Action");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			
			// Déclaration des paramètres
			vWD_npIdAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
			vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 2, false, 8);
			
			// **************** CODE ****************

			// Recalcule l'état des actions du matériel
			vWD_lbResultat.setValeur(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(vWD_npIdMateriel, vWD_npIdAction));
			return vWD_lbResultat;
			
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	
	
	// Retourne le niveau cuve renseigné lors de la dernière action (non-voulue)
	public static WDObjet fWD_nGetNiveauReprisePrecedente(WDObjet vWD_npIdActionFractionnement) {
		
		// Returns the tank level of the action that qsel_derniereaction_selon_materiel finds for
		// the given action's date and equipment, leaving out the action itself and types EN, FR,
		// IN, LI, MA, MS and SO. Returns 0 when there is not exactly one row, or on any error,
		// which is raised with fWD_error.
		initExecMethodeStatiqueClasse("nGetNiveauReprisePrecedente", "cl_Action");
		try
		{
			WDObjet vWD_npNiveauCuve = new WDEntier();
			
			vWD_npIdActionFractionnement = WDParametre.traiterParametre(vWD_npIdActionFractionnement, 1, false, 8);
			
			vWD_npNiveauCuve.setValeur(0);
			
			if (vWD_npIdActionFractionnement.opSup(0))
			{
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), vWD_npIdActionFractionnement).getBoolean())
				{
					 // Bind des derniers paramètres inconnus avant appel de la requête
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("dndateactionselection").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action"));
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
					// The excluded type ids are joined with ";" in the order EN, FR, IN, LI, MA,
					// MS, SO.
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pslisteidtypeactionnonvoulue").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN")).opPlus(";")
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR"))).opPlus(";")
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN"))).opPlus(";") 
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI"))).opPlus(";") 
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MA"))).opPlus(";")
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MS"))).opPlus(";") 
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO"))));
					 if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean())
					 {
						// Only a result of exactly one row is used; zero rows or several rows
						// leave the level at 0.
						if (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).opEgal(1))
						{
							vWD_npNiveauCuve.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("niveau_cuve"));
						}
					 }	 
					 else
					 {
						 GWDCcl_Error.fWD_error(new WDChaineU("Erreur de recherche de la dernière reprise"), WDAPIHF.hErreurInfo(1089));
					 }
				}
				else
				{
					GWDCcl_Error.fWD_error(new WDChaineU("Action non trouvée en base de données"), WDAPIHF.hErreurInfo(1089));						
				}
			}
			else
			{
				GWDCcl_Error.fWD_error(new WDChaineU("Aucune action en paramètre"));
			}
			
			return vWD_npNiveauCuve;
			
		}
		finally
		{
			finExecMethodeClasse();
		}		
	}	
	
	
	
	//Retourne les actions relatives au BL concernées par la synchro
	public static WDObjet fWD___bActionsSelonBL(WDObjet vWD_npIdBL, WDObjet vWD_tnpIdActions) {
		
		initExecMethodeStatiqueClasse("__bActionsSelonBL", "cl_Action");
		try
		{
			// Runs a fixed SQL text through the connection held by the application object's gzpoDb
			// member, against the alias tbl_action_Alias that fWD___bSupprimerActionsLignesBl
			// declares before calling, and fills tnpIdActions with the selected ids.
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lrsResult = new WDSourceDonnees();
			WDObjet vWD_zcnx = new WDHF_Connexion("zcnx");
			WDObjet vWD_lsRequete = new WDChaineU();
			
			
			vWD_npIdBL = WDParametre.traiterParametre(vWD_npIdBL, 1, false, 8);	
			vWD_tnpIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 2, false, new int[]{0}, 8, null);
				
			((WDSourceDonnees) vWD_lrsResult).setNomSource("lrsResult");
			// The connection object is named "zcnx" and takes its value from the application at
			// each call.
			vWD_zcnx.setValeur(GWDCcl_Application.fWD_goApplication().get("gzpoDb").get("zcnx"));
			
			vWD_lsRequete.setValeur("SELECT " + (char)13 + (char)10 +
									"tbl_action_Alias.ID_ACTION AS ID_ACTION"  + (char)13 + (char)10 +
									"FROM "  + (char)13 + (char)10 +
									"tbl_action_Alias left join TBL_LIGNE_BL on tbl_action_Alias.ID_LIGNE_BL = TBL_LIGNE_BL.ID_LIGNE_BL" + (char)13 + (char)10 +
									"WHERE "  + (char)13 + (char)10 +
									"(tbl_action_Alias.ID_TYPE_ACTION = 1 or tbl_action_Alias.ID_TYPE_ACTION = 2)" + (char)13 + (char)10 +
									"AND\ttbl_action_Alias.DATE_ACTION BETWEEN '20150622000000' AND '20150622235959'" + (char)13 + (char)10 +
									"and tbl_action_Alias.ID_ORIGINE_CREATION = 2" + (char)13 + (char)10 +
									"and TBL_LIGNE_BL.ID_LIGNE_BL is null");
			
			// The output array is emptied before execution, so a failed query leaves it empty.
			WDAPITableau.tableauSupprimeTout(vWD_tnpIdActions);
			// The statement runs through hExecuteRequeteSQL into the data source lrsResult, and
			// each row's ID_ACTION column is appended; success returns true even when no row is
			// returned.
			if (WDAPIHF.hExecuteRequeteSQL(vWD_lrsResult, vWD_zcnx.getString(), 4, vWD_lsRequete.getString()).getBoolean())
			{
			
				IWDParcours pParcours = null;
				try
				{
					pParcours = WDParcoursFichier.pourTout(vWD_lrsResult,null,true);
					while(pParcours.testParcours())
					{
						WDAPITableau.tableauAjoute(vWD_tnpIdActions, vWD_lrsResult.get("ID_ACTION"));
					}
				}
				finally
				{
					if(pParcours!=null)
					{
						pParcours.finParcours();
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
				
			// The data source is released after both outcomes.
			WDAPIHF.hAnnuleDeclaration(vWD_lrsResult);
			
			return vWD_lbResultat;
			
		}
		finally
		{
			finExecMethodeClasse();
		}
		
	}
	
	
	// Supprime toutes les actions liées à la sortie de BL donnée
	public static WDObjet fWD___bSupprimerActionsLignesBl(WDObjet vWD_npIdBl) {
		
		initExecMethodeStatiqueClasse("__bSupprimerActionsLignesBl", "cl_Action");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			
			WDEntier vWD_sIdAction = new WDEntier();
			
			
			// Déclaration des paramètres
			vWD_npIdBl = WDParametre.traiterParametre(vWD_npIdBl, 1, false, 8);
			WDObjet vWD_ltnIdActions = new WDTableauSimple(1,new int[]{0},0,8);
			WDObjet vWD_ltnIdMateriels = new WDTableauSimple(1,new int[]{0},0,8);
			WDObjet vWD_ltaIdActionSelonMateriel = new WDTableauAssociatif(0,new WDChaineU(""),16,0,8);
					
			// The external alias tbl_action_Alias is declared on the application's connection
			// before either helper runs, because both SQL texts read that alias.
			WDAPIHF.hDeclareExterne("tbl_action.fic", new WDChaineU("tbl_action_Alias"), GWDCcl_Application.fWD_goApplication().get("gzpoDb").get("zcnx").getString());
			
			// Follows the same order as fWD_bSupprimerActionsLignesBl: collect action ids, map
			// them to equipment while the rows exist, delete each one through fWD_bSupprimerAction
			// while ignoring its result, then recompute the state of every mapped equipment item.
			vWD_lbResultat.setValeur( fWD___bActionsSelonBL(vWD_npIdBl, vWD_ltnIdActions) );
			
			if( vWD_lbResultat.opSup(0) ) {
				
				vWD_lbResultat.setValeur( fWD___bIdMateriels(vWD_ltnIdActions, vWD_ltnIdMateriels, vWD_ltaIdActionSelonMateriel) );
			}
			
			if(vWD_lbResultat.getBoolean()) {
				
				IWDParcours pParcours = null;
				try {
					pParcours = WDParcoursFactory.pourTout(vWD_ltnIdActions,vWD_sIdAction,null,null,null,0,2);
					while(pParcours.testParcours()) {
						
						fWD_bSupprimerAction(pParcours.getVariableParcours());
					}
				}
				finally {
					if(pParcours!=null) {
						pParcours.finParcours();
					}
				}
				
				// Recalcul de l'état de chaque matériel impacté
				IWDParcours pParcours2 = null;
				try {
					WDObjet vWD_lnIdMateriel = WDParcoursFactory.creerVariableParcours(vWD_ltnIdMateriels);
					pParcours2 = WDParcoursFactory.pourTout(vWD_ltnIdMateriels, vWD_lnIdMateriel,null,null,null,0,2);
					while(pParcours2.testParcours()) {
						
						GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(pParcours2.getVariableParcours(), vWD_ltaIdActionSelonMateriel.get(pParcours2.getVariableParcours()));		
					}
				}
				finally {
					if(pParcours2!=null) {
						pParcours2.finParcours();
					}
				}
				
			}
			
			return vWD_lbResultat;
			
		}
		finally
		{
			finExecMethodeClasse();
		}
		
	}

	
	//Retourne un tableau des actions par matériel
	public static WDObjet fWD___bIdMateriels(WDObjet vWD_tnpIdActions, WDObjet vWD_tnpIdMateriels, WDObjet vWD_tapActionSelonMateriel) {
		
		initExecMethodeStatiqueClasse("__bIdMateriels", "cl_Action");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lrsResult = new WDSourceDonnees();
			WDObjet vWD_zcnx = new WDHF_Connexion("zcnx");
			WDObjet vWD_lsRequete = new WDChaineU();
			
			//Paramètres
			vWD_tnpIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 1, false, new int[]{0}, 8, null);
			vWD_tnpIdMateriels = WDParametre.traiterParametreTableau(vWD_tnpIdMateriels, 2, false, new int[]{0}, 8, null);
			vWD_tapActionSelonMateriel = WDParametre.traiterParametreTableauAssociatif(vWD_tapActionSelonMateriel, 3, false, 8, null);
				
			((WDSourceDonnees) vWD_lrsResult).setNomSource("lrsResult");
			vWD_zcnx.setValeur(GWDCcl_Application.fWD_goApplication().get("gzpoDb").get("zcnx"));
			
			// The SQL selects distinct equipment and action pairs for the given actions. %1 is
			// replaced by the ids joined with ",", as an SQL IN list needs; for example, [12, 15]
			// gives "IN (12,15)".
			vWD_lsRequete.setValeur("SELECT DISTINCT " + (char)13 + (char)10 +
									"tbl_action_Alias.ID_MATERIEL AS ID_MATERIEL," + (char)13 + (char)10 +
									"tbl_action_Alias.ID_ACTION AS ID_ACTION" + (char)13 + (char)10 +
									"FROM " + (char)13 + (char)10 +
									"tbl_action_Alias" + (char)13 + (char)10 +
									"WHERE " + (char)13 + (char)10 +
									"tbl_action_Alias.ID_ACTION IN (%1) ");
			
			// The equipment array is emptied; as in fWD_bIdMateriels, the map is not cleared.
			WDAPITableau.tableauSupprimeTout(vWD_tnpIdMateriels);
			// La liste IN (...) du SQL attend des valeurs séparées par des virgules
			vWD_lsRequete.setValeur(WDAPIChaine.chaineConstruit(vWD_lsRequete, WDAPITableau.tableauVersChaine(vWD_tnpIdActions, ",")));
			
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequeteSQL(vWD_lrsResult, vWD_zcnx.getString(), 4, vWD_lsRequete.getString()));
			if(!vWD_lbResultat.getBoolean()) {
				WDAPIDialogue.erreur("Erreur de recherche des matériels impactés par la modification d'actions.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche des matériels impactés par la modification d'actions.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)) );
				
			} else {
				
				IWDParcours pParcours = null;
				try {
					pParcours = WDParcoursFichier.pourTout(vWD_lrsResult,null,true);
					while(pParcours.testParcours()) {
						
						// Only equipment ids above zero are kept; for a repeated equipment id, the
						// map keeps the action of the last row read.
						if( vWD_lrsResult.get("ID_MATERIEL").opSup(0) ) {
							WDAPITableau.tableauAjoute(vWD_tnpIdMateriels, vWD_lrsResult.get("ID_MATERIEL"));
							
							vWD_tapActionSelonMateriel.get(vWD_lrsResult.get("ID_MATERIEL")).setValeur(vWD_lrsResult.get("id_action"));
						}
					}
				}
				finally {
					if(pParcours!=null) {
						pParcours.finParcours();
					}
				}
				
			}
			
			return vWD_lbResultat;
			
		} 
		finally
		{
			finExecMethodeClasse();
		}
		
	}
	
	
	/*
	* Savoir si une action d'entrée/sortie est déjà saisie
	* 
	* NB : on part du principe qu'une entrée ne peut pas être suivie d'une entrée 
	* dans un intervalle de 4j (et donc une sortie aussi)
	* 
	*/
	public static WDObjet fWD_bActionEntreeSortieACreer(WDObjet vWD_stLigneAction) {
		
		initExecMethodeStatiqueClasse("bActionEntreeSortieACreer", "cl_Action");
		WDObjet vWD_lbResultat;
		try
		{
			// For entry and exit types (codes EN and SO), runs the same similarity query as
			// fWD_bSauvegarderAction, bound with the current client, equipment, type, an origin to
			// leave out, and a window of two days either side of the action date. The returned
			// flag is set by the final hRaz of tbl_action, which also clears that buffer for the
			// next caller.
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lbEnregistrer = new WDBooleen();
			WDObjet vWD_ldDateBorneInf = new WDDate();
			WDObjet vWD_ldDateBorneSup = new WDDate();
			
			
			// Déclaration des paramètres
			vWD_stLigneAction = WDParametre.traiterParametreClasse(vWD_stLigneAction, 1, false, GWDCSTR_ActionParametre.class, 36);
			
			// **************** CODE ****************
			// Par défaut, si pas besoin de proposer d'enregistrer une action d'entrée/sortie, alors je réenregistre quand même l'action
			vWD_lbResultat.setValeur(true);
			vWD_lbEnregistrer.setValeur(true);
			
			// Si action d'entrée ou de sortie
			boolean typeEntreeSortie = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN")));
			 // The non-short-circuit | evaluates both type comparisons; typeEntreeSortie holds
			 // only the EN test.
			 if( (typeEntreeSortie | vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO")))) ) {
				 // REMARQUE : on n'accepte que le client déjà saisi
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidmateriel").setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL);
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidtypeactionvoulue").setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION);
				 // Unlike the save path, this search also binds npidoriginecreationnonvoulue with
				 // the action's own origin.
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidoriginecreationnonvoulue").setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION);
				 vWD_ldDateBorneInf.setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
				 vWD_ldDateBorneInf.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(2)); // ATTENTION : dangereux mais suppose qu'en didn mobile entre et sortie sont à plus de 4 jours max d'entre elles
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("dpdateborneinf").setValeur(vWD_ldDateBorneInf);
				 vWD_ldDateBorneSup.setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
				 vWD_ldDateBorneSup.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(2)); // ATTENTION : dangereux mais suppose qu'en didn mobile entre et sortie sont à plus de 4 jours max d'entre elles
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("dpdatebornesup").setValeur(vWD_ldDateBorneSup);
				 
				 if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie")).getBoolean()) {
					
					// Zero rows sets the flag true and one row changes nothing; either way, the
					// flag is replaced afterwards by the hRaz result.
					WDObjet nb = WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie"));
					
					if(nb.opEgal(0)) {
						
						// Action d'entrée sortie à créer sans problème
						vWD_lbResultat.setValeur(true);
						
					} else if (nb.opEgal(1)) {
						
						// Il existe déjà une action de même nature : rien de plus n'est fait ici
						
					}
							 
					
				} else {
					// A failed search raises a critical error, and the buffer is still reset
					// below.
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de lancement de la recherche d'ancienne action d'entrée sortie de bouteille déjà présente en base"), WDAPIHF.hErreurInfo(1089));
				}
						 
			 }
			
			// On remet la table action en etat
			vWD_lbResultat.setValeur(WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")));
			
		}
		finally
		{
			finExecMethodeClasse();
		}			
		
		return vWD_lbResultat;
	}
	
}
