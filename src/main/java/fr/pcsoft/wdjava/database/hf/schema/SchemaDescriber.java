/*
 * Generates SQL text from Table and Column metadata: describeTable builds one CREATE TABLE IF NOT
 * EXISTS statement from the columns that are not excluded, each rendered by describeField,
 * followed by one statement for each column whose foreign key statement from Dependencies is
 * non-empty. describeField maps a numeric column type code to a SQL type keyword, then appends
 * primary key and then default value or NOT NULL clauses. Two helpers build SELECT statements with
 * WHERE and LIMIT parts, and convertValue turns text into numbers for three type codes. The text
 * fragments come from the shared pieces array, picked by position.
 */
package fr.pcsoft.wdjava.database.hf.schema;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.database.hf.Describable;
import fr.pcsoft.wdjava.database.hf.Dependencies;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.Table;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Has only static members; no instance state is used.
 */
public class SchemaDescriber implements Describable
{
        /**
         * Fragments picked by index: 0 TEXT, 1 BLOB, 2 NOT NULL, 3 DEFAULT, 4 and 5 INTEGER, 6
         * REAL, 7 LIMIT, 8 comma, 9 WHERE, 10 SELECT, 12 CREATE; moving an entry changes every
         * statement built here.
         */
        private static final String[]        pieces        = {
                        " TEXT",
                        " BLOB",
                        " NOT NULL",
                        " DEFAULT ",
                        " INTEGER",
                        " INTEGER",
                        " REAL",
                        " LIMIT ",
                        ", ",
                        " WHERE ",
                        "SELECT * FROM ",
                        "",
                        "CREATE TABLE IF NOT EXISTS ",
        };
        
        /**
         * Converts a value given as text for the numeric column types 11, 14 and 34.
         */
        public static final Object convertValue(Object val, int type)
        {
                // Type 11 goes through NumberParser.parseInt, 14 through parseLong and 34 through
                // parseShort, and any other type returns val unchanged; for these three, val must
                // be non-null because toString is called on it. For example ("42", 14) returns
                // NumberParser.parseLong("42").
                switch (type)
                {
                case 11:
                        val = NumberParser.parseInt(val.toString());
                        break;
                case 14:
                        val = NumberParser.parseLong(val.toString());
                        break;
                case 34:
                        val = NumberParser.parseShort(val.toString());
                        break;
                default: break;
                }
                return val;
        }
        
        /**
         * Builds the definition clause of a column: name, type and default value.
         */
        public static final String describeField(Table tableName, Column column)
        {
                StringBuffer sb= new StringBuffer(""); //$NON-NLS-1$
                // The column name formatted with formatName(true, null), then a space; each type
                // fragment starts with its own space as well.
                sb.append(column.formatName(true,null)).append(" "); //$NON-NLS-1$
                // Type codes map to TEXT, INTEGER (index 5, or index 4 for 24 and 38, both
                // INTEGER), REAL or BLOB; a code in no case adds no type keyword. For example type
                // 6 gives the name followed by REAL.
                switch (column.getType()) {
                        case 2:
                        case 11:
                        case 12:
                        case 14:
                        case 17:
                        case 29:
                        case 34:
                        case 35:
                        case 39:
                        case 40:
                                sb.append(pieces[0]);
                                break;
                        case 3:
                        case 4:
                        case 5:
                        case 9:
                        case 25:
                        case 26:
                        case 27:
                        case 36:
                        case 37:
                                sb.append(pieces[5]);
                                break;
                        case 6:
                        case 7:
                        case 41:
                                sb.append(pieces[6]);
                                break;
                        case 24:
                        case 38:
                                sb.append(pieces[4]);
                                break;
                        case 28:
                        case 30:
                                sb.append(pieces[1]);
                                break;
                        default: break;
                }
                // Applied before any default or NOT NULL clause.
                if(column.isPrimaryKey())
                        sb.append(" PRIMARY KEY");
                // A default value that is present and not ignored is formatted by the table's
                // formatter and takes the place of NOT NULL, so the two clauses never appear
                // together. For example a column with both a default and a null constraint gets
                // only the DEFAULT clause.
                if(column.getDefaultValue()!=null && !column.isDefaultIgnored())
                        sb.append(pieces[3]).append(tableName.getFormatter().formatValue(column, column.getDefaultValue(),0));
                else if(column.hasNullConstraint())
                        sb.append(pieces[2]);
                return sb.toString();
        }
        
