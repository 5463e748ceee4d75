/*
 * Serializes WDObjet values to JSON text by driving a single org.json JSONStringer. A
 * SerializableObject writes itself by calling back into this same writer, so nested output lands
 * in the same stringer as its parent. Every JSONException from the stringer is rethrown as a
 * SerializationException whose message comes from MessageResources. toString returns the
 * accumulated text run through JsonConverter.quote, and close drops the stringer, so any call
 * after close fails with a NullPointerException.
 */
package fr.pcsoft.wdjava.core.json;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.serialization.SerializableObject;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.core.support.JsonConverter;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonWriter implements JsonSink {
   /**
    * Index 0 is returned as the type name; index 1 is the message key looked up whenever a
    * JSONException is rethrown.
    */
   private static final String[] decodedStrings = new String[]{
           decodeChars(toCharArray("")), decodeChars(toCharArray(""))
   };

   // Decodes a string by XOR-ing each char with a five-key cycle
   private static String decodeChars(char[] chars) {
      int length = chars.length;

      for (int i = 0; length > i; i++) {
         char ch = chars[i];
         byte key;
         switch (i % 5) {
            case 0:
               key = 92;
               break;
            case 1:
               key = 124;
               break;
            case 2:
               key = 82;
               break;
            case 3:
               key = 109;
               break;
            default:
               key = 28;
         }

         ch = (char) (key ^ ch);
         chars[i] = ch;
      }

      return new String(chars).intern();
   }

   private static char[] toCharArray(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char) (chars[0] ^ 28);
      }

      return chars;
   }

   /**
    * The stringer tracks nesting itself and throws JSONException when calls arrive out of order,
    * such as a value without a key inside an object.
    */
   private JSONStringer stringer = new JSONStringer();

   @Override
   public String getTypeName() {
      return decodedStrings[0];
   }

   @Override
   public final void writeValue(WDObjet value) throws SerializationException {
      try {
         // A null reference and an object that reports itself as not allocated are both written as
         // JSON null.
         if (value == null || !value.isAllloue()) {
            this.stringer.value(JSONObject.NULL);
            return;
         }

         // A SerializableObject emits its own structure through this writer; any other value is
         // written as the result of getJSONValue.
         SerializableObject serializable = value.checkType(SerializableObject.class);
         if (serializable != null) {
            serializable.serialize(this);
         } else {
            this.stringer.value(value.getJSONValue());
         }
      } catch (JSONException e) {
         throw new SerializationException(MessageResources.getMessage(decodedStrings[1]), e.getMessage());
      }
   }

   /**
    * Runs the object's serialization into this writer, then parses the quoted text from toString
    * with NumberParser using this writer's type name and stores the result in target.
    */
   @Override
   public void writeSerializedValue(SerializableObject serializable, WDObjet target) throws SerializationException {
      serializable.serialize(this);
      target.setValeur(NumberParser.parse(this.toString(), this.getTypeName()));
   }

   @Override
   public void writeKeyValue(String key, WDObjet value) throws SerializationException {
      try {
         // The key goes to the stringer before the value, because inside an object the stringer
         // accepts a value only after a key.
         this.stringer.key(key);
         // Uses the same rules as writeValue: null or not allocated becomes JSON null,
         // serializable objects write themselves, and other values use getJSONValue.
         if (value != null && value.isAllloue()) {
            SerializableObject serializable = value.checkType(SerializableObject.class);
            if (serializable != null) {
               serializable.serialize(this);
            } else {
               this.stringer.value(value.getJSONValue());
            }
         } else {
            this.stringer.value(JSONObject.NULL);
         }
      } catch (JSONException e) {
         throw new SerializationException(MessageResources.getMessage(decodedStrings[1]), e.getMessage());
      }
   }

   @Override
   public void close() {
      this.stringer = null;
   }

   @Override
   public final void beginArray() throws SerializationException {
      try {
         this.stringer.array();
      } catch (JSONException e) {
         throw new SerializationException(MessageResources.getMessage(decodedStrings[1]), e.getMessage());
      }
   }

   @Override
   public void endObject() throws SerializationException {
      try {
         this.stringer.endObject();
      } catch (JSONException e) {
         throw new SerializationException(MessageResources.getMessage(decodedStrings[1]), e.getMessage());
      }
   }

   @Override
   public void endArray() throws SerializationException {
      try {
         this.stringer.endArray();
      } catch (JSONException e) {
         throw new SerializationException(MessageResources.getMessage(decodedStrings[1]), e.getMessage());
      }
   }

   @Override
   public void beginObject() throws SerializationException {
      try {
         this.stringer.object();
      } catch (JSONException e) {
         throw new SerializationException(MessageResources.getMessage(decodedStrings[1]), e.getMessage());
      }
   }

   @Override
   public String toString() {
      // The stringer text is passed through JsonConverter.quote, so callers receive a quoted form
      // rather than the raw JSON.
      return JsonConverter.quote(this.stringer.toString());
   }
}
