package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.annotation.ApiLevel;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.StringEscaper;

/**
 * Une exception liée au contexte
 */
public class ContextException extends WDException2
{

  private static final String  message =decode(encode(""));

  private ApiLevel context = null;

  public ContextException(ApiLevel context)
  {
    this("", context);
  }

  public ContextException(String message, ApiLevel context)
  {
    // Message par défaut si aucun message n'est fourni
    super(StringEscaper.isEmpty(message) ? 
    		MessageResources.getUnformattedMessage(ContextException.message) : 
    			message);
    this.context = context;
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
  	for (int p0=0,p1=msg.length;p0<p1;p0++)
  	{
  		msg[p0]^=(char)(p0%5 ==0?19:p0%5 ==1?12:p0%5 ==2?119:p0%5 ==3?56:112);
  	}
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
  	if (result.length<2)	result[0]=(char)(result[0]^112) ;
  	return result ;
  }
  
  public final ApiLevel getContext()
  {
    return context;
  }
}
