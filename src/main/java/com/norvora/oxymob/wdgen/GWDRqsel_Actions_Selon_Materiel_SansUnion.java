/*
 * Describes one parameterised SELECT query to the WDDescRequeteWDR engine by returning a logical
 * name, the query's SQL text, a hand-built parse tree of that same query, and lookups from a table
 * index to a table name and alias. The SQL text and the tree built in initArbre must stay in step:
 * both hold the same five output columns, the same three joins, the same five-condition WHERE and
 * the same ascending sort on the action date. The five parameters pnIdMateriel, pnIdStatut,
 * pnIdClient, psCodeStatut and psListeIdTypeAction appear as braced placeholders in the text and
 * as Parametre nodes in the tree, under identical names. The methods share no state, and each call
 * rebuilds its result from literals.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Actions_Selon_Materiel_SansUnion extends WDDescRequeteWDR {
	public GWDRqsel_Actions_Selon_Materiel_SansUnion() {

	}

	/**
	 * Returns the class name without its GWDR prefix.
	 */
	public String getNomLogique() {
		return "qsel_Actions_Selon_Materiel_SansUnion";
	}

	/**
	 * The text joins each action to its action type, its status and its client site, keeps only
	 * rows that pass all five parameter tests, and sorts by DATE_ACTION ascending. Each
	 * placeholder carries a #n suffix giving the parameter's position, 0 to 4 in order of
	 * appearance. The expression texts inside initArbre use the same names without the suffix.
	 */
	public String getCodeSQLOriginal() {
		return "\tSELECT \r\n\t\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION.CODE AS CODE_TYPE_ACTION,\r\n\t\ttbl_action.DATE_ACTION,\r\n\t\tTBL_ACTION.CODE_PATIENT\r\n\tFROM \r\n\t\tTBL_ACTION\r\n\t\tINNER JOIN TBL_ZPARAM_TYPE_ACTION ON TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\t\tINNER JOIN TBL_ZPARAM_STATUT ON TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\t\tINNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT\r\n\tWHERE \r\n\t\tTBL_ACTION.ID_MATERIEL = {pnIdMateriel#0}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#1}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient#2}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut#3} \r\n\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction#4})\r\n\r\nORDER BY \r\nTBL_ACTION.DATE_ACTION ASC\r\n";
	}

	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
		// The five Rubrique nodes are added in SELECT-list order, so their zero-based positions
		// are ID_ACTION 0, ID_TYPE_ACTION 1, CODE_TYPE_ACTION 2, DATE_ACTION 3 and CODE_PATIENT 4;
		// the ORDER BY node further down refers to position 3.
		WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);
		WDDescRequeteWDR.Rubrique rub_ID_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ACTION);
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_ID_TYPE_ACTION);
		// setNom holds the stored column CODE, while setAlias holds the result name
		// CODE_TYPE_ACTION taken from the AS clause.
		WDDescRequeteWDR.Rubrique rub_CODE_TYPE_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_CODE_TYPE_ACTION.setNom("CODE");
		rub_CODE_TYPE_ACTION.setAlias("CODE_TYPE_ACTION");
		rub_CODE_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_CODE_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_CODE_TYPE_ACTION);
		WDDescRequeteWDR.Rubrique rub_DATE_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_DATE_ACTION.setNom("DATE_ACTION");
		rub_DATE_ACTION.setAlias("DATE_ACTION");
		rub_DATE_ACTION.setNomFichier("TBL_ACTION");
		// The file alias is the lowercase tbl_action because the SQL text writes this column as
		// tbl_action.DATE_ACTION, while the file name stays TBL_ACTION.
		rub_DATE_ACTION.setAliasFichier("tbl_action");
		varSelect.ajouterElement(rub_DATE_ACTION);
		WDDescRequeteWDR.Rubrique rub_CODE_PATIENT = new WDDescRequeteWDR.Rubrique();
		rub_CODE_PATIENT.setNom("CODE_PATIENT");
		rub_CODE_PATIENT.setAlias("CODE_PATIENT");
		rub_CODE_PATIENT.setNomFichier("TBL_ACTION");
		rub_CODE_PATIENT.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_CODE_PATIENT);
		// The joins nest to the left. varJointure_2 pairs TBL_ACTION with TBL_ZPARAM_TYPE_ACTION,
		// varJointure_1 takes that join as its left side and adds TBL_ZPARAM_STATUT, and
		// varJointure takes varJointure_1 and adds TBL_XPARAM_SITE_CLIENT. All three get type 0,
		// matching the INNER JOIN keywords in the SQL text.
		WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Jointure varJointure = new WDDescRequeteWDR.Jointure();
		varJointure.setType(0);
		WDDescRequeteWDR.Jointure varJointure_1 = new WDDescRequeteWDR.Jointure();
		varJointure_1.setType(0);
		WDDescRequeteWDR.Jointure varJointure_2 = new WDDescRequeteWDR.Jointure();
		varJointure_2.setType(0);
		WDDescRequeteWDR.Fichier fic_TBL_ACTION = new WDDescRequeteWDR.Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_ACTION = new WDDescRequeteWDR.Fichier();
		fic_TBL_ZPARAM_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION");
		fic_TBL_ZPARAM_TYPE_ACTION.setAlias("TBL_ZPARAM_TYPE_ACTION");
		// The second argument is true when the side is a Fichier and false when it is another
		// Jointure, as in the two outer joins below.
		varJointure_2.setPartieGauche(fic_TBL_ACTION, true);
		varJointure_2.setPartieDroite(fic_TBL_ZPARAM_TYPE_ACTION, true);
		// Each ON condition is an Expression whose text copies the SQL, with the two compared
		// columns attached as Rubrique children in left-to-right order. Unlike the SELECT columns,
		// these children use the table-qualified column name in setNom.
		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ACTION_1.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		expr__.ajouterElement(rub_ID_TYPE_ACTION_1);
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION_2 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ACTION_2.setNom("TBL_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_2.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_2.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION_2.setAliasFichier("TBL_ACTION");
		expr__.ajouterElement(rub_ID_TYPE_ACTION_2);
		varJointure_2.setConditionON(expr__);
		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_STATUT = new WDDescRequeteWDR.Fichier();
		fic_TBL_ZPARAM_STATUT.setNom("TBL_ZPARAM_STATUT");
		fic_TBL_ZPARAM_STATUT.setAlias("TBL_ZPARAM_STATUT");
		varJointure_1.setPartieGauche(varJointure_2, false);
		varJointure_1.setPartieDroite(fic_TBL_ZPARAM_STATUT, true);
		WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT");
		WDDescRequeteWDR.Rubrique rub_ID_STATUT = new WDDescRequeteWDR.Rubrique();
		rub_ID_STATUT.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
		rub_ID_STATUT.setAlias("ID_STATUT");
		rub_ID_STATUT.setNomFichier("TBL_ZPARAM_STATUT");
		rub_ID_STATUT.setAliasFichier("TBL_ZPARAM_STATUT");
		expr___1.ajouterElement(rub_ID_STATUT);
		WDDescRequeteWDR.Rubrique rub_ID_STATUT_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_STATUT_1.setNom("TBL_ACTION.ID_STATUT");
		rub_ID_STATUT_1.setAlias("ID_STATUT");
		rub_ID_STATUT_1.setNomFichier("TBL_ACTION");
		rub_ID_STATUT_1.setAliasFichier("TBL_ACTION");
		expr___1.ajouterElement(rub_ID_STATUT_1);
		varJointure_1.setConditionON(expr___1);
		WDDescRequeteWDR.Fichier fic_TBL_XPARAM_SITE_CLIENT = new WDDescRequeteWDR.Fichier();
		fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
		fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
		varJointure.setPartieGauche(varJointure_1, false);
		varJointure.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT, true);
		WDDescRequeteWDR.Expression expr___2 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
		WDDescRequeteWDR.Rubrique rub_ID_SITE_CLIENT = new WDDescRequeteWDR.Rubrique();
		rub_ID_SITE_CLIENT.setNom("TBL_ACTION.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setNomFichier("TBL_ACTION");
		rub_ID_SITE_CLIENT.setAliasFichier("TBL_ACTION");
		expr___2.ajouterElement(rub_ID_SITE_CLIENT);
		WDDescRequeteWDR.Rubrique rub_ID_SITE_CLIENT_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_SITE_CLIENT_1.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr___2.ajouterElement(rub_ID_SITE_CLIENT_1);
		varJointure.setConditionON(expr___2);
		// Only the outermost join is added to From, and the two inner joins and all four tables
		// are reached through it.
		varFrom.ajouterElement(varJointure);
		WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The four ANDs nest to the left, and each node's text is the prefix of the condition it
		// covers. expr_AND_3 holds the material and status-id tests, expr_AND_2 adds the client
		// test, expr_AND_1 adds the status code, and expr_AND adds the NOT IN test. As a result,
		// expr_AND holds only when all five tests hold.
		WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut} \r\n\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})");
		WDDescRequeteWDR.Expression expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
		WDDescRequeteWDR.Expression expr_AND_2 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
		WDDescRequeteWDR.Expression expr_AND_3 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
		WDDescRequeteWDR.Expression expr___3 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}");
		WDDescRequeteWDR.Rubrique rub_ID_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_MATERIEL.setNom("TBL_ACTION.ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
		expr___3.ajouterElement(rub_ID_MATERIEL);
		// The Parametre name must match the braced placeholder in the SQL text, without its #n
		// suffix.
		WDDescRequeteWDR.Parametre param_pnIdMateriel = new WDDescRequeteWDR.Parametre();
		param_pnIdMateriel.setNom("pnIdMateriel");
		expr___3.ajouterElement(param_pnIdMateriel);
		expr_AND_3.ajouterElement(expr___3);
		WDDescRequeteWDR.Expression expr___4 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
		WDDescRequeteWDR.Rubrique rub_ID_STATUT_2 = new WDDescRequeteWDR.Rubrique();
		rub_ID_STATUT_2.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
		rub_ID_STATUT_2.setAlias("ID_STATUT");
		rub_ID_STATUT_2.setNomFichier("TBL_ZPARAM_STATUT");
		rub_ID_STATUT_2.setAliasFichier("TBL_ZPARAM_STATUT");
		expr___4.ajouterElement(rub_ID_STATUT_2);
		WDDescRequeteWDR.Parametre param_pnIdStatut = new WDDescRequeteWDR.Parametre();
		param_pnIdStatut.setNom("pnIdStatut");
		expr___4.ajouterElement(param_pnIdStatut);
		expr_AND_3.ajouterElement(expr___4);
		expr_AND_2.ajouterElement(expr_AND_3);
		WDDescRequeteWDR.Expression expr___5 = new WDDescRequeteWDR.Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
		WDDescRequeteWDR.Rubrique rub_ID_CLIENT = new WDDescRequeteWDR.Rubrique();
		rub_ID_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
		rub_ID_CLIENT.setAlias("ID_CLIENT");
		rub_ID_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_ID_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr___5.ajouterElement(rub_ID_CLIENT);
		WDDescRequeteWDR.Parametre param_pnIdClient = new WDDescRequeteWDR.Parametre();
		param_pnIdClient.setNom("pnIdClient");
		expr___5.ajouterElement(param_pnIdClient);
		expr_AND_2.ajouterElement(expr___5);
		expr_AND_1.ajouterElement(expr_AND_2);
		WDDescRequeteWDR.Expression expr___6 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
		WDDescRequeteWDR.Rubrique rub_CODE = new WDDescRequeteWDR.Rubrique();
		rub_CODE.setNom("TBL_ZPARAM_STATUT.CODE");
		rub_CODE.setAlias("CODE");
		rub_CODE.setNomFichier("TBL_ZPARAM_STATUT");
		rub_CODE.setAliasFichier("TBL_ZPARAM_STATUT");
		expr___6.ajouterElement(rub_CODE);
		WDDescRequeteWDR.Parametre param_psCodeStatut = new WDDescRequeteWDR.Parametre();
		param_psCodeStatut.setNom("psCodeStatut");
		expr___6.ajouterElement(param_psCodeStatut);
		expr_AND_1.ajouterElement(expr___6);
		expr_AND.ajouterElement(expr_AND_1);
		// NOT IN is stored as an IN node with the NOT_IN option set to 1. NB_EXPRESSIONS_IN is 1
		// because the parentheses hold a single placeholder, psListeIdTypeAction, which carries
		// the whole list.
		WDDescRequeteWDR.Expression expr_IN = new WDDescRequeteWDR.Expression(22, "IN", "TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})");
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION_3 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ACTION_3.setNom("TBL_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_3.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_3.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION_3.setAliasFichier("TBL_ACTION");
		expr_IN.ajouterElement(rub_ID_TYPE_ACTION_3);
		WDDescRequeteWDR.Parametre param_psListeIdTypeAction = new WDDescRequeteWDR.Parametre();
		param_psListeIdTypeAction.setNom("psListeIdTypeAction");
		expr_IN.ajouterElement(param_psListeIdTypeAction);
		expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		expr_IN.ajouterOption(EWDOptionRequete.NOT_IN, "1");
		expr_AND.ajouterElement(expr_IN);
		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		WDDescRequeteWDR.OrderBy varOrderBy = new WDDescRequeteWDR.OrderBy();
		WDDescRequeteWDR.Rubrique rub_DATE_ACTION_1 = new WDDescRequeteWDR.Rubrique();
		rub_DATE_ACTION_1.setNom("DATE_ACTION");
		rub_DATE_ACTION_1.setAlias("DATE_ACTION");
		rub_DATE_ACTION_1.setNomFichier("tbl_action");
		rub_DATE_ACTION_1.setAliasFichier("tbl_action");
		// The sort column is also identified by its SELECT-list position, INDEX_RUB 3, counting
		// from 0 through ID_ACTION, ID_TYPE_ACTION, CODE_TYPE_ACTION and DATE_ACTION. Reordering
		// the SELECT columns therefore means updating this index. TRI is 0 where the SQL text says
		// ASC.
		rub_DATE_ACTION_1.ajouterOption(EWDOptionRequete.TRI, "0");
		rub_DATE_ACTION_1.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
		varOrderBy.ajouterElement(rub_DATE_ACTION_1);
		varReqSelect.ajouterClause(varOrderBy);
		// The SQL text has no row limit, yet a Limit clause with type, row count and offset all
		// set to 0 is still appended as the last clause.
		WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	/**
	 * Maps a table index to its stored name, following the order in which the tables appear in the
	 * FROM clause: 0 is TBL_ACTION, 1 is TBL_ZPARAM_TYPE_ACTION, 2 is TBL_ZPARAM_STATUT and 3 is
	 * TBL_XPARAM_SITE_CLIENT.
	 */
	public String getNomFichier(int nIndex) {
		String nomFichier;
		switch (nIndex) {
			case 0: {
				nomFichier = "TBL_ACTION";
				break;
			}
			case 1: {
				nomFichier = "TBL_ZPARAM_TYPE_ACTION";
				break;
			}
			case 2: {
				nomFichier = "TBL_ZPARAM_STATUT";
				break;
			}
			case 3: {
				nomFichier = "TBL_XPARAM_SITE_CLIENT";
				break;
			}
			// Any index outside 0 to 3, including a negative one, yields null rather than an
			// exception.
			default:
				nomFichier = null;
				break;
		}
		return nomFichier;
	}

	/**
	 * Uses the same index order as getNomFichier. The SQL text declares no table aliases, so each
	 * alias equals the table name, and index 0 gives TBL_ACTION even though one column reference
	 * spells it tbl_action.
	 */
	public String getAliasFichier(int nIndex) {
		String aliasFichier;
		switch (nIndex) {
			case 0: {
				aliasFichier = "TBL_ACTION";
				break;
			}
			case 1: {
				aliasFichier = "TBL_ZPARAM_TYPE_ACTION";
				break;
			}
			case 2: {
				aliasFichier = "TBL_ZPARAM_STATUT";
				break;
			}
			case 3: {
				aliasFichier = "TBL_XPARAM_SITE_CLIENT";
				break;
			}
			default:
				aliasFichier = null;
				break;
		}
		return aliasFichier;
	}
}
