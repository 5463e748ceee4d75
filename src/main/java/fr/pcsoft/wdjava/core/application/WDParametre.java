package fr.pcsoft.wdjava.core.application;

import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;

/**
 * Passage des parametres aux procedures et methodes.
 * <p>
 * Un parametre est passe par adresse : la procedure travaille sur la variable de l'appelant, qui recoit ses
 * modifications. Quand le parametre est type et que la valeur passee est d'un autre type, ou quand le parametre
 * est LOCAL, la procedure travaille sur une copie convertie dans le type du parametre.
 */
public class WDParametre
{
	public static final int TYPE_BOOLEEN = 1;
	public static final int TYPE_ENTIER = 8;
	public static final int TYPE_ENTIER_8 = 9;
	public static final int TYPE_MONETAIRE = 10;
	public static final int TYPE_REEL = 12;
	public static final int TYPE_CHAINE = 16;
	public static final int TYPE_CHAINE_ANSI = 19;
	public static final int TYPE_DATE = 24;
	public static final int TYPE_HEURE = 25;
	public static final int TYPE_DATE_HEURE = 26;
	public static final int TYPE_DUREE = 27;
	public static final int TYPE_BUFFER = 30;
	public static final int TYPE_STRUCTURE = 36;
	public static final int TYPE_OBJET_DYNAMIQUE = 37;
	public static final int TYPE_CONNEXION = 70;

	private static final String PAQUET_TYPES = "fr.pcsoft.wdjava.core.types.";
	private static final Map<Integer, String> ms_nomsTypes = new HashMap<Integer, String>();
	private static final Map<Integer, Class<?>> ms_classesTypes = new HashMap<Integer, Class<?>>();

	static
	{
		ms_nomsTypes.put(TYPE_BOOLEEN, PAQUET_TYPES + "WDBooleen");
		ms_nomsTypes.put(TYPE_ENTIER, PAQUET_TYPES + "WDEntier");
		ms_nomsTypes.put(TYPE_ENTIER_8, PAQUET_TYPES + "WDEntier8");
		ms_nomsTypes.put(TYPE_MONETAIRE, PAQUET_TYPES + "WDMonetaire");
		ms_nomsTypes.put(TYPE_REEL, PAQUET_TYPES + "WDReel");
		ms_nomsTypes.put(TYPE_CHAINE, PAQUET_TYPES + "WDChaineU");
		ms_nomsTypes.put(TYPE_CHAINE_ANSI, PAQUET_TYPES + "WDChaineA");
		ms_nomsTypes.put(TYPE_DATE, PAQUET_TYPES + "WDDate");
		ms_nomsTypes.put(TYPE_HEURE, PAQUET_TYPES + "WDHeure");
		ms_nomsTypes.put(TYPE_DATE_HEURE, PAQUET_TYPES + "WDDateHeure");
		ms_nomsTypes.put(TYPE_DUREE, PAQUET_TYPES + "WDDuree");
		ms_nomsTypes.put(TYPE_BUFFER, PAQUET_TYPES + "WDBuffer");
		ms_nomsTypes.put(TYPE_CONNEXION, "fr.pcsoft.wdjava.database.hf.WDHF_Connexion");
	}

	/**
	 * Classe Java du type W-Langage, null pour un parametre non type ou un type sans classe.
	 */
	public static Class<?> getClasseType(int nType)
	{
		synchronized (ms_classesTypes)
		{
			if (ms_classesTypes.containsKey(nType))
			{
				return ms_classesTypes.get(nType);
			}
			Class<?> classe = null;
			String strNom = ms_nomsTypes.get(nType);
			if (strNom != null)
			{
				try
				{
					classe = Class.forName(strNom);
				}
				catch (ClassNotFoundException e)
				{
					classe = null;
				}
			}
			ms_classesTypes.put(nType, classe);
			return classe;
		}
	}

