/*
 * Wraps a stream so that a leading byte-order mark can be detected and removed before reading.
 * readBom must be called before any other read. It reads up to three bytes and records UTF-8,
 * UTF-16LE or UTF-16BE when a mark matches. It then pushes back every byte after the mark, so
 * later reads start at the content.
 */
package fr.pcsoft.wdjava.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class BomAwareInputStream extends InputStream
{
	/**
	 * A pushback capacity of 4 covers the at most three bytes that readBom pushes back.
	 */
	private final PushbackInputStream in;
	private EncodingInfo encoding = null;

	public BomAwareInputStream(InputStream source)
	{
		in = new PushbackInputStream(source, 4);
	}

	public EncodingInfo readBom() throws IOException
	{
		byte[] head = new byte[3];
		int n = 0;
		int r;
		while (n < 3 && (r = in.read(head, n, 3 - n)) > 0)
		{
			n += r;
		}
		int skip = 0;
		if (n >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF)
		{
			encoding = new EncodingInfo("UTF-8", 3);
			skip = 3;
		}
		else if (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE)
		{
			encoding = new EncodingInfo("UTF-16LE", 2);
			skip = 2;
		}
		else if (n >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF)
		{
			encoding = new EncodingInfo("UTF-16BE", 2);
			skip = 2;
		}
		// With no mark, skip is 0 and every byte read goes back; for example, a two-byte file "AB"
		// is read again whole. An empty stream pushes nothing back and returns null.
		if (n > skip)
		{
			in.unread(head, skip, n - skip);
		}
		return encoding;
	}

	public EncodingInfo getEncodingInfo()
	{
		return encoding;
	}

	@Override
	public int read() throws IOException
	{
		return in.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		return in.read(b, off, len);
	}

	@Override
	public int available() throws IOException
	{
		return in.available();
	}

	@Override
	public void close() throws IOException
	{
		in.close();
	}
}
