/*
 * Describes one parameterised query for the query engine of the fr.pcsoft library, which lists
 * each material from a given list of ids together with the type code of its current action,
 * leaving out actions whose type code equals a given code. getCodeSQLOriginal gives the SQL text,
 * and initArbre rebuilds the same query as a tree of clause, expression, column and parameter
 * nodes. getNomFichier and getAliasFichier expose the three FROM files by position. The text and
 * the tree are kept in step by hand.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Import_Materiel_Filtre_Selon_Action extends WDDescRequeteWDR {

	public String getNomLogique() {
		return "qsel_Import_Materiel_Filtre_Selon_Action";
	}

	/**
	 * This text is on one line, while the expression fragments in initArbre keep the line breaks.
	 * Placeholders carry the numbers #0 and #1 in their order of use. For example, with
	 * psListeIdMateriel covering 3 and 5, if material 3's current action has a type code equal to
	 * psCodeTypeActionAExclure, only the row for 5 remains; a material whose ID_ACTION_EN_COURS
	 * matches no TBL_ACTION row drops out because of the inner joins.
	 */
	public String getCodeSQLOriginal() {
		return " SELECT  TBL_MATERIEL.ID_MATERIEL AS ID_MATERIEL,\t TBL_ZPARAM_TYPE_ACTION.CODE AS CODE  FROM  TBL_ZPARAM_TYPE_ACTION,\t TBL_ACTION,\t TBL_MATERIEL  WHERE   TBL_ACTION.ID_ACTION = TBL_MATERIEL.ID_ACTION_EN_COURS AND  TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION  AND  ( TBL_ZPARAM_TYPE_ACTION.CODE <> {psCodeTypeActionAExclure#0} AND\tTBL_MATERIEL.ID_MATERIEL IN ({psListeIdMateriel#1})  )";
	}

	/**
	 * Clauses are added in SQL order: Select with two columns, From with three files, then Where
	 * and Limit. There is no DISTINCT here, so a material appears once for each joined row.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
		WDDescRequeteWDR.Select varSelect;
		varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);
		WDDescRequeteWDR.Rubrique rub_ID_MATERIEL;
		rub_ID_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
		rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_ID_MATERIEL);
		// CODE is taken from TBL_ZPARAM_TYPE_ACTION, the same file that the exclusion test in the
		// WHERE clause reads, so every returned code differs from the excluded one.
		WDDescRequeteWDR.Rubrique rub_CODE;
		rub_CODE = new WDDescRequeteWDR.Rubrique();
		rub_CODE.setNom("CODE");
		rub_CODE.setAlias("CODE");
		rub_CODE.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_CODE.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_CODE);
		WDDescRequeteWDR.From varFrom;
		varFrom = new WDDescRequeteWDR.From();
		// The file order TBL_ZPARAM_TYPE_ACTION, TBL_ACTION, TBL_MATERIEL sets indexes 0, 1 and 2
		// in getNomFichier and getAliasFichier.
		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_ACTION;
		fic_TBL_ZPARAM_TYPE_ACTION = new WDDescRequeteWDR.Fichier();
		fic_TBL_ZPARAM_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION");
		fic_TBL_ZPARAM_TYPE_ACTION.setAlias("TBL_ZPARAM_TYPE_ACTION");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_ACTION);
		WDDescRequeteWDR.Fichier fic_TBL_ACTION;
		fic_TBL_ACTION = new WDDescRequeteWDR.Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		varFrom.ajouterElement(fic_TBL_ACTION);
		WDDescRequeteWDR.Fichier fic_TBL_MATERIEL;
		fic_TBL_MATERIEL = new WDDescRequeteWDR.Fichier();
		fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
		fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
		varFrom.ajouterElement(fic_TBL_MATERIEL);
		WDDescRequeteWDR.Requete varReqSelect;
		varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The root AND splits the WHERE text in two: expr_AND_1 chains material to current action
		// to action type, and expr_AND_2 holds the bracketed exclusion and list filters.
		WDDescRequeteWDR.Expression expr_AND;
		expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_ACTION = TBL_MATERIEL.ID_ACTION_EN_COURS\r\n\tAND\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\tAND\r\n\t(\r\n\t\tTBL_ZPARAM_TYPE_ACTION.CODE <> {psCodeTypeActionAExclure}\r\n\t\tAND\tTBL_MATERIEL.ID_MATERIEL IN ({psListeIdMateriel}) \r\n\t)");
		WDDescRequeteWDR.Expression expr_AND_1;
		expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_ACTION = TBL_MATERIEL.ID_ACTION_EN_COURS\r\n\tAND\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
		WDDescRequeteWDR.Expression expr__;
		expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_ACTION = TBL_MATERIEL.ID_ACTION_EN_COURS");
		WDDescRequeteWDR.Rubrique rub_ID_ACTION;
		rub_ID_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_ID_ACTION.setNom("TBL_ACTION.ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		expr__.ajouterElement(rub_ID_ACTION);
		WDDescRequeteWDR.Rubrique rub_ID_ACTION_EN_COURS;
		rub_ID_ACTION_EN_COURS = new WDDescRequeteWDR.Rubrique();
		// This column links each material to one action only, the one stored as in progress, so
		// other actions of the same material play no part.
		rub_ID_ACTION_EN_COURS.setNom("TBL_MATERIEL.ID_ACTION_EN_COURS");
		rub_ID_ACTION_EN_COURS.setAlias("ID_ACTION_EN_COURS");
		rub_ID_ACTION_EN_COURS.setNomFichier("TBL_MATERIEL");
		rub_ID_ACTION_EN_COURS.setAliasFichier("TBL_MATERIEL");
		expr__.ajouterElement(rub_ID_ACTION_EN_COURS);
		expr_AND_1.ajouterElement(expr__);
		WDDescRequeteWDR.Expression expr___1;
		expr___1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION;
		rub_ID_TYPE_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		expr___1.ajouterElement(rub_ID_TYPE_ACTION);
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION_1;
		rub_ID_TYPE_ACTION_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ACTION_1.setNom("TBL_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION_1.setAliasFichier("TBL_ACTION");
		expr___1.ajouterElement(rub_ID_TYPE_ACTION_1);
		expr_AND_1.ajouterElement(expr___1);
		expr_AND.ajouterElement(expr_AND_1);
		WDDescRequeteWDR.Expression expr_AND_2;
		// The first child is a not-equal test on the type code against a Parametre; the second
		// child is the IN test on the material id.
		expr_AND_2 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ZPARAM_TYPE_ACTION.CODE <> {psCodeTypeActionAExclure}\r\n\t\tAND\tTBL_MATERIEL.ID_MATERIEL IN ({psListeIdMateriel})");
		WDDescRequeteWDR.Expression expr___2;
		expr___2 = new WDDescRequeteWDR.Expression(10, "<>", "TBL_ZPARAM_TYPE_ACTION.CODE <> {psCodeTypeActionAExclure}");
		WDDescRequeteWDR.Rubrique rub_CODE_1;
		rub_CODE_1 = new WDDescRequeteWDR.Rubrique();
		rub_CODE_1.setNom("TBL_ZPARAM_TYPE_ACTION.CODE");
		rub_CODE_1.setAlias("CODE");
		rub_CODE_1.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
		rub_CODE_1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		expr___2.ajouterElement(rub_CODE_1);
		WDDescRequeteWDR.Parametre param_psCodeTypeActionAExclure;
		param_psCodeTypeActionAExclure = new WDDescRequeteWDR.Parametre();
		param_psCodeTypeActionAExclure.setNom("psCodeTypeActionAExclure");
		expr___2.ajouterElement(param_psCodeTypeActionAExclure);
		expr_AND_2.ajouterElement(expr___2);
		WDDescRequeteWDR.Expression expr_IN;
		// The whole list is bound as one parameter inside IN (...), so the node holds one column
		// and one Parametre rather than a list of values.
		expr_IN = new WDDescRequeteWDR.Expression(22, "IN", "TBL_MATERIEL.ID_MATERIEL IN ({psListeIdMateriel})");
		WDDescRequeteWDR.Rubrique rub_ID_MATERIEL_1;
		rub_ID_MATERIEL_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_MATERIEL_1.setNom("TBL_MATERIEL.ID_MATERIEL");
		rub_ID_MATERIEL_1.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL_1.setNomFichier("TBL_MATERIEL");
		rub_ID_MATERIEL_1.setAliasFichier("TBL_MATERIEL");
		expr_IN.ajouterElement(rub_ID_MATERIEL_1);
		WDDescRequeteWDR.Parametre param_psListeIdMateriel;
		param_psListeIdMateriel = new WDDescRequeteWDR.Parametre();
		param_psListeIdMateriel.setNom("psListeIdMateriel");
		expr_IN.ajouterElement(param_psListeIdMateriel);
		// NB_EXPRESSIONS_IN is given 1 to match the single parameter inside the brackets, and
		// NOT_IN is given 0, with the SQL text using plain IN.
		expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		expr_IN.ajouterOption(EWDOptionRequete.NOT_IN, "0");
		expr_AND_2.ajouterElement(expr_IN);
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
	 * Maps a position to the FROM file in the order initArbre adds them; any index other than 0, 1
	 * or 2 gives null.
	 */
	public String getNomFichier(int nIndex) {
		String s;
		switch (nIndex) {
			case 0 : {
				s = "TBL_ZPARAM_TYPE_ACTION";
				break;
			}
			case 1 : {
				s = "TBL_ACTION";
				break;
			}
			case 2 : {
				s = "TBL_MATERIEL";
				break;
			}
			default : {
				s = null;
			}
		}
		return s;
	}

	/**
	 * The SQL gives no table aliases, so each alias equals its file name and this switch matches
	 * getNomFichier case for case.
	 */
	public String getAliasFichier(int nIndex) {
		String s;
		switch (nIndex) {
			case 0 : {
				s = "TBL_ZPARAM_TYPE_ACTION";
				break;
			}
			case 1 : {
				s = "TBL_ACTION";
				break;
			}
			case 2 : {
				s = "TBL_MATERIEL";
				break;
			}
			default : {
				s = null;
			}
		}
		return s;
	}
}
