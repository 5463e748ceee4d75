/*
 * Describes one union query over the action table: the first branch picks rows by
 * TBL_ACTION.ID_MATERIEL and the second by TBL_ACTION.NUM_SERIE. Both branches keep only rows that
 * match a status id, a status code and a client id, the client being reached through the site
 * join. Both also drop action types listed in psListeIdTypeAction. The query is exposed twice,
 * once as SQL text with numbered placeholders and once as an object tree built in initArbre, and
 * two index lookups give the name and alias of each of the eight joined tables. Parameters are
 * referenced by name, so one value feeds both branches wherever a name repeats.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Overrides five hooks of WDDescRequeteWDR and declares no fields. Each call rebuilds its result
 * from constants, so nothing is shared between calls or instances.
 */
public class GWDRqsel_Actions_Selon_Materiel extends WDDescRequeteWDR {
	/**
	 * The logical name is the class name without its leading "GWDR" prefix.
	 */
	@Override
	public String getNomLogique() {
		return "qsel_Actions_Selon_Materiel";
	}

	/**
	 * Each placeholder is written {name#n}, with n running from 0 to 6, which gives seven distinct
	 * names across eleven occurrences. Indices 1 to 4 (status id, client id, status code and the
	 * excluded type list) appear in both branches and therefore take the same values. In the
	 * second branch, "AND 1 = {pbUtiliser2EmeRequeteUnion#6}" means that passing 0 makes the test
	 * "1 = 0", which is false for every row, so only the first branch returns data. In standard
	 * SQL, the trailing ORDER BY sorts the combined UNION result, and UNION drops duplicate rows.
	 */
	@Override
	public String getCodeSQLOriginal() {
		return "\tSELECT \r\n\t\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION.CODE AS CODE_TYPE_ACTION,\r\n\t\ttbl_action.DATE_ACTION,\r\n\t\ttbl_action.CODE_PATIENT\r\n\tFROM \r\n\t\tTBL_ACTION\r\n\t\tINNER JOIN TBL_ZPARAM_TYPE_ACTION ON TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\t\tINNER JOIN TBL_ZPARAM_STATUT ON TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\t\tINNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT\r\n\tWHERE \r\n\t\tTBL_ACTION.ID_MATERIEL = {pnIdMateriel#0}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#1}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient#2}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut#3} \r\n\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction#4})\r\nUNION\r\n\tSELECT \r\n\t\tTBL_ACTION2.ID_ACTION AS ID_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION2.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION2.CODE AS CODE_TYPE_ACTION,\r\n\t\tTBL_ACTION2.DATE_ACTION,\r\n\t\ttbl_action2.CODE_PATIENT\r\n\tFROM \r\n\t\tTBL_ACTION AS TBL_ACTION2\r\n\t\tINNER JOIN TBL_ZPARAM_TYPE_ACTION AS TBL_ZPARAM_TYPE_ACTION2 ON TBL_ZPARAM_TYPE_ACTION2.ID_TYPE_ACTION = TBL_ACTION2.ID_TYPE_ACTION\r\n\t\tINNER JOIN TBL_ZPARAM_STATUT AS TBL_ZPARAM_STATUT2 ON TBL_ZPARAM_STATUT2.ID_STATUT = TBL_ACTION2.ID_STATUT\r\n\t\tINNER JOIN TBL_XPARAM_SITE_CLIENT AS TBL_XPARAM_SITE_CLIENT2 ON  TBL_XPARAM_SITE_CLIENT2.ID_SITE_CLIENT = TBL_ACTION2.ID_SITE_CLIENT\r\n\tWHERE \r\n\t\tTBL_ACTION2.NUM_SERIE = {psNumSerie#5}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.ID_STATUT = {pnIdStatut#1}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT2.Id_Client = {pnIdClient#2}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.CODE = {psCodeStatut#3} \r\n\t\tAND TBL_ACTION2.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction#4})\r\n\t\tAND 1 = {pbUtiliser2EmeRequeteUnion#6}\r\nORDER BY \r\nTBL_ACTION.DATE_ACTION ASC\r\n";
	}

