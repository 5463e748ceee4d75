/*
 * Describes the stored query qsel_PremiereAction_Selon_Materiel in two matching forms: the SQL
 * text with numbered placeholders, and an equivalent parsed tree. The query returns one action
 * row: the one with the lowest DATE_ACTION for a given equipment, status id and status code, and
 * client, while skipping one given action id. The two index lookups give the four tables by name
 * and alias in FROM order. initArbre rebuilds the tree from scratch on each call and keeps no
 * state, so any change to the SQL text must be repeated in the tree by hand.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_PremiereAction_Selon_Materiel extends WDDescRequeteWDR
{
	/**
	 * Logical query name, the same identifier the SQL describes; it is returned as a constant.
	 */
	public String getNomLogique()
	{
		return "qsel_PremiereAction_Selon_Materiel";
	}
		
	/**
	 * Each placeholder is written as {name#n}, with n counting 0 to 4 in order of first use, while
	 * the Parametre nodes built in initArbre carry only the bare name, for example pnIdStatut for
	 * {pnIdStatut#0}.
	 */
	public String getCodeSQLOriginal()
	{
		// TBL_XPARAM_SITE_CLIENT is listed with a comma, not a JOIN, so its link to TBL_ACTION
		// sits in the WHERE clause; the tree mirrors this by keeping that table outside the join
		// node.
		return "SELECT TOP 1 \r\n\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t\r\n\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t\r\n\tTBL_ZPARAM_TYPE_ACTION.CODE AS CODE_TYPE_ACTION,\t\r\n\tTBL_ACTION.DATE_ACTION AS DATE_ACTION,\t\r\n\tTBL_ACTION.ETAT_AUTOMATE AS ETAT_AUTOMATE,\r\n\tTBL_ACTION.ID_ETAT_LIGNE AS ETAT_LIGNE,\r\n\tTBL_ACTION.indexpat AS indexpat\r\nFROM \r\n\tTBL_XPARAM_SITE_CLIENT,\r\n\tTBL_ZPARAM_STATUT\r\n\tINNER JOIN TBL_ACTION ON TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\tINNER JOIN TBL_ZPARAM_TYPE_ACTION  ON TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\nWHERE \r\n\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#0}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut#1}\r\n\tAND\tTBL_ACTION.ID_MATERIEL = {pnidMateriel#2}\r\n\tAND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue#3}\r\n\tAND TBL_ACTION.ID_SITE_CLIENT=TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {pnIdClient#4}\r\nORDER BY \r\nDATE_ACTION ASC";
	}
		
	/**
	 * Indexes follow the order the tables appear in FROM: 0 site client, 1 status, 2 action, 3
	 * action type; getAliasFichier must keep the same numbering.
	 */
	public String getNomFichier(int indexFichier)
	{
		String nomFichier;
		switch(indexFichier)
		{
		case 0 : nomFichier = "TBL_XPARAM_SITE_CLIENT" ;break;
		case 1 : nomFichier = "TBL_ZPARAM_STATUT" ;break;
		case 2 : nomFichier = "TBL_ACTION" ;break;
		case 3 : nomFichier = "TBL_ZPARAM_TYPE_ACTION" ;break;
		// Any index outside 0 to 3, such as 4 or -1, yields null rather than an exception.
		default: nomFichier = null;
		}
		return nomFichier;
	}
		
	/**
	 * Aliases equal table names because the SQL gives no table aliases; the Rubrique and Fichier
	 * nodes in initArbre repeat these same strings.
	 */
	public String getAliasFichier(int indexFichier)
	{
		String aliasFichier;
		switch(indexFichier)
		{
		case 0 : aliasFichier = "TBL_XPARAM_SITE_CLIENT" ;break;
		case 1 : aliasFichier = "TBL_ZPARAM_STATUT" ;break;
		case 2 : aliasFichier = "TBL_ACTION" ;break;
		case 3 : aliasFichier = "TBL_ZPARAM_TYPE_ACTION" ;break;
		default: aliasFichier = null;
		}
		return aliasFichier;
	}
		
	/**
	 * Builds the clauses in SQL order and adds them to one Requete: Select, From, Where, OrderBy,
	 * Limit. Every node is created here, so nothing is shared between calls.
	 */
	public Requete initArbre() throws WDInvalidSQLException
	{
		Select varSelect = new Select();
		varSelect.setType(1);
		// Each Rubrique holds the source column, the output alias and its table name and alias;
		// the order of ajouterElement calls fixes the order of result columns.
		Rubrique  rub_ID_ACTION = new Rubrique();
			rub_ID_ACTION.setNom("ID_ACTION");
			rub_ID_ACTION.setAlias("ID_ACTION");
			rub_ID_ACTION.setNomFichier("TBL_ACTION");
			rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ID_ACTION);
		Rubrique  rub_ID_TYPE_ACTION = new Rubrique();
			rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_ID_TYPE_ACTION);
		// The column read is CODE, but the result exposes it as CODE_TYPE_ACTION, matching the AS
		// in the SQL text.
		Rubrique  rub_CODE_TYPE_ACTION = new Rubrique();
			rub_CODE_TYPE_ACTION.setNom("CODE");
			rub_CODE_TYPE_ACTION.setAlias("CODE_TYPE_ACTION");
			rub_CODE_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
			rub_CODE_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
		varSelect.ajouterElement(rub_CODE_TYPE_ACTION);
		Rubrique  rub_DATE_ACTION = new Rubrique();
			rub_DATE_ACTION.setNom("DATE_ACTION");
			rub_DATE_ACTION.setAlias("DATE_ACTION");
			rub_DATE_ACTION.setNomFichier("TBL_ACTION");
			rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_DATE_ACTION);
		Rubrique  rub_ETAT_AUTOMATE = new Rubrique();
			rub_ETAT_AUTOMATE.setNom("ETAT_AUTOMATE");
			rub_ETAT_AUTOMATE.setAlias("ETAT_AUTOMATE");
			rub_ETAT_AUTOMATE.setNomFichier("TBL_ACTION");
			rub_ETAT_AUTOMATE.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ETAT_AUTOMATE);
		// Same split as above: ID_ETAT_LIGNE is read and returned under the name ETAT_LIGNE.
		Rubrique  rub_ETAT_LIGNE = new Rubrique();
			rub_ETAT_LIGNE.setNom("ID_ETAT_LIGNE");
			rub_ETAT_LIGNE.setAlias("ETAT_LIGNE");
			rub_ETAT_LIGNE.setNomFichier("TBL_ACTION");
			rub_ETAT_LIGNE.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_ETAT_LIGNE);
		Rubrique  rub_indexpat = new Rubrique();
			rub_indexpat.setNom("indexpat");
			rub_indexpat.setAlias("indexpat");
			rub_indexpat.setNomFichier("TBL_ACTION");
			rub_indexpat.setAliasFichier("TBL_ACTION");
		varSelect.ajouterElement(rub_indexpat);
		// FROM gets two entries: the site-client table on its own, then one nested join tree for
		// the other three tables.
		From varFrom = new From();
		Fichier  fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
			fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
			fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
		varFrom.ajouterElement(fic_TBL_XPARAM_SITE_CLIENT);
		// The outer join takes the status-to-action join as its left side and the action-type
		// table as its right side, which matches reading the two INNER JOINs of the SQL from left
		// to right.
		Jointure  varJointure = new Jointure();
			varJointure.setType(0);
			Jointure  varJointure_1 = new Jointure();
				varJointure_1.setType(0);
				Fichier  fic_TBL_ZPARAM_STATUT = new Fichier();
					fic_TBL_ZPARAM_STATUT.setNom("TBL_ZPARAM_STATUT");
					fic_TBL_ZPARAM_STATUT.setAlias("TBL_ZPARAM_STATUT");
				Fichier  fic_TBL_ACTION = new Fichier();
					fic_TBL_ACTION.setNom("TBL_ACTION");
					fic_TBL_ACTION.setAlias("TBL_ACTION");
				varJointure_1.setPartieGauche(fic_TBL_ZPARAM_STATUT, true);
				varJointure_1.setPartieDroite(fic_TBL_ACTION, true);
				// An ON condition holds its two column operands in the order they appear in the
				// text, status side first, action side second.
				Expression expr__ = new Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT");
					Rubrique  rub_ID_STATUT = new Rubrique();
						rub_ID_STATUT.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
						rub_ID_STATUT.setAlias("ID_STATUT");
						rub_ID_STATUT.setNomFichier("TBL_ZPARAM_STATUT");
						rub_ID_STATUT.setAliasFichier("TBL_ZPARAM_STATUT");
					expr__.ajouterElement(rub_ID_STATUT);
					Rubrique  rub_ID_STATUT_1 = new Rubrique();
						rub_ID_STATUT_1.setNom("TBL_ACTION.ID_STATUT");
						rub_ID_STATUT_1.setAlias("ID_STATUT");
						rub_ID_STATUT_1.setNomFichier("TBL_ACTION");
						rub_ID_STATUT_1.setAliasFichier("TBL_ACTION");
					expr__.ajouterElement(rub_ID_STATUT_1);
				varJointure_1.setConditionON(expr__);
				Fichier  fic_TBL_ZPARAM_TYPE_ACTION = new Fichier();
					fic_TBL_ZPARAM_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION");
					fic_TBL_ZPARAM_TYPE_ACTION.setAlias("TBL_ZPARAM_TYPE_ACTION");
			// The left side here is a join node rather than a table, and it is the only side
			// passed with false; table sides are passed with true.
			varJointure.setPartieGauche(varJointure_1, false);
			varJointure.setPartieDroite(fic_TBL_ZPARAM_TYPE_ACTION, true);
			Expression expr___1 = new Expression(9, "=", "TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
				Rubrique  rub_ID_TYPE_ACTION_1 = new Rubrique();
					rub_ID_TYPE_ACTION_1.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
					rub_ID_TYPE_ACTION_1.setAlias("ID_TYPE_ACTION");
					rub_ID_TYPE_ACTION_1.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
					rub_ID_TYPE_ACTION_1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
				expr___1.ajouterElement(rub_ID_TYPE_ACTION_1);
				Rubrique  rub_ID_TYPE_ACTION_2 = new Rubrique();
					rub_ID_TYPE_ACTION_2.setNom("TBL_ACTION.ID_TYPE_ACTION");
					rub_ID_TYPE_ACTION_2.setAlias("ID_TYPE_ACTION");
					rub_ID_TYPE_ACTION_2.setNomFichier("TBL_ACTION");
					rub_ID_TYPE_ACTION_2.setAliasFichier("TBL_ACTION");
				expr___1.ajouterElement(rub_ID_TYPE_ACTION_2);
			varJointure.setConditionON(expr___1);
		varFrom.ajouterElement(varJointure);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
			// WHERE is a left-nested chain of two-operand ANDs: expr_AND_4 joins the first two
			// tests, each higher node adds one more, and expr_AND adds the client test last. Each
			// node's text is the prefix of the full condition it covers, so a new condition needs
			// a new top node wrapping this one.
			Expression expr_AND = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND\tTBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n\tAND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n\tAND TBL_ACTION.ID_SITE_CLIENT=TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {pnIdClient}");
				Expression expr_AND_1 = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND\tTBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n\tAND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}\r\n\tAND TBL_ACTION.ID_SITE_CLIENT=TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
					Expression expr_AND_2 = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND\tTBL_ACTION.ID_MATERIEL = {pnidMateriel}\r\n\tAND TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}");
						Expression expr_AND_3 = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND\tTBL_ACTION.ID_MATERIEL = {pnidMateriel}");
							Expression expr_AND_4 = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
								// Equality tests take code 9 and the "=" operator, with the column
								// first and the Parametre second.
								Expression expr___2 = new Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
									Rubrique  rub_ID_STATUT_2 = new Rubrique();
										rub_ID_STATUT_2.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
										rub_ID_STATUT_2.setAlias("ID_STATUT");
										rub_ID_STATUT_2.setNomFichier("TBL_ZPARAM_STATUT");
										rub_ID_STATUT_2.setAliasFichier("TBL_ZPARAM_STATUT");
									expr___2.ajouterElement(rub_ID_STATUT_2);
									Parametre  param_pnIdStatut = new Parametre();
										param_pnIdStatut.setNom("pnIdStatut");
									expr___2.ajouterElement(param_pnIdStatut);
								expr_AND_4.ajouterElement(expr___2);
								Expression expr___3 = new Expression(9, "=", "TBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
									Rubrique  rub_CODE = new Rubrique();
										rub_CODE.setNom("TBL_ZPARAM_STATUT.CODE");
										rub_CODE.setAlias("CODE");
										rub_CODE.setNomFichier("TBL_ZPARAM_STATUT");
										rub_CODE.setAliasFichier("TBL_ZPARAM_STATUT");
									expr___3.ajouterElement(rub_CODE);
									Parametre  param_psCodeStatut = new Parametre();
										param_psCodeStatut.setNom("psCodeStatut");
									expr___3.ajouterElement(param_psCodeStatut);
								expr_AND_4.ajouterElement(expr___3);
							expr_AND_3.ajouterElement(expr_AND_4);
							Expression expr___4 = new Expression(9, "=", "TBL_ACTION.ID_MATERIEL = {pnidMateriel}");
								Rubrique  rub_ID_MATERIEL = new Rubrique();
									rub_ID_MATERIEL.setNom("TBL_ACTION.ID_MATERIEL");
									rub_ID_MATERIEL.setAlias("ID_MATERIEL");
									rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
									rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
								expr___4.ajouterElement(rub_ID_MATERIEL);
								Parametre  param_pnidMateriel = new Parametre();
									param_pnidMateriel.setNom("pnidMateriel");
								expr___4.ajouterElement(param_pnidMateriel);
							expr_AND_3.ajouterElement(expr___4);
						expr_AND_2.ajouterElement(expr_AND_3);
						// The only inequality uses code 10 with "<>", and it drops the single
						// action id given by the caller from the candidates.
						Expression expr___5 = new Expression(10, "<>", "TBL_ACTION.ID_ACTION <> {pnIdActionEnCoursNonVoulue}");
							Rubrique  rub_ID_ACTION_1 = new Rubrique();
								rub_ID_ACTION_1.setNom("TBL_ACTION.ID_ACTION");
								rub_ID_ACTION_1.setAlias("ID_ACTION");
								rub_ID_ACTION_1.setNomFichier("TBL_ACTION");
								rub_ID_ACTION_1.setAliasFichier("TBL_ACTION");
							expr___5.ajouterElement(rub_ID_ACTION_1);
							Parametre  param_pnIdActionEnCoursNonVoulue = new Parametre();
								param_pnIdActionEnCoursNonVoulue.setNom("pnIdActionEnCoursNonVoulue");
							expr___5.ajouterElement(param_pnIdActionEnCoursNonVoulue);
						expr_AND_2.ajouterElement(expr___5);
					expr_AND_1.ajouterElement(expr_AND_2);
					// This test compares two columns instead of a column and a parameter. It links
					// each action to its site row, without which the comma-joined site table would
					// pair every site with every action.
					Expression expr___6 = new Expression(9, "=", "TBL_ACTION.ID_SITE_CLIENT=TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
						Rubrique  rub_ID_SITE_CLIENT = new Rubrique();
							rub_ID_SITE_CLIENT.setNom("TBL_ACTION.ID_SITE_CLIENT");
							rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
							rub_ID_SITE_CLIENT.setNomFichier("TBL_ACTION");
							rub_ID_SITE_CLIENT.setAliasFichier("TBL_ACTION");
						expr___6.ajouterElement(rub_ID_SITE_CLIENT);
						Rubrique  rub_ID_SITE_CLIENT_1 = new Rubrique();
							rub_ID_SITE_CLIENT_1.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
							rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
							rub_ID_SITE_CLIENT_1.setNomFichier("TBL_XPARAM_SITE_CLIENT");
							rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
						expr___6.ajouterElement(rub_ID_SITE_CLIENT_1);
					expr_AND_1.ajouterElement(expr___6);
				expr_AND.ajouterElement(expr_AND_1);
				// The client filter reaches actions only through the site link above, so it works
				// by matching Id_Client on the site table.
				Expression expr___7 = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.Id_Client = {pnIdClient}");
					Rubrique  rub_Id_Client = new Rubrique();
						rub_Id_Client.setNom("TBL_XPARAM_SITE_CLIENT.Id_Client");
						rub_Id_Client.setAlias("Id_Client");
						rub_Id_Client.setNomFichier("TBL_XPARAM_SITE_CLIENT");
						rub_Id_Client.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
					expr___7.ajouterElement(rub_Id_Client);
					Parametre  param_pnIdClient = new Parametre();
						param_pnIdClient.setNom("pnIdClient");
					expr___7.ajouterElement(param_pnIdClient);
				expr_AND.ajouterElement(expr___7);
			// The WHERE clause receives just the top AND node, which carries the whole chain
			// beneath it.
			Where varWhere = new Where();
			varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		OrderBy varOrderBy = new OrderBy();
			Rubrique  rub_DATE_ACTION_1 = new Rubrique();
				rub_DATE_ACTION_1.setNom("DATE_ACTION");
				rub_DATE_ACTION_1.setAlias("DATE_ACTION");
				rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
				rub_DATE_ACTION_1.setAliasFichier("TBL_ACTION");
				// INDEX_RUB 3 matches DATE_ACTION's zero-based place in the select list (ID_ACTION
				// 0, ID_TYPE_ACTION 1, CODE_TYPE_ACTION 2, DATE_ACTION 3), so reordering the
				// select list would need this value to follow.
				rub_DATE_ACTION_1.ajouterOption(EWDOptionRequete.TRI, "0");
				rub_DATE_ACTION_1.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
			varOrderBy.ajouterElement(rub_DATE_ACTION_1);
		varReqSelect.ajouterClause(varOrderBy);
		// A limit of one record at offset 0 stands for TOP 1. With the ascending date order, only
		// the earliest matching action comes back, or no row when nothing matches; ties on
		// DATE_ACTION are not broken by any other column.
		Limit varLimit = new Limit();
		varLimit.setType(1);
		varLimit.setNbEnregs(1);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);			
		return varReqSelect;
	}
}
