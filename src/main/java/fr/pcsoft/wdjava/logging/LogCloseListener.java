/*
 * A project listener whose only effect is to call FileLogger.closeLog when the project closes; its
 * other callbacks do nothing.
 */
package fr.pcsoft.wdjava.logging;

import fr.pcsoft.wdjava.core.application.ProjectListener;

final class LogCloseListener implements ProjectListener {

	LogCloseListener() {
	}
	
	@Override
	public void onChangementTitre(String nouveauTitre) {
	}

	@Override
	public void onFermetureProjet() {
		FileLogger.closeLog();
	}

	@Override
	public void onCharsetChanged(String nouveauCharset) {
	}
	
	@Override
	public void onLowMemory()
	{
	}	
}
