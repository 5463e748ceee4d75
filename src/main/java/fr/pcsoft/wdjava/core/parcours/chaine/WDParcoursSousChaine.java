/*
 * Cuts a string into pieces at a separator for a FOR EACH STRING loop. Each testParcours call
 * extracts the next piece, wraps it as a WDChaineU and assigns it to the receiving variable if one
 * was given. m_nPosition is where the next piece starts, and moving it past the end marks the loop
 * as finished.
 */
package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * POUR TOUT CHAINE sousChaine DE chaine SEPAREE PAR séparateur
 */
public final class WDParcoursSousChaine implements IWDParcours
{
	private final WDObjet m_variable;
	private final String m_strSource;
	private final String m_strSeparateur;
	private int m_nPosition;
	private WDObjet m_sousChaine;

	private WDParcoursSousChaine(WDObjet variable, String strSource, String strSeparateur)
	{
		m_variable = variable;
		m_strSource = strSource;
		m_strSeparateur = strSeparateur;
	}

	/**
	 * @param variable variable qui reçoit chaque sous-chaîne (ou null)
	 * @param source chaîne parcourue
	 * @param strSeparateur séparateur
	 * @param nOptions options de parcours
	 */
	public static IWDParcours pourTout(WDObjet variable, Object condition, Object sens, WDObjet source, String strSeparateur, int nOptions)
	{
		return new WDParcoursSousChaine(variable, source.getString(), strSeparateur);
	}

	@Override
	public boolean testParcours()
	{
		// An empty source yields no piece at all. A source ending with the separator yields a
		// final empty piece: "a;b;" gives "a", "b", "".
		if (m_nPosition > m_strSource.length() || m_strSource.isEmpty())
		{
			return false;
		}
		// An empty separator is never searched for, so the whole remaining source comes back as a
		// single piece.
		int fin = m_strSeparateur.isEmpty() ? -1 : m_strSource.indexOf(m_strSeparateur, m_nPosition);
		String s;
		if (fin < 0)
		{
			s = m_strSource.substring(m_nPosition);
			// This is length + 1 rather than length, so the check above stops the loop even when
			// the last piece was empty.
			m_nPosition = m_strSource.length() + 1;
		}
		else
		{
			s = m_strSource.substring(m_nPosition, fin);
			m_nPosition = fin + m_strSeparateur.length();
		}
		m_sousChaine = new WDChaineU(s);
		if (m_variable != null)
		{
			m_variable.setValeur(m_sousChaine);
		}
		return true;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		// With no receiving variable, the loop reads the piece built by the last testParcours
		// call.
		return m_variable != null ? m_variable : m_sousChaine;
	}

	@Override
	public void finParcours()
	{
		m_sousChaine = null;
	}
}
