/*
 * Maps HF functions onto WDHF_Manager, WDHF_Contexte and the data sources they return. Most
 * functions first clear the manager's last error with razErreur, then resolve the argument to a
 * source (a source object or a name looked up in the manager). They call that source or its
 * context and return a boolean, which the caller pairs with hErreur and hErreurInfo. Writes and
 * structure changes need a WDFichierHF, and "*" arguments walk the analysis names. Queries run
 * either through WDDescRequeteWDR or as direct SQL on a context.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.WDFichierHF;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_ContexteServeur;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fonctions HF (hLitPremier, hAjoute, hExecuteRequete...) sur les fichiers de données SQLite et les requêtes.
 */
public class WDAPIHF
{
	/**
	 * Error code set when a named source is not a data file, or is not a query where one is
	 * needed.
	 */
	private static final int ERREUR_FICHIER_INCONNU = 70002;
	/**
	 * Error code for a connection that is missing, unavailable or unsuitable.
	 */
	private static final int ERREUR_CONNEXION = 70300;

	/**
	 * Initialises the HF manager when the class is loaded, before any function here runs.
	 */
	static
	{
		WDHF_Manager.init();
	}

	// ----- accès par nom -----

	public static WDObjet getFichierSansCasseNiAccent(String strNom)
	{
		// Returns whatever the manager holds under that name without any check, unlike the query
		// lookup below, which throws.
		return WDHF_Manager.getSource(strNom);
	}

	public static WDObjet getRequeteSansCasseNiAccent(String strNom)
	{
		WDDescRequeteWDR requete = WDHF_Manager.getRequete(strNom);
		if (requete == null)
		{
			throw WDObjet.erreurExecution("La requête <" + strNom + "> n'existe pas.");
		}
		return requete;
	}

	/**
	 * Désignation d'une rubrique ou d'une clé (paramètre des fonctions de lecture par clé).
	 */
	public static WDObjet getRubriqueSansCasseNiAccent(String strNom)
	{
		// The designation stays plain text; cle() later turns it back into the name handed to the
		// source.
		return new WDChaineU(strNom);
	}

