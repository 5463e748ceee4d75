package fr.pcsoft.wdjava.core.context;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.ComponentHolder;
import fr.pcsoft.wdjava.ui.UiElement;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowLayout;

/**
 * Contexte d'execution W-Langage d'un thread : pile des appels, exception en cours et
 * derniere erreur (lues par dbgInfo, ExceptionInfo et ErreurInfo).
 */
public class WDContexte
{
	private static final ThreadLocal<WDContexte> ms_contexte = new ThreadLocal<WDContexte>()
	{
		@Override
		protected WDContexte initialValue()
		{
			return new WDContexte();
		}
	};

	private static final Map<String, WDObjet> ms_fenetresInternes = new HashMap<String, WDObjet>();
	private static WDObjet ms_fenetreCourante = null;

	private final ArrayDeque<WDAppelContexte> m_pile = new ArrayDeque<WDAppelContexte>();
	private WDException m_exceptionCourante = null;
	private String m_strErreur = "";
	private int m_nCodeErreur = 0;
	private String m_strTraitementErreur = "";
	private final ContextState m_etat = new ContextState();

	static WDContexte getContexteThread()
	{
		return ms_contexte.get();
	}

	// Pile des appels

	public void empiler(WDAppelContexte appel)
	{
		m_pile.push(appel);
	}

	public WDAppelContexte depiler()
	{
		return m_pile.isEmpty() ? null : m_pile.pop();
	}

	public WDAppelContexte getAppelCourant()
	{
		return m_pile.peek();
	}

	public int getNbAppels()
	{
		return m_pile.size();
	}

	public Iterator<WDAppelContexte> getAppels()
	{
		return m_pile.iterator();
	}

	/**
	 * Pile des appels, du traitement en cours au premier appele, une ligne par appel.
	 */
	public String getPileAppels()
	{
		StringBuilder sb = new StringBuilder();
		for (WDAppelContexte appel : m_pile)
		{
			if (sb.length() > 0)
			{
				sb.append("\r\n");
			}
			sb.append(appel.getDescription());
		}
		return sb.toString();
	}

	/**
	 * Debut d'un traitement : empile l'appel dans le contexte du thread courant.
	 */
	public static WDAppelContexte debutAppel(int nType, String strNom, String strElement, WDObjet objet)
	{
		WDAppelContexte appel = new WDAppelContexte(nType, strNom, strElement, objet);
		getContexteThread().empiler(appel);
		return appel;
	}

	/**
	 * Fin du traitement en cours.
	 */
	public static void finAppel()
	{
		getContexteThread().depiler();
	}

	// Exception et erreur

	public WDException getExceptionCourante()
	{
		return m_exceptionCourante;
	}

	public void setExceptionCourante(WDException exception)
	{
		m_exceptionCourante = exception;
	}

	public void setErreur(String strMessage, int nCode)
	{
		m_strErreur = strMessage == null ? "" : strMessage;
		m_nCodeErreur = nCode;
		WDAppelContexte appel = getAppelCourant();
		m_strTraitementErreur = appel != null ? appel.getDescription() : "";
	}

	public String getMessageErreur()
	{
		return m_strErreur;
	}

	public int getCodeErreur()
	{
		return m_nCodeErreur;
	}

	public String getTraitementErreur()
	{
		return m_strTraitementErreur;
	}

	/**
	 * Erreur non fatale : elle est memorisee pour ErreurInfo, le traitement continue.
	 */
	public void handleError(WDErreurNonFatale erreur, int nCode)
	{
		setErreur(erreur.getMessage(), nCode != 0 ? nCode : erreur.getCode());
	}

	public ContextState d()
	{
		return m_etat;
	}

	/**
	 * Vrai si le contexte est dans l'etat indique (fermeture demandee a un thread...).
	 */
	public boolean matchesState(int nEtat, Object thread)
	{
		return m_etat.getState() == nEtat;
	}

	/**
	 * Vrai si l'action demandee sur le composant (16 : prise de focus) doit etre differee : un traitement
	 * W-Langage est en cours dans ce contexte.
	 */
	public boolean checkState(int nAction, Object composant)
	{
		return !m_pile.isEmpty();
	}

	/**
	 * Objet du traitement en cours (MoiMeme), null si aucun.
	 */
	public WDObjet i()
	{
		for (WDAppelContexte appel : m_pile)
		{
			if (appel.getObjet() != null)
			{
				return appel.getObjet();
			}
		}
		return null;
	}

	/**
	 * Fenetre du traitement en cours, a defaut la fenetre en cours de l'application.
	 */
	public WindowLayout w()
	{
		WDObjet fenetre = getMaFenetre();
		return fenetre instanceof WindowLayout ? (WindowLayout) fenetre : null;
	}

	public WindowLayout getCurrentWindow()
	{
		return w();
	}

	/**
	 * Composant (champ ou fenetre) dont le traitement est en cours, null si aucun.
	 */
	public ComponentHolder getCurrentComponent()
	{
		for (WDAppelContexte appel : m_pile)
		{
			if (appel.getObjet() instanceof ComponentHolder)
			{
				return (ComponentHolder) appel.getObjet();
			}
		}
		return null;
	}

	/**
	 * Element d'interface (champ, fenetre) dont le traitement est en cours, null si aucun.
	 */
	public UiElement getCurrentUiElement()
	{
		for (WDAppelContexte appel : m_pile)
		{
			if (appel.getObjet() instanceof UiElement)
			{
				return (UiElement) appel.getObjet();
			}
		}
		return null;
	}

	private Object m_callbackCourant = null;

	/**
	 * Callback (procedure appelee par le systeme) en cours d'execution dans ce contexte, null si aucun.
	 */
	public Object getCurrentCallback()
	{
		return m_callbackCourant;
	}

	public void setCurrentCallback(Object callback)
	{
		m_callbackCourant = callback;
	}

	public void release()
	{
	}

	// Fenetres et sources

	/**
	 * MaFenetre : fenetre du traitement en cours.
	 */
	public static WDObjet getMaFenetre()
	{
		for (WDAppelContexte appel : getContexteThread().m_pile)
		{
			if (appel.getFenetre() != null)
			{
				return appel.getFenetre();
			}
		}
		return ms_fenetreCourante;
	}

	/**
	 * MaSource : source de donnees du champ dont le traitement est en cours.
	 */
	public static WDObjet getMaSource()
	{
		for (WDAppelContexte appel : getContexteThread().m_pile)
		{
			if (appel.getSource() != null)
			{
				return appel.getSource();
			}
		}
		throw new WDException("MaSource n'est disponible que dans un traitement d'un champ lié à une source de données.");
	}

	public static void setFenetreCourante(WDObjet fenetre)
	{
		ms_fenetreCourante = fenetre;
	}

	public static WDObjet getFenetreCourante()
	{
		return ms_fenetreCourante;
	}

	/**
	 * Fenetre interne chargee sous ce nom, null si aucune.
	 */
	public static WDObjet getFenetreInterne(String strNom)
	{
		synchronized (ms_fenetresInternes)
		{
			return ms_fenetresInternes.get(strNom.toLowerCase());
		}
	}

	public static void setFenetreInterne(String strNom, WDObjet fenetreInterne)
	{
		synchronized (ms_fenetresInternes)
		{
			if (fenetreInterne == null)
			{
				ms_fenetresInternes.remove(strNom.toLowerCase());
			}
			else
			{
				ms_fenetresInternes.put(strNom.toLowerCase(), fenetreInterne);
			}
		}
	}
}
