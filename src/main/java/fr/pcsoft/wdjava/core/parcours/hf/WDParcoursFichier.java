package fr.pcsoft.wdjava.core.parcours.hf;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

/**
 * POUR TOUT sur un fichier de données ou une requête : HLitPremier puis HLitSuivant sur la clé, l'enregistrement
 * en cours étant dans le buffer de la source.
 */
public class WDParcoursFichier implements IWDParcours
{
	private final WDSourceDonnees m_source;
	private final String m_strCle;
	private boolean m_bPremier = true;

	private WDParcoursFichier(WDSourceDonnees source, String strCle)
	{
		m_source = source;
		m_strCle = strCle;
	}

	/**
	 * @param source fichier ou requête (ou son nom)
	 * @param cle rubrique de parcours, null pour l'ordre par défaut
	 * @param bAvant parcours du premier au dernier
	 */
	public static IWDParcours pourTout(WDObjet source, Object cle, boolean bAvant)
	{
		WDObjet s = source.getValeur();
		if (!(s instanceof WDSourceDonnees))
		{
			s = WDAPIHF.getFichierSansCasseNiAccent(source.getString());
		}
		String strCle = cle == null ? null : (cle instanceof WDObjet ? ((WDObjet) cle).getString() : cle.toString());
		return new WDParcoursFichier((WDSourceDonnees) s, strCle);
	}

	@Override
	public boolean testParcours()
	{
		if (m_bPremier)
		{
			m_bPremier = false;
			return m_source.lirePremier(m_strCle);
		}
		return m_source.lireSuivant(m_strCle);
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return m_source;
	}

	@Override
	public void finParcours()
	{
	}
}
