package fr.pcsoft.wdjava.thread;

import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.ContextOwner;
import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.SyncTask;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.UiElement;
import fr.pcsoft.wdjava.ui.champs.UiContext;

import java.util.LinkedList;

public class UiDispatcher {
    private static final char[]decodingKeys={(char)90,(char)99,(char)39,(char)125,(char)118};

    private static MainHandler mainHandler = null;
    static LinkedList<PendingTask> pendingTasks = null;

    private static final String logTag = "Cette fonction doit être appelée depuis le thread principal.";

    /**
     * Cette méthode est appelée pour mettre à jour l'interface utilisateur d'un contexte donné
     * (ou du callback en cours).
     * @param context
     * @param uiControls
     */
    public static final void updateUI(UiContext context, WDObjet... uiControls) {
        if (!isMainThread()) {
            // La procédure appelé doit être utilisée dans le thread principal!
            WDErreurManager.raiseError(MessageResources.getUnformattedMessage(logTag));
        }

        final UiContext targetContext = (context != null) ? context : findCurrentContext();
        if ((targetContext != null) && (!targetContext.isReleased())) {
            targetContext.updateUI_WL(uiControls);
        }
    }

    /**
     * Cette méthode est appelée pour mettre à jour l'interface utilisateur d'un contexte donné
     * (ou du callback en cours).
     *
     * @param context
     * @param uiControls
     */
    public static final synchronized void postUpdateUI(UiContext context, WDObjet... uiControls) {
        final UiContext targetContext = (context != null) ? context : findCurrentContext();
        if ((targetContext != null) && (!targetContext.isReleased())) {
            boolean shouldAdd = true;
            if (pendingTasks == null) {
                pendingTasks = new LinkedList<PendingTask>();
            } else {
                if (!pendingTasks.isEmpty()) {
                    final int numParams = uiControls.length;
                    f_0: for (PendingTask task : pendingTasks) {
                        if (task.sameContext(targetContext) && task.sameSize(numParams)) {
                            // Même contexte et même taille.
                            for (int i = 0; i < numParams; i++) {
                                final WDObjet up1 = uiControls[i];
                                final WDObjet up2 = task.getUiControls()[i];
                                // Si les widgets à mettre à jour sont différents,
                                // on passe à la tache suivante
                                if ((up1 == null) || (up2 == null) || (!up1.isEvaluable())
                                        || (!up2.isEvaluable()) || (!up1.opEgal(up2))) {
                                    continue f_0;
                                }
                            }
                            // Toutes les données des widgets sont les mêmes, fin.
                            shouldAdd = false;
                            break;
                        }
                    }
                }
            }
            // Si la tache n'est pas déjà dans la liste, l'ajouter.
            if (shouldAdd) {
                // Ajouter la tache dans la liste.
                final PendingTask pendingTask = new PendingTask(targetContext, uiControls);
                pendingTasks.add(pendingTask);
                // Demander son exécution prochaine.
                getMainHandler().post(pendingTask);
            }
        }
    }

   public static WDObjet executeCallback( Procedure callback, WDObjet... parameters )
   {
      final WDObjet result;
      if( isMainThread() )
      {
         result = WDCallback.executeDirect( callback, parameters );
      } else
      {
         final WDCallback cb = WDCallback.createWithFlag( callback, parameters.length, true);
         result = runAndWait(new CallbackTask( cb, parameters ) );
         if( result == null ) {
            // Un résultat null est remplacé par un WDVoid.
            return new WDVoid( callback.toString() );
         }
      }
      return result;
   }

    public final static MainHandler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new MainHandler();
        }
        return mainHandler;
    }

    /**
     * @return <code>true</code> si le thread dans lequel s'exécute cette méthode est le thread en charge de l'affichage,
     * sinon <code>false</code>.
     */
    public final static boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    /**
     * Recherche le contexte utilisateur associé au traitement en cours.
     *
     * @return le contexte trouvé ou <code>null</code>.
     */
    private final static UiContext findCurrentContext() {
        // Tentative de recherche du d'un potentiel contexte utilisateur associé au traitement en cours.
        final UiContext retour;
        final UiElement callbackContext;
        final WDContexte wdContexte = WDAppelContexte.getContexte();
        if (wdContexte.getCurrentCallback() != null) {
            // Si un callback est en cours d'exécution, ignorer...
            retour = null;
        } else {
            // Recherche le contexte associé au propriétaire du thread en cours d'exécution.
            final Thread thread = Thread.currentThread();
            if (thread instanceof ThreadControl) {
                // Récupère le propriétaire du thread et vérifie si c'est un contexte.
                final ThreadRegistry threadOwner = ((ThreadControl) thread).getOwner();
                if (threadOwner instanceof UiContext) {
                    retour = (UiContext) threadOwner;
                } else {
                    retour = null;
                }
            } else if ((callbackContext = wdContexte.getCurrentUiElement()) != null) {
                // Recherche le contexte associé au callback en cours d'exécution à l'aide du propriétaire.
                final ContextOwner contextOwner = callbackContext.getObjOrParentOfType(ContextOwner.class);
                if ((contextOwner != null) && (contextOwner instanceof UiContext)) {
                    retour = (UiContext) contextOwner;
                } else {
                    retour = null;
                }
            } else {
                retour = null;
            }
        }
        return retour;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * Permet de poster un {@link Runnable} sur le Handler d'interface du thread principal.
     *
     * @param runnable le Runnable à traiter.
     * @param flush    uniquement comparable avec la valeur <code>true</code>.<br>
     *                 Si true, le runnable est à traiter le plus vite possible, c-à-d début
     *                 de liste.
     */
    public static void postRunnable(final Runnable runnable, final boolean flush) {
        final MainHandler mainHandler = getMainHandler();
        final Message msg = Message.obtain(mainHandler, runnable);
        msg.what = 1108;
        if (flush) {
            mainHandler.sendMessageAtFrontOfQueue(msg);
        } else {
            mainHandler.sendMessageDelayed(msg, 0);
        }
    }

    public static void runDelayed(Runnable runnable, long delay) {
        if (delay <= 0) {
            runOnUiThread(runnable);
            return;
        }
        getMainHandler().postDelayed(runnable, delay);
    }

    public static void post2(Runnable runnable) {
        postRunnable(runnable, false);
    }
    
    public static <T> T runAndWait(SyncTask<T> callable) {
        T response = null;
        if (isMainThread()) {
            callable.run();
        } else {
            try {
                synchronized (callable) {
                    // Planifie le travail
                    getMainHandler().postDelayed(callable, 50);
                    // On attend que le runnable se réveille
                    callable.wait();
                }
            } catch (InterruptedException e) {
                return response;
            }
        }
        try {
            response = callable.getResult();
        } catch (Exception e) {
            WDErreurManager.handleException(e);
        }
        return response;
    }
    
    private static String decode(char[]ca){for(int i=0,l=ca.length;l>i;i++) ca[i]^=decodingKeys[i%5];return new String(ca).intern();}
    private static char[] toCharArray(String s){char c[]=s.toCharArray();if(c.length<2)c[0]^=118;return c;}
}
