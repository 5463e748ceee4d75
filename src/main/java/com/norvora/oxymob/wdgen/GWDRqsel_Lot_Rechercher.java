/*
 * Describes a lookup on the lot table that returns ID_LOT and DATE_PEREMPTION for lots matching a
 * supplier, a lot number, a type and membership in a list of lot ids supplied by the caller.
 * getCodeSQLOriginal keeps the SQL text, and initArbre builds the equivalent clause tree.
 * getNomFichier and getAliasFichier report TBL_LOT as the sole table, at index 0. Parameter names
 * in the tree must match the placeholders in the SQL text.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Lot_Rechercher extends WDDescRequeteWDR
{
	public String getNomLogique()
	{
		return "qsel_Lot_Rechercher";
	}

	public String getCodeSQLOriginal()
	{
		// Placeholders are numbered #0 to #3 in the order they appear; the last one sits inside IN
		// (...), so a single parameter fills the IN list.
		return "SELECT \r\n	TBL_LOT.ID_LOT AS ID_LOT,	\r\n	TBL_LOT.DATE_PEREMPTION AS DATE_PEREMPTION\r\nFROM \r\n	TBL_LOT\r\nWHERE \r\n	TBL_LOT.ID_FOURNISSEUR = {pnidFournisseur#0}\r\n	AND	TBL_LOT.NUM_LOT = {psNumLot#1}\r\n	AND TBL_LOT.ID_TYPE_O2 = {pnIdTypeLot#2}\r\n	AND TBL_LOT.ID_LOT IN ({psListeIdLotClient#3})";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Two columns are selected, both from TBL_LOT, in the order ID_LOT then DATE_PEREMPTION,
		// which fixes the column order of each result row.
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_ID_LOT = new Rubrique();
		rub_ID_LOT.setNom("ID_LOT");
		rub_ID_LOT.setAlias("ID_LOT");
		rub_ID_LOT.setNomFichier("TBL_LOT");
		rub_ID_LOT.setAliasFichier("TBL_LOT");
		varSelect.ajouterElement(rub_ID_LOT);
		Rubrique rub_DATE_PEREMPTION = new Rubrique();
		rub_DATE_PEREMPTION.setNom("DATE_PEREMPTION");
		rub_DATE_PEREMPTION.setAlias("DATE_PEREMPTION");
		rub_DATE_PEREMPTION.setNomFichier("TBL_LOT");
		rub_DATE_PEREMPTION.setAliasFichier("TBL_LOT");
		varSelect.ajouterElement(rub_DATE_PEREMPTION);
		From varFrom = new From();
		Fichier fic_TBL_LOT = new Fichier();
		fic_TBL_LOT.setNom("TBL_LOT");
		fic_TBL_LOT.setAlias("TBL_LOT");
		varFrom.ajouterElement(fic_TBL_LOT);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// Four conditions are chained as nested two-child AND nodes: expr_AND joins expr_AND_1
		// with the IN test, expr_AND_1 joins expr_AND_2 with the type test, and expr_AND_2 joins
		// the supplier and lot-number tests; each node's text is the part of the SQL it spans.
		Expression expr_AND = new Expression(24, "AND", "TBL_LOT.ID_FOURNISSEUR = {pnidFournisseur}\r\n	AND	TBL_LOT.NUM_LOT = {psNumLot}\r\n	AND TBL_LOT.ID_TYPE_O2 = {pnIdTypeLot}\r\n	AND TBL_LOT.ID_LOT IN ({psListeIdLotClient})");
		Expression expr_AND_1 = new Expression(24, "AND", "TBL_LOT.ID_FOURNISSEUR = {pnidFournisseur}\r\n	AND	TBL_LOT.NUM_LOT = {psNumLot}\r\n	AND TBL_LOT.ID_TYPE_O2 = {pnIdTypeLot}");
		Expression expr_AND_2 = new Expression(24, "AND", "TBL_LOT.ID_FOURNISSEUR = {pnidFournisseur}\r\n	AND	TBL_LOT.NUM_LOT = {psNumLot}");
		Expression expr__ = new Expression(9, "=", "TBL_LOT.ID_FOURNISSEUR = {pnidFournisseur}");
		Rubrique rub_ID_FOURNISSEUR = new Rubrique();
		rub_ID_FOURNISSEUR.setNom("TBL_LOT.ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setAlias("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setNomFichier("TBL_LOT");
		rub_ID_FOURNISSEUR.setAliasFichier("TBL_LOT");
		expr__.ajouterElement(rub_ID_FOURNISSEUR);
		// Every condition here compares a column with a named parameter, with the column added
		// first and the parameter second.
		Parametre param_pnidFournisseur = new Parametre();
		param_pnidFournisseur.setNom("pnidFournisseur");
		expr__.ajouterElement(param_pnidFournisseur);
		expr_AND_2.ajouterElement(expr__);
		Expression expr___1 = new Expression(9, "=", "TBL_LOT.NUM_LOT = {psNumLot}");
		Rubrique rub_NUM_LOT = new Rubrique();
		rub_NUM_LOT.setNom("TBL_LOT.NUM_LOT");
		rub_NUM_LOT.setAlias("NUM_LOT");
		rub_NUM_LOT.setNomFichier("TBL_LOT");
		rub_NUM_LOT.setAliasFichier("TBL_LOT");
		expr___1.ajouterElement(rub_NUM_LOT);
		Parametre param_psNumLot = new Parametre();
		param_psNumLot.setNom("psNumLot");
		expr___1.ajouterElement(param_psNumLot);
		expr_AND_2.ajouterElement(expr___1);
		expr_AND_1.ajouterElement(expr_AND_2);
		Expression expr___2 = new Expression(9, "=", "TBL_LOT.ID_TYPE_O2 = {pnIdTypeLot}");
		Rubrique rub_ID_TYPE_O2 = new Rubrique();
		rub_ID_TYPE_O2.setNom("TBL_LOT.ID_TYPE_O2");
		rub_ID_TYPE_O2.setAlias("ID_TYPE_O2");
		rub_ID_TYPE_O2.setNomFichier("TBL_LOT");
		rub_ID_TYPE_O2.setAliasFichier("TBL_LOT");
		expr___2.ajouterElement(rub_ID_TYPE_O2);
		Parametre param_pnIdTypeLot = new Parametre();
		param_pnIdTypeLot.setNom("pnIdTypeLot");
		expr___2.ajouterElement(param_pnIdTypeLot);
		expr_AND_1.ajouterElement(expr___2);
		expr_AND.ajouterElement(expr_AND_1);
		Expression expr_IN = new Expression(22, "IN", "TBL_LOT.ID_LOT IN ({psListeIdLotClient})");
		Rubrique rub_ID_LOT_1 = new Rubrique();
		rub_ID_LOT_1.setNom("TBL_LOT.ID_LOT");
		rub_ID_LOT_1.setAlias("ID_LOT");
		rub_ID_LOT_1.setNomFichier("TBL_LOT");
		rub_ID_LOT_1.setAliasFichier("TBL_LOT");
		expr_IN.ajouterElement(rub_ID_LOT_1);
		Parametre param_psListeIdLotClient = new Parametre();
		param_psListeIdLotClient.setNom("psListeIdLotClient");
		expr_IN.ajouterElement(param_psListeIdLotClient);
		// NB_EXPRESSIONS_IN is set to 1, matching the single parameter placed inside the
		// parentheses, and NOT_IN to 0, matching the plain IN in the SQL text.
		expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		expr_IN.ajouterOption(EWDOptionRequete.NOT_IN, "0");
		expr_AND.ajouterElement(expr_IN);
		// The Where clause receives only the root AND; every other condition hangs beneath it.
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		Limit varLimit = new Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	/**
	 * Only index 0 is defined because FROM lists one table; index 1 and beyond return null.
	 */
	@Override
	public String getNomFichier(int nIndex)
	{
		String nomFichier;
		switch (nIndex)
		{
			case 0 : 
			{
				nomFichier = "TBL_LOT";
				break;
			}
			default : 
			{
				nomFichier = null;
				break;
			}
		}
		return nomFichier;
	}

	/**
	 * Mirrors getNomFichier, returning the table name itself as the alias for index 0 and null for
	 * any other index.
	 */
	@Override
	public String getAliasFichier(int nIndex)
	{
		String aliasFichier;
		switch (nIndex)
		{
			case 0 : 
			{
				aliasFichier = "TBL_LOT";
				break;
			}
			default : 
			{
				aliasFichier = null;
				break;
			}
		}
		return aliasFichier;
	}
}
