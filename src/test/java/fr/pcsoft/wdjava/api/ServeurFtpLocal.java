package fr.pcsoft.wdjava.api;

import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Serveur FTP (Apache FtpServer) servi sur 127.0.0.1, dans la JVM des tests, sur un port libre.
 */
public class ServeurFtpLocal
{
	public static final String UTILISATEUR = "oxymob";
	public static final String MOT_DE_PASSE = "s3cret";

	private final FtpServer serveur;
	private final int port;
	private final File racine;

	public ServeurFtpLocal(File racine) throws Exception
	{
		this(racine, null);
	}

	/**
	 * @param adressePassive l'adresse annoncée en réponse à PASV, ou null pour celle du serveur
	 */
	public ServeurFtpLocal(File racine, String adressePassive) throws Exception
	{
		this.racine = racine;
		racine.mkdirs();
		// Binding port 0 lets the system choose a free port; the socket is closed at once, and
		// only its number is kept for the listener.
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		FtpServerFactory fabrique = new FtpServerFactory();
		ListenerFactory ecoute = new ListenerFactory();
		ecoute.setServerAddress("127.0.0.1");
		ecoute.setPort(port);
		DataConnectionConfigurationFactory donnees = new DataConnectionConfigurationFactory();
		// Null keeps the server's own address in PASV replies; any other value is announced
		// instead.
		donnees.setPassiveExternalAddress(adressePassive);
		ecoute.setDataConnectionConfiguration(donnees.createDataConnectionConfiguration());
		fabrique.addListener("default", ecoute.createListener());
		UserManager utilisateurs = new PropertiesUserManagerFactory().createUserManager();
		BaseUser u = new BaseUser();
		u.setName(UTILISATEUR);
		u.setPassword(MOT_DE_PASSE);
		u.setHomeDirectory(racine.getAbsolutePath());
		u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		// No file is set on the user manager factory, so this saved user is the only account set
		// up here.
		utilisateurs.save(u);
		fabrique.setUserManager(utilisateurs);
		serveur = fabrique.createServer();
		serveur.start();
	}

	public int getPort()
	{
		return port;
	}

	public File getRacine()
	{
		return racine;
	}

	public void arreter()
	{
		serveur.stop();
	}
}
