/*
 * Extracts the path parts chosen by the PART_ flags, using FileFactory.extractPart.
 */
package fr.pcsoft.wdjava.file;

public class FileNameHelper
{
	public static String convert(String path, int parts)
	{
		return FileFactory.extractPart(path, parts);
	}
}
