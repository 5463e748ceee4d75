/*
 * Parses a JSON text taken from a WDObjet and hands its values to targets through a Deserializer
 * callback. The stack holds the JSON container currently being read. parse pushes the root value,
 * then the deserializer calls back into setValueByKey, setValueAt or getPosition, which all read
 * the top of the stack. dispatchValue pushes each nested array or object while that target's own
 * deserializer runs and pops it afterwards. A read fails if the top is not of the expected
 * container kind.
 */
package fr.pcsoft.wdjava.core.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.JsonConverter;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.serialization.Deserializer;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.core.types.WDNull;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * classe <code>JsonReader</code>
 *
 * Classe d'accès aux données structurées JSON
 * 
 */
public class JsonReader implements ObjetStore {

	/**
	 * The head of the list is the top of the stack: addFirst, removeFirst and peek all work on the
	 * same end, so nested containers shadow their parents.
	 */
	private LinkedList<Object>	stack	= new LinkedList<>();
	private static final String[] MESSAGE_KEYS = new String[] {decode(prepare(""))
			, decode(prepare("")), decode(prepare(""))};

	/**
	 * Null becomes WDNull. An unallocated dynamic instance is first given a fresh instance of its
	 * class. An array or object goes to the target's Deserializer, with the container pushed for
	 * the nested reads. Any other value is passed as its string form to setJSONValue. A scalar
	 * sent to a Deserializer target raises an exception.
	 */
	private final void dispatchValue(Object p_value, WDObjet p_stockTarget) throws SerializationException {
		if (p_value == JSONObject.NULL) {
			p_stockTarget.setValeur(WDNull.getInstance());
		}
		else {
			WDInstanceDynamique tmp_allocable = p_stockTarget.checkType(WDInstanceDynamique.class);

			if (tmp_allocable != null && !tmp_allocable.isAllloue()) {
				tmp_allocable.setValeur(allocate(tmp_allocable.getClasseWD()));
			}
			Deserializer tmp_deserializer = p_stockTarget.checkType(Deserializer.class);

			if (tmp_deserializer != null) {
				if (p_value instanceof JSONArray || p_value instanceof JSONObject) {
					// Pushing before deserialize and popping after it keeps nested calls reading
					// this container and restores the parent for the caller's next key or index.
					stack.addFirst(p_value);
					tmp_deserializer.deserialize(this);
					stack.removeFirst();
				}
				else {
					throw new SerializationException(MessageResources.getUnformattedMessage(MESSAGE_KEYS[0]));
				}
			}
			else {
				p_stockTarget.setJSONValue(p_value.toString());
			}
		}
	}

	/**
	 * Nouvelle instance de la classe d'un objet dynamique a remplir.
	 */
	private static WDObjet allocate(Class<?> p_class) throws SerializationException {
		try {
			// The class needs an accessible no-argument constructor, and the result must be a
			// WDObjet or the cast throws.
			return (WDObjet) p_class.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | ClassCastException e) {
			throw new SerializationException(MessageResources.getUnformattedMessage(MESSAGE_KEYS[0]), e.getMessage());
		}
	}

	@Override
	public final int getPosition() throws SerializationException {
		// Returns the element count of the current array, not a cursor; for [1,2,3] it gives 3.
		return currentArray().length();
	}

	@Override
	public final void setValueAt(int p_position, WDObjet p_stockTarget) throws SerializationException {
		try {
			// JSONArray.get throws JSONException for an index outside 0..length-1, and that is
			// rethrown as SerializationException.
			dispatchValue(currentArray().get(p_position), p_stockTarget);
		}
		catch (JSONException e) {
			throw new SerializationException(MessageResources.getMessage(MESSAGE_KEYS[0], e.getMessage()));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.pcsoft.wdjava.core.json.ObjetStore#parse(fr.pcsoft.wdjava.core.WDObjet,
	 * fr.pcsoft.wdjava.core.serialization.Deserializer)
	 */
	@Override
	public void parse(WDObjet p_source, Deserializer p_deserializer) throws SerializationException {
		try {
			JSONTokener tmp_tokener = new JSONTokener(JsonConverter.objectToString(p_source));

			// The root value stays on the stack during deserialize, so the first callbacks read
			// it.
			stack.addFirst(tmp_tokener.nextValue());
			p_deserializer.deserialize(this);
		}
		catch (JSONException e) {
			throw new SerializationException(MessageResources.getUnformattedMessage(MESSAGE_KEYS[0]), e.getMessage());
		}
	}

	@Override
	public final void setValueByKey(String p_key, WDObjet p_stockTarget) throws SerializationException {
		try {
			JSONObject tmp_currentObj = currentObject();

			// An exact key match is tried first. Otherwise the first key that matches ignoring
			// case is used, so "Nom" finds "nom". If no key matches, the target is left unchanged.
			if (tmp_currentObj.has(p_key)) {
				dispatchValue(tmp_currentObj.get(p_key), p_stockTarget);
			}
			else {
				Iterator<String> tmp_keyIterator = tmp_currentObj.keys();

				while (tmp_keyIterator.hasNext()) {
					String tmp_currentKey = tmp_keyIterator.next();

					if (tmp_currentKey.equalsIgnoreCase(p_key)) {
						dispatchValue(tmp_currentObj.get(tmp_currentKey), p_stockTarget);
						break;
					}
				}
			}
		}
		catch (JSONException e) {
			throw new SerializationException(MessageResources.getMessage(MESSAGE_KEYS[0], e.getMessage()));
		}
	}

	public final JSONObject currentObject() throws SerializationException {
		Object tmp_o;

		if (stack != null && !stack.isEmpty() && (tmp_o = stack.peek()) instanceof JSONObject) {
			return (JSONObject) tmp_o;
		}
		throw new SerializationException(MessageResources.getUnformattedMessage(MESSAGE_KEYS[2]));
	}

	public final JSONArray currentArray() throws SerializationException {
		Object tmp_o;

		if (stack != null && !stack.isEmpty() && (tmp_o = stack.peek()) instanceof JSONArray) {
			return (JSONArray) tmp_o;
		}
		throw new SerializationException(MessageResources.getUnformattedMessage(MESSAGE_KEYS[1]));
	}

	/**
	 * XORs each char with one of five values chosen by index modulo 5, then interns the result.
	 */
	private static String decode(char[] array) {
		int length = array.length;
		for (int i = 0; length > i; i++) {
			int flip;
			switch (i % 5) {
				case 0:
					flip = 76;
					break;
				case 1:
					flip = 19;
					break;
				case 2:
					flip = 125;
					break;
				case 3:
					flip = 124;
					break;
				default:
					flip = 24;
					break;
			}
			array[i] = (char) (array[i] ^ flip);
		}

		return new String(array).intern();
	}

	private static char[] prepare(String str) {
		char[] ret = str.toCharArray();
		if (ret.length < 2) {
			ret[0] = (char) (ret[0] ^ 24);
		}
		return ret;
	}
}
