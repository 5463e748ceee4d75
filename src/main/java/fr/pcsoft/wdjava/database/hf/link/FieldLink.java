/*
 * Binds a visual object to one column of a database table, named by a table name and a field name
 * that are lowercased and escaped when parsed from text. Every read or write goes through
 * getTable, which looks the table up in the shared WDHF_Contexte and loads it when it is not
 * found, then asks that table for the named field. Nothing about the table or the field is cached,
 * so getValue and setValue act on whatever the table holds at the time of the call. An alias, when
 * set, replaces the generated label until the table or field name changes, and an enabled flag
 * records whether the last rename resolved.
 */
package fr.pcsoft.wdjava.database.hf.link;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.FieldHandle;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.TableRef;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

/**
 * Link to a field of a table, designated by its table name and field name.
 */
public class FieldLink implements LinkAccessor
{
        /**
         * Pattern used by the String constructor to split a combined source; String.split reads it
         * as a regular expression, so any metacharacters in it keep their regex meaning.
         */
        private static final String separator= decode(stringToChars(""));
        /**
         * Base table and field names; null until set, and reset() returns them to null.
         */
        protected            String tableName= null;
        protected            String fName= null;
        /**
         * Set by setTableName and setFieldName to whether the new name resolved; within this class
         * only isEnabled reads it, so reads and writes still go ahead when it is false.
         */
        private              boolean enabled=true;
        /**
         * Optional display name that takes precedence over buildLabel; setTableName, setFieldName
         * and reset all clear it.
         */
        protected            String alias;
        
        
        /**
         * XORs each character with a value chosen by its index modulo five, working in place on
         * the array, and returns the interned result.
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
                                case 1: i2 = 51; break;
                                case 2: i2 = 88; break;
                                case 3: i2 = 125; break;
                                default: i2 = 121; break;
                        }
                        r[i] = (char) (c^i2);
                }
                return (new String(r)).intern();
        }
        private static char[] stringToChars(String s)
        {
                char[] r= s.toCharArray();
                if (r.length<2)
                        r[0]^=121; 
                return r;
        }
        
        /**
         * @param source "table" and "field" joined by the separator, or the name of a field resolved by indirection
         */
        public FieldLink(String source)
        {
                // A null source leaves both names null.
                if(source!=null)
                {
                        // A source holding the separator splits into at least two elements and
                        // takes the first branch; a source without it gives one element and falls
                        // back to indirection. Elements after the second are ignored.
                        String[] elems= source.split(separator);
                        if(elems.length>1)
                        {
                                tableName= StringEscaper.escape(elems[0].toLowerCase());
                                fName= StringEscaper.escape(elems[1].toLowerCase());
                        }else
                        {
                                // Resolves the single name through WDIndirection.get2 with the
                                // literal 6 and casts the result to Column; a null result leaves
                                // both names null, and a non-Column result fails the cast.
                                Column col= (Column)WDIndirection.get2(source, 6);
                                if(col!=null)
                                {
                                        // The table name comes from the table that owns the
                                        // resolved column, not from the source text.
                                        tableName= StringEscaper.escape(col.getTable().getName().toLowerCase());
                                        fName= StringEscaper.escape(col.getName().toLowerCase());
                                }
                        }
                }
        }
        
        /**
         * @param tableName
         * @param field
         */
        public FieldLink(String tableName, String field)
        {
                // Stored as given: unlike the parsing constructor, no lowercasing or escaping is
                // applied, so lookups see the names exactly as passed.
                this.tableName= tableName;
                this.fName= field;
        }
        
        /**
         * Default constructor
         */
        public FieldLink()
        {
                super();
        }
        
        //---------------------------------------------------------------------------------------------------------------------------------------------------------------
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        @Override
        public void copyValueTo(WDObjet objet)
        {
                // Receives the current database value, or DEFAULT_VALUE when the table or field
                // does not resolve.
                objet.setValeur(getValue());
        }
        
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        @Override
        public void setEnabled(boolean enabled)
        {
                this.enabled=enabled;
        }
        @Override
        public boolean isEnabled()
        {
                return enabled;
        }
        @Override
        public boolean hasTable(String tableName)
        {
                // Same test as exists: the named table must resolve in the context and compare
                // equal to this link's table name.
                return exists(tableName);
        }
        
        @Override
        public String getDisplayName()
        {
                // A non-null alias wins even when it is empty; otherwise the label is rebuilt from
                // the current names on every call.
                return alias!=null?alias:buildLabel();
        }
        
