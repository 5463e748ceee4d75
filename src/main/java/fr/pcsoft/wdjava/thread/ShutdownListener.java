/*
 * Reacts to project closing by passing 3000 to ThreadManager.interruptAll, which forwards that
 * kill mode to every registered thread. ThreadManager's static initializer registers one instance
 * with the project. Title, charset and low-memory notifications do nothing.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.application.ProjectListener;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ShutdownListener implements ProjectListener {

    private static final char[]decodingKeys={(char)49,(char)47,(char)57,(char)29,(char)16};

   private static final String logTag = decode(toCharArray(""));

   public ShutdownListener()
   {
   }

   @Override
   public void onChangementTitre( String titre )
   {
   }

   @Override
   public void onCharsetChanged( String charset )
   {
   }

   @Override
   public void onLowMemory()
   {
   }

   @Override
   public void onFermetureProjet()
   {
      // Any failure is only logged, so it never propagates to whatever is notifying project
      // listeners.
      try
      {
         ThreadManager.interruptAll(3000);
      }
      catch( Exception e )
      {
         DebugLog.logException(logTag,e);
      }
   }

    private static String decode(char[]ca){for(int i=0,l=ca.length;l>i;i++) ca[i]^=decodingKeys[i%5];return new String(ca).intern();}
    private static char[] toCharArray(String s){char c[]=s.toCharArray();if(c.length<2)c[0]^=16;return c;}
}
