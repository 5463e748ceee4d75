package fr.pcsoft.wdjava.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fr.pcsoft.wdjava.core.types.WDErreurType;

/**
 * Indirection W-Langage {nom, type}. Les couches qui possèdent les éléments (fenêtres, champs, fichiers, rubriques,
 * connexions, paramètres de requête, variables) s'enregistrent comme résolveurs d'un type avec ajouterResolveur.
 */
public final class WDIndirection
{
	public static final int TYPE_FENETRE = 1;
	public static final int TYPE_FICHIER = 3;
	public static final int TYPE_CHAMP = 4;
	public static final int TYPE_VARIABLE = 5;
	public static final int TYPE_RUBRIQUE = 6;
	public static final int TYPE_CONNEXION = 8;
	public static final int TYPE_PARAMETRE_REQUETE = 10;

	/**
	 * Trouve l'élément d'un nom pour un type d'indirection.
	 */
	public interface IResolveur
	{
		/**
		 * @param strNom nom tel qu'écrit dans le code ("Fichier.Rubrique", "Fenetre.Champ", "Requete.Parametre"...)
		 * @param nType type d'indirection
		 * @param contexte élément dans lequel chercher, ou null pour une recherche depuis le contexte courant
		 * @return l'élément, ou null si ce résolveur ne le connaît pas
		 */
		public WDObjet resoudre(String strNom, int nType, WDObjet contexte);
	}

	private static final class Enregistrement
	{
		final int m_nType;
		final IResolveur m_resolveur;

		Enregistrement(int nType, IResolveur resolveur)
		{
			m_nType = nType;
			m_resolveur = resolveur;
		}
	}

	private static final List<Enregistrement> s_resolveurs = new CopyOnWriteArrayList<>();

	/**
	 * Classes qui enregistrent leurs résolveurs à leur chargement : chargées à la première indirection non résolue.
	 */
	private static final String[] CLASSES_RESOLVEURS = {"fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre", "fr.pcsoft.wdjava.database.hf.WDHF_Manager"};
	private static volatile boolean s_bClassesChargees = false;

	private WDIndirection()
	{
	}

	/**
	 * Enregistre un résolveur pour un type d'indirection ; le dernier enregistré est essayé en premier.
	 */
	public static void ajouterResolveur(int nType, IResolveur resolveur)
	{
		s_resolveurs.add(0, new Enregistrement(nType, resolveur));
	}

	public static void supprimerResolveur(int nType, IResolveur resolveur)
	{
		s_resolveurs.removeIf(e -> e.m_nType == nType && e.m_resolveur == resolveur);
	}

	private static WDObjet resoudre(String strNom, int nType, WDObjet contexte)
	{
		WDObjet o = chercher(strNom, nType, contexte);
		if (o == null && !s_bClassesChargees)
		{
			s_bClassesChargees = true;
			for (String strClasse : CLASSES_RESOLVEURS)
			{
				try
				{
					Class.forName(strClasse, true, WDIndirection.class.getClassLoader());
				}
				catch (ClassNotFoundException | LinkageError e)
				{
					// couche absente : ses éléments restent inconnus
				}
			}
			o = chercher(strNom, nType, contexte);
		}
		return o;
	}

	private static WDObjet chercher(String strNom, int nType, WDObjet contexte)
	{
		String strCherche = strNom == null ? "" : strNom.trim();
		for (Enregistrement e : s_resolveurs)
		{
			if (e.m_nType == nType)
			{
				WDObjet o = e.m_resolveur.resoudre(strCherche, nType, contexte);
				if (o != null)
				{
					return o;
				}
			}
		}
		return null;
	}

	/**
	 * {nom, type}
	 * @throws WDErreurType si aucun élément de ce nom n'existe
	 */
	public static WDObjet get(String strNom, int nType)
	{
		WDObjet o = resoudre(strNom, nType, null);
		if (o == null)
		{
			throw new WDErreurType("L'élément <" + strNom + "> est inconnu (indirection de type " + nType + ").");
		}
		return o;
	}

	/**
	 * {nom, type} sans erreur
	 * @return null si aucun élément de ce nom n'existe
	 */
	public static WDObjet get2(String strNom, int nType)
	{
		return resoudre(strNom, nType, null);
	}

	/**
	 * Elément d'un nom dans un élément donné (membre d'un objet, champ d'une fenêtre).
	 * @return null si aucun élément de ce nom n'existe
	 */
	public static WDObjet rechercherVariableDans(String strNom, WDObjet contexte, int nType)
	{
		WDObjet o = resoudre(strNom, nType, contexte);
		if (o == null && contexte != null)
		{
			try
			{
				o = contexte.get(strNom);
			}
			catch (RuntimeException e)
			{
				o = null;
			}
		}
		return o;
	}
}
