/*
 * Serializes the record as its single long id, so readExternal must read exactly what
 * writeExternal writes, in the same order.
 */
package fr.pcsoft.wdjava.database.store.serial;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BaseRecord implements Externalizable
{
	private long id;

	/**
	 * Externalizable needs this public no-argument constructor to create the instance before
	 * readExternal fills id.
	 */
	public BaseRecord()
	{
	}

	public BaseRecord(long id)
	{
		this.id = id;
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
	{
		id = input.readLong();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException
	{
		output.writeLong(id);
	}
}
