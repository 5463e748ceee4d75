/*
 * Describes one parameterised SELECT in two forms that must agree: the SQL text from
 * getCodeSQLOriginal and the object tree from initArbre, both overriding WDDescRequeteWDR. The
 * query reads ID_ACTION, DATE_ACTION, ID_MATERIEL and ID_STATUT from TBL_ACTION, inner-joined to
 * TBL_XPARAM_SITE_CLIENT on ID_SITE_CLIENT. It keeps rows matching one ID_MATERIEL, one Id_Client
 * and one status, dated after a given value, and whose type differs from three given ids.
 * getNomFichier and getAliasFichier expose the two joined tables by index, in FROM order, so an
 * edit to the SQL text needs the same edit in the tree and in both index methods.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_ActionsValideesPostAction extends WDDescRequeteWDR {
    @Override
    public String getNomLogique() {
        // The name returned is the class name without its GWDR prefix, as a fixed string.
        return "qsel_ActionsValideesPostAction";
    }

    @Override
    public String getCodeSQLOriginal() {
        // Placeholders take the form {name#n}, with n from 0 to 6, but n does not follow textual
        // order: npIdClient, second in the text, carries #4, and dtDateAction, third, carries #1.
        // Lines end with \r\n and are indented with tabs.
        return "SELECT \r\n\tTBL_ACTION.ID_ACTION AS ID_ACTION,\t\r\n\tTBL_ACTION.DATE_ACTION AS DATE_ACTION,\t\r\n\tTBL_ACTION.ID_MATERIEL AS ID_MATERIEL,\t\r\n\tTBL_ACTION.ID_STATUT AS ID_STATUT\r\nFROM \r\n\tTBL_ACTION INNER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\nWHERE \r\n\tTBL_ACTION.ID_MATERIEL = {npIdMateriel#0}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient#4}\r\n\tAND\tTBL_ACTION.DATE_ACTION > {dtDateAction#1}\r\n\tAND\tTBL_ACTION.ID_STATUT = {npIdStatutValidee#2}\r\n\tAND TBl_ACTIon.ID_TYPE_ACTION <> {npIdTypeActionInventaire#3}\r\n\tAND TBL_ACTION.ID_TYPE_ACTION <> {npIdTypeActionMaintenance#5}\r\n\tAND TBL_ACTION.ID_TYPE_ACTION <> {npIdTypeActionMaintenanceSite#6}";
    }

    @Override
    public Requete initArbre() throws WDInvalidSQLException {
        // Every select Rubrique has an alias equal to its name and belongs to TBL_ACTION. The
        // result exposes ID_ACTION, DATE_ACTION, ID_MATERIEL and ID_STATUT under those names, in
        // that order, and takes no column from the joined table.
        Select varSelect = new Select();
        varSelect.setType(1);
        Rubrique rub_ID_ACTION = new Rubrique();
        rub_ID_ACTION.setNom("ID_ACTION");
        rub_ID_ACTION.setAlias("ID_ACTION");
        rub_ID_ACTION.setNomFichier("TBL_ACTION");
        rub_ID_ACTION.setAliasFichier("TBL_ACTION");
        varSelect.ajouterElement(rub_ID_ACTION);
        Rubrique rub_DATE_ACTION = new Rubrique();
        rub_DATE_ACTION.setNom("DATE_ACTION");
        rub_DATE_ACTION.setAlias("DATE_ACTION");
        rub_DATE_ACTION.setNomFichier("TBL_ACTION");
        rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
        varSelect.ajouterElement(rub_DATE_ACTION);
        Rubrique rub_ID_MATERIEL = new Rubrique();
        rub_ID_MATERIEL.setNom("ID_MATERIEL");
        rub_ID_MATERIEL.setAlias("ID_MATERIEL");
        rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
        rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
        varSelect.ajouterElement(rub_ID_MATERIEL);
        Rubrique rub_ID_STATUT = new Rubrique();
        rub_ID_STATUT.setNom("ID_STATUT");
        rub_ID_STATUT.setAlias("ID_STATUT");
        rub_ID_STATUT.setNomFichier("TBL_ACTION");
        rub_ID_STATUT.setAliasFichier("TBL_ACTION");
        varSelect.ajouterElement(rub_ID_STATUT);

        // FROM holds a single Jointure with TBL_ACTION on the left and TBL_XPARAM_SITE_CLIENT on
        // the right. This matches the INNER JOIN in the SQL text and the index order used by
        // getNomFichier.
        From varFrom = new From();
        Jointure varJointure = new Jointure();
        varJointure.setType(0);
        Fichier fic_TBL_ACTION = new Fichier();
        fic_TBL_ACTION.setNom("TBL_ACTION");
        fic_TBL_ACTION.setAlias("TBL_ACTION");
        Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
        fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
        fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
        varJointure.setPartieGauche(fic_TBL_ACTION, true);
        varJointure.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT, true);
        // The ON condition gets its two operands in the order of its text: the right table's
        // ID_SITE_CLIENT first, then TBL_ACTION's. Unlike the select columns, their names are
        // qualified with the table, while the alias is the bare column name.
        Expression expr__ = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
        Rubrique rub_ID_SITE_CLIENT = new Rubrique();
        rub_ID_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
        rub_ID_SITE_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
        expr__.ajouterElement(rub_ID_SITE_CLIENT);
        Rubrique rub_ID_SITE_CLIENT_1 = new Rubrique();
        rub_ID_SITE_CLIENT_1.setNom("TBL_ACTION.ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT_1.setNomFichier("TBL_ACTION");
        rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_ACTION");
        expr__.ajouterElement(rub_ID_SITE_CLIENT_1);
        varJointure.setConditionON(expr__);
        varFrom.ajouterElement(varJointure);

        Requete varReqSelect = new Requete(1);
        varReqSelect.ajouterClause(varSelect);
        varReqSelect.ajouterClause(varFrom);
        // The WHERE condition is a left-nested chain of AND nodes holding seven tests, a to g.
        // expr_AND carries the full text, and each later node drops the last test, down to
        // expr_AND_5 with only the first two. The nodes are then filled from the inside out,
        // giving (((((a AND b) AND c) AND d) AND e) AND f) AND g.
        Expression expr_AND = new Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {npIdMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n\tAND\tTBL_ACTION.DATE_ACTION > {dtDateAction}\r\n\tAND\tTBL_ACTION.ID_STATUT = {npIdStatutValidee}\r\n\tAND TBl_ACTIon.ID_TYPE_ACTION <> {npIdTypeActionInventaire}\r\n\tAND TBL_ACTION.ID_TYPE_ACTION <> {npIdTypeActionMaintenance}\r\n\tAND TBL_ACTION.ID_TYPE_ACTION <> {npIdTypeActionMaintenanceSite}");
        Expression expr_AND_1 = new Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {npIdMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n\tAND\tTBL_ACTION.DATE_ACTION > {dtDateAction}\r\n\tAND\tTBL_ACTION.ID_STATUT = {npIdStatutValidee}\r\n\tAND TBl_ACTIon.ID_TYPE_ACTION <> {npIdTypeActionInventaire}\r\n\tAND TBL_ACTION.ID_TYPE_ACTION <> {npIdTypeActionMaintenance}");
        Expression expr_AND_2 = new Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {npIdMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n\tAND\tTBL_ACTION.DATE_ACTION > {dtDateAction}\r\n\tAND\tTBL_ACTION.ID_STATUT = {npIdStatutValidee}\r\n\tAND TBl_ACTIon.ID_TYPE_ACTION <> {npIdTypeActionInventaire}");
        Expression expr_AND_3 = new Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {npIdMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n\tAND\tTBL_ACTION.DATE_ACTION > {dtDateAction}\r\n\tAND\tTBL_ACTION.ID_STATUT = {npIdStatutValidee}");
        Expression expr_AND_4 = new Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {npIdMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}\r\n\tAND\tTBL_ACTION.DATE_ACTION > {dtDateAction}");
        Expression expr_AND_5 = new Expression(24, "AND", "TBL_ACTION.ID_MATERIEL = {npIdMateriel}\r\n\tAND TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
        // Each comparison node takes its column first and its Parametre second. The parameter is
        // known only by name, which must match the name inside the braces of the SQL text, without
        // the #n suffix.
        Expression expr___1 = new Expression(9, "=", "TBL_ACTION.ID_MATERIEL = {npIdMateriel}");
        Rubrique rub_ID_MATERIEL_1 = new Rubrique();
        rub_ID_MATERIEL_1.setNom("TBL_ACTION.ID_MATERIEL");
        rub_ID_MATERIEL_1.setAlias("ID_MATERIEL");
        rub_ID_MATERIEL_1.setNomFichier("TBL_ACTION");
        rub_ID_MATERIEL_1.setAliasFichier("TBL_ACTION");
        expr___1.ajouterElement(rub_ID_MATERIEL_1);
        Parametre param_npIdMateriel = new Parametre();
        param_npIdMateriel.setNom("npIdMateriel");
        expr___1.ajouterElement(param_npIdMateriel);
        // expr_AND_5 is the innermost node and receives the first two comparisons directly. Every
        // outer node then receives the node inside it plus one more comparison.
        expr_AND_5.ajouterElement(expr___1);
        Expression expr___2 = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.Id_Client = {npIdClient}");
        Rubrique rub_Id_Client = new Rubrique();
        rub_Id_Client.setNom("TBL_XPARAM_SITE_CLIENT.Id_Client");
        rub_Id_Client.setAlias("Id_Client");
        rub_Id_Client.setNomFichier("TBL_XPARAM_SITE_CLIENT");
        rub_Id_Client.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
        expr___2.ajouterElement(rub_Id_Client);
        Parametre param_npIdClient = new Parametre();
        param_npIdClient.setNom("npIdClient");
        expr___2.ajouterElement(param_npIdClient);
        expr_AND_5.ajouterElement(expr___2);
        expr_AND_4.ajouterElement(expr_AND_5);
        // The comparison is strictly greater, so an action dated exactly at dtDateAction is left
        // out.
        Expression expr___3 = new Expression(13, ">", "TBL_ACTION.DATE_ACTION > {dtDateAction}");
        Rubrique rub_DATE_ACTION_1 = new Rubrique();
        rub_DATE_ACTION_1.setNom("TBL_ACTION.DATE_ACTION");
        rub_DATE_ACTION_1.setAlias("DATE_ACTION");
        rub_DATE_ACTION_1.setNomFichier("TBL_ACTION");
        rub_DATE_ACTION_1.setAliasFichier("TBL_ACTION");
        expr___3.ajouterElement(rub_DATE_ACTION_1);
        Parametre param_dtDateAction = new Parametre();
        param_dtDateAction.setNom("dtDateAction");
        expr___3.ajouterElement(param_dtDateAction);
        expr_AND_4.ajouterElement(expr___3);
        expr_AND_3.ajouterElement(expr_AND_4);
        Expression expr___4 = new Expression(9, "=", "TBL_ACTION.ID_STATUT = {npIdStatutValidee}");
        Rubrique rub_ID_STATUT_1 = new Rubrique();
        rub_ID_STATUT_1.setNom("TBL_ACTION.ID_STATUT");
        rub_ID_STATUT_1.setAlias("ID_STATUT");
        rub_ID_STATUT_1.setNomFichier("TBL_ACTION");
        rub_ID_STATUT_1.setAliasFichier("TBL_ACTION");
        expr___4.ajouterElement(rub_ID_STATUT_1);
        Parametre param_npIdStatutValidee = new Parametre();
        param_npIdStatutValidee.setNom("npIdStatutValidee");
        expr___4.ajouterElement(param_npIdStatutValidee);
        expr_AND_3.ajouterElement(expr___4);
        expr_AND_2.ajouterElement(expr_AND_3);
        // This expression text and the file alias keep the TBl_ACTIon spelling of the SQL text,
        // while the file name is TBL_ACTION. A change to that spelling has to be made in the SQL
        // text, in every expression text that carries it, and in this alias.
        Expression expr___5 = new Expression(10, "<>", "TBl_ACTIon.ID_TYPE_ACTION <> {npIdTypeActionInventaire}");
        Rubrique rub_ID_TYPE_ACTION = new Rubrique();
        rub_ID_TYPE_ACTION.setNom("TBL_ACTION.ID_TYPE_ACTION");
        rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
        rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION");
        rub_ID_TYPE_ACTION.setAliasFichier("TBl_ACTIon");
        expr___5.ajouterElement(rub_ID_TYPE_ACTION);
        Parametre param_npIdTypeActionInventaire = new Parametre();
        param_npIdTypeActionInventaire.setNom("npIdTypeActionInventaire");
        expr___5.ajouterElement(param_npIdTypeActionInventaire);
        expr_AND_2.ajouterElement(expr___5);
        expr_AND_1.ajouterElement(expr_AND_2);
        // Together with expr___5 and expr___7, this test keeps a row only if its ID_TYPE_ACTION
        // differs from all three ids. Passing the same id for two of them just repeats a test.
        Expression expr___6 = new Expression(10, "<>", "TBL_ACTION.ID_TYPE_ACTION <> {npIdTypeActionMaintenance}");
        Rubrique rub_ID_TYPE_ACTION_1 = new Rubrique();
        rub_ID_TYPE_ACTION_1.setNom("TBL_ACTION.ID_TYPE_ACTION");
        rub_ID_TYPE_ACTION_1.setAlias("ID_TYPE_ACTION");
        rub_ID_TYPE_ACTION_1.setNomFichier("TBL_ACTION");
        rub_ID_TYPE_ACTION_1.setAliasFichier("TBL_ACTION");
        expr___6.ajouterElement(rub_ID_TYPE_ACTION_1);
        Parametre param_npIdTypeActionMaintenance = new Parametre();
        param_npIdTypeActionMaintenance.setNom("npIdTypeActionMaintenance");
        expr___6.ajouterElement(param_npIdTypeActionMaintenance);
        expr_AND_1.ajouterElement(expr___6);
        expr_AND.ajouterElement(expr_AND_1);
        // The last test is attached straight to the outermost node, expr_AND, which is the only
        // node handed to the Where clause.
        Expression expr___7 = new Expression(10, "<>", "TBL_ACTION.ID_TYPE_ACTION <> {npIdTypeActionMaintenanceSite}");
        Rubrique rub_ID_TYPE_ACTION_2 = new Rubrique();
        rub_ID_TYPE_ACTION_2.setNom("TBL_ACTION.ID_TYPE_ACTION");
        rub_ID_TYPE_ACTION_2.setAlias("ID_TYPE_ACTION");
        rub_ID_TYPE_ACTION_2.setNomFichier("TBL_ACTION");
        rub_ID_TYPE_ACTION_2.setAliasFichier("TBL_ACTION");
        expr___7.ajouterElement(rub_ID_TYPE_ACTION_2);
        Parametre param_npIdTypeActionMaintenanceSite = new Parametre();
        param_npIdTypeActionMaintenanceSite.setNom("npIdTypeActionMaintenanceSite");
        expr___7.ajouterElement(param_npIdTypeActionMaintenanceSite);
        expr_AND.ajouterElement(expr___7);

        // Where receives one element, the root of the AND chain. The nested nodes reach it only
        // through that root, so a node left unattached inside the chain would drop its tests.
        Where varWhere = new Where();
        varWhere.ajouterElement(expr_AND);
        varReqSelect.ajouterClause(varWhere);

        // The limit clause is appended last with type, count and offset all zero, even though the
        // SQL text has no limit of its own.
        Limit varLimit = new Limit();
        varLimit.setType(0);
        varLimit.setNbEnregs(0);
        varLimit.setOffset(0);
        varReqSelect.ajouterClause(varLimit);
        return varReqSelect;
    }

    @Override
    public String getNomFichier(int nIndex) {
        String result;
        switch (nIndex) {
            case 0: {
                result = "TBL_ACTION";
                break;
            }
            case 1: {
                result = "TBL_XPARAM_SITE_CLIENT";
                break;
            }
            default: {
                result = null;
                break;
            }
        }
        return result;
    }

    @Override
    public String getAliasFichier(int nIndex) {
        String result;
        switch (nIndex) {
            case 0: {
                result = "TBL_ACTION";
                break;
            }
            case 1: {
                result = "TBL_XPARAM_SITE_CLIENT";
                break;
            }
            default: {
                result = null;
                break;
            }
        }
        return result;
    }
}
