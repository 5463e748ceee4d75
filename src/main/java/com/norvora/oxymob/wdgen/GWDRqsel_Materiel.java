package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

// ============================================================================
// Requête de la base de données permettant de retourner une analyse en SQL
// et l'arbre syntaxique permettant d'initialiser une requête.
// =>Fichier de requête recensé dans l'analyse : qsel_Materiel
// ============================================================================
/**
 * Description de la requête de la base de données "qsel_Materiel".
 */
public class GWDRqsel_Materiel extends WDDescRequeteWDR {
	// --------------------------------------------------------------------------
	// Constructeur
	public GWDRqsel_Materiel()	{
		super();
	}

	// --------------------------------------------------------------------------
	// Code SQL de la requête. 
	// Dans le code de la requête, chaque paramètre est indiqué sous la forme
	// {nom#position}.
	// ==> Ne pas modifier ou de manière très précautionneuse. 
	public String getCodeSQLOriginal()	{
		// Each {name#position} marker must match a Parametre name set in initArbre. Here
		// spNumSerie is position 0 and pnIdClient is position 1, and callers pass values under
		// those exact names.
		return "SELECT "+"\r\n"+
			"	TBL_MATERIEL.ID_MATERIEL,"+"\r\n"+
			"	TBL_MATERIEL.NUM_SERIE AS NUM_SERIE"+"\r\n"+
			"FROM "+"\r\n"+
			"	TBL_MATERIEL"+"\r\n"+
			"WHERE "+"\r\n"+
			"	TBL_MATERIEL.NUM_SERIE = {spNumSerie#0}"+"\r\n"+
			"	and TBL_MATERIEL.Id_Client = {pnIdClient#1}";
	}

	// --------------------------------------------------------------------------
	// Initialisation de l'arbre de la requête de la base de données.
	// ==> Ne pas modifier ou de manière très précautionneuse. 
	public Requete initArbre()	throws WDInvalidSQLException 	{
		// The two Rubrique entries below set the result column order, ID_MATERIEL then NUM_SERIE,
		// as in the SQL text.
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
		rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_ID_MATERIEL);
		Rubrique rub_NUM_SERIE = new Rubrique();
		rub_NUM_SERIE.setNom("NUM_SERIE");
		rub_NUM_SERIE.setAlias("NUM_SERIE");
		rub_NUM_SERIE.setNomFichier("TBL_MATERIEL");
		rub_NUM_SERIE.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_NUM_SERIE);
		From varFrom = new From();
		Fichier fic_TBL_MATERIEL = new Fichier();
		fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
		fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
		varFrom.ajouterElement(fic_TBL_MATERIEL);
		// Clauses are added in SQL order: Select, From, then Where and Limit further down.
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The AND node's text repeats the WHERE clause with the #position suffixes dropped. Its
		// two children below follow the same left-to-right order.
		Expression expr_AND = new Expression(24,"AND","TBL_MATERIEL.NUM_SERIE = {spNumSerie}"+"\r\n"+
			"	and TBL_MATERIEL.Id_Client = {pnIdClient}");
		Expression expr__ = new Expression(9,"=","TBL_MATERIEL.NUM_SERIE = {spNumSerie}");
		Rubrique rub_NUM_SERIE_1 = new Rubrique();
		// Inside WHERE the column name is qualified with its table, unlike the bare names in the
		// SELECT list.
		rub_NUM_SERIE_1.setNom("TBL_MATERIEL.NUM_SERIE");
		rub_NUM_SERIE_1.setAlias("NUM_SERIE");
		rub_NUM_SERIE_1.setNomFichier("TBL_MATERIEL");
		rub_NUM_SERIE_1.setAliasFichier("TBL_MATERIEL");
		expr__.ajouterElement(rub_NUM_SERIE_1);
		// This name must equal the SQL marker spNumSerie, or the value supplied for it will not
		// reach this condition.
		Parametre param_spNumSerie = new Parametre();
		param_spNumSerie.setNom("spNumSerie");
		expr__.ajouterElement(param_spNumSerie);
		expr_AND.ajouterElement(expr__);
		Expression expr___1 = new Expression(9,"=","TBL_MATERIEL.Id_Client = {pnIdClient}");
		Rubrique rub_Id_Client = new Rubrique();
		rub_Id_Client.setNom("TBL_MATERIEL.Id_Client");
		rub_Id_Client.setAlias("Id_Client");
		rub_Id_Client.setNomFichier("TBL_MATERIEL");
		rub_Id_Client.setAliasFichier("TBL_MATERIEL");
		expr___1.ajouterElement(rub_Id_Client);
		Parametre param_pnIdClient = new Parametre();
		param_pnIdClient.setNom("pnIdClient");
		expr___1.ajouterElement(param_pnIdClient);
		expr_AND.ajouterElement(expr___1);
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

	// --------------------------------------------------------------------------
	public String getNomFichier(int nIndex)	{
		// Only index 0 exists because FROM holds a single table, and any other index gives null. A
		// new table in FROM needs a matching case here and in getAliasFichier.
		switch (nIndex)	{
		case 0:
			return "TBL_MATERIEL";
		}
		return null;
	}

	// --------------------------------------------------------------------------
	public String getAliasFichier(int nIndex)	{
		switch (nIndex)	{
		case 0:
			return "TBL_MATERIEL";
		}
		return null;
	}

	// --------------------------------------------------------------------------
	public String getNomLogique()	{
		// Must stay equal to the query name recorded in the analysis, qsel_Materiel.
		return "qsel_Materiel";
	}

}
