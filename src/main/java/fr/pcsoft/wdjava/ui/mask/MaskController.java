/*
 * Shared static pairs for cursor, selection and selection range, each starting at -1, -1.
 */
package fr.pcsoft.wdjava.ui.mask;

public class MaskController
{
	static final int[] cursorPositions = new int[] {-1, -1};
	static final int[] selection = new int[] {-1, -1};
	static final int[] selectionRange = new int[] {-1, -1};
}
