/*
 * Describes a parameterised DELETE on TBL_ACTION that removes a row only when four conditions hold
 * together: ID_LIGNE_BL is in one list parameter and not in another, and ID_ACTION is likewise in
 * one list and not in another. getCodeSQLOriginal gives the statement as text, and initArbre
 * rebuilds it as a tree made of a Fichier node and a Where clause whose condition nests the four
 * IN tests under three AND nodes. getNomFichier and getAliasFichier expose TBL_ACTION at index 0
 * and null for any other index.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsup_Action extends WDDescRequeteWDR {
	/**
	 * Renvoie le nom logique de la requête.
	 * @return Le nom logique de la requête.
	 */
	@Override
	public String getNomLogique() {
		return "qsup_Action";
	}

	/**
	 * Renvoie la requête SQL originale.
	 * @return La requête SQL originale.
	 */
	@Override
	public String getCodeSQLOriginal() {
		// Placeholders are numbered #0, #1, #3, #2 in reading order, so psListeIdActionAGarder
		// carries index 2 although it comes last. A row must be in a delete list and outside the
		// matching keep list, so an id present in both lists is kept: a row with ID_LIGNE_BL 5
		// survives when 5 is in both psListeIdLigneBlASupprimer and psListeIdLigneBlAGarder,
		// whatever its ID_ACTION.
		return " DELETE FROM  TBL_ACTION  WHERE   TBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer#0})  AND\tTBL_ACTION.ID_LIGNE_BL NOT IN ({psListeIdLigneBlAGarder#1})  AND\tTBL_ACTION.ID_ACTION IN ({psListeIdActionASupprimer#3})  AND\tTBL_ACTION.ID_ACTION NOT IN ({psListeIdActionAGarder#2}) ";
	}

	/**
	 * Renvoie le nom logique du fichier sur base de l'indice passé en paramètre.
	 * @param nIndex L'indice du nom du fichier.
	 * @return Le nom logique du fichier sur base de l'indice passé en paramètre.
	 */
	@Override
	public String getNomFichier(final int nIndex) {
		String sNomFichier;
		// Only index 0, the single table, is mapped; any other index gives null.
		switch (nIndex) {
			case 0 :
				sNomFichier = "TBL_ACTION";
				break;
			default :
				sNomFichier = null;
		}
		return sNomFichier;
	}

	/**
	 * Renvoie l'alias du fichier sur base de l'indice passé en paramètre.
	 * @param nIndex L'indice de l'alias du fichier.
	 * @return L'alias du fichier sur base de l'indice passé en paramètre.
	 */
	@Override
	public String getAliasFichier(final int nIndex) {
		String sAliasFichier;
		// The alias equals the table name, as in the Fichier node built in initArbre.
		switch (nIndex) {
			case 0 :
				sAliasFichier = "TBL_ACTION";
				break;
			default :
				sAliasFichier = null;
		}
		return sAliasFichier;
	}

	/**
	 * Initialisation de l'arbre de la requête.
	 * @return L'arbre de la requête associé à cette requête.
	 * @throws WDInvalidSQLException En cas de problème lors de la création de l'arbre syntaxique de la requête.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
		WDDescRequeteWDR.Fichier fic_TBL_ACTION;
		fic_TBL_ACTION = new WDDescRequeteWDR.Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		WDDescRequeteWDR.Requete varReqDelete;
		// The Fichier node is added directly as a clause of the Requete. This tree has no Select,
		// From or Limit clause, only the table and the Where added at the end.
		varReqDelete = new WDDescRequeteWDR.Requete(5);
		varReqDelete.ajouterClause(fic_TBL_ACTION);
		// The four tests are nested left-deep, giving (((a AND b) AND c) AND d): expr_AND_2 joins
		// the two ID_LIGNE_BL tests, expr_AND_1 adds the ID_ACTION IN test, and expr_AND adds the
		// ID_ACTION NOT IN test. Each node stores the source text of its own sub-condition.
		WDDescRequeteWDR.Expression expr_AND;
		expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer}) \r\n\tAND\tTBL_ACTION.ID_LIGNE_BL NOT IN ({psListeIdLigneBlAGarder}) \r\n\tAND\tTBL_ACTION.ID_ACTION IN ({psListeIdActionASupprimer}) \r\n\tAND\tTBL_ACTION.ID_ACTION NOT IN ({psListeIdActionAGarder})");
		WDDescRequeteWDR.Expression expr_AND_1;
		expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer}) \r\n\tAND\tTBL_ACTION.ID_LIGNE_BL NOT IN ({psListeIdLigneBlAGarder}) \r\n\tAND\tTBL_ACTION.ID_ACTION IN ({psListeIdActionASupprimer})");
		WDDescRequeteWDR.Expression expr_AND_2;
		expr_AND_2 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer}) \r\n\tAND\tTBL_ACTION.ID_LIGNE_BL NOT IN ({psListeIdLigneBlAGarder})");
		WDDescRequeteWDR.Expression expr_IN;
		// IN and NOT IN tests are both built as Expressions with the same code and operator "IN".
		// Apart from the source text, only the NOT_IN option differs between them: "0" here and
		// "1" for the keep lists. Changing a test's polarity therefore means changing that option
		// as well as the text.
		expr_IN = new WDDescRequeteWDR.Expression(22, "IN", "TBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer})");
		WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL;
		rub_ID_LIGNE_BL = new WDDescRequeteWDR.Rubrique();
		rub_ID_LIGNE_BL.setNom("TBL_ACTION.ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setNomFichier("TBL_ACTION");
		rub_ID_LIGNE_BL.setAliasFichier("TBL_ACTION");
		expr_IN.ajouterElement(rub_ID_LIGNE_BL);
		WDDescRequeteWDR.Parametre param_psListeIdLigneBlASupprimer;
		param_psListeIdLigneBlASupprimer = new WDDescRequeteWDR.Parametre();
		param_psListeIdLigneBlASupprimer.setNom("psListeIdLigneBlASupprimer");
		expr_IN.ajouterElement(param_psListeIdLigneBlASupprimer);
		// NB_EXPRESSIONS_IN of "1" matches the single element inside the parentheses: one
		// Parametre standing for the whole list, rather than one node per value.
		expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		expr_IN.ajouterOption(EWDOptionRequete.NOT_IN, "0");
		expr_AND_2.ajouterElement(expr_IN);
		WDDescRequeteWDR.Expression expr_IN_1;
		expr_IN_1 = new WDDescRequeteWDR.Expression(22, "IN", "TBL_ACTION.ID_LIGNE_BL NOT IN ({psListeIdLigneBlAGarder})");
		WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL_1;
		rub_ID_LIGNE_BL_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_LIGNE_BL_1.setNom("TBL_ACTION.ID_LIGNE_BL");
		rub_ID_LIGNE_BL_1.setAlias("ID_LIGNE_BL");
		rub_ID_LIGNE_BL_1.setNomFichier("TBL_ACTION");
		rub_ID_LIGNE_BL_1.setAliasFichier("TBL_ACTION");
		expr_IN_1.ajouterElement(rub_ID_LIGNE_BL_1);
		WDDescRequeteWDR.Parametre param_psListeIdLigneBlAGarder;
		param_psListeIdLigneBlAGarder = new WDDescRequeteWDR.Parametre();
		param_psListeIdLigneBlAGarder.setNom("psListeIdLigneBlAGarder");
		expr_IN_1.ajouterElement(param_psListeIdLigneBlAGarder);
		expr_IN_1.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		expr_IN_1.ajouterOption(EWDOptionRequete.NOT_IN, "1");
		expr_AND_2.ajouterElement(expr_IN_1);
		// expr_AND_2 is attached to expr_AND_1 before the ID_ACTION IN test, so it stays the first
		// operand and the tree keeps the reading order of the SQL text.
		expr_AND_1.ajouterElement(expr_AND_2);
		WDDescRequeteWDR.Expression expr_IN_2;
		expr_IN_2 = new WDDescRequeteWDR.Expression(22, "IN", "TBL_ACTION.ID_ACTION IN ({psListeIdActionASupprimer})");
		WDDescRequeteWDR.Rubrique rub_ID_ACTION;
		rub_ID_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_ID_ACTION.setNom("TBL_ACTION.ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		expr_IN_2.ajouterElement(rub_ID_ACTION);
		WDDescRequeteWDR.Parametre param_psListeIdActionASupprimer;
		param_psListeIdActionASupprimer = new WDDescRequeteWDR.Parametre();
		param_psListeIdActionASupprimer.setNom("psListeIdActionASupprimer");
		expr_IN_2.ajouterElement(param_psListeIdActionASupprimer);
		expr_IN_2.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		expr_IN_2.ajouterOption(EWDOptionRequete.NOT_IN, "0");
		expr_AND_1.ajouterElement(expr_IN_2);
		expr_AND.ajouterElement(expr_AND_1);
		WDDescRequeteWDR.Expression expr_IN_3;
		expr_IN_3 = new WDDescRequeteWDR.Expression(22, "IN", "TBL_ACTION.ID_ACTION NOT IN ({psListeIdActionAGarder})");
		WDDescRequeteWDR.Rubrique rub_ID_ACTION_1;
		rub_ID_ACTION_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_ACTION_1.setNom("TBL_ACTION.ID_ACTION");
		rub_ID_ACTION_1.setAlias("ID_ACTION");
		rub_ID_ACTION_1.setNomFichier("TBL_ACTION");
		rub_ID_ACTION_1.setAliasFichier("TBL_ACTION");
		expr_IN_3.ajouterElement(rub_ID_ACTION_1);
		WDDescRequeteWDR.Parametre param_psListeIdActionAGarder;
		param_psListeIdActionAGarder = new WDDescRequeteWDR.Parametre();
		param_psListeIdActionAGarder.setNom("psListeIdActionAGarder");
		expr_IN_3.ajouterElement(param_psListeIdActionAGarder);
		expr_IN_3.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		expr_IN_3.ajouterOption(EWDOptionRequete.NOT_IN, "1");
		expr_AND.ajouterElement(expr_IN_3);
		WDDescRequeteWDR.Where varWhere;
		varWhere = new WDDescRequeteWDR.Where();
		// The whole nested condition enters the Where as a single element, and the Where is the
		// last clause added after the table.
		varWhere.ajouterElement(expr_AND);
		varReqDelete.ajouterClause(varWhere);
		return varReqDelete;
	}
}
