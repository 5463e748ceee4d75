/*
 * Stores field values as Android SharedPreferences entries in a preferences file named after the
 * current project's APK. Each entry key joins a lowercased, escaped node name for the field with a
 * data key. saveValue writes the value together with the field's QUID and checksum under companion
 * keys. loadValue returns the value only when both companions still match the live field. Named
 * keys from callers are first split by splitKey into a field part and a data part.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.Noeud;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.PersistableField;

import java.util.StringTokenizer;

public class SharedPrefsPersistence extends AbstractPersistence {

	/**
	 * May return null; every reader and writer below checks for that and then does nothing.
	 */
	private final SharedPreferences getPreferences() {
		return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
	}

	/**
	 * The argument is not used; the preferences file is chosen from the running project in
	 * getPreferences.
	 */
	public SharedPrefsPersistence(String nomProjet) {
	}


	// decodage XOR des chaines obfusquees
	private static String decode(char[] k) {
		// XORs each char in place with one of five key chars picked by index mod 5, so index 7
		// uses the third one; the passed array is modified, and the resulting string is interned.
		char c;
		for (int i = 0, n = k.length; n > i; i++) {
			switch (i % 5) {
				case 0:
					c = 0x4D;
					break;
				case 1:
					c = 0x5D;
					break;
				case 2:
					c = 0x5A;
					break;
				case 3:
					c = 0x1F;
					break;
				default:
					c = 'I';
			}
			k[i] = (char) (c ^ k[i]);
		}
		return new String(k).intern();
	}

	/**
	 * A one-char value gets an extra XOR with 'I' before decode; values of two or more chars pass
	 * through unchanged.
	 */
	private static final char[] toXorChars(String value) {
		char[] tc = value.toCharArray();
		if (tc.length < 2) {
			tc[0] = (char)(tc[0]^'I');
		}
		return tc;		
	}
	
	/**
	 * Suffixes for companion entries: index 0 names the checksum entry, 1 the QUID entry and 3 the
	 * storage-key entry, while index 2 is a regex that splitKey strips from incoming keys.
	 */
	private static final String[] lookupKeys = new String[] {
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars(""))
	};

	@Override
	public WDEntier getNumericValue(Champ champ) {
		return null;
	}

	@Override
	public String loadValue(Champ champ, String clef) {
		// The node name is recomputed on every load, which also caches it on the field through
		// computeNodeName.
		String lecture = null;
		// on recupere le nom bidouillé du champ
		String nomChamp = computeNodeName((Noeud) champ);

		SharedPreferences prefs = getPreferences();
		// A missing QUID reads as 0 and a missing checksum as "", so a field saved under another
		// QUID or checksum reads back null instead of a stale value.
		if (prefs != null) {
			// on verifie d'abord que le champ n'a pas ete supprime
			// ou renommé depuis le dernier stockage
			if (prefs.getLong(nomChamp + getSeparator() + lookupKeys[1],0) == champ.getQUID()
					&& prefs.getString(nomChamp + getSeparator() + lookupKeys[0],"").equals(champ.getChecksum())) {
				// on recupere ensuite la valeur de l'entree <nomChamp, clef>
				// s'il y a lieu
				lecture = prefs.getString(nomChamp + getSeparator() + clef, null);
			}
		}
		return lecture;
	}

	@Override
	public String loadNamedValue(String clef) {
		String[] pc = splitKey(clef);
		
		SharedPreferences prefs = getPreferences();
		if (prefs != null) {
			// pc[0] is the field part and pc[1] the data part, as produced by splitKey.
			return prefs.getString(pc[0] + getSeparator() + pc[1], null);
		}
		return null;
	}

	@Override
	public void saveValue(Champ champ, String clef, String valeur) {
		// on commence par chercher si l'on connait deja le nom long du champ
		String nomChamp = champ.getNomNoeudPersistance();
		// The cached name is reused only when it was built for this storage type; otherwise it is
		// rebuilt and cached again.
		if (nomChamp.equals("") || champ.getTypeSupportPersistance() != getStorageType()) {
			// Sinon, on va le generer une fois pour toutes 
			nomChamp = computeNodeName((Noeud) champ);
			champ.setNomNoeudPersistance(nomChamp, getStorageType());
		}
		
		// A null value is stored as an empty string, so a later load returns "" rather than null.
		final String realValue = valeur == null ? "" : valeur;

		SharedPreferences prefs = getPreferences();
		if (prefs != null) {
			// The value, QUID and checksum go through one editor, so a single commit writes them
			// together; loadValue needs both companions to accept the value.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(nomChamp + getSeparator() + clef,realValue);
			editor.putLong(nomChamp + getSeparator() + lookupKeys[1], champ.getQUID());
			editor.putString(nomChamp + getSeparator() + lookupKeys[0], champ.getChecksum());
			editor.commit();
		}
	}

	@Override
	public void saveNamedValue(String clef, String valeur) {
		String[] pc = splitKey(clef);
		
		SharedPreferences prefs = getPreferences();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			// Unlike saveValue, no QUID or checksum is written, so loadValue's check does not
			// apply to these entries.
			editor.putString(pc[0] + getSeparator() + pc[1], valeur);
			editor.commit();
		}
	}

	@Override
	public void saveAll(String valeur, String contenu, String typeCtl,
			String style, String disponibleVisible) {
		
	}

	@Override
	public void saveExtended(String valeur, String parametres, String autres,
			String couleurFond, String basFenetre, String libelleBtn,
			String tooltip, String classeLookAndFeel, boolean estLocal) {
		
	}

	@Override
	public void saveFlags(String droits, String handlers,
			boolean hasCustomSkin, boolean isolateHandler,
			boolean isMasterWindow, boolean isMessage) {
		
	}

	@Override
	public WDEntier[] getValues() {
		return null;
	}

	@Override
	public String getValueKey(Champ champ) {
		// Reads the entry written by setStorageKey, so it is subject to the same QUID and checksum
		// check.
		return loadValue(champ, lookupKeys[3]);
	}

	@Override
	public String computeNodeName(Noeud noeud) {
		// Windows use their own name, columns the prefix from getPrefix, and fields chain the
		// parent window name, the path from buildPath and their own name.
		StringBuffer buffer = new StringBuffer("");
		// NB : Ordre Important pour ces tests
		if (noeud.isFenetre()) {
			buffer.append(noeud.getName());
		} else if (noeud.isColonne()) {
			buffer.append(getPrefix((UIElement) noeud));
		} else if (noeud.isChamp()) {
			buffer.append(noeud.getFenetreMere().getNomFenetre());
			buffer.append(buildPath("", (PersistableField) noeud, ""));
			buffer.append("").append(noeud.getName());
		}

		// Escaping and lowercasing make names case-insensitive; the result is cached on the node
		// for this storage type.
		String nomNoeud = StringEscaper.escape(buffer.toString()).toLowerCase();
		noeud.setNomNoeudPersistance(nomNoeud, getStorageType());
		return nomNoeud;
	}

	@Override
	public void setStorageKey(Champ champ, String cle) {
		// Goes through saveValue, so it also refreshes the field's QUID and checksum entries.
		saveValue(champ, lookupKeys[3], cle);
	}

	@Override
	public boolean removeValue(String clef) {
		String[] pc = splitKey(clef);
		boolean effacement = false;

		SharedPreferences prefs = getPreferences();
		
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();

			String champ = pc[0] + getSeparator() + pc[1];
			// An exact key is removed alone; otherwise each key that begins with the field part
			// and whose last separator sits right after it is removed, clearing every entry of
			// that field.
			if (prefs.contains(champ)) {

				editor.remove(champ);

				effacement = true;
			} else {
				for (String k : prefs.getAll().keySet()) {
					if (k.startsWith(pc[0]) && k.lastIndexOf(getSeparator()) == pc[0].length()) {
						editor.remove(k);
						effacement = true;
					}
				}
			}
			// Commits only when something was removed; the return value reports whether anything
			// was.
			if (effacement) {
				editor.commit();
			}
		}
		
		return effacement;
	}

	@Override
	public WDEntier[] getWindowValues(WDFenetre fenetre) {
		return null;
	}

	@Override
	public String getSeparator() {
		return "";
	}

	@Override
	public WDEntier[] getColumnValues(Noeud colonne) {
		return null;
	}

	@Override
	public String[] splitKey(String clef) {
		if (clef == null) {
			clef = "";
		}
		// Every match of the lookupKeys[2] regex is stripped before tokenizing; a null key was
		// already turned into an empty one.
		clef = clef.replaceAll(lookupKeys[2], "");
		StringTokenizer tokenizer = new StringTokenizer(clef, "");

		// le dernier jeton est la donnee, les precedents forment le nom du champ
		StringBuffer champ = new StringBuffer("");
		String donnee = "";
		// The last token becomes the data part and the earlier ones are appended into the field
		// part.
		while (tokenizer.hasMoreElements()) {
			String t = tokenizer.nextToken();
			if (tokenizer.countTokens() == 0) {
				donnee = t;
			} else {
				if (!champ.equals("")) {
					champ.append("");
				}
				champ.append(t);
			}
		}

		// Both parts are escaped and lowercased as in computeNodeName, so they match the names
		// built for saved fields.
		return new String[] {StringEscaper.escape(champ.toString()).toLowerCase(), StringEscaper.escape(donnee.toString()).toLowerCase() };
	}

	@Override
	public boolean clearAll() {
		boolean effaceTout = false;
		SharedPreferences prefs = getPreferences();
		// Returns true whenever the preferences were available, without checking the commit
		// result.
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
			effaceTout = true;
		}
		return effaceTout;
	}

	@Override
	public int getStorageType() {
		// saveValue compares this with the field's cached storage type to decide whether its node
		// name must be rebuilt.
		return 0;
	}

}
