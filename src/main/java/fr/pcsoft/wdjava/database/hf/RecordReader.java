/*
 * Collects record arrays in the order addRecord receives them and returns that same list, so
 * records added later show up in it.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

/**
 * Enregistrements lus d'un résultat JDBC, dans l'ordre du résultat.
 */
public class RecordReader
{
	private final List<Object[]> m_tabEnregs = new ArrayList<Object[]>();
	private int m_nTailleBloc = 0;

	public void addRecord(Object[] enreg, int nIndice)
	{
		m_tabEnregs.add(enreg);
	}

	public void setBlockSize(int nTaille)
	{
		m_nTailleBloc = nTaille;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Object[]> getRecords()
	{
		return m_tabEnregs;
	}
}