        @Override
        public void setValue(WDObjet v)
        {
                // JoinLink and NestedJoinLink return true from isJoined, so for them this method
                // does nothing; only a plain field link writes.
                if(!isJoined())
                {
                        FieldHandle field= getField();
                        // A table or field that does not resolve makes the write a silent no-op.
                        if(field!=null) ((WDObjet)field).setValeur(v);
                }
        }
        
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#setFieldName(java.lang.String)
         */
        @Override
        public void setFieldName(String name)
        {
                // The stored name is lowercased and escaped, but the existence check below is made
                // with the raw name.
                fName= StringEscaper.escape(name.toLowerCase());
                // getSourceTable is overridden by JoinLink and NestedJoinLink, so for them the new
                // name is checked in the join or link table; here it is the base table. The
                // lookup, and possibly a load, runs twice.
                setEnabled(getSourceTable()!=null && ((Table)getSourceTable()).getField(name)!=null);
                alias= null;
        }

        /**
         * Reset its internal properties
         */
        @Override
        public void reset()
        {
                // The enabled flag is left as it was.
                tableName= fName= null;
                alias=null;
        }
        
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        /**
         * Test whether source is null, a null value, zero or empty
         * @param source nullable WDObjet
         * @return boolean true if source is empty
         */
        protected final boolean isEmptyValue(WDObjet source)
        {
                // Tests run in order: for example a numeric value of 0 returns true before
                // getString is reached, and a non-null, non-numeric value counts as empty only
                // when its text has zero length.
                return (source==null || source.isValeurNull() || (source.isNumerique() && source.getInt()==0) || source.getString().equals(""));
        }
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#exists(java.lang.String)
         */
        @Override
        public boolean exists(String tableName)
        {
                boolean b= false;
                // A null or empty name gives false without consulting the context.
                if(tableName!=null && !tableName.equals(""))
                {// test on wdcontext
                        // Looks the name up in the shared context with the flag false, then
                        // compares the found table's name with this link's table name using
                        // StringEscaper.compare with option 20; only a result of 0 counts as a
                        // match.
                        final Table t= WDHF_Contexte.getInstance().getTable(tableName, false);
                        if(t!=null && StringEscaper.compare(t.getName(), getTableName(), 20)==0) b=true;
                }
                return b;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#getValue()
         */
        @Override
        public WDObjet getValue()
        {
                // Returned unchanged when the table or the field cannot be resolved.
                WDObjet target= DEFAULT_VALUE;
                FieldHandle field= getField();
                if(field!=null)
                {
                        target= (WDObjet)field;
                        // The result is what getValeur gives for the field, not the field object
                        // itself.
                        target= target.getValeur();
                }
                return target;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#setTableName(java.lang.String)
         */
        @Override
        public void setTableName(String name)
        {
                // Same steps as setFieldName: store lowercased and escaped, mark enabled only if
                // the table now resolves, and drop the alias so the label follows the new name.
                tableName= StringEscaper.escape(name.toLowerCase());
                setEnabled(getTable()!=null);
                alias= null;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#getField()
         */
        @Override
        public FieldHandle getField()
        {
                FieldHandle field= null;
                final Table t= (Table)getTable();
                // fName is passed as stored, which is lowercased and escaped when it came from
                // parsing or a setter.
                if(t!=null) field= t.getField(fName);
                return field;
        }
        
        /**
         * @param alias The alias to set.
         */
        public void setAlias(String alias)
        {
                this.alias= alias;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#isJoined()
         */
        @Override
        public boolean isJoined()
        {
                // A plain field link has no join, which also lets setValue write.
                return false;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#getJoinField()
         */
        @Override
        public FieldHandle getJoinField()
        {
                // Without a join, the displayed field is the base field itself.
                return getField();
        }
        
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        // Getters
        // ---------------------------------------------------------------------------------------------------------------------------------------------------------------
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#getFieldName()
         */
        @Override
        public String getFieldName()
        {
                return fName;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#getTableName()
         */
        @Override
        public final String getTableName()
        {
                return tableName;
        }
        
        /* (non-Javadoc)
         * @see fr.pcsoft.wdjava.database.hf.link.LinkAccessor#getTable()
         */
        @Override
        public final TableRef getTable()
        {
                // Tries the tables already known to the context first and loads the table only
                // when it is not found; since nothing is kept here, every call repeats this
                // lookup.
                Table t= WDHF_Contexte.getInstance().findTable(tableName);
                if(t==null) t= WDHF_Contexte.getInstance().loadTable(tableName);
                return (t!=null?t:null);
        }
        

        /**
         * @return A default label for visual objects
         */
        protected String buildLabel()
        {
                // tableName must be set: the StringBuffer constructor rejects null, for instance
                // after reset.
                StringBuffer sb= new StringBuffer(tableName);
                sb.append("").append(fName); //$NON-NLS-1$
                return sb.toString();
        }
        

        /**
         * @return the table holding the displayed field
         */
        public TableRef getSourceTable()
        {
                // JoinLink and NestedJoinLink override this to return the table holding the
                // displayed field, and setFieldName relies on it to validate against that table.
                return getTable();
        }
        
        
        
}
