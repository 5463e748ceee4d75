/*
 * Holds the running project as one instance, recorded by the constructor, with registries of
 * windows, internal windows, queries, associated files and listeners, plus process-wide static
 * global variables and procedure collection names. The generated project fills these registries
 * through the ajouter/set methods and overrides the empty hooks. lancerProjet runs
 * declarerRessources, copies associated files, runs initClasses, initCollections and initProjet,
 * then opens the first registered window. terminer sets the stopping flag, notifies listeners,
 * runs static "_TermineProjet" methods and closes the activities. Lookups of windows and globals
 * ignore case because both are keyed by lower-cased names.
 */
package fr.pcsoft.wdjava.core.application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Le projet : fenetres, fenetres internes, requetes, variables globales, fichiers associes, analyse et
 * collections de procedures ; son lancement (initialiserProjet, lancerProjet).
 */
public class WDProjet
{
	private static final String TAG = "WDProjet";
	/**
	 * Destination prefix that getCheminDestination replaces with the executable directory.
	 */
	public static final String REP_FICHIERS = "##FILES##";
	/**
	 * Destination prefix that getCheminDestination replaces with the data directory.
	 */
	public static final String REP_BDD = "##BDD##";

	/**
	 * Last constructed project; getInstance returns null until one is built.
	 */
	private static WDProjet ms_instance = null;
	/**
	 * Names are stored with the dynamic-call collection prefix already removed.
	 */
	private static final List<String> ms_nomsCollections = new ArrayList<String>();
	/**
	 * Keys are lower-cased; a global declared in a collection is stored under two keys.
	 */
	private static final Map<String, WDObjet> ms_variablesGlobales = new LinkedHashMap<String, WDObjet>();

	/**
	 * Keyed by lower-cased name; m_fenetresNoms keeps the spelling and registration order.
	 */
	private final Map<String, WDObjet> m_fenetres = new LinkedHashMap<String, WDObjet>();
	/**
	 * Its first entry is the launch window that getPremiereFenetre returns.
	 */
	private final List<String> m_fenetresNoms = new ArrayList<String>();
	private final List<String> m_fenetresInternes = new ArrayList<String>();
	private final List<WDObjet> m_requetes = new ArrayList<WDObjet>();
	private final List<FichierAssocie> m_fichiersAssocies = new ArrayList<FichierAssocie>();
	private final List<ProjectListener> m_ecouteurs = new ArrayList<ProjectListener>();
	private String m_strNom = "";
	private String m_strConfiguration = "";
	private String[] m_tabArguments = new String[0];
	private String m_strNomAnalyse = "";
	private int[] m_tabLangues = new int[] {1};
	private int m_nLangueCourante = 1;
	private boolean m_bModeGestionFichier = false;
	private boolean m_bCreationAutomatiqueFichierDonnees = true;
	/**
	 * Set at the start of lancerProjet and cleared again only by initialiserProjet after a
	 * termination.
	 */
	private boolean m_bLance = false;
	/**
	 * Set by terminer; it also stops lancerProjet from opening the first window.
	 */
	private boolean m_bTermine = false;

	/**
	 * Fichier associe : ressource brute copiee dans le repertoire de l'application au premier lancement.
	 */
	public static class FichierAssocie
	{
		public final String m_strNom;
		public final int m_nIdRessource;
		public final String m_strDestination;

		FichierAssocie(String strNom, int nIdRessource, String strDestination)
		{
			m_strNom = strNom;
			m_nIdRessource = nIdRessource;
			m_strDestination = strDestination;
		}
	}

	public WDProjet()
	{
		// Each new project replaces the static instance, so getInstance and the static helpers
		// always see the latest one.
		ms_instance = this;
	}

	public static WDProjet getInstance()
	{
		return ms_instance;
	}

	// ----- enregistrement -----

	public void ajouterFenetre(String strNom, WDObjet fenetre)
	{
		// Registering again under the same exact name replaces the window but does not add its
		// name a second time.
		m_fenetres.put(strNom.toLowerCase(), fenetre);
		if (!m_fenetresNoms.contains(strNom))
		{
			m_fenetresNoms.add(strNom);
		}
	}

	public void ajouterFenetreInterne(String strNom)
	{
		m_fenetresInternes.add(strNom);
	}

	public void ajouterRequeteWDR(WDObjet requete)
	{
		m_requetes.add(requete);
	}

	public void ajouterVariableGlobale(String strNom, WDObjet variable)
	{
		// A global added this way has no collection alias, only its lower-cased bare name.
		declarerVariableGlobale(null, strNom, variable);
	}

