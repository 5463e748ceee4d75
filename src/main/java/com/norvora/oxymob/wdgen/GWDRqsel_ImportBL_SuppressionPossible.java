/*
 * Describes one parameterised query for the query engine of the fr.pcsoft library, which returns
 * the distinct ID_BL values of TBL_BL rows that belong to a given import and have at least one
 * line with an action at a given status. It does this in two forms: getCodeSQLOriginal gives the
 * SQL text, and initArbre builds the same query as a tree of clause, expression, column and
 * parameter nodes. getNomFichier and getAliasFichier expose the three FROM files by position. The
 * text and the tree are written out separately, so a change to one has to be made by hand in the
 * other.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_ImportBL_SuppressionPossible extends WDDescRequeteWDR {

	public String getNomLogique() {
		return "qsel_ImportBL_SuppressionPossible";
	}

	/**
	 * Placeholders appear as {name#n}, numbered 0 and 1 in the order they appear, while the
	 * expression nodes built in initArbre write them as {name} with no number. For example, with
	 * pIdImportBL 4, a BL 12 from that import whose two lines both have an action at the
	 * validation status joins into two rows with ID_BL 12, and DISTINCT returns 12 once; a BL with
	 * no action at that status gives no row.
	 */
	public String getCodeSQLOriginal() {
		return "SELECT DISTINCT \r\n\tTBL_BL.ID_BL AS ID_BL\r\nFROM \r\n\tTBL_BL,\t\r\n\tTBL_LIGNE_BL,\t\r\n\tTBL_ACTION\r\nWHERE \r\n\tTBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL\r\n\tAND\t\tTBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL\r\n\tAND\r\n\t(\r\n\t\tTBL_ACTION.ID_STATUT = {pIdStatut_Validation#0}\r\n\t\tand TBL_BL.ID_IMPORT_BL = {pIdImportBL#1}\r\n\t)";
	}

	/**
	 * Clauses are added to the Requete in SQL order: Select, From, Where, then Limit. Each
	 * Expression node keeps the exact text fragment that it covers.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
		WDDescRequeteWDR.Select varSelect;
		varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(0);
		// The single output column is set with both its file and its file alias, so it resolves
		// against the TBL_BL entry of the FROM clause.
		WDDescRequeteWDR.Rubrique rub_ID_BL;
		rub_ID_BL = new WDDescRequeteWDR.Rubrique();
		rub_ID_BL.setNom("ID_BL");
		rub_ID_BL.setAlias("ID_BL");
		rub_ID_BL.setNomFichier("TBL_BL");
		rub_ID_BL.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_ID_BL);
		WDDescRequeteWDR.From varFrom;
		varFrom = new WDDescRequeteWDR.From();
		// Files are added in the order TBL_BL, TBL_LIGNE_BL, TBL_ACTION, which is the order behind
		// indexes 0, 1 and 2 in getNomFichier and getAliasFichier.
		WDDescRequeteWDR.Fichier fic_TBL_BL;
		fic_TBL_BL = new WDDescRequeteWDR.Fichier();
		fic_TBL_BL.setNom("TBL_BL");
		fic_TBL_BL.setAlias("TBL_BL");
		varFrom.ajouterElement(fic_TBL_BL);
		WDDescRequeteWDR.Fichier fic_TBL_LIGNE_BL;
		fic_TBL_LIGNE_BL = new WDDescRequeteWDR.Fichier();
		fic_TBL_LIGNE_BL.setNom("TBL_LIGNE_BL");
		fic_TBL_LIGNE_BL.setAlias("TBL_LIGNE_BL");
		varFrom.ajouterElement(fic_TBL_LIGNE_BL);
		WDDescRequeteWDR.Fichier fic_TBL_ACTION;
		fic_TBL_ACTION = new WDDescRequeteWDR.Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		varFrom.ajouterElement(fic_TBL_ACTION);
		WDDescRequeteWDR.Requete varReqSelect;
		varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The root AND mirrors the brackets of the WHERE text: expr_AND_1 holds the two join
		// equalities and expr_AND_2 holds the bracketed filter pair. Each child is attached only
		// after it is filled.
		WDDescRequeteWDR.Expression expr_AND;
		expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL\r\n\tAND\t\tTBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL\r\n\tAND\r\n\t(\r\n\t\tTBL_ACTION.ID_STATUT = {pIdStatut_Validation}\r\n\t\tand TBL_BL.ID_IMPORT_BL = {pIdImportBL}\r\n\t)");
		WDDescRequeteWDR.Expression expr_AND_1;
		expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL\r\n\tAND\t\tTBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL");
		WDDescRequeteWDR.Expression expr__;
		expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL");
		WDDescRequeteWDR.Rubrique rub_ID_BL_1;
		rub_ID_BL_1 = new WDDescRequeteWDR.Rubrique();
		// Operands use the qualified name in setNom and the bare column as alias, so both sides of
		// this equality share the alias ID_BL and are told apart only by their file.
		rub_ID_BL_1.setNom("TBL_BL.ID_BL");
		rub_ID_BL_1.setAlias("ID_BL");
		rub_ID_BL_1.setNomFichier("TBL_BL");
		rub_ID_BL_1.setAliasFichier("TBL_BL");
		expr__.ajouterElement(rub_ID_BL_1);
		WDDescRequeteWDR.Rubrique rub_ID_BL_2;
		rub_ID_BL_2 = new WDDescRequeteWDR.Rubrique();
		rub_ID_BL_2.setNom("TBL_LIGNE_BL.ID_BL");
		rub_ID_BL_2.setAlias("ID_BL");
		rub_ID_BL_2.setNomFichier("TBL_LIGNE_BL");
		rub_ID_BL_2.setAliasFichier("TBL_LIGNE_BL");
		expr__.ajouterElement(rub_ID_BL_2);
		expr_AND_1.ajouterElement(expr__);
		WDDescRequeteWDR.Expression expr___1;
		expr___1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL");
		WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL;
		rub_ID_LIGNE_BL = new WDDescRequeteWDR.Rubrique();
		rub_ID_LIGNE_BL.setNom("TBL_LIGNE_BL.ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setNomFichier("TBL_LIGNE_BL");
		rub_ID_LIGNE_BL.setAliasFichier("TBL_LIGNE_BL");
		expr___1.ajouterElement(rub_ID_LIGNE_BL);
		WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL_1;
		rub_ID_LIGNE_BL_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_LIGNE_BL_1.setNom("TBL_ACTION.ID_LIGNE_BL");
		rub_ID_LIGNE_BL_1.setAlias("ID_LIGNE_BL");
		rub_ID_LIGNE_BL_1.setNomFichier("TBL_ACTION");
		rub_ID_LIGNE_BL_1.setAliasFichier("TBL_ACTION");
		expr___1.ajouterElement(rub_ID_LIGNE_BL_1);
		expr_AND_1.ajouterElement(expr___1);
		expr_AND.ajouterElement(expr_AND_1);
		// Each filter equality pairs a Rubrique on the left with a Parametre whose name matches
		// its placeholder without braces or number.
		WDDescRequeteWDR.Expression expr_AND_2;
		expr_AND_2 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_STATUT = {pIdStatut_Validation}\r\n\t\tand TBL_BL.ID_IMPORT_BL = {pIdImportBL}");
		WDDescRequeteWDR.Expression expr___2;
		expr___2 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_STATUT = {pIdStatut_Validation}");
		WDDescRequeteWDR.Rubrique rub_ID_STATUT;
		rub_ID_STATUT = new WDDescRequeteWDR.Rubrique();
		rub_ID_STATUT.setNom("TBL_ACTION.ID_STATUT");
		rub_ID_STATUT.setAlias("ID_STATUT");
		rub_ID_STATUT.setNomFichier("TBL_ACTION");
		rub_ID_STATUT.setAliasFichier("TBL_ACTION");
		expr___2.ajouterElement(rub_ID_STATUT);
		WDDescRequeteWDR.Parametre param_pIdStatut_Validation;
		param_pIdStatut_Validation = new WDDescRequeteWDR.Parametre();
		param_pIdStatut_Validation.setNom("pIdStatut_Validation");
		expr___2.ajouterElement(param_pIdStatut_Validation);
		expr_AND_2.ajouterElement(expr___2);
		WDDescRequeteWDR.Expression expr___3;
		expr___3 = new WDDescRequeteWDR.Expression(9, "=", "TBL_BL.ID_IMPORT_BL = {pIdImportBL}");
		WDDescRequeteWDR.Rubrique rub_ID_IMPORT_BL;
		rub_ID_IMPORT_BL = new WDDescRequeteWDR.Rubrique();
		rub_ID_IMPORT_BL.setNom("TBL_BL.ID_IMPORT_BL");
		rub_ID_IMPORT_BL.setAlias("ID_IMPORT_BL");
		rub_ID_IMPORT_BL.setNomFichier("TBL_BL");
		rub_ID_IMPORT_BL.setAliasFichier("TBL_BL");
		expr___3.ajouterElement(rub_ID_IMPORT_BL);
		WDDescRequeteWDR.Parametre param_pIdImportBL;
		param_pIdImportBL = new WDDescRequeteWDR.Parametre();
		param_pIdImportBL.setNom("pIdImportBL");
		expr___3.ajouterElement(param_pIdImportBL);
		expr_AND_2.ajouterElement(expr___3);
		expr_AND.ajouterElement(expr_AND_2);
		WDDescRequeteWDR.Where varWhere;
		varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		WDDescRequeteWDR.Limit varLimit;
		varLimit = new WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	/**
	 * Maps a position to the FROM file in the same order as initArbre adds them; any other index,
	 * negative included, gives null.
	 */
	public String getNomFichier(int nIndex) {
		String s;
		switch (nIndex) {
			case 0 : {
				s = "TBL_BL";
				break;
			}
			case 1 : {
				s = "TBL_LIGNE_BL";
				break;
			}
			case 2 : {
				s = "TBL_ACTION";
				break;
			}
			default : {
				s = null;
			}
		}
		return s;
	}

	/**
	 * Aliases equal the file names because the SQL uses no table aliases, so this switch matches
	 * getNomFichier case for case.
	 */
	public String getAliasFichier(int nIndex) {
		String s;
		switch (nIndex) {
			case 0 : {
				s = "TBL_BL";
				break;
			}
			case 1 : {
				s = "TBL_LIGNE_BL";
				break;
			}
			case 2 : {
				s = "TBL_ACTION";
				break;
			}
			default : {
				s = null;
			}
		}
		return s;
	}
}
