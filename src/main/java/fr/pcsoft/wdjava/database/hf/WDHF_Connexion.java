/*
 * Holds the settings of a named HF connection and turns them into a working context. Each
 * constructor registers the object with WDHF_Manager under its name, so the connection can be
 * found by name as soon as it is built. The provider picks the path: the client/server provider
 * gets one server context per connection, created on first use and then kept. Any other provider
 * gets the context for a data directory worked out from the source. Settings arrive through the
 * typed setters or through getProp/setProp. setValeur copies every setting from another connection
 * except the name, the open flag and the cached server context.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.io.File;

/**
 * Connexion HF : fournisseur, serveur, base, utilisateur, mot de passe, source (répertoire des fichiers), infos étendues.
 * Une connexion HF locale ("WinDevHF7", "WinDevSQLite") désigne le répertoire de ses fichiers de données ;
 * une connexion Client/Serveur ("WinDevClientServeurHF") désigne un serveur.
 */
public class WDHF_Connexion extends WDObjet
{
	/**
	 * isClientServeur compares this against the trimmed provider, ignoring case.
	 */
	public static final String PROVIDER_HF_CS = "WinDevClientServeurHF";

	private final String m_strNom;
	private String m_strProvider = "";
	private String m_strServeur = "";
	private String m_strBase = "";
	private String m_strUtilisateur = "";
	private String m_strMotDePasse = "";
	private String m_strSource = "";
	private String m_strInfosEtendues = "";
	private String m_strAcces = "";
	private boolean m_bOuverte = false;
	private WDHF_ContexteServeur m_serveur = null;

	public WDHF_Connexion(String strNom)
	{
		m_strNom = strNom;
		// Registration uses the lower-cased name as key, so a later connection with the same name
		// in any case replaces this one in the manager.
		WDHF_Manager.ajouterConnexion(this);
	}

	public WDHF_Connexion(String strNom, int nType)
	{
		// nType is not stored, so this behaves like the name-only constructor.
		this(strNom);
	}

	public String getNomConnexion()
	{
		return m_strNom;
	}

	public boolean isClientServeur()
	{
		return PROVIDER_HF_CS.equalsIgnoreCase(m_strProvider.trim());
	}

	/**
	 * @return le répertoire des fichiers d'une connexion locale
	 */
	public String getRepertoire()
	{
		// An empty or blank source means the application data directory. Backslashes become the
		// platform separator, and a relative path is resolved under the data directory. For
		// example, source "Base\Fic" on a '/' system gives <data dir>/Base/Fic.
		String s = m_strSource.trim();
		if (s.length() == 0)
		{
			return WDAppManager.getRepertoireDonnees();
		}
		s = s.replace('\\', File.separatorChar);
		File f = new File(s);
		if (!f.isAbsolute())
		{
			f = new File(WDAppManager.getRepertoireDonnees(), s);
		}
		return f.getPath();
	}

	public WDHF_Contexte getContexte()
	{
		if (isClientServeur())
		{
			// The server context is built once and reused. If the provider later stops being
			// client/server, local contexts are returned instead, but the cached one is kept.
			if (m_serveur == null)
			{
				m_serveur = new WDHF_ContexteServeur(this);
			}
			return m_serveur;
		}
		// Local connections get whatever WDHF_Contexte.pourRepertoire returns for the resolved
		// directory, looked up again on each call.
		return WDHF_Contexte.pourRepertoire(getRepertoire());
	}

	public boolean isOuverte()
	{
		return m_bOuverte;
	}

	public void setOuverte(boolean bOuverte)
	{
		m_bOuverte = bOuverte;
	}

	@Override
	public String getString()
	{
		return m_strNom;
	}

	@Override
	public WDObjet getValeur()
	{
		return this;
	}

	@Override
	public String getNomType()
	{
		return "Connexion";
	}

	@Override
	public WDObjet getNom()
	{
		return new WDChaineU(m_strNom);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// The argument is unwrapped with getValeur before the type test. A value that is not a
		// connection changes nothing.
		WDObjet v = valeur.getValeur();
		if (v instanceof WDHF_Connexion)
		{
			WDHF_Connexion c = (WDHF_Connexion) v;
			m_strProvider = c.m_strProvider;
			m_strServeur = c.m_strServeur;
			m_strBase = c.m_strBase;
			m_strUtilisateur = c.m_strUtilisateur;
			m_strMotDePasse = c.m_strMotDePasse;
			m_strSource = c.m_strSource;
			m_strInfosEtendues = c.m_strInfosEtendues;
			m_strAcces = c.m_strAcces;
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Only source, server, access and name are handled here. Every other property falls back
		// to WDObjet.
		switch (propriete)
		{
			case PROP_SOURCE:
				return getSource();
			case PROP_SERVEUR:
				return getServeur();
			case PROP_ACCES:
				return new WDChaineU(m_strAcces);
			case PROP_NOM:
				return getNom();
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		// PROP_NOM has no case here and goes to the parent, so the name cannot be changed through
		// this switch.
		switch (propriete)
		{
			case PROP_SOURCE:
				m_strSource = valeur.getString();
				break;
			case PROP_SERVEUR:
				m_strServeur = valeur.getString();
				break;
			case PROP_ACCES:
				m_strAcces = valeur.getString();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	@Override
	public WDObjet getSource()
	{
		return new WDChaineU(m_strSource);
	}

	@Override
	public void setSource(String strSource)
	{
		m_strSource = strSource;
	}

	@Override
	public WDObjet getServeur()
	{
		return new WDChaineU(m_strServeur);
	}

	@Override
	public void setServeur(String strServeur)
	{
		m_strServeur = strServeur;
	}

	@Override
	public WDObjet getUtilisateur()
	{
		return new WDChaineU(m_strUtilisateur);
	}

	@Override
	public void setUtilisateur(String strUtilisateur)
	{
		m_strUtilisateur = strUtilisateur;
	}

	@Override
	public void setMotDePasse(WDObjet motDePasse)
	{
		m_strMotDePasse = motDePasse.getString();
	}

	/**
	 * Returns the stored password string as setMotDePasse or setValeur left it.
	 */
	public String getMotDePasse()
	{
		return m_strMotDePasse;
	}

	@Override
	public WDObjet getBaseDeDonnees()
	{
		return new WDChaineU(m_strBase);
	}

	@Override
	public void setBaseDeDonnees(String strBase)
	{
		m_strBase = strBase;
	}

	@Override
	public void setProvider(String strProvider)
	{
		m_strProvider = strProvider;
	}

	public String getProvider()
	{
		return m_strProvider;
	}

	@Override
	public WDObjet getInfosEtendues()
	{
		return new WDChaineU(m_strInfosEtendues);
	}

	@Override
	public void setInfosEtendues(String strInfos)
	{
		m_strInfosEtendues = strInfos;
	}

	public void setFilter(String strFiltre)
	{
	}

	public void setLibelle(String strLibelle)
	{
	}

	public void setSql(String strSQL)
	{
	}

	/**
	 * A null value leaves the source as it was. Any other value becomes the source through
	 * toString.
	 */
	public void setValue(Object valeur)
	{
		if (valeur != null)
		{
			m_strSource = valeur.toString();
		}
	}
}
