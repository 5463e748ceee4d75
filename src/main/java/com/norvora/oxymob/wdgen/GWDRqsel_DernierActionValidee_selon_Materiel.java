/*
 * Describes one read-only query: it returns the single most recent TBL_ACTION row whose status is
 * 1, for a given material and a given client, where the client is found by joining each action's
 * client site to TBL_XPARAM_SITE_CLIENT. The same query is given twice: getCodeSQLOriginal returns
 * it as SQL text with named placeholders, and initArbre builds it as a tree of Select, From,
 * Where, OrderBy and Limit clauses. The file-name and file-alias lookups expose the two tables by
 * index 0 and 1, in the order they appear in the join. The text, the tree and these lookups must
 * be changed together to stay consistent.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Query description whose parent type drives it through these overrides; it holds no fields, so
 * every call rebuilds its result from constants.
 */
public class GWDRqsel_DernierActionValidee_selon_Materiel extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		// The logical name keeps the accented spelling, so it differs from the class name and
		// cannot be derived from it.
		return "qsel_DernierActionValidée_selon_Materiel";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Placeholders carry a #0 and #1 suffix here, while the tree's Parametre nodes and
		// expression texts use the bare names np_IDMateriel and npIdClient. EXP1 repeats
		// DATE_ACTION under a second alias, so each row holds the date twice.
		return "SELECT TOP 1\r\n\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t\r\n\tTBL_ACTION.ID_LIGNE_BL AS ID_LIGNE_BL,\t\r\n\tTBL_ACTION.ID_MATERIEL AS ID_MATERIEL,\t\r\n\tTBL_ACTION.ID_STATUT AS ID_STATUT,\t\r\n\tTBL_ACTION.DATE_ACTION AS DATE_ACTION,\t\r\n\tTBL_ACTION.ID_ORIGINE_CREATION AS ID_ORIGINE_CREATION,\t\r\n\tTBL_ACTION.ID_SITE_CLIENT AS ID_SITE_CLIENT,\t\r\n\tTBL_ACTION.DATE_ACTION AS EXP1,\t\r\n\tTBL_ACTION.ID_ETAT_LIGNE AS ID_ETAT_LIGNE,\t\r\n\tTBL_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t\r\n\tTBL_ACTION.ID_UTILISATEUR_VALIDATION AS ID_UTILISATEUR_VALIDATION,\r\n\tTBL_ACTION.ETAT_AUTOMATE AS ETAT_AUTOMATE,\r\n\tTBL_ACTION.CODE_PATIENT AS CODE_PATIENT,\r\n\tTBL_ACTION.Indexpat AS INDEXPAT \r\nFROM \r\n\tTBL_ACTION\r\n\tINNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTIon.ID_SITE_CLIENT\r\nWHERE \r\n\tTBL_ACTION.ID_MATERIEL = {np_IDMateriel#0}\r\n\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient#1}\r\n\tAND\tTBL_ACTION.ID_STATUT = 1\r\nORDER BY \r\n\tDATE_ACTION DESC";
	}

	@Override
	public Requete initArbre()
		throws WDInvalidSQLException
	{
		// One Rubrique per selected column, declared and added in the same order as the SQL column
		// list.
		Rubrique rub_ID_ACTION, rub_ID_LIGNE_BL, rub_ID_MATERIEL, rub_ID_STATUT,
 rub_DATE_ACTION, rub_ID_ORIGINE_CREATION, rub_ID_SITE_CLIENT,
 rub_EXP1, rub_ID_ETAT_LIGNE, rub_ID_TYPE_ACTION,
 rub_ID_UTILISATEUR_VALIDATION, rub_ETAT_AUTOMATE, rub_CODE_PATIENT, rub_INDEXPAT;
				
		Select varSelect = new Select();
		varSelect.setType(1);
		rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ACTION);
		rub_ID_LIGNE_BL = new Rubrique();
		rub_ID_LIGNE_BL.setNom("ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setNomFichier("TBL_ACTION");
		rub_ID_LIGNE_BL.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_LIGNE_BL);
		rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_MATERIEL);
		rub_ID_STATUT = new Rubrique();
		rub_ID_STATUT.setNom("ID_STATUT");
		rub_ID_STATUT.setAlias("ID_STATUT");
		rub_ID_STATUT.setNomFichier("TBL_ACTION");
		rub_ID_STATUT.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_STATUT);
		rub_DATE_ACTION = new Rubrique();
		rub_DATE_ACTION.setNom("DATE_ACTION");
		rub_DATE_ACTION.setAlias("DATE_ACTION");
		rub_DATE_ACTION.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_DATE_ACTION);
		rub_ID_ORIGINE_CREATION = new Rubrique();
		rub_ID_ORIGINE_CREATION.setNom("ID_ORIGINE_CREATION");
		rub_ID_ORIGINE_CREATION.setAlias("ID_ORIGINE_CREATION");
		rub_ID_ORIGINE_CREATION.setNomFichier("TBL_ACTION");
		rub_ID_ORIGINE_CREATION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ORIGINE_CREATION);
		rub_ID_SITE_CLIENT = new Rubrique();
		rub_ID_SITE_CLIENT.setNom("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setNomFichier("TBL_ACTION");
		rub_ID_SITE_CLIENT.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_SITE_CLIENT);
		// Column name DATE_ACTION with alias EXP1: this second entry reads the same column again
		// rather than a computed expression.
		rub_EXP1 = new Rubrique();
		rub_EXP1.setNom("DATE_ACTION");
		rub_EXP1.setAlias("EXP1");
		rub_EXP1.setNomFichier("TBL_ACTION");
		rub_EXP1.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_EXP1);
		rub_ID_ETAT_LIGNE = new Rubrique();
		rub_ID_ETAT_LIGNE.setNom("ID_ETAT_LIGNE");
		rub_ID_ETAT_LIGNE.setAlias("ID_ETAT_LIGNE");
		rub_ID_ETAT_LIGNE.setNomFichier("TBL_ACTION");
		rub_ID_ETAT_LIGNE.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ETAT_LIGNE);
		rub_ID_TYPE_ACTION = new Rubrique();
		rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_TYPE_ACTION);
		rub_ID_UTILISATEUR_VALIDATION = new Rubrique();
		rub_ID_UTILISATEUR_VALIDATION.setNom("ID_UTILISATEUR_VALIDATION");
		rub_ID_UTILISATEUR_VALIDATION.setAlias("ID_UTILISATEUR_VALIDATION");
		rub_ID_UTILISATEUR_VALIDATION.setNomFichier("TBL_ACTION");
		rub_ID_UTILISATEUR_VALIDATION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_UTILISATEUR_VALIDATION);
		rub_ETAT_AUTOMATE = new Rubrique();
		rub_ETAT_AUTOMATE.setNom("ETAT_AUTOMATE");
		rub_ETAT_AUTOMATE.setAlias("ETAT_AUTOMATE");
		rub_ETAT_AUTOMATE.setNomFichier("TBL_ACTION");
		rub_ETAT_AUTOMATE.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ETAT_AUTOMATE);
		rub_CODE_PATIENT = new Rubrique();
		rub_CODE_PATIENT.setNom("CODE_PATIENT");
		rub_CODE_PATIENT.setAlias("CODE_PATIENT");
		rub_CODE_PATIENT.setNomFichier("TBL_ACTION");
		rub_CODE_PATIENT.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_CODE_PATIENT);
		// The column name keeps its mixed-case spelling from the SQL while the alias is upper
		// case, as in the text's "AS INDEXPAT".
		rub_INDEXPAT = new Rubrique();
		rub_INDEXPAT.setNom("Indexpat");
		rub_INDEXPAT.setAlias("INDEXPAT");
		rub_INDEXPAT.setNomFichier("TBL_ACTION");
		rub_INDEXPAT.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_INDEXPAT);
		
		// The From clause holds a single join that combines both tables, rather than two separate
		// file entries.
		From varFrom = new From();
		Jointure varJointure = new Jointure();
		varJointure.setType(0);
		{
			Fichier fic_TBL_ACTION = new Fichier();
			fic_TBL_ACTION.setNom("TBL_ACTION");
			fic_TBL_ACTION.setAlias("TBL_ACTION");
			Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
			fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
			fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
			// TBL_ACTION is the left side and TBL_XPARAM_SITE_CLIENT the right, matching the order
			// of the FROM text and the indexes 0 and 1 used by getNomFichier.
			varJointure.setPartieGauche(fic_TBL_ACTION,true);
			varJointure.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT,true);
			
			// The ON condition is an equality node with two column operands; its third argument is
			// the condition's source text, copied as written in the SQL.
			Expression expr__ = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTIon.ID_SITE_CLIENT");
			{
				Rubrique rub_ID_SITE_CLIENT_1 = new Rubrique();
				rub_ID_SITE_CLIENT_1.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
				rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
				rub_ID_SITE_CLIENT_1.setNomFichier("TBL_XPARAM_SITE_CLIENT");
				rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
				expr__.ajouterElement(rub_ID_SITE_CLIENT_1);
				
				Rubrique rub_ID_SITE_CLIENT_2 = new Rubrique();
				// Here the name is table-qualified, unlike the Select columns, because the operand
				// comes from qualified text in the ON condition.
				rub_ID_SITE_CLIENT_2.setNom("TBL_ACTION.ID_SITE_CLIENT");
				rub_ID_SITE_CLIENT_2.setAlias("ID_SITE_CLIENT");
				rub_ID_SITE_CLIENT_2.setNomFichier("TBL_ACTION");
				rub_ID_SITE_CLIENT_2.setAliasFichier("TBL_ACTIon");
				expr__.ajouterElement(rub_ID_SITE_CLIENT_2);
			}
			varJointure.setConditionON(expr__);
		}
		varFrom.ajouterElement(varJointure);
		
		// Clauses are added in SQL order: Select, From, Where, OrderBy, Limit.
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		
		// The WHERE tree is nested to the left: (ID_MATERIEL = np_IDMateriel AND ID_CLIENT =
		// npIdClient) AND ID_STATUT = 1. Each node keeps the source text of its own subexpression,
		// so the outer text contains both inner texts.
		Expression expr_AND = new Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {np_IDMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}\r\n\tAND\tTBL_ACTION.ID_STATUT = 1");
		{
			Expression expr_AND_1 = new Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {np_IDMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}");
			{
				Expression expr___1 = new Expression(9, "=", "TBL_ACTION.ID_MATERIEL = {np_IDMateriel}");
				{
					Rubrique rub_ID_MATERIEL_1 = new Rubrique();
					rub_ID_MATERIEL_1.setNom("TBL_ACTION.ID_MATERIEL");
					rub_ID_MATERIEL_1.setAlias("ID_MATERIEL");
					rub_ID_MATERIEL_1.setNomFichier("TBL_ACTION");
					rub_ID_MATERIEL_1.setAliasFichier("TBL_ACTION");
					expr___1.ajouterElement(rub_ID_MATERIEL_1);
					
					// The parameter is identified by name only; no value is set here, so one must
					// be supplied for the query to filter on a material.
					Parametre param_np_IDMateriel = new Parametre();
					param_np_IDMateriel.setNom("np_IDMateriel");
					expr___1.ajouterElement(param_np_IDMateriel);
				}
				expr_AND_1.ajouterElement(expr___1);
				
				Expression expr___2 = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}");
				{
					Rubrique rub_ID_CLIENT = new Rubrique();
					rub_ID_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
					rub_ID_CLIENT.setAlias("ID_CLIENT");
					rub_ID_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
					rub_ID_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
					expr___2.ajouterElement(rub_ID_CLIENT);
					
					// The client filter applies to the joined table, which is why the join is
					// required even though no column of TBL_XPARAM_SITE_CLIENT is selected.
					Parametre param_npIdClient = new Parametre();
					param_npIdClient.setNom("npIdClient");
					expr___2.ajouterElement(param_npIdClient);
				}
				expr_AND_1.ajouterElement(expr___2);
			}
			expr_AND.ajouterElement(expr_AND_1);
			
			Expression expr___3 = new Expression(9, "=", "TBL_ACTION.ID_STATUT = 1");
			{
				Rubrique rub_ID_STATUT_1 = new Rubrique();
				rub_ID_STATUT_1.setNom("TBL_ACTION.ID_STATUT");
				rub_ID_STATUT_1.setAlias("ID_STATUT");
				rub_ID_STATUT_1.setNomFichier("TBL_ACTION");
				rub_ID_STATUT_1.setAliasFichier("TBL_ACTION");
				expr___3.ajouterElement(rub_ID_STATUT_1);
				
				// The constant status 1 is stored as the string "1" with a separate type code, not
				// as a Java number.
				Literal varLiteral = new Literal();
				varLiteral.setValeur("1");
				varLiteral.setTypeWL(8);
				expr___3.ajouterElement(varLiteral);
			}
			expr_AND.ajouterElement(expr___3);
		}
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		
		// The ordering column carries two options: a sort option and the index of the matching
		// Select column.
		OrderBy varOrderBy = new OrderBy();
		Rubrique rub_DATE_ACTION_1 = new Rubrique();
		rub_DATE_ACTION_1.setNom("DATE_ACTION");
		rub_DATE_ACTION_1.setAlias("DATE_ACTION");
		rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION_1.setAliasFichier("TBL_ACTION");
		rub_DATE_ACTION_1.ajouterOption(EWDOptionRequete.TRI, "1");
		rub_DATE_ACTION_1.ajouterOption(EWDOptionRequete.INDEX_RUB, "4");
		varOrderBy.ajouterElement(rub_DATE_ACTION_1);
		varReqSelect.ajouterClause(varOrderBy);
		
		// One record with offset 0 mirrors SELECT TOP 1; together with the date ordering it keeps
		// only the first row, and the result is empty when no action matches all three conditions.
		Limit varLimit = new Limit();
		varLimit.setType(1);
		varLimit.setNbEnregs(1);
		varLimit.setOffset(0);
		
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	/**
	 * Maps 0 to TBL_ACTION and 1 to TBL_XPARAM_SITE_CLIENT, the join's left and right tables; any
	 * other index, negative ones included, gives null.
	 */
	@Override
	public String getNomFichier(int nIndex)
	{
		String nomFichier;
		switch(nIndex) {
			case 0:
				nomFichier = "TBL_ACTION";
				break;
			case 1:
				nomFichier = "TBL_XPARAM_SITE_CLIENT";
				break;
			default:
				nomFichier = null;
				break;
		}
		return nomFichier;
	}

	/**
	 * Aliases equal the table names because the SQL gives neither table an alias; index handling
	 * is the same as in getNomFichier.
	 */
	@Override
	public String getAliasFichier(int nIndex)
	{
		String aliasFichier;
		switch(nIndex) {
			case 0:
				aliasFichier = "TBL_ACTION";
				break;
			case 1:
				aliasFichier = "TBL_XPARAM_SITE_CLIENT";
				break;
			default:
				aliasFichier = null;
				break;
		}
		return aliasFichier;
	}
}
