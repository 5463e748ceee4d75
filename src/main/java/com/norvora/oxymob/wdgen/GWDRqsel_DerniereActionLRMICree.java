/*
 * Describes a named query that reads CODE_PATIENT, ID_ACTION and DATE_ACTION from
 * TBL_ACTION_OXYMOB for action types in the list bound to spTypeActionVoulus, sorted by
 * DATE_ACTION descending, with only the first row kept. The query exists twice: as raw SQL text,
 * and as a clause tree that initArbre builds from Select, From, Where, OrderBy and Limit nodes.
 * Lookups by index report the single table and its alias.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_DerniereActionLRMICree extends WDDescRequeteWDR {
	@Override
	public String getNomLogique() {
		return "qsel_DerniereActionLRMICree" ;
	}

	@Override
	public String getCodeSQLOriginal() {
		// The #0 suffix on the placeholder numbers the parameter in the text. The tree below names
		// the same parameter without it, so the two names must stay in step if either is renamed.
		return "SELECT top 1\r\n\tTBL_ACTION_OXYMOB.CODE_PATIENT AS CODE_PATIENT,\r\n\tTBL_ACTION_OXYMOB.ID_ACTION AS ID_ACTION,\r\n\tTBL_ACTION_OXYMOB.DATE_ACTION AS DATE_ACTION\r\nFROM \r\n\tTBL_ACTION_OXYMOB\r\nWHERE\r\n\tTBL_ACTION_OXYMOB.ID_TYPE_ACTION in {spTypeActionVoulus#0}\r\norder by TBL_ACTION_OXYMOB.DATE_ACTION desc\r\n" ;
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		Requete reqSelect = null;

		// SELECT
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_CODE_PATIENT = new Rubrique();
		rub_CODE_PATIENT.setNom("CODE_PATIENT");
		rub_CODE_PATIENT.setAlias("CODE_PATIENT");
		rub_CODE_PATIENT.setNomFichier("TBL_ACTION_OXYMOB");
		rub_CODE_PATIENT.setAliasFichier("TBL_ACTION_OXYMOB");
		varSelect.ajouterElement(rub_CODE_PATIENT);
		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		varSelect.ajouterElement(rub_ID_ACTION);
		Rubrique rub_DATE_ACTION = new Rubrique();
		rub_DATE_ACTION.setNom("DATE_ACTION");
		rub_DATE_ACTION.setAlias("DATE_ACTION");
		rub_DATE_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_DATE_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		varSelect.ajouterElement(rub_DATE_ACTION);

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
		Expression expr_IN = new Expression(22, "IN", "TBL_ACTION_OXYMOB.ID_TYPE_ACTION in {spTypeActionVoulus}");
		Rubrique rub_ID_TYPE_ACTION = new Rubrique();
		rub_ID_TYPE_ACTION.setNom("TBL_ACTION_OXYMOB.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		expr_IN.ajouterElement(rub_ID_TYPE_ACTION);
		Parametre param_spTypeActionVoulus = new Parametre();
		param_spTypeActionVoulus.setNom("spTypeActionVoulus");
		expr_IN.ajouterElement(param_spTypeActionVoulus);
		// The IN list holds one item, the parameter, and NOT_IN "0" keeps the test as a plain IN,
		// matching the "in" of the SQL text.
		expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		expr_IN.ajouterOption(EWDOptionRequete.NOT_IN, "0");
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_IN);
		reqSelect.ajouterClause(varWhere);

		// ORDER BY
		OrderBy varOrderBy = new OrderBy();
		Rubrique rub_DATE_ACTION1 = new Rubrique();
		rub_DATE_ACTION1.setNom("DATE_ACTION");
		rub_DATE_ACTION1.setAlias("DATE_ACTION");
		rub_DATE_ACTION1.setNomFichier("TBL_ACTION_OXYMOB");
		rub_DATE_ACTION1.setAliasFichier("TBL_ACTION_OXYMOB");
		// INDEX_RUB is 2, which is DATE_ACTION's position counting from zero in the SELECT list
		// (CODE_PATIENT 0, ID_ACTION 1, DATE_ACTION 2). The sort options sit on a second
		// DATE_ACTION node, separate from the one in the SELECT list.
		rub_DATE_ACTION1.ajouterOption(EWDOptionRequete.TRI, "1");
		rub_DATE_ACTION1.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
		varOrderBy.ajouterElement(rub_DATE_ACTION1);
		reqSelect.ajouterClause(varOrderBy);

		// LIMIT
		Limit varLimit = new Limit();
		varLimit.setType(1);
		// One record from offset 0 is the "top 1" of the SQL text. Together with the descending
		// date sort, it yields only the latest matching action, or no row when none match.
		varLimit.setNbEnregs(1);
		varLimit.setOffset(0);
		reqSelect.ajouterClause(varLimit);

		return reqSelect;
	}

	@Override
	public String getNomFichier(int nIndex) {
		// Only index 0 names a table, since the query reads one file. Any other index returns
		// null.
		switch (nIndex) {
			case 0 :
				return "TBL_ACTION_OXYMOB";
			default:
				return null;
		}
	}

	@Override
	public String getAliasFichier(int nIndex) {
		switch (nIndex) {
			case 0 :
				return "TBL_ACTION_OXYMOB";
			default:
				return null;
		}
	}

}
