/*
 * Describes one fixed SQL query to a query engine in two forms: the raw SQL text with numbered
 * parameter placeholders, and a tree of select, from, where, order-by and limit nodes built by
 * initArbre. The query links action rows to their status, action type and client site through
 * equality conditions in WHERE. It keeps the rows for one status code, one client and one
 * equipment id, drops a list of action type ids, sorts by action date descending and keeps the
 * first row. getNomFichier and getAliasFichier answer index lookups over the same four tables in
 * FROM order, so that order and those switches must stay in step.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Reqûete parsée et générée par PC SOFT. Elle contient
 * les clauses de la requête suivante :
 *
 * SELECT TOP 1 
 * 	TBL_ACTION.ID_ACTION AS ID_ACTION,	
 * 	TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,	
 * 	TBL_ZPARAM_TYPE_ACTION.CODE AS CODE_TYPE_ACTION,	
 * 	TBL_ACTION.DATE_ACTION AS DATE_ACTION,	
 * 	TBL_ACTION.ETAT_AUTOMATE AS ETAT_AUTOMATE,
 * 	TBL_ACTIOn.ID_ETAT_LIGNE AS ETAT_LIGNE,
 * 	TBL_ACTIOn.Indexpat AS INDEXPAT,
 * 	TBL_ACTION.NIVEAU_CUVE AS NIVEAU_CUVE
 *
 * FROM 
 * 	TBL_ZPARAM_STATUT,	
 * 	TBL_ZPARAM_TYPE_ACTION,
 * 	TBL_ACTION,
 * 	TBL_XPARAM_SITE_CLIENT 
 * WHERE 
 * 			TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT
 * 	AND		TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION
 * 	and 	TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT
 * 	AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut#0}
 * 	AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient#1}
 * 	AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel#2}
 * 	AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue#3})
 * 	
 * ORDER BY 
 * 	DATE_ACTION DESC
 *
 * Cette classe interne représente la requête logique :
 * qsel_DerniereAction_Selon_Materiel_bAutomateEtatDerniereActionValide
 */
public class GWDRqsel_DerniereAction_Selon_Materiel_bAutomateEtatDerniereActionValide extends WDDescRequeteWDR
{
	/**
	 * Méthode renvoyant en Wlangage le nom de la requête.
	 *
	 * @return le nom de la requête.
	 */
	@Override
	public String getNomLogique()
	{
		// Returns the same constant on every call and reads no instance state.
		return "qsel_DerniereAction_Selon_Materiel_bAutomateEtatDerniereActionValide";
	}

