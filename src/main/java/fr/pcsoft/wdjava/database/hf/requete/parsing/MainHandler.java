package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Analyseur du code SQL des requêtes d'un moteur.
 */
public abstract class MainHandler
{
}
