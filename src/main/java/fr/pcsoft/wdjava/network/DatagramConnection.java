/*
 * A UDP connection over a DatagramSocket bound at construction, or a MulticastSocket when
 * SocketRegistry.reconnectEnabled is set. send, receive, setTimeout and close act on that socket.
 * The stream getters return null, while configure, write, hasInput, hasPendingData and getSession
 * report an error through WDErreurManager instead. receive records the sender's address and port,
 * which getRemoteAddress and getRemotePort return until close clears them.
 */
package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class DatagramConnection extends Connection2 {

	private DatagramSocket socket = null;
	private String remoteAddress = "";
	/**
	 * These hold the sender of the last received datagram; close resets them to an empty string
	 * and zero.
	 */
	private int remotePort = 0;

	@Override
	public int getRemotePort() {
		return remotePort;
	}

	/**
	 * send rejects payloads longer than this, and receive uses a buffer of this size, so a longer
	 * incoming datagram keeps only its first 65000 bytes.
	 */
	private final static int MAX_PACKET_SIZE = 65000;
	
	/**
	 * Index 0 is used for oversized packets, 1 when the socket is not open, 2 by configure,
	 * hasInput, hasPendingData and getSession, and 3 by write.
	 */
	private static final String[] messageKeys = { unscramble(prepareKey("")), unscramble(prepareKey("")),
			unscramble(prepareKey("")), unscramble(prepareKey("")) };

	@Override
	public InputStream getInputStream() throws SocketException {
		return null;
	}

	@Override
	public OutputStream getOutputStream() throws SocketException {
		return null;
	}

	@Override
	public String getRemoteAddress() {
		return remoteAddress;
	}

	@Override
	public void configure(int configuration) {
		WDErreurManager.reportError(MessageResources.getMessage(messageKeys[2]));
	}

	@Override
	public void setTimeout(int _nTimeOut) throws SocketException {
		// Before a socket exists the timeout is silently ignored.
		if (socket != null) {
			socket.setSoTimeout(_nTimeOut);
		}
	}

	@Override
	public void write(byte[] socketData) throws IOException {
		WDErreurManager.reportError(MessageResources.getMessage(messageKeys[3]));
	}

	@Override
	public boolean hasInput(int timeout) throws IOException {
		WDErreurManager.reportError(MessageResources.getMessage(messageKeys[2]));
		return false;
	}

	@Override
	public boolean hasPendingData() throws IOException {
		WDErreurManager.reportError(MessageResources.getMessage(messageKeys[2]));
		return false;
	}

	@Override
	public void send(byte[] data, String address, int port) throws IOException {
		if (!isOpen()) {
			throw new SocketException(MessageResources.getMessage(messageKeys[1]));
		}
		if (data.length > MAX_PACKET_SIZE) {
			throw new SocketException(MessageResources.getMessage(messageKeys[0]));
		}
		// The host is resolved on each call; an unknown name raises UnknownHostException, which is
		// an IOException.
		final DatagramPacket sent = new DatagramPacket(data, data.length, InetAddress.getByName(address), port);
		socket.send(sent);
	}

	@Override
	public byte[] receive(int timeout, int optionalReceiverPort) throws IOException {
		if (!isOpen()) {
			throw new SocketException(MessageResources.getMessage(messageKeys[1]));
		}
		// This is the socket's SO_TIMEOUT: zero waits indefinitely, and any other value makes
		// receive throw SocketTimeoutException when nothing arrives in time.
		setTimeout(timeout);
		final byte[] buffer = new byte[MAX_PACKET_SIZE];
		final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		socket.receive(packet);
		final byte[] socketData;
		final int length = packet.getLength();
		// A short datagram is copied into an exact-size array. For example, 12 bytes received
		// gives a 12-byte result, while a full 65000-byte packet returns the buffer itself.
		if (length < buffer.length) {
			socketData = new byte[length];
			System.arraycopy(packet.getData(), 0, socketData, 0, length);
		} else {
			socketData = packet.getData();
		}
		// The sender is recorded only after a datagram has arrived; a timeout leaves the previous
		// values in place.
		remoteAddress = packet.getAddress().getHostAddress();
		remotePort = packet.getPort();
		return socketData;
	}

	@Override
	public Session getSession() throws IOException {
		WDErreurManager.reportError(MessageResources.getMessage(messageKeys[2]));
		return null;
	}

	@Override
	public synchronized void close() throws IOException {
		// The parent's close runs first, then the socket is closed.
		super.close();
		if (socket != null) {
			socket.close();
		}
		remoteAddress = "";
		remotePort = 0;
	}

	@Override
	public boolean isOpen() throws IOException {
		return socket != null;
	}

	@Override
	public void reset() {
		super.reset();
		// Unlike close, reset drops the socket without closing it, leaves remoteAddress null and
		// keeps remotePort unchanged.
		socket = null;
		remoteAddress = null;
	}

	public DatagramConnection(int port, String listenAdress) throws IOException {
		super();
		// A port of zero binds to an ephemeral port; any error while binding the socket propagates
		// to the caller.
		InetSocketAddress addr = new InetSocketAddress(listenAdress, port);
		try {
			if(SocketRegistry.reconnectEnabled)
			{
				socket = new MulticastSocket(addr);
			}
			else
			{
				socket = new DatagramSocket(addr);
			}
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * XOR-decodes an obfuscated literal with a repeating five-value mask.
	 */
	private static String unscramble(char[] data) {
		final int l = data.length;
		for (int j = 0; l > j; ++j) {
			char c = data[j];
			int mask;
			switch (j % 5) {
			case 0:
				mask = 71;
				break;
			case 1:
				mask = 30;
				break;
			case 2:
				mask = 72;
				break;
			case 3:
				mask = 17;
				break;
			default:
				mask = 11;
				break;
			}
			data[j] = (char) (c ^ mask);
		}
		return new String(data).intern();
	}

	/**
	 * Pre-processes an obfuscated literal before unscrambling.
	 */
	private static char[] prepareKey(String literal) {
		char[] data = literal.toCharArray();
		if(data.length<2) {
			data[0] = (char) (data[0] ^ 0xb);
		}
		return data;
	}

}
