package fr.pcsoft.wdjava.persistence;

/**
 * Mémorisation dans des préférences partagées désignées par un chemin ou une variable.
 */
public class PreferencesPersistence extends SharedPrefsPersistence
{
	public PreferencesPersistence(Object source, int nMode)
	{
		super(String.valueOf(source));
	}
}
