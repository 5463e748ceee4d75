package fr.pcsoft.wdjava.fileregistry;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.support.StreamUtils;
import fr.pcsoft.wdjava.core.IArchive;
import fr.pcsoft.wdjava.core.DateUtils;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Cette classe représente une archive de type zip.
 * <p>Elle permet d'ajouter, de supprimer, de renommer et d'extraire des fichiers contenus dans l'archive.</p>
 * <p>Elle permet la récupération de certaines informations relatives à l'archive :</p>
 * <ul>
 *   <li>La nombre de fichiers de l'archive</li>
 *   <li>La liste des noms de fichiers d'une archive</li>
 *   <li>Le nom d'un fichier archivé</li>
 *   <li>La taille d'une entrée compressée ou non</li>
 *   <li>Certaines informations relatives à un fichier de l'archive</li>
 * </ul>
 * <p>Elle peut créer une archive Zip vide.</p>
 */
public class ZipArchive implements IArchive
{
	private File file = null;

	private String currentEntry = "";

	private int compressionLevel = -1;

	private static final byte[] EMPTY_ARCHIVE_HEADER = {80, 75, 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	// Taille du buffer de lecture/écriture
	private final static int BUFFER_SIZE = 2048;

	private final static String[] MESSAGES = { "No space left on device",
											"*.*", "~wdzip", ".tmp",
											"\r\n" };
	
	/**
	 * Charset utilisé pour décoder les entrées de archives.
	 */
	private static Charset	CHARSET;
	
	/**
	 * Constructeur de la classe.
	 * @param sNomFichier <code>String</code> <p>Chemin de l'archive.</p>
	 */
	public ZipArchive(final String sNomFichier)
	{
		file = FileFactory.getFile(sNomFichier);
	}//Fin du constructeur

	static final public ZipFile openZipFile(final File fileZip) throws IOException 
	{
		if(WDProjet.getInstance().isVersionCompatible(24))
		{
			return new ZipFile(fileZip, CHARSET);
		}
		else
		{
			return new ZipFile(fileZip);
		}
	}
	static final public ZipInputStream openZipInputStream(final File fileZip) throws FileException 
	{
		InputStream is = StreamUtils.openStream(fileZip, null);
		if(WDProjet.getInstance().isVersionCompatible(24))
		{
			return new ZipInputStream(is, CHARSET);
		}
		else
		{
			return new ZipInputStream(is);
		}
	}
	
	/**
	 * Teste si une archive ZIP est vide.
	 * <p>Teste le header de l'archive, et vérifie qu'il corresponde à une archive vide.</p>
	 * @return boolean <code>true</code> si l'archive est vide ou si le fichier de l'archive est <code>null</code>, <code>false</code> sinon.
	 * @see #EMPTY_ARCHIVE_HEADER
	 */
	private boolean archiveIsEmpty()
	{
		// Si le fichier a été supprimé, l'archive est considérée comme vide
		if(file == null)
		{
			return true;
		}
		// On teste le header de l'archive
		boolean blnEmpty = false;
		InputStream in = null;
		try
		{
			in = StreamUtils.openStream(file, null);
			// Headers de fichier ZIP commençant normalement par "PK"
			byte[] bHeader = new byte[30];
			int iHeaderLength = in.read(bHeader, 0, bHeader.length);
			// Si la taille lue correspond à celle d'une archive vide
			if(iHeaderLength == EMPTY_ARCHIVE_HEADER.length)
			{
				blnEmpty = true;
				// On vérifie que le contenu lu correspond au header d'une archive vide
				for(int i=0; i<EMPTY_ARCHIVE_HEADER.length; i++)
				{
					if(EMPTY_ARCHIVE_HEADER[i] != bHeader[i])
					{
						blnEmpty = false;
						break;
					}
				}
			}
		}
		catch(Exception e)
		{
			// En cas d'erreur de lecture, l'archive n'est pas considérée comme vide
			blnEmpty = false;
		}
		finally
		{
			StreamUtils.closeQuietly((Closeable) in);
		}
		
		return blnEmpty;
	}
	
	/**
	 * Crée un fichier temporaire dans le répertoire de l'archive.
	 * <p>Le nom du fichier créé contient l'heure actuelle en millisecondes.</p>
	 * <p>Ce fichier servira à la création d'une nouvelle archive, lorsqu'une modification des entrées est nécessaire.</p>
	 * @return File le fichier temporaire.
	 * @throws IOException si un problème intervient.
	 */
	private File createTempFile() throws IOException
	{
		return new File(file.getParent(), MESSAGES[2] + System.currentTimeMillis() + MESSAGES[3]);
	}
	//Fin de la méthode privée createTempFile

	/**
	 * Abandonne un ajout : ferme le stream de sortie, puis remet l'archive vide ou supprime le fichier temporaire.
	 */
	private void abandonAdd(final ZipOutputStream out, final boolean blnIsEmpty, final File fileTemp) throws IOException
	{
		out.close();
		if(blnIsEmpty)
		{
			createEmptyArchive();
		}
		else
		{
			fileTemp.delete();
		}
	}
	//Fin de la méthode privée abandonAdd

	/**
	 * Construit le fichier destination d'une entrée extraite dans le répertoire donné.
	 * @throws IOException si le fichier obtenu n'est pas situé sous le répertoire destination.
	 */
	private static File getDestinationFile(final File fileDest, final String sEntryName) throws IOException
	{
		File fileOut = new File(FileFactory.addTrailingSeparator(fileDest.getAbsolutePath()) + sEntryName);
		String sBase = fileDest.getCanonicalPath();
		if(!sBase.endsWith(File.separator))
		{
			sBase += File.separator;
		}
		if(!fileOut.getCanonicalPath().startsWith(sBase))
		{
			throw new IOException(sEntryName);
		}
		return fileOut;
	}
	
	/**
	 * Renomme une entrée de l'archive.
	 * <p>L'entrée est désignée par son nom d'origine ou par son indice dans l'archive.</p>
	 * @param nIndex <code>int</code> <p>L'indice de l'entrée à renommer (peut être vide).</p>
	 * @param sOldName <code>String</code> <p>Le nom actuel de l'entrée à modifier (peut être vide).</p>
	 * @param sNewName <code>String</code> <p>Le nouveau nom de l'entrée (peut être vide).</p>
	 * @return int <ul>
	 *     <li>0 si la méthode a réussi,</li>
	 *     <li>1 si l'entrée désignée par son nom n'a pas été trouvée,</li>
	 *     <li>13 si l'entrée désignée par son indice n'a pas été trouvée,</li>
	 *     <li>7 ou 2 si l'opération n'a pas aboutie.</li>
	 * </ul>
	 */
	synchronized public int renameEntry(final int nIndex, final String sOldName, final String sNewName)
	{
		boolean blnIsIndexed = nIndex > 0;
		
		if(archiveIsEmpty())
		{
			return blnIsIndexed ? 13 : 1;
		}
		
		boolean blnFind = false;
				
		ZipOutputStream out = null;
		int nRet = 0;
		
		byte[] bBuffer = new byte[BUFFER_SIZE];
		
		// Le fichier temporaire
		File fileTemp = null;
				
		try
		{
			fileTemp = createTempFile();
			// Ouverture du stream sur l'archive zip
			ZipInputStream in = openZipInputStream(file);			
			out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(fileTemp)));
			// Spécifie le niveau de compression
			out.setLevel(compressionLevel);
			int nEntryNumber = 1;
			ZipEntry entry;
			// Renomme l'entrée spécifiée.
			while((entry = in.getNextEntry()) != null)
			{
				String sEntryName = FileFactory.normalizePath(entry.getName());
				// Copie de l'entrée courante
				ZipEntry entryDest = new ZipEntry(entry);
				entryDest.setCompressedSize(-1);
				//Si le fichier n'a pas encore été renommé alors on compare le nom relatif (name)
				if(!blnFind)
				{
					if((blnIsIndexed && nEntryNumber == nIndex) || sEntryName.equalsIgnoreCase(sOldName))
					{
						blnFind = true;
						entryDest = new ZipEntry(sNewName);
					}//Fin du if, si le nom de l'entrée correspond à l'ancien nom
				}//Fin du if, si le nom relatif du fichier n'a pas encore été renommé
				// Ajout de l'entrée dans l'archive temporaire
				out.putNextEntry(entryDest);
				// Transfert de bytes de l'entrée
				int len;
				while((len = in.read(bBuffer, 0, BUFFER_SIZE)) != -1)
				{
					out.write(bBuffer, 0, len);
				}//Fin du while sur les données de l'entrée courante
				// Complète l'entrée en cours et passe à la suivante
				out.closeEntry();
				nEntryNumber++;
			}//Fin du while sur les entrées de l'archive initiale
			// Ferme les streams
			if(out != null)
			{
				out.close();
			}//Fin du if, si le stream est ouvert
			if(in != null)
			{
				in.close();
			}//Fin du if, si le stream est ouvert
		}//Fin du try, renommage de l'entrée spécifiée
		catch(Exception e)
		{
			// Fermeture des streams et suppression du fichier temporaire
			if(out != null)
			{
				try
				{
					out.close();
				}
				catch(IOException ioe)
				{
					// Erreur de fermeture ignorée
				}
			}//Fin du if, libération du stream zip de sortie
			if(fileTemp != null)
			{
				fileTemp.delete();
			}//Fin du if, le fichier temporaire existe encore
			nRet = e.getMessage().startsWith(MESSAGES[0]) ? 7 : 2;
		}//Fin du catch
		if(nRet == 0)
		{
			if(!fileTemp.renameTo(file))
			{
				fileTemp.delete();
				nRet = 2;
			}
			if(!blnFind)
			{
				nRet = blnIsIndexed ? 13 : 1;
			}//Fin du if, si le fichier n'a pas été trouvé
		}//Fin du if, le renommage s'est bien déroulé
		return nRet;
	}//Fin de la méthode renameEntry

	/**
	 * Efface une entrée de l'archive.
	 * <p>L'entrée est désignée par son nom ou par son indice dans l'archive.</p>
	 * @param nIndex <code>int</code> <p>L'indice de l'entrée à effacer (peut être vide).</p>
	 * @param sName <code>String</code> <p>Le nom de l'entrée à effacer (peut être vide).</p>
	 * @param blnWithWildcard <code>boolean</code>  <ul>
	 *     <li><code>true</code> : Le nom peut désigner plusieurs entrées,</li>
	 *     <li><code>false</code> : Le nom désigne une seule entrée.</li>
	 * </ul>
	 * @return int <ul>
	 *     <li>0 si la méthode a réussi,</li>
	 *     <li>1 si l'entrée désignée par son nom n'a pas été trouvée,</li>
	 *     <li>13 si l'entrée désignée par son indice n'a pas été trouvée,</li>
	 *     <li>2 si l'opération n'a pas aboutie.</li>
	 * </ul>
	 */
	synchronized public int removeEntry(final int nIndex, String sName, final boolean blnWithWildcard)
	{
		// Si l'archive est vide...
		if(archiveIsEmpty())
		{
			// On informe de l'absence de l'entrée
			return (nIndex > 0) ? 13 : 1;
		}

		ZipOutputStream out = null;
		int nRet = 0;
		
		byte[] bBuffer = new byte[BUFFER_SIZE];
		File fileTemp = null;
		boolean blnFind = false;
		boolean blnIsIndexed = nIndex > 0;
		ArrayList<String> pWildcardParts = null;
		
		// Si l'on concerne l'utilisation des caractères joker
		if(blnWithWildcard && sName != null)
		{
			sName = sName.toLowerCase();
			String[] asParts = StringEscaper.splitList(sName);
			if(asParts.length>1)
			{
				pWildcardParts = new ArrayList<>(Arrays.asList(asParts));
				sName = "";
			}//Fin du if, on a trouvé plusieurs parties
		}//Fin du if, on concerne l'utilisation des caractères joker
		
		try
		{
			// Création d'un fichier temporaire
			fileTemp = createTempFile();
			
			// Ouverture du stream sur l'archive zip
			ZipInputStream in = openZipInputStream(file);
			out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(fileTemp)));
			// Spécifie le niveau de compression
			out.setLevel(compressionLevel);
			int nEntryNumber = 1;
			ZipEntry entry;
			// Ajoute les entrées autres que celle spécifiée.
			while((entry = in.getNextEntry()) != null)
			{
				ZipEntry entryDest = new ZipEntry(entry);
				entryDest.setCompressedSize(-1);
				// Si on ne traite pas les caractères joker, la détection est inutile une fois l'entrée trouvée
				if(!blnFind || blnWithWildcard)
				{
					String sEntryName = FileFactory.normalizePath(entry.getName()).toLowerCase();
					if((blnIsIndexed && nEntryNumber == nIndex)
						|| sEntryName.equalsIgnoreCase(sName)
						|| (pWildcardParts!=null && pWildcardParts.indexOf(sEntryName) != -1))
					{
						// L'entrée est ignorée
						blnFind = true;
						nEntryNumber++;
						continue;
					}//Fin du if, l'entrée correspond à celle à effacer
				}//Fin du if, la détection est encore nécessaire
				// Ajout au fichier résultat
				out.putNextEntry(entryDest);
				// Transfert de bytes de l'entrée
				int len;
				while((len = in.read(bBuffer, 0, BUFFER_SIZE)) != -1)
				{
					out.write(bBuffer, 0, len);
				}//Fin du while sur les données de l'entrée courante
				// Complète l'entrée en cours et passe à la suivante
				out.closeEntry();
				nEntryNumber++;
			}//Fin du while sur les entrées de l'archive initiale
			// Ferme les streams
			if(out != null)
			{
				out.close();
			}//Fin du if, si le stream est ouvert
			if(in != null)
			{
				in.close();
			}//Fin du if, si le stream est ouvert
		}//Fin du try, suppression de l'entrée spécifiée
		catch(Exception e)
		{
			// Fermeture des streams et suppression du fichier temporaire
			if(out != null)
			{
				try
				{
					out.close();
				}
				catch(IOException ioe)
				{
					// Erreur de fermeture ignorée
				}
			}//Fin du if, libération du stream zip de sortie
			if(fileTemp != null)
			{
				fileTemp.delete();
			}//Fin du if, le fichier temporaire existe encore
			nRet = 2;
		}//Fin du catch
		if(nRet == 0)
		{
			if(!fileTemp.renameTo(file))
			{
				fileTemp.delete();
				nRet = 2;
			}
			if(!blnFind)
			{
				nRet = (nIndex > 0)	? 13 : 1;
			}//Fin du if, si le fichier n'a pas été trouvé
		}//Fin du if, la suppression s'est bien déroulée
		return nRet;
	}//Fin de la méthode removeEntry

	/**
	 * Extrait une ou plusieurs entrée(s) de l'archive.
	 * <p class='Abstract'>L'entrée est désignée par son nom ou par son indice dans l'archive.</p>
	 * <p>Les répertoires nécessaires sous le répertoire de destination sont créés s'ils n'existent pas.</p>
	 * @param nIndex <code>int</code> <p>L'indice de l'entrée à extraire (peut être vide).</p> 
	 * @param sName <code>String</code> <p>Le nom de l'entrée à extraire (peut être vide).</p> 
	 * @param blnWithRelativePath <code>boolean</code> <ul>
	 *     <li><code>true</code> : Les répertoires sont gardés,</li>
	 *     <li><code>false</code> : Le nom de fichier sera uniquement retenu.</li>
	 * </ul>
	 * @param sDirectory <code>String</code> <p>Le répertoire de destination des fichiers extraits.</p> 
	 * @return int <ul>
	 *     <li>0 si la méthode a réussi,</li>
	 *     <li>1 si l'entrée désignée par son nom n'a pas été trouvée,</li>
	 *     <li>13 si l'entrée désignée par son indice n'a pas été trouvée,</li>
	 *     <li>2 si l'opération n'a pas aboutie ou si le répertoire destination n'existe pas.</li>
	 * </ul>
	 */
	synchronized public int extractEntry(final int nIndex, final String sName, final boolean blnWithRelativePath, final String sDirectory)
	{
		// Ce booléen est vrai si toutes les entrées doivent être extraites
		boolean bWildCard = (nIndex == -5182 && sName.equals(MESSAGES[1]));
		boolean blnIsIndexed = nIndex > 0;
		
		if(archiveIsEmpty())
		{
			return blnIsIndexed ? 13 : 1;
		}
		
		ZipInputStream in = null;
		BufferedOutputStream out = null;
		boolean blnFind = false;
		int nRet = 0;
		
		// Le répertoire destination
		File fileDest;
		
		byte[] bBuffer = new byte[BUFFER_SIZE];
		
		// Extraction de l'entrée demandée de l'archive
		try
		{
			// Crée le répertoire si nécessaire
			FileFactory.createDirectory(sDirectory);
			fileDest = FileFactory.getFile(sDirectory);
			if(!fileDest.exists())
			{
				return 2;
			}//Fin du if, le répertoire destination n'existe pas
			// Ouverture du stream sur l'archive zip
			in = openZipInputStream(file);
			ZipEntry entry;
			int nEntryNumber = 1;
			while((entry = in.getNextEntry()) != null)
			{
				if(!entry.isDirectory())
				{
					String sEntryName = FileFactory.normalizePath(entry.getName());
					if(bWildCard || (blnIsIndexed && nEntryNumber == nIndex) || sEntryName.equalsIgnoreCase(sName))
					{
						blnFind = true;
						// Mémorise le nom de l'entrée courante
						currentEntry = sEntryName;
						if(blnWithRelativePath)
						{
							// L'extraction "classique" recrée les répertoires de l'archive tout en créant le(s) répertoire(s) s'il (s')n'existe(nt) pas
							File fileOut = getDestinationFile(fileDest, sEntryName);
							// Teste si un répertoire est nécessaire sur la destination pour le fichier à creer
							File fileDirectory = fileOut.getParentFile();
							if(fileDirectory != null && !fileDirectory.exists())
							{
								// Création des répertoire(s) nécessaire(s)
								fileDirectory.mkdirs();
							}//Fin du if, un répertoire est nécessaire sur le support destination alors qu'il n'existe pas
							out = new BufferedOutputStream(new FileOutputStream(fileOut));
						}//Fin du if, extraction "classique"
						else
						{
							// Le répertoire destination reçoit uniquement le nom du fichier (sans sous-répertoire)
							out = new BufferedOutputStream(new FileOutputStream(getDestinationFile(fileDest,
									FileFactory.extractPathPart(sEntryName, 12))));
						}//Fin du else, extraction pour les fichiers sans répertoires
						// Transfert de bytes du fichier dans le stream cible
						if(out != null)
						{
							int len;
							while((len = in.read(bBuffer, 0, BUFFER_SIZE)) != -1)
							{
								out.write(bBuffer, 0, len);
							}//Fin du while sur les données de l'entrée courante
							out.flush();
							out.close();
						}//Fin du if, la sortie est ouverte
						// Passe à l'entrée suivante si on veut extraire l'ensemble des fichiers de l'archive
						if(!bWildCard)
						{
							break;
						}//Fin du if, si on ne veut pas extraire tous les fichiers
					}//Fin du if, l'entrée doit être extraite
				}//Fin du if, si l'entrée n'est pas un répertoire
				nEntryNumber++;
			}//Fin du while sur les entrées de l'archive initiale
			if(!blnFind)
			{
				nRet = blnIsIndexed	? 13 : 1;
			}//Fin du if, le fichier n'a pas été trouvé
		}//Fin du try, recherche d'un fichier spécifié
		catch(IOException e)
		{
			nRet = 2;
		}//Fin du catch
		catch(FileException e)
		{
			nRet = 2;
		}//Fin du catch
		finally
		{
			// Fermeture des streams
			if(out != null)
			{
				try
				{
					out.close();
				}
				catch(IOException ioe)
				{
					// Erreur de fermeture ignorée
				}
			}//Fin du if, libération du stream cible
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch(IOException ioe)
				{
					// Erreur de fermeture ignorée
				}
			}//Fin du if, libération du stream source
		}//Fin du finally
		return nRet;
	}//Fin de la méthode extractEntry

	/**
	 * Recherche le nom d'un fichier dans l'archive.
	 * <p>La recherche peut être positionnée sur le nom de fichier complet ou seulement une partie, sans tenir compte de la casse.</p>
	 * @param sName <code>String</code> <p>Le nom à rechercher dans l'archive.</p> 
	 * @param blnFullName <code>boolean</code> <ul>
	 *     <li><code>false</code> : Recherche "partielle" si le nom est partiellement contenu dans un fichier de l'archive,</li>
	 *     <li><code>true</code> : Recherche "complète" si le nom correspond au nom du fichier archivé</li>
	 * </ul>
	 * @param nOffset <code>int</code> <p>Indique la position de l'entrée à partir de laquelle la recherche commence.</p>
	 * @return int <ul>
	 *     <li>-1 : Le nom n'a pas été trouvé dans l'archive ou une erreur est survenue,</li>
	 *     <li>un entier strictement positif : Le nom a été trouvé dans l'archive, l'indice de l'entrée est retourné.</li>
	 * </ul>
	 */
	synchronized public int findEntry(final String sName, final boolean blnFullName, final int nOffset)
	{
		if(archiveIsEmpty())
		{
			return -1;
		}
		
		// Recherche d'un fichier spécifié
		int nRet = -1;
		String rechercheName = sName.toLowerCase();
		ZipFile zipFile = null;
		
		try
		{
			// Ouverture de l'archive avec la classe pour traitement
			zipFile = openZipFile(file);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			int nEntryNumber = 1;
			while(entries.hasMoreElements())
			{
				ZipEntry entry = entries.nextElement();
				// Recherche uniquement à partir de l'entrée demandée
				if(nEntryNumber < nOffset)
				{
					nEntryNumber++;
					continue;
				}//Fin du if, la recherche n'a pas été faite dans l'entrée demandée
				String sEntryName = FileFactory.normalizePath(entry.getName()).toLowerCase();
				if(blnFullName)
				{
					if(sEntryName.equals(rechercheName))
					{
						nRet = nEntryNumber;
						break;
					}//Fin du if, si le nom de l'entrée correspond
				}//Fin du if, recherche sur le nom complet
				else
				{
					if(sEntryName.indexOf(rechercheName) != -1)
					{
						nRet = nEntryNumber;
						break;
					}//Fin du if, le nom a été trouvé dans l'entrée
				}//Fin du else, recherche partielle
				nEntryNumber++;
			}//Fin du while sur les entrées de l'archive initiale
		}//Fin du try, recherche d'un fichier spécifié
		catch(IOException e)
		{
			nRet = -1;
		}//Fin du catch
		finally
		{
			if(zipFile != null)
			{
				try
				{
					zipFile.close();
				}//Fin du try
				catch(IOException e)
				{
					//Si la fermeture à émis une exception, on ne peux rien y faire
				}//Fin du catch
			}//Fin du if, si le stream est ouvert
		}//Fin du finally
		return nRet;
	}//Fin de la méthode findEntry
	
	/**
	 * Ajoute un ou plusieurs fichier(s) à l'archive.
	 * <p>Si l'archive est vide, elle est créée directement avec les fichiers ajoutés.</p>
	 * @param xSourceFileName <code>String[]</code> <p>Les chemins dans le système de fichier du ou des fichier(s) à ajouter à l'archive.</p>
	 * @param blnKeepDirectories <code>boolean</code> <ul>
	 *     <li><code>true</code> : L'arborescence des fichiers est conservée,</li>
	 *     <li><code>false</code> : Seuls les noms de fichiers ajoutés sont retenus, l'arborescence n'est pas préservée.</li>
	 * </ul>
	 * @param sSubPath <code>String</code> <p>Indique un répertoire à enlever du début des noms de fichiers ajoutés.</p>
	 * @param blnOverwriteExisting <code>boolean</code> <ul>
	 *     <li><code>true</code> : la fonction s'arrête et renvoie une erreur si un fichier source est invalide,</li>
	 *     <li><code>false</code> : les fichiers sources invalides sont ignorés.</li>
	 * </ul>
	 * @return int <ul>
	 *     <li>0 si la méthode a réussi,</li>
	 *     <li>1 si un fichier source n'existe pas ou est un répertoire,</li>
	 *     <li>8 si un fichier source est l'archive elle-même,</li>
	 *     <li>7 ou 2 si l'opération n'a pas aboutie.</li>
	 * </ul>
	 */
	synchronized public int addFiles(final String[] xSourceFileName, final boolean blnKeepDirectories, final String sSubPath, final boolean blnOverwriteExisting)
	{
		if(xSourceFileName == null || xSourceFileName.length==0)
		{
			return 0;
		}
		
		// Création d'un stream zip sur un fichier temporaire
		ZipOutputStream out = null;
		
		int nRet = 0;
		byte[] bBuffer = new byte[BUFFER_SIZE];
		InputStream input = null;
		File fileTemp = null;
		boolean blnIsEmpty = archiveIsEmpty();
		
		try
		{
			if(!blnIsEmpty)
			{
				// Création d'un fichier temporaire
				fileTemp = createTempFile();
				// Ouverture du stream sur l'archive zip
				ZipInputStream in = openZipInputStream(file);
				out = new ZipOutputStream(new BufferedOutputStream(	new FileOutputStream(fileTemp)));
				// Spécifie le niveau de compression
				out.setLevel(compressionLevel);
				
				ZipEntry entrySrc;
				// Transfert des fichiers existants dans l'archive
				while((entrySrc = in.getNextEntry()) != null)
				{
					ZipEntry entryDest = new ZipEntry(entrySrc);
					entryDest.setCompressedSize(-1);
					// Ajout de l'entrée vers l'archive temporaire
					out.putNextEntry(entryDest);
					// Transfert de bytes de l'entrée
					int len;
					while((len = in.read(bBuffer, 0, BUFFER_SIZE)) != -1)
					{
						out.write(bBuffer, 0, len);
					}//Fin du while sur les données de l'entrée courante
					// Complète l'entrée en cours et passe à la suivante
					out.closeEntry();
				}//Fin du while sur les entrées de l'archive initiale
				// Ferme le stream sur le fichier d'origine
				if(in != null)
				{
					in.close();
				}//Fin du if, si le stream est ouvert
			}
			else
			{
				// Ouverture du stream sur l'archive zip
				out = new ZipOutputStream(new BufferedOutputStream(	new FileOutputStream(file)));
				// Spécifie le niveau de compression
				out.setLevel(compressionLevel);
			}
			
			// Ajout de nouveaux fichiers à l'archive
			File fileSrc;
			for(int i=0; i<xSourceFileName.length; ++i)
			{
				String sFullPathName = xSourceFileName[i];
				currentEntry = sFullPathName;
				fileSrc= FileFactory.getFile(sFullPathName);
				// Si le fichier source à ajouter n'existe pas on passe au fichier suivant
				if(!fileSrc.exists() || fileSrc.isDirectory())
				{
					if(blnOverwriteExisting)
					{
						abandonAdd(out, blnIsEmpty, fileTemp);
						return 1;
					}//Fin du if, on a spécifié un fichier inexistant ou une entrée correspondant à un répertoire
					continue;
				}//Fin du if, si le fichier source à ajouter n'existe pas
				// Si le fichier à ajouter est l'archive elle-même, on ne l'ajoute pas
				if(file.getCanonicalPath().equals(fileSrc.getCanonicalPath()))
				{
					if(blnOverwriteExisting)
					{
						abandonAdd(out, blnIsEmpty, fileTemp);
						return 8;
					}
					continue;
				}
				input = StreamUtils.openStream(fileSrc, null);
				File fileFullPath = new File(sFullPathName);
				ZipEntry entryDest;
				if(!sSubPath.equals("") && fileFullPath.getPath().toLowerCase().startsWith(sSubPath.toLowerCase()))
				{
					// Le début du chemin du fichier correspond à celui du répertoire à enlever
					// Le nom de l'entrée correspond à celui du fichier sans le répertoire à enlever
					String sRelativePath = fileFullPath.getPath().substring(sSubPath.length(), fileFullPath.getPath().length());
					// Si le chemin commence par le séparateur on ne le conserve pas
					if(sRelativePath.startsWith(File.separator))
					{
						sRelativePath = sRelativePath.substring(1, sRelativePath.length());
					}//Fin du if, il reste un séparateur
					entryDest = new ZipEntry(sRelativePath);
				}//Fin du if, le chemin du répertoire doit être enlevé
				else if(blnKeepDirectories)
				{
					// L'entrée correspond au chemin relatif du fichier
					String sRelativePath = FileFactory.extractPathPart(fileFullPath.getPath(), 14);
					// Si le chemin commence par le séparateur on ne le conserve pas
					if(sRelativePath.startsWith(File.separator))
					{
						sRelativePath = sRelativePath.substring(1, sRelativePath.length());
					}//Fin du if, il reste un séparateur
					entryDest = new ZipEntry(sRelativePath);
				}//Fin du if, l'arborescence est conservée
				else
				{
					// Uniquement le nom du fichier est retenu
					entryDest = new ZipEntry(fileFullPath.getName());
				}//Fin du else, on ne retient que le nom du fichier
				// Ajout de l'entrée vers l'archive
				out.putNextEntry(entryDest);
				// Transfert de bytes de l'entrée
				int len;
				while((len = input.read(bBuffer, 0, BUFFER_SIZE)) != -1)
				{
					out.write(bBuffer, 0, len);
				}//Fin du while sur les données de l'entrée courante
				// Complète l'entrée en cours et passe à la suivante
				out.closeEntry();
				// Ferme de stream sur le fichier source
				if(input != null)
				{
					input.close();
				}//Fin du if, le stream source est ouvert
			}//Fin du for sur les fichiers à ajouter à l'archive
			// Ferme le stream sur l'archive zip
			if(out != null)
			{
				out.close();
			}//Fin du if, si le stream est encore ouvert
			if(!blnIsEmpty)
			{
				// Remplace l'ancien fichier par le fichier temporaire
				if(!fileTemp.renameTo(file))
				{
					throw new IOException(file.getPath());
				}
			}
			nRet = 0;
		}//Fin du try, ajout d'un fichier
		catch(Exception e)
		{
			// Fermeture des streams et suppression du fichier temporaire
			try
			{
				StreamUtils.closeQuietly((Closeable) input);
				if(out != null)
				{
					out.close();
				}//Fin du if, libération du stream zip de sortie
			}
			catch(IOException ioe)
			{
				// Erreur de fermeture ignorée
			}
			if(fileTemp != null)
			{
				fileTemp.delete();
			}//Fin du if, le fichier temporaire existe encore
			nRet = e.getMessage().startsWith(MESSAGES[0]) ? 7 : 2;
		}//Fin du catch
		return nRet;
	}//Fin de la méthode addFiles

	/**
	 * Retourne une chaîne de caractères contenant la liste des entrées contenues dans l'archive, séparées par un séparateur.
	 * <p>Cette fonction est à utiliser avec précaution si le nombre d'entrées est important.</p>
	 * <p>Les répertoires ne sont pas listés.</p>
	 * @return String <p>Si l'opération s'est déroulée correctement, la fonction retourne une chaîne de caractères contenant la liste des entrées de l'archive ouverte.</p>
	 * <p>Si une erreur survient, une chaîne de caractères vide est retournée.</p> 
	 */
	synchronized public String getEntryNames()
	{
		if(archiveIsEmpty())
		{
			return "";
		}
		ZipFile zipFile = null;
		String sRet = "";
		try
		{
			zipFile = openZipFile(file);
			StringBuffer sBuffer = new StringBuffer();
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			ZipEntry entry;
			int nEntryNumber = 0;
			while(entries.hasMoreElements())
			{
				entry = entries.nextElement();
				if(!entry.isDirectory())
				{
					if(nEntryNumber>0)
					{
						sBuffer.append(MESSAGES[4]);
					}//Fin du if, ce n'est pas le premier nom de l'archive
					sBuffer.append(FileFactory.normalizePath(entry.getName()));
					nEntryNumber++;
				}//Fin du if, le répertoire n'est pas retourné
			}//Fin du while sur les noms de l'archive
			sRet = sBuffer.toString();
		}//Fin du try, recherche d'un fichier spécifié
		catch(IOException e)
		{
			sRet = "";
		}//Fin du catch
		finally
		{
			if(zipFile != null)
			{
				try
				{
					zipFile.close();
				}//Fin du try
				catch(IOException e)
				{
					//Si la fermeture à émis une exception, on ne peux rien y faire
				}//Fin du catch
			}//Fin du if, si le stream est ouvert
		}//Fin du finally
		return sRet;
	}//Fin de la méthode getEntryNames

	/**
	 * Retourne le nom de la Nième entrée de l'archive.
	 * <p>Cette fonction permet de lister les entrées de l'archive sans avoir à les enregistrer toutes en mémoire.</p>
	 * @param nIndex <code>int</code> <p>L'indice de l'entrée.</p>
	 * @param nMaxNb <code>int</code> <p>Option de traitement du nom retourné (0 : nom complet).</p> 
	 * @return String <p>Si l'opération s'est déroulée correctement, la fonction retourne le nom relatif de l'entrée à la position spécifiée.</p>
	 * <p>Si une erreur survient (index inexistant par exemple), une chaîne de caractères vide est retournée.</p> 
	 */
	synchronized public String getEntryName(final int nIndex, final int nMaxNb)
	{
		if(archiveIsEmpty())
		{
			return "";
		}
		ZipFile zipFile = null;
		String sRet = "";
		try
		{
			zipFile = openZipFile(file);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			ZipEntry entry;
			int nEntryNumber = 1;
			while(entries.hasMoreElements())
			{
				entry = entries.nextElement();
				if(nIndex == nEntryNumber)
				{
					sRet = FileFactory.normalizePath(entry.getName());
					if(nMaxNb != 0)
					{
						sRet = FileFactory.extractPathPart(sRet, nMaxNb);
					}//Fin du if, il y a une option de traitement du nom
					break;
				}//Fin du if, c'est l'entrée demandée
				nEntryNumber++;
			}//Fin du while sur les entrées de l'archive
		}//Fin du try, recherche d'un fichier spécifié
		catch(IOException e)
		{
			sRet = "";
		}//Fin du catch
		finally
		{
			if(zipFile != null)
			{
				try
				{
					zipFile.close();
				}//Fin du try
				catch(IOException e)
				{
					//Si la fermeture à émis une exception, on ne peux rien y faire
				}//Fin du catch
			}//Fin du if, si le stream est ouvert
		}//Fin du finally
		return sRet;
	}//Fin de la méthode getEntryName

	/**
	 * Retourne une chaîne de caractères contenant les informations d'une entrée de l'archive.
	 * <p>L'entrée est désignée par son nom ou par son indice dans l'archive.</p>
	 * <p>Les informations sont séparées par des tabulations ("\t"), la chaîne de caractères retournée est composée de :</p>
	 * <ul>
	 *     <li>Nom de l'entrée dans l'archive</li>
	 *     <li>Taille originale de l'entrée</li>
	 *     <li>Taille compressée de l'entrée</li>
	 *     <li>Date de l'entrée</li>
	 * </ul>
	 * @param nIndex <code>int</code> <p>L'indice de l'entrée (peut être vide).</p> 
	 * @param xEntryName <code>String</code> <p>Le nom de l'entrée (peut être vide).</p> 
	 * @return String <p>Si l'opération s'est déroulée correctement, la fonction retourne une chaîne de caractères contenant les informations concernant l'entrée demandée.</p>
	 * <p>Si une erreur survient (index ou nom de fichier inexistant), une chaîne de caractères vide est retournée.</p>
	 */
	synchronized public String getEntryInfo(final int nIndex, final String xEntryName)
	{
		int nEntryNumber = 1;
		StringBuffer sBuffer = new StringBuffer("");
		// Construction de la chaîne à retourner
		boolean blnIsIndexed = nIndex > 0;
		
		// Se l'archive est vide ou inexistante, retourne une chaîne vide
		if(archiveIsEmpty())
		{
			return "";
		}
		
		ZipFile zipFile = null;
		ZipEntry entry = null;
		try
		{
			// Ouverture de l'archive avec la classe pour traitement
			zipFile = openZipFile(file);
			if(!blnIsIndexed)
			{
				entry = zipFile.getEntry(xEntryName);
			}//Fin du if, la recherche doit se faire sur le nom de fichier
			if(entry == null)
			{
				Enumeration<? extends ZipEntry> entries = zipFile.entries();
				while(entries.hasMoreElements())
				{
					entry = entries.nextElement();
					// Un seul fichier correspond à l'entrée demandée dans l'archive
					String sCheminFichier = FileFactory.normalizePath(entry.getName());
					if(blnIsIndexed && nEntryNumber == nIndex)
					{
						break;
					}//Fin du if, on a trouvé l'entrée
					if(sCheminFichier.equalsIgnoreCase(xEntryName))
					{
						break;
					}//Fin du if, on a trouvé l'entrée
					entry = null;
					nEntryNumber++;
				}//Fin du while sur les entrées de l'archive initiale
			}//Fin du if, recherche de l'entrée sur son nom
			if(entry != null)
			{
				sBuffer.append(FileFactory.normalizePath(entry.getName()))
							.append("\t");
				sBuffer.append(entry.getSize())
							.append("\t");
				sBuffer.append(entry.getCompressedSize())
							.append("\t");
				java.util.Date entryDate = new java.util.Date(entry.getTime());
				sBuffer.append(DateUtils.formatDate(entryDate));
				
				// Information supplémentaire pour une entrée de type répertoire
				if(entry.isDirectory())
				{
					sBuffer.append("\t")
								.append("");
				}//Fin du if, l'entrée est un répertoire
			}//Fin du if, l'entrée à noter existe
		}//Fin du try, recherche d'un fichier spécifié
		catch(IOException e)
		{
			sBuffer = new StringBuffer("");
		}//Fin du catch
		finally
		{
			if(zipFile != null)
			{
				try
				{
					zipFile.close();
				}//Fin du try
				catch(IOException e)
				{
					//Si la fermeture à émis une exception, on ne peux rien y faire
				}//Fin du catch
			}//Fin du if, si le stream est ouvert
		}//Fin du finally
		return sBuffer.toString();
	}//Fin de la méthode getEntryInfo

	/**
	 * Spécifie le niveau de compression des fichiers lors de la création de l'archive ou ajout d'un fichier.
	 * <p>Le niveau n'est modifié que si la valeur de compression est comprise entre 0 et 9.</p>
	 * <p>Le niveau n'a pas d'impact sur les compressions déjà effectuées.</p>
	 * <p>Par défaut, le niveau de compression est celui du système.</p>
	 * <p>Les modes de compression sont les suivants :</p>
	 * <ul>
	 *     <li>0 : Pas de compression</li>
	 *     <li>1 à 8 : Compression</li>
	 *     <li>9 : Meilleur niveau de compression</li>
	 * </ul>
	 * @param nValue <code>int</code> <p>Le niveau de compression (de 0 à 9, 9 correspond au meilleur niveau de compression).</p> 
	 */
	synchronized public void setCompressionLevel(final int nValue)
	{
		if(nValue >= 0 && nValue <= 9)
		{
			compressionLevel = nValue;
		}//Fin du if, le paramètre est correct
	}//Fin de la méthode setCompressionLevel

	/**
	 * Retourne la taille d'une entrée de l'archive compressée ou non.
	 * Les entrées sont spécifiées à l'aide d'un entier (l'indice de l'entrée dans l'archive) ou d'une chaîne de caractères (le nom de l'entrée).
	 * @param nIndex <code>int</code> <p>L'indice de l'entrée (peut être vide).</p>
	 * @param sName <code>String</code> <p>Le nom de l'entrée (peut être vide).</p>
	 * @param blnIsCompressionSizeSelected <code>boolean</code> <ul>
	 *     <li><code>true</code> : Retourne la taille compressée.</li>
	 *     <li><code>false</code> : Retourne la taille originale.</li>
	 * </ul>
	 * @return long <p>Si l'opération s'est déroulée correctement, la fonction retourne la taille de l'entrée demandée.</p>
	 * <p>Si une erreur survient, 0 est retourné.</p>  
	 */
	synchronized public long getEntrySize(final int nIndex, final String sName, final boolean blnIsCompressionSizeSelected)
	{
		// Ce booléen est vrai si toutes les entrées sont concernées
		boolean bWildCard = (nIndex == -5182 && sName.equals(MESSAGES[1]));

		// Si toutes les entrées sont concernées et que la taille compressée est demandée, la fonction retourne la taille de l'archive
		if(bWildCard && blnIsCompressionSizeSelected)
		{
			return file.length();
		}//Fin du if, c'est la taille de l'archive qui est attendue
		
		long nRet = 0;
		boolean blnIsIndexed = nIndex > 0;
		
		if(archiveIsEmpty())
		{
			return nRet;
		}

		ZipFile zipFile = null;

		try
		{
			// Ouverture de l'archive avec la classe pour traitement
			zipFile = openZipFile(file);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			ZipEntry entry;
			int nEntryNumber = 1;
			while(entries.hasMoreElements())
			{
				entry = entries.nextElement();
				String sCheminFichier = FileFactory.normalizePath(entry.getName());
				if(!bWildCard && (!blnIsIndexed || nEntryNumber != nIndex))
				{
					if(!sCheminFichier.equalsIgnoreCase(sName))
					{
						nEntryNumber++;
						continue;
					}//Fin du if, si le nom de l'entrée ne correspond pas, on l'ignore
				}//Fin du if, l'entrée n'est pas désignée par son indice
				// Cumule la taille de l'entrée
				if(blnIsCompressionSizeSelected)
				{
					nRet += entry.getCompressedSize();
				}//Fin du if, on retient la taille compressée du fichier
				else
				{
					nRet += entry.getSize();
				}//Fin du else, on retient la taille originale du fichier
				if(bWildCard)
				{
					nEntryNumber++;
					// Passe à l'entrée suivante si on veut cumuler l'ensemble des entrées de l'archive
					continue;
				}//Fin du if, si on veut cumuler toutes les entrées
				break;
			}//Fin du while sur les entrées de l'archive initiale
		}//Fin du try, recherche d'un fichier spécifié
		catch(IOException e)
		{
			nRet = 0;
		}//Fin du catch
		finally
		{
			if(zipFile != null)
			{
				try
				{
					zipFile.close();
				}//Fin du try
				catch(IOException e)
				{
					//Si la fermeture à émis une exception, on ne peux rien y faire
				}//Fin du catch
			}//Fin du if, si le stream est ouvert
		}//Fin du finally
		return nRet;
	}//Fin de la méthode getEntrySize
	
	/**
	 * Retourne le nom de la dernière entrée traitée.
	 * @return String le nom de la dernière entrée traitée.
	 */
	public String getCurrentEntry()
	{
		return currentEntry;
	}
	

	/**
	 * Retourne le fichier de l'archive.
	 * @return File l'abstraction du fichier.
	 */
	public File getFile()
	{
		return file;
	}

	/**
	 * Crée une archive ZIP vide.
	 * @throws IOException si le fichier n'a pu être créé.
	 * @see #EMPTY_ARCHIVE_HEADER
	 */
	synchronized public void createEmptyArchive() throws IOException
	{
		OutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			// Header de fichier ZIP vide
			out.write(EMPTY_ARCHIVE_HEADER);
		}
		catch(FileNotFoundException e)
		{
			throw new java.lang.SecurityException(e.getMessage());
		}
		finally
		{
			if(out != null)
			{
				out.close();
			}
		}
	}

	/**
	 * Retourne le nombre de fichiers présents dans l'archive.
	 * @return <code>int</code> le nombre de fichiers présents dans l'archive ZIP.
	 */
	synchronized public int getEntryCount()
	{
		// Se l'archive est vide ou inexistante, retourne 0
		if(archiveIsEmpty())
		{
			return 0;
		}
		
		ZipFile zipFile = null;
		
		int nRet = 0;
		try
		{
			zipFile = openZipFile(file);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while(entries.hasMoreElements())
			{
				if(!entries.nextElement().isDirectory())
				{
					nRet++;
				}//Fin du if, le répertoire n'est pas compté
			}//Fin du while sur les noms de l'archive
		}//Fin du try, recherche d'un fichier spécifié
		catch(IOException e)
		{
			nRet = 0;
		}//Fin du catch
		finally
		{
			if(zipFile != null)
			{
				try
				{
					zipFile.close();
				}//Fin du try
				catch(IOException e)
				{
					//Si la fermeture à émis une exception, on ne peux rien y faire
				}//Fin du catch
			}//Fin du if, si le stream est ouvert
		}//Fin du finally
		return nRet;
	}
	
	/**
	 * Teste si l'archive est une archive ZIP valide
	 * @return <code>boolean</code>:
	 *   <ul>
	 *     <li><code>true</code>: Si une archive valide est associée, ou si elle est vide, ou si aucun fichier n'est associé</li>
	 *     <li><code>false</code>: Si une archive est associé pour ce connecteur, mais que ce n'est pas une archive ZIP valide</li>
	 *   </ul>
	 * @throws IOException en cas d'erreur de lecture autre qu'une archive invalide
	 */
	synchronized public boolean isValidArchive() throws IOException
	{
		// Se l'archive est vide ou inexistante, on retourne true
		if(archiveIsEmpty())
		{
			return true;
		}
				
		// Teste la validité de l'archive
		try
		{
			ZipFile zipFile = openZipFile(file);
			zipFile.close();
		}
		catch(ZipException ze)
		{
			return false;
		}
		
		return true;
	}
	
	/**
     * Déclare que le fichier "Zip" défini n'est plus utilisé.
     */
	public void clearFile()
	{
		file = null;
	}
	
	public void reset()
	{
		file = null;
		currentEntry = null;
	}
	

	static
	{
		try
		{
			CHARSET = Charset.forName("IBM437");
		}
		catch(UnsupportedCharsetException e)
		{
			CHARSET = Charset.forName("UTF-8");
		}
	}
}//Fin de la classe