	public void ajouterFichierAssocie(String strNom, int nIdRessource, String strDestination)
	{
		m_fichiersAssocies.add(new FichierAssocie(strNom, nIdRessource, strDestination));
	}

	public void setLangueProjet(int[] tabLangues, int[] tabAlphabets, int nLangueDefaut, boolean bUnicode)
	{
		// Only the language list and the default language are stored, and the current language
		// starts at that default.
		m_tabLangues = tabLangues;
		m_nLangueCourante = nLangueDefaut;
	}

	public void setNomAnalyseProjet(String strNomAnalyse)
	{
		m_strNomAnalyse = strNomAnalyse;
	}

	public void setModeGestionFichier(boolean bMode)
	{
		m_bModeGestionFichier = bMode;
	}

	public void setCreationAutomatiqueFichierDonnees(boolean bCreation)
	{
		m_bCreationAutomatiqueFichierDonnees = bCreation;
	}

	public void setNomCollectionProcedure(String[] tabNoms)
	{
		synchronized (ms_nomsCollections)
		{
			// Each call replaces the whole previous list.
			ms_nomsCollections.clear();
			for (String strNom : tabNoms)
			{
				// For example, a name made of the prefix followed by "Outils" is stored as
				// "Outils"; any other name is kept as given.
				ms_nomsCollections.add(strNom.startsWith(WDAppelDynamique.PREFIXE_COLLECTION) ? strNom.substring(WDAppelDynamique.PREFIXE_COLLECTION.length()) : strNom);
			}
		}
	}

	// ----- lecture -----

	public String getNom()
	{
		// An empty name falls back to getNomAPK, which returns "" unless overridden.
		return m_strNom.isEmpty() ? getNomAPK() : m_strNom;
	}

	public String getNomConfiguration()
	{
		return m_strConfiguration;
	}

	public String[] getArguments()
	{
		return m_tabArguments;
	}

	public String getNomApplication()
	{
		return getNom();
	}

	public String getNomAnalyse()
	{
		return m_strNomAnalyse;
	}

	public boolean isModeGestionFichier()
	{
		return m_bModeGestionFichier;
	}

	public boolean isCreationAutomatiqueFichierDonnees()
	{
		return m_bCreationAutomatiqueFichierDonnees;
	}

	public int getLangueCourante()
	{
		return m_nLangueCourante;
	}

	public int[] getLangues()
	{
		return m_tabLangues;
	}

	/**
	 * Fenetre enregistree sous ce nom (sans tenir compte de la casse), null si aucune.
	 */
	public WDObjet getFenetre(String strNom)
	{
		return m_fenetres.get(strNom.toLowerCase());
	}

	/**
	 * Fenetre enregistree sous ce nom ; bCharger est sans effet, les fenetres du projet etant creees avec lui.
	 */
	public WDObjet getFenetre(String strNom, boolean bCharger)
	{
		return getFenetre(strNom);
	}

	/**
	 * Nom sous lequel la fenetre est enregistree, null si elle ne l'est pas.
	 */
	public String getNomFenetre(WDObjet fenetre)
	{
		// The scan follows registration order and compares by identity, so it returns the first
		// name mapped to this very object.
		for (String strNom : m_fenetresNoms)
		{
			if (m_fenetres.get(strNom.toLowerCase()) == fenetre)
			{
				return strNom;
			}
		}
		return null;
	}

	public List<String> getNomsFenetres()
	{
		// Read-only view that reflects windows registered later.
		return Collections.unmodifiableList(m_fenetresNoms);
	}

	/**
	 * Premiere fenetre enregistree : la fenetre de lancement du projet.
	 */
	public WDObjet getPremiereFenetre()
	{
		return m_fenetresNoms.isEmpty() ? null : m_fenetres.get(m_fenetresNoms.get(0).toLowerCase());
	}

	public boolean isFenetreInterne(String strNom)
	{
		for (String strFI : m_fenetresInternes)
		{
			if (strFI.equalsIgnoreCase(strNom))
			{
				return true;
			}
		}
		return false;
	}

	public List<WDObjet> getRequetes()
	{
		return Collections.unmodifiableList(m_requetes);
	}

	/**
	 * Requete enregistree par son nom logique, null si aucune.
	 */
	public WDObjet getRequete(String strNom)
	{
		for (WDObjet requete : m_requetes)
		{
			try
			{
				// A query whose name cannot be read is skipped, and the first case-insensitive
				// match wins.
				if (requete.getNom().getString().equalsIgnoreCase(strNom))
				{
					return requete;
				}
			}
			catch (RuntimeException e)
			{
				// requete sans nom
			}
		}
		return null;
	}

