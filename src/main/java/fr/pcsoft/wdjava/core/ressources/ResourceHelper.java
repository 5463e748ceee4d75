/*
 * Maps application resource names to Android resource ids, and turns them into streams, drawables,
 * typefaces, URIs, checksums and copied files. A static table filled by registerResource links
 * normalized names to raw resource ids. getResourceId reads that table, and copyResource,
 * copyResources, openNamedResource and getUri build on that lookup. Layout, style, drawable, color
 * and attribute ids are asked of Resources.getIdentifier through findResourceId instead. Typeface
 * asset paths are registered under a name by putTypefaceSource and become Typeface objects lazily
 * on the first getTypeface call for that name, so registration has to come before lookups.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.DeviceInfo;
import fr.pcsoft.wdjava.core.support.MultiValueMap;
import fr.pcsoft.wdjava.core.support.StreamUtils;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * All state is static and shared by every caller; resourceIds is a plain HashMap and no method
 * here synchronizes access to it or to typefaceCache.
 */
public class ResourceHelper {

	public final static String RESOURCE_ROOT = "res";
	public final static String GROUP_NAME    = "groupe";
	/**
	 * This prefix and PROJECT_PREFIX, APP_FILES_PREFIX and STORAGE_PREFIX are recognized at the
	 * start of a copyResource target path and replaced by the matching directory path.
	 */
	private final static String DEFAULT_PREFIX = "##BDD##";
	public final static String PREFIX = "res://";
	/**
	 * In getResourceId, the text from this separator up to the next '.' is removed from the name.
	 */
	public final static String SEPARATOR = "?";
	private final static String PROJECT_PREFIX = "##SDCARD##";
	public final static String LOCAL_NAME = "local";
	private final static String APP_FILES_PREFIX = "##FILES##";
	public final static String INDEX_NAME = "index";
	public final static String DIRECTORY_NAME = "repertoire";
	private final static String STORAGE_PREFIX = "##STORAGE##";
	public final static String FONT_NAME = "police";
	public final static String JOIN_KEY = "+";
	public final static String HASH_KEY = "#";
	public final static String QUALIFIER = "qualificatif";
	public final static String PATH_NAME = "chemin";

	/**
	 * Texts used by index below: 0, 10, 11, 17 and 18 are the type names handed to findResourceId,
	 * 15 is the format of a fully qualified identifier, and the others are log and error messages.
	 */
	private final static String[] strings = new String[] {
			/* 0 */ "color",
			/* 1 */ "Police introuvable dans les ressources : ",
			/* 2 */ "\r\n",
			/* 3 */ "Ressource illisible : ",
			/* 4 */ "_res",
			/* 5 */ "raw",
			/* 6 */ "Impossible de copier la ressource <%1>.",
			/* 7 */ "stockage",
			/* 8 */ "La ressource n'existe pas dans l'application.",
			/* 9 */ "Le répertoire <%1> n'existe pas et n'a pas pu être créé.",
			/* 10*/ "layout",
			/* 11*/ "attr",
			/* 12*/ "://",
			/* 13*/ "android.resource://",
			/* 14*/ "Echec de la copie de la ressource ",
			/* 15*/ "%1:%2/%3",
			/* 16*/ "Image introuvable dans les ressources : ",
			/* 17*/ "drawable",
			/* 18*/ "style",
	};

	/**
	 * Keys are stored after StringEscaper.normalize; keys containing '/' or '\\' are kept but left
	 * out of getResourceNames and copyResources.
	 */
	private final static HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();

	public static final int getResourceId(String Value) {
		int nResult = -1;

		try {
			if (resourceIds == null)
				// si la liste des id n'existe pas alors on renvoie
				// -1
				return nResult;

			// cas des symboles
			String symbolName =
					StringEscaper.normalize(Value.startsWith(PREFIX) ? Value.substring(PREFIX.length()) : Value);
			int dashIndex = symbolName.indexOf(SEPARATOR);
			if (dashIndex > 0) {
				int postfix = symbolName.indexOf('.', dashIndex);
				if (postfix > 0) {
					StringBuilder sb = new StringBuilder(symbolName);
					sb.delete(dashIndex, postfix);
					symbolName = sb.toString();
				}
			}

			// on recherche d'abord dans la liste des ids...
			Integer iId = resourceIds.get(symbolName);
			if (iId != null)
				// ... si ca existe
				nResult = iId;
			else {
				// ... sinon on regarde si cela ressemble a un nom de fichier
				if (symbolName.indexOf('/') != -1)
					return nResult;
				if (symbolName.indexOf('\\') != -1)
					return nResult;

				// on recherche dans tous les ids si le nom de fichier a une
				// ressource
				for (String key : resourceIds.keySet()) {
					// Fallback scan: a key matches when FileFactory.extractPart(key, 12) equals
					// the name ignoring case, and HashMap iteration order decides which id wins if
					// several keys match. Names with a slash or backslash never reach this scan
					// and give -1.
					if (FileFactory.extractPart(key, 12).equalsIgnoreCase(symbolName)) {
						iId = resourceIds.get(key);
						if (iId != null) {
							nResult = iId;
							break;
						}
					}
				}
			}
		} catch (android.content.res.Resources.NotFoundException e) {
			throw e;
		}

		return nResult;
	}

