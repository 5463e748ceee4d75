/*
 * Describes one parameterised query that reads ID_ACTION, ID_TYPE_ACTION, ID_MATERIEL, NUM_SERIE
 * and TYPE_MATERIEL from TBL_ACTION_OXYMOB for rows matching a given action type, serial number
 * and equipment type. The query is given to the framework three ways: a logical name, the SQL
 * text, and a syntax tree that initArbre builds from Select, From, Where and Limit clauses. The
 * file-name and alias lookups expose the single table by index. The SQL text and the tree are
 * separate copies, so a column or condition changed in one and not the other leaves them
 * describing different queries.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Doublon_NumSerie_et_Type extends WDDescRequeteWDR
{
 public GWDRqsel_Doublon_NumSerie_et_Type()
 {
  super();
 }

 public String getNomLogique()
 {
  return "qsel_Doublon_NumSerie_et_Type";
 }

 public String getCodeSQLOriginal()
 {
  // Each placeholder carries an index after '#': pTypeAction is 0, pNumSerie is 1 and
  // pTypeMateriel is 2. The tree in initArbre names the same parameters without these indices.
  return " SELECT  TBL_ACTION_OXYMOB.ID_ACTION AS ID_ACTION,\t TBL_ACTION_OXYMOB.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t TBL_ACTION_OXYMOB.ID_MATERIEL AS ID_MATERIEL,\t TBL_ACTION_OXYMOB.NUM_SERIE AS NUM_SERIE,\t TBL_ACTION_OXYMOB.TYPE_MATERIEL AS TYPE_MATERIEL  FROM  TBL_ACTION_OXYMOB  WHERE   TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pTypeAction#0} AND	TBL_ACTION_OXYMOB.NUM_SERIE = {pNumSerie#1} AND	TBL_ACTION_OXYMOB.TYPE_MATERIEL = {pTypeMateriel#2}";
 }

 public Requete initArbre() throws WDInvalidSQLException
 {
   // Each selected column is a Rubrique whose name and alias are the bare column name, tied to the
   // table by both its name and its alias. The columns are added in the same order as in the SQL
   // text.
   Select varSelect = new Select();
   varSelect.setType(1);
   Rubrique rub_ID_ACTION = new Rubrique();
   rub_ID_ACTION.setNom("ID_ACTION");
   rub_ID_ACTION.setAlias("ID_ACTION");
   rub_ID_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
   rub_ID_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
   varSelect.ajouterElement(rub_ID_ACTION);
   Rubrique rub_ID_TYPE_ACTION = new Rubrique();
   rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
   rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
   rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION_OXYMOB");
   rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION_OXYMOB");
   varSelect.ajouterElement(rub_ID_TYPE_ACTION);
   Rubrique rub_ID_MATERIEL = new Rubrique();
   rub_ID_MATERIEL.setNom("ID_MATERIEL");
   rub_ID_MATERIEL.setAlias("ID_MATERIEL");
   rub_ID_MATERIEL.setNomFichier("TBL_ACTION_OXYMOB");
   rub_ID_MATERIEL.setAliasFichier("TBL_ACTION_OXYMOB");
   varSelect.ajouterElement(rub_ID_MATERIEL);
   Rubrique rub_NUM_SERIE = new Rubrique();
   rub_NUM_SERIE.setNom("NUM_SERIE");
   rub_NUM_SERIE.setAlias("NUM_SERIE");
   rub_NUM_SERIE.setNomFichier("TBL_ACTION_OXYMOB");
   rub_NUM_SERIE.setAliasFichier("TBL_ACTION_OXYMOB");
   varSelect.ajouterElement(rub_NUM_SERIE);
   Rubrique rub_TYPE_MATERIEL = new Rubrique();
   rub_TYPE_MATERIEL.setNom("TYPE_MATERIEL");
   rub_TYPE_MATERIEL.setAlias("TYPE_MATERIEL");
   rub_TYPE_MATERIEL.setNomFichier("TBL_ACTION_OXYMOB");
   rub_TYPE_MATERIEL.setAliasFichier("TBL_ACTION_OXYMOB");
   varSelect.ajouterElement(rub_TYPE_MATERIEL);

   From varFrom = new From();
   Fichier fic_TBL_ACTION_OXYMOB = new Fichier();
   fic_TBL_ACTION_OXYMOB.setNom("TBL_ACTION_OXYMOB");
   fic_TBL_ACTION_OXYMOB.setAlias("TBL_ACTION_OXYMOB");
   varFrom.ajouterElement(fic_TBL_ACTION_OXYMOB);

   // Clauses are attached in the order Select, From, Where, then Limit.
   Requete varReqSelect = new Requete(1);
   varReqSelect.ajouterClause(varSelect);
   varReqSelect.ajouterClause(varFrom);
   // The WHERE tree nests to the left. This outer AND first receives the inner AND (action type
   // and serial number), then the equipment-type test, giving (A AND B) AND C for the three
   // conditions the SQL writes flat.
   Expression expr_AND = new Expression(24, "AND", "TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pTypeAction}\r\n\tAND	TBL_ACTION_OXYMOB.NUM_SERIE = {pNumSerie}\r\n\tAND	TBL_ACTION_OXYMOB.TYPE_MATERIEL = {pTypeMateriel}");
   Expression expr_AND1 = new Expression(24, "AND", "TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pTypeAction}\r\n\tAND	TBL_ACTION_OXYMOB.NUM_SERIE = {pNumSerie}");
   Expression expr__ = new Expression(9, "=", "TBL_ACTION_OXYMOB.ID_TYPE_ACTION = {pTypeAction}");
   // Inside conditions, the column name is qualified with the table, unlike in the select list.
   // Each equality holds the column first and the Parametre second.
   Rubrique rub_ID_TYPE_ACTION1 = new Rubrique();
   rub_ID_TYPE_ACTION1.setNom("TBL_ACTION_OXYMOB.ID_TYPE_ACTION");
   rub_ID_TYPE_ACTION1.setAlias("ID_TYPE_ACTION");
   rub_ID_TYPE_ACTION1.setNomFichier("TBL_ACTION_OXYMOB");
   rub_ID_TYPE_ACTION1.setAliasFichier("TBL_ACTION_OXYMOB");
   expr__.ajouterElement(rub_ID_TYPE_ACTION1);
   Parametre param_pTypeAction = new Parametre();
   param_pTypeAction.setNom("pTypeAction");
   expr__.ajouterElement(param_pTypeAction);
   expr_AND1.ajouterElement(expr__);
   Expression expr__1 = new Expression(9, "=", "TBL_ACTION_OXYMOB.NUM_SERIE = {pNumSerie}");
   Rubrique rub_NUM_SERIE1 = new Rubrique();
   rub_NUM_SERIE1.setNom("TBL_ACTION_OXYMOB.NUM_SERIE");
   rub_NUM_SERIE1.setAlias("NUM_SERIE");
   rub_NUM_SERIE1.setNomFichier("TBL_ACTION_OXYMOB");
   rub_NUM_SERIE1.setAliasFichier("TBL_ACTION_OXYMOB");
   expr__1.ajouterElement(rub_NUM_SERIE1);
   Parametre param_pNumSerie = new Parametre();
   param_pNumSerie.setNom("pNumSerie");
   expr__1.ajouterElement(param_pNumSerie);
   expr_AND1.ajouterElement(expr__1);
   // The inner AND is added to the outer one only after both of its comparisons are in place.
   expr_AND.ajouterElement(expr_AND1);
   Expression expr__2 = new Expression(9, "=", "TBL_ACTION_OXYMOB.TYPE_MATERIEL = {pTypeMateriel}");
   Rubrique rub_TYPE_MATERIEL1 = new Rubrique();
   rub_TYPE_MATERIEL1.setNom("TBL_ACTION_OXYMOB.TYPE_MATERIEL");
   rub_TYPE_MATERIEL1.setAlias("TYPE_MATERIEL");
   rub_TYPE_MATERIEL1.setNomFichier("TBL_ACTION_OXYMOB");
   rub_TYPE_MATERIEL1.setAliasFichier("TBL_ACTION_OXYMOB");
   expr__2.ajouterElement(rub_TYPE_MATERIEL1);
   Parametre param_pTypeMateriel = new Parametre();
   param_pTypeMateriel.setNom("pTypeMateriel");
   expr__2.ajouterElement(param_pTypeMateriel);
   expr_AND.ajouterElement(expr__2);
   Where varWhere = new Where();
   varWhere.ajouterElement(expr_AND);
   varReqSelect.ajouterClause(varWhere);
   // The Limit clause is attached with type, record count and offset all set to 0. The SQL text
   // has no LIMIT of its own.
   Limit varLimit = new Limit();
   varLimit.setType(0);
   varLimit.setNbEnregs(0);
   varLimit.setOffset(0);
   varReqSelect.ajouterClause(varLimit);
   return varReqSelect;
 }

 /**
  * Only index 0 maps to the table. Any other index, negatives included, falls through the switch
  * and returns null.
  */
 public String getNomFichier(int nIndex)
 {
  String nomFichier = null;
   switch(nIndex)
   {
    case 0: nomFichier = "TBL_ACTION_OXYMOB"; break;
   }
  return nomFichier;
 }

 /**
  * Index 0 gives the table's alias, which equals its name here. Every other index gives null.
  */
 public String getAliasFichier(int nIndex)
 {
  String aliasFichier = null;
   switch(nIndex)
   {
    case 0: aliasFichier = "TBL_ACTION_OXYMOB"; break;
   }
  return aliasFichier;
 }
}
