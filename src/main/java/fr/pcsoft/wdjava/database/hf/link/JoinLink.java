/*
 * Extends the field link with one join: the base field (tableName, fName) supplies a key, that key
 * is searched in the join table's jFname column, and the vFname column of the found record is the
 * displayed value. getSourceTable returns the join table, so the inherited setFieldName check and
 * getJoinField refer to it, while getTable and getField still refer to the base table. Reading
 * saves the join table's context before the search and restores it afterwards. Because isJoined
 * returns true, the inherited setValue never writes.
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
 * 
 * Link to a field read through a join: the value of the base field is searched in the join table,
 * whose record gives the displayed field.
 *
 */
public class JoinLink extends FieldLink
{
        /**
         * This class's own split pattern, also read by String.split as a regular expression.
         */
        private static final String separator= decode(stringToChars(""));
        /**
         * Join table name, then its key column that is searched with the base value, then its
         * column whose value is displayed.
         */
        protected String              joinTableName=null;
        protected String              jFname=null;
        protected String              vFname=null;

        /**
         * Same in-place XOR scheme as FieldLink's with its own five values; being private and
         * static, it is separate from the parent's method.
         */
        private static String decode(char[] r)
        {
                int length= r.length;
                for (int i=0;length>i;i++)
                {
                        char c= r[i];
                        int i2;
                        switch(i%5)
                        {
                                case 0: i2 = 34; break;
                                case 1: i2 = 55; break;
                                case 2: i2 = 107; break;
                                case 3: i2 = 71; break;
                                default: i2 = 65; break;
                        }
                        r[i] = (char) (c^i2);
                }
                return (new String(r)).intern();
        }
        private static char[] stringToChars(String s)
        {
                char[] r= s.toCharArray();
                if (r.length<2)
                        r[0]^=65; 
                return r;
        }
        
        /**
         * Default constructor
         */
        public JoinLink()
        {
        }
        
