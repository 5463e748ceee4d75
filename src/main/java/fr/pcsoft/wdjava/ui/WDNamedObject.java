/*
 * Base for named UI objects; subclasses supply the name, the parent and the parent window.
 * getObjOrParentOfType walks the getPere chain upward starting with this object and returns the
 * first instance of the requested class, or null when none matches.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class WDNamedObject extends WDObjet
{
	public abstract String getName();

	public abstract WDFenetre getFenetreMere();

	public abstract WDNamedObject getPere();

	public boolean isFenetre()
	{
		return false;
	}

	public abstract void prendreFocus();

	public abstract WDObjet appelPCode(int traitement);

	public <T> T getObjOrParentOfType(Class<T> classe)
	{
		for (WDNamedObject o = this; o != null; o = o.getPere())
		{
			if (classe.isInstance(o))
			{
				return classe.cast(o);
			}
		}
		return null;
	}
}
