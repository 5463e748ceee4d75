package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.json.JsonWriter;
import fr.pcsoft.wdjava.core.xmlio.XmlObjectReader;
import fr.pcsoft.wdjava.core.xmlio.XmlObjectWriter;

import java.io.IOException;

/**
 * Objet WLangage qui écrit et relit lui-même ses membres (instance de classe, structure).
 */
public interface SerializableObject extends Deserializer
{
	void serialize(JsonWriter redacteur) throws SerializationException;

	void serialize(XmlObjectWriter redacteur) throws IOException;

	void deserialize(XmlObjectReader lecteur) throws SerializationException;
}
