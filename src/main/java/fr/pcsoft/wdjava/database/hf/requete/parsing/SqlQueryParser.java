package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.Dependencies;

/**
 * Analyseur du code SQL des requêtes envoyées par un accès JDBC.
 */
public class SqlQueryParser extends MainHandler
{
	private final Dependencies m_moteur;

	public SqlQueryParser(Dependencies moteur)
	{
		m_moteur = moteur;
	}

	public Dependencies getMoteur()
	{
		return m_moteur;
	}
}
