/*
 * Describes an update that sets ID_ETAT_LIGNE to pnIdEtatLigne on TBL_ACTION rows that have
 * ID_STATUT equal to pnIdStatut and also an ID_ACTION inside the list passed as psListeIdActions.
 * initArbre adds the table, then the SET pair, then a WHERE clause whose root is an AND expression
 * holding the equality and the IN test as its two children. getNomFichier and getAliasFichier
 * resolve index 0 to TBL_ACTION and return null for other indexes.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqupd_Actions_Selon_Statut  extends WDDescRequeteWDR
{
    public String getNomLogique()
    {
        return "qupd_Actions_Selon_Statut" ;
    }

    public String getCodeSQLOriginal()
    {
        // The three placeholders are numbered #0 to #2 in order of appearance, and the whole IN
        // list is one placeholder, not one per identifier.
        return " UPDATE  TBL_ACTION SET ID_ETAT_LIGNE = {pnIdEtatLigne#0}  WHERE   TBL_ACTION.ID_STATUT = {pnIdStatut#1} AND\tTBL_ACTION.ID_ACTION IN ({psListeIdActions#2}) " ;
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

        Rubrique rub_ID_ETAT_LIGNE = new Rubrique() ;
        rub_ID_ETAT_LIGNE.setNom("TBL_ACTION.ID_ETAT_LIGNE") ;
        rub_ID_ETAT_LIGNE.setAlias("ID_ETAT_LIGNE") ;
        rub_ID_ETAT_LIGNE.setNomFichier("TBL_ACTION") ;
        rub_ID_ETAT_LIGNE.setAliasFichier("TBL_ACTION") ;


        Parametre param_pnIdEtatLigne = new Parametre() ;
        param_pnIdEtatLigne.setNom("pnIdEtatLigne") ;


        varSet.ajouterElement(rub_ID_ETAT_LIGNE) ;
        varSet.ajouterElement(param_pnIdEtatLigne) ;


        varReqUpdate.ajouterClause(varSet) ;


        //WHERE
        Expression expr_AND = new Expression(24,"AND","TBL_ACTION.ID_STATUT = {pnIdStatut}\r\n\tAND\tTBL_ACTION.ID_ACTION IN ({psListeIdActions})") ;

        // The equality is built and attached to the AND node before the IN test, which keeps the
        // children in the order written in the SQL text. For example, a row with ID_STATUT equal
        // to pnIdStatut but an ID_ACTION outside the list is left unchanged.
        Expression expr__ = new Expression(9,"=","TBL_ACTION.ID_STATUT = {pnIdStatut}") ;

        Rubrique rub_ID_STATUT = new Rubrique() ;
        rub_ID_STATUT.setNom("TBL_ACTION.ID_STATUT") ;
        rub_ID_STATUT.setAlias("ID_STATUT") ;
        rub_ID_STATUT.setNomFichier("TBL_ACTION") ;
        rub_ID_STATUT.setAliasFichier("TBL_ACTION") ;
        expr__.ajouterElement(rub_ID_STATUT) ;


        Parametre param_pnIdStatut = new Parametre() ;
        param_pnIdStatut.setNom("pnIdStatut") ;
        expr__.ajouterElement(param_pnIdStatut);

        expr_AND.ajouterElement(expr__);


        Expression expr_IN = new Expression(22,"IN","TBL_ACTION.ID_ACTION IN ({psListeIdActions})") ;

        Rubrique rub_ID_ACTION = new Rubrique() ;
        rub_ID_ACTION.setNom("TBL_ACTION.ID_ACTION") ;
        rub_ID_ACTION.setAlias("ID_ACTION") ;
        rub_ID_ACTION.setNomFichier("TBL_ACTION") ;
        rub_ID_ACTION.setAliasFichier("TBL_ACTION") ;
        expr_IN.ajouterElement(rub_ID_ACTION) ;


        Parametre param_psListeIdActions = new Parametre() ;
        param_psListeIdActions.setNom("psListeIdActions") ;
        expr_IN.ajouterElement(param_psListeIdActions);

        // The count of 1 matches the single parameter placed inside the IN parentheses, and the
        // NOT_IN option of 0 sits alongside the plain IN written in the SQL text.
        expr_IN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1" );
        expr_IN.ajouterOption(EWDOptionRequete.NOT_IN,"0" );

        expr_AND.ajouterElement(expr_IN);

        Where varWhere = new Where() ;
        varWhere.ajouterElement(expr_AND) ;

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
