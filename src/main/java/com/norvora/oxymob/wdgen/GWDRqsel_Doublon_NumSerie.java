/*
 * Describes a named query that finds actions in TBL_ACTION_OXYMOB whose type equals pTypeAction
 * and whose serial number equals pNumSerie, returning ID_ACTION, ID_TYPE_ACTION, ID_MATERIEL and
 * NUM_SERIE. Any row returned shows that the pair is already recorded. The SQL text and the clause
 * tree built by initArbre describe the same query. The tree is a WHERE holding one AND node over
 * two equality tests, with no ORDER BY. The index lookups report the single table and its alias.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Doublon_NumSerie extends WDDescRequeteWDR {
	@Override
	public String getNomLogique() {
		return "qsel_Doublon_NumSerie" ;
	}

	@Override
	public String getCodeSQLOriginal() {
		// Both parameters must be bound before running: pTypeAction is placeholder #0 and
		// pNumSerie is placeholder #1, and the tree refers to them by name without these suffixes.
		return " SELECT  TBL_ACTION_OXYMOB.ID_ACTION AS ID_ACTION,\t TBL_ACTION_OXYMOB.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t TBL_ACTION_OXYMOB.ID_MATERIEL AS ID_MATERIEL,\t TBL_ACTION_OXYMOB.NUM_SERIE AS NUM_SERIE  FROM  TBL_ACTION_OXYMOB  WHERE   TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pTypeAction#0} AND\tTBL_ACTION_OXYMOB.NUM_SERIE = {pNumSerie#1}" ;
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		Requete reqSelect = null;

		// SELECT
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		varSelect.ajouterElement(rub_ID_ACTION);
		Rubrique rub_ID_TYPE_ACTION = new Rubrique();
		rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		varSelect.ajouterElement(rub_ID_TYPE_ACTION);
		Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_MATERIEL.setAliasFichier("TBL_ACTION_OXYMOB");
		varSelect.ajouterElement(rub_ID_MATERIEL);
		Rubrique rub_NUM_SERIE = new Rubrique();
		rub_NUM_SERIE.setNom("NUM_SERIE");
		rub_NUM_SERIE.setAlias("NUM_SERIE");
		rub_NUM_SERIE.setNomFichier("TBL_ACTION_OXYMOB");
		rub_NUM_SERIE.setAliasFichier("TBL_ACTION_OXYMOB");
		varSelect.ajouterElement(rub_NUM_SERIE);

		// FROM
		From varFrom = new From();
		Fichier fic_TBL_ACTION_OXYMOB = new Fichier();
		fic_TBL_ACTION_OXYMOB.setNom("TBL_ACTION_OXYMOB");
		fic_TBL_ACTION_OXYMOB.setAlias("TBL_ACTION_OXYMOB");
		varFrom.ajouterElement(fic_TBL_ACTION_OXYMOB);

		// On crée la requête puis on ajoute les clauses principales
		reqSelect = new Requete(1);
		reqSelect.ajouterClause(varSelect);
		reqSelect.ajouterClause(varFrom);

		// WHERE
		Expression expr_AND = new Expression(24, "AND", "TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pTypeAction}\r\n\tAND\tTBL_ACTION_OXYMOB.NUM_SERIE = {pNumSerie}");
		{
			Expression expr_EGAL = new Expression(9, "=", "TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pTypeAction}");
			Rubrique rub_ID_TYPE_ACTION1 = new Rubrique();
			rub_ID_TYPE_ACTION1.setNom("TBL_ACTION_OXYMOB.ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION1.setAlias("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION1.setNomFichier("TBL_ACTION_OXYMOB");
			rub_ID_TYPE_ACTION1.setAliasFichier("TBL_ACTION_OXYMOB");
			expr_EGAL.ajouterElement(rub_ID_TYPE_ACTION1);
			Parametre param_pTypeAction = new Parametre();
			param_pTypeAction.setNom("pTypeAction");
			expr_EGAL.ajouterElement(param_pTypeAction);
			expr_AND.ajouterElement(expr_EGAL);
		}
		{
			// This second operand is the serial-number equality, added after the type test, which
			// keeps the operand order of the SQL text.
			Expression expr_EGAL1 = new Expression(9, "=", "TBL_ACTION_OXYMOB.NUM_SERIE = {pNumSerie}");
			Rubrique rub_NUM_SERIE1 = new Rubrique();
			rub_NUM_SERIE1.setNom("TBL_ACTION_OXYMOB.NUM_SERIE");
			rub_NUM_SERIE1.setAlias("NUM_SERIE");
			rub_NUM_SERIE1.setNomFichier("TBL_ACTION_OXYMOB");
			rub_NUM_SERIE1.setAliasFichier("TBL_ACTION_OXYMOB");
			expr_EGAL1.ajouterElement(rub_NUM_SERIE1);
			Parametre param_pNumSerie = new Parametre();
			param_pNumSerie.setNom("pNumSerie");
			expr_EGAL1.ajouterElement(param_pNumSerie);
			expr_AND.ajouterElement(expr_EGAL1);
		}
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_AND);
		reqSelect.ajouterClause(varWhere);

		// LIMIT
		Limit varLimit = new Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		reqSelect.ajouterClause(varLimit);

		return reqSelect;
	}

	@Override
	public String getNomFichier(int nIndex) {
		// Index 0 is the only table the query reads. Any other index gives null, so callers must
		// handle null when they go past the table count.
		switch (nIndex) {
			case 0 :
				return "TBL_ACTION_OXYMOB";
			default:
				return null;
		}
	}

	@Override
	public String getAliasFichier(int nIndex) {
		// Alias lookups mirror the name lookups, since the table is used under its own name as
		// alias.
		switch (nIndex) {
			case 0 :
				return "TBL_ACTION_OXYMOB";
			default:
				return null;
		}
	}

}