        /**
         * @param source
         * @param jSource
         */
        public JoinLink(String source,String jSource)
        {
                // The base part needs at least two elements and the join part at least three; when
                // either falls short, those names stay null. For example a jSource holding only a
                // table and a key leaves all three join names null.
                if(source!=null)
                {
                        // The implicit no-argument constructors ran first and left the base names
                        // null; they are set here directly, so a single name gets no indirection
                        // fallback.
                        String[] elems= source.split(separator);
                        if(elems.length>1)
                        {
                                tableName= StringEscaper.escape(elems[0].toLowerCase());
                                fName= StringEscaper.escape(elems[1].toLowerCase());
                                
                                if(jSource!=null)
                                {
                                        elems= jSource.split(separator);
                                        if(elems.length>2)
                                        {
                                                joinTableName= StringEscaper.escape(elems[0].toLowerCase());
                                                jFname= StringEscaper.escape(elems[1].toLowerCase());
                                                vFname= StringEscaper.escape(elems[2].toLowerCase());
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
         */
        public JoinLink(String tableName, String fieldName, String joinTableName, String jFname, String vFname)
        {
                // Stored as given, with no lowercasing or escaping.
                this.tableName= tableName;
                this.fName= fieldName;
                this.joinTableName= joinTableName;
                this.jFname= jFname;
                this.vFname= vFname;
        }
        
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#setFieldName(java.lang.String)
         */
        @Override
        public void setFieldName(String name)
        {
                // Renaming changes the displayed join column vFname and leaves fName, the base
                // key, untouched; as in FieldLink, the stored name is lowercased and escaped while
                // the check uses the raw name.
                vFname= StringEscaper.escape(name.toLowerCase());
                setEnabled(getSourceTable()!=null && ((Table)getSourceTable()).getField(name)!=null);
                alias= null;
        }
        
        /**
         * Reset its internal properties - including join properties
         */
        @Override
        public void reset()
        {
                // super.reset clears the base names and the alias; the join names are cleared
                // after it.
                super.reset();
                joinTableName= jFname= vFname= null;
        }
        
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#getValue()
         */
        @Override
        public WDObjet getValue()
        {
                // stopSearch becomes true only when a record is found or the key is empty;
                // otherwise the last line returns DEFAULT_VALUE.
                WDObjet target= DEFAULT_VALUE;
                boolean stopSearch= false;
                // Five lookups must all succeed (base table, base field, join table, key column,
                // value column); any null skips the search and the context save, and DEFAULT_VALUE
                // is returned.
                final Table table= (Table)getTable();
                if(table!=null)
                {
                        final Column joinField= (Column)table.getField(fName);
                        if(joinField!=null)
                        {
                                final Table sourceTable= (Table)getSourceTable();
                                if(sourceTable!=null)
                                {
                                        final Column f2= (Column)sourceTable.getField(jFname);
                                        if(f2!=null)
                                        {
                                                final Column field= (Column)sourceTable.getField(vFname);
                                                if(field!=null)
                                                {
                                                        // Saves the join table's context, keyed on the
                                                        // search column, before find changes the join
                                                        // table's position; it is restored below after
                                                        // either outcome.
                                                        final int contextIndex= sourceTable.saveContext(f2);
                                                        final WDObjet wd1= joinField.getValeur();
                                                        // find receives the base field's current value with
                                                        // the flags true, true and 0, and success also needs
                                                        // isFound, so both must hold.
                                                        if(sourceTable.find(f2,wd1,true,true,0) && sourceTable.isFound())
                                                        {
                                                                target= field.getValeur();
                                                                stopSearch= true;
                                                        }else
                                                        {
                                                                // On no match, an empty key (null, null value,
                                                                // numeric 0 or empty text) gives a fresh empty
                                                                // WDChaine, and any other key gives null, which the
                                                                // last line turns into DEFAULT_VALUE. For example a
                                                                // base value of 0 shows an empty string, while a
                                                                // base value of 42 with no matching record shows
                                                                // DEFAULT_VALUE.
                                                                if(isEmptyValue(wd1))
                                                                {
                                                                        target= new WDChaine();
                                                                        stopSearch= true;
                                                                }else
                                                                        target= null;
                                                        }
                                                        // A negative index means no context was saved, so
                                                        // nothing is restored.
                                                        if(contextIndex>=0) WDHF_Manager.restoreContext(contextIndex,0);
                                                }
                                        }
                                }
                        }
                }
                // A found record whose value is null also falls back to DEFAULT_VALUE.
                if(!stopSearch || target==null) target= DEFAULT_VALUE;
                return target;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.FieldLink#isJoined()
         */
        @Override
        public boolean isJoined()
        {
                // Marks the value as read through a join, which turns the inherited setValue into
                // a no-op.
                return true;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.FieldLink#getJoinField()
         */
        @Override
        public FieldHandle getJoinField()
        {
                // Returns the displayed column vFname of the join table, not the base field that
                // getField returns.
                FieldHandle hf= null;
                final Table sourceTable= (Table)getSourceTable();
                if(sourceTable!=null) hf= sourceTable.getField(vFname);
                return hf;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.FieldLink#getFieldName()
         */
        @Override
        public String getFieldName()
        {
                // Reports the displayed column, while getField still works with fName.
                return vFname;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.FieldLink#buildLabel()
         */
        @Override
        protected String buildLabel()
        {
                // Base part, a tab, then the join part; as in FieldLink, tableName must not be
                // null.
                StringBuffer sb= new StringBuffer(tableName);
                sb.append("").append(fName).append("\t"); //$NON-NLS-1$ //$NON-NLS-2$
                sb.append(joinTableName).append("").append(jFname).append("").append(vFname); //$NON-NLS-1$ //$NON-NLS-2$
                return sb.toString();
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.FieldLink#getSourceTable()
         */
        @Override
        public TableRef getSourceTable()
        {
                // Same find-then-load lookup as getTable, applied to joinTableName.
                Table t= WDHF_Contexte.getInstance().findTable(joinTableName);
                if(t==null) t= WDHF_Contexte.getInstance().loadTable(joinTableName);
                return (t!=null?t:null);
        }
}
