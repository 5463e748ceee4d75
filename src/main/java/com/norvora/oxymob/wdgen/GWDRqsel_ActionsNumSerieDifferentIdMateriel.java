/*
 * Describes a query that lists actions with a given status and line state whose serial number
 * differs from that of their linked material, or whose material row is absent. getCodeSQLOriginal
 * gives the query as SQL text, and initArbre builds the same query as a clause tree, adding
 * select, from, where and limit clauses to one Requete in that order. getNomFichier and
 * getAliasFichier report the three tables by their position in the FROM clause. The tree names
 * parameters without the "#index" suffix that the SQL text carries, so a change to one form must
 * be repeated in the other.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_ActionsNumSerieDifferentIdMateriel extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique() {
		return "qsel_ActionsNumSerieDifferentIdMateriel";
	}

	@Override
	public String getCodeSQLOriginal() {
		// The placeholders {npidStatutLigne#0} and {npidEtatLigne#1} carry a parameter name and a
		// position, while the tree built in initArbre refers to the same parameters by name only.
		return "SELECT \r\n\tTBL_ACTION.ID_ACTION AS ID_ACTION,\r\n\tTBL_ACTION.NUM_SERIE AS NUM_SERIE,\r\n\tTBl_ACTIon.ID_MATERIEL As ID_MATERIEl, \r\n\tTBL_XPARAM_SITE_CLIENT.ID_CLIENT AS ID_CLIENT\r\nFROM \r\n\tTBL_ACTION\r\n\tINNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n\tLEFT OUTER JOIN TBL_MATERIEL ON TBL_ACTION.ID_MATERIEL = TBL_MATERIEL.ID_MATERIEL\t\r\nWHERE \r\n\tTBL_ACTION.ID_STATUT = {npidStatutLigne#0}\r\n\tAND TBL_ACTION.ID_ETAT_LIGNE = {npidEtatLigne#1}\r\n\tAND (TBL_ACTION.NUM_SERIE <> TBl_MATERIEL.NUM_SERIE OR TBL_MATERIEL.ID_MATERIEL IS NULL)";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		Select cla_select;
		Rubrique rub;
		From cla_from;
		Jointure join;
		Fichier fic;
		Where cla_where;
		Expression expr;
		Parametre param;
		Limit cla_limit;
		// The four columns are added in the order of the SQL select list: three come from
		// TBL_ACTION, and ID_CLIENT comes from the site-client table reached through the inner
		// join.
		cla_select = new Select();
		cla_select.setType(1);
		rub = new Rubrique();
		rub.setNom("ID_ACTION");
		rub.setAlias("ID_ACTION");
		rub.setNomFichier("TBL_ACTION");
		rub.setAliasFichier("TBL_ACTION");
		cla_select.ajouterElement(rub);
		rub = new Rubrique();
		rub.setNom("NUM_SERIE");
		rub.setAlias("NUM_SERIE");
		rub.setNomFichier("TBL_ACTION");
		rub.setAliasFichier("TBL_ACTION");
		cla_select.ajouterElement(rub);
		rub = new Rubrique();
		rub.setNom("ID_MATERIEL");
		rub.setAlias("ID_MATERIEl");
		rub.setNomFichier("TBL_ACTION");
		rub.setAliasFichier("TBl_ACTIon");
		cla_select.ajouterElement(rub);
		rub = new Rubrique();
		rub.setNom("ID_CLIENT");
		rub.setAlias("ID_CLIENT");
		rub.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		cla_select.ajouterElement(rub);
		cla_from = new From();
		
			// The joins nest left to right as in the SQL: the join of TBL_ACTION with
			// TBL_XPARAM_SITE_CLIENT becomes the left side of this outer join, and TBL_MATERIEL
			// becomes its right side.
			join = new Jointure();
			join.setType(3);
			
				{
					Jointure leftJoin1 = new Jointure();
					leftJoin1.setType(0);
					fic = new Fichier();
					fic.setNom("TBL_ACTION");
					fic.setAlias("TBL_ACTION");
					leftJoin1.setPartieGauche(fic, true);  // Fichier simple
					fic = new Fichier();
					fic.setNom("TBL_XPARAM_SITE_CLIENT");
					fic.setAlias("TBL_XPARAM_SITE_CLIENT");
					leftJoin1.setPartieDroite(fic, true);  // Fichier simple
					// An action row passes this inner join only when its ID_SITE_CLIENT matches a
					// site-client row, so actions without one are dropped before the material
					// join.
					Expression whereExpr = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
					rub = new Rubrique();
					rub.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
					rub.setAlias("ID_SITE_CLIENT");
					rub.setNomFichier("TBL_XPARAM_SITE_CLIENT");
					rub.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
					whereExpr.ajouterElement(rub);
					rub = new Rubrique();
					rub.setNom("TBL_ACTION.ID_SITE_CLIENT");
					rub.setAlias("ID_SITE_CLIENT");
					rub.setNomFichier("TBL_ACTION");
					rub.setAliasFichier("TBL_ACTION");
					whereExpr.ajouterElement(rub);
					leftJoin1.setConditionON(whereExpr);
					join.setPartieGauche(leftJoin1, false);  // Jointure dans le gauche de la jointure
				}
			
			fic = new Fichier();
			fic.setNom("TBL_MATERIEL");
			fic.setAlias("TBL_MATERIEL");
			join.setPartieDroite(fic, true);  // Fichier simple
			// Material rows are matched by ID_MATERIEL. When no TBL_MATERIEL row matches, the
			// action row is still kept with every TBL_MATERIEL column null, and the WHERE clause
			// relies on that.
			Expression whereExpr = new Expression(9, "=", "TBL_ACTION.ID_MATERIEL = TBL_MATERIEL.ID_MATERIEL");
			rub = new Rubrique();
			rub.setNom("TBL_ACTION.ID_MATERIEL");
			rub.setAlias("ID_MATERIEL");
			rub.setNomFichier("TBL_ACTION");
			rub.setAliasFichier("TBL_ACTION");
			whereExpr.ajouterElement(rub);
			rub = new Rubrique();
			rub.setNom("TBL_MATERIEL.ID_MATERIEL");
			rub.setAlias("ID_MATERIEL");
			rub.setNomFichier("TBL_MATERIEL");
			rub.setAliasFichier("TBL_MATERIEL");
			whereExpr.ajouterElement(rub);
			join.setConditionON(whereExpr);
		
		cla_from.ajouterElement(join);
		Requete maRequete = new Requete(1);
		maRequete.ajouterClause(cla_select);
		maRequete.ajouterClause(cla_from);
		cla_where = new Where();
		
			// The WHERE text groups as (status AND line state) AND (serial test OR missing
			// material), so this top AND node gets two children: the block below and the OR block
			// after it.
			expr = new Expression(24, "AND", "TBL_ACTION.ID_STATUT = {npidStatutLigne}\r\n\tAND TBL_ACTION.ID_ETAT_LIGNE = {npidEtatLigne}\r\n\tAND (TBL_ACTION.NUM_SERIE <> TBl_MATERIEL.NUM_SERIE OR TBL_MATERIEL.ID_MATERIEL IS NULL)");
				
					{
						Expression boolExpr1 = new Expression(24, "AND", "TBL_ACTION.ID_STATUT = {npidStatutLigne}\r\n\tAND TBL_ACTION.ID_ETAT_LIGNE = {npidEtatLigne}");
						Expression boolExpr2 = new Expression(9, "=", "TBL_ACTION.ID_STATUT = {npidStatutLigne}");
						rub = new Rubrique();
						rub.setNom("TBL_ACTION.ID_STATUT");
						rub.setAlias("ID_STATUT");
						rub.setNomFichier("TBL_ACTION");
						rub.setAliasFichier("TBL_ACTION");
						boolExpr2.ajouterElement(rub);
						param = new Parametre();
						param.setNom("npidStatutLigne");
						boolExpr2.ajouterElement(param);
						boolExpr1.ajouterElement(boolExpr2);
						boolExpr2 = new Expression(9, "=", "TBL_ACTION.ID_ETAT_LIGNE = {npidEtatLigne}");
						rub = new Rubrique();
						rub.setNom("TBL_ACTION.ID_ETAT_LIGNE");
						rub.setAlias("ID_ETAT_LIGNE");
						rub.setNomFichier("TBL_ACTION");
						rub.setAliasFichier("TBL_ACTION");
						boolExpr2.ajouterElement(rub);
						param = new Parametre();
						param.setNom("npidEtatLigne");
						boolExpr2.ajouterElement(param);
						boolExpr1.ajouterElement(boolExpr2);
						expr.ajouterElement(boolExpr1);
					}
				
					{
						// The IS NULL branch is needed because, with no matching material,
						// TBL_MATERIEL.NUM_SERIE is null and the <> test is unknown rather than
						// true. For example, an action with ID_MATERIEL 5 and no material 5 is
						// kept only through this branch, while an action whose serial equals its
						// material's serial is excluded.
						Expression boolExpr1 = new Expression(25, "OR", "TBL_ACTION.NUM_SERIE <> TBl_MATERIEL.NUM_SERIE OR TBL_MATERIEL.ID_MATERIEL IS NULL");
						Expression boolExpr2 = new Expression(10, "<>", "TBL_ACTION.NUM_SERIE <> TBl_MATERIEL.NUM_SERIE");
						rub = new Rubrique();
						rub.setNom("TBL_ACTION.NUM_SERIE");
						rub.setAlias("NUM_SERIE");
						rub.setNomFichier("TBL_ACTION");
						rub.setAliasFichier("TBL_ACTION");
						boolExpr2.ajouterElement(rub);
						rub = new Rubrique();
						rub.setNom("TBL_MATERIEL.NUM_SERIE");
						rub.setAlias("NUM_SERIE");
						rub.setNomFichier("TBL_MATERIEL");
						rub.setAliasFichier("TBl_MATERIEL");
						boolExpr2.ajouterElement(rub);
						boolExpr1.ajouterElement(boolExpr2);
						boolExpr2 = new Expression(33, "NULL", "TBL_MATERIEL.ID_MATERIEL IS NULL");
						boolExpr2.ajouterOption(EWDOptionRequete.NOT_NULL, "0");
						rub = new Rubrique();
						rub.setNom("TBL_MATERIEL.ID_MATERIEL");
						rub.setAlias("ID_MATERIEL");
						rub.setNomFichier("TBL_MATERIEL");
						rub.setAliasFichier("TBL_MATERIEL");
						boolExpr2.ajouterElement(rub);
						boolExpr1.ajouterElement(boolExpr2);
						expr.ajouterElement(boolExpr1);
					}
				
			cla_where.ajouterElement(expr);
		maRequete.ajouterClause(cla_where);
		// The SQL text has no LIMIT, yet a Limit clause is still appended last, with a record
		// count of zero and an offset of zero.
		cla_limit = new Limit();
		cla_limit.setType(0);
		cla_limit.setNbEnregs(0);
		cla_limit.setOffset(0);
		maRequete.ajouterClause(cla_limit);
		return maRequete;
	}

	@Override
	public String getNomFichier(int nIndex) {
		String result;
		switch (nIndex) {
		case 0:
			result = "TBL_ACTION";
			break;
		case 1:
			result = "TBL_XPARAM_SITE_CLIENT";
			break;
		case 2:
			result = "TBL_MATERIEL";
			break;
		default:
			result = null;
		}
		return result;
	}
	
	@Override
	public String getAliasFichier(int nIndex) {
		String result;
		switch (nIndex) {
		case 0:
			result = "TBL_ACTION";
			break;
		case 1:
			result = "TBL_XPARAM_SITE_CLIENT";
			break;
		case 2:
			result = "TBL_MATERIEL";
			break;
		default:
			result = null;
		}
		return result;
	}
}
