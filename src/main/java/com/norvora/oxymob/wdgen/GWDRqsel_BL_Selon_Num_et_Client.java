/*
 * Describes one parameterised select over three tables in two forms: as SQL text and as a clause
 * tree that initArbre builds for the WDDescRequeteWDR base class. The tree lists three result
 * columns and three tables. Its WHERE condition joins the tables and filters on the pnIdClient and
 * psNumBl parameters. It then adds an ordering on ID_BL and a limit clause. getNomFichier and
 * getAliasFichier map indices 0 to 2 to the tables in FROM order and return null for any other
 * index. No fields exist, so each initArbre call builds a fresh tree.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_BL_Selon_Num_et_Client extends WDDescRequeteWDR
{

	public String getNomLogique()
	{
		return "qsel_BL_Selon_Num_et_Client";
	}

	public String getCodeSQLOriginal()
	{
		// The {name#n} markers number the two parameters in order of appearance, while the tree
		// built by initArbre refers to them by name alone.
		return " SELECT  TBL_BL.ID_BL AS ID_BL,	 TBL_BL.NUM_BL AS NUM_BL,	 T_Client.Id_Client AS Id_Client  FROM  T_Client,	 TBL_XPARAM_SITE_CLIENT,	 TBL_BL  WHERE   TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_BL.ID_SITE_CLIENT AND  T_Client.Id_Client = TBL_XPARAM_SITE_CLIENT.ID_CLIENT  AND  ( T_Client.Id_Client = {pnIdClient#0} AND	TBL_BL.NUM_BL = {psNumBl#1} )  ORDER BY  ID_BL ASC";
	}

	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Select select=new WDDescRequeteWDR.Select();
		select.setType(1);

		// Each Rubrique pairs a column with its owning table; the three added here follow the
		// SELECT order of the SQL text.
		WDDescRequeteWDR.Rubrique p0=new WDDescRequeteWDR.Rubrique();
		p0.setNom("ID_BL");
		p0.setAlias("ID_BL");
		p0.setNomFichier("TBL_BL");
		p0.setAliasFichier("TBL_BL");
		select.ajouterElement(p0);
		p0=new WDDescRequeteWDR.Rubrique();
		p0.setNom("NUM_BL");
		p0.setAlias("NUM_BL");
		p0.setNomFichier("TBL_BL");
		p0.setAliasFichier("TBL_BL");
		select.ajouterElement(p0);
		p0=new WDDescRequeteWDR.Rubrique();
		p0.setNom("Id_Client");
		p0.setAlias("Id_Client");
		p0.setNomFichier("T_Client");
		p0.setAliasFichier("T_Client");
		select.ajouterElement(p0);


		// Tables are added in the order that getNomFichier indexes them (0, 1, 2), so indices and
		// FROM entries line up.
		WDDescRequeteWDR.From from=new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier f0=new WDDescRequeteWDR.Fichier();
		f0.setNom("T_Client");
		f0.setAlias("T_Client");
		from.ajouterElement(f0);
		f0=new WDDescRequeteWDR.Fichier();
		f0.setNom("TBL_XPARAM_SITE_CLIENT");
		f0.setAlias("TBL_XPARAM_SITE_CLIENT");
		from.ajouterElement(f0);
		f0=new WDDescRequeteWDR.Fichier();
		f0.setNom("TBL_BL");
		f0.setAlias("TBL_BL");
		from.ajouterElement(f0);


		// Select and from go in first, then where, order by and limit, following the clause order
		// of the SQL text.
		WDDescRequeteWDR.Requete reqSelect=new WDDescRequeteWDR.Requete(1);
		reqSelect.ajouterClause(select);
		reqSelect.ajouterClause(from);

		// e0 is the root AND with two children: e1 holds the two join equalities and e2 the two
		// parameter filters, mirroring the parentheses in the text.
		WDDescRequeteWDR.Expression e0=new WDDescRequeteWDR.Expression(24,"AND","TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_BL.ID_SITE_CLIENT\r\n\tAND\t\tT_Client.Id_Client = TBL_XPARAM_SITE_CLIENT.ID_CLIENT\r\n\tAND\r\n\t(\r\n\t\tT_Client.Id_Client = {pnIdClient}\r\n\t\tAND\tTBL_BL.NUM_BL = {psNumBl}\r\n\t)");
		WDDescRequeteWDR.Expression e1=new WDDescRequeteWDR.Expression(24,"AND","TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_BL.ID_SITE_CLIENT\r\n\tAND\t\tT_Client.Id_Client = TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
		// An equality node takes its operands as children, left operand first, matching the text
		// in its third argument.
		WDDescRequeteWDR.Expression e10=new WDDescRequeteWDR.Expression(9,"=","TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_BL.ID_SITE_CLIENT");
		WDDescRequeteWDR.Rubrique p1=new WDDescRequeteWDR.Rubrique();
		p1.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
		p1.setAlias("ID_SITE_CLIENT");
		p1.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		p1.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		e10.ajouterElement(p1);
		p1=new WDDescRequeteWDR.Rubrique();
		p1.setNom("TBL_BL.ID_SITE_CLIENT");
		p1.setAlias("ID_SITE_CLIENT");
		p1.setNomFichier("TBL_BL");
		p1.setAliasFichier("TBL_BL");
		e10.ajouterElement(p1);
		e1.ajouterElement(e10);
		// e10, p1 and p2 are reused, but each node is attached to its parent before reassignment,
		// so none is dropped.
		e10=new WDDescRequeteWDR.Expression(9,"=","T_Client.Id_Client = TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
		p1=new WDDescRequeteWDR.Rubrique();
		p1.setNom("T_Client.Id_Client");
		p1.setAlias("Id_Client");
		p1.setNomFichier("T_Client");
		p1.setAliasFichier("T_Client");
		e10.ajouterElement(p1);
		p1=new WDDescRequeteWDR.Rubrique();
		p1.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
		p1.setAlias("ID_CLIENT");
		p1.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		p1.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		e10.ajouterElement(p1);
		e1.ajouterElement(e10);
		e0.ajouterElement(e1);
		WDDescRequeteWDR.Expression e2=new WDDescRequeteWDR.Expression(24,"AND","T_Client.Id_Client = {pnIdClient}\r\n\t\tAND\tTBL_BL.NUM_BL = {psNumBl}");
		e10=new WDDescRequeteWDR.Expression(9,"=","T_Client.Id_Client = {pnIdClient}");
		p1=new WDDescRequeteWDR.Rubrique();
		p1.setNom("T_Client.Id_Client");
		p1.setAlias("Id_Client");
		p1.setNomFichier("T_Client");
		p1.setAliasFichier("T_Client");
		e10.ajouterElement(p1);
		// A Parametre carries just the name, matching the {pnIdClient} placeholder in the
		// expression text.
		WDDescRequeteWDR.Parametre p2=new WDDescRequeteWDR.Parametre();
		p2.setNom("pnIdClient");
		e10.ajouterElement(p2);
		e2.ajouterElement(e10);
		e10=new WDDescRequeteWDR.Expression(9,"=","TBL_BL.NUM_BL = {psNumBl}");
		p1=new WDDescRequeteWDR.Rubrique();
		p1.setNom("TBL_BL.NUM_BL");
		p1.setAlias("NUM_BL");
		p1.setNomFichier("TBL_BL");
		p1.setAliasFichier("TBL_BL");
		e10.ajouterElement(p1);
		p2=new WDDescRequeteWDR.Parametre();
		p2.setNom("psNumBl");
		e10.ajouterElement(p2);
		e2.ajouterElement(e10);
		e0.ajouterElement(e2);


		// The where clause holds only the root e0, so the whole condition enters through that one
		// node.
		WDDescRequeteWDR.Where where=new WDDescRequeteWDR.Where();
		where.ajouterElement(e0);
		reqSelect.ajouterClause(where);

		WDDescRequeteWDR.OrderBy ob=new WDDescRequeteWDR.OrderBy();
		p0=new WDDescRequeteWDR.Rubrique();
		p0.setNom("ID_BL");
		p0.setAlias("ID_BL");
		p0.setNomFichier("TBL_BL");
		p0.setAliasFichier("TBL_BL");
		// ID_BL, repeated here, is also the first entry of the select list.
		p0.ajouterOption(EWDOptionRequete.TRI,"0");
		p0.ajouterOption(EWDOptionRequete.INDEX_RUB,"0");
		ob.ajouterElement(p0);
		reqSelect.ajouterClause(ob);

		// The SQL text has no row limit, and this clause is set with zero type, count and offset.
		WDDescRequeteWDR.Limit lim=new WDDescRequeteWDR.Limit();
		lim.setType(0);
		lim.setNbEnregs(0);
		lim.setOffset(0);
		reqSelect.ajouterClause(lim);

		return reqSelect;
	}

	/**
	 * Maps an index in FROM order to a table name; for example 2 gives TBL_BL, while 3 or -1 gives
	 * null.
	 */
	public String getNomFichier(int nIndice)
	{
		String nom;
		switch(nIndice)
		{
			case 0:
				nom="T_Client";
				break;

			case 1:
				nom="TBL_XPARAM_SITE_CLIENT";
				break;

			case 2:
				nom="TBL_BL";
				break;

			default:
				nom=null;
				break;
		}
		return nom;
	}

	/**
	 * Every table is its own alias, so this returns the same value as getNomFichier for each
	 * index.
	 */
	public String getAliasFichier(int nIndice)
	{
		String nom;
		switch(nIndice)
		{
			case 0:
				nom="T_Client";
				break;

			case 1:
				nom="TBL_XPARAM_SITE_CLIENT";
				break;

			case 2:
				nom="TBL_BL";
				break;

			default:
				nom=null;
				break;
		}
		return nom;
	}
}
