/*
 * Describes one database query to the platform's query classes: its logical name, its SQL text
 * with numbered parameter placeholders, a hand-built clause tree that restates that SQL, and index
 * lookups for the four files it reads. The query returns at most one row, the latest TBL_ACTION
 * record for one equipment, status, status code and client, dated before a given value, whose type
 * is in one list and not in another, and whose id differs from one excluded action. The text in
 * getCodeSQLOriginal and the tree in initArbre describe the same query, so a change to one alone
 * leaves them describing different queries. getNomFichier and getAliasFichier share one index
 * order, 0 to 3, which follows the order of the files in FROM.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Description de la requête "qsel_DerniereAction_Selon_Materiel".
 */
public class GWDRqsel_DerniereAction_Selon_Materiel extends WDDescRequeteWDR {

	/**
	 * Returns the same query name as the class description; this string is independent of the
	 * class name.
	 */
	@Override
	public String getNomLogique() {
		return "qsel_DerniereAction_Selon_Materiel";
	}

	@Override
	public String getCodeSQLOriginal() {
		// The capacity of 1500 is only a starting size; StringBuilder grows past it if the text
		// gets longer.
		final StringBuilder sbResult = new StringBuilder(1500);
		// TOP 1 together with ORDER BY DATE_ACTION DESC keeps only the most recent matching
		// action; initArbre states the same limit with a Limit clause of one record at offset 0.
		sbResult.append("SELECT TOP 1 \r\n");
		sbResult.append("	TBL_ACTION.ID_ACTION AS ID_ACTION,	\r\n");
		sbResult.append("	TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,	\r\n");
		sbResult.append("	TBL_ZPARAM_TYPE_ACTION.CODE AS CODE_TYPE_ACTION,	\r\n");
		sbResult.append("	TBL_ACTION.DATE_ACTION AS DATE_ACTION,	\r\n");
		sbResult.append("	TBL_ACTION.ETAT_AUTOMATE AS ETAT_AUTOMATE,\r\n");
		// The mixed-case TBL_ACTIOn spelling is kept as written; initArbre records it as a file
		// alias of TBL_ACTION for the two columns that use it.
		sbResult.append("	TBL_ACTIOn.ID_ETAT_LIGNE AS ETAT_LIGNE,\r\n");
		sbResult.append("	TBL_ACTIOn.Indexpat AS INDEXPAT,\r\n");
		sbResult.append("	TBL_ACTION.NIVEAU_CUVE AS NIVEAU_CUVE\r\n");
		sbResult.append("\r\n");
		sbResult.append("FROM \r\n");
		// Two tables are listed with commas and linked to TBL_ACTION through WHERE equalities,
		// while TBL_XPARAM_SITE_CLIENT comes in through an explicit INNER JOIN; initArbre models
		// exactly this mix.
		sbResult.append("	TBL_ZPARAM_STATUT,	\r\n");
		sbResult.append("	TBL_ZPARAM_TYPE_ACTION,\r\n");
		sbResult.append("	TBL_ACTION INNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n");
		sbResult.append("\r\n");
		sbResult.append("WHERE \r\n");
		sbResult.append("	TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n");
		sbResult.append("	AND		TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n");
		sbResult.append("	AND\r\n");
		sbResult.append("	(\r\n");
		// Each placeholder holds a parameter name and a number after #; the numbers 0 to 7 are not
		// in the order the filters appear (#6 comes before #2, #7 before #4), so match parameters
		// by name and number, not by position.
		sbResult.append("		TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#0}\r\n");
		sbResult.append("		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut#1}\r\n");
		sbResult.append("		AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient#6}\r\n");
		sbResult.append("		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel#2}\r\n");
		// Leaves out the one action whose id is passed in, even when it is the latest that
		// matches.
		sbResult.append("		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue#3}\r\n");
		// The two list parameters sit inside parentheses so that each supplies the whole contents
		// of an IN list.
		sbResult.append("		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue#7})\r\n");
		// The comparison is strict: an action dated exactly at dnDateActionSelection is not
		// returned.
		sbResult.append("		AND TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection#4}\r\n");
		sbResult.append("		and tbl_action.ID_TYPE_ACTION in ({psIdTypeActionVoulue#5})\r\n");
		sbResult.append("	)\r\n");
		sbResult.append("ORDER BY \r\n");
		sbResult.append("	DATE_ACTION DESC");
		return sbResult.toString();
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		// Builds the tree clause by clause, in the order select, from, where, order by, limit.
		// Each Rubrique carries the column name, the output alias, the file name and the file
		// alias.
		final Select varSelect = new Select();
		varSelect.setType(1);
		// Output columns are added in the same order as in the SQL text; the ORDER BY node later
		// gives INDEX_RUB 3, which matches DATE_ACTION's zero-based place here (ID_ACTION 0,
		// ID_TYPE_ACTION 1, CODE_TYPE_ACTION 2, DATE_ACTION 3), so reordering these columns
		// affects that value.
		final Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ACTION);
		final Rubrique rub_ID_TYPE_ACTION = new Rubrique();
		rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_ID_TYPE_ACTION);
		final Rubrique rub_CODE_TYPE_ACTION = new Rubrique();
		// The CODE column of the type table is returned under the alias CODE_TYPE_ACTION.
		rub_CODE_TYPE_ACTION.setNom("CODE");
		rub_CODE_TYPE_ACTION.setAlias("CODE_TYPE_ACTION");
		rub_CODE_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_CODE_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_CODE_TYPE_ACTION);
		final Rubrique rub_DATE_ACTION = new Rubrique();
		rub_DATE_ACTION.setNom("DATE_ACTION");
		rub_DATE_ACTION.setAlias("DATE_ACTION");
		rub_DATE_ACTION.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_DATE_ACTION);
		final Rubrique rub_ETAT_AUTOMATE = new Rubrique();
		rub_ETAT_AUTOMATE.setNom("ETAT_AUTOMATE");
		rub_ETAT_AUTOMATE.setAlias("ETAT_AUTOMATE");
		rub_ETAT_AUTOMATE.setNomFichier("TBL_ACTION");
		rub_ETAT_AUTOMATE.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ETAT_AUTOMATE);
		final Rubrique rub_ETAT_LIGNE = new Rubrique();
		// Column ID_ETAT_LIGNE is returned as ETAT_LIGNE; its file alias uses the mixed-case
		// spelling found in the SQL text.
		rub_ETAT_LIGNE.setNom("ID_ETAT_LIGNE");
		rub_ETAT_LIGNE.setAlias("ETAT_LIGNE");
		rub_ETAT_LIGNE.setNomFichier("TBL_ACTION");
		rub_ETAT_LIGNE.setAliasFichier("TBL_ACTIOn");
		varSelect.ajouterElement(rub_ETAT_LIGNE);
		final Rubrique rub_INDEXPAT = new Rubrique();
		rub_INDEXPAT.setNom("Indexpat");
		rub_INDEXPAT.setAlias("INDEXPAT");
		rub_INDEXPAT.setNomFichier("TBL_ACTION");
		rub_INDEXPAT.setAliasFichier("TBL_ACTIOn");
		varSelect.ajouterElement(rub_INDEXPAT);
		final Rubrique rub_NIVEAU_CUVE = new Rubrique();
		rub_NIVEAU_CUVE.setNom("NIVEAU_CUVE");
		rub_NIVEAU_CUVE.setAlias("NIVEAU_CUVE");
		rub_NIVEAU_CUVE.setNomFichier("TBL_ACTION");
		rub_NIVEAU_CUVE.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_NIVEAU_CUVE);
		// FROM holds the two comma-listed files first and then one join node, which gives
		// TBL_ACTION index 2 and TBL_XPARAM_SITE_CLIENT index 3 in the lookup methods below.
		final From varFrom = new From();
		final Fichier fic_TBL_ZPARAM_STATUT = new Fichier();
		fic_TBL_ZPARAM_STATUT.setNom("TBL_ZPARAM_STATUT");
		fic_TBL_ZPARAM_STATUT.setAlias("TBL_ZPARAM_STATUT");
		varFrom.ajouterElement(fic_TBL_ZPARAM_STATUT);
		final Fichier fic_TBL_ZPARAM_TYPE_ACTION = new Fichier();
		fic_TBL_ZPARAM_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION");
		fic_TBL_ZPARAM_TYPE_ACTION.setAlias("TBL_ZPARAM_TYPE_ACTION");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_ACTION);
		// TBL_ACTION is the left side and TBL_XPARAM_SITE_CLIENT the right side, as in the text
		// "TBL_ACTION INNER JOIN TBL_XPARAM_SITE_CLIENT".
		final Jointure varJointure = new Jointure();
		varJointure.setType(0);
		final Fichier fic_TBL_ACTION = new Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		final Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
		fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
		fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
		varJointure.setPartieGauche(fic_TBL_ACTION, true);
		varJointure.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT, true);
		// Each Expression gets a numeric code, the operator and its source text. In this method
		// the codes pair up as 9 with "=", 10 with "<>", 11 with "<", 22 with "IN" and 24 with
		// "AND".
		final Expression exprJoinOn = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
		final Rubrique rub_ID_SITE_CLIENT = new Rubrique();
		// Inside expressions setNom holds the qualified "file.column" name, while output columns
		// above hold the bare column name.
		rub_ID_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		exprJoinOn.ajouterElement(rub_ID_SITE_CLIENT);
		final Rubrique rub_ID_SITE_CLIENT_1 = new Rubrique();
		rub_ID_SITE_CLIENT_1.setNom("TBL_ACTION.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setNomFichier("TBL_ACTION");
		rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_ACTION");
		exprJoinOn.ajouterElement(rub_ID_SITE_CLIENT_1);
		varJointure.setConditionON(exprJoinOn);
		varFrom.ajouterElement(varJointure);
		// Only SELECT and FROM are added here; WHERE, ORDER BY and LIMIT are appended once their
		// subtrees are built, which keeps the clause order of the SQL text.
		final Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The WHERE root is a two-child AND: on the left, the two equalities that link the status
		// and type tables to TBL_ACTION; on the right, the parenthesised block of eight parameter
		// filters. Each AND node's text is the full source text of its own subtree.
		final Expression exprWhereAll = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n	AND		TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n	AND\r\n	(\r\n		TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})\r\n		AND TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection}\r\n		and tbl_action.ID_TYPE_ACTION in ({psIdTypeActionVoulue})\r\n	)");
		final Expression exprStatutTypeAnd = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n	AND		TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
		final Expression exprStatutEgal = new Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT");
		final Rubrique rub_ID_STATUT = new Rubrique();
		rub_ID_STATUT.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
		rub_ID_STATUT.setAlias("ID_STATUT");
		rub_ID_STATUT.setNomFichier("TBL_ZPARAM_STATUT");
		rub_ID_STATUT.setAliasFichier("TBL_ZPARAM_STATUT");
		exprStatutEgal.ajouterElement(rub_ID_STATUT);
		final Rubrique rub_ID_STATUT_1 = new Rubrique();
		rub_ID_STATUT_1.setNom("TBL_ACTION.ID_STATUT");
		rub_ID_STATUT_1.setAlias("ID_STATUT");
		rub_ID_STATUT_1.setNomFichier("TBL_ACTION");
		rub_ID_STATUT_1.setAliasFichier("TBL_ACTION");
		exprStatutEgal.ajouterElement(rub_ID_STATUT_1);
		exprStatutTypeAnd.ajouterElement(exprStatutEgal);
		final Expression exprTypeEgal = new Expression(9, "=", "TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
		final Rubrique rub_ID_TYPE_ACTION_1 = new Rubrique();
		rub_ID_TYPE_ACTION_1.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		exprTypeEgal.ajouterElement(rub_ID_TYPE_ACTION_1);
		final Rubrique rub_ID_TYPE_ACTION_2 = new Rubrique();
		rub_ID_TYPE_ACTION_2.setNom("TBL_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_2.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_2.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION_2.setAliasFichier("TBL_ACTION");
		exprTypeEgal.ajouterElement(rub_ID_TYPE_ACTION_2);
		exprStatutTypeAnd.ajouterElement(exprTypeEgal);
		exprWhereAll.ajouterElement(exprStatutTypeAnd);
		// The eight filters form a left-deep chain of seven AND nodes: each node takes the
		// previous chain as its first child and one comparison as its second. For example,
		// exprStatutCodeAnd is status id AND status code, exprClientAnd adds the client, and so on
		// up to exprFiltresAnd, which adds the type IN list.
		final Expression exprFiltresAnd = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})\r\n		AND TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection}\r\n		and tbl_action.ID_TYPE_ACTION in ({psIdTypeActionVoulue})");
		final Expression exprDateAnd = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})\r\n		AND TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection}");
		final Expression exprNotInAnd = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})");
		final Expression exprActionAnd = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}");
		final Expression exprMaterielAnd = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}");
		final Expression exprClientAnd = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
		// These AND nodes are created outermost first but filled innermost first; each gets its
		// left child (the shorter chain) before its right child (the new comparison), so the order
		// of the ajouterElement calls matters.
		final Expression exprStatutCodeAnd = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
		final Expression exprStatutIdEgal = new Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
		final Rubrique rub_ID_STATUT_2 = new Rubrique();
		rub_ID_STATUT_2.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
		rub_ID_STATUT_2.setAlias("ID_STATUT");
		rub_ID_STATUT_2.setNomFichier("TBL_ZPARAM_STATUT");
		rub_ID_STATUT_2.setAliasFichier("TBL_ZPARAM_STATUT");
		exprStatutIdEgal.ajouterElement(rub_ID_STATUT_2);
		// Parameters are named without the #n suffix used in the SQL text of getCodeSQLOriginal.
		final Parametre param_pnIdStatut = new Parametre();
		param_pnIdStatut.setNom("pnIdStatut");
		exprStatutIdEgal.ajouterElement(param_pnIdStatut);
		exprStatutCodeAnd.ajouterElement(exprStatutIdEgal);
		final Expression exprStatutCodeEgal = new Expression(9, "=", "TBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
		final Rubrique rub_CODE = new Rubrique();
		rub_CODE.setNom("TBL_ZPARAM_STATUT.CODE");
		rub_CODE.setAlias("CODE");
		rub_CODE.setNomFichier("TBL_ZPARAM_STATUT");
		rub_CODE.setAliasFichier("TBL_ZPARAM_STATUT");
		exprStatutCodeEgal.ajouterElement(rub_CODE);
		final Parametre param_psCodeStatut = new Parametre();
		param_psCodeStatut.setNom("psCodeStatut");
		exprStatutCodeEgal.ajouterElement(param_psCodeStatut);
		exprStatutCodeAnd.ajouterElement(exprStatutCodeEgal);
		exprClientAnd.ajouterElement(exprStatutCodeAnd);
		final Expression exprClientEgal = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
		final Rubrique rub_Id_Client = new Rubrique();
		rub_Id_Client.setNom("TBL_XPARAM_SITE_CLIENT.Id_Client");
		rub_Id_Client.setAlias("Id_Client");
		rub_Id_Client.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_Id_Client.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		exprClientEgal.ajouterElement(rub_Id_Client);
		final Parametre param_npIdClient = new Parametre();
		param_npIdClient.setNom("npIdClient");
		exprClientEgal.ajouterElement(param_npIdClient);
		exprClientAnd.ajouterElement(exprClientEgal);
		exprMaterielAnd.ajouterElement(exprClientAnd);
		final Expression exprMaterielEgal = new Expression(9, "=", "TBL_ACTION.ID_MATERIEL = {pnidMateriel}");
		final Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("TBL_ACTION.ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
		exprMaterielEgal.ajouterElement(rub_ID_MATERIEL);
		final Parametre param_pnidMateriel = new Parametre();
		param_pnidMateriel.setNom("pnidMateriel");
		exprMaterielEgal.ajouterElement(param_pnidMateriel);
		exprMaterielAnd.ajouterElement(exprMaterielEgal);
		exprActionAnd.ajouterElement(exprMaterielAnd);
		// Uses code 10 with "<>" so that the excluded action id is a not-equal comparison.
		final Expression exprActionDiff = new Expression(10, "<>", "TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}");
		final Rubrique rub_ID_ACTION_1 = new Rubrique();
		rub_ID_ACTION_1.setNom("TBL_ACTION.ID_ACTION");
		rub_ID_ACTION_1.setAlias("ID_ACTION");
		rub_ID_ACTION_1.setNomFichier("TBL_ACTION");
		rub_ID_ACTION_1.setAliasFichier("TBL_ACTION");
		exprActionDiff.ajouterElement(rub_ID_ACTION_1);
		final Parametre param_pnIdActionEnCoursNonVoulue = new Parametre();
		param_pnIdActionEnCoursNonVoulue.setNom("pnIdActionEnCoursNonVoulue");
		exprActionDiff.ajouterElement(param_pnIdActionEnCoursNonVoulue);
		exprActionAnd.ajouterElement(exprActionDiff);
		exprNotInAnd.ajouterElement(exprActionAnd);
		// NOT IN is written with the operator "IN" and the option NOT_IN "1". The type list at the
		// end uses the same operator with NOT_IN "0", so this option alone tells the two list
		// filters apart.
		final Expression exprNotIn = new Expression(22, "IN", "TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})");
		final Rubrique rub_ID_TYPE_ACTION_3 = new Rubrique();
		rub_ID_TYPE_ACTION_3.setNom("TBL_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_3.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_3.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION_3.setAliasFichier("TBL_ACTION");
		exprNotIn.ajouterElement(rub_ID_TYPE_ACTION_3);
		final Parametre param_psListeIdTypeActionNonVoulue = new Parametre();
		param_psListeIdTypeActionNonVoulue.setNom("psListeIdTypeActionNonVoulue");
		exprNotIn.ajouterElement(param_psListeIdTypeActionNonVoulue);
		// NB_EXPRESSIONS_IN is "1" because a single Parametre element stands for the whole list.
		exprNotIn.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		exprNotIn.ajouterOption(EWDOptionRequete.NOT_IN, "1");
		exprNotInAnd.ajouterElement(exprNotIn);
		exprDateAnd.ajouterElement(exprNotInAnd);
		// The column is named TBL_ACTION.DATE_ACTION, while its file alias keeps the TBL_ACTIOn
		// spelling from the text.
		final Expression exprDateInf = new Expression(11, "<", "TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection}");
		final Rubrique rub_DATE_ACTION_1 = new Rubrique();
		rub_DATE_ACTION_1.setNom("TBL_ACTION.DATE_ACTION");
		rub_DATE_ACTION_1.setAlias("DATE_ACTION");
		rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION_1.setAliasFichier("TBL_ACTIOn");
		exprDateInf.ajouterElement(rub_DATE_ACTION_1);
		final Parametre param_dnDateActionSelection = new Parametre();
		param_dnDateActionSelection.setNom("dnDateActionSelection");
		exprDateInf.ajouterElement(param_dnDateActionSelection);
		exprDateAnd.ajouterElement(exprDateInf);
		exprFiltresAnd.ajouterElement(exprDateAnd);
		// The lower-case tbl_action spelling in the text is recorded as this column's file alias;
		// its file name is still TBL_ACTION.
		final Expression exprTypeIn = new Expression(22, "IN", "tbl_action.ID_TYPE_ACTION in ({psIdTypeActionVoulue})");
		final Rubrique rub_ID_TYPE_ACTION_4 = new Rubrique();
		rub_ID_TYPE_ACTION_4.setNom("TBL_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_4.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_4.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION_4.setAliasFichier("tbl_action");
		exprTypeIn.ajouterElement(rub_ID_TYPE_ACTION_4);
		final Parametre param_psIdTypeActionVoulue = new Parametre();
		param_psIdTypeActionVoulue.setNom("psIdTypeActionVoulue");
		exprTypeIn.ajouterElement(param_psIdTypeActionVoulue);
		exprTypeIn.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		exprTypeIn.ajouterOption(EWDOptionRequete.NOT_IN, "0");
		exprFiltresAnd.ajouterElement(exprTypeIn);
		exprWhereAll.ajouterElement(exprFiltresAnd);
		// The Where clause wraps only the root AND; every other condition hangs below it.
		final Where varWhere = new Where();
		varWhere.ajouterElement(exprWhereAll);
		varReqSelect.ajouterClause(varWhere);
		final OrderBy varOrderBy = new OrderBy();
		final Rubrique rub_DATE_ACTION_2 = new Rubrique();
		rub_DATE_ACTION_2.setNom("DATE_ACTION");
		rub_DATE_ACTION_2.setAlias("DATE_ACTION");
		rub_DATE_ACTION_2.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION_2.setAliasFichier("TBL_ACTION");
		// DATE_ACTION is the single sort key; the SQL text sorts it DESC, and INDEX_RUB ties this
		// node to the fourth output column.
		rub_DATE_ACTION_2.ajouterOption(EWDOptionRequete.TRI, "1");
		rub_DATE_ACTION_2.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
		varOrderBy.ajouterElement(rub_DATE_ACTION_2);
		varReqSelect.ajouterClause(varOrderBy);
		// One record at offset 0 is the tree form of TOP 1 in the SQL text.
		final Limit varLimit = new Limit();
		varLimit.setType(1);
		varLimit.setNbEnregs(1);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	@Override
	public String getNomFichier(final int nIndex) {
		// Maps 0 to TBL_ZPARAM_STATUT, 1 to TBL_ZPARAM_TYPE_ACTION, 2 to TBL_ACTION and 3 to
		// TBL_XPARAM_SITE_CLIENT, the order they appear in FROM. Any other index, including a
		// negative one, returns null.
		String nomFichier;
		switch (nIndex) {
			case 0:
				nomFichier = "TBL_ZPARAM_STATUT";
				break;
			case 1:
				nomFichier = "TBL_ZPARAM_TYPE_ACTION";
				break;
			case 2:
				nomFichier = "TBL_ACTION";
				break;
			case 3:
				nomFichier = "TBL_XPARAM_SITE_CLIENT";
				break;
			default:
				nomFichier = null;
				break;
		}
		return nomFichier;
	}

	@Override
	public String getAliasFichier(final int nIndex) {
		// Uses the same index order as getNomFichier. Every alias here equals its file name, so
		// both methods return the same string for each index 0 to 3 and null for any other.
		String aliasFichier;
		switch (nIndex) {
			case 0:
				aliasFichier = "TBL_ZPARAM_STATUT";
				break;
			case 1:
				aliasFichier = "TBL_ZPARAM_TYPE_ACTION";
				break;
			case 2:
				aliasFichier = "TBL_ACTION";
				break;
			case 3:
				aliasFichier = "TBL_XPARAM_SITE_CLIENT";
				break;
			default:
				aliasFichier = null;
				break;
		}
		return aliasFichier;
	}
}
