/*
 * Thread that opens a Socket to server and port and stores it in sockets[0], an array shared with
 * the caller; a failed connect is swallowed and leaves that slot untouched.
 */
package fr.pcsoft.wdjava.database;

import java.io.IOException;
import java.net.Socket;

class SocketConnector extends Thread
{
  final FtpClient owner;
  final String server;
  final int port;
  final Socket[] sockets;

  SocketConnector(FtpClient owner, Socket[] sockets, String server, int port)
  {
    this.owner = owner;
    this.sockets = sockets;
    this.server = server;
    this.port = port;
  }

  @Override
  public void run() {
    try {
      sockets[0] = new Socket(server,port);
    } catch (IOException e) {
    }
  }
}
