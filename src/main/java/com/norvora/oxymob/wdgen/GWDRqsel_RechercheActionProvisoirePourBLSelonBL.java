/*
 * Describes one fixed select query to the WDDescRequeteWDR base class. The query returns
 * TBL_ACTION.ID_ACTION for actions that are joined through TBL_LIGNE_BL to one TBL_BL row and
 * filtered by action type, a list of creation origins and a serial number. getCodeSQLOriginal
 * holds the query as SQL text. initArbre builds the same query as a tree of Select, From, Where
 * and Limit clauses, and each node repeats its own piece of that text. getNomFichier and
 * getAliasFichier answer by position in the From list, so their indices must match the order in
 * which initArbre adds the three tables.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_RechercheActionProvisoirePourBLSelonBL extends WDDescRequeteWDR
{
   public java.lang.String getNomLogique() { return "qsel_RechercheActionProvisoirePourBLSelonBL"; }
   /**
    * Parameters appear as {name#n}. In text order the suffixes run 1, 2, 0, 3, so spNumSerie#0 is
    * the third placeholder, not the first. The tree's Parametre nodes use the bare names without
    * the suffix.
    */
   public java.lang.String getCodeSQLOriginal() { return " SELECT  TBL_ACTION.ID_ACTION AS ID_ACTION  FROM  TBL_BL,\t TBL_LIGNE_BL,\t TBL_ACTION  WHERE   TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL AND  TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL  AND  ( TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction#1} AND\tTBL_ACTION.ID_ORIGINE_CREATION IN ({spListeIdOrigineCreation#2})  AND\tTBL_ACTION.NUM_SERIE = {spNumSerie#0} AND\tTBL_BL.ID_BL = {pnIdBL#3} )"; }
   /**
    * Builds Select and From first and adds them to the Requete. It then builds the Where tree
    * bottom-up: every leaf gets its column and parameter before it joins its parent, and the root
    * joins the Where clause only once complete. Limit is added last. Each call returns a new tree.
    */
   public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
   WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
   varSelect.setType(1);
// The selected column uses the bare name ID_ACTION, with its table set separately. The Where
// clause's columns use qualified names such as TBL_ACTION.ID_LIGNE_BL.
WDDescRequeteWDR.Rubrique rub_ID_ACTION = new WDDescRequeteWDR.Rubrique();
rub_ID_ACTION.setNom("ID_ACTION");
rub_ID_ACTION.setAlias("ID_ACTION");
rub_ID_ACTION.setNomFichier("TBL_ACTION");
rub_ID_ACTION.setAliasFichier("TBL_ACTION");
   varSelect.ajouterElement(rub_ID_ACTION);
   // Tables are added in the order TBL_BL, TBL_LIGNE_BL, TBL_ACTION, which gives positions 0, 1
   // and 2 as returned by getNomFichier and getAliasFichier.
   WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();
{
WDDescRequeteWDR.Fichier fic_TBL_BL = new WDDescRequeteWDR.Fichier();
fic_TBL_BL.setNom("TBL_BL");
fic_TBL_BL.setAlias("TBL_BL");
varFrom.ajouterElement(fic_TBL_BL);
}
{
WDDescRequeteWDR.Fichier fic_TBL_LIGNE_BL = new WDDescRequeteWDR.Fichier();
fic_TBL_LIGNE_BL.setNom("TBL_LIGNE_BL");
fic_TBL_LIGNE_BL.setAlias("TBL_LIGNE_BL");
varFrom.ajouterElement(fic_TBL_LIGNE_BL);
}
{
WDDescRequeteWDR.Fichier fic_TBL_ACTION = new WDDescRequeteWDR.Fichier();
fic_TBL_ACTION.setNom("TBL_ACTION");
fic_TBL_ACTION.setAlias("TBL_ACTION");
varFrom.ajouterElement(fic_TBL_ACTION);
}
   WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
   varReqSelect.ajouterClause(varSelect);
   varReqSelect.ajouterClause(varFrom);
