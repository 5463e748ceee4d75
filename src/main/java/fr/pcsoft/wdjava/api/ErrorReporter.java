/*
 * Defers raising an error: the context, message and code are captured at construction and handed
 * to WDErreurManager.raiseErrorInContext only when run executes.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

final class ErrorReporter implements Runnable
{
	final WDContexte ctx;
	final String message;
	final int codeErreur;
	ErrorReporter(WDContexte ctx, String message, int codeErreur)
	{
		this.ctx=ctx;
		this.message=message;
		this.codeErreur=codeErreur;
	}
	@Override
	public void run()
	{
		WDErreurManager.raiseErrorInContext(ctx,message,codeErreur);
	}
}
