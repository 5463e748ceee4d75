/*
 * Describes a query that reads five columns of TBL_ACTION_ERREUR (ID_ACTION_ERREUR,
 * ID_TYPE_ERREUR, LIBELLE_ERREUR, LONGUEUR_CHEMIN and CHEMIN_MANQUANT) for rows whose
 * ID_ACTION_ERREUR equals the parameter npIdErreur. getCodeSQLOriginal supplies the query as SQL
 * text and initArbre supplies it as a clause tree, and the two must be kept in step. getNomFichier
 * and getAliasFichier report the single table at index 0.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_ActionErreur extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "qsel_ActionErreur";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// This text is on one line and uses explicit AS aliases. Each alias equals its column
		// name, which is what the Rubrique aliases in initArbre reproduce. The single placeholder
		// is numbered #0.
		return " SELECT  TBL_ACTION_ERREUR.ID_ACTION_ERREUR AS ID_ACTION_ERREUR,\t TBL_ACTION_ERREUR.ID_TYPE_ERREUR AS ID_TYPE_ERREUR,\t TBL_ACTION_ERREUR.LIBELLE_ERREUR AS LIBELLE_ERREUR,\t TBL_ACTION_ERREUR.LONGUEUR_CHEMIN AS LONGUEUR_CHEMIN,\t TBL_ACTION_ERREUR.CHEMIN_MANQUANT AS CHEMIN_MANQUANT  FROM  TBL_ACTION_ERREUR  WHERE   TBL_ACTION_ERREUR.ID_ACTION_ERREUR = {npIdErreur#0}";
	}

	@Override
	public Requete initArbre()
		throws WDInvalidSQLException
	{
		// The five columns are added in the same order as in the SQL text, and each uses its
		// unqualified name as both name and alias.
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_ID_ACTION_ERREUR = new Rubrique();
		rub_ID_ACTION_ERREUR.setNom("ID_ACTION_ERREUR");
		rub_ID_ACTION_ERREUR.setAlias("ID_ACTION_ERREUR");
		rub_ID_ACTION_ERREUR.setNomFichier("TBL_ACTION_ERREUR");
		rub_ID_ACTION_ERREUR.setAliasFichier("TBL_ACTION_ERREUR");
		varSelect.ajouterElement(rub_ID_ACTION_ERREUR);
		Rubrique rub_ID_TYPE_ERREUR = new Rubrique();
		rub_ID_TYPE_ERREUR.setNom("ID_TYPE_ERREUR");
		rub_ID_TYPE_ERREUR.setAlias("ID_TYPE_ERREUR");
		rub_ID_TYPE_ERREUR.setNomFichier("TBL_ACTION_ERREUR");
		rub_ID_TYPE_ERREUR.setAliasFichier("TBL_ACTION_ERREUR");
		varSelect.ajouterElement(rub_ID_TYPE_ERREUR);
		Rubrique rub_LIBELLE_ERREUR = new Rubrique();
		rub_LIBELLE_ERREUR.setNom("LIBELLE_ERREUR");
		rub_LIBELLE_ERREUR.setAlias("LIBELLE_ERREUR");
		rub_LIBELLE_ERREUR.setNomFichier("TBL_ACTION_ERREUR");
		rub_LIBELLE_ERREUR.setAliasFichier("TBL_ACTION_ERREUR");
		varSelect.ajouterElement(rub_LIBELLE_ERREUR);
		Rubrique rub_LONGUEUR_CHEMIN = new Rubrique();
		rub_LONGUEUR_CHEMIN.setNom("LONGUEUR_CHEMIN");
		rub_LONGUEUR_CHEMIN.setAlias("LONGUEUR_CHEMIN");
		rub_LONGUEUR_CHEMIN.setNomFichier("TBL_ACTION_ERREUR");
		rub_LONGUEUR_CHEMIN.setAliasFichier("TBL_ACTION_ERREUR");
		varSelect.ajouterElement(rub_LONGUEUR_CHEMIN);
		Rubrique rub_CHEMIN_MANQUANT = new Rubrique();
		rub_CHEMIN_MANQUANT.setNom("CHEMIN_MANQUANT");
		rub_CHEMIN_MANQUANT.setAlias("CHEMIN_MANQUANT");
		rub_CHEMIN_MANQUANT.setNomFichier("TBL_ACTION_ERREUR");
		rub_CHEMIN_MANQUANT.setAliasFichier("TBL_ACTION_ERREUR");
		varSelect.ajouterElement(rub_CHEMIN_MANQUANT);
		From varFrom = new From();
		Fichier fic_TBL_ACTION_ERREUR = new Fichier();
		fic_TBL_ACTION_ERREUR.setNom("TBL_ACTION_ERREUR");
		fic_TBL_ACTION_ERREUR.setAlias("TBL_ACTION_ERREUR");
		varFrom.ajouterElement(fic_TBL_ACTION_ERREUR);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		
		// With a single condition no AND node is needed, so this equality node goes straight into
		// the WHERE clause. Its column node is distinct from the selected rub_ID_ACTION_ERREUR and
		// uses the table-qualified name.
		Expression expr__ = new Expression(9,"=","TBL_ACTION_ERREUR.ID_ACTION_ERREUR = {npIdErreur}");
		Rubrique rub_ID_ACTION_ERREUR_1 = new Rubrique();
		rub_ID_ACTION_ERREUR_1.setNom("TBL_ACTION_ERREUR.ID_ACTION_ERREUR");
		rub_ID_ACTION_ERREUR_1.setAlias("ID_ACTION_ERREUR");
		rub_ID_ACTION_ERREUR_1.setNomFichier("TBL_ACTION_ERREUR");
		rub_ID_ACTION_ERREUR_1.setAliasFichier("TBL_ACTION_ERREUR");
		expr__.ajouterElement(rub_ID_ACTION_ERREUR_1);
		Parametre param_npIdErreur = new Parametre();
		param_npIdErreur.setNom("npIdErreur");
		expr__.ajouterElement(param_npIdErreur);
		Where varWhere = new Where();
		varWhere.ajouterElement(expr__);
		varReqSelect.ajouterClause(varWhere);
		// LIMIT is appended last, with type, record count and offset set to 0.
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
			// Index 0 is the only table, and any other index returns null.
			case 0 :
				nom = "TBL_ACTION_ERREUR";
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
				// Same string as the table name, because the FROM clause declares an alias
				// identical to the name.
				alias = "TBL_ACTION_ERREUR";
				break;
			default:
				alias = null;
				break;
		}
		return alias;
	}
}
