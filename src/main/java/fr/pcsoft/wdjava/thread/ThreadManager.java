package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.Mutex;
import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.StringEscaper;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Gestionnaire de threads de l'application.
 * </p>
 */
public class ThreadManager {
    private static final char[]decodingKeys={(char)27,(char)81,(char)65,(char)106,(char)102};

    /**
     * Objet servant de mutex (et de variable d'attente) pour les threads de l'application.
     */
    public static final Object LOCK = new Object();

    public static final String EMPTY_NAME = "";
    public static final String mainThreadName;
    public static final int FLAG_SKIP_SERVICE = 2;
    public static final int FLAG_REGISTER_REMOTE = 1;
    public static final int FLAG_DEFER_START = 4;
    private static final String reservedName;
    private static final String reservedPrefix;

    // Liste des threads en cours d'application.
    private static HashMap threads = null;

   // liste des Semaphores en cours d'application.
   private static HashMap semaphores = null;
   private static HashMap monitors = null;
   // liste des Mutexes en cours d'application.
   private static HashMap mutexes = null;

    private static final String[] messages;

   static
   {
      mainThreadName = decode( toCharArray( "" ) );
      reservedName = decode( toCharArray( "" ) );
      reservedPrefix = decode( toCharArray( "" ) );
      String[] text = new String[8];
      text[0] = decode( toCharArray( "" ) );
      text[1] = decode( toCharArray( "" ) );
      text[2] = decode( toCharArray( "" ) );
      text[3] = decode( toCharArray( "" ) );
      text[4] = decode( toCharArray( "" ) );
      text[5] = decode( toCharArray( "" ) );
      text[6] = decode( toCharArray( "" ) );
      text[7] = decode( toCharArray( "" ) );
      messages = text;
      // Enregistre le listener de fermeture du projet afin d'interrompre tous les threads de l'application.
      WDProjet.getInstance().ajouterEcouteurProjet( new ShutdownListener() );
   }

   public static Semaphore createSemaphore( String name, boolean safe, boolean autoClose )
          throws IllegalArgumentException
   {
      // récupère à partir du nom fourni un nom valide.
      final String key = normalizeName( name );

      // initialise (à la volée) la liste si nécessaire.
      final Map semaphores = getSemaphoreMap();
      // S'assure de l'unicité du sémaphore.
      synchronized( semaphores )
      {
         if( semaphores.containsKey( key ) )
         {
            // Il y a déjà un sémaphore avec ce nom!
            throw new IllegalArgumentException( MessageResources.getMessage( messages[7],
                  name ) );
         }
         else
         {
            final Semaphore semaphore = new Semaphore( safe, autoClose );
            // Enregistre le sémaphore.
            semaphores.put( key, semaphore );
            // Retourne le sémaphore.
            return semaphore;
         }
      }
   }

