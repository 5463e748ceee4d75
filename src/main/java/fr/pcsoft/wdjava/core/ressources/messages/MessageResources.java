package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.ApplicationBuild;
import fr.pcsoft.wdjava.core.application.ApplicationResources;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageResources {

	private static ResourceBundle	argBundle, singleBundle, multiBundle,plainBundle=null, formatBundle=null, rawBundle=null;

	private static final String keys[]={
		".messages_texte",//
		"fr.pcsoft.wdjava.core.ressources.messages.",//
		".messages_arguments",//
		".messages_bruts",//
		".messages",//
		".messages_format",//
		".messages_simples",//
	};

	private static Locale locale=new Locale("fr");

	static {
		String sLangue=ApplicationResources.getBuildProperty(ApplicationBuild.BUILD,"LANGUE","fr");
		if (sLangue==null) {
			DebugLog.log("Langue des messages non definie : francais par defaut");
			sLangue="fr";
		}
		
		locale=new Locale(sLangue);
	}
	

	/**
	 * R?cup?ration d'un message sans param?tre.
	 * 
	 * @param name
	 *            le nom du message
	 * @return la valeur associ?e au message, pas de formatage
	 */
	public static String getMessage(String name) {
		String sMsg="";
		try {
			if (singleBundle==null) {
				singleBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[6], locale);
			}
			sMsg=singleBundle.getString(name);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message.
	 * 
	 * @param name
	 *            le nom du message
	 * @param s1
	 *            1ere chaine du message
	 * @return la valeur associ?e au message, format? avec les param?tres.
	 */
	public static String getMessage(String name, String s1) {
		String[] tArgs={s1};
		String sMsg="";
		try {
			if (multiBundle==null) {
				multiBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[4], locale);
			}
			sMsg=MessageFormat.format(multiBundle.getString(name), tArgs);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name, tArgs);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message.
	 * 
	 * @param name
	 *            le nom du message
	 * @param s1
	 *            1ere chaine du message
	 * @param s2
	 *            2nde chaine du message
	 * @return la valeur associ?e au message, format? avec les param?tres.
	 */
	public static String getMessage(String name, String s1, String s2) {
		String[] tArgs={s1, s2};
		String sMsg="";
		try {
			if (argBundle==null) {
				argBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[2], locale);
			}
			sMsg=MessageFormat.format(argBundle.getString(name), tArgs);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name, tArgs);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message.
	 * 
	 * @param name
	 *            le nom du message
	 * @param s1
	 *            1ere chaine du message
	 * @param s2
	 *            2nde chaine du message
	 * @param s3
	 *            3eme chaine du message
	 * @return la valeur associ?e au message, format? avec les param?tres.
	 */
	public static String getMessage(String name, String s1, String s2, String s3) {
		String[] tArgs={s1, s2, s3};
		String sMsg="";
		try {
			if (multiBundle==null) {
				multiBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[4], locale);
			}
			sMsg=MessageFormat.format(multiBundle.getString(name), tArgs);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name, tArgs);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message.
	 * 
	 * @param name
	 *            le nom du message
	 * @param s1
	 *            1ere chaine du message
	 * @param s2
	 *            2nde chaine du message
	 * @param s3
	 *            3eme chaine du message
	 * @param s4
	 *            4eme chaine du message
	 * @return la valeur associ?e au message, format? avec les param?tres.
	 */
	public static String getMessage(String name, String s1, String s2, String s3,String s4) {
		String[] tArgs={s1, s2, s3, s4};
		String sMsg="";
		try {
			if (multiBundle==null) {
				multiBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[4], locale);
			}
			sMsg=MessageFormat.format(multiBundle.getString(name), tArgs);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name, tArgs);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message sans param?tre.
	 * 
	 * @param name
	 *           le nom du message
	 * @return la valeur associ?e au message, pas de formatage
	 */
	public static String getPlainMessage(String name) {
		String sMsg="";
		try {
			if (plainBundle==null) {
				plainBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[0], locale);
			}
			sMsg=plainBundle.getString(name);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message.
	 * 
	 * @param name
	 *           le nom du message
	 * @param param
	 *           param?tre du message
	 * @return la valeur associ?e au message, format? avec le param?tre.
	 */
	public static String getPlainMessage(String name, String param) {
		String sMsg="";
		try {
			if (formatBundle==null) {
				formatBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[5], locale);
			}
			sMsg=MessageFormat.format(formatBundle.getString(name), param);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name, param);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message.
	 * 
	 * @param name
	 *           le nom du message
	 * @param s1
	 *            1er param?tre du message
	 * @param s2
	 *            2nd param?tre du message
	 * @return la valeur associ?e au message, format? avec les param?tres.
	 */
	public static String getPlainMessage(String name, String s1,String s2) {
		String[] tArgs={s1, s2};
		String sMsg="";
		try {
			if (multiBundle==null) {
				multiBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[4], locale);
			}
			sMsg=MessageFormat.format(multiBundle.getString(name), tArgs);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name, tArgs);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message brut.
	 * 
	 * @param name
	 *            le nom du message
	 * @return la valeur associ?e au message, pas de formatage
	 */
	public static String getUnformattedMessage(String name) {
		String sMsg="";
		try {
			if (multiBundle==null) {
				multiBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[4], locale);
			}
			sMsg=MessageFormat.format(multiBundle.getString(name), (Object[]) null);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message.
	 * 
	 * @param s
	 *            le nom du message
	 * @param s1
	 *            1er param?tre du message
	 * @return la valeur associ?e au message, format? avec les param?tres.
	 */
	public static String getMessage2(String s, String s1) {
		String[] atmp={s1};
		String sMsg="";
		try {
			if (argBundle==null) {
				argBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[2], locale);
			}
			sMsg=MessageFormat.format(argBundle.getString(s), atmp);
		}
		catch(MissingResourceException missingresourceexception) {
			sMsg=texte(s, atmp);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message.
	 * 
	 * @param name
	 *            le nom du message
	 * @return la valeur associ?e au message, pas de formatage
	 */
	public static String getFormattedMessage(String name, String... tArgs) {
		String sMsg="";
		try {
			if (argBundle==null) {
				argBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[2], locale);
			}
			sMsg=MessageFormat.format(argBundle.getString(name), (Object[]) tArgs);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name, tArgs);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message.
	 * 
	 * @param name
	 *            le nom du message
	 * @return la valeur associ?e au message, pas de formatage
	 */
	public static String getFormattedMessage2(String name) {
		String sMsg="";
		try {
			if (formatBundle==null) {
				formatBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[5], locale);
			}
			sMsg=MessageFormat.format(formatBundle.getString(name), (Object[]) null);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name);
		}
		return sMsg;
	}

	/**
	 * R?cup?ration d'un message sans formatage.
	 * 
	 * @param name
	 *            le nom du message
	 * @return la valeur associ?e au message, pas de formatage
	 */
	public static String getRawMessage(String name) {
		String sMsg="";
		try {
			if (rawBundle==null) {
				rawBundle=ResourceBundle.getBundle(keys[1] + locale.getLanguage().toLowerCase()+keys[3], locale);
			}
			sMsg=rawBundle.getString(name);
		}
		catch(MissingResourceException _e) {
			sMsg=texte(name);
		}
		return sMsg;
	}

	/**
	 * Texte d'un message, sans formatage.
	 */
	public static String getMessageText(String name) {
		return getUnformattedMessage(name);
	}

	/**
	 * Titre d'un message.
	 */
	public static String getTitle(String name) {
		return getUnformattedMessage(name);
	}

	/**
	 * Titre d'un message, formate avec les parametres.
	 */
	public static String getFormattedTitle(String name, String s1, String s2) {
		return getMessage(name, s1, s2);
	}

	/**
	 * Texte d'un message absent des ressources : son nom, dont les parametres %1, %2... (ou {0}, {1}...) sont
	 * remplaces ; sans parametre a remplacer, les parametres non vides suivent le nom entre parentheses.
	 */
	private static String texte(String name, String... tArgs) {
		if (name==null) {
			return "";
		}
		if (tArgs==null || tArgs.length==0) {
			return name;
		}
		String sMsg=name;
		boolean bRemplace=false;
		for (int i=tArgs.length; i>=1; i--) {
			final String sArg=tArgs[i-1]==null ? "" : tArgs[i-1];
			if (sMsg.contains("%"+i) || sMsg.contains("{"+(i-1)+"}")) {
				sMsg=sMsg.replace("%"+i, sArg).replace("{"+(i-1)+"}", sArg);
				bRemplace=true;
			}
		}
		if (!bRemplace) {
			final StringBuilder sb=new StringBuilder();
			for (String sArg : tArgs) {
				if (sArg!=null && sArg.length()>0) {
					sb.append(sb.length()==0 ? "" : ", ").append(sArg);
				}
			}
			if (sb.length()>0) {
				sMsg=sMsg+" ("+sb+")";
			}
		}
		return sMsg;
	}

	private static String decode(char data[]) {
		int L=data.length;
		int o;
		for(int i=0; L>i; i++) {
			o=data[i];
			switch(i%5) {
				case 0:
					o=o^30;
					break;
				case 1:
					o=o^125;
					break;
				case 2:
					o=o^27;
					break;
				case 3:
					o=o^64;
					break;
				default:
					o=o^31;
					break;
			}
			data[i]=(char) o;
		}
		return new String(data).intern();
	}
	
	private static char[] toChars(String s) {
		char[] t=s.toCharArray();
		if (t.length<2) {
			t[0]=(char)(t[0]^31);
		}
		return t;
	}
}
