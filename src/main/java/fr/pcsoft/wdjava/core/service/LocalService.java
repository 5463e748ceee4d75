package fr.pcsoft.wdjava.core.service;

import fr.pcsoft.wdjava.notification.ServiceNotification;
import fr.pcsoft.wdjava.thread.ManagedThread;

import java.util.ArrayList;

/**
 * Service local du projet : exécute les threads qui doivent survivre aux fenêtres.
 */
public class LocalService
{
	private final ArrayList<ManagedThread> m_tabThreads = new ArrayList<>();
	private final ArrayList<ServiceNotification> m_tabNotifications = new ArrayList<>();

	/**
	 * Prend en charge le thread et le démarre.
	 */
	public synchronized void addThread(ManagedThread thread)
	{
		// The thread is listed before it starts, so stop() can drop it even if it ends at once.
		m_tabThreads.add(thread);
		thread.start();
	}

	/**
	 * Notification affichée tant que le service tourne.
	 */
	public synchronized void register(ServiceNotification notification)
	{
		m_tabNotifications.add(notification);
	}

	/**
	 * Only empties both lists; threads already started are not interrupted by this call.
	 */
	public synchronized void stop()
	{
		m_tabThreads.clear();
		m_tabNotifications.clear();
	}
}
