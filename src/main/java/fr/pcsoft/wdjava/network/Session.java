/*
 * Wraps one TCP endpoint, which is either a listening ServerSocket or a connected Socket. The
 * public constructor only listens, and accept() wraps each incoming Socket in a new Session
 * through the protected constructor. Reading, writing, polling and timeouts all go through
 * getSocket(), so a listening-only or reset Session fails those calls with SocketException.
 * close() closes the superclass and then whichever socket is held; reset() only forgets both
 * references without closing them.
 */
package fr.pcsoft.wdjava.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Connexion TCP : en écoute sur un port (elle accepte alors des sessions), ou établie avec un poste distant.
 */
public class Session extends Connection2
{
	/**
	 * Buffer size used by receive when no byte count is requested; a single read then returns at
	 * most this many bytes.
	 */
	private static final int TAILLE_BLOC = 65000;

	private ServerSocket m_serveur = null;
	private Socket m_socket = null;

	/**
	 * Écoute sur le port donné, à l'adresse donnée (toutes les adresses si elle est vide).
	 */
	public Session(int nPort, String strAdresse, int nDelai) throws IOException
	{
		// The backlog allows 50 queued clients. A null or empty address passes a null bind
		// address, so the ServerSocket listens on every local address; an unknown host name fails
		// here with an IOException.
		m_serveur = new ServerSocket(nPort, 50, strAdresse == null || strAdresse.length() == 0 ? null : InetAddress.getByName(strAdresse));
		// A delay of zero or less leaves accept blocking with no limit; a positive delay makes
		// accept throw SocketTimeoutException after that many milliseconds.
		if (nDelai > 0)
		{
			m_serveur.setSoTimeout(nDelai);
		}
	}

	/**
	 * m_serveur stays null here, so getAddress and getPort report the remote endpoint of this
	 * socket.
	 */
	protected Session(Socket socket)
	{
		m_socket = socket;
	}

	@Override
	public Session accept() throws IOException
	{
		// Blocks until a client connects or the listen delay expires, and returns null on a
		// Session that is not listening; the listener keeps listening after each accept.
		return m_serveur == null ? null : new Session(m_serveur.accept());
	}

	@Override
	public synchronized void close() throws IOException
	{
		// Each socket is null-checked because a Session built by either constructor holds only one
		// of them.
		super.close();
		if (m_socket != null)
		{
			m_socket.close();
		}
		if (m_serveur != null)
		{
			m_serveur.close();
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		// Only the references are dropped; a socket still open stays open unless close() ran
		// first.
		m_socket = null;
		m_serveur = null;
	}

	@Override
	public void configure(int nConfiguration)
	{
		setOption(nConfiguration);
	}

	/**
	 * Single guard for every stream and timeout operation: a Session that only listens, or that
	 * was reset, has no socket and fails here.
	 */
	private Socket getSocket() throws SocketException
	{
		if (m_socket == null)
		{
			throw new SocketException("Socket non connectée");
		}
		return m_socket;
	}

	@Override
	public InputStream getInputStream() throws SocketException
	{
		try
		{
			return getSocket().getInputStream();
		}
		catch (SocketException e)
		{
			// A SocketException is rethrown unchanged to keep its type; any other IOException is
			// narrowed to match the declared throws clause.
			throw e;
		}
		catch (IOException e)
		{
			throw new SocketException(e.getMessage());
		}
	}

	@Override
	public OutputStream getOutputStream() throws SocketException
	{
		try
		{
			return getSocket().getOutputStream();
		}
		catch (SocketException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			throw new SocketException(e.getMessage());
		}
	}

	@Override
	public String getAddress()
	{
		if (m_serveur != null)
		{
			// For a listening session this is the bound local address, which is the wildcard
			// address when no address was given.
			return m_serveur.getInetAddress().getHostAddress();
		}
		return getRemoteAddress();
	}

	@Override
	public int getPort()
	{
		if (m_serveur != null)
		{
			return m_serveur.getLocalPort();
		}
		return getRemotePort();
	}

	@Override
	public String getRemoteAddress()
	{
		// Returns an empty string and -1 (in getRemotePort) when there is no connected socket.
		return m_socket == null || m_socket.getInetAddress() == null ? "" : m_socket.getInetAddress().getHostAddress();
	}

	@Override
	public int getRemotePort()
	{
		return m_socket == null ? -1 : m_socket.getPort();
	}

	@Override
	public Session getSession() throws IOException
	{
		return this;
	}

	@Override
	public boolean hasInput(int nDelai) throws IOException
	{
		// The deadline is computed once; a negative delay counts as 0, which gives a single check.
		// Polling every 10 ms means a delay of 50 makes about five checks.
		final long nFin = System.currentTimeMillis() + Math.max(0, nDelai);
		while (!hasPendingData())
		{
			if (System.currentTimeMillis() >= nFin)
			{
				return false;
			}
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				// The interrupt flag is restored so the caller can still see it, and the method
				// reports no input.
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean hasPendingData() throws IOException
	{
		// available() counts only bytes readable without blocking; the null check makes a
		// listening session answer false instead of throwing.
		return m_socket != null && getInputStream().available() > 0;
	}

	@Override
	public boolean isConnected() throws IOException
	{
		// Socket.isConnected stays true after close, so isClosed is needed as well.
		return m_socket != null && m_socket.isConnected() && !m_socket.isClosed();
	}

	@Override
	public boolean isOpen() throws IOException
	{
		return (m_socket != null && !m_socket.isClosed()) || (m_serveur != null && !m_serveur.isClosed());
	}

	/**
	 * Lit au plus nNbOctets octets (un bloc si nNbOctets <= 0) ; null en fin de flux.
	 */
	@Override
	public byte[] receive(int nDelai, int nNbOctets) throws IOException
	{
		setTimeout(nDelai);
		final InputStream in = getInputStream();
		// The buffer holds exactly the requested count, so the read length nNbOctets - lu.size()
		// never overruns it.
		final byte[] tabBloc = new byte[nNbOctets > 0 ? nNbOctets : TAILLE_BLOC];
		final ByteArrayOutputStream lu = new ByteArrayOutputStream();
		try
		{
			do
			{
				// With a count, reads repeat until it is reached: for 100 requested and 60 in the
				// first read, the second read asks for 40. With no count, one read of up to 65000
				// bytes returns whatever arrives first.
				final int n = in.read(tabBloc, 0, nNbOctets > 0 ? nNbOctets - lu.size() : tabBloc.length);
				if (n < 0)
				{
					break;
				}
				lu.write(tabBloc, 0, n);
			}
			while (nNbOctets > 0 && lu.size() < nNbOctets);
		}
		catch (SocketTimeoutException e)
		{
			// A timeout with nothing read propagates; a timeout after partial data returns those
			// bytes, so the result can be shorter than requested.
			if (lu.size() == 0)
			{
				throw e;
			}
		}
		return lu.size() == 0 ? null : lu.toByteArray();
	}

	@Override
	public void send(byte[] tabOctets, String strAdresse, int nPort) throws IOException
	{
		// The address and port are ignored; the bytes go to the connected socket.
		write(tabOctets);
	}

	@Override
	public void setTimeout(int nDelai) throws SocketException
	{
		// Negative delays become 0, which for a socket means no timeout.
		getSocket().setSoTimeout(Math.max(0, nDelai));
	}

	@Override
	public void write(byte[] tabOctets) throws IOException
	{
		final OutputStream out = getOutputStream();
		out.write(tabOctets);
		out.flush();
	}
}
