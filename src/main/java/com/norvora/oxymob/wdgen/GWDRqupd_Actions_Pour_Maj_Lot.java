/*
 * Describes a parameterised update that sets ID_LOT to lnIdLot on every TBL_ACTION row whose
 * NUM_LOT equals lsNumLot. initArbre builds the statement in clause order: the table, then a SET
 * clause pairing the column with its new value, then a WHERE clause with one equality.
 * getNomFichier and getAliasFichier map index 0 to TBL_ACTION. The two placeholders are numbered
 * #0 and #1 in the SQL text, in the order they appear.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqupd_Actions_Pour_Maj_Lot  extends WDDescRequeteWDR
{
    public String getNomLogique()
    {
        return "qupd_Actions_Pour_Maj_Lot" ;
    }

    public String getCodeSQLOriginal()
    {
        return "UPDATE \r\n\tTBL_ACTION\r\nSET\r\n\tID_LOT = {lnIdLot#0}\r\nWHERE \r\n\tTBL_ACTION.NUM_LOT = {lsNumLot#1}" ;
    }

    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
    {
        //TABLE
        Fichier fic_TBL_ACTION = new Fichier() ;
        fic_TBL_ACTION.setNom("TBL_ACTION") ;
        fic_TBL_ACTION.setAlias("TBL_ACTION") ;

        //OPERATION
        Requete varReqUpdate = new Requete(3) ;

        //FICHIER 1
        varReqUpdate.ajouterClause(fic_TBL_ACTION) ;


        //COLONNES UPDATE
        Set varSet = new Set() ;

        Rubrique rub_ID_LOT = new Rubrique() ;
        // The SQL text writes the SET column bare as ID_LOT, while the tree names it fully as
        // TBL_ACTION.ID_LOT.
        rub_ID_LOT.setNom("TBL_ACTION.ID_LOT") ;
        rub_ID_LOT.setAlias("ID_LOT") ;
        rub_ID_LOT.setNomFichier("TBL_ACTION") ;
        rub_ID_LOT.setAliasFichier("TBL_ACTION") ;


        Parametre param_lnIdLot = new Parametre() ;
        param_lnIdLot.setNom("lnIdLot") ;


        // The column is added before its value, so the SET clause reads as a column-then-value
        // pair. For example, lnIdLot 12 and lsNumLot A7 give every action numbered A7 an ID_LOT of
        // 12.
        varSet.ajouterElement(rub_ID_LOT) ;
        varSet.ajouterElement(param_lnIdLot) ;


        varReqUpdate.ajouterClause(varSet) ;


        //WHERE
        Expression expr__ = new Expression(9,"=","TBL_ACTION.NUM_LOT = {lsNumLot}") ;

        Rubrique rub_NUM_LOT = new Rubrique() ;
        rub_NUM_LOT.setNom("TBL_ACTION.NUM_LOT") ;
        rub_NUM_LOT.setAlias("NUM_LOT") ;
        rub_NUM_LOT.setNomFichier("TBL_ACTION") ;
        rub_NUM_LOT.setAliasFichier("TBL_ACTION") ;
        expr__.ajouterElement(rub_NUM_LOT) ;


        Parametre param_lsNumLot = new Parametre() ;
        param_lsNumLot.setNom("lsNumLot") ;
        expr__.ajouterElement(param_lsNumLot);

        Where varWhere = new Where() ;
        varWhere.ajouterElement(expr__) ;

        varReqUpdate.ajouterClause(varWhere) ;


        return varReqUpdate ;
    }

    public String getNomFichier(int nIndex)
    {
        String nomFichier = null ;

        switch( nIndex )
        {
            case 0 : nomFichier = "TBL_ACTION" ; break ;
        }

        return nomFichier ;
    }

    public String getAliasFichier(int nIndex)
    {
        String aliasFichier = null ;

        switch( nIndex )
        {
            case 0 : aliasFichier = "TBL_ACTION" ; break ;
        }

        return aliasFichier ;
    }


}
