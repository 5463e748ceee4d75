/*
 * Visitor with one callback for fields and one for named objects.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.WDNamedObject;

public interface ChampVisitor
{
	void visitChamp(Champ champ);

	void visitObject(WDNamedObject objet);
}
