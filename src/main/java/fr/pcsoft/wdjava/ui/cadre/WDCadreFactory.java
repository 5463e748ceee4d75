/*
 * Static builders returning a WDCadre typed as WDObjet, passing every argument unchanged to the
 * constructor with the matching parameter list.
 */
package fr.pcsoft.wdjava.ui.cadre;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDCadreFactory
{
	public static WDObjet creerCadre_GEN(int type, int couleurBordure, int couleurBordureFoncee, int couleurFond, int rayonX, int rayonY, int epaisseur, int options)
	{
		return new WDCadre(type, couleurBordure, couleurBordureFoncee, couleurFond, rayonX, rayonY, epaisseur, options);
	}

	public static WDObjet creerCadre_GEN(String image, int[] modesImage, int[] marges, int couleurFond, int epaisseur, int etats)
	{
		return new WDCadre(image, modesImage, marges, couleurFond, epaisseur, etats);
	}
}
