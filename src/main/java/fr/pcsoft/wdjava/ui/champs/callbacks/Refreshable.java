/*
 * Marks a field that can be told to refresh itself.
 */
package fr.pcsoft.wdjava.ui.champs.callbacks;

import fr.pcsoft.wdjava.ui.champs.Champ;

public abstract interface Refreshable extends Champ
{
	void refresh();
}
