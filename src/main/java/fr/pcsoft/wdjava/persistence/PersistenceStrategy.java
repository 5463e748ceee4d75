/*
 * Declares the storage for field and window values. Every implementation must supply prefix, path
 * building, window and field initialisation and close. The remaining methods come in two default
 * families, one for shared preferences and one for INI files, and each default returns a neutral
 * value: an empty string, 0, null, false or an empty array. A strategy overrides only its own
 * family and inherits harmless no-ops for the other. Callers must therefore treat null from the
 * load, read and array getters as "nothing stored".
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.Noeud;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.PersistableField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Support de la mémorisation des valeurs des champs et des fenêtres (préférences partagées ou fichier INI).
 * Chaque support n'implémente que les opérations qu'il sert ; les autres sont sans effet.
 */
public interface PersistenceStrategy
{
	String getPrefix(UIElement noeud);

	String buildPath(String strChemin, PersistableField champ, String strSeparateur);

	void initWindow(WDFenetre fenetre);

	void initField(PersistableField champ, boolean bForcer);

	void close();

	// ----- préférences partagées -----

	default String computeNodeName(Noeud noeud)
	{
		// The shared-preferences defaults: a strategy that does not store preferences inherits
		// these and nothing is read or written.
		return "";
	}

	default String getValueKey(Champ champ)
	{
		return "";
	}

	default void setStorageKey(Champ champ, String strCle)
	{
	}

	default String getSeparator()
	{
		return "";
	}

	default int getStorageType()
	{
		return 0;
	}

	default String loadValue(Champ champ, String strCle)
	{
		// Null, not an empty string, signals that no value is stored for the key.
		return null;
	}

	default void saveValue(Champ champ, String strCle, String strValeur)
	{
	}

	default WDEntier getNumericValue(Champ champ)
	{
		return null;
	}

	default String loadNamedValue(String strCle)
	{
		return null;
	}

	default void saveNamedValue(String strCle, String strValeur)
	{
	}

	default boolean removeValue(String strCle)
	{
		// False means nothing was removed or cleared.
		return false;
	}

	default boolean clearAll()
	{
		return false;
	}

	default String[] splitKey(String strCle)
	{
		// An empty array rather than null, so callers can iterate the split parts without a null
		// check; the value getters below return null instead.
		return new String[0];
	}

	default WDEntier[] getValues()
	{
		return null;
	}

	default WDEntier[] getWindowValues(WDFenetre fenetre)
	{
		return null;
	}

	default WDEntier[] getColumnValues(Noeud colonne)
	{
		return null;
	}

	default void saveAll(String strValeur, String strContenu, String strTypeChamp, String strStyle, String strEtat)
	{
	}

	default void saveExtended(String strValeur, String strParametres, String strAutres, String strCouleurFond, String strBasFenetre,
			String strLibelleBouton, String strBulle, String strClasse, boolean bLocal)
	{
	}

	default void saveFlags(String strDroits, String strGestionnaires, boolean bGabarit, boolean bIsole, boolean bFenetreMere, boolean bMessage)
	{
	}

	// ----- fichier INI -----

	default String getNodeName(UIElement champ)
	{
		// The INI-file defaults, with the same neutral results as the preference family.
		return "";
	}

	default String getFieldNodeName(PersistableField champ)
	{
		return "";
	}

	default void writeNodeValue(PersistableField champ, String strValeur)
	{
	}

	default String getSuffix()
	{
		return "";
	}

	default int getType()
	{
		return 0;
	}

	default String readValue(PersistableField champ, String strCle)
	{
		return null;
	}

	default void writeValue(PersistableField champ, String strCle, String strValeur)
	{
	}

	default WDEntier readInteger(PersistableField champ)
	{
		return null;
	}

	default String readFromPath(String strChemin)
	{
		return null;
	}

	default void writeToPath(String strChemin, String strValeur)
	{
	}

	default boolean hasNode(String strChemin)
	{
		return false;
	}

	default boolean deleteFile()
	{
		return false;
	}

	default String[] splitPath(String strChemin)
	{
		// Empty array, as in splitKey, while the geometry readers below return null.
		return new String[0];
	}

	default WDEntier[] readWindowGeometry()
	{
		return null;
	}

	default WDEntier[] readWindowPosition(WDFenetre fenetre)
	{
		return null;
	}

	default WDEntier[] readFieldGeometry(UIElement champ)
	{
		return null;
	}

	default void writeAttributes(String strNoeud, String strGeometrie, String strType, String strFermeture, String strRevision)
	{
	}

	default void writeSettings(String strNoeud, String strValeur, String strLargeur, String strHauteur, String strVerrou, String strSelection,
			String strIndiceSelection, String strNiveau, boolean bGlobal)
	{
	}

	default void writeFlags(String strPositionX, String strPositionY, boolean bActive, boolean bMinimum, boolean bMaximum, boolean bGeometrie)
	{
	}
}
