/*
 * Process-wide flag for suppressing progress display; it is volatile, so a value set on one thread
 * is seen by others.
 */
package fr.pcsoft.wdjava.ui.layout;

public final class ProgressDisplay
{
	private static volatile boolean supprime = false;

	private ProgressDisplay()
	{
	}

	public static boolean isSuppressed()
	{
		return supprime;
	}

	public static void setSuppressed(boolean supprimer)
	{
		supprime = supprimer;
	}
}
