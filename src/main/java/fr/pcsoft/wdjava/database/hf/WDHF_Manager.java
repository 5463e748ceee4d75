/*
 * Keeps process-wide static registries guarded by the class lock: files and queries by normalised
 * name, connections by lower-cased name, hSurErreur procedures by error type, and one last-error
 * record. init installs indirection resolvers, once, that look up files, items, query parameters
 * and connections in these registries. A file is created on first request and cached, so later
 * lookups of the same name return the same object until oublierFichiers clears the cache. The last
 * error is a single record that every thread reads and writes.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

import java.util.HashMap;
import java.util.Map;

/**
 * Sources de données HF connues par leur nom (fichiers, requêtes, fichiers déclarés externes), connexions,
 * dernière erreur HF et procédures de hSurErreur.
 */
public class WDHF_Manager
{
	/**
	 * perteConnexion uses this as the error-type key when it looks up the hSurErreur procedure.
	 */
	public static final int ERREUR_PERTE_CONNEXION = 1024;

	private static final Map<String, WDFichierHF> ms_fichiers = new HashMap<String, WDFichierHF>();
	private static final Map<String, WDHF_Connexion> ms_connexions = new HashMap<String, WDHF_Connexion>();
	private static final Map<Integer, String> ms_surErreur = new HashMap<Integer, String>();
	private static final Map<String, WDDescRequeteWDR> ms_requetes = new HashMap<String, WDDescRequeteWDR>();
	/**
	 * One error record shared by every caller, so a thread can read an error set by another
	 * thread.
	 */
	private static final HFThreadData ms_erreur = new HFThreadData();
	private static boolean ms_bInit = false;

	public static synchronized void init()
	{
		// The flag turns repeat calls into no-ops, so the resolvers are registered only once.
		if (ms_bInit)
		{
			return;
		}
		ms_bInit = true;
		WDIndirection.ajouterResolveur(WDIndirection.TYPE_FICHIER, (strNom, nType, contexte) -> getSource(strNom));
		WDIndirection.ajouterResolveur(WDIndirection.TYPE_RUBRIQUE, (strNom, nType, contexte) -> {
			// Item names must look like "File.Item": a name with no dot, or one starting with a
			// dot, resolves to null. The split is at the first dot, so "Client.Adresse.Ville"
			// looks up item "Adresse.Ville" in Client.
			int pos = strNom.indexOf('.');
			if (pos <= 0)
			{
				return null;
			}
			// The lookup goes through getSource, so a query with that name wins over a file.
			WDSourceDonnees source = getSource(strNom.substring(0, pos));
			if (source == null)
			{
				return null;
			}
			return source.getRubriqueSansCasseNiAccent(strNom.substring(pos + 1));
		});
		WDIndirection.ajouterResolveur(WDIndirection.TYPE_PARAMETRE_REQUETE, (strNom, nType, contexte) -> {
			int pos = strNom.indexOf('.');
			if (pos <= 0)
			{
				return null;
			}
			WDDescRequeteWDR requete = getRequete(strNom.substring(0, pos));
			return requete == null ? null : requete.getRubriqueSansCasseNiAccent(strNom.substring(pos + 1));
		});
		WDIndirection.ajouterResolveur(WDIndirection.TYPE_CONNEXION, (strNom, nType, contexte) -> getConnexion(strNom));
	}

	// ----- sources par nom -----

	/**
	 * @return la requête enregistrée par le projet sous ce nom logique, null sinon
	 */
	public static synchronized WDDescRequeteWDR getRequete(String strNom)
	{
		// The cache is keyed by the normalised name, but the project is asked with the trimmed raw
		// name. A query found in the project is cached, so the project is asked once per name. A
		// name that matches nothing is not cached, and the project is asked again on every call.
		String nom = WDSourceDonnees.normaliser(strNom);
		WDDescRequeteWDR r = ms_requetes.get(nom);
		if (r != null)
		{
			return r;
		}
		WDProjet projet = WDProjet.getInstance();
		WDObjet o = projet == null ? null : projet.getRequete(strNom.trim());
		if (o instanceof WDDescRequeteWDR)
		{
			ms_requetes.put(nom, (WDDescRequeteWDR) o);
			return (WDDescRequeteWDR) o;
		}
		return null;
	}

	public static synchronized void ajouterRequete(WDDescRequeteWDR requete)
	{
		ms_requetes.put(WDSourceDonnees.normaliser(requete.getNomLogique()), requete);
	}

