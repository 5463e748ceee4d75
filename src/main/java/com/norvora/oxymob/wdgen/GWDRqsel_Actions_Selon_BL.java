/*
 * Describes, as a clause tree, a query that returns the ID_ACTION of every TBL_ACTION row joined
 * through TBL_LIGNE_BL to the TBL_BL row whose ID_BL equals the parameter pIdBL.
 * getCodeSQLOriginal gives the query as SQL text, initArbre builds the same query from clause and
 * expression objects, and getNomFichier and getAliasFichier map positions 0 to 2 to the three
 * tables in FROM order.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Actions_Selon_BL extends WDDescRequeteWDR {
    public String getNomLogique() {
        return "qsel_Actions_Selon_BL" ;
    }

    /**
     * The text names the parameter {pIdBL#0}, while the tree from initArbre calls it pIdBL in both
     * its expression text and its Parametre node, so keep them in step when editing either.
     */
    public String getCodeSQLOriginal() {
        return " SELECT  "
        + "TBL_ACTION.ID_ACTION AS ID_ACTION  FROM  "
        + "TBL_BL,\t "
        + "TBL_LIGNE_BL,\t "
        + "TBL_ACTION  WHERE   "
        + "TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL "
        + "AND  TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL  "
        + "AND  ( TBL_BL.ID_BL = {pIdBL#0} )" ;
    }

    /**
     * Builds a new Requete on every call and attaches clauses in the order SELECT, FROM, WHERE,
     * LIMIT; the WHERE clause is attached only once its whole expression tree is filled.
     */
    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {

        // Clause SELECT
        WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select() ;
        varSelect.setType(1) ;
        // In the SELECT list the column name is unqualified and the table comes from
        // setNomFichier, whereas the WHERE operands below carry the table prefix in their name.
        WDDescRequeteWDR.Rubrique rub_ID_ACTION = new WDDescRequeteWDR.Rubrique() ;
        rub_ID_ACTION.setNom("ID_ACTION") ;
        rub_ID_ACTION.setAlias("ID_ACTION") ;
        rub_ID_ACTION.setNomFichier("TBL_ACTION") ;
        rub_ID_ACTION.setAliasFichier("TBL_ACTION") ;
        varSelect.ajouterElement(rub_ID_ACTION) ;

        // Clause FROM
        WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From() ;
        // Tables go in as TBL_BL, TBL_LIGNE_BL, TBL_ACTION, the order getNomFichier and
        // getAliasFichier follow for indexes 0 to 2.
        WDDescRequeteWDR.Fichier fic_TBL_BL = new WDDescRequeteWDR.Fichier() ;
        fic_TBL_BL.setNom("TBL_BL") ;
        fic_TBL_BL.setAlias("TBL_BL") ;
        varFrom.ajouterElement(fic_TBL_BL) ;
        WDDescRequeteWDR.Fichier fic_TBL_LIGNE_BL = new WDDescRequeteWDR.Fichier() ;
        fic_TBL_LIGNE_BL.setNom("TBL_LIGNE_BL") ;
        fic_TBL_LIGNE_BL.setAlias("TBL_LIGNE_BL") ;
        varFrom.ajouterElement(fic_TBL_LIGNE_BL) ;
        WDDescRequeteWDR.Fichier fic_TBL_ACTION = new WDDescRequeteWDR.Fichier() ;
        fic_TBL_ACTION.setNom("TBL_ACTION") ;
        fic_TBL_ACTION.setAlias("TBL_ACTION") ;
        varFrom.ajouterElement(fic_TBL_ACTION) ;

        // Création de la requête
        WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1) ;

        varReqSelect.ajouterClause(varSelect) ;
        varReqSelect.ajouterClause(varFrom) ;

        // Clause WHERE
        WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(
            24,
            "AND",
            "TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL\r\n"
            + "\tAND\t\tTBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL\r\n"
            + "\tAND\r\n"
            + "\t(\r\n"
            + "\t\tTBL_BL.ID_BL = {pIdBL}\r\n"
            + "\t)") ;

        // The WHERE tree has one root, expr_AND, with two children: this nested AND of the two
        // join equalities, and the equality against pIdBL added last.
        WDDescRequeteWDR.Expression expr_AND_1 = new WDDescRequeteWDR.Expression(
            24,
            "AND",
            "TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL\r\n"
            + "\tAND\t\tTBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL") ;

        WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(
            9,
            "=",
            "TBL_LIGNE_BL.ID_LIGNE_BL = TBL_ACTION.ID_LIGNE_BL") ;

        // First join: TBL_LIGNE_BL.ID_LIGNE_BL matched with TBL_ACTION.ID_LIGNE_BL, operands added
        // left to right, linking each action to its line.
        WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL = new WDDescRequeteWDR.Rubrique() ;
        rub_ID_LIGNE_BL.setNom("TBL_LIGNE_BL.ID_LIGNE_BL") ;
        rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL") ;
        rub_ID_LIGNE_BL.setNomFichier("TBL_LIGNE_BL") ;
        rub_ID_LIGNE_BL.setAliasFichier("TBL_LIGNE_BL") ;
        expr__.ajouterElement(rub_ID_LIGNE_BL) ;

        WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL_1 = new WDDescRequeteWDR.Rubrique() ;
        rub_ID_LIGNE_BL_1.setNom("TBL_ACTION.ID_LIGNE_BL") ;
        rub_ID_LIGNE_BL_1.setAlias("ID_LIGNE_BL") ;
        rub_ID_LIGNE_BL_1.setNomFichier("TBL_ACTION") ;
        rub_ID_LIGNE_BL_1.setAliasFichier("TBL_ACTION") ;
        expr__.ajouterElement(rub_ID_LIGNE_BL_1) ;

        expr_AND_1.ajouterElement(expr__) ;

        WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression(
            9,
            "=",
            "TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL") ;

        // Second join: TBL_BL.ID_BL matched with TBL_LIGNE_BL.ID_BL; both operands share the alias
        // ID_BL and differ only by file name.
        WDDescRequeteWDR.Rubrique rub_ID_BL = new WDDescRequeteWDR.Rubrique() ;
        rub_ID_BL.setNom("TBL_BL.ID_BL") ;
        rub_ID_BL.setAlias("ID_BL") ;
        rub_ID_BL.setNomFichier("TBL_BL") ;
        rub_ID_BL.setAliasFichier("TBL_BL") ;
        expr___1.ajouterElement(rub_ID_BL) ;

        WDDescRequeteWDR.Rubrique rub_ID_BL_1 = new WDDescRequeteWDR.Rubrique() ;
        rub_ID_BL_1.setNom("TBL_LIGNE_BL.ID_BL") ;
        rub_ID_BL_1.setAlias("ID_BL") ;
        rub_ID_BL_1.setNomFichier("TBL_LIGNE_BL") ;
        rub_ID_BL_1.setAliasFichier("TBL_LIGNE_BL") ;
        expr___1.ajouterElement(rub_ID_BL_1) ;

        expr_AND_1.ajouterElement(expr___1) ;
        expr_AND.ajouterElement(expr_AND_1) ;

        WDDescRequeteWDR.Expression expr___2 = new WDDescRequeteWDR.Expression(
            9,
            "=",
            "TBL_BL.ID_BL = {pIdBL}") ;

        WDDescRequeteWDR.Rubrique rub_ID_BL_2 = new WDDescRequeteWDR.Rubrique() ;
        rub_ID_BL_2.setNom("TBL_BL.ID_BL") ;
        rub_ID_BL_2.setAlias("ID_BL") ;
        rub_ID_BL_2.setNomFichier("TBL_BL") ;
        rub_ID_BL_2.setAliasFichier("TBL_BL") ;
        expr___2.ajouterElement(rub_ID_BL_2) ;

        // The right operand is a Parametre, not a Rubrique, named to match {pIdBL}; with pIdBL 12
        // the query returns the ID_ACTION of actions whose TBL_LIGNE_BL row has ID_BL 12.
        WDDescRequeteWDR.Parametre param_pIdBL = new WDDescRequeteWDR.Parametre() ;
        param_pIdBL.setNom("pIdBL") ;
        expr___2.ajouterElement(param_pIdBL) ;

        expr_AND.ajouterElement(expr___2) ;

        WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where() ;
        varWhere.ajouterElement(expr_AND) ;
        varReqSelect.ajouterClause(varWhere) ;

        // Clause LIMIT
        WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit() ;
        varLimit.setType(0) ;
        varLimit.setNbEnregs(0) ;
        varLimit.setOffset(0) ;
        varReqSelect.ajouterClause(varLimit) ;

        return varReqSelect ;
    }

    /**
     * Any index outside 0 to 2, negatives included, falls through the switch and yields null.
     */
    public String getNomFichier(int nIndex) {
        switch (nIndex) {
                case 0:
                        return "TBL_BL" ;
                case 1:
                        return "TBL_LIGNE_BL" ;
                case 2:
                        return "TBL_ACTION" ;
        }
        return null;
    }

    /**
     * Same mapping as getNomFichier, since each table is aliased with its own name.
     */
    public String getAliasFichier(int nIndex) {
        switch (nIndex) {
                case 0:
                        return "TBL_BL" ;
                case 1:
                        return "TBL_LIGNE_BL" ;
                case 2:
                        return "TBL_ACTION" ;
        }
        return null;
    }

}
