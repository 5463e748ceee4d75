/*
 * Constants holding the platform's Material light and dark theme resource ids; the private
 * constructor blocks instances.
 */
package fr.pcsoft.wdjava.ui.theme;

public final class ThemeIds
{
	public static final int materialLight = android.R.style.Theme_Material_Light;
	public static final int materialDark = android.R.style.Theme_Material;

	private ThemeIds()
	{
	}
}
