/*
 * List base extension that adds getInfoXY, an int lookup taking a position and two further
 * arguments.
 */
package fr.pcsoft.wdjava.ui.champs.liste;

import fr.pcsoft.wdjava.ui.champs.ListeBase;

public abstract interface ListeInfoProvider extends ListeBase
{
	int getInfoXY(int iposition, int ledit, boolean pourListe);
}
