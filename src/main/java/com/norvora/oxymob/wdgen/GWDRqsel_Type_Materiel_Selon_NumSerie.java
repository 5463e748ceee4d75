/*
 * Describes one SELECT query to the WDDescRequeteWDR base class. The query returns a material's
 * ID, serial number, type name and container-type code, filtered by two parameters: a serial
 * number and a client ID. It joins three tables through equality conditions in its WHERE clause.
 * getCodeSQLOriginal gives the query as SQL text, and initArbre builds the same query as a tree of
 * clause and expression objects. getNomFichier and getAliasFichier map the indexes 0 to 2 to the
 * three tables, in the order of the FROM clause. Because the text and the tree describe the same
 * query, a change to a column, table or condition in one belongs in the other.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Type_Materiel_Selon_NumSerie extends WDDescRequeteWDR
{
	/**
	 * Returns the fixed name string under which this query is identified.
	 */
	@Override
	public String getNomLogique()
	{
		return "qsel_Type_Materiel_Selon_NumSerie";
	}

	/**
	 * In this text each parameter is written as {name#index}: spNumSerie has index 0 and
	 * npIdClient has index 1. The tree built in initArbre refers to the same parameters by name
	 * only, with no index.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  TBL_MATERIEL.ID_MATERIEL AS ID_MATERIEL,\t TBL_MATERIEL.NUM_SERIE AS NUM_SERIE,\t TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE AS NOM_TYPE,\t TBL_ZPARAM_TYPE_CONTENEUR.CODE AS CODE_TYPE_CONTENEUR  FROM  TBL_ZPARAM_TYPE_MATERIEL,\t TBL_MATERIEL,\t TBL_ZPARAM_TYPE_CONTENEUR  WHERE   TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL AND  TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR  AND  ( TBL_MATERIEL.NUM_SERIE = {spNumSerie#0} AND\tTBL_MATERIEL.Id_Client = {npIdClient#1} )";
	}

	/**
	 * Builds the tree from the leaves upward, filling each child before attaching it to its
	 * parent. Clauses go into the Requete in the order SELECT, FROM, WHERE, LIMIT.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException 
	{
		WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);
		
		// Each Rubrique in the select list holds the bare column name, its output alias, and the
		// source table with that table's alias. Every alias here equals its column name except for
		// CODE.
		WDDescRequeteWDR.Rubrique rub_ID_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
		rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_ID_MATERIEL);
		
		WDDescRequeteWDR.Rubrique rub_NUM_SERIE = new WDDescRequeteWDR.Rubrique();
		rub_NUM_SERIE.setNom("NUM_SERIE");
		rub_NUM_SERIE.setAlias("NUM_SERIE");
		rub_NUM_SERIE.setNomFichier("TBL_MATERIEL");
		rub_NUM_SERIE.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_NUM_SERIE);
		
		WDDescRequeteWDR.Rubrique rub_NOM_TYPE = new WDDescRequeteWDR.Rubrique();
		rub_NOM_TYPE.setNom("NOM_TYPE");
		rub_NOM_TYPE.setAlias("NOM_TYPE");
		rub_NOM_TYPE.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_NOM_TYPE.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		varSelect.ajouterElement(rub_NOM_TYPE);
		
		// CODE is exposed as CODE_TYPE_CONTENEUR, which matches the AS in the SQL text. The result
		// therefore carries the alias, not the raw column name.
		WDDescRequeteWDR.Rubrique rub_CODE_TYPE_CONTENEUR = new WDDescRequeteWDR.Rubrique();
		rub_CODE_TYPE_CONTENEUR.setNom("CODE");
		rub_CODE_TYPE_CONTENEUR.setAlias("CODE_TYPE_CONTENEUR");
		rub_CODE_TYPE_CONTENEUR.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		rub_CODE_TYPE_CONTENEUR.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		varSelect.ajouterElement(rub_CODE_TYPE_CONTENEUR);
		
		// FROM lists the three tables with no join syntax; the joins come only from the equalities
		// in the WHERE tree. The order in which tables are added here matches indexes 0, 1 and 2
		// in getNomFichier and getAliasFichier.
		WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();
		
		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_MATERIEL = new WDDescRequeteWDR.Fichier();
		fic_TBL_ZPARAM_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL");
		fic_TBL_ZPARAM_TYPE_MATERIEL.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_MATERIEL);
		
		WDDescRequeteWDR.Fichier fic_TBL_MATERIEL = new WDDescRequeteWDR.Fichier();
		fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
		fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
		varFrom.ajouterElement(fic_TBL_MATERIEL);
		
		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_CONTENEUR = new WDDescRequeteWDR.Fichier();
		fic_TBL_ZPARAM_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR");
		fic_TBL_ZPARAM_TYPE_CONTENEUR.setAlias("TBL_ZPARAM_TYPE_CONTENEUR");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_CONTENEUR);
		
		WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		
		// This is the root of the WHERE tree: an AND of two sub-ANDs. The first holds the two join
		// equalities and the second holds the two parameter filters. The string is the source text
		// that this node covers.
		WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL\r\n\tAND\t\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR\r\n\tAND\r\n\t(\r\n\t\tTBL_MATERIEL.NUM_SERIE = {spNumSerie}\r\n\t\tAND\tTBL_MATERIEL.Id_Client = {npIdClient}\r\n\t)");
		
		WDDescRequeteWDR.Expression expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL\r\n\tAND\t\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
		
		WDDescRequeteWDR.Expression expr_EQUAL = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL");
		
		// Inside conditions, each column name is qualified with its table, unlike the bare names
		// in the select list.
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr_EQUAL.ajouterElement(rub_ID_TYPE_MATERIEL);
		
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_MATERIEL_1.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setNomFichier("TBL_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAliasFichier("TBL_MATERIEL");
		expr_EQUAL.ajouterElement(rub_ID_TYPE_MATERIEL_1);
		expr_AND_1.ajouterElement(expr_EQUAL);
		
		WDDescRequeteWDR.Expression expr_EQUAL_1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
		
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_CONTENEUR = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setAlias("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		expr_EQUAL_1.ajouterElement(rub_ID_TYPE_CONTENEUR);
		
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_CONTENEUR_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_CONTENEUR_1.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_1.setAlias("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_CONTENEUR_1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr_EQUAL_1.ajouterElement(rub_ID_TYPE_CONTENEUR_1);
		expr_AND_1.ajouterElement(expr_EQUAL_1);
		// The join branch is attached to the root only after both of its equalities have been
		// added to it.
		expr_AND.ajouterElement(expr_AND_1);
		
		WDDescRequeteWDR.Expression expr_AND_2 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE = {spNumSerie}\r\n\t\tAND\tTBL_MATERIEL.Id_Client = {npIdClient}");
		
		WDDescRequeteWDR.Expression expr_EQUAL_2 = new WDDescRequeteWDR.Expression(9, "=", "TBL_MATERIEL.NUM_SERIE = {spNumSerie}");
		
		WDDescRequeteWDR.Rubrique rub_NUM_SERIE_1 = new WDDescRequeteWDR.Rubrique();
		rub_NUM_SERIE_1.setNom("TBL_MATERIEL.NUM_SERIE");
		rub_NUM_SERIE_1.setAlias("NUM_SERIE");
		rub_NUM_SERIE_1.setNomFichier("TBL_MATERIEL");
		rub_NUM_SERIE_1.setAliasFichier("TBL_MATERIEL");
		expr_EQUAL_2.ajouterElement(rub_NUM_SERIE_1);
		
		// A Parametre holds only its name, which matches {spNumSerie} in the expression text
		// above.
		WDDescRequeteWDR.Parametre param_spNumSerie = new WDDescRequeteWDR.Parametre();
		param_spNumSerie.setNom("spNumSerie");
		expr_EQUAL_2.ajouterElement(param_spNumSerie);
		expr_AND_2.ajouterElement(expr_EQUAL_2);
		
		WDDescRequeteWDR.Expression expr_EQUAL_3 = new WDDescRequeteWDR.Expression(9, "=", "TBL_MATERIEL.Id_Client = {npIdClient}");
		
		WDDescRequeteWDR.Rubrique rub_Id_Client = new WDDescRequeteWDR.Rubrique();
		rub_Id_Client.setNom("TBL_MATERIEL.Id_Client");
		rub_Id_Client.setAlias("Id_Client");
		rub_Id_Client.setNomFichier("TBL_MATERIEL");
		rub_Id_Client.setAliasFichier("TBL_MATERIEL");
		expr_EQUAL_3.ajouterElement(rub_Id_Client);
		
		WDDescRequeteWDR.Parametre param_npIdClient = new WDDescRequeteWDR.Parametre();
		param_npIdClient.setNom("npIdClient");
		expr_EQUAL_3.ajouterElement(param_npIdClient);
		expr_AND_2.ajouterElement(expr_EQUAL_3);
		// The filter branch is attached second, so the root's children are the join conditions
		// first and then the parameter filters.
		expr_AND.ajouterElement(expr_AND_2);
		
		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		
		// A limit clause is added on every call, with type, record count and offset all set to 0.
		WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	/**
	 * Maps a table index to its name in FROM order: 0 gives TBL_ZPARAM_TYPE_MATERIEL, 1 gives
	 * TBL_MATERIEL and 2 gives TBL_ZPARAM_TYPE_CONTENEUR. Any other index, including a negative
	 * one, returns null.
	 */
	@Override
	public String getNomFichier(int nIndex)
	{
		String s;
		switch (nIndex) {
		case 0:
			s = "TBL_ZPARAM_TYPE_MATERIEL";
			break;
		case 1:
			s = "TBL_MATERIEL";
			break;
		case 2:
			s = "TBL_ZPARAM_TYPE_CONTENEUR";
			break;
		default:
			s = null;
			break;
		}
		return s;
	}

	/**
	 * Uses the same index mapping as getNomFichier. Each alias equals its table name, so both
	 * methods return the same string for every index, and null outside 0 to 2.
	 */
	@Override
	public String getAliasFichier(int nIndex)
	{
		String s;
		switch (nIndex) {
		case 0:
			s = "TBL_ZPARAM_TYPE_MATERIEL";
			break;
		case 1:
			s = "TBL_MATERIEL";
			break;
		case 2:
			s = "TBL_ZPARAM_TYPE_CONTENEUR";
			break;
		default:
			s = null;
			break;
		}
		return s;
	}
}
