package fr.pcsoft.wdjava.core.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.Deserializer;
import fr.pcsoft.wdjava.core.serialization.SerializationException;

/**
 * Read-side counterpart to the writer: parse reads a source object with a given deserializer, and
 * values are placed by string key or by int index, with getPosition reporting an int position.
 */
public interface ObjetStore extends Deserializer {
   void parse(WDObjet source, Deserializer deserializer) throws SerializationException;

   void setValueByKey(String key, WDObjet value) throws SerializationException;

   int getPosition() throws SerializationException;

   void setValueAt(int index, WDObjet value) throws SerializationException;
}
