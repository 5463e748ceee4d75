package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDAppelDynamique;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;

import java.lang.reflect.Method;

/**
 * Procédure WLangage résolue au moment où elle est confiée à une fonction (timer, thread, callback de transfert),
 * puis appelée avec des paramètres.
 * <p>
 * La procédure est recherchée par son nom dans le contexte d'appel courant (fenêtre en cours, collections de
 * procédures...), comme ExecuteTraitement.
 */
public class WDCallback
{
	/**
	 * Nombre de paramètres le plus grand essayé quand l'appelant ne le connaît pas.
	 */
	private static final int NB_PARAMETRES_MAX = 8;

	private Method m_methode;
	private Object m_objet;
	private String m_strNom;

	private WDCallback(String strNom, Method methode, Object objet)
	{
		m_strNom = strNom;
		m_methode = methode;
		m_objet = objet;
	}

	/**
	 * Résout la procédure : nNbParametres paramètres, ou si nNbParametres est négatif le plus grand nombre de
	 * paramètres que la procédure accepte.
	 *
	 * @param procedure la procédure : Procedure, nom (String) ou variable contenant le nom
	 */
	public static WDCallback create(Object procedure, int nNbParametres)
	{
		if (procedure == null)
		{
			return null;
		}
		if (procedure instanceof WDCallback)
		{
			return (WDCallback) procedure;
		}
		final String strNom = (procedure instanceof WDObjet ? ((WDObjet) procedure).getString() : procedure.toString()).trim();
		Object[] cible = null;
		if (nNbParametres >= 0)
		{
			cible = WDAppelDynamique.rechercherProcedure(strNom, null, nNbParametres);
		}
		else
		{
			for (int n = NB_PARAMETRES_MAX; n >= 0 && cible == null; n--)
			{
				cible = WDAppelDynamique.rechercherProcedure(strNom, null, n);
			}
		}
		if (cible == null)
		{
			throw new WDException("La procédure <" + strNom + "> n'existe pas"
					+ (nNbParametres >= 0 ? " ou n'accepte pas " + nNbParametres + " paramètre(s)." : "."));
		}
		return new WDCallback(strNom, (Method) cible[0], cible[1]);
	}

	public static WDCallback create(Object procedure, int nNbParametres, boolean bDiffere)
	{
		return create(procedure, nNbParametres);
	}

	public static WDCallback createWithFlag(Object procedure, int nNbParametres, boolean bDiffere)
	{
		return create(procedure, nNbParametres);
	}

	/**
	 * Appel immédiat de la procédure.
	 */
	public static WDObjet executeDirect(Procedure procedure, WDObjet[] tabParametres)
	{
		return create(procedure, tabParametres == null ? 0 : tabParametres.length).execute(tabParametres);
	}

	/**
	 * Appelle la procédure : les paramètres manquants valent Null, ceux en trop sont ignorés.
	 */
	public WDObjet execute(WDObjet[] tabParametres)
	{
		if (m_methode == null)
		{
			throw new WDException("La procédure <" + m_strNom + "> n'est plus disponible.");
		}
		final WDObjet[] tabAppel = new WDObjet[getParameterCount()];
		for (int i = 0; i < tabAppel.length; i++)
		{
			tabAppel[i] = tabParametres != null && i < tabParametres.length && tabParametres[i] != null ? tabParametres[i] : WDObjet.NULL;
		}
		return WDClasse.invoquer(m_methode, m_objet, tabAppel);
	}

	public WDObjet execute(int nOptions, WDObjet[] tabParametres)
	{
		return execute(tabParametres);
	}

	public int getParameterCount()
	{
		return m_methode == null ? 0 : m_methode.getParameterTypes().length;
	}

	/**
	 * Objet auquel appartient la procédure (fenêtre, instance), null pour une procédure globale.
	 */
	public Object getParentObject()
	{
		return m_objet;
	}

	public void release()
	{
		m_methode = null;
		m_objet = null;
	}

	public static WDObjet fromInt(int nValeur)
	{
		return new WDEntier(nValeur);
	}

	public static WDObjet fromLong(long nValeur)
	{
		return new WDEntier8(nValeur);
	}

	public static WDObjet fromString(String strValeur)
	{
		return new WDChaineU(strValeur);
	}

	@Override
	public String toString()
	{
		return m_strNom;
	}
}
