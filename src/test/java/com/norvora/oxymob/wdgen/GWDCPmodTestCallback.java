package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;

/**
 * Collection de procédures de test : une procédure de progression de transfert, comme FTP_Progression de
 * modHorsConnexion, que les fonctions FTP appellent par son nom.
 */
public class GWDCPmodTestCallback
{
	public static WDObjet derniereTaille = null;
	public static WDObjet dernierTransfert = null;

	public static WDObjet fWD_progression(WDObjet vWD_npTailleTotale, WDObjet vWD_npTailleTransferee)
	{
		derniereTaille = vWD_npTailleTotale;
		dernierTransfert = vWD_npTailleTransferee;
		// Continues while the transferred size is null or under 100, and asks to stop from 100 on.
		return new WDBooleen(vWD_npTailleTransferee.isNull() || vWD_npTailleTransferee.getInt() < 100);
	}
}