	public List<FichierAssocie> getFichiersAssocies()
	{
		return Collections.unmodifiableList(m_fichiersAssocies);
	}

	/**
	 * These package helpers return null or an empty list while no project exists.
	 */
	static WDObjet getFenetreParNom(String strNom)
	{
		return ms_instance != null ? ms_instance.getFenetre(strNom) : null;
	}

	static List<WDObjet> getFenetres()
	{
		// Returns a copy in insertion order, which a re-registration under the same key does not
		// change.
		return ms_instance != null ? new ArrayList<WDObjet>(ms_instance.m_fenetres.values()) : new ArrayList<WDObjet>();
	}

	static List<String> getNomsCollections()
	{
		synchronized (ms_nomsCollections)
		{
			// Returns a copy taken under the lock, so callers can iterate without holding it.
			return new ArrayList<String>(ms_nomsCollections);
		}
	}

	// ----- variables globales -----

	/**
	 * Variable globale du projet ou d'une collection (strCollection), accessible ensuite par son nom.
	 */
	public static void declarerVariableGlobale(String strCollection, String strNom, WDObjet variable)
	{
		synchronized (ms_variablesGlobales)
		{
			// The bare name is always stored. If the same bare name is declared again, for example
			// from another collection, the earlier variable is replaced under that key.
			ms_variablesGlobales.put(strNom.toLowerCase(), variable);
			if (strCollection != null && !strCollection.isEmpty())
			{
				// Example: collection "COL_Outils" and name "gnCompte" give the keys "gncompte"
				// and "col_outils.gncompte", both pointing to the same variable.
				ms_variablesGlobales.put((strCollection + "." + strNom).toLowerCase(), variable);
			}
		}
	}

	/**
	 * Variable globale par son nom ("nom" ou "collection.nom"), null si elle n'existe pas.
	 */
	public static WDObjet getVariableGlobale(String strNom)
	{
		synchronized (ms_variablesGlobales)
		{
			return ms_variablesGlobales.get(strNom.toLowerCase());
		}
	}

	// ----- lancement -----

	/**
	 * Initialisation du projet (appelee par le lanceur).
	 */
	public void initialiserProjet(String strNom, String strConfiguration, String[] tabArguments)
	{
		// Null arguments become an empty name, an empty configuration and an empty argument array,
		// so the getters never return null.
		m_strNom = strNom != null ? strNom : "";
		m_strConfiguration = strConfiguration != null ? strConfiguration : "";
		m_tabArguments = tabArguments != null ? tabArguments : new String[0];
		// Without this reset, a relaunch in the same process would find m_bLance still true, and
		// lancerProjet would return at once.
		if (m_bTermine)
		{
			// nouveau lancement dans le meme processus apres FinProgramme
			m_bTermine = false;
			m_bLance = false;
		}
		// Clears the stopping flag that a previous terminer set, so checkFinApplication does not
		// end the new run.
		WDAppManager.setStopping(false);
	}

	/**
	 * Lancement : fichiers associes, initialisation des classes, des collections, code d'initialisation du projet,
	 * puis ouverture de la premiere fenetre.
	 */
	public void lancerProjet()
	{
		// A second call is ignored while the project is launched.
		if (m_bLance)
		{
			return;
		}
		// The flag is set before the steps run, so a call from initialization code returns
		// immediately instead of launching again.
		m_bLance = true;
		declarerRessources();
		// Associated files are therefore already in place when initClasses, initCollections and
		// initProjet run.
		extraireFichiersAssocies();
		initClasses();
		initCollections();
		initProjet();
		// If terminer ran during initialization, m_bTermine is true and no window is opened.
		if (!m_bTermine)
		{
			ouvrirPremiereFenetre();
		}
	}

	public boolean isLance()
	{
		return m_bLance;
	}

