/*
 * Describes a parameterised query that fetches the latest action of type '3' for one piece of
 * equipment and one client, dated on or before a given date and excluding one action ID.
 * getCodeSQLOriginal gives the query as SQL text with placeholders, and initArbre builds the same
 * query as a tree of Select, From, Where, OrderBy and Limit clauses. getNomFichier and
 * getAliasFichier map indexes 0 and 1 to the two joined tables. The text, the tree and the two
 * index lookups describe the same tables and conditions, so keeping them in step means editing all
 * of them together.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Fractionnement_Selon_IdAction_IdMateriel extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "qsel_Fractionnement_Selon_IdAction_IdMateriel";
	}
	@Override
	public String getCodeSQLOriginal()
	{
		// The client filter reaches actions only through the join: a TBL_ACTION row carries a site
		// ID, and TBL_XPARAM_SITE_CLIENT maps that site to an Id_Client. TOP 1 with DATE_ACTION
		// DESC keeps a single row, the latest match. With no match the result is empty, and rows
		// that share the latest date have no fixed order among themselves.
		return "SELECT TOP 1\r\n"+
			"	TBL_ACTION.ID_ACTION AS ID_ACTION,\r\n"+
			"	TBL_ACTION.ID_LOT AS ID_LOT,\r\n"+
			"	TBL_ACTION.DATE_ACTION AS DATE_ACTION,	\r\n"+
			"	TBL_ACTION.ID_ORIGINE_CREATION AS ID_ORIGINE_CREATION,	\r\n"+
			"	TBL_ACTION.ID_MATERIEL AS ID_MATERIEL\r\n"+
			"FROM \r\n"+
			"	TBL_ACTION INNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n"+
			"WHERE\r\n"+
			"	TBL_ACTION.ID_TYPE_ACTION = '3'\r\n"+
			"	AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient#3}\r\n"+
			"	AND TBL_ACTION.DATE_ACTION <= {pdtAction#0}\r\n"+
			"	AND TBL_ACTION.ID_ACTION <> {pnIdActionNonVoulue#2}\r\n"+
			"	AND TBL_ACTION.ID_MATERIEL = {pnIdMateriel#1}\r\n"+
			"ORDER BY \r\n"+
			"	TBL_ACTION.DATE_ACTION DESC\r\n"+
			"	\r\n"+
			"	";
	}
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// The five selected columns all come from TBL_ACTION. Here each Rubrique takes the bare
		// column name with the table set separately, whereas the WHERE and ON operands below use
		// table-qualified names.
		Select varSelect = new Select();
		varSelect.setType(1);
		{
			Rubrique rub_ID_ACTION = new Rubrique();
			rub_ID_ACTION.setNom("ID_ACTION");
			rub_ID_ACTION.setAlias("ID_ACTION");
			rub_ID_ACTION.setNomFichier("TBL_ACTION");
			rub_ID_ACTION.setAliasFichier("TBL_ACTION");
			varSelect.ajouterElement(rub_ID_ACTION);
		}
		{
			Rubrique rub_ID_LOT = new Rubrique();
			rub_ID_LOT.setNom("ID_LOT");
			rub_ID_LOT.setAlias("ID_LOT");
			rub_ID_LOT.setNomFichier("TBL_ACTION");
			rub_ID_LOT.setAliasFichier("TBL_ACTION");
			varSelect.ajouterElement(rub_ID_LOT);
		}
		{
			Rubrique rub_DATE_ACTION = new Rubrique();
			rub_DATE_ACTION.setNom("DATE_ACTION");
			rub_DATE_ACTION.setAlias("DATE_ACTION");
			rub_DATE_ACTION.setNomFichier("TBL_ACTION");
			rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
			varSelect.ajouterElement(rub_DATE_ACTION);
		}
		{
			Rubrique rub_ID_ORIGINE_CREATION = new Rubrique();
			rub_ID_ORIGINE_CREATION.setNom("ID_ORIGINE_CREATION");
			rub_ID_ORIGINE_CREATION.setAlias("ID_ORIGINE_CREATION");
			rub_ID_ORIGINE_CREATION.setNomFichier("TBL_ACTION");
			rub_ID_ORIGINE_CREATION.setAliasFichier("TBL_ACTION");
			varSelect.ajouterElement(rub_ID_ORIGINE_CREATION);
		}
		{
			Rubrique rub_ID_MATERIEL = new Rubrique();
			rub_ID_MATERIEL.setNom("ID_MATERIEL");
			rub_ID_MATERIEL.setAlias("ID_MATERIEL");
			rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
			rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
			varSelect.ajouterElement(rub_ID_MATERIEL);
		}
		// The FROM clause holds a single Jointure with TBL_ACTION on the left and
		// TBL_XPARAM_SITE_CLIENT on the right, matching the INNER JOIN of the SQL text.
		From varFrom = new From();
		{
			Jointure varJointure = new Jointure();
			varJointure.setType(0);
			{
				Fichier fic_TBL_ACTION = new Fichier();
				fic_TBL_ACTION.setNom("TBL_ACTION");
				fic_TBL_ACTION.setAlias("TBL_ACTION");
				varJointure.setPartieGauche(fic_TBL_ACTION,true);
			}
			{
				Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
				fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
				fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
				varJointure.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT,true);
			}
			// The ON condition compares the site ID of both tables. Its two Rubrique operands are
			// added in the order they appear in the text: the parameter table first, then
			// TBL_ACTION.
			Expression expr__ = new Expression(9,"=","TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
			{
				Rubrique rub_ID_SITE_CLIENT = new Rubrique();
				rub_ID_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
				rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
				rub_ID_SITE_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
				rub_ID_SITE_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
				expr__.ajouterElement(rub_ID_SITE_CLIENT);
			}
			{
				Rubrique rub_ID_SITE_CLIENT = new Rubrique();
				rub_ID_SITE_CLIENT.setNom("TBL_ACTION.ID_SITE_CLIENT");
				rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
				rub_ID_SITE_CLIENT.setNomFichier("TBL_ACTION");
				rub_ID_SITE_CLIENT.setAliasFichier("TBL_ACTION");
				expr__.ajouterElement(rub_ID_SITE_CLIENT);
			}
			varJointure.setConditionON(expr__);
			varFrom.ajouterElement(varJointure);
		}
		// Clauses are added in SQL order: SELECT and FROM now, then WHERE, ORDER BY and the row
		// limit once each is built.
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		Where varWhere = new Where();
		{
			// The five ANDed conditions form a left-nested tree. This node combines expr_AND_1
			// with the pnIdMateriel test, expr_AND_1 adds the ID exclusion to expr_AND_2, and
			// expr_AND_2 adds the date test to expr_AND_3, which holds the type and client tests.
			// Each node's text string repeats the whole condition it covers, so editing one
			// condition also means editing the text of every node that encloses it.
			Expression expr_AND = new Expression(24,"AND","TBL_ACTION.ID_TYPE_ACTION = '3'\r\n	AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n	AND TBL_ACTION.DATE_ACTION <= {pdtAction}\r\n	AND TBL_ACTION.ID_ACTION <> {pnIdActionNonVoulue}\r\n	AND TBL_ACTION.ID_MATERIEL = {pnIdMateriel}");
			{
				Expression expr_AND_1 = new Expression(24,"AND","TBL_ACTION.ID_TYPE_ACTION = '3'\r\n	AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n	AND TBL_ACTION.DATE_ACTION <= {pdtAction}\r\n	AND TBL_ACTION.ID_ACTION <> {pnIdActionNonVoulue}");
				{
					Expression expr_AND_2 = new Expression(24,"AND","TBL_ACTION.ID_TYPE_ACTION = '3'\r\n	AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n	AND TBL_ACTION.DATE_ACTION <= {pdtAction}");
					{
						Expression expr_AND_3 = new Expression(24,"AND","TBL_ACTION.ID_TYPE_ACTION = '3'\r\n	AND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
						{
							Expression expr__ = new Expression(9,"=","TBL_ACTION.ID_TYPE_ACTION = '3'");
							{
								Rubrique rub_ID_TYPE_ACTION = new Rubrique();
								rub_ID_TYPE_ACTION.setNom("TBL_ACTION.ID_TYPE_ACTION");
								rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
								rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION");
								rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION");
								expr__.ajouterElement(rub_ID_TYPE_ACTION);
							}
							{
								// The literal mirrors the quoted '3' of the SQL text and is set as
								// the string "3".
								Literal varLiteral = new Literal();
								varLiteral.setValeur("3");
								varLiteral.setTypeWL(8);
								expr__.ajouterElement(varLiteral);
							}
							expr_AND_3.ajouterElement(expr__);
						}
						{
							Expression expr__ = new Expression(9,"=","TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
							{
								Rubrique rub_Id_Client = new Rubrique();
								rub_Id_Client.setNom("TBL_XPARAM_SITE_CLIENT.Id_Client");
								rub_Id_Client.setAlias("Id_Client");
								rub_Id_Client.setNomFichier("TBL_XPARAM_SITE_CLIENT");
								rub_Id_Client.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
								expr__.ajouterElement(rub_Id_Client);
							}
							{
								// Parametre nodes name their value without the #n suffix that the
								// SQL text attaches, such as npIdClient#3 or pdtAction#0.
								Parametre param_npIdClient = new Parametre();
								param_npIdClient.setNom("npIdClient");
								expr__.ajouterElement(param_npIdClient);
							}
							expr_AND_3.ajouterElement(expr__);
						}
						expr_AND_2.ajouterElement(expr_AND_3);
					}
					{
						// The date test is inclusive: an action dated exactly pdtAction still
						// qualifies, and any later one is dropped.
						Expression expr__ = new Expression(12,"<=","TBL_ACTION.DATE_ACTION <= {pdtAction}");
						{
							Rubrique rub_DATE_ACTION = new Rubrique();
							rub_DATE_ACTION.setNom("TBL_ACTION.DATE_ACTION");
							rub_DATE_ACTION.setAlias("DATE_ACTION");
							rub_DATE_ACTION.setNomFichier("TBL_ACTION");
							rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
							expr__.ajouterElement(rub_DATE_ACTION);
						}
						{
							Parametre param_pdtAction = new Parametre();
							param_pdtAction.setNom("pdtAction");
							expr__.ajouterElement(param_pdtAction);
						}
						expr_AND_2.ajouterElement(expr__);
					}
					expr_AND_1.ajouterElement(expr_AND_2);
				}
				{
					// The action given as pnIdActionNonVoulue is never returned, even when it
					// would otherwise be the latest match.
					Expression expr__ = new Expression(10,"<>","TBL_ACTION.ID_ACTION <> {pnIdActionNonVoulue}");
					{
						Rubrique rub_ID_ACTION = new Rubrique();
						rub_ID_ACTION.setNom("TBL_ACTION.ID_ACTION");
						rub_ID_ACTION.setAlias("ID_ACTION");
						rub_ID_ACTION.setNomFichier("TBL_ACTION");
						rub_ID_ACTION.setAliasFichier("TBL_ACTION");
						expr__.ajouterElement(rub_ID_ACTION);
					}
					{
						Parametre param_pnIdActionNonVoulue = new Parametre();
						param_pnIdActionNonVoulue.setNom("pnIdActionNonVoulue");
						expr__.ajouterElement(param_pnIdActionNonVoulue);
					}
					expr_AND_1.ajouterElement(expr__);
				}
				expr_AND.ajouterElement(expr_AND_1);
			}
			{
				Expression expr__ = new Expression(9,"=","TBL_ACTION.ID_MATERIEL = {pnIdMateriel}");
				{
					Rubrique rub_ID_MATERIEL = new Rubrique();
					rub_ID_MATERIEL.setNom("TBL_ACTION.ID_MATERIEL");
					rub_ID_MATERIEL.setAlias("ID_MATERIEL");
					rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
					rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
					expr__.ajouterElement(rub_ID_MATERIEL);
				}
				{
					Parametre param_pnIdMateriel = new Parametre();
					param_pnIdMateriel.setNom("pnIdMateriel");
					expr__.ajouterElement(param_pnIdMateriel);
				}
				expr_AND.ajouterElement(expr__);
			}
			varWhere.ajouterElement(expr_AND);
		}
		varReqSelect.ajouterClause(varWhere);
		// Like the SELECT list, the ORDER BY uses the bare DATE_ACTION name rather than the
		// qualified name from WHERE. This sort decides which single row the limit below keeps.
		OrderBy varOrderBy = new OrderBy();
		{
			Rubrique rub_DATE_ACTION = new Rubrique();
			rub_DATE_ACTION.setNom("DATE_ACTION");
			rub_DATE_ACTION.setAlias("DATE_ACTION");
			rub_DATE_ACTION.setNomFichier("TBL_ACTION");
			rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
			rub_DATE_ACTION.ajouterOption(EWDOptionRequete.TRI,"1");
			rub_DATE_ACTION.ajouterOption(EWDOptionRequete.INDEX_RUB,"2");
			varOrderBy.ajouterElement(rub_DATE_ACTION);
		}
		varReqSelect.ajouterClause(varOrderBy);
		// Stands for TOP 1: one record taken from offset 0, which is the first row of the
		// descending sort and so the latest action.
		Limit varLimit = new Limit();
		varLimit.setType(1);
		varLimit.setNbEnregs(1);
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
			// Indexes 0 and 1 follow the two tables of the join, left then right; any other index
			// yields null.
			case 0: nom = "TBL_ACTION"; break;
			case 1: nom = "TBL_XPARAM_SITE_CLIENT"; break;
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
			// Each alias equals its table name because no table gets its own alias in the query;
			// the indexes match getNomFichier.
			case 0: alias = "TBL_ACTION"; break;
			case 1: alias = "TBL_XPARAM_SITE_CLIENT"; break;
			default: alias = null; break;
		}
		return alias;
	}
}
