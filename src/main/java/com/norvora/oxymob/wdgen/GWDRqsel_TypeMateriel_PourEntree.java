/*
 * Describes one parameterised SELECT query in two matching forms: the SQL source text, and an
 * equivalent node tree that initArbre builds from Select, From, Where, GroupBy and Limit clauses.
 * It also supplies the query's logical name and an index-to-table lookup. The query lists material
 * types that belong to a given container type and a given supplier. It keeps only suppliers linked
 * to a given client site, and adds a display label built from the type name and the supplier
 * product code. The three parameters appear as placeholders in the text and as Parametre nodes in
 * the tree, so a change to one form must be repeated in the other.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Declares no fields, and each method returns a constant or a freshly built value, so instances
 * keep no state between calls.
 */
public class GWDRqsel_TypeMateriel_PourEntree extends WDDescRequeteWDR {
	
	@Override
	public String getNomLogique() {
		// The logical name is the class name without its GWDR prefix.
		return "qsel_TypeMateriel_PourEntree"; 
	}
	
	@Override
	public String getCodeSQLOriginal() {
		// Lines are joined with CRLF, and each placeholder carries a #n suffix numbered 0 to 2 in
		// order of appearance. The conditions rebuilt in initArbre keep the same placeholder names
		// but drop these suffixes.
		return 
		"SELECT " +"\r\n"+ 
		"	TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL AS ID_TYPE_MATERIEL,	" +"\r\n"+ 
		"	TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE AS NOM_TYPE," +"\r\n"+ 
		"	TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR AS CODE_PRODUIT," +"\r\n"+ 
		"	CONCAT(TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE, CONCAT(' - ', TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR)) AS LIBELLE" +"\r\n"+ 
		"FROM " +"\r\n"+ 
		"	TBL_ZPARAM_TYPE_CONTENEUR" +"\r\n"+ 
		"	INNER JOIN TBL_ZPARAM_TYPE_MATERIEL ON TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR" +"\r\n"+ 
		"	INNER JOIN TBL_TYPE_MATERIEL_FOURNISSEUR ON TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL" +"\r\n"+ 
		"	INNER JOIN TBL_SITE_CLIENT_TBL_FOURNISSEUR ON TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_FOURNISSEUR" +"\r\n"+ 
		"WHERE " +"\r\n"+ 
		"	TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT= {npIdSiteClientEnCours#0}" +"\r\n"+ 
		"	AND TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille#1}" +"\r\n"+ 
		"	AND TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {npIdFournisseur#2}" +"\r\n"+ 
		"GROUP BY" +"\r\n"+ 
		"	TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL," +"\r\n"+ 
		"	TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE," +"\r\n"+ 
		"	TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR," +"\r\n"+ 
		"	CONCAT(TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE, CONCAT(' - ', TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR))" +"\r\n"+ 
		"" +"\r\n";
	}
	
	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		// SELECT
		Select varSelect = new Select();
		// Select elements are added in the same order as the columns in the SQL text, 0 to 3, and
		// the fourth is a computed expression rather than a table column.
		varSelect.setType(1);
		// Element 0
		Rubrique rub_ID_TYPE_MATERIEL = new Rubrique();
		// In top-level select elements the name is the bare column, the file fields give its
		// table, and the alias is the name of the result column.
		rub_ID_TYPE_MATERIEL.setNom("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		varSelect.ajouterElement(rub_ID_TYPE_MATERIEL);
		// Element 1
		Rubrique rub_NOM_TYPE = new Rubrique();
		rub_NOM_TYPE.setNom("NOM_TYPE");
		rub_NOM_TYPE.setAlias("NOM_TYPE");
		rub_NOM_TYPE.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_NOM_TYPE.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		varSelect.ajouterElement(rub_NOM_TYPE);
		// Element 2
		Rubrique rub_CODE_PRODUIT = new Rubrique();
		rub_CODE_PRODUIT.setNom("CODE_PRODUIT_FOURNISSEUR");
		// The alias differs from the column name, so the result column is called CODE_PRODUIT
		// rather than CODE_PRODUIT_FOURNISSEUR.
		rub_CODE_PRODUIT.setAlias("CODE_PRODUIT");
		rub_CODE_PRODUIT.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_CODE_PRODUIT.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		varSelect.ajouterElement(rub_CODE_PRODUIT);
		// Element 3
		Expression expr_CONCAT = new Expression(88, "CONCAT", "CONCAT(TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE, CONCAT(' - ', TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR))");
		//   composants
		Rubrique rub_NOM_TYPE_1 = new Rubrique();
		// Inside expressions each column is named in qualified TABLE.COLUMN form, unlike the bare
		// names used for the top-level select elements.
		rub_NOM_TYPE_1.setNom("TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE");
		rub_NOM_TYPE_1.setAlias("NOM_TYPE");
		rub_NOM_TYPE_1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_NOM_TYPE_1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr_CONCAT.ajouterElement(rub_NOM_TYPE_1);
		// The inner CONCAT is built as its own node and becomes the outer CONCAT's second child,
		// after NOM_TYPE. The label is therefore NOM_TYPE followed by the inner result; for
		// example, type Bottle with product code B12 gives "Bottle - B12".
		Expression expr_CONCAT_1 = new Expression(88, "CONCAT", "CONCAT(' - ', TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR)");
		//   composants
		Literal varLiteral = new Literal();
		// The separator keeps one space on each side of the dash, exactly as written in the SQL
		// text.
		varLiteral.setValeur(" - ");
		varLiteral.setTypeWL(16);
		expr_CONCAT_1.ajouterElement(varLiteral);
		Rubrique rub_CODE_PRODUIT_FOURNISSEUR = new Rubrique();
		rub_CODE_PRODUIT_FOURNISSEUR.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.CODE_PRODUIT_FOURNISSEUR");
		rub_CODE_PRODUIT_FOURNISSEUR.setAlias("CODE_PRODUIT_FOURNISSEUR");
		rub_CODE_PRODUIT_FOURNISSEUR.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_CODE_PRODUIT_FOURNISSEUR.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		expr_CONCAT_1.ajouterElement(rub_CODE_PRODUIT_FOURNISSEUR);
		expr_CONCAT.ajouterElement(expr_CONCAT_1);
		// The alias is set once both children are attached; LIBELLE is also the name the GROUP BY
		// clause uses for this expression.
		expr_CONCAT.setAlias("LIBELLE");
		varSelect.ajouterElement(expr_CONCAT);
		// FROM
		From varFrom = new From();
		// Element 0 : INNER JOIN
		Jointure varJointure = new Jointure();
		// FROM holds a single left-deep chain of three inner joins. varJointure is the outermost
		// join; its left part is varJointure_1, whose left part is varJointure_2, which joins the
		// two tables named first in the SQL text.
		varJointure.setType(0);
		// Partie gauche
		Jointure varJointure_1 = new Jointure();
		varJointure_1.setType(0);
		// Partie gauche
		Jointure varJointure_2 = new Jointure();
		varJointure_2.setType(0);
		// Partie gauche
		Fichier fic_TBL_ZPARAM_TYPE_CONTENEUR = new Fichier();
		fic_TBL_ZPARAM_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR");
		fic_TBL_ZPARAM_TYPE_CONTENEUR.setAlias("TBL_ZPARAM_TYPE_CONTENEUR");
		// Partie droite
		Fichier fic_TBL_ZPARAM_TYPE_MATERIEL = new Fichier();
		fic_TBL_ZPARAM_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL");
		fic_TBL_ZPARAM_TYPE_MATERIEL.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
		// The second argument is true when the part is a Fichier and false when it is a nested
		// Jointure, which is the pattern followed by every join in this method.
		varJointure_2.setPartieGauche(fic_TBL_ZPARAM_TYPE_CONTENEUR, true);
		varJointure_2.setPartieDroite(fic_TBL_ZPARAM_TYPE_MATERIEL, true);
		// Each ON condition is an "=" node built with code 9, and its two columns are added in the
		// order they appear in the SQL text.
		Expression expr__ = new Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
		//   composants
		Rubrique rub_ID_TYPE_CONTENEUR = new Rubrique();
		rub_ID_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setAlias("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		expr__.ajouterElement(rub_ID_TYPE_CONTENEUR);
		Rubrique rub_ID_TYPE_CONTENEUR_1 = new Rubrique();
		rub_ID_TYPE_CONTENEUR_1.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_1.setAlias("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_CONTENEUR_1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr__.ajouterElement(rub_ID_TYPE_CONTENEUR_1);
		varJointure_2.setConditionON(expr__);
		// Partie droite
		Fichier fic_TBL_TYPE_MATERIEL_FOURNISSEUR = new Fichier();
		fic_TBL_TYPE_MATERIEL_FOURNISSEUR.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR");
		fic_TBL_TYPE_MATERIEL_FOURNISSEUR.setAlias("TBL_TYPE_MATERIEL_FOURNISSEUR");
		// The finished inner join becomes the left part here, so this node joins the container and
		// material result to TBL_TYPE_MATERIEL_FOURNISSEUR.
		varJointure_1.setPartieGauche(varJointure_2, false);
		varJointure_1.setPartieDroite(fic_TBL_TYPE_MATERIEL_FOURNISSEUR, true);
		// The operands follow the SQL text with the supplier table first, even though that table
		// is this join's right part.
		Expression expr___1 = new Expression(9, "=", "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
		//   composants
		Rubrique rub_ID_TYPE_MATERIEL_1 = new Rubrique();
		rub_ID_TYPE_MATERIEL_1.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_ID_TYPE_MATERIEL_1.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		expr___1.ajouterElement(rub_ID_TYPE_MATERIEL_1);
		Rubrique rub_ID_TYPE_MATERIEL_2 = new Rubrique();
		rub_ID_TYPE_MATERIEL_2.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_2.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_2.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_2.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		expr___1.ajouterElement(rub_ID_TYPE_MATERIEL_2);
		varJointure_1.setConditionON(expr___1);
		// Partie droite
		Fichier fic_TBL_SITE_CLIENT_TBL_FOURNISSEUR = new Fichier();
		fic_TBL_SITE_CLIENT_TBL_FOURNISSEUR.setNom("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
		fic_TBL_SITE_CLIENT_TBL_FOURNISSEUR.setAlias("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
		// The outermost join brings in TBL_SITE_CLIENT_TBL_FOURNISSEUR, whose ID_SITE_CLIENT
		// column is filtered in the WHERE clause.
		varJointure.setPartieGauche(varJointure_1, false);
		varJointure.setPartieDroite(fic_TBL_SITE_CLIENT_TBL_FOURNISSEUR, true);
		Expression expr___2 = new Expression(9, "=", "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_FOURNISSEUR");
		//   composants
		Rubrique rub_ID_FOURNISSEUR = new Rubrique();
		rub_ID_FOURNISSEUR.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setAlias("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_ID_FOURNISSEUR.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		expr___2.ajouterElement(rub_ID_FOURNISSEUR);
		Rubrique rub_ID_FOURNISSEUR_1 = new Rubrique();
		rub_ID_FOURNISSEUR_1.setNom("TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR_1.setAlias("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR_1.setNomFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
		rub_ID_FOURNISSEUR_1.setAliasFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
		expr___2.ajouterElement(rub_ID_FOURNISSEUR_1);
		varJointure.setConditionON(expr___2);
		// Only the outermost join goes into FROM; the inner joins are reached through its left
		// parts.
		varFrom.ajouterElement(varJointure);
		// REQUETE
		Requete varReqSelect = new Requete(1);
		// Clauses are appended in SQL order: SELECT, FROM, then WHERE, GROUP BY and LIMIT further
		// down.
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// WHERE
		Where varWhere = new Where();
		// The three conditions nest as (a AND b) AND c. This node's first child is expr_AND_1,
		// which holds the site and container tests, and its second child is the supplier test.
		// Each AND node is built with code 24, and its text repeats the conditions it covers
		// without the #n suffixes.
		Expression expr_AND = new Expression(24, "AND", "TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT= {npIdSiteClientEnCours}\r\n\tAND TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille}\r\n\tAND TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {npIdFournisseur}");
		//   composants
		Expression expr_AND_1 = new Expression(24, "AND", "TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT= {npIdSiteClientEnCours}\r\n\tAND TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille}");
		//   composants
		Expression expr___3 = new Expression(9, "=", "TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT= {npIdSiteClientEnCours}");
		//   composants
		Rubrique rub_ID_SITE_CLIENT = new Rubrique();
		rub_ID_SITE_CLIENT.setNom("TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
		rub_ID_SITE_CLIENT.setNomFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
		rub_ID_SITE_CLIENT.setAliasFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
		expr___3.ajouterElement(rub_ID_SITE_CLIENT);
		// A Parametre node carries only a name, which matches the placeholder in the SQL text
		// without its #0 suffix.
		Parametre param_npIdSiteClientEnCours = new Parametre();
		param_npIdSiteClientEnCours.setNom("npIdSiteClientEnCours");
		expr___3.ajouterElement(param_npIdSiteClientEnCours);
		expr_AND_1.ajouterElement(expr___3);
		Expression expr___4 = new Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille}");
		//   composants
		Rubrique rub_ID_TYPE_CONTENEUR_2 = new Rubrique();
		rub_ID_TYPE_CONTENEUR_2.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_2.setAlias("ID_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_2.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		rub_ID_TYPE_CONTENEUR_2.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
		expr___4.ajouterElement(rub_ID_TYPE_CONTENEUR_2);
		Parametre param_npIdTypeConteneurBouteille = new Parametre();
		param_npIdTypeConteneurBouteille.setNom("npIdTypeConteneurBouteille");
		expr___4.ajouterElement(param_npIdTypeConteneurBouteille);
		expr_AND_1.ajouterElement(expr___4);
		// expr_AND_1 is attached before expr___5, so it is the left operand of the outer AND.
		expr_AND.ajouterElement(expr_AND_1);
		Expression expr___5 = new Expression(9, "=", "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {npIdFournisseur}");
		//   composants
		Rubrique rub_ID_FOURNISSEUR_2 = new Rubrique();
		rub_ID_FOURNISSEUR_2.setNom("TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR_2.setAlias("ID_FOURNISSEUR");
		rub_ID_FOURNISSEUR_2.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_ID_FOURNISSEUR_2.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		expr___5.ajouterElement(rub_ID_FOURNISSEUR_2);
		Parametre param_npIdFournisseur = new Parametre();
		param_npIdFournisseur.setNom("npIdFournisseur");
		expr___5.ajouterElement(param_npIdFournisseur);
		expr_AND.ajouterElement(expr___5);
		varWhere.ajouterElement(expr_AND);
		// WHERE is added only after its whole condition tree is complete, and it follows FROM in
		// the clause order.
		varReqSelect.ajouterClause(varWhere);
		// GROUP BY
		GroupBy varGroupeBy = new GroupBy();
		// Element 0
		Rubrique rub_ID_TYPE_MATERIEL_3 = new Rubrique();
		// GROUP BY repeats the four select items in the same order, with bare column names and
		// their tables.
		rub_ID_TYPE_MATERIEL_3.setNom("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_3.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_3.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_3.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		varGroupeBy.ajouterElement(rub_ID_TYPE_MATERIEL_3);
		// Element 1
		Rubrique rub_NOM_TYPE_2 = new Rubrique();
		rub_NOM_TYPE_2.setNom("NOM_TYPE");
		rub_NOM_TYPE_2.setAlias("NOM_TYPE");
		rub_NOM_TYPE_2.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
		rub_NOM_TYPE_2.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
		varGroupeBy.ajouterElement(rub_NOM_TYPE_2);
		// Element 2
		Rubrique rub_CODE_PRODUIT_1 = new Rubrique();
		rub_CODE_PRODUIT_1.setNom("CODE_PRODUIT_FOURNISSEUR");
		rub_CODE_PRODUIT_1.setAlias("CODE_PRODUIT");
		rub_CODE_PRODUIT_1.setNomFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		rub_CODE_PRODUIT_1.setAliasFichier("TBL_TYPE_MATERIEL_FOURNISSEUR");
		varGroupeBy.ajouterElement(rub_CODE_PRODUIT_1);
		// Element 3
		Rubrique rub_LIBELLE = new Rubrique();
		// LIBELLE is grouped as a reference to the select alias with no table set. The SQL text
		// instead repeats the full CONCAT expression.
		rub_LIBELLE.setNom("LIBELLE");
		rub_LIBELLE.setAlias("LIBELLE");
		rub_LIBELLE.setNomFichier("");
		rub_LIBELLE.setAliasFichier("");
		varGroupeBy.ajouterElement(rub_LIBELLE);
		varReqSelect.ajouterClause(varGroupeBy);
		// LIMIT
		Limit varLimit = new Limit();
		// A LIMIT clause is appended with its type, record count and offset all set to zero; the
		// SQL text itself has no LIMIT.
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		// Every call builds a new tree from new nodes, so no two calls share a node.
		return varReqSelect;
	}
	
	@Override
	public String getNomFichier(int nIndex) {
		// Indexes 0 to 3 follow the order in which tables appear in the FROM clause, and any other
		// index, including a negative one, returns null.
		switch(nIndex) {
			case 0 : return "TBL_ZPARAM_TYPE_CONTENEUR"; 
			case 1 : return "TBL_ZPARAM_TYPE_MATERIEL"; 
			case 2 : return "TBL_TYPE_MATERIEL_FOURNISSEUR"; 
			case 3 : return "TBL_SITE_CLIENT_TBL_FOURNISSEUR"; 
			default : return null;
		}
	}
	
	@Override
	public String getAliasFichier(int nIndex) {
		// Aliases equal the table names because the query declares no table aliases, and indexes
		// map as in getNomFichier.
		switch(nIndex) {
			case 0 : return "TBL_ZPARAM_TYPE_CONTENEUR"; 
			case 1 : return "TBL_ZPARAM_TYPE_MATERIEL"; 
			case 2 : return "TBL_TYPE_MATERIEL_FOURNISSEUR"; 
			case 3 : return "TBL_SITE_CLIENT_TBL_FOURNISSEUR"; 
			default : return null;
		}
	}
	
}
