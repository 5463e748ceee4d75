/*
 * Declares the writing side of an XML object serialization: encoding, root element name,
 * indentation, registration of objects to obtain their reference in the document, full reset,
 * serialization of one object, and output of lines and named properties.
 */
package fr.pcsoft.wdjava.core.xmlio;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.SerializableObject;
import fr.pcsoft.wdjava.core.serialization.SerializationException;

import java.io.IOException;

/**
 * Rédacteur d'une sérialisation XML d'objets.
 */
public interface XmlSerializable
{
	String getEncoding();

	String getRootName();

	void setRootName(String strNom);

	void indentMore();

	void indentLess();

	/**
	 * Enregistre l'objet et rend sa référence dans le document.
	 */
	String registerObject(WDObjet objet, boolean bASerialiser);

	void reset();

	void serializeTo(SerializableObject objet, WDObjet memo) throws SerializationException;

	void writeLine(String strLigne) throws IOException;

	void writeProperty(String strNom, WDObjet valeur) throws IOException;
}
