package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.CodedException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.service.LocalService;
import fr.pcsoft.wdjava.database.hf.HFThreadData;
import fr.pcsoft.wdjava.notification.ServiceNotification;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;

/**
 * Classe qui impl?mente un thread d'ex?cution d'une proc?dure
 * avec toutes m?chanismes pour pouvoir stoppper et verifier l'?tat du thread.
 * <p>
 * Les threads de cette classe sont r?f?renc?s dans le {@link ThreadManager}
 * 
 */
public abstract class ManagedThread
extends Thread
implements ThreadControl{

	/**
	 * Nombre d'ex?cutions correspondant ? une r?p?tition sans fin.
	 */
	public final static int MAX_PRIORITY_VALUE=Integer.MAX_VALUE;
	
	private final static String messageKeys[]={
		decode( toCharArray("") ),
		decode( toCharArray("") ),
		decode( toCharArray("") )
	};

	
	/**
	 * Nombre d'ex?cutions du thread ({@link #MAX_PRIORITY_VALUE} pour une r?p?tition sans fin).
	 */
	protected int		priorityLevel	= 1;

	/**
	 * D?lai d'attente entre deux ex?cutions du thread.
	 */
	protected long	timeout				= 0;

	/** Propri?taire du thread. */
	private ThreadRegistry owner = null;

	/** Thread parent. */
	private ManagedThread parent=null;

	/** Verrou associ? au thread. */
	private final Object lock	= new Object();

	/** Context du thread (?quivalent ThreadLocal). */
	private fr.pcsoft.wdjava.core.context.ThreadContext context_;

	/** Gestion du r?sultat du thread. */
	private HFThreadData result = null;

	/**
	 * Liste des instances de {@link PermitSemaphore} g?r?es par le thread.<br>
	 * Si une s?ma phore a ?t? acquise par le thread et n'a pas encore ?t? lib?r?,
	 * il faut la lib?rer ? la mort du thread.
	 * <p>
	 * La liste est {@code null} si aucune s?ma phore n'a ?t? encore acquise par le thread (cas le plus fr?quent).
	 */
	private LinkedList heldPermits = null;
	
	/**
	 * Marqueur indiquant si le thread a ?t? enregistr? comme service local.
	 */
	private boolean finished=false;

	/**
	 * Liste des objets {@link Disposable} ?tant utilis?s par un thread.<br>
	 * Si le thread s'arr?te, par exception, une erreur ou un stop(), il faut les lib?rer.
	 * <p>
	 * La liste contient la liste des objets disposable pour un thread ou {@code null} si rien ne n?cessite dispose.
	 */
	private List<Disposable> disposables=null;

	/** {@code true} si le thread est suspendu. */
	private boolean suspended = false;//
	
	public ManagedThread(String threadname,int _priorityLevel,long _timeout){
		setName(threadname);
		Thread _parent=Thread.currentThread();
		if (_parent instanceof ManagedThread){
			parent=(ManagedThread)_parent;
		}
		priorityLevel=Math.abs(_priorityLevel);
		timeout=Math.abs(_timeout);
	}

   	private static String decode(char data[]) {        		
   		int L=data.length;
   		int o;
   		for(int i=0; L>i; i++) {
   			o=data[i];

   			switch(i%5) {
   				case 0:o=o^88;break;
   				case 1:o=o^59;break;
   				case 2:o=o^28;break;
   				case 3:o=o^43;break;
   				default:o=o^96;break;
   			}
   			data[i]=(char) o;
   		}
   		return new String(data).intern();
   	}    
    

	private static char[] toCharArray(String s) {
		char[] t=s.toCharArray();
		if (t.length<2) {
			t[0]=(char)(t[0]^96);
		}
		return t;
	}
    
	@Override
	public synchronized void launch()
	{
		start();
	}

	/** Etat de configuration du thread ({@link ThreadControl#STATE_NEW}, {@link ThreadControl#STATE_READY}...). */
	private volatile int etat = STATE_NEW;

	public void setState(int _etat)
	{
		etat = _etat;
	}

	public int getEtat()
	{
		return etat;
	}

	/**
	 * Indique si le thread est encore en cours d'ex?cution (utilis? par {@link ThreadManager#hasRunningThread()}).
	 */
	public boolean isFinished()
	{
		return isAlive();
	}

	/**
	 * Demande l'arr?t du thread.
	 */
	@Override
	public boolean interruptThread(int killMode)
	{
		if (!isAlive())
		{
			return false;
		}
		interrupt();
		return true;
	}

	/**
	 * M?morisation de la gestion d?clar?e sur le thread.
	 * @param disposable Instance {@link Disposable} associ?e au thread (pas forc?ment une instance cr??e
	 * 					par le thread lui-m?me).
	 */
	public final void registerDisposable(Disposable disposable)
	{
		if (disposables==null)
		{
			disposables=new LinkedList<Disposable>();
		}
		disposables.add(disposable);
	}

	public void setOwner(ThreadRegistry owner_)
	{
		owner = owner_;
	}

	/**
	 * M?morisation d'une acquisition de s?ma phore par un thread.
	 * <p>
	 * Si la s?ma phore n'a pas ?t? emgistr? et lib?r?e, le relachement de toutes les s?ma phores est fait automatiquement ? la mort d'un thread.
	 * 
	 * @param semaphore s?ma phore acquise par le thread.
	 * @see #unregisterPermit(PermitSemaphore)
	 */
	public void registerPermit(PermitSemaphore semaphore)
	{
		if (heldPermits==null)
		{
			heldPermits=new LinkedList();
		}
		heldPermits.add(semaphore);
	}

	@Override
	public void setResult(HFThreadData result_)
	{
		result = result_;
	}

	/**
	 * Enregistrement du thread comme un service Local.
	 * <p>
	 * Enregistre la notification au niveau du service local du projet.
	 *  
	 * @param service instance de la notification ? recevoir.
	 * @throws CodedException Exception si une erreur se produit.
	 */
	public final void registerService( ServiceNotification service) throws CodedException
	{
		if (owner != null)
		{
			throw new CodedException(MessageResources.getUnformattedMessage(messageKeys[0]) , MessageResources.getUnformattedMessage(messageKeys[2]));
		}
		
		WDProjet projet = WDProjet.getInstance();
		LocalService serviceLocal=ThreadManager.getServiceLocal(false);
		if (serviceLocal==null){
			throw new CodedException(MessageResources.getUnformattedMessage(messageKeys[0]) , MessageResources.getUnformattedMessage(messageKeys[1]));
		}
		finished=true;
		serviceLocal.register(service);
	}

	@Override
	public boolean matchesState(int _iState)
	{
		boolean bResult = false;
		if (getContext().getContexte(WDContexte.class).matchesState(_iState, this))
		{
			ThreadManager.unregisterThread(this);
			bResult = true;
		}
		return bResult;
	}

	@Override
	public final fr.pcsoft.wdjava.core.context.ThreadContext getContext()
	{
		if (context_ == null)
		{
			context_ = new fr.pcsoft.wdjava.core.context.ThreadContext();
		}
		return context_;
	}

	public final void setPriorityLevel(int _priorityLevel)
	{
		priorityLevel = _priorityLevel;
	}

	public boolean holdsPermit(PermitSemaphore permit)
	{
		return heldPermits != null && heldPermits.contains(permit);
	}

	/**
	 * R?cup?ration du r?sultat du thread.
	 * 
	 * @return instance {@link HFThreadData} retourn?e par la partie ex?cut?e par le thread. 
	 */
	@Override
	public <T extends HFThreadData> T getResult()
	{
		return (T)result;
	}

	/**
	 * Modifie la piorit? du thread d'ex?cution (Par rapport aux autres ? la cr?ation du thread) 
	 * @param _iPriorite Nouvelle priorit? : 0 (minimale), 1 (normale) ou 2 (maximale).<br>
	 * Toute autre valeur est limit?e ? l'intervalle {@link Thread#MIN_PRIORITY} - {@link Thread#MAX_PRIORITY}.
	 */
	public void applyPriority(int _iPriorite){
		switch(_iPriorite) {
			case 0:
				_iPriorite=Thread.MIN_PRIORITY;
				break;
				
			case 1:
				_iPriorite=Thread.NORM_PRIORITY;
				break;
				
			case 2:
				_iPriorite=Thread.MAX_PRIORITY;
				break;
				
			default:
				_iPriorite=Math.max(Math.min(Thread.MAX_PRIORITY, _iPriorite),Thread.MIN_PRIORITY);
				break;
		}
		setPriority(_iPriorite);
	}

	/**
	 * Suppression de la gestion d?clar?e sur la s?ma phore.
	 * @param semaphore s?ma phore ? lib?rer.
	 */
	public void unregisterPermit(PermitSemaphore semaphore)
	{
		if (heldPermits != null)
		{
			heldPermits.remove(semaphore);
		}
	}

	/**
	 * Retourne le manager du thread gerant la terminaison proc?dure.
	 *  
	 * @see ThreadControl#getOwner()
	 */
	@Override
	public final ThreadRegistry getOwner() {
		return owner;
	}

	@Override
	public final ThreadControl getParent() {
		return parent;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ManagedThread ? ((ManagedThread)other).getName().equals(getName()) : false;
	}

	/**
	 * R?cup?ration de la priorit? du thread d'ex?cution (Par rapport aux autres ? la cr?ation du thread) 
	 * @return 0 (minimale), 1 (normale), 2 (maximale) ou la priorit? du thread si elle ne correspond
	 * ? aucune de ces valeurs.
	 */
	public int getPriorityLevel(){
		int iPriority=getPriority();
		switch(iPriority) {
			case Thread.MIN_PRIORITY:
				iPriority=0;
				break;

			case Thread.MAX_PRIORITY:
				iPriority=2;
				break;

			case Thread.NORM_PRIORITY:
				iPriority=1;
				break;
		}
		return iPriority;
	}

	/**
	 * M?thode ? surcharger pour cr?er une instruction de thread d'ex?cution.
	 */
	protected abstract void execute() throws InvocationTargetException;

	/**
	 * Renvoie 1 si le thread a ?t? suspendu via {@link #suspendThread()}, 0 sinon.
	 * 
	 * @return un indicateur pour savoir si le thread est bloqu?.
	 */
	public synchronized int getSuspendState()
	{
		return suspended ? 1 : 0;
	}

	/**
	 * Calcul du hashcode.
	 * 
	 * @see java.lang.Thread#hashCode()
	 * @see #equals(Object)
	 */
	@Override
	public int hashCode(){
		return getName().hashCode();
	}

	/**
	 * M?thode de r?veil pour rendre la main au thread.
	 */
	public synchronized void resumeThread()
	{
		if (suspended)
		{
			suspended = false;
			resume();
		}
	}

	/**
	 * Retourne le WDCallback associé au thread courant.
	 * 
	 * @return le WDCallback associé au thread courant.
	 */
	public abstract WDCallback getCallback();

	/**
	 * Indique si le thread a été enregistré comme service local.
	 */
	public final boolean isServiceRegistered()
	{
		return finished;
	}

	public final Object getLock()
	{
		return lock;
	}

	public String getThreadName()
	{
		return getName();
	}

	/**
	 * Endormit le thread. Le thread devra ?tre r?veill? via un
	 * {@link #resumeThread()}.
	 * <p>
	 * La m?thode n'a pas d'effet sur le thread si ce dernier est d?j? endormi.
	 */
	public synchronized void suspendThread()
	{
		if (isAlive() && !suspended)
		{
			suspend();
			suspended = true;
		}
	}

	/**
	 * Permet de nettoyer les différentes références de la classe.<br>
	 * A surcharger si besoin.
	 */
	public synchronized void clearState()
	{
		owner = null;
		parent=null;
		if (context_ != null)
		{
			context_.release();
			context_ = null;
		}
		result = null;
		if (heldPermits != null)
		{
			heldPermits.clear();
			heldPermits = null;
		}
		if (disposables != null)
		{
			disposables.clear();
			disposables=null;
		}
	}
	
	/**
	 * Libère les sémaphores et les objets {@link Disposable} détenus par le thread,
	 * puis arrête le service local si besoin.
	 */
	protected void cleanup(){
		// Cas lors d'un stop d'un thread (ou d'une mort de thread) pendant qu'il tourne :
		// On demande tous les relachements possibles pour les semaphores que le thread aurait acquise
		// mais pas encore relachée !
		if (heldPermits != null)
		{
			while(heldPermits.size() > 0)
			{
				// On ne prend que les éléments du dessus pour assurer l'ordre de relachement (enfin on fait au mieux !)
				PermitSemaphore permit=(PermitSemaphore) heldPermits.removeLast();
				
				permit.release(1);
			}
		}
		// Libération des objets Disposable associés au thread
		if(disposables != null)
		{
			for(Disposable disposable : disposables)
			{
				disposable.dispose();
			}
		}

		// Cas d'un thread enregistré comme service local
		if (finished) {
			finished=false;
			// S'il n'y a plus de thread en cours, arrêt du service local
			if (ThreadManager.hasRunningThread()==false){
				WDProjet projet = WDProjet.getInstance();
				LocalService serviceLocal=ThreadManager.getServiceLocal(false);
				if (serviceLocal!=null)
				{
					serviceLocal.stop();
				}
				// On va terminer la fermeture du projet (s'il n'y a pas de threads en cours ou autres !)
				projet.checkFinApplication(null);
			}
		}

	}
	
	/**
	 * Execution de la partie bloquante dans le thread d'ex?cution.
	 * 
	 * @see Thread#run()
	 */
	@Override
	public void run(){
		try {
			execute();
		}
		catch(Throwable e){
			if (!(e instanceof ThreadDeath))
			{
				// Cas lors d'une erreur qui serait provoqu? lors de l'execution du thread
				// il faut signaler l'erreur de mani?re appropri?e.
				WDErreurManager.handleException(e);
			}
		}
		finally{
			try{
				// Lib?ration des ressources d?tenues par le thread
				cleanup();
			}
			finally{
				// D?r?f?rencement du thread dans le planificateur de tache
				ThreadManager.unregisterThread(this);
				parent=null;
				clearState();
			}
		}
	}
}
