/*
 * Describes one parameterized SQL query to the base class it extends: its logical name, its SQL
 * text, a clause tree built to mirror that text, and the table name and alias behind each table
 * index. The query lists actions matched by equipment id or serial number, status, client, an
 * excluded type list and an upper date bound, ordered by action date. initArbre builds a fresh
 * Requete on every call and attaches its clauses in the order SELECT, FROM, WHERE, ORDER BY,
 * LIMIT. Expression texts inside the tree repeat fragments of the SQL text, with the parameter
 * names written without their #n suffix.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * All state lives in the returned objects and string constants, so each method can be called any
 * number of times in any order.
 */
public class GWDRqsel_Actions_Selon_Materiel_et_Date extends WDDescRequeteWDR {
    /**
     * This name is a constant, independent of the SQL and the tree below.
     */
    @Override
    public String getNomLogique() {
        return "qsel_Actions_Selon_Materiel_et_Date";
    }

    /**
     * Placeholders are written {name#n}, with n counting from 0 in order of appearance
     * (pnIdMateriel#0 up to pdDateAction#5); each Parametre built in initArbre uses the same name
     * without the #n suffix.
     */
    @Override
    public String getCodeSQLOriginal() {
        return "\tSELECT \r\n\t\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t\r\n\t\tTBL_ZPARAM_TYPE_ACTION.CODE AS CODE_TYPE_ACTION,\r\n\t\ttbl_action.DATE_ACTION,\r\n\t\ttbl_action.CODE_PATIENT\r\n\tFROM \r\n\t\tTBL_ACTION\r\n\t\tINNER JOIN TBL_ZPARAM_TYPE_ACTION ON TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n\t\tINNER JOIN TBL_ZPARAM_STATUT ON TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT\r\n\t\tINNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT\r\n\tWHERE \r\n\t\t(TBL_ACTION.ID_MATERIEL = {pnIdMateriel#0} or TBL_ACTION.NUM_SERIE = {psNumSerie#1})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut#2}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient#3}\r\n\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction#4})\r\n\t\tAnd TBL_ACTION.DATE_ACTION <= {pdDateAction#5}\r\n\r\nORDER BY \r\nTBL_ACTION.DATE_ACTION ASC\r\n";
    }

