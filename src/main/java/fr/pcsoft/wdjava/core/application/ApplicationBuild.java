package fr.pcsoft.wdjava.core.application;

/**
 * Sources des proprietes lues par ApplicationResources et ApplicationConfig.
 */
public final class ApplicationBuild
{
	/** Proprietes de generation de l'application (ressources de l'application). */
	public static final ApplicationBuild BUILD = new ApplicationBuild("build");
	/** Proprietes du systeme. */
	public static final ApplicationBuild SYSTEM = new ApplicationBuild("system");

	private final String m_strNom;

	private ApplicationBuild(String strNom)
	{
		m_strNom = strNom;
	}

	@Override
	public String toString()
	{
		return m_strNom;
	}
}
