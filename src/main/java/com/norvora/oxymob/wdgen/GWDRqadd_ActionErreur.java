/*
 * Describes a parameterised INSERT into TBL_ACTION_ERREUR as both SQL text and a tree. Four named
 * parameters fill ID_TYPE_ERREUR, LIBELLE_ERREUR, LONGUEUR_CHEMIN and CHEMIN_MANQUANT. initArbre
 * attaches the target file directly as the first clause, then a Set clause that pairs each column
 * with its parameter. The index lookups return TBL_ACTION_ERREUR for 0 and null otherwise.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqadd_ActionErreur extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
	return "qadd_ActionErreur";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Placeholder suffixes do not follow text position: npLongueur_Chemin carries #3 and comes
		// before spChemin_Manquant with #2.
		return " INSERT INTO TBL_ACTION_ERREUR (  ID_TYPE_ERREUR,\t LIBELLE_ERREUR,\t LONGUEUR_CHEMIN,\t CHEMIN_MANQUANT ) VALUES (  {npIdType_Erreur#0},\t {spLibelle_Erreur#1},\t {npLongueur_Chemin#3},\t {spChemin_Manquant#2}  )";
	}

	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{

		WDDescRequeteWDR.Fichier fic_TBL_ACTION_ERREUR = new WDDescRequeteWDR.Fichier();
		fic_TBL_ACTION_ERREUR.setNom("TBL_ACTION_ERREUR");
		fic_TBL_ACTION_ERREUR.setAlias("TBL_ACTION_ERREUR");

		// Unlike a SELECT, where a From clause wraps the file, the insert takes the Fichier itself
		// as its first clause.
		WDDescRequeteWDR.Requete varReqInsert = new WDDescRequeteWDR.Requete(4);
		varReqInsert.ajouterClause(fic_TBL_ACTION_ERREUR);

		// Elements alternate column then parameter. After the four pairs below, positions 0, 2, 4
		// and 6 hold columns and 1, 3, 5 and 7 hold their parameters.
		WDDescRequeteWDR.Set varSet = new WDDescRequeteWDR.Set();

		WDDescRequeteWDR.Rubrique rub_ID_TYPE_ERREUR = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_ERREUR.setNom("TBL_ACTION_ERREUR.ID_TYPE_ERREUR");
		rub_ID_TYPE_ERREUR.setAlias("ID_TYPE_ERREUR");
		rub_ID_TYPE_ERREUR.setNomFichier("TBL_ACTION_ERREUR");
		rub_ID_TYPE_ERREUR.setAliasFichier("TBL_ACTION_ERREUR");

		WDDescRequeteWDR.Parametre param_npIdType_Erreur = new WDDescRequeteWDR.Parametre();
		param_npIdType_Erreur.setNom("npIdType_Erreur");
		// Each parameter is created before its column is appended, but it is added after it; only
		// the append order shapes the pair.
		varSet.ajouterElement(rub_ID_TYPE_ERREUR);
		varSet.ajouterElement(param_npIdType_Erreur);

		WDDescRequeteWDR.Rubrique rub_LIBELLE_ERREUR = new WDDescRequeteWDR.Rubrique();
		rub_LIBELLE_ERREUR.setNom("TBL_ACTION_ERREUR.LIBELLE_ERREUR");
		rub_LIBELLE_ERREUR.setAlias("LIBELLE_ERREUR");
		rub_LIBELLE_ERREUR.setNomFichier("TBL_ACTION_ERREUR");
		rub_LIBELLE_ERREUR.setAliasFichier("TBL_ACTION_ERREUR");

		WDDescRequeteWDR.Parametre param_spLibelle_Erreur = new WDDescRequeteWDR.Parametre();
		param_spLibelle_Erreur.setNom("spLibelle_Erreur");
		varSet.ajouterElement(rub_LIBELLE_ERREUR);
		varSet.ajouterElement(param_spLibelle_Erreur);

		// The third pair follows the column order of the text, regardless of the #3 suffix on its
		// placeholder.
		WDDescRequeteWDR.Rubrique rub_LONGUEUR_CHEMIN = new WDDescRequeteWDR.Rubrique();
		rub_LONGUEUR_CHEMIN.setNom("TBL_ACTION_ERREUR.LONGUEUR_CHEMIN");
		rub_LONGUEUR_CHEMIN.setAlias("LONGUEUR_CHEMIN");
		rub_LONGUEUR_CHEMIN.setNomFichier("TBL_ACTION_ERREUR");
		rub_LONGUEUR_CHEMIN.setAliasFichier("TBL_ACTION_ERREUR");

		WDDescRequeteWDR.Parametre param_npLongueur_Chemin = new WDDescRequeteWDR.Parametre();
		param_npLongueur_Chemin.setNom("npLongueur_Chemin");
		varSet.ajouterElement(rub_LONGUEUR_CHEMIN);
		varSet.ajouterElement(param_npLongueur_Chemin);

		WDDescRequeteWDR.Rubrique rub_CHEMIN_MANQUANT = new WDDescRequeteWDR.Rubrique();
		rub_CHEMIN_MANQUANT.setNom("TBL_ACTION_ERREUR.CHEMIN_MANQUANT");
		rub_CHEMIN_MANQUANT.setAlias("CHEMIN_MANQUANT");
		rub_CHEMIN_MANQUANT.setNomFichier("TBL_ACTION_ERREUR");
		rub_CHEMIN_MANQUANT.setAliasFichier("TBL_ACTION_ERREUR");

		WDDescRequeteWDR.Parametre param_spChemin_Manquant = new WDDescRequeteWDR.Parametre();
		param_spChemin_Manquant.setNom("spChemin_Manquant");
		varSet.ajouterElement(rub_CHEMIN_MANQUANT);
		varSet.ajouterElement(param_spChemin_Manquant);
		varReqInsert.ajouterClause(varSet);

		return varReqInsert;
	}

	@Override
	public String getNomFichier(int nIndex)
	{
		// Indexes other than 0 are not matched and yield null.
		String rval=null;
		switch(nIndex)
		{
			case 0:
				rval="TBL_ACTION_ERREUR";
				break;
		}
		return rval;
	}

	@Override
	public String getAliasFichier(int nIndex)
	{
		String rval=null;
		switch(nIndex)
		{
			case 0:
				rval="TBL_ACTION_ERREUR";
				break;
		}
		return rval;
	}
}
