package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Describes the DELETE of the TBL_LIGNE_BL rows whose ID_LIGNE_BL equals npIdLigneBl.
 */
public class GWDRqsup_BL_Ligne_Selon_NumLigne extends WDDescRequeteWDR {
	/**
	 * Renvoie le nom logique de la requête.
	 * @return Le nom logique de la requête.
	 */
	@Override
	public String getNomLogique() {
		return "qsup_BL_Ligne_Selon_NumLigne";
	}

	/**
	 * Renvoie la requête SQL originale.
	 * @return La requête SQL originale.
	 */
	@Override
	public String getCodeSQLOriginal() {
		// The name before #0 must stay identical to the Parametre name set in initArbre.
		return " DELETE FROM  TBL_LIGNE_BL  WHERE   TBL_LIGNE_BL.ID_LIGNE_BL = {npIdLigneBl#0}";
	}

	/**
	 * Renvoie le nom logique du fichier sur base de l'indice passé en paramètre.
	 * @param nIndex L'indice du nom du fichier.
	 * @return Le nom logique du fichier sur base de l'indice passé en paramètre.
	 */
	@Override
	public String getNomFichier(final int nIndex) {
		String sNomFichier;
		switch (nIndex) {
			case 0 :
				sNomFichier = "TBL_LIGNE_BL";
				break;
			default :
				sNomFichier = null;
		}
		return sNomFichier;
	}

	/**
	 * Renvoie l'alias du fichier sur base de l'indice passé en paramètre.
	 * @param nIndex L'indice de l'alias du fichier.
	 * @return L'alias du fichier sur base de l'indice passé en paramètre.
	 */
	@Override
	public String getAliasFichier(final int nIndex) {
		String sAliasFichier;
		switch (nIndex) {
			case 0 :
				sAliasFichier = "TBL_LIGNE_BL";
				break;
			default :
				sAliasFichier = null;
		}
		return sAliasFichier;
	}

	/**
	 * Initialisation de l'arbre de la requête.
	 * @return L'arbre de la requête associé à cette requête.
	 * @throws WDInvalidSQLException En cas de problème lors de la création de l'arbre syntaxique de la requête.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
		WDDescRequeteWDR.Fichier fic_TBL_LIGNE_BL;
		fic_TBL_LIGNE_BL = new WDDescRequeteWDR.Fichier();
		fic_TBL_LIGNE_BL.setNom("TBL_LIGNE_BL");
		fic_TBL_LIGNE_BL.setAlias("TBL_LIGNE_BL");
		WDDescRequeteWDR.Requete varReqDelete;
		varReqDelete = new WDDescRequeteWDR.Requete(5);
		varReqDelete.ajouterClause(fic_TBL_LIGNE_BL);
		WDDescRequeteWDR.Expression expr__;
		// A single equality makes up the whole condition, so no AND node is built.
		expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_LIGNE_BL.ID_LIGNE_BL = {npIdLigneBl}");
		WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL;
		rub_ID_LIGNE_BL = new WDDescRequeteWDR.Rubrique();
		rub_ID_LIGNE_BL.setNom("TBL_LIGNE_BL.ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL");
		rub_ID_LIGNE_BL.setNomFichier("TBL_LIGNE_BL");
		rub_ID_LIGNE_BL.setAliasFichier("TBL_LIGNE_BL");
		expr__.ajouterElement(rub_ID_LIGNE_BL);
		WDDescRequeteWDR.Parametre param_npIdLigneBl;
		param_npIdLigneBl = new WDDescRequeteWDR.Parametre();
		param_npIdLigneBl.setNom("npIdLigneBl");
		expr__.ajouterElement(param_npIdLigneBl);
		WDDescRequeteWDR.Where varWhere;
		varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr__);
		// Without this WHERE clause the DELETE would apply to every row of TBL_LIGNE_BL.
		varReqDelete.ajouterClause(varWhere);
		return varReqDelete;
	}
}
