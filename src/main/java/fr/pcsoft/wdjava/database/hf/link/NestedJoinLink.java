/*
 * Extends the join link with a second hop: the base field value is searched in the join table's
 * jFname column, the vFname value of that record is then searched in the link table's lFname
 * column, and the tFname column of the record found there is displayed. getSourceTable now returns
 * the link table, so setFieldName, getJoinField and getFieldName all act on tFname, while the
 * private getJoinTable reaches the join table that JoinLink treats as its source. The contexts of
 * both searched tables are saved before their searches and restored in reverse order afterwards.
 * The inherited setValue never writes because isJoined is true.
 */
package fr.pcsoft.wdjava.database.hf.link;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.FieldHandle;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.TableRef;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Both constructors implicitly run JoinLink's no-argument constructor first, which leaves every
 * inherited name null.
 */
public class NestedJoinLink  extends JoinLink
{
        /**
         * This class's own split pattern, read by String.split as a regular expression.
         */
        private static final String separator = decode(stringToChars(""));
        /**
         * Link table name, then its column that is searched with the join table's value, then its
         * column whose value is returned.
         */
        protected String              linkTableName   = null;
        protected String              lFname          = null;
        protected String              tFname          = null;
        
        
        /**
         * Same in-place XOR scheme with this class's own five values, returning the interned
         * result.
         */
        private static String decode(char[] r)
        {
                int length = r.length;
                for (int i = 0; length > i; i++) {
                        char c = r[i];
                        int i2;
                        switch (i % 5) {
                                case 0:
                                        i2 = 98;
                                        break;
                                case 1:
                                        i2 = 76;
                                        break;
                                case 2:
                                        i2 = 101;
                                        break;
                                case 3:
                                        i2 = 59;
                                        break;
                                default:
                                        i2 = 58;
                                        break;
                        }
                        r[i] = (char) (c ^ i2);
                }
                return (new String(r)).intern();
        }
        private static char[] stringToChars(String s)
        {
                char[] r = s.toCharArray();
                if (r.length < 2) r[0] ^= 58;
                return r;
        }
        