	/**
	 * Resolution order: the underlying value if it is a source, then the object itself, then the
	 * manager lookup by its text. Both a variable and a name string are therefore accepted.
	 */
	private static WDSourceDonnees source(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v instanceof WDSourceDonnees)
		{
			return (WDSourceDonnees) v;
		}
		if (o instanceof WDSourceDonnees)
		{
			return (WDSourceDonnees) o;
		}
		return WDHF_Manager.getSource(o.getString());
	}

	/**
	 * Writing functions need a real data file. Any other source, such as a query, sets error 70002
	 * and yields null, which callers turn into false without making the call.
	 */
	private static WDFichierHF fichier(WDObjet o)
	{
		WDSourceDonnees s = source(o);
		if (s instanceof WDFichierHF)
		{
			return (WDFichierHF) s;
		}
		WDHF_Manager.setErreur(ERREUR_FICHIER_INCONNU, "<" + s.getNomSource() + "> n'est pas un fichier de données.");
		return null;
	}

	private static String cle(WDObjet cle)
	{
		// A missing key stays null, and that null is what the key-less overloads pass down to the
		// source.
		return cle == null ? null : cle.getString();
	}

	private static WDObjet resultat(boolean b)
	{
		return new WDBooleen(b);
	}

	/**
	 * True only for text that is "*" or blank after trimming, such as "*", "" or "  ". A source
	 * object is never treated as all files.
	 */
	private static boolean tout(WDObjet o)
	{
		String s = o.getValeur() instanceof WDSourceDonnees ? null : o.getString().trim();
		return s != null && (s.equals("*") || s.length() == 0);
	}

	// ----- lectures -----

	public static WDObjet hLitPremier(WDObjet fichier)
	{
		return hLitPremier(fichier, null);
	}

	public static WDObjet hLitPremier(WDObjet fichier, WDObjet cle)
	{
		// Each read clears the previous error first, so hErreur afterwards reflects only this
		// read.
		WDHF_Manager.razErreur();
		return resultat(source(fichier).lirePremier(cle(cle)));
	}

	public static WDObjet hLitDernier(WDObjet fichier)
	{
		return hLitDernier(fichier, null);
	}

	public static WDObjet hLitDernier(WDObjet fichier, WDObjet cle)
	{
		WDHF_Manager.razErreur();
		return resultat(source(fichier).lireDernier(cle(cle)));
	}

	public static WDObjet hLitSuivant(WDObjet fichier)
	{
		return hLitSuivant(fichier, null);
	}

	public static WDObjet hLitSuivant(WDObjet fichier, WDObjet cle)
	{
		WDHF_Manager.razErreur();
		return resultat(source(fichier).lireSuivant(cle(cle)));
	}

	public static WDObjet hLitPrecedent(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		// Unlike the other reads, hLitPrecedent has no key overload and always passes null.
		return resultat(source(fichier).lirePrecedent(null));
	}

	public static WDObjet hLit(WDObjet fichier, WDObjet numero)
	{
		WDHF_Manager.razErreur();
		// The record number is taken as a long, so large numbers reach the source unchanged.
		return resultat(source(fichier).lireNumero(numero.getValeurLong()));
	}

	public static WDObjet hLitRecherchePremier(WDObjet fichier, WDObjet cle, WDObjet valeur)
	{
		WDHF_Manager.razErreur();
		// hLitRecherchePremier and hLitRecherche differ only in the flag passed to lireRecherche:
		// false here, true below.
		return resultat(source(fichier).lireRecherche(cle(cle), valeur, false));
	}

	public static WDObjet hLitRecherche(WDObjet fichier, WDObjet cle, WDObjet valeur)
	{
		WDHF_Manager.razErreur();
		return resultat(source(fichier).lireRecherche(cle(cle), valeur, true));
	}

	public static WDObjet hEnDehors(WDObjet fichier)
	{
		// hEnDehors and hTrouve do not clear the error; they only report the state left by the
		// last read.
		return resultat(source(fichier).isEnDehors());
	}

	public static WDObjet hTrouve(WDObjet fichier)
	{
		return resultat(source(fichier).isTrouve());
	}

	public static WDObjet hNbEnr(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		// The long count is narrowed to int to fit the WDEntier result.
		return new WDEntier((int) source(fichier).getNbEnr());
	}

	// ----- écritures -----

	public static WDObjet hRaz(WDObjet fichier)
	{
		// Resets the buffer of any source, data file or query, and always returns true.
		source(fichier).raz();
		return resultat(true);
	}

	public static WDObjet hAjoute(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		WDFichierHF f = fichier(fichier);
		// When fichier returned null, the && stops before the call and error 70002 stays in place.
		return resultat(f != null && f.ajouter());
	}

	public static WDObjet hModifie(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		WDFichierHF f = fichier(fichier);
		return resultat(f != null && f.modifier());
	}

	public static WDObjet hSupprime(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		WDFichierHF f = fichier(fichier);
		return resultat(f != null && f.supprimer());
	}

	public static WDObjet hSupprimeTout(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		WDFichierHF f = fichier(fichier);
		return resultat(f != null && f.supprimerTout());
	}

	/**
	 * HCopieEnreg : copie dans le buffer de la destination les rubriques de même nom de la source.
	 */
	public static WDObjet hCopieEnreg(WDObjet destination, WDObjet origine)
	{
		WDHF_Manager.razErreur();
		WDSourceDonnees dst = source(destination);
		WDSourceDonnees src = source(origine);
		// Both sides are opened before their columns are read: the destination with true, the
		// origin with false.
		if (dst instanceof WDFichierHF)
		{
			((WDFichierHF) dst).ouvrir(true);
		}
		if (src instanceof WDFichierHF)
		{
			((WDFichierHF) src).ouvrir(false);
		}
		// Only columns that the destination also has are copied. The function returns true even
		// when no column matched.
		for (Column c : src.getColonnes())
		{
			if (dst.indiceRubrique(c.getName()) >= 0)
			{
				dst.getRubriqueSansCasseNiAccent(c.getName()).setValeur(src.getRubriqueSansCasseNiAccent(c.getName()));
			}
		}
		return resultat(true);
	}

	public static WDObjet hFiltre(WDObjet fichier, WDObjet cle, WDObjet minimum, WDObjet maximum, String strCondition)
	{
		WDHF_Manager.razErreur();
		WDFichierHF f = fichier(fichier);
		// Returns the text produced by filtrer, or "" when the source is not a data file.
		return new WDChaineU(f == null ? "" : f.filtrer(cle(cle), minimum, maximum, strCondition));
	}

	public static WDObjet hDesactiveFiltre(WDObjet fichier)
	{
		WDFichierHF f = fichier(fichier);
		if (f != null)
		{
			f.desactiverFiltre();
		}
		return resultat(f != null);
	}

	// ----- requêtes -----

	public static WDObjet hExecuteRequete(WDObjet requete)
	{
		WDHF_Manager.razErreur();
		WDSourceDonnees s = source(requete);
		// Only a declared query can be executed. A name that resolves to a data file sets error
		// 70002 and returns false.
		if (!(s instanceof WDDescRequeteWDR))
		{
			WDHF_Manager.setErreur(ERREUR_FICHIER_INCONNU, "<" + s.getNomSource() + "> n'est pas une requête.");
			return resultat(false);
		}
		return resultat(((WDDescRequeteWDR) s).executer());
	}

	public static WDObjet hExecuteRequeteSQL(WDObjet source, String strSQL)
	{
		// An empty connection name keeps the current context.
		return hExecuteRequeteSQL(source, "", 0, strSQL);
	}

	/**
	 * HExécuteRequêteSQL : exécute un code SQL sur les fichiers d'une connexion ; le résultat se lit par la source.
	 */
	public static WDObjet hExecuteRequeteSQL(WDObjet source, String strConnexion, int nMode, String strSQL)
	{
		WDHF_Manager.razErreur();
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		// A named connection replaces the context with its own. An unknown name sets error 70300
		// before anything runs.
		if (strConnexion != null && strConnexion.trim().length() > 0)
		{
			WDHF_Connexion cnx = WDHF_Manager.getConnexion(strConnexion);
			if (cnx == null)
			{
				WDHF_Manager.setErreur(ERREUR_CONNEXION, "La connexion <" + strConnexion + "> n'est pas disponible.");
				return resultat(false);
			}
			contexte = cnx.getContexte();
		}
		// The source receives results only when its value is a data source; otherwise the
		// statement still runs and any rows are discarded.
		WDSourceDonnees s = source.getValeur() instanceof WDSourceDonnees ? (WDSourceDonnees) source.getValeur() : null;
		// attacherFichiersDe handles every file named in the SQL before the statement runs,
		// whatever kind of statement it is.
		List<String> fichiers = contexte.attacherFichiersDe(strSQL);
		String sql = strSQL.trim();
		if (!sql.toUpperCase().startsWith("SELECT") && !sql.toUpperCase().startsWith("PRAGMA") && !sql.toUpperCase().startsWith("WITH"))
		{
			for (String f : fichiers)
			{
				// Each file touched by a modification must be accepted by avantModification;
				// otherwise nothing is executed and false is returned. perimer is then called on
				// each accepted file.
				if (!contexte.avantModification(f))
				{
					return resultat(false);
				}
				WDHF_Manager.getFichier(f).perimer();
			}
			boolean bOk = contexte.executer(sql);
			if (s != null)
			{
				// After a modification, the receiving source gets an empty result with no columns
				// and no rows.
				s.setResultat(new Column[0], new ArrayList<Object[]>());
			}
			return resultat(bOk);
		}
		// A null result means the read failed, so false is returned and the source is left
		// untouched.
		WDHF_Contexte.Resultat r = contexte.lire(sql, null);
		if (r == null)
		{
			return resultat(false);
		}
		if (s != null)
		{
			s.setResultat(r.colonnes, r.lignes);
			// lirePremier places the receiving source on the first row of the new result.
			s.lirePremier(null);
		}
		return resultat(true);
	}

	public static WDObjet hAnnuleDeclaration(WDObjet requete)
	{
		// The cancel is delegated to the source, and the function always returns true.
		source(requete).annuler();
		return resultat(true);
	}

	// ----- fichiers et structure -----

	public static WDObjet hCreationSiInexistant(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		if (tout(fichier))
		{
			// With "*", ouvrir(true) is called for each analysis file. The &= keeps going after a
			// failure, so with three files where the second fails, all three are tried and false
			// is returned.
			boolean bOk = true;
			for (String nom : WDHF_Contexte.getNomsAnalyse())
			{
				bOk &= WDHF_Manager.getFichier(nom).ouvrir(true) != null;
			}
			return resultat(bOk);
		}
		WDFichierHF f = fichier(fichier);
		return resultat(f != null && f.ouvrir(true) != null);
	}

	public static WDObjet hModifieStructure(WDObjet fichier)
	{
		return hModifieStructure(fichier, 0);
	}

	public static WDObjet hModifieStructure(WDObjet fichier, int nOptions)
	{
		WDHF_Manager.razErreur();
		if (tout(fichier))
		{
			boolean bOk = true;
			for (String nom : WDHF_Contexte.getNomsAnalyse())
			{
				// The "*" case calls modifierStructure for each analysis name on the default
				// context, not on each file's own context as the single-file case does.
				bOk &= WDHF_Contexte.getInstance().modifierStructure(nom);
			}
			return resultat(bOk);
		}
		WDFichierHF f = fichier(fichier);
		// A single file uses its own context and physical name. perimer then runs even when the
		// change failed, as long as the file resolved.
		boolean bOk = f != null && f.contexte().modifierStructure(f.getNomPhysique());
		if (f != null)
		{
			f.perimer();
		}
		return resultat(bOk);
	}

	public static WDObjet hReindexe(WDObjet fichier)
	{
		return hReindexe(fichier, 0);
	}

	public static WDObjet hReindexe(WDObjet fichier, int nOptions)
	{
		WDHF_Manager.razErreur();
		WDFichierHF f = fichier(fichier);
		if (f == null)
		{
			return resultat(false);
		}
		Table t = f.ouvrir(true);
		// Three steps in order, each short-circuiting: open the table, create its keys, then run
		// REINDEX on the name from formatName. A failure stops the later steps.
		return resultat(t != null && f.contexte().creerCles(t) && f.contexte().executer("REINDEX " + t.formatName(true, null)));
	}

	public static WDObjet hFerme(WDObjet fichier)
	{
		if (tout(fichier))
		{
			// "*" closes every context at once and always reports success.
			WDHF_Contexte.fermerTout();
			return resultat(true);
		}
		WDFichierHF f = fichier(fichier);
		if (f != null)
		{
			f.fermer();
		}
		return resultat(f != null);
	}

	/**
	 * HListeRubrique : noms des rubriques séparés par RC.
	 */
	public static WDObjet hListeRubrique(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		return new WDChaineU(source(fichier).listeRubriques());
	}

	public static WDObjet hListeRubrique(WDObjet fichier, String strAnalyse, String strMotDePasse, int nOptions)
	{
		WDHF_Manager.razErreur();
		// Looks the name up in the current context's table descriptions. When none matches, it
		// falls back to the field list of the resolved source.
		Table t = WDHF_Contexte.getInstance().findTable(fichier.getString());
		if (t == null)
		{
			return hListeRubrique(fichier);
		}
		List<String> noms = new ArrayList<String>();
		for (Column c : t.getColumns().values())
		{
			noms.add(c.getName());
		}
		// Column names are joined with CRLF in the order getColumns().values() returns them.
		return new WDChaineU(String.join("\r\n", noms));
	}

	/**
	 * HVersFichier : écrit les enregistrements d'une source dans un fichier de données (base SQLite).
	 */
	public static WDObjet hVersFichier(WDObjet origine, String strChemin)
	{
		WDHF_Manager.razErreur();
		WDSourceDonnees src = source(origine);
		File cible = new File(strChemin);
		// The table name is the file name without a ".fic" extension in any case, so
		// "/data/Client.FIC" gives "Client". Other extensions stay part of the name.
		String nomTable = cible.getName();
		if (nomTable.toLowerCase().endsWith(".fic"))
		{
			nomTable = nomTable.substring(0, nomTable.length() - 4);
		}
		// A source that is a data file must open for reading first; otherwise the export stops
		// with false.
		if (src instanceof WDFichierHF && ((WDFichierHF) src).ouvrir(false) == null)
		{
			return resultat(false);
		}
		// The target directory has its own context, so a table description known there is reused
		// for the new file.
		WDHF_Contexte contexte = WDHF_Contexte.pourRepertoire(cible.getAbsoluteFile().getParent());
		Table description = contexte.findTable(nomTable);
		// A known description is copied under the schema hversfichier. Otherwise the table is
		// built from the source columns, with dynamic-typed columns stored as text.
		Table t = description != null ? description.copie("hversfichier") : new Table(nomTable);
		if (description == null)
		{
			for (Column c : src.getColonnes())
			{
				Column copie = new Column(c.getName(), c.getType() == Column.TYPE_DYNAMIQUE ? Column.TYPE_TEXTE : c.getType());
				t.addColumn(copie);
			}
			t.setSchema("hversfichier");
		}
		contexte.detacher(nomTable);
		cible.getAbsoluteFile().getParentFile().mkdirs();
		// Attaches the target file as database hversfichier. Single quotes in the path are doubled
		// so the path stays one SQL string literal: "/d/l'x.fic" becomes '/d/l''x.fic'.
		if (!contexte.executer("ATTACH DATABASE '" + cible.getAbsolutePath().replace("'", "''") + "' AS hversfichier"))
		{
			return resultat(false);
		}
		// Any existing table of that name in the target is dropped and recreated, so the file
		// holds only what this export writes.
		boolean bOk = contexte.executer("DROP TABLE IF EXISTS hversfichier." + t.getName()) && contexte.creerTable(t);
		// This moves the source's cursor: reading starts at the first record and runs to the last.
		// An empty source leaves an empty table and returns true.
		if (bOk && src.lirePremier(null))
		{
			do
			{
				List<String> noms = new ArrayList<String>();
				List<String> valeurs = new ArrayList<String>();
				for (Column c : t.getColumns().values())
				{
					// Only table columns that the source also has are inserted, each value turned
					// into an SQL literal by its column. The loop stops at the first failed
					// INSERT.
					if (src.indiceRubrique(c.getName()) >= 0)
					{
						noms.add(c.getName());
						valeurs.add(c.litteral(src.getRubriqueSansCasseNiAccent(c.getName())));
					}
				}
				bOk = contexte.executer("INSERT INTO hversfichier." + t.getName() + " (" + String.join(", ", noms) + ") VALUES (" + String.join(", ", valeurs) + ")");
			}
			while (bOk && src.lireSuivant(null));
		}
		// Once the attach has succeeded, the detach runs whether or not the copy succeeded, which
		// frees the alias hversfichier for the next call.
		contexte.executer("DETACH DATABASE hversfichier");
		return resultat(bOk);
	}

	// ----- connexions -----

	private static WDHF_Connexion connexion(WDObjet o)
	{
		// Accepts either a connection variable or a connection name.
		WDObjet v = o.getValeur();
		if (v instanceof WDHF_Connexion)
		{
			return (WDHF_Connexion) v;
		}
		return WDHF_Manager.getConnexion(o.getString());
	}

	/**
	 * HOuvreConnexion : une connexion locale ouvre le répertoire de ses fichiers, une connexion Client/Serveur se connecte au serveur.
	 */
	public static WDObjet hOuvreConnexion(WDObjet cnx)
	{
		WDHF_Manager.razErreur();
		WDHF_Connexion c = connexion(cnx);
		if (c == null)
		{
			WDHF_Manager.setErreur(ERREUR_CONNEXION, "La connexion <" + cnx.getString() + "> n'existe pas.");
			return resultat(false);
		}
		// A Client/Server connection is marked opened only if its server context opens.
		if (c.isClientServeur())
		{
			c.setOuverte(((WDHF_ContexteServeur) c.getContexte()).ouvrir());
			return resultat(c.isOuverte());
		}
		File rep = new File(c.getRepertoire());
		// A missing directory is created. If creation fails, the result is error 70300 and false.
		if (!rep.isDirectory() && !rep.mkdirs())
		{
			WDHF_Manager.setErreur(ERREUR_CONNEXION, "Le répertoire <" + rep.getPath() + "> n'existe pas.");
			return resultat(false);
		}
		// Only names ending in ".fic", in any case, are checked. A null from listFiles, or a
		// directory that cannot be written, gives error 70300.
		File[] fics = rep.listFiles((d, n) -> n.toLowerCase().endsWith(".fic"));
		if (fics == null || !rep.canWrite())
		{
			WDHF_Manager.setErreur(ERREUR_CONNEXION, "Le répertoire <" + rep.getPath() + "> n'est pas accessible.");
			return resultat(false);
		}
		for (File fic : fics)
		{
			// A single file that is not a data file stops the opening with error 70003 and leaves
			// the connection not opened.
			if (!isFichierDeDonnees(fic))
			{
				WDHF_Manager.setErreur(70003, "Le fichier <" + fic.getPath() + "> n'est pas un fichier de données.");
				return resultat(false);
			}
		}
		c.setOuverte(true);
		return resultat(true);
	}

	/**
	 * Un fichier .fic est une base SQLite (en-tête "SQLite format 3") ou vide.
	 */
	private static boolean isFichierDeDonnees(File fic)
	{
		try (InputStream in = new FileInputStream(fic))
		{
			// readNBytes returns fewer bytes at end of file. An empty file therefore yields length
			// 0 and is accepted, while a file of 1 to 15 bytes can never equal the 16-character
			// header and is refused.
			byte[] entete = in.readNBytes(16);
			return entete.length == 0 || new String(entete, StandardCharsets.ISO_8859_1).equals("SQLite format 3\0");
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public static WDObjet hFermeConnexion(WDObjet cnx)
	{
		WDHF_Connexion c = connexion(cnx);
		// An unknown connection gives false; no error is set or cleared here.
		if (c == null)
		{
			return resultat(false);
		}
		// The context is closed before the connection is marked not opened.
		c.getContexte().fermer();
		c.setOuverte(false);
		return resultat(true);
	}

	/**
	 * HChangeConnexion("*", cnx) : les fichiers de données sont désormais ceux de la connexion.
	 */
	public static WDObjet hChangeConnexion(WDObjet fichiers, WDObjet cnx)
	{
		WDHF_Manager.razErreur();
		WDHF_Connexion c = connexion(cnx);
		// Only a local connection can become the current context; a Client/Server connection is
		// refused with error 70300.
		if (c == null || c.isClientServeur())
		{
			WDHF_Manager.setErreur(ERREUR_CONNEXION, "La connexion <" + cnx.getString() + "> n'est pas disponible.");
			return resultat(false);
		}
		WDHF_Contexte.setContexteCourant(c.getContexte());
		// oublierFichiers is called only after the new context has been made current.
		WDHF_Manager.oublierFichiers();
		return resultat(true);
	}

	public static WDObjet hDeclareExterne(String strFichier, WDObjet alias, String strConnexion)
	{
		WDHF_Manager.razErreur();
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		String fichier = strFichier;
		// A name that is not a known connection is taken as a directory and joined with the file
		// name. Connection "/data" and file "sub/Client.fic" give a context for "/data/sub" and
		// the file name "Client.fic".
		if (strConnexion != null && strConnexion.trim().length() > 0)
		{
			WDHF_Connexion c = WDHF_Manager.getConnexion(strConnexion);
			if (c != null)
			{
				contexte = c.getContexte();
			}
			else
			{
				File f = new File(strConnexion, strFichier);
				contexte = WDHF_Contexte.pourRepertoire(f.getAbsoluteFile().getParent());
				fichier = f.getName();
			}
		}
		WDFichierHF f = WDHF_Manager.declarerExterne(fichier, alias.getString(), contexte);
		// Success means the declared file could be opened with ouvrir(false).
		return resultat(f.ouvrir(false) != null);
	}

	// ----- transactions -----

	public static WDObjet hTransactionDebut()
	{
		WDHF_Manager.razErreur();
		return resultat(WDHF_Contexte.getInstance().debutTransaction());
	}

	/**
	 * Delegates to the version without parameters.
	 */
	public static WDObjet hTransactionDebut(String strJournal, String strFichiers)
	{
		return hTransactionDebut();
	}

	public static WDObjet hTransactionFin()
	{
		WDHF_Manager.razErreur();
		return resultat(WDHF_Contexte.getInstance().finTransaction());
	}

	public static WDObjet hTransactionAnnule()
	{
		WDHF_Manager.razErreur();
		boolean bOk = WDHF_Contexte.getInstance().annuleTransaction();
		// After the rollback, perimer is called on every analysis file, whatever the rollback
		// returned.
		for (String nom : WDHF_Contexte.getNomsAnalyse())
		{
			WDHF_Manager.getFichier(nom).perimer();
		}
		return resultat(bOk);
	}

	public static WDObjet hTransactionAnnule(String strJournal)
	{
		return hTransactionAnnule();
	}

	// ----- erreurs -----

	public static WDObjet hErreur()
	{
		return new WDEntier(WDHF_Manager.getErreur());
	}

	public static WDObjet hErreur(int nInfo)
	{
		return hErreur();
	}

	public static WDObjet hErreurInfo()
	{
		return hErreurInfo(0);
	}

	/**
	 * HErreurInfo : texte de la dernière erreur HF (1089 : message complet avec le code).
	 */
	public static WDObjet hErreurInfo(int nInfo)
	{
		int code = WDHF_Manager.getErreur();
		// Code 0 means no error and gives an empty text for any nInfo.
		if (code == 0)
		{
			return new WDChaineU("");
		}
		String message = WDHF_Manager.getMessageErreur();
		// Only 1089 changes the text, by prefixing the code: code 70002 with message "m" gives
		// "Erreur HF 70002 : m". Any other nInfo returns the bare message.
		if (nInfo == 1089)
		{
			message = "Erreur HF " + code + " : " + message;
		}
		return new WDChaineU(message);
	}

	public static WDObjet hSurErreur(WDObjet fichiers, int nTypeErreur, WDObjet procedure)
	{
		// Registers the procedure by name for that error type and always returns true.
		WDHF_Manager.setSurErreur(nTypeErreur, procedure.getString());
		return resultat(true);
	}

	// ----- mémoire -----

	/**
	 * FichierVersMémoire : copie l'enregistrement en cours dans les membres de même nom d'un objet.
	 */
	public static WDObjet fichierVersMemoire(WDClasse objet, WDObjet fichier)
	{
		return copierMembres(objet, fichier, true);
	}

	/**
	 * MémoireVersFichier : copie les membres de même nom d'un objet dans le buffer du fichier.
	 */
	public static WDObjet memoireVersFichier(WDClasse objet, WDObjet fichier)
	{
		return copierMembres(objet, fichier, false);
	}

	/**
	 * Copies column by column between the source's current record and the object's members of the
	 * same name, in the direction set by versMemoire.
	 */
	private static WDObjet copierMembres(WDClasse objet, WDObjet fichier, boolean versMemoire)
	{
		WDSourceDonnees s = source(fichier);
		// A data file is opened for reading before its columns are listed.
		if (s instanceof WDFichierHF)
		{
			((WDFichierHF) s).ouvrir(false);
		}
		boolean bOk = false;
		for (Column c : s.getColonnes())
		{
			// A column whose member access throws a RuntimeException is skipped and the others are
			// still copied. With columns Nom and Ville and only a member Nom, Nom is copied, Ville
			// is skipped, and the result is true.
			try
			{
				WDObjet rubrique = s.getRubriqueSansCasseNiAccent(c.getName());
				if (versMemoire)
				{
					objet.get(c.getName()).setValeur(rubrique);
				}
				else
				{
					rubrique.setValeur(objet.get(c.getName()));
				}
				bOk = true;
			}
			catch (RuntimeException e)
			{
				// membre absent de l'objet
			}
		}
		// True as soon as one column has been copied; false when no column matched or the source
		// has none.
		return resultat(bOk);
	}
}
