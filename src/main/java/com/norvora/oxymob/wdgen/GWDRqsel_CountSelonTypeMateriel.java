/*
 * Describes one parameterised SELECT for the query layer of its base class. The query counts
 * actions newer than a given action ID and of a given action type, grouped by material type ID,
 * product code and interface code. The same query exists twice: as SQL text from
 * getCodeSQLOriginal and as a node tree from initArbre. The name and alias lookups list the four
 * tables of the FROM clause by index. Nothing here derives the text, the tree or the lookups from
 * one another, so an edit to one must be copied by hand to the others.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;

/**
 * Holds no fields; each method returns constants or newly built objects, so repeated calls on one
 * instance give equal results.
 */
public class GWDRqsel_CountSelonTypeMateriel extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR
{
  /**
   * Returns the query's logical name, which is the class name without its GWDR prefix.
   */
  public String getNomLogique()
  {
    return "qsel_CountSelonTypeMateriel";
  }  
  /**
   * The SQL text of the query, kept next to the tree built by initArbre; the two must describe the
   * same statement.
   */
  public String getCodeSQLOriginal()
  {
    // The INNER JOIN drops actions whose ID_TYPE_ACTION has no row in TBL_ZPARAM_TYPE_ACTION. The
    // two LEFT OUTER JOINs keep actions that have no material or an unmatched material type, and
    // those group under a null ID_TYPE_MATERIEL. TYPE_MATERIEL is the action's own CODE_PRODUIT,
    // not a column of the material tables. Example: with pIdMaxRequete 100 and npIdTypeAction 5,
    // actions 101 and 102 of type 5 with the same CODE_PRODUIT and no material give one row with
    // null ID_TYPE_MATERIEL and NB 2. Action 100 is left out because the test is strictly greater.
    return "SELECT \r\n\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL AS ID_TYPE_MATERIEL,\r\n\t"+
    "TBL_ACTION_OXYMOB.CODE_PRODUIT AS TYPE_MATERIEL,\r\n\t"+
    "TBL_ZPARAM_TYPE_ACTION.CODE_INTERFACE AS CODE_INTERFACE,\t\r\n\t"+
    "COUNT(TBL_ACTION_OXYMOB.ID_ACTION) AS NB\r\n"+
    "FROM \r\n\tTBL_ACTION_OXYMOB\r\n\t"+
    "INNER JOIN TBL_ZPARAM_TYPE_ACTION ON TBL_ACTION_OXYMOB.ID_TYPE_ACTION = TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION\r\n\t"+
    "LEFT OUTER JOIN TBL_MATERIEL ON TBL_MATERIEL.ID_MATERIEL = TBL_ACTION_OXYMOB.ID_MATERIEL\t\r\n\t"+
    "LEFT OUTER JOIN TBL_ZPARAM_TYPE_MATERIEL ON TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL\r\n"+
    "WHERE \r\n\tTBL_ACTION_OXYMOB.ID_ACTION > {pIdMaxRequete#0}\r\n\t"+
    "AND TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {npIdTypeAction#1}\r\n"+
    "GROUP BY \r\n\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL,\t\r\n\t"+
    "TBL_ACTION_OXYMOB.CODE_PRODUIT,\r\n\t"+
    "TBL_ZPARAM_TYPE_ACTION.CODE_INTERFACE";
  }
  /**
   * Builds a new tree on each call, with clauses appended in SQL order: select, from, where, group
   * by, limit.
   */
  public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
  {
   // Collects the four output columns in the same order as the SELECT list of the text.
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select varSelect = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select();
   varSelect.setType( 1 );
   //rub_ID_TYPE_MATERIEL
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   // Select columns use the bare column name plus the table name. The rubriques inside join and
   // WHERE expressions use table-qualified names instead.
   rub_ID_TYPE_MATERIEL.setNom( "ID_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL.setAlias( "ID_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL.setNomFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL.setAliasFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
   varSelect.ajouterElement(rub_ID_TYPE_MATERIEL);
   //rub_TYPE_MATERIEL
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_TYPE_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   // Alias TYPE_MATERIEL sits over CODE_PRODUIT of TBL_ACTION_OXYMOB; the GROUP BY entry further
   // down must repeat the same name, alias and table.
   rub_TYPE_MATERIEL.setNom( "CODE_PRODUIT" );
   rub_TYPE_MATERIEL.setAlias( "TYPE_MATERIEL" );
   rub_TYPE_MATERIEL.setNomFichier( "TBL_ACTION_OXYMOB" );
   rub_TYPE_MATERIEL.setAliasFichier( "TBL_ACTION_OXYMOB" );
   varSelect.ajouterElement(rub_TYPE_MATERIEL);
   //rub_CODE_INTERFACE
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_CODE_INTERFACE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_CODE_INTERFACE.setNom( "CODE_INTERFACE" );
   rub_CODE_INTERFACE.setAlias( "CODE_INTERFACE" );
   rub_CODE_INTERFACE.setNomFichier( "TBL_ZPARAM_TYPE_ACTION" );
   rub_CODE_INTERFACE.setAliasFichier( "TBL_ZPARAM_TYPE_ACTION" );
   varSelect.ajouterElement(rub_CODE_INTERFACE);
   //Expression:NB
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression varExprAgregat = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(  31, "COUNT", "COUNT(TBL_ACTION_OXYMOB.ID_ACTION)" );
   varExprAgregat.ajouterOption( EWDOptionRequete.SELECT, "1");
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_ACTION.setNom( "TBL_ACTION_OXYMOB.ID_ACTION" );
   rub_ID_ACTION.setAlias( "ID_ACTION" );
   rub_ID_ACTION.setNomFichier( "TBL_ACTION_OXYMOB" );
   rub_ID_ACTION.setAliasFichier( "TBL_ACTION_OXYMOB" );
   varExprAgregat.setAlias( "NB" );
   varExprAgregat.ajouterElement(rub_ID_ACTION);
   varSelect.ajouterElement(varExprAgregat);
   // Stays empty until the whole join chain has been nested. It then receives only the outermost
   // join, which carries the other two joins and all four tables inside it.
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From varFrom = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From();
   //Jointure
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure varJointure = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure();
   varJointure.setType(3);
   //Jointure
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure varJointure_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure();
   varJointure_1.setType(3);
   //Jointure
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure varJointure_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure();
   varJointure_2.setType(0);
   //Fichier:TBL_ACTION_OXYMOB
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ACTION_OXYMOB = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
   fic_TBL_ACTION_OXYMOB.setNom( "TBL_ACTION_OXYMOB" );
   fic_TBL_ACTION_OXYMOB.setAlias( "TBL_ACTION_OXYMOB" );
   //Fichier:TBL_ZPARAM_TYPE_ACTION
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
   fic_TBL_ZPARAM_TYPE_ACTION.setNom( "TBL_ZPARAM_TYPE_ACTION" );
   fic_TBL_ZPARAM_TYPE_ACTION.setAlias( "TBL_ZPARAM_TYPE_ACTION" );
   // Innermost join, pairing actions with their action types. Table operands are passed with true
   // here and at 107 and 130, while nested join operands are passed with false at 106 and 129.
   varJointure_2.setPartieGauche( fic_TBL_ACTION_OXYMOB ,true);
   varJointure_2.setPartieDroite( fic_TBL_ZPARAM_TYPE_ACTION ,true);
   //Expression:__
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr__ = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(  9, "=", "TBL_ACTION_OXYMOB.ID_TYPE_ACTION = TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION" );
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_TYPE_ACTION.setNom( "TBL_ACTION_OXYMOB.ID_TYPE_ACTION" );
   rub_ID_TYPE_ACTION.setAlias( "ID_TYPE_ACTION" );
   rub_ID_TYPE_ACTION.setNomFichier( "TBL_ACTION_OXYMOB" );
   rub_ID_TYPE_ACTION.setAliasFichier( "TBL_ACTION_OXYMOB" );
   expr__.ajouterElement(rub_ID_TYPE_ACTION);
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_TYPE_ACTION_1.setNom( "TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION" );
   rub_ID_TYPE_ACTION_1.setAlias( "ID_TYPE_ACTION" );
   rub_ID_TYPE_ACTION_1.setNomFichier( "TBL_ZPARAM_TYPE_ACTION" );
   rub_ID_TYPE_ACTION_1.setAliasFichier( "TBL_ZPARAM_TYPE_ACTION" );
   expr__.ajouterElement(rub_ID_TYPE_ACTION_1);
   // The ON condition lists its two columns in the same left-then-right order as the text: the
   // action side first, then the action-type side.
   varJointure_2.setConditionON(expr__);
   //Fichier:TBL_MATERIEL
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
   fic_TBL_MATERIEL.setNom( "TBL_MATERIEL" );
   fic_TBL_MATERIEL.setAlias( "TBL_MATERIEL" );
   // Nesting the action/type join as the left side puts TBL_ACTION_OXYMOB in scope for the
   // TBL_MATERIEL condition, which compares against TBL_ACTION_OXYMOB.ID_MATERIEL.
   varJointure_1.setPartieGauche( varJointure_2 ,false);
   varJointure_1.setPartieDroite( fic_TBL_MATERIEL ,true);
   //Expression:___1
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr___1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(  9, "=", "TBL_MATERIEL.ID_MATERIEL = TBL_ACTION_OXYMOB.ID_MATERIEL" );
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_MATERIEL.setNom( "TBL_MATERIEL.ID_MATERIEL" );
   rub_ID_MATERIEL.setAlias( "ID_MATERIEL" );
   rub_ID_MATERIEL.setNomFichier( "TBL_MATERIEL" );
   rub_ID_MATERIEL.setAliasFichier( "TBL_MATERIEL" );
   expr___1.ajouterElement(rub_ID_MATERIEL);
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MATERIEL_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_MATERIEL_1.setNom( "TBL_ACTION_OXYMOB.ID_MATERIEL" );
   rub_ID_MATERIEL_1.setAlias( "ID_MATERIEL" );
   rub_ID_MATERIEL_1.setNomFichier( "TBL_ACTION_OXYMOB" );
   rub_ID_MATERIEL_1.setAliasFichier( "TBL_ACTION_OXYMOB" );
   expr___1.ajouterElement(rub_ID_MATERIEL_1);
   varJointure_1.setConditionON(expr___1);
   //Fichier:TBL_ZPARAM_TYPE_MATERIEL
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
   fic_TBL_ZPARAM_TYPE_MATERIEL.setNom( "TBL_ZPARAM_TYPE_MATERIEL" );
   fic_TBL_ZPARAM_TYPE_MATERIEL.setAlias( "TBL_ZPARAM_TYPE_MATERIEL" );
   // This join must wrap the TBL_MATERIEL join, not sit beside it, because its ON condition reads
   // TBL_MATERIEL.ID_TYPE_MATERIEL.
   varJointure.setPartieGauche( varJointure_1 ,false);
   varJointure.setPartieDroite( fic_TBL_ZPARAM_TYPE_MATERIEL ,true);
   //Expression:___2
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr___2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(  9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL" );
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_TYPE_MATERIEL_1.setNom( "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL_1.setAlias( "ID_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL_1.setNomFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL_1.setAliasFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
   expr___2.ajouterElement(rub_ID_TYPE_MATERIEL_1);
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_TYPE_MATERIEL_2.setNom( "TBL_MATERIEL.ID_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL_2.setAlias( "ID_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL_2.setNomFichier( "TBL_MATERIEL" );
   rub_ID_TYPE_MATERIEL_2.setAliasFichier( "TBL_MATERIEL" );
   expr___2.ajouterElement(rub_ID_TYPE_MATERIEL_2);
   varJointure.setConditionON(expr___2);
   // The whole join chain enters FROM through this single outermost node.
   varFrom.ajouterElement(varJointure);
   // Select and from are appended before the WHERE clause is even built, which keeps the clause
   // order of the SQL text.
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete varReqSelect = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(1);
   varReqSelect.ajouterClause(varSelect);
   varReqSelect.ajouterClause(varFrom);
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where varWhere = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
   //Expression:AND
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_AND = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(  24, "AND", "TBL_ACTION_OXYMOB.ID_ACTION > {pIdMaxRequete}\r\n\tAND TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {npIdTypeAction}" );
   //Expression:___3
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr___3 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(  13, ">", "TBL_ACTION_OXYMOB.ID_ACTION > {pIdMaxRequete}" );
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_ACTION_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_ACTION_1.setNom( "TBL_ACTION_OXYMOB.ID_ACTION" );
   rub_ID_ACTION_1.setAlias( "ID_ACTION" );
   rub_ID_ACTION_1.setNomFichier( "TBL_ACTION_OXYMOB" );
   rub_ID_ACTION_1.setAliasFichier( "TBL_ACTION_OXYMOB" );
   expr___3.ajouterElement(rub_ID_ACTION_1);
   //Parametre:pIdMaxRequete
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_pIdMaxRequete = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
   param_pIdMaxRequete.setNom("pIdMaxRequete");   
   expr___3.ajouterElement(param_pIdMaxRequete);
   // The greater-than test is the first child of AND, and the type test below is the second,
   // matching the text order.
   expr_AND.ajouterElement(expr___3);
   //Expression:___4
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr___4 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(  9, "=", "TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {npIdTypeAction}" );
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_TYPE_ACTION_2.setNom( "TBL_ACTION_OXYMOB.ID_TYPE_ACTION" );
   rub_ID_TYPE_ACTION_2.setAlias( "ID_TYPE_ACTION" );
   rub_ID_TYPE_ACTION_2.setNomFichier( "TBL_ACTION_OXYMOB" );
   rub_ID_TYPE_ACTION_2.setAliasFichier( "TBL_ACTION_OXYMOB" );
   expr___4.ajouterElement(rub_ID_TYPE_ACTION_2);
   //Parametre:npIdTypeAction
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npIdTypeAction = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
   param_npIdTypeAction.setNom("npIdTypeAction");   
   expr___4.ajouterElement(param_npIdTypeAction);
   expr_AND.ajouterElement(expr___4);
   varWhere.ajouterElement(expr_AND);
   varReqSelect.ajouterClause(varWhere);
   // Repeats the three non-aggregate select columns with identical names, aliases and tables. NB
   // is left out because it is the COUNT result.
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.GroupBy varGroupeBy = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.GroupBy();
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL_3 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_ID_TYPE_MATERIEL_3.setNom( "ID_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL_3.setAlias( "ID_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL_3.setNomFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
   rub_ID_TYPE_MATERIEL_3.setAliasFichier( "TBL_ZPARAM_TYPE_MATERIEL" );
   varGroupeBy.ajouterElement(rub_ID_TYPE_MATERIEL_3);
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_TYPE_MATERIEL_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_TYPE_MATERIEL_1.setNom( "CODE_PRODUIT" );
   rub_TYPE_MATERIEL_1.setAlias( "TYPE_MATERIEL" );
   rub_TYPE_MATERIEL_1.setNomFichier( "TBL_ACTION_OXYMOB" );
   rub_TYPE_MATERIEL_1.setAliasFichier( "TBL_ACTION_OXYMOB" );
   varGroupeBy.ajouterElement(rub_TYPE_MATERIEL_1);
   //Rubrique
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_CODE_INTERFACE_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
   rub_CODE_INTERFACE_1.setNom( "CODE_INTERFACE" );
   rub_CODE_INTERFACE_1.setAlias( "CODE_INTERFACE" );
   rub_CODE_INTERFACE_1.setNomFichier( "TBL_ZPARAM_TYPE_ACTION" );
   rub_CODE_INTERFACE_1.setAliasFichier( "TBL_ZPARAM_TYPE_ACTION" );
   varGroupeBy.ajouterElement(rub_CODE_INTERFACE_1);
   varReqSelect.ajouterClause(varGroupeBy);
   // All three limit settings are zero, and the SQL text has no LIMIT clause to mirror.
   fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit varLimit = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit();
   varLimit.setType( 0 );
   varLimit.setNbEnregs( 0 );
   varLimit.setOffset( 0 );
   varReqSelect.ajouterClause(varLimit);
   return varReqSelect;
  }
  /**
   * Indexes 0 to 3 follow the order in which the tables first appear in FROM. Any other index,
   * negative included, falls through to null.
   */
  public String getNomFichier( int nIndex )
  {
    switch( nIndex )
    {
      case 0 : return "TBL_ACTION_OXYMOB";
      case 1 : return "TBL_ZPARAM_TYPE_ACTION";
      case 2 : return "TBL_MATERIEL";
      case 3 : return "TBL_ZPARAM_TYPE_MATERIEL";
    }
    return null;
  }
  /**
   * Returns the same strings as getNomFichier because no table in the query has an alias distinct
   * from its name. A renamed alias would have to change here, in getNomFichier's order if tables
   * move, and in every setAliasFichier call.
   */
  public String getAliasFichier( int nIndex )
  {
    switch( nIndex )
    {
      case 0 : return "TBL_ACTION_OXYMOB";
      case 1 : return "TBL_ZPARAM_TYPE_ACTION";
      case 2 : return "TBL_MATERIEL";
      case 3 : return "TBL_ZPARAM_TYPE_MATERIEL";
    }
    return null;
  }
}
