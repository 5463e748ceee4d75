/*
 * Wraps java.io for W-Langage file functions. fOuvre and fCree register a RandomAccessFile in a
 * shared slot list and return its 1-based index as the handle; fEcrit and fFerme find the file
 * again by that handle. The other functions work directly on paths resolved through FileFactory. A
 * failure is reported through erreur, which passes it to WDErreurManager, and the function then
 * returns -1, false or an empty value instead of throwing. Every access to the slot list holds the
 * class monitor.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.support.StreamUtils;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.file.BomAwareInputStream;
import fr.pcsoft.wdjava.file.EncodingInfo;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Fonctions W-Langage de gestion des fichiers externes (fOuvre, fEcrit, fChargeTexte, fListeFichier...).
 */
public class WDAPIFichier
{
	private static final int FO_LECTURE_ECRITURE = 2;
	private static final int FO_AJOUT = 3;
	/**
	 * This bit is tested in nMode apart from the access mode, which is kept in the low four bits.
	 */
	private static final int FO_CREATION_SI_INEXISTANT = 0x800;
	/**
	 * Bit of the fListeFichier options that makes the listing descend into subdirectories.
	 */
	private static final int FR_RECURSIF = 1;
	/**
	 * Separator placed between entries of the lists built by fListeFichier and fListeRepertoire.
	 */
	private static final String RC = "\r\n";

	/**
	 * Handle table: handle n is stored at index n-1, and a closed handle leaves a null slot, so
	 * the indices of open handles never shift.
	 */
	private static final ArrayList<RandomAccessFile> fichiersOuverts = new ArrayList<RandomAccessFile>();

	/**
	 * Reuses the first null slot before growing the list. With handles 1, 2 and 3 open and 2
	 * closed, the next file gets 2 and the one after that gets 4.
	 */
	private static synchronized int enregistrerFichier(RandomAccessFile f)
	{
		for (int i = 0; i < fichiersOuverts.size(); i++)
		{
			if (fichiersOuverts.get(i) == null)
			{
				fichiersOuverts.set(i, f);
				return i + 1;
			}
		}
		fichiersOuverts.add(f);
		return fichiersOuverts.size();
	}

	/**
	 * Returns null both for an index outside 1..size and for a slot freed by fFerme, so callers
	 * need a single check.
	 */
	private static synchronized RandomAccessFile getFichier(int nId)
	{
		if (nId >= 1 && nId <= fichiersOuverts.size())
		{
			return fichiersOuverts.get(nId - 1);
		}
		return null;
	}

	private static void erreur(String strMessage)
	{
		WDErreurManager.signalError(strMessage);
	}

	public static WDObjet fOuvre(String sChemin, int nMode)
	{
		File f = FileFactory.getFile(sChemin);
		// Only the low four bits select the access. A value of 0 opens read-only, any other value
		// opens read-write, and FO_AJOUT also moves the pointer to the end.
		int nAcces = nMode & 0xF;
		try
		{
			// Without the creation flag a missing file is an error. With the flag, the
			// RandomAccessFile opened below in rw mode creates the file.
			if (!f.exists() && (nMode & FO_CREATION_SI_INEXISTANT) == 0)
			{
				erreur("Le fichier <" + sChemin + "> n'existe pas.");
				return new WDEntier(-1);
			}
			if (!f.exists())
			{
				// Missing parent directories are created so that a new path can be opened. A
				// directory that cannot be created shows up as the IOException raised when the
				// file is opened.
				File parent = f.getParentFile();
				if (parent != null && !parent.exists())
				{
					parent.mkdirs();
				}
			}
			RandomAccessFile raf = new RandomAccessFile(f, nAcces == 0 ? "r" : "rw");
			if (nAcces == FO_AJOUT)
			{
				// Append mode puts the pointer at the current length, so each later fEcrit writes
				// after the existing content.
				raf.seek(raf.length());
			}
			return new WDEntier(enregistrerFichier(raf));
		}
		catch (IOException e)
		{
			erreur("Impossible d'ouvrir le fichier <" + sChemin + "> : " + e.getMessage());
			return new WDEntier(-1);
		}
	}

