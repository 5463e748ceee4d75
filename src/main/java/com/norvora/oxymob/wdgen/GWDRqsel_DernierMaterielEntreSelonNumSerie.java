/*
 * Describes one parameterised SELECT over TBL_XPARAM_SITE_CLIENT, TBL_ACTION, TBL_MATERIEL and
 * T_Client in two forms: the SQL text, and a tree of clause objects built by initArbre. The query
 * returns DATE_ACTION, ID_MATERIEL, id_statut and ID_TYPE_ACTION for the single most recent
 * action. It filters by serial number, material type, action type and client id. The two forms
 * must be edited together, because nothing here checks that they agree. getNomFichier and
 * getAliasFichier give the four tables by their position in the FROM clause.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Every method returns constants or a freshly built tree, so the class holds no state and each
 * call is independent of the others.
 */
public class GWDRqsel_DernierMaterielEntreSelonNumSerie extends WDDescRequeteWDR {

    /**
     * Fixed logical name of the query, without the GWDR prefix that the class name carries.
     */
    public String getNomLogique() {
        return "qsel_DernierMaterielEntreSelonNumSerie";
    }

    /**
     * Parameters are written as {name#n}, with n running from 0 to 3 in order of appearance. The
     * expression texts in initArbre use the same names without the #n suffix. Lines end in \r\n
     * and are indented with tabs. TOP 1 together with ORDER BY DATE_ACTION DESC is what keeps only
     * the latest row.
     */
    public String getCodeSQLOriginal() {
        return "SELECT distinct TOP 1 \r\n"
             + "\tTBL_ACTION.DATE_ACTION AS DATE_ACTION,\t\r\n"
             + "\tTBL_MATERIEL.ID_MATERIEL AS ID_MATERIEL,\r\n"
             + "\tTBL_ACTION.ID_STATUT as id_statut,\r\n"
             + "\tTBL_ACTION.ID_TYPE_ACTION as ID_TYPE_ACTION\r\n"
             + "FROM \r\n"
             + "\tTBL_XPARAM_SITE_CLIENT,\t\r\n"
             + "\tTBL_ACTION,\t\r\n"
             + "\tTBL_MATERIEL,\t\r\n"
             + "\tT_Client\r\n"
             + "WHERE \r\n"
             + "\tT_Client.Id_Client = TBL_MATERIEL.Id_Client\r\n"
             + "\tAND\t\tTBL_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL\r\n"
             + "\tAND\t\tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n"
             + "\tAND\r\n"
             + "\t(\r\n"
             + "\t\tTBL_MATERIEL.NUM_SERIE = {psNumSerie#0}\r\n"
             + "\t\tAND\tTBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel#1}\r\n"
             + "\t\tAND\tTBL_ACTION.ID_TYPE_ACTION = {pnIdTypeAction#2}\r\n"
             + "\t\tAND\tT_Client.Id_Client = {pnIdClient#3}\r\n"
             + "\t)\r\n"
             + "ORDER BY \r\n"
             + "\tDATE_ACTION DESC";
    }