    /**
     * The tree is built bottom-up: leaf columns and parameters go into comparison expressions,
     * those go into AND/OR nodes, and only the outermost node of each clause is attached to the
     * Requete.
     */
    @Override
    public Requete initArbre() throws WDInvalidSQLException {
        Select select;
        Rubrique rubIdAction;
        Rubrique rubIdTypeAction;
        Rubrique rubCodeTypeAction;
        Rubrique rubColonne;
        From from;
        Jointure jointureSiteClient;
        Jointure jointureStatut;
        Jointure jointureTypeAction;
        Fichier ficAction;
        Expression exprJointureTypeAction;
        Rubrique rubTypeActionIdType;
        Rubrique rubActionIdType;
        Fichier ficTypeAction;
        Expression exprJointureStatut;
        Rubrique rubStatutIdStatut;
        Rubrique rubActionIdStatut;
        Fichier ficStatut;
        Expression exprJointureSiteClient;
        Rubrique rubActionIdSiteClient;
        Rubrique rubSiteClientIdSiteClient;
        Fichier ficSiteClient;
        Limit limit;
        Requete requete;
        Where where;
        Expression exprAndDate;
        Expression exprAndTypeAction;
        Expression exprAndClient;
        Expression exprAndStatut;
        Expression exprOrMateriel;
        Expression exprIdMateriel;
        Rubrique rubIdMateriel;
        Parametre paramIdMateriel;
        Expression exprNumSerie;
        Rubrique rubNumSerie;
        Parametre paramNumSerie;
        Expression exprIdStatut;
        Rubrique rubIdStatut;
        Parametre paramIdStatut;
        Expression exprIdClient;
        Rubrique rubIdClient;
        Parametre paramIdClient;
        Expression exprNotIn;
        Rubrique rubIdTypeActionExclu;
        Parametre paramListeIdTypeAction;
        Expression exprDateAction;
        Rubrique rubDateActionFiltre;
        Parametre paramDateAction;
        OrderBy orderBy;
        Rubrique rubTriDateAction;
        // Columns are added to the select in the SQL's order, so ID_ACTION is position 0,
        // ID_TYPE_ACTION 1, CODE 2, DATE_ACTION 3 and CODE_PATIENT 4.
        select = new Select();
        select.setType(1);
        rubIdAction = new Rubrique();
        rubIdAction.setNom("ID_ACTION");
        rubIdAction.setAlias("ID_ACTION");
        rubIdAction.setNomFichier("TBL_ACTION");
        rubIdAction.setAliasFichier("TBL_ACTION");
        select.ajouterElement(rubIdAction);
        rubIdTypeAction = new Rubrique();
        rubIdTypeAction.setNom("ID_TYPE_ACTION");
        rubIdTypeAction.setAlias("ID_TYPE_ACTION");
        rubIdTypeAction.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
        rubIdTypeAction.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
        select.ajouterElement(rubIdTypeAction);
        rubCodeTypeAction = new Rubrique();
        rubCodeTypeAction.setNom("CODE");
        rubCodeTypeAction.setAlias("CODE_TYPE_ACTION");
        rubCodeTypeAction.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
        rubCodeTypeAction.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
        select.ajouterElement(rubCodeTypeAction);
        // DATE_ACTION and CODE_PATIENT carry the file alias "tbl_action", written as in the SQL
        // text, while the columns above use "TBL_ACTION".
        rubColonne = new Rubrique();
        rubColonne.setNom("DATE_ACTION");
        rubColonne.setAlias("DATE_ACTION");
        rubColonne.setNomFichier("TBL_ACTION");
        rubColonne.setAliasFichier("tbl_action");
        select.ajouterElement(rubColonne);
        // A new Rubrique is assigned before the second use of rubColonne, so the two select
        // entries are distinct objects.
        rubColonne = new Rubrique();
        rubColonne.setNom("CODE_PATIENT");
        rubColonne.setAlias("CODE_PATIENT");
        rubColonne.setNomFichier("TBL_ACTION");
        rubColonne.setAliasFichier("tbl_action");
        select.ajouterElement(rubColonne);
        // The three joins are created up front but filled innermost first, because each outer join
        // takes the previous one as its left operand.
        from = new From();
        jointureSiteClient = new Jointure();
        jointureSiteClient.setType(0);
        jointureStatut = new Jointure();
        jointureStatut.setType(0);
        jointureTypeAction = new Jointure();
        jointureTypeAction.setType(0);
        ficAction = new Fichier();
        ficAction.setNom("TBL_ACTION");
        ficAction.setAlias("TBL_ACTION");
        ficTypeAction = new Fichier();
        ficTypeAction.setNom("TBL_ZPARAM_TYPE_ACTION");
        ficTypeAction.setAlias("TBL_ZPARAM_TYPE_ACTION");
        // The innermost join pairs the two tables directly; the second argument is true here,
        // where the operand is a Fichier, and false below, where it is a Jointure.
        jointureTypeAction.setPartieGauche(ficAction,true);
        jointureTypeAction.setPartieDroite(ficTypeAction,true);
        // Join conditions pass the numeric code 9 with "=", the same pair used for every equality
        // comparison in the WHERE clause; the two Rubriques added next are the operands in the
        // order the text shows them.
        exprJointureTypeAction = new Expression(9,"=","TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
        rubTypeActionIdType = new Rubrique();
        rubTypeActionIdType.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
        rubTypeActionIdType.setAlias("ID_TYPE_ACTION");
        rubTypeActionIdType.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
        rubTypeActionIdType.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
        exprJointureTypeAction.ajouterElement(rubTypeActionIdType);
        rubActionIdType = new Rubrique();
        rubActionIdType.setNom("TBL_ACTION.ID_TYPE_ACTION");
        rubActionIdType.setAlias("ID_TYPE_ACTION");
        rubActionIdType.setNomFichier("TBL_ACTION");
        rubActionIdType.setAliasFichier("TBL_ACTION");
        exprJointureTypeAction.ajouterElement(rubActionIdType);
        jointureTypeAction.setConditionON(exprJointureTypeAction);
        ficStatut = new Fichier();
        ficStatut.setNom("TBL_ZPARAM_STATUT");
        ficStatut.setAlias("TBL_ZPARAM_STATUT");
        // Nesting the type-action join as the left operand makes the FROM a left-deep chain:
        // ((TBL_ACTION with TYPE_ACTION) with STATUT) with SITE_CLIENT.
        jointureStatut.setPartieGauche(jointureTypeAction,false);
        jointureStatut.setPartieDroite(ficStatut,true);
        exprJointureStatut = new Expression(9,"=","TBL_ZPARAM_STATUT.ID_STATUT = TBL_ACTION.ID_STATUT");
        rubStatutIdStatut = new Rubrique();
        rubStatutIdStatut.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
        rubStatutIdStatut.setAlias("ID_STATUT");
        rubStatutIdStatut.setNomFichier("TBL_ZPARAM_STATUT");
        rubStatutIdStatut.setAliasFichier("TBL_ZPARAM_STATUT");
        exprJointureStatut.ajouterElement(rubStatutIdStatut);
        rubActionIdStatut = new Rubrique();
        rubActionIdStatut.setNom("TBL_ACTION.ID_STATUT");
        rubActionIdStatut.setAlias("ID_STATUT");
        rubActionIdStatut.setNomFichier("TBL_ACTION");
        rubActionIdStatut.setAliasFichier("TBL_ACTION");
        exprJointureStatut.ajouterElement(rubActionIdStatut);
        jointureStatut.setConditionON(exprJointureStatut);
        ficSiteClient = new Fichier();
        ficSiteClient.setNom("TBL_XPARAM_SITE_CLIENT");
        ficSiteClient.setAlias("TBL_XPARAM_SITE_CLIENT");
        // The statut join becomes the left side here, so TBL_XPARAM_SITE_CLIENT is joined to the
        // result of the two previous joins.
        jointureSiteClient.setPartieGauche(jointureStatut,false);
        jointureSiteClient.setPartieDroite(ficSiteClient,true);
        exprJointureSiteClient = new Expression(9,"=","TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
        rubActionIdSiteClient = new Rubrique();
        rubActionIdSiteClient.setNom("TBL_ACTION.ID_SITE_CLIENT");
        rubActionIdSiteClient.setAlias("ID_SITE_CLIENT");
        rubActionIdSiteClient.setNomFichier("TBL_ACTION");
        rubActionIdSiteClient.setAliasFichier("TBL_ACTION");
        exprJointureSiteClient.ajouterElement(rubActionIdSiteClient);
        rubSiteClientIdSiteClient = new Rubrique();
        rubSiteClientIdSiteClient.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
        rubSiteClientIdSiteClient.setAlias("ID_SITE_CLIENT");
        rubSiteClientIdSiteClient.setNomFichier("TBL_XPARAM_SITE_CLIENT");
        rubSiteClientIdSiteClient.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
        exprJointureSiteClient.ajouterElement(rubSiteClientIdSiteClient);
        jointureSiteClient.setConditionON(exprJointureSiteClient);
        // Only the outermost join is added to the FROM, since it holds the other two joins and all
        // four tables.
        from.ajouterElement(jointureSiteClient);
        // Clauses are attached in SQL order here and below; WHERE must follow FROM and precede
        // ORDER BY to match the text of getCodeSQLOriginal.
        requete = new Requete(1);
        requete.ajouterClause(select);
        requete.ajouterClause(from);
        where = new Where();
        // The five WHERE conditions form a left-nested AND chain: each AND node's text covers one
        // more condition than the node it contains. For example, exprAndStatut holds (equipment OR
        // serial) and the status test, exprAndClient wraps that plus the client test, and so on up
        // to exprAndDate.
        exprAndDate = new Expression(24,"AND","(TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}\r\n\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})\r\n\t\tAnd TBL_ACTION.DATE_ACTION <= {pdDateAction}");
        exprAndTypeAction = new Expression(24,"AND","(TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}\r\n\t\tAND TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})");
        exprAndClient = new Expression(24,"AND","(TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}\r\n\t\tAND TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
        exprAndStatut = new Expression(24,"AND","(TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie})\r\n\t\tAND\tTBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
        // Code 25 goes with "OR" as 24 goes with "AND"; this node is the parenthesized first
        // condition, so either the equipment id or the serial number may match.
        exprOrMateriel = new Expression(25,"OR","TBL_ACTION.ID_MATERIEL = {pnIdMateriel} or TBL_ACTION.NUM_SERIE = {psNumSerie}");
        exprIdMateriel = new Expression(9,"=","TBL_ACTION.ID_MATERIEL = {pnIdMateriel}");
        rubIdMateriel = new Rubrique();
        rubIdMateriel.setNom("TBL_ACTION.ID_MATERIEL");
        rubIdMateriel.setAlias("ID_MATERIEL");
        rubIdMateriel.setNomFichier("TBL_ACTION");
        rubIdMateriel.setAliasFichier("TBL_ACTION");
        exprIdMateriel.ajouterElement(rubIdMateriel);
        paramIdMateriel = new Parametre();
        paramIdMateriel.setNom("pnIdMateriel");
        exprIdMateriel.ajouterElement(paramIdMateriel);
        // Operand order inside the OR follows the text: the ID_MATERIEL comparison first, then the
        // NUM_SERIE comparison.
        exprOrMateriel.ajouterElement(exprIdMateriel);
        exprNumSerie = new Expression(9,"=","TBL_ACTION.NUM_SERIE = {psNumSerie}");
        rubNumSerie = new Rubrique();
        rubNumSerie.setNom("TBL_ACTION.NUM_SERIE");
        rubNumSerie.setAlias("NUM_SERIE");
        rubNumSerie.setNomFichier("TBL_ACTION");
        rubNumSerie.setAliasFichier("TBL_ACTION");
        exprNumSerie.ajouterElement(rubNumSerie);
        paramNumSerie = new Parametre();
        paramNumSerie.setNom("psNumSerie");
        exprNumSerie.ajouterElement(paramNumSerie);
        exprOrMateriel.ajouterElement(exprNumSerie);
        // The OR node goes into exprAndStatut before the status test, so it is that node's left
        // operand, as in the SQL.
        exprAndStatut.ajouterElement(exprOrMateriel);
        exprIdStatut = new Expression(9,"=","TBL_ZPARAM_STATUT.ID_STATUT = {pnIdStatut}");
        rubIdStatut = new Rubrique();
        rubIdStatut.setNom("TBL_ZPARAM_STATUT.ID_STATUT");
        rubIdStatut.setAlias("ID_STATUT");
        rubIdStatut.setNomFichier("TBL_ZPARAM_STATUT");
        rubIdStatut.setAliasFichier("TBL_ZPARAM_STATUT");
        exprIdStatut.ajouterElement(rubIdStatut);
        paramIdStatut = new Parametre();
        paramIdStatut.setNom("pnIdStatut");
        exprIdStatut.ajouterElement(paramIdStatut);
        exprAndStatut.ajouterElement(exprIdStatut);
        // Each completed AND node becomes the first element of the next outer AND, and the next
        // condition becomes its second.
        exprAndClient.ajouterElement(exprAndStatut);
        exprIdClient = new Expression(9,"=","TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {pnIdClient}");
        rubIdClient = new Rubrique();
        rubIdClient.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
        rubIdClient.setAlias("ID_CLIENT");
        rubIdClient.setNomFichier("TBL_XPARAM_SITE_CLIENT");
        rubIdClient.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
        exprIdClient.ajouterElement(rubIdClient);
        paramIdClient = new Parametre();
        paramIdClient.setNom("pnIdClient");
        exprIdClient.ajouterElement(paramIdClient);
        exprAndClient.ajouterElement(exprIdClient);
        exprAndTypeAction.ajouterElement(exprAndClient);
        // The operator string is "IN"; the negation shown in the text is carried by the NOT_IN
        // option added below rather than by the operator.
        exprNotIn = new Expression(22,"IN","TBL_ACTION.ID_TYPE_ACTION NOT IN ({psListeIdTypeAction})");
        rubIdTypeActionExclu = new Rubrique();
        rubIdTypeActionExclu.setNom("TBL_ACTION.ID_TYPE_ACTION");
        rubIdTypeActionExclu.setAlias("ID_TYPE_ACTION");
        rubIdTypeActionExclu.setNomFichier("TBL_ACTION");
        rubIdTypeActionExclu.setAliasFichier("TBL_ACTION");
        exprNotIn.ajouterElement(rubIdTypeActionExclu);
        paramListeIdTypeAction = new Parametre();
        paramListeIdTypeAction.setNom("psListeIdTypeAction");
        exprNotIn.ajouterElement(paramListeIdTypeAction);
        // NB_EXPRESSIONS_IN is "1" because the parentheses of the IN hold a single parameter,
        // psListeIdTypeAction, rather than several separate values.
        exprNotIn.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1");
        exprNotIn.ajouterOption(EWDOptionRequete.NOT_IN,"1");
        exprAndTypeAction.ajouterElement(exprNotIn);
        // exprAndDate is the last node filled and the root of the condition; its left operand is
        // everything but the date test, and its right operand is the date test added below.
        exprAndDate.ajouterElement(exprAndTypeAction);
        // Code 12 goes with "<=", so an action dated exactly on pdDateAction is still returned.
        exprDateAction = new Expression(12,"<=","TBL_ACTION.DATE_ACTION <= {pdDateAction}");
        rubDateActionFiltre = new Rubrique();
        rubDateActionFiltre.setNom("TBL_ACTION.DATE_ACTION");
        rubDateActionFiltre.setAlias("DATE_ACTION");
        rubDateActionFiltre.setNomFichier("TBL_ACTION");
        rubDateActionFiltre.setAliasFichier("TBL_ACTION");
        exprDateAction.ajouterElement(rubDateActionFiltre);
        paramDateAction = new Parametre();
        paramDateAction.setNom("pdDateAction");
        exprDateAction.ajouterElement(paramDateAction);
        exprAndDate.ajouterElement(exprDateAction);
        where.ajouterElement(exprAndDate);
        requete.ajouterClause(where);
        // The sort column uses "tbl_action" as both file name and alias, matching how DATE_ACTION
        // is written in the SELECT list.
        orderBy = new OrderBy();
        rubTriDateAction = new Rubrique();
        rubTriDateAction.setNom("DATE_ACTION");
        rubTriDateAction.setAlias("DATE_ACTION");
        rubTriDateAction.setNomFichier("tbl_action");
        rubTriDateAction.setAliasFichier("tbl_action");
        rubTriDateAction.ajouterOption(EWDOptionRequete.TRI,"0");
        // INDEX_RUB is "3", the zero-based position of DATE_ACTION among the selected columns
        // (ID_ACTION 0, ID_TYPE_ACTION 1, CODE 2, DATE_ACTION 3).
        rubTriDateAction.ajouterOption(EWDOptionRequete.INDEX_RUB,"3");
        orderBy.ajouterElement(rubTriDateAction);
        requete.ajouterClause(orderBy);
        // A Limit clause is attached even though the SQL text has none; all three of its values
        // are set to 0.
        limit = new Limit();
        limit.setType(0);
        limit.setNbEnregs(0);
        limit.setOffset(0);
        requete.ajouterClause(limit);
        return requete;
    }

    /**
     * Indexes 0 to 3 follow the order the tables appear in the FROM of the SQL text: TBL_ACTION,
     * TYPE_ACTION, STATUT, SITE_CLIENT.
     */
    @Override
    public String getNomFichier(int index) {
        String nomFichier;
        switch(index) {
            case 0: {
                nomFichier = "TBL_ACTION";
                break;
            }
            case 1: {
                nomFichier = "TBL_ZPARAM_TYPE_ACTION";
                break;
            }
            case 2: {
                nomFichier = "TBL_ZPARAM_STATUT";
                break;
            }
            case 3: {
                nomFichier = "TBL_XPARAM_SITE_CLIENT";
                break;
            }
            // Any index outside 0 to 3, including negative ones, returns null rather than
            // throwing.
            default: {
                nomFichier = null;
            }
        }
        return nomFichier;
    }

    /**
     * Each alias is the same as the table name at that index, and the same null result is returned
     * outside 0 to 3.
     */
    @Override
    public String getAliasFichier(int index) {
        String aliasFichier;
        switch(index) {
            case 0: {
                aliasFichier = "TBL_ACTION";
                break;
            }
            case 1: {
                aliasFichier = "TBL_ZPARAM_TYPE_ACTION";
                break;
            }
            case 2: {
                aliasFichier = "TBL_ZPARAM_STATUT";
                break;
            }
            case 3: {
                aliasFichier = "TBL_XPARAM_SITE_CLIENT";
                break;
            }
            default: {
                aliasFichier = null;
            }
        }
        return aliasFichier;
    }
}
