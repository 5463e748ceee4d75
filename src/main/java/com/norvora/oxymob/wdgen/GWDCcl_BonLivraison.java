/*
 * Deletes BL records, their lines and BL imports from the HF database, and fills id arrays with
 * the BL lines or BLs that match a status code. Before deleting, a query counts the lines that
 * carry the SAVA status id; any match blocks the deletion. Linked actions are then removed through
 * GWDCcl_Action, and the rows are removed through named queries. Single BL and single line
 * deletions run inside a GWDCcl_BDTransaction transaction, which is validated on success and
 * cancelled otherwise. Import deletion gathers BL ids into a "|"-separated string and deletes each
 * one through the single-BL method. Each full method frees its query with hAnnuleDeclaration once
 * it has read the result.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Holds only static helpers plus two empty instance methods, so callers use it without an instance
 * and it keeps no state between calls.
 */
class GWDCcl_BonLivraison extends WDClasse
{
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Defers name lookup entirely to WDClasse.
		return super.getMembreByName(sNomMembre);
	}
	@Override
	protected boolean getMembreByIndex(int nIndice, Membre membre)
	{
		// The offset of zero maps each index one-to-one onto the parent's member indices.
		return super.getMembreByIndex(nIndice+0,membre);
	}
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return super.getProprieteByName(sNomPropriete);
	}
	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		// Same zero offset as the member lookup, so property indices pass through unchanged.
		return super.getProprieteByIndex(nIndice + 0);
	}


	/**Constructeur
	 */
	public GWDCcl_BonLivraison()
	{
		super();
		// The init and end calls must bracket the constructor in this order so the runtime sees a
		// complete construction.
		initExecConstructeurClasse();
		finExecConstructeurClasse();
	}

	@Override
	protected void destructeur()
	{
	}

	/**Fonction globale standard "bSupprimerLignesBl"
	 */
	public static WDObjet fWD_bSupprimerLignesBl(WDObjet vWD_npIdBl)
	{
		// Starts as a fresh WDBooleen so that setValeur has a typed target to write into.
		WDObjet vWD_lbResultat;
		
		// Paired with finExecMethodeClasse in the finally block, so the runtime's method context
		// is closed on every return path and on exceptions.
		initExecMethodeStatiqueClasse("bSupprimerLignesBl", "cl_BonLivraison");
		try
		{
			vWD_lbResultat                  	= new WDBooleen();
			// Description du ou des paramètres
			vWD_npIdBl                      	= WDParametre.traiterParametre(vWD_npIdBl,1,false,8);

			// Optimistic default; each failing branch below overwrites it with false.
			vWD_lbResultat.setValeur(true);
			// Ids of zero or below are rejected straight away with a false result, and nothing is
			// touched.
			if (vWD_npIdBl.opSup(0))
			{
				// Suppression des actions liées aux lignes du bl
				vWD_lbResultat.setValeur(GWDCcl_Action.fWD_bSupprimerActionsLignesBl(vWD_npIdBl));
				// Lines are deleted only after their actions, so a line is never removed while an
				// action still points at it.
				if (vWD_lbResultat.getBoolean())
				{
					// Suppression des lignes du BL
					WDAPIHF.getFichierSansCasseNiAccent("qsup_bl_lignes_selon_idbl").getRubriqueSansCasseNiAccent("pidbl").setValeur(vWD_npIdBl);
					// No transaction is started here, so the line deletion runs inside whatever
					// transaction the caller has open, such as the one in fWD_bSupprimerBl.
					if (! WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsup_bl_lignes_selon_idbl")).getBoolean())
					{
						WDAPIDialogue.erreur("Erreur de suppression de lignes de BL");
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de suppression de lignes de BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
						vWD_lbResultat.setValeur(false);
					}
					
					// Libération de la requête
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsup_bl_lignes_selon_idbl"));
				}
				else
				{
					// Impossible de supprimer les actions liées aux lignes du BL
					WDAPIDialogue.erreur("Erreur de suppression des actions des lignes de BL");
					// The result is already false here, because it holds the value returned by the
					// action deletion.
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de suppression des actions des lignes de BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
			else
			{
				vWD_lbResultat.setValeur(false);
			}
			return (vWD_lbResultat);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**Fonction globale standard "bSupprimerBl"
	 */
	public static WDObjet fWD_bSupprimerBl(WDObjet vWD_npIdBL,WDObjet vWD_bpAvecMessageQuandImpossible,WDObjet vWD_bAutoriseSiImport)
	{
		// Result of the whole deletion: false if the id is invalid, the check fails, a delete
		// fails or the transaction cannot be validated.
		WDObjet vWD_lbResultat;
		
		initExecMethodeStatiqueClasse("bSupprimerBl", "cl_BonLivraison");
		try
		{
			vWD_lbResultat                  	= new WDBooleen();
			WDObjet vWD_lbSupprimer   		 	= new WDBooleen();
			// Description du ou des paramètres
			vWD_npIdBL                      	= WDParametre.traiterParametre(vWD_npIdBL,1,false,8);
			vWD_bpAvecMessageQuandImpossible	= WDParametre.traiterParametre(vWD_bpAvecMessageQuandImpossible,2,false,1);
			vWD_bAutoriseSiImport           	= WDParametre.traiterParametre(vWD_bAutoriseSiImport,3,false,1);

			vWD_lbResultat.setValeur(true) ;
			// This flag is set but never read in the method.
			vWD_lbSupprimer.setValeur(true) ;
			if (vWD_npIdBL.opSup(0))
			{
				try
				{
					// A false start means another user holds a blocking action, and the method
					// gives up without touching data.
					if (GWDCcl_BDTransaction.fWD_bTransactionDemarrer().getBoolean())
					{
						// Contrôle de suppression du BL
						vWD_lbResultat.setValeur(fWD_bSuppressionBLPossible(vWD_npIdBL,vWD_bAutoriseSiImport)) ;
						if (! vWD_lbResultat.getBoolean())
						{
							// Test si un message doit être affiché à cause de l'echec de suppression.
							if (vWD_bpAvecMessageQuandImpossible.getBoolean())
							{
								GWDCcl_Error.fWD_error(new WDChaineU("Le  BL ne peut être supprimé car il est importé ou bien une des ses actions est validée.")
								.opPlus("\r\n").opPlus("\r\n").opPlus("Pour supprimer un BL qui a été importé il faut supprimer son import.")) ;
								// The result is already false here. When no message is wanted, the
								// refusal is silent and the transaction is still cancelled below.
								vWD_lbResultat.setValeur(false) ;
							}
						}
						else
						{
							// Suppression des lignes du BL.
							vWD_lbResultat.setValeur(fWD_bSupprimerLignesBl(vWD_npIdBL)) ;
							if (vWD_lbResultat.getBoolean())
							{
								// Positions tbl_bl on the BL row, because hSupprime deletes
								// whichever record is current.
								if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_bl"),WDAPIHF.getRubriqueSansCasseNiAccent("id_bl"),vWD_npIdBL).getBoolean())
								{
									if (! WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_bl")).getBoolean())
									{
										WDAPIDialogue.erreur(new WDChaineU("Echec de suppression du BL\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
										GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec de suppression du BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
										vWD_lbResultat.setValeur(false) ;
									}
								}
								else
								{
									WDAPIDialogue.erreur(new WDChaineU("Echec de chargement du BL à supprimer\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
									GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec de chargement du BL à supprimer\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
									vWD_lbResultat.setValeur(false) ;
								}
							}
							else
							{
								// Echec de suppression du BL
								WDAPIDialogue.erreur(new WDChaineU("Erreur de suppression de lignes du BL").opPlus(WDAPIHF.hErreurInfo()).getString());
								GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de suppression de lignes du BL").opPlus(WDAPIHF.hErreurInfo(1089)));
								vWD_lbResultat.setValeur(false) ;
							}
						}
						// Validation or cancellation depends only on the accumulated result, so
						// any failed step above undoes the whole deletion.
						if (vWD_lbResultat.getBoolean())
						{
							// Validation de la transaction
							vWD_lbResultat.setValeur(GWDCcl_BDTransaction.fWD_bTransactionValider());
						}
						else
						{
							if (! GWDCcl_BDTransaction.fWD_bTransactionAnnuler().getBoolean())
							{
								// Reports a failed cancellation only when no transaction is still
								// counted as open; with a nested transaction left open, an outer
								// caller can still cancel it.
								if (GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0))
								{
									GWDCcl_Error.fWD_error(new WDChaineU("La  transaction de l'application n'a été pas annulée, Veuillez contacter l'administrateur"),
									WDAPIHF.hErreurInfo(1089));
								}
							}
						}
					}
					else
					{
						GWDCcl_Error.fWD_error(new WDChaineU("Une action bloquante d'un utilisateur est en cours, veuillez renouveler votre action ultérieurement.")
						);
						vWD_lbResultat.setValeur(false) ;
					}
				}
				catch (WDException e)
				{
					// Any WDException raised while the transaction is active lands here; the
					// transaction is released so it is not left open.
					GWDCcl_Error.fWD_criticalError(new WDChaineU("La mise en place d'une transaction a échoué."),
					WDAPIVM.exceptionInfo(19));
					vWD_lbResultat.setValeur(false) ;
					GWDCcl_BDTransaction.fWD_bTransactionLibererPourException();
				}
				finally
				{
					// Clears the runtime's pending exception state, whether or not the catch block
					// ran.
					WDException.reset();
				}
			}
			else
			{
				vWD_lbResultat.setValeur(false);
			}
			return (vWD_lbResultat);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**Fonction globale standard "bSupprimerImportBl"
	 */
	public static WDObjet fWD_bSupprimerImportBl(WDObjet vWD_npIdImportBL)
	{
		// Result returned to the caller; after the deletions it holds the outcome of the last
		// query run, the one that deletes the import.
		WDObjet vWD_lbResultat;
		
		initExecMethodeStatiqueClasse("bSupprimerImportBl", "cl_BonLivraison");
		try
		{
			vWD_lbResultat                  	= new WDBooleen();
			WDObjet vWD_lbSuppressionPossible 	= new WDBooleen();
			// Accumulates the BL ids that may be deleted, each followed by "|"; for example, BLs
			// 12 and 15 give "12|15|".
			WDObjet vWD_sListeId              	= new WDChaineU();
			// Receives each piece of vWD_sListeId during the split loop.
			WDObjet vWD_sId                   	= new WDChaineU();
			// Description du ou des paramètres
			vWD_npIdImportBL                	= WDParametre.traiterParametre(vWD_npIdImportBL,1,false,8);

			vWD_lbResultat.setValeur(true) ;
			vWD_lbSuppressionPossible.setValeur(true) ;
			if (vWD_npIdImportBL.opSup(0))
			{
				// Recherche des BL
				WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_selon_import").getRubriqueSansCasseNiAccent("npidimportbl").setValeur(vWD_npIdImportBL);
				if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_selon_import")).getBoolean())
				{
					IWDParcours parcoursvWD_qsel_bl_selon_import = null;
					try
					{
						// Walks every row returned for this import; the trailing true argument is
						// passed to the runtime as given.
						parcoursvWD_qsel_bl_selon_import = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_selon_import"),null,true);
						while (parcoursvWD_qsel_bl_selon_import.testParcours())
						{
							// Suppression du BL possible ?
							if (fWD_bSuppressionBLPossible(WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_selon_import").getRubriqueSansCasseNiAccent("id_bl"),new WDBooleen(true)).getBoolean())
							{
								// Ajout de l'id BL à la liste
								vWD_sListeId.setValeur(vWD_sListeId.opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_selon_import").getRubriqueSansCasseNiAccent("id_bl").opPlus("|"))) ;
							}
							else
							{
								// A single blocked BL is enough to cancel the whole import
								// deletion. The loop still runs to the end, but nothing gets
								// deleted.
								vWD_lbSuppressionPossible.setValeur(false) ;
							}
						}
					}
					finally
					{
						if (parcoursvWD_qsel_bl_selon_import != null)
						{
							parcoursvWD_qsel_bl_selon_import.finParcours();
						}
					}
				}
				else
				{
					// When the listing query fails, the flag stays true and the list stays empty,
					// so the code still goes on to the result and import queries.
					WDAPIDialogue.erreur("Erreur de requete de listing des bl d'un import de BL");
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de requete de listing des bl d'un import de BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
				// Libération de la requête
				WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_selon_import"));
				
				// Suppression possible ?
				if (! vWD_lbSuppressionPossible.getBoolean())
				{
					WDAPIDialogue.info("Un ou plusieurs BL de l'import possède des lignes d'actions validées, la suppression de l'import n'est pas possible.");
				}
				else
				{
					// Lancement de la suppression.
					IWDParcours parcours = null;
					try
					{
						// Splits the id list on "|". Since the list ends with a separator, an
						// empty piece can come out, and the check in the loop skips it.
						parcours = WDParcoursSousChaine.pourTout(vWD_sId,null,null,vWD_sListeId,"|",2);
						while (parcours.testParcours())
						{
							// Each BL is deleted with the message turned off and imports allowed,
							// and each call runs its own transaction start and validate or cancel.
							if (vWD_sId.opDiff("") && ! fWD_bSupprimerBl(WDAPIChaine.val(parcours.getVariableParcours()),new WDBooleen(false),new WDBooleen(true)).getBoolean())
							{
								vWD_lbResultat.setValeur(false) ;
								// Stops at the first BL that cannot be deleted. The finally blocks
								// still end the split loop and the method context, and the import
								// rows are not touched.
								return (vWD_lbResultat);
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
					// Suppression des résultats d'import
					WDAPIHF.getFichierSansCasseNiAccent("qsup_resultatimport").getRubriqueSansCasseNiAccent("pnidimportbl").setValeur(vWD_npIdImportBL);
					// The result rows of the import are removed before the import row itself.
					vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsup_resultatimport")));
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsup_resultatimport"));
					if (! vWD_lbResultat.getBoolean())
					{
						WDAPIDialogue.erreur("Erreur de suppression des résultats d'imports de BL");
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de suppression des résultats d'imports de BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					}
					// Suppression de l'import
					WDAPIHF.getFichierSansCasseNiAccent("qsup_importbl").getRubriqueSansCasseNiAccent("pnidimportbl").setValeur(vWD_npIdImportBL);
					// This overwrites the result of the previous query, so the method's return
					// value reflects only the import deletion.
					vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsup_importbl")));
					if (! vWD_lbResultat.getBoolean())
					{
						WDAPIDialogue.erreur("Erreur de suppression de l'imports de BL");
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de suppression de l'imports de BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					}
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsup_importbl"));
				}
			}
			else
			{
				vWD_lbResultat.setValeur(false);
			}
			return (vWD_lbResultat);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**Fonction globale standard "bLignesBlSelonStatut"
	 */
	public static WDObjet fWD_bLignesBlSelonStatut(WDObjet vWD_spCodeStatut,WDObjet vWD_tnpIdLignesBl,WDObjet vWD_tnpIdLignesBlStatut,WDObjet vWD_spListeIdBl)
	{
		// True when the query ran; the matching ids come back through the array parameter, not
		// through this value.
		WDObjet vWD_lbResultat;
		
		initExecMethodeStatiqueClasse("bLignesBlSelonStatut", "cl_BonLivraison");
		try
		{
			vWD_lbResultat                  	= new WDBooleen();
			// Description du ou des paramètres
			vWD_spCodeStatut                	= WDParametre.traiterParametre(vWD_spCodeStatut,1,false,16);
			vWD_tnpIdLignesBl               	= WDParametre.traiterParametreTableau(vWD_tnpIdLignesBl,2,false,new int[] { 0, },8,null);
			vWD_tnpIdLignesBlStatut         	= WDParametre.traiterParametreTableau(vWD_tnpIdLignesBlStatut,3,false,new int[] { 0, },8,null);
			vWD_spListeIdBl                 	= WDParametre.traiterParametre(vWD_spListeIdBl,4,false,16);

			// Suppression statut existant
			WDAPITableau.tableauSupprimeTout(vWD_tnpIdLignesBlStatut);
			// An empty status code leaves the pscodestatut parameter unset.
			if (vWD_spCodeStatut.opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_lignesbl_selon_statut").getRubriqueSansCasseNiAccent("pscodestatut").setValeur(vWD_spCodeStatut);
			}
			// Vérification tableau existant
			if (vWD_tnpIdLignesBl.getOccurrence().opSup(0))
			{
				// Alimentation du paramètre de la requête
				WDAPIHF.getFichierSansCasseNiAccent("qsel_lignesbl_selon_statut").getRubriqueSansCasseNiAccent("pslisteidlignebl").setValeur(WDAPITableau.tableauVersChaine(vWD_tnpIdLignesBl,";"));
			}
			// An optional comma or other list of BL ids, passed to the query unchanged as text.
			if (vWD_spListeIdBl.opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_lignesbl_selon_statut").getRubriqueSansCasseNiAccent("pslisteidbl").setValeur(vWD_spListeIdBl);
			}
			// Execution de la requête
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_lignesbl_selon_statut")));
			// On failure the output array stays empty, because it was cleared above.
			if (! vWD_lbResultat.getBoolean())
			{
				// Echec de la recherche des lignes de bl selon leur statut
				WDAPIDialogue.erreur("Erreur recherche des lignes de Bl selon leur statut.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur recherche des lignes de Bl selon leur statut.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			else
			{
				// Récupérations des lignes concernées.
				IWDParcours parcoursvWD_qsel_lignesbl_selon_statut = null;
				try
				{
					parcoursvWD_qsel_lignesbl_selon_statut = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_lignesbl_selon_statut"),null,true);
					while (parcoursvWD_qsel_lignesbl_selon_statut.testParcours())
					{
						// Appends the id_ligne_bl of each row in query order; duplicates returned
						// by the query are kept.
						WDAPITableau.tableauAjoute(vWD_tnpIdLignesBlStatut,WDAPIHF.getFichierSansCasseNiAccent("qsel_lignesbl_selon_statut").getRubriqueSansCasseNiAccent("id_ligne_bl"));
					}
				}
				finally
				{
					if (parcoursvWD_qsel_lignesbl_selon_statut != null)
					{
						parcoursvWD_qsel_lignesbl_selon_statut.finParcours();
					}
				}
			}
			// Libération de la requête
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_lignesbl_selon_statut"));
			return (vWD_lbResultat);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**
	 * The three-argument form passes an empty BL id list, so that filter is skipped.
	 */
	public static WDObjet fWD_bLignesBlSelonStatut(WDObjet vWD_spCodeStatut,WDObjet vWD_tnpIdLignesBl,WDObjet vWD_tnpIdLignesBlStatut)
	{ 	return fWD_bLignesBlSelonStatut(vWD_spCodeStatut,vWD_tnpIdLignesBl,vWD_tnpIdLignesBlStatut,new WDChaineU("")); }
	/**Fonction globale standard "bBlSelonStatut"
	 */
	public static WDObjet fWD_bBlSelonStatut(WDObjet vWD_spCodeStatut,WDObjet vWD_npIdBls,WDObjet vWD_tnpIdBlsStatut,WDObjet vWD_spListeIdImportBl)
	{
		// True when the query ran; the ids found are returned in vWD_tnpIdBlsStatut.
		WDObjet vWD_lbResultat;
		
		initExecMethodeStatiqueClasse("bBlSelonStatut", "cl_BonLivraison");
		try
		{
			vWD_lbResultat                  	= new WDBooleen();
			// Description du ou des paramètres
			vWD_spCodeStatut                	= WDParametre.traiterParametre(vWD_spCodeStatut,1,false,16);
			vWD_npIdBls                     	= WDParametre.traiterParametre(vWD_npIdBls,2,false,8);
			vWD_tnpIdBlsStatut              	= WDParametre.traiterParametreTableau(vWD_tnpIdBlsStatut,3,false,new int[] { 0, },8,null);
			vWD_spListeIdImportBl           	= WDParametre.traiterParametre(vWD_spListeIdImportBl,4,false,16);

			// Suppression statut existant
			WDAPITableau.tableauSupprimeTout(vWD_tnpIdBlsStatut);
			if (vWD_spCodeStatut.opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_selon_statut").getRubriqueSansCasseNiAccent("pscodestatut").setValeur(vWD_spCodeStatut);
			}
			// Filtre sur l'id de BL
			if (vWD_npIdBls.opSup(0))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_selon_statut").getRubriqueSansCasseNiAccent("pslisteidbl").setValeur(vWD_npIdBls);
			}
			if (vWD_spListeIdImportBl.opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_selon_statut").getRubriqueSansCasseNiAccent("pslisteidimportbl").setValeur(vWD_spListeIdImportBl);
			}
			// Execution de la requête
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_selon_statut")));
			if (! vWD_lbResultat.getBoolean())
			{
				// Echec de la recherche des BL selon leur statut
				WDAPIDialogue.erreur("Erreur recherche des BL selon leur statut.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur recherche des BL selon leur statut.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			else
			{
				// Récupérations des BL concernés.
				IWDParcours parcoursvWD_qsel_bl_selon_statut = null;
				try
				{
					parcoursvWD_qsel_bl_selon_statut = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_selon_statut"),null,true);
					while (parcoursvWD_qsel_bl_selon_statut.testParcours())
					{
						// Appends the id_bl of each returned row in the order the query gives
						// them.
						WDAPITableau.tableauAjoute(vWD_tnpIdBlsStatut,WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_selon_statut").getRubriqueSansCasseNiAccent("id_bl"));
					}
				}
				finally
				{
					if (parcoursvWD_qsel_bl_selon_statut != null)
					{
						parcoursvWD_qsel_bl_selon_statut.finParcours();
					}
				}
			}
			// Libération de la requête
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_selon_statut"));
			return (vWD_lbResultat);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**
	 * The three-argument form passes an empty import id list, so that filter is skipped.
	 */
	public static WDObjet fWD_bBlSelonStatut(WDObjet vWD_spCodeStatut,WDObjet vWD_npIdBls,WDObjet vWD_tnpIdBlsStatut)
	{ 	return fWD_bBlSelonStatut(vWD_spCodeStatut,vWD_npIdBls,vWD_tnpIdBlsStatut,new WDChaineU("")); }
	/**Fonction globale standard "sGetStatutInsuppressible"
	 */
	public static WDObjet fWD_sGetStatutInsuppressible()
	{
		WDObjet vWD_lsResultat;
		
		initExecMethodeStatiqueClasse("sGetStatutInsuppressible", "cl_BonLivraison");
		try
		{
			vWD_lsResultat                  	= new WDChaineU();
			
			// The same code that the deletion checks look up in TBL_ZPARAM_STATUT to find the
			// blocking status id.
			vWD_lsResultat.setValeur("SAVA");
			return (vWD_lsResultat);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**Fonction    "zbBlSansImportBl"
	 */
	public void fWD_zbBlSansImportBl()
	{
		initExecMethodeClasse("zbBlSansImportBl");
		try
		{
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**Fonction globale standard "bSuppressionBLPossible"
	 */
	public static WDObjet fWD_bSuppressionBLPossible(WDObjet vWD_npIdBl,WDObjet vWD_bAutoriseSiImport)
	{
		WDObjet vWD_lbSuppressionPossible;
		
		initExecMethodeStatiqueClasse("bSuppressionBLPossible", "cl_BonLivraison");
		try
		{
			// Defaults to false, so a failed query also reports the deletion as not possible.
			vWD_lbSuppressionPossible       	= new WDBooleen();
			// Description du ou des paramètres
			vWD_npIdBl                      	= WDParametre.traiterParametre(vWD_npIdBl,1,false,8);
			vWD_bAutoriseSiImport           	= WDParametre.traiterParametre(vWD_bAutoriseSiImport,2,false,1);

			vWD_lbSuppressionPossible.setValeur(false) ;
			// Recherche des lignes de BL bloquant la suppression (statut SAVA).
			WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl").getRubriqueSansCasseNiAccent("pidbl").setValeur(vWD_npIdBl);
			// The status id is looked up by code on each call, so the query always filters on the
			// current id for SAVA.
			WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl").getRubriqueSansCasseNiAccent("pidstatut_validation").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA")));
			if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl")).getBoolean())
			{
				// Any line with that status, even one, makes the BL impossible to delete.
				if (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl")).opSup(0))
				{
					vWD_lbSuppressionPossible.setValeur(false) ;
				}
				else
				{
					if (vWD_bAutoriseSiImport.getBoolean())
					{
						vWD_lbSuppressionPossible.setValeur(true) ;
					}
					else
					{
						// Allowed only if the BL row is found and its id_import_bl is 0; a missing
						// row gives false. This read moves the current tbl_bl record.
						vWD_lbSuppressionPossible.setValeur(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_bl"),WDAPIHF.getRubriqueSansCasseNiAccent("id_bl"),vWD_npIdBl).getBoolean() && WDAPIHF.getFichierSansCasseNiAccent("tbl_bl").getRubriqueSansCasseNiAccent("id_import_bl").opEgal(0)) ;
					}
				}
			}
			else
			{
				WDAPIDialogue.erreur(new WDChaineU("Echec d'exécution de la requête vérifiant la possibilité de supprimer un BL\r\n").opPlus(WDAPIHF.hErreurInfo(1070)).getString());
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec d'exécution de la requête vérifiant la possibilité de supprimer un BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			// Libération de la requête
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl"));
			return (vWD_lbSuppressionPossible);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**Fonction globale standard "bSuppressionLigneBLPossible"
	 */
	public static WDObjet fWD_bSuppressionLigneBLPossible(WDObjet vWD_npIdLigneBl)
	{
		// True only when the query runs and finds no line with the SAVA status for this line id.
		WDObjet vWD_lbSuppressionPossible;
		
		initExecMethodeStatiqueClasse("bSuppressionLigneBLPossible", "cl_BonLivraison");
		try
		{
			vWD_lbSuppressionPossible       	= new WDBooleen();
			// Description du ou des paramètres
			vWD_npIdLigneBl                 	= WDParametre.traiterParametre(vWD_npIdLigneBl,1,false,8);

			vWD_lbSuppressionPossible.setValeur(false) ;
			// Recherche des lignes de BL bloquant la suppression (statut SAVA).
			WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl").getRubriqueSansCasseNiAccent("pidlignebl").setValeur(vWD_npIdLigneBl);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl").getRubriqueSansCasseNiAccent("pidstatut_validation").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA")));
			if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl")).getBoolean())
			{
				// For example, 0 blocking rows gives true and 1 gives false.
				vWD_lbSuppressionPossible.setValeur(WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl")).opEgal(0)) ;
			}
			else
			{
				WDAPIDialogue.erreur(new WDChaineU("Echec d'exécution de la requête vérifiant la possibilité de supprimer un BL\r\n").opPlus(WDAPIHF.hErreurInfo(1070)).getString());
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec d'exécution de la requête vérifiant la possibilité de supprimer un BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			// Libération de la requête
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_bl_suppressionpossible_selon_idbl"));
			return (vWD_lbSuppressionPossible);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**Fonction  "sListeBLImportPourSuppression"
	 */
	public static WDObjet fWD_sListeBLImportPourSuppression(WDObjet vWD_npIdImportBl)
	{
		// Despite the name, the value returned is a boolean, not a list: true when no BL of the
		// import is blocked.
		WDObjet vWD_lbSuppressionPossible;
		
		initExecMethodeStatiqueClasse("sListeBLImportPourSuppression", "cl_BonLivraison");
		try
		{
			vWD_lbSuppressionPossible       	= new WDBooleen();
			// Description du ou des paramètres
			vWD_npIdImportBl                	= WDParametre.traiterParametre(vWD_npIdImportBl,1,false,8);

			vWD_lbSuppressionPossible.setValeur(false) ;
			// Recherche des BL de l'import bloquant la suppression (statut SAVA).
			WDAPIHF.getFichierSansCasseNiAccent("qsel_importbl_suppressionpossible").getRubriqueSansCasseNiAccent("pidimportbl").setValeur(vWD_npIdImportBl);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_importbl_suppressionpossible").getRubriqueSansCasseNiAccent("pidstatut_validation").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA")));
			if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_importbl_suppressionpossible")).getBoolean())
			{
				// True when the import query returns no row with the SAVA status, false otherwise.
				vWD_lbSuppressionPossible.setValeur(WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_importbl_suppressionpossible")).opEgal(0)) ;
			}
			else
			{
				// On query failure the value stays false, the error is shown and logged, and the
				// query is still freed below.
				WDAPIDialogue.erreur(new WDChaineU("Echec d'exécution de la requête vérifiant la possibilité de supprimer un import de BL\r\n").opPlus(WDAPIHF.hErreurInfo(1070)).getString());
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec d'exécution de la requête vérifiant la possibilité de supprimer un import de BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
			// Libération de la requête
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_importbl_suppressionpossible"));
			return (vWD_lbSuppressionPossible);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**Fonction    "bSuppressionImportBLPossible"
	 */
	public void fWD_bSuppressionImportBLPossible()
	{
		initExecMethodeClasse("bSuppressionImportBLPossible");
		try
		{
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**Fonction globale standard "bSupprimerLigneBlSelonIdLigne"
	 */
	public static WDObjet fWD_bSupprimerLigneBlSelonIdLigne(WDObjet vWD_npIdLigneBl,WDObjet vWD_npIdBl)
	{
		// False for an invalid id, a start failure, a blocked action deletion, a failed delete or
		// a failed validation.
		WDObjet vWD_lbResultat;
		
		initExecMethodeStatiqueClasse("bSupprimerLigneBlSelonIdLigne", "cl_BonLivraison");
		try
		{
			vWD_lbResultat                  	= new WDBooleen();
			// Description du ou des paramètres
			vWD_npIdLigneBl                 	= WDParametre.traiterParametre(vWD_npIdLigneBl,1,false,8);
			vWD_npIdBl                      	= WDParametre.traiterParametre(vWD_npIdBl,2,false,8);

			vWD_lbResultat.setValeur(true);
			// A line id of zero or below returns false without starting a transaction.
			if (vWD_npIdLigneBl.opSup(0))
			{
				try
				{
					if (GWDCcl_BDTransaction.fWD_bTransactionDemarrer().getBoolean())
					{
						// Suppression des données associées à la ligne de bl
						vWD_lbResultat.setValeur(GWDCcl_Action.fWD_bSupprimerActionsLigneBlSelonIdLigneBL(vWD_npIdLigneBl,vWD_npIdBl));
						if (vWD_lbResultat.getBoolean())
						{
							WDAPIHF.getFichierSansCasseNiAccent("qsup_bl_ligne_selon_numligne").getRubriqueSansCasseNiAccent("npidlignebl").setValeur(vWD_npIdLigneBl);
							// Removes the line row by its id; the query frees its declaration
							// right after, whatever the outcome.
							if (! WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsup_bl_ligne_selon_numligne")).getBoolean())
							{
								GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de suppression de lignes de BL"),
								WDAPIHF.hErreurInfo(1089));
								vWD_lbResultat.setValeur(false);
							}
							WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsup_bl_ligne_selon_numligne"));
						}
						else
						{
							// Impossible de supprimer la ligne du BL
							GWDCcl_Error.fWD_error(new WDChaineU("La suppression de cette ligne de BL est interdite puisque l'action associée a été validée."));
						}
						if (vWD_lbResultat.getBoolean())
						{
							// Validation de la transaction
							vWD_lbResultat.setValeur(GWDCcl_BDTransaction.fWD_bTransactionValider());
						}
						else
						{
							// Same cancellation handling as in fWD_bSupprimerBl: an error is
							// reported only when the open transaction count has fallen to zero.
							if (! GWDCcl_BDTransaction.fWD_bTransactionAnnuler().getBoolean())
							{
								if (GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0))
								{
									GWDCcl_Error.fWD_error(new WDChaineU("La  transaction de l'application n'a été pas annulée, Veuillez contacter l'administrateur"),
									WDAPIHF.hErreurInfo(1089));
								}
							}
						}
					}
					else
					{
						GWDCcl_Error.fWD_error(new WDChaineU("Une action bloquante d'un utilisateur est en cours, veuillez renouveler votre action ultérieurement.")
						);
						vWD_lbResultat.setValeur(false) ;
					}
				}
				catch (WDException e)
				{
					GWDCcl_Error.fWD_criticalError(new WDChaineU("La mise en place d'une transaction a échoué."),
					WDAPIVM.exceptionInfo(19));
					vWD_lbResultat.setValeur(false) ;
					// Frees the transaction after an exception so that later calls can start a new
					// one.
					GWDCcl_BDTransaction.fWD_bTransactionLibererPourException();
				}
				finally
				{
					WDException.reset();
				}
			}
			else
			{
				vWD_lbResultat.setValeur(false);
			}
			return (vWD_lbResultat);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
}