	/**
	 * Copie des fichiers associes dans leur repertoire, sans ecraser un fichier deja present.
	 */
	public void extraireFichiersAssocies()
	{
		Context contexte = WDAppManager.getContext();
		// Without an application context nothing is copied, and no file is marked as handled.
		if (contexte == null)
		{
			return;
		}
		for (FichierAssocie fichier : m_fichiersAssocies)
		{
			String strChemin = getCheminDestination(fichier.m_strDestination);
			if (strChemin == null)
			{
				continue;
			}
			File destination = new File(strChemin);
			// An existing file is left as it is, so a copy made on an earlier launch, or changed
			// since, is kept.
			if (destination.exists())
			{
				continue;
			}
			File repertoire = destination.getParentFile();
			if (repertoire != null && !repertoire.exists())
			{
				// Missing parent directories are created before the copy opens the file.
				repertoire.mkdirs();
			}
			// try-with-resources closes both streams, even when the copy fails.
			try (InputStream in = contexte.getResources().openRawResource(fichier.m_nIdRessource);
					OutputStream out = new FileOutputStream(destination))
			{
				byte[] buffer = new byte[8192];
				int n;
				// read returns -1 at end of stream, which ends the loop.
				while ((n = in.read(buffer)) > 0)
				{
					out.write(buffer, 0, n);
				}
			}
			catch (IOException | RuntimeException e)
			{
				Log.e(TAG, "Copie du fichier associé " + fichier.m_strNom + " impossible", e);
				// Removes the partial file so that the exists() check does not skip it on the next
				// launch.
				destination.delete();
			}
		}
	}

	/**
	 * Chemin de destination d'un fichier associe (##FILES##/..., ##BDD##/...), null s'il n'est pas a copier.
	 */
	public static String getCheminDestination(String strDestination)
	{
		if (strDestination == null || strDestination.isEmpty())
		{
			// Null or empty means the file is not copied.
			return null;
		}
		if (strDestination.startsWith(REP_FICHIERS))
		{
			// Example: "##FILES##/data/a.txt" becomes the executable directory followed by
			// "/data/a.txt".
			return WDAppManager.getRepertoireExe() + strDestination.substring(REP_FICHIERS.length());
		}
		if (strDestination.startsWith(REP_BDD))
		{
			return WDAppManager.getRepertoireDonnees() + strDestination.substring(REP_BDD.length());
		}
		// A destination without a known prefix is used as the path unchanged.
		return strDestination;
	}

