package fr.pcsoft.wdjava.database.hf.xml;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.Describable;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.Column;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Interpréteur d'un fichier description d'une base HF au format XML.<br>
 * La classe s'occupe de scruter chaque élément du descriptif et de remplir au fur et à mesure les
 * objets propres à la bibliothèque (connexions, tables, colonnes).<br>
 * Au fur et à mesure de la lecture du document XML, il crée les éléments nécessaires liés aux
 * descriptifs (tables, connexions) et ajoute dans le contexte de description les bons
 * objets.
 * @see org.xml.sax.helpers.DefaultHandler
 */
public class WdXmlHandler extends DefaultHandler implements Describable {
	/** Booléen indiquant s'il est en cours de traitement de la balise racine principale ou non. */
	private boolean inRoot = false;

	/**
	 * Booléen indiquant s'il est en cours de traitement d'un descriptif de table ou non.
	 */
	private boolean inTable = false;

	/**
	 * Booléen indiquant s'il est en cours de traitement d'un descriptif d'un champ ou non.
	 */
	private boolean inGroup = false;

	/**
	 * Booléen indiquant s'il est en cours de traitement d'un descriptif de connexion ou non.
	 */
	private boolean inConnexion = false;

	/**
	 * Booléen indiquant s'il est en cours de traitement d'une section.
	 */
	private boolean inSection = false;

	/**
	 * Booléen indiquant s'il est en cours de traitement d'un descriptif d'item.
	 */
	private boolean inItem = false;

	/**
	 * Code du dernier tag traité.
	 */
	private String currentTag = "";

	/**
	 * Objet de connexion en cours de traitement.
	 */
	private WDHF_Connexion connexion = null;

	/**
	 * Objet table en cours de traitement.
	 */
	private Table table = null;

	/**
	 * Objet champ en cours de traitement.
	 */
	private Column column = null;

	/**
	 * Version du fichier.
	 */
	private int version = 1;

	/**
	 * Nom de l'item en cours de traitement.
	 */
	private String itemName = "";

	/**
	 * Contexte global de description de la base en cours.
	 * @see WDHF_Contexte
	 */
	private WDHF_Contexte contexte = null;

	/**
	 * Constructeur.
	 * @param contexteP Le contexte de description global de la base à modifier.
	 * @see WDHF_Contexte
	 */
	public WdXmlHandler(WDHF_Contexte contexteP) {
		contexte = contexteP;
	}

	static {
		// Initialisation des chaines de caractères encryptées...
		decryptKey = decrypt(toKeyChars(""));
		tagCriteria = decrypt(toKeyChars(""));
		attrDatabase = decrypt(toKeyChars(""));
		tagRoot = decrypt(toKeyChars(""));
		tagValue = decrypt(toKeyChars(""));
		attrAlias = decrypt(toKeyChars(""));
		tagBufferSize = decrypt(toKeyChars(""));
		tagReserved = decrypt(toKeyChars(""));
		tagMode2 = decrypt(toKeyChars(""));
		tagEntry = decrypt(toKeyChars(""));
		tagMode1 = decrypt(toKeyChars(""));
		attrReadOnly = decrypt(toKeyChars(""));
		attrPort = decrypt(toKeyChars(""));
		tagSection = decrypt(toKeyChars(""));
		attrTarget = decrypt(toKeyChars(""));
		tagFilter = decrypt(toKeyChars(""));
		attrVersion = decrypt(toKeyChars(""));
		attrName = decrypt(toKeyChars(""));
		tagSheet = decrypt(toKeyChars(""));
		attrDescription = decrypt(toKeyChars(""));
		tagMaxLength = decrypt(toKeyChars(""));
		attrNullable = decrypt(toKeyChars(""));
		tagLibelle = decrypt(toKeyChars(""));
		tagIndexSize = decrypt(toKeyChars(""));
		tagSql = decrypt(toKeyChars(""));
		tagConnexion = decrypt(toKeyChars(""));
		attrCondition = decrypt(toKeyChars(""));
		attrExpression = decrypt(toKeyChars(""));
		tagTable = decrypt(toKeyChars(""));
		attrColumnDatabase = decrypt(toKeyChars(""));
	}

	private static String decrypt(final char[] str) {
		final int strLen = str.length;
		for (int i = 0; strLen > i; i++) {
			str[i] = (char) (str[i] ^ ((0 == i % 5) ? 0x6D : ((1 == i % 5) ? 0x43 : ((2 == i % 5) ? 0x2A : ((3 == i % 5) ? 0x1E : 0xE)))));
		}
		return(new String(str).intern());
	}
	private static char[] toKeyChars(final String str) {
			final char[] chars = str.toCharArray();
			if (2 > chars.length) {
				chars[0] ^= 0xE;
			}
		return(chars);
	}

	/**
	 * Routine permettant de réinitialiser l'interpréteur XML.
	 */
	public void reset() {
		currentTag = null;
		connexion = null;
		table = null;
		column = null;
		itemName = null;
		contexte = null;
	}