	public static WDObjet fCree(String sChemin)
	{
		File f = FileFactory.getFile(sChemin);
		try
		{
			File parent = f.getParentFile();
			// Unlike fOuvre, fCree creates no directories. A path whose parent is not an existing
			// directory is refused before anything is opened.
			if (parent != null && !parent.isDirectory())
			{
				erreur("Le répertoire <" + parent.getPath() + "> n'existe pas.");
				return new WDEntier(-1);
			}
			RandomAccessFile raf = new RandomAccessFile(f, "rw");
			// Truncates an existing file to zero bytes, so fCree always starts from an empty file.
			raf.setLength(0);
			return new WDEntier(enregistrerFichier(raf));
		}
		catch (IOException e)
		{
			erreur("Impossible de créer le fichier <" + sChemin + "> : " + e.getMessage());
			return new WDEntier(-1);
		}
	}

	public static WDObjet fEcrit(int nId, WDObjet valeur)
	{
		RandomAccessFile raf = getFichier(nId);
		if (raf == null)
		{
			erreur("Le fichier " + nId + " n'est pas ouvert.");
			return new WDEntier(-1);
		}
		// A binary memo or a buffer is written as raw bytes, and anything else as the UTF-8 bytes
		// of its text. The return value is the byte count, for example 3 for "abc" and 2 for "é".
		byte[] donnees = valeur.isMemoBinaire() || valeur instanceof WDBuffer ? valeur.getDonneeBinaire() : valeur.getString().getBytes(StandardCharsets.UTF_8);
		try
		{
			raf.write(donnees);
			return new WDEntier(donnees.length);
		}
		catch (IOException e)
		{
			erreur("Erreur d'écriture dans le fichier " + nId + " : " + e.getMessage());
			return new WDEntier(-1);
		}
	}

	public static WDObjet fFerme(int nId)
	{
		RandomAccessFile raf;
		// The lookup and the clearing of the slot share the class monitor used by the static
		// synchronized helpers, so the handle cannot be given out again between the two steps. The
		// close itself runs outside the lock.
		synchronized (WDAPIFichier.class)
		{
			raf = getFichier(nId);
			if (raf != null)
			{
				fichiersOuverts.set(nId - 1, null);
			}
		}
		if (raf == null)
		{
			erreur("Le fichier " + nId + " n'est pas ouvert.");
			return new WDEntier(-1);
		}
		try
		{
			raf.close();
			return new WDEntier(0);
		}
		catch (IOException e)
		{
			erreur("Erreur à la fermeture du fichier " + nId + " : " + e.getMessage());
			return new WDEntier(-1);
		}
	}

	public static WDObjet fChargeTexte(String sChemin)
	{
		// in stays null until the stream is built, so the finally block receives null when the
		// FileInputStream constructor throws.
		InputStream in = null;
		try
		{
			BomAwareInputStream bom = new BomAwareInputStream(new FileInputStream(FileFactory.getFile(sChemin)));
			in = bom;
			// The encoding that readBom detects chooses the charset. When readBom returns null,
			// the content is decoded as UTF-8.
			EncodingInfo encodage = bom.readBom();
			byte[] donnees = StreamUtils.readBytes(in);
			Charset charset = encodage != null ? Charset.forName(encodage.getCharset()) : StandardCharsets.UTF_8;
			return new WDChaineU(new String(donnees, charset));
		}
		catch (IOException e)
		{
			erreur("Impossible de lire le fichier <" + sChemin + "> : " + e.getMessage());
			return new WDChaineU("");
		}
		finally
		{
			StreamUtils.closeQuietly(in);
		}
	}

	public static WDObjet fChargeBuffer(String sChemin)
	{
		// The buffer is created before the read, so a failed read still returns a buffer object,
		// only without the file content.
		WDBuffer buffer = new WDBuffer();
		try
		{
			buffer.setValeur(FileFactory.readBytes(sChemin, null));
		}
		catch (FileException e)
		{
			erreur("Impossible de lire le fichier <" + sChemin + "> : " + e.getMessage());
		}
		return buffer;
	}

	public static WDObjet fSauveBuffer(String sChemin, WDObjet buffer)
	{
		FileOutputStream out = null;
		try
		{
			// FileOutputStream creates or truncates the file. Its parent directory must already
			// exist; otherwise the IOException is reported and false is returned.
			out = new FileOutputStream(FileFactory.getFile(sChemin));
			out.write(buffer.getDonneeBinaire());
			return new WDBooleen(true);
		}
		catch (IOException e)
		{
			erreur("Impossible d'écrire le fichier <" + sChemin + "> : " + e.getMessage());
			return new WDBooleen(false);
		}
		finally
		{
			StreamUtils.closeQuietly(out);
		}
	}

