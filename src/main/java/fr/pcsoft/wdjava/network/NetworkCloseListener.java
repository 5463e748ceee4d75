/*
 * A project listener whose only effect is to call SocketRegistry.closeAll when the project closes;
 * its other callbacks are empty.
 */
package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.application.ProjectListener;

final class NetworkCloseListener implements ProjectListener {

	NetworkCloseListener() {
	}
	
	@Override
	public void onChangementTitre(String nouveauTitre) {
	}

	@Override
	public void onFermetureProjet() {
		SocketRegistry.closeAll();
	}

	@Override
	public void onCharsetChanged(String nouveauCharset) {
	}
	
	@Override
	public void onLowMemory()
	{
	}	
}
