/*
 * Describes one stored SELECT query, which joins three tables and filters on a supplier site code
 * and a supplier id passed as two named parameters. The query is given twice: as SQL text with
 * numbered placeholders, and as a clause tree that initArbre builds from new Select, From, Where
 * and Limit objects on each call. getNomFichier and getAliasFichier give each table by its
 * position in the FROM clause, so their indices must follow the order in which initArbre adds the
 * tables. The select list, the FROM order and the WHERE conditions in the tree mirror the SQL
 * text, so changing one means changing the others.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_SiteFournisseur extends WDDescRequeteWDR {

    @Override
    public String getNomLogique() {
        // A constant name, separate from any table or column name used below.
        return "qsel_SiteFournisseur";
    }

    @Override
    public String getCodeSQLOriginal() {
        // Placeholders here carry a position: psCodeSiteClient is #0 and pnIdFournisseur is #1.
        // The expression texts inside initArbre use the bare {name} form, so a renamed parameter
        // has to be changed in both places.
        return " SELECT  TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT AS ID_SITE_CLIENT,	 TBL_SITE_CLIENT_TBL_FOURNISSEUR.CODE_SITE_CLIENT_FOURNISSEUR AS CODE_SITE_CLIENT_FOURNISSEUR,	 TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_FOURNISSEUR AS ID_FOURNISSEUR,	 T_Client.Id_Client AS Id_Client,	 T_Client.Client AS Client  FROM  TBL_XPARAM_SITE_CLIENT,	 TBL_SITE_CLIENT_TBL_FOURNISSEUR,	 T_Client  WHERE   T_Client.Id_Client = TBL_XPARAM_SITE_CLIENT.ID_CLIENT AND  TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT  AND  ( TBL_SITE_CLIENT_TBL_FOURNISSEUR.CODE_SITE_CLIENT_FOURNISSEUR = {psCodeSiteClient#0} AND	TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur#1} )";
    }

    @Override
    public Requete initArbre() throws WDInvalidSQLException {
        // The numeric codes passed to Select, Requete, Expression and Limit are library values
        // used as they stand; keep them unchanged unless the matching clause changes.
        Select varSelect = new Select();
        varSelect.setType(1);

        // The five output columns are added in the same order as the SQL select list. Here each
        // Rubrique gets the bare column name, and because the query uses no table aliases, the
        // table name and its alias are the same.
        Rubrique rub_ID_SITE_CLIENT = new Rubrique();
        rub_ID_SITE_CLIENT.setNom("ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT.setNomFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        rub_ID_SITE_CLIENT.setAliasFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        varSelect.ajouterElement(rub_ID_SITE_CLIENT);

        Rubrique rub_CODE_SITE_CLIENT_FOURNISSEUR = new Rubrique();
        rub_CODE_SITE_CLIENT_FOURNISSEUR.setNom("CODE_SITE_CLIENT_FOURNISSEUR");
        rub_CODE_SITE_CLIENT_FOURNISSEUR.setAlias("CODE_SITE_CLIENT_FOURNISSEUR");
        rub_CODE_SITE_CLIENT_FOURNISSEUR.setNomFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        rub_CODE_SITE_CLIENT_FOURNISSEUR.setAliasFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        varSelect.ajouterElement(rub_CODE_SITE_CLIENT_FOURNISSEUR);

        Rubrique rub_ID_FOURNISSEUR = new Rubrique();
        rub_ID_FOURNISSEUR.setNom("ID_FOURNISSEUR");
        rub_ID_FOURNISSEUR.setAlias("ID_FOURNISSEUR");
        rub_ID_FOURNISSEUR.setNomFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        rub_ID_FOURNISSEUR.setAliasFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        varSelect.ajouterElement(rub_ID_FOURNISSEUR);

        Rubrique rub_Id_Client = new Rubrique();
        rub_Id_Client.setNom("Id_Client");
        rub_Id_Client.setAlias("Id_Client");
        rub_Id_Client.setNomFichier("T_Client");
        rub_Id_Client.setAliasFichier("T_Client");
        varSelect.ajouterElement(rub_Id_Client);

        Rubrique rub_Client = new Rubrique();
        rub_Client.setNom("Client");
        rub_Client.setAlias("Client");
        rub_Client.setNomFichier("T_Client");
        rub_Client.setAliasFichier("T_Client");
        varSelect.ajouterElement(rub_Client);

        // The tables are added in SQL order, which gives positions 0, 1 and 2. These positions are
        // the indices that getNomFichier and getAliasFichier answer for.
        From varFrom = new From();

        Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
        fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
        fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
        varFrom.ajouterElement(fic_TBL_XPARAM_SITE_CLIENT);

        Fichier fic_TBL_SITE_CLIENT_TBL_FOURNISSEUR = new Fichier();
        fic_TBL_SITE_CLIENT_TBL_FOURNISSEUR.setNom("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        fic_TBL_SITE_CLIENT_TBL_FOURNISSEUR.setAlias("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        varFrom.ajouterElement(fic_TBL_SITE_CLIENT_TBL_FOURNISSEUR);

        Fichier fic_T_Client = new Fichier();
        fic_T_Client.setNom("T_Client");
        fic_T_Client.setAlias("T_Client");
        varFrom.ajouterElement(fic_T_Client);

        // The clauses go on in the order Select, From, Where, Limit; Where and Limit are attached
        // further down, once their subtrees are built.
        Requete varReqSelect = new Requete(1);
        varReqSelect.ajouterClause(varSelect);
        varReqSelect.ajouterClause(varFrom);

        // This is the root of the WHERE tree. It has two children: expr_AND_1 holds the two join
        // equalities and expr_AND_2 holds the two parameter tests. Each node stores its operator
        // code, its symbol and the exact source text it covers, including the CR/LF and tab
        // characters.
        Expression expr_AND = new Expression(24, "AND", "T_Client.Id_Client = TBL_XPARAM_SITE_CLIENT.ID_CLIENT\r\n	AND		TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT\r\n	AND\r\n	(\r\n		TBL_SITE_CLIENT_TBL_FOURNISSEUR.CODE_SITE_CLIENT_FOURNISSEUR = {psCodeSiteClient}\r\n		AND	TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur}\r\n	)");

        Expression expr_AND_1 = new Expression(24, "AND", "T_Client.Id_Client = TBL_XPARAM_SITE_CLIENT.ID_CLIENT\r\n	AND		TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT");

        // This joins T_Client to TBL_XPARAM_SITE_CLIENT on the client id. The left operand is
        // added before the right, matching the order in the text.
        Expression expr__ = new Expression(9, "=", "T_Client.Id_Client = TBL_XPARAM_SITE_CLIENT.ID_CLIENT");

        // Inside WHERE conditions the name is table-qualified, for example T_Client.Id_Client,
        // while the alias keeps the bare column name. This differs from the select-list Rubriques
        // above.
        Rubrique rub_Id_Client_1 = new Rubrique();
        rub_Id_Client_1.setNom("T_Client.Id_Client");
        rub_Id_Client_1.setAlias("Id_Client");
        rub_Id_Client_1.setNomFichier("T_Client");
        rub_Id_Client_1.setAliasFichier("T_Client");
        expr__.ajouterElement(rub_Id_Client_1);

        Rubrique rub_ID_CLIENT = new Rubrique();
        rub_ID_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
        rub_ID_CLIENT.setAlias("ID_CLIENT");
        rub_ID_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
        rub_ID_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
        expr__.ajouterElement(rub_ID_CLIENT);
        // Each equality is attached to its parent only after both of its operands are in place.
        expr_AND_1.ajouterElement(expr__);

        // This second join links the site parameter table to the site-supplier table on
        // ID_SITE_CLIENT.
        Expression expr___1 = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT");

        Rubrique rub_ID_SITE_CLIENT_1 = new Rubrique();
        rub_ID_SITE_CLIENT_1.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT_1.setNomFichier("TBL_XPARAM_SITE_CLIENT");
        rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
        expr___1.ajouterElement(rub_ID_SITE_CLIENT_1);

        Rubrique rub_ID_SITE_CLIENT_2 = new Rubrique();
        rub_ID_SITE_CLIENT_2.setNom("TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT_2.setAlias("ID_SITE_CLIENT");
        rub_ID_SITE_CLIENT_2.setNomFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        rub_ID_SITE_CLIENT_2.setAliasFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        expr___1.ajouterElement(rub_ID_SITE_CLIENT_2);
        expr_AND_1.ajouterElement(expr___1);
        // At this point expr_AND holds its first child; the parameter branch is added after it, so
        // the joins come first, as in the text.
        expr_AND.ajouterElement(expr_AND_1);

        Expression expr_AND_2 = new Expression(24, "AND", "TBL_SITE_CLIENT_TBL_FOURNISSEUR.CODE_SITE_CLIENT_FOURNISSEUR = {psCodeSiteClient}\r\n		AND	TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur}");

        // This tests the site code against the psCodeSiteClient parameter.
        Expression expr___2 = new Expression(9, "=", "TBL_SITE_CLIENT_TBL_FOURNISSEUR.CODE_SITE_CLIENT_FOURNISSEUR = {psCodeSiteClient}");

        Rubrique rub_CODE_SITE_CLIENT_FOURNISSEUR_1 = new Rubrique();
        rub_CODE_SITE_CLIENT_FOURNISSEUR_1.setNom("TBL_SITE_CLIENT_TBL_FOURNISSEUR.CODE_SITE_CLIENT_FOURNISSEUR");
        rub_CODE_SITE_CLIENT_FOURNISSEUR_1.setAlias("CODE_SITE_CLIENT_FOURNISSEUR");
        rub_CODE_SITE_CLIENT_FOURNISSEUR_1.setNomFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        rub_CODE_SITE_CLIENT_FOURNISSEUR_1.setAliasFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        expr___2.ajouterElement(rub_CODE_SITE_CLIENT_FOURNISSEUR_1);

        // The Parametre node carries only the name. It matches the {psCodeSiteClient} placeholder
        // in the expression text, not the #0 form used in getCodeSQLOriginal.
        Parametre param_psCodeSiteClient = new Parametre();
        param_psCodeSiteClient.setNom("psCodeSiteClient");
        expr___2.ajouterElement(param_psCodeSiteClient);
        expr_AND_2.ajouterElement(expr___2);

        // This tests the supplier id against pnIdFournisseur, which is the second operand of
        // expr_AND_2.
        Expression expr___3 = new Expression(9, "=", "TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_FOURNISSEUR = {pnIdFournisseur}");

        Rubrique rub_ID_FOURNISSEUR_1 = new Rubrique();
        rub_ID_FOURNISSEUR_1.setNom("TBL_SITE_CLIENT_TBL_FOURNISSEUR.ID_FOURNISSEUR");
        rub_ID_FOURNISSEUR_1.setAlias("ID_FOURNISSEUR");
        rub_ID_FOURNISSEUR_1.setNomFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        rub_ID_FOURNISSEUR_1.setAliasFichier("TBL_SITE_CLIENT_TBL_FOURNISSEUR");
        expr___3.ajouterElement(rub_ID_FOURNISSEUR_1);

        Parametre param_pnIdFournisseur = new Parametre();
        param_pnIdFournisseur.setNom("pnIdFournisseur");
        expr___3.ajouterElement(param_pnIdFournisseur);
        expr_AND_2.ajouterElement(expr___3);
        expr_AND.ajouterElement(expr_AND_2);

        // The Where clause wraps the whole condition tree through its single root expression.
        Where varWhere = new Where();
        varWhere.ajouterElement(expr_AND);
        varReqSelect.ajouterClause(varWhere);

        // The SQL text has no LIMIT or OFFSET, and this clause is given zero for its type, its
        // record count and its offset.
        Limit varLimit = new Limit();
        varLimit.setType(0);
        varLimit.setNbEnregs(0);
        varLimit.setOffset(0);
        varReqSelect.ajouterClause(varLimit);

        return varReqSelect;
    }

    /**
     * Maps a FROM position to its table name: 0 gives TBL_XPARAM_SITE_CLIENT, 1 gives
     * TBL_SITE_CLIENT_TBL_FOURNISSEUR and 2 gives T_Client. Any other index, such as 3 or -1,
     * falls to default and returns null, so a caller looping over tables can stop at the first
     * null.
     */
    @Override
    public String getNomFichier(int nIndex) {
        String nomFichier;
        switch (nIndex) {
            case 0:
                nomFichier = "TBL_XPARAM_SITE_CLIENT";
                break;
            case 1:
                nomFichier = "TBL_SITE_CLIENT_TBL_FOURNISSEUR";
                break;
            case 2:
                nomFichier = "T_Client";
                break;
            default:
                nomFichier = null;
        }

        return nomFichier;
    }

    /**
     * Returns the same strings as getNomFichier for the same indices, because each table is its
     * own alias. If the SQL ever gives a table a real alias, this method, getNomFichier and the
     * setAlias calls in initArbre must change together.
     */
    @Override
    public String getAliasFichier(int nIndex) {
        String aliasFichier;
        switch (nIndex) {
            case 0:
                aliasFichier = "TBL_XPARAM_SITE_CLIENT";
                break;
            case 1:
                aliasFichier = "TBL_SITE_CLIENT_TBL_FOURNISSEUR";
                break;
            case 2:
                aliasFichier = "T_Client";
                break;
            default:
                aliasFichier = null;
        }

        return aliasFichier;
    }
}
