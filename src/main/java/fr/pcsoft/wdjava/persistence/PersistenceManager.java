/*
 * Holds the process-wide persistence strategy and switches it between backends. The class starts
 * with the mode 1 backend named after the project. selectBackend maps backend types 0, 1, 2 and 3
 * onto create modes 1, 3, 4 and 2 and records the chosen type so that reset knows whether to close
 * the strategy.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.file.FileFactory;

public class PersistenceManager {
	/**
	 * Indexes 0 and 1 are suffixes appended to the default paths for backend types 1 and 3; index
	 * 2 is the message key for an unknown type.
	 */
	private static final String[] strings = {
			decode(toXorChars("")),
			decode(toXorChars("")),
			decode(toXorChars(""))
	};

	private static int _iBackend = 0;

	private static PersistenceStrategy current = AbstractPersistence
			.create(1, WDProjet.getInstance().getNom());

	public static PersistenceStrategy getCurrent() {
		return current;
	}

	public static void selectBackend(int type, WDObjet path) {
		switch (type) {
			case 0:
				_iBackend = type;
				current = AbstractPersistence.create(1, WDProjet.getInstance()
						.getNom());
				break;
			case 1:
				_iBackend = type;
				current = AbstractPersistence.create(
						3,
						path == null ? FileFactory.addTrailingSeparator(WDProjet
								.getInstance().getRepertoireExecution())
								+ WDProjet.getInstance().getNom()
								+ strings[0] : path.getString());
				break;
			case 2:
				_iBackend = type;
				current = AbstractPersistence.create(4, path);
				break;
			case 3:
				_iBackend = type;
				current = AbstractPersistence.create(
						2,
						path == null ? FileFactory.addTrailingSeparator(WDProjet
								.getInstance().getRepertoireExecution())
								+ WDProjet.getInstance().getNom()
								+ strings[1] : path.getString());
				break;
			default:
				// On an unknown type, current and _iBackend keep their previous values.
				WDErreurManager
						.raiseError(MessageResources
								.getUnformattedMessage(strings[2]));
				break;
		}
	}

	public static void reset() {
		// Only types 1 and 2, which create builds as PreferencesPersistence, get close called.
		if (_iBackend == 1 || _iBackend == 2) {
			current.close();
		}

	}

	// Decodes an obfuscated string with a five-value XOR key.
	private static String decode(char[] data) {
		for (int i = 0, l = data.length; l > i; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 56;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 80;
				break;
			case 3:
				key = 75;
				break;
			default:
				key = 44;
				break;
			}
			data[i] = (char) (key ^ data[i]);
		}
		return (new String(data)).intern();
	}

	private static char[] toXorChars(String input) {
		char[] chars = input.toCharArray();
		if (2 > chars.length) {
			chars[0] ^= 44;
		}

		return chars;
	}
}
