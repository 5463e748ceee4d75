/*
 * Describes one fixed query to the WDDescRequeteWDR base class: it returns the distinct
 * TBL_BL.ID_BL values that match a status id, a status code and two id lists. The query is given
 * in three forms: a logical name, the SQL text with numbered parameter markers, and an object
 * tree. initArbre builds that tree clause by clause in the order select, from, where, limit,
 * adding each one to a single Requete with ajouterClause. The four tables are numbered 0 to 3 in
 * their FROM order, and getNomFichier and getAliasFichier map those positions back to names, which
 * here equal the aliases.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Holds no fields, and every method returns constant data or builds a new tree, so instances carry
 * no state between calls.
 */
public class GWDRqsel_Bl_Selon_Statut extends WDDescRequeteWDR {

	/**
	 * Retourne le nom logique de la requête 
	 * @return nom logique de la requête
	 */
	@Override
	public String getNomLogique()
	{
		return "qsel_Bl_Selon_Statut" ;
	}
	
	/** 
	 * Retourne le code SQL d'origine
	 * @return code SQL d'origine 
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		// The text marks parameters as {name#index}, with indices 0 to 3 in order of appearance,
		// while the tree from initArbre names the same parameters without the index. Renaming a
		// parameter therefore means changing both places.
		return " SELECT DISTINCT  TBL_BL.ID_BL AS ID_BL  FROM  TBL_BL LEFT OUTER JOIN ( TBL_LIGNE_BL LEFT OUTER JOIN ( TBL_ZPARAM_STATUT RIGHT OUTER JOIN TBL_ACTION ON TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT ) ON TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL ) ON TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL  WHERE   ( TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#0} AND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut#1} AND\tTBL_BL.ID_IMPORT_BL IN ({psListeidImportBl#2})  AND\tTBL_BL.ID_BL IN ({psListeIdBl#3})  )" ;
	}
	
	/** 
	 * Instancie la requête 
	 * @return descripteur de la requête 
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Requete requete = null ;
		Select select = null ;
		Rubrique rubrique = null ;
		From from = null ;
		Expression expression = null ;
		Expression expressionAnd = null ;
		Expression expressionAnd1 = null ;
		Expression expressionAnd2 = null ;
		Parametre parametre = null ;
		Fichier fichierBl = null ;
		Fichier fichierLigneBl = null ;
		Fichier fichierStatut = null ;
		Fichier fichierAction = null ;
		Jointure jointure1 = null ;
		Jointure jointure2 = null ;
		Jointure jointure3 = null ;
		Where where ;
		Limit limit ;
		requete = new Requete(1) ;
		select = new Select() ;
		select.setType(0) ;
			rubrique = new Rubrique() ;
				rubrique.setNom("ID_BL") ;
				rubrique.setAlias("ID_BL") ;
				rubrique.setNomFichier("TBL_BL") ;
				rubrique.setAliasFichier("TBL_BL") ;
			select.ajouterElement(rubrique) ;
		// The select holds one output column, TBL_BL.ID_BL aliased ID_BL, matching the single
		// column of the SQL text.
		requete.ajouterClause(select) ;
		from = new From() ;
		// The joins are declared outer to inner but wired inner to outer. jointure3
		// (TBL_ZPARAM_STATUT with TBL_ACTION) is completed first and nested as the right part of
		// jointure2, which then becomes the right part of jointure1, following the parentheses of
		// the SQL FROM.
		jointure1 = new Jointure() ;
		jointure1.setType(3) ;
			fichierBl = new Fichier() ;
			fichierBl.setNom("TBL_BL") ;
			fichierBl.setAlias("TBL_BL") ;
		jointure2 = new Jointure() ;
		jointure2.setType(3) ;
			fichierLigneBl = new Fichier() ;
			fichierLigneBl.setNom("TBL_LIGNE_BL") ;
			fichierLigneBl.setAlias("TBL_LIGNE_BL") ;
		jointure3 = new Jointure() ;
		// Unlike jointure1 and jointure2, this join gets a different type, in step with the one
		// RIGHT OUTER JOIN in the SQL text.
		jointure3.setType(2) ;
			fichierStatut = new Fichier() ;
			fichierStatut.setNom("TBL_ZPARAM_STATUT") ;
			fichierStatut.setAlias("TBL_ZPARAM_STATUT") ;
			fichierAction = new Fichier() ;
			fichierAction.setNom("TBL_ACTION") ;
			fichierAction.setAlias("TBL_ACTION") ;
		// The boolean passed with each join side is true for a plain table operand and false where
		// the operand is a nested Jointure, as in jointure2 and jointure1 below.
		jointure3.setPartieGauche(fichierStatut, true) ;
		jointure3.setPartieDroite(fichierAction, true) ;
		// Each ON condition is an Expression holding its SQL fragment plus the two column
		// Rubriques in left-right order. The variable is reassigned for the next join only after
		// setConditionON has attached the current one.
		expression = new Expression(9, "=","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT") ;
			rubrique = new Rubrique() ;
			rubrique.setNom("TBL_ZPARAM_STATUT.ID_STATUT") ;
			rubrique.setAlias("ID_STATUT") ;
			rubrique.setNomFichier("TBL_ZPARAM_STATUT") ;
			rubrique.setAliasFichier("TBL_ZPARAM_STATUT") ;
			expression.ajouterElement(rubrique) ;
			rubrique = new Rubrique() ;
			rubrique.setNom("TBL_ACTION.ID_STATUT") ;
			rubrique.setAlias("ID_STATUT") ;
			rubrique.setNomFichier("TBL_ACTION") ;
			rubrique.setAliasFichier("TBL_ACTION") ;
			expression.ajouterElement(rubrique) ;
		jointure3.setConditionON(expression) ;
		jointure2.setPartieGauche(fichierLigneBl, true) ;
		jointure2.setPartieDroite(jointure3, false) ;
		expression = new Expression(9, "=","TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL") ;
			rubrique = new Rubrique() ;
			rubrique.setNom("TBL_LIGNE_BL.ID_LIGNE_BL") ;
			rubrique.setAlias("ID_LIGNE_BL") ;
			rubrique.setNomFichier("TBL_LIGNE_BL") ;
			rubrique.setAliasFichier("TBL_LIGNE_BL") ;
			expression.ajouterElement(rubrique) ;
			rubrique = new Rubrique() ;
			rubrique.setNom("TBL_ACTION.ID_LIGNE_BL") ;
			rubrique.setAlias("ID_LIGNE_BL") ;
			rubrique.setNomFichier("TBL_ACTION") ;
			rubrique.setAliasFichier("TBL_ACTION") ;
			expression.ajouterElement(rubrique) ;
		jointure2.setConditionON(expression) ;
		// Only jointure1 is added to the From; the other joins and all four tables reach it
		// through nesting.
		jointure1.setPartieGauche(fichierBl, true) ;
		jointure1.setPartieDroite(jointure2, false) ;
		expression = new Expression(9, "=","TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL") ;
			rubrique = new Rubrique() ;
			rubrique.setNom("TBL_BL.ID_BL") ;
			rubrique.setAlias("ID_BL") ;
			rubrique.setNomFichier("TBL_BL") ;
			rubrique.setAliasFichier("TBL_BL") ;
			expression.ajouterElement(rubrique) ;
			rubrique = new Rubrique() ;
			rubrique.setNom("TBL_LIGNE_BL.ID_BL") ;
			rubrique.setAlias("ID_BL") ;
			rubrique.setNomFichier("TBL_LIGNE_BL") ;
			rubrique.setAliasFichier("TBL_LIGNE_BL") ;
			expression.ajouterElement(rubrique) ;
		jointure1.setConditionON(expression) ;
		from.ajouterElement(jointure1) ;
		requete.ajouterClause(from) ;
		where = new Where() ;
			// The four conditions form a left-deep tree of binary ANDs: expressionAnd2 = A AND B,
			// expressionAnd1 = expressionAnd2 AND C, expressionAnd = expressionAnd1 AND D. Here A
			// and B are the status tests, C the ID_IMPORT_BL IN test and D the ID_BL IN test, and
			// each node's text spans all of its operands.
			expressionAnd = new Expression(24, "AND","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND\tTBL_BL.ID_IMPORT_BL IN ({psListeidImportBl}) \r\n\tAND\tTBL_BL.ID_BL IN ({psListeIdBl})") ;
				expressionAnd1 = new Expression(24, "AND","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND\tTBL_BL.ID_IMPORT_BL IN ({psListeidImportBl})") ;
					expressionAnd2 = new Expression(24, "AND","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}") ;
						expression = new Expression(9, "=","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}") ;
							rubrique = new Rubrique() ;
							rubrique.setNom("TBL_ZPARAM_STATUT.ID_STATUT") ;
							rubrique.setAlias("ID_STATUT") ;
							rubrique.setNomFichier("TBL_ZPARAM_STATUT") ;
							rubrique.setAliasFichier("TBL_ZPARAM_STATUT") ;
							expression.ajouterElement(rubrique) ;
							// The parameter is referred to by its bare name, without the #0 index
							// used in the SQL text.
							parametre = new Parametre() ;
							parametre.setNom("pnIdStatut") ;
							expression.ajouterElement(parametre) ;
						expressionAnd2.ajouterElement(expression) ;
						expression = new Expression(9, "=","TBL_ZPARAM_STATUT.CODE = {psCodeStatut}") ;
							rubrique = new Rubrique() ;
							rubrique.setNom("TBL_ZPARAM_STATUT.CODE") ;
							rubrique.setAlias("CODE") ;
							rubrique.setNomFichier("TBL_ZPARAM_STATUT") ;
							rubrique.setAliasFichier("TBL_ZPARAM_STATUT") ;
							expression.ajouterElement(rubrique) ;
							parametre = new Parametre() ;
							parametre.setNom("psCodeStatut") ;
							expression.ajouterElement(parametre) ;
						expressionAnd2.ajouterElement(expression) ;
					expressionAnd1.ajouterElement(expressionAnd2) ;
					expression = new Expression(22, "IN","TBL_BL.ID_IMPORT_BL IN ({psListeidImportBl})") ;
						rubrique = new Rubrique() ;
						rubrique.setNom("TBL_BL.ID_IMPORT_BL") ;
						rubrique.setAlias("ID_IMPORT_BL") ;
						rubrique.setNomFichier("TBL_BL") ;
						rubrique.setAliasFichier("TBL_BL") ;
						expression.ajouterElement(rubrique) ;
						parametre = new Parametre() ;
						parametre.setNom("psListeidImportBl") ;
						expression.ajouterElement(parametre) ;
						// The IN list holds one expression, the single list parameter, and NOT_IN
						// stays 0 because the test is a plain IN.
						expression.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1") ;
						expression.ajouterOption(EWDOptionRequete.NOT_IN,"0") ;
					expressionAnd1.ajouterElement(expression) ;
				expressionAnd.ajouterElement(expressionAnd1) ;
				// D is attached directly under the root AND, after expressionAnd1, so it becomes
				// the right operand of the outermost AND.
				expression = new Expression(22, "IN","TBL_BL.ID_BL IN ({psListeIdBl})") ;
					rubrique = new Rubrique() ;
					rubrique.setNom("TBL_BL.ID_BL") ;
					rubrique.setAlias("ID_BL") ;
					rubrique.setNomFichier("TBL_BL") ;
					rubrique.setAliasFichier("TBL_BL") ;
					expression.ajouterElement(rubrique) ;
					parametre = new Parametre() ;
					parametre.setNom("psListeIdBl") ;
					expression.ajouterElement(parametre) ;
					expression.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1") ;
					expression.ajouterOption(EWDOptionRequete.NOT_IN,"0") ;
				expressionAnd.ajouterElement(expression) ;
			where.ajouterElement(expressionAnd) ;
		requete.ajouterClause(where) ;
		// A Limit clause is added even though the SQL text has none, with its type, count and
		// offset all set to 0.
		limit = new Limit() ;
		limit.setType(0) ;
		limit.setNbEnregs(0) ;
		limit.setOffset(0) ;
		requete.ajouterClause(limit) ;
		return requete ;
	}

	/** 
	 * Retourne le nom physique associé au fichier de position passé en paramètre.
	 * Cette position correspond à la position du fichier dans la requête.
	 * @param nPosition Position du fichier dans la requête (le premier fichier est indiqué par la position 0)
	 * @return nom physique du fichier
	 */
	@Override
	public String getNomFichier(int nPosition)
	{
		String sNomFichier = null ;
		// Positions follow the FROM order: 0 TBL_BL, 1 TBL_LIGNE_BL, 2 TBL_ZPARAM_STATUT, 3
		// TBL_ACTION. Any other position, such as 4 or -1, matches no case and returns null.
		switch(nPosition)
		{
			case 0 : 
			sNomFichier = "TBL_BL" ;
				break ;
			case 1 : 
			sNomFichier = "TBL_LIGNE_BL" ;
				break ;
			case 2 : 
			sNomFichier = "TBL_ZPARAM_STATUT" ;
				break ;
			case 3 : 
			sNomFichier = "TBL_ACTION" ;
				break ;
		}
		return sNomFichier ;
	}

	/** 
	 * Retourne l'alias associé au fichier de position passé en paramètre.
	 * Cette position correspond à la position du fichier dans la requête.
	 * @param nPosition Position du fichier dans la requête (le premier fichier est indiqué par la position 0)
	 * @return alias du fichier
	 */
	@Override
	public String getAliasFichier(int nPosition)
	{
		String sAliasFichier = null ;
		// Mirrors getNomFichier position by position, since no table has an alias distinct from
		// its name; position 3, for example, gives TBL_ACTION in both. Keep the two switches in
		// step if a table or alias changes.
		switch(nPosition)
		{
			case 0 : 
				sAliasFichier = "TBL_BL" ;
				break ;
			case 1 : 
				sAliasFichier = "TBL_LIGNE_BL" ;
				break ;
			case 2 : 
				sAliasFichier = "TBL_ZPARAM_STATUT" ;
				break ;
			case 3 : 
				sAliasFichier = "TBL_ACTION" ;
				break ;
		}
		return sAliasFichier ;
	}

}
