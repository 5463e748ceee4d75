/*
 * Describes a saved database query for the WinDev runtime that returns TBL_ACTION.ID_ACTION values
 * by joining TBL_ACTION to TBL_ZPARAM_STATUT on ID_STATUT and filtering with five named
 * parameters. The same query exists in two forms: getCodeSQLOriginal gives it as SQL text with
 * placeholders, and initArbre builds it as a tree of Select, From, Where and Limit clauses.
 * getNomFichier and getAliasFichier let the base class look up the two joined files by index. That
 * index follows the order in which initArbre adds the files to the From clause.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Actions_Selon_Statut extends WDDescRequeteWDR
{
    /**
     * Returns the query's logical name, which is the class name without its "GWDR" prefix.
     */
    @Override
    public String getNomLogique()
    {
        return "qsel_Actions_Selon_Statut";
    }

    /**
     * Each placeholder is written as {name#n}. The n values do not follow the order of the text:
     * the ASupprimer list is #3 and comes before psListeIdAction, which is #2. Any edit to this
     * string must keep each name paired with its own number.
     */
    @Override
    public String getCodeSQLOriginal()
    {
        // A row is returned only when the join equality and all five parameter filters hold
        // together. Only ID_ACTION is selected.
        return  " SELECT  TBL_ACTION.ID_ACTION AS ID_ACTION  "
               +"FROM  TBL_ZPARAM_STATUT,\t TBL_ACTION  "
               +"WHERE   TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT  "
               +"AND  ( TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#0} AND\t"
               +"TBL_ZPARAM_STATUT.CODE = {psCodeStatut#1} AND\t"
               +"TBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer#3})  AND\t"
               +"TBL_ACTION.ID_ACTION IN ({psListeIdAction#2})  AND\t"
               +"TBL_ACTION.ID_LIGNE_BL NOT IN ({psListeIdLigneBlAGarder#4})  )";
    }

    @Override
    public Requete initArbre() throws WDInvalidSQLException
    {
        // The single selected column uses the bare name "ID_ACTION" and carries TBL_ACTION as its
        // file. The WHERE operands below use the qualified "TBL_ACTION.ID_ACTION" form instead.
        Select varSelect = new Select();
        varSelect.setType(1);
        Rubrique rub_ID_ACTION = new Rubrique();
        rub_ID_ACTION.setNom("ID_ACTION");
        rub_ID_ACTION.setAlias("ID_ACTION");
        rub_ID_ACTION.setNomFichier("TBL_ACTION");
        rub_ID_ACTION.setAliasFichier("TBL_ACTION");
        varSelect.ajouterElement(rub_ID_ACTION);

        // The two files are added in a fixed order, TBL_ZPARAM_STATUT and then TBL_ACTION, which
        // gives them indexes 0 and 1. getNomFichier and getAliasFichier return names for those
        // same two indexes.
        From varFrom = new From();
        Fichier fic_TBL_ZPARAM_STATUT = new Fichier();
        fic_TBL_ZPARAM_STATUT.setNom("TBL_ZPARAM_STATUT");
        fic_TBL_ZPARAM_STATUT.setAlias("TBL_ZPARAM_STATUT");
        varFrom.ajouterElement(fic_TBL_ZPARAM_STATUT);
        Fichier fic_TBL_ACTION = new Fichier();
        fic_TBL_ACTION.setNom("TBL_ACTION");
        fic_TBL_ACTION.setAlias("TBL_ACTION");
        varFrom.ajouterElement(fic_TBL_ACTION);

        // Clauses are appended in SQL order: Select, From, Where and then Limit.
        Requete varReqSelect = new Requete(1);
        varReqSelect.ajouterClause(varSelect);
        varReqSelect.ajouterClause(varFrom);
        // This is the root of the condition tree. Its first child is the join equality and its
        // second child is the grouped block of parameter filters. The description texts use {name}
        // without the #n suffix.
        Expression expr_AND = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\tAND\r\n\t(\r\n\t\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\t\tAND\tTBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer}) \r\n\t\tAND\tTBL_ACTION.ID_ACTION IN ({psListeIdAction}) \r\n\t\tAND\tTBL_ACTION.ID_LIGNE_BL NOT IN ({psListeIdLigneBlAGarder}) \r\n\t)");
        Expression  expr__ = new Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT");
        Rubrique rub_ID_STATUT = new Rubrique();
        rub_ID_STATUT.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
        rub_ID_STATUT.setAlias("ID_STATUT");
        rub_ID_STATUT.setNomFichier("TBL_ZPARAM_STATUT");
        rub_ID_STATUT.setAliasFichier("TBL_ZPARAM_STATUT");
        expr__.ajouterElement(rub_ID_STATUT);
        Rubrique rub_ID_STATUT_1 = new Rubrique();
        rub_ID_STATUT_1.setNom("TBL_ACTION.ID_STATUT");
        rub_ID_STATUT_1.setAlias("ID_STATUT");
        rub_ID_STATUT_1.setNomFichier("TBL_ACTION");
        rub_ID_STATUT_1.setAliasFichier("TBL_ACTION");
        expr__.ajouterElement(rub_ID_STATUT_1);
        expr_AND.ajouterElement(expr__);
        // The five filters are nested to the left, with each AND holding two children. expr_AND_1
        // holds (expr_AND_2, NOT IN). expr_AND_2 holds (expr_AND_3, IN psListeIdAction).
        // expr_AND_3 holds (expr_AND_4, IN ASupprimer). expr_AND_4 holds the two equalities. Each
        // level's text drops the last filter of the level above it.
        Expression expr_AND_1 = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\t\tAND\tTBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer}) \r\n\t\tAND\tTBL_ACTION.ID_ACTION IN ({psListeIdAction}) \r\n\t\tAND\tTBL_ACTION.ID_LIGNE_BL NOT IN ({psListeIdLigneBlAGarder})");
        Expression expr_AND_2 = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\t\tAND\tTBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer}) \r\n\t\tAND\tTBL_ACTION.ID_ACTION IN ({psListeIdAction})");
        Expression expr_AND_3 = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}\r\n\t\tAND\tTBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer})");
        Expression expr_AND_4 = new Expression(24, "AND", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND\tTBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
        // Each comparison takes the column first and the parameter second, matching the
        // left-to-right order of the SQL text.
        Expression  expr___1 = new Expression(9, "=", "TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
        Rubrique rub_ID_STATUT_2 = new Rubrique();
        rub_ID_STATUT_2.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
        rub_ID_STATUT_2.setAlias("ID_STATUT");
        rub_ID_STATUT_2.setNomFichier("TBL_ZPARAM_STATUT");
        rub_ID_STATUT_2.setAliasFichier("TBL_ZPARAM_STATUT");
        expr___1.ajouterElement(rub_ID_STATUT_2);
        Parametre param_pnIdStatut = new Parametre();
        param_pnIdStatut.setNom("pnIdStatut");
        expr___1.ajouterElement(param_pnIdStatut);
        // Children are attached as soon as they are complete, so every AND node ends up with its
        // left operand before its right one.
        expr_AND_4.ajouterElement(expr___1);
        Expression  expr___2 = new Expression(9, "=", "TBL_ZPARAM_STATUT.CODE = {psCodeStatut}");
        Rubrique rub_CODE = new Rubrique();
        rub_CODE.setNom("TBL_ZPARAM_STATUT.CODE");
        rub_CODE.setAlias("CODE");
        rub_CODE.setNomFichier("TBL_ZPARAM_STATUT");
        rub_CODE.setAliasFichier("TBL_ZPARAM_STATUT");
        expr___2.ajouterElement(rub_CODE);
        Parametre param_psCodeStatut = new Parametre();
        param_psCodeStatut.setNom("psCodeStatut");
        expr___2.ajouterElement(param_psCodeStatut);
        expr_AND_4.ajouterElement(expr___2);
        expr_AND_3.ajouterElement(expr_AND_4);
        Expression expr_IN = new Expression(22, "IN", "TBL_ACTION.ID_LIGNE_BL IN ({psListeIdLigneBlASupprimer})");
        Rubrique rub_ID_LIGNE_BL = new Rubrique();
        rub_ID_LIGNE_BL.setNom("TBL_ACTION.ID_LIGNE_BL");
        rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL");
        rub_ID_LIGNE_BL.setNomFichier("TBL_ACTION");
        rub_ID_LIGNE_BL.setAliasFichier("TBL_ACTION");
        expr_IN.ajouterElement(rub_ID_LIGNE_BL);
        Parametre param_psListeIdLigneBlASupprimer = new Parametre();
        param_psListeIdLigneBlASupprimer.setNom("psListeIdLigneBlASupprimer");
        expr_IN.ajouterElement(param_psListeIdLigneBlASupprimer);
        // NB_EXPRESSIONS_IN is "1" because the list is a single Parametre placeholder, not
        // separate values. NOT_IN "0" keeps this a plain IN test.
        expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
        expr_IN.ajouterOption(EWDOptionRequete.NOT_IN, "0");
        expr_AND_3.ajouterElement(expr_IN);
        expr_AND_2.ajouterElement(expr_AND_3);
        // This filter restricts the rows to actions whose ID_ACTION appears in the psListeIdAction
        // list.
        Expression expr_IN_1 = new Expression(22, "IN", "TBL_ACTION.ID_ACTION IN ({psListeIdAction})");
        Rubrique rub_ID_ACTION_1 = new Rubrique();
        rub_ID_ACTION_1.setNom("TBL_ACTION.ID_ACTION");
        rub_ID_ACTION_1.setAlias("ID_ACTION");
        rub_ID_ACTION_1.setNomFichier("TBL_ACTION");
        rub_ID_ACTION_1.setAliasFichier("TBL_ACTION");
        expr_IN_1.ajouterElement(rub_ID_ACTION_1);
        Parametre param_psListeIdAction = new Parametre();
        param_psListeIdAction.setNom("psListeIdAction");
        expr_IN_1.ajouterElement(param_psListeIdAction);
        expr_IN_1.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
        expr_IN_1.ajouterOption(EWDOptionRequete.NOT_IN, "0");
        expr_AND_2.ajouterElement(expr_IN_1);
        expr_AND_1.ajouterElement(expr_AND_2);
        // The NOT IN test still uses the "IN" operator text. The negation comes only from the
        // NOT_IN option set to "1" below, so removing that option would turn this into a plain IN.
        Expression expr_IN_2 = new Expression(22, "IN", "TBL_ACTION.ID_LIGNE_BL NOT IN ({psListeIdLigneBlAGarder})");
        Rubrique rub_ID_LIGNE_BL_1 = new Rubrique();
        rub_ID_LIGNE_BL_1.setNom("TBL_ACTION.ID_LIGNE_BL");
        rub_ID_LIGNE_BL_1.setAlias("ID_LIGNE_BL");
        rub_ID_LIGNE_BL_1.setNomFichier("TBL_ACTION");
        rub_ID_LIGNE_BL_1.setAliasFichier("TBL_ACTION");
        expr_IN_2.ajouterElement(rub_ID_LIGNE_BL_1);
        Parametre param_psListeIdLigneBlAGarder = new Parametre();
        param_psListeIdLigneBlAGarder.setNom("psListeIdLigneBlAGarder");
        expr_IN_2.ajouterElement(param_psListeIdLigneBlAGarder);
        expr_IN_2.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
        expr_IN_2.ajouterOption(EWDOptionRequete.NOT_IN, "1");
        expr_AND_1.ajouterElement(expr_IN_2);
        expr_AND.ajouterElement(expr_AND_1);
        // All of the filtering sits under one Where node with expr_AND as its only element.
        Where varWhere = new Where();
        varWhere.ajouterElement(expr_AND);
        varReqSelect.ajouterClause(varWhere);
        // Limit is the last clause appended. Its type, record count and offset are all set to
        // zero.
        Limit varLimit = new Limit();
        varLimit.setType(0);
        varLimit.setNbEnregs(0);
        varLimit.setOffset(0);
        varReqSelect.ajouterClause(varLimit);

        return varReqSelect;
    }

    /**
     * Index 0 gives "TBL_ZPARAM_STATUT" and index 1 gives "TBL_ACTION", in the same order as the
     * From clause. Any other index, including a negative one, gives null, so callers must check
     * for null.
     */
    @Override
    public String getNomFichier(final int nIndex)
    {
        String nomFichier;
        switch (nIndex)
        {
            case 0:
                nomFichier = "TBL_ZPARAM_STATUT";
                break;
            case 1:
                nomFichier = "TBL_ACTION";
                break;
            default:
                nomFichier = null;
                break;
        }
        return nomFichier;
    }

    /**
     * The aliases match the file names because the SQL gives no alias to either file. Indexes
     * other than 0 and 1 return null, the same as in getNomFichier.
     */
    @Override
    public String getAliasFichier(final int nIndex)
    {
        String aliasFichier;
        switch (nIndex)
        {
            case 0:
                aliasFichier = "TBL_ZPARAM_STATUT";
                break;
            case 1:
                aliasFichier = "TBL_ACTION";
                break;
            default:
                aliasFichier = null;
                break;
        }
        return aliasFichier;
    }
}
