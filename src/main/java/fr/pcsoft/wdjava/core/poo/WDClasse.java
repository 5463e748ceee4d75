/*
 * Base for W-Langage class instances. Subclasses override the by-name and by-index hooks to
 * describe members and properties, and this class builds lookup, listing, assignment and cloning
 * on those hooks. Methods are found by reflection as fWD_-prefixed Java methods whose parameters
 * all accept a WDObjet. A released flag, set once by liberer before the destructor runs, makes the
 * checked operations throw and makes the instance compare as Null. The init and fin methods push
 * and pop call-stack entries in WDContexte.
 */
package fr.pcsoft.wdjava.core.poo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppelDynamique;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Instance d'une classe W-Langage. Les classes generees decrivent leurs membres et proprietes
 * (getMembreByName/ByIndex, getProprieteByName/ByIndex) ; leurs methodes sont les methodes Java fWD_nom.
 */
public class WDClasse extends WDObjet
{
	/**
	 * Description d'un membre, remplie par getMembreByIndex.
	 */
	public static class Membre
	{
		/**
		 * Variable holding the member's value; copierMembres skips a member whose reference is
		 * null.
		 */
		public WDObjet m_refMembre;
		public String m_strNomMembre;
		public boolean m_bStatique;
		/**
		 * W-Langage name, compared without case when copying between instances.
		 */
		public String m_strNomMembreWL;
		public boolean m_bSerialisable;
	}

	public static final String PREFIXE_METHODE = "fWD_";

	/**
	 * Set once by liberer; afterwards isNull and isReleased report true and verifierNonLibere
	 * rejects further use.
	 */
	private boolean m_bLibere = false;

	public WDClasse()
	{
		WDAppelDynamique.setPaquetGenere(getClass());
	}

	// ----- description des membres (redefinie par les classes generees) -----

	protected WDObjet getMembreByName(String strNomMembre)
	{
		// The default hooks describe no member and no property, so a class overriding none of them
		// has empty lists and get always throws.
		return null;
	}

	protected boolean getMembreByIndex(int nIndice, Membre membre)
	{
		// Index hook contract: fill membre and return true, or return false once nIndice is past
		// the last member.
		return false;
	}

