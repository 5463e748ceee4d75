package fr.pcsoft.wdjava.core.types.database;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.database.hf.Column;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Source de données HF : fichier de données, requête ou résultat d'une requête SQL.
 * Elle porte le buffer de l'enregistrement en cours (une valeur W-Langage par rubrique) et le résultat parcouru.
 */
public class WDSourceDonnees extends WDObjet
{
	protected String m_strNomSource = "";
	protected Column[] m_tabColonnes = new Column[0];
	protected WDObjet[] m_tabValeurs = new WDObjet[0];
	protected List<Object[]> m_tabLignes = new ArrayList<Object[]>();
	/**
	 * Position de la première rubrique dans une ligne lue (les fichiers y placent d'abord leur numéro d'enregistrement).
	 */
	protected int m_nDecalage = 0;
	protected int m_nPosition = -1;
	protected boolean m_bEnDehors = true;
	protected boolean m_bTrouve = false;

	public WDSourceDonnees()
	{
	}

	public WDSourceDonnees(String strNom)
	{
		m_strNomSource = strNom;
	}

	/**
	 * Nom sans casse ni accent.
	 */
	public static String normaliser(String strNom)
	{
		String s = Normalizer.normalize(strNom == null ? "" : strNom.trim(), Normalizer.Form.NFD);
		return s.replaceAll("\\p{M}", "").toLowerCase();
	}

	public void setNomSource(String strNom)
	{
		m_strNomSource = strNom;
	}

	public String getNomSource()
	{
		return m_strNomSource;
	}

	@Override
	public WDObjet getNom()
	{
		return new WDChaineU(m_strNomSource);
	}

	@Override
	public String getNomType()
	{
		return "Source de Données";
	}

