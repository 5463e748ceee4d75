/*
 * Describes a read-only query that returns TBL_BL.NUM_BL for the TBL_LIGNE_BL row whose
 * ID_LIGNE_BL equals the parameter pnIdLigne, joining the two tables on ID_BL. The class gives the
 * superclass the same query in two forms: SQL text from getCodeSQLOriginal and a clause tree from
 * initArbre. It also gives index-based lookups of the joined tables. Both forms name the parameter
 * pnIdLigne, so a change to one form must be copied into the other.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Num_BL_Selon_Id_Ligne extends WDDescRequeteWDR
{
    @Override
    public String getNomLogique()
    {
        return "qsel_Num_BL_Selon_Id_Ligne";
    }

    @Override
    public String getCodeSQLOriginal()
    {
        // The #0 suffix on the placeholder is found only in this text. The tree's Parametre node
        // names pnIdLigne without an index.
        return " SELECT  TBL_BL.NUM_BL AS NUM_BL  FROM  TBL_BL,\t TBL_LIGNE_BL  WHERE   TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL  AND  ( TBL_LIGNE_BL.ID_LIGNE_BL = {pnIdLigne#0} )";
    }

    @Override
    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
    {
        // Only one column, NUM_BL from TBL_BL, goes into the Select clause, so each result row
        // carries that single value under the alias NUM_BL.
        Select varSelect = new Select();
        varSelect.setType(1);
        {
            Rubrique rub_NUM_BL = new Rubrique();
            rub_NUM_BL.setNom("NUM_BL");
            rub_NUM_BL.setAlias("NUM_BL");
            rub_NUM_BL.setNomFichier("TBL_BL");
            rub_NUM_BL.setAliasFichier("TBL_BL");
            varSelect.ajouterElement(rub_NUM_BL);
        }
        From varFrom = new From();
        {
            Fichier fic_TBL_BL = new Fichier();
            fic_TBL_BL.setNom("TBL_BL");
            fic_TBL_BL.setAlias("TBL_BL");
            varFrom.ajouterElement(fic_TBL_BL);
        }
        {
            Fichier fic_TBL_LIGNE_BL = new Fichier();
            fic_TBL_LIGNE_BL.setNom("TBL_LIGNE_BL");
            fic_TBL_LIGNE_BL.setAlias("TBL_LIGNE_BL");
            varFrom.ajouterElement(fic_TBL_LIGNE_BL);
        }
        // Clauses are added in the order Select, From, Where, Limit. This matches the order of the
        // parts of the SQL text above.
        Requete varReqSelect = new Requete(1);
        varReqSelect.ajouterClause(varSelect);
        varReqSelect.ajouterClause(varFrom);
        {
            Where varWhere = new Where();
            {
                // The AND root has two children in order: the join on ID_BL, then the parameter
                // filter. Its text argument repeats the WHERE condition with line breaks added.
                Expression expr_AND = new Expression(24, "AND", "TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL\r\n\tAND\r\n\t(\r\n\t\tTBL_LIGNE_BL.ID_LIGNE_BL = {pnIdLigne}\r\n\t)");
                {
                    Expression expr__ = new Expression(9, "=", "TBL_BL.ID_BL = TBL_LIGNE_BL.ID_BL");
                    {
                        Rubrique rub_ID_BL = new Rubrique();
                        rub_ID_BL.setNom("TBL_BL.ID_BL");
                        rub_ID_BL.setAlias("ID_BL");
                        rub_ID_BL.setNomFichier("TBL_BL");
                        rub_ID_BL.setAliasFichier("TBL_BL");
                        expr__.ajouterElement(rub_ID_BL);
                    }
                    {
                        // This node has the same alias ID_BL as the one above it. The two are told
                        // apart only by their qualified names and their file names, TBL_BL and
                        // TBL_LIGNE_BL.
                        Rubrique rub_ID_BL = new Rubrique();
                        rub_ID_BL.setNom("TBL_LIGNE_BL.ID_BL");
                        rub_ID_BL.setAlias("ID_BL");
                        rub_ID_BL.setNomFichier("TBL_LIGNE_BL");
                        rub_ID_BL.setAliasFichier("TBL_LIGNE_BL");
                        expr__.ajouterElement(rub_ID_BL);
                    }
                    expr_AND.ajouterElement(expr__);
                }
                {
                    Expression expr__ = new Expression(9, "=", "TBL_LIGNE_BL.ID_LIGNE_BL = {pnIdLigne}");
                    {
                        Rubrique rub_ID_LIGNE_BL = new Rubrique();
                        rub_ID_LIGNE_BL.setNom("TBL_LIGNE_BL.ID_LIGNE_BL");
                        rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL");
                        rub_ID_LIGNE_BL.setNomFichier("TBL_LIGNE_BL");
                        rub_ID_LIGNE_BL.setAliasFichier("TBL_LIGNE_BL");
                        expr__.ajouterElement(rub_ID_LIGNE_BL);
                    }
                    {
                        // The parameter node holds just a name, so it must spell pnIdLigne exactly
                        // as the SQL text placeholder does.
                        Parametre param_pnIdLigne = new Parametre();
                        param_pnIdLigne.setNom("pnIdLigne");
                        expr__.ajouterElement(param_pnIdLigne);
                    }
                    expr_AND.ajouterElement(expr__);
                }
                varWhere.ajouterElement(expr_AND);
            }
            varReqSelect.ajouterClause(varWhere);
        }
        {
            Limit varLimit = new Limit();
            varLimit.setType(0);
            varLimit.setNbEnregs(0);
            varLimit.setOffset(0);
            varReqSelect.ajouterClause(varLimit);
        }
        return varReqSelect;
    }

    @Override
    public String getNomFichier(int nIndex)
    {
        // Indexes follow the order in which the tables were added to From: 0 is TBL_BL and 1 is
        // TBL_LIGNE_BL. Any other index falls through and returns null.
        switch (nIndex)
        {
            case 0 /* TBL_BL */ :
                return "TBL_BL";
            case 1 /* TBL_LIGNE_BL */ :
                return "TBL_LIGNE_BL";
        }
        return null;
    }

    @Override
    public String getAliasFichier(int nIndex)
    {
        // Each alias equals its table name here, so for the same index this gives the same result
        // as getNomFichier.
        switch (nIndex)
        {
            case 0 /* TBL_BL */ :
                return "TBL_BL";
            case 1 /* TBL_LIGNE_BL */ :
                return "TBL_LIGNE_BL";
        }
        return null;
    }
}
