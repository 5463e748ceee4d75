/*
 * Describes a query that reads ID_TYPE_ACTION from TBL_ZPARAM_TYPE_ACTION for rows whose CODE
 * equals the pCodeArechercher parameter. getCodeSQLOriginal gives it as SQL text and initArbre
 * builds the same single-table select as a clause tree. getNomFichier and getAliasFichier expose
 * that table at index 0. Every row with a matching code is returned, and the result is empty when
 * no code matches.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_IDSelonCodeAction extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "qsel_IDSelonCodeAction";
	}
	@Override
	public String getCodeSQLOriginal()
	{
		// The placeholder keeps a #0 suffix here, while the Parametre node in the tree uses the
		// bare name pCodeArechercher.
		return "SELECT \r\n"+
			"TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION	\r\n"+
			"FROM \r\n"+
			"TBL_ZPARAM_TYPE_ACTION\r\n"+
			"WHERE\r\n"+
			"TBL_ZPARAM_TYPE_ACTION.CODE  = {pCodeArechercher#0}";
	}
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Select varSelect = new Select();
		varSelect.setType(1);
		{
			Rubrique rub_ID_TYPE_ACTION = new Rubrique();
			rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
			varSelect.ajouterElement(rub_ID_TYPE_ACTION);
		}
		// With only one table, FROM holds the Fichier directly instead of a Jointure.
		From varFrom = new From();
		{
			Fichier fic_TBL_ZPARAM_TYPE_ACTION = new Fichier();
			fic_TBL_ZPARAM_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION");
			fic_TBL_ZPARAM_TYPE_ACTION.setAlias("TBL_ZPARAM_TYPE_ACTION");
			varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_ACTION);
		}
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		Where varWhere = new Where();
		{
			Expression expr__ = new Expression(9,"=","TBL_ZPARAM_TYPE_ACTION.CODE  = {pCodeArechercher}");
			{
				Rubrique rub_CODE = new Rubrique();
				rub_CODE.setNom("TBL_ZPARAM_TYPE_ACTION.CODE");
				rub_CODE.setAlias("CODE");
				rub_CODE.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
				rub_CODE.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
				expr__.ajouterElement(rub_CODE);
			}
			{
				Parametre param_pCodeArechercher = new Parametre();
				param_pCodeArechercher.setNom("pCodeArechercher");
				expr__.ajouterElement(param_pCodeArechercher);
			}
			varWhere.ajouterElement(expr__);
		}
		varReqSelect.ajouterClause(varWhere);
		// The Limit clause is filled with zeros, in line with the SQL text, which has no TOP.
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
		switch(nIndex)
		{
			// Only index 0 is defined, since the query reads a single table; other indexes give
			// null.
			case 0: nom = "TBL_ZPARAM_TYPE_ACTION"; break;
			default: nom = null; break;
		}
		return nom;
	}
	@Override
	public String getAliasFichier(int nIndex)
	{
		String alias;
		switch(nIndex)
		{
			case 0: alias = "TBL_ZPARAM_TYPE_ACTION"; break;
			default: alias = null; break;
		}
		return alias;
	}
}
