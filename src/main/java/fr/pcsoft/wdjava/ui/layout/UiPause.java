package fr.pcsoft.wdjava.ui.layout;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.exception.ComponentError;
import fr.pcsoft.wdjava.core.support.MessagePump;
import fr.pcsoft.wdjava.thread.ThreadControl;
import fr.pcsoft.wdjava.ui.ComponentHolder;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowLayout;

/**
 * Classe permettant de pauser le thread d'exécution.
 */
public class UiPause
{
	public static boolean enabled=true;

	public final static void pause()
	{
		pauseFor(-1);
	}

	public final static void pauseFor(int duree)
	{
		if(enabled && duree!=0)
		{
			int delay=duree==-1 ? 1 : Math.abs(duree*10);
			// Hors d'un ThreadControl, la pause se fait en traitant les messages en attente plutôt qu'en dormant.
			if(!(Thread.currentThread() instanceof ThreadControl))
			{
				ComponentHolder cpnt=WDAppelContexte.getContexte().getCurrentComponent();
				MessagePump.dispatchMessages(delay,MessagePump.nextMessageId(),0,null);
				if(cpnt!=null)
				{
					if(cpnt.isReleased())
					{
						throw new ComponentError(cpnt);
					}
					// On vérifie que la fenêtre du composant (ou sa fenêtre mère) est toujours ouverte.
					WindowLayout fen=cpnt.isFenetre() ? (WindowLayout)cpnt : cpnt.getFenetreMere();
					if(fen!=null && !fen.estOuverte())
					{
						throw new ComponentError((ComponentHolder)fen);
					}
				}
			}
			else
			{
				try
				{
					Thread.sleep(delay);
				}
				catch(InterruptedException e)
				{
					return;
				}
			}
		}
	}
}
