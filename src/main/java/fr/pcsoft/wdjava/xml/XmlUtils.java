/*
 * Creates DOM parsers and parses a variable's content into a Document. A builder from
 * getDocumentBuilder is what parseMemo expects; it resolves every external entity to empty input.
 * parseMemo turns any parsing failure into a WDXmlException.
 */
package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.WDObjet;

import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Outils de lecture de documents XML (DOM).
 */
public final class XmlUtils
{
	private XmlUtils()
	{
	}

	public static DocumentBuilder getDocumentBuilder()
	{
		try
		{
			final DocumentBuilder analyseur = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			analyseur.setEntityResolver(new EntityResolver()
			{
				public InputSource resolveEntity(String strPublicId, String strSystemId)
				{
					// Each external entity or DTD reference is replaced by empty content, so
					// parsing never reads outside the given bytes.
					return new InputSource(new StringReader(""));
				}
			});
			return analyseur;
		}
		catch (ParserConfigurationException e)
		{
			// A configuration failure is rethrown unchecked, so callers declare no exception.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Analyse le document XML contenu dans une variable (chaîne ou buffer).
	 */
	public static Document parseMemo(DocumentBuilder analyseur, WDObjet memo, String strEncodage) throws WDXmlException
	{
		try
		{
			// Binary content is parsed as it is; text is encoded with the given charset, or UTF-8
			// when none is given.
			final byte[] tabOctets = memo.isMemoBinaire() ? memo.getDonneeBinaire() : memo.getString().getBytes(strEncodage == null ? "UTF-8" : strEncodage);
			return analyseur.parse(new ByteArrayInputStream(tabOctets));
		}
		catch (Exception e)
		{
			// Covers an unknown encoding as well as read and syntax errors, and keeps the original
			// as the cause.
			throw new WDXmlException(e.getMessage(), e);
		}
	}
}