	protected WDPropriete getProprieteByName(String strNomPropriete)
	{
		return null;
	}

	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return null;
	}

	/**
	 * Run at most once, by liberer.
	 */
	protected void destructeur()
	{
	}

	/**
	 * Membre (ou a defaut propriete) par son nom W-Langage, sans tenir compte de la casse ; null s'il n'existe pas.
	 */
	public WDObjet getMembre(String strNom)
	{
		verifierNonLibere();
		// The name is lower-cased before the hooks see it, so overrides must match lower-case
		// names.
		String strNomMin = strNom.toLowerCase();
		WDObjet membre = getMembreByName(strNomMin);
		if (membre == null)
		{
			// A member takes precedence over a property of the same name.
			membre = getProprieteByName(strNomMin);
		}
		return membre;
	}

	/**
	 * Propriete par son nom W-Langage, null si elle n'existe pas.
	 */
	public WDPropriete getPropriete(String strNom)
	{
		return getProprieteByName(strNom.toLowerCase());
	}

	/**
	 * Liste des membres dans l'ordre de declaration (membres des classes de base en dernier).
	 */
	public List<Membre> getMembres()
	{
		List<Membre> membres = new ArrayList<Membre>();
		// Indices are probed from 0 upward until the hook refuses one. A fresh Membre is made for
		// each index because the hook fills it in place and the list keeps every instance.
		for (int i = 0; ; i++)
		{
			Membre membre = new Membre();
			if (!getMembreByIndex(i, membre))
			{
				break;
			}
			membres.add(membre);
		}
		return membres;
	}

	/**
	 * Liste des proprietes.
	 */
	public List<WDPropriete> getProprietes()
	{
		List<WDPropriete> proprietes = new ArrayList<WDPropriete>();
		for (int i = 0; ; i++)
		{
			// The list ends at the first index that returns null.
			WDPropriete propriete = getProprieteByIndex(i);
			if (propriete == null)
			{
				break;
			}
			proprietes.add(propriete);
		}
		return proprietes;
	}

	@Override
	public WDObjet get(String strNom)
	{
		WDObjet membre = getMembre(strNom);
		if (membre == null)
		{
			// An unknown member is a fatal WDException, not a Null result.
			throw new WDException("Le membre <" + strNom + "> n'existe pas dans la classe " + getNomType() + ".");
		}
		return membre;
	}

	@Override
	public WDObjet get(WDObjet indice)
	{
		// Indexing by a value uses its string form as the member name.
		return get(indice.getString());
	}

	// ----- appel de methode par son nom -----

	@Override
	public WDObjet invoquerMethode(String strNom, WDObjet... parametres)
	{
		verifierNonLibere();
		// A null varargs array is treated as zero parameters.
		WDObjet[] tabParametres = parametres != null ? parametres : new WDObjet[0];
		Method methode = rechercherMethode(getClass(), strNom, tabParametres.length, false);
		if (methode == null)
		{
			throw new WDException("La méthode <" + getNomMethodeWL(strNom) + "> n'existe pas dans la classe " + getNomType()
					+ " ou n'accepte pas " + tabParametres.length + " paramètre(s).");
		}
		// A static method is invoked with a null target.
		return invoquer(methode, Modifier.isStatic(methode.getModifiers()) ? null : this, tabParametres);
	}

	/**
	 * Methode fWD_ de la classe (ou de ses classes de base) par son nom Java ou W-Langage, sans tenir compte de
	 * la casse, avec ce nombre de parametres.
	 */
	public static Method rechercherMethode(Class<?> classe, String strNom, int nNbParametres, boolean bStatiqueSeulement)
	{
		// The prefix is added only when it is missing, compared without case, so "calcul" and
		// "FWD_calcul" both look for a Java name equal to "fWD_calcul" ignoring case.
		String strNomJava = strNom.regionMatches(true, 0, PREFIXE_METHODE, 0, PREFIXE_METHODE.length()) ? strNom : PREFIXE_METHODE + strNom;
		// Searches the class and then each superclass, stopping before Object, so a match in a
		// subclass is found before any match in its base.
		for (Class<?> c = classe; c != null && c != Object.class; c = c.getSuperclass())
		{
			for (Method methode : c.getDeclaredMethods())
			{
				if (!methode.getName().equalsIgnoreCase(strNomJava) || methode.getParameterTypes().length != nNbParametres)
				{
					continue;
				}
				if (bStatiqueSeulement && !Modifier.isStatic(methode.getModifiers()))
				{
					continue;
				}
				boolean bParametresWL = true;
				for (Class<?> type : methode.getParameterTypes())
				{
					// Each parameter type must accept a WDObjet, that is be WDObjet or one of its
					// supertypes; a method taking a narrower type is skipped.
					if (!type.isAssignableFrom(WDObjet.class))
					{
						bParametresWL = false;
						break;
					}
				}
				if (bParametresWL)
				{
					// This lets protected or private generated methods be invoked.
					methode.setAccessible(true);
					return methode;
				}
			}
		}
		return null;
	}

	/**
	 * Appel d'une methode generee ; le resultat est Null pour une procedure sans valeur de retour.
	 */
	public static WDObjet invoquer(Method methode, Object objet, WDObjet[] parametres)
	{
		try
		{
			// The array is passed as the argument array itself, so each WDObjet becomes one
			// argument.
			Object resultat = methode.invoke(objet, (Object[]) parametres);
			if (resultat instanceof WDObjet)
			{
				return (WDObjet) resultat;
			}
			// Primitive-like results become text, e.g. Integer 42 gives "42". A void call returns
			// null and yields Null, as does any other non-WDObjet result.
			if (resultat instanceof Boolean || resultat instanceof Number || resultat instanceof String)
			{
				return new WDChaineU(resultat.toString());
			}
			return WDObjet.NULL;
		}
		catch (InvocationTargetException e)
		{
			// Exceptions thrown inside the method are unwrapped, so a WDException from W-Langage
			// code reaches the caller unchanged; a checked exception is wrapped in a WDException.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
			{
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error)
			{
				throw (Error) cause;
			}
			throw new WDException(cause);
		}
		catch (IllegalAccessException e)
		{
			throw new WDException(e);
		}
	}

	private static String getNomMethodeWL(String strNom)
	{
		return strNom.regionMatches(true, 0, PREFIXE_METHODE, 0, PREFIXE_METHODE.length()) ? strNom.substring(PREFIXE_METHODE.length()) : strNom;
	}

	// ----- type, affectation, copie -----

	/**
	 * Instance de classe portee par une valeur (instance, objet dynamique, propriete...), null si aucune.
	 */
	public static WDClasse getInstance(WDObjet valeur)
	{
		WDObjet v = valeur;
		// Follows getValeur indirections for at most 16 steps. Reaching a Null value, a value that
		// returns itself, or the step limit all give null.
		for (int i = 0; v != null && i < 16; i++)
		{
			if (v instanceof WDClasse)
			{
				return (WDClasse) v;
			}
			if (v.isNull())
			{
				return null;
			}
			WDObjet suivant = v.getValeur();
			if (suivant == v)
			{
				return null;
			}
			v = suivant;
		}
		return null;
	}

	/**
	 * Nom W-Langage de la classe generee : GWDCcl_Db -> cl_Db.
	 */
	public static String getNomClasseWL(Class<?> classe)
	{
		String strNom = classe.getSimpleName();
		// Names without the GWDC prefix are returned unchanged.
		if (strNom.startsWith("GWDC"))
		{
			return strNom.substring(4);
		}
		return strNom;
	}

	@Override
	public String getNomType()
	{
		return getNomClasseWL(getClass());
	}

	/**
	 * Nom de la classe (getClasse() dans le code genere).
	 */
	public WDObjet getClasse()
	{
		return new WDChaineU(getNomType());
	}

	@Override
	public <T> T checkType(Class<T> classe)
	{
		verifierNonLibere();
		// The cast succeeds for this class or any of its bases or interfaces; any other type
		// raises a fatal error instead of returning null.
		if (classe.isInstance(this))
		{
			return classe.cast(this);
		}
		throw new WDException("Un objet de type " + getNomType() + " ne peut pas être utilisé comme un objet de type "
				+ getNomClasseWL(classe) + ".");
	}

	/**
	 * Affectation d'un objet a un autre : copie des membres non statiques.
	 */
	@Override
	public void setValeur(WDObjet valeur)
	{
		verifierNonLibere();
		WDClasse source = getInstance(valeur);
		// Assigning an instance to itself is a no-op, so it never copies members onto themselves.
		if (source == this)
		{
			return;
		}
		if (source == null)
		{
			// A value that reaches no class instance cannot be assigned.
			throw new WDException("Impossible d'affecter une valeur de type " + (valeur == null ? "Null" : valeur.getNomType())
					+ " à un objet de type " + getNomType() + ".");
		}
		copierMembres(source);
	}

	protected void copierMembres(WDClasse source)
	{
		// The source list is built once, outside the loop over target members.
		List<Membre> membresSource = source.getMembres();
		for (Membre membre : getMembres())
		{
			// Static members and members without a value reference are never copied.
			if (membre.m_bStatique || membre.m_refMembre == null)
			{
				continue;
			}
			for (Membre membreSource : membresSource)
			{
				// Members are matched by W-Langage name without case, so copying also works
				// between different classes sharing member names. A target member absent from the
				// source keeps its value.
				if (membreSource.m_strNomMembreWL != null && membreSource.m_strNomMembreWL.equalsIgnoreCase(membre.m_strNomMembreWL))
				{
					// The same reference is skipped, which happens when both sides share one
					// member object.
					if (membreSource.m_refMembre != null && membreSource.m_refMembre != membre.m_refMembre)
					{
						membre.m_refMembre.setValeur(membreSource.m_refMembre);
					}
					break;
				}
			}
		}
	}

	/**
	 * Copie de l'objet : nouvelle instance de la meme classe, membres copies.
	 */
	@Override
	public WDObjet getClone()
	{
		verifierNonLibere();
		try
		{
			// This requires a no-argument constructor; a missing one surfaces as a
			// ReflectiveOperationException in the second catch.
			Constructor<? extends WDClasse> constructeur = getClass().getDeclaredConstructor();
			constructeur.setAccessible(true);
			WDClasse copie = constructeur.newInstance();
			copie.copierMembres(this);
			return copie;
		}
		catch (InvocationTargetException e)
		{
			// This catch must come before ReflectiveOperationException, which it extends. Runtime
			// exceptions thrown by the constructor pass through unchanged, and others are wrapped.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
			{
				throw (RuntimeException) cause;
			}
			throw new WDException(cause);
		}
		catch (ReflectiveOperationException e)
		{
			throw new WDException("Impossible de copier un objet de type " + getNomType() + " : " + e.getMessage(), 0, e);
		}
	}

	@Override
	public boolean isNull()
	{
		// Only a released instance is Null; a live instance never is.
		return m_bLibere;
	}

	@Override
	public boolean isNotNull()
	{
		return !m_bLibere;
	}

	@Override
	public boolean isReleased()
	{
		return m_bLibere;
	}

	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}

	/**
	 * liberer : appel du destructeur.
	 */
	@Override
	public void liberer()
	{
		if (!m_bLibere)
		{
			// The flag is set before destructeur runs, so a second liberer, even one made from
			// inside the destructor, does nothing.
			m_bLibere = true;
			destructeur();
		}
	}

	@Override
	public boolean opEgal(WDObjet o)
	{
		// Equality with Null is true only for a released instance. Otherwise it compares the
		// identity of the instance reached through getInstance, not member values.
		if (o == null || o.isNull())
		{
			return isNull();
		}
		return getInstance(o) == this;
	}

	@Override
	public boolean opDiff(WDObjet o)
	{
		return !opEgal(o);
	}

	@Override
	public String getString()
	{
		// Class instances have no string form, so any conversion to text is a fatal error.
		throw new WDException("Un objet de type " + getNomType() + " ne peut pas être converti en chaîne.");
	}

	private void verifierNonLibere()
	{
		if (m_bLibere)
		{
			throw new WDException("L'objet de type " + getNomType() + " a été libéré.");
		}
	}

	// ----- pile des appels -----

	public void initExecMethodeClasse(String strNom)
	{
		// Each init method pushes an entry with its kind, name, class name and instance. Each must
		// be balanced by one fin method, and every fin method calls WDContexte.finAppel.
		WDContexte.debutAppel(WDAppelContexte.METHODE, strNom, getNomType(), this);
	}

	public static void initExecMethodeStatiqueClasse(String strNom, String strClasse)
	{
		// The static and global variants pass the class name explicitly and no instance.
		WDContexte.debutAppel(WDAppelContexte.METHODE_STATIQUE, strNom, strClasse, null);
	}

	public static void finExecMethodeClasse()
	{
		WDContexte.finAppel();
	}

	public void initExecConstructeurClasse()
	{
		WDContexte.debutAppel(WDAppelContexte.CONSTRUCTEUR, "Constructeur", getNomType(), this);
	}

	public void finExecConstructeurClasse()
	{
		WDContexte.finAppel();
	}

	public void initRecuperationValeurPropriete(String strNom)
	{
		WDContexte.debutAppel(WDAppelContexte.PROPRIETE_RECUPERATION, strNom, getNomType(), this);
	}

	public static void finRecuperationValeurPropriete()
	{
		WDContexte.finAppel();
	}

	public void initAffectationValeurPropriete(String strNom)
	{
		WDContexte.debutAppel(WDAppelContexte.PROPRIETE_AFFECTATION, strNom, getNomType(), this);
	}

	public static void finAffectationValeurPropriete()
	{
		WDContexte.finAppel();
	}

	public static void initRecuperationValeurProprieteGlobale(String strNom, String strClasse)
	{
		WDContexte.debutAppel(WDAppelContexte.PROPRIETE_RECUPERATION, strNom, strClasse, null);
	}

	public static void initAffectationValeurProprieteGlobale(String strNom, String strClasse)
	{
		WDContexte.debutAppel(WDAppelContexte.PROPRIETE_AFFECTATION, strNom, strClasse, null);
	}
}
