/*
 * Keeps a process-wide map from socket id strings to open Connection2 objects and routes every
 * socket operation through it. The open methods validate the id and port, build a connection and
 * register it. Later calls look the connection up by id, report an unknown id through
 * WDErreurManager.raiseError, and wrap IOExceptions in NetworkException. The map is created lazily
 * and guarded by the class lock, while option and info access synchronizes on the connection
 * itself. A project listener is attached when the class is initialized.
 */
package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.StringEscaper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;

public class SocketRegistry {

    /**
     * Message resource keys are read by position, so each operation's message depends on the order
     * of these entries.
     */
    private final static String[] messageKeys={
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode("")),
            decode(decode(""))
    };
    /**
     * Maps socket id to Connection2 and stays null until the first register call, so every reader
     * checks for null first.
     */
    private static HashMap/*<Connection2>*/ connections = null;
    public static boolean reconnectEnabled = true;
    public static boolean debugEnabled = true;

    static {
        // Runs once at class initialization, before any static method of this class executes.
        WDProjet.getInstance().ajouterEcouteurProjet(new NetworkCloseListener());
    }

    /**
     * Closes every registered connection but leaves it in the map. An exception from one close is
     * swallowed so the remaining connections still get closed.
     */
    static final synchronized void closeAll() {
        if (connections != null) {
            for (Connection2 connection : (Collection<Connection2>) connections.values()) {
                try {
                    connection.close();
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * With error true, an unknown id or a registry that was never created is reported through
     * raiseError. Null is returned whenever nothing is found.
     */
    private static final synchronized Connection2 getConnection(String name, boolean error) {
        Connection2 connection = null;
        if (connections != null) {
            connection = (Connection2) connections.get(name);
        }
        if (connection==null&&error) {
            WDErreurManager.raiseError(MessageResources.getMessage(messageKeys[0],name));
        }
        return connection;
    }

    /**
     * The entry is removed only after close succeeds, and that removal also disposes the
     * connection. If close throws an IOException, the id stays registered and the failure is
     * rethrown.
     */
    public static final void close(String socketId) throws NetworkException {
        Connection2 connection = getConnection(socketId, true);
        try {
            connection.close();
            unregister(socketId);
        } catch (IOException e) {
            throw new NetworkException(MessageResources.getMessage(messageKeys[3],socketId),e.getMessage());
        }
    }

    /**
     * Accepts option numbers 0 to 3. The option and its value are set under the connection's lock,
     * so getInfo, which takes the same lock, never runs between the two setters.
     */
    public static final void configure(String socketId, int propertyId, String value) {
        Connection2 connection = getConnection(socketId, true);
        if (propertyId<0||propertyId>3) {
            WDErreurManager.raiseError(MessageResources.getUnformattedMessage(messageKeys[10]));
        }
        synchronized (connection) {
            connection.setOption(propertyId);
            connection.setOptionValue(value);
        }
    }

    public final static synchronized void register(String socketId, Connection2 connection) {
        if (connections == null) {
            connections = new HashMap();
        }
        connections.put(socketId, connection);
    }

    /**
     * Sends to the connection's own peer. An IOException becomes a NetworkException holding an
     * unformatted message plus the cause's text.
     */
    public static final void send(String socketId, byte[] data) throws NetworkException {
        Connection2 connection = getConnection(socketId, true);
        try {
            connection.send(data);
        } catch (IOException e) {
            throw new NetworkException(MessageResources.getUnformattedMessage(messageKeys[2]),e.getMessage());
        }
    }

    /**
     * Passes an explicit destination host and port along with the data to Connection2.send.
     */
    public static final void sendWithOptions(String socketId, byte[] data, String host, int port) throws NetworkException {
        Connection2 connection = getConnection(socketId, true);
        try {
            connection.send(data, host, port);
        } catch (IOException e) {
            throw new NetworkException(MessageResources.getMessage(messageKeys[2],socketId),e.getMessage());
        }
    }

    /**
     * Negative timeouts are clamped before waiting, so -5 becomes 0. The result is whatever the
     * connection reports about pending data.
     */
    public static final boolean waitForData(String socketId, int timeout) throws NetworkException {
        Connection2 connection = null;
        try {
            connection = getConnection(socketId, true);
            return connection.waitForData(Math.max(0,timeout));
        } catch (IOException e) {
            throw new NetworkException(MessageResources.getMessage(messageKeys[3],socketId),e.getMessage());
        }
    }

    /**
     * Checks the id, the port range 1 to 65535 and that the id is unused, then builds a Session on
     * the port and source and registers it. An unknown host and other I/O failures produce
     * different messages.
     */
    public final static boolean openDatagram(String socketId, int port, String source, int timeout) throws NetworkException {
        if (socketId==null||socketId.equals("")) {
            // Empty socket id
            WDErreurManager.raiseError(MessageResources.getUnformattedMessage(messageKeys[8]));
        }
        if (port<1||port>65535) {
            // Port out of range
            WDErreurManager.raiseError(MessageResources.getMessage(messageKeys[6],String.valueOf(port)));
        }
        if (isRegistered(socketId)) {
            // Already in use
            WDErreurManager.raiseError(MessageResources.getMessage(messageKeys[5],socketId));
        }
        try {
            final Session session=new Session(port,source,timeout);
            boolean retour=false;
            if (session!=null) {
                register(socketId, session);
                retour=true;
            }
            return retour;
        } catch (IOException ioe) {
            final String message;
            if (ioe instanceof UnknownHostException) {
                message=MessageResources.getUnformattedMessage(messageKeys[9]);
            } else {
                message=MessageResources.getUnformattedMessage(messageKeys[7]);
            }
            throw new NetworkException(message,ioe.getMessage());
        }
    }

    /**
     * Opens a connection to a host and registers it under the given name.
     * @param name Socket id
     * @param host Destination
     * @param port Port
     * @param protocol true for a DatagramConnection, false for a UdpConnection
     */
    public final static synchronized boolean openConnection(String name, String host, int port, boolean protocol) throws NetworkException {
        // Holding the class lock for the whole call keeps the isRegistered check and the register
        // step together against other openConnection calls.
        Connection2 connection;
        if (name==null||name.equals("")) {
            // Empty socket id
            WDErreurManager.raiseError(MessageResources.getUnformattedMessage(messageKeys[8]));
        }
        if (port<1||port>65535) {
            // Port out of range
            WDErreurManager.raiseError(MessageResources.getMessage(messageKeys[6],String.valueOf(port)));
        }
        if (isRegistered(name)) {
            // Already in use
            WDErreurManager.raiseError(MessageResources.getMessage(messageKeys[5],name));
        }
        try {
            if (protocol) {
                connection=new DatagramConnection(port,host);
            } else {
                connection=new UdpConnection(port,host);
            }
            boolean retour=false;
            if (connection!=null) {
                register(name, connection);
                retour=true;
            }
            return retour;
        } catch (IOException ioe) {
            // The message names the socket. For an unknown host, a second line gives the port and
            // host that were tried.
            String msg = MessageResources.getMessage(messageKeys[13], name);
            if (ioe instanceof UnknownHostException) {
                // Unknown host
                msg+="\n"+ MessageResources.getPlainMessage(messageKeys[12], String.valueOf(port),host);
            }
            throw new NetworkException(msg,ioe.getMessage());
        }
    }

    // A blocking read waits without timeout; a read timeout returns null
    public final static byte[] receive(String socketId,boolean blocking,int timeout, int bytes) throws NetworkException {
        byte[] retour=null;
        // Blocking forces a timeout of 0. Non-blocking takes the absolute value, so -300 and 300
        // both wait 300.
        timeout=blocking?0:Math.abs(timeout);
        final Connection2 connection=getConnection(socketId, true);
        try {
            retour=connection.receive(timeout,bytes);
        } catch (SocketTimeoutException e) {
        } catch (IOException e) {
            throw new NetworkException(MessageResources.getUnformattedMessage(messageKeys[11]),e.getMessage());
        }
        return retour;
    }

    /**
     * Accepts an incoming connection and registers it under a newly generated socket id.
     * @param socketId
     * @return the generated socket id
     * @throws NetworkException
     */
    public final static String createSocketId(String socketId) throws NetworkException {

        String retour=null;
        final Connection2 connection;
        connection=getConnection(socketId, true);
        try {
            // accept runs on the listening connection. A null session is reported with its own
            // message and is never registered.
            Session session = connection.accept();
            if (session==null) {
                throw new NetworkException(MessageResources.getMessage(messageKeys[4],socketId));
            }
            // The accepted session gets a fresh id from generateId(16). Callers must use this id,
            // not the listener's, for later operations on it.
            retour=StringEscaper.generateId(16);
            register(retour,session);
        } catch (IOException e) {
            throw new NetworkException(MessageResources.getMessage(messageKeys[3],socketId),e.getMessage());
        }
        return retour;
    }

    /**
     * Property 1 gives the address and property 2 the port as text, which stays empty when the
     * port is negative. Any other property is reported as an error, and the result stays empty.
     */
    public static final String getInfo(String socketId, int property) {
        String retour="";
        final Connection2 connection;
        connection=getConnection(socketId, true);
        synchronized(connection) {
            if (property==1) {
                retour=connection.getAddress();
            } else if (property==2) {
                int result=connection.getPort();
                if (result>=0) {
                    retour=String.valueOf(result);
                }
            } else {
                WDErreurManager.raiseError(MessageResources.getUnformattedMessage(messageKeys[1]));
            }
        }
        return retour;
    }

    /**
     * Reports the connection's own state. I/O failures while checking are wrapped with the socket
     * id in the message.
     */
    public final static boolean isConnected(String socketId) throws NetworkException {
        boolean retour=false;
        final Connection2 connection;
        connection=getConnection(socketId, true);
        try {
            retour=connection.isConnected();
        } catch (IOException e) {
            throw new NetworkException(MessageResources.getMessage(messageKeys[3],socketId),e.getMessage());
        }

        return retour;
    }

    /**
     * XORs each char in place with a key that repeats every five positions, then returns the
     * interned string.
     */
    private static String decode(final char[] in) {
        int index = 0;
        final int length=in.length;
        while (length>index) {
            final char c=in[index];
            int tmp;
            switch(index%5) {
                case 0: tmp=108; break;
                case 1: tmp=51; break;
                case 2: tmp=2; break;
                case 3: tmp=61; break;
                default:tmp=113;break;
            }
            in[index]=(char)(c^tmp);
            index++;
        }
        return new String(in).intern();
    }
    /**
     * Turns the string into a mutable char array for the other overload and applies an extra XOR
     * to the first char of a one-char input.
     */
    private static char[] decode(final String in) {
        final char[] data=in.toCharArray();
        if (data.length<2) {
            data[0]^=113;
        }
        return data;
    }

    /**
     * Synchronized with register and unregister, so the answer reflects a consistent map.
     */
    public final synchronized static boolean isRegistered(String socketId) {
        boolean retour=false;
        if(connections!=null) {
            retour= connections.containsKey(socketId);
        }
        return retour;
    }

    /**
     * Unknown ids are ignored, and dispose is called only on a connection that was actually in the
     * map. Unlike close(String), this never calls close.
     */
    public static final synchronized void unregister(String socketId) {
        if (connections!=null) {
            final Connection2 connection =(Connection2)connections.remove(socketId);
            if (connection!=null) {
                connection.dispose();
            }
        }
    }
}
