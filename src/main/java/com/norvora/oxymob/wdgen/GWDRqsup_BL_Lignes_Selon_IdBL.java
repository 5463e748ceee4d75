/*
 * Describes one parameterised delete. getCodeSQLOriginal returns the SQL text, and initArbre
 * rebuilds the same statement as a tree of table, WHERE expression, column and parameter objects.
 * getNomFichier and getAliasFichier resolve table index 0. Every line of TBL_LIGNE_BL whose ID_BL
 * equals pIdBL is removed, and if no row matches, nothing is deleted.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsup_BL_Lignes_Selon_IdBL  extends WDDescRequeteWDR
{
    public String getNomLogique()
    {
        return "qsup_BL_Lignes_Selon_IdBL" ;
    }

    public String getCodeSQLOriginal()
    {
        // The #0 suffix numbers the placeholder in the raw text, while the expression built in
        // initArbre writes it as plain {pIdBL}.
        return " DELETE FROM  TBL_LIGNE_BL  WHERE   TBL_LIGNE_BL.ID_BL = {pIdBL#0}" ;
    }

    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
    {
        //TABLE
        Fichier fic_TBL_LIGNE_BL = new Fichier() ;
        fic_TBL_LIGNE_BL.setNom("TBL_LIGNE_BL") ;
        fic_TBL_LIGNE_BL.setAlias("TBL_LIGNE_BL") ;

        //OPERATION
        Requete varReqDelete = new Requete(5) ;

        //FICHIER 1
        varReqDelete.ajouterClause(fic_TBL_LIGNE_BL) ;

        //WHERE
        Expression expr__ = new Expression(9,"=","TBL_LIGNE_BL.ID_BL = {pIdBL}") ;

        Rubrique rub_ID_BL = new Rubrique() ;
        rub_ID_BL.setNom("TBL_LIGNE_BL.ID_BL") ;
        rub_ID_BL.setAlias("ID_BL") ;
        rub_ID_BL.setNomFichier("TBL_LIGNE_BL") ;
        rub_ID_BL.setAliasFichier("TBL_LIGNE_BL") ;
        // The column is added before the parameter, so the element order follows the written
        // comparison of column = value.
        expr__.ajouterElement(rub_ID_BL) ;


        Parametre param_pIdBL = new Parametre() ;
        param_pIdBL.setNom("pIdBL") ;
        expr__.ajouterElement(param_pIdBL);

        Where varWhere = new Where() ;
        varWhere.ajouterElement(expr__) ;

        varReqDelete.ajouterClause(varWhere) ;


        return varReqDelete ;
    }

    public String getNomFichier(int nIndex)
    {
        String nomFichier = null ;

        // Only index 0 is mapped; any other index, negative ones included, falls through the
        // switch and returns null.
        switch( nIndex )
        {
            case 0 : nomFichier = "TBL_LIGNE_BL" ; break ;
        }

        return nomFichier ;
    }

    public String getAliasFichier(int nIndex)
    {
        String aliasFichier = null ;

        switch( nIndex )
        {
            case 0 : aliasFichier = "TBL_LIGNE_BL" ; break ;
        }

        return aliasFichier ;
    }


}