	/**
	 * Asks Resources.getIdentifier by name, type and package first; when that gives 0 it retries
	 * with the whole "package:type/name" string and a null type and package. The result stays 0
	 * when neither lookup succeeds, which is why callers test for a positive id.
	 */
	private static int findResourceId(String value, String type) {
		Resources currentResources = WDAppManager.getResources();
		final String packageName = WDAppManager.getContext().getPackageName();
		int resourceId = (int) currentResources.getIdentifier(value, type,packageName);
		if (resourceId == 0)
			resourceId =
					(int) currentResources.getIdentifier(
							StringEscaper.format(strings[15], new String[] {packageName, type, value}), null,
							null);

		return resourceId;
	}

	/**
	 * Point d'entree public pour recuperer le crc de la ressource dont l'id est
	 * passee en parametre.
	 */
	public final static long getResourceCrc(int iResId) {
		// 0 is also returned after an IOException, so it does not distinguish an unreadable
		// resource from one whose checksum is 0; a Resources.NotFoundException from
		// openRawResource is not caught and reaches the caller.
		long crc = 0;

		Resources r = WDAppManager.getResources();
		InputStream in = null;
		try
		{
			in = r.openRawResource(iResId);
			if (in != null) {
				CRC32 control = new CRC32();
				byte buffer[] = new byte[4096];

				int nbBytes = 0;
				// The whole stream is fed to CRC32 in 4096-byte blocks until read returns -1.
				while ((nbBytes = in.read(buffer)) >= 0)
					control.update(buffer, 0, nbBytes);

				crc = control.getValue();
			}
		} catch (IOException e) {
		} finally {
			StreamUtils.closeQuietly((Closeable) in);
		}

		return crc;
	}

	/**
	 * Returns null when no source was registered for the name. Otherwise it returns the first
	 * typeface whose style equals wantedStyle, else the last NORMAL one, else the first in the
	 * list; for example, styles [BOLD, NORMAL] asked for ITALIC give the NORMAL one.
	 */
	public final static Typeface getTypeface(String value,
			final int wantedStyle) {
		Typeface result = null;

		if (typefaceCache != null) {
			String source = StringEscaper.normalize(value);
			List<Object> sources = typefaceCache.get(source);
			if (sources != null && !sources.isEmpty()) {
				List<Object> resultatTypeFaces = new LinkedList<Object>();
				// The list holds either asset paths as registered or Typeface objects after a
				// successful first call, and only its first element is checked to tell which; once
				// converted, the entry is replaced so later calls skip createFromAsset.
				if (!(sources.get(0) instanceof Typeface)) {
					try {
						for (Object o : sources)
							resultatTypeFaces.add(Typeface.createFromAsset(
									WDAppManager.getAssets(), o.toString()));
						typefaceCache.replaceAll(source, resultatTypeFaces);
					} catch (Exception e) {
						DebugLog.logError(strings[1], e);
						// On failure the whole entry is dropped, so later calls return null, while
						// typefaces created before the exception are still used for this call.
						typefaceCache.removeAll(source);
					}
				} else
					resultatTypeFaces.addAll(sources);

				if (!resultatTypeFaces.isEmpty())
					result = (Typeface) resultatTypeFaces.get(0);

				for (Object object : resultatTypeFaces) {
					Typeface typeface = (Typeface) object;
					int style = typeface.getStyle();

					if (style == wantedStyle)
						return typeface;

					if (style == Typeface.NORMAL)
						result = typeface;
				}
			}
		}

		return result;
	}

