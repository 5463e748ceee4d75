/*
 * Base for a named network connection: subclasses supply the socket operations, and this class
 * adds defaults built on them. dispose closes the connection, then clears the stored option.
 * send(byte[]) writes, waitForData asks hasInput, isConnected asks isOpen, and getAddress and
 * getPort report the remote end. By default accept returns null and close does nothing, so
 * subclasses that listen or hold resources override them.
 */
package fr.pcsoft.wdjava.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

/**
 * Connexion réseau nommée (fonctions Socket*).
 */
public abstract class Connection2
{
	/**
	 * Option code and value set by setOption and setOptionValue; reset puts them back to 0 and an
	 * empty string.
	 */
	private int m_nOption = 0;
	private String m_strValeurOption = "";

	/**
	 * Attente d'une connexion entrante : seule une connexion en écoute en accepte.
	 */
	public Session accept() throws IOException
	{
		return null;
	}

	public void close() throws IOException
	{
	}

	public abstract void configure(int nConfiguration);

	/**
	 * Ferme la connexion et libère ses ressources.
	 */
	public void dispose()
	{
		try
		{
			// An I/O error while closing is ignored, so the option state is reset in every case.
			close();
		}
		catch (IOException e)
		{
			// connexion déjà fermée
		}
		reset();
	}

	public String getAddress()
	{
		return getRemoteAddress();
	}

	public int getPort()
	{
		return getRemotePort();
	}

	public abstract InputStream getInputStream() throws SocketException;

	public abstract OutputStream getOutputStream() throws SocketException;

	public abstract String getRemoteAddress();

	public abstract int getRemotePort();

	public abstract Session getSession() throws IOException;

	public abstract boolean hasInput(int nDelai) throws IOException;

	public abstract boolean hasPendingData() throws IOException;

	public boolean isConnected() throws IOException
	{
		return isOpen();
	}

	public abstract boolean isOpen() throws IOException;

	public abstract byte[] receive(int nDelai, int nNbOctets) throws IOException;

	public void reset()
	{
		m_nOption = 0;
		m_strValeurOption = "";
	}

	public void send(byte[] tabOctets) throws IOException
	{
		// Without an address and port, sending is a plain write on the connection.
		write(tabOctets);
	}

	public abstract void send(byte[] tabOctets, String strAdresse, int nPort) throws IOException;

	/**
	 * Option de la connexion (SocketChangeTransmissionMode...).
	 */
	public void setOption(int nOption)
	{
		m_nOption = nOption;
	}

	public void setOptionValue(String strValeur)
	{
		m_strValeurOption = strValeur;
	}

	public abstract void setTimeout(int nDelai) throws SocketException;

	/**
	 * Attend des données à lire pendant au plus nDelai millisecondes.
	 */
	public boolean waitForData(int nDelai) throws IOException
	{
		return hasInput(nDelai);
	}

	public abstract void write(byte[] tabOctets) throws IOException;
}
