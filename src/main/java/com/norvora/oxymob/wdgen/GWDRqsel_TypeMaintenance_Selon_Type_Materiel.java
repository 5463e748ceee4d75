/*
 * Describes one read query that returns ID_MAINTENANCE_TYPE and LIBELLE from
 * TBL_ZPARAM_MAINTENANCE_TYPE. It keeps only rows linked to the npIdTypeMateriel parameter through
 * TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL and whose DESACTIVE equals 0.
 * getCodeSQLOriginal holds the query as SQL text, getNomFichier and getAliasFichier map indexes 0
 * and 1 to the two tables, and initArbre builds the same query as a clause tree on each call. The
 * two tables are combined in one join node whose ON condition carries the link, so WHERE holds
 * only the two filters.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Classe représentant la requête [qsel_TypeMaintenance_Selon_Type_Materiel].
 */
@SuppressWarnings("all")
public class GWDRqsel_TypeMaintenance_Selon_Type_Materiel extends WDDescRequeteWDR
{
	/**
	 * Constructeur.
	 */
	public GWDRqsel_TypeMaintenance_Selon_Type_Materiel()
	{
	}


	public String getNomLogique()
	{
		// Constant query name, identical for every instance.
		return "qsel_TypeMaintenance_Selon_Type_Materiel";
	}


	public String getCodeSQLOriginal()
	{
		// The SQL text writes the parameter as {npIdTypeMateriel#0}; the tree in initArbre uses
		// {npIdTypeMateriel} in its node text and npIdTypeMateriel as the parameter name.
		return "SELECT \r\n	TBL_ZPARAM_MAINTENANCE_TYPE.ID_MAINTENANCE_TYPE AS ID_MAINTENANCE_TYPE,	\r\n	TBL_ZPARAM_MAINTENANCE_TYPE.LIBELLE AS LIBELLE\r\nFROM \r\n	TBL_ZPARAM_MAINTENANCE_TYPE\r\n	INNER JOIN TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL ON TBL_ZPARAM_MAINTENANCE_TYPE.ID_MAINTENANCE_TYPE = TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL.ID_MAINTENANCE_TYPE\r\nWHERE \r\n	TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = {npIdTypeMateriel#0}\r\n	AND TBL_ZPARAM_MAINTENANCE_TYPE.DESACTIVE = 0" ;
	}


	/**
	 * Index 0 is the left side of the join and index 1 the right side, as in initArbre; any other
	 * index returns null.
	 */
	public String getNomFichier(int nIndex)
	{
		String nomFichier = null;
		
		switch(nIndex)
		{
			case 0:
				nomFichier = "TBL_ZPARAM_MAINTENANCE_TYPE";
				break;
			case 1:
				nomFichier = "TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL";
				break;
		}
		return nomFichier;
	}


	/**
	 * The SQL declares no aliases, so each alias equals the table name at the same index, and
	 * out-of-range indexes give null.
	 */
	public String getAliasFichier(int nIndex)
	{
		String aliasFichier = null;
		
		switch(nIndex)
		{
			case 0:
				aliasFichier = "TBL_ZPARAM_MAINTENANCE_TYPE";
				break;
			case 1:
				aliasFichier = "TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL";
				break;
		}
		return aliasFichier;
	}


