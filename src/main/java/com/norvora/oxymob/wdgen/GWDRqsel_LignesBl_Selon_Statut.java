/*
 * Describes a SELECT DISTINCT query that returns TBL_LIGNE_BL.ID_LIGNE_BL for BL lines linked
 * through TBL_ACTION to a status in TBL_ZPARAM_STATUT. The rows are filtered by a status id, a
 * status code, a list of BL ids and a list of line ids. getCodeSQLOriginal gives the query as text
 * with named placeholders, and initArbre builds the same query as a tree of Select, From, Where
 * and Limit clauses whose Parametre nodes reuse those names. getNomFichier and getAliasFichier
 * give the three tables by index, in the order they appear in the FROM text.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_LignesBl_Selon_Statut extends WDDescRequeteWDR {


  @Override
  public String getNomLogique() {
    return "qsel_LignesBl_Selon_Statut";
  }


  @Override
  public String getCodeSQLOriginal() {
    // Each brace placeholder carries a parameter name followed by #index, and the names match the
    // Parametre nodes in initArbre, so the two must stay in step. The WHERE compares
    // TBL_ZPARAM_STATUT columns with parameters, and by SQL null rules a line with no matching
    // action or status has nulls there. Such a line fails the comparison and drops out, so the
    // outer joins keep no unmatched lines in the result.
    return " SELECT DISTINCT  TBL_LIGNE_BL.ID_LIGNE_BL AS ID_LIGNE_BL  " + 
    		"FROM  TBL_LIGNE_BL LEFT OUTER JOIN ( TBL_ZPARAM_STATUT RIGHT OUTER JOIN TBL_ACTION " + 
    		"ON TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT ) ON TBL_LIGNE_BL.ID_LIGNE_BL " + 
    		"= TBL_ACTION.ID_LIGNE_BL  WHERE   ( TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#0} " + 
    		"AND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut#1} " + 
    		"AND\tTBL_LIGNE_BL.ID_BL IN ({psListeIdBl#3})  " + 
    		"AND\tTBL_LIGNE_BL.ID_LIGNE_BL IN ({psListeIdLigneBl#2})  )";
  }


  @Override
  public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre()
      throws WDInvalidSQLException {
    WDDescRequeteWDR.Requete varReqSelect;
    WDDescRequeteWDR.From varFrom;
    WDDescRequeteWDR.Fichier fic_TBL_LIGNE_BL;
    WDDescRequeteWDR.Jointure varJointure;
    WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_STATUT;
    WDDescRequeteWDR.Fichier fic_TBL_ACTION;
    WDDescRequeteWDR.Jointure varJointure_1;
    WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL;
    WDDescRequeteWDR.Expression expr_IN;
    WDDescRequeteWDR.Expression expr_AND_1;
    WDDescRequeteWDR.Parametre param_psListeIdBl;
    WDDescRequeteWDR.Expression expr_AND_2;
    WDDescRequeteWDR.Expression expr__;
    WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL_1;
    WDDescRequeteWDR.Expression expr__1;
    WDDescRequeteWDR.Rubrique rub_ID_STATUT;
    WDDescRequeteWDR.Parametre param_pnIdStatut;
    WDDescRequeteWDR.Expression expr__2;
    WDDescRequeteWDR.Expression expr__3;
    WDDescRequeteWDR.Rubrique rub_CODE;
    WDDescRequeteWDR.Parametre param_psCodeStatut;
    WDDescRequeteWDR.Expression expr_AND;
    WDDescRequeteWDR.Where varWhere;
    WDDescRequeteWDR.Expression expr_IN_1;
    WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL_2;
    WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL_3;
    WDDescRequeteWDR.Rubrique rub_ID_BL;
    WDDescRequeteWDR.Parametre param_psListeIdLigneBl;
    WDDescRequeteWDR.Rubrique rub_ID_STATUT_1;
    WDDescRequeteWDR.Rubrique rub_ID_STATUT_2;
    WDDescRequeteWDR.Limit varLimit;
    WDDescRequeteWDR.Select varSelect;

    // The select list holds one column, ID_LIGNE_BL of TBL_LIGNE_BL, aliased to its own name so
    // the result column keeps that name.
    varSelect = new WDDescRequeteWDR.Select();
    varSelect.setType( 0 );

    rub_ID_LIGNE_BL = new WDDescRequeteWDR.Rubrique();
    rub_ID_LIGNE_BL.setNom( "ID_LIGNE_BL" );
    rub_ID_LIGNE_BL.setAlias( "ID_LIGNE_BL" );
    rub_ID_LIGNE_BL.setNomFichier( "TBL_LIGNE_BL" );
    rub_ID_LIGNE_BL.setAliasFichier( "TBL_LIGNE_BL" );

    varSelect.ajouterElement( rub_ID_LIGNE_BL );
    varFrom = new WDDescRequeteWDR.From();

    // The outer join is created before its operands. It gets TBL_LIGNE_BL on its left and the
    // nested join on its right only after the nested join has its ON condition.
    varJointure = new WDDescRequeteWDR.Jointure();
    varJointure.setType( 3 );

    fic_TBL_LIGNE_BL = new WDDescRequeteWDR.Fichier();
    fic_TBL_LIGNE_BL.setNom( "TBL_LIGNE_BL" );
    fic_TBL_LIGNE_BL.setAlias( "TBL_LIGNE_BL" );

    varJointure_1 = new WDDescRequeteWDR.Jointure();
    varJointure_1.setType( 2 );

    fic_TBL_ZPARAM_STATUT = new WDDescRequeteWDR.Fichier();
    fic_TBL_ZPARAM_STATUT.setNom( "TBL_ZPARAM_STATUT" );
    fic_TBL_ZPARAM_STATUT.setAlias( "TBL_ZPARAM_STATUT" );

    fic_TBL_ACTION = new WDDescRequeteWDR.Fichier();
    fic_TBL_ACTION.setNom( "TBL_ACTION" );
    fic_TBL_ACTION.setAlias( "TBL_ACTION" );

    // The nested join mirrors the parenthesised part of the FROM text, with TBL_ZPARAM_STATUT on
    // the left and TBL_ACTION on the right. Both of its sides are tables and are passed with true,
    // while the outer join below passes false for its nested-join side.
    varJointure_1.setPartieGauche( fic_TBL_ZPARAM_STATUT, true );
    varJointure_1.setPartieDroite( fic_TBL_ACTION, true );

    // Operands are added in the order of the text, the status table column first and then the
    // action column. Unlike the select column, these Rubrique names are qualified with the table.
    expr__ = new WDDescRequeteWDR.Expression(9, "=",
        "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT" );

    rub_ID_STATUT = new WDDescRequeteWDR.Rubrique();
    rub_ID_STATUT.setNom( "TBL_ZPARAM_STATUT.ID_STATUT" );
    rub_ID_STATUT.setAlias( "ID_STATUT" );
    rub_ID_STATUT.setNomFichier( "TBL_ZPARAM_STATUT" );
    rub_ID_STATUT.setAliasFichier( "TBL_ZPARAM_STATUT" );

    expr__.ajouterElement( rub_ID_STATUT );

    rub_ID_STATUT_1 = new WDDescRequeteWDR.Rubrique();
    rub_ID_STATUT_1.setNom( "TBL_ACTION.ID_STATUT" );
    rub_ID_STATUT_1.setAlias( "ID_STATUT" );
    rub_ID_STATUT_1.setNomFichier( "TBL_ACTION" );
    rub_ID_STATUT_1.setAliasFichier( "TBL_ACTION" );

    expr__.ajouterElement( rub_ID_STATUT_1 );

    varJointure_1.setConditionON( expr__ );

    // The outer join can only be completed here because its right side needs the finished nested
    // join.
    varJointure.setPartieGauche( fic_TBL_LIGNE_BL, true );
    varJointure.setPartieDroite( varJointure_1, false );

    expr__1 = new WDDescRequeteWDR.Expression(9, "=",
        "TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL" );

    rub_ID_LIGNE_BL_1 = new WDDescRequeteWDR.Rubrique();
    rub_ID_LIGNE_BL_1.setNom( "TBL_LIGNE_BL.ID_LIGNE_BL" );
    rub_ID_LIGNE_BL_1.setAlias( "ID_LIGNE_BL" );
    rub_ID_LIGNE_BL_1.setNomFichier( "TBL_LIGNE_BL" );
    rub_ID_LIGNE_BL_1.setAliasFichier( "TBL_LIGNE_BL" );

    expr__1.ajouterElement( rub_ID_LIGNE_BL_1 );

    rub_ID_LIGNE_BL_2 = new WDDescRequeteWDR.Rubrique();
    rub_ID_LIGNE_BL_2.setNom( "TBL_ACTION.ID_LIGNE_BL" );
    rub_ID_LIGNE_BL_2.setAlias( "ID_LIGNE_BL" );
    rub_ID_LIGNE_BL_2.setNomFichier( "TBL_ACTION" );
    rub_ID_LIGNE_BL_2.setAliasFichier( "TBL_ACTION" );

    expr__1.ajouterElement( rub_ID_LIGNE_BL_2 );

    varJointure.setConditionON( expr__1 );

    varFrom.ajouterElement( varJointure );

    // Clauses are appended in SQL order. SELECT and FROM go in now, and WHERE and LIMIT are added
    // later once their trees are complete.
    varReqSelect = new WDDescRequeteWDR.Requete(1);
    varReqSelect.ajouterClause( varSelect );
    varReqSelect.ajouterClause( varFrom );

    // The WHERE is a left-nested AND chain. expr_AND joins expr_AND_1 with the line-id IN test,
    // expr_AND_1 joins expr_AND_2 with the BL-id IN test, and expr_AND_2 joins the two equality
    // tests. The three AND nodes are created first and filled bottom up, and each one carries the
    // text of its whole subtree with CRLF and tab as in the query text.
    expr_AND = new WDDescRequeteWDR.Expression(24, "AND",
        "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND\tTBL_LIGNE_BL.ID_BL IN ({psListeIdBl})" +
            " \r\n\tAND\tTBL_LIGNE_BL.ID_LIGNE_BL IN ({psListeIdLigneBl})" );

    expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND",
        "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\tAND\tTBL_LIGNE_BL.ID_BL IN ({psListeIdBl})" );

    expr_AND_2 = new WDDescRequeteWDR.Expression(24, "AND",
        "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}" );

    expr__2 = new WDDescRequeteWDR.Expression(9, "=",
        "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}" );

    rub_ID_STATUT_2 = new WDDescRequeteWDR.Rubrique();
    rub_ID_STATUT_2.setNom( "TBL_ZPARAM_STATUT.ID_STATUT" );
    rub_ID_STATUT_2.setAlias( "ID_STATUT" );
    rub_ID_STATUT_2.setNomFichier( "TBL_ZPARAM_STATUT" );
    rub_ID_STATUT_2.setAliasFichier( "TBL_ZPARAM_STATUT" );

    expr__2.ajouterElement( rub_ID_STATUT_2 );

    param_pnIdStatut = new WDDescRequeteWDR.Parametre();
    param_pnIdStatut.setNom( "pnIdStatut" );

    expr__2.ajouterElement( param_pnIdStatut );

    // Children are added in order, so the status id test becomes the left operand of expr_AND_2
    // and the code test the right one.
    expr_AND_2.ajouterElement( expr__2 );

    expr__3 = new WDDescRequeteWDR.Expression(9, "=",
        "TBL_ZPARAM_STATUT.CODE = {psCodeStatut}" );

    rub_CODE = new WDDescRequeteWDR.Rubrique();
    rub_CODE.setNom( "TBL_ZPARAM_STATUT.CODE" );
    rub_CODE.setAlias( "CODE" );
    rub_CODE.setNomFichier( "TBL_ZPARAM_STATUT" );
    rub_CODE.setAliasFichier( "TBL_ZPARAM_STATUT" );

    expr__3.ajouterElement( rub_CODE );

    param_psCodeStatut = new WDDescRequeteWDR.Parametre();
    param_psCodeStatut.setNom( "psCodeStatut" );

    expr__3.ajouterElement( param_psCodeStatut );

    expr_AND_2.ajouterElement( expr__3 );

    // expr_AND_2 goes in as the left operand of expr_AND_1 before the BL-id IN test fills the
    // right side.
    expr_AND_1.ajouterElement( expr_AND_2 );

    expr_IN = new WDDescRequeteWDR.Expression(22, "IN",
        "TBL_LIGNE_BL.ID_BL IN ({psListeIdBl})" );

    rub_ID_BL = new WDDescRequeteWDR.Rubrique();
    rub_ID_BL.setNom( "TBL_LIGNE_BL.ID_BL" );
    rub_ID_BL.setAlias( "ID_BL" );
    rub_ID_BL.setNomFichier( "TBL_LIGNE_BL" );
    rub_ID_BL.setAliasFichier( "TBL_LIGNE_BL" );

    expr_IN.ajouterElement( rub_ID_BL );

    param_psListeIdBl = new WDDescRequeteWDR.Parametre();
    param_psListeIdBl.setNom( "psListeIdBl" );

    expr_IN.ajouterElement( param_psListeIdBl );

    // NB_EXPRESSIONS_IN is 1, matching the single parameter inside the IN parentheses of the text.
    expr_IN.ajouterOption( EWDOptionRequete.NB_EXPRESSIONS_IN, "1" );

    expr_IN.ajouterOption( EWDOptionRequete.NOT_IN, "0" );

    expr_AND_1.ajouterElement( expr_IN );

    // expr_AND_1 becomes the left operand of the top AND, and the line-id IN test built next is
    // its right operand.
    expr_AND.ajouterElement( expr_AND_1 );

    expr_IN_1 = new WDDescRequeteWDR.Expression(22, "IN",
        "TBL_LIGNE_BL.ID_LIGNE_BL IN ({psListeIdLigneBl})" );

    rub_ID_LIGNE_BL_3 = new WDDescRequeteWDR.Rubrique();
    rub_ID_LIGNE_BL_3.setNom( "TBL_LIGNE_BL.ID_LIGNE_BL" );
    rub_ID_LIGNE_BL_3.setAlias( "ID_LIGNE_BL" );
    rub_ID_LIGNE_BL_3.setNomFichier( "TBL_LIGNE_BL" );
    rub_ID_LIGNE_BL_3.setAliasFichier( "TBL_LIGNE_BL" );

    expr_IN_1.ajouterElement( rub_ID_LIGNE_BL_3 );

    param_psListeIdLigneBl = new WDDescRequeteWDR.Parametre();
    param_psListeIdLigneBl.setNom( "psListeIdLigneBl" );

    expr_IN_1.ajouterElement( param_psListeIdLigneBl );

    // These options mirror the ones on the BL-id IN test, since both IN tests have the same shape
    // with one parameter in the parentheses.
    expr_IN_1.ajouterOption( EWDOptionRequete.NB_EXPRESSIONS_IN, "1" );

    expr_IN_1.ajouterOption( EWDOptionRequete.NOT_IN, "0" );

    expr_AND.ajouterElement( expr_IN_1 );
    // The Where clause holds only the top AND node, and the inner conditions are reached through
    // it.
    varWhere = new WDDescRequeteWDR.Where();

    varWhere.ajouterElement( expr_AND );

    varReqSelect.ajouterClause( varWhere );

    // The Limit clause has type, record count and offset all set to 0 and is the last clause
    // appended.
    varLimit = new WDDescRequeteWDR.Limit();
    varLimit.setType( 0 );
    varLimit.setNbEnregs( 0 );
    varLimit.setOffset( 0 );

    varReqSelect.ajouterClause( varLimit );

    return varReqSelect;
  }


  @Override
  public String getNomFichier(int nIndex) {
    String varNomFic;
    // Indices 0 to 2 follow the table order of the FROM text. For example getNomFichier(1) returns
    // TBL_ZPARAM_STATUT, while -1 or 3 fails the range check and returns null.
    if( nIndex >= 0 && nIndex <= 2 ) {
      switch( nIndex ) {
       case 0 :
         varNomFic = "TBL_LIGNE_BL";
         break;
       case 1 :
         varNomFic = "TBL_ZPARAM_STATUT";
         break;
       case 2 :
         varNomFic = "TBL_ACTION";
         break;
       default :
         varNomFic = null;
         break;
      }
    } else {
      varNomFic = null;
    }
    return varNomFic;
  }


  @Override
  public String getAliasFichier(int nIndex) {
    String varNomFic;
    // Every alias equals its table name, so each index gives the same string as getNomFichier. If
    // a table is given a different alias, the two lookups must diverge.
    if( nIndex >= 0 && nIndex <= 2 ) {
      switch( nIndex ) {
       case 0 :
         varNomFic = "TBL_LIGNE_BL";
         break;
       case 1 :
         varNomFic = "TBL_ZPARAM_STATUT";
         break;
       case 2 :
         varNomFic = "TBL_ACTION";
         break;
       default :
         varNomFic = null;
         break;
      }
    } else {
      varNomFic = null;
    }
    return varNomFic;
  }
}