	/**
	 * Nouvelle variable du type W-Langage indique, a sa valeur initiale.
	 */
	public static WDObjet creerVariable(int nType)
	{
		Class<?> classe = getClasseType(nType);
		if (classe == null)
		{
			return null;
		}
		try
		{
			return (WDObjet) classe.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
	}

	/**
	 * @param valeur valeur passee par l'appelant (null ou Null pour un parametre absent)
	 * @param nPosition rang du parametre (1 pour le premier)
	 * @param bLocal parametre LOCAL : la procedure travaille toujours sur une copie
	 * @param nType type W-Langage du parametre (0 : non type)
	 * @return la variable sur laquelle la procedure travaille
	 */
	public static WDObjet traiterParametre(WDObjet valeur, int nPosition, boolean bLocal, int nType)
	{
		Class<?> classe = getClasseType(nType);
		if (classe == null)
		{
			if (valeur == null)
			{
				return WDObjet.NULL;
			}
			return bLocal ? copie(valeur) : valeur;
		}
		if (!bLocal && classe.isInstance(valeur))
		{
			return valeur;
		}
		WDObjet variable = creerVariable(nType);
		if (variable == null)
		{
			return valeur != null ? valeur : WDObjet.NULL;
		}
		if (valeur != null && valeur != WDObjet.NULL)
		{
			try
			{
				variable.setValeur(valeur);
			}
			catch (WDException e)
			{
				throw e;
			}
			catch (RuntimeException e)
			{
				throw new WDException("Paramètre " + nPosition + " : " + e.getMessage(), 0, e);
			}
		}
		return variable;
	}

	/**
	 * Parametre de type objet (37 : instance de classe ou objet dynamique) ou structure (36).
	 * Un objet est passe par reference ; une structure d'un autre type est refusee.
	 */
	public static WDObjet traiterParametreClasse(WDObjet valeur, int nPosition, boolean bLocal, Class<?> classe, int nType)
	{
		if (valeur == null)
		{
			return WDObjet.NULL;
		}
		if (valeur.isNull())
		{
			return valeur;
		}
		WDClasse instance = WDClasse.getInstance(valeur);
		if (instance != null && classe != null && !classe.isInstance(instance))
		{
			throw new WDException("Paramètre " + nPosition + " : un objet de type " + instance.getNomType()
					+ " ne peut pas être passé à un paramètre de type " + WDClasse.getNomClasseWL(classe) + ".");
		}
		if (bLocal && instance != null)
		{
			return instance.getClone();
		}
		return valeur;
	}

	/**
	 * Parametre tableau : passe par reference.
	 */
	public static WDObjet traiterParametreTableau(WDObjet valeur, int nPosition, boolean bLocal, int[] dimensions, int nTypeElement, Object allocateur)
	{
		if (valeur == null)
		{
			return WDObjet.NULL;
		}
		return bLocal ? valeur.getClone() : valeur;
	}

	/**
	 * Parametre tableau associatif : passe par reference.
	 */
	public static WDObjet traiterParametreTableauAssociatif(WDObjet valeur, int nPosition, boolean bLocal, int nTypeElement, Object allocateur)
	{
		if (valeur == null)
		{
			return WDObjet.NULL;
		}
		return bLocal ? valeur.getClone() : valeur;
	}

	/**
	 * Parametres d'un traitement execute plus tard ou dans un autre thread : des copies, qui ne dependent plus
	 * des variables de l'appelant.
	 */
	public static WDObjet[] traiterParametreTraitementNonBloquant(WDObjet[] parametres)
	{
		if (parametres == null)
		{
			return new WDObjet[0];
		}
		WDObjet[] copies = new WDObjet[parametres.length];
		for (int i = 0; i < parametres.length; i++)
		{
			copies[i] = copie(parametres[i]);
		}
		return copies;
	}

	private static WDObjet copie(WDObjet valeur)
	{
		if (valeur == null)
		{
			return WDObjet.NULL;
		}
		try
		{
			return valeur.getClone();
		}
		catch (RuntimeException e)
		{
			return valeur;
		}
	}
}
