/*
 * Loads XML content into a WDHF_Contexte with a SAX parse driven by a WdXmlHandler built on that
 * context, reading either an open stream or a file path resolved through FileFactory. The static
 * entry points create a new importer for each call and pass the parse's success flag to the
 * context. Any parse failure is swallowed and shows up only as a false result.
 */
package fr.pcsoft.wdjava.database.hf.xml;

import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class XmlImporter
{
	public static void loadFromStream(final WDHF_Contexte _contexte, final InputStream _in)
	{
		_contexte.b(new XmlImporter().parseStream(_contexte, _in));
	}

	public static void loadFromPath(final WDHF_Contexte _contexte, final String _strPath)
	{
		_contexte.b(new XmlImporter().parseFile(_contexte, _strPath));
	}

	// Cree un parseur SAX sans resolution des entites externes.
	private static SAXParser newSafeParser() throws Exception
	{
		final SAXParserFactory spf = SAXParserFactory.newInstance();
		// If the factory rejects either feature, the exception reaches the caller's catch block
		// and the parse reports false.
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return spf.newSAXParser();
	}

	public boolean parseStream(final WDHF_Contexte _contexte, final InputStream _in)
	{
		boolean bOk = false;

		if (_in != null) {
			final WdXmlHandler docHandler = new WdXmlHandler(_contexte);
			try {
				final SAXParser sp = newSafeParser();
				sp.parse(_in, docHandler);
				// Reached only when parse returns without throwing.
				bOk = true;
			} catch (final Exception E) {
			} finally {
				if (_in != null) {
					try {
						// The stream is closed whether or not parsing succeeded, so callers cannot
						// reuse it afterwards.
						_in.close();
					} catch (IOException e) {
					}
				}
				// The handler is reset in finally, so this also happens after a failed parse.
				docHandler.reset();
			}
		}
		return bOk;
	}

	public boolean parseFile(final WDHF_Contexte _contexte, final String _strPath)
	{
		boolean bOk = false;

		final String strPathSCP = FileFactory.resolvePath(_strPath);
		File fichier = new File(strPathSCP);
		// A path that resolves to no existing file returns false without creating a handler or
		// parser.
		if (fichier.exists()) {
			WdXmlHandler docHandler = new WdXmlHandler(_contexte);
			try {
				SAXParser sp = newSafeParser();
				sp.parse(fichier, docHandler);
				bOk = true;
			} catch (Exception E) {
			} finally {
				docHandler.reset();
			}
		}
		return bOk;
	}
}
