/*
 * Runs an Apache FtpServer on loopback for one write-enabled user, with the root folder and port
 * from optional arguments, and blocks until a shutdown hook stops it.
 */
import java.io.File;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stand-in for OxyMob's FTP server: Apache FtpServer serves the folder given as argument on 127.0.0.1:2121 to the
 * user oxymob (password oxymob), as [FTP_COMMON] of OxyMob.ini says. Runs until stopped.
 */
public class ServeurFtp
{
	public static void main(String[] args) throws Exception
	{
		File racine = new File(args.length > 0 ? args[0] : ".").getAbsoluteFile();
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 2121;
		FtpServerFactory fabrique = new FtpServerFactory();
		ListenerFactory ecoute = new ListenerFactory();
		ecoute.setServerAddress("127.0.0.1");
		ecoute.setPort(port);
		fabrique.addListener("default", ecoute.createListener());
		BaseUser utilisateur = new BaseUser();
		utilisateur.setName("oxymob");
		utilisateur.setPassword("oxymob");
		utilisateur.setHomeDirectory(racine.getPath());
		utilisateur.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		fabrique.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		fabrique.getUserManager().save(utilisateur);
		FtpServer serveur = fabrique.createServer();
		serveur.start();
		System.out.println("FTP server on 127.0.0.1:" + port + ", user oxymob, serving " + racine);
		Runtime.getRuntime().addShutdownHook(new Thread(serveur::stop));
		Thread.currentThread().join();
	}
}
