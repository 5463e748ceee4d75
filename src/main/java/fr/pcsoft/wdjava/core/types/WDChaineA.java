/*
 * Ansi string variant whose constructors hand the value to WDChaine unchanged.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Chaîne Ansi W-Langage.
 */
public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
	}

	public WDChaineA(String strValeur, String strCharset)
	{
		super(strValeur);
	}
}
