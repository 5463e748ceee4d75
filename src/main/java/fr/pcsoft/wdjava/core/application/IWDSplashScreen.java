/*
 * Describes the launch screen that WDAbstractLanceur builds: colors, background image and
 * gradient, resource ids for texts and logo, and the loading animation flag.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

/**
 * Description de l'ecran de lancement de l'application.
 */
public interface IWDSplashScreen
{
	int getCouleurFond();

	IWDDegrade getFondDegrade();

	int getIdImageFond();

	int getModeAffichageImageFond();

	int getCouleurLibelle();

	int getIdNomApplication();

	int getIdInfoVersion();

	int getIdLogo();

	boolean isAvecAnimationChargement();

	int getIdMessageChargement();
}
