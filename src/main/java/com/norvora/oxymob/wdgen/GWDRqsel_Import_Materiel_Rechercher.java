/*
 * Describes one parameterised SELECT query to the WDDescRequeteWDR base class in two parallel
 * forms: the raw SQL text, and a tree of clause, expression, column and parameter nodes built by
 * initArbre. The query joins four tables on their type ids and keeps only rows matching a serial
 * number, supplier id, supplier product code, O2 type id and client id. It returns each match's
 * material id and supplier product code. getNomFichier and getAliasFichier map a table position to
 * its name and alias, using the same order as the FROM list.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

@SuppressWarnings("all")
public class GWDRqsel_Import_Materiel_Rechercher extends WDDescRequeteWDR 
{

	/**
	 * Logical query name; it equals the class name without its leading "GWDR".
	 */
	public String getNomLogique() {
		return "qsel_Import_Materiel_Rechercher";
	}

	/**
	 * Placeholders take the form {name#n}, with n running from 0 to 4 in order of appearance; the
	 * expression texts in initArbre repeat the same fragments without the #n suffix. All five
	 * filters are equalities joined by AND, so a row must match every parameter value to be
	 * returned.
	 */
	public String getCodeSQLOriginal() {
		return "SELECT \r\n\tTBL_MATERIEL.ID_MATERIEL AS ID_MATERIEL,\t\r\n\tTBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR AS CODE_PRODUIT_FOURNISSEUR\r\nFROM \r\n\tTBL_MATERIEL,\t\r\n\tTBL_ZPARAM_TYPE_MATERIEL,\t\r\n\tTBL_TYPE_MATERIEL_FOURNISSEUR,\t\r\n\tTBL_ZPARAM_TYPE_CONTENEUR\r\nWHERE \r\n\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR\r\n\tAND\t\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL\r\n\tAND\t\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL\r\n\tAND\r\n\t(\r\n\t\tTBL_MATERIEL.NUM_SERIE = {psNumSerie#0}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur#1}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit#2}\r\n\t\tAND\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2 = {pnIdTypeO2#3}\r\n\t\tand TBL_MATERIEL.Id_Client = {pnIdClient#4}\r\n\t)";
	}

	public WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
	{
		// The two columns are added in the same order as in the SQL text, ID_MATERIEL then
		// CODE_PRODUIT_FOURNISSEUR. For these select columns the name is the bare column, while
		// the WHERE columns below use table-qualified names.
		WDDescRequeteWDR.Select select = new WDDescRequeteWDR.Select(); select.setType(1);
		WDDescRequeteWDR.Rubrique rub_ID_MATERIEL = new WDDescRequeteWDR.Rubrique();rub_ID_MATERIEL.setNom("ID_MATERIEL");rub_ID_MATERIEL.setAlias("ID_MATERIEL");rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");select.ajouterElement(rub_ID_MATERIEL);
		WDDescRequeteWDR.Rubrique rub_CODE_PRODUIT_FOURNISSEUR = new WDDescRequeteWDR.Rubrique();rub_CODE_PRODUIT_FOURNISSEUR.setNom("CODE_PRODUIT_FOURNISSEUR");rub_CODE_PRODUIT_FOURNISSEUR.setAlias("CODE_PRODUIT_FOURNISSEUR");rub_CODE_PRODUIT_FOURNISSEUR.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");rub_CODE_PRODUIT_FOURNISSEUR.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");select.ajouterElement(rub_CODE_PRODUIT_FOURNISSEUR);
		// The four tables are added in the order that getNomFichier and getAliasFichier use for
		// indices 0 to 3. Adding, removing or reordering a table here needs the same change in
		// both switch statements.
		WDDescRequeteWDR.From from = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fic_TBL_MATERIEL = new WDDescRequeteWDR.Fichier();fic_TBL_MATERIEL.setNom("TBL_MATERIEL");fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");from.ajouterElement(fic_TBL_MATERIEL);
		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_MATERIEL = new WDDescRequeteWDR.Fichier();fic_TBL_ZPARAM_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL");fic_TBL_ZPARAM_TYPE_MATERIEL.setAlias("TBL_ZPARAM_TYPE_MATERIEL");from.ajouterElement(fic_TBL_ZPARAM_TYPE_MATERIEL);
		WDDescRequeteWDR.Fichier fic_TBL_TYPE_MATERIEL_FOURNISSEUR = new WDDescRequeteWDR.Fichier();fic_TBL_TYPE_MATERIEL_FOURNISSEUR.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR");fic_TBL_TYPE_MATERIEL_FOURNISSEUR.setAlias("TBL_TYPE_MATERIEL_FOURNISSEUR");from.ajouterElement(fic_TBL_TYPE_MATERIEL_FOURNISSEUR);
		WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_CONTENEUR = new WDDescRequeteWDR.Fichier();fic_TBL_ZPARAM_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR");fic_TBL_ZPARAM_TYPE_CONTENEUR.setAlias("TBL_ZPARAM_TYPE_CONTENEUR");from.ajouterElement(fic_TBL_ZPARAM_TYPE_CONTENEUR);
		// Clauses are attached in the order select, from, where, limit; the WHERE clause is
		// attached only after its whole expression tree is built.
		WDDescRequeteWDR.Requete reqSelect = new WDDescRequeteWDR.Requete(1);
		reqSelect.ajouterClause(select);
		reqSelect.ajouterClause(from);
		// Every node in this file pairs code 24 with "AND" and code 9 with "=". Each node's text
		// is the exact SQL fragment it covers, so the root's text is the whole WHERE body,
		// parentheses included.
		WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR\r\n\tAND\t\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL\r\n\tAND\t\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL\r\n\tAND\r\n\t(\r\n\t\tTBL_MATERIEL.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit}\r\n\t\tAND\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2 = {pnIdTypeO2}\r\n\t\tand TBL_MATERIEL.Id_Client = {pnIdClient}\r\n\t)");
		// The three join equalities nest to the left: expr_AND_1 = (expr_AND_2 = (join 1 AND join
		// 2)) AND join 3. Each AND node is created before its children and is filled in later.
		WDDescRequeteWDR.Expression expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR\r\n\tAND\t\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL\r\n\tAND\t\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL");
		WDDescRequeteWDR.Expression expr_AND_2 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR\r\n\tAND\t\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL");
		// Each equality node receives two Rubrique children, left operand first and right operand
		// second, mirroring the order in its text.
		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
		// Here the name is table-qualified ("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR") while
		// the alias is only the column, and the file name and alias identify the owning table.
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_CONTENEUR = new WDDescRequeteWDR.Rubrique();rub_ID_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");rub_ID_TYPE_CONTENEUR.setAlias("ID_TYPE_CONTENEUR");rub_ID_TYPE_CONTENEUR.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");rub_ID_TYPE_CONTENEUR.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");expr__.ajouterElement(rub_ID_TYPE_CONTENEUR);
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_CONTENEUR_1 = new WDDescRequeteWDR.Rubrique();rub_ID_TYPE_CONTENEUR_1.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");rub_ID_TYPE_CONTENEUR_1.setAlias("ID_TYPE_CONTENEUR");rub_ID_TYPE_CONTENEUR_1.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");rub_ID_TYPE_CONTENEUR_1.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");expr__.ajouterElement(rub_ID_TYPE_CONTENEUR_1);
		// expr_AND_2 now holds its first operand; its second, expr___1, is attached before
		// expr_AND_2 itself is attached to expr_AND_1.
		expr_AND_2.ajouterElement(expr__);
		WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL");
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL = new WDDescRequeteWDR.Rubrique();rub_ID_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");expr___1.ajouterElement(rub_ID_TYPE_MATERIEL);
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL_1 = new WDDescRequeteWDR.Rubrique();rub_ID_TYPE_MATERIEL_1.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL_1.setAlias("ID_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL_1.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");rub_ID_TYPE_MATERIEL_1.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");expr___1.ajouterElement(rub_ID_TYPE_MATERIEL_1);
		expr_AND_2.ajouterElement(expr___1);
		expr_AND_1.ajouterElement(expr_AND_2);
		WDDescRequeteWDR.Expression expr___2 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL");
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL_2 = new WDDescRequeteWDR.Rubrique();rub_ID_TYPE_MATERIEL_2.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL_2.setAlias("ID_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL_2.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL_2.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");expr___2.ajouterElement(rub_ID_TYPE_MATERIEL_2);
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL_3 = new WDDescRequeteWDR.Rubrique();rub_ID_TYPE_MATERIEL_3.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL_3.setAlias("ID_TYPE_MATERIEL");rub_ID_TYPE_MATERIEL_3.setNomFichier("TBL_MATERIEL");rub_ID_TYPE_MATERIEL_3.setAliasFichier("TBL_MATERIEL");expr___2.ajouterElement(rub_ID_TYPE_MATERIEL_3);
		// The third join equality becomes the second operand of expr_AND_1, completing the
		// left-nested chain of three comparisons.
		expr_AND_1.ajouterElement(expr___2);
		// The join part becomes the root's first operand; the parenthesised filter group becomes
		// its second operand further down.
		expr_AND.ajouterElement(expr_AND_1);
		// The filter group nests the same way, from widest to narrowest: expr_AND_3 = (expr_AND_4
		// = (expr_AND_5 = (expr_AND_6 = (serial AND supplier) AND product code) AND O2 type) AND
		// client. The innermost node, expr_AND_6, is filled first.
		WDDescRequeteWDR.Expression expr_AND_3 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit}\r\n\t\tAND\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2 = {pnIdTypeO2}\r\n\t\tand TBL_MATERIEL.Id_Client = {pnIdClient}");
		WDDescRequeteWDR.Expression expr_AND_4 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit}\r\n\t\tAND\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2 = {pnIdTypeO2}");
		WDDescRequeteWDR.Expression expr_AND_5 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit}");
		WDDescRequeteWDR.Expression expr_AND_6 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur}");
		WDDescRequeteWDR.Expression expr___3 = new WDDescRequeteWDR.Expression(9, "=", "TBL_MATERIEL.NUM_SERIE = {psNumSerie}");
		WDDescRequeteWDR.Rubrique rub_NUM_SERIE = new WDDescRequeteWDR.Rubrique();rub_NUM_SERIE.setNom("TBL_MATERIEL.NUM_SERIE");rub_NUM_SERIE.setAlias("NUM_SERIE");rub_NUM_SERIE.setNomFichier("TBL_MATERIEL");rub_NUM_SERIE.setAliasFichier("TBL_MATERIEL");expr___3.ajouterElement(rub_NUM_SERIE);
		// A Parametre carries only a name, which must match a placeholder name in
		// getCodeSQLOriginal without its #n suffix. Renaming a parameter means changing both
		// places.
		WDDescRequeteWDR.Parametre param_psNumSerie = new WDDescRequeteWDR.Parametre();param_psNumSerie.setNom("psNumSerie");expr___3.ajouterElement(param_psNumSerie);
		expr_AND_6.ajouterElement(expr___3);
		WDDescRequeteWDR.Expression expr___4 = new WDDescRequeteWDR.Expression(9, "=", "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur}");
		WDDescRequeteWDR.Rubrique rub_ID_FOURNISSEUR = new WDDescRequeteWDR.Rubrique();rub_ID_FOURNISSEUR.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR");rub_ID_FOURNISSEUR.setAlias("ID_FOURNISSEUR");rub_ID_FOURNISSEUR.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");rub_ID_FOURNISSEUR.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");expr___4.ajouterElement(rub_ID_FOURNISSEUR);
		WDDescRequeteWDR.Parametre param_pnIdFournisseur = new WDDescRequeteWDR.Parametre();param_pnIdFournisseur.setNom("pnIdFournisseur");expr___4.ajouterElement(param_pnIdFournisseur);
		// expr_AND_6 now has both operands (serial number, then supplier id) and is attached as
		// the first operand of expr_AND_5.
		expr_AND_6.ajouterElement(expr___4);
		expr_AND_5.ajouterElement(expr_AND_6);
		WDDescRequeteWDR.Expression expr___5 = new WDDescRequeteWDR.Expression(9, "=", "TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit}");
		WDDescRequeteWDR.Rubrique rub_CODE_PRODUIT_FOURNISSEUR_1 = new WDDescRequeteWDR.Rubrique();rub_CODE_PRODUIT_FOURNISSEUR_1.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR");rub_CODE_PRODUIT_FOURNISSEUR_1.setAlias("CODE_PRODUIT_FOURNISSEUR");rub_CODE_PRODUIT_FOURNISSEUR_1.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");rub_CODE_PRODUIT_FOURNISSEUR_1.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");expr___5.ajouterElement(rub_CODE_PRODUIT_FOURNISSEUR_1);
		WDDescRequeteWDR.Parametre param_psCodeProduit = new WDDescRequeteWDR.Parametre();param_psCodeProduit.setNom("psCodeProduit");expr___5.ajouterElement(param_psCodeProduit);
		expr_AND_5.ajouterElement(expr___5);
		expr_AND_4.ajouterElement(expr_AND_5);
		// The O2 type filter compares a column of TBL_ZPARAM_TYPE_CONTENEUR, which reaches the
		// material rows only through the container-type and material-type join equalities above.
		WDDescRequeteWDR.Expression expr___6 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2 = {pnIdTypeO2}");
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_O2 = new WDDescRequeteWDR.Rubrique();rub_ID_TYPE_O2.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2");rub_ID_TYPE_O2.setAlias("ID_TYPE_O2");rub_ID_TYPE_O2.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");rub_ID_TYPE_O2.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");expr___6.ajouterElement(rub_ID_TYPE_O2);
		WDDescRequeteWDR.Parametre param_pnIdTypeO2 = new WDDescRequeteWDR.Parametre();param_pnIdTypeO2.setNom("pnIdTypeO2");expr___6.ajouterElement(param_pnIdTypeO2);
		expr_AND_4.ajouterElement(expr___6);
		expr_AND_3.ajouterElement(expr_AND_4);
		// The column keeps the mixed-case spelling Id_Client used in the SQL text, and the
		// lowercase "and" in that text joins it like the other ANDs.
		WDDescRequeteWDR.Expression expr___7 = new WDDescRequeteWDR.Expression(9, "=", "TBL_MATERIEL.Id_Client = {pnIdClient}");
		WDDescRequeteWDR.Rubrique rub_Id_Client = new WDDescRequeteWDR.Rubrique();rub_Id_Client.setNom("TBL_MATERIEL.Id_Client");rub_Id_Client.setAlias("Id_Client");rub_Id_Client.setNomFichier("TBL_MATERIEL");rub_Id_Client.setAliasFichier("TBL_MATERIEL");expr___7.ajouterElement(rub_Id_Client);
		WDDescRequeteWDR.Parametre param_pnIdClient = new WDDescRequeteWDR.Parametre();param_pnIdClient.setNom("pnIdClient");expr___7.ajouterElement(param_pnIdClient);
		// The client comparison is the second operand of expr_AND_3, the outermost filter node.
		expr_AND_3.ajouterElement(expr___7);
		expr_AND.ajouterElement(expr_AND_3);
		// WHERE wraps the single root node, so the join conditions and filters are combined in one
		// tree.
		WDDescRequeteWDR.Where where = new WDDescRequeteWDR.Where();where.ajouterElement(expr_AND);
		reqSelect.ajouterClause(where);
		// Limit is attached last, with its type, record count and offset each set to 0.
		WDDescRequeteWDR.Limit limit = new WDDescRequeteWDR.Limit();limit.setType(0); limit.setNbEnregs(0); limit.setOffset(0);
		reqSelect.ajouterClause(limit);
		return reqSelect;
	}


	/**
	 * Returns the table name at a FROM position. For example, 0 gives "TBL_MATERIEL", 3 gives
	 * "TBL_ZPARAM_TYPE_CONTENEUR", and 4 or any negative index gives null, so callers must expect
	 * null outside 0 to 3.
	 */
	public String getNomFichier(int nIndex) 
	{
		String nomFichier;
		switch(nIndex)
		{
			case 0 : { nomFichier = "TBL_MATERIEL"; break; }
			case 1 : { nomFichier = "TBL_ZPARAM_TYPE_MATERIEL"; break; }
			case 2 : { nomFichier = "TBL_TYPE_MATERIEL_FOURNISSEUR"; break; }
			case 3 : { nomFichier = "TBL_ZPARAM_TYPE_CONTENEUR"; break; }
			default :{ nomFichier = null; break; }
		}
		return nomFichier;
	}
	
	/**
	 * Uses the same indices as getNomFichier. Because every table's alias equals its name in
	 * initArbre, both methods return the same string for each index, such as 2 giving
	 * "TBL_TYPE_MATERIEL_FOURNISSEUR". An alias changed in initArbre must be changed here too.
	 */
	public String getAliasFichier(int nIndex) 
	{
		String aliasFichier;
		switch(nIndex)
		{
			case 0 : { aliasFichier = "TBL_MATERIEL"; break; }
			case 1 : { aliasFichier = "TBL_ZPARAM_TYPE_MATERIEL"; break; }
			case 2 : { aliasFichier = "TBL_TYPE_MATERIEL_FOURNISSEUR"; break; }
			case 3 : { aliasFichier = "TBL_ZPARAM_TYPE_CONTENEUR"; break; }
			default :{ aliasFichier = null; break; }
		}
		return aliasFichier;
	}
}
