package fr.pcsoft.wdjava.database.hf.link;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Binding;
import fr.pcsoft.wdjava.database.hf.FieldHandle;
import fr.pcsoft.wdjava.database.hf.TableRef;

/**
 * Link between a visual object and a database field, designated by a table name and a field name,
 * possibly reached through joins. The designated field can be changed without recreating the visual object.
 */
public interface LinkAccessor extends Binding
{
	/**
	 * Change the table name
	 * @param name
	 */
	public void setTableName(String name);
	/**
	 * Change the field name
	 * @param name
	 */
	public void setFieldName(String name);
	/**
	 * Test if the named table resolves to the table of this link
	 * @param tableName
	 * @return boolean
	 */
	public boolean exists(String tableName);
	/**
	 * @return target table name
	 */
	public String getTableName();
	/**
	 * @return target field name
	 */
	public String getFieldName();
	/**
	 * @return Whether target field is joined or not
	 */
	public boolean isJoined();
	/**
	 * @return Base Table object
	 */
	public TableRef getTable();
	/**
	 * @return field of the base table
	 */
	public FieldHandle getField();
	/**
	 * @return final join target field
	 */
	public FieldHandle getJoinField();
	/**
	 * @return DB value
	 */
	@Override
	public WDObjet getValue();
}