	/**
	 * Retourne un inputStream sur une ressource
	 * 
	 * @param value
	 * @param usePrefix
	 *            si faux, un suffixe est ajoute au nom de la ressource recherchee
	 * @return un stream
	 */
	public static final InputStream openResourceStream(String value,
			boolean usePrefix) {
		// Returns null for an empty name or when no raw resource with the converted name exists in
		// the application package; this path does not consult resourceIds.
		InputStream inputStream = null;

		try {
			if (StringEscaper.isEmpty(value))
				return inputStream;

			String resourceName = NumberParser.toResourceName(value);
			if (!usePrefix)
				resourceName += strings[4];

			Context context = WDAppManager.getContext();

			int id =
					(int) context.getResources().getIdentifier(resourceName,
							strings[5], context.getPackageName());
			if (id > 0) {
				inputStream = context.getResources().openRawResource(id);
			}
		} catch (android.content.res.Resources.NotFoundException e) {
			throw e;
		}

		return inputStream;
	}

	/**
	 * Methode permettant d'avoir la liste de noms de toutes les ressources
	 * integrees dans l'application.
	 * 
	 * @return Une chaine contenant tous les noms des ressources.
	 */
	public static final String getResourceNames() {
		// Names are joined with CRLF in HashMap iteration order, so the order is not stable; an
		// empty table gives an empty string.
		StringBuilder sb = new StringBuilder();
		for (String name : resourceIds.keySet()) {
			try {
				if (isPlainName(name)) {
					if (sb.length() > 0)
						sb.append(strings[2]);
					sb.append(name);
				}
			} catch (android.content.res.Resources.NotFoundException e) {
				throw e;
			}
		}
		return sb.toString();
	}

	/**
	 * Enregistre une ressource.
	 * 
	 * @param Key La cle de la ressource.
	 * @param resId L'id de la ressource.
	 * @param fileName Nom de la ressource de type fichier, vide si non applicable.
	 */
	public final static void registerResource(String Key, int resId,
			String fileName) {


		// The id is stored even if the later copy fails. Since fileName is non-empty whenever
		// copyResource is reached, its overwrite argument is false here, so an existing target
		// file is kept. Copy errors are only logged.
		try {
			// on ajoute la resource dans la liste
			resourceIds.put(StringEscaper.normalize(Key), new Integer(resId));

			// on traite le fichier nomme
			if (StringEscaper.isEmpty(fileName))
				return;

			// on appelle notre methode de copie
			try {
				copyResource(Key, fileName,
						StringEscaper.isEmpty(fileName));
			} catch (FileException e) {
				// on signale l'erreur de copie
				DebugLog.logError(strings[14]
						+ Key, e);
			}
		} catch (Resources.NotFoundException e) {
			throw e;
		}
	}