    /**
     * Builds the clauses in SQL order (SELECT, FROM, WHERE, ORDER BY, LIMIT) and attaches each one
     * to the Requete as soon as it is complete. A new tree is built on every call, so callers
     * never share nodes.
     */
    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {

        // SELECT
        Select varSelect = new Select();
        varSelect.setType(0);
        {
            // Each select column is a Rubrique that carries both the column name and its table
            // name and alias. Its order here is the column order of the result set.
            Rubrique rub_DATE_ACTION = new Rubrique();
            rub_DATE_ACTION.setNom("DATE_ACTION");
            rub_DATE_ACTION.setAlias("DATE_ACTION");
            rub_DATE_ACTION.setNomFichier("TBL_ACTION");
            rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
            varSelect.ajouterElement(rub_DATE_ACTION);
        }
        {
            Rubrique rub_ID_MATERIEL = new Rubrique();
            rub_ID_MATERIEL.setNom("ID_MATERIEL");
            rub_ID_MATERIEL.setAlias("ID_MATERIEL");
            rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
            rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
            varSelect.ajouterElement(rub_ID_MATERIEL);
        }
        {
            // The alias is the lower-case id_statut while the column stays ID_STATUT, matching the
            // "as id_statut" in the SQL text. Anything that reads the result by alias must use
            // this exact spelling.
            Rubrique rub_id_statut = new Rubrique();
            rub_id_statut.setNom("ID_STATUT");
            rub_id_statut.setAlias("id_statut");
            rub_id_statut.setNomFichier("TBL_ACTION");
            rub_id_statut.setAliasFichier("TBL_ACTION");
            varSelect.ajouterElement(rub_id_statut);
        }
        {
            Rubrique rub_ID_TYPE_ACTION = new Rubrique();
            rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
            rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
            rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION");
            rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION");
            varSelect.ajouterElement(rub_ID_TYPE_ACTION);
        }

        // FROM
        From varFrom = new From();
        {
            // The four tables are added in the same order that getNomFichier and getAliasFichier
            // number them (0 to 3). Reordering these blocks without updating both switches would
            // break that match.
            Fichier fic_TBL_XPARAM_SITE_CLIENT = new Fichier();
            fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
            fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
            varFrom.ajouterElement(fic_TBL_XPARAM_SITE_CLIENT);
        }
        {
            Fichier fic_TBL_ACTION = new Fichier();
            fic_TBL_ACTION.setNom("TBL_ACTION");
            fic_TBL_ACTION.setAlias("TBL_ACTION");
            varFrom.ajouterElement(fic_TBL_ACTION);
        }
        {
            Fichier fic_TBL_MATERIEL = new Fichier();
            fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
            fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
            varFrom.ajouterElement(fic_TBL_MATERIEL);
        }
        {
            Fichier fic_T_Client = new Fichier();
            fic_T_Client.setNom("T_Client");
            fic_T_Client.setAlias("T_Client");
            varFrom.ajouterElement(fic_T_Client);
        }

        // REQUETE
        Requete varReqSelect = new Requete(1);
        // SELECT and FROM are attached before WHERE is built. The final clause order is therefore
        // SELECT, FROM, WHERE, ORDER BY, LIMIT.
        varReqSelect.ajouterClause(varSelect);
        varReqSelect.ajouterClause(varFrom);

        // WHERE
        Where varWhere = new Where();
        {
            // The WHERE condition is a tree in which each AND node has exactly two children, and
            // the left child nests. For example, the join part A AND B AND C becomes (A AND B) AND
            // C: expr_AND_2 holds A and B, and expr_AND_1 holds expr_AND_2 and C. The root pairs
            // that join part with the filter group in parentheses. Each node's text is the exact
            // slice of the WHERE it covers.
            Expression expr_AND = new Expression(24, "AND", "T_Client.Id_Client = TBL_MATERIEL.Id_Client\r\n\tAND\t\tTBL_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL\r\n\tAND\t\tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT\r\n\tAND\r\n\t(\r\n\t\tTBL_MATERIEL.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel}\r\n\t\tAND\tTBL_ACTION.ID_TYPE_ACTION = {pnIdTypeAction}\r\n\t\tAND\tT_Client.Id_Client = {pnIdClient}\r\n\t)");
            {
                // Left child of the root: the three join conditions linking the four tables.
                // Without any one of them the query would return cross-product rows.
                Expression expr_AND_1 = new Expression(24, "AND", "T_Client.Id_Client = TBL_MATERIEL.Id_Client\r\n\tAND\t\tTBL_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL\r\n\tAND\t\tTBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
                {
                    // Innermost join node: client to material, then material to action.
                    Expression expr_AND_2 = new Expression(24, "AND", "T_Client.Id_Client = TBL_MATERIEL.Id_Client\r\n\tAND\t\tTBL_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL");
                    {
                        // Each comparison node pairs the code 9 with "=" and takes its two
                        // operands in order, left side first.
                        Expression expr__ = new Expression(9, "=", "T_Client.Id_Client = TBL_MATERIEL.Id_Client");
                        {
                            Rubrique rub_Id_Client = new Rubrique();
                            rub_Id_Client.setNom("T_Client.Id_Client");
                            rub_Id_Client.setAlias("Id_Client");
                            rub_Id_Client.setNomFichier("T_Client");
                            rub_Id_Client.setAliasFichier("T_Client");
                            expr__.ajouterElement(rub_Id_Client);
                        }
                        {
                            // This second Rubrique reuses the name rub_Id_Client. That compiles
                            // only because each declaration sits in its own brace block. The same
                            // pattern repeats for every operand pair below.
                            Rubrique rub_Id_Client = new Rubrique();
                            rub_Id_Client.setNom("TBL_MATERIEL.Id_Client");
                            rub_Id_Client.setAlias("Id_Client");
                            rub_Id_Client.setNomFichier("TBL_MATERIEL");
                            rub_Id_Client.setAliasFichier("TBL_MATERIEL");
                            expr__.ajouterElement(rub_Id_Client);
                        }
                        expr_AND_2.ajouterElement(expr__);
                    }
                    {
                        Expression expr__ = new Expression(9, "=", "TBL_MATERIEL.ID_MATERIEL = TBL_ACTION.ID_MATERIEL");
                        {
                            Rubrique rub_ID_MATERIEL = new Rubrique();
                            rub_ID_MATERIEL.setNom("TBL_MATERIEL.ID_MATERIEL");
                            rub_ID_MATERIEL.setAlias("ID_MATERIEL");
                            rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
                            rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
                            expr__.ajouterElement(rub_ID_MATERIEL);
                        }
                        {
                            Rubrique rub_ID_MATERIEL = new Rubrique();
                            rub_ID_MATERIEL.setNom("TBL_ACTION.ID_MATERIEL");
                            rub_ID_MATERIEL.setAlias("ID_MATERIEL");
                            rub_ID_MATERIEL.setNomFichier("TBL_ACTION");
                            rub_ID_MATERIEL.setAliasFichier("TBL_ACTION");
                            expr__.ajouterElement(rub_ID_MATERIEL);
                        }
                        expr_AND_2.ajouterElement(expr__);
                    }
                    expr_AND_1.ajouterElement(expr_AND_2);
                }
                {
                    // The site join is the right child of expr_AND_1, so it is combined after the
                    // client and material joins.
                    Expression expr__ = new Expression(9, "=", "TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT = TBL_ACTION.ID_SITE_CLIENT");
                    {
                        Rubrique rub_ID_SITE_CLIENT = new Rubrique();
                        rub_ID_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
                        rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
                        rub_ID_SITE_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
                        rub_ID_SITE_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
                        expr__.ajouterElement(rub_ID_SITE_CLIENT);
                    }
                    {
                        Rubrique rub_ID_SITE_CLIENT = new Rubrique();
                        rub_ID_SITE_CLIENT.setNom("TBL_ACTION.ID_SITE_CLIENT");
                        rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
                        rub_ID_SITE_CLIENT.setNomFichier("TBL_ACTION");
                        rub_ID_SITE_CLIENT.setAliasFichier("TBL_ACTION");
                        expr__.ajouterElement(rub_ID_SITE_CLIENT);
                    }
                    expr_AND_1.ajouterElement(expr__);
                }
                expr_AND.ajouterElement(expr_AND_1);
            }
            {
                // Right child of the root: the four parameter filters, nested as ((serial AND
                // material type) AND action type) AND client. Its text drops the surrounding
                // parentheses found in the SQL, because the tree structure itself supplies the
                // grouping.
                Expression expr_AND_3 = new Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel}\r\n\t\tAND\tTBL_ACTION.ID_TYPE_ACTION = {pnIdTypeAction}\r\n\t\tAND\tT_Client.Id_Client = {pnIdClient}");
                {
                    Expression expr_AND_4 = new Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel}\r\n\t\tAND\tTBL_ACTION.ID_TYPE_ACTION = {pnIdTypeAction}");
                    {
                        Expression expr_AND_5 = new Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE = {psNumSerie}\r\n\t\tAND\tTBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel}");
                        {
                            // The serial-number comparison sits at the deepest left position,
                            // matching its first place (#0) in the SQL text.
                            Expression expr__ = new Expression(9, "=", "TBL_MATERIEL.NUM_SERIE = {psNumSerie}");
                            {
                                Rubrique rub_NUM_SERIE = new Rubrique();
                                rub_NUM_SERIE.setNom("TBL_MATERIEL.NUM_SERIE");
                                rub_NUM_SERIE.setAlias("NUM_SERIE");
                                rub_NUM_SERIE.setNomFichier("TBL_MATERIEL");
                                rub_NUM_SERIE.setAliasFichier("TBL_MATERIEL");
                                expr__.ajouterElement(rub_NUM_SERIE);
                            }
                            {
                                // A Parametre carries only its name. The name must match the
                                // placeholder name in the SQL text, or the value supplied for it
                                // will not line up.
                                Parametre param_psNumSerie = new Parametre();
                                param_psNumSerie.setNom("psNumSerie");
                                expr__.ajouterElement(param_psNumSerie);
                            }
                            expr_AND_5.ajouterElement(expr__);
                        }
                        {
                            Expression expr__ = new Expression(9, "=", "TBL_MATERIEL.ID_TYPE_MATERIEL = {pnIdTypeMateriel}");
                            {
                                Rubrique rub_ID_TYPE_MATERIEL = new Rubrique();
                                rub_ID_TYPE_MATERIEL.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
                                rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
                                rub_ID_TYPE_MATERIEL.setNomFichier("TBL_MATERIEL");
                                rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_MATERIEL");
                                expr__.ajouterElement(rub_ID_TYPE_MATERIEL);
                            }
                            {
                                Parametre param_pnIdTypeMateriel = new Parametre();
                                param_pnIdTypeMateriel.setNom("pnIdTypeMateriel");
                                expr__.ajouterElement(param_pnIdTypeMateriel);
                            }
                            expr_AND_5.ajouterElement(expr__);
                        }
                        expr_AND_4.ajouterElement(expr_AND_5);
                    }
                    {
                        Expression expr__ = new Expression(9, "=", "TBL_ACTION.ID_TYPE_ACTION = {pnIdTypeAction}");
                        {
                            Rubrique rub_ID_TYPE_ACTION = new Rubrique();
                            rub_ID_TYPE_ACTION.setNom("TBL_ACTION.ID_TYPE_ACTION");
                            rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
                            rub_ID_TYPE_ACTION.setNomFichier("TBL_ACTION");
                            rub_ID_TYPE_ACTION.setAliasFichier("TBL_ACTION");
                            expr__.ajouterElement(rub_ID_TYPE_ACTION);
                        }
                        {
                            Parametre param_pnIdTypeAction = new Parametre();
                            param_pnIdTypeAction.setNom("pnIdTypeAction");
                            expr__.ajouterElement(param_pnIdTypeAction);
                        }
                        expr_AND_4.ajouterElement(expr__);
                    }
                    expr_AND_3.ajouterElement(expr_AND_4);
                }
                {
                    // The client filter repeats the T_Client.Id_Client operand already used in the
                    // join. It is therefore built as its own Rubrique rather than shared with the
                    // earlier node.
                    Expression expr__ = new Expression(9, "=", "T_Client.Id_Client = {pnIdClient}");
                    {
                        Rubrique rub_Id_Client = new Rubrique();
                        rub_Id_Client.setNom("T_Client.Id_Client");
                        rub_Id_Client.setAlias("Id_Client");
                        rub_Id_Client.setNomFichier("T_Client");
                        rub_Id_Client.setAliasFichier("T_Client");
                        expr__.ajouterElement(rub_Id_Client);
                    }
                    {
                        Parametre param_pnIdClient = new Parametre();
                        param_pnIdClient.setNom("pnIdClient");
                        expr__.ajouterElement(param_pnIdClient);
                    }
                    expr_AND_3.ajouterElement(expr__);
                }
                expr_AND.ajouterElement(expr_AND_3);
            }
            // The WHERE clause holds a single element, the root AND, which contains the whole
            // condition.
            varWhere.ajouterElement(expr_AND);
        }
        // WHERE is attached only after its tree is complete, which places it after FROM and before
        // ORDER BY.
        varReqSelect.ajouterClause(varWhere);

        // ORDER BY
        OrderBy varOrderBy = new OrderBy();
        {
            // Sort key: TBL_ACTION.DATE_ACTION. Its options are set on the Rubrique itself rather
            // than on the OrderBy.
            Rubrique rub_DATE_ACTION = new Rubrique();
            rub_DATE_ACTION.setNom("DATE_ACTION");
            rub_DATE_ACTION.setAlias("DATE_ACTION");
            rub_DATE_ACTION.setNomFichier("TBL_ACTION");
            rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
            // Sort and column-index options are passed as strings, as ajouterOption takes them.
            // DATE_ACTION is also the column at position 0 in the SELECT list.
            rub_DATE_ACTION.ajouterOption(EWDOptionRequete.TRI, "1");
            rub_DATE_ACTION.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
            varOrderBy.ajouterElement(rub_DATE_ACTION);
        }
        varReqSelect.ajouterClause(varOrderBy);

        // LIMIT
        Limit varLimit = new Limit();
        // The limit of one record at offset zero mirrors the TOP 1 of the SQL text. Combined with
        // the descending date sort, it returns only the newest matching action, or no row if none
        // matches.
        varLimit.setType(1);
        varLimit.setNbEnregs(1);
        varLimit.setOffset(0);
        varReqSelect.ajouterClause(varLimit);

        // The Requete returned now owns every clause and node built above.
        return varReqSelect;
    }

    /**
     * Maps a position in the FROM clause to its table name. Index 0 to 3 follows the FROM order.
     * Any other value, including negative numbers, returns null, so callers must check for it.
     */
    public String getNomFichier(int indice) {
        switch(indice) {
            case 0: return "TBL_XPARAM_SITE_CLIENT";
            case 1: return "TBL_ACTION";
            case 2: return "TBL_MATERIEL";
            case 3: return "T_Client";
            default: return null;
        }
    }

    /**
     * Same positions as getNomFichier. Here every alias equals its table name, so the two switches
     * return identical strings, but they must be kept in step if an alias ever changes.
     */
    public String getAliasFichier(int indice) {
        switch(indice) {
            case 0: return "TBL_XPARAM_SITE_CLIENT";
            case 1: return "TBL_ACTION";
            case 2: return "TBL_MATERIEL";
            case 3: return "T_Client";
            default: return null;
        }
    }

}
