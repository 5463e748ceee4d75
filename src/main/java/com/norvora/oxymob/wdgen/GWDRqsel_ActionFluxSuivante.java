/*
 * Describes a query on TBL_ZPARAM_ACTION_FLUX_AUTOMATE that returns ID_TYPE_ACTION and
 * ETAT_AUTOMATE_ARRIVEE for rows whose ETAT_AUTOMATE_DEPART equals spCodeDernierEtatAutomate and
 * whose CODE_AUTOMATE equals spTypeAutomate. getCodeSQLOriginal holds the SQL text and initArbre
 * builds the equivalent clause tree, so both must change together. getNomFichier and
 * getAliasFichier give the one table at index 0, and no state is kept between calls.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_ActionFluxSuivante extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "qsel_ActionFluxSuivante";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// spCodeDernierEtatAutomate is placeholder #0 and spTypeAutomate is #1, following their
		// order in the WHERE clause. The tree's Parametre nodes use the same names without the
		// suffix.
		return "SELECT \r\n\tTBL_ZPARAM_ACTION_FLUX_AUTOMATE.ID_TYPE_ACTION,\r\n\tTBL_ZPARAM_ACTION_FLUX_AUTOMATE.ETAT_AUTOMATE_ARRIVEE\r\nFROM \r\n\tTBL_ZPARAM_ACTION_FLUX_AUTOMATE\r\nWHERE \r\n\tTBL_ZPARAM_ACTION_FLUX_AUTOMATE.ETAT_AUTOMATE_DEPART = {spCodeDernierEtatAutomate#0}\r\n\tAND TBL_ZPARAM_ACTION_FLUX_AUTOMATE.CODE_AUTOMATE = {spTypeAutomate#1}";
	}

	@Override
	public Requete initArbre()
		throws WDInvalidSQLException
	{
		// Both selected columns use unqualified names and come from the single table listed in
		// FROM.
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_ID_TYPE_ACTION = new Rubrique();
		rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
		rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		varSelect.ajouterElement(rub_ID_TYPE_ACTION);
		Rubrique rub_ETAT_AUTOMATE_ARRIVEE = new Rubrique();
		rub_ETAT_AUTOMATE_ARRIVEE.setNom("ETAT_AUTOMATE_ARRIVEE");
		rub_ETAT_AUTOMATE_ARRIVEE.setAlias("ETAT_AUTOMATE_ARRIVEE");
		rub_ETAT_AUTOMATE_ARRIVEE.setNomFichier("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		rub_ETAT_AUTOMATE_ARRIVEE.setAliasFichier("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		varSelect.ajouterElement(rub_ETAT_AUTOMATE_ARRIVEE);
		From varFrom = new From();
		Fichier fic_TBL_ZPARAM_ACTION_FLUX_AUTOMATE = new Fichier();
		fic_TBL_ZPARAM_ACTION_FLUX_AUTOMATE.setNom("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		fic_TBL_ZPARAM_ACTION_FLUX_AUTOMATE.setAlias("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		varFrom.ajouterElement(fic_TBL_ZPARAM_ACTION_FLUX_AUTOMATE);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		
		// Two conditions need one AND node. Its text spans both tests, while each child equality
		// node carries only its own fragment, with placeholders written without #n.
		Expression expr_AND = new Expression(24,"AND","TBL_ZPARAM_ACTION_FLUX_AUTOMATE.ETAT_AUTOMATE_DEPART = {spCodeDernierEtatAutomate}\r\n\tAND TBL_ZPARAM_ACTION_FLUX_AUTOMATE.CODE_AUTOMATE = {spTypeAutomate}");
		Expression expr__ = new Expression(9,"=","TBL_ZPARAM_ACTION_FLUX_AUTOMATE.ETAT_AUTOMATE_DEPART = {spCodeDernierEtatAutomate}");
		Rubrique rub_ETAT_AUTOMATE_DEPART = new Rubrique();
		rub_ETAT_AUTOMATE_DEPART.setNom("TBL_ZPARAM_ACTION_FLUX_AUTOMATE.ETAT_AUTOMATE_DEPART");
		rub_ETAT_AUTOMATE_DEPART.setAlias("ETAT_AUTOMATE_DEPART");
		rub_ETAT_AUTOMATE_DEPART.setNomFichier("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		rub_ETAT_AUTOMATE_DEPART.setAliasFichier("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		expr__.ajouterElement(rub_ETAT_AUTOMATE_DEPART);
		Parametre param_spCodeDernierEtatAutomate = new Parametre();
		param_spCodeDernierEtatAutomate.setNom("spCodeDernierEtatAutomate");
		expr__.ajouterElement(param_spCodeDernierEtatAutomate);
		// The column goes in before the parameter, as in the SQL text. The ETAT_AUTOMATE_DEPART
		// test joins the AND before the CODE_AUTOMATE test, which keeps their left-to-right order.
		expr_AND.ajouterElement(expr__);
		Expression expr___1 = new Expression(9,"=","TBL_ZPARAM_ACTION_FLUX_AUTOMATE.CODE_AUTOMATE = {spTypeAutomate}");
		Rubrique rub_CODE_AUTOMATE = new Rubrique();
		rub_CODE_AUTOMATE.setNom("TBL_ZPARAM_ACTION_FLUX_AUTOMATE.CODE_AUTOMATE");
		rub_CODE_AUTOMATE.setAlias("CODE_AUTOMATE");
		rub_CODE_AUTOMATE.setNomFichier("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		rub_CODE_AUTOMATE.setAliasFichier("TBL_ZPARAM_ACTION_FLUX_AUTOMATE");
		expr___1.ajouterElement(rub_CODE_AUTOMATE);
		Parametre param_spTypeAutomate = new Parametre();
		param_spTypeAutomate.setNom("spTypeAutomate");
		expr___1.ajouterElement(param_spTypeAutomate);
		expr_AND.ajouterElement(expr___1);
		Where varWhere = new Where();
		// The WHERE clause receives only the root AND node, and both comparisons reach it through
		// that node.
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		// LIMIT comes last, with type, record count and offset all set to 0.
		Limit varLimit = new Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}
	
	@Override
	public String getNomFichier(int nIndex)
	{
		String nom;
		switch (nIndex)
		{
			// Only index 0 maps to a table, and other indexes return null.
			case 0 :
				nom = "TBL_ZPARAM_ACTION_FLUX_AUTOMATE";
				break;
			default:
				nom = null;
				break;
		}
		return nom;
	}
	
	@Override
	public String getAliasFichier(int nIndex)
	{
		String alias;
		switch (nIndex)
		{
			case 0 :
				// Equal to the table name, because the FROM clause gives the table an alias
				// identical to its name.
				alias = "TBL_ZPARAM_ACTION_FLUX_AUTOMATE";
				break;
			default:
				alias = null;
				break;
		}
		return alias;
	}
}
