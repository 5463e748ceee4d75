package fr.pcsoft.wdjava.fileregistry;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Classe des methodes de gestion de fichiers.
 */
@SuppressWarnings( { "all"})
public class FileManager {
	/**
	 * Table contenant les archives actuellement ouvertes. La clef est le
	 * libelle de l'archive, et l'objet la representation interne de
	 * l'archive.
	 */
	private static HashMap openArchives = new HashMap();

	/**
	 * Libelles des archives dont le fichier a ete mis en lecture seule a
	 * l'ouverture.
	 */
	private static HashSet readOnlyArchives = new HashSet();

	/**
	 * Chaines du fichier.
	 */
	private static final String[] messageKeys = new String[] {
			"*.*",
			"ERR_ZIP_LECTURE_SEULE",
			"ERR_ZIP_NIVEAU_COMPRESSION",
			"ERR_ZIP_DEJA_OUVERTE",
			"ERR_ZIP_CODE_6",
			"ERR_ZIP_CODE_5",
			"ERR_ZIP_FICHIER_INEXISTANT",
			"ERR_ZIP_ARCHIVE_INVALIDE",
			"ERR_ZIP_DISQUE_PLEIN",
			"ERR_ZIP_NON_OUVERTE",
			"ERR_ZIP_ACCES",
			"ERR_ZIP_INDICE_INVALIDE",
			"ERR_ZIP_CODE_8",
			"ERR_ZIP_INCONNUE",
	};

