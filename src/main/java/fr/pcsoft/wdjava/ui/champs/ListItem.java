/*
 * Marker interface for list items that declares no members.
 */
package fr.pcsoft.wdjava.ui.champs;

public interface ListItem
{
}
