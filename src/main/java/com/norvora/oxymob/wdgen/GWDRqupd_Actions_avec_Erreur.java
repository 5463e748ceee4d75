/*
 * Describes one parameterised UPDATE on TBL_ACTION that sets ID_ACTION_ERREUR to npIdErreur on the
 * row whose ID_ACTION equals npIdAction. The statement is held twice: as SQL text in
 * getCodeSQLOriginal and as a tree of table, SET and WHERE nodes built by initArbre. getNomFichier
 * and getAliasFichier report the one table it touches. Nothing here checks that the text and the
 * tree agree, so any change to one must be made to the other.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

public class GWDRqupd_Actions_avec_Erreur extends WDDescRequeteWDR {
    public java.lang.String getNomLogique() {
        return "qupd_Actions_avec_Erreur";
    }

    public java.lang.String getCodeSQLOriginal() {
        // The #0 and #1 suffixes follow the order in which initArbre adds the parameters:
        // npIdErreur in the SET, then npIdAction in the WHERE.
        return " UPDATE  TBL_ACTION SET ID_ACTION_ERREUR = {npIdErreur#0}  WHERE   TBL_ACTION.ID_ACTION = {npIdAction#1}";
    }

    /**
     * Each call builds a new tree. Clauses are attached to the root in statement order: target
     * table, then SET, then WHERE.
     */
    public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException {
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ACTION;
        fic_TBL_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
        fic_TBL_ACTION.setNom("TBL_ACTION");
        fic_TBL_ACTION.setAlias("TBL_ACTION");

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete varReqUpdate;
        // 3: UPDATE statement
        varReqUpdate = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(3);
        // The table node goes in first, and every column node below names it with the same name
        // and alias, TBL_ACTION.
        varReqUpdate.ajouterClause(fic_TBL_ACTION);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Set varSet;
        varSet = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Set();

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_ACTION_ERREUR;
        rub_ID_ACTION_ERREUR = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_ID_ACTION_ERREUR.setNom("TBL_ACTION.ID_ACTION_ERREUR");
        rub_ID_ACTION_ERREUR.setAlias("ID_ACTION_ERREUR");
        rub_ID_ACTION_ERREUR.setNomFichier("TBL_ACTION");
        rub_ID_ACTION_ERREUR.setAliasFichier("TBL_ACTION");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npIdErreur;
        param_npIdErreur = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_npIdErreur.setNom("npIdErreur");
        // The SET node holds a flat list in which each column is directly followed by the value
        // assigned to it, so these two calls must keep this order.
        varSet.ajouterElement(rub_ID_ACTION_ERREUR);
        varSet.ajouterElement(param_npIdErreur);
        varReqUpdate.ajouterClause(varSet);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expression;
        // 9: comparison operator
        expression = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_ACTION = {npIdAction}");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_ACTION;
        rub_ID_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_ID_ACTION.setNom("TBL_ACTION.ID_ACTION");
        rub_ID_ACTION.setAlias("ID_ACTION");
        rub_ID_ACTION.setNomFichier("TBL_ACTION");
        rub_ID_ACTION.setAliasFichier("TBL_ACTION");
        // The column is added before the parameter, which gives the left and right operands of
        // ID_ACTION = npIdAction.
        expression.ajouterElement(rub_ID_ACTION);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npIdAction;
        param_npIdAction = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_npIdAction.setNom("npIdAction");
        expression.ajouterElement(param_npIdAction);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where varWhere;
        varWhere = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
        varWhere.ajouterElement(expression);
        // This single equality on ID_ACTION is the only filter, so every row with that ID_ACTION
        // value gets the new error id.
        varReqUpdate.ajouterClause(varWhere);
    return varReqUpdate;
    }

    public java.lang.String getNomFichier(int nIndex) {
        // Only index 0 is mapped. Any other index, including a negative one, falls to default and
        // returns null.
        java.lang.String result = null;
        switch(nIndex) {
            case 0:
                result = "TBL_ACTION";
                break;
            default:
        }
        return result;
    }

    public java.lang.String getAliasFichier(int nIndex) {
        // This uses the same single-table mapping as getNomFichier. The alias equals the table
        // name because the SQL declares no alias.
        java.lang.String result = null;
        switch(nIndex) {
            case 0:
                result = "TBL_ACTION";
                break;
            default:
        }
        return result;
    }

}
