package fr.pcsoft.wdjava.core.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.core.serialization.Serializer;

/**
 * Write-side serializer contract that mirrors JSON nesting: begin and end pairs open and close
 * objects and arrays, writeKeyValue emits a named member and writeValue a bare value.
 */
public interface JsonSink extends Serializer {
    void writeValue(WDObjet value) throws SerializationException;

    void writeKeyValue(String key, WDObjet value) throws SerializationException;

    void beginArray() throws SerializationException;

    void endObject() throws SerializationException;

    void endArray() throws SerializationException;

    void beginObject() throws SerializationException;
}
