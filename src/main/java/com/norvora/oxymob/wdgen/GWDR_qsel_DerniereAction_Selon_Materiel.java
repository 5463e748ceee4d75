/*
 * Describes one stored SELECT that returns at most a single TBL_ACTION row. The row carries its
 * type id and code, its date and ETAT_AUTOMATE, joined to TBL_ZPARAM_STATUT and
 * TBL_ZPARAM_TYPE_ACTION, filtered by seven named parameters and ordered newest DATE_ACTION first.
 * The query is given twice: as raw SQL text from getCodeSQLOriginal, and as a parse tree that
 * initArbre builds from Select, From, Where, OrderBy and Limit nodes. getNomFichier and
 * getAliasFichier index the same three tables in the order the From clause lists them, so the
 * text, the tree and the table index have to be edited together.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Le getter de la requête "_qsel_DerniereAction_Selon_Materiel".
 * 
 */
public class GWDR_qsel_DerniereAction_Selon_Materiel extends WDDescRequeteWDR {
	/**
     * Le constructeur de la requête.
     */
	public GWDR_qsel_DerniereAction_Selon_Materiel(){
	}
	
	/**
	 * Retourne le nom de la requête.
	 * @return Le nom de la requête.
	 */
	@Override
	public String getNomLogique() {
		// Logical name of the query, as it appears in the class name without its prefix.
		return "_qsel_DerniereAction_Selon_Materiel";
	}
	
	/**
	 * Retourne le code SQL d'origine de la requête.
	 * @return Le code SQL d'origine de la requête.
	 */
	@Override
	public String getCodeSQLOriginal() {
		// The placeholders here carry a '#n' suffix, while the expression texts in initArbre
		// repeat the same conditions without it. The suffixes do not follow reading order, since
		// #6 comes before #4 and #5. Each NOT IN list takes a whole parameter between parentheses
		// rather than separate values.
		return 
			"SELECT TOP 1 \r\n"+
			"	TBL_ACTION.ID_ACTION AS ID_ACTION,	\r\n"+
			"	TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,	\r\n"+
			"	TBL_ZPARAM_TYPE_ACTION.CODE AS CODE_TYPE_ACTION,	\r\n"+
			"	TBL_ACTION.DATE_ACTION AS DATE_ACTION,	\r\n"+
			"	TBL_ACTION.ETAT_AUTOMATE AS ETAT_AUTOMATE\r\n"+
			"\r\n"+
			"FROM \r\n"+
			"	TBL_ZPARAM_STATUT,	\r\n"+
			"	TBL_ACTION,	\r\n"+
			"	TBL_ZPARAM_TYPE_ACTION\r\n"+
			"WHERE \r\n"+
			"	TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n"+
			"	AND		TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n"+
			"	AND\r\n"+
			"	(\r\n"+
			"		TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#0}\r\n"+
			"		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut#1}\r\n"+
			"		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel#2}\r\n"+
			"		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue#3}\r\n"+
			"		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue#6})\r\n"+
			"		AND TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection#4}\r\n"+
			"		and tbl_action.ETAT_AUTOMATE not in ({psEtatAutomateNonVoulu#5})\r\n"+
			"	)\r\n"+
			"ORDER BY \r\n"+
			"	DATE_ACTION DESC";
	}
	
	/**
	 * Retourne le nom du fichier stocké à un index donné.
	 * @param p_nIndex L'indice du fichier concerné.
	 * @return Le nom du fichier.
	 */
	@Override
	public String getNomFichier(int p_nIndex) {
		String result;

		// Indexes 0, 1 and 2 follow the FROM order of the SQL text and the order in which
		// initArbre adds its Fichier nodes.
		switch (p_nIndex) {
			case 0 :
				result = "TBL_ZPARAM_STATUT";
				break;
			case 1 :
				result = "TBL_ACTION";
				break;
			case 2 :
				result = "TBL_ZPARAM_TYPE_ACTION";
				break;
			default :
				// Any other index, such as 3 or -1, yields null instead of throwing.
				result = null;
				break;
		}
		return result;
	}
	
	/**
	 * Retourne l'alias du fichier stocké à un index donné.
	 * @param p_nIndex L'indice du fichier concerné.
	 * @return L'alias du fichier.
	 */
	@Override
	public String getAliasFichier(int p_nIndex) {
		String result;

		// Returns the table names themselves, since the FROM clause declares no aliases; the cases
		// mirror getNomFichier one for one.
		switch (p_nIndex) {
			case 0 :
				result = "TBL_ZPARAM_STATUT";
				break;
			case 1 :
				result = "TBL_ACTION";
				break;
			case 2 :
				result = "TBL_ZPARAM_TYPE_ACTION";
				break;
			default :
				result = null;
				break;
		}
		return result;
	}
	
