/*
 * Wraps a callback and its parameter array as a SyncTask; UiDispatcher.executeCallback hands one
 * to runAndWait, so the callback runs on the main thread and its result returns to the caller.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.SyncTask;

final class CallbackTask extends SyncTask<WDObjet>
{
   final WDCallback _callback;
   final WDObjet[]  _params;

   CallbackTask( WDCallback callback, WDObjet[] params )
   {
      _callback = callback;
      _params = params;
   }

   @Override
   public WDObjet call()
          throws Exception
   {
      // Exceptions thrown by the callback propagate out of call unchanged.
      return _callback.execute( _params );
   }
}
