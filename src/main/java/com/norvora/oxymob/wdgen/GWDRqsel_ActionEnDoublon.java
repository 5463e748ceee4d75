/*
 * Describes a query that returns ID_ACTION from TBL_ACTION_OXYMOB for rows whose NUM_SERIE,
 * NUM_LOT, ID_TYPE_ACTION and CODE_PATIENT all equal the parameters spMateriel, spLot,
 * npIdTypeAction and spPatient. getCodeSQLOriginal gives the query as SQL text and initArbre gives
 * it as a clause tree, so an edit to one must be mirrored in the other. getNomFichier and
 * getAliasFichier report the single table at index 0. The class keeps no fields, and each
 * initArbre call builds a new tree.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_ActionEnDoublon extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "qsel_ActionEnDoublon";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Each placeholder carries a position suffix, #0 to #3, in the order the parameters
		// appear. The Parametre nodes in initArbre use the bare names, so renaming a parameter
		// means changing both places.
		return "SELECT \r\n\tTBL_ACTION_OXYMOB.ID_ACTION\r\nFROM \r\n\tTBL_ACTION_OXYMOB\r\nWHERE\r\n\tTBL_ACTION_OXYMOB.NUM_SERIE = {spMateriel#0}\r\n\tAND TBL_ACTION_OXYMOB.NUM_LOT = {spLot#1}\r\n\tAND TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {npIdTypeAction#2}\r\n\tAND TBL_ACTION_OXYMOB.CODE_PATIENT = {spPatient#3}";
	}

	@Override
	public Requete initArbre()
		throws WDInvalidSQLException
	{
		Select varSelect = new Select();
		varSelect.setType(1);
		// In the SELECT list the column name is unqualified, while the WHERE columns below use the
		// table-qualified name with the bare name as alias.
		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		varSelect.ajouterElement(rub_ID_ACTION);
		From varFrom = new From();
		Fichier fic_TBL_ACTION_OXYMOB = new Fichier();
		fic_TBL_ACTION_OXYMOB.setNom("TBL_ACTION_OXYMOB");
		fic_TBL_ACTION_OXYMOB.setAlias("TBL_ACTION_OXYMOB");
		varFrom.ajouterElement(fic_TBL_ACTION_OXYMOB);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		
		// The four equality tests form a left-nested AND chain. expr_AND_2 joins NUM_SERIE and
		// NUM_LOT, expr_AND_1 adds ID_TYPE_ACTION, and expr_AND adds CODE_PATIENT, so four
		// conditions need three AND nodes. Each node's third argument is the source text it
		// covers, with placeholders written without #n.
		Expression expr_AND = new Expression(24,"AND","TBL_ACTION_OXYMOB.NUM_SERIE = {spMateriel}\r\n\tAND TBL_ACTION_OXYMOB.NUM_LOT = {spLot}\r\n\tAND TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {npIdTypeAction}\r\n\tAND TBL_ACTION_OXYMOB.CODE_PATIENT = {spPatient}");
		Expression expr_AND_1 = new Expression(24,"AND","TBL_ACTION_OXYMOB.NUM_SERIE = {spMateriel}\r\n\tAND TBL_ACTION_OXYMOB.NUM_LOT = {spLot}\r\n\tAND TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {npIdTypeAction}");
		Expression expr_AND_2 = new Expression(24,"AND","TBL_ACTION_OXYMOB.NUM_SERIE = {spMateriel}\r\n\tAND TBL_ACTION_OXYMOB.NUM_LOT = {spLot}");
		Expression expr__ = new Expression(9,"=","TBL_ACTION_OXYMOB.NUM_SERIE = {spMateriel}");
		Rubrique rub_NUM_SERIE = new Rubrique();
		rub_NUM_SERIE.setNom("TBL_ACTION_OXYMOB.NUM_SERIE");
		rub_NUM_SERIE.setAlias("NUM_SERIE");
		rub_NUM_SERIE.setNomFichier("TBL_ACTION_OXYMOB");
		rub_NUM_SERIE.setAliasFichier("TBL_ACTION_OXYMOB");
		// Each comparison receives the column first and the parameter second, as in the SQL text.
		expr__.ajouterElement(rub_NUM_SERIE);
		Parametre param_spMateriel = new Parametre();
		param_spMateriel.setNom("spMateriel");
		expr__.ajouterElement(param_spMateriel);
		expr_AND_2.ajouterElement(expr__);
		Expression expr___1 = new Expression(9,"=","TBL_ACTION_OXYMOB.NUM_LOT = {spLot}");
		Rubrique rub_NUM_LOT = new Rubrique();
		rub_NUM_LOT.setNom("TBL_ACTION_OXYMOB.NUM_LOT");
		rub_NUM_LOT.setAlias("NUM_LOT");
		rub_NUM_LOT.setNomFichier("TBL_ACTION_OXYMOB");
		rub_NUM_LOT.setAliasFichier("TBL_ACTION_OXYMOB");
		expr___1.ajouterElement(rub_NUM_LOT);
		Parametre param_spLot = new Parametre();
		param_spLot.setNom("spLot");
		expr___1.ajouterElement(param_spLot);
		expr_AND_2.ajouterElement(expr___1);
		// An inner AND is attached only after its children are in place, and CODE_PATIENT comes
		// last, which keeps the SQL's left-to-right order.
		expr_AND_1.ajouterElement(expr_AND_2);
		Expression expr___2 = new Expression(9,"=","TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {npIdTypeAction}");
		Rubrique rub_ID_TYPE_ACTION = new Rubrique();
		rub_ID_TYPE_ACTION.setNom("TBL_ACTION_OXYMOB.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		expr___2.ajouterElement(rub_ID_TYPE_ACTION);
		Parametre param_npIdTypeAction = new Parametre();
		param_npIdTypeAction.setNom("npIdTypeAction");
		expr___2.ajouterElement(param_npIdTypeAction);
		expr_AND_1.ajouterElement(expr___2);
		expr_AND.ajouterElement(expr_AND_1);
		Expression expr___3 = new Expression(9,"=","TBL_ACTION_OXYMOB.CODE_PATIENT = {spPatient}");
		Rubrique rub_CODE_PATIENT = new Rubrique();
		rub_CODE_PATIENT.setNom("TBL_ACTION_OXYMOB.CODE_PATIENT");
		rub_CODE_PATIENT.setAlias("CODE_PATIENT");
		rub_CODE_PATIENT.setNomFichier("TBL_ACTION_OXYMOB");
		rub_CODE_PATIENT.setAliasFichier("TBL_ACTION_OXYMOB");
		expr___3.ajouterElement(rub_CODE_PATIENT);
		Parametre param_spPatient = new Parametre();
		param_spPatient.setNom("spPatient");
		expr___3.ajouterElement(param_spPatient);
		expr_AND.ajouterElement(expr___3);
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		// LIMIT is appended last, with type, record count and offset all set to 0.
		Limit varLimit = new Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}
	
	@Override
	public String getNomFichier(int nIndex)
	{
		String nom;
		switch (nIndex)
		{
			// Only index 0 is known, and any other index, negative ones included, yields null.
			case 0 :
				nom = "TBL_ACTION_OXYMOB";
				break;
			default:
				nom = null;
				break;
		}
		return nom;
	}
	
	@Override
	public String getAliasFichier(int nIndex)
	{
		String alias;
		switch (nIndex)
		{
			// Matches getNomFichier because the FROM clause gives the table an alias equal to its
			// name.
			case 0 :
				alias = "TBL_ACTION_OXYMOB";
				break;
			default:
				alias = null;
				break;
		}
		return alias;
	}
}
