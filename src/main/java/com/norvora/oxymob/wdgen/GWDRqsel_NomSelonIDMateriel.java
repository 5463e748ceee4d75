/*
 * Describes a query that looks up the rows of TBL_ZPARAM_TYPE_MATERIEL whose ID_TYPE_MATERIEL
 * equals the parameter pIdtype and returns that id with NOM_TYPE. getCodeSQLOriginal gives the SQL
 * on one line, with spaces in place of line breaks. initArbre builds the same query from Select,
 * From, Where and Limit clauses, and the name methods map index 0 to the one table.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_NomSelonIDMateriel extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "qsel_NomSelonIDMateriel";
	}
	
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL AS ID_TYPE_MATERIEL,\t TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE AS NOM_TYPE  FROM  TBL_ZPARAM_TYPE_MATERIEL  WHERE   TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = {pIdtype#0}";
	}

	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException 
	{
		Select select = new Select();
		select.setType(1);
		// The select list uses bare column names, while the WHERE rubric below uses the
		// table-qualified name; both carry the same alias and file fields.
		Rubrique rub_ID_TYPE_MATERIEL = new Rubrique();
		rub_ID_TYPE_MATERIEL.setNom("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		select.ajouterElement(rub_ID_TYPE_MATERIEL);
		Rubrique rub_NOM_TYPE = new Rubrique();
		rub_NOM_TYPE.setNom("NOM_TYPE");
		rub_NOM_TYPE.setAlias("NOM_TYPE");
		rub_NOM_TYPE.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_NOM_TYPE.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		select.ajouterElement(rub_NOM_TYPE);
		
		From from = new From();
		Fichier fic_TBL_ZPARAM_TYPE_MATERIEL = new Fichier();
		fic_TBL_ZPARAM_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL");
		fic_TBL_ZPARAM_TYPE_MATERIEL.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
		from.ajouterElement(fic_TBL_ZPARAM_TYPE_MATERIEL);
		
		Requete reqSelect = new Requete(1);
		reqSelect.ajouterClause(select);
		reqSelect.ajouterClause(from);
		// With only one condition, this equality goes straight into the Where clause with no AND
		// node. Its parameter is named pIdtype, without the #0 suffix found in the SQL text.
		Expression expr___ = new Expression(9,"=","TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = {pIdtype}");
		Rubrique rub_ID_TYPE_MATERIEL_1 = new Rubrique();
		rub_ID_TYPE_MATERIEL_1.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr___.ajouterElement(rub_ID_TYPE_MATERIEL_1);
		Parametre param_pIdtype = new Parametre();
		param_pIdtype.setNom("pIdtype");
		expr___.ajouterElement(param_pIdtype);
		
		Where where = new Where();
		where.ajouterElement(expr___);
		reqSelect.ajouterClause(where);
		// These zero Limit values are the same as in qsel_MaxIdAction, whose SQL text likewise has
		// no TOP.
		Limit limit = new Limit();
		limit.setType(0);
		limit.setNbEnregs(0);
		limit.setOffset(0);
		reqSelect.ajouterClause(limit);
		return reqSelect;
	}

	@Override
	public String getNomFichier(int nIndex)
	{
		// Index 0 is the only mapped table; any other index gives null.
		String name;
		switch(nIndex)
		{
		case 0:
			name = "TBL_ZPARAM_TYPE_MATERIEL";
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
		String name;
		switch(nIndex)
		{
		case 0:
			name = "TBL_ZPARAM_TYPE_MATERIEL";
			break;
		default:
			name = null;
			break;
		}
		return name;
	}

}
