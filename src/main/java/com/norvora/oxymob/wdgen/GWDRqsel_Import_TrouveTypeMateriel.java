/*
 * Describes one parameterised SELECT that looks up a material type, its supplier link and its O2
 * type from a supplier id, a supplier product code and an O2 type id. The same query is given
 * twice: as SQL text with numbered placeholders, and as a tree of clause objects built in
 * initArbre (SELECT, FROM, WHERE, LIMIT). The four tables are joined only by WHERE equalities
 * forming a chain: material type to supplier link, container type to material type, O2 type to
 * container type. The two index lookups at the end return the FROM tables by position, so their
 * order must match the order in which initArbre adds the tables.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Each override returns fixed data, so an instance holds no state and repeated calls give the same
 * results.
 */
public class GWDRqsel_Import_TrouveTypeMateriel extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		// The logical name is the class name without its leading prefix, and it is the only name
		// the query reports for itself.
		return "qsel_Import_TrouveTypeMateriel";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// The comma-separated FROM gives an inner join, so a row comes back only when all three
		// join equalities and all three parameter tests hold; with no match the result is empty.
		// Placeholders carry a name and a #index (0, 1, 2) in the order they appear, while the
		// expression texts in initArbre use the same names without the index.
		return " SELECT  " +
				"TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL AS ID_TYPE_MATERIEL,\t" +
				" TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR AS ID_FOURNISSEUR,\t" +
				" TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR AS CODE_PRODUIT_FOURNISSEUR,\t" +
				" TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 AS ID_TYPE_O2  " +
				"FROM  " +
				"TBL_ZPARAM_TYPE_MATERIEL,\t" +
				" TBL_TYPE_MATERIEL_FOURNISSEUR,\t" +
				" TBL_ZPARAM_TYPE_CONTENEUR,\t" +
				" TBL_ZPARAM_TYPE_O2  " +
				"WHERE  " +
				" TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL AND  " +
				"TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR AND  " +
				"TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2  AND  " +
				"( TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnidFournisseur#0} AND\t" +
				"TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit#1} AND\t" +
				"TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = {pnidTypeO2#2} )";
		}

	/**
	 * Builds a new tree on each call from local objects only, so changing the query means editing
	 * this tree and the SQL text above together.
	 */
	@Override
	public Requete initArbre()
		throws WDInvalidSQLException
	{
		// -------------------------------------------------------------------------
		//   Clause SELECT
		// -------------------------------------------------------------------------
		Select varSelect = new Select();
		varSelect.setType(1);
		// Each selected column is described by its bare name, an alias equal to that name, and its
		// table name and alias; the four are added in the same order as the SQL SELECT list, which
		// fixes the result column order.
		Rubrique rub_ID_TYPE_MATERIEL = new Rubrique();
		rub_ID_TYPE_MATERIEL.setNom("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		varSelect.ajouterElement(rub_ID_TYPE_MATERIEL);
		Rubrique rub_ID_FOURNISSEUR = new Rubrique();
		rub_ID_FOURNISSEUR.setNom("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setAlias("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		varSelect.ajouterElement(rub_ID_FOURNISSEUR);
		Rubrique rub_CODE_PRODUIT_FOURNISSEUR = new Rubrique();
		rub_CODE_PRODUIT_FOURNISSEUR.setNom("CODE_PRODUIT_FOURNISSEUR");
		rub_CODE_PRODUIT_FOURNISSEUR.setAlias("CODE_PRODUIT_FOURNISSEUR");
		rub_CODE_PRODUIT_FOURNISSEUR.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_CODE_PRODUIT_FOURNISSEUR.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		varSelect.ajouterElement(rub_CODE_PRODUIT_FOURNISSEUR);
		Rubrique rub_ID_TYPE_O2 = new Rubrique();
		rub_ID_TYPE_O2.setNom("ID_TYPE_O2");
		rub_ID_TYPE_O2.setAlias("ID_TYPE_O2");
		rub_ID_TYPE_O2.setNomFichier("TBL_ZPARAM_TYPE_O2");
		rub_ID_TYPE_O2.setAliasFichier("TBL_ZPARAM_TYPE_O2");
		varSelect.ajouterElement(rub_ID_TYPE_O2);
		// -------------------------------------------------------------------------
		//   Clause FROM
		// -------------------------------------------------------------------------
		From varFrom = new From();
		// Tables are added in the order TYPE_MATERIEL, TYPE_MATERIEL_FOURNISSEUR, TYPE_CONTENEUR,
		// TYPE_O2, which is also the index order 0 to 3 used by getNomFichier and getAliasFichier;
		// reordering here means reordering both switches.
		Fichier fic_TBL_ZPARAM_TYPE_MATERIEL = new Fichier();
		fic_TBL_ZPARAM_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL");
		fic_TBL_ZPARAM_TYPE_MATERIEL.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_MATERIEL);
		Fichier fic_TBL_TYPE_MATERIEL_FOURNISSEUR = new Fichier();
		fic_TBL_TYPE_MATERIEL_FOURNISSEUR.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR");
		fic_TBL_TYPE_MATERIEL_FOURNISSEUR.setAlias("TBL_TYPE_MATERIEL_FOURNISSEUR");
		varFrom.ajouterElement(fic_TBL_TYPE_MATERIEL_FOURNISSEUR);
		Fichier fic_TBL_ZPARAM_TYPE_CONTENEUR = new Fichier();
		fic_TBL_ZPARAM_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR");
		fic_TBL_ZPARAM_TYPE_CONTENEUR.setAlias("TBL_ZPARAM_TYPE_CONTENEUR");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_CONTENEUR);
		Fichier fic_TBL_ZPARAM_TYPE_O2 = new Fichier();
		fic_TBL_ZPARAM_TYPE_O2.setNom("TBL_ZPARAM_TYPE_O2");
		fic_TBL_ZPARAM_TYPE_O2.setAlias("TBL_ZPARAM_TYPE_O2");
		varFrom.ajouterElement(fic_TBL_ZPARAM_TYPE_O2);
		// -------------------------------------------------------------------------
		//   Requete
		// -------------------------------------------------------------------------
		Requete varReqSelect = new Requete(1);
		// Clauses are attached in SQL order, SELECT then FROM, with WHERE and LIMIT appended later
		// once their subtrees are complete.
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The WHERE condition is stored as nested two-operand ANDs: expr_AND joins expr_AND_1 (the
		// three join equalities) with expr_AND_3 (the parenthesised parameter group), and
		// expr_AND_1 itself joins expr_AND_2 (first two equalities) with the O2 join. Each node
		// keeps the source text of the part it covers.
		Expression expr_AND = new Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL\r\n\tAND\t\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR\r\n\tAND\t\tTBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2\r\n\tAND\r\n\t(\r\n\t\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnidFournisseur}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit}\r\n\t\tAND\tTBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = {pnidTypeO2}\r\n\t)");
		Expression expr_AND_1 = new Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL\r\n\tAND\t\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR\r\n\tAND\t\tTBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2");
		Expression expr_AND_2 = new Expression(24, "AND", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL\r\n\tAND\t\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
		// Inside comparisons the columns use table-qualified names such as
		// TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL, unlike the bare names in the SELECT list,
		// with the bare name kept as the alias.
		Expression expr__ = new Expression(9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL");
		Rubrique rub_ID_TYPE_MATERIEL_1 = new Rubrique();
		rub_ID_TYPE_MATERIEL_1.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr__.ajouterElement(rub_ID_TYPE_MATERIEL_1);
		Rubrique rub_ID_TYPE_MATERIEL_2 = new Rubrique();
		rub_ID_TYPE_MATERIEL_2.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_2.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_2.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_ID_TYPE_MATERIEL_2.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		expr__.ajouterElement(rub_ID_TYPE_MATERIEL_2);
		// Children are appended left operand first, so in each node the first element is the left
		// side of the original text.
		expr_AND_2.ajouterElement(expr__);
		Expression expr___1 = new Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
		Rubrique rub_ID_TYPE_CONTENEUR = new Rubrique();
		rub_ID_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setAlias("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		expr___1.ajouterElement(rub_ID_TYPE_CONTENEUR);
		Rubrique rub_ID_TYPE_CONTENEUR_1 = new Rubrique();
		rub_ID_TYPE_CONTENEUR_1.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_1.setAlias("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_CONTENEUR_1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr___1.ajouterElement(rub_ID_TYPE_CONTENEUR_1);
		expr_AND_2.ajouterElement(expr___1);
		// expr_AND_2 is attached to expr_AND_1 only after both of its comparisons are complete,
		// and the third join equality follows as the right operand.
		expr_AND_1.ajouterElement(expr_AND_2);
		Expression expr___2 = new Expression(9, "=", "TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2");
		Rubrique rub_ID_TYPE_O2_1 = new Rubrique();
		rub_ID_TYPE_O2_1.setNom("TBL_ZPARAM_TYPE_O2.ID_TYPE_O2");
		rub_ID_TYPE_O2_1.setAlias("ID_TYPE_O2");
		rub_ID_TYPE_O2_1.setNomFichier("TBL_ZPARAM_TYPE_O2");
		rub_ID_TYPE_O2_1.setAliasFichier("TBL_ZPARAM_TYPE_O2");
		expr___2.ajouterElement(rub_ID_TYPE_O2_1);
		Rubrique rub_ID_TYPE_O2_2 = new Rubrique();
		rub_ID_TYPE_O2_2.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2");
		rub_ID_TYPE_O2_2.setAlias("ID_TYPE_O2");
		rub_ID_TYPE_O2_2.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		rub_ID_TYPE_O2_2.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		expr___2.ajouterElement(rub_ID_TYPE_O2_2);
		expr_AND_1.ajouterElement(expr___2);
		expr_AND.ajouterElement(expr_AND_1);
		// The parenthesised parameter group becomes its own subtree: expr_AND_3 = (expr_AND_4 AND
		// O2 test), with expr_AND_4 = (supplier test AND product code test), matching the
		// left-to-right grouping used for the joins.
		Expression expr_AND_3 = new Expression(24, "AND", "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnidFournisseur}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit}\r\n\t\tAND\tTBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = {pnidTypeO2}");
		Expression expr_AND_4 = new Expression(24, "AND", "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnidFournisseur}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit}");
		Expression expr___3 = new Expression(9, "=", "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {pnidFournisseur}");
		Rubrique rub_ID_FOURNISSEUR_1 = new Rubrique();
		rub_ID_FOURNISSEUR_1.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR_1.setAlias("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR_1.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_ID_FOURNISSEUR_1.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		expr___3.ajouterElement(rub_ID_FOURNISSEUR_1);
		// A Parametre holds only the placeholder name, without the #index suffix of the SQL text;
		// the name must match the braces text exactly, here pnidFournisseur.
		Parametre param_pnidFournisseur = new Parametre();
		param_pnidFournisseur.setNom("pnidFournisseur");
		expr___3.ajouterElement(param_pnidFournisseur);
		expr_AND_4.ajouterElement(expr___3);
		Expression expr___4 = new Expression(9, "=", "TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR = {psCodeProduit}");
		Rubrique rub_CODE_PRODUIT_FOURNISSEUR_1 = new Rubrique();
		rub_CODE_PRODUIT_FOURNISSEUR_1.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR");
		rub_CODE_PRODUIT_FOURNISSEUR_1.setAlias("CODE_PRODUIT_FOURNISSEUR");
		rub_CODE_PRODUIT_FOURNISSEUR_1.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_CODE_PRODUIT_FOURNISSEUR_1.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		expr___4.ajouterElement(rub_CODE_PRODUIT_FOURNISSEUR_1);
		// Same pattern for the product code: the column operand comes first and the psCodeProduit
		// parameter second, in the order of the text.
		Parametre param_psCodeProduit = new Parametre();
		param_psCodeProduit.setNom("psCodeProduit");
		expr___4.ajouterElement(param_psCodeProduit);
		expr_AND_4.ajouterElement(expr___4);
		expr_AND_3.ajouterElement(expr_AND_4);
		Expression expr___5 = new Expression(9, "=", "TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = {pnidTypeO2}");
		Rubrique rub_ID_TYPE_O2_3 = new Rubrique();
		rub_ID_TYPE_O2_3.setNom("TBL_ZPARAM_TYPE_O2.ID_TYPE_O2");
		rub_ID_TYPE_O2_3.setAlias("ID_TYPE_O2");
		rub_ID_TYPE_O2_3.setNomFichier("TBL_ZPARAM_TYPE_O2");
		rub_ID_TYPE_O2_3.setAliasFichier("TBL_ZPARAM_TYPE_O2");
		expr___5.ajouterElement(rub_ID_TYPE_O2_3);
		// Third parameter test; its column is TYPE_O2.ID_TYPE_O2, the same column the O2 join
		// compares against the container, so the parameter effectively also fixes the container's
		// O2 type.
		Parametre param_pnidTypeO2 = new Parametre();
		param_pnidTypeO2.setNom("pnidTypeO2");
		expr___5.ajouterElement(param_pnidTypeO2);
		expr_AND_3.ajouterElement(expr___5);
		expr_AND.ajouterElement(expr_AND_3);
		// -------------------------------------------------------------------------
		//   Clause WHERE
		// -------------------------------------------------------------------------
		Where varWhere = new Where();
		// The whole condition goes in as a single root element, so the WHERE clause holds one
		// expression and not six separate tests.
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		// -------------------------------------------------------------------------
		//   Clause LIMIT
		// -------------------------------------------------------------------------
		Limit varLimit = new Limit();
		// The LIMIT clause is added last, with its type, record count and offset all passed as 0.
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		// -------------------------------------------------------------------------
		//   Retour final de la requête
		// -------------------------------------------------------------------------
		return varReqSelect;
	}

	@Override
	public String getNomFichier(int nIndex)
	{
		// Maps a position in the FROM list to its table name. For example 2 gives
		// TBL_ZPARAM_TYPE_CONTENEUR, while any index outside 0 to 3, negative ones included, gives
		// null.
		String nomFichier;
		switch (nIndex)
			{
			case 0:
				nomFichier = "TBL_ZPARAM_TYPE_MATERIEL";
				break;
			case 1:
				nomFichier = "TBL_TYPE_MATERIEL_FOURNISSEUR";
				break;
			case 2:
				nomFichier = "TBL_ZPARAM_TYPE_CONTENEUR";
				break;
			case 3:
				nomFichier = "TBL_ZPARAM_TYPE_O2";
				break;
			default:
				nomFichier = null;
			}
		return nomFichier;
	}

	@Override
	public String getAliasFichier(int nIndex)
	{
		// The aliases equal the table names because the SQL declares no table aliases; this switch
		// must stay in step with getNomFichier and with the FROM order in initArbre.
		String aliasFichier;
		switch (nIndex)
			{
			case 0:
				aliasFichier = "TBL_ZPARAM_TYPE_MATERIEL";
				break;
			case 1:
				aliasFichier = "TBL_TYPE_MATERIEL_FOURNISSEUR";
				break;
			case 2:
				aliasFichier = "TBL_ZPARAM_TYPE_CONTENEUR";
				break;
			case 3:
				aliasFichier = "TBL_ZPARAM_TYPE_O2";
				break;
			default:
				aliasFichier = null;
			}
		return aliasFichier;
	}
}
