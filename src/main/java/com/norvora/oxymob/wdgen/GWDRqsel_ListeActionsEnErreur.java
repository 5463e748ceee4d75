/*
 * Describes one fixed parameterised SELECT in two parallel forms for the query-description base
 * class it extends: the SQL text, and a tree of clause objects built by hand. The query reads the
 * action id, equipment id, action date and client-site id from TBL_ACTION, inner-joined to
 * TBL_XPARAM_SITE_CLIENT on the site id, filters on six named parameters and sorts by action date.
 * initArbre builds the SELECT, FROM, WHERE, ORDER BY and LIMIT clauses in that order and returns
 * them as one Requete, while getNomFichier and getAliasFichier map table indexes 0 and 1 to the
 * two joined tables. The text and the tree describe the same query, so an edit to one has to be
 * repeated in the other.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_ListeActionsEnErreur extends WDDescRequeteWDR {

	@Override
	public String getNomLogique() {
		return "qsel_ListeActionsEnErreur";
	}

	/**
	 * Each parameter placeholder carries a #n suffix numbered 0 to 5 in the order the parameters
	 * appear in the text; the Parametre nodes in initArbre use the bare names without the suffix.
	 */
	@Override
	public String getCodeSQLOriginal() {
		// The lines are joined with CRLF breaks; the text has no LIMIT, although initArbre adds a
		// Limit clause.
		return "SELECT \r\n"
			+ "	TBL_ACTION.ID_ACTION AS ID_ACTION,	\r\n"
			+ "	TBL_ACTION.ID_MATERIEL AS ID_MATERIEL,\r\n"
			+ "	tbl_action.DATE_ACTION as date_action,\r\n"
			+ "	tbl_action.ID_SITE_CLIENT\r\n"
			+ "FROM \r\n"
			+ "	TBL_ACTION inner join TBL_XPARAM_SITE_CLIENT on tbl_action.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT\r\n"
			+ "WHERE\r\n"
			+ "	TBL_ACTION.ID_ETAT_LIGNE = {npIdEtatLigne#0}\r\n"
			+ "	AND TBL_ACTION.ID_STATUT = {npIdStatutLigne#1}\r\n"
			+ "	and TBL_ACTION.ID_ACTION = {pnIdAction#2}\r\n"
			+ "	AND	TBL_ACTION.DATE_ACTION >= {pdDateDebut#3}\r\n"
			+ "	AND	TBL_ACTION.DATE_ACTION <= {pdDateFin#4}\r\n"
			+ "	and TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient#5}\r\n"
			+ "	\r\n"
			+ "order by \r\n"
			+ "tbl_action.DATE_ACTION";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		// Each of the four Rubrique nodes below gives the column name, its result alias, the table
		// name and the table alias as written in the SQL text, which is why the last two use the
		// lowercase alias tbl_action.
		Select varSelect = new Select();
		varSelect.setType(1);

		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ACTION);

		Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_MATERIEL);

		Rubrique rub_date_action = new Rubrique();
		rub_date_action.setNom("DATE_ACTION");
		rub_date_action.setAlias("date_action");
		rub_date_action.setNomFichier("TBL_ACTION");
		rub_date_action.setAliasFichier("tbl_action");
		varSelect.ajouterElement(rub_date_action);

		Rubrique rub_ID_SITE_CLIENT = new Rubrique();
		rub_ID_SITE_CLIENT.setNom("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setNomFichier("TBL_ACTION");
		rub_ID_SITE_CLIENT.setAliasFichier("tbl_action");
		varSelect.ajouterElement(rub_ID_SITE_CLIENT);

		// The FROM clause holds a single Jointure whose left side is TBL_ACTION and whose right
		// side is TBL_XPARAM_SITE_CLIENT, matching the order in the text.
		From varFrom = new From();

		Jointure varJointure = new Jointure();
		varJointure.setType(0);

		Fichier fic_TBL_ACTION = new Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");

		Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
		fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
		fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");

		varJointure.setPartieGauche(fic_TBL_ACTION,true);
		varJointure.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT,true);

		// The code passed with an operator string is the same for each operator in this tree: 9
		// with "=", 24 with "AND", 14 with ">=", 12 with "<=".
		Expression expr__ = new Expression(9,"=","tbl_action.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");

		// Inside expressions the column names are qualified with the table, unlike the bare names
		// in the SELECT list.
		Rubrique rub_ID_SITE_CLIENT_1 = new Rubrique();
		rub_ID_SITE_CLIENT_1.setNom("TBL_ACTION.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setNomFichier("TBL_ACTION");
		rub_ID_SITE_CLIENT_1.setAliasFichier("tbl_action");
		expr__.ajouterElement(rub_ID_SITE_CLIENT_1);

		Rubrique rub_ID_SITE_CLIENT_2 = new Rubrique();
		rub_ID_SITE_CLIENT_2.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_2.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_2.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_ID_SITE_CLIENT_2.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr__.ajouterElement(rub_ID_SITE_CLIENT_2);

		varJointure.setConditionON(expr__);
		varFrom.ajouterElement(varJointure);

		// The Requete is created only after SELECT and FROM are complete, and receives its clauses
		// in SQL order, with WHERE, ORDER BY and LIMIT appended further down.
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);

		// The six WHERE conditions form a left-leaning chain of binary AND nodes: expr_AND_4 joins
		// the first two tests, and each outer node adds one more test to the node inside it, so
		// expr_AND ends as ((((état AND statut) AND action) AND début) AND fin) AND client. Each
		// node's text is the matching prefix of the WHERE text.
		Expression expr_AND = new Expression(24,"AND","TBL_ACTION.ID_ETAT_LIGNE = {npIdEtatLigne}\r\n\tAND TBL_ACTION.ID_STATUT = {npIdStatutLigne}\r\n\tand TBL_ACTION.ID_ACTION = {pnIdAction}\r\n\tAND\tTBL_ACTION.DATE_ACTION >= {pdDateDebut}\r\n\tAND\tTBL_ACTION.DATE_ACTION <= {pdDateFin}\r\n\tand TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");

		Expression expr_AND_1 = new Expression(24,"AND","TBL_ACTION.ID_ETAT_LIGNE = {npIdEtatLigne}\r\n\tAND TBL_ACTION.ID_STATUT = {npIdStatutLigne}\r\n\tand TBL_ACTION.ID_ACTION = {pnIdAction}\r\n\tAND\tTBL_ACTION.DATE_ACTION >= {pdDateDebut}\r\n\tAND\tTBL_ACTION.DATE_ACTION <= {pdDateFin}");

		Expression expr_AND_2 = new Expression(24,"AND","TBL_ACTION.ID_ETAT_LIGNE = {npIdEtatLigne}\r\n\tAND TBL_ACTION.ID_STATUT = {npIdStatutLigne}\r\n\tand TBL_ACTION.ID_ACTION = {pnIdAction}\r\n\tAND\tTBL_ACTION.DATE_ACTION >= {pdDateDebut}");

		Expression expr_AND_3 = new Expression(24,"AND","TBL_ACTION.ID_ETAT_LIGNE = {npIdEtatLigne}\r\n\tAND TBL_ACTION.ID_STATUT = {npIdStatutLigne}\r\n\tand TBL_ACTION.ID_ACTION = {pnIdAction}");

		Expression expr_AND_4 = new Expression(24,"AND","TBL_ACTION.ID_ETAT_LIGNE = {npIdEtatLigne}\r\n\tAND TBL_ACTION.ID_STATUT = {npIdStatutLigne}");

		// Every comparison node takes the column first and the parameter second, and the same
		// pattern repeats for the five tests below.
		Expression expr___1 = new Expression(9,"=","TBL_ACTION.ID_ETAT_LIGNE = {npIdEtatLigne}");

		Rubrique rub_ID_ETAT_LIGNE = new Rubrique();
		rub_ID_ETAT_LIGNE.setNom("TBL_ACTION.ID_ETAT_LIGNE");
		rub_ID_ETAT_LIGNE.setAlias("ID_ETAT_LIGNE");
		rub_ID_ETAT_LIGNE.setNomFichier("TBL_ACTION");
		rub_ID_ETAT_LIGNE.setAliasFichier("TBL_ACTION");
		expr___1.ajouterElement(rub_ID_ETAT_LIGNE);

		Parametre param_npIdEtatLigne = new Parametre();
		param_npIdEtatLigne.setNom("npIdEtatLigne");
		expr___1.ajouterElement(param_npIdEtatLigne);

		// Each AND node receives its inner node before the new comparison, keeping the
		// left-to-right order of the text; a node is attached to its parent only after both of its
		// children are in place.
		expr_AND_4.ajouterElement(expr___1);

		Expression expr___2 = new Expression(9,"=","TBL_ACTION.ID_STATUT = {npIdStatutLigne}");

		Rubrique rub_ID_STATUT = new Rubrique();
		rub_ID_STATUT.setNom("TBL_ACTION.ID_STATUT");
		rub_ID_STATUT.setAlias("ID_STATUT");
		rub_ID_STATUT.setNomFichier("TBL_ACTION");
		rub_ID_STATUT.setAliasFichier("TBL_ACTION");
		expr___2.ajouterElement(rub_ID_STATUT);

		Parametre param_npIdStatutLigne = new Parametre();
		param_npIdStatutLigne.setNom("npIdStatutLigne");
		expr___2.ajouterElement(param_npIdStatutLigne);

		expr_AND_4.ajouterElement(expr___2);

		expr_AND_3.ajouterElement(expr_AND_4);

		Expression expr___3 = new Expression(9,"=","TBL_ACTION.ID_ACTION = {pnIdAction}");

		Rubrique rub_ID_ACTION_1 = new Rubrique();
		rub_ID_ACTION_1.setNom("TBL_ACTION.ID_ACTION");
		rub_ID_ACTION_1.setAlias("ID_ACTION");
		rub_ID_ACTION_1.setNomFichier("TBL_ACTION");
		rub_ID_ACTION_1.setAliasFichier("TBL_ACTION");
		expr___3.ajouterElement(rub_ID_ACTION_1);

		Parametre param_pnIdAction = new Parametre();
		param_pnIdAction.setNom("pnIdAction");
		expr___3.ajouterElement(param_pnIdAction);

		expr_AND_3.ajouterElement(expr___3);

		expr_AND_2.ajouterElement(expr_AND_3);

		// The two date tests give an inclusive range: a row dated exactly pdDateDebut or exactly
		// pdDateFin passes both.
		Expression expr___4 = new Expression(14,">=","TBL_ACTION.DATE_ACTION >= {pdDateDebut}");

		Rubrique rub_DATE_ACTION = new Rubrique();
		rub_DATE_ACTION.setNom("TBL_ACTION.DATE_ACTION");
		rub_DATE_ACTION.setAlias("DATE_ACTION");
		rub_DATE_ACTION.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
		expr___4.ajouterElement(rub_DATE_ACTION);

		Parametre param_pdDateDebut = new Parametre();
		param_pdDateDebut.setNom("pdDateDebut");
		expr___4.ajouterElement(param_pdDateDebut);

		expr_AND_2.ajouterElement(expr___4);

		expr_AND_1.ajouterElement(expr_AND_2);

		Expression expr___5 = new Expression(12,"<=","TBL_ACTION.DATE_ACTION <= {pdDateFin}");

		Rubrique rub_DATE_ACTION_1 = new Rubrique();
		rub_DATE_ACTION_1.setNom("TBL_ACTION.DATE_ACTION");
		rub_DATE_ACTION_1.setAlias("DATE_ACTION");
		rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION_1.setAliasFichier("TBL_ACTION");
		expr___5.ajouterElement(rub_DATE_ACTION_1);

		Parametre param_pdDateFin = new Parametre();
		param_pdDateFin.setNom("pdDateFin");
		expr___5.ajouterElement(param_pdDateFin);

		expr_AND_1.ajouterElement(expr___5);

		expr_AND.ajouterElement(expr_AND_1);

		// This is the only filter on the joined table, so it can only be applied after the join on
		// ID_SITE_CLIENT.
		Expression expr___6 = new Expression(9,"=","TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");

		Rubrique rub_ID_CLIENT = new Rubrique();
		rub_ID_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
		rub_ID_CLIENT.setAlias("ID_CLIENT");
		rub_ID_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_ID_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr___6.ajouterElement(rub_ID_CLIENT);

		Parametre param_pnIdClient = new Parametre();
		param_pnIdClient.setNom("pnIdClient");
		expr___6.ajouterElement(param_pnIdClient);

		expr_AND.ajouterElement(expr___6);

		// The Where clause holds just the root of the chain, expr_AND, which is complete at this
		// point.
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_AND);

		varReqSelect.ajouterClause(varWhere);

		OrderBy varOrderBy = new OrderBy();

		// The sort column is the same DATE_ACTION selected third, with alias date_action.
		Rubrique rub_date_action_1 = new Rubrique();
		rub_date_action_1.setNom("DATE_ACTION");
		rub_date_action_1.setAlias("date_action");
		rub_date_action_1.setNomFichier("tbl_action");
		rub_date_action_1.setAliasFichier("tbl_action");
		rub_date_action_1.ajouterOption(EWDOptionRequete.TRI,"0");
		// The value 2 matches the zero-based position of date_action in the SELECT list: ID_ACTION
		// is 0, ID_MATERIEL 1, date_action 2.
		rub_date_action_1.ajouterOption(EWDOptionRequete.INDEX_RUB,"2");
		varOrderBy.ajouterElement(rub_date_action_1);

		varReqSelect.ajouterClause(varOrderBy);

		// The Limit is added as the last clause, after ORDER BY, with its type, record count and
		// offset all set to 0.
		Limit varLimit = new Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);

		return varReqSelect;
	}

	/**
	 * Index 0 is TBL_ACTION and 1 is TBL_XPARAM_SITE_CLIENT, the same order as the two sides of
	 * the join; any other index, including a negative one, returns null.
	 */
	@Override
	public String getNomFichier(int nIndex) {
		String nomFichier = null;
		switch(nIndex) {
				case 0:
				nomFichier = "TBL_ACTION";
				break;

				case 1:
				nomFichier = "TBL_XPARAM_SITE_CLIENT";
				break;

		}
		return nomFichier;
	}

	/**
	 * Uses the same indexes as getNomFichier and, for these two tables, returns aliases identical
	 * to the names; other indexes return null.
	 */
	@Override
	public String getAliasFichier(int nIndex) {
		String aliasFichier = null;
		switch(nIndex) {
				case 0:
				aliasFichier = "TBL_ACTION";
				break;

				case 1:
				aliasFichier = "TBL_XPARAM_SITE_CLIENT";
				break;

		}
		return aliasFichier;
	}

}
