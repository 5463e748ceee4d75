/*
 * Marker interface that declares no methods.
 */
package fr.pcsoft.wdjava.ui.menu;

public interface OptionMenu
{
}
