/*
 * Describes a single-table selection of action identifiers for the WDDescRequeteWDR query
 * framework. It supplies the query's logical name, its SQL text with named placeholders, and a
 * hand-built tree of clauses that mirrors that text. The tree is a SELECT of ID_ACTION from
 * TBL_ACTION, a WHERE made of nested AND nodes over five parameter comparisons, and a LIMIT
 * clause. The file-name and file-alias lookups both expose that one table at index 0. The SQL
 * text, the tree and the lookups must name the same table, columns and parameters, so a change to
 * one needs the matching change in the others.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_RechercheActionProvisoirePourBL extends WDDescRequeteWDR {

   public String getNomLogique() {
      return "qsel_RechercheActionProvisoirePourBL";
   }

   /**
    * The placeholders carry #n suffixes that do not follow text order: spNumSerie is #0 though it
    * is the third condition, and npIdTypeAction is #3 though it comes first. The tree built in
    * initArbre names the same parameters without the suffix, so renaming a parameter means editing
    * both places.
    */
   public String getCodeSQLOriginal() {
      return "SELECT \r\n\tTBL_ACTION.ID_ACTION AS ID_ACTION\r\nFROM \r\n\tTBL_ACTION\r\nWHERE \r\nTBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction#3}\r\nAND TBL_ACTION.ID_ORIGINE_CREATION IN {spListeIdOrigineCreation#4}\r\nAND TBL_ACTION.NUM_SERIE = {spNumSerie#0}\r\nAND TBL_ACTION.DATE_ACTION > {dpDateBorneInf#1}\r\nAND TBL_ACTION.DATE_ACTION < {dpDateBorneSup#2}";
   }

   /**
    * Builds the tree bottom-up. Each leaf comparison is created and filled with its column and
    * parameter, then attached to an AND node, and only the outermost AND goes into the WHERE
    * clause. Clauses join the request in SELECT, FROM, WHERE, LIMIT order.
    */
   public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
      WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
      varSelect.setType(1);
      WDDescRequeteWDR.Rubrique rub_ID_ACTION = new WDDescRequeteWDR.Rubrique();
      rub_ID_ACTION.setNom("ID_ACTION");
      rub_ID_ACTION.setAlias("ID_ACTION");
      rub_ID_ACTION.setNomFichier("TBL_ACTION");
      rub_ID_ACTION.setAliasFichier("TBL_ACTION");
      varSelect.ajouterElement(rub_ID_ACTION);
      WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();
      WDDescRequeteWDR.Fichier fic_TBL_ACTION = new WDDescRequeteWDR.Fichier();
      fic_TBL_ACTION.setNom("TBL_ACTION");
      fic_TBL_ACTION.setAlias("TBL_ACTION");
      varFrom.ajouterElement(fic_TBL_ACTION);
      WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
      varReqSelect.ajouterClause(varSelect);
      varReqSelect.ajouterClause(varFrom);
      // The four AND nodes nest to the left. expr_AND_3 joins the first two conditions, expr_AND_2
      // adds the serial-number test, expr_AND_1 adds the lower date bound, and expr_AND adds the
      // upper bound. Each node's text is exactly the SQL of its own subtree, so inserting a
      // condition changes the text of every node above it.
      WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}\r\nAND TBL_ACTION.ID_ORIGINE_CREATION IN {spListeIdOrigineCreation}\r\nAND TBL_ACTION.NUM_SERIE = {spNumSerie}\r\nAND TBL_ACTION.DATE_ACTION > {dpDateBorneInf}\r\nAND TBL_ACTION.DATE_ACTION < {dpDateBorneSup}");
      WDDescRequeteWDR.Expression expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}\r\nAND TBL_ACTION.ID_ORIGINE_CREATION IN {spListeIdOrigineCreation}\r\nAND TBL_ACTION.NUM_SERIE = {spNumSerie}\r\nAND TBL_ACTION.DATE_ACTION > {dpDateBorneInf}");
      WDDescRequeteWDR.Expression expr_AND_2 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}\r\nAND TBL_ACTION.ID_ORIGINE_CREATION IN {spListeIdOrigineCreation}\r\nAND TBL_ACTION.NUM_SERIE = {spNumSerie}");
      WDDescRequeteWDR.Expression expr_AND_3 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}\r\nAND TBL_ACTION.ID_ORIGINE_CREATION IN {spListeIdOrigineCreation}");
      // Each comparison receives its column first and its parameter second, matching the
      // left-to-right order in its text, as in ID_TYPE_ACTION = npIdTypeAction.
      WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}");
      WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION = new WDDescRequeteWDR.Rubrique();
      rub_ID_TYPE_ACTION.setNom("TBL_ACTION.ID_TYPE_ACTION");
      rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
      rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION");
      rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION");
      expr__.ajouterElement(rub_ID_TYPE_ACTION);
      WDDescRequeteWDR.Parametre param_npIdTypeAction = new WDDescRequeteWDR.Parametre();
      param_npIdTypeAction.setNom("npIdTypeAction");
      expr__.ajouterElement(param_npIdTypeAction);
      expr_AND_3.ajouterElement(expr__);
      WDDescRequeteWDR.Expression expr_IN = new WDDescRequeteWDR.Expression(22, "IN", "TBL_ACTION.ID_ORIGINE_CREATION IN {spListeIdOrigineCreation}");
      WDDescRequeteWDR.Rubrique rub_ID_ORIGINE_CREATION = new WDDescRequeteWDR.Rubrique();
      rub_ID_ORIGINE_CREATION.setNom("TBL_ACTION.ID_ORIGINE_CREATION");
      rub_ID_ORIGINE_CREATION.setAlias("ID_ORIGINE_CREATION");
      rub_ID_ORIGINE_CREATION.setNomFichier("TBL_ACTION");
      rub_ID_ORIGINE_CREATION.setAliasFichier("TBL_ACTION");
      expr_IN.ajouterElement(rub_ID_ORIGINE_CREATION);
      WDDescRequeteWDR.Parametre param_spListeIdOrigineCreation = new WDDescRequeteWDR.Parametre();
      param_spListeIdOrigineCreation.setNom("spListeIdOrigineCreation");
      expr_IN.ajouterElement(param_spListeIdOrigineCreation);
      // The IN test is given a count of one expression, matching the single parameter added above,
      // and NOT_IN set to 0, matching the plain IN in its text. The one placeholder
      // spListeIdOrigineCreation supplies the whole list of values.
      expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
      expr_IN.ajouterOption(EWDOptionRequete.NOT_IN, "0");
      expr_AND_3.ajouterElement(expr_IN);
      // expr_AND_3 becomes the left operand of expr_AND_2 before the serial-number test is added
      // as its right operand.
      expr_AND_2.ajouterElement(expr_AND_3);
      WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.NUM_SERIE = {spNumSerie}");
      WDDescRequeteWDR.Rubrique rub_NUM_SERIE = new WDDescRequeteWDR.Rubrique();
      rub_NUM_SERIE.setNom("TBL_ACTION.NUM_SERIE");
      rub_NUM_SERIE.setAlias("NUM_SERIE");
      rub_NUM_SERIE.setNomFichier("TBL_ACTION");
      rub_NUM_SERIE.setAliasFichier("TBL_ACTION");
      expr___1.ajouterElement(rub_NUM_SERIE);
      WDDescRequeteWDR.Parametre param_spNumSerie = new WDDescRequeteWDR.Parametre();
      param_spNumSerie.setNom("spNumSerie");
      expr___1.ajouterElement(param_spNumSerie);
      expr_AND_2.ajouterElement(expr___1);
      expr_AND_1.ajouterElement(expr_AND_2);
      // Both date bounds are strict. A row dated exactly at dpDateBorneInf or at dpDateBorneSup is
      // excluded. If both bounds hold the same instant, no row can pass both tests.
      WDDescRequeteWDR.Expression expr___2 = new WDDescRequeteWDR.Expression(13, ">", "TBL_ACTION.DATE_ACTION > {dpDateBorneInf}");
      WDDescRequeteWDR.Rubrique rub_DATE_ACTION = new WDDescRequeteWDR.Rubrique();
      rub_DATE_ACTION.setNom("TBL_ACTION.DATE_ACTION");
      rub_DATE_ACTION.setAlias("DATE_ACTION");
      rub_DATE_ACTION.setNomFichier("TBL_ACTION");
      rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
      expr___2.ajouterElement(rub_DATE_ACTION);
      WDDescRequeteWDR.Parametre param_dpDateBorneInf = new WDDescRequeteWDR.Parametre();
      param_dpDateBorneInf.setNom("dpDateBorneInf");
      expr___2.ajouterElement(param_dpDateBorneInf);
      expr_AND_1.ajouterElement(expr___2);
      expr_AND.ajouterElement(expr_AND_1);
      WDDescRequeteWDR.Expression expr___3 = new WDDescRequeteWDR.Expression(11, "<", "TBL_ACTION.DATE_ACTION < {dpDateBorneSup}");
      // The upper-bound test builds its own DATE_ACTION column node rather than reusing
      // rub_DATE_ACTION, so each comparison owns its own children.
      WDDescRequeteWDR.Rubrique rub_DATE_ACTION_1 = new WDDescRequeteWDR.Rubrique();
      rub_DATE_ACTION_1.setNom("TBL_ACTION.DATE_ACTION");
      rub_DATE_ACTION_1.setAlias("DATE_ACTION");
      rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
      rub_DATE_ACTION_1.setAliasFichier("TBL_ACTION");
      expr___3.ajouterElement(rub_DATE_ACTION_1);
      WDDescRequeteWDR.Parametre param_dpDateBorneSup = new WDDescRequeteWDR.Parametre();
      param_dpDateBorneSup.setNom("dpDateBorneSup");
      expr___3.ajouterElement(param_dpDateBorneSup);
      expr_AND.ajouterElement(expr___3);
      WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
      varWhere.ajouterElement(expr_AND);
      varReqSelect.ajouterClause(varWhere);
      WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
      varLimit.setType(0);
      varLimit.setNbEnregs(0);
      varLimit.setOffset(0);
      varReqSelect.ajouterClause(varLimit);
      return varReqSelect;
   }

   /**
    * Resolves a file index to its table name. Only index 0, the single table in FROM, yields a
    * name; any other index, negative ones included, gives null, so a caller walking indices meets
    * null from 1 onward.
    */
   public String getNomFichier(int nIndex) {
      switch(nIndex) {
      case 0:
         return "TBL_ACTION";
      default:
         return null;
      }
   }

   /**
    * Mirrors getNomFichier for the alias, which equals the table name because the FROM entry sets
    * both to TBL_ACTION. The two lookups must keep the same index range.
    */
   public String getAliasFichier(int nIndex) {
      switch(nIndex) {
      case 0:
         return "TBL_ACTION";
      default:
         return null;
      }
   }
}
