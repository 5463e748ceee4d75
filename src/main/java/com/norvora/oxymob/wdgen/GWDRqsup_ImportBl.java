/*
 * Describes a delete of the TBL_IMPORT_BL records whose ID_IMPORT_BL equals pnIdImportBL.
 * getCodeSQLOriginal holds the formatted SQL text, and initArbre builds a matching tree, adding
 * its table clause before its WHERE clause. getNomFichier and getAliasFichier answer for table
 * index 0 only. The column, table and parameter names are written out in both the text and the
 * tree, so renaming one means editing both.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsup_ImportBl  extends WDDescRequeteWDR
{
    public String getNomLogique()
    {
        return "qsup_ImportBl" ;
    }

    public String getCodeSQLOriginal()
    {
        // The carriage returns, line feeds and tabs only lay the statement out; the condition
        // itself is ID_IMPORT_BL = {pnIdImportBL#0}.
        return "DELETE FROM \r\n\tTBL_IMPORT_BL\r\nWHERE \r\n\tTBL_IMPORT_BL.ID_IMPORT_BL = {pnIdImportBL#0} \r\n" ;
    }

    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
    {
        //TABLE
        Fichier fic_TBL_IMPORT_BL = new Fichier() ;
        fic_TBL_IMPORT_BL.setNom("TBL_IMPORT_BL") ;
        fic_TBL_IMPORT_BL.setAlias("TBL_IMPORT_BL") ;

        //OPERATION
        Requete varReqDelete = new Requete(5) ;

        //FICHIER 1
        varReqDelete.ajouterClause(fic_TBL_IMPORT_BL) ;

        //WHERE
        Expression expr__ = new Expression(9,"=","TBL_IMPORT_BL.ID_IMPORT_BL = {pnIdImportBL}") ;

        Rubrique rub_ID_IMPORT_BL = new Rubrique() ;
        rub_ID_IMPORT_BL.setNom("TBL_IMPORT_BL.ID_IMPORT_BL") ;
        rub_ID_IMPORT_BL.setAlias("ID_IMPORT_BL") ;
        rub_ID_IMPORT_BL.setNomFichier("TBL_IMPORT_BL") ;
        rub_ID_IMPORT_BL.setAliasFichier("TBL_IMPORT_BL") ;
        expr__.ajouterElement(rub_ID_IMPORT_BL) ;


        Parametre param_pnIdImportBL = new Parametre() ;
        // The parameter name carries no #0 suffix, matching the placeholder as spelled inside the
        // expression text above.
        param_pnIdImportBL.setNom("pnIdImportBL") ;
        expr__.ajouterElement(param_pnIdImportBL);

        Where varWhere = new Where() ;
        varWhere.ajouterElement(expr__) ;

        varReqDelete.ajouterClause(varWhere) ;


        return varReqDelete ;
    }

    public String getNomFichier(int nIndex)
    {
        String nomFichier = null ;

        switch( nIndex )
        {
            case 0 : nomFichier = "TBL_IMPORT_BL" ; break ;
        }

        return nomFichier ;
    }

    public String getAliasFichier(int nIndex)
    {
        String aliasFichier = null ;

        switch( nIndex )
        {
            case 0 : aliasFichier = "TBL_IMPORT_BL" ; break ;
        }

        return aliasFichier ;
    }


}
