/*
 * Describes a query that returns the highest ID_ACTION in TBL_ACTION_OXYMOB as a single column
 * named MAX_ID_ACTION. getCodeSQLOriginal holds the SQL text, initArbre builds the matching clause
 * tree, and the two name methods expose that one table at index 0.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_MaxIdAction extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "qsel_MaxIdAction";
	}
	
	@Override
	public String getCodeSQLOriginal()
	{
		return "SELECT \r\n\tMAX(TBL_ACTION_OXYMOB.ID_ACTION) AS MAX_ID_ACTION\r\nFROM \r\n\tTBL_ACTION_OXYMOB";
	}

	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException 
	{
		Select select = new Select();
		select.setType(1);
		// The result column is named by the aggregate's alias MAX_ID_ACTION, not by the inner
		// rubric's alias ID_ACTION. On an empty table, SQL MAX returns one row holding NULL.
		Expression expr_max = new Expression(30,"MAX","MAX(TBL_ACTION_OXYMOB.ID_ACTION)");
		expr_max.ajouterOption(EWDOptionRequete.SELECT, "1");
		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("TBL_ACTION_OXYMOB.ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
		expr_max.setAlias("MAX_ID_ACTION");
		expr_max.ajouterElement(rub_ID_ACTION);
		select.ajouterElement(expr_max);
		
		From from = new From();
		Fichier fic_TBL_ACTION_OXYMOB = new Fichier();
		fic_TBL_ACTION_OXYMOB.setNom("TBL_ACTION_OXYMOB");
		fic_TBL_ACTION_OXYMOB.setAlias("TBL_ACTION_OXYMOB");
		from.ajouterElement(fic_TBL_ACTION_OXYMOB);
		
		Requete reqSelect = new Requete(1);
		reqSelect.ajouterClause(select);
		reqSelect.ajouterClause(from);
		// This Limit gets zero for its type and record count, unlike the cap of one in
		// qsel_MaxActionValidee, and the SQL text here has no TOP.
		Limit limit = new Limit();
		limit.setType(0);
		limit.setNbEnregs(0);
		limit.setOffset(0);
		reqSelect.ajouterClause(limit);
		return reqSelect;
	}

	@Override
	public String getNomFichier(int nIndex)
	{
		// Only index 0 maps to a table; any other index yields null.
		String name;
		switch(nIndex)
		{
		case 0:
			name = "TBL_ACTION_OXYMOB";
			break;
		default:
			name = null;
			break;
		}
		return name;
	}

	@Override
	public String getAliasFichier(int nIndex)
	{
		String name;
		switch(nIndex)
		{
		case 0:
			name = "TBL_ACTION_OXYMOB";
			break;
		default:
			name = null;
			break;
		}
		return name;
	}

}