	/**
	 * Méthode renvoyant le code SQL original de la requête.
	 *
	 * @return le code SQL de la requête.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		// Placeholders carry a numbered suffix #0 to #3 in order of appearance: psCodeStatut,
		// npIdClient, pnidMateriel, then psListeIdTypeActionNonVoulue. The expression texts in
		// initArbre repeat the same conditions without the suffix. This string and the tree are
		// separate copies, so a change to a condition here must be mirrored in initArbre.
		return "SELECT TOP 1 \r\n\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t\r\n\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t\r\n\tTBL_ZPARAM_TYPE_ACTION.CODE AS CODE_TYPE_ACTION,\t\r\n\tTBL_ACTION.DATE_ACTION AS DATE_ACTION,\t\r\n\tTBL_ACTION.ETAT_AUTOMATE AS ETAT_AUTOMATE,\r\n\tTBL_ACTIOn.ID_ETAT_LIGNE AS ETAT_LIGNE,\r\n\tTBL_ACTIOn.Indexpat AS INDEXPAT,\r\n\tTBL_ACTION.NIVEAU_CUVE AS NIVEAU_CUVE\r\n\r\nFROM \r\n\tTBL_ZPARAM_STATUT,\t\r\n\tTBL_ZPARAM_TYPE_ACTION,\r\n\tTBL_ACTION,\r\n\tTBL_XPARAM_SITE_CLIENT \r\nWHERE \r\n\t\t\tTBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\tAND\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\tand \tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut#0}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient#1}\r\n\tAND\tTBL_ACTION.ID_MATERIEL = {pnidMateriel#2}\r\n\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue#3})\r\n\t\r\nORDER BY \r\n\tDATE_ACTION DESC";
	}

	/**
	 * Méthode permettant de renvoyer la structure de la requête en cours.<br>
	 *
	 * @return la requête logique correspondante.
	 * @throws WDInvalidSQLException si l'analyse de la requête a 
	 * 		échoué.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Declaration des variables
		Select varSelect = null;
		// Each table node is kept in a variable but used only once, when it is added to the FROM
		// clause just after creation.
		Fichier fic_TBL_ZPARAM_STATUT = null;
		Fichier fic_TBL_ZPARAM_TYPE_ACTION = null;
		Fichier fic_TBL_ACTION = null;
		Fichier fic_TBL_XPARAM_SITE_CLIENT = null;
		// All six AND nodes are created before any of them gets children, because the tree is then
		// filled from its innermost pair outward.
		Expression expr_AND = null;
		Expression expr_AND_1 = null;
		Expression expr_AND_2 = null;
		Expression expr_AND_3 = null;
		Expression expr_AND_4 = null;
		Expression expr_AND_5 = null;
		Expression expr__ = null;
		Expression expr___1 = null;
		Expression expr___2 = null;
		Expression expr___3 = null;
		Expression expr___4 = null;
		Expression expr___5 = null;
		Expression expr_IN = null;
		
		// Columns are added to the SELECT node in output order, and that order fixes each column's
		// position, which the ORDER BY item below refers to through INDEX_RUB.
		varSelect = new Select();
		varSelect.setType(1);
		
		// Rubrique : TBL_ACTION.ID_ACTION	
		Rubrique rub_ID_ACTION = new Rubrique();
		// For each output column, setNom holds the bare column name and setAlias the name the
		// result exposes it under. The two file setters hold the table name and the table alias
		// used in the SQL text.
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ACTION);
		// Rubrique : TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION	
		Rubrique rub_ID_TYPE_ACTION = new Rubrique();
		rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_ID_TYPE_ACTION);
		// Rubrique : TBL_ZPARAM_TYPE_ACTION.CODE	
		Rubrique rub_CODE_TYPE_ACTION = new Rubrique();
		// Here name and alias differ: column CODE is exposed as CODE_TYPE_ACTION.
		// TBL_ZPARAM_STATUT also has a CODE column, which is used only in WHERE.
		rub_CODE_TYPE_ACTION.setNom("CODE");
		rub_CODE_TYPE_ACTION.setAlias("CODE_TYPE_ACTION");
		rub_CODE_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_CODE_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_CODE_TYPE_ACTION);
		// Rubrique : TBL_ACTION.DATE_ACTION	
		Rubrique rub_DATE_ACTION = new Rubrique();
		rub_DATE_ACTION.setNom("DATE_ACTION");
		rub_DATE_ACTION.setAlias("DATE_ACTION");
		rub_DATE_ACTION.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_DATE_ACTION);
		// Rubrique : TBL_ACTION.ETAT_AUTOMATE	
		Rubrique rub_ETAT_AUTOMATE = new Rubrique();
		rub_ETAT_AUTOMATE.setNom("ETAT_AUTOMATE");
		rub_ETAT_AUTOMATE.setAlias("ETAT_AUTOMATE");
		rub_ETAT_AUTOMATE.setNomFichier("TBL_ACTION");
		rub_ETAT_AUTOMATE.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ETAT_AUTOMATE);
		// Rubrique : TBL_ACTIOn.ID_ETAT_LIGNE	
		Rubrique rub_ETAT_LIGNE = new Rubrique();
		// ID_ETAT_LIGNE is exposed as ETAT_LIGNE. The table alias keeps the spelling TBL_ACTIOn
		// from the SQL text, while the table name is TBL_ACTION, and INDEXPAT below repeats this
		// pairing.
		rub_ETAT_LIGNE.setNom("ID_ETAT_LIGNE");
		rub_ETAT_LIGNE.setAlias("ETAT_LIGNE");
		rub_ETAT_LIGNE.setNomFichier("TBL_ACTION");
		rub_ETAT_LIGNE.setAliasFichier("TBL_ACTIOn");
		varSelect.ajouterElement(rub_ETAT_LIGNE);
		// Rubrique : TBL_ACTIOn.Indexpat	
		Rubrique rub_INDEXPAT = new Rubrique();
		// The column name keeps the mixed case Indexpat of the SQL text and is exposed as
		// INDEXPAT.
		rub_INDEXPAT.setNom("Indexpat");
		rub_INDEXPAT.setAlias("INDEXPAT");
		rub_INDEXPAT.setNomFichier("TBL_ACTION");
		rub_INDEXPAT.setAliasFichier("TBL_ACTIOn");
		varSelect.ajouterElement(rub_INDEXPAT);
		// Rubrique : TBL_ACTION.NIVEAU_CUVE	
		Rubrique rub_NIVEAU_CUVE = new Rubrique();
		rub_NIVEAU_CUVE.setNom("NIVEAU_CUVE");
		rub_NIVEAU_CUVE.setAlias("NIVEAU_CUVE");
		rub_NIVEAU_CUVE.setNomFichier("TBL_ACTION");
		rub_NIVEAU_CUVE.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_NIVEAU_CUVE);
		// FROM lists the four tables with no JOIN syntax, so they are linked only by the equality
		// conditions in WHERE. The order of the ajouterElement calls here gives the indices 0 to 3
		// that getNomFichier and getAliasFichier return.
		From varFrom = new From();
		// Fichier : TBL_ZPARAM_STATUT
		fic_TBL_ZPARAM_STATUT = new Fichier();
		fic_TBL_ZPARAM_STATUT.setNom("TBL_ZPARAM_STATUT");
		fic_TBL_ZPARAM_STATUT.setAlias("TBL_ZPARAM_STATUT");
		varFrom.ajouterElement(fic_TBL_ZPARAM_STATUT);
		// Fichier : TBL_ZPARAM_TYPE_ACTION
		fic_TBL_ZPARAM_TYPE_ACTION = new Fichier();
		fic_TBL_ZPARAM_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION");
		fic_TBL_ZPARAM_TYPE_ACTION.setAlias("TBL_ZPARAM_TYPE_ACTION");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_ACTION);
		// Fichier : TBL_ACTION
		fic_TBL_ACTION = new Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		varFrom.ajouterElement(fic_TBL_ACTION);
		// Fichier : TBL_XPARAM_SITE_CLIENT
		fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
		fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
		fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
		varFrom.ajouterElement(fic_TBL_XPARAM_SITE_CLIENT);
		// Clauses are attached in SQL order. SELECT and FROM go in now, and WHERE, ORDER BY and
		// LIMIT follow once their nodes are complete.
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The WHERE tree is left-deep. Each AND node's text runs up to and including its right
		// operand: expr_AND covers the whole clause and expr_AND_5 only the first two joins. The
		// result is (((((status join AND type join) AND site join) AND status code) AND client)
		// AND equipment) AND NOT IN.
		expr_AND = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\tAND\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\tand \tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n\tAND\tTBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})");
		expr_AND_1 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\tAND\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\tand \tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n\tAND\tTBL_ACTION.ID_MATERIEL = {pnidMateriel}");
		expr_AND_2 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\tAND\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\tand \tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
		expr_AND_3 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\tAND\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\tand \tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
		expr_AND_4 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\tAND\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\tand \tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
		expr_AND_5 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\tAND\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
		// In condition operands, setNom holds the qualified TABLE.COLUMN name, unlike the SELECT
		// columns, which hold only the column name. setAlias then holds the bare column name.
		expr__ = new Expression(9,"=","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT");
		Rubrique rub_ID_STATUT = new Rubrique();
		rub_ID_STATUT.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
		rub_ID_STATUT.setAlias("ID_STATUT");
		rub_ID_STATUT.setNomFichier("TBL_ZPARAM_STATUT");
		rub_ID_STATUT.setAliasFichier("TBL_ZPARAM_STATUT");
		expr__.ajouterElement(rub_ID_STATUT);
		Rubrique rub_ID_STATUT_1 = new Rubrique();
		rub_ID_STATUT_1.setNom("TBL_ACTION.ID_STATUT");
		rub_ID_STATUT_1.setAlias("ID_STATUT");
		rub_ID_STATUT_1.setNomFichier("TBL_ACTION");
		rub_ID_STATUT_1.setAliasFichier("TBL_ACTION");
		expr__.ajouterElement(rub_ID_STATUT_1);
		// Each AND node gets its left operand first and its right operand second, so expr_AND_5
		// receives the status join and then the type join.
		expr_AND_5.ajouterElement(expr__);
		expr___1 = new Expression(9,"=","TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
		Rubrique rub_ID_TYPE_ACTION_1 = new Rubrique();
		rub_ID_TYPE_ACTION_1.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		expr___1.ajouterElement(rub_ID_TYPE_ACTION_1);
		Rubrique rub_ID_TYPE_ACTION_2 = new Rubrique();
		rub_ID_TYPE_ACTION_2.setNom("TBL_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_2.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_2.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION_2.setAliasFichier("TBL_ACTION");
		expr___1.ajouterElement(rub_ID_TYPE_ACTION_2);
		expr_AND_5.ajouterElement(expr___1);
		// The finished inner AND becomes the left operand of the next AND out, and the next
		// comparison becomes its right operand. This two-step pattern repeats up to expr_AND.
		expr_AND_4.ajouterElement(expr_AND_5);
		expr___2 = new Expression(9,"=","TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
		Rubrique rub_ID_SITE_CLIENT = new Rubrique();
		rub_ID_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr___2.ajouterElement(rub_ID_SITE_CLIENT);
		Rubrique rub_ID_SITE_CLIENT_1 = new Rubrique();
		rub_ID_SITE_CLIENT_1.setNom("TBL_ACTION.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setNomFichier("TBL_ACTION");
		rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_ACTION");
		expr___2.ajouterElement(rub_ID_SITE_CLIENT_1);
		expr_AND_4.ajouterElement(expr___2);
		expr_AND_3.ajouterElement(expr_AND_4);
		// The status code comparison is the first condition that uses a caller parameter rather
		// than linking two tables.
		expr___3 = new Expression(9,"=","TBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
		Rubrique rub_CODE = new Rubrique();
		rub_CODE.setNom("TBL_ZPARAM_STATUT.CODE");
		rub_CODE.setAlias("CODE");
		rub_CODE.setNomFichier("TBL_ZPARAM_STATUT");
		rub_CODE.setAliasFichier("TBL_ZPARAM_STATUT");
		expr___3.ajouterElement(rub_CODE);
		// A Parametre node carries only the parameter name, without the #0 suffix of the SQL text,
		// and is the right operand of the comparison with the status CODE column.
		Parametre param_psCodeStatut = new Parametre();
		param_psCodeStatut.setNom("psCodeStatut");
		expr___3.ajouterElement(param_psCodeStatut);
		expr_AND_3.ajouterElement(expr___3);
		expr_AND_2.ajouterElement(expr_AND_3);
		expr___4 = new Expression(9,"=","TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
		Rubrique rub_Id_Client = new Rubrique();
		rub_Id_Client.setNom("TBL_XPARAM_SITE_CLIENT.Id_Client");
		rub_Id_Client.setAlias("Id_Client");
		rub_Id_Client.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_Id_Client.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr___4.ajouterElement(rub_Id_Client);
		Parametre param_npIdClient = new Parametre();
		param_npIdClient.setNom("npIdClient");
		expr___4.ajouterElement(param_npIdClient);
		expr_AND_2.ajouterElement(expr___4);
		expr_AND_1.ajouterElement(expr_AND_2);
		// The equipment comparison is the last operand below expr_AND_1, so expr_AND_1 covers
		// every condition except the exclusion list.
		expr___5 = new Expression(9,"=","TBL_ACTION.ID_MATERIEL = {pnidMateriel}");
		Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("TBL_ACTION.ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
		expr___5.ajouterElement(rub_ID_MATERIEL);
		Parametre param_pnidMateriel = new Parametre();
		param_pnidMateriel.setNom("pnidMateriel");
		expr___5.ajouterElement(param_pnidMateriel);
		expr_AND_1.ajouterElement(expr___5);
		expr_AND.ajouterElement(expr_AND_1);
		// NOT IN is built as an IN expression plus option flags, and its text keeps the full NOT
		// IN form.
		expr_IN = new Expression(22,"IN","TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})");
		Rubrique rub_ID_TYPE_ACTION_3 = new Rubrique();
		rub_ID_TYPE_ACTION_3.setNom("TBL_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_3.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_3.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION_3.setAliasFichier("TBL_ACTION");
		expr_IN.ajouterElement(rub_ID_TYPE_ACTION_3);
		Parametre param_psListeIdTypeActionNonVoulue = new Parametre();
		param_psListeIdTypeActionNonVoulue.setNom("psListeIdTypeActionNonVoulue");
		expr_IN.ajouterElement(param_psListeIdTypeActionNonVoulue);
		// NB_EXPRESSIONS_IN is 1 because the list holds one operand, the parameter
		// psListeIdTypeActionNonVoulue, which fills the whole parenthesised list in the SQL text.
		expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1");
		// The NOT_IN option set to 1 is what separates this condition from a plain IN in the tree,
		// and it matches the NOT IN written in the expression text.
		expr_IN.ajouterOption(EWDOptionRequete.NOT_IN,"1");
		expr_AND.ajouterElement(expr_IN);
		// The WHERE node wraps only the root AND node, and all seven conditions hang below it.
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		// The ORDER BY item is a new Rubrique for DATE_ACTION, separate from the one already added
		// to the SELECT list.
		OrderBy varOrderBy = new OrderBy();
		// Rubrique : TBL_ACTION.DATE_ACTION	
		Rubrique rub_DATE_ACTION_1 = new Rubrique();
		rub_DATE_ACTION_1.setNom("DATE_ACTION");
		rub_DATE_ACTION_1.setAlias("DATE_ACTION");
		rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION_1.setAliasFichier("TBL_ACTION");
		rub_DATE_ACTION_1.ajouterOption(EWDOptionRequete.TRI,"1");
		// INDEX_RUB 3 matches DATE_ACTION's zero-based position in the SELECT list: ID_ACTION 0,
		// ID_TYPE_ACTION 1, CODE_TYPE_ACTION 2, DATE_ACTION 3. Adding or reordering SELECT columns
		// ahead of it would need this value changed.
		rub_DATE_ACTION_1.ajouterOption(EWDOptionRequete.INDEX_RUB,"3");
		varOrderBy.ajouterElement(rub_DATE_ACTION_1);
		varReqSelect.ajouterClause(varOrderBy);
		// The limit matches TOP 1: one record at offset 0. After the descending date sort, that is
		// the latest matching action, and if nothing matches the result is empty.
		Limit varLimit = new Limit();
		varLimit.setType(1);
		varLimit.setNbEnregs(1);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomFichier(int)
	 */
	@Override
	public String getNomFichier(int nIndex) {
		// The index follows the order in which initArbre adds tables to FROM: 0 is status, 1
		// action type, 2 action, 3 client site.
		String nomFichier = null;
		// Only the four cases set a value, and there is no default branch.
		switch(nIndex) {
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
		}
		// Any index outside 0 to 3 leaves nomFichier null, so the caller gets null rather than an
		// exception.
		return nomFichier;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getAliasFichier(int)
	 */
	@Override
	public String getAliasFichier(int nIndex) {
		// All four aliases equal the table names because every Fichier in initArbre gets an alias
		// identical to its name.
		String aliasFichier = null;
		switch(nIndex) {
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
		}
		// As in getNomFichier, an index outside 0 to 3 returns null.
		return aliasFichier;
	}

}
