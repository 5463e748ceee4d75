package fr.pcsoft.wdjava.core.application;

/**
 * Ecouteur des evenements du projet.
 */
public interface ProjectListener
{
	void onChangementTitre(String strTitre);

	void onFermetureProjet();

	void onLowMemory();

	void onCharsetChanged(String strCharset);
}
