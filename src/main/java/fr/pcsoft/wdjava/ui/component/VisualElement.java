/*
 * Base for UI elements with a named owner and a visibility flag. getFenetre returns the owner
 * itself when it is a window, otherwise the owner's parent window, and null when there is no
 * owner.
 */
package fr.pcsoft.wdjava.ui.component;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.WDNamedObject;

public abstract class VisualElement
{
	private WDNamedObject owner=null;
	protected boolean visible=true;

	final public WDNamedObject getOwner() {
		return owner;
	}

	final public void setOwner(WDNamedObject owner) {
		this.owner=owner;
	}

	public void setVisible(boolean visible) {
		this.visible=visible;
	}

	public WDFenetre getFenetre() {
		WDNamedObject p=this.getOwner();
		if (p!=null) {
			if (p.isFenetre()) {
				return (WDFenetre)p;
			} else {
				return (WDFenetre)p.getFenetreMere();
			}
		}
		return null;
	}
}
