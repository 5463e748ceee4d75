package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Options portées par les noeuds de l'arbre d'une requête.
 */
public enum EWDOptionRequete
{
	TRI,
	INDEX_RUB,
	NB_EXPRESSIONS_IN,
	NOT_IN,
	NOT_BETWEEN,
	NOT_NULL,
	NOT_LIKE,
	LIKE_CASE_SENSITIVE,
	LIKE_COMMENCE_PAR,
	LIKE_CONTIENT,
	LIKE_FINI_PAR,
	LIKE_CARACT_ECHAP,
	SELECT
}