	/**
	 * Builds the tree for the first branch: SELECT, FROM, WHERE, ORDER BY and LIMIT, in that
	 * order. It then builds the second branch without an ORDER BY and attaches it to the first
	 * through ajouterRequeteUnion. The returned Requete is the root that holds both branches. Any
	 * change to the SQL text in getCodeSQLOriginal must be mirrored here by hand, because the two
	 * are not derived from each other.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
		WDDescRequeteWDR.Select select = new WDDescRequeteWDR.Select();
		select.setType(1);
		{
			// The five columns are added in result order: ID_ACTION at 0, ID_TYPE_ACTION at 1,
			// CODE_TYPE_ACTION at 2, DATE_ACTION at 3 and CODE_PATIENT at 4. The ORDER BY option
			// INDEX_RUB refers to this order, and the union branch repeats the same order.
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("ID_ACTION");
			rubrique.setAlias("ID_ACTION");
			rubrique.setNomFichier("TBL_ACTION");
			rubrique.setAliasFichier("TBL_ACTION");
			select.ajouterElement(rubrique);
		}
		{
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("ID_TYPE_ACTION");
			rubrique.setAlias("ID_TYPE_ACTION");
			rubrique.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rubrique.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
			select.ajouterElement(rubrique);
		}
		{
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("CODE");
			// Here the stored column name and the result alias differ: the column CODE comes out
			// as CODE_TYPE_ACTION, as in "CODE AS CODE_TYPE_ACTION" in the SQL text.
			rubrique.setAlias("CODE_TYPE_ACTION");
			rubrique.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rubrique.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
			select.ajouterElement(rubrique);
		}
		{
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DATE_ACTION");
			rubrique.setAlias("DATE_ACTION");
			rubrique.setNomFichier("TBL_ACTION");
			// The file alias is written in lower case, "tbl_action", because the SQL text
			// qualifies this column as tbl_action.DATE_ACTION. The file name keeps the upper-case
			// table name.
			rubrique.setAliasFichier("tbl_action");
			select.ajouterElement(rubrique);
		}
		{
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("CODE_PATIENT");
			rubrique.setAlias("CODE_PATIENT");
			rubrique.setNomFichier("TBL_ACTION");
			rubrique.setAliasFichier("tbl_action");
			select.ajouterElement(rubrique);
		}
		// The FROM clause is a left-deep nest: ((TBL_ACTION join TBL_ZPARAM_TYPE_ACTION) join
		// TBL_ZPARAM_STATUT) join TBL_XPARAM_SITE_CLIENT. The outermost join, jointureSite, is
		// created first, but its operands are set only after the inner joins are complete.
		WDDescRequeteWDR.From from = new WDDescRequeteWDR.From();
		{
			WDDescRequeteWDR.Jointure jointureSite = new WDDescRequeteWDR.Jointure();
			jointureSite.setType(0);
			{
				WDDescRequeteWDR.Jointure jointureStatut = new WDDescRequeteWDR.Jointure();
				jointureStatut.setType(0);
				{
					WDDescRequeteWDR.Jointure jointureType = new WDDescRequeteWDR.Jointure();
					jointureType.setType(0);
					{
						WDDescRequeteWDR.Fichier fichierAction = new WDDescRequeteWDR.Fichier();
						fichierAction.setNom("TBL_ACTION");
						fichierAction.setAlias("TBL_ACTION");
						{
							WDDescRequeteWDR.Fichier fichierType = new WDDescRequeteWDR.Fichier();
							fichierType.setNom("TBL_ZPARAM_TYPE_ACTION");
							fichierType.setAlias("TBL_ZPARAM_TYPE_ACTION");
							// Where the operand is a plain Fichier, the second argument of
							// setPartieGauche and setPartieDroite is true. Where the left operand
							// is a nested Jointure, it is false, as in the statut and site joins
							// below.
							jointureType.setPartieGauche(fichierAction, true);
							jointureType.setPartieDroite(fichierType, true);
						}
					}
					{
						// Each join condition carries its own SQL fragment and two Rubrique
						// operands, listed in the same order as in the fragment. Unlike the SELECT
						// entries, these Rubriques store the qualified "TABLE.COLUMN" form in
						// setNom.
						WDDescRequeteWDR.Expression conditionType = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
						{
							WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
							rubrique.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
							rubrique.setAlias("ID_TYPE_ACTION");
							rubrique.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
							rubrique.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
							conditionType.ajouterElement(rubrique);
						}
						{
							WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
							rubrique.setNom("TBL_ACTION.ID_TYPE_ACTION");
							rubrique.setAlias("ID_TYPE_ACTION");
							rubrique.setNomFichier("TBL_ACTION");
							rubrique.setAliasFichier("TBL_ACTION");
							conditionType.ajouterElement(rubrique);
						}
						jointureType.setConditionON(conditionType);
					}
					// The finished type join becomes the left operand of the statut join. Only
					// then does it receive TBL_ZPARAM_STATUT as its right-hand file.
					jointureStatut.setPartieGauche(jointureType, false);
					{
						WDDescRequeteWDR.Fichier fichierStatut = new WDDescRequeteWDR.Fichier();
						fichierStatut.setNom("TBL_ZPARAM_STATUT");
						fichierStatut.setAlias("TBL_ZPARAM_STATUT");
						jointureStatut.setPartieDroite(fichierStatut, true);
					}
				}
				{
					WDDescRequeteWDR.Expression conditionStatut = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT");
					{
						WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
						rubrique.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
						rubrique.setAlias("ID_STATUT");
						rubrique.setNomFichier("TBL_ZPARAM_STATUT");
						rubrique.setAliasFichier("TBL_ZPARAM_STATUT");
						conditionStatut.ajouterElement(rubrique);
					}
					{
						WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
						rubrique.setNom("TBL_ACTION.ID_STATUT");
						rubrique.setAlias("ID_STATUT");
						rubrique.setNomFichier("TBL_ACTION");
						rubrique.setAliasFichier("TBL_ACTION");
						conditionStatut.ajouterElement(rubrique);
					}
					jointureStatut.setConditionON(conditionStatut);
				}
				// The statut join, which already contains the type join, becomes the left side of
				// the outermost site join.
				jointureSite.setPartieGauche(jointureStatut, false);
				{
					WDDescRequeteWDR.Fichier fichierSite = new WDDescRequeteWDR.Fichier();
					fichierSite.setNom("TBL_XPARAM_SITE_CLIENT");
					fichierSite.setAlias("TBL_XPARAM_SITE_CLIENT");
					jointureSite.setPartieDroite(fichierSite, true);
				}
			}
			{
				// This condition lists TBL_ACTION first, following the SQL text. The second branch
				// writes the same test with the site table first.
				WDDescRequeteWDR.Expression conditionSite = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
				{
					WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("TBL_ACTION.ID_SITE_CLIENT");
					rubrique.setAlias("ID_SITE_CLIENT");
					rubrique.setNomFichier("TBL_ACTION");
					rubrique.setAliasFichier("TBL_ACTION");
					conditionSite.ajouterElement(rubrique);
				}
				{
					WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
					rubrique.setAlias("ID_SITE_CLIENT");
					rubrique.setNomFichier("TBL_XPARAM_SITE_CLIENT");
					rubrique.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
					conditionSite.ajouterElement(rubrique);
				}
				jointureSite.setConditionON(conditionSite);
			}
			// Only the outermost join is added to FROM, because it already holds all four tables
			// through its nested operands.
			from.ajouterElement(jointureSite);
		}
		// The clauses are attached in SQL order: SELECT, FROM, WHERE, ORDER BY, then LIMIT.
		WDDescRequeteWDR.Requete requete = new WDDescRequeteWDR.Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		{
			// The five WHERE conditions form a chain of four binary AND nodes that leans to the
			// left. andAll is andUpToCode AND the NOT IN test. andUpToCode is andUpToClient AND
			// the status code test. andUpToClient is andUpToStatut AND the client test.
			// andUpToStatut is the ID_MATERIEL test AND the status id test. Each node's text is
			// the exact SQL fragment its subtree covers.
			WDDescRequeteWDR.Expression andAll = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut} \r\n\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})");
			{
				WDDescRequeteWDR.Expression andUpToCode = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
				{
					WDDescRequeteWDR.Expression andUpToClient = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
					{
						WDDescRequeteWDR.Expression andUpToStatut = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
						{
							// This is the innermost left operand of the chain: the ID_MATERIEL
							// test against pnIdMateriel. Its result is combined with the status id
							// test in andUpToStatut.
							WDDescRequeteWDR.Expression egalite = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_MATERIEL = {pnIdMateriel}");
							{
								WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
								rubrique.setNom("TBL_ACTION.ID_MATERIEL");
								rubrique.setAlias("ID_MATERIEL");
								rubrique.setNomFichier("TBL_ACTION");
								rubrique.setAliasFichier("TBL_ACTION");
								egalite.ajouterElement(rubrique);
							}
							{
								// A Parametre carries only its name, without the #n index used in
								// the SQL text. That is why a name reused in the second branch
								// binds to the same value.
								WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
								parametre.setNom("pnIdMateriel");
								egalite.ajouterElement(parametre);
							}
							andUpToStatut.ajouterElement(egalite);
						}
						{
							WDDescRequeteWDR.Expression egalite = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
							{
								WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
								rubrique.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
								rubrique.setAlias("ID_STATUT");
								rubrique.setNomFichier("TBL_ZPARAM_STATUT");
								rubrique.setAliasFichier("TBL_ZPARAM_STATUT");
								egalite.ajouterElement(rubrique);
							}
							{
								WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
								parametre.setNom("pnIdStatut");
								egalite.ajouterElement(parametre);
							}
							andUpToStatut.ajouterElement(egalite);
						}
						andUpToClient.ajouterElement(andUpToStatut);
					}
					{
						// ID_CLIENT is read from the site table rather than from TBL_ACTION, so
						// this filter only works because the site join is present in FROM.
						WDDescRequeteWDR.Expression egalite = new WDDescRequeteWDR.Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
						{
							WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
							rubrique.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
							rubrique.setAlias("ID_CLIENT");
							rubrique.setNomFichier("TBL_XPARAM_SITE_CLIENT");
							rubrique.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
							egalite.ajouterElement(rubrique);
						}
						{
							WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
							parametre.setNom("pnIdClient");
							egalite.ajouterElement(parametre);
						}
						andUpToClient.ajouterElement(egalite);
					}
					andUpToCode.ajouterElement(andUpToClient);
				}
				{
					WDDescRequeteWDR.Expression egalite = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
					{
						WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
						rubrique.setNom("TBL_ZPARAM_STATUT.CODE");
						rubrique.setAlias("CODE");
						rubrique.setNomFichier("TBL_ZPARAM_STATUT");
						rubrique.setAliasFichier("TBL_ZPARAM_STATUT");
						egalite.ajouterElement(rubrique);
					}
					{
						WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
						parametre.setNom("psCodeStatut");
						egalite.ajouterElement(parametre);
					}
					andUpToCode.ajouterElement(egalite);
				}
				andAll.ajouterElement(andUpToCode);
			}
			{
				// The operator string stays "IN". The negation shown in the fragment is carried by
				// the NOT_IN option set below.
				WDDescRequeteWDR.Expression expressionIn = new WDDescRequeteWDR.Expression(22, "IN", "TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})");
				{
					WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("TBL_ACTION.ID_TYPE_ACTION");
					rubrique.setAlias("ID_TYPE_ACTION");
					rubrique.setNomFichier("TBL_ACTION");
					rubrique.setAliasFichier("TBL_ACTION");
					expressionIn.ajouterElement(rubrique);
				}
				{
					WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
					parametre.setNom("psListeIdTypeAction");
					expressionIn.ajouterElement(parametre);
				}
				// NB_EXPRESSIONS_IN is set to 1, matching the single Parametre inside the
				// parentheses. The whole list of ids therefore comes from the one value of
				// psListeIdTypeAction.
				expressionIn.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
				expressionIn.ajouterOption(EWDOptionRequete.NOT_IN, "1");
				andAll.ajouterElement(expressionIn);
			}
			{
				// The Where clause wraps only the root AND node. Every other condition is reached
				// through it.
				WDDescRequeteWDR.Where where = new WDDescRequeteWDR.Where();
				where.ajouterElement(andAll);
				requete.ajouterClause(where);
			}
		}
		{
			// The ORDER BY is attached to the first branch's Requete only. The second branch has
			// none, while in the SQL text the ORDER BY follows the whole UNION.
			WDDescRequeteWDR.OrderBy orderBy = new WDDescRequeteWDR.OrderBy();
			{
				WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
				rubrique.setNom("DATE_ACTION");
				rubrique.setAlias("DATE_ACTION");
				rubrique.setNomFichier("tbl_action");
				rubrique.setAliasFichier("tbl_action");
				rubrique.ajouterOption(EWDOptionRequete.TRI, "0");
				// INDEX_RUB is 3, which points at DATE_ACTION, the fourth SELECT column counted
				// from zero. This value must change if columns are inserted before it.
				rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
				orderBy.ajouterElement(rubrique);
			}
			requete.ajouterClause(orderBy);
		}
		{
			// Each branch gets its own Limit with type, record count and offset all set to 0. The
			// two Limit clauses are set identically and should stay in step.
			WDDescRequeteWDR.Limit limit = new WDDescRequeteWDR.Limit();
			limit.setType(0);
			limit.setNbEnregs(0);
			limit.setOffset(0);
			requete.ajouterClause(limit);
		}
		// The second SELECT repeats the five result aliases in the same order, because UNION pairs
		// columns by position. Each entry keeps the base table in setNomFichier and puts the
		// suffix-2 alias in setAliasFichier.
		WDDescRequeteWDR.Select selectUnion = new WDDescRequeteWDR.Select();
		selectUnion.setType(1);
		{
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("ID_ACTION");
			rubrique.setAlias("ID_ACTION");
			rubrique.setNomFichier("TBL_ACTION");
			rubrique.setAliasFichier("TBL_ACTION2");
			selectUnion.ajouterElement(rubrique);
		}
		{
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("ID_TYPE_ACTION");
			rubrique.setAlias("ID_TYPE_ACTION");
			rubrique.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rubrique.setAliasFichier("TBL_ZPARAM_TYPE_ACTION2");
			selectUnion.ajouterElement(rubrique);
		}
		{
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("CODE");
			rubrique.setAlias("CODE_TYPE_ACTION");
			rubrique.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rubrique.setAliasFichier("TBL_ZPARAM_TYPE_ACTION2");
			selectUnion.ajouterElement(rubrique);
		}
		{
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DATE_ACTION");
			rubrique.setAlias("DATE_ACTION");
			rubrique.setNomFichier("TBL_ACTION");
			rubrique.setAliasFichier("TBL_ACTION2");
			selectUnion.ajouterElement(rubrique);
		}
		{
			WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("CODE_PATIENT");
			rubrique.setAlias("CODE_PATIENT");
			rubrique.setNomFichier("TBL_ACTION");
			// "tbl_action2" is in lower case because the SQL text writes tbl_action2.CODE_PATIENT.
			// The other columns of this branch use TBL_ACTION2.
			rubrique.setAliasFichier("tbl_action2");
			selectUnion.ajouterElement(rubrique);
		}
		// The FROM clause has the same nesting as the first branch, built over the aliases
		// TBL_ACTION2, TBL_ZPARAM_TYPE_ACTION2, TBL_ZPARAM_STATUT2 and TBL_XPARAM_SITE_CLIENT2.
		// These are the tables that getNomFichier and getAliasFichier describe at indices 4 to 7.
		WDDescRequeteWDR.From fromUnion = new WDDescRequeteWDR.From();
		{
			WDDescRequeteWDR.Jointure jointureSite = new WDDescRequeteWDR.Jointure();
			jointureSite.setType(0);
			{
				WDDescRequeteWDR.Jointure jointureStatut = new WDDescRequeteWDR.Jointure();
				jointureStatut.setType(0);
				{
					WDDescRequeteWDR.Jointure jointureType = new WDDescRequeteWDR.Jointure();
					jointureType.setType(0);
					{
						WDDescRequeteWDR.Fichier fichierAction = new WDDescRequeteWDR.Fichier();
						fichierAction.setNom("TBL_ACTION");
						fichierAction.setAlias("TBL_ACTION2");
						{
							WDDescRequeteWDR.Fichier fichierType = new WDDescRequeteWDR.Fichier();
							fichierType.setNom("TBL_ZPARAM_TYPE_ACTION");
							fichierType.setAlias("TBL_ZPARAM_TYPE_ACTION2");
							jointureType.setPartieGauche(fichierAction, true);
							jointureType.setPartieDroite(fichierType, true);
						}
					}
					{
						WDDescRequeteWDR.Expression conditionType = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_ACTION2.ID_TYPE_ACTION = TBL_ACTION2.ID_TYPE_ACTION");
						{
							WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
							// In every Rubrique of this branch, setNom uses the base table, as in
							// "TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION". Only the expression text
							// and setAliasFichier carry the suffix-2 alias.
							rubrique.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
							rubrique.setAlias("ID_TYPE_ACTION");
							rubrique.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
							rubrique.setAliasFichier("TBL_ZPARAM_TYPE_ACTION2");
							conditionType.ajouterElement(rubrique);
						}
						{
							WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
							rubrique.setNom("TBL_ACTION.ID_TYPE_ACTION");
							rubrique.setAlias("ID_TYPE_ACTION");
							rubrique.setNomFichier("TBL_ACTION");
							rubrique.setAliasFichier("TBL_ACTION2");
							conditionType.ajouterElement(rubrique);
						}
						jointureType.setConditionON(conditionType);
					}
					jointureStatut.setPartieGauche(jointureType, false);
					{
						WDDescRequeteWDR.Fichier fichierStatut = new WDDescRequeteWDR.Fichier();
						fichierStatut.setNom("TBL_ZPARAM_STATUT");
						fichierStatut.setAlias("TBL_ZPARAM_STATUT2");
						jointureStatut.setPartieDroite(fichierStatut, true);
					}
				}
				{
					WDDescRequeteWDR.Expression conditionStatut = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_STATUT2.ID_STATUT = TBL_ACTION2.ID_STATUT");
					{
						WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
						rubrique.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
						rubrique.setAlias("ID_STATUT");
						rubrique.setNomFichier("TBL_ZPARAM_STATUT");
						rubrique.setAliasFichier("TBL_ZPARAM_STATUT2");
						conditionStatut.ajouterElement(rubrique);
					}
					{
						WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
						rubrique.setNom("TBL_ACTION.ID_STATUT");
						rubrique.setAlias("ID_STATUT");
						rubrique.setNomFichier("TBL_ACTION");
						rubrique.setAliasFichier("TBL_ACTION2");
						conditionStatut.ajouterElement(rubrique);
					}
					jointureStatut.setConditionON(conditionStatut);
				}
				jointureSite.setPartieGauche(jointureStatut, false);
				{
					WDDescRequeteWDR.Fichier fichierSite = new WDDescRequeteWDR.Fichier();
					fichierSite.setNom("TBL_XPARAM_SITE_CLIENT");
					fichierSite.setAlias("TBL_XPARAM_SITE_CLIENT2");
					jointureSite.setPartieDroite(fichierSite, true);
				}
			}
			{
				// In this branch the site table comes first in the condition, the reverse of the
				// first branch. The Rubrique operands follow the same order as the text.
				WDDescRequeteWDR.Expression conditionSite = new WDDescRequeteWDR.Expression(9, "=", "TBL_XPARAM_SITE_CLIENT2.ID_SITE_CLIENT = TBL_ACTION2.ID_SITE_CLIENT");
				{
					WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
					rubrique.setAlias("ID_SITE_CLIENT");
					rubrique.setNomFichier("TBL_XPARAM_SITE_CLIENT");
					rubrique.setAliasFichier("TBL_XPARAM_SITE_CLIENT2");
					conditionSite.ajouterElement(rubrique);
				}
				{
					WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("TBL_ACTION.ID_SITE_CLIENT");
					rubrique.setAlias("ID_SITE_CLIENT");
					rubrique.setNomFichier("TBL_ACTION");
					rubrique.setAliasFichier("TBL_ACTION2");
					conditionSite.ajouterElement(rubrique);
				}
				jointureSite.setConditionON(conditionSite);
			}
			fromUnion.ajouterElement(jointureSite);
		}
		// The union branch has its own Requete with SELECT, FROM, WHERE and LIMIT, and no ORDER BY
		// clause.
		WDDescRequeteWDR.Requete requeteUnion = new WDDescRequeteWDR.Requete(1);
		requeteUnion.ajouterClause(selectUnion);
		requeteUnion.ajouterClause(fromUnion);
		{
			// The six conditions here form a left-leaning chain of five AND nodes. It matches the
			// first branch's chain except for two points: NUM_SERIE replaces ID_MATERIEL, and the
			// flag test sits as the right operand of the root, on top of the node that ends with
			// NOT IN.
			WDDescRequeteWDR.Expression andAll = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION2.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT2.Id_Client = {pnIdClient}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.CODE = {psCodeStatut} \r\n\t\tAND TBL_ACTION2.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})\r\n\t\tAND 1 = {pbUtiliser2EmeRequeteUnion}");
			{
				WDDescRequeteWDR.Expression andUpToTypeFilter = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION2.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT2.Id_Client = {pnIdClient}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.CODE = {psCodeStatut} \r\n\t\tAND TBL_ACTION2.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})");
				{
					WDDescRequeteWDR.Expression andUpToCode = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION2.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT2.Id_Client = {pnIdClient}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.CODE = {psCodeStatut}");
					{
						WDDescRequeteWDR.Expression andUpToClient = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION2.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT2.Id_Client = {pnIdClient}");
						{
							WDDescRequeteWDR.Expression andUpToStatut = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION2.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_ZPARAM_STATUT2.ID_STATUT = {pnIdStatut}");
							{
								// Here TBL_ACTION2.NUM_SERIE is compared with psNumSerie, the
								// parameter with index 5 in the SQL text. It takes the place the
								// ID_MATERIEL test holds in the first branch.
								WDDescRequeteWDR.Expression egalite = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION2.NUM_SERIE = {psNumSerie}");
								{
									WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
									rubrique.setNom("TBL_ACTION.NUM_SERIE");
									rubrique.setAlias("NUM_SERIE");
									rubrique.setNomFichier("TBL_ACTION");
									rubrique.setAliasFichier("TBL_ACTION2");
									egalite.ajouterElement(rubrique);
								}
								{
									WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
									parametre.setNom("psNumSerie");
									egalite.ajouterElement(parametre);
								}
								andUpToStatut.ajouterElement(egalite);
							}
							{
								WDDescRequeteWDR.Expression egalite = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_STATUT2.ID_STATUT = {pnIdStatut}");
								{
									WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
									rubrique.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
									rubrique.setAlias("ID_STATUT");
									rubrique.setNomFichier("TBL_ZPARAM_STATUT");
									rubrique.setAliasFichier("TBL_ZPARAM_STATUT2");
									egalite.ajouterElement(rubrique);
								}
								{
									WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
									parametre.setNom("pnIdStatut");
									egalite.ajouterElement(parametre);
								}
								andUpToStatut.ajouterElement(egalite);
							}
							andUpToClient.ajouterElement(andUpToStatut);
						}
						{
							// The mixed-case column Id_Client is kept as written in the SQL text,
							// both in the fragment and in the Rubrique's name and alias.
							WDDescRequeteWDR.Expression egalite = new WDDescRequeteWDR.Expression(9, "=", "TBL_XPARAM_SITE_CLIENT2.Id_Client = {pnIdClient}");
							{
								WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
								rubrique.setNom("TBL_XPARAM_SITE_CLIENT.Id_Client");
								rubrique.setAlias("Id_Client");
								rubrique.setNomFichier("TBL_XPARAM_SITE_CLIENT");
								rubrique.setAliasFichier("TBL_XPARAM_SITE_CLIENT2");
								egalite.ajouterElement(rubrique);
							}
							{
								WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
								parametre.setNom("pnIdClient");
								egalite.ajouterElement(parametre);
							}
							andUpToClient.ajouterElement(egalite);
						}
						andUpToCode.ajouterElement(andUpToClient);
					}
					{
						WDDescRequeteWDR.Expression egalite = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_STATUT2.CODE = {psCodeStatut}");
						{
							WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
							rubrique.setNom("TBL_ZPARAM_STATUT.CODE");
							rubrique.setAlias("CODE");
							rubrique.setNomFichier("TBL_ZPARAM_STATUT");
							rubrique.setAliasFichier("TBL_ZPARAM_STATUT2");
							egalite.ajouterElement(rubrique);
						}
						{
							WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
							parametre.setNom("psCodeStatut");
							egalite.ajouterElement(parametre);
						}
						andUpToCode.ajouterElement(egalite);
					}
					andUpToTypeFilter.ajouterElement(andUpToCode);
				}
				{
					// This NOT IN test repeats the first branch's test, with the same options and
					// the same psListeIdTypeAction parameter, so both branches exclude the same
					// action types.
					WDDescRequeteWDR.Expression expressionIn = new WDDescRequeteWDR.Expression(22, "IN", "TBL_ACTION2.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})");
					{
						WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
						rubrique.setNom("TBL_ACTION.ID_TYPE_ACTION");
						rubrique.setAlias("ID_TYPE_ACTION");
						rubrique.setNomFichier("TBL_ACTION");
						rubrique.setAliasFichier("TBL_ACTION2");
						expressionIn.ajouterElement(rubrique);
					}
					{
						WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
						parametre.setNom("psListeIdTypeAction");
						expressionIn.ajouterElement(parametre);
					}
					expressionIn.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
					expressionIn.ajouterOption(EWDOptionRequete.NOT_IN, "1");
					andUpToTypeFilter.ajouterElement(expressionIn);
				}
				andAll.ajouterElement(andUpToTypeFilter);
			}
			{
				// The literal "1" is compared with the parameter pbUtiliser2EmeRequeteUnion. For
				// example, if the caller passes 0, every row of this branch fails this AND, and
				// the result contains only first-branch rows. If the caller passes 1, this test
				// passes for every row, and the union receives the rows that match the serial
				// number.
				WDDescRequeteWDR.Expression egalite = new WDDescRequeteWDR.Expression(9, "=", "1 = {pbUtiliser2EmeRequeteUnion}");
				{
					WDDescRequeteWDR.Literal literal = new WDDescRequeteWDR.Literal();
					literal.setValeur("1");
					literal.setTypeWL(8);
					egalite.ajouterElement(literal);
				}
				{
					WDDescRequeteWDR.Parametre parametre = new WDDescRequeteWDR.Parametre();
					parametre.setNom("pbUtiliser2EmeRequeteUnion");
					egalite.ajouterElement(parametre);
				}
				andAll.ajouterElement(egalite);
			}
			{
				WDDescRequeteWDR.Where where = new WDDescRequeteWDR.Where();
				where.ajouterElement(andAll);
				requeteUnion.ajouterClause(where);
			}
		}
		{
			WDDescRequeteWDR.Limit limit = new WDDescRequeteWDR.Limit();
			limit.setType(0);
			limit.setNbEnregs(0);
			limit.setOffset(0);
			requeteUnion.ajouterClause(limit);
		}
		// The second Requete is attached to the first, so the caller gets a single root holding
		// both branches.
		requete.ajouterRequeteUnion(requeteUnion, false);
		return requete;
	}

	/**
	 * Indices 0 to 3 give the first branch's tables in FROM order, and indices 4 to 7 give the
	 * same four table names for the second branch. Any other index, including a negative one,
	 * yields null. For example, index 5 returns TBL_ZPARAM_TYPE_ACTION.
	 */
	@Override
	public String getNomFichier(int idx) {
		switch (idx) {
			case 0: return "TBL_ACTION";
			case 1: return "TBL_ZPARAM_TYPE_ACTION";
			case 2: return "TBL_ZPARAM_STATUT";
			case 3: return "TBL_XPARAM_SITE_CLIENT";
			case 4: return "TBL_ACTION";
			case 5: return "TBL_ZPARAM_TYPE_ACTION";
			case 6: return "TBL_ZPARAM_STATUT";
			case 7: return "TBL_XPARAM_SITE_CLIENT";
			default: return null;
		}
	}

	/**
	 * Follows getNomFichier index by index. At indices 4 to 7 the alias is the table name with "2"
	 * appended, so index 4 gives TBL_ACTION2 where getNomFichier gives TBL_ACTION. Both switches
	 * and the setAlias calls in initArbre must stay aligned.
	 */
	@Override
	public String getAliasFichier(int idx) {
		switch (idx) {
			case 0: return "TBL_ACTION";
			case 1: return "TBL_ZPARAM_TYPE_ACTION";
			case 2: return "TBL_ZPARAM_STATUT";
			case 3: return "TBL_XPARAM_SITE_CLIENT";
			case 4: return "TBL_ACTION2";
			case 5: return "TBL_ZPARAM_TYPE_ACTION2";
			case 6: return "TBL_ZPARAM_STATUT2";
			case 7: return "TBL_XPARAM_SITE_CLIENT2";
			default: return null;
		}
	}
}
