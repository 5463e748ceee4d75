/*
 * Describes one parameterised query over three tables: it returns each material type's id and name
 * together with the supplier id, for the container type and supplier passed as parameters. The
 * query is given twice, once as SQL text and once as a clause tree built by initArbre. The tree's
 * SELECT, FROM, WHERE and GROUP BY nodes follow the text element for element. The file name and
 * alias lookups by index follow the order of the FROM list, so the text, the tree and both lookups
 * must be changed together.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_TypeMateriel_PourEntree_ParType extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		// The logical name keeps the accented "é" that the class name drops, so any lookup by
		// logical name has to use this exact spelling.
		return "qsel_TypeMateriel_PourEntrée_ParType";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Both the joins and the filters sit in the WHERE clause, not in JOIN syntax. The GROUP BY
		// covers all three selected columns, so each (id, name, supplier) combination comes back
		// once, even when the link table repeats a material/supplier pair. Placeholders here carry
		// a #n suffix, which the expression texts in initArbre do not.
		return " SELECT  TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL AS ID_TYPE_MATERIEL,\t TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE AS NOM_TYPE,\t TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR AS ID_FOURNISSEUR  FROM  TBL_ZPARAM_TYPE_MATERIEL,\t TBL_TYPE_MATERIEL_FOURNISSEUR,\t TBL_ZPARAM_TYPE_CONTENEUR  WHERE   TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR AND  TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL  AND  ( TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille#0} AND\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {npIdFournisseur#1} )  GROUP BY  TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE,\t TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL,\t TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// The clause variables are declared up front because each clause is built in its own block
		// and all are assembled into the query only at the end.
		Select varSelect;
		From varFrom;
		Requete varReqSelect;
		Where varWhere;
		GroupBy varGroupBy;
		{
			// Représentation du SELECT
			varSelect = new Select();
			varSelect.setType( 1 );
			// Rubrique
			Rubrique rubriqueRequete_ID_TYPE_MATERIEL = new Rubrique();
			// In the SELECT and GROUP BY clauses the name is the bare column, with the table given
			// separately. The WHERE operands further down use the table-qualified form instead.
			rubriqueRequete_ID_TYPE_MATERIEL.setNom( "ID_TYPE_MATERIEL" );
			rubriqueRequete_ID_TYPE_MATERIEL.setAlias( "ID_TYPE_MATERIEL" );
			rubriqueRequete_ID_TYPE_MATERIEL.setNomFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
			rubriqueRequete_ID_TYPE_MATERIEL.setAliasFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
			// Columns are added in the same order as the SELECT list of the SQL text, which gives
			// the column order of the result.
			varSelect.ajouterElement( rubriqueRequete_ID_TYPE_MATERIEL );
			// Rubrique
			Rubrique rubriqueRequete_NOM_TYPE = new Rubrique();
			rubriqueRequete_NOM_TYPE.setNom( "NOM_TYPE" );
			rubriqueRequete_NOM_TYPE.setAlias( "NOM_TYPE" );
			rubriqueRequete_NOM_TYPE.setNomFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
			rubriqueRequete_NOM_TYPE.setAliasFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
			varSelect.ajouterElement( rubriqueRequete_NOM_TYPE );
			// Rubrique
			Rubrique rubriqueRequete_ID_FOURNISSEUR = new Rubrique();
			rubriqueRequete_ID_FOURNISSEUR.setNom( "ID_FOURNISSEUR" );
			rubriqueRequete_ID_FOURNISSEUR.setAlias( "ID_FOURNISSEUR" );
			// The supplier id is read from the link table, the only table of the three that holds
			// it.
			rubriqueRequete_ID_FOURNISSEUR.setNomFichier( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
			rubriqueRequete_ID_FOURNISSEUR.setAliasFichier( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
			varSelect.ajouterElement( rubriqueRequete_ID_FOURNISSEUR );
		}
		{
			// Représentation du FROM
			varFrom = new From();
			// Fichier
			Fichier fichierTBL_ZPARAM_TYPE_MATERIEL = new Fichier();
			// The three tables are listed without join conditions, so on their own they form a
			// cross product that only the WHERE tree narrows.
			fichierTBL_ZPARAM_TYPE_MATERIEL.setNom( "TBL_ZPARAM_TYPE_MATERIEL" );
			fichierTBL_ZPARAM_TYPE_MATERIEL.setAlias( "TBL_ZPARAM_TYPE_MATERIEL" );
			varFrom.ajouterElement( fichierTBL_ZPARAM_TYPE_MATERIEL );
			// Fichier
			Fichier fichierTBL_TYPE_MATERIEL_FOURNISSEUR = new Fichier();
			fichierTBL_TYPE_MATERIEL_FOURNISSEUR.setNom( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
			fichierTBL_TYPE_MATERIEL_FOURNISSEUR.setAlias( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
			varFrom.ajouterElement( fichierTBL_TYPE_MATERIEL_FOURNISSEUR );
			// Fichier
			Fichier fichierTBL_ZPARAM_TYPE_CONTENEUR = new Fichier();
			fichierTBL_ZPARAM_TYPE_CONTENEUR.setNom( "TBL_ZPARAM_TYPE_CONTENEUR" );
			fichierTBL_ZPARAM_TYPE_CONTENEUR.setAlias( "TBL_ZPARAM_TYPE_CONTENEUR" );
			// The container table is joined only so it can be filtered; none of its columns are
			// selected.
			varFrom.ajouterElement( fichierTBL_ZPARAM_TYPE_CONTENEUR );
		}
		{
			// Représentation du WHERE
			varWhere = new Where();
			// The four conditions form a balanced tree, (join AND join) AND (filter AND filter):
			// this root has the two join equalities as its first child and the two parameter
			// filters as its second. Each node keeps its source text with the original CR/LF and
			// tab layout. Nodes built with code 24 carry "AND" and those with code 9 carry "=".
			Expression expression_AND = new Expression( 24, "AND", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR\r\n\tAND\t\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL\r\n\tAND\r\n\t(\r\n\t\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {npIdFournisseur}\r\n\t)" );
			{
				Expression expression_AND_1 = new Expression( 24, "AND", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR\r\n\tAND\t\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL" );
				{
					// An equality node takes its operands as child elements in the order added:
					// the container-table column first, then the material-table column.
					Expression expression = new Expression( 9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR" );
					// Rubrique
					Rubrique rubriqueRequete_ID_TYPE_CONTENEUR = new Rubrique();
					// Here the name is qualified with its table, unlike the bare names in the
					// SELECT clause.
					rubriqueRequete_ID_TYPE_CONTENEUR.setNom( "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR" );
					rubriqueRequete_ID_TYPE_CONTENEUR.setAlias( "ID_TYPE_CONTENEUR" );
					rubriqueRequete_ID_TYPE_CONTENEUR.setNomFichier( "TBL_ZPARAM_TYPE_CONTENEUR" );
					rubriqueRequete_ID_TYPE_CONTENEUR.setAliasFichier( "TBL_ZPARAM_TYPE_CONTENEUR" );
					expression.ajouterElement( rubriqueRequete_ID_TYPE_CONTENEUR );
					// Rubrique
					Rubrique rubriqueRequete_ID_TYPE_CONTENEUR_1 = new Rubrique();
					rubriqueRequete_ID_TYPE_CONTENEUR_1.setNom( "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR" );
					rubriqueRequete_ID_TYPE_CONTENEUR_1.setAlias( "ID_TYPE_CONTENEUR" );
					rubriqueRequete_ID_TYPE_CONTENEUR_1.setNomFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
					rubriqueRequete_ID_TYPE_CONTENEUR_1.setAliasFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
					expression.ajouterElement( rubriqueRequete_ID_TYPE_CONTENEUR_1 );
					// The finished equality is attached to its AND parent only after both operands
					// are in place.
					expression_AND_1.ajouterElement( expression );
				}
				{
					Expression expression_1 = new Expression( 9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL" );
					// Rubrique
					Rubrique rubriqueRequete_ID_TYPE_MATERIEL_1 = new Rubrique();
					rubriqueRequete_ID_TYPE_MATERIEL_1.setNom( "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL" );
					rubriqueRequete_ID_TYPE_MATERIEL_1.setAlias( "ID_TYPE_MATERIEL" );
					rubriqueRequete_ID_TYPE_MATERIEL_1.setNomFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
					rubriqueRequete_ID_TYPE_MATERIEL_1.setAliasFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
					expression_1.ajouterElement( rubriqueRequete_ID_TYPE_MATERIEL_1 );
					// Rubrique
					Rubrique rubriqueRequete_ID_TYPE_MATERIEL_2 = new Rubrique();
					rubriqueRequete_ID_TYPE_MATERIEL_2.setNom( "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_TYPE_MATERIEL" );
					rubriqueRequete_ID_TYPE_MATERIEL_2.setAlias( "ID_TYPE_MATERIEL" );
					rubriqueRequete_ID_TYPE_MATERIEL_2.setNomFichier( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
					rubriqueRequete_ID_TYPE_MATERIEL_2.setAliasFichier( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
					expression_1.ajouterElement( rubriqueRequete_ID_TYPE_MATERIEL_2 );
					expression_AND_1.ajouterElement( expression_1 );
				}
				expression_AND.ajouterElement( expression_AND_1 );
			}
			{
				// The second branch holds the two filters that compare columns with
				// caller-supplied parameters rather than with other columns.
				Expression expression_AND_2 = new Expression( 24, "AND", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille}\r\n\t\tAND\tTBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {npIdFournisseur}" );
				{
					Expression expression_2 = new Expression( 9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille}" );
					// Rubrique
					Rubrique rubriqueRequete_ID_TYPE_CONTENEUR_2 = new Rubrique();
					rubriqueRequete_ID_TYPE_CONTENEUR_2.setNom( "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR" );
					rubriqueRequete_ID_TYPE_CONTENEUR_2.setAlias( "ID_TYPE_CONTENEUR" );
					rubriqueRequete_ID_TYPE_CONTENEUR_2.setNomFichier( "TBL_ZPARAM_TYPE_CONTENEUR" );
					rubriqueRequete_ID_TYPE_CONTENEUR_2.setAliasFichier( "TBL_ZPARAM_TYPE_CONTENEUR" );
					expression_2.ajouterElement( rubriqueRequete_ID_TYPE_CONTENEUR_2 );
					// Paramètre
					Parametre param_npIdTypeConteneurBouteille = new Parametre();
					// The parameter name is the placeholder text without braces or #n suffix, so a
					// value supplied under this name is what fills the container-type filter.
					param_npIdTypeConteneurBouteille.setNom( "npIdTypeConteneurBouteille" );
					expression_2.ajouterElement( param_npIdTypeConteneurBouteille );
					expression_AND_2.ajouterElement( expression_2 );
				}
				{
					Expression expression_3 = new Expression( 9, "=", "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR = {npIdFournisseur}" );
					// Rubrique
					Rubrique rubriqueRequete_ID_FOURNISSEUR_1 = new Rubrique();
					rubriqueRequete_ID_FOURNISSEUR_1.setNom( "TBL_TYPE_MATERIEL_FOURNISSEUR.ID_FOURNISSEUR" );
					rubriqueRequete_ID_FOURNISSEUR_1.setAlias( "ID_FOURNISSEUR" );
					rubriqueRequete_ID_FOURNISSEUR_1.setNomFichier( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
					rubriqueRequete_ID_FOURNISSEUR_1.setAliasFichier( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
					expression_3.ajouterElement( rubriqueRequete_ID_FOURNISSEUR_1 );
					// Paramètre
					Parametre param_npIdFournisseur = new Parametre();
					// This second parameter fills the supplier filter in the same way. A row
					// passes only when both filters match, since the two sit under the same AND.
					param_npIdFournisseur.setNom( "npIdFournisseur" );
					expression_3.ajouterElement( param_npIdFournisseur );
					expression_AND_2.ajouterElement( expression_3 );
				}
				expression_AND.ajouterElement( expression_AND_2 );
			}
			// Only the root AND is added to the WHERE clause; the rest of the tree is reached
			// through its children.
			varWhere.ajouterElement( expression_AND );
		}
		{
			// Représentation du GROUP BY
			varGroupBy = new GroupBy();
			// Rubrique
			Rubrique rubriqueRequete_NOM_TYPE_1 = new Rubrique();
			// GROUP BY starts with NOM_TYPE, as in the SQL text, which differs from the SELECT
			// order where the id comes first.
			rubriqueRequete_NOM_TYPE_1.setNom( "NOM_TYPE" );
			rubriqueRequete_NOM_TYPE_1.setAlias( "NOM_TYPE" );
			rubriqueRequete_NOM_TYPE_1.setNomFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
			rubriqueRequete_NOM_TYPE_1.setAliasFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
			varGroupBy.ajouterElement( rubriqueRequete_NOM_TYPE_1 );
			// Rubrique
			Rubrique rubriqueRequete_ID_TYPE_MATERIEL_3 = new Rubrique();
			rubriqueRequete_ID_TYPE_MATERIEL_3.setNom( "ID_TYPE_MATERIEL" );
			rubriqueRequete_ID_TYPE_MATERIEL_3.setAlias( "ID_TYPE_MATERIEL" );
			rubriqueRequete_ID_TYPE_MATERIEL_3.setNomFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
			rubriqueRequete_ID_TYPE_MATERIEL_3.setAliasFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
			varGroupBy.ajouterElement( rubriqueRequete_ID_TYPE_MATERIEL_3 );
			// Rubrique
			Rubrique rubriqueRequete_ID_FOURNISSEUR_2 = new Rubrique();
			rubriqueRequete_ID_FOURNISSEUR_2.setNom( "ID_FOURNISSEUR" );
			rubriqueRequete_ID_FOURNISSEUR_2.setAlias( "ID_FOURNISSEUR" );
			rubriqueRequete_ID_FOURNISSEUR_2.setNomFichier( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
			rubriqueRequete_ID_FOURNISSEUR_2.setAliasFichier( "TBL_TYPE_MATERIEL_FOURNISSEUR" );
			varGroupBy.ajouterElement( rubriqueRequete_ID_FOURNISSEUR_2 );
		}
		// Représentation du LIMIT
		Limit varLimit = new Limit();
		// The SQL text has no LIMIT, yet a limit clause is still appended, with its type, record
		// count and offset all set to zero.
		varLimit.setType( 0 );
		varLimit.setNbEnregs( 0 );
		varLimit.setOffset( 0 );
		varReqSelect = new Requete( 1 );
		// Clauses are appended in SQL order: SELECT, FROM, WHERE, GROUP BY, then LIMIT.
		varReqSelect.ajouterClause( varSelect );
		varReqSelect.ajouterClause( varFrom );
		varReqSelect.ajouterClause( varWhere );
		varReqSelect.ajouterClause( varGroupBy );
		varReqSelect.ajouterClause( varLimit );
		return varReqSelect;
	}

	@Override
	public String getNomFichier( int nIndex )
	{
		// Indices 0 to 2 follow the FROM order: material type, link table, container type. Any
		// other index, including a negative one, falls through to null.
		switch( nIndex )
		{
		case 0:
			return "TBL_ZPARAM_TYPE_MATERIEL";
		case 1:
			return "TBL_TYPE_MATERIEL_FOURNISSEUR";
		case 2:
			return "TBL_ZPARAM_TYPE_CONTENEUR";
		}
		return null;
	}

	@Override
	public String getAliasFichier( int nIndex )
	{
		// No table is renamed in the SQL, so each alias equals its table name. This switch has to
		// keep the same index order as getNomFichier.
		switch( nIndex )
		{
		case 0:
			return "TBL_ZPARAM_TYPE_MATERIEL";
		case 1:
			return "TBL_TYPE_MATERIEL_FOURNISSEUR";
		case 2:
			return "TBL_ZPARAM_TYPE_CONTENEUR";
		}
		return null;
	}
}
