/*
 * Resolves path strings against the application files directory and offers small file helpers
 * built on that rule. getFile is the common entry point: backslashes become '/', a relative path
 * is placed under the files directory, and a null or empty path means that directory itself.
 * resolveFile, resolvePath, createDirectory, getSize and readBytes all go through getFile.
 * extractPart splits a path into drive, directory, name and extension, then rebuilds only the
 * parts chosen by the PART_ bit flags.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.Callback;
import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FileFactory
{
	/**
	 * Bit flags to OR together for extractPart. For example, PART_NAME | PART_EXTENSION gives the
	 * file name with its extension.
	 */
	public static final int PART_DRIVE = 1;
	public static final int PART_DIRECTORY = 2;
	public static final int PART_NAME = 4;
	public static final int PART_EXTENSION = 8;

	public static File getCurrentDirectory()
	{
		return WDAppManager.getFilesDirectory();
	}

	public static String normalizePath(String path)
	{
		if (path == null)
		{
			return "";
		}
		return path.replace('\\', '/');
	}

	public static File getFile(String path)
	{
		String p = normalizePath(path);
		File f = new File(p);
		// A null path normalises to "" and takes the else branch, so both null and empty return
		// the current directory.
		if (!f.isAbsolute() && p.length() > 0)
		{
			f = new File(getCurrentDirectory(), p);
		}
		else if (p.length() == 0)
		{
			f = getCurrentDirectory();
		}
		return f;
	}

	public static File toFile(String path)
	{
		return getFile(path);
	}

	public static String resolveFile(String path)
	{
		return getFile(path).getAbsolutePath();
	}

	public static String resolvePath(String path)
	{
		return getFile(path).getAbsolutePath();
	}

	public static String addTrailingSeparator(String path)
	{
		// Null becomes "" and an empty path stays empty. Only a non-empty path without a final '/'
		// or '\' gets '/' appended.
		if (path == null || path.length() == 0 || path.endsWith("/") || path.endsWith("\\"))
		{
			return path == null ? "" : path;
		}
		return path + "/";
	}

	public static String withTrailingSeparator(String path)
	{
		return addTrailingSeparator(path);
	}

	private static int lastSeparator(String path)
	{
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}

	public static String extractPart(String path, int parts)
	{
		if (path == null)
		{
			return "";
		}
		String drive = "";
		String rest = path;
		// A drive is recognised only as a letter followed by ':' at the very start. For example,
		// "C:\dir\file.tar.gz" gives drive "C:", directory "\dir\", name "file.tar" and extension
		// ".gz", because the last dot separates name and extension.
		if (rest.length() >= 2 && rest.charAt(1) == ':' && Character.isLetter(rest.charAt(0)))
		{
			drive = rest.substring(0, 2);
			rest = rest.substring(2);
		}
		int sep = lastSeparator(rest);
		String directory = sep >= 0 ? rest.substring(0, sep + 1) : "";
		String fileName = rest.substring(sep + 1);
		int dot = fileName.lastIndexOf('.');
		String name = dot >= 0 ? fileName.substring(0, dot) : fileName;
		String extension = dot >= 0 ? fileName.substring(dot) : "";
		StringBuilder sb = new StringBuilder();
		if ((parts & PART_DRIVE) != 0)
		{
			sb.append(drive);
		}
		if ((parts & PART_DIRECTORY) != 0)
		{
			sb.append(directory);
		}
		if ((parts & PART_NAME) != 0)
		{
			sb.append(name);
		}
		if ((parts & PART_EXTENSION) != 0)
		{
			sb.append(extension);
		}
		return sb.toString();
	}

	public static String extractPathPart(String path, int parts)
	{
		return extractPart(path, parts);
	}

	public static boolean createDirectory(String path) throws FileException
	{
		File dir = getFile(path);
		if (dir.isDirectory())
		{
			return true;
		}
		// mkdirs returns false if the directory appeared in the meantime, so the second
		// isDirectory check accepts that case. The exception message is the path.
		if (!dir.mkdirs() && !dir.isDirectory())
		{
			throw new FileException(path);
		}
		return true;
	}

	public static long getSize(String path, boolean recursive, boolean withDirectories) throws FileException
	{
		File f = getFile(path);
		if (!f.exists())
		{
			throw new FileException(path);
		}
		// When recursive is false, only files directly inside a directory are counted. A plain
		// file returns its own length.
		return sizeOf(f, recursive);
	}

	private static long sizeOf(File f, boolean recursive)
	{
		if (!f.isDirectory())
		{
			return f.length();
		}
		long total = 0;
		File[] children = f.listFiles();
		// listFiles returns null for a directory that cannot be listed, and that directory then
		// counts as 0.
		if (children != null)
		{
			for (File child : children)
			{
				if (!child.isDirectory())
				{
					total += child.length();
				}
				else if (recursive)
				{
					total += sizeOf(child, true);
				}
			}
		}
		return total;
	}

	public static void listFiles(File dir, ArrayList list, boolean recursive)
	{
		File[] children = dir.listFiles();
		// Only files are added, as File.getPath strings. Directories are walked into when
		// recursive is true but are never added themselves.
		if (children == null)
		{
			return;
		}
		for (File child : children)
		{
			if (child.isDirectory())
			{
				if (recursive)
				{
					listFiles(child, list, true);
				}
			}
			else
			{
				list.add(child.getPath());
			}
		}
	}

	public static byte[] readBytes(String path, Callback callback) throws FileException
	{
		File f = getFile(path);
		if (!f.isFile())
		{
			throw new FileException(path);
		}
		InputStream in = null;
		try
		{
			in = new FileInputStream(f);
			// The initial capacity is the file length, or 16 if that is smaller, so a file that
			// does not change while being read needs no regrowth.
			ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(16, f.length()));
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) >= 0)
			{
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
		catch (IOException e)
		{
			// I/O failures become a FileException holding the path and the underlying message. The
			// finally block closes the stream however the method exits and ignores errors from
			// closing.
			throw new FileException(path, e.getMessage());
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}
}
