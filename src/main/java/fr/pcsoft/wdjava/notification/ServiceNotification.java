package fr.pcsoft.wdjava.notification;

/**
 * Notification associée à un service local.
 */
public class ServiceNotification
{
}
