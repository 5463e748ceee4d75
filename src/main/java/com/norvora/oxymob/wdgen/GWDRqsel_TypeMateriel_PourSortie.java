/*
 * Describes a stored query that returns the ID and name of each equipment type linked to one
 * container type, which is given by the parameter npIdTypeConteneurBouteille. The result is
 * grouped by name and ID. The query is held in two forms: as SQL text from getCodeSQLOriginal and
 * as a clause tree built by initArbre. getNomFichier and getAliasFichier map indexes 0 and 1 to
 * the two tables, in the same order as the FROM clause.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_TypeMateriel_PourSortie extends WDDescRequeteWDR {
    @Override
    public String getNomLogique() { return "qsel_TypeMateriel_PourSortie"; }

    @Override
    public String getCodeSQLOriginal() { 
        // This text names the same columns, tables, join condition, parameter and grouping as the
        // tree built in initArbre, so a change to one must be mirrored in the other.
        return new StringBuilder()
            .append(" SELECT  TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL AS ID_TYPE_MATERIEL,\t TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE AS NOM_TYPE")
            .append("  FROM  TBL_ZPARAM_TYPE_CONTENEUR,\t TBL_ZPARAM_TYPE_MATERIEL")
            .append("  WHERE   TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR")
            .append("  AND  ( TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille#0} )")
            .append("  GROUP BY  TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE,\t TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL")
            .toString();
    }

    @Override
    public Requete initArbre() throws WDInvalidSQLException {
        // --- SELECT
        Select select = new Select();
        select.setType(1);
        
        // Each selected column carries its table name, and its alias equals the column name, so
        // the result columns keep their plain names.
        Rubrique r1 = new Rubrique();
        r1.setNom("ID_TYPE_MATERIEL");
        r1.setAlias("ID_TYPE_MATERIEL");
        r1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
        r1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
        select.ajouterElement(r1);

        Rubrique r2 = new Rubrique();
        r2.setNom("NOM_TYPE");
        r2.setAlias("NOM_TYPE");
        r2.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
        r2.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
        select.ajouterElement(r2);

        // --- FROM
        From from = new From();
        // The two tables are listed without a JOIN keyword, so the first WHERE condition is what
        // joins them; without it the query would return every pairing of rows from the two tables.
        Fichier f1 = new Fichier();
        f1.setNom("TBL_ZPARAM_TYPE_CONTENEUR");
        f1.setAlias("TBL_ZPARAM_TYPE_CONTENEUR");
        from.ajouterElement(f1);
        
        Fichier f2 = new Fichier();
        f2.setNom("TBL_ZPARAM_TYPE_MATERIEL");
        f2.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
        from.ajouterElement(f2);

        // The clauses are added in SQL order: select, from, where, group by and then limit.
        Requete requete = new Requete(1);
        requete.ajouterClause(select);
        requete.ajouterClause(from);

        // --- WHERE
        Expression e1 = new Expression(24, "AND", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR\r\n\tAND\r\n\t(\r\n\t\tTBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille}\r\n\t)");
        
        // This is the first operand of the AND node e1 and equates ID_TYPE_CONTENEUR across the
        // two tables; r3 and r4 use fully qualified names because both tables have a column with
        // that name.
        Expression e1c1 = new Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
        Rubrique r3 = new Rubrique();
        r3.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
        r3.setAlias("ID_TYPE_CONTENEUR");
        r3.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
        r3.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
        e1c1.ajouterElement(r3);
        
        Rubrique r4 = new Rubrique();
        r4.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
        r4.setAlias("ID_TYPE_CONTENEUR");
        r4.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
        r4.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
        e1c1.ajouterElement(r4);
        e1.ajouterElement(e1c1);
        
        Expression e1c2 = new Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = {npIdTypeConteneurBouteille}");
        Rubrique r5 = new Rubrique();
        r5.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
        r5.setAlias("ID_TYPE_CONTENEUR");
        r5.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
        r5.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
        e1c2.ajouterElement(r5);
        
        // The parameter node is named without the "#0" suffix that appears in the SQL text.
        Parametre p1 = new Parametre();
        p1.setNom("npIdTypeConteneurBouteille");
        e1c2.ajouterElement(p1);
        e1.ajouterElement(e1c2);

        Where where = new Where();
        where.ajouterElement(e1);
        requete.ajouterClause(where);

        // --- GROUP BY
        GroupBy gb = new GroupBy();
        // Grouping on both selected columns leaves one row per name and ID pair, even when the
        // join yields several matching rows.
        Rubrique r6 = new Rubrique();
        r6.setNom("NOM_TYPE");
        r6.setAlias("NOM_TYPE");
        r6.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
        r6.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
        gb.ajouterElement(r6);
        
        Rubrique r7 = new Rubrique();
        r7.setNom("ID_TYPE_MATERIEL");
        r7.setAlias("ID_TYPE_MATERIEL");
        r7.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
        r7.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
        gb.ajouterElement(r7);
        requete.ajouterClause(gb);

        Limit limit = new Limit();
        limit.setType(0);
        limit.setNbEnregs(0);
        limit.setOffset(0);
        requete.ajouterClause(limit);

        return requete;
    }

    @Override
    public String getNomFichier(int i) {
        // The index order follows the FROM clause, and any other index, including a negative one,
        // returns null.
        switch(i) {
            case 0: return "TBL_ZPARAM_TYPE_CONTENEUR";
            case 1: return "TBL_ZPARAM_TYPE_MATERIEL";
            default: return null;
        }
    }

    @Override
    public String getAliasFichier(int i) {
        // The aliases equal the table names because the query declares no separate aliases.
        switch(i) {
            case 0: return "TBL_ZPARAM_TYPE_CONTENEUR";
            case 1: return "TBL_ZPARAM_TYPE_MATERIEL";
            default: return null;
        }
    }
}
