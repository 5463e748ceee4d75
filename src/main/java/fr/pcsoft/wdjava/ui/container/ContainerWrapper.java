/*
 * FrameLayout built from an Activity that keeps a ContainerConfig and pushes that config's gravity
 * into its foreground gravity when the config is set.
 */
package fr.pcsoft.wdjava.ui.container;

import android.app.Activity;
import android.widget.FrameLayout;

public class ContainerWrapper extends FrameLayout
{
	private ContainerConfig config = null;

	public ContainerWrapper(Activity activite)
	{
		super(activite);
	}

	public void setConfig(ContainerConfig config)
	{
		this.config = config;
		// A null config throws here, after the field has already been assigned.
		setForegroundGravity(config.getGravite());
	}

	public ContainerConfig getConfig()
	{
		return config;
	}
}
