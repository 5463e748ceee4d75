package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;

/**
 * Exception W-Langage : erreur fatale ou exception declenchee par ExceptionDeclenche.
 * Elle est capturee par le code genere (QUAND EXCEPTION DANS) et decrite par ExceptionInfo.
 */
public class WDException extends RuntimeException
{
	private final int m_nCode;
	private final String m_strTraitement;
	private final String m_strPile;

	public WDException(String strMessage)
	{
		this(strMessage, 0, null);
	}

	public WDException(String strMessage, int nCode)
	{
		this(strMessage, nCode, null);
	}

	public WDException(String strMessage, int nCode, Throwable cause)
	{
		super(strMessage == null ? "" : strMessage, cause);
		m_nCode = nCode;
		WDContexte contexte = WDAppelContexte.getContexte();
		WDAppelContexte appel = contexte.getAppelCourant();
		m_strTraitement = appel != null ? appel.getDescription() : "";
		m_strPile = contexte.getPileAppels();
		contexte.setExceptionCourante(this);
	}

	public WDException(Throwable cause)
	{
		this(cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName(), 0, cause);
	}

	/**
	 * Code de l'erreur (ExceptionInfo(errCode)).
	 */
	public int getCode()
	{
		return m_nCode;
	}

	/**
	 * Traitement en cours lorsque l'exception a ete declenchee.
	 */
	public String getTraitement()
	{
		return m_strTraitement;
	}

	/**
	 * Pile des appels W-Langage au moment de l'exception.
	 */
	public String getPile()
	{
		return m_strPile;
	}

	/**
	 * Message complet (ExceptionInfo(errComplet)).
	 */
	public String getMessageComplet()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getMessage());
		if (m_nCode != 0)
		{
			sb.append("\r\nCode de l'erreur : ").append(m_nCode);
		}
		if (!m_strTraitement.isEmpty())
		{
			sb.append("\r\nTraitement : ").append(m_strTraitement);
		}
		if (!m_strPile.isEmpty())
		{
			sb.append("\r\nPile des appels :\r\n").append(m_strPile);
		}
		return sb.toString();
	}

	/**
	 * Fin du traitement d'une exception : il n'y a plus d'exception en cours.
	 */
	public static void reset()
	{
		WDAppelContexte.getContexte().setExceptionCourante(null);
	}
}
