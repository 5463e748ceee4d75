/*
 * Immutable holder for one gravity value, which ContainerWrapper applies as its foreground
 * gravity.
 */
package fr.pcsoft.wdjava.ui.container;

public class ContainerConfig
{
	private final int gravite;

	public ContainerConfig(int gravite)
	{
		this.gravite = gravite;
	}

	public int getGravite()
	{
		return gravite;
	}
}