	/**
	 * Interception des valeurs textuelles des balises XML. 
	 * @param chars Tableau des caractères rencontrés.
	 * @param start Position du premier caractère dans la chaine rencontrée.
	 * @param length Nombre de caractères rencontrés.
	 * @throws SAXException Exception remontée si une erreur survient lors de l'interprétation des caractères.
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[],int,int)
	 */
	@Override
	public void characters(char[] chars, int start, int length) throws SAXException {
		final String toBuffer = new String(chars, start, length).trim();
		if (false == toBuffer.equals("")) {
			if (inRoot) {
				if (inConnexion) {
					if (null != connexion) {
						if (currentTag.equals(tagLibelle)) {
							connexion.setLibelle(toBuffer);
						} else if (currentTag.equals(tagSql)) {
							connexion.setSql(toBuffer);
						} else if (currentTag.equals(tagValue)) {
							connexion.setValue((version >= 2)?NumberParser.decode(StringEscaper.unescape(NumberParser.applyKey(toBuffer, decryptKey))):toBuffer);
						} else if (currentTag.equals(tagFilter)) {
							connexion.setFilter(toBuffer);
						}
					}
				} else if (inTable && inGroup) {
					if (inSection && inItem) {
						if (currentTag == tagSheet) {
							column.setItem(itemName, Boolean.parseBoolean(toBuffer));
							currentTag = "";
						}
					} else if (currentTag.equals(tagIndexSize)) {
						column.setIndexSize(Integer.parseInt(toBuffer));
					} else if (currentTag.equals(tagBufferSize)) {
						column.setBufferSize(Integer.parseInt(toBuffer));
					} else if (currentTag.equals(tagSheet)) {
						column.setSheet(Boolean.parseBoolean(toBuffer));
					} else if (currentTag.equals(tagMaxLength)) {
						column.setMaxLength(Integer.parseInt(toBuffer));
					}
				}
			}
		}
	}

	/**
	 * Méthode appelée à la fermeture d'une balise XML.
	 * @param namespace Espace de nom du tag courant.
	 * @param sName Nom local de la balise à fermer.
	 * @param qName Nom qualifié de la balise à fermer.
	 * @throws SAXException Exception remontée si une erreur survient lors de la mise à jour des objets de description (tables, colonnes, etc.).
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(String,String,String)
	 */
	@Override
	public void endElement(String namespace, String sName, String qName) throws SAXException {
		// Fermeture de la balise racine
		if (sName.equals(tagRoot)) {
			inRoot = false;
		} else if (sName.equals(tagConnexion)) {
			// Fermeture de la balise connexion
			inConnexion = false;
			if (null != connexion) {
				contexte.addConnexion(connexion);
				connexion = null;
			}
		} else if (sName.equals(tagTable)) {
			// Fermeture de la balise table
			inTable = false;
			if (null != table) {
				contexte.addTable(table);
				table = null;
			}
		} else if (sName.equals(tagEntry)) {
			// Fermeture de la balise champ de table
			inGroup = false;
			if (null != table) {
				table.addColumn(column);
			}
			column = null;
		} else if (sName.equals(tagSection)) {
			// Fermeture de la balise d'encadrement des item
			inSection = false;
		} else if (sName.equals(attrCondition)) {
			// Fermeture de la balise d'item
			inItem = false;
			itemName = "";
		}
	}

	/**
	 * Routine déclenchée à l'ouverture d'une balise XML.
	 * @param namespace Espace de nom du tag courant.
	 * @param sName Nom local de la balise ouverte.
	 * @param qName Nom qualifié de la balise ouverte.
	 * @param attributes Attributs de la balise rencontrée.
	 * @throws SAXException Exception remontée si une erreur survient lors de l'initialisation des objets de description (tables, colonnes, etc.).
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(String,String,String,Attributes)
	 */
	@Override
	public void startElement(String namespace, String sName, String qName, Attributes attributes) throws SAXException {
		if (inRoot) {
			if (false == inConnexion && false == inGroup) {
				if (sName.equals(tagConnexion)) {
					if (null == connexion) {
						connexion = new WDHF_Connexion(attributes.getValue(attrName), Integer.parseInt(attributes.getValue(attrPort)));
					}
					inConnexion = true;
				} else if (sName.equals(tagTable)) {
					inTable = true;
					if (null == table) {
						table = new Table(attributes.getValue(attrName));
						if (null != attributes.getValue(attrDescription)) {
							table.setDescription(attributes.getValue(attrDescription));
						} else {
							table.setDescription("");
						}					
						table.setTarget(attributes.getValue(attrTarget));
						if (null != attributes.getValue(attrReadOnly)) {
							table.setReadOnly(attributes.getValue(attrReadOnly).equals(""));
						}
						if (null != attributes.getValue(attrAlias)) {
							table.setAlias(attributes.getValue(attrAlias));
						}
					}
				} else if (sName.equals(tagEntry)) {
					inGroup = true;
					if (null == column) {
						column = new Column(attributes.getValue(attrName));
					}
				}
			} else {
				currentTag = sName;
				if (inGroup) {
					if (sName.equals(tagCriteria)) {
						if (false == attributes.getValue(attrExpression).equals("")) {
							column.setHasExpression(true);
						} else {
							column.setDatabaseName(attributes.getValue(attrColumnDatabase));
							column.setNullable(attributes.getValue(attrNullable).equals(""));
						}
					} else if (sName.equals(tagSection)) {
						inSection = true;
					} else if (sName.equals(attrCondition)) {
						inItem = true;
						if (itemName.equals("")) {
							itemName = attributes.getValue(attrName);
						}
					} else if (currentTag.equals(tagMode1)) {
						column.setMode(1);
					} else if (currentTag.equals(tagMode2)) {
						column.setMode(2);
					}
				}
			}
		} else {
			if (sName.equals(tagRoot)) {
				inRoot = true;
				String value = attributes.getValue(attrVersion);
				if (null != value) {
					version = NumberParser.parseInt(value);
				}
				value = attributes.getValue(attrDatabase);
				if (null != value) {
					contexte.setDatabase(value);
				}
			}
		}
	}