// The root AND has two children: the pair of join conditions (expr_AND_1) and the filter group
// (expr_AND_2). The filter group nests to the left as ((type AND origin IN) AND serial) AND BL id.
// Each AND node holds exactly two children and carries the text of the span it covers.
WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24,"AND","TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL\r\n\tAND\t\tTBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL\r\n\tAND\r\n\t(\r\n\t\tTBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION IN ({spListeIdOrigineCreation}) \r\n\t\tAND\tTBL_ACTION.NUM_SERIE = {spNumSerie}\r\n\t\tAND\tTBL_BL.ID_BL = {pnIdBL}\r\n\t)");
WDDescRequeteWDR.Expression expr_AND_1 = new WDDescRequeteWDR.Expression(24,"AND","TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL\r\n\tAND\t\tTBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL");
// The From list joins tables only by commas, so these two equalities are what link TBL_BL to
// TBL_LIGNE_BL and TBL_LIGNE_BL to TBL_ACTION. Without them every row of each table would pair
// with every row of the others.
WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9,"=","TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL");
WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL = new WDDescRequeteWDR.Rubrique();
rub_ID_LIGNE_BL.setNom("TBL_LIGNE_BL.ID_LIGNE_BL");
rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL");
rub_ID_LIGNE_BL.setNomFichier("TBL_LIGNE_BL");
rub_ID_LIGNE_BL.setAliasFichier("TBL_LIGNE_BL");
   expr__.ajouterElement(rub_ID_LIGNE_BL);
WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL_1 = new WDDescRequeteWDR.Rubrique();
rub_ID_LIGNE_BL_1.setNom("TBL_ACTION.ID_LIGNE_BL");
rub_ID_LIGNE_BL_1.setAlias("ID_LIGNE_BL");
rub_ID_LIGNE_BL_1.setNomFichier("TBL_ACTION");
rub_ID_LIGNE_BL_1.setAliasFichier("TBL_ACTION");
   expr__.ajouterElement(rub_ID_LIGNE_BL_1);
   expr_AND_1.ajouterElement(expr__);
WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression(9,"=","TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL");
WDDescRequeteWDR.Rubrique rub_ID_BL = new WDDescRequeteWDR.Rubrique();
rub_ID_BL.setNom("TBL_BL.ID_BL");
rub_ID_BL.setAlias("ID_BL");
rub_ID_BL.setNomFichier("TBL_BL");
rub_ID_BL.setAliasFichier("TBL_BL");
   expr___1.ajouterElement(rub_ID_BL);
WDDescRequeteWDR.Rubrique rub_ID_BL_1 = new WDDescRequeteWDR.Rubrique();
rub_ID_BL_1.setNom("TBL_LIGNE_BL.ID_BL");
rub_ID_BL_1.setAlias("ID_BL");
rub_ID_BL_1.setNomFichier("TBL_LIGNE_BL");
rub_ID_BL_1.setAliasFichier("TBL_LIGNE_BL");
   expr___1.ajouterElement(rub_ID_BL_1);
   expr_AND_1.ajouterElement(expr___1);
   expr_AND.ajouterElement(expr_AND_1);
WDDescRequeteWDR.Expression expr_AND_2 = new WDDescRequeteWDR.Expression(24,"AND","TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION IN ({spListeIdOrigineCreation}) \r\n\t\tAND\tTBL_ACTION.NUM_SERIE = {spNumSerie}\r\n\t\tAND\tTBL_BL.ID_BL = {pnIdBL}");
WDDescRequeteWDR.Expression expr_AND_3 = new WDDescRequeteWDR.Expression(24,"AND","TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION IN ({spListeIdOrigineCreation}) \r\n\t\tAND\tTBL_ACTION.NUM_SERIE = {spNumSerie}");
WDDescRequeteWDR.Expression expr_AND_4 = new WDDescRequeteWDR.Expression(24,"AND","TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION IN ({spListeIdOrigineCreation})");
WDDescRequeteWDR.Expression expr___2 = new WDDescRequeteWDR.Expression(9,"=","TBL_ACTION.ID_TYPE_ACTION = {npIdTypeAction}");
WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION = new WDDescRequeteWDR.Rubrique();
rub_ID_TYPE_ACTION.setNom("TBL_ACTION.ID_TYPE_ACTION");
rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION");
rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION");
   expr___2.ajouterElement(rub_ID_TYPE_ACTION);
// Filled by name, the same bare name used in the braces of the node texts.
WDDescRequeteWDR.Parametre param_npIdTypeAction = new WDDescRequeteWDR.Parametre();
param_npIdTypeAction.setNom("npIdTypeAction");
   expr___2.ajouterElement(param_npIdTypeAction);
   expr_AND_4.ajouterElement(expr___2);
WDDescRequeteWDR.Expression expr_IN = new WDDescRequeteWDR.Expression(22,"IN","TBL_ACTION.ID_ORIGINE_CREATION IN ({spListeIdOrigineCreation})");
WDDescRequeteWDR.Rubrique rub_ID_ORIGINE_CREATION = new WDDescRequeteWDR.Rubrique();
rub_ID_ORIGINE_CREATION.setNom("TBL_ACTION.ID_ORIGINE_CREATION");
rub_ID_ORIGINE_CREATION.setAlias("ID_ORIGINE_CREATION");
rub_ID_ORIGINE_CREATION.setNomFichier("TBL_ACTION");
rub_ID_ORIGINE_CREATION.setAliasFichier("TBL_ACTION");
   expr_IN.ajouterElement(rub_ID_ORIGINE_CREATION);
