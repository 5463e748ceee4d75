/*
 * Describes one read query that returns TBL_MATERIEL.ID_MATERIEL,
 * TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR and TBL_ZPARAM_TYPE_CONTENEUR.CODE for the row whose
 * ID_MATERIEL equals the nIdMateriel parameter. It reaches TBL_ZPARAM_TYPE_CONTENEUR from
 * TBL_MATERIEL through TBL_ZPARAM_TYPE_MATERIEL. getCodeSQLOriginal gives the query as SQL text,
 * getNomFichier and getAliasFichier map indexes 0 to 2 to the three tables, and initArbre builds
 * the same query as a tree of SELECT, FROM, WHERE and LIMIT clauses. The tables sit side by side
 * in FROM and are linked only by equality tests in WHERE, and initArbre builds a new tree on each
 * call.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Classe représentant la requête [qsel_TypeConteneur_Selon_Id_Materiel].
 */
@SuppressWarnings("all")
public class GWDRqsel_TypeConteneur_Selon_Id_Materiel extends WDDescRequeteWDR
{
	/**
	 * Constructeur.
	 */
	public GWDRqsel_TypeConteneur_Selon_Id_Materiel()
	{
	}


	/**
	 * Constant name of the query; it reads no state, so every instance returns the same value.
	 */
	public String getNomLogique()
	{
		return "qsel_TypeConteneur_Selon_Id_Materiel";
	}


	/**
	 * The SQL text writes the parameter as {nIdMateriel#0}, while the WHERE tree in initArbre
	 * writes {nIdMateriel} in its node text and names the parameter node nIdMateriel.
	 */
	public String getCodeSQLOriginal()
	{
		return " SELECT  TBL_MATERIEL.ID_MATERIEL AS ID_MATERIEL_TB,	 TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR AS ID_TYPE_CONTENEUR_TB,	 TBL_ZPARAM_TYPE_CONTENEUR.CODE AS CODE  FROM  TBL_ZPARAM_TYPE_CONTENEUR,	 TBL_ZPARAM_TYPE_MATERIEL,	 TBL_MATERIEL  WHERE   TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL AND  TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR  AND  ( TBL_MATERIEL.ID_MATERIEL = {nIdMateriel#0} )" ;
	}


	/**
	 * Index order matches the FROM list of both the SQL text and initArbre: 0
	 * TBL_ZPARAM_TYPE_CONTENEUR, 1 TBL_ZPARAM_TYPE_MATERIEL, 2 TBL_MATERIEL; any other index,
	 * negative included, falls through the switch and returns null.
	 */
	public String getNomFichier(int nIndex)
	{
		String nomFichier = null;
		
		switch(nIndex)
		{
			case 0:
				nomFichier = "TBL_ZPARAM_TYPE_CONTENEUR";
				break;
			case 1:
				nomFichier = "TBL_ZPARAM_TYPE_MATERIEL";
				break;
			case 2:
				nomFichier = "TBL_MATERIEL";
				break;
		}
		return nomFichier;
	}


	/**
	 * The SQL declares no table aliases, so each alias equals the table name at the same index;
	 * for example index 1 gives TBL_ZPARAM_TYPE_MATERIEL from both methods, and out-of-range
	 * indexes give null.
	 */
	public String getAliasFichier(int nIndex)
	{
		String aliasFichier = null;
		
		switch(nIndex)
		{
			case 0:
				aliasFichier = "TBL_ZPARAM_TYPE_CONTENEUR";
				break;
			case 1:
				aliasFichier = "TBL_ZPARAM_TYPE_MATERIEL";
				break;
			case 2:
				aliasFichier = "TBL_MATERIEL";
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

		// In SELECT items the name is the bare column and the alias is the output name from the
		// SQL AS clause, so ID_MATERIEL of TBL_MATERIEL comes out as ID_MATERIEL_TB.
		WDDescRequeteWDR.Rubrique rub_ID_MATERIEL_TB = new WDDescRequeteWDR.Rubrique();
		rub_ID_MATERIEL_TB.setNom("ID_MATERIEL");
		rub_ID_MATERIEL_TB.setAlias("ID_MATERIEL_TB");
		rub_ID_MATERIEL_TB.setNomFichier("TBL_MATERIEL");
		rub_ID_MATERIEL_TB.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_ID_MATERIEL_TB);

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_CONTENEUR_TB = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_CONTENEUR_TB.setNom("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_TB.setAlias("ID_TYPE_CONTENEUR_TB");
		rub_ID_TYPE_CONTENEUR_TB.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_TB.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		varSelect.ajouterElement(rub_ID_TYPE_CONTENEUR_TB);

		// CODE is selected under its own name, so its alias repeats the column name.
		WDDescRequeteWDR.Rubrique rub_CODE = new WDDescRequeteWDR.Rubrique();
		rub_CODE.setNom("CODE");
		rub_CODE.setAlias("CODE");
		rub_CODE.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		rub_CODE.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		varSelect.ajouterElement(rub_CODE);


			// FROM

		WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();

		// Each table is added to FROM on its own with no join node; rows are linked only by the
		// two equality tests built under WHERE.
		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_CONTENEUR = new WDDescRequeteWDR.Fichier();
		fic_TBL_ZPARAM_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR");
		fic_TBL_ZPARAM_TYPE_CONTENEUR.setAlias("TBL_ZPARAM_TYPE_CONTENEUR");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_CONTENEUR);

		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_MATERIEL = new WDDescRequeteWDR.Fichier();
		fic_TBL_ZPARAM_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL");
		fic_TBL_ZPARAM_TYPE_MATERIEL.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_MATERIEL);

