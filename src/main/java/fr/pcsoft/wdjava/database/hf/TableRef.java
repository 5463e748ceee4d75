package fr.pcsoft.wdjava.database.hf;

/**
 * Référence vers un fichier de données HF (table).
 */
public abstract class TableRef
{
	public abstract String getName();
}
