package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Rédacteur d'une sérialisation.
 */
public interface Serializer
{
	/**
	 * Nom du format produit.
	 */
	String getTypeName();

	/**
	 * Sérialise l'objet et range le résultat dans la cible.
	 */
	void writeSerializedValue(SerializableObject objet, WDObjet cible) throws SerializationException;

	void close();
}
