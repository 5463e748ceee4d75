/*
 * Describes one parameterized SELECT in two parallel forms: the SQL text from getCodeSQLOriginal
 * and an equivalent clause tree built by initArbre for the WDDescRequeteWDR base. The query reads
 * nine TBL_BL columns joined to TBL_XPARAM_SITE_CLIENT on ID_SITE_CLIENT. It keeps rows matching
 * psNumBL, pnIdFournisseur and pnIdClient, and drops the row whose ID_BL equals pnIdBl. The text,
 * the index lookups and the tree name the same files, columns and parameters, so a change to one
 * must be mirrored in the others.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Description de la requête.
 */
public class GWDRqsel_BL_Fournisseur extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique() {
		return "qsel_BL_Fournisseur";
	}

	@Override
	public String getCodeSQLOriginal() {
		// Placeholders carry a #n suffix numbered 0 to 3 in order of appearance, which the tree in
		// initArbre leaves off. The CRLF line breaks and tabs reappear in the text of the WHERE
		// expression nodes.
		return "SELECT \r\n"
				+ "\tTBL_BL.ID_BL AS ID_BL,\t\r\n"
				+ "\tTBL_BL.ID_FOURNISSEUR AS ID_FOURNISSEUR,\t\r\n"
				+ "\tTBL_BL.ID_IMPORT_BL AS ID_IMPORT_BL,\t\r\n"
				+ "\tTBL_BL.ID_ORIGINE_CREATION AS ID_ORIGINE_CREATION,\t\r\n"
				+ "\tTBL_BL.ID_TYPE_O2 AS ID_TYPE_O2,\t\r\n"
				+ "\tTBL_BL.ID_SITE_CLIENT AS ID_SITE_CLIENT,\t\r\n"
				+ "\tTBL_BL.NUM_BL AS NUM_BL,\t\r\n"
				+ "\tTBL_BL.DATE_BLF AS DATE_BLF,\t\r\n"
				+ "\tTBL_BL.Description AS Description\r\n"
				+ "FROM \r\n"
				+ "\tTBL_BL\r\n"
				+ "\tINNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_BL.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT\r\n"
				+ "WHERE \r\n"
				+ "\tTBL_BL.NUM_BL = {psNumBL#0}\r\n"
				+ "\tAND\tTBL_BL.ID_FOURNISSEUR = {pnIdFournisseur#1}\r\n"
				+ "\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient#2}\r\n"
				+ "\tand tbl_bl.ID_BL <> {pnIdBl#3}";
	}

	/**
	 * Index 0 is TBL_BL and 1 is TBL_XPARAM_SITE_CLIENT, their order in the FROM clause; any other
	 * index, negative or 2 and above, yields null.
	 */
	@Override
	public String getNomFichier(int nIndex) {
		String nomFichier;
		switch (nIndex) {
			case 0:
				nomFichier = "TBL_BL";
				break;
			case 1:
				nomFichier = "TBL_XPARAM_SITE_CLIENT";
				break;
			default:
				nomFichier = null;
		}
		return nomFichier;
	}

	/**
	 * Aliases equal the file names because the SQL gives neither file an AS alias; indexes follow
	 * getNomFichier.
	 */
	@Override
	public String getAliasFichier(int nIndex) {
		String aliasFichier;
		switch (nIndex) {
			case 0:
				aliasFichier = "TBL_BL";
				break;
			case 1:
				aliasFichier = "TBL_XPARAM_SITE_CLIENT";
				break;
			default:
				aliasFichier = null;
		}
		return aliasFichier;
	}

	/**
	 * Attaches Select, From, Where and Limit to one Requete in that order. The nine selected
	 * Rubrique items follow the text's column order, each naming TBL_BL as file and file alias.
	 */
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
		Rubrique rub_ID_FOURNISSEUR = new Rubrique();
		rub_ID_FOURNISSEUR.setNom("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setAlias("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setNomFichier("TBL_BL");
		rub_ID_FOURNISSEUR.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_ID_FOURNISSEUR);
		Rubrique rub_ID_IMPORT_BL = new Rubrique();
		rub_ID_IMPORT_BL.setNom("ID_IMPORT_BL");
		rub_ID_IMPORT_BL.setAlias("ID_IMPORT_BL");
		rub_ID_IMPORT_BL.setNomFichier("TBL_BL");
		rub_ID_IMPORT_BL.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_ID_IMPORT_BL);
		Rubrique rub_ID_ORIGINE_CREATION = new Rubrique();
		rub_ID_ORIGINE_CREATION.setNom("ID_ORIGINE_CREATION");
		rub_ID_ORIGINE_CREATION.setAlias("ID_ORIGINE_CREATION");
		rub_ID_ORIGINE_CREATION.setNomFichier("TBL_BL");
		rub_ID_ORIGINE_CREATION.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_ID_ORIGINE_CREATION);
		Rubrique rub_ID_TYPE_O2 = new Rubrique();
		rub_ID_TYPE_O2.setNom("ID_TYPE_O2");
		rub_ID_TYPE_O2.setAlias("ID_TYPE_O2");
		rub_ID_TYPE_O2.setNomFichier("TBL_BL");
		rub_ID_TYPE_O2.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_ID_TYPE_O2);
		Rubrique rub_ID_SITE_CLIENT = new Rubrique();
		rub_ID_SITE_CLIENT.setNom("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setNomFichier("TBL_BL");
		rub_ID_SITE_CLIENT.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_ID_SITE_CLIENT);
		Rubrique rub_NUM_BL = new Rubrique();
		rub_NUM_BL.setNom("NUM_BL");
		rub_NUM_BL.setAlias("NUM_BL");
		rub_NUM_BL.setNomFichier("TBL_BL");
		rub_NUM_BL.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_NUM_BL);
		Rubrique rub_DATE_BLF = new Rubrique();
		rub_DATE_BLF.setNom("DATE_BLF");
		rub_DATE_BLF.setAlias("DATE_BLF");
		rub_DATE_BLF.setNomFichier("TBL_BL");
		rub_DATE_BLF.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_DATE_BLF);
		Rubrique rub_Description = new Rubrique();
		rub_Description.setNom("Description");
		rub_Description.setAlias("Description");
		rub_Description.setNomFichier("TBL_BL");
		rub_Description.setAliasFichier("TBL_BL");
		varSelect.ajouterElement(rub_Description);
		From varFrom = new From();
		// The From receives only this Jointure; both Fichier objects are attached to the Jointure
		// rather than to the From.
		Jointure varJointure = new Jointure();
		varJointure.setType(0);
		Fichier fic_TBL_BL = new Fichier();
		fic_TBL_BL.setNom("TBL_BL");
		fic_TBL_BL.setAlias("TBL_BL");
		Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
		fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
		fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
		// TBL_BL is the left side and TBL_XPARAM_SITE_CLIENT the right, matching their order
		// around INNER JOIN and their indexes in getNomFichier.
		varJointure.setPartieGauche(fic_TBL_BL, true);
		varJointure.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT, true);
		// The ON node gets TBL_BL's column first and the other file's column second. In condition
		// operands the Rubrique name is qualified as file.column while the alias stays bare,
		// unlike the SELECT items.
		Expression expr__ = new Expression(9, "=",
				"TBL_BL.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
		Rubrique rub_ID_SITE_CLIENT_1 = new Rubrique();
		rub_ID_SITE_CLIENT_1.setNom("TBL_BL.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_1.setNomFichier("TBL_BL");
		rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_BL");
		expr__.ajouterElement(rub_ID_SITE_CLIENT_1);
		Rubrique rub_ID_SITE_CLIENT_2 = new Rubrique();
		rub_ID_SITE_CLIENT_2.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_2.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT_2.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_ID_SITE_CLIENT_2.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr__.ajouterElement(rub_ID_SITE_CLIENT_2);
		varJointure.setConditionON(expr__);
		varFrom.ajouterElement(varJointure);
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The condition is left-nested, (((NUM_BL AND ID_FOURNISSEUR) AND ID_CLIENT) AND ID_BL),
		// as the text's AND chain associates. Each node holds the text it covers, so the three AND
		// nodes carry successively shorter prefixes of the full condition.
		Expression expr_AND = new Expression(24,
				"AND",
				"TBL_BL.NUM_BL = {psNumBL}\r\n\tAND\tTBL_BL.ID_FOURNISSEUR = {pnIdFournisseur}\r\n\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}\r\n\tand tbl_bl.ID_BL <> {pnIdBl}");
		Expression expr_AND_1 = new Expression(24, "AND",
				"TBL_BL.NUM_BL = {psNumBL}\r\n\tAND\tTBL_BL.ID_FOURNISSEUR = {pnIdFournisseur}\r\n\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
		Expression expr_AND_2 = new Expression(24, "AND",
				"TBL_BL.NUM_BL = {psNumBL}\r\n\tAND\tTBL_BL.ID_FOURNISSEUR = {pnIdFournisseur}");
		// Each comparison node receives its column first and its Parametre second, the "column =
		// {param}" order of the text.
		Expression expr___1 = new Expression(9, "=",
				"TBL_BL.NUM_BL = {psNumBL}");
		Rubrique rub_NUM_BL_1 = new Rubrique();
		rub_NUM_BL_1.setNom("TBL_BL.NUM_BL");
		rub_NUM_BL_1.setAlias("NUM_BL");
		rub_NUM_BL_1.setNomFichier("TBL_BL");
		rub_NUM_BL_1.setAliasFichier("TBL_BL");
		expr___1.ajouterElement(rub_NUM_BL_1);
		Parametre param_psNumBL = new Parametre();
		param_psNumBL.setNom("psNumBL");
		expr___1.ajouterElement(param_psNumBL);
		expr_AND_2.ajouterElement(expr___1);
		Expression expr___2 = new Expression(9, "=",
				"TBL_BL.ID_FOURNISSEUR = {pnIdFournisseur}");
		Rubrique rub_ID_FOURNISSEUR_1 = new Rubrique();
		rub_ID_FOURNISSEUR_1.setNom("TBL_BL.ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR_1.setAlias("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR_1.setNomFichier("TBL_BL");
		rub_ID_FOURNISSEUR_1.setAliasFichier("TBL_BL");
		expr___2.ajouterElement(rub_ID_FOURNISSEUR_1);
		Parametre param_pnIdFournisseur = new Parametre();
		param_pnIdFournisseur.setNom("pnIdFournisseur");
		expr___2.ajouterElement(param_pnIdFournisseur);
		expr_AND_2.ajouterElement(expr___2);
		// Adding expr_AND_2 before the ID_CLIENT test makes it the left operand; every AND node
		// here gets its left operand first.
		expr_AND_1.ajouterElement(expr_AND_2);
		Expression expr___3 = new Expression(9, "=",
				"TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
		Rubrique rub_ID_CLIENT = new Rubrique();
		rub_ID_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
		rub_ID_CLIENT.setAlias("ID_CLIENT");
		rub_ID_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
		rub_ID_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
		expr___3.ajouterElement(rub_ID_CLIENT);
		Parametre param_pnIdClient = new Parametre();
		param_pnIdClient.setNom("pnIdClient");
		expr___3.ajouterElement(param_pnIdClient);
		expr_AND_1.ajouterElement(expr___3);
		expr_AND.ajouterElement(expr_AND_1);
		// This test's text and file alias keep the lowercase tbl_bl spelling of the SQL, while the
		// column name stays TBL_BL.ID_BL. With psNumBL "A12", pnIdFournisseur 5, pnIdClient 3 and
		// pnIdBl 40, the query returns TBL_BL rows numbered A12 for supplier 5 at sites of client
		// 3, except row 40.
		Expression expr___4 = new Expression(10, "<>",
				"tbl_bl.ID_BL <> {pnIdBl}");
		Rubrique rub_ID_BL_1 = new Rubrique();
		rub_ID_BL_1.setNom("TBL_BL.ID_BL");
		rub_ID_BL_1.setAlias("ID_BL");
		rub_ID_BL_1.setNomFichier("TBL_BL");
		rub_ID_BL_1.setAliasFichier("tbl_bl");
		expr___4.ajouterElement(rub_ID_BL_1);
		Parametre param_pnIdBl = new Parametre();
		param_pnIdBl.setNom("pnIdBl");
		expr___4.ajouterElement(param_pnIdBl);
		expr_AND.ajouterElement(expr___4);
		Where varWhere = new Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		// Type, record count and offset are all set to 0 here; the SQL text itself has no LIMIT
		// part.
		Limit varLimit = new Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}
}
