/*
 * Persists field values, window geometry and settings as sections and keys of an INI file whose
 * path is resolved once in the constructor. Every read and write goes through IniFile. Each UI
 * element gets a section named by getNodeName, and writeValue stores the value next to the field's
 * QUID and checksum. The guarded reads return null when those stored markers no longer match the
 * field, so entries saved for an older definition are ignored. Window-wide flags live in the
 * separate rootNode section.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileFactory;
import fr.pcsoft.wdjava.ini.IniFile;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.PersistableField;
import fr.pcsoft.wdjava.ui.UIElement;

import java.io.File;

public class FilePersistence extends AbstractPersistence {
	/**
	 * Resolved path of the INI file that every IniFile call below targets.
	 */
	private String _sDatabase = "";
	/**
	 * INI key names shared by the read and write methods; a read finds a value only under the same
	 * index its writer used.
	 */
	private static final String[] keys = new String[20];
	/**
	 * rootNode holds window-wide flags; defaultNode is the section splitPath falls back to when a
	 * path has no separator.
	 */
	private static final String rootNode = decode(toXorChars(""));
	private static final String defaultNode = decode(toXorChars(""));

	static {
		keys[0] = decode(toXorChars(""));
		keys[1] = decode(toXorChars(""));
		keys[2] = decode(toXorChars(""));
		keys[3] = decode(toXorChars(""));
		keys[4] = decode(toXorChars(""));
		keys[5] = decode(toXorChars(""));
		keys[6] = decode(toXorChars(""));
		keys[7] = decode(toXorChars(""));
		keys[8] = decode(toXorChars(""));
		keys[9] = decode(toXorChars(""));
		keys[10] = decode(toXorChars(""));
		keys[11] = decode(toXorChars(""));
		keys[12] = decode(toXorChars(""));
		keys[13] = decode(toXorChars(""));
		keys[14] = decode(toXorChars(""));
		keys[15] = decode(toXorChars(""));
		keys[16] = decode(toXorChars(""));
		keys[17] = decode(toXorChars(""));
		keys[18] = decode(toXorChars(""));
		keys[19] = decode(toXorChars(""));
	}

	protected FilePersistence(String name) {
		_sDatabase = FileFactory.resolvePath(name);
	}

	// Decodes an obfuscated string with a five-value XOR key.
	private static String decode(char[] data) {
		// Works in place on the array, then interns the result so repeated keys share one String
		// instance.
		for (int i = 0, l = data.length; l > i; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 28;
				break;
			case 1:
				key = 102;
				break;
			case 2:
				key = 34;
				break;
			case 3:
				key = 81;
				break;
			default:
				key = 102;
				break;
			}

			data[i] = (char) (key ^ data[i]);
		}
		return (new String(data)).intern();
	}

	private static char[] toXorChars(String input) {
		char[] chars = input.toCharArray();
		// A one-character input is XORed an extra time here with the fifth key value before decode
		// runs.
		if (2 > chars.length) {
			chars[0] ^= 102;
		}

		return chars;
	}

	@Override
	public WDEntier readInteger(PersistableField field) {
		String sNomNoeud = getNodeName((UIElement) field);
		// Only the checksum is checked here, not the QUID; a missing entry reads as "", and the
		// integer is built from the keys[5] entry that writeSettings stores.
		String sRevision = IniFile.readValue(sNomNoeud, keys[0], "",
				_sDatabase);
		if (sRevision.equals(field.getChecksum())) {
			String sValeur = IniFile.readValue(sNomNoeud, keys[5], null,
					_sDatabase);
			WDChaine yield = sValeur != null ? new WDChaine(sValeur) : null;
			if (yield != null) {
				WDEntier _result = new WDEntier(yield.getString());
				return _result;
			}
		}

		return null;
	}

	@Override
	public String readValue(PersistableField field, String key) {
		String sNomNoeud = getNodeName((UIElement) field);
		String sQUID = IniFile.readValue(sNomNoeud, keys[16], "", _sDatabase);
		String sRevision = IniFile.readValue(sNomNoeud, keys[0], "",
				_sDatabase);
		// The QUID is compared as text, so both it and the stored checksum must match the field's
		// current values, or null is returned.
		if (sQUID.equals(field.getQUID() + "")
				&& sRevision.equals(field.getChecksum())) {
			String sValeur = IniFile.readValue(sNomNoeud, key, null, _sDatabase);
			if (sValeur != null) {
				// replaceAll treats keys[9] and keys[8] as regular expressions when it turns
				// matches back into \n and \r.
				sValeur = sValeur.replaceAll(keys[9], "\n").replaceAll(
						keys[8], "\r");
				return sValeur;
			}
		}

		return null;
	}

	@Override
	public String readFromPath(String path) {
		// Reads straight from the section and key named by the path, with no QUID or checksum
		// check.
		String[] sPath = splitPath(path);
		String sValeur = IniFile.readValue(sPath[0], sPath[1], null, _sDatabase);
		if (sValeur != null) {
			sValeur = sValeur.replaceAll(keys[9], "\n").replaceAll(keys[8],
					"\r");
		}

		return sValeur;
	}

	@Override
	public void writeValue(PersistableField field, String key, String value) {
		String sNomNoeud = field.getNomNoeudPersistance();
		// The cached node name is reused only when it is set and was recorded for this backend
		// type; otherwise it is rebuilt and cached on the field.
		if (sNomNoeud.equals("")
				|| field.getTypeSupportPersistance() != getType()) {
			sNomNoeud = getNodeName((UIElement) field);
			field.setNomNoeudPersistance(sNomNoeud, getType());
		}

		// \n and \r are swapped for keys[17] and keys[18] so the value can be written as one INI
		// entry.
		value = value.replaceAll("\n", keys[17]).replaceAll("\r", keys[18]);
		IniFile.writeValue(sNomNoeud, new WDChaine(key),
				new WDChaine(value), _sDatabase);
		// QUID and checksum are written after the value; readValue needs both to match before it
		// returns the value.
		IniFile.writeValue(sNomNoeud, new WDChaine(keys[16]),
				new WDChaine(field.getQUID() + ""), _sDatabase);
		IniFile.writeValue(sNomNoeud, new WDChaine(keys[0]),
				new WDChaine(field.getChecksum()), _sDatabase);
	}

	@Override
	public void writeToPath(String path, String valeur) {
		String[] sPath = splitPath(path);
		// Same line-break substitution as writeValue, but no QUID or checksum is written
		// alongside.
		valeur = valeur.replaceAll("\n", keys[17]).replaceAll("\r", keys[18]);
		IniFile.writeValue(sPath[0], new WDChaine(sPath[1]),
				new WDChaine(valeur), _sDatabase);
	}

	@Override
	public void writeAttributes(String sampleNode, String geometry, String type, String closeHide, String revision) {
		// Geometry, type, close/hide state and revision go to the given section; the revision
		// lands in keys[0], the entry the guarded reads compare with a checksum.
		IniFile.writeValue(sampleNode, new WDChaine(keys[15]),
				new WDChaine(geometry), _sDatabase);
		IniFile.writeValue(sampleNode, new WDChaine(keys[15]),
				new WDChaine(geometry), _sDatabase);
		IniFile.writeValue(sampleNode, new WDChaine(keys[11]),
				new WDChaine(type), _sDatabase);
		IniFile.writeValue(sampleNode, new WDChaine(keys[14]),
				new WDChaine(closeHide), _sDatabase);
		IniFile.writeValue(sampleNode, new WDChaine(keys[0]),
				new WDChaine(revision), _sDatabase);
	}

	@Override
	public void writeSettings(String sampleNode, String sampleValue, String width, String height, String lock, String selected, String selectedIdx, String level, boolean global) {
		// A non-global call stores the sample value and the level, with the level under keys[0],
		// the checksum key. A global call stores the five sizing and selection values that
		// readFieldGeometry reads.
		if (!global) {
			IniFile.writeValue(sampleNode, new WDChaine(keys[5]),
					new WDChaine(sampleValue), _sDatabase);
			IniFile.writeValue(sampleNode, new WDChaine(keys[0]),
					new WDChaine(level), _sDatabase);
		} else {
			IniFile.writeValue(sampleNode, new WDChaine(keys[6]),
					new WDChaine(width), _sDatabase);
			IniFile.writeValue(sampleNode, new WDChaine(keys[1]),
					new WDChaine(height), _sDatabase);
			IniFile.writeValue(sampleNode, new WDChaine(keys[2]),
					new WDChaine(lock), _sDatabase);
			IniFile.writeValue(sampleNode, new WDChaine(keys[4]),
					new WDChaine(selected), _sDatabase);
			IniFile.writeValue(sampleNode, new WDChaine(keys[3]),
					new WDChaine(selectedIdx), _sDatabase);
		}
	}

	@Override
	public void writeFlags(String positionX, String positionY, boolean active, boolean mininum, boolean maximum, boolean geometry) {
		// Position and active state are written only when geometry is true; the minimum, maximum
		// and geometry flags are written on every call, all under rootNode.
		if (geometry) {
			IniFile.writeValue(rootNode, new WDChaine(keys[15]),
					new WDChaine(positionX), _sDatabase);
			IniFile.writeValue(rootNode, new WDChaine(keys[11]),
					new WDChaine(positionY), _sDatabase);
			IniFile.writeValue(rootNode, new WDChaine(keys[14]),
					new WDChaine(active), _sDatabase);
		}

		IniFile.writeValue(rootNode, new WDChaine(keys[10]),
				new WDChaine(mininum), _sDatabase);
		IniFile.writeValue(rootNode, new WDChaine(keys[13]),
				new WDChaine(maximum), _sDatabase);
		IniFile.writeValue(rootNode, new WDChaine(keys[12]),
				new WDChaine(geometry), _sDatabase);
	}

	@Override
	public WDEntier[] readWindowGeometry() {
		// Eight slots: 0-1 come from keys[15] and 2-3 from keys[11], and 4 to 7 come from
		// keys[14], keys[10], keys[13] and keys[12], matching what writeFlags stores. A missing
		// entry leaves its slot null.
		WDEntier[] sStatus = new WDEntier[8];
		String geometry = IniFile.readValue(rootNode, keys[15], null,
				_sDatabase);
		if (geometry != null) {
			String[] values = geometry.split("");
			// An entry with fewer than two parts leaves both of its slots null.
			if (values.length >= 2) {
				sStatus[0] = new WDEntier(values[0]);
				sStatus[1] = new WDEntier(values[1]);
			}
		}

		geometry = IniFile.readValue(rootNode, keys[11], null, _sDatabase);
		if (geometry != null) {
			String[] values = geometry.split("");
			if (values.length >= 2) {
				sStatus[2] = new WDEntier(values[0]);
				sStatus[3] = new WDEntier(values[1]);
			}
		}

		String active = IniFile.readValue(rootNode, keys[14], null, _sDatabase);
		if (active != null) {
			sStatus[4] = new WDEntier(active);
		}

		String mininum = IniFile.readValue(rootNode, keys[10], null,
				_sDatabase);
		if (mininum != null) {
			sStatus[5] = new WDEntier(mininum);
		}

		active = IniFile.readValue(rootNode, keys[13], null, _sDatabase);
		if (active != null) {
			sStatus[6] = new WDEntier(active);
		}

		active = IniFile.readValue(rootNode, keys[12], null, _sDatabase);
		if (active != null) {
			sStatus[7] = new WDEntier(active);
		}

		return sStatus;
	}

	@Override
	public String getFieldNodeName(PersistableField field) {
		// The node value lives under keys[7] and goes through readValue, so it is dropped when the
		// QUID or checksum has changed.
		return readValue(field, keys[7]);
	}

	@Override
	public void writeNodeValue(PersistableField field, String value) {
		writeValue(field, keys[7], value);
	}

	@Override
	public boolean hasNode(String path) {
		String[] sPath = splitPath(path);
		// The answer is the boolean that IniFile.writeValue returns when given WDObjet.NULL; the
		// joined section name is tried first, then the section with the key.
		boolean geometry = IniFile.writeValue(sPath[0] + "" + sPath[1], WDObjet.NULL,
				WDObjet.NULL, _sDatabase);
		if (!geometry) {
			geometry = IniFile.writeValue(sPath[0], new WDChaine(sPath[1]),
					WDObjet.NULL, _sDatabase);
		}

		return geometry;
	}

	@Override
	public WDEntier[] readWindowPosition(WDFenetre window) {
		WDEntier[] status = null;
		// Returns null when the stored revision differs from the window's checksum; otherwise it
		// returns a five-slot array in which any missing entry is left null.
		String nodeName = getNodeName((UIElement) window);
		WDEntier[] result = new WDEntier[5];
		String revision = IniFile.readValue(nodeName, keys[0], "", _sDatabase);
		if (revision.equals(window.getChecksum())) {
			String geometry = IniFile.readValue(nodeName, keys[15], null,
					_sDatabase);
			if (geometry != null) {
				String[] values = geometry.split("");
				if (values.length >= 2) {
					result[0] = new WDEntier(values[0]);
					result[1] = new WDEntier(values[1]);
				}
			}

			geometry = IniFile.readValue(nodeName, keys[11], null,
					_sDatabase);
			if (geometry != null) {
				String[] values = geometry.split("");
				if (values.length >= 2) {
					result[2] = new WDEntier(values[0]);
					result[3] = new WDEntier(values[1]);
				}
			}

			String active = IniFile.readValue(nodeName, keys[14], null,
					_sDatabase);
			if (active != null) {
				result[4] = new WDEntier(active);
			}

			status = result;
		}

		return status;
	}

	@Override
	public String getNodeName(UIElement field) {
		StringBuffer buffer = new StringBuffer("");
		// A window uses its own name, and a column appends its name to its parent's node name. Any
		// other field combines the window name, the parent path from buildPath and its own name.
		// An element that is none of these gets an empty name.
		if (field.isFenetre()) {
			buffer.append(field.getName());
		} else if (field.isColonne()) {
			buffer.append(getNodeName((UIElement) field.getPere()));
			buffer.append("").append(field.getName());
		} else if (field.isChamp()) {
			buffer.append(field.getFenetreMere().getNomFenetre());
			buffer.append(buildPath("", (PersistableField) field, ""));
			buffer.append("").append(field.getName());
		}

		// The escaped name is also cached on the element for this backend type, which writeValue
		// checks before rebuilding it.
		String nodeName = StringEscaper.escape(buffer.toString());
		field.setNomNoeudPersistance(nodeName, getType());
		return nodeName;
	}

	@Override
	public String getSuffix() {
		return "";
	}

	@Override
	public WDEntier[] readFieldGeometry(UIElement field) {
		WDEntier[] geometry = null;
		String nodeName = getNodeName(field);
		// Unlike readWindowPosition, this never returns null and skips the checksum. Slots 0 to 4
		// come from keys[6], keys[1], keys[2], keys[4] and keys[3], the order in which the global
		// branch of writeSettings stores width, height, lock, selected and selectedIdx.
		WDEntier[] result = new WDEntier[5];
		String positionX = IniFile.readValue(nodeName, keys[6], null,
				_sDatabase);
		if (positionX != null) {
			result[0] = new WDEntier(positionX);
		}

		String positionY = IniFile.readValue(nodeName, keys[1], null,
				_sDatabase);
		if (positionY != null) {
			result[1] = new WDEntier(positionY);
		}

		String width = IniFile.readValue(nodeName, keys[2], null, _sDatabase);
		if (width != null) {
			result[2] = new WDEntier(width);
		}

		String height = IniFile.readValue(nodeName, keys[4], null, _sDatabase);
		if (height != null) {
			result[3] = new WDEntier(height);
		}

		String status = IniFile.readValue(nodeName, keys[3], null,
				_sDatabase);
		if (status != null) {
			result[4] = new WDEntier(status);
		}

		geometry = result;
		return geometry;
	}

	@Override
	public String[] splitPath(String path) {
		// A null path is treated as empty, and matches of keys[19] are stripped before splitting.
		String sNomNoeud = path != null ? path : "";
		sNomNoeud = sNomNoeud.replaceAll(keys[19], "");
		String[] result;
		int iIndexSeparateur = sNomNoeud.lastIndexOf("");
		// Text before the last separator becomes the section and the rest becomes the key; with no
		// separator, the whole path is a key in defaultNode.
		if (iIndexSeparateur > -1) {
			String sNoeudValeur = sNomNoeud.substring(iIndexSeparateur + 1,
					sNomNoeud.length());
			result = new String[] { sNomNoeud.substring(0, iIndexSeparateur),
					sNoeudValeur };
		} else {
			result = new String[] { defaultNode, sNomNoeud };
		}

		return result;
	}

	@Override
	public boolean deleteFile() {
		File database = new File(_sDatabase);
		// Returns false both when the file is absent and when File.delete fails.
		if (database.exists()) {
			return database.delete();
		}

		return false;
	}

	@Override
	public int getType() {
		// Backend type tag stored with cached node names and compared in writeValue.
		return 3;
	}
}
