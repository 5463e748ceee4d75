/*
 * Returns the ID_BL of each TBL_BL row whose ID_IMPORT_BL equals the parameter npIdImportBL. It
 * gives this query both as SQL text and as a clause tree, which must name the same file, column
 * and parameter.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Description de la requête.
 */
public class GWDRqsel_BL_Selon_Import extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique() {
		return "qsel_BL_Selon_Import";
	}

	@Override
	public String getCodeSQLOriginal() {
		// The text sits on one line with no line breaks, and its single placeholder carries a #0
		// suffix that the tree leaves off.
		return " SELECT  TBL_BL.ID_BL AS ID_BL  FROM  TBL_BL  WHERE   TBL_BL.ID_IMPORT_BL = {npIdImportBL#0}";
	}

	/**
	 * Only index 0 resolves, to TBL_BL, and any other index gives null. getAliasFichier uses the
	 * same mapping because the file has no separate alias.
	 */
	@Override
	public String getNomFichier(int nIndex) {
		String nomFichier;
		switch (nIndex) {
			case 0:
				nomFichier = "TBL_BL";
				break;
			default:
				nomFichier = null;
		}
		return nomFichier;
	}

	@Override
	public String getAliasFichier(int nIndex) {
		String aliasFichier;
		switch (nIndex) {
			case 0:
				aliasFichier = "TBL_BL";
				break;
			default:
				aliasFichier = null;
		}
		return aliasFichier;
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		Select varSelect = new Select();
		varSelect.setType(1);
		Rubrique rub_ID_BL = new Rubrique();
		rub_ID_BL.setNom("ID_BL");
		rub_ID_BL.setAlias("ID_BL");
		rub_ID_BL.setNomFichier("TBL_BL");
		rub_ID_BL.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_ID_BL);
		// With no join, the lone Fichier is added straight to the From.
		From varFrom = new From();
		Fichier fic_TBL_BL = new Fichier();
		fic_TBL_BL.setNom("TBL_BL");
		fic_TBL_BL.setAlias("TBL_BL");
		varFrom.ajouterElement(fic_TBL_BL);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The condition is a single "=" node, column first and parameter second, placed directly
		// in the Where with no AND node around it.
		Expression expr__ = new Expression(9, "=",
				"TBL_BL.ID_IMPORT_BL = {npIdImportBL}");
		Rubrique rub_ID_IMPORT_BL = new Rubrique();
		rub_ID_IMPORT_BL.setNom("TBL_BL.ID_IMPORT_BL");
		rub_ID_IMPORT_BL.setAlias("ID_IMPORT_BL");
		rub_ID_IMPORT_BL.setNomFichier("TBL_BL");
		rub_ID_IMPORT_BL.setAliasFichier("TBL_BL");
		expr__.ajouterElement(rub_ID_IMPORT_BL);
		Parametre param_npIdImportBL = new Parametre();
		param_npIdImportBL.setNom("npIdImportBL");
		expr__.ajouterElement(param_npIdImportBL);
		Where varWhere = new Where();
		varWhere.ajouterElement(expr__);
		varReqSelect.ajouterClause(varWhere);
		Limit varLimit = new Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}
}
