/*
 * Keeps rows in the order addRow receives them. It also holds a block size that setBlockSize
 * stores and getBlockSize returns unchanged.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

/**
 * Lignes lues d'un curseur SQLite, dans l'ordre du curseur.
 */
public class RowBuffer
{
	private final List<Object[]> m_tabLignes = new ArrayList<Object[]>();
	private int m_nTailleBloc = 0;

	public void addRow(Object[] ligne, int nIndice)
	{
		m_tabLignes.add(ligne);
	}

	public void setBlockSize(int nTaille)
	{
		m_nTailleBloc = nTaille;
	}

	public int getBlockSize()
	{
		return m_nTailleBloc;
	}

	/**
	 * The returned list is the buffer itself, so callers also see rows added afterwards.
	 */
	public List<Object[]> getRows()
	{
		return m_tabLignes;
	}
}
