package fr.pcsoft.wdjava.xml.classic;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Lecteur d'un document XML chargé en mémoire (DOM).
 */
public class ClassicXmlReader extends XmlReader
{
	private final Document m_document;

	public ClassicXmlReader(String strNom, Document document)
	{
		super(document);
		m_document = document;
	}

	/**
	 * Se place sur l'élément racine.
	 */
	public void start()
	{
		m_noeudCourant = m_document.getDocumentElement();
	}

	public String getNodeName()
	{
		return m_noeudCourant.getNodeName();
	}

	/**
	 * Type DOM du noeud courant (1 : élément).
	 */
	public int getNodeType()
	{
		return m_noeudCourant.getNodeType();
	}

	public boolean firstChild()
	{
		final Node fils = m_noeudCourant.getFirstChild();
		if (fils == null)
		{
			return false;
		}
		m_noeudCourant = fils;
		return true;
	}

	public boolean nextNode()
	{
		final Node suivant = m_noeudCourant.getNextSibling();
		if (suivant == null)
		{
			return false;
		}
		m_noeudCourant = suivant;
		return true;
	}
}
