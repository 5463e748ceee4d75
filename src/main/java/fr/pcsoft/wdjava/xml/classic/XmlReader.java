package fr.pcsoft.wdjava.xml.classic;

import org.w3c.dom.Node;

import java.util.ArrayList;

/**
 * Parcours d'un document XML noeud par noeud. Chaque noeud visité reçoit une position qui permet d'y revenir.
 */
public class XmlReader
{
	protected Node m_noeudCourant;
	private ArrayList<Node> m_tabNoeuds = new ArrayList<>();

	protected XmlReader(Node racine)
	{
		m_noeudCourant = racine;
	}

	/**
	 * Position du noeud courant.
	 */
	public int getPosition()
	{
		int nPosition = m_tabNoeuds.indexOf(m_noeudCourant);
		if (nPosition < 0)
		{
			m_tabNoeuds.add(m_noeudCourant);
			nPosition = m_tabNoeuds.size() - 1;
		}
		return nPosition;
	}

	public void setPosition(int nPosition, int nOptions)
	{
		if (nPosition >= 0 && nPosition < m_tabNoeuds.size())
		{
			m_noeudCourant = m_tabNoeuds.get(nPosition);
		}
	}

	/**
	 * Entre dans le premier élément fils qui porte ce nom (sans tenir compte de la casse si bCasse est faux).
	 */
	public boolean findNode(String strNom, boolean bCasse, int nType, int nProfondeur, boolean bRecursif, int nOccurrence)
	{
		for (Node fils = m_noeudCourant.getFirstChild(); fils != null; fils = fils.getNextSibling())
		{
			if (fils.getNodeType() == Node.ELEMENT_NODE && (bCasse ? fils.getNodeName().equals(strNom) : fils.getNodeName().equalsIgnoreCase(strNom)))
			{
				m_noeudCourant = fils;
				return true;
			}
		}
		return false;
	}

	public void leaveNode()
	{
		if (m_noeudCourant.getParentNode() != null)
		{
			m_noeudCourant = m_noeudCourant.getParentNode();
		}
	}

	public String getText()
	{
		return m_noeudCourant.getTextContent();
	}

	/**
	 * Indique si le noeud courant porte l'attribut nommé, ou un attribut quelconque pour null.
	 */
	public boolean hasAttribute(Object nom)
	{
		if (m_noeudCourant.getAttributes() == null)
		{
			return false;
		}
		return nom == null ? m_noeudCourant.getAttributes().getLength() > 0 : m_noeudCourant.getAttributes().getNamedItem(nom.toString()) != null;
	}

	public void release()
	{
		m_tabNoeuds.clear();
		m_noeudCourant = null;
	}
}