   /**
    * Création et lancement d'un nouveau thread de traitement contrôlé par le moteur.
    * @param name le <i>nom</i> du thread.
    * @param cb le callback contenant le code associé au traitement (appelé via
    * {@link WDCallback#execute(WDObjet[])}).
    * @param parameters les paramètres (optionels) associées au call-back.
    * @param flags les flags permettant de configurer le fonctionnement du thread.
    * <ul>
    * <li>{@link #FLAG_REGISTER_REMOTE} : le thread est transmis par réflexion à une classe externe.</li>
    * <li>{@link #FLAG_SKIP_SERVICE} : le thread n'est pas rattaché à la fenêtre propriétaire du callback.</li>
    * <li>{@link #FLAG_DEFER_START} : le thread n'est pas lancé automatiquement quand il est rattaché à une fenêtre.</li>
    * </ul>
    * @param priority la priorité du thread (au minimum {@link Thread#MIN_PRIORITY}).
    * @param startTimeMs la date (en millisecondes) à laquelle le thread doit débuter son exécution.
    * @return le thread de contrôle ouvert.
    * @throws IllegalArgumentException si le nom du nouveau thread de traitement est réservé ou déjà utilisé.
    */
    public static synchronized ManagedThread startThread(String name, WDCallback cb, WDObjet[] parameters,
          int flags, int priority, long startTimeMs)
   throws IllegalArgumentException {
       final String normalizedName = normalizeName(name);
       if (!isUserName(normalizedName))
           throw new IllegalArgumentException(MessageResources.getMessage(messages[6], name));

       // initialise (à la volée) la liste si nécessaire.
       if (threads == null)
           threads = new HashMap();
      else if( threads.containsKey( normalizedName ) )
      {
         // Il y a déjà un thread avec ce nom!
         throw new IllegalArgumentException( MessageResources.getMessage( messages[1], name ) );
      }
      // Vérifie que la priorité du thread demandé est valide.
      DebugLog.assertTrue( ( priority >= Thread.MIN_PRIORITY ), messages[4] );
      // Prépare les paramètres pour un traitement non bloquant.
      WDParametre.traiterParametreTraitementNonBloquant(parameters);

       final ManagedThread thread = new CallbackThread(name, priority, startTimeMs, cb, parameters);
       thread.setState(ThreadControl.STATE_READY);
       if( ( flags & FLAG_REGISTER_REMOTE ) > 0 ) {
           // Appel par réflexion (pour ne pas avoir de dépendance forte).
           Class<?> collectorRemoteRef = null;
           try {
               collectorRemoteRef = Class.forName(messages[3]);
           } catch (ClassNotFoundException e) {
               DebugLog.fail(messages[5]);
           }
           if (collectorRemoteRef != null) {
               try {
                   Method addRemoteMethod = collectorRemoteRef.getMethod(messages[2], ThreadControl.class);
                   addRemoteMethod.invoke(null, thread);
               } catch (Exception e) {
                   WDErreurManager.reportException(e);
               }
         }
      }
      // enregistre le thread de contrôle en cours de traitement.
      threads.put( normalizedName, thread );

      // Indique que l'on vient de créer un thread secondaire d'exécution.
      WDProjet.getInstance().notifCreationThreadWLSecondaire();

      // Lui attribue un parent.
      final Object parentObject = cb.getParentObject();
      final fr.pcsoft.wdjava.core.service.LocalService serviceLocal;

      if( ( ( flags & FLAG_SKIP_SERVICE ) <= 0 && parentObject != null ) && ( parentObject instanceof ThreadRegistry ) )
      {
         // Enregistre le thread auprès du propriétaire.
         ( (ThreadRegistry) parentObject ).enregistrerThread( thread );
         // Affecte au thread l'objet propriétaire.
         thread.setOwner( (ThreadRegistry) parentObject );

         // Et le démarre si nécessaire
         if ((flags & FLAG_DEFER_START) == 0) {
            thread.launch();
         }

         // Terminer le boulot demandé ici.
         return thread;
      }
      else
      {
         serviceLocal = getServiceLocal( true );
      }

      if( serviceLocal != null ) {
          serviceLocal.addThread(thread);
      } else {
          thread.launch();
      }
       return thread;
   }

   /** Service local du projet, cree a la premiere demande. */
   private static fr.pcsoft.wdjava.core.service.LocalService serviceLocal = null;

   /**
    * Service local du projet : execute les threads qui ne dependent d'aucune fenetre.
    * @param create cree le service s'il n'existe pas encore.
    * @return le service local, ou <code>null</code> s'il n'existe pas et que <code>create</code> est faux.
    */
   public static synchronized fr.pcsoft.wdjava.core.service.LocalService getServiceLocal( boolean create )
   {
      if( serviceLocal == null && create )
      {
         serviceLocal = new fr.pcsoft.wdjava.core.service.LocalService();
      }
      return serviceLocal;
   }

   public static ManagedThread startThread( String name, Procedure callback, WDObjet[] parameters,
                                            int flags, int priority, long startTimeMs)
          throws IllegalArgumentException
   {
      return startThread( name, WDCallback.create( callback,
            ( parameters != null ) ? parameters.length : 0 ), parameters, flags, priority, startTimeMs);
   }

