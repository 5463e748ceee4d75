package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.Callback;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.file.BomAwareInputStream;
import fr.pcsoft.wdjava.file.EncodingInfo;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Classe d'aide pour manipuler des fichiers InputStream.
 * 
 */
public class StreamUtils {

	private static final String[] messageKeys = new String[] {
			/* 0 */ "Fermeture du flux impossible.",
			/* 1 */ "Le fichier n'existe pas.",
			/* 2 */ "Le fichier %1 est introuvable.",
			/* 3 */ "Lecture du fichier %1 impossible.",
			/* 4 */ "Le fichier dépasse 2 Go."
	};

	/**
	 * D?termine l'offset du pattern dans le flux sps? initialement.
	 * 
	 * @param spsi
	 *            Flux d'h?ritage FileInputStream ou InputStream.
	 * @param pattern
	 *            Pattern 'pre_initialis?' ? recherche.
	 * @param offsetDebutRecherche
	 *            Offset par rapport au d?but du flux spsi que l'on met ? z?ro
	 *            en r?alit?.
	 * @return D?placement par rapport au d?but du flux ou -1 si le pattern est
	 *         introuvable.
	 * @throws IOException
	 *             Si une erreur de lecture intervient.
	 */
	public final static long findPattern(final InputStream spsi,
			final byte[] pattern, final long offsetDebutRecherche)
			throws IOException {
		int motPreceent = 0x00;
		long offsetCourant = offsetDebutRecherche;
		boolean trouve = false;

		// Le d?placement dans le flux spsi initial
		if (offsetCourant > 0) {
			long nb;
			try {
				nb = spsi.skip(offsetCourant);
			} catch (IOException e) {
				throw e;
			}

			if (nb < offsetCourant) {
				// On est sorti du flux lors du d?placement
				return -1;
			}
		}

		// on g?n?re une liste de d?callage
		// Par rapport ? l'offset de la lecture une ligne est g?n?r?e pour
		// lier le premier octet d'une s?quence qui commence par ce m?me octet
		final int[] failure = new int[pattern.length + 1];
		int i = 0;
		failure[i] = -1;
		int lg = -1;

		// G?n?ration de la ligne de d?calage
		while (i < pattern.length) {
			while (lg >= 0 && pattern[i] != pattern[lg]) {
				lg = failure[lg];
			}

			lg++;
			i++;
			failure[i] = lg;
		}

		// on effectue le d?placement dans le flux spsi
		int mot = spsi.read();
		while (mot != -1) {
			// Le caract?re de d?part est-il un caract?re de pattern?
			while (motPreceent >= 0 && (byte) mot != pattern[motPreceent]) {
				motPreceent = failure[motPreceent];
			}
			offsetCourant++;
			// Si oui on incr?mente
			motPreceent++;
			// On teste si on a atteint tous les caract?res de la s?quence
			if (motPreceent == pattern.length) {
				trouve = true;
				// Offset du d?but du pattern
				offsetCourant -= pattern.length;
				break;
			}
			mot = spsi.read();
		}

		if (!trouve) {
			offsetCourant = -1;
		}

		return offsetCourant;
	}

	public static final InputStream openStream(Object sourceFile, Callback<EncodingInfo> encobindCallback) throws FileException {
		File f = null;
		String filePath = null;
		InputStream content = null;
		try {
			if (sourceFile instanceof File) {
				f = (File)sourceFile;
				filePath = f.getPath();
			} else {
				filePath = sourceFile.toString();
				content = ResourceHelper.openRawResource2(filePath);
				if (content==null) {
					f = FileFactory.getFile(filePath);					
				}
			}
			if (f!=null) {
				if (!f.exists()) {
					String message = MessageResources.getMessage(messageKeys[2],f.toString());
					String detail = MessageResources.getUnformattedMessage(messageKeys[1]);
					throw new FileException(message,
								detail);
				}
				// Verification sur la taille du fichier (qui doit etre inferieure à 2Go)
				long lg = f.length();
				if (lg>Integer.MAX_VALUE) {
					String message = messageKeys[4];
					throw new FileException(	message);
				}
				if (lg <= 0) {
					lg = 1;
				}
				content = new BufferedInputStream(new FileInputStream(f),(int)(lg > 8192 ? 8192 : lg));	
			}
			if (encobindCallback!=null) {
				// On init l'Encoding 
				BomAwareInputStream bomStream = new BomAwareInputStream(content);
				bomStream.readBom();
				content = bomStream;
				encobindCallback.onResult(bomStream.getEncodingInfo());
			}
			return content;
		}
		catch (IOException ex) {
			throw new FileException(
					MessageResources.getMessage(messageKeys[3], filePath),
					ex.getMessage());
		}
	}

	public static final String readText(final InputStream is) throws IOException {
		final StringBuilder sb = new StringBuilder();
		
		if (is != null) {
			BufferedReader bufferedReader = null;
			try {
				bufferedReader = new BufferedReader(new InputStreamReader(is));
	 
				String line = null;
	 			
				while ((line = bufferedReader.readLine()) != null) {
					sb.append(line).append('\n');
				}
			} finally {
				closeQuietly(bufferedReader);
			}
		}
		
		return sb.toString();
	}

	/**
	 * Ferme sans exception un flux d'entr?e ou de sortie.
	 * 
	 * @param c
	 *            Le flux d'entr?e ou de sortie ? fermer.
	 */
	public final static void closeQuietly(final Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (final IOException ioe) {
				DebugLog.error(messageKeys[0], ioe);
			}
		}
	}

	/**
	 * Copie le flux d'entr?e vers le fichier.
	 * 
	 * @param is
	 *            Le flux d'entr?e.
	 * @param file
	 *            Le fichier cible qui recevra le contenu.
	 * @throws IOException Exception if any IO error happen.
	 */
	public final static void copyToFile(final InputStream is, final File file)
			throws IOException {
		BufferedOutputStream fileWriter = null;

		int readBytes;
		try {
			// On copie le flux d'entr?e dans le fichier de sortie
			fileWriter = new BufferedOutputStream(
					new FileOutputStream(file));

			final byte[] buffer = new byte[4092];

			while ((readBytes = is.read(buffer)) >= 0) {
				fileWriter.write(buffer, 0, readBytes);
			}

			fileWriter.flush();
		} finally {
			// Enfin on ferme les flux
			closeQuietly(is);
			closeQuietly(fileWriter);
		}
	}

	/**
	 * Lit le contenu d'un flux dans un tableau d'octets.
	 * 
	 * @param is
	 *            Le flux d'entr?e.
	 * @return le contenu du flux.
	 * @throws IOException Exception if any IO error happen.
	 */
	public final static byte[] readBytes(final InputStream is)
			throws IOException {
		try {
			final ByteArrayOutputStream baos = new ByteArrayOutputStream(
					is.available());

			// On va copier le flux d'entr?e dans le champ m?moire
			// servant ?
			// conserver les donn?es

			int readBytes;
			final byte[] buffer = new byte[4092];
			while ((readBytes = is.read(buffer)) >= 0) {
				baos.write(buffer, 0, readBytes);
			}

			return baos.toByteArray();
		} finally {
			closeQuietly(is);
		}
	}
}
