/*
 * Lazily creates one shared DisplaySizeCompat; synchronization makes concurrent first calls get
 * the same instance.
 */
package fr.pcsoft.wdjava.platform.compat;

public final class PlatformCompat
{
	private static BaseCompat instance = null;

	private PlatformCompat()
	{
	}

	public static synchronized BaseCompat getInstance()
	{
		if (instance == null)
		{
			instance = new DisplaySizeCompat();
		}
		return instance;
	}
}