	public static WDObjet fCopieFichier(String sSource, String sDestination)
	{
		try
		{
			return new WDBooleen(FileUtils.copyFile(sSource, sDestination, 0, true, true));
		}
		catch (FileException e)
		{
			erreur("Impossible de copier le fichier <" + sSource + "> vers <" + sDestination + "> : " + e.getMessage());
			return new WDBooleen(false);
		}
	}

	public static WDObjet fDeplaceFichier(String sSource, String sDestination)
	{
		File src = FileFactory.getFile(sSource);
		File dst = FileFactory.getFile(sDestination);
		// When the destination is an existing directory, the file goes into it under its own name:
		// moving "a/x.txt" to "b" targets "b/x.txt".
		if (dst.isDirectory())
		{
			dst = new File(dst, src.getName());
		}
		// Fast path by rename. The source must be a regular file, and an existing destination is
		// deleted first. If that deletion fails, the !exists test is false and the rename is
		// skipped.
		if (src.isFile() && (dst.delete() || !dst.exists()) && src.renameTo(dst))
		{
			return new WDBooleen(true);
		}
		// Fallback when renameTo cannot move the file, for example across file systems: copy, then
		// delete the source. The result is true only if both steps succeed.
		try
		{
			boolean bCopie = FileUtils.copyFile(src.getPath(), dst.getPath(), 0, true, true);
			return new WDBooleen(bCopie && src.delete());
		}
		catch (FileException e)
		{
			erreur("Impossible de déplacer le fichier <" + sSource + "> vers <" + sDestination + "> : " + e.getMessage());
			return new WDBooleen(false);
		}
	}

	public static WDObjet fRenomme(String sAncien, String sNouveau)
	{
		File src = FileFactory.getFile(sAncien);
		File dst = FileFactory.getFile(sNouveau);
		if (!src.exists())
		{
			erreur("Le fichier <" + sAncien + "> n'existe pas.");
			return new WDBooleen(false);
		}
		// The equals test stops a rename onto the same path from deleting the file itself. Any
		// other existing target is deleted first so that renameTo can take its name.
		if (dst.exists() && !dst.equals(src) && !dst.delete())
		{
			erreur("Le fichier <" + sNouveau + "> ne peut pas être remplacé.");
			return new WDBooleen(false);
		}
		if (!src.renameTo(dst))
		{
			erreur("Impossible de renommer <" + sAncien + "> en <" + sNouveau + ">.");
			return new WDBooleen(false);
		}
		return new WDBooleen(true);
	}

	public static WDObjet fSupprime(String sChemin)
	{
		File f = FileFactory.getFile(sChemin);
		// Only regular files are deleted; a directory or a missing path gives the error and false.
		if (!f.isFile() || !f.delete())
		{
			erreur("Impossible de supprimer le fichier <" + sChemin + ">.");
			return new WDBooleen(false);
		}
		return new WDBooleen(true);
	}

	public static WDObjet fTaille(String sChemin)
	{
		File f = FileFactory.getFile(sChemin);
		if (!f.isFile())
		{
			erreur("Le fichier <" + sChemin + "> n'existe pas.");
			// -1, as an 8-byte integer, marks a missing file, because 0 is a valid size.
			return new WDEntier8(-1L);
		}
		return new WDEntier8(f.length());
	}

	public static WDObjet fFichierExiste(String sChemin)
	{
		return new WDBooleen(FileFactory.getFile(sChemin).isFile());
	}

	public static WDObjet fRepertoireExiste(String sChemin)
	{
		return new WDBooleen(FileFactory.getFile(sChemin).isDirectory());
	}

	public static WDObjet fRepCree(String sChemin)
	{
		try
		{
			return new WDBooleen(FileFactory.createDirectory(sChemin));
		}
		catch (FileException e)
		{
			erreur("Impossible de créer le répertoire <" + sChemin + ">.");
			return new WDBooleen(false);
		}
	}

	public static WDObjet fListeFichier(String sFichiers)
	{
		return fListeFichier(sFichiers, new WDEntier(0));
	}

