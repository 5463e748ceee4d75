/*
 * Pairs a detected charset name with the length in bytes of its byte-order mark.
 */
package fr.pcsoft.wdjava.file;

public class EncodingInfo
{
	private final String charset;
	private final int bomLength;

	public EncodingInfo(String charset, int bomLength)
	{
		this.charset = charset;
		this.bomLength = bomLength;
	}

	public String getCharset()
	{
		return charset;
	}
}
