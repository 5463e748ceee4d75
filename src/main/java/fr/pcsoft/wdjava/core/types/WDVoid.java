/*
 * Stands for the result of a call that returns nothing: assignments are ignored and every read
 * gives an empty string, zero, false or no bytes.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Résultat d'un traitement qui ne renvoie rien : se lit comme une chaîne vide.
 */
public class WDVoid extends WDObjet
{
	private final String m_strNom;

	public WDVoid(String strNom)
	{
		m_strNom = strNom;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
	}

	@Override
	public String getString()
	{
		return "";
	}

	@Override
	public int getInt()
	{
		return 0;
	}

	@Override
	public long getValeurLong()
	{
		return 0;
	}

	@Override
	public double getDouble()
	{
		return 0;
	}

	@Override
	public boolean getBoolean()
	{
		return false;
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return new byte[0];
	}

	@Override
	public WDObjet getClone()
	{
		// Returning the same instance is enough because its only state, the name, cannot change.
		return this;
	}

	@Override
	public String getNomType()
	{
		// The type name is whatever the constructor received, not a fixed label.
		return m_strNom;
	}
}
