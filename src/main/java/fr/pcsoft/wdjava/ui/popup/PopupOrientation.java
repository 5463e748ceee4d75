/*
 * The two orientations a popup can take, horizontal or vertical.
 */
package fr.pcsoft.wdjava.ui.popup;

public enum PopupOrientation
{
	HORIZONTAL, VERTICAL
}
