package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

// ============================================================================
// Requête de la base de données permettant de retourner une analyse en SQL
// et l'arbre syntaxique permettant d'initialiser une requête.
// =>Fichier de requête recensé dans l'analyse : qsel_Materiel_Des_Actions_Selon_IdLot
// ============================================================================
/**
 * Description de la requête de la base de données "qsel_Materiel_Des_Actions_Selon_IdLot".
 */
public class GWDRqsel_Materiel_Des_Actions_Selon_IdLot extends WDDescRequeteWDR {
	// --------------------------------------------------------------------------
	// Constructeur
	public GWDRqsel_Materiel_Des_Actions_Selon_IdLot()	{
		super();
	}

	// --------------------------------------------------------------------------
	// Code SQL de la requête. 
	// Dans le code de la requête, chaque paramètre est indiqué sous la forme
	// {nom#position}.
	// ==> Ne pas modifier ou de manière très précautionneuse. 
	public String getCodeSQLOriginal()	{
		// lnIdLot#0 is the only parameter. The WHERE clause has a single condition, so no AND node
		// is built in initArbre.
		return "SELECT "+"\r\n"+
			"	TBL_ACTION.ID_ACTION AS ID_ACTION,"+"\r\n"+
			"	TBL_ACTION.ID_MATERIEL AS ID_MATERIEL"+"\r\n"+
			"FROM "+"\r\n"+
			"	TBL_ACTION"+"\r\n"+
			"WHERE "+"\r\n"+
			"	TBL_ACTIOn.ID_LOT = {lnIdLot#0}"+"\r\n";
	}

	// --------------------------------------------------------------------------
	// Initialisation de l'arbre de la requête de la base de données.
	// ==> Ne pas modifier ou de manière très précautionneuse. 
	public Requete initArbre()	throws WDInvalidSQLException 	{
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ACTION);
		Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_MATERIEL);
		From varFrom = new From();
		Fichier fic_TBL_ACTION = new Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		varFrom.ajouterElement(fic_TBL_ACTION);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The expression text mirrors the SQL condition without the #0 suffix. The field comes
		// first and the parameter second, as in the text.
		Expression expr__ = new Expression(9,"=","TBL_ACTIOn.ID_LOT = {lnIdLot}");
		Rubrique rub_ID_LOT = new Rubrique();
		rub_ID_LOT.setNom("TBL_ACTION.ID_LOT");
		rub_ID_LOT.setAlias("ID_LOT");
		rub_ID_LOT.setNomFichier("TBL_ACTION");
		rub_ID_LOT.setAliasFichier("TBL_ACTIOn");
		expr__.ajouterElement(rub_ID_LOT);
		// Callers must supply the value under the name lnIdLot, the same as the SQL marker.
		Parametre param_lnIdLot = new Parametre();
		param_lnIdLot.setNom("lnIdLot");
		expr__.ajouterElement(param_lnIdLot);
		// With only one condition, the equality node goes straight into Where.
		Where varWhere = new Where();
		varWhere.ajouterElement(expr__);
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
		// FROM lists only TBL_ACTION, so index 0 is the only one that returns a name. Other
		// indexes yield null, here and in getAliasFichier.
		switch (nIndex)	{
		case 0:
			return "TBL_ACTION";
		}
		return null;
	}

	// --------------------------------------------------------------------------
	public String getAliasFichier(int nIndex)	{
		switch (nIndex)	{
		case 0:
			return "TBL_ACTION";
		}
		return null;
	}

	// --------------------------------------------------------------------------
	public String getNomLogique()	{
		// Must stay equal to the query name recorded in the analysis.
		return "qsel_Materiel_Des_Actions_Selon_IdLot";
	}

}
