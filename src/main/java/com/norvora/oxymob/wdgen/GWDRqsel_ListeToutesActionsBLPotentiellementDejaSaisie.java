/*
 * Describes one fixed select query as a descriptor object. It returns the query's logical name and
 * its SQL text with numbered parameter placeholders. It also builds, by hand, a parse tree that
 * mirrors that SQL, and it maps file indexes to the four joined tables. The SQL joins an action
 * table, a site-client parameter table, a BL line table and a BL table through equality conditions
 * in WHERE. It filters on six parameters and sorts by action date, oldest first. `initArbre`
 * attaches its clauses to a `Requete` in the order Select, From, Where, OrderBy, Limit, and both
 * name lookups use the From clause's table order. The class has no fields, so every call builds a
 * new tree and shares no state.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Informations sur la requête "qsel_ListeToutesActionsBLPotentiellementDejaSaisie".
 * 
 */
public class GWDRqsel_ListeToutesActionsBLPotentiellementDejaSaisie extends WDDescRequeteWDR
{
  /**
   * Retourne le nom de la description (si c'est un requête).
   * 
   * @return le nom de la description, c.à.d. le nom de la requête.
   */
  @Override
  public String getNomLogique()
  {
    // Returns a constant, so every call gives the same name; it is the same query name that
    // appears in the class Javadoc.
    return "qsel_ListeToutesActionsBLPotentiellementDejaSaisie";
  }
  
  /**
   * Retourne le code SQL originel de la requête.
   * 
   * @return le code SQL de la requête.
   */
  @Override
  public String getCodeSQLOriginal()
  {
    // Placeholders take the form {name#n}, where n runs from 0 to 5 in the order the parameters
    // first appear; the tree built in `initArbre` refers to the same six names without the #n
    // suffix. The joins are equality tests over a comma-separated FROM, so an action is returned
    // only when it has a matching site-client row, a BL line and a BL. An action with no BL line
    // is never returned. Both date bounds are strict, so an action dated exactly on either bound
    // is excluded.
    return 
        "SELECT "
       +"\r\n\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t"
       +"\r\n\tTBL_ACTION.DATE_ACTION AS DATE_ACTION,"
       +"\r\n\ttbl_action.NUM_LOT AS NUM_LOT,"
       +"\r\n\tTBL_LIGNE_BL.ID_LIGNE_BL AS ID_LIGNE_BL,"
       +"\r\n\tTBL_BL.NUM_BL as NUM_BL"
       +"\r\nFROM "
       +"\r\n\tTBL_ACTION,\t"
       +"\r\n\tTBL_XPARAM_SITE_CLIENT,"
       +"\r\n\tTBL_LIGNE_BL,"
       +"\r\n\ttbl_bl"
       +"\r\nWHERE "
       +"\r\n\tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT"
       +"\r\n\tand TBL_LIGNE_BL.ID_LIGNE_BL = tbl_action.ID_LIGNE_BL"
       +"\r\n\tand TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL"
       +"\r\n\tAND"
       +"\r\n\t("
       +"\r\n\t\tTBL_ACTION.ID_TYPE_ACTION = {npIdTypeActionVoulue#0}"
       +"\r\n\t\tAND\tTBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient#1}"
       +"\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION <> {npIdOrigineCreationNonVoulue#2}"
       +"\r\n\t\tAND\tTBL_ACTION.ID_MATERIEL = {npIdMateriel#3}"
       +"\r\n\t\tAND\tTBL_ACTION.DATE_ACTION > {dpDateBorneInf#4}"
       +"\r\n\t\tAND\tTBL_ACTION.DATE_ACTION < {dpDateBorneSup#5}"
       +"\r\n\t)"
       +"\r\nORDER BY "
       +"\r\n\tDATE_ACTION ASC"
       +"";
  }
  