	/**
	 * Initialisation de l'arbre de la requete.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
			// SELECT

		WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);

		// Both output columns come from TBL_ZPARAM_MAINTENANCE_TYPE; the link table contributes no
		// column to the result.
		WDDescRequeteWDR.Rubrique rub_ID_MAINTENANCE_TYPE = new WDDescRequeteWDR.Rubrique();
		rub_ID_MAINTENANCE_TYPE.setNom("ID_MAINTENANCE_TYPE");
		rub_ID_MAINTENANCE_TYPE.setAlias("ID_MAINTENANCE_TYPE");
		rub_ID_MAINTENANCE_TYPE.setNomFichier("TBL_ZPARAM_MAINTENANCE_TYPE");
		rub_ID_MAINTENANCE_TYPE.setAliasFichier("TBL_ZPARAM_MAINTENANCE_TYPE");
		varSelect.ajouterElement(rub_ID_MAINTENANCE_TYPE);

		WDDescRequeteWDR.Rubrique rub_LIBELLE = new WDDescRequeteWDR.Rubrique();
		rub_LIBELLE.setNom("LIBELLE");
		rub_LIBELLE.setAlias("LIBELLE");
		rub_LIBELLE.setNomFichier("TBL_ZPARAM_MAINTENANCE_TYPE");
		rub_LIBELLE.setAliasFichier("TBL_ZPARAM_MAINTENANCE_TYPE");
		varSelect.ajouterElement(rub_LIBELLE);


			// FROM

		WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();

		// The join node stands in for separate table entries: it is given its two tables, then its
		// ON condition, and only then is added to FROM.
		WDDescRequeteWDR.Jointure varJointure = new WDDescRequeteWDR.Jointure();
		varJointure.setType(0);

		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_MAINTENANCE_TYPE = new WDDescRequeteWDR.Fichier();
		fic_TBL_ZPARAM_MAINTENANCE_TYPE.setNom("TBL_ZPARAM_MAINTENANCE_TYPE");
		fic_TBL_ZPARAM_MAINTENANCE_TYPE.setAlias("TBL_ZPARAM_MAINTENANCE_TYPE");

		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL = new WDDescRequeteWDR.Fichier();
		fic_TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL.setNom("TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL");
		fic_TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL.setAlias("TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL");
		// TBL_ZPARAM_MAINTENANCE_TYPE is the left side and the link table the right side, matching
		// their order around INNER JOIN in the SQL.
		varJointure.setPartieGauche(fic_TBL_ZPARAM_MAINTENANCE_TYPE,true);
		varJointure.setPartieDroite(fic_TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL,true);

		// The ON equality takes the ID_MAINTENANCE_TYPE of the left table first and that of the
		// link table second; both operands share the alias ID_MAINTENANCE_TYPE and differ only by
		// file name.
		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_MAINTENANCE_TYPE.ID_MAINTENANCE_TYPE = TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL.ID_MAINTENANCE_TYPE");

		WDDescRequeteWDR.Rubrique rub_ID_MAINTENANCE_TYPE_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_MAINTENANCE_TYPE_1.setNom("TBL_ZPARAM_MAINTENANCE_TYPE.ID_MAINTENANCE_TYPE");
		rub_ID_MAINTENANCE_TYPE_1.setAlias("ID_MAINTENANCE_TYPE");
		rub_ID_MAINTENANCE_TYPE_1.setNomFichier("TBL_ZPARAM_MAINTENANCE_TYPE");
		rub_ID_MAINTENANCE_TYPE_1.setAliasFichier("TBL_ZPARAM_MAINTENANCE_TYPE");
		expr__.ajouterElement(rub_ID_MAINTENANCE_TYPE_1);

		WDDescRequeteWDR.Rubrique rub_ID_MAINTENANCE_TYPE_2 = new WDDescRequeteWDR.Rubrique();
		rub_ID_MAINTENANCE_TYPE_2.setNom("TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL.ID_MAINTENANCE_TYPE");
		rub_ID_MAINTENANCE_TYPE_2.setAlias("ID_MAINTENANCE_TYPE");
		rub_ID_MAINTENANCE_TYPE_2.setNomFichier("TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_MAINTENANCE_TYPE_2.setAliasFichier("TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL");
		expr__.ajouterElement(rub_ID_MAINTENANCE_TYPE_2);
		varJointure.setConditionON(expr__);
		varFrom.ajouterElement(varJointure);


			// QUERY

		WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
		// SELECT and FROM are added first, WHERE after its expressions are built, and LIMIT last,
		// in SQL clause order.
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);


			// WHERE

		WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = {npIdTypeMateriel}\r\n	AND TBL_ZPARAM_MAINTENANCE_TYPE.DESACTIVE = 0");

		// The WHERE root is a single AND with two children in SQL order: the link table's
		// ID_TYPE_MATERIEL against the parameter, then DESACTIVE against 0.
		WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = {npIdTypeMateriel}");

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_MATERIEL.setNom("TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL");
		expr___1.ajouterElement(rub_ID_TYPE_MATERIEL);

		// The parameter is named without braces and added after the column, making it the right
		// operand of the equality.
		WDDescRequeteWDR.Parametre param_npIdTypeMateriel = new WDDescRequeteWDR.Parametre();
		param_npIdTypeMateriel.setNom("npIdTypeMateriel");
		expr___1.ajouterElement(param_npIdTypeMateriel);
		expr_AND.ajouterElement(expr___1);

		WDDescRequeteWDR.Expression expr___2 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_MAINTENANCE_TYPE.DESACTIVE = 0");

		WDDescRequeteWDR.Rubrique rub_DESACTIVE = new WDDescRequeteWDR.Rubrique();
		rub_DESACTIVE.setNom("TBL_ZPARAM_MAINTENANCE_TYPE.DESACTIVE");
		rub_DESACTIVE.setAlias("DESACTIVE");
		rub_DESACTIVE.setNomFichier("TBL_ZPARAM_MAINTENANCE_TYPE");
		rub_DESACTIVE.setAliasFichier("TBL_ZPARAM_MAINTENANCE_TYPE");
		expr___2.ajouterElement(rub_DESACTIVE);

		// The constant 0 is stored as the string "0" and added after DESACTIVE, so rows pass this
		// test only when DESACTIVE equals it.
		WDDescRequeteWDR.Literal varLiteral = new WDDescRequeteWDR.Literal();
		varLiteral.setValeur("0");
		varLiteral.setTypeWL(1);
		expr___2.ajouterElement(varLiteral);
		expr_AND.ajouterElement(expr___2);

		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		// The AND node is the only root of the WHERE clause.
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);


			// LIMIT

		WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
		// The SQL text has no LIMIT; a Limit clause is appended anyway with its type, record count
		// and offset each at 0.
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);

		// A new tree is built and returned on every call; none is kept on the instance.
		return varReqSelect;
	}
}
