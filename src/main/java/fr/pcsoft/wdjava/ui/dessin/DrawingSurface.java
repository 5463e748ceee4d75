/*
 * Marker interface with no members, used as the type that DrawListener.getSurface returns.
 */
package fr.pcsoft.wdjava.ui.dessin;

public interface DrawingSurface
{
}
