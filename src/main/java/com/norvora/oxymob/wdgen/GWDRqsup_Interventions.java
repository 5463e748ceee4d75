/*
 * Describes a delete with no parameters: every TBL_INTERVENTION row whose ID_INTERVENTION is
 * strictly below 1431 is removed, so an ID of 1430 goes and 1431 stays. initArbre rebuilds this
 * from a table clause and a WHERE expression whose right operand is a literal rather than a
 * parameter. getNomFichier and getAliasFichier map index 0 to the table.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsup_Interventions  extends WDDescRequeteWDR
{
    public String getNomLogique()
    {
        return "qsup_Interventions" ;
    }

    public String getCodeSQLOriginal()
    {
        return " DELETE FROM  TBL_INTERVENTION  WHERE   TBL_INTERVENTION.ID_INTERVENTION < 1431" ;
    }

    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
    {
        //TABLE
        Fichier fic_TBL_INTERVENTION = new Fichier() ;
        fic_TBL_INTERVENTION.setNom("TBL_INTERVENTION") ;
        fic_TBL_INTERVENTION.setAlias("TBL_INTERVENTION") ;

        //OPERATION
        Requete varReqDelete = new Requete(5) ;

        //FICHIER 1
        varReqDelete.ajouterClause(fic_TBL_INTERVENTION) ;

        //WHERE
        Expression expr__ = new Expression(11,"<","TBL_INTERVENTION.ID_INTERVENTION < 1431") ;

        Rubrique rub_ID_INTERVENTION = new Rubrique() ;
        rub_ID_INTERVENTION.setNom("TBL_INTERVENTION.ID_INTERVENTION") ;
        rub_ID_INTERVENTION.setAlias("ID_INTERVENTION") ;
        rub_ID_INTERVENTION.setNomFichier("TBL_INTERVENTION") ;
        rub_ID_INTERVENTION.setAliasFichier("TBL_INTERVENTION") ;
        expr__.ajouterElement(rub_ID_INTERVENTION) ;

        // The bound is fixed in two places, the SQL text and this literal, so changing it means
        // editing both. The expression above uses code 11 with the < operator, where the equality
        // queries use 9 with =.
        Literal varLiteral = new Literal() ;
        // The literal is stored as the string 1431, not as a number.
        varLiteral.setValeur("1431") ;
        varLiteral.setTypeWL(8) ;
        expr__.ajouterElement(varLiteral) ;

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
            case 0 : nomFichier = "TBL_INTERVENTION" ; break ;
        }

        return nomFichier ;
    }

    public String getAliasFichier(int nIndex)
    {
        String aliasFichier = null ;

        switch( nIndex )
        {
            case 0 : aliasFichier = "TBL_INTERVENTION" ; break ;
        }

        return aliasFichier ;
    }


}
