/*
 * Describes one stored SQL query over actions for a piece of equipment, matched by equipment id or
 * serial number, with a given status, for a given client's sites, dated on or after a given date,
 * excluding one action id, and sorted newest first. The query is supplied in two forms:
 * getCodeSQLOriginal returns the SQL text with numbered parameter markers, and initArbre builds
 * the same query as a tree of clause, join, expression, column and parameter objects.
 * getNomFichier and getAliasFichier map a table index to the four tables the query reads. The SQL
 * text and the tree must change together, or the two forms will describe different queries.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Each override hands one part of the query description to the base class WDDescRequeteWDR; none
 * of them keeps any state between calls.
 */
public class GWDRqsel_Actions_Selon_Materiel_et_Date_Posterieure extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		// The logical name is the class name without its GWDR prefix.
		return "qsel_Actions_Selon_Materiel_et_Date_Posterieure";
	}
	
	@Override
	public String getCodeSQLOriginal()
	{
		// Parameters appear as {name#n}, numbered 0 to 5 in order of use; initArbre names the same
		// parameters without the #n suffix. Because the ID_MATERIEL and NUM_SERIE tests sit inside
		// parentheses, a row whose equipment id differs but whose serial number equals psNumSerie
		// still qualifies, provided status, client, date and action id all match. Actions dated
		// exactly at pdDateAction are kept, because the test is >=.
		return "\tSELECT \r\n\t\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION.CODE AS CODE_TYPE_ACTION,\r\n\t\ttbl_action.DATE_ACTION,\r\n\t\ttbl_action.CODE_PATIENT\r\n\tFROM \r\n\t\tTBL_ACTION\r\n\t\tINNER JOIN TBL_ZPARAM_TYPE_ACTION ON TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\t\tINNER JOIN TBL_ZPARAM_STATUT ON TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\t\tINNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT\r\n\tWHERE \r\n\t\t(TBL_ACTION.ID_MATERIEL = {pnIdMateriel#0} or TBL_ACTION.NUM_SERIE = {psNumSerie#1})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#2}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient#3}\r\n--\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})\r\n\t\tAnd TBL_ACTION.DATE_ACTION >= {pdDateAction#4}\r\n\t\tand TBL_ACTION.ID_ACTION <> {pnIdAction#5}\r\n\r\nORDER BY \r\nTBL_ACTION.DATE_ACTION desc\r\n";
	}
	
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// The five columns are added in SELECT order. Counting from zero, position 3 is
		// DATE_ACTION, and the ORDER BY element below names that column with INDEX_RUB "3", so
		// reordering these columns would break that match.
		Select varSelect = new Select();
		varSelect.setType(1);
			Rubrique rub_ID_ACTION = new Rubrique();
			rub_ID_ACTION.setNom("ID_ACTION");
			rub_ID_ACTION.setAlias("ID_ACTION");
			rub_ID_ACTION.setNomFichier("TBL_ACTION");
			rub_ID_ACTION.setAliasFichier("TBL_ACTION");
			varSelect.ajouterElement(rub_ID_ACTION);
				
			Rubrique rub_ID_TYPE_ACTION = new Rubrique();
			rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
			varSelect.ajouterElement(rub_ID_TYPE_ACTION);
				
			// The table column is CODE, but results expose it under the alias CODE_TYPE_ACTION, as
			// in the SQL text.
			Rubrique rub_CODE_TYPE_ACTION = new Rubrique();
			rub_CODE_TYPE_ACTION.setNom("CODE");
			rub_CODE_TYPE_ACTION.setAlias("CODE_TYPE_ACTION");
			rub_CODE_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rub_CODE_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
			varSelect.ajouterElement(rub_CODE_TYPE_ACTION);
				
			Rubrique rub_DATE_ACTION = new Rubrique();
			rub_DATE_ACTION.setNom("DATE_ACTION");
			rub_DATE_ACTION.setAlias("DATE_ACTION");
			rub_DATE_ACTION.setNomFichier("TBL_ACTION");
			// The file alias is lowercase here because the SQL text writes tbl_action in lowercase
			// for this column; the file name stays TBL_ACTION.
			rub_DATE_ACTION.setAliasFichier("tbl_action");
			varSelect.ajouterElement(rub_DATE_ACTION);
				
			Rubrique rub_CODE_PATIENT = new Rubrique();
			rub_CODE_PATIENT.setNom("CODE_PATIENT");
			rub_CODE_PATIENT.setAlias("CODE_PATIENT");
			rub_CODE_PATIENT.setNomFichier("TBL_ACTION");
			rub_CODE_PATIENT.setAliasFichier("tbl_action");
			varSelect.ajouterElement(rub_CODE_PATIENT);
				
		// The joins nest leftward in the same order as the INNER JOINs in the SQL text.
		// varJointure_2 joins TBL_ACTION to TBL_ZPARAM_TYPE_ACTION, varJointure_1 adds
		// TBL_ZPARAM_STATUT on top of that, and varJointure adds TBL_XPARAM_SITE_CLIENT last. All
		// three joins use type 0.
		From varFrom = new From();
			Jointure varJointure = new Jointure();
			varJointure.setType(0);
				Jointure varJointure_1 = new Jointure();
				varJointure_1.setType(0);
					Jointure varJointure_2 = new Jointure();
					varJointure_2.setType(0);
						Fichier fic_TBL_ACTION = new Fichier();
						fic_TBL_ACTION.setNom("TBL_ACTION");
						fic_TBL_ACTION.setAlias("TBL_ACTION");
						Fichier fic_TBL_ZPARAM_TYPE_ACTION = new Fichier();
						fic_TBL_ZPARAM_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION");
						fic_TBL_ZPARAM_TYPE_ACTION.setAlias("TBL_ZPARAM_TYPE_ACTION");
					// Both sides of the innermost join are plain files, so they are passed with
					// true; the outer joins pass a nested Jointure as their left side with false.
					varJointure_2.setPartieGauche(fic_TBL_ACTION, true);
					varJointure_2.setPartieDroite(fic_TBL_ZPARAM_TYPE_ACTION, true);
						// Each comparison holds an operator code, its symbol and its source text,
						// and then takes its operands in order: left column, then right column or
						// parameter. In this file code 9 goes with "=", 10 with "<>", 14 with
						// ">=", 24 with AND and 25 with OR.
						Expression expr__ = new Expression(9, "=", "TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
							Rubrique rub_ID_TYPE_ACTION_1 = new Rubrique();
							rub_ID_TYPE_ACTION_1.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
							rub_ID_TYPE_ACTION_1.setAlias("ID_TYPE_ACTION");
							rub_ID_TYPE_ACTION_1.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
							rub_ID_TYPE_ACTION_1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
						expr__.ajouterElement(rub_ID_TYPE_ACTION_1);
							Rubrique rub_ID_TYPE_ACTION_2 = new Rubrique();
							rub_ID_TYPE_ACTION_2.setNom("TBL_ACTION.ID_TYPE_ACTION");
							rub_ID_TYPE_ACTION_2.setAlias("ID_TYPE_ACTION");
							rub_ID_TYPE_ACTION_2.setNomFichier("TBL_ACTION");
							rub_ID_TYPE_ACTION_2.setAliasFichier("TBL_ACTION");
						expr__.ajouterElement(rub_ID_TYPE_ACTION_2);
					varJointure_2.setConditionON(expr__);
					
					// TBL_ZPARAM_STATUT is joined only through TBL_ACTION.ID_STATUT, and the WHERE
					// clause then filters on its ID_STATUT.
					Fichier fic_TBL_ZPARAM_STATUT = new Fichier();
					fic_TBL_ZPARAM_STATUT.setNom("TBL_ZPARAM_STATUT");
					fic_TBL_ZPARAM_STATUT.setAlias("TBL_ZPARAM_STATUT");
				varJointure_1.setPartieGauche(varJointure_2, false);
				varJointure_1.setPartieDroite(fic_TBL_ZPARAM_STATUT, true);
					Expression expr___1 = new Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT");
						Rubrique rub_ID_STATUT = new Rubrique();
						rub_ID_STATUT.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
						rub_ID_STATUT.setAlias("ID_STATUT");
						rub_ID_STATUT.setNomFichier("TBL_ZPARAM_STATUT");
						rub_ID_STATUT.setAliasFichier("TBL_ZPARAM_STATUT");
					expr___1.ajouterElement(rub_ID_STATUT);
						Rubrique rub_ID_STATUT_1 = new Rubrique();
						rub_ID_STATUT_1.setNom("TBL_ACTION.ID_STATUT");
						rub_ID_STATUT_1.setAlias("ID_STATUT");
						rub_ID_STATUT_1.setNomFichier("TBL_ACTION");
						rub_ID_STATUT_1.setAliasFichier("TBL_ACTION");
					expr___1.ajouterElement(rub_ID_STATUT_1);
				varJointure_1.setConditionON(expr___1);
				
				// TBL_XPARAM_SITE_CLIENT is joined on the action's site, so the client filter
				// below works through the site an action belongs to.
				Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
				fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
				fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
			varJointure.setPartieGauche(varJointure_1, false);
			varJointure.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT, true);
				Expression expr___2 = new Expression(9, "=", "TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
					Rubrique rub_ID_SITE_CLIENT = new Rubrique();
					rub_ID_SITE_CLIENT.setNom("TBL_ACTION.ID_SITE_CLIENT");
					rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
					rub_ID_SITE_CLIENT.setNomFichier("TBL_ACTION");
					rub_ID_SITE_CLIENT.setAliasFichier("TBL_ACTION");
				expr___2.ajouterElement(rub_ID_SITE_CLIENT);
					Rubrique rub_ID_SITE_CLIENT_1 = new Rubrique();
					rub_ID_SITE_CLIENT_1.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
					rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
					rub_ID_SITE_CLIENT_1.setNomFichier("TBL_XPARAM_SITE_CLIENT");
					rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
				expr___2.ajouterElement(rub_ID_SITE_CLIENT_1);
			varJointure.setConditionON(expr___2);
		varFrom.ajouterElement(varJointure);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
			Where varWhere = new Where();
			// The AND chain nests leftward. expr_AND is expr_AND_1 AND the action-id test,
			// expr_AND_1 is expr_AND_2 AND the date test, expr_AND_2 is expr_AND_3 AND the client
			// test, and expr_AND_3 is the OR group AND the status test. Each node's text is the
			// clause up to its own right operand, which is why the strings grow shorter going
			// inward.
			Expression expr_AND = new Expression(24, "AND", "(TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}\r\n--\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})\r\n\t\tAnd TBL_ACTION.DATE_ACTION >= {pdDateAction}\r\n\t\tand TBL_ACTION.ID_ACTION <> {pnIdAction}");
				Expression expr_AND_1 = new Expression(24, "AND", "(TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}\r\n--\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})\r\n\t\tAnd TBL_ACTION.DATE_ACTION >= {pdDateAction}");
					Expression expr_AND_2 = new Expression(24, "AND", "(TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
						Expression expr_AND_3 = new Expression(24, "AND", "(TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
							// This OR node is the parenthesised group in the SQL. Keeping it below
							// expr_AND_3 makes the OR bind tighter than the surrounding ANDs.
							Expression expr_OR = new Expression(25, "OR", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie}");
								Expression expr___3 = new Expression(9, "=", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}");
									Rubrique rub_ID_MATERIEL = new Rubrique();
									rub_ID_MATERIEL.setNom("TBL_ACTION.ID_MATERIEL");
									rub_ID_MATERIEL.setAlias("ID_MATERIEL");
									rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
									rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
								expr___3.ajouterElement(rub_ID_MATERIEL);
									// Parameters are identified by name alone, matching the {name}
									// placeholders in the expression texts.
									Parametre param_pnIdMateriel = new Parametre();
									param_pnIdMateriel.setNom("pnIdMateriel");
								expr___3.ajouterElement(param_pnIdMateriel);
							expr_OR.ajouterElement(expr___3);
								Expression expr___4 = new Expression(9, "=", "TBL_ACTION.NUM_SERIE = {psNumSerie}");
									Rubrique rub_NUM_SERIE = new Rubrique();
									rub_NUM_SERIE.setNom("TBL_ACTION.NUM_SERIE");
									rub_NUM_SERIE.setAlias("NUM_SERIE");
									rub_NUM_SERIE.setNomFichier("TBL_ACTION");
									rub_NUM_SERIE.setAliasFichier("TBL_ACTION");
								expr___4.ajouterElement(rub_NUM_SERIE);
									Parametre param_psNumSerie = new Parametre();
									param_psNumSerie.setNom("psNumSerie");
								expr___4.ajouterElement(param_psNumSerie);
							expr_OR.ajouterElement(expr___4);
						expr_AND_3.ajouterElement(expr_OR);
							Expression expr___5 = new Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
								Rubrique rub_ID_STATUT_2 = new Rubrique();
								rub_ID_STATUT_2.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
								rub_ID_STATUT_2.setAlias("ID_STATUT");
								rub_ID_STATUT_2.setNomFichier("TBL_ZPARAM_STATUT");
								rub_ID_STATUT_2.setAliasFichier("TBL_ZPARAM_STATUT");
							expr___5.ajouterElement(rub_ID_STATUT_2);
								Parametre param_pnIdStatut = new Parametre();
								param_pnIdStatut.setNom("pnIdStatut");
							expr___5.ajouterElement(param_pnIdStatut);
						expr_AND_3.ajouterElement(expr___5);
					expr_AND_2.ajouterElement(expr_AND_3);
						Expression expr___6 = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
							Rubrique rub_ID_CLIENT = new Rubrique();
							rub_ID_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
							rub_ID_CLIENT.setAlias("ID_CLIENT");
							rub_ID_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
							rub_ID_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
						expr___6.ajouterElement(rub_ID_CLIENT);
							Parametre param_pnIdClient = new Parametre();
							param_pnIdClient.setNom("pnIdClient");
						expr___6.ajouterElement(param_pnIdClient);
					expr_AND_2.ajouterElement(expr___6);
				expr_AND_1.ajouterElement(expr_AND_2);
					// The date test uses code 14 with ">=", so the lower bound pdDateAction is
					// inclusive.
					Expression expr___7 = new Expression(14, ">=", "TBL_ACTION.DATE_ACTION >= {pdDateAction}");
						Rubrique rub_DATE_ACTION_1 = new Rubrique();
						rub_DATE_ACTION_1.setNom("TBL_ACTION.DATE_ACTION");
						rub_DATE_ACTION_1.setAlias("DATE_ACTION");
						rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
						rub_DATE_ACTION_1.setAliasFichier("TBL_ACTION");
					expr___7.ajouterElement(rub_DATE_ACTION_1);
						Parametre param_pdDateAction = new Parametre();
						param_pdDateAction.setNom("pdDateAction");
					expr___7.ajouterElement(param_pdDateAction);
				expr_AND_1.ajouterElement(expr___7);
			expr_AND.ajouterElement(expr_AND_1);
				// This last condition drops the single action whose id equals pnIdAction from the
				// results.
				Expression expr___8 = new Expression(10, "<>", "TBL_ACTION.ID_ACTION <> {pnIdAction}");
					Rubrique rub_ID_ACTION_1 = new Rubrique();
					rub_ID_ACTION_1.setNom("TBL_ACTION.ID_ACTION");
					rub_ID_ACTION_1.setAlias("ID_ACTION");
					rub_ID_ACTION_1.setNomFichier("TBL_ACTION");
					rub_ID_ACTION_1.setAliasFichier("TBL_ACTION");
				expr___8.ajouterElement(rub_ID_ACTION_1);
					Parametre param_pnIdAction = new Parametre();
					param_pnIdAction.setNom("pnIdAction");
				expr___8.ajouterElement(param_pnIdAction);
			expr_AND.ajouterElement(expr___8);
			varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
			// The ORDER BY element refers to DATE_ACTION through the lowercase tbl_action alias,
			// the same alias used in the select list. The SQL text sorts it descending; here the
			// element carries TRI set to "1" and INDEX_RUB set to "3".
			OrderBy varOrderBy = new OrderBy();
				Rubrique rub_DATE_ACTION_2 = new Rubrique();
				rub_DATE_ACTION_2.setNom("DATE_ACTION");
				rub_DATE_ACTION_2.setAlias("DATE_ACTION");
				rub_DATE_ACTION_2.setNomFichier("tbl_action");
				rub_DATE_ACTION_2.setAliasFichier("tbl_action");
				rub_DATE_ACTION_2.ajouterOption(EWDOptionRequete.TRI, "1");
				rub_DATE_ACTION_2.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
			varOrderBy.ajouterElement(rub_DATE_ACTION_2);
		varReqSelect.ajouterClause(varOrderBy);
			// The SQL text has no row limit or offset, and this Limit clause is added with its
			// type, count and offset all set to 0.
			Limit varLimit = new Limit();
			varLimit.setType(0);
			varLimit.setNbEnregs(0);
			varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		
		// Clauses were added in the order SELECT, FROM, WHERE, ORDER BY, LIMIT, matching the order
		// of the SQL text.
		return(varReqSelect);
	}
	
	/**
	 * Indexes 0 to 3 follow the order in which the tables appear in FROM. Any other index, such as
	 * 4 or -1, gives null, so callers must handle a null result.
	 */
	@Override
	public String getNomFichier(int nIndex)
	{
		String nomFichier;
		switch(nIndex)
		{
			case 0 : nomFichier="TBL_ACTION"; break;
			case 1 : nomFichier="TBL_ZPARAM_TYPE_ACTION"; break;
			case 2 : nomFichier="TBL_ZPARAM_STATUT"; break;
			case 3 : nomFichier="TBL_XPARAM_SITE_CLIENT"; break;
			default : nomFichier=null; break;
		}
		return(nomFichier);
	}
	
	/**
	 * No table is aliased in FROM, so each alias equals the name getNomFichier returns for the
	 * same index, and out-of-range indexes likewise give null.
	 */
	@Override
	public String getAliasFichier(int nIndex)
	{
		String aliasFichier;
		switch(nIndex)
		{
			case 0 : aliasFichier="TBL_ACTION"; break;
			case 1 : aliasFichier="TBL_ZPARAM_TYPE_ACTION"; break;
			case 2 : aliasFichier="TBL_ZPARAM_STATUT"; break;
			case 3 : aliasFichier="TBL_XPARAM_SITE_CLIENT"; break;
			default : aliasFichier=null; break;
		}
		return(aliasFichier);
	}
	
}
