/*
 * Describes one parameterised query that fetches the latest TBL_ACTION row for a piece of
 * equipment and a client, with a given status and a date no later than a given one.
 * getCodeSQLOriginal returns the query as SQL text with named placeholders. initArbre rebuilds the
 * same query as a tree of Select, From, Where, OrderBy and Limit clause objects, so the two must
 * be kept in step by hand whenever the query changes. getNomFichier and getAliasFichier map
 * indexes 0 and 1 to the two joined tables.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_MaxActionValidee extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "qsel_MaxActionValidee";
	}
	
	@Override
	public String getCodeSQLOriginal()
	{
		// Each placeholder carries a #n suffix that does not follow textual order: {npIdClient#3}
		// comes second and {dtDateAction#1} comes third, so a suffix cannot be worked out from
		// where its placeholder sits.
		return "SELECT TOP 1 \r\n\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t\r\n\tTBL_ACTION.ID_STATUT AS ID_STATUT,\t\r\n\tTBL_ACTION.ID_MATERIEL AS ID_MATERIEL,\t\r\n\tTBL_ACTION.DATE_ACTION AS DATE_ACTION\r\nFROM \r\n\tTBL_ACTION INNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\nWHERE \r\n\tTBL_ACTION.ID_MATERIEL = {npIdMateriel#0}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient#3}\r\n\tAND\tTBL_ACTION.DATE_ACTION <= {dtDateAction#1}\r\n\tAND\tTBL_ACTION.ID_STATUT = {npIdStatutValide#2}\r\nORDER BY \r\n\tDATE_ACTION DESC";
	}

	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException 
	{
		Select select = new Select();
		select.setType(1);
		// The select rubrics are added in the order ID_ACTION, ID_STATUT, ID_MATERIEL,
		// DATE_ACTION, which puts DATE_ACTION at position 3 counting from zero; the ORDER BY
		// rubric below relies on that position.
		Rubrique rub_ID_ACTION = new Rubrique();
		rub_ID_ACTION.setNom("ID_ACTION");
		rub_ID_ACTION.setAlias("ID_ACTION");
		rub_ID_ACTION.setNomFichier("TBL_ACTION");
		rub_ID_ACTION.setAliasFichier("TBL_ACTION");
		select.ajouterElement(rub_ID_ACTION);
		Rubrique rub_ID_STATUT = new Rubrique();
		rub_ID_STATUT.setNom("ID_STATUT");
		rub_ID_STATUT.setAlias("ID_STATUT");
		rub_ID_STATUT.setNomFichier("TBL_ACTION");
		rub_ID_STATUT.setAliasFichier("TBL_ACTION");
		select.ajouterElement(rub_ID_STATUT);
		Rubrique rub_ID_MATERIEL = new Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
		select.ajouterElement(rub_ID_MATERIEL);
		Rubrique rub_DATE_ACTION = new Rubrique();
		rub_DATE_ACTION.setNom("DATE_ACTION");
		rub_DATE_ACTION.setAlias("DATE_ACTION");
		rub_DATE_ACTION.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
		select.ajouterElement(rub_DATE_ACTION);
		
		From from = new From();
		// TBL_ACTION goes on the left of the join and TBL_XPARAM_SITE_CLIENT on the right, the
		// same order as indexes 0 and 1 in getNomFichier and getAliasFichier.
		Jointure jointure = new Jointure();
		jointure.setType(0);
		Fichier fic_TBL_ACTION = new Fichier();
		fic_TBL_ACTION.setNom("TBL_ACTION");
		fic_TBL_ACTION.setAlias("TBL_ACTION");
		Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
		fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
		fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
		jointure.setPartieGauche(fic_TBL_ACTION, true);
		jointure.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT, true);
		Expression expr__ = new Expression(9,"=","TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
		// Both sides of the ON condition share the alias ID_SITE_CLIENT, so only their
		// table-qualified names and file fields tell them apart.
		Rubrique rub_ID_SITE_CLIENT = new Rubrique();
		rub_ID_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr__.ajouterElement(rub_ID_SITE_CLIENT);
		Rubrique rub_ID_SITE_CLIENT_1 = new Rubrique();
		rub_ID_SITE_CLIENT_1.setNom("TBL_ACTION.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setNomFichier("TBL_ACTION");
		rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_ACTION");
		expr__.ajouterElement(rub_ID_SITE_CLIENT_1);
		jointure.setConditionON(expr__);
		from.ajouterElement(jointure);
		
		Requete reqSelect = new Requete(1);
		reqSelect.ajouterClause(select);
		reqSelect.ajouterClause(from);
		// The WHERE conditions nest left-deep as ((ID_MATERIEL AND Id_Client) AND DATE_ACTION) AND
		// ID_STATUT: expr_AND_2 holds the first two tests, expr_AND_1 wraps it with the date test,
		// and expr_AND adds the status test. The text of each AND node is the SQL fragment it
		// covers, which is why the three strings overlap.
		Expression expr_AND = new Expression(24,"AND","TBL_ACTION.ID_MATERIEL = {npIdMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n\tAND\tTBL_ACTION.DATE_ACTION <= {dtDateAction}\r\n\tAND\tTBL_ACTION.ID_STATUT = {npIdStatutValide}");
		Expression expr_AND_1 = new Expression(24,"AND","TBL_ACTION.ID_MATERIEL = {npIdMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n\tAND\tTBL_ACTION.DATE_ACTION <= {dtDateAction}");
		Expression expr_AND_2 = new Expression(24,"AND","TBL_ACTION.ID_MATERIEL = {npIdMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
		Expression expr___1 = new Expression(9,"=","TBL_ACTION.ID_MATERIEL = {npIdMateriel}");
		Rubrique rub_ID_MATERIEL_1 = new Rubrique();
		rub_ID_MATERIEL_1.setNom("TBL_ACTION.ID_MATERIEL");
		rub_ID_MATERIEL_1.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL_1.setNomFichier("TBL_ACTION");
		rub_ID_MATERIEL_1.setAliasFichier("TBL_ACTION");
		expr___1.ajouterElement(rub_ID_MATERIEL_1);
		// Tree parameters are named without the #n suffix that the SQL text uses.
		Parametre param_npIdMateriel = new Parametre();
		param_npIdMateriel.setNom("npIdMateriel");
		expr___1.ajouterElement(param_npIdMateriel);
		expr_AND_2.ajouterElement(expr___1);
		Expression expr___2 = new Expression(9,"=","TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
		Rubrique rub_Id_Client = new Rubrique();
		rub_Id_Client.setNom("TBL_XPARAM_SITE_CLIENT.Id_Client");
		rub_Id_Client.setAlias("Id_Client");
		rub_Id_Client.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_Id_Client.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr___2.ajouterElement(rub_Id_Client);
		Parametre param_npIdClient = new Parametre();
		param_npIdClient.setNom("npIdClient");
		expr___2.ajouterElement(param_npIdClient);
		expr_AND_2.ajouterElement(expr___2);
		expr_AND_1.ajouterElement(expr_AND_2);
		// The bound is inclusive, so an action dated exactly at dtDateAction still qualifies.
		Expression expr___3 = new Expression(12,"<=","TBL_ACTION.DATE_ACTION <= {dtDateAction}");
		Rubrique rub_DATE_ACTION_1 = new Rubrique();
		rub_DATE_ACTION_1.setNom("TBL_ACTION.DATE_ACTION");
		rub_DATE_ACTION_1.setAlias("DATE_ACTION");
		rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION_1.setAliasFichier("TBL_ACTION");
		expr___3.ajouterElement(rub_DATE_ACTION_1);
		Parametre param_dtDateAction = new Parametre();
		param_dtDateAction.setNom("dtDateAction");
		expr___3.ajouterElement(param_dtDateAction);
		expr_AND_1.ajouterElement(expr___3);
		expr_AND.ajouterElement(expr_AND_1);
		Expression expr___4 = new Expression(9,"=","TBL_ACTION.ID_STATUT = {npIdStatutValide}");
		Rubrique rub_ID_STATUT_1 = new Rubrique();
		rub_ID_STATUT_1.setNom("TBL_ACTION.ID_STATUT");
		rub_ID_STATUT_1.setAlias("ID_STATUT");
		rub_ID_STATUT_1.setNomFichier("TBL_ACTION");
		rub_ID_STATUT_1.setAliasFichier("TBL_ACTION");
		expr___4.ajouterElement(rub_ID_STATUT_1);
		Parametre param_npIdStatutValide = new Parametre();
		param_npIdStatutValide.setNom("npIdStatutValide");
		expr___4.ajouterElement(param_npIdStatutValide);
		expr_AND.ajouterElement(expr___4);
		
		// Only the outermost AND node is attached to the Where clause, and the inner conditions
		// reach it through the nesting built above.
		Where where = new Where();
		where.ajouterElement(expr_AND);
		reqSelect.ajouterClause(where);
		
		OrderBy orderBy = new OrderBy();
		Rubrique rub_DATE_ACTION_2 = new Rubrique();
		rub_DATE_ACTION_2.setNom("DATE_ACTION");
		rub_DATE_ACTION_2.setAlias("DATE_ACTION");
		rub_DATE_ACTION_2.setNomFichier("TBL_ACTION");
		rub_DATE_ACTION_2.setAliasFichier("TBL_ACTION");
		// INDEX_RUB "3" is DATE_ACTION's zero-based slot in the select list (ID_ACTION 0,
		// ID_STATUT 1, ID_MATERIEL 2, DATE_ACTION 3), so reordering the select rubrics means
		// updating this value.
		rub_DATE_ACTION_2.ajouterOption(EWDOptionRequete.TRI, "1");
		rub_DATE_ACTION_2.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
		orderBy.ajouterElement(rub_DATE_ACTION_2);
		reqSelect.ajouterClause(orderBy);
		
		// A cap of one record at offset 0 matches the TOP 1 in the SQL text. Together with the
		// descending date order, this returns the most recent qualifying action, or no row when
		// nothing matches.
		Limit limit = new Limit();
		limit.setType(1);
		limit.setNbEnregs(1);
		limit.setOffset(0);
		reqSelect.ajouterClause(limit);
		return reqSelect;
	}

	@Override
	public String getNomFichier(int nIndex)
	{
		// Index 0 gives TBL_ACTION and index 1 gives TBL_XPARAM_SITE_CLIENT; any other index,
		// negatives included, yields null.
		String name;
		switch(nIndex)
		{
		case 0:
			name = "TBL_ACTION";
			break;
		case 1:
			name = "TBL_XPARAM_SITE_CLIENT";
			break;
		default:
			name = null;
			break;
		}
		return name;
	}

	@Override
	public String getAliasFichier(int nIndex)
	{
		// Aliases equal the table names because the SQL text declares no table aliases.
		String name;
		switch(nIndex)
		{
		case 0:
			name = "TBL_ACTION";
			break;
		case 1:
			name = "TBL_XPARAM_SITE_CLIENT";
			break;
		default:
			name = null;
			break;
		}
		return name;
	}

}
