package com.norvora.oxymob.wdgen;

/**
 * Collection de procédures de test : la procédure que les timers des tests appellent par son nom.
 */
public class GWDCPmodTestTimer
{
	/**
	 * Static count shared by all tests; nothing here resets it.
	 */
	static int nbAppels = 0;

	public static void fWD_compte()
	{
		nbAppels++;
	}
}