	/**
	 * @return la requête ou le fichier de ce nom (fichier de l'analyse, fichier présent ou fichier déclaré externe)
	 */
	public static synchronized WDSourceDonnees getSource(String strNom)
	{
		// A file is considered only when no query has this name.
		WDDescRequeteWDR r = getRequete(strNom);
		if (r != null)
		{
			return r;
		}
		return getFichier(strNom);
	}

	public static synchronized WDFichierHF getFichier(String strNom)
	{
		String nom = WDSourceDonnees.normaliser(strNom);
		// Unknown names are not rejected: a file object is built and cached even when the analysis
		// has no such table, using the trimmed name as given. When the analysis knows the table,
		// its own spelling of the name is used instead.
		WDFichierHF f = ms_fichiers.get(nom);
		if (f == null)
		{
			Table description = WDHF_Contexte.getInstance().findTable(nom);
			f = new WDFichierHF(description != null ? description.getName() : strNom.trim(), description != null ? description.getName() : strNom.trim(), null);
			ms_fichiers.put(nom, f);
		}
		return f;
	}

	/**
	 * hDeclareExterne : le fichier physique d'une connexion (ou d'un répertoire) accessible sous un alias.
	 */
	public static synchronized WDFichierHF declarerExterne(String strNomPhysique, String strAlias, WDHF_Contexte contexte)
	{
		String physique = strNomPhysique.trim();
		// Only the last path component counts, whichever separator is used. For example,
		// "C:\Data\clients.fic" gives "clients", because the ".fic" suffix is removed without
		// regard to case.
		int pos = Math.max(physique.lastIndexOf('/'), physique.lastIndexOf('\\'));
		if (pos >= 0)
		{
			physique = physique.substring(pos + 1);
		}
		if (physique.toLowerCase().endsWith(".fic"))
		{
			physique = physique.substring(0, physique.length() - 4);
		}
		Table description = contexte.findTable(physique);
		WDFichierHF f = new WDFichierHF(strAlias, description != null ? description.getName() : physique, contexte);
		// The entry is keyed by the alias, so it replaces any file or earlier declaration cached
		// under that name.
		ms_fichiers.put(WDSourceDonnees.normaliser(strAlias), f);
		return f;
	}

	public static synchronized void oublierFichiers()
	{
		ms_fichiers.clear();
	}

	// ----- connexions -----

	public static synchronized void ajouterConnexion(WDHF_Connexion connexion)
	{
		// Connections whose names differ only in case replace one another.
		ms_connexions.put(connexion.getNomConnexion().toLowerCase(), connexion);
	}

	public static synchronized WDHF_Connexion getConnexion(String strNom)
	{
		return strNom == null ? null : ms_connexions.get(strNom.trim().toLowerCase());
	}

	// ----- erreurs -----

	public static synchronized void razErreur()
	{
		ms_erreur.nErreur = 0;
		ms_erreur.strErreur = "";
	}

	/**
	 * A null message is stored as an empty string, so this path never leaves a null message.
	 */
	public static void setErreur(int nCode, String strMessage)
	{
		synchronized (WDHF_Manager.class)
		{
			ms_erreur.nErreur = nCode;
			ms_erreur.strErreur = strMessage == null ? "" : strMessage;
		}
	}

	/**
	 * Une connexion ouverte vers un serveur est perdue : l'erreur est fixée et la procédure de hSurErreur est appelée.
	 */
	public static void perteConnexion(String strMessage)
	{
		// The error is set before the handler runs, so the procedure can read it.
		setErreur(70300, strMessage);
		appelerSurErreur(ERREUR_PERTE_CONNEXION);
	}

	public static synchronized int getErreur()
	{
		return ms_erreur.nErreur;
	}

	public static synchronized String getMessageErreur()
	{
		return ms_erreur.strErreur;
	}

	public static synchronized void setSurErreur(int nTypeErreur, String strProcedure)
	{
		// A null or empty procedure name removes the handler for that error type.
		if (strProcedure == null || strProcedure.length() == 0)
		{
			ms_surErreur.remove(nTypeErreur);
		}
		else
		{
			ms_surErreur.put(nTypeErreur, strProcedure);
		}
	}

	private static void appelerSurErreur(int nTypeErreur)
	{
		String procedure;
		// Only the lookup holds the class lock. The procedure runs outside it, so other threads
		// are not blocked while it executes.
		synchronized (WDHF_Manager.class)
		{
			procedure = ms_surErreur.get(nTypeErreur);
		}
		if (procedure != null)
		{
			// The procedure is run by name through WDAPIVM.executeTraitement. When no handler is
			// registered, nothing happens.
			WDAPIVM.executeTraitement(new WDChaineU(procedure), 10);
		}
	}

	public static void restoreContext(int nContexte, int nOption)
	{
	}
}