	/**
	 * Methode de copie d'une ressource dans un fichier.
	 * 
	 * @param resourceName Le nom de la ressource a copier
	 * @param targetPath Le chemin complet du fichier de destination
	 * @param overwrite ecrase le fichier de destination s'il existe deja
	 * @throws FileException
	 */
	public final static void copyResource(String resourceName,
			String targetPath, boolean overwrite) throws FileException {
		// Both streams start as null so the finally block closes only what was opened, the writer
		// before the reader.
		BufferedInputStream reader = null;
		BufferedOutputStream writer = null;
		int resId = -1;
		try {
			resId = ResourceHelper.getResourceId(resourceName);
			if (resId == -1)
				throw new FileException(
						MessageResources.getMessage(strings[6], resourceName),
						MessageResources.getMessageText(strings[8]));

			// Si le nom de la cible n'a pas ete
			// passe en parametre, on se sert de celui de la ressource
			if (targetPath.equals(""))
				targetPath = resourceName;
			else {
				// The prefixes are tried in the order DEFAULT_PREFIX, APP_FILES_PREFIX,
				// PROJECT_PREFIX, STORAGE_PREFIX, and only the first one the path starts with is
				// replaced; for example, "##FILES##/a.png" becomes the normalized files directory
				// path followed by "/a.png". A null directory substitutes an empty string.
				if (targetPath.indexOf('#') >= 0) {
					for (int i = 0; i < 4; i++) {
						String prefix;
						switch (i) {
							case 1 :
								prefix = APP_FILES_PREFIX;
								break;
							case 2 :
								prefix = PROJECT_PREFIX;
								break;
							case 3 :
								prefix = STORAGE_PREFIX;
								break;
							default :
								prefix = DEFAULT_PREFIX;
								break;
						}

						if (targetPath.startsWith(prefix)) {
							File dir;
							switch (i) {
								case 1 :
									dir = WDAppManager.getFilesDirectory();
									break;
								case 2 :
									dir = DeviceInfo.getExternalStorageRoot();
									break;
								case 3 :
									dir =
											new File(WDAppManager
													.getRootDirectory(), strings[7]);
									break;
								default :
									dir = WDAppManager.getDefaultDirectory();
									break;
							}
							String rootPath = "";
							if(dir!=null)
								rootPath = FileFactory.normalizePath(dir.getPath());
							targetPath =
									StringEscaper.replace(targetPath,
											prefix, rootPath);
							break;
						}
					}
				}
			}
			File targetFile = FileFactory.getFile(targetPath);
			// Copying happens when the target is missing, is a directory, or overwrite is set; an
			// existing plain file with overwrite false is kept without any error.
			if (!targetFile.exists() || targetFile.isDirectory() || overwrite) {
				// une cible repertoire recoit un fichier portant le nom de la ressource
				if (targetFile.isDirectory())
					targetFile = new File(targetFile, FileFactory.extractPart(resourceName, 12));
				// Missing parent directories are created first; if that fails, createNewFile or
				// FileOutputStream raises an IOException, which is reported as a FileException.
				File f = targetFile.getParentFile();
				if (f != null && !f.exists())
					f.mkdirs();
				targetFile.createNewFile();
				reader =
						new BufferedInputStream(WDAppManager
								.getResources().openRawResource(resId));
				writer =
						new BufferedOutputStream(new FileOutputStream(
								targetFile));
				byte[] buffer = new byte[4096];
				while (true) {
					int cr = reader.read(buffer);
					if (cr <= 0)
						break;
					writer.write(buffer, 0, cr);
				}
				writer.flush();
			}
		} catch (IOException e) {
			// Both I/O failures and a missing raw resource are reported as a FileException
			// carrying the copy-failure message for the resource name.
			throw new FileException(MessageResources.getMessage(
					strings[6], resourceName), e.getMessage());
		} catch(android.content.res.Resources.NotFoundException e){
			throw new FileException(MessageResources.getMessage(
					strings[6], resourceName), MessageResources.getMessageText(strings[8]));

		} finally {
			if (writer != null)
				try {
					writer.close();
				} catch (IOException e) {
				}
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
				}
		}
	}

	/**
	 * Methode retournant l'id d'un layout en fonction de son nom
	 * 
	 * @param sLayoutName
	 *            Nom du layout à utiliser pour récupérer l'id
	 * @return L'id du layout
	 */
	public static final int getLayoutId(String sLayoutName) {
		return findResourceId(sLayoutName, strings[10]);
	}

	/**
	 * Created on the first putTypefaceSource call, so until then getTypeface returns null for
	 * every name. Each normalized name maps to several values, one per registered asset.
	 */
	private static MultiValueMap<String, Object> typefaceCache = null;

	public static final void putTypefaceSource(String assetName,
			String embededResourceName) {
		if (typefaceCache == null)
			typefaceCache = new MultiValueMap<String, Object>();

		typefaceCache.put(StringEscaper.normalize(assetName),
				embededResourceName);
	}

	/**
	 * Returns 1 for a single named copy, and the number of files copied for an empty name (all
	 * resources) or a name with '*' or '?'. For example, "*.png" with keys "a.png", "b.jpg" and
	 * "sub/c.png" copies only "a.png" and returns 1, since path-like keys are skipped.
	 */
	public static final int copyResources(String resourceName, String targetFolderPath)
			throws FileException {
		int iNbRessource = 1;
		Pattern pattern = null;
		boolean bCopyAllRessources;
		boolean bPatternNeeded = resourceName.indexOf('*') >= 0 || resourceName.indexOf('?') >= 0;
		if (bPatternNeeded){
			bCopyAllRessources = resourceName.equals("");
			if (!bCopyAllRessources){
				pattern = Pattern.compile(StringEscaper.wildcardToRegex(resourceName, true),Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			}
		} else bCopyAllRessources = resourceName.equals("");
		// Pattern.compile either returns a pattern or throws, so a wildcard name always enters
		// this branch; a non-empty name without wildcards goes to the single copy below.
		if (bCopyAllRessources || (bPatternNeeded && pattern!=null)){
			File targetFolder = FileFactory.getFile(targetFolderPath);
			// The folder must be an existing directory or one that can be created; an existing
			// plain file or a failed mkdirs ends in the FileException below.
			if (!targetFolder.exists() || targetFolder.isDirectory()) {
				if (targetFolder.exists() || targetFolder.mkdirs()) {
					iNbRessource = 0;
					Iterator<String> resources = resourceIds.keySet().iterator();
					while(resources.hasNext()){
						String next = resources.next();
						if (isPlainName(next)) {
							if (bCopyAllRessources){
								// Every copy overwrites, and an exception from any copy stops the
								// loop and propagates, leaving earlier copied files in place.
								copyResource(next, targetFolderPath, true);
								iNbRessource++;
							} else 
							if (pattern!=null && pattern.matcher(next).matches()){
								copyResource(next, targetFolderPath, true);
								iNbRessource++;
							}
						}						
					}
					return iNbRessource;
				}
			}
			// la cible n'est pas un repertoire ou n'a pas pu etre creee
			throw new FileException(MessageResources.getMessage(strings[9], targetFolderPath));
		}
		copyResource(resourceName, targetFolderPath, true);
		return iNbRessource;
	}

	/**
	 * Methode qui renvoie un InputStream sur la ressource demandee
	 * @param pszResName Le nom de la ressource.
	 * @return L'InputStream sur la ressource demandee.
	 */
	public static final InputStream openNamedResource(String pszResName) {
		// Gives null when the name is unknown or opening fails; opening failures are logged, not
		// thrown.
		InputStream pInStream = null;
		int iResId = getResourceId(pszResName);
		if (iResId >= 0) {
			try {
				pInStream = WDAppManager.getResources().openRawResource(iResId);
			} catch (Exception e) {
				DebugLog.logError(strings[3] + pszResName, e);
			}
		}
		return pInStream;
	}

	/**
	 * Same result as getDrawableByName; openRawResource2 likewise forwards to openNamedResource.
	 */
	public final static Drawable getDrawable2(String name) {
		return getDrawableByName(name);
	}

	public static final InputStream openRawResource2(String name) {
		return openNamedResource(name);
	}

	/**
	 * Only a positive id found with the drawable type is loaded; otherwise the miss is logged and
	 * null is returned.
	 */
	public final static Drawable getDrawableByName(String name) {
		Drawable result = null;
		int id = getDrawableId(name);
		if (id > 0)
			result = WDAppManager.getResources().getDrawable(id);
		else
			DebugLog.log(strings[16] + name);
		return result;
	}

	public static final int getStyleId(String value) {
		return (int) findResourceId(value, strings[18]);
	}

	public static final int getDrawableId(String value) {
		return (int) findResourceId(value, strings[17]);
	}

	public static final int getColorId(String value) {
		return (int) findResourceId(value, strings[0]);
	}

	public final static Uri getUri(String value) {
		Uri uri = null;

		int idRessource = getResourceId(value);

		if (idRessource <= 0) {
			try {
				if (URLUtil.isNetworkUrl(value) || value.indexOf(strings[12]) > 0) {
					uri = Uri.parse(value);
				} else {
					File fic = FileFactory.getFile(value);
					if (fic.exists()) {
						uri = Uri.fromFile(fic);
					}
				}
			} catch (android.content.res.Resources.NotFoundException e) {
				throw e;
			}
		} else {
			uri = Uri.parse(strings[13] + WDProjet.getInstance().getPackageRacine()
					+ "/" + idRessource);
		}

		return uri;
	}

	public static final int getAttrId(String value) {
		return (int) findResourceId(value, strings[11]);
	}

	/**
	 * Treats names containing '/' or '\\' as paths; getResourceNames and copyResources list or
	 * copy only the other names.
	 */
	private static final boolean isPlainName(String name) {
		try {
			return name.indexOf('/') < 0
					&& name.indexOf('\\') < 0;
		} catch (android.content.res.Resources.NotFoundException e) {
			throw e;
		}
	}

	// dechiffre une chaine par un XOR avec une cle cyclique de 5 valeurs
	private static String decodeString(final char[] _string)
	{
		// The array passed in is modified in place, and the result is interned so equal strings
		// share one instance.
		int len = _string.length;
		for (int i = 0; len>i; i++)
		{
			int key = 0;
			switch (i % 5)
			{
				case 0:
					key = 56; break;
				case 1:
					key = 34; break;
				case 2:
					key = 120; break;
				case 3:
					key = 55; break;
				default:
					key = 59; break;

			}
			_string[i] = (char) (_string[i] ^ (char)key);
		}
		return new String(_string).intern();
	}

	/**
	 * A one-character string has its single char XORed with 59 before being returned; longer
	 * strings come back unchanged.
	 */
	private static char[] toCharArray(String str){
		final char[] result = str.toCharArray();
		if(result.length < 2){
			result[0] ^= (char)59;
		}
		return result;
	}
}