        /**
         * @param source
         * @param jSource
         * @param lSource
         */
        public NestedJoinLink(String source, String jSource, String lSource)
        {
                // Each level is parsed only when the previous one succeeded: source needs two
                // elements, jSource and lSource three each. For example a valid source and jSource
                // with a two-element lSource leaves all three link names null.
                if (source != null) {
                        String[] elems = source.split(separator);
                        if (elems.length > 1) {
                                tableName = StringEscaper.escape(elems[0].toLowerCase());
                                fName = StringEscaper.escape(elems[1].toLowerCase());
                                if (jSource != null) {
                                        elems = jSource.split(separator);
                                        if (elems.length > 2) {
                                                joinTableName = StringEscaper.escape(elems[0].toLowerCase());
                                                jFname = StringEscaper.escape(elems[1].toLowerCase());
                                                vFname = StringEscaper.escape(elems[2].toLowerCase());
                                                if (lSource != null) {
                                                        elems = lSource.split(separator);
                                                        if (elems.length > 2) {
                                                                linkTableName = StringEscaper.escape(elems[0].toLowerCase());
                                                                lFname = StringEscaper.escape(elems[1].toLowerCase());
                                                                tFname = StringEscaper.escape(elems[2].toLowerCase());
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
        
        /**
         * @param tableName
         * @param fieldName
         * @param joinTableName
         * @param jFname
         * @param vFname
         * @param linkTableName
         * @param lFname
         * @param tFname
         */
        public NestedJoinLink(String tableName, String fieldName, String joinTableName, String jFname, String vFname, String linkTableName, String lFname, String tFname)
        {
                // Stored as given, with no lowercasing or escaping.
                this.tableName = tableName;
                this.fName = fieldName;
                this.joinTableName = joinTableName;
                this.jFname = jFname;
                this.vFname = vFname;
                this.linkTableName = linkTableName;
                this.lFname = lFname;
                this.tFname = tFname;
        }
        
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#setFieldName(java.lang.String)
         */
        @Override
        public void setFieldName(String name)
        {
                // Changes only the returned column tFname; the base and join names are kept.
                tFname = StringEscaper.escape(name.toLowerCase());
                setEnabled(getSourceTable()!=null && ((Table)getSourceTable()).getField(name)!=null);
                alias = null;
        }

        /**
         * Reset its internal properties - including links ones
         */
        @Override
        public void reset()
        {
                // JoinLink.reset clears the base names, the alias and the join names; the link
                // names are cleared here.
                super.reset();
                linkTableName = lFname = tFname = null;
        }
        
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        private Table getJoinTable()
        {
                // Same find-then-load lookup for joinTableName, needed because getSourceTable here
                // resolves the link table instead.
                Table t = WDHF_Contexte.getInstance().findTable(joinTableName);
                if (t == null) t = WDHF_Contexte.getInstance().loadTable(joinTableName);
                return (t != null ? t : null);
        }

        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#getValue()
         */
        @Override
        public WDObjet getValue()
        {
                // stopSearch becomes true only after both hops find a record, or after the first
                // hop misses with an empty key.
                WDObjet target = DEFAULT_VALUE;
                boolean stopSearch = false;
                // Eight lookups must all resolve before any search: base table and field, join
                // table with its key and value columns, and link table with its key and return
                // columns; any null returns DEFAULT_VALUE.
                final Table table = (Table)getTable();
                if (table != null) {
                        final Column joinField = (Column)table.getField(fName);
                        if (joinField != null) {// Join column for original table
                                final Table joinTable = getJoinTable();
                                if (joinTable != null) {
                                        final Column joinKeyField = (Column)joinTable.getField(jFname);
                                        if (joinKeyField != null) {// Join column/key for join table
                                                final Column joinValueField = (Column)joinTable.getField(vFname);
                                                if (joinValueField != null) {// Join table column searched in the link table
                                                        final Table linkTable = (Table)getSourceTable();
                                                        if (linkTable != null) {
                                                                final Column linkJoinField = (Column)linkTable.getField(lFname);
                                                                if (linkJoinField != null) {// Join column/key for link table
                                                                        final Column returnField = (Column)linkTable.getField(tFname);
                                                                        if (returnField != null) {// Return column
                                                                                // The join table's context is saved before the first
                                                                                // search and restored at the very end, after the
                                                                                // link table's, so the restores run in reverse order
                                                                                // of the saves.
                                                                                final int joinTableIndex = joinTable.saveContext(joinKeyField);
                                                                                final WDObjet wd1 = joinField.getValeur();
                                                                                // First hop: the base field's value is searched in
                                                                                // the join key column; the second hop runs only when
                                                                                // this succeeds.
                                                                                if (joinTable.find(joinKeyField,wd1,true,true,0) && joinTable.isFound()) {
                                                                                        // On a le record de la join table si on est là
                                                                                        final int linkTableIndex = linkTable.saveContext(linkJoinField);
                                                                                        // on utilisera joinTable comme source pour le join du linkTable
                                                                                        if (linkTable.find(linkJoinField,joinValueField.getValeur(),true,true,0) && linkTable.isFound()) {
                                                                                                //on va prendre le champ retour
                                                                                                target = returnField.getValeur();
                                                                                                stopSearch = true;
                                                                                        } else target= null;
                                                                                        // Restored before the join table's context; a
                                                                                        // negative index means nothing was saved.
                                                                                        if (linkTableIndex >= 0) {
                                                                                                WDHF_Manager.restoreContext(linkTableIndex,0);
                                                                                        }
                                                                                        
                                                                                } else {
                                                                                        // Only a miss on the first hop checks for an empty
                                                                                        // key; a miss on the second hop always gives null
                                                                                        // and so DEFAULT_VALUE. For example a base value of
                                                                                        // 0 missing from the join table shows an empty
                                                                                        // WDChaine, while a join record whose value is
                                                                                        // absent from the link table shows DEFAULT_VALUE.
                                                                                        if (isEmptyValue(wd1)){
                                                                                                target= new WDChaine();
                                                                                                stopSearch = true;
                                                                                        }else target= null;
                                                                                }
                                                                                // Runs after both outcomes of the first search, so
                                                                                // the join table always gets its saved context back.
                                                                                if (joinTableIndex >= 0)
                                                                                        WDHF_Manager.restoreContext(joinTableIndex,0);
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
                // A found record whose return value is null also falls back to DEFAULT_VALUE.
                if (!stopSearch || target == null) target = DEFAULT_VALUE;
                return target;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.JoinLink#isJoined()
         */
        @Override
        public boolean isJoined()
        {
                // Still joined, so the inherited setValue stays a no-op.
                return true;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.JoinLink#getJoinField()
         */
        @Override
        public FieldHandle getJoinField()
        {
                // Returns the tFname column of the link table, the one whose value getValue
                // returns.
                FieldHandle hf = null;
                final Table sourceTable = (Table)getSourceTable();
                if (sourceTable != null) hf = sourceTable.getField(tFname);
                return hf;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.JoinLink#getFieldName()
         */
        @Override
        public String getFieldName()
        {
                // Reports the returned column tFname, while getField still works with fName.
                return tFname;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.JoinLink#buildLabel()
         */
        @Override
        protected String buildLabel()
        {
                // Three segments, base, join and link, separated by tabs; tableName must not be
                // null.
                StringBuffer sb = new StringBuffer(tableName);
                sb.append("").append(fName).append("\t"); //$NON-NLS-1$ //$NON-NLS-2$
                sb.append(joinTableName).append("").append(jFname).append("").append(vFname).append("\t"); //$NON-NLS-1$ //$NON-NLS-2$
                sb.append(linkTableName).append("").append(lFname).append("").append(tFname); //$NON-NLS-1$ //$NON-NLS-2$
                return sb.toString();
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.JoinLink#getSourceTable()
         */
        @Override
        public TableRef getSourceTable()
        {
                // Same find-then-load lookup, applied to linkTableName.
                Table t = WDHF_Contexte.getInstance().findTable(linkTableName);
                if (t == null) t = WDHF_Contexte.getInstance().loadTable(linkTableName);
                return (t != null ? t : null);
        }
}
