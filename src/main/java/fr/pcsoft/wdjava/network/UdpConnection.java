package fr.pcsoft.wdjava.network;

import java.io.IOException;
import java.net.Socket;

/**
 * Connexion établie vers un poste distant (SocketConnecte).
 */
public class UdpConnection extends Session
{
	public UdpConnection(int nPort, String strAdresse) throws IOException
	{
		super(new Socket(strAdresse, nPort));
	}
}
