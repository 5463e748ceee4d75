/*
 * Describes a query that, for one action given by npIdAction, returns the action's own ID_MATERIEL
 * next to the ID_MATERIEL of any material with the same serial number. getCodeSQLOriginal holds
 * the SQL text, and initArbre builds the matching clause tree, adding select, from, where and
 * limit clauses in that order. getNomFichier and getAliasFichier give the two tables by their FROM
 * position. Comparing the two returned columns shows whether the material linked to the action
 * differs from the one its serial number points to.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_ActionsNumSerieDifferentIdMaterielSelonAction extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique() {
		return "qsel_ActionsNumSerieDifferentIdMaterielSelonAction";
	}

	@Override
	public String getCodeSQLOriginal() {
		// Take action 12 with ID_MATERIEL 7 and serial S, and material 9 with serial S: the result
		// is one row (7, 9). With no material of serial S the row is (7, null), and two materials
		// sharing S give two rows.
		return "SELECT \r\n\tTBL_ACTION.ID_MATERIEL AS ID_MATERIEL_ACTION,\r\n\tTBl_MATERIEL.ID_MATERIEL AS ID_MATERIEL_MATERIEL\t\r\nFROM \r\n\tTBL_ACTION\r\n\tLEFT OUTER JOIN TBl_MATERIEL ON TBL_MATERIEL.NUM_SERIE = TBl_ACTIon.NUM_SERIE\r\nWHERE \r\n\tTBL_ACTION.ID_ACTION = {npIdAction#0}";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		Select cla_select;
		Rubrique rub;
		From cla_from;
		Jointure join;
		Fichier fic;
		Where cla_where;
		Expression expr;
		Parametre param;
		Limit cla_limit;
		cla_select = new Select();
		cla_select.setType(1);
		rub = new Rubrique();
		rub.setNom("ID_MATERIEL");
		rub.setAlias("ID_MATERIEL_ACTION");
		rub.setNomFichier("TBL_ACTION");
		rub.setAliasFichier("TBL_ACTION");
		cla_select.ajouterElement(rub);
		rub = new Rubrique();
		rub.setNom("ID_MATERIEL");
		rub.setAlias("ID_MATERIEL_MATERIEL");
		rub.setNomFichier("TBl_MATERIEL");
		rub.setAliasFichier("TBl_MATERIEL");
		cla_select.ajouterElement(rub);
		cla_from = new From();
		
			// The outer join keeps the action row even when no material shares its serial number,
			// and that case yields the null second column.
			join = new Jointure();
			join.setType(3);
			fic = new Fichier();
			fic.setNom("TBL_ACTION");
			fic.setAlias("TBL_ACTION");
			join.setPartieGauche(fic, true);  // Fichier simple
			fic = new Fichier();
			fic.setNom("TBl_MATERIEL");
			fic.setAlias("TBl_MATERIEL");
			join.setPartieDroite(fic, true);  // Fichier simple
			Expression whereExpr = new Expression(9, "=", "TBL_MATERIEL.NUM_SERIE = TBl_ACTIon.NUM_SERIE");
			rub = new Rubrique();
			rub.setNom("TBl_MATERIEL.NUM_SERIE");
			rub.setAlias("NUM_SERIE");
			rub.setNomFichier("TBl_MATERIEL");
			rub.setAliasFichier("TBL_MATERIEL");
			whereExpr.ajouterElement(rub);
			rub = new Rubrique();
			rub.setNom("TBL_ACTION.NUM_SERIE");
			rub.setAlias("NUM_SERIE");
			rub.setNomFichier("TBL_ACTION");
			rub.setAliasFichier("TBl_ACTIon");
			whereExpr.ajouterElement(rub);
			join.setConditionON(whereExpr);
		
		cla_from.ajouterElement(join);
		Requete maRequete = new Requete(1);
		maRequete.ajouterClause(cla_select);
		maRequete.ajouterClause(cla_from);
		cla_where = new Where();
		
			// The only filter is the action identifier, bound by the name npIdAction to the
			// {npIdAction#0} placeholder of the SQL text.
			expr = new Expression(9, "=", "TBL_ACTION.ID_ACTION = {npIdAction}");
			rub = new Rubrique();
			rub.setNom("TBL_ACTION.ID_ACTION");
			rub.setAlias("ID_ACTION");
			rub.setNomFichier("TBL_ACTION");
			rub.setAliasFichier("TBL_ACTION");
			expr.ajouterElement(rub);
			param = new Parametre();
			param.setNom("npIdAction");
			expr.ajouterElement(param);
			cla_where.ajouterElement(expr);
		maRequete.ajouterClause(cla_where);
		// As in the SQL text, which has no LIMIT, the Limit clause is appended last with a record
		// count of zero and an offset of zero.
		cla_limit = new Limit();
		cla_limit.setType(0);
		cla_limit.setNbEnregs(0);
		cla_limit.setOffset(0);
		maRequete.ajouterClause(cla_limit);
		return maRequete;
	}

	@Override
	public String getNomFichier(int nIndex) {
		String result;
		switch (nIndex) {
		case 0:
			result = "TBL_ACTION";
			break;
		case 1:
			result = "TBl_MATERIEL";
			break;
		default:
			result = null;
		}
		return result;
	}
	
	@Override
	public String getAliasFichier(int nIndex) {
		String result;
		switch (nIndex) {
		case 0:
			result = "TBL_ACTION";
			break;
		case 1:
			result = "TBl_MATERIEL";
			break;
		default:
			result = null;
		}
		return result;
	}
}