	@Override
	public WDObjet getValeur()
	{
		return this;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_NOM)
		{
			return getNom();
		}
		if (propriete == EWDPropriete.PROP_CONNEXION)
		{
			return new WDChaineU("");
		}
		return super.getProp(propriete);
	}

	/**
	 * Fixe les rubriques de la source ; le buffer prend une valeur vide de chacune.
	 */
	public void setColonnes(Column[] tabColonnes)
	{
		m_tabColonnes = tabColonnes;
		m_tabValeurs = new WDObjet[tabColonnes.length];
		for (int i = 0; i < tabColonnes.length; i++)
		{
			m_tabValeurs[i] = tabColonnes[i].creerValeur();
		}
	}

	public Column[] getColonnes()
	{
		return m_tabColonnes;
	}

	/**
	 * Remplace le résultat parcouru ; la source est en dehors jusqu'à la première lecture.
	 */
	public void setResultat(Column[] tabColonnes, List<Object[]> tabLignes)
	{
		if (tabColonnes != null)
		{
			setColonnes(tabColonnes);
		}
		m_tabLignes = tabLignes;
		m_nPosition = -1;
		m_bEnDehors = true;
	}

	public int indiceRubrique(String strNom)
	{
		String nom = normaliser(strNom);
		int pos = nom.lastIndexOf('.');
		for (int passe = 0; passe < 2; passe++)
		{
			for (int i = 0; i < m_tabColonnes.length; i++)
			{
				if (normaliser(m_tabColonnes[i].getName()).equals(nom))
				{
					return i;
				}
			}
			if (pos < 0)
			{
				break;
			}
			nom = nom.substring(pos + 1);
		}
		return -1;
	}

	/**
	 * Rubrique de l'enregistrement en cours.
	 */
	@Override
	public WDObjet getRubriqueSansCasseNiAccent(String strNom)
	{
		int i = indiceRubrique(strNom);
		if (i < 0)
		{
			throw erreurExecution("La rubrique <" + strNom + "> n'existe pas dans <" + m_strNomSource + ">.");
		}
		return m_tabValeurs[i];
	}

	@Override
	public WDObjet get(String strNom)
	{
		return getRubriqueSansCasseNiAccent(strNom);
	}

	/**
	 * Charge la ligne i du résultat dans le buffer.
	 */
	protected void chargerLigne(Object[] ligne)
	{
		for (int i = 0; i < m_tabColonnes.length; i++)
		{
			Object v = i + m_nDecalage < ligne.length ? ligne[i + m_nDecalage] : null;
			if (m_tabColonnes[i].getType() == Column.TYPE_DYNAMIQUE)
			{
				m_tabValeurs[i] = Column.valeurDynamique(v);
			}
			else if (v == null)
			{
				m_tabValeurs[i].setValeur(m_tabColonnes[i].creerValeur());
			}
			else
			{
				Column.affecter(m_tabValeurs[i], v);
			}
		}
	}

	/**
	 * Remet le buffer à ses valeurs vides (HRaz).
	 */
	public void raz()
	{
		for (int i = 0; i < m_tabColonnes.length; i++)
		{
			if (m_tabColonnes[i].getType() == Column.TYPE_DYNAMIQUE)
			{
				m_tabValeurs[i] = new WDChaineU();
			}
			else
			{
				m_tabValeurs[i].setValeur(m_tabColonnes[i].creerValeur());
			}
		}
	}

	protected void preparerLecture(String strCle)
	{
	}

	protected boolean lirePosition(int nPosition)
	{
		if (nPosition < 0 || nPosition >= m_tabLignes.size())
		{
			m_nPosition = nPosition < 0 ? -1 : m_tabLignes.size();
			m_bEnDehors = true;
			return false;
		}
		m_nPosition = nPosition;
		m_bEnDehors = false;
		chargerLigne(m_tabLignes.get(nPosition));
		return true;
	}

	public boolean lirePremier(String strCle)
	{
		preparerLecture(strCle);
		return lirePosition(0);
	}

	public boolean lireDernier(String strCle)
	{
		preparerLecture(strCle);
		return lirePosition(m_tabLignes.size() - 1);
	}

	public boolean lireSuivant(String strCle)
	{
		if (m_nPosition < 0 && m_bEnDehors)
		{
			return lirePremier(strCle);
		}
		return lirePosition(m_nPosition + 1);
	}

	public boolean lirePrecedent(String strCle)
	{
		return lirePosition(m_nPosition - 1);
	}

	/**
	 * HLit : enregistrement de numéro n (à partir de 1).
	 */
	public boolean lireNumero(long nNumero)
	{
		return lirePosition((int) nNumero - 1);
	}

	/**
	 * Recherche dans l'ordre de la clé : égalité stricte, ou début de chaîne en recherche générique.
	 */
	public boolean lireRecherche(String strCle, WDObjet valeur, boolean bGenerique)
	{
		preparerLecture(strCle);
		int[] tabIndices = indicesCle(strCle);
		WDObjet[] tabValeurs = composantes(valeur, tabIndices.length);
		for (int n = 0; n < m_tabLignes.size(); n++)
		{
			Object[] ligne = m_tabLignes.get(n);
			boolean bEgal = true;
			for (int k = 0; k < tabIndices.length && bEgal; k++)
			{
				Column c = m_tabColonnes[tabIndices[k]];
				WDObjet v = c.lireValeur(ligne[tabIndices[k] + m_nDecalage]);
				if (bGenerique && k == tabIndices.length - 1 && !tabValeurs[k].isNumerique() && c.getType() == Column.TYPE_TEXTE)
				{
					bEgal = v.getString().startsWith(tabValeurs[k].getString());
				}
				else
				{
					try
					{
						bEgal = v.opEgal(tabValeurs[k]);
					}
					catch (RuntimeException e)
					{
						bEgal = false;
					}
					bEgal = bEgal || v.getString().trim().equals(tabValeurs[k].getString().trim());
				}
			}
			if (bEgal)
			{
				m_bTrouve = true;
				return lirePosition(n);
			}
		}
		m_bTrouve = false;
		m_bEnDehors = true;
		return false;
	}

	protected static WDObjet[] composantes(WDObjet valeur, int nNombre)
	{
		WDObjet v = valeur.getValeur();
		if (v instanceof fr.pcsoft.wdjava.core.types.collection.WDSerie)
		{
			return ((fr.pcsoft.wdjava.core.types.collection.WDSerie) v).getValeurs();
		}
		return new WDObjet[] {valeur};
	}

	/**
	 * @return les positions des rubriques d'une clé (ou de la rubrique de ce nom)
	 */
	protected int[] indicesCle(String strCle)
	{
		int i = indiceRubrique(strCle);
		if (i < 0)
		{
			throw erreurExecution("La rubrique <" + strCle + "> n'existe pas dans <" + m_strNomSource + ">.");
		}
		return new int[] {i};
	}

	public long getNbEnr()
	{
		return m_tabLignes.size();
	}

	public boolean isEnDehors()
	{
		return m_bEnDehors;
	}

	public boolean isTrouve()
	{
		return m_bTrouve;
	}

	public int getPosition()
	{
		return m_nPosition;
	}

	/**
	 * Libère le résultat (HAnnuleDeclaration).
	 */
	public void annuler()
	{
		m_tabLignes = new ArrayList<Object[]>();
		m_nPosition = -1;
		m_bEnDehors = true;
	}

	/**
	 * @return les noms des rubriques, séparés par RC
	 */
	public String listeRubriques()
	{
		StringBuilder sb = new StringBuilder();
		for (Column c : m_tabColonnes)
		{
			if (sb.length() > 0)
			{
				sb.append("\r\n");
			}
			sb.append(c.getName());
		}
		return sb.toString();
	}
}
