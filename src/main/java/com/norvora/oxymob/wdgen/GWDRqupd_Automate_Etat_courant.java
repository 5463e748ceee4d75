/*
 * Describes one parameterised UPDATE on TBL_ACTION that writes spCodeAutomateEtat into
 * ETAT_AUTOMATE for the row whose ID_ACTION equals pnIdAction. getCodeSQLOriginal keeps the
 * statement as formatted SQL text. initArbre rebuilds the same statement as a node tree: table,
 * then SET, then WHERE. The two file lookups return TBL_ACTION at index 0 and null at any other
 * index. The text and the tree must be changed together, because no code here compares them.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

public class GWDRqupd_Automate_Etat_courant extends WDDescRequeteWDR {
    public java.lang.String getNomLogique() {
        return "qupd_Automate_Etat_courant";
    }

    public java.lang.String getCodeSQLOriginal() {
        // The \r\n and \t sequences only spread the statement over several lines. #0 and #1 number
        // spCodeAutomateEtat and pnIdAction in the same order initArbre adds them.
        return "UPDATE \r\n\tTBL_ACTION\r\nSET\r\n\tETAT_AUTOMATE = {spCodeAutomateEtat#0}\r\nWHERE \r\n\tTBL_ACTION.ID_ACTION = {pnIdAction#1}";
    }

    /**
     * A fresh tree is returned on every call, and nothing is cached between calls.
     */
    public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException {
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ACTION;
        fic_TBL_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
        fic_TBL_ACTION.setNom("TBL_ACTION");
        fic_TBL_ACTION.setAlias("TBL_ACTION");

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete varReqUpdate;
        // 3: UPDATE statement
        varReqUpdate = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(3);
        // The table clause must come before the SET and WHERE clauses, which refer to it by name
        // and alias.
        varReqUpdate.ajouterClause(fic_TBL_ACTION);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Set varSet;
        varSet = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Set();

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ETAT_AUTOMATE;
        rub_ETAT_AUTOMATE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_ETAT_AUTOMATE.setNom("TBL_ACTION.ETAT_AUTOMATE");
        rub_ETAT_AUTOMATE.setAlias("ETAT_AUTOMATE");
        rub_ETAT_AUTOMATE.setNomFichier("TBL_ACTION");
        rub_ETAT_AUTOMATE.setAliasFichier("TBL_ACTION");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_spCodeAutomateEtat;
        param_spCodeAutomateEtat = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_spCodeAutomateEtat.setNom("spCodeAutomateEtat");
        // In the SET list, a column is followed immediately by its new value. Swapping these calls
        // would pair the wrong elements.
        varSet.ajouterElement(rub_ETAT_AUTOMATE);
        varSet.ajouterElement(param_spCodeAutomateEtat);
        varReqUpdate.ajouterClause(varSet);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expression;
        // 9: comparison operator
        expression = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "TBL_ACTION.ID_ACTION = {pnIdAction}");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_ACTION;
        rub_ID_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_ID_ACTION.setNom("TBL_ACTION.ID_ACTION");
        rub_ID_ACTION.setAlias("ID_ACTION");
        rub_ID_ACTION.setNomFichier("TBL_ACTION");
        rub_ID_ACTION.setAliasFichier("TBL_ACTION");
        // The column goes in as the left operand and the parameter as the right.
        expression.ajouterElement(rub_ID_ACTION);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_pnIdAction;
        param_pnIdAction = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_pnIdAction.setNom("pnIdAction");
        expression.ajouterElement(param_pnIdAction);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where varWhere;
        varWhere = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
        varWhere.ajouterElement(expression);
        // Only the ID_ACTION equality limits the update. Every row matching that id receives the
        // state code.
        varReqUpdate.ajouterClause(varWhere);
    return varReqUpdate;
    }

    public java.lang.String getNomFichier(int nIndex) {
        // Index 0 returns TBL_ACTION. Every other index leaves result at null.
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
        // Same mapping as getNomFichier, because the SQL gives the table no separate alias.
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
