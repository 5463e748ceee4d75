package fr.pcsoft.wdjava.core.application;

/**
 * Informations sur la plateforme cible donnees par le projet (getInfoPlateforme).
 */
public enum EWDInfoPlateforme
{
	HAUTEUR_ECRAN,
	LARGEUR_ECRAN,
	HAUTEUR_BARRE_BAS,
	HAUTEUR_ACTION_BAR,
	DPI_ECRAN,
	HAUTEUR_BARRE_SYSTEME,
	HAUTEUR_BARRE_TITRE
}