   public static Mutex createMutex(String name, int flags, int priority)
   throws IllegalArgumentException {

       // récupère à partir du nom fourni un nom valide.
       final String normalized = normalizeName(name);

       // initialise (à la volée) la liste si nécessaire.
       final Map map = getMutexMap();
       // S'assure de l'unicité du mutex.
       synchronized (map) {
           if (map.containsKey(normalized)) {
               // Il y a déjà un mutex avec ce nom!
               throw new IllegalArgumentException(MessageResources.getMessage(messages[0], name));
           } else {
               final Mutex mutex = new Mutex(flags, priority);
               // Enregistre le mutex.
               map.put(normalized, mutex);
               // Retourne le mutex.
               return mutex;
           }
       }
   }

   /**
    * Libération d'un sémaphore (appel via l'identifiant - le nom - du sémaphore).<br>
    * @param name le nom du sémaphore protégé.
    */
   public static void removeSemaphore( String name )
   {
      final Semaphore semaphore;
      final Map semaphores = getSemaphoreMap();
      synchronized( semaphores )
      {
         semaphore = (Semaphore) semaphores.remove( normalizeName( name ) );
      }
      if( semaphore != null )
      {
         semaphore.wakeAll();
      }
   }

   /**
    * Libération d'un mutex (appel via l'identifiant - le nom - du mutex).<br>
    * @param name le nom du mutex.
    */
   public static void removeMutex( String name )
   {
      final Mutex mutex;
      final Map mutexes = getMutexMap();
      synchronized( mutexes )
      {
         mutex = (Mutex) mutexes.remove( normalizeName( name ) );
      }
      if( mutex != null )
      {
         mutex.releaseAll();
      }
   }

   /**
    * Cette méthode transmet la valeur fournie à chacun des threads enregistrés de l'application.<br>
    * Elle est utilisée à la fermeture du projet.
    * @param killMode la valeur transmise à chaque thread.
    */
   public static synchronized void interruptAll(int killMode)
   {
      if( threads != null )
      {
         final Object[] threadList = threads.values().toArray();
         for( int i = 0; i < threadList.length; i++ )
         {
            ManagedThread thread = (ManagedThread) threadList[i];
            if( thread != null )
            {
               thread.interruptThread(killMode);
            }
         }
      }
   }

    private static final synchronized Map getMonitorMap() {
        if( monitors == null )
        {
            monitors = new HashMap();
        }
        return monitors;
   }

   /**
    *
    * @param name le nom du moniteur.
    * @param create <code>true</code> pour créer le moniteur s'il n'existe pas.
    * @return le moniteur associé au nom demandé.
    */
   public static Monitor findMonitor( String name, boolean create )
   {
      Monitor monitor;
      final Map monitors = getMonitorMap();
      synchronized( monitors )
      {
         monitor = (Monitor) monitors.get( normalizeName( name ) );
         if( monitor == null && create )
         {
            monitor = getOrCreateMonitor( name );
         }
         return monitor;
      }
   }

   /**
    *
    * @param name le nom du moniteur.
    * @return le moniteur associé au nom demandé.
    */
   public static Monitor getOrCreateMonitor( String name )
   {
      Monitor monitor;
      final String normalizedName = normalizeName( name );
      final Map monitors = getMonitorMap();
      synchronized( monitors )
      {
         if( monitors.containsKey( normalizedName ) )
         {
            monitor = (Monitor) monitors.get( normalizedName );
         }
         else
         {
            monitor = new Monitor();
            monitors.put( normalizedName, monitor );
         }
         return monitor;
      }
   }

