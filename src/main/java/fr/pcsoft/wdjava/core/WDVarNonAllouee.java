package fr.pcsoft.wdjava.core;

/**
 * Variable globale pas encore allouée (avant l'initialisation de son projet ou de sa collection de procédures).
 */
public final class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}

	@Override
	public boolean isNull()
	{
		return true;
	}

	@Override
	public boolean isAllloue()
	{
		return false;
	}

	@Override
	public <T> T checkType(Class<T> classe)
	{
		return classe.isInstance(this) ? classe.cast(this) : null;
	}

	@Override
	public String getNomType()
	{
		return "variable non allouée";
	}
}