	/**
	 * Construit l'arbre d'analyse de la requête.
	 * @return L'arbre correctement initialisé.
	 * @throws WDInvalidSQLException en cas de problème.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		// The five Rubrique nodes are added in the order of the SELECT list, each naming its
		// column, its result alias and the table it comes from.
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
			rub_ID_ACTION.setAlias("ID_ACTION");
			rub_ID_ACTION.setNomFichier("TBL_ACTION");
			rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ACTION);
		Rubrique rub_ID_TYPE_ACTION = new Rubrique();
		rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_ID_TYPE_ACTION);
		Rubrique rub_CODE_TYPE_ACTION = new Rubrique();
		// The column is CODE but its alias is CODE_TYPE_ACTION, which keeps it apart from
		// TBL_ZPARAM_STATUT.CODE used in the WHERE clause.
		rub_CODE_TYPE_ACTION.setNom("CODE");
			rub_CODE_TYPE_ACTION.setAlias("CODE_TYPE_ACTION");
			rub_CODE_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rub_CODE_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_CODE_TYPE_ACTION);
		Rubrique rub_DATE_ACTION = new Rubrique();
		rub_DATE_ACTION.setNom("DATE_ACTION");
			rub_DATE_ACTION.setAlias("DATE_ACTION");
			rub_DATE_ACTION.setNomFichier("TBL_ACTION");
			rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_DATE_ACTION);
		Rubrique rub_ETAT_AUTOMATE = new Rubrique();
		rub_ETAT_AUTOMATE.setNom("ETAT_AUTOMATE");
			rub_ETAT_AUTOMATE.setAlias("ETAT_AUTOMATE");
			rub_ETAT_AUTOMATE.setNomFichier("TBL_ACTION");
			rub_ETAT_AUTOMATE.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ETAT_AUTOMATE);


		// Tables are listed flat, with no join nodes; the joins live in the WHERE tree as equality
		// conditions.
		From varFrom = new From();
		Fichier fic_TBL_ZPARAM_STATUT = new Fichier();
		fic_TBL_ZPARAM_STATUT.setNom("TBL_ZPARAM_STATUT");
			fic_TBL_ZPARAM_STATUT.setAlias("TBL_ZPARAM_STATUT");
		varFrom.ajouterElement(fic_TBL_ZPARAM_STATUT);
		Fichier fic_TBL_ACTION = new Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
			fic_TBL_ACTION.setAlias("TBL_ACTION");
		varFrom.ajouterElement(fic_TBL_ACTION);
		Fichier fic_TBL_ZPARAM_TYPE_ACTION = new Fichier();
		fic_TBL_ZPARAM_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION");
			fic_TBL_ZPARAM_TYPE_ACTION.setAlias("TBL_ZPARAM_TYPE_ACTION");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_ACTION);


		// Clauses are attached in SQL order: the select list and tables now, then WHERE, ORDER BY
		// and the row limit once the condition tree is complete.
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);

		// Root of the condition tree. Each AND node holds two children and a copy of the exact
		// text it covers. The left child is the join pair built next, and the right child is the
		// parenthesised filter group.
		Expression expr_AND = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n	AND		TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n	AND\r\n	(\r\n		TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})\r\n		AND TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection}\r\n		and tbl_action.ETAT_AUTOMATE not in ({psEtatAutomateNonVoulu})\r\n	)");

		Expression expr_AND_1 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n	AND		TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");

		// The join conditions compare two Rubrique nodes. Both are aliased ID_STATUT and are told
		// apart only by their table names.
		Expression expr__ = new Expression(9,"=","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT");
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
		expr_AND_1.ajouterElement(expr__);
		Expression expr___1 = new Expression(9,"=","TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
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
		expr_AND_1.ajouterElement(expr___1);
		expr_AND.ajouterElement(expr_AND_1);

		// The seven filter conditions form a left-leaning chain of two-child ANDs. expr_AND_7
		// pairs the first two. Each outer node from expr_AND_6 up to expr_AND_2 wraps the previous
		// one and adds the next condition as its right child, so its text grows by one condition
		// at each step. Nodes are created outermost first but filled innermost first.
		Expression expr_AND_2 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})\r\n		AND TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection}\r\n		and tbl_action.ETAT_AUTOMATE not in ({psEtatAutomateNonVoulu})");

		Expression expr_AND_3 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})\r\n		AND TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection}");

		Expression expr_AND_4 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n		AND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})");

		Expression expr_AND_5 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n		AND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}");

		Expression expr_AND_6 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n		AND	TBL_ACTION.ID_MATERIEL = {pnidMateriel}");

		Expression expr_AND_7 = new Expression(24,"AND","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n		AND	TBL_ZPARAM_STATUT.CODE = {psCodeStatut}");

		// Each leaf comparison holds the table column first and the parameter second, in the same
		// order as its text.
		Expression expr___2 = new Expression(9,"=","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
		Rubrique rub_ID_STATUT_2 = new Rubrique();
		rub_ID_STATUT_2.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
			rub_ID_STATUT_2.setAlias("ID_STATUT");
			rub_ID_STATUT_2.setNomFichier("TBL_ZPARAM_STATUT");
			rub_ID_STATUT_2.setAliasFichier("TBL_ZPARAM_STATUT");
		expr___2.ajouterElement(rub_ID_STATUT_2);
		// Parameters are referenced by bare name, without the '#n' suffix of the raw SQL text.
		Parametre param_pnIdStatut = new Parametre();
		param_pnIdStatut.setNom("pnIdStatut");
		expr___2.ajouterElement(param_pnIdStatut);
		expr_AND_7.ajouterElement(expr___2);
		Expression expr___3 = new Expression(9,"=","TBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
		Rubrique rub_CODE = new Rubrique();
		rub_CODE.setNom("TBL_ZPARAM_STATUT.CODE");
			rub_CODE.setAlias("CODE");
			rub_CODE.setNomFichier("TBL_ZPARAM_STATUT");
			rub_CODE.setAliasFichier("TBL_ZPARAM_STATUT");
		expr___3.ajouterElement(rub_CODE);
		Parametre param_psCodeStatut = new Parametre();
		param_psCodeStatut.setNom("psCodeStatut");
		expr___3.ajouterElement(param_psCodeStatut);
		expr_AND_7.ajouterElement(expr___3);
		expr_AND_6.ajouterElement(expr_AND_7);
		Expression expr___4 = new Expression(9,"=","TBL_ACTION.ID_MATERIEL = {pnidMateriel}");
		Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("TBL_ACTION.ID_MATERIEL");
			rub_ID_MATERIEL.setAlias("ID_MATERIEL");
			rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
			rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
		expr___4.ajouterElement(rub_ID_MATERIEL);
		Parametre param_pnidMateriel = new Parametre();
		param_pnidMateriel.setNom("pnidMateriel");
		expr___4.ajouterElement(param_pnidMateriel);
		expr_AND_6.ajouterElement(expr___4);
		expr_AND_5.ajouterElement(expr_AND_6);
		// Same shape as the equalities above, with operator string "<>"; the excluded action id
		// comes from a parameter, not a constant.
		Expression expr___5 = new Expression(10,"<>","TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}");
		Rubrique rub_ID_ACTION_1 = new Rubrique();
		rub_ID_ACTION_1.setNom("TBL_ACTION.ID_ACTION");
			rub_ID_ACTION_1.setAlias("ID_ACTION");
			rub_ID_ACTION_1.setNomFichier("TBL_ACTION");
			rub_ID_ACTION_1.setAliasFichier("TBL_ACTION");
		expr___5.ajouterElement(rub_ID_ACTION_1);
		Parametre param_pnIdActionEnCoursNonVoulue = new Parametre();
		param_pnIdActionEnCoursNonVoulue.setNom("pnIdActionEnCoursNonVoulue");
		expr___5.ajouterElement(param_pnIdActionEnCoursNonVoulue);
		expr_AND_5.ajouterElement(expr___5);
		expr_AND_4.ajouterElement(expr_AND_5);
		// The operator string is "IN"; the NOT comes only from the NOT_IN option set below. The
		// list holds one element, the parameter itself, which NB_EXPRESSIONS_IN records as 1.
		Expression expr_IN = new Expression(22,"IN","TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeActionNonVoulue})");
		Rubrique rub_ID_TYPE_ACTION_3 = new Rubrique();
		rub_ID_TYPE_ACTION_3.setNom("TBL_ACTION.ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION_3.setAlias("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION_3.setNomFichier("TBL_ACTION");
			rub_ID_TYPE_ACTION_3.setAliasFichier("TBL_ACTION");
		expr_IN.ajouterElement(rub_ID_TYPE_ACTION_3);
		Parametre param_psListeIdTypeActionNonVoulue = new Parametre();
		param_psListeIdTypeActionNonVoulue.setNom("psListeIdTypeActionNonVoulue");
		expr_IN.ajouterElement(param_psListeIdTypeActionNonVoulue);
		expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1");
		expr_IN.ajouterOption(EWDOptionRequete.NOT_IN,"1");
		expr_AND_4.ajouterElement(expr_IN);
		expr_AND_3.ajouterElement(expr_AND_4);
		// Strict comparison: an action dated exactly at the parameter value is left out.
		Expression expr___6 = new Expression(11,"<","TBL_ACTIOn.DATE_ACTION < {dnDateActionSelection}");
		Rubrique rub_DATE_ACTION_1 = new Rubrique();
		rub_DATE_ACTION_1.setNom("TBL_ACTION.DATE_ACTION");
			rub_DATE_ACTION_1.setAlias("DATE_ACTION");
			rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
			rub_DATE_ACTION_1.setAliasFichier("TBL_ACTIOn");
		expr___6.ajouterElement(rub_DATE_ACTION_1);
		Parametre param_dnDateActionSelection = new Parametre();
		param_dnDateActionSelection.setNom("dnDateActionSelection");
		expr___6.ajouterElement(param_dnDateActionSelection);
		expr_AND_3.ajouterElement(expr___6);
		expr_AND_2.ajouterElement(expr_AND_3);
		// Built like the type-action NOT IN. It closes the chain as the right child of expr_AND_2,
		// which then becomes the right child of the root.
		Expression expr_IN_1 = new Expression(22,"IN","tbl_action.ETAT_AUTOMATE not in ({psEtatAutomateNonVoulu})");
		Rubrique rub_ETAT_AUTOMATE_1 = new Rubrique();
		rub_ETAT_AUTOMATE_1.setNom("TBL_ACTION.ETAT_AUTOMATE");
			rub_ETAT_AUTOMATE_1.setAlias("ETAT_AUTOMATE");
			rub_ETAT_AUTOMATE_1.setNomFichier("TBL_ACTION");
			rub_ETAT_AUTOMATE_1.setAliasFichier("tbl_action");
		expr_IN_1.ajouterElement(rub_ETAT_AUTOMATE_1);
		Parametre param_psEtatAutomateNonVoulu = new Parametre();
		param_psEtatAutomateNonVoulu.setNom("psEtatAutomateNonVoulu");
		expr_IN_1.ajouterElement(param_psEtatAutomateNonVoulu);
		expr_IN_1.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1");
		expr_IN_1.ajouterOption(EWDOptionRequete.NOT_IN,"1");
		expr_AND_2.ajouterElement(expr_IN_1);
		expr_AND.ajouterElement(expr_AND_2);

		// The WHERE clause receives only the root; every condition reaches it through the nested
		// AND children.
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		OrderBy varOrderBy = new OrderBy();
		// A fresh Rubrique, separate from the one in the select list, serves as the sort key.
		Rubrique rub_DATE_ACTION_2 = new Rubrique();
		rub_DATE_ACTION_2.setNom("DATE_ACTION");
			rub_DATE_ACTION_2.setAlias("DATE_ACTION");
			rub_DATE_ACTION_2.setNomFichier("TBL_ACTION");
			rub_DATE_ACTION_2.setAliasFichier("TBL_ACTION");
			rub_DATE_ACTION_2.ajouterOption(EWDOptionRequete.TRI,"1");
			// INDEX_RUB 3 matches DATE_ACTION's zero-based place in the select list: ID_ACTION 0,
			// ID_TYPE_ACTION 1, CODE_TYPE_ACTION 2, DATE_ACTION 3.
			rub_DATE_ACTION_2.ajouterOption(EWDOptionRequete.INDEX_RUB,"3");
		varOrderBy.ajouterElement(rub_DATE_ACTION_2);
		varReqSelect.ajouterClause(varOrderBy);
		// Mirrors TOP 1: one record from offset 0. With the DESC date sort of the SQL text, only
		// the latest matching action comes back.
		Limit varLimit = new Limit();
		varLimit.setType(1);
		varLimit.setNbEnregs(1);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);


		// A new tree is built on every call, and nothing is kept in the instance.
		return varReqSelect;
	}
}
