/*
 * Builds the text of an exception tied to a WDObjet, chosen by a numeric id. The constructor only
 * stores the object and passes an empty message to WDException2, so the text is produced later by
 * buildMessage. buildMessage reads a message key from the static table, by fixed index, and fills
 * it through MessageResources with the object's name, type, string value or the id itself. Ids
 * from 1000 to 1999 on an object for which isObjetAPCode is true get a template per id. Every
 * other case falls back to a generic template.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.ui.WDNamedObject;

/**
 * Exception liée aux objets
 */
public class ObjectException extends WDException2
{
	/**
	 * Message keys read by buildMessage at fixed indexes, from 0 to 19, so reordering the entries
	 * changes which text each id shows.
	 */
	private static final String[] messages = {decode(encode("")),
			decode(encode("")),decode(encode("")),decode(encode("")),decode(encode("")),
			decode(encode("")),decode(encode("")),decode(encode("")),
			decode(encode("")),decode(encode("")),
			decode(encode("")),decode(encode("")),decode(encode("")),
			decode(encode("")),decode(encode("")),
			decode(encode("")),decode(encode("")),
			decode(encode("")),decode(encode("")),decode(encode(""))};

	/**
	 * May be null, in which case buildMessage returns an empty string.
	 */
	private WDObjet objet=null;

	/**
	 * Constructeur d'une ObjectException
	 * 
	 * @param obj
	 *          objet associé à l'exception
	 */
	public ObjectException(WDObjet obj)
	{
		// Empty on purpose: the real text depends on the id and is only known when buildMessage is
		// called.
		super("");
		objet=obj;
	}

	/**
	 * Permet de mettre en forme un message (décodage de la chaine)
	 * 
	 * @param msg
	 *          message à mettre en forme
	 * @return message une fois décodé
	 */
	private static String decode(char msg[])
	{
		// XORs each character in place with a key that cycles over five values by position, so the
		// same array is both changed and returned as text.
		for (int p0=0,p1=msg.length;p0<p1;p0++)
		{
			msg[p0]^=(char)(p0%5 ==0?34:p0%5 ==1?53:p0%5 ==2?40:p0%5 ==3?11:19);
		}
		// Interned so that equal message keys share one String instance.
		return new String(msg).intern();
	}
	
	/**
	 * Permet de mettre en forme un message (encodage de la chaine)
	 * 
	 * @param msg
	 *          message à mettre en forme
	 * @return message une fois encodé
	 */
	private static char[] encode(String msg)
	{
		char[] result=msg.toCharArray();
		if (result.length<2)	result[0]=(char)(result[0]^19) ;
		return result ;
	}
	
	/**
	 * Fabrique le message de l'exception à partir de l'id
	 * 
	 * @param id
	 *          id de l'exception
	 * @return message de l'exception, vide si aucun objet associé
	 */
	public String buildMessage(int id)
	{
		// Uses messages[0] as the assertion text; the null test below still handles a missing
		// object by leaving msg empty.
		DebugLog.assertTrue(objet != null,messages[0]) ;

		String msg ="";
		if (objet != null)
		{
			// Only ids 1000 to 1999 reach the per-id switch; for example id 2500 goes to the last
			// branch with the text "2500".
			if (id >= 1000 && id < 2000)
			{
				// For an object without code, the id is ignored and only its type name and a fixed
				// second text are used.
				if (!objet.isObjetAPCode())
				{
					msg=MessageResources.getPlainMessage(messages[8],objet.getNomType(),MessageResources.getFormattedMessage2(messages[11]));
				} else
				{
					switch (id)
					{
						case 1000 :
							// Id 1000 is the only case that uses the object's string value instead
							// of its name, and the only one that does not need a WDNamedObject.
							msg=MessageResources.getMessage(messages[6],objet.getString());
							break;
						case 1001 :
							// This cast and the ones below throw ClassCastException if the object
							// is not a WDNamedObject.
							msg=MessageResources.getPlainMessage(messages[17],((WDNamedObject)objet).getName(),MessageResources.getFormattedMessage2(messages[2]));
							break;
						case 1004 :
							// Two messages joined by a line break: one with the name, one with the
							// type.
							msg=MessageResources.getMessage(messages[16],((WDNamedObject)objet).getName())+"\n"+
									MessageResources.getMessage(messages[3],objet.getNomType());
							break;
						case 1005 :
							msg=MessageResources.getMessage(messages[12],((WDNamedObject)objet).getName());
							break;
						case 1007 :
							msg=MessageResources.getPlainMessage(messages[17],((WDNamedObject)objet).getName(),MessageResources.getFormattedMessage2(messages[4]));
							break;
						case 1008 :
							msg=MessageResources.getMessage(messages[10],((WDNamedObject)objet).getName());
							break;
						case 1010 :
							msg=MessageResources.getPlainMessage(messages[17],((WDNamedObject)objet).getName(),MessageResources.getFormattedMessage2(messages[5]));
							break;
						case 1011 :
						// Ids 1011, 1019 and 1020 share one template filled with the name and the
						// type.
						case 1019 :
						case 1020 :
							msg=MessageResources.getPlainMessage(messages[13],((WDNamedObject)objet).getName(),objet.getNomType());
							break;
						case 1012 :
							msg=MessageResources.getPlainMessage(messages[17],((WDNamedObject)objet).getName(),MessageResources.getFormattedMessage2(messages[1]));
							break;
						case 1014 :
							msg=MessageResources.getPlainMessage(messages[14],((WDNamedObject)objet).getName(),objet.getNomType());
							break;
						case 1015 :
							msg=MessageResources.getPlainMessage(messages[15],((WDNamedObject)objet).getName(),objet.getNomType());
							break;
						case 1016 :
							msg=MessageResources.getPlainMessage(messages[7],((WDNamedObject)objet).getName(),objet.getNomType());
							break;
						case 1017 :
							msg=MessageResources.getPlainMessage(messages[18],((WDNamedObject)objet).getName(),MessageResources.getFormattedMessage2(messages[19]));
							break;
						case 1018 :
							msg=MessageResources.getPlainMessage(messages[9],((WDNamedObject)objet).getName(),objet.getNomType());
							break;
						// Unlisted ids in range reuse the template of 1001, 1007, 1010 and 1012,
						// but with the id number as text; for example 1003 gives the name and
						// "1003".
						default :
							msg=MessageResources.getPlainMessage(messages[17],((WDNamedObject)objet).getName(),NumberParser.intToString(id));
					}
				}
			} else
			{
				msg=MessageResources.getPlainMessage(messages[8],objet.getNomType(),NumberParser.intToString(id));
			}
		}
		// Empty when no object is attached.
		return msg;
	}

}
