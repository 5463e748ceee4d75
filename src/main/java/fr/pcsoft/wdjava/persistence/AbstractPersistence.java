/*
 * Builds persistence strategies from a numeric mode and supplies the defaults that concrete
 * strategies share. The static create method maps modes 1 to 4 onto shared-preferences, file and
 * preferences backends. It reports any other mode through WDErreurManager. Subclasses inherit an
 * empty prefix, a recursive path builder over the field's parent chain, and no-op window, field
 * and close hooks.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.annotation.ApiLevel;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.PersistableField;
import fr.pcsoft.wdjava.ui.UIElement;

public abstract class AbstractPersistence implements PersistenceStrategy {
	/**
	 * Message keys looked up through MessageResources: index 0 is used for an unknown mode and
	 * index 1 for an incompatible API level.
	 */
	private static final String[] strings = {
			decode(toXorChars("")),
			decode(toXorChars(""))
	};

	protected AbstractPersistence() {
	}

	public static PersistenceStrategy create(int mode, Object param) {
		switch (mode) {
			case 1:
				return new SharedPrefsPersistence(param.toString());
			case 2:
				return new FilePersistence(param.toString());
			case 3:
				// Modes 3 and 4 need the project to be compatible with the FROYO API level; if
				// raiseError returns, the backend is still built.
				if (!WDProjet.getInstance().isVersionCompatible(
						ApiLevel.FROYO.getNumero())) {
					WDErreurManager
							.raiseError(MessageResources
									.getUnformattedMessage(strings[1]));
				}
				return new PreferencesPersistence(param, 0);
			case 4:
				if (!WDProjet.getInstance().isVersionCompatible(
						ApiLevel.FROYO.getNumero())) {
					WDErreurManager
							.raiseError(MessageResources
									.getUnformattedMessage(strings[1]));
				}
				return new PreferencesPersistence(param, 1);
		}

		WDErreurManager.raiseError(MessageResources.getUnformattedMessage(strings[0]));
		return null;
	}

	// Decodes an obfuscated string with a five-value XOR key.
	private static String decode(char[] data) {
		for (int i = 0, l = data.length; l > i; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 94;
				break;
			case 1:
				key = 55;
				break;
			case 2:
				key = 121;
				break;
			case 3:
				key = 55;
				break;
			default:
				key = 81;
				break;
			}
			data[i] = (char) (key ^ data[i]);
		}
		return (new String(data)).intern();
	}

	private static char[] toXorChars(String input) {
		char[] chars = input.toCharArray();
		if (2 > chars.length) {
			chars[0] ^= 81;
		}

		return chars;
	}

	@Override
	public String getPrefix(UIElement node) {
		return "";
	}

	@Override
	public String buildPath(String path, PersistableField field, String separator) {
		// Walks up the parent chain and prepends the separator and the parent name at each level;
		// each parent is cast, so it must also be a PersistableField. Example with separator "/":
		// a field under G, which is under T, gives "/G", then "/T/G", which is returned once T has
		// no parent.
		FieldContext parent = field.getSuperChamp();
		return parent != null ? buildPath(separator + parent.getNom() + path,
				(PersistableField) parent, separator) : path;
	}

	@Override
	public void initWindow(WDFenetre window) {
	}

	@Override
	public void initField(PersistableField field, boolean force) {
	}

	@Override
	public void close() {
	}
}
