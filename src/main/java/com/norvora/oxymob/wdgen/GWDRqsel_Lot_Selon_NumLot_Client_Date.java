/*
 * Describes one parameterised lookup of lots: it returns each lot's id, number and expiry date
 * from TBL_LOT, reached through left outer joins to TBL_MATERIEL, TBL_ZPARAM_TYPE_MATERIEL and
 * TBL_ZPARAM_TYPE_CONTENEUR, and filtered by five named parameters. getCodeSQLOriginal gives the
 * query as SQL text with numbered placeholders. initArbre builds the same query again as a tree of
 * Select, From, Where and Limit clause objects. getNomFichier and getAliasFichier map indexes 0 to
 * 3 onto the four tables in join order. The text and the tree are built independently of each
 * other, so an edit to one does not change the other.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Lot_Selon_NumLot_Client_Date extends WDDescRequeteWDR
{
    /**
     * Returns a constant; it is the class name without its GWDR prefix.
     */
    @Override
    public String getNomLogique()
    {
        return "qsel_Lot_Selon_NumLot_Client_Date";
    }

    /**
     * Placeholders are written as {name#n}, with n running from 0 to 4 in order of appearance; the
     * tree built by initArbre uses the same names without the index. The expiry test is a strict
     * greater-than, so a lot whose DATE_PEREMPTION equals the passed date is excluded. Because the
     * client and container-type tests compare columns from outer-joined tables, a lot with no
     * matching material row has NULL there, fails those equalities under SQL NULL rules, and is
     * not returned.
     */
    @Override
    public String getCodeSQLOriginal()
    {
        return "SELECT \r\n\tTBL_LOT.ID_LOT AS ID_LOT,\r\n\tTBL_LOT.NUM_LOT AS NUM_LOT,\t\r\n\tTBL_LOT.DATE_PEREMPTION AS DATE_PEREMPTION\r\nFROM \r\n\tTBL_LOT\r\n\tLEFT OUTER JOIN TBL_MATERIEL ON TBL_LOT.ID_LOT = TBL_MATERIEL.ID_LOT_EN_COURS\r\n\tLEFT OUTER JOIN TBL_ZPARAM_TYPE_MATERIEL ON TBL_MATERIEL.ID_TYPE_MATERIEL = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL\r\n\tLEFT OUTER JOIN TBL_ZPARAM_TYPE_CONTENEUR ON TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR\r\nWHERE \r\n\t(\r\n\t\tTBL_LOT.NUM_LOT = {spNumLotRecherche#0}\r\n\t\tAND\tTBL_LOT.DATE_PEREMPTION > {dpDatePeremption#1}\r\n\t\tAND\tTBL_MATERIEL.Id_Client = {npIdClient#2}\r\n\t\tAND TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurTank#3}\r\n\t\tand tbl_lot.ID_FOURNISSEUR = {pnIdFournisseur#4}\r\n\t)";
    }

    @Override
    public Requete initArbre() throws WDInvalidSQLException
    {
        
        /* ---------Description requete-------- */
        Select varSelect = new Select();
        // The type code is passed through unchanged; this method never reads it.
        varSelect.setType(1);
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdLot = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdLot.setNom("ID_LOT");
        varRubIdLot.setAlias("ID_LOT");
        varRubIdLot.setNomFichier("TBL_LOT");
        varRubIdLot.setAliasFichier("TBL_LOT");
        // Columns are appended in the order ID_LOT, NUM_LOT, DATE_PEREMPTION, which is the order
        // of the select list in the SQL text.
        varSelect.ajouterElement(varRubIdLot);
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubNumLot = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubNumLot.setNom("NUM_LOT");
        varRubNumLot.setAlias("NUM_LOT");
        varRubNumLot.setNomFichier("TBL_LOT");
        varRubNumLot.setAliasFichier("TBL_LOT");
        varSelect.ajouterElement(varRubNumLot);
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubDatePeremption = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubDatePeremption.setNom("DATE_PEREMPTION");
        varRubDatePeremption.setAlias("DATE_PEREMPTION");
        varRubDatePeremption.setNomFichier("TBL_LOT");
        varRubDatePeremption.setAliasFichier("TBL_LOT");
        varSelect.ajouterElement(varRubDatePeremption);
        
        /* ---------Description requete-------- */
        From varFrom = new From();
        
        /* ---------Jointure-------- */
        Jointure varJointureTypeConteneur = new Jointure();
        // All three join objects are created empty here and filled further down; each gets the
        // same type code.
        varJointureTypeConteneur.setType(3);
        
        /* ---------Jointure-------- */
        Jointure varJointureTypeMateriel = new Jointure();
        varJointureTypeMateriel.setType(3);
        
        /* ---------Jointure-------- */
        Jointure varJointureMateriel = new Jointure();
        varJointureMateriel.setType(3);
        
        /* ---------Fichier-------- */
        Fichier varFichierLot = new Fichier();
        varFichierLot.setNom("TBL_LOT");
        varFichierLot.setAlias("TBL_LOT");
        
        /* ---------Fichier-------- */
        Fichier varFichierMateriel = new Fichier();
        varFichierMateriel.setNom("TBL_MATERIEL");
        varFichierMateriel.setAlias("TBL_MATERIEL");
        // The innermost join takes plain Fichier objects on both sides, with TBL_LOT on the left
        // as in the SQL text; the second argument is true for a Fichier and false when the part is
        // a nested Jointure.
        varJointureMateriel.setPartieGauche(varFichierLot, true);
        varJointureMateriel.setPartieDroite(varFichierMateriel, true);
        
        /* ---------Code expression-------- */
        Expression varExprLotMateriel = new Expression(9, "=", "TBL_LOT.ID_LOT = TBL_MATERIEL.ID_LOT_EN_COURS");
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdLotJointure = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdLotJointure.setNom("TBL_LOT.ID_LOT");
        varRubIdLotJointure.setAlias("ID_LOT");
        varRubIdLotJointure.setNomFichier("TBL_LOT");
        varRubIdLotJointure.setAliasFichier("TBL_LOT");
        varExprLotMateriel.ajouterElement(varRubIdLotJointure);
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdLotEnCours = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdLotEnCours.setNom("TBL_MATERIEL.ID_LOT_EN_COURS");
        varRubIdLotEnCours.setAlias("ID_LOT_EN_COURS");
        varRubIdLotEnCours.setNomFichier("TBL_MATERIEL");
        varRubIdLotEnCours.setAliasFichier("TBL_MATERIEL");
        varExprLotMateriel.ajouterElement(varRubIdLotEnCours);
        // The ON condition is attached only after both of its operands have been added.
        varJointureMateriel.setConditionON(varExprLotMateriel);
        
        /* ---------Fichier-------- */
        Fichier varFichierTypeMateriel = new Fichier();
        varFichierTypeMateriel.setNom("TBL_ZPARAM_TYPE_MATERIEL");
        varFichierTypeMateriel.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
        // Passing the previous join as the left part nests the joins, building ((LOT join
        // MATERIEL) join TYPE_MATERIEL) join TYPE_CONTENEUR from the inside out.
        varJointureTypeMateriel.setPartieGauche(varJointureMateriel, false);
        varJointureTypeMateriel.setPartieDroite(varFichierTypeMateriel, true);
        
        /* ---------Code expression-------- */
        Expression varExprMaterielTypeMateriel = new Expression(9, "=", "TBL_MATERIEL.ID_TYPE_MATERIEL = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdTypeMateriel = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdTypeMateriel.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
        varRubIdTypeMateriel.setAlias("ID_TYPE_MATERIEL");
        varRubIdTypeMateriel.setNomFichier("TBL_MATERIEL");
        varRubIdTypeMateriel.setAliasFichier("TBL_MATERIEL");
        varExprMaterielTypeMateriel.ajouterElement(varRubIdTypeMateriel);
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdTypeMaterielParam = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdTypeMaterielParam.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
        varRubIdTypeMaterielParam.setAlias("ID_TYPE_MATERIEL");
        varRubIdTypeMaterielParam.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
        varRubIdTypeMaterielParam.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
        varExprMaterielTypeMateriel.ajouterElement(varRubIdTypeMaterielParam);
        varJointureTypeMateriel.setConditionON(varExprMaterielTypeMateriel);
        
        /* ---------Fichier-------- */
        Fichier varFichierTypeConteneur = new Fichier();
        varFichierTypeConteneur.setNom("TBL_ZPARAM_TYPE_CONTENEUR");
        varFichierTypeConteneur.setAlias("TBL_ZPARAM_TYPE_CONTENEUR");
        // The container-type join wraps the material-type join in the same way, which makes it the
        // outermost join.
        varJointureTypeConteneur.setPartieGauche(varJointureTypeMateriel, false);
        varJointureTypeConteneur.setPartieDroite(varFichierTypeConteneur, true);
        
        /* ---------Code expression-------- */
        Expression varExprTypeConteneur = new Expression(9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdTypeConteneurMateriel = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdTypeConteneurMateriel.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
        varRubIdTypeConteneurMateriel.setAlias("ID_TYPE_CONTENEUR");
        varRubIdTypeConteneurMateriel.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
        varRubIdTypeConteneurMateriel.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
        varExprTypeConteneur.ajouterElement(varRubIdTypeConteneurMateriel);
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdTypeConteneur = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdTypeConteneur.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
        varRubIdTypeConteneur.setAlias("ID_TYPE_CONTENEUR");
        varRubIdTypeConteneur.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
        varRubIdTypeConteneur.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
        varExprTypeConteneur.ajouterElement(varRubIdTypeConteneur);
        varJointureTypeConteneur.setConditionON(varExprTypeConteneur);
        // Only the outermost join goes into From; the inner joins and all four files are reached
        // through the chain of left parts.
        varFrom.ajouterElement(varJointureTypeConteneur);
        
        /* ---------Description requete-------- */
        Requete varReqSelect = new Requete(1);
        varReqSelect.ajouterClause(varSelect);
        varReqSelect.ajouterClause(varFrom);
        
        /* ---------Code expression-------- */
        Expression varExprAndFournisseur = new Expression(24, "AND", "TBL_LOT.NUM_LOT = {spNumLotRecherche}\r\n\t\tAND\tTBL_LOT.DATE_PEREMPTION > {dpDatePeremption}\r\n\t\tAND\tTBL_MATERIEL.Id_Client = {npIdClient}\r\n\t\tAND TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurTank}\r\n\t\tand tbl_lot.ID_FOURNISSEUR = {pnIdFournisseur}");
        
        /* ---------Code expression-------- */
        Expression varExprAndTypeConteneur = new Expression(24, "AND", "TBL_LOT.NUM_LOT = {spNumLotRecherche}\r\n\t\tAND\tTBL_LOT.DATE_PEREMPTION > {dpDatePeremption}\r\n\t\tAND\tTBL_MATERIEL.Id_Client = {npIdClient}\r\n\t\tAND TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurTank}");
        
        /* ---------Code expression-------- */
        Expression varExprAndClient = new Expression(24, "AND", "TBL_LOT.NUM_LOT = {spNumLotRecherche}\r\n\t\tAND\tTBL_LOT.DATE_PEREMPTION > {dpDatePeremption}\r\n\t\tAND\tTBL_MATERIEL.Id_Client = {npIdClient}");
        
        /* ---------Code expression-------- */
        Expression varExprAndDate = new Expression(24, "AND", "TBL_LOT.NUM_LOT = {spNumLotRecherche}\r\n\t\tAND\tTBL_LOT.DATE_PEREMPTION > {dpDatePeremption}");
        
        /* ---------Code expression-------- */
        Expression varExprNumLot = new Expression(9, "=", "TBL_LOT.NUM_LOT = {spNumLotRecherche}");
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubNumLotWhere = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubNumLotWhere.setNom("TBL_LOT.NUM_LOT");
        // The compared column is added before the parameter, following the left-to-right order of
        // the condition text.
        varRubNumLotWhere.setAlias("NUM_LOT");
        varRubNumLotWhere.setNomFichier("TBL_LOT");
        varRubNumLotWhere.setAliasFichier("TBL_LOT");
        varExprNumLot.ajouterElement(varRubNumLotWhere);
        
        /* ---------Code parametre-------- */
        Parametre varParamNumLot = new Parametre();
        // A Parametre holds only its name, which has to match the placeholder spNumLotRecherche in
        // the SQL text without its #0 suffix.
        varParamNumLot.setNom("spNumLotRecherche");
        varExprNumLot.ajouterElement(varParamNumLot);
        // The NUM_LOT equality becomes the first operand of the innermost AND.
        varExprAndDate.ajouterElement(varExprNumLot);
        
        /* ---------Code expression-------- */
        Expression varExprDatePeremption = new Expression(13, ">", "TBL_LOT.DATE_PEREMPTION > {dpDatePeremption}");
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubDatePeremptionWhere = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubDatePeremptionWhere.setNom("TBL_LOT.DATE_PEREMPTION");
        // For the greater-than test the column again comes first and the parameter second,
        // matching "TBL_LOT.DATE_PEREMPTION > {dpDatePeremption}".
        varRubDatePeremptionWhere.setAlias("DATE_PEREMPTION");
        varRubDatePeremptionWhere.setNomFichier("TBL_LOT");
        varRubDatePeremptionWhere.setAliasFichier("TBL_LOT");
        varExprDatePeremption.ajouterElement(varRubDatePeremptionWhere);
        
        /* ---------Code parametre-------- */
        Parametre varParamDatePeremption = new Parametre();
        varParamDatePeremption.setNom("dpDatePeremption");
        varExprDatePeremption.ajouterElement(varParamDatePeremption);
        varExprAndDate.ajouterElement(varExprDatePeremption);
        // The finished numLot-and-date node becomes the left operand of the node that adds the
        // client test.
        varExprAndClient.ajouterElement(varExprAndDate);
        
        /* ---------Code expression-------- */
        Expression varExprClient = new Expression(9, "=", "TBL_MATERIEL.Id_Client = {npIdClient}");
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdClient = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdClient.setNom("TBL_MATERIEL.Id_Client");
        // The name keeps the mixed-case spelling Id_Client that appears in the SQL text.
        varRubIdClient.setAlias("Id_Client");
        varRubIdClient.setNomFichier("TBL_MATERIEL");
        varRubIdClient.setAliasFichier("TBL_MATERIEL");
        varExprClient.ajouterElement(varRubIdClient);
        
        /* ---------Code parametre-------- */
        Parametre varParamIdClient = new Parametre();
        varParamIdClient.setNom("npIdClient");
        varExprClient.ajouterElement(varParamIdClient);
        // The client equality is the right operand, placed after the nested AND that was added on
        // the line above.
        varExprAndClient.ajouterElement(varExprClient);
        // The three-condition node becomes the left operand of the container-type AND.
        varExprAndTypeConteneur.ajouterElement(varExprAndClient);
        
        /* ---------Code expression-------- */
        Expression varExprConteneurTank = new Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurTank}");
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdTypeConteneurWhere = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdTypeConteneurWhere.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
        // This Rubrique names the same column as the one used in the third join's ON condition,
        // but it is a separate object that belongs to the WHERE tree.
        varRubIdTypeConteneurWhere.setAlias("ID_TYPE_CONTENEUR");
        varRubIdTypeConteneurWhere.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
        varRubIdTypeConteneurWhere.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
        varExprConteneurTank.ajouterElement(varRubIdTypeConteneurWhere);
        
        /* ---------Code parametre-------- */
        Parametre varParamIdTypeConteneurTank = new Parametre();
        varParamIdTypeConteneurTank.setNom("npIdTypeConteneurTank");
        varExprConteneurTank.ajouterElement(varParamIdTypeConteneurTank);
        // The container-type equality is added as the right operand, and the four-condition node
        // is then nested into the outermost AND.
        varExprAndTypeConteneur.ajouterElement(varExprConteneurTank);
        varExprAndFournisseur.ajouterElement(varExprAndTypeConteneur);
        
        /* ---------Code expression-------- */
        Expression varExprFournisseur = new Expression(9, "=", "tbl_lot.ID_FOURNISSEUR = {pnIdFournisseur}");
        
        /* ---------Code Rubrique-------- */
        Rubrique varRubIdFournisseur = new Rubrique();
        
        /* ---------Code Rubrique-------- */
        varRubIdFournisseur.setNom("TBL_LOT.ID_FOURNISSEUR");
        // The name is upper case while the condition text spells the table tbl_lot; ID_FOURNISSEUR
        // is compared but is not in the select list.
        varRubIdFournisseur.setAlias("ID_FOURNISSEUR");
        varRubIdFournisseur.setNomFichier("TBL_LOT");
        // The alias keeps the lower-case spelling taken from the condition text, unlike the other
        // TBL_LOT columns, whose alias is upper case.
        varRubIdFournisseur.setAliasFichier("tbl_lot");
        varExprFournisseur.ajouterElement(varRubIdFournisseur);
        
        /* ---------Code parametre-------- */
        Parametre varParamIdFournisseur = new Parametre();
        varParamIdFournisseur.setNom("pnIdFournisseur");
        varExprFournisseur.ajouterElement(varParamIdFournisseur);
        // After this line the outermost AND holds the complete five-condition tree.
        varExprAndFournisseur.ajouterElement(varExprFournisseur);
        
        /* ---------Description requete-------- */
        Where varWhere = new Where();
        // Only the root AND is added to Where; every other condition is reached by walking its
        // operands.
        varWhere.ajouterElement(varExprAndFournisseur);
        varReqSelect.ajouterClause(varWhere);
        
        /* ---------Description requete-------- */
        Limit varLimit = new Limit();
        // Type, record count and offset are all set to zero; the SQL text has no limit clause of
        // its own.
        varLimit.setType(0);
        varLimit.setNbEnregs(0);
        varLimit.setOffset(0);
        varReqSelect.ajouterClause(varLimit);
        
        return varReqSelect;
    }

    /**
     * Index 0 to 3 follows the join order, from TBL_LOT out to TBL_ZPARAM_TYPE_CONTENEUR; any
     * other index, negative ones included, returns null.
     */
    @Override
    public String getNomFichier(int nIndex)
    {
        switch(nIndex)
        {
            case 0:
                return "TBL_LOT";
            case 1:
                return "TBL_MATERIEL";
            case 2:
                return "TBL_ZPARAM_TYPE_MATERIEL";
            case 3:
                return "TBL_ZPARAM_TYPE_CONTENEUR";
            default:
                return null;
        }
    }

    /**
     * Each table's alias equals its name, so this switch repeats getNomFichier case for case, and
     * the two have to stay aligned by index.
     */
    @Override
    public String getAliasFichier(int nIndex)
    {
        switch(nIndex)
        {
            case 0:
                return "TBL_LOT";
            case 1:
                return "TBL_MATERIEL";
            case 2:
                return "TBL_ZPARAM_TYPE_MATERIEL";
            case 3:
                return "TBL_ZPARAM_TYPE_CONTENEUR";
            default:
                return null;
        }
    }
}