        public static final String wrapName(String objectName)
        {
                return pieces[11]+ objectName;
        }
        
        /**
         * Builds a key statement; the index is appended only when it is not negative.
         */
        public static final String buildKey(String tableName, String nomProprieteColonne, String nomCol, String indiceTableDepart, int indiceIndex)
        {
                StringBuffer sb= new StringBuffer(""); //$NON-NLS-1$
                // SELECT * FROM table WHERE, then the three remaining strings joined with nothing
                // between them, so any spacing or operators must already be part of those strings.
                sb.append(pieces[10]).append(tableName).append(pieces[9]).append(nomProprieteColonne).append(nomCol).append(indiceTableDepart); //$NON-NLS-1$
                // For example an indiceIndex of -1 gives no LIMIT clause, while 0 gives LIMIT 0.
                if(indiceIndex>-1)
                        sb.append(pieces[7]).append(indiceIndex);
                return sb.toString();
        }
        
        /**
         * Builds a key statement with two bounds; the last two parameters are not used.
         */
        public static final String buildRangeKey(String tableName, String nomProprieteColonne, String nomCol, String indiceTableDepart, long indiceIndex, long dureeCache, String plagePlusDonneesIndex, boolean gereSurCacheSynchronResult) {
                StringBuffer sb= new StringBuffer(""); //$NON-NLS-1$ 
                // Always ends with LIMIT indiceIndex, dureeCache: the comma form that puts two
                // numbers after LIMIT.
                sb.append(pieces[10]).append(tableName).append(pieces[9]).append(nomProprieteColonne).append(nomCol).append(indiceTableDepart).append(pieces[7]).append(indiceIndex).append(pieces[8]).append(dureeCache); //$NON-NLS-1$
                return sb.toString();
        }
        
        /**
         * Builds the table creation statement, followed by the foreign key statements of its columns.
         */
        public static final String[] describeTable(Table table)
        {
                // A LinkedList, so that the CREATE statement can be inserted at index 0 once the
                // foreign keys have been collected.
                List<String> lstFk= new LinkedList<>();
                StringBuffer sb= new StringBuffer(pieces[12]);
                sb.append(table.formatName(true,null)).append(" ("); //$NON-NLS-1$
                // Walks the values of the columns map in that map's own order, through an
                // unchecked cast to Collection<Column>.
                for (Column column : (Collection<Column>) table.getColumns().values())
                {
                        // An excluded column gets no definition, but its foreign key is still
                        // collected below.
                        if(!column.isExcluded())
                        {// Column definition
                                sb.append(describeField(table, column));
                                sb.append(pieces[8]);
                        }
                        if(column.hasForeignKey())
                        {
                                String fkStatement= Dependencies.buildForeignKey(table, column);
                                // Null or empty foreign key statements are dropped.
                                if(fkStatement!=null && !fkStatement.equals("")) lstFk.add(fkStatement); //$NON-NLS-1$
                        }
                }
                // Each definition is followed by a comma and a space, and trim removes that last
                // space so the trailing comma can be found. For example text ending in "a TEXT, b
                // REAL, " becomes text ending in "a TEXT, b REAL" before ")" is added.
                String resultStatement= sb.toString().trim();
                // With no included column the text ends in "(", nothing is cut, and the statement
                // ends in "()".
                if(resultStatement.lastIndexOf(',') == resultStatement.length() - 1) resultStatement= resultStatement.substring(0, resultStatement.length() - 1);
                // Placed first so the table statement comes before all the foreign key statements
                // in the returned array.
                lstFk.add(0,resultStatement+")"); //$NON-NLS-1$
                return lstFk.toArray(new String[lstFk.size()]);
        }
        
        
        
}
