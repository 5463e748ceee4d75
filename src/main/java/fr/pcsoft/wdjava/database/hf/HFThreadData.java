package fr.pcsoft.wdjava.database.hf;

/**
 * Contexte HF propre à un thread : la dernière erreur HF qu'il a rencontrée.
 */
public class HFThreadData
{
	public int nErreur = 0;
	public String strErreur = "";
}
