package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.json.JsonReader;

/**
 * Objet capable de relire sa valeur depuis un lecteur JSON.
 */
public interface Deserializer
{
	/**
	 * Relit l'objet depuis le lecteur, positionné sur la valeur de l'objet. Sans lecture par défaut.
	 */
	default void deserialize(JsonReader lecteur) throws SerializationException
	{
	}
}