WDDescRequeteWDR.Parametre param_spListeIdOrigineCreation = new WDDescRequeteWDR.Parametre();
param_spListeIdOrigineCreation.setNom("spListeIdOrigineCreation");
   expr_IN.ajouterElement(param_spListeIdOrigineCreation);
   // The IN list holds a single element, the spListeIdOrigineCreation parameter, which matches the
   // count of 1. NOT_IN at 0 agrees with the plain IN in the SQL text.
   expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1");
   expr_IN.ajouterOption(EWDOptionRequete.NOT_IN,"0");
   expr_AND_4.ajouterElement(expr_IN);
   expr_AND_3.ajouterElement(expr_AND_4);
WDDescRequeteWDR.Expression expr___3 = new WDDescRequeteWDR.Expression(9,"=","TBL_ACTION.NUM_SERIE = {spNumSerie}");
WDDescRequeteWDR.Rubrique rub_NUM_SERIE = new WDDescRequeteWDR.Rubrique();
rub_NUM_SERIE.setNom("TBL_ACTION.NUM_SERIE");
rub_NUM_SERIE.setAlias("NUM_SERIE");
rub_NUM_SERIE.setNomFichier("TBL_ACTION");
rub_NUM_SERIE.setAliasFichier("TBL_ACTION");
   expr___3.ajouterElement(rub_NUM_SERIE);
WDDescRequeteWDR.Parametre param_spNumSerie = new WDDescRequeteWDR.Parametre();
param_spNumSerie.setNom("spNumSerie");
   expr___3.ajouterElement(param_spNumSerie);
   expr_AND_3.ajouterElement(expr___3);
   expr_AND_2.ajouterElement(expr_AND_3);
WDDescRequeteWDR.Expression expr___4 = new WDDescRequeteWDR.Expression(9,"=","TBL_BL.ID_BL = {pnIdBL}");
// TBL_BL.ID_BL appears a second time here, as a filter against pnIdBL. It gets its own Rubrique
// object rather than reusing rub_ID_BL from the join, as every node in this tree does.
WDDescRequeteWDR.Rubrique rub_ID_BL_2 = new WDDescRequeteWDR.Rubrique();
rub_ID_BL_2.setNom("TBL_BL.ID_BL");
rub_ID_BL_2.setAlias("ID_BL");
rub_ID_BL_2.setNomFichier("TBL_BL");
rub_ID_BL_2.setAliasFichier("TBL_BL");
   expr___4.ajouterElement(rub_ID_BL_2);
WDDescRequeteWDR.Parametre param_pnIdBL = new WDDescRequeteWDR.Parametre();
param_pnIdBL.setNom("pnIdBL");
   expr___4.ajouterElement(param_pnIdBL);
   expr_AND_2.ajouterElement(expr___4);
   expr_AND.ajouterElement(expr_AND_2);
   WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
   varWhere.ajouterElement(expr_AND);
   varReqSelect.ajouterClause(varWhere);
   // Appended after Where, with type, record count and offset all set to 0, in the same way as the
   // other query in this package.
   WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
   varLimit.setType(0);
   varLimit.setNbEnregs(0);
   varLimit.setOffset(0);
   varReqSelect.ajouterClause(varLimit);
   return(varReqSelect);
   }

   /**
    * The index follows the From order: 0 gives TBL_BL, 1 gives TBL_LIGNE_BL and 2 gives
    * TBL_ACTION. Any other value, such as 3 or -1, returns null.
    */
   public java.lang.String getNomFichier(int nIndex) {
   java.lang.String nomFichier;
   switch(nIndex){
      case 0:
         nomFichier = "TBL_BL";
         break;
      case 1:
         nomFichier = "TBL_LIGNE_BL";
         break;
      case 2:
         nomFichier = "TBL_ACTION";
         break;
      default:
         nomFichier = null;
   }
   return(nomFichier);
   }
   /**
    * Mirrors getNomFichier index for index, because each table's alias equals its name.
    */
   public java.lang.String getAliasFichier(int nIndex) {
   java.lang.String aliasFichier;
   switch(nIndex){
      case 0:
         aliasFichier = "TBL_BL";
         break;
      case 1:
         aliasFichier = "TBL_LIGNE_BL";
         break;
      case 2:
         aliasFichier = "TBL_ACTION";
         break;
      default:
         aliasFichier = null;
   }
   return(aliasFichier);
   }
}
