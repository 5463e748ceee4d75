/*
 * Describes a single-table query that returns ID_ACTION and ID_STATUT, aliased STATUT, from every
 * TBL_ACTION row whose ID_LIGNE_BL equals the parameter pIdLigneBl. getCodeSQLOriginal holds the
 * SQL text, initArbre builds the matching clause tree, and getNomFichier and getAliasFichier map
 * index 0 to TBL_ACTION.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Actions_Selon_IdLigneBL extends WDDescRequeteWDR {
    public String getNomLogique() {
        return "qsel_Actions_Selon_IdLigneBL" ;
    }

    /**
     * The placeholder reads {pIdLigneBl#0} here but pIdLigneBl in the tree, with a lowercase l in
     * Bl that the Parametre name below must keep.
     */
    public String getCodeSQLOriginal() {
        return "SELECT \r\n"
        + "\tTBL_ACTION.ID_ACTION AS ID_ACTION,\r\n"
        + "\tTBL_ACTION.ID_STATUT AS STATUT\r\n"
        + "FROM \r\n"
        + "\tTBL_ACTION\r\n"
        + "WHERE \r\n"
        + "\tTBL_ACTION.ID_LIGNE_BL = {pIdLigneBl#0}" ;
    }

    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {

        // Clause SELECT
        WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select() ;
        varSelect.setType(1) ;
        WDDescRequeteWDR.Rubrique rub_ID_ACTION = new WDDescRequeteWDR.Rubrique() ;
        rub_ID_ACTION.setNom("ID_ACTION") ;
        rub_ID_ACTION.setAlias("ID_ACTION") ;
        rub_ID_ACTION.setNomFichier("TBL_ACTION") ;
        rub_ID_ACTION.setAliasFichier("TBL_ACTION") ;
        varSelect.ajouterElement(rub_ID_ACTION) ;
        // ID_STATUT is exposed under the alias STATUT, so result columns are read as STATUT rather
        // than ID_STATUT.
        WDDescRequeteWDR.Rubrique rub_STATUT = new WDDescRequeteWDR.Rubrique() ;
        rub_STATUT.setNom("ID_STATUT") ;
        rub_STATUT.setAlias("STATUT") ;
        rub_STATUT.setNomFichier("TBL_ACTION") ;
        rub_STATUT.setAliasFichier("TBL_ACTION") ;
        varSelect.ajouterElement(rub_STATUT) ;

        // Clause FROM
        WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From() ;
        WDDescRequeteWDR.Fichier fic_TBL_ACTION = new WDDescRequeteWDR.Fichier() ;
        fic_TBL_ACTION.setNom("TBL_ACTION") ;
        fic_TBL_ACTION.setAlias("TBL_ACTION") ;
        varFrom.ajouterElement(fic_TBL_ACTION) ;

        // Création de la requête
        WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1) ;

        varReqSelect.ajouterClause(varSelect) ;
        varReqSelect.ajouterClause(varFrom) ;

        // Clause WHERE
        WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(
            9,
            "=",
            "TBL_ACTION.ID_LIGNE_BL = {pIdLigneBl}") ;

        WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL = new WDDescRequeteWDR.Rubrique() ;
        rub_ID_LIGNE_BL.setNom("TBL_ACTION.ID_LIGNE_BL") ;
        rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL") ;
        rub_ID_LIGNE_BL.setNomFichier("TBL_ACTION") ;
        rub_ID_LIGNE_BL.setAliasFichier("TBL_ACTION") ;
        expr__.ajouterElement(rub_ID_LIGNE_BL) ;

        WDDescRequeteWDR.Parametre param_pIdLigneBl = new WDDescRequeteWDR.Parametre() ;
        param_pIdLigneBl.setNom("pIdLigneBl") ;
        expr__.ajouterElement(param_pIdLigneBl) ;

        WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where() ;
        varWhere.ajouterElement(expr__) ;
        varReqSelect.ajouterClause(varWhere) ;

        // Clause LIMIT
        WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit() ;
        // Clauses are attached as SELECT, FROM, WHERE, LIMIT, with the limit's type, count and
        // offset all set to zero.
        varLimit.setType(0) ;
        varLimit.setNbEnregs(0) ;
        varLimit.setOffset(0) ;
        varReqSelect.ajouterClause(varLimit) ;

        return varReqSelect ;
    }

    /**
     * Only index 0 maps to a table; every other index returns null.
     */
    public String getNomFichier(int nIndex) {
        switch (nIndex) {
                case 0:
                        return "TBL_ACTION" ;
        }
        return null;
    }

    public String getAliasFichier(int nIndex) {
        switch (nIndex) {
                case 0:
                        return "TBL_ACTION" ;
        }
        return null;
    }

}
