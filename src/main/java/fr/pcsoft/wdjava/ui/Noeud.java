/*
 * Subtype of UIElement that declares no further members.
 */
package fr.pcsoft.wdjava.ui;

public interface Noeud extends UIElement
{
}