	/**
	 * Balise décrivant la définition d'un champ (expression, nullité).
	 */
	private final static String tagCriteria;
	/**
	 * Nom de l'attribut de la balise racine transmis au contexte de description.
	 */
	private final static String attrDatabase;
	/**
	 * Nom de l'attribut de la balise de définition d'un champ transmis au champ.
	 */
	private final static String attrColumnDatabase;
	/**
	 * Nom de la balise racine du descriptif. 
	 */
	private final static String tagRoot;
	/**
	 * Balise contenant une valeur de la connexion, encodée à partir de la version 2 du format.
	 */
	private final static String tagValue;
	/**
	 * Attribut spécifiant un alias à donner à la table.
	 */
	private final static String attrAlias;
	/**
	 * Nom de la balise contenant la taille du buffer d'un champ.
	 */
	private final static String tagBufferSize;
	private final static String tagReserved;
	/**
	 * Balise indiquant le mode 2 d'un champ.
	 */
	private final static String tagMode2;
	/**
	 * Balise spécifiant la description d'un champ d'une table de base de données.
	 */
	private final static String tagEntry;
	/**
	 * Balise indiquant le mode 1 d'un champ.
	 */
	private final static String tagMode1;
	/**
	 * Attribut spécifiant si la table décrite est en lecture seule.
	 */
	private final static String attrReadOnly;
	/**
	 * Nom de l'attribut décrivant le numéro de port d'accès au serveur de base de données.
	 */
	private final static String attrPort;
	/**
	 * Balise encadrant les items d'un champ.
	 */
	private final static String tagSection;
	/**
	 * Nom de l'attribut indiquant la cible d'une table. 
	 */
	private final static String attrTarget;
	/**
	 * Balise décrivant la valeur du filtre de la connexion.
	 */
	private final static String tagFilter;
	/**
	 * Nom de l'attribut indiquant la version du format.
	 */
	private final static String attrVersion;
	/**
	 * Nom de l'attribut décrivant le nom d'une connexion, d'une table, d'une colonne ou d'un item.
	 */
	private final static String attrName;
	/**
	 * Balise contenant une valeur booléenne d'un champ ou d'un item. 
	 */
	private final static String tagSheet;
	/**
	 * Nom de l'attribut décrivant la description d'une table.
	 */
	private final static String attrDescription;
	/**
	 * Nom de la balise contenant la description de la taille max de la colonne.
	 */
	private final static String tagMaxLength;
	/**
	 * Nom de l'attribut spécifiant si le champ peut contenir la valeur <i>null</i>.
	 */
	private final static String attrNullable;
	/**
	 * Le nom d'une balise imbriquée dans le contenu de la balise de connexion.
	 */
	private final static String tagLibelle;
	/**
	 * Balise contenant la taille de l'index d'un champ.
	 */
	private final static String tagIndexSize;
	/**
	 * Nom d'une balise contenant une requête SQL.
	 */
	private final static String tagSql;
	/**
	 * Constante contenant le nom de la balise décrivant une connexion de la base HF.
	 */
	private final static String tagConnexion;
	/**
	 * Balise décrivant un item dans le contenu d'une section.
	 */
	private final static String attrCondition;
	/**
	 * Nom de l'attribut spécifiant la définition SQL du champ.
	 */
	private final static String attrExpression;
	/**
	 * Nom de la balise contenant la description d'une table dans la base HF. 
	 */
	private final static String tagTable;
	/**
	 * Clé de décodage des valeurs de connexion.
	 */
	private final static String decryptKey;

}