		WDDescRequeteWDR.Fichier fic_TBL_MATERIEL = new WDDescRequeteWDR.Fichier();
		fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
		fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
		varFrom.ajouterElement(fic_TBL_MATERIEL);


			// QUERY

		WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
		// Clauses are added in SQL order: SELECT and FROM here, WHERE once its expression tree is
		// complete, LIMIT last.
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);


			// WHERE

		WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL\r\n	AND		TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR\r\n	AND\r\n	(\r\n		TBL_MATERIEL.ID_MATERIEL = {nIdMateriel}\r\n	)");

		// The WHERE tree is nested: this inner AND holds the two link equalities, and the outer
		// AND holds it plus the id test, giving AND(AND(first link, second link), id = parameter),
		// with each node keeping its own part of the SQL as text.
		WDDescRequeteWDR.Expression expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL\r\n	AND		TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");

		// An equality node takes its left operand first and its right operand second, in the order
		// they appear in its text.
		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL");

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL = new WDDescRequeteWDR.Rubrique();
		// Inside WHERE the name keeps the table prefix and the alias is the bare column, the
		// reverse of the SELECT items; both operands here share the alias ID_TYPE_MATERIEL and are
		// told apart by their file name.
		rub_ID_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr__.ajouterElement(rub_ID_TYPE_MATERIEL);

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_MATERIEL_1.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setNomFichier("TBL_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAliasFichier("TBL_MATERIEL");
		expr__.ajouterElement(rub_ID_TYPE_MATERIEL_1);
		expr_AND_1.ajouterElement(expr__);

		WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_CONTENEUR = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setAlias("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		expr___1.ajouterElement(rub_ID_TYPE_CONTENEUR);

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_CONTENEUR_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_CONTENEUR_1.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_1.setAlias("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_CONTENEUR_1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr___1.ajouterElement(rub_ID_TYPE_CONTENEUR_1);
		expr_AND_1.ajouterElement(expr___1);
		// The inner AND goes into the outer one before the id test, keeping the left-to-right
		// order of the SQL conditions.
		expr_AND.ajouterElement(expr_AND_1);

		WDDescRequeteWDR.Expression expr___2 = new WDDescRequeteWDR.Expression(9, "=", "TBL_MATERIEL.ID_MATERIEL = {nIdMateriel}");

		WDDescRequeteWDR.Rubrique rub_ID_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_MATERIEL.setNom("TBL_MATERIEL.ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
		rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
		expr___2.ajouterElement(rub_ID_MATERIEL);

		// The parameter node is named without braces and is added after the column, so it is the
		// right operand of TBL_MATERIEL.ID_MATERIEL, matching {nIdMateriel} in the node text.
		WDDescRequeteWDR.Parametre param_nIdMateriel = new WDDescRequeteWDR.Parametre();
		param_nIdMateriel.setNom("nIdMateriel");
		expr___2.ajouterElement(param_nIdMateriel);
		expr_AND.ajouterElement(expr___2);

		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		// The outer AND is the single root of the WHERE clause.
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);


			// LIMIT

		WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
		// The SQL text has no LIMIT, yet a Limit clause is still appended with type, record count
		// and offset each set to 0.
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);

		// Nothing is cached on the instance: each call returns a newly built tree.
		return varReqSelect;
	}
}
