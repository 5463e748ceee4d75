/*
 * Describes one stored SQL query to the framework's query classes in three forms: the raw SQL text
 * with numbered parameter placeholders, a parse tree built by initArbre, and index lookups of the
 * queried tables' names and aliases. The tree mirrors the text clause for clause: two selected
 * columns, three tables, a WHERE made of nested AND nodes over five equalities, and a LIMIT
 * clause. None of these forms is derived from another in this class, so editing the query means
 * changing the SQL string, the tree and both lookup switches together.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

/**
 * SQL query selecting the distinct delivery notes (BL) of a given BL and BL line
 * whose line has an action with the given status.
 */
public class GWDRqsel_BL_SuppressionPossible_Selon_IdBL extends WDDescRequeteWDR
{
	/**
	 * Returns the query's logical name, which matches the class name without its generated prefix.
	 */
	@Override
	public String getNomLogique()
	{
		return "qsel_BL_SuppressionPossible_Selon_IdBL";
	}

	/**
	 * Joins are written as WHERE equalities rather than JOIN syntax; DISTINCT matters because a BL
	 * line with two actions in the requested status yields two joined rows with the same ID_BL and
	 * ID_IMPORT_BL, which DISTINCT collapses into one.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		// Placeholders carry a zero-based parameter index after '#' (pIdStatut_Validation is 0,
		// pIdBL is 1, pIdLigneBL is 2), while the expression texts inside initArbre repeat the
		// same conditions without these indexes.
		return "SELECT DISTINCT \r\n\tTBL_BL.ID_BL AS ID_BL,\r\n\tTBL_BL.ID_IMPORT_BL\r\nFROM \r\n\tTBL_BL,\t\r\n\tTBL_LIGNE_BL,\t\r\n\tTBL_ACTION\r\nWHERE \r\n\tTBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL\r\n\tAND\t\tTBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL\r\n\tAND\r\n\t(\r\n\t\tTBL_ACTION.ID_STATUT = {pIdStatut_Validation#0}\r\n\t\tAND\tTBL_BL.ID_BL = {pIdBL#1}\r\n\t\tAND\tTBL_LIGNE_BL.ID_LIGNE_BL = {pIdLigneBL#2}\r\n\t)";
	}

	/**
	 * Builds the tree bottom-up: column and parameter leaves go into equality expressions,
	 * equalities into AND expressions, and the top AND into the WHERE clause; clauses are attached
	 * to the root in the order SELECT, FROM, WHERE, LIMIT.
	 */
	@Override
	public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre()
			throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
	{
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select clauseSelect = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select();
		clauseSelect.setType(0);
		
		// Selected columns use bare names such as "ID_BL", whereas columns inside conditions below
		// use table-qualified names such as "TBL_BL.ID_BL", each with its owning table set
		// separately.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
		rub_ID_BL.setNom("ID_BL");
		rub_ID_BL.setAlias("ID_BL");
		rub_ID_BL.setNomFichier("TBL_BL");
		rub_ID_BL.setAliasFichier("TBL_BL");
		clauseSelect.ajouterElement(rub_ID_BL);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_IMPORT_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
		rub_ID_IMPORT_BL.setNom("ID_IMPORT_BL");
		rub_ID_IMPORT_BL.setAlias("ID_IMPORT_BL");
		rub_ID_IMPORT_BL.setNomFichier("TBL_BL");
		rub_ID_IMPORT_BL.setAliasFichier("TBL_BL");
		clauseSelect.ajouterElement(rub_ID_IMPORT_BL);
		
		// Tables are added in the same order that getNomFichier and getAliasFichier index them, 0
		// to 2.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From clauseFrom = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From();
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
		fic_TBL_BL.setNom("TBL_BL");
		fic_TBL_BL.setAlias("TBL_BL");
		clauseFrom.ajouterElement(fic_TBL_BL);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_LIGNE_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
		fic_TBL_LIGNE_BL.setNom("TBL_LIGNE_BL");
		fic_TBL_LIGNE_BL.setAlias("TBL_LIGNE_BL");
		clauseFrom.ajouterElement(fic_TBL_LIGNE_BL);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		clauseFrom.ajouterElement(fic_TBL_ACTION);
		
		// SELECT and FROM are attached now; WHERE and LIMIT are attached only after the condition
		// tree is complete.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete racine = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(1);
		racine.ajouterClause(clauseSelect);
		racine.ajouterClause(clauseFrom);
		
		// All AND nodes are binary and nest to the left, following the SQL's left-to-right
		// grouping: A AND B AND (C AND D AND E) becomes and_1(and_2(A, B), and_3(and_4(C, D), E));
		// each node keeps its own fragment of the source text.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_operateur_and_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(24, "AND", "TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL\r\n\tAND\t\tTBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL\r\n\tAND\r\n\t(\r\n\t\tTBL_ACTION.ID_STATUT = {pIdStatut_Validation}\r\n\t\tAND\tTBL_BL.ID_BL = {pIdBL}\r\n\t\tAND\tTBL_LIGNE_BL.ID_LIGNE_BL = {pIdLigneBL}\r\n\t)");
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_operateur_and_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(24, "AND", "TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL\r\n\tAND\t\tTBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL");
		// First join condition, linking each BL line to its actions.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_operateur_egal_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL");
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
		rub_ID_LIGNE_BL_1.setNom("TBL_LIGNE_BL.ID_LIGNE_BL");
		rub_ID_LIGNE_BL_1.setAlias("ID_LIGNE_BL");
		rub_ID_LIGNE_BL_1.setNomFichier("TBL_LIGNE_BL");
		rub_ID_LIGNE_BL_1.setAliasFichier("TBL_LIGNE_BL");
		expr_operateur_egal_1.ajouterElement(rub_ID_LIGNE_BL_1);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
		rub_ID_LIGNE_BL_2.setNom("TBL_ACTION.ID_LIGNE_BL");
		rub_ID_LIGNE_BL_2.setAlias("ID_LIGNE_BL");
		rub_ID_LIGNE_BL_2.setNomFichier("TBL_ACTION");
		rub_ID_LIGNE_BL_2.setAliasFichier("TBL_ACTION");
		expr_operateur_egal_1.ajouterElement(rub_ID_LIGNE_BL_2);
		// Each equality is attached to its parent only after both operands are added, left operand
		// first, so the child order matches the text.
		expr_operateur_and_2.ajouterElement(expr_operateur_egal_1);
		
		// Second join condition, linking each BL to its lines.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_operateur_egal_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL");
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_BL_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
		rub_ID_BL_1.setNom("TBL_BL.ID_BL");
		rub_ID_BL_1.setAlias("ID_BL");
		rub_ID_BL_1.setNomFichier("TBL_BL");
		rub_ID_BL_1.setAliasFichier("TBL_BL");
		expr_operateur_egal_2.ajouterElement(rub_ID_BL_1);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_BL_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
		rub_ID_BL_2.setNom("TBL_LIGNE_BL.ID_BL");
		rub_ID_BL_2.setAlias("ID_BL");
		rub_ID_BL_2.setNomFichier("TBL_LIGNE_BL");
		rub_ID_BL_2.setAliasFichier("TBL_LIGNE_BL");
		expr_operateur_egal_2.ajouterElement(rub_ID_BL_2);
		expr_operateur_and_2.ajouterElement(expr_operateur_egal_2);
		// The finished join pair becomes the left operand of the top AND.
		expr_operateur_and_1.ajouterElement(expr_operateur_and_2);
		
		// Groups the three parameter filters from the parenthesised part of the SQL.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_operateur_and_3 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_STATUT = {pIdStatut_Validation}\r\n\t\tAND\tTBL_BL.ID_BL = {pIdBL}\r\n\t\tAND\tTBL_LIGNE_BL.ID_LIGNE_BL = {pIdLigneBL}");
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_operateur_and_4 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_STATUT = {pIdStatut_Validation}\r\n\t\tAND\tTBL_BL.ID_BL = {pIdBL}");
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_operateur_egal_3 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_STATUT = {pIdStatut_Validation}");
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_STATUT = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
		rub_ID_STATUT.setNom("TBL_ACTION.ID_STATUT");
		rub_ID_STATUT.setAlias("ID_STATUT");
		rub_ID_STATUT.setNomFichier("TBL_ACTION");
		rub_ID_STATUT.setAliasFichier("TBL_ACTION");
		expr_operateur_egal_3.ajouterElement(rub_ID_STATUT);
		
		// Only the parameter's name is set here; its index #0 exists only in the SQL text of
		// getCodeSQLOriginal.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_pIdStatut_Validation = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
		param_pIdStatut_Validation.setNom("pIdStatut_Validation");
		expr_operateur_egal_3.ajouterElement(param_pIdStatut_Validation);
		expr_operateur_and_4.ajouterElement(expr_operateur_egal_3);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_operateur_egal_4 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "TBL_BL.ID_BL = {pIdBL}");
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_BL_3 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
		rub_ID_BL_3.setNom("TBL_BL.ID_BL");
		rub_ID_BL_3.setAlias("ID_BL");
		rub_ID_BL_3.setNomFichier("TBL_BL");
		rub_ID_BL_3.setAliasFichier("TBL_BL");
		expr_operateur_egal_4.ajouterElement(rub_ID_BL_3);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_pIdBL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
		param_pIdBL.setNom("pIdBL");
		expr_operateur_egal_4.ajouterElement(param_pIdBL);
		expr_operateur_and_4.ajouterElement(expr_operateur_egal_4);
		// The status and BL filters form the left operand of the filter group, with the line
		// filter as its right operand.
		expr_operateur_and_3.ajouterElement(expr_operateur_and_4);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_operateur_egal_5 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "TBL_LIGNE_BL.ID_LIGNE_BL = {pIdLigneBL}");
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
		rub_ID_LIGNE_BL.setNom("TBL_LIGNE_BL.ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setNomFichier("TBL_LIGNE_BL");
		rub_ID_LIGNE_BL.setAliasFichier("TBL_LIGNE_BL");
		expr_operateur_egal_5.ajouterElement(rub_ID_LIGNE_BL);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_pIdLigneBL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
		param_pIdLigneBL.setNom("pIdLigneBL");
		expr_operateur_egal_5.ajouterElement(param_pIdLigneBL);
		expr_operateur_and_3.ajouterElement(expr_operateur_egal_5);
		// The filter group becomes the right operand of the top AND, completing the condition
		// tree.
		expr_operateur_and_1.ajouterElement(expr_operateur_and_3);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where clauseWhere = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
		// The WHERE clause holds a single element, the root AND expression.
		clauseWhere.ajouterElement(expr_operateur_and_1);
		racine.ajouterClause(clauseWhere);
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit clauseLimit = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit();
		clauseLimit.setType(0);
		clauseLimit.setNbEnregs(0);
		clauseLimit.setOffset(0);
		racine.ajouterClause(clauseLimit);
		
		return racine;
	}

	/**
	 * Maps a table index to the table name in FROM order, for example 1 gives "TBL_LIGNE_BL".
	 */
	@Override
	public String getNomFichier(int indice)
	{
		switch(indice)
		{
			case 0:
				return "TBL_BL";
					
			case 1:
				return "TBL_LIGNE_BL";
					
			case 2:
				return "TBL_ACTION";
					
		}
		
		// Any index other than 0, 1 or 2, such as 3 or -1, yields null.
		return null;
	}

	/**
	 * The aliases equal the table names because the SQL gives no table aliases; this switch
	 * mirrors getNomFichier case for case and also returns null outside 0 to 2.
	 */
	@Override
	public String getAliasFichier(int indice)
	{
		switch(indice)
		{
			case 0:
				return "TBL_BL";
					
			case 1:
				return "TBL_LIGNE_BL";
					
			case 2:
				return "TBL_ACTION";
					
		}
		
		return null;
	}

}
