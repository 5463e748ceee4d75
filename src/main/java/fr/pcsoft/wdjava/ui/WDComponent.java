/*
 * Marker interface that declares no members.
 */
package fr.pcsoft.wdjava.ui;

public interface WDComponent
{
}
