/*
 * Copies a file, overwriting the target and not keeping the source's date.
 */
package fr.pcsoft.wdjava.file;

public class FileHelper
{
	public static boolean copyFile(String source, String target) throws FileException
	{
		return FileUtils.copyFile(source, target, 0, true, false);
	}
}