	/**
	 * Fixe le niveau de compression (0 a 9) de l'archive.
	 */
	public static int setAccess(String libelle, int niveau) {
		int status = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			if (niveau < 0 || niveau > 9) {
				WDErreurManager.signalError(MessageResources.getUnformattedMessage(messageKeys[2]));
			}
			archive.setCompressionLevel(niveau);
		}
		return status;
	}

	/**
	 * Ouverture de fichier.
	 * 
	 * @throws FileException
	 */
	public static final int openFile(String libelle, String fichier,
			int modifie, boolean nouveau) throws FileException {
		int status = 1;
		// On cherche d'abord si l'archive a deja ete ouverte.
		if (openArchives.containsKey(libelle.toLowerCase())) {
			WDErreurManager.signalError(MessageResources.getUnformattedMessage(messageKeys[3]));
		}
		ZipArchive archive = null;
		try {
			archive = new ZipArchive(FileFactory.resolveFile(fichier));
			boolean readOnly = (modifie & 2) == 2;
			// On verifie d'abord si le fichier existe.
			if (archive.getFile().exists()) {
				// On verifie que la cible n'est pas un repertoire.
				if (!archive.getFile().isDirectory()) {
					if ((modifie & 1) != 1 && archive.getFile().canWrite()) {
						archive.getFile().setReadOnly();
						readOnlyArchives.add(libelle.toLowerCase());
					}
				} else if (!readOnly) {
					archive.clearFile();
					throw new FileException(getErrorMessage(1), 1);
				} else
					archive.createEmptyArchive();
			} else if (!readOnly) {
				archive.clearFile();
				throw new FileException(getErrorMessage(1), 1);
			} else
				archive.createEmptyArchive();
			// L'archive n'est enregistree que si elle est valide.
			int valid = archive.isValidArchive() ? 0 : 3;
			if (nouveau)
				archive.setCompressionLevel(0);
			if (valid == 0)
				openArchives.put(libelle.toLowerCase(), archive);
			status = valid;
		} catch (SecurityException ex) {
			status = 2;
		} catch (IOException ex) {
		}
		// On traite les exceptions.
		if (status != 0) {
			if (archive != null) {
				if (readOnlyArchives.remove(libelle.toLowerCase()))
					archive.getFile().setWritable(true);
				archive.clearFile();
			}
			throw new FileException(getErrorMessage(status), status);
		}
		return status;
	}

	/**
	 * Extrait chacun des fichiers de la liste.
	 */
	public static final int appendFiles(String libelle, String fichier,
			String base, boolean sousRec) throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			try {
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				// D-abord on extrait la liste des fichiers.
				String fichiers[] = StringEscaper.splitList(fichier);
				// On traite chaque fichier independamment.
				for (int i = 0; i < fichiers.length; i++) {
					status = archive.extractEntry(-1, fichiers[i],
							sousRec, base);
					// On verifie si le statut est different de 0.
					if (status != 0)
						break;
				}
			} catch (IOException ex) {
				status = 2;
			}
		}
		if (status != 0) {
			throw new FileException(getErrorMessage(status), status);
		}
		return status;
	}

	/**
	 * Recherche d'un element dans l'archive.
	 */
	public static final int searchFiles(String libelle, String chaine,
			boolean insensible, int caseSensitive) {
		int fichiers = -1;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			try {
				if (!archive.isValidArchive()) {
					return fichiers;
				}
				fichiers = archive.findEntry(chaine, insensible, caseSensitive);
			} catch (IOException ex) {
			}
		}
		return fichiers;
	}

	/**
	 * Supprime un element de l'archive.
	 */
	public static final int writeText(String groupes, int camp3, String libelle)
			throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(groupes, true);
		if (archive != null) {
			status = 2;
			try {
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				// Preparer le fichier en ecriture.
				prepareZip(archive);
				status = archive.removeEntry(camp3, libelle, false);
			} catch (IOException ex) {
			}
		}
		if (status != 0)
			throw new FileException(getErrorMessage(status), status);
		return status;
	}

	/**
	 * Renomme un element de l'archive.
	 */
	public static final int writeFileText(String groupes, int camp3,
			String libelle, String libelle2) throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(groupes, true);
		if (archive != null) {
			status = 2;
			try { // Renommage d'un element de fichier.
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				// Preparer le fichier en ecriture.
				prepareZip(archive);
				status = archive.renameEntry(camp3, libelle, libelle2);
			} catch (IOException ex) {
			}
		}
		if (status != 0)
			throw new FileException(getErrorMessage(status), status);
		return status;
	}

	/**
	 * Extrait un element de l'archive.
	 */
	public static final int writeFileBlock(String groupes, int camp3,
			String libelle, boolean sousRec, String base)
			throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(groupes, true);
		if (archive != null) {
			status = 2;
			try { 
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				status = archive.extractEntry(camp3, libelle, sousRec, base);
			} catch (IOException ex) {
			}
		}
		if (status != 0)
			throw new FileException(getErrorMessage(status), status);
		return status;
	}

	/**
	 * Ajoute une liste de fichiers a l'archive.
	 * 
	 * @throws FileException
	 */
	public static final int deleteFiles(String libelle, String nomFichier)
			throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			status = 2;
			try {
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				// Preparer le fichier en ecriture.
				prepareZip(archive);
				// On extrait la liste des fichiers.
				String fichiers[] = StringEscaper.splitList(nomFichier);
				status = archive.addFiles(fichiers, true, "", false);
			} catch (IOException ex) {
			}
		}
		if (status != 0)
			throw new FileException(getErrorMessage(status), status);
		return status;
	}

	/**
	 * Cree une nouvelle archive, en supprimant le fichier existant.
	 */
	public static final int createFile(String libelle, String fichier, int moi)
			throws FileException {
		File fh = new File(fichier);
		// Supprimer le fichier s'il existe.
		if (fh.exists() && !fh.isDirectory()) {
			fh.delete();
		}
		return openFile(libelle, fichier, 3, (moi & 1) == 1);
	}

	/**
	 * Ajoute un fichier a l'archive.
	 */
	public static final int writeFilesToList(String libelle, String exclusif,
			String sousRec, boolean base) throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			status = 2;
			try {
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				// Preparer le fichier en ecriture.
				prepareZip(archive);
				status = archive.addFiles(new String[] { exclusif }, base, sousRec, false);
			} catch (IOException ex) {
			}
		}
		if (status != 0)
			throw new FileException(getErrorMessage(status), status);
		return status;
	}

	/**
	 * Ajoute le contenu d'un repertoire a l'archive.
	 */
	public static final int writeTextList(String libelle, String ssRep,
			String base, boolean flags) throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			try {
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				// Preparer le fichier en ecriture.
				prepareZip(archive);
				// Le parametre ssRep doit etre un repertoire.
				File f = FileFactory.toFile(ssRep);
				if (!f.exists() || !f.isDirectory()) {
					throw new FileException(getErrorMessage(1), 1);
				}
				ArrayList v = new ArrayList();
				FileFactory.listFiles(f, v, flags);
				if (v.size() == 0)
					return status;
				status = archive.addFiles((String[]) v.toArray(new String[v.size()]),
						true, base, false);
			} catch (IOException ex) {
				status = 2;
			}
		}
		if (status != 0)
			throw new FileException(getErrorMessage(status), status);
		return status;
	}

	/**
	 * Extraction de l'ensemble de l'archive.
	 */
	public static final int writeByteOrderMark(String libelle, boolean sousRec,
			String base) throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			status = 2;
			try {
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				status = archive.extractEntry(-5182, messageKeys[0], sousRec, base);
			} catch (IOException ex) {
			}
		}
		if (status != 0)
			throw new FileException(getErrorMessage(status), status);
		return status;
	}

	/**
	 * Taille d'un element de l'archive.
	 */
	public static final long readLongField(String libelle, int camp,
			String libelle2, boolean simple) {
		long i = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			try {
				if (!archive.isValidArchive()) {
					return i;
				}
				i = archive.getEntrySize(camp, libelle2, simple);
			} catch (IOException ex) {
			}
		}
		return i;
	}

	/**
	 * Nom d'un element de l'archive.
	 */
	public static final String readText(String libelle, int camp, int recursif)
			throws FileException {
		String s = "";
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			boolean ko = false;
			try {
				if (!archive.isValidArchive()) {
					return s;
				}
				return archive.getEntryName(camp, recursif);
			} catch (IOException ex) {
				ko = true;
			}
			if (ko)
				throw new FileException(getErrorMessage(2), 2);
		}
		return s;
	}

	/**
	 * Supprime un element de l'archive.
	 */
	public static final int eraseFile(String libelle, String libelle2)
			throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			status = 2;
			try {
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				// Preparer le fichier en ecriture.
				prepareZip(archive);
				status = archive.removeEntry(-1, libelle2, true);
			} catch (IOException ex) {
			}
		}
		if (status != 0)
			throw new FileException(getErrorMessage(status), status);
		return status;
	}

	/**
	 * Taille de l'ensemble de l'archive.
	 */
	public static final long readFileLength(String libelle, boolean last) {
		long i = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			try {
				if (!archive.isValidArchive()) {
					return i;
				}
				i = archive.getEntrySize(-5182, messageKeys[0], last);
			} catch (IOException ex) {
			}
		}
		return i;
	}

	/**
	 * Information sur un element de l'archive.
	 */
	public static final String readFileText(String libelle, int camp,
			String libelle2) {
		String s = "";
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			try {
				if (!archive.isValidArchive()) {
					return s;
				}
				s = archive.getEntryInfo(camp, libelle2);
			} catch (IOException ex) {
			}
		}
		return s;
	}

	/**
	 * Indique si l'archive est ouverte.
	 */
	public static final boolean isOpen(String libelle) {
		boolean i = false;
		if (getOpenFile(libelle, false) != null)
			i = true;
		return i;
	}

	/**
	 * Supprime le fichier de l'archive et recree une archive vide.
	 */
	public static final int deleteOpenFile(String libelle)
			throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			status = 2;
			try {
				// Il faut que l'archive soit correcte.
				if (!archive.isValidArchive()) {
					throw new FileException(getErrorMessage(3), 3);
				}
				// Preparer le fichier en ecriture.
				prepareZip(archive);
				File f = archive.getFile();
				if (f.exists() && !f.isDirectory()) {
					f.delete();
				}
				archive.createEmptyArchive();
				status = 0;
			} catch (IOException ex) {
			}
		}
		if (status != 0)
			throw new FileException(getErrorMessage(status), status);
		return status;
	}

	/**
	 * Element courant de l'archive.
	 */
	public static final String getEncoding(String libelle) {
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			return archive.getCurrentEntry();
		}
		return "";
	}

	/**
	 * Nombre d'elements de l'archive.
	 */
	public static final int getStatus(String libelle) {
		int i = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			i = archive.getEntryCount();
		}
		return i;
	}

	/**
	 * Noms des elements de l'archive.
	 */
	public static final String getPath(String libelle) {
		String s = "";
		ZipArchive archive = getOpenFile(libelle, true);
		if (archive != null) {
			s = archive.getEntryNames();
		}
		return s;
	}

	/**
	 * Fermer le fichier.
	 * 
	 * @throws FileException
	 */
	public static synchronized final int closeFile(String libelle)
			throws FileException {
		int status = 0;
		ZipArchive archive = getOpenFile(libelle, true);
		try {
			if (archive != null) {
				if (readOnlyArchives.remove(libelle.toLowerCase()))
					archive.getFile().setWritable(true);
				archive.clearFile();
				openArchives.remove(libelle.toLowerCase());
				// Reinitialisons les valeurs.
				archive.reset();
			}
			else
				throw new FileException(getErrorMessage(4), 4);
		} catch (FileException e) {
			throw e;
		}
		return status;
	}

	/**
	 * Message d'erreur associe a un code d'erreur.
	 */
	public static final String getErrorMessage(int type) {
		String message;
		switch (type) {
			case 0 :
				message = "";
				break;
			case 1 :
				message = MessageResources.getUnformattedMessage(messageKeys[6]);
				break;
			case 2 :
				message = MessageResources.getUnformattedMessage(messageKeys[10]);
				break;
			case 3 :
				message = MessageResources.getUnformattedMessage(messageKeys[7]);
				break;
			case 4 :
				message = MessageResources.getUnformattedMessage(messageKeys[9]);
				break;
			case 5 :
				message = MessageResources.getUnformattedMessage(messageKeys[5]);
				break;
			case 6 :
				message = MessageResources.getUnformattedMessage(messageKeys[4]);
				break;
			case 7 :
				message = MessageResources.getUnformattedMessage(messageKeys[8]);
				break;
			case 8 :
				message = MessageResources.getUnformattedMessage(messageKeys[12]);
				break;
			case 13 :
				message = MessageResources.getUnformattedMessage(messageKeys[11]);
				break;
			default :
				message = "";
		}
		return message;
	}

	/**
	 * Recherche d'une archive ouverte; signale une erreur si elle n'existe
	 * pas et que <code>exception</code> est vrai.
	 */
	private static final synchronized ZipArchive getOpenFile(String _file,
			boolean exception) {
		String key = _file.toLowerCase();
		ZipArchive archive = null;
		if (openArchives.containsKey(key)) {
			archive = (ZipArchive) openArchives.get(key);
		} else if (exception)
			WDErreurManager.signalError(MessageResources.getUnformattedMessage(messageKeys[13]));
		return archive;
	}

	/**
	 * Verifie que le fichier zip est accessible en ecriture.
	 */
	private static final void prepareZip(ZipArchive archive)
			throws IOException {
		if (!archive.getFile().canWrite())
			WDErreurManager.signalError(MessageResources.getUnformattedMessage(messageKeys[1]));
	}

}
