/*
 * FrameLayout that only stores a ContainerConfig; unlike ContainerWrapper, setting the config here
 * changes nothing about layout or drawing.
 */
package fr.pcsoft.wdjava.ui.container;

import android.content.Context;
import android.widget.FrameLayout;

public class ContainerView extends FrameLayout
{
	/**
	 * Null until setConfig is called.
	 */
	private ContainerConfig config = null;

	public ContainerView(Context contexte)
	{
		super(contexte);
	}

	public ContainerConfig getConfig()
	{
		return config;
	}

	public void setConfig(ContainerConfig config)
	{
		this.config = config;
	}
}
