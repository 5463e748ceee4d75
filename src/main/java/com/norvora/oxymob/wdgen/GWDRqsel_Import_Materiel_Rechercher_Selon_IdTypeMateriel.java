/*
 * Describes a query that returns the ID_MATERIEL of TBL_MATERIEL rows matching a client id, a
 * material type id and a serial number. getCodeSQLOriginal gives the query as SQL text. initArbre
 * builds the same query as a clause tree: SELECT, FROM, a nested WHERE condition and LIMIT.
 * getNomFichier and getAliasFichier map table index 0 to the single table used.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Description de la requête : qsel_Import_Materiel_Rechercher_Selon_IdTypeMateriel
 */
public class GWDRqsel_Import_Materiel_Rechercher_Selon_IdTypeMateriel extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "qsel_Import_Materiel_Rechercher_Selon_IdTypeMateriel";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Placeholders carry a # suffix with their position (0 for pnIdClient to 2 for
		// psNumSerie), while the expression texts in initArbre use the bare names; the WHERE tree
		// below must keep these same three equality tests.
		return " SELECT  TBL_MATERIEL.ID_MATERIEL AS ID_MATERIEL  FROM  TBL_MATERIEL  WHERE   TBL_MATERIEL.Id_Client = {pnIdClient#0} AND\tTBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel#1} AND\tTBL_MATERIEL.NUM_SERIE = {psNumSerie#2}";
	}

	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		// La clause SELECT
		WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);

		// The single output column uses the column name as its alias, so results are read back as
		// ID_MATERIEL.
		WDDescRequeteWDR.Rubrique rub_ID_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
		rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");

		varSelect.ajouterElement(rub_ID_MATERIEL);

		// La clause FROM
		WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fic_TBL_MATERIEL = new WDDescRequeteWDR.Fichier();
		fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
		fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
		varFrom.ajouterElement(fic_TBL_MATERIEL);
		
		// WDR Principal (SELECT)
		WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
		// Clauses are added in SQL order: SELECT and FROM here, then WHERE and LIMIT once the
		// condition tree is built.
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);

		// La clause WHERE
		WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24, "AND", 
			"TBL_MATERIEL.Id_Client = {pnIdClient}\r\n\tAND\tTBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel}\r\n\tAND\tTBL_MATERIEL.NUM_SERIE = {psNumSerie}");

		// The three-way AND is nested: expr_AND holds expr_AND_1 (the client and type tests) and
		// then the serial test, giving (Id_Client = pnIdClient AND ID_TYPE_MATERIEL =
		// pnIdTypeMateriel) AND NUM_SERIE = psNumSerie.
		WDDescRequeteWDR.Expression expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", 
			"TBL_MATERIEL.Id_Client = {pnIdClient}\r\n\tAND\tTBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel}");

		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9, "=", 
			"TBL_MATERIEL.Id_Client = {pnIdClient}");

		WDDescRequeteWDR.Rubrique rub_Id_Client = new WDDescRequeteWDR.Rubrique();
		rub_Id_Client.setNom("TBL_MATERIEL.Id_Client");
		rub_Id_Client.setAlias("Id_Client");
		rub_Id_Client.setNomFichier("TBL_MATERIEL");
		rub_Id_Client.setAliasFichier("TBL_MATERIEL");

		// The column is added first and the parameter second, matching the left and right sides of
		// the expression text.
		expr__.ajouterElement(rub_Id_Client);

		WDDescRequeteWDR.Parametre param_pnIdClient = new WDDescRequeteWDR.Parametre();
		// The parameter name is the placeholder without braces or position suffix, so it must stay
		// in step with getCodeSQLOriginal.
		param_pnIdClient.setNom("pnIdClient");

		expr__.ajouterElement(param_pnIdClient);

		expr_AND_1.ajouterElement(expr__);


		WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression(9, "=", 
			"TBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel}");

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_MATERIEL.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setNomFichier("TBL_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_MATERIEL");

		expr___1.ajouterElement(rub_ID_TYPE_MATERIEL);

		WDDescRequeteWDR.Parametre param_pnIdTypeMateriel = new WDDescRequeteWDR.Parametre();
		param_pnIdTypeMateriel.setNom("pnIdTypeMateriel");

		expr___1.ajouterElement(param_pnIdTypeMateriel);

		expr_AND_1.ajouterElement(expr___1);

		// This is attached only after both of its tests are added, so expr_AND's first operand is
		// the complete client-and-type pair.
		expr_AND.ajouterElement(expr_AND_1);

		WDDescRequeteWDR.Expression expr___2 = new WDDescRequeteWDR.Expression(9, "=", 
			"TBL_MATERIEL.NUM_SERIE = {psNumSerie}");

		WDDescRequeteWDR.Rubrique rub_NUM_SERIE = new WDDescRequeteWDR.Rubrique();
		rub_NUM_SERIE.setNom("TBL_MATERIEL.NUM_SERIE");
		rub_NUM_SERIE.setAlias("NUM_SERIE");
		rub_NUM_SERIE.setNomFichier("TBL_MATERIEL");
		rub_NUM_SERIE.setAliasFichier("TBL_MATERIEL");

		expr___2.ajouterElement(rub_NUM_SERIE);

		WDDescRequeteWDR.Parametre param_psNumSerie = new WDDescRequeteWDR.Parametre();
		param_psNumSerie.setNom("psNumSerie");

		expr___2.ajouterElement(param_psNumSerie);

		// This becomes the second operand of the root AND.
		expr_AND.ajouterElement(expr___2);


		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();

		// Only the root AND node is added here; the nested tests come in through it.
		varWhere.ajouterElement(expr_AND);
		
		varReqSelect.ajouterClause(varWhere);

		// La clause LIMIT
		WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		
		// The LIMIT clause, with type, record count and offset all zero, is added last.
		varReqSelect.ajouterClause(varLimit);

		return varReqSelect;
	}

	@Override
	public String getNomFichier(int nIndex)
	{
		String nomFichier;
		// Only index 0 names a table because FROM holds one file; for example, nIndex 1 or -1
		// falls to default and returns null.
		switch (nIndex)
		{
		case 0 : nomFichier = "TBL_MATERIEL";
			break;
		default :
			nomFichier = null;
		}
		return nomFichier;
	}

	@Override
	public String getAliasFichier(int nIndex)
	{
		String aliasFichier;
		// Same mapping as getNomFichier, because the table's alias equals its name.
		switch (nIndex)
		{
			case 0 : aliasFichier = "TBL_MATERIEL";
			break;
		default :
			aliasFichier = null;
		}
		return aliasFichier;
	}
}
