/*
 * Describes one parameterised UPDATE on TBL_MATERIEL that sets ID_LOT_EN_COURS to npIdLot on the
 * row whose ID_MATERIEL equals npIdMateriel. The statement exists both as SQL text and as the node
 * tree that initArbre builds: table, then a SET pair, then a WHERE equality. getNomFichier and
 * getAliasFichier expose the single table at index 0. Keeping the text, the tree and the parameter
 * names in step is left to whoever edits them.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

public class GWDRqupd_Materiel_Id_Lot_en_Cours extends WDDescRequeteWDR {
    public java.lang.String getNomLogique() {
        return "qupd_Materiel_Id_Lot_en_Cours";
    }

    public java.lang.String getCodeSQLOriginal() {
        // #0 is npIdLot and #1 is npIdMateriel, the order in which initArbre adds them. The
        // trailing \r\n pairs add only blank lines after the WHERE clause.
        return "UPDATE \r\n\tTBL_MATERIEL\r\nSET\r\n\tID_LOT_EN_COURS ={npIdLot#0}\r\nWHERE \r\n\tTBL_MATERIEL.ID_MATERIEL = {npIdMateriel#1}\r\n\r\n\r\n\r\n\r\n\r\n";
    }

    /**
     * Each call creates new nodes and attaches the clauses in statement order.
     */
    public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException {
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_MATERIEL;
        fic_TBL_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
        fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
        fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete varReqUpdate;
        // 3: UPDATE statement
        varReqUpdate = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(3);
        // Each column node below gives TBL_MATERIEL as both its file name and its file alias,
        // matching this table clause.
        varReqUpdate.ajouterClause(fic_TBL_MATERIEL);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Set varSet;
        varSet = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Set();

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_LOT_EN_COURS;
        rub_ID_LOT_EN_COURS = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_ID_LOT_EN_COURS.setNom("TBL_MATERIEL.ID_LOT_EN_COURS");
        rub_ID_LOT_EN_COURS.setAlias("ID_LOT_EN_COURS");
        rub_ID_LOT_EN_COURS.setNomFichier("TBL_MATERIEL");
        rub_ID_LOT_EN_COURS.setAliasFichier("TBL_MATERIEL");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npIdLot;
        param_npIdLot = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_npIdLot.setNom("npIdLot");
        // The SET list alternates column and value, so ID_LOT_EN_COURS must be added just before
        // npIdLot.
        varSet.ajouterElement(rub_ID_LOT_EN_COURS);
        varSet.ajouterElement(param_npIdLot);
        varReqUpdate.ajouterClause(varSet);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expression;
        // 9: comparison operator
        expression = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "TBL_MATERIEL.ID_MATERIEL = {npIdMateriel}");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MATERIEL;
        rub_ID_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_ID_MATERIEL.setNom("TBL_MATERIEL.ID_MATERIEL");
        rub_ID_MATERIEL.setAlias("ID_MATERIEL");
        rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
        rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
        // The left operand, ID_MATERIEL, is added first, then the parameter on the right.
        expression.ajouterElement(rub_ID_MATERIEL);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npIdMateriel;
        param_npIdMateriel = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_npIdMateriel.setNom("npIdMateriel");
        expression.ajouterElement(param_npIdMateriel);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where varWhere;
        varWhere = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
        varWhere.ajouterElement(expression);
        // The update is limited only by ID_MATERIEL = npIdMateriel, so every row with that id gets
        // the new lot id.
        varReqUpdate.ajouterClause(varWhere);
    return varReqUpdate;
    }

    public java.lang.String getNomFichier(int nIndex) {
        // Index 0 returns TBL_MATERIEL. Any other value falls through default and returns null.
        java.lang.String result = null;
        switch(nIndex) {
            case 0:
                result = "TBL_MATERIEL";
                break;
            default:
        }
        return result;
    }

    public java.lang.String getAliasFichier(int nIndex) {
        // This mirrors getNomFichier. With no alias in the SQL, the alias is the table name
        // itself.
        java.lang.String result = null;
        switch(nIndex) {
            case 0:
                result = "TBL_MATERIEL";
                break;
            default:
        }
        return result;
    }

}
