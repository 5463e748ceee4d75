package fr.pcsoft.wdjava.core.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Erreur dont la trace de pile n'est pas imprimée : seul un message est écrit
 * sur un PrintStream.
 */
public class QuietError extends Error
{
	private final static String[] messages = {decode(encode("")),decode(encode(""))};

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
			msg[p0]^=(char)(p0%5 ==0?78:p0%5 ==1?32:p0%5 ==2?8:p0%5 ==3?49:76);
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
		if (result.length<2)	result[0]=(char)(result[0]^76) ;
		return result ;
	}
	
	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage()
	{
		return messages[1];
	}

	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	@Override
	public void printStackTrace()
	{
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	@Override
	public void printStackTrace(PrintStream s)
	{
		s.println(messages[0]);
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	@Override
	public void printStackTrace(PrintWriter s)
	{
	}
}
