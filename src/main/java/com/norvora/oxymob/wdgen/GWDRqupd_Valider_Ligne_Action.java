/*
 * Describes one parameterised UPDATE on TBL_ACTION that sets four columns on the row whose
 * ID_ACTION equals npIdAction: ID_STATUT, ID_ETAT_LIGNE, ID_UTILISATEUR_VALIDATION and
 * DATE_VALIDATION. getCodeSQLOriginal holds the statement as SQL text. initArbre rebuilds it as a
 * node tree with one table clause, one SET clause of four column/value pairs and one WHERE
 * equality. getNomFichier and getAliasFichier report TBL_ACTION at index 0. Adding or removing a
 * column means editing the text, adding or removing the column/parameter pair in the tree, and
 * renumbering the # suffixes.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

public class GWDRqupd_Valider_Ligne_Action extends WDDescRequeteWDR {
    public java.lang.String getNomLogique() {
        return "qupd_Valider_Ligne_Action";
    }

    public java.lang.String getCodeSQLOriginal() {
        // The suffixes #0 to #3 cover the four SET values in the order written, and #4 is the
        // WHERE parameter. This is also the order in which initArbre adds the parameters.
        return " UPDATE  TBL_ACTION SET ID_STATUT = {npStatut_Ligne#0},\t ID_ETAT_LIGNE = {npEtat_Ligne#1},\t ID_UTILISATEUR_VALIDATION = {npUtilisateur#2},\t DATE_VALIDATION = {npDateValidation#3}  WHERE   TBL_ACTION.ID_ACTION = {npIdAction#4}";
    }

    /**
     * Returns a newly built tree on each call, with clauses attached in statement order: table,
     * then SET, then WHERE.
     */
    public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException {
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ACTION;
        fic_TBL_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
        fic_TBL_ACTION.setNom("TBL_ACTION");
        fic_TBL_ACTION.setAlias("TBL_ACTION");

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete varReqUpdate;
        // 3: UPDATE statement
        varReqUpdate = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(3);
        // The table clause comes first. All column nodes below repeat its name and alias,
        // TBL_ACTION.
        varReqUpdate.ajouterClause(fic_TBL_ACTION);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Set varSet;
        // One SET node collects all four assignments instead of one node per column.
        varSet = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Set();

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_STATUT;
        rub_ID_STATUT = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_ID_STATUT.setNom("TBL_ACTION.ID_STATUT");
        rub_ID_STATUT.setAlias("ID_STATUT");
        rub_ID_STATUT.setNomFichier("TBL_ACTION");
        rub_ID_STATUT.setAliasFichier("TBL_ACTION");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npStatut_Ligne;
        param_npStatut_Ligne = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_npStatut_Ligne.setNom("npStatut_Ligne");
        // First pair: ID_STATUT takes npStatut_Ligne. Each column is added immediately before its
        // value, and the pairs follow the order of the SQL text.
        varSet.ajouterElement(rub_ID_STATUT);
        varSet.ajouterElement(param_npStatut_Ligne);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_ETAT_LIGNE;
        rub_ID_ETAT_LIGNE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_ID_ETAT_LIGNE.setNom("TBL_ACTION.ID_ETAT_LIGNE");
        rub_ID_ETAT_LIGNE.setAlias("ID_ETAT_LIGNE");
        rub_ID_ETAT_LIGNE.setNomFichier("TBL_ACTION");
        rub_ID_ETAT_LIGNE.setAliasFichier("TBL_ACTION");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npEtat_Ligne;
        param_npEtat_Ligne = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_npEtat_Ligne.setNom("npEtat_Ligne");
        // Second pair: ID_ETAT_LIGNE takes npEtat_Ligne. Adding a column here without its
        // parameter would shift every later pairing by one.
        varSet.ajouterElement(rub_ID_ETAT_LIGNE);
        varSet.ajouterElement(param_npEtat_Ligne);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_UTILISATEUR_VALIDATION;
        rub_ID_UTILISATEUR_VALIDATION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_ID_UTILISATEUR_VALIDATION.setNom("TBL_ACTION.ID_UTILISATEUR_VALIDATION");
        rub_ID_UTILISATEUR_VALIDATION.setAlias("ID_UTILISATEUR_VALIDATION");
        rub_ID_UTILISATEUR_VALIDATION.setNomFichier("TBL_ACTION");
        rub_ID_UTILISATEUR_VALIDATION.setAliasFichier("TBL_ACTION");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npUtilisateur;
        param_npUtilisateur = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_npUtilisateur.setNom("npUtilisateur");
        // Third pair: ID_UTILISATEUR_VALIDATION takes npUtilisateur. The SQL numbers this
        // parameter #2.
        varSet.ajouterElement(rub_ID_UTILISATEUR_VALIDATION);
        varSet.ajouterElement(param_npUtilisateur);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_DATE_VALIDATION;
        rub_DATE_VALIDATION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        rub_DATE_VALIDATION.setNom("TBL_ACTION.DATE_VALIDATION");
        rub_DATE_VALIDATION.setAlias("DATE_VALIDATION");
        rub_DATE_VALIDATION.setNomFichier("TBL_ACTION");
        rub_DATE_VALIDATION.setAliasFichier("TBL_ACTION");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npDateValidation;
        param_npDateValidation = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_npDateValidation.setNom("npDateValidation");
        // Fourth pair: DATE_VALIDATION takes npDateValidation, numbered #3. It is the last element
        // before the SET clause is attached.
        varSet.ajouterElement(rub_DATE_VALIDATION);
        varSet.ajouterElement(param_npDateValidation);
        // The SET clause is attached only after all four pairs are in place, so it goes onto the
        // root complete.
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
        // The column is the left operand and the parameter, added next, the right.
        expression.ajouterElement(rub_ID_ACTION);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npIdAction;
        param_npIdAction = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        param_npIdAction.setNom("npIdAction");
        expression.ajouterElement(param_npIdAction);

        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where varWhere;
        varWhere = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
        varWhere.ajouterElement(expression);
        // The only filter is ID_ACTION = npIdAction, so all four columns change on every row
        // sharing that id.
        varReqUpdate.ajouterClause(varWhere);
    return varReqUpdate;
    }

    public java.lang.String getNomFichier(int nIndex) {
        // Only index 0 is mapped. For example, index 1 reaches default and returns null, because
        // the statement names just one table.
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
        // This returns the same value as getNomFichier for every index, since the SQL declares no
        // alias for TBL_ACTION.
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
