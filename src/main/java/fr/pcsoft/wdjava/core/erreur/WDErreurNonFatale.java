/*
 * Immutable record of a non-fatal error holding a message, an optional detail and a code; null
 * texts become empty strings so getMessage can join them.
 */
package fr.pcsoft.wdjava.core.erreur;

/**
 * Erreur non fatale : la fonction echoue, l'erreur est lue par ErreurInfo.
 */
public class WDErreurNonFatale
{
	private final String m_strMessage;
	private final String m_strDetail;
	private final int m_nCode;

	public WDErreurNonFatale(String strMessage, String strDetail)
	{
		this(strMessage, strDetail, 0);
	}

	public WDErreurNonFatale(String strMessage, String strDetail, int nCode)
	{
		m_strMessage = strMessage == null ? "" : strMessage;
		m_strDetail = strDetail == null ? "" : strDetail;
		m_nCode = nCode;
	}

	public String getMessage()
	{
		// A detail goes on a new CRLF line: ("A", "B") gives "A\r\nB", and an empty detail returns
		// the message alone.
		return m_strDetail.isEmpty() ? m_strMessage : m_strMessage + "\r\n" + m_strDetail;
	}

	public int getCode()
	{
		return m_nCode;
	}
}
