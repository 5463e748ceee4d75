/*
 * Describes one database query over TBL_ACTION that returns distinct pairs of material id and
 * action id, keeping only actions whose id is in an include list and not in an exclude list.
 * getCodeSQLOriginal gives the query as SQL text with {name#position} parameters, and initArbre
 * builds the same query as a tree of Select, From, Where and Limit clauses. The names, aliases and
 * parameter names in the tree must stay in step with the SQL text. getNomFichier and
 * getAliasFichier resolve file index 0 to TBL_ACTION, and getNomLogique gives the query name.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

// ============================================================================
// Requête de la base de données permettant de retourner une analyse en SQL
// et l'arbre syntaxique permettant d'initialiser une requête.
// =>Fichier de requête recensé dans l'analyse : qsel_Materiel_Selon_Actions
// ============================================================================
/**
 * Description de la requête de la base de données "qsel_Materiel_Selon_Actions".
 */
public class GWDRqsel_Materiel_Selon_Actions extends WDDescRequeteWDR {
	// --------------------------------------------------------------------------
	// Constructeur
	public GWDRqsel_Materiel_Selon_Actions()	{
		super();
	}

	// --------------------------------------------------------------------------
	// Code SQL de la requête. 
	// Dans le code de la requête, chaque paramètre est indiqué sous la forme
	// {nom#position}.
	// ==> Ne pas modifier ou de manière très précautionneuse. 
	public String getCodeSQLOriginal()	{
		// The include list is parameter 0 and the exclude list is parameter 1. Each one sits alone
		// inside its IN parentheses, which matches the single-entry option that initArbre sets on
		// both IN nodes.
		return "SELECT DISTINCT "+"\r\n"+
			"	TBL_ACTION.ID_MATERIEL AS ID_MATERIEL,"+"\r\n"+
			"	TBL_ACTION.ID_ACTION as id_action"+"\r\n"+
			"FROM "+"\r\n"+
			"	TBL_ACTION"+"\r\n"+
			"WHERE "+"\r\n"+
			"	TBL_ACTION.ID_ACTION IN ({psListeIdActionsAInclure#0}) "+"\r\n"+
			"	AND	TBL_ACTION.ID_ACTION NOT IN ({psListeIdActionsAExclure#1}) ";
	}

	// --------------------------------------------------------------------------
	// Initialisation de l'arbre de la requête de la base de données.
	// ==> Ne pas modifier ou de manière très précautionneuse. 
	public Requete initArbre()	throws WDInvalidSQLException 	{
		// The columns are added in SQL order, ID_MATERIEL first and ID_ACTION second. The second
		// column keeps the lowercase alias id_action used in the SQL text.
		Select varSelect = new Select();
		varSelect.setType(0);
		Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_MATERIEL);
		Rubrique rub_id_action = new Rubrique();
		rub_id_action.setNom("ID_ACTION");
		rub_id_action.setAlias("id_action");
		rub_id_action.setNomFichier("TBL_ACTION");
		rub_id_action.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_id_action);
		From varFrom = new From();
		Fichier fic_TBL_ACTION = new Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		varFrom.ajouterElement(fic_TBL_ACTION);
		// Clauses are attached in the order Select, From, Where, Limit.
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The AND node takes the two IN tests as children, include first and exclude second. Its
		// text is the WHERE body with the #position suffixes removed.
		Expression expr_AND = new Expression(24,"AND","TBL_ACTION.ID_ACTION IN ({psListeIdActionsAInclure}) "+"\r\n"+
			"	AND	TBL_ACTION.ID_ACTION NOT IN ({psListeIdActionsAExclure})");
		Expression expr_IN = new Expression(22,"IN","TBL_ACTION.ID_ACTION IN ({psListeIdActionsAInclure})");
		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("TBL_ACTION.ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		expr_IN.ajouterElement(rub_ID_ACTION);
		Parametre param_psListeIdActionsAInclure = new Parametre();
		param_psListeIdActionsAInclure.setNom("psListeIdActionsAInclure");
		expr_IN.ajouterElement(param_psListeIdActionsAInclure);
		// The list holds one element, the parameter. NOT_IN set to "0" keeps this node a plain IN
		// test.
		expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1");
		expr_IN.ajouterOption(EWDOptionRequete.NOT_IN,"0");
		expr_AND.ajouterElement(expr_IN);
		Expression expr_IN_1 = new Expression(22,"IN","TBL_ACTION.ID_ACTION NOT IN ({psListeIdActionsAExclure})");
		Rubrique rub_ID_ACTION_1 = new Rubrique();
		rub_ID_ACTION_1.setNom("TBL_ACTION.ID_ACTION");
		rub_ID_ACTION_1.setAlias("ID_ACTION");
		rub_ID_ACTION_1.setNomFichier("TBL_ACTION");
		rub_ID_ACTION_1.setAliasFichier("TBL_ACTION");
		expr_IN_1.ajouterElement(rub_ID_ACTION_1);
		Parametre param_psListeIdActionsAExclure = new Parametre();
		param_psListeIdActionsAExclure.setNom("psListeIdActionsAExclure");
		expr_IN_1.ajouterElement(param_psListeIdActionsAExclure);
		expr_IN_1.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1");
		// This node has the same type code and operator text as the include test. Only NOT_IN set
		// to "1" makes it exclude the listed ids.
		expr_IN_1.ajouterOption(EWDOptionRequete.NOT_IN,"1");
		expr_AND.ajouterElement(expr_IN_1);
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		Limit varLimit = new Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	// --------------------------------------------------------------------------
	public String getNomFichier(int nIndex)	{
		// Only index 0 is defined, since the query reads a single file. Any other index returns
		// null, and getAliasFichier behaves the same way.
		switch (nIndex)	{
		case 0:
			return "TBL_ACTION";
		}
		return null;
	}

	// --------------------------------------------------------------------------
	public String getAliasFichier(int nIndex)	{
		switch (nIndex)	{
		case 0:
			return "TBL_ACTION";
		}
		return null;
	}

	// --------------------------------------------------------------------------
	public String getNomLogique()	{
		// The name matches the query name given in the header comment of the class.
		return "qsel_Materiel_Selon_Actions";
	}

}
