/*
 * Font description contract; isDeferred reports whatever isSpec returns unless an implementation
 * overrides it.
 */
package fr.pcsoft.wdjava.ui.font;

public interface Component
{
	String getFamilyName();

	int getSize();

	int getStyleFlags();

	boolean isBold();

	boolean isItalic();

	boolean isUnderline();

	boolean isStrikeThrough();

	boolean isSpec();

	default boolean isDeferred()
	{
		return isSpec();
	}
}