   /**
    *
    * @param name le nom du sémaphore.
    * @param create <code>true</code> pour créer le sémaphore s'il n'existe pas.
    * @return le sémaphore associé au nom demandé.
    */
   public static Semaphore findSemaphore( String name, boolean create, boolean safe )
   {
      final Semaphore semaphore;
      final Map semaphores = getSemaphoreMap();
      synchronized( semaphores )
      {
         semaphore = (Semaphore) semaphores.get( normalizeName( name ) );
         if( semaphore == null && create )
         {
            return createSemaphore( name, safe, true );
         }
         return semaphore;
      }
   }

   /**
    *
    * @param name le nom du mutex.
    * @param create <code>true</code> pour créer le mutex s'il n'existe pas.
    * @return le mutex associé au nom demandé.
    */
   public static Mutex findMutex( String name, boolean create )
   {
      final Mutex mutex;
      final Map mutexes = getMutexMap();
      synchronized( mutexes )
      {
         mutex = (Mutex) mutexes.get( normalizeName( name ) );
         if( mutex == null && create )
         {
            return createMutex( name, 1, 0 );
         }
         return mutex;
      }
   }

    /**
     * Cette méthode formate le nom fourni en valeur d'entrée. Cette conversion est nécessaire pour être sur que
     * l'on travaille sur des valeurs en minuscules.
     * @param name le nom à convertir.
     * @return le nom converti en minuscules et normalisé.
     */
    public static String normalizeName(String name) {
        return StringEscaper.normalize(name.toLowerCase());
    }

   /**
    * Cette méthode indique si le nom fourni correspond au thread en cours d'exécution.
    * @param threadName le nom du thread à tester (la chaîne vide désigne le thread en cours).
    * @return Cette méthode retourne <code>true</code> si le nom du thread fourni est vide ou correspond au nom du thread en cours
    * d'exécution sinon <code>false</code>.
    */
   public static boolean isCurrentThread(String threadName)
   {
      return( ( threadName.equals( EMPTY_NAME ) || StringEscaper.compare(
            threadName, Thread.currentThread().getName(), 20 ) == 0 ) );
   }

   /**
    * Cette méthode retourne le nom du thread en cours d'exécution.<br>
    * Si le thread en cours n'est pas un thread géré par le moteur, la chaine de caractères vide est retournée.
    * @return le nom du thread en cours d'exécution (chaine vide en cas d'échec).
    */
   public static final String currentThreadName()
   {
      // Récupérer le thread en cours.
      final Thread thread = Thread.currentThread();
      return ( ( thread instanceof ManagedThread ) ? ( thread.getName() ) : EMPTY_NAME );
   }

   /**
    * Cette méthode recherche le thread dont l'identifiant (le nom) est fourni en entrée.
    * @param name le nom du thread recherché ou la chaine vide pour récupérer le thread en cours d'exécution.
    * @return le thread associé à l'identifiant fourni en entrée ou <code>null</code>
    * si aucun thread ne correspond à la recherche.
    */
   public static ManagedThread findThread(String name) {
       ManagedThread thread = null;
       if (StringEscaper.isEmpty(name)) {
           final Thread current = Thread.currentThread();
           if (current instanceof ManagedThread) {
               thread = (ManagedThread) current;
           }
       }

      if( thread == null && threads != null )
      {
         // protection strict!
         synchronized( ThreadManager.class )
         {
            thread = (ManagedThread) threads.get( normalizeName( name ) );
         }
      }
      return thread;
   }

    /**
     * Retire un thread de traitement de la liste des threads et en informe son propriétaire.
     * @param thread le thread à retirer.
     */
   public static synchronized void unregisterThread(ManagedThread thread)
   {
      // informe le propriétaire que l'on détruit le thread.
      if( thread.getOwner() != null )
      {
         thread.getOwner().supprimerThread(thread);
      }

       final String normalizedName = normalizeName(thread.getThreadName());
       if (threads != null)
           threads.remove(normalizedName);
  }

