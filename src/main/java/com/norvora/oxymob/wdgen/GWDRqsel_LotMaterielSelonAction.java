/*
 * Describes a fixed query with one parameter. It joins the lot-material table to the action table
 * and returns ID_LOT_MATERIEL for rows whose lot, material and assignment date match those of the
 * action chosen by npIdAction. getCodeSQLOriginal holds the SQL text, and initArbre rebuilds the
 * same query as a tree of Select, From, Where and Limit clauses. getNomFichier and getAliasFichier
 * expose the two joined tables by their position in FROM. Table names, aliases and the parameter
 * name must agree across all four methods, so a change to the SQL text needs the same change in
 * the tree and in both index lookups.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_LotMaterielSelonAction extends WDDescRequeteWDR
{
	public String getNomLogique()
	{
		return "qsel_LotMaterielSelonAction";
	}

	public String getCodeSQLOriginal()
	{
		// The {npIdAction#0} placeholder carries the parameter's position, 0, the only one; the
		// expression texts in initArbre use the same name without the #0 suffix.
		return "SELECT \r\n	TBL_LOT_MATERIEL.ID_LOT_MATERIEL AS ID_LOT_MATERIEL\r\nFROM \r\n	TBL_LOT_MATERIEL,	\r\n	TBL_ACTION\r\nWHERE \r\n	TBL_LOT_MATERIEL.ID_LOT = TBL_ACTION.ID_LOT\r\nAND TBL_LOT_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL\r\nAND	TBL_LOT_MATERIEL.DATE_AFFECTATION = TBL_ACTION.DATE_VALIDATION\r\nAND TBL_ACTIOn.ID_ACTION = {npIdAction#0}\r\n";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// The select list holds a single column taken from TBL_LOT_MATERIEL, so each result row
		// carries only ID_LOT_MATERIEL.
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_ID_LOT_MATERIEL = new Rubrique();
		rub_ID_LOT_MATERIEL.setNom("ID_LOT_MATERIEL");
		rub_ID_LOT_MATERIEL.setAlias("ID_LOT_MATERIEL");
		rub_ID_LOT_MATERIEL.setNomFichier("TBL_LOT_MATERIEL");
		rub_ID_LOT_MATERIEL.setAliasFichier("TBL_LOT_MATERIEL");
		varSelect.ajouterElement(rub_ID_LOT_MATERIEL);
		// Tables are added in the order that getNomFichier and getAliasFichier index them:
		// TBL_LOT_MATERIEL at 0, TBL_ACTION at 1.
		From varFrom = new From();
		Fichier fic_TBL_LOT_MATERIEL = new Fichier();
		fic_TBL_LOT_MATERIEL.setNom("TBL_LOT_MATERIEL");
		fic_TBL_LOT_MATERIEL.setAlias("TBL_LOT_MATERIEL");
		varFrom.ajouterElement(fic_TBL_LOT_MATERIEL);
		Fichier fic_TBL_ACTION = new Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		varFrom.ajouterElement(fic_TBL_ACTION);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The four WHERE conditions form a left-nested chain of two-child AND nodes: expr_AND
		// joins expr_AND_1 with the action-id test, expr_AND_1 joins expr_AND_2 with the date
		// test, and expr_AND_2 joins the lot and material tests; each node's text is the slice of
		// SQL it covers.
		Expression expr_AND = new Expression(24, "AND", "TBL_LOT_MATERIEL.ID_LOT = TBL_ACTION.ID_LOT\r\nAND TBL_LOT_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL\r\nAND	TBL_LOT_MATERIEL.DATE_AFFECTATION = TBL_ACTION.DATE_VALIDATION\r\nAND TBL_ACTIOn.ID_ACTION = {npIdAction}");
		Expression expr_AND_1 = new Expression(24, "AND", "TBL_LOT_MATERIEL.ID_LOT = TBL_ACTION.ID_LOT\r\nAND TBL_LOT_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL\r\nAND	TBL_LOT_MATERIEL.DATE_AFFECTATION = TBL_ACTION.DATE_VALIDATION");
		Expression expr_AND_2 = new Expression(24, "AND", "TBL_LOT_MATERIEL.ID_LOT = TBL_ACTION.ID_LOT\r\nAND TBL_LOT_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL");
		Expression expr__ = new Expression(9, "=", "TBL_LOT_MATERIEL.ID_LOT = TBL_ACTION.ID_LOT");
		Rubrique rub_ID_LOT = new Rubrique();
		rub_ID_LOT.setNom("TBL_LOT_MATERIEL.ID_LOT");
		rub_ID_LOT.setAlias("ID_LOT");
		rub_ID_LOT.setNomFichier("TBL_LOT_MATERIEL");
		rub_ID_LOT.setAliasFichier("TBL_LOT_MATERIEL");
		// Each equality gets its left column first and its right column second, in the same order
		// as the text "TBL_LOT_MATERIEL.ID_LOT = TBL_ACTION.ID_LOT".
		expr__.ajouterElement(rub_ID_LOT);
		Rubrique rub_ID_LOT_1 = new Rubrique();
		rub_ID_LOT_1.setNom("TBL_ACTION.ID_LOT");
		rub_ID_LOT_1.setAlias("ID_LOT");
		rub_ID_LOT_1.setNomFichier("TBL_ACTION");
		rub_ID_LOT_1.setAliasFichier("TBL_ACTION");
		expr__.ajouterElement(rub_ID_LOT_1);
		expr_AND_2.ajouterElement(expr__);
		Expression expr___1 = new Expression(9, "=", "TBL_LOT_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL");
		Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("TBL_LOT_MATERIEL.ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_LOT_MATERIEL");
		rub_ID_MATERIEL.setAliasFichier("TBL_LOT_MATERIEL");
		expr___1.ajouterElement(rub_ID_MATERIEL);
		Rubrique rub_ID_MATERIEL_1 = new Rubrique();
		rub_ID_MATERIEL_1.setNom("TBL_ACTION.ID_MATERIEL");
		rub_ID_MATERIEL_1.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL_1.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL_1.setAliasFichier("TBL_ACTION");
		expr___1.ajouterElement(rub_ID_MATERIEL_1);
		expr_AND_2.ajouterElement(expr___1);
		expr_AND_1.ajouterElement(expr_AND_2);
		Expression expr___2 = new Expression(9, "=", "TBL_LOT_MATERIEL.DATE_AFFECTATION = TBL_ACTION.DATE_VALIDATION");
		Rubrique rub_DATE_AFFECTATION = new Rubrique();
		rub_DATE_AFFECTATION.setNom("TBL_LOT_MATERIEL.DATE_AFFECTATION");
		rub_DATE_AFFECTATION.setAlias("DATE_AFFECTATION");
		rub_DATE_AFFECTATION.setNomFichier("TBL_LOT_MATERIEL");
		rub_DATE_AFFECTATION.setAliasFichier("TBL_LOT_MATERIEL");
		expr___2.ajouterElement(rub_DATE_AFFECTATION);
		Rubrique rub_DATE_VALIDATION = new Rubrique();
		rub_DATE_VALIDATION.setNom("TBL_ACTION.DATE_VALIDATION");
		rub_DATE_VALIDATION.setAlias("DATE_VALIDATION");
		rub_DATE_VALIDATION.setNomFichier("TBL_ACTION");
		rub_DATE_VALIDATION.setAliasFichier("TBL_ACTION");
		expr___2.ajouterElement(rub_DATE_VALIDATION);
		expr_AND_1.ajouterElement(expr___2);
		expr_AND.ajouterElement(expr_AND_1);
		// Only this condition is bound to a caller value: the column goes in first, then a
		// Parametre whose name npIdAction must match the placeholder in the SQL text.
		Expression expr___3 = new Expression(9, "=", "TBL_ACTIOn.ID_ACTION = {npIdAction}");
		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("TBL_ACTION.ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTIOn");
		expr___3.ajouterElement(rub_ID_ACTION);
		Parametre param_npIdAction = new Parametre();
		param_npIdAction.setNom("npIdAction");
		expr___3.ajouterElement(param_npIdAction);
		expr_AND.ajouterElement(expr___3);
		// Only the root expr_AND goes into the Where clause; every other condition is reached
		// through it.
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

	/**
	 * Maps a FROM position to its table name; any index other than 0 or 1 yields null, so index 2
	 * is the first to return null.
	 */
	@Override
	public String getNomFichier(int nIndex)
	{
		String nomFichier;
		switch (nIndex)
		{
			case 0 : 
			{
				nomFichier = "TBL_LOT_MATERIEL";
				break;
			}
			case 1 : 
			{
				nomFichier = "TBL_ACTION";
				break;
			}
			default : 
			{
				nomFichier = null;
				break;
			}
		}
		return nomFichier;
	}

	/**
	 * Uses the same positions as getNomFichier; each alias here equals its table name, so both
	 * lookups return the same strings for 0 and 1 and null otherwise.
	 */
	@Override
	public String getAliasFichier(int nIndex)
	{
		String aliasFichier;
		switch (nIndex)
		{
			case 0 : 
			{
				aliasFichier = "TBL_LOT_MATERIEL";
				break;
			}
			case 1 : 
			{
				aliasFichier = "TBL_ACTION";
				break;
			}
			default : 
			{
				aliasFichier = null;
				break;
			}
		}
		return aliasFichier;
	}
}