	public static WDObjet fListeFichier(String sFichiers, WDObjet options)
	{
		String sRepertoire = FileFactory.extractPart(sFichiers, 3);
		String sMasque = FileFactory.extractPart(sFichiers, 12);
		// An empty mask, "*" or "*.*" means no filter. Any other mask becomes a case-insensitive
		// regular expression, matched against file names only, not against paths.
		Pattern filtre = sMasque.length() == 0 || sMasque.equals("*.*") || sMasque.equals("*") ? null : Pattern.compile(StringEscaper.wildcardToRegex(sMasque, true), Pattern.CASE_INSENSITIVE);
		ArrayList<String> liste = new ArrayList<String>();
		// Only the FR_RECURSIF bit turns on recursion. The one-argument overload passes 0, which
		// lists the given directory alone.
		lister(FileFactory.getFile(sRepertoire), filtre, (options.getInt() & FR_RECURSIF) != 0, liste);
		StringBuilder sb = new StringBuilder();
		// Paths are joined with CRLF and no trailing separator, so an empty directory gives "" and
		// two files give "p1\r\np2".
		for (String s : liste)
		{
			if (sb.length() > 0)
			{
				sb.append(RC);
			}
			sb.append(s);
		}
		return new WDChaineU(sb.toString());
	}

	public static WDObjet fListeRepertoire(String sRepertoires)
	{
		String sRepertoire = FileFactory.extractPart(sRepertoires, 3);
		String sMasque = FileFactory.extractPart(sRepertoires, 12);
		Pattern filtre = sMasque.length() == 0 || sMasque.equals("*.*") || sMasque.equals("*") ? null : Pattern.compile(StringEscaper.wildcardToRegex(sMasque, true), Pattern.CASE_INSENSITIVE);
		// Lists only the direct subdirectories, with the mask applied to their names. listFiles
		// returns null when the path is not a readable directory, which leaves the result empty.
		File[] contenu = FileFactory.getFile(sRepertoire).listFiles();
		ArrayList<File> repertoires = new ArrayList<File>();
		if (contenu != null)
		{
			for (File f : contenu)
			{
				if (f.isDirectory() && (filtre == null || filtre.matcher(f.getName()).matches()))
				{
					repertoires.add(f);
				}
			}
		}
		Collections.sort(repertoires);
		StringBuilder sb = new StringBuilder();
		for (File f : repertoires)
		{
			if (sb.length() > 0)
			{
				sb.append(RC);
			}
			sb.append(f.getPath());
		}
		return new WDChaineU(sb.toString());
	}

	/**
	 * Depth-first walk. Each directory's entries are sorted in File order, and a subdirectory's
	 * files are inserted at that subdirectory's sorted position. The mask applies to files and
	 * never to directories, so the recursion enters every subdirectory.
	 */
	private static void lister(File repertoire, Pattern filtre, boolean bRecursif, ArrayList<String> liste)
	{
		File[] contenu = repertoire.listFiles();
		if (contenu == null)
		{
			return;
		}
		ArrayList<File> fichiers = new ArrayList<File>();
		Collections.addAll(fichiers, contenu);
		Collections.sort(fichiers);
		for (File f : fichiers)
		{
			if (f.isDirectory())
			{
				if (bRecursif)
				{
					lister(f, filtre, true, liste);
				}
			}
			else if (filtre == null || filtre.matcher(f.getName()).matches())
			{
				liste.add(f.getPath());
			}
		}
	}

	public static WDObjet fExtraitChemin(String sChemin, int nParties)
	{
		return new WDChaineU(FileFactory.extractPart(sChemin, nParties));
	}

	public static WDObjet fExtraitRessource(String sRessource, String sDestination)
	{
		WDProjet projet = WDProjet.getInstance();
		// When a project exists and the resource name is not yet registered, every file associated
		// with the project is registered as a resource before the copy is tried.
		if (projet != null && ResourceHelper.getResourceId(sRessource) == -1)
		{
			for (WDProjet.FichierAssocie fichier : projet.getFichiersAssocies())
			{
				ResourceHelper.registerResource(fichier.m_strNom, fichier.m_nIdRessource, "");
			}
		}
		try
		{
			// A failed copy raises FileException, which is reported and turned into false.
			ResourceHelper.copyResource(sRessource, sDestination, true);
			return new WDBooleen(true);
		}
		catch (FileException e)
		{
			erreur("Impossible d'extraire la ressource <" + sRessource + "> : " + e.getMessage());
			return new WDBooleen(false);
		}
	}

	public static WDObjet fRepExe()
	{
		return new WDChaineU(WDAppManager.getRepertoireExe());
	}

	public static WDObjet fRepEnCours()
	{
		return new WDChaineU(FileFactory.getCurrentDirectory().getPath());
	}

	public static WDObjet fRepDonnees()
	{
		return new WDChaineU(WDAppManager.getRepertoireDonnees());
	}
}