   /**
    *
    * @return <code>true</code> dès qu'un des threads enregistrés répond <code>true</code> à isFinished().
    */
   public static synchronized boolean hasRunningThread()
   {
      boolean hasLiveThread = false;
      if( threads != null )
      {
         for( ManagedThread thread : (Collection<ManagedThread>) threads.values() )
         {
            if( thread.isFinished() )
            {
               hasLiveThread = true;
               break;
            }
         }
      }
      return hasLiveThread;
   }

   /**
    * Attendre un certain temps la fin du thread. Si le thread est toujours en cours passé ce délai,
    * la méthode retourne.
    * @param thread
    * @param timeoutMs le délai maximum en ms (négatif : attente sans fin).
    * @return <code>true</code> si le thread s'est fini avant la fin du délai demandé (ou si le délai est nul ou négatif),
    * sinon <code>false</code>.
    */
   public static boolean joinThread(ManagedThread thread, int timeoutMs)
          throws InterruptedException
   {
      if( timeoutMs >= 0 )
      {
         final long startDate = System.currentTimeMillis();
         thread.join( timeoutMs );
         return ( timeoutMs <= 0 || ( System.currentTimeMillis() - startDate ) < timeoutMs );
      }
      else
      {
         thread.join();
         return true;
      }
   }

    /**
     * Attend la notification d'une condition d'attente via le mot clé <code>notify()</code>.
     * <p>
     * Pour que l'attente fonctionne à tous les coups entre threads, il faut impérativement ajouter la protection <code>synchronized</code>
     * au niveau de la variable/objet qui attend la notification (<i>exemple</i> :<br>
     * <code>synchronized( Object_Wait_for_the_End ){</code>
     * <br>
     * &nbsp;&nbsp;&nbsp;<code>Object_Wait_for_the_End.wait( storageplace.getTimeOut() );</code>
     * <br>
     * <code>}</code>
     * </p>
     * @param object la variable (objet) d'attente (sur laquelle va se déclencher la notification).
     * @param timeoutMs le temps d'attente maximum en ms (négatif : pas de fin prévue ; zéro : pas d'attente).
     * @return <code>true</code> si l'attente s'est terminée avant le délai demandé ou <code>false</code>
     * si le temps d'attente est dépassé ou nul.
     * @throws InterruptedException
     */
   public static boolean waitOn(Object object, int timeoutMs)
          throws InterruptedException
   {
      synchronized( object )
      {
         if( timeoutMs >= 0 )
         {
            if( timeoutMs != 0 )
            {
               final long d = System.currentTimeMillis();
               object.wait( timeoutMs );
               return ( timeoutMs <= 0 || ( System.currentTimeMillis() - d ) < timeoutMs );
            }
         }
         else
         {
            object.wait();
            return true;
         }
         return false;
      }
   }

   // Attend sur le verrou du thread en cours s'il est géré par le moteur, sinon sur LOCK.
   public static boolean waitCurrent(int timeoutMs)
          throws InterruptedException
   {
      final Thread currentThread = Thread.currentThread();
      final Object object = ( currentThread instanceof ManagedThread ) ? ( (ManagedThread) currentThread ).getLock() : LOCK;
      return waitOn( object, timeoutMs );
   }

    /**
     * Test pour savoir si un nom que l'on veut mettre a un thread est protégé ou non.
     * @param name le nom à tester par rapport à nos contraintes.
     * @return <code>true</code> si le nom est autorisé.
     */
    private static boolean isUserName(String name) {
        return !(name.equals(reservedName) || name.startsWith(reservedPrefix));
    }

    private static final synchronized Map getMutexMap() {
        if( mutexes == null )
        {
            mutexes = new HashMap();
        }
        return mutexes;
   }

   private static final synchronized Map getSemaphoreMap() {
       if( semaphores == null )
       {
           semaphores = new HashMap();
       }
       return semaphores;
   }

    private static String decode(char[]ca){for(int i=0,l=ca.length;l>i;i++) ca[i]^=decodingKeys[i%5];return new String(ca).intern();}
    private static char[] toCharArray(String s){char c[]=s.toCharArray();if(c.length<2)c[0]^=102;return c;}
}
