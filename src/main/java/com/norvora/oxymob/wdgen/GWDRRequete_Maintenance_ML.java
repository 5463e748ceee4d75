/*
 * Describes one stored SELECT on TBL_ACTION both as SQL text and as a parsed tree.
 * getCodeSQLOriginal returns the text. initArbre rebuilds the same query node by node: a SELECT of
 * three columns, a FROM with the single table and a WHERE. That WHERE joins an equality on
 * ID_TYPE_ACTION with a BETWEEN on DATE_ACTION against two fixed literals under AND. A LIMIT
 * clause with all values zero comes last. getNomFichier and getAliasFichier map index 0 to
 * TBL_ACTION. The tree repeats the text, so a change to one needs the same change to the other.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRequete_Maintenance_ML extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
	return "Requete_Maintenance_ML";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  TBL_ACTION.ID_ACTION AS ID_ACTION,\t TBL_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t TBL_ACTION.DATE_ACTION AS DATE_ACTION  FROM  TBL_ACTION  WHERE   TBL_ACTION.ID_TYPE_ACTION = 1 AND\tTBL_ACTION.DATE_ACTION BETWEEN '20150622000000' AND '20150622235959'";
	}

	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{

		WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);
		// Projected columns use bare names plus table name and alias; the WHERE operands further
		// down are separate Rubrique objects with table-qualified names.
		WDDescRequeteWDR.Rubrique rub_ID_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ACTION);

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_TYPE_ACTION);

		WDDescRequeteWDR.Rubrique rub_DATE_ACTION = new WDDescRequeteWDR.Rubrique();
		rub_DATE_ACTION.setNom("DATE_ACTION");
		rub_DATE_ACTION.setAlias("DATE_ACTION");
		rub_DATE_ACTION.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_DATE_ACTION);

		WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();

		WDDescRequeteWDR.Fichier fic_TBL_ACTION = new WDDescRequeteWDR.Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		varFrom.ajouterElement(fic_TBL_ACTION);

		// Clauses are attached in the order SELECT, FROM, WHERE, LIMIT, matching the order they
		// appear in the SQL text.
		WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);

		// Each Expression takes an operator code, the operator and its source text; this AND node
		// receives two children below, the equality first and then the BETWEEN.
		WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24,"AND","TBL_ACTION.ID_TYPE_ACTION = 1\r\n\tAND\tTBL_ACTION.DATE_ACTION BETWEEN '20150622000000' AND '20150622235959'");

		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9,"=","TBL_ACTION.ID_TYPE_ACTION = 1");

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ACTION_1.setNom("TBL_ACTION.ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION_1.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION_1.setAliasFichier("TBL_ACTION");
		expr__.ajouterElement(rub_ID_TYPE_ACTION_1);

		// Operands of the equality are appended column first, then the literal "1", in the order
		// they are written in the text.
		WDDescRequeteWDR.Literal varLiteral = new WDDescRequeteWDR.Literal();
		varLiteral.setValeur("1");
		varLiteral.setTypeWL(8);
		expr__.ajouterElement(varLiteral);
		expr_AND.ajouterElement(expr__);

		WDDescRequeteWDR.Expression expr_BETWEEN = new WDDescRequeteWDR.Expression(23,"BETWEEN","TBL_ACTION.DATE_ACTION BETWEEN '20150622000000' AND '20150622235959'");

		WDDescRequeteWDR.Rubrique rub_DATE_ACTION_1 = new WDDescRequeteWDR.Rubrique();
		rub_DATE_ACTION_1.setNom("TBL_ACTION.DATE_ACTION");
		rub_DATE_ACTION_1.setAlias("DATE_ACTION");
		rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION_1.setAliasFichier("TBL_ACTION");
		expr_BETWEEN.ajouterElement(rub_DATE_ACTION_1);

		// Both bounds are built before being attached; the lower bound is appended before the
		// upper, since BETWEEN reads its second and third operands as low and high.
		WDDescRequeteWDR.Literal varLiteral_1 = new WDDescRequeteWDR.Literal();
		varLiteral_1.setValeur("20150622000000");
		varLiteral_1.setTypeWL(16);

		WDDescRequeteWDR.Literal varLiteral_2 = new WDDescRequeteWDR.Literal();
		varLiteral_2.setValeur("20150622235959");
		varLiteral_2.setTypeWL(16);
		expr_BETWEEN.ajouterElement(varLiteral_1);
		expr_BETWEEN.ajouterElement(varLiteral_2);
		// The NOT_BETWEEN option is given "0" here, while the SQL text uses a plain BETWEEN.
		expr_BETWEEN.ajouterOption(EWDOptionRequete.NOT_BETWEEN,"0");
		expr_AND.ajouterElement(expr_BETWEEN);

		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);

		// Type, record count and offset are all zero, and the SQL text carries no LIMIT.
		WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);

		return varReqSelect;
	}

	@Override
	public String getNomFichier(int nIndex)
	{
		String rval=null;
		// Only index 0 is mapped; any other index falls through the switch and returns null.
		switch(nIndex)
		{
			case 0:
				rval="TBL_ACTION";
				break;
		}
		return rval;
	}

	@Override
	public String getAliasFichier(int nIndex)
	{
		String rval=null;
		switch(nIndex)
		{
			case 0:
				rval="TBL_ACTION";
				break;
		}
		return rval;
	}
}
