package fr.pcsoft.wdjava.core.xmlio;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.SerializableObject;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.xml.WDXmlException;
import fr.pcsoft.wdjava.xml.classic.XmlReader;

/**
 * Lecteur d'une sérialisation XML d'objets.
 */
public interface Deserializer
{
	/**
	 * Objet déjà chargé, par sa référence.
	 */
	WDObjet getObject(String strReference);

	/**
	 * Reader over the XML document being loaded.
	 */
	XmlReader getReader();

	/**
	 * Valeur du noeud courant : référence d'objet ou texte.
	 */
	Object readObject(XmlReader lecteur) throws SerializationException, WDXmlException;

	/**
	 * Charge les objets sérialisés dans l'objet cible et ceux qu'il référence.
	 */
	void loadObjects(WDObjet objetSerialise, SerializableObject objetCible) throws SerializationException;
}
