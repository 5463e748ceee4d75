/*
 * Looks up this object or an ancestor of the requested class.
 */
package fr.pcsoft.wdjava.ui;

public interface UiElement
{
	<T> T getObjOrParentOfType(Class<T> classe);
}
