package fr.pcsoft.wdjava.core.annotation;

/**
 * Niveaux d'API Android auxquels le framework se réfère.
 */
public enum ApiLevel
{
	FROYO(8),
	HONEYCOMB(11),
	ICE_CREAM_SANDWICH(14),
	JELLY_BEAN(16),
	JELLY_BEAN_MR1(17),
	LOLLIPOP(21),
	MARSHMALLOW(23);

	private final int m_nNumero;

	ApiLevel(int nNumero)
	{
		m_nNumero = nNumero;
	}

	public int getNumero()
	{
		return m_nNumero;
	}
}
