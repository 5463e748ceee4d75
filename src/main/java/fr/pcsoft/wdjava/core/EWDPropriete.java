/*
 * Lists the properties that WDObjet.getProp and setProp switch on, each paired with its written
 * name. getPropByName turns a name typed in code back into its constant.
 */
package fr.pcsoft.wdjava.core;

public enum EWDPropriete
{
	PROP_VALEUR("Valeur"),
	PROP_NOM("Nom"),
	PROP_TYPE("Type"),
	PROP_OCCURRENCE("Occurrence"),
	PROP_EXISTE("Existe"),
	PROP_MEMBRE("Membre"),
	PROP_JOUR("Jour"),
	PROP_MOIS("Mois"),
	PROP_ANNEE("Annee"),
	PROP_HEURE("Heure"),
	PROP_MINUTE("Minute"),
	PROP_SECONDE("Seconde"),
	PROP_MILLISECONDE("Milliseconde"),
	PROP_ACCES("Acces"),
	PROP_BORNEMAX("BorneMax"),
	PROP_CONNEXION("Connexion"),
	PROP_ETAT("Etat"),
	PROP_HAUTEUR("Hauteur"),
	PROP_LARGEUR("Largeur"),
	PROP_LIBELLE("Libelle"),
	PROP_SERVEUR("Serveur"),
	PROP_SOURCE("Source"),
	PROP_TEXTE("Texte"),
	PROP_TITRE("Titre"),
	PROP_VISIBLE("Visible");

	private final String m_strNom;

	EWDPropriete(String strNom)
	{
		m_strNom = strNom;
	}

	public final String getNom()
	{
		return m_strNom;
	}

	public static EWDPropriete getPropByName(String strNom)
	{
		if (strNom == null)
		{
			return null;
		}
		// A leading ".." is dropped, so "..Largeur" and "largeur" both give PROP_LARGEUR. Case is
		// ignored and the first match in declaration order wins. A null name or an unknown name
		// gives null.
		String strCherche = strNom.startsWith("..") ? strNom.substring(2) : strNom;
		for (EWDPropriete p : values())
		{
			if (p.m_strNom.equalsIgnoreCase(strCherche))
			{
				return p;
			}
		}
		return null;
	}
}