  /**
   * Retourne l'arbre (forme nomalisée) de la requête.
   *
   * @return l'arbre de la requête.
   * @throws WDInvalidSQLException si le code SQL n'est pas valide.
   */
  @Override
  @SuppressWarnings("unused")
  public Requete initArbre() throws WDInvalidSQLException
  {
    // One local is declared per tree node. DATE_ACTION gets four separate `Rubrique` nodes (select
    // list, two date tests, ORDER BY) because each position in the tree receives its own object
    // instead of sharing one.
    Select     varSelect;
    Rubrique   rub_ID_ACTION;
    Rubrique   rub_DATE_ACTION;
    Rubrique   rub_NUM_LOT;
    Rubrique   rub_ID_LIGNE_BL;
    Rubrique   rub_NUM_BL;
    From       varFrom;
    Fichier    fic_TBL_ACTION;
    Fichier    fic_TBL_XPARAM_SITE_CLIENT;
    Fichier    fic_TBL_LIGNE_BL;
    Fichier    fic_tbl_bl;
    Requete    varReqSelect;
    Expression expr_AND;
    Expression expr_AND_1;
    Expression expr_AND_2;
    Expression expr_EgalSiteClient;
    Rubrique   rub_ID_SITE_CLIENT;
    Rubrique   rub_ID_SITE_CLIENT_1;
    Expression expr_EgalLigneBl;
    Rubrique   rub_ID_LIGNE_BL_1;
    Rubrique   rub_ID_LIGNE_BL_2;
    Expression expr_EgalBl;
    Rubrique   rub_ID_BL;
    Rubrique   rub_ID_BL_1;
    Expression expr_AND_3;
    Expression expr_AND_4;
    Expression expr_AND_5;
    Expression expr_AND_6;
    Expression expr_AND_7;
    Expression expr_EgalTypeAction;
    Rubrique   rub_ID_TYPE_ACTION;
    Parametre  param_npIdTypeActionVoulue;
    Expression expr_EgalClient;
    Rubrique   rub_ID_CLIENT;
    Parametre  param_npIdClient;
    Expression expr_DiffOrigineCreation;
    Rubrique   rub_ID_ORIGINE_CREATION;
    Parametre  param_npIdOrigineCreationNonVoulue;
    Expression expr_EgalMateriel;
    Rubrique   rub_ID_MATERIEL;
    Parametre  param_npIdMateriel;
    Expression expr_SupDateInf;
    Rubrique   rub_DATE_ACTION_1;
    Parametre  param_dpDateBorneInf;
    Expression expr_InfDateSup;
    Rubrique   rub_DATE_ACTION_2;
    Parametre  param_dpDateBorneSup;
    Where      varWhere;
    OrderBy    varOrderBy;
    Rubrique   rub_DATE_ACTION_3;
    Limit      varLimit;

    // The five columns below are added in the same order as the SQL's SELECT list, so result
    // positions match: ID_ACTION, DATE_ACTION, NUM_LOT, ID_LIGNE_BL, NUM_BL.
    varSelect                              = new Select();
    varSelect.setType(1);

    rub_ID_ACTION                          = new Rubrique();
    rub_ID_ACTION.setNom                   ("ID_ACTION");
    rub_ID_ACTION.setAlias                 ("ID_ACTION");
    rub_ID_ACTION.setNomFichier            ("TBL_ACTION");
    rub_ID_ACTION.setAliasFichier          ("TBL_ACTION");
    varSelect.ajouterElement               (rub_ID_ACTION);

    rub_DATE_ACTION                        = new Rubrique();
    rub_DATE_ACTION.setNom                 ("DATE_ACTION");
    rub_DATE_ACTION.setAlias               ("DATE_ACTION");
    rub_DATE_ACTION.setNomFichier          ("TBL_ACTION");
    rub_DATE_ACTION.setAliasFichier        ("TBL_ACTION");
    varSelect.ajouterElement               (rub_DATE_ACTION);

    rub_NUM_LOT                            = new Rubrique();
    rub_NUM_LOT.setNom                     ("NUM_LOT");
    rub_NUM_LOT.setAlias                   ("NUM_LOT");
    rub_NUM_LOT.setNomFichier              ("TBL_ACTION");
    // The file alias keeps the lowercase spelling that the SQL text uses as this column's table
    // prefix, while the file name stays uppercase.
    rub_NUM_LOT.setAliasFichier            ("tbl_action");
    varSelect.ajouterElement               (rub_NUM_LOT);

    rub_ID_LIGNE_BL                        = new Rubrique();
    rub_ID_LIGNE_BL.setNom                 ("ID_LIGNE_BL");
    rub_ID_LIGNE_BL.setAlias               ("ID_LIGNE_BL");
    rub_ID_LIGNE_BL.setNomFichier          ("TBL_LIGNE_BL");
    rub_ID_LIGNE_BL.setAliasFichier        ("TBL_LIGNE_BL");
    varSelect.ajouterElement               (rub_ID_LIGNE_BL);

    rub_NUM_BL                             = new Rubrique();
    rub_NUM_BL.setNom                      ("NUM_BL");
    rub_NUM_BL.setAlias                    ("NUM_BL");
    // For NUM_BL the file name takes the lowercase spelling from the FROM list, and the file alias
    // takes the uppercase prefix written in the SELECT list.
    rub_NUM_BL.setNomFichier               ("tbl_bl");
    rub_NUM_BL.setAliasFichier             ("TBL_BL");
    varSelect.ajouterElement               (rub_NUM_BL);


    // The four tables are added in the SQL's FROM order. `getNomFichier` and `getAliasFichier`
    // index 0 to 3 in this same order, so reordering or adding a table here requires updating both
    // switches.
    varFrom                                = new From();

    fic_TBL_ACTION                         = new Fichier();
    fic_TBL_ACTION.setNom                  ("TBL_ACTION");
    fic_TBL_ACTION.setAlias                ("TBL_ACTION");
    varFrom.ajouterElement                 (fic_TBL_ACTION);

    fic_TBL_XPARAM_SITE_CLIENT             = new Fichier();
    fic_TBL_XPARAM_SITE_CLIENT.setNom      ("TBL_XPARAM_SITE_CLIENT");
    fic_TBL_XPARAM_SITE_CLIENT.setAlias    ("TBL_XPARAM_SITE_CLIENT");
    varFrom.ajouterElement                 (fic_TBL_XPARAM_SITE_CLIENT);

    fic_TBL_LIGNE_BL                       = new Fichier();
    fic_TBL_LIGNE_BL.setNom                ("TBL_LIGNE_BL");
    fic_TBL_LIGNE_BL.setAlias              ("TBL_LIGNE_BL");
    varFrom.ajouterElement                 (fic_TBL_LIGNE_BL);

    fic_tbl_bl                             = new Fichier();
    fic_tbl_bl.setNom                      ("tbl_bl");
    fic_tbl_bl.setAlias                    ("tbl_bl");
    varFrom.ajouterElement                 (fic_tbl_bl);


    // The clauses are attached in this order: Select and From here, Where further down, then
    // OrderBy, and Limit last.
    varReqSelect                           = new Requete(1);
    varReqSelect.ajouterClause             (varSelect);
    varReqSelect.ajouterClause             (varFrom);
    // Root of the WHERE tree; its text is the whole WHERE body. The SQL's chain of ANDs is nested
    // to the left. This node gets the three join tests (`expr_AND_1`) first and the parenthesised
    // parameter tests (`expr_AND_3`) second. Each AND node's text is exactly the slice of SQL it
    // covers, so the texts shrink level by level.
    expr_AND                               = new Expression(24, "AND", 
          "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT"
         +"\r\n\tand TBL_LIGNE_BL.ID_LIGNE_BL = tbl_action.ID_LIGNE_BL"
         +"\r\n\tand TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL"
         +"\r\n\tAND"
         +"\r\n\t("
         +"\r\n\t\tTBL_ACTION.ID_TYPE_ACTION = {npIdTypeActionVoulue}"
         +"\r\n\t\tAND\tTBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}"
         +"\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION <> {npIdOrigineCreationNonVoulue}"
         +"\r\n\t\tAND\tTBL_ACTION.ID_MATERIEL = {npIdMateriel}"
         +"\r\n\t\tAND\tTBL_ACTION.DATE_ACTION > {dpDateBorneInf}"
         +"\r\n\t\tAND\tTBL_ACTION.DATE_ACTION < {dpDateBorneSup}"
         +"\r\n\t)");

    // Covers the three join tests. Its children are `expr_AND_2` (site-client and BL-line joins)
    // and then `expr_EgalBl`, which are added later once they are filled.
    expr_AND_1                             = new Expression(24, "AND", 
          "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT"
         +"\r\n\tand TBL_LIGNE_BL.ID_LIGNE_BL = tbl_action.ID_LIGNE_BL"
         +"\r\n\tand TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL");

    // Innermost join node, holding the first two join tests in their SQL order.
    expr_AND_2                             = new Expression(24, "AND", 
          "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT"
         +"\r\n\tand TBL_LIGNE_BL.ID_LIGNE_BL = tbl_action.ID_LIGNE_BL");

    // Each comparison node receives its left operand first and its right operand second, in the
    // order they appear in its text. The first argument is paired with the operator string: 9 with
    // "=", 10 with "<>", 13 with ">", 11 with "<".
    expr_EgalSiteClient                    = new Expression(9, "=", 
         "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
    // In comparisons, `setNom` holds the qualified "table.column" form, while select-list nodes
    // hold only the bare column name.
    rub_ID_SITE_CLIENT                     = new Rubrique();
    rub_ID_SITE_CLIENT.setNom              ("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
    rub_ID_SITE_CLIENT.setAlias            ("ID_SITE_CLIENT");
    rub_ID_SITE_CLIENT.setNomFichier       ("TBL_XPARAM_SITE_CLIENT");
    rub_ID_SITE_CLIENT.setAliasFichier     ("TBL_XPARAM_SITE_CLIENT");
    expr_EgalSiteClient.ajouterElement     (rub_ID_SITE_CLIENT);

    rub_ID_SITE_CLIENT_1                   = new Rubrique();
    rub_ID_SITE_CLIENT_1.setNom            ("TBL_ACTION.ID_SITE_CLIENT");
    rub_ID_SITE_CLIENT_1.setAlias          ("ID_SITE_CLIENT");
    rub_ID_SITE_CLIENT_1.setNomFichier     ("TBL_ACTION");
    rub_ID_SITE_CLIENT_1.setAliasFichier   ("TBL_ACTION");
    expr_EgalSiteClient.ajouterElement     (rub_ID_SITE_CLIENT_1);
    // A child is filled with both operands before it is attached, and parents are attached upward
    // only after all their children are in place.
    expr_AND_2.ajouterElement              (expr_EgalSiteClient);

    expr_EgalLigneBl                       = new Expression(9, "=", 
         "TBL_LIGNE_BL.ID_LIGNE_BL = tbl_action.ID_LIGNE_BL");
    rub_ID_LIGNE_BL_1                      = new Rubrique();
    rub_ID_LIGNE_BL_1.setNom               ("TBL_LIGNE_BL.ID_LIGNE_BL");
    rub_ID_LIGNE_BL_1.setAlias             ("ID_LIGNE_BL");
    rub_ID_LIGNE_BL_1.setNomFichier        ("TBL_LIGNE_BL");
    rub_ID_LIGNE_BL_1.setAliasFichier      ("TBL_LIGNE_BL");
    expr_EgalLigneBl.ajouterElement        (rub_ID_LIGNE_BL_1);

    rub_ID_LIGNE_BL_2                      = new Rubrique();
    rub_ID_LIGNE_BL_2.setNom               ("TBL_ACTION.ID_LIGNE_BL");
    rub_ID_LIGNE_BL_2.setAlias             ("ID_LIGNE_BL");
    rub_ID_LIGNE_BL_2.setNomFichier        ("TBL_ACTION");
    // The file alias keeps the lowercase prefix that the SQL text writes for this operand.
    rub_ID_LIGNE_BL_2.setAliasFichier      ("tbl_action");
    expr_EgalLigneBl.ajouterElement        (rub_ID_LIGNE_BL_2);
    expr_AND_2.ajouterElement              (expr_EgalLigneBl);
    expr_AND_1.ajouterElement              (expr_AND_2);

    expr_EgalBl                            = new Expression(9, "=", 
         "TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL");
    rub_ID_BL                              = new Rubrique();
    // The name uses the lowercase table spelling from FROM, while the file alias keeps the
    // uppercase prefix the SQL condition uses.
    rub_ID_BL.setNom                       ("tbl_bl.ID_BL");
    rub_ID_BL.setAlias                     ("ID_BL");
    rub_ID_BL.setNomFichier                ("tbl_bl");
    rub_ID_BL.setAliasFichier              ("TBL_BL");
    expr_EgalBl.ajouterElement             (rub_ID_BL);

    rub_ID_BL_1                            = new Rubrique();
    rub_ID_BL_1.setNom                     ("TBL_LIGNE_BL.ID_BL");
    rub_ID_BL_1.setAlias                   ("ID_BL");
    rub_ID_BL_1.setNomFichier              ("TBL_LIGNE_BL");
    rub_ID_BL_1.setAliasFichier            ("TBL_LIGNE_BL");
    expr_EgalBl.ajouterElement             (rub_ID_BL_1);
    expr_AND_1.ajouterElement              (expr_EgalBl);
    // `expr_AND_1` becomes the root's first child; `expr_AND_3` is added as the second child only
    // after its whole subtree is built, which keeps the left-to-right order of the SQL.
    expr_AND.ajouterElement                (expr_AND_1);

    // `expr_AND_3` to `expr_AND_7` nest the six parameter tests to the left. `expr_AND_7` holds
    // type and client, `expr_AND_6` adds origin, `expr_AND_5` adds equipment, `expr_AND_4` adds
    // the lower date, and `expr_AND_3` adds the upper date. That makes five AND nodes for six
    // tests. The SQL parentheses get no node of their own; the group is simply `expr_AND_3`.
    expr_AND_3                             = new Expression(24, "AND", 
          "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeActionVoulue}"
         +"\r\n\t\tAND\tTBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}"
         +"\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION <> {npIdOrigineCreationNonVoulue}"
         +"\r\n\t\tAND\tTBL_ACTION.ID_MATERIEL = {npIdMateriel}"
         +"\r\n\t\tAND\tTBL_ACTION.DATE_ACTION > {dpDateBorneInf}"
         +"\r\n\t\tAND\tTBL_ACTION.DATE_ACTION < {dpDateBorneSup}");

    expr_AND_4                             = new Expression(24, "AND", 
          "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeActionVoulue}"
         +"\r\n\t\tAND\tTBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}"
         +"\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION <> {npIdOrigineCreationNonVoulue}"
         +"\r\n\t\tAND\tTBL_ACTION.ID_MATERIEL = {npIdMateriel}"
         +"\r\n\t\tAND\tTBL_ACTION.DATE_ACTION > {dpDateBorneInf}");

    expr_AND_5                             = new Expression(24, "AND", 
          "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeActionVoulue}"
         +"\r\n\t\tAND\tTBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}"
         +"\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION <> {npIdOrigineCreationNonVoulue}"
         +"\r\n\t\tAND\tTBL_ACTION.ID_MATERIEL = {npIdMateriel}");

    expr_AND_6                             = new Expression(24, "AND", 
          "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeActionVoulue}"
         +"\r\n\t\tAND\tTBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}"
         +"\r\n\t\tAND\tTBL_ACTION.ID_ORIGINE_CREATION <> {npIdOrigineCreationNonVoulue}");

    expr_AND_7                             = new Expression(24, "AND", 
          "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeActionVoulue}"
         +"\r\n\t\tAND\tTBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}");

    expr_EgalTypeAction                    = new Expression(9, "=", 
         "TBL_ACTION.ID_TYPE_ACTION = {npIdTypeActionVoulue}");
    rub_ID_TYPE_ACTION                     = new Rubrique();
    rub_ID_TYPE_ACTION.setNom              ("TBL_ACTION.ID_TYPE_ACTION");
    rub_ID_TYPE_ACTION.setAlias            ("ID_TYPE_ACTION");
    rub_ID_TYPE_ACTION.setNomFichier       ("TBL_ACTION");
    rub_ID_TYPE_ACTION.setAliasFichier     ("TBL_ACTION");
    expr_EgalTypeAction.ajouterElement     (rub_ID_TYPE_ACTION);

    // The parameter node is named without the #0 suffix from the SQL text and matches the
    // {npIdTypeActionVoulue} placeholder in the expression texts.
    param_npIdTypeActionVoulue             = new Parametre();
    param_npIdTypeActionVoulue.setNom      ("npIdTypeActionVoulue");
    expr_EgalTypeAction.ajouterElement     (param_npIdTypeActionVoulue);
    expr_AND_7.ajouterElement              (expr_EgalTypeAction);

    expr_EgalClient                        = new Expression(9, "=", 
         "TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}");
    rub_ID_CLIENT                          = new Rubrique();
    rub_ID_CLIENT.setNom                   ("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
    rub_ID_CLIENT.setAlias                 ("ID_CLIENT");
    rub_ID_CLIENT.setNomFichier            ("TBL_XPARAM_SITE_CLIENT");
    rub_ID_CLIENT.setAliasFichier          ("TBL_XPARAM_SITE_CLIENT");
    expr_EgalClient.ajouterElement         (rub_ID_CLIENT);

    param_npIdClient                       = new Parametre();
    param_npIdClient.setNom                ("npIdClient");
    expr_EgalClient.ajouterElement         (param_npIdClient);
    expr_AND_7.ajouterElement              (expr_EgalClient);
    // `expr_AND_7` is complete with two children and becomes the left child of `expr_AND_6`.
    expr_AND_6.ajouterElement              (expr_AND_7);

    // The only "<>" test in the query; an action whose origin equals the parameter is excluded.
    // Under standard SQL comparison rules, a row whose ID_ORIGINE_CREATION is NULL also fails this
    // test.
    expr_DiffOrigineCreation               = new Expression(10, "<>", 
         "TBL_ACTION.ID_ORIGINE_CREATION <> {npIdOrigineCreationNonVoulue}");
    rub_ID_ORIGINE_CREATION                = new Rubrique();
    rub_ID_ORIGINE_CREATION.setNom         ("TBL_ACTION.ID_ORIGINE_CREATION");
    rub_ID_ORIGINE_CREATION.setAlias       ("ID_ORIGINE_CREATION");
    rub_ID_ORIGINE_CREATION.setNomFichier  ("TBL_ACTION");
    rub_ID_ORIGINE_CREATION.setAliasFichier("TBL_ACTION");
    expr_DiffOrigineCreation.ajouterElement(rub_ID_ORIGINE_CREATION);

    param_npIdOrigineCreationNonVoulue     = new Parametre();
    param_npIdOrigineCreationNonVoulue.setNom("npIdOrigineCreationNonVoulue");
    expr_DiffOrigineCreation.ajouterElement(param_npIdOrigineCreationNonVoulue);
    expr_AND_6.ajouterElement              (expr_DiffOrigineCreation);
    // `expr_AND_6` now holds three tests and becomes the left child of `expr_AND_5`.
    expr_AND_5.ajouterElement              (expr_AND_6);

    expr_EgalMateriel                      = new Expression(9, "=", 
         "TBL_ACTION.ID_MATERIEL = {npIdMateriel}");
    rub_ID_MATERIEL                        = new Rubrique();
    rub_ID_MATERIEL.setNom                 ("TBL_ACTION.ID_MATERIEL");
    rub_ID_MATERIEL.setAlias               ("ID_MATERIEL");
    rub_ID_MATERIEL.setNomFichier          ("TBL_ACTION");
    rub_ID_MATERIEL.setAliasFichier        ("TBL_ACTION");
    expr_EgalMateriel.ajouterElement       (rub_ID_MATERIEL);

    param_npIdMateriel                     = new Parametre();
    param_npIdMateriel.setNom              ("npIdMateriel");
    expr_EgalMateriel.ajouterElement       (param_npIdMateriel);
    // The equipment test is the right child of `expr_AND_5`, so `expr_AND_5` covers four tests.
    expr_AND_5.ajouterElement              (expr_EgalMateriel);
    expr_AND_4.ajouterElement              (expr_AND_5);

    // Strict comparison. For an action dated exactly dpDateBorneInf the test is false, so the row
    // is dropped. To include a whole period, the bounds must lie just outside it.
    expr_SupDateInf                        = new Expression(13, ">", 
         "TBL_ACTION.DATE_ACTION > {dpDateBorneInf}");
    rub_DATE_ACTION_1                      = new Rubrique();
    rub_DATE_ACTION_1.setNom               ("TBL_ACTION.DATE_ACTION");
    rub_DATE_ACTION_1.setAlias             ("DATE_ACTION");
    rub_DATE_ACTION_1.setNomFichier        ("TBL_ACTION");
    rub_DATE_ACTION_1.setAliasFichier      ("TBL_ACTION");
    expr_SupDateInf.ajouterElement         (rub_DATE_ACTION_1);

    param_dpDateBorneInf                   = new Parametre();
    param_dpDateBorneInf.setNom            ("dpDateBorneInf");
    expr_SupDateInf.ajouterElement         (param_dpDateBorneInf);
    expr_AND_4.ajouterElement              (expr_SupDateInf);
    expr_AND_3.ajouterElement              (expr_AND_4);

    // Strict upper bound, with the same exclusion as the lower bound. Both bounds are applied to
    // the same column through two separate `Rubrique` nodes.
    expr_InfDateSup                        = new Expression(11, "<", 
         "TBL_ACTION.DATE_ACTION < {dpDateBorneSup}");
    rub_DATE_ACTION_2                      = new Rubrique();
    rub_DATE_ACTION_2.setNom               ("TBL_ACTION.DATE_ACTION");
    rub_DATE_ACTION_2.setAlias             ("DATE_ACTION");
    rub_DATE_ACTION_2.setNomFichier        ("TBL_ACTION");
    rub_DATE_ACTION_2.setAliasFichier      ("TBL_ACTION");
    expr_InfDateSup.ajouterElement         (rub_DATE_ACTION_2);

    param_dpDateBorneSup                   = new Parametre();
    param_dpDateBorneSup.setNom            ("dpDateBorneSup");
    expr_InfDateSup.ajouterElement         (param_dpDateBorneSup);
    expr_AND_3.ajouterElement              (expr_InfDateSup);
    // `expr_AND_3` is attached only after its last child, the upper-date test, so the root gets
    // its second child with all six tests in place.
    expr_AND.ajouterElement                (expr_AND_3);
    // The Where clause wraps only the root expression; the whole condition hangs from `expr_AND`.
    varWhere                               = new Where();
    varWhere.ajouterElement                (expr_AND);
    varReqSelect.ajouterClause             (varWhere);

    varOrderBy                             = new OrderBy();

    // ORDER BY column; it names the same column as the second select-list entry but is a separate
    // node object.
    rub_DATE_ACTION_3                      = new Rubrique();
    rub_DATE_ACTION_3.setNom               ("DATE_ACTION");
    rub_DATE_ACTION_3.setAlias             ("DATE_ACTION");
    rub_DATE_ACTION_3.setNomFichier        ("TBL_ACTION");
    rub_DATE_ACTION_3.setAliasFichier      ("TBL_ACTION");
    // Both options are passed as strings together with their `EWDOptionRequete` keys.
    rub_DATE_ACTION_3.ajouterOption        (EWDOptionRequete.TRI, "0");
    rub_DATE_ACTION_3.ajouterOption        (EWDOptionRequete.INDEX_RUB, "1");
    varOrderBy.ajouterElement              (rub_DATE_ACTION_3);
    varReqSelect.ajouterClause             (varOrderBy);

    // The SQL text has no LIMIT or offset. This clause is still added, with its type, record count
    // and offset all set to 0.
    varLimit                               = new Limit();
    varLimit.setType                       (0);
    varLimit.setNbEnregs                   (0);
    varLimit.setOffset                     (0);
    varReqSelect.ajouterClause             (varLimit);

    return varReqSelect;
  }
  
  /**
   * Cette méthode permet d'avoir le nom du fichier du dbd définissant l'index demandé.
   * 
   * @param nIndex l'index du fichier dont on recherche le nom du dbd (commence à 0).
   * @return le nom du fichier, {@code null} si l'index n'est pas correct.
   */
  @Override
  public String getNomFichier(int nIndex)
  {
    // Keeps the From clause's order: 0 gives TBL_ACTION, 1 TBL_XPARAM_SITE_CLIENT, 2 TBL_LIGNE_BL,
    // and 3 tbl_bl in lowercase as written in FROM.
    String nomFichier;
    
    switch(nIndex)
    {
      case 0:
      nomFichier = "TBL_ACTION";
      break;
      
      case 1:
      nomFichier = "TBL_XPARAM_SITE_CLIENT";
      break;
      
      case 2:
      nomFichier = "TBL_LIGNE_BL";
      break;
      
      case 3:
      nomFichier = "tbl_bl";
      break;
      
      // Any other index, negative or 4 and above, returns null; for example `getNomFichier(4)`
      // gives null.
      default:
      nomFichier = null;
    }    
    return nomFichier;
  }

  /**
   * Cette méthode permet d'avoir le nom du logique du fichier.
   * 
   * @param nIndex l'index du fichier dont on recherche le nom logique (commence à 0).
   * @return le nom logique du fichier, {@code null} si l'index n'est pas correct.
   */
  @Override
  public String getAliasFichier(int nIndex)
  {
    String aliasFichier;
    
    // Gives the same four strings as `getNomFichier` for the same indexes, because the From clause
    // gives each table an alias equal to its name. Changing an alias in `initArbre` means changing
    // it here as well.
    switch(nIndex)
    {
      case 0:
      aliasFichier = "TBL_ACTION";
      break;
      
      case 1:
      aliasFichier = "TBL_XPARAM_SITE_CLIENT";
      break;
      
      case 2:
      aliasFichier = "TBL_LIGNE_BL";
      break;
      
      case 3:
      aliasFichier = "tbl_bl";
      break;
      
      // Out-of-range indexes return null, as in `getNomFichier`.
      default:
      aliasFichier = null;
    }    
    return aliasFichier;
  }


}