	/**
	 * Ouverture de la premiere fenetre par la couche fenetres (WDAPIFenetre).
	 */
	protected void ouvrirPremiereFenetre()
	{
		WDObjet fenetre = getPremiereFenetre();
		// With no registered window, nothing is opened.
		if (fenetre == null)
		{
			return;
		}
		String strNom = getNomFenetre(fenetre);
		Class<?> api;
		try
		{
			// The window layer is looked up by name, so the core still runs when that class is
			// absent; in that case only a warning is logged.
			api = Class.forName("fr.pcsoft.wdjava.api.WDAPIFenetre");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, "Pas de couche fenêtres : la fenêtre " + strNom + " n'est pas ouverte.");
			return;
		}
		// getMethods lists public and inherited methods in no guaranteed order, and only the first
		// one whose signature fits is invoked.
		for (Method methode : api.getMethods())
		{
			if (!methode.getName().equals("ouvrePremiereFenetre") && !methode.getName().equals("ouvre"))
			{
				continue;
			}
			if (!Modifier.isStatic(methode.getModifiers()))
			{
				continue;
			}
			Class<?>[] types = methode.getParameterTypes();
			Object[] arguments;
			// Three signatures are accepted: (window), (String name) and (window, WDObjet[]); the
			// last one gets an empty argument array.
			if (types.length == 1 && types[0].isInstance(fenetre))
			{
				arguments = new Object[] {fenetre};
			}
			else if (types.length == 1 && types[0] == String.class)
			{
				arguments = new Object[] {strNom};
			}
			else if (types.length == 2 && types[0].isInstance(fenetre) && types[1] == WDObjet[].class)
			{
				arguments = new Object[] {fenetre, new WDObjet[0]};
			}
			else
			{
				continue;
			}
			try
			{
				methode.invoke(null, arguments);
				// Returns after the first successful call, so at most one opening method runs.
				return;
			}
			catch (java.lang.reflect.InvocationTargetException e)
			{
				// The wrapper is removed: a runtime cause is rethrown as it is, and any other
				// cause is wrapped in a WDException.
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException)
				{
					throw (RuntimeException) cause;
				}
				throw new WDException(cause);
			}
			catch (IllegalAccessException e)
			{
				throw new WDException(e);
			}
		}
		// Reached only when no public static method had a matching name and signature.
		Log.w(TAG, "WDAPIFenetre n'a pas de fonction d'ouverture : la fenêtre " + strNom + " n'est pas ouverte.");
	}

	/**
	 * FinProgramme : fermeture du projet.
	 */
	public void terminer()
	{
		if (m_bTermine)
		{
			// Repeated calls, including the one from checkFinApplication, have no further effect.
			return;
		}
		m_bTermine = true;
		// The stopping flag is set before listeners run, so their code sees that the application
		// is stopping.
		WDAppManager.setStopping(true);
		// The loop works on a copy, so a listener may remove itself. An exception in one listener
		// is logged and does not stop the others.
		for (ProjectListener ecouteur : new ArrayList<ProjectListener>(m_ecouteurs))
		{
			try
			{
				ecouteur.onFermetureProjet();
			}
			catch (RuntimeException e)
			{
				Log.e(TAG, "Fermeture du projet", e);
			}
		}
		// Only methods declared by the runtime class itself are searched, including private ones,
		// which setAccessible makes callable. Each must be static and take no parameters. Errors
		// thrown inside them are logged as InvocationTargetException.
		for (Method methode : getClass().getDeclaredMethods())
		{
			if (Modifier.isStatic(methode.getModifiers()) && methode.getName().endsWith("_TermineProjet") && methode.getParameterTypes().length == 0)
			{
				try
				{
					methode.setAccessible(true);
					methode.invoke(null);
				}
				catch (ReflectiveOperationException e)
				{
					Log.e(TAG, "Fermeture du projet", e);
				}
			}
		}
		Activity activite = WDAppManager.getActiviteEnCours();
		if (activite != null)
		{
			// finishAffinity closes this activity and the ones below it in the same task.
			activite.finishAffinity();
		}
		// With no current window left, MaFenetre returns null outside a window's processing.
		WDContexte.setFenetreCourante(null);
	}

	public boolean isTermine()
	{
		return m_bTermine;
	}

	// ----- ecouteurs -----

	public void ajouterEcouteurProjet(ProjectListener ecouteur)
	{
		// A listener that is already registered, by equals, is not added again.
		if (!m_ecouteurs.contains(ecouteur))
		{
			m_ecouteurs.add(ecouteur);
		}
	}

	public void supprimerEcouteurProjet(ProjectListener ecouteur)
	{
		m_ecouteurs.remove(ecouteur);
	}

	public void checkFinApplication(Object objet)
	{
		// Terminates only when the stopping flag has been set.
		if (WDAppManager.isStopping())
		{
			terminer();
		}
	}

	public void notifCreationThreadWLSecondaire()
	{
	}

	public void notifSaturationMemoire()
	{
		// The loop works on a copy; unlike terminer, an exception from a listener propagates and
		// skips the remaining listeners.
		for (ProjectListener ecouteur : new ArrayList<ProjectListener>(m_ecouteurs))
		{
			ecouteur.onLowMemory();
		}
	}

	// ----- configuration (redefinie par le projet genere) -----

	public void initProjet()
	{
	}

	protected void declarerRessources()
	{
	}

	public void initClasses()
	{
	}

	public void initCollections()
	{
	}

	public String getVersionApplication()
	{
		return "";
	}

	public String getNomSociete()
	{
		return "";
	}

	public String getNomAPK()
	{
		return "";
	}

	public int getIdNomApplication()
	{
		return 0;
	}

	public boolean isModeAnsi()
	{
		return false;
	}

	public boolean isAffectationTableauParCopie()
	{
		return true;
	}

	public boolean isAssistanceAutoHFActive()
	{
		return false;
	}

	public String getPackageRacine()
	{
		return "";
	}

	public int getIdIconeApplication()
	{
		return 0;
	}

	public int getInfoPlateforme(EWDInfoPlateforme info)
	{
		return 0;
	}

	public boolean isActiveThemeMaterialDesign()
	{
		return false;
	}

	public String getAdresseEmail()
	{
		return "";
	}

	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public String getCharset()
	{
		// The charset follows isModeAnsi: "windows-1252" in ANSI mode, "UTF-8" otherwise.
		return isModeAnsi() ? "windows-1252" : "UTF-8";
	}

	public String getFormatMasqueDate()
	{
		return "JJ/MM/AAAA";
	}

	public String getFormatMasqueHeure()
	{
		return "HH:mm";
	}

	public String getFormatMasqueDureeRelative(int nType)
	{
		return null;
	}

	/**
	 * Noms des jours propres au projet, null : noms de la langue.
	 */
	public String getJourSemaine()
	{
		return null;
	}

	/**
	 * Noms des mois propres au projet, null : noms de la langue.
	 */
	public String getMoisAnnee()
	{
		return null;
	}

	public String getTitreSuivant()
	{
		return null;
	}

	public String getRepertoireExecution()
	{
		return WDAppManager.getRepertoireExe();
	}

	public boolean isVersionCompatible(int nApiLevel)
	{
		// Example: on a device with API level 30, an argument of 26 gives true and 33 gives false.
		return android.os.Build.VERSION.SDK_INT >= nApiLevel;
	}

	public static boolean isFrameworkUS()
	{
		return false;
	}
}
