/*
 * Small helpers over FileFactory's path rules, plus a byte-by-byte copy between two files.
 */
package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils
{
	public static File getFile(String path)
	{
		return FileFactory.getFile(path);
	}

	public static String getDefaultDirectory()
	{
		return FileFactory.getCurrentDirectory().getPath();
	}

	public static String normalizePath(String path)
	{
		// Unlike FileFactory.normalizePath, the result ends with a separator unless it is empty;
		// for example, "a\b" becomes "a/b/".
		return FileFactory.addTrailingSeparator(FileFactory.normalizePath(path));
	}

	public static boolean copyFile(String source, String target, int flags, boolean overwrite, boolean keepDate) throws FileException
	{
		File src = getFile(source);
		File dst = getFile(target);
		if (!src.isFile())
		{
			throw new FileException(source);
		}
		// Copying to an existing directory writes a file with the source's name inside it.
		if (dst.isDirectory())
		{
			dst = new File(dst, src.getName());
		}
		// An existing target is refused unless overwrite is true.
		if (dst.exists() && !overwrite)
		{
			throw new FileException(target);
		}
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = new FileInputStream(src);
			// If the output cannot be opened, the input already opened is still closed in finally.
			out = new FileOutputStream(dst);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) >= 0)
			{
				out.write(buffer, 0, n);
			}
		}
		catch (IOException e)
		{
			throw new FileException(target, e.getMessage());
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException e)
			{
			}
		}
		// The date is copied only after both streams are closed, so no later write on them changes
		// it.
		if (keepDate)
		{
			dst.setLastModified(src.lastModified());
		}
		return true;
	}
}
