/*
 * Describes a read-only query that returns the ID_ACTION of rows in TBL_ACTION_OXYMOB matching a
 * patient code, an action type id and a serial number, each supplied as a parameter.
 * getCodeSQLOriginal gives the query as SQL text, and initArbre builds the same query as a tree of
 * clause, column, table, expression and parameter objects. getNomFichier and getAliasFichier
 * describe the single table by index. The class holds no state, so its methods can be called in
 * any order.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Action_ChercheIdMateriel extends WDDescRequeteWDR
{
	public GWDRqsel_Action_ChercheIdMateriel()
	{
	}

 	public String getNomLogique()
	{
		return "qsel_Action_ChercheIdMateriel";
	}
 	/**
 	 * Each placeholder carries a #n suffix that numbers the three parameters 0, 1 and 2 in the
 	 * order they appear. The pieces joined with \r\n form one statement.
 	 */
 	public String getCodeSQLOriginal()
	{
		return "SELECT \r\n"+
		"TBL_ACTION_OXYMOB.ID_ACTION AS ID_ACTION\r\n"+
		"FROM \r\n"+
		"TBL_ACTION_OXYMOB\r\n"+
		"WHERE \r\n"+
		"TBL_ACTION_OXYMOB.CODE_PATIENT = {pnCodePatient#0}\r\n"+
		"AND\r\n"+
		"TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pnIdTypeAction#1}\r\n"+
		"AND\r\n"+
		"TBL_ACTION_OXYMOB.NUM_SERIE = {pnNumSerieMateriel#2}"+
		"";
	}
	/**
	 * Each call creates new objects and returns a request whose clauses are added in the order
	 * SELECT, FROM, WHERE, LIMIT.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Select varSelect = null;
		WDDescRequeteWDR.From varFrom = null;
		WDDescRequeteWDR.Where varWhere = null;
		WDDescRequeteWDR.Requete varReqSelect = null;

		WDDescRequeteWDR.Limit varLimit = null;

		WDDescRequeteWDR.Expression expr_AND, expr_AND_1, expr__, 
		expr___1, expr___2;

		WDDescRequeteWDR.Rubrique rub_ID_ACTION, rub_CODE_PATIENT, rub_ID_TYPE_ACTION, rub_NUM_SERIE;

		WDDescRequeteWDR.Fichier fic_TBL_ACTION_OXYMOB;

		WDDescRequeteWDR.Parametre param_pnCodePatient, param_pnIdTypeAction, 
		param_pnNumSerieMateriel;

	//SELECT
		varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);
		// The one output column keeps its own name as its alias, so the result column is
		// ID_ACTION.
		rub_ID_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		varSelect.ajouterElement(rub_ID_ACTION);

	//FROM
		varFrom = new WDDescRequeteWDR.From();
		fic_TBL_ACTION_OXYMOB = new WDDescRequeteWDR.Fichier();
		fic_TBL_ACTION_OXYMOB.setNom("TBL_ACTION_OXYMOB");
		fic_TBL_ACTION_OXYMOB.setAlias("TBL_ACTION_OXYMOB");
		varFrom.ajouterElement(fic_TBL_ACTION_OXYMOB);

		varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);

	//WHERE
		expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION_OXYMOB.CODE_PATIENT = {pnCodePatient}\r\n"+
		"AND\r\n"+
		"TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pnIdTypeAction}\r\n"+
		"AND\r\n"+
		"TBL_ACTION_OXYMOB.NUM_SERIE = {pnNumSerieMateriel}");
		expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION_OXYMOB.CODE_PATIENT = {pnCodePatient}\r\n"+
		"AND\r\n"+
		"TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pnIdTypeAction}");
		expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION_OXYMOB.CODE_PATIENT = {pnCodePatient}");
		rub_CODE_PATIENT = new WDDescRequeteWDR.Rubrique();
		rub_CODE_PATIENT.setNom("TBL_ACTION_OXYMOB.CODE_PATIENT");
		rub_CODE_PATIENT.setAlias("CODE_PATIENT");
		rub_CODE_PATIENT.setNomFichier("TBL_ACTION_OXYMOB");
		rub_CODE_PATIENT.setAliasFichier("TBL_ACTION_OXYMOB");
		// Each comparison gets its column first and its parameter second, in the same order as
		// column = parameter in its text.
		expr__.ajouterElement(rub_CODE_PATIENT);
		param_pnCodePatient = new WDDescRequeteWDR.Parametre();
		// The parameter name matches the placeholder in the SQL text with the #n suffix removed.
		param_pnCodePatient.setNom("pnCodePatient");
		expr__.ajouterElement(param_pnCodePatient);
		expr_AND_1.ajouterElement(expr__);
		expr___1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pnIdTypeAction}");
		rub_ID_TYPE_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ACTION.setNom("TBL_ACTION_OXYMOB.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		expr___1.ajouterElement(rub_ID_TYPE_ACTION);
		param_pnIdTypeAction = new WDDescRequeteWDR.Parametre();
		param_pnIdTypeAction.setNom("pnIdTypeAction");
		expr___1.ajouterElement(param_pnIdTypeAction);
		expr_AND_1.ajouterElement(expr___1);
		// The inner AND is attached before the NUM_SERIE comparison, so the children of the outer
		// AND follow the order of the SQL.
		expr_AND.ajouterElement(expr_AND_1);
		expr___2 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION_OXYMOB.NUM_SERIE = {pnNumSerieMateriel}");
		rub_NUM_SERIE = new WDDescRequeteWDR.Rubrique();
		rub_NUM_SERIE.setNom("TBL_ACTION_OXYMOB.NUM_SERIE");
		rub_NUM_SERIE.setAlias("NUM_SERIE");
		rub_NUM_SERIE.setNomFichier("TBL_ACTION_OXYMOB");
		rub_NUM_SERIE.setAliasFichier("TBL_ACTION_OXYMOB");
		expr___2.ajouterElement(rub_NUM_SERIE);
		param_pnNumSerieMateriel = new WDDescRequeteWDR.Parametre();
		param_pnNumSerieMateriel.setNom("pnNumSerieMateriel");
		expr___2.ajouterElement(param_pnNumSerieMateriel);
		expr_AND.ajouterElement(expr___2);
		varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);

	//LIMIT
		varLimit = new WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);

		return varReqSelect;
	}

	/**
	 * Index 0 is the only table in the query. Any other index, including a negative one, returns
	 * null.
	 */
	public String getNomFichier(int _nIndex)
	{
		String nomFichier;
		switch(_nIndex){
		 	case 0 :
			nomFichier = "TBL_ACTION_OXYMOB";
			break;
			default:
		   nomFichier = null;
			break;
		}
		return nomFichier;
	}

 	/**
 	 * Follows the same index rule as getNomFichier, and the alias is the same as the table name.
 	 */
 	public String getAliasFichier(int _nIndex)
	{
		String aliasFichier;
		switch(_nIndex){
		 	case 0 :
			aliasFichier = "TBL_ACTION_OXYMOB";
			break;
			default:
		   aliasFichier = null;
			break;
		}
		return aliasFichier;
	}
}
