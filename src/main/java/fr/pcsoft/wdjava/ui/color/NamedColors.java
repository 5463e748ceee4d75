/*
 * Static factories that each return a new Color2 for one fixed system colour, built from a fully
 * opaque ARGB literal.
 */
package fr.pcsoft.wdjava.ui.color;

public final class NamedColors
{
	private NamedColors()
	{
	}

	public static Color2 systemColorF1()
	{
		return new Color2(0xFFFFFFFF);
	}

	public static Color2 systemColorF2()
	{
		return new Color2(0xFF000000);
	}

	public static Color2 systemColorF3()
	{
		return new Color2(0xFFF0F0F0);
	}

	public static Color2 systemColorF38()
	{
		return new Color2(0xFFE0E0E0);
	}

	public static Color2 systemColorF4()
	{
		return new Color2(0xFF33B5E5);
	}

	public static Color2 systemColorF48()
	{
		return new Color2(0xFF0099CC);
	}

	public static Color2 systemColorF5()
	{
		return new Color2(0xFFA0A0A0);
	}

	public static Color2 systemColorF58()
	{
		return new Color2(0xFF808080);
	}

	public static Color2 systemColorF7()
	{
		return new Color2(0xFF404040);
	}

	public static Color2 systemColorF701()
	{
		return new Color2(0xFF202020);
	}

	/**
	 * Both shade helpers return null whatever the input, so callers must handle a missing Color2.
	 */
	public static Color2 darkerOf(int argb)
	{
		return null;
	}

	public static Color2 lighterOf(int argb)
	{
		return null;
	}
}
