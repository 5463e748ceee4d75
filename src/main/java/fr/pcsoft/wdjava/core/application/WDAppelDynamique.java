/*
 * Resolves W-Langage names to generated Java members at run time and invokes them by reflection.
 * rechercherProcedure is the core lookup. A dotted name is searched in a window, then in a
 * procedure collection or class. A bare name is searched in the context object, the call-stack
 * frames, the current window and finally each project collection. executerTraitement and
 * executerEvenement drive control events, getChamp finds controls as mWD_ fields, and the
 * generated package name is cached in ms_strPaquet for class loading.
 */
package fr.pcsoft.wdjava.core.application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;

/**
 * Execution d'un traitement designe par son nom (ExecuteTraitement, timers, callbacks, hSurErreur...).
 * <p>
 * Les noms W-Langage se resolvent sur les noms Java generes : collection modX -> classe GWDCPmodX, fenetre frm_X
 * -> GWDFfrm_X (instance enregistree par le projet), classe cl_X -> GWDCcl_X, procedure ou methode Nom -> fWD_nom,
 * sans tenir compte de la casse. Un nom qui ne se resout pas est une erreur W-Langage (WDException).
 */
public class WDAppelDynamique
{
	public static final int TRAITEMENT_PROCEDURE = 10;
	public static final int TRAITEMENT_ENTREE = 15;
	public static final int TRAITEMENT_SORTIE = 16;
	public static final int TRAITEMENT_MODIFICATION = 17;
	public static final int TRAITEMENT_CLIC = 18;
	public static final int TRAITEMENT_SELECTION_LIGNE = 33;

	public static final String PREFIXE_COLLECTION = "GWDCP";
	public static final String PREFIXE_CLASSE = "GWDC";
	public static final String PREFIXE_FENETRE = "GWDF";
	public static final String PREFIXE_CHAMP = "mWD_";

	/**
	 * Execute la procedure nommee "Collection.Procedure", "Fenetre.Procedure", "Classe.Methode" ou "Procedure".
	 *
	 * @param objetContexte objet dans lequel chercher d'abord une procedure sans prefixe (fenetre, instance), ou null
	 */
	public static WDObjet executerProcedure(String strNom, WDObjet objetContexte, WDObjet... parametres)
	{
		// A null varargs array is treated as zero parameters, so the count used in the lookup and
		// in the error message is 0.
		WDObjet[] tabParametres = parametres != null ? parametres : new WDObjet[0];
		Object[] cible = rechercherProcedure(strNom.trim(), objetContexte, tabParametres.length);
		if (cible == null)
		{
			throw new WDException("La procédure <" + strNom + "> n'existe pas ou n'accepte pas " + tabParametres.length + " paramètre(s).");
		}
		// cible[0] is the Method and cible[1] its receiver, which is null for a static method.
		return WDClasse.invoquer((Method) cible[0], cible[1], tabParametres);
	}

	/**
	 * Vrai si la procedure nommee existe (avec ce nombre de parametres).
	 */
	public static boolean isProcedureExiste(String strNom, WDObjet objetContexte, int nNbParametres)
	{
		return rechercherProcedure(strNom.trim(), objetContexte, nNbParametres) != null;
	}

	/**
	 * @return {methode, objet sur lequel l'appeler (null pour une methode statique)} ou null
	 */
	public static Object[] rechercherProcedure(String strNom, WDObjet objetContexte, int nNbParametres)
	{
		// lastIndexOf splits on the final dot, so "A.B.Proc" gives element "A.B" and procedure
		// "Proc". A leading dot (index 0) sends the whole string down the bare-name path.
		int nPoint = strNom.lastIndexOf('.');
		if (nPoint > 0)
		{
			String strElement = strNom.substring(0, nPoint);
			String strProcedure = strNom.substring(nPoint + 1);
			// fenetre ouverte ou enregistree
			WDObjet fenetre = WDProjet.getFenetreParNom(strElement);
			// A window that lacks the procedure falls through to the class lookups instead of
			// failing.
			if (fenetre != null)
			{
				Object[] cible = rechercherDansObjet(fenetre, strProcedure, nNbParametres);
				if (cible != null)
				{
					return cible;
				}
			}
			// collection de procedures, classe
			Class<?> classe = getClasseCollection(strElement);
			if (classe == null)
			{
				classe = getClasseGeneree(PREFIXE_CLASSE, strElement);
			}
			// A name that already carries a generated prefix, such as GWDFfrm_X, is loaded as
			// given from the generated package.
			if (classe == null && strElement.startsWith("GWD"))
			{
				classe = chargerClasse(getPaquetGenere() + "." + strElement);
			}
			if (classe != null)
			{
				Method methode = WDClasse.rechercherMethode(classe, strProcedure, nNbParametres, false);
				if (methode != null)
				{
					if (Modifier.isStatic(methode.getModifiers()))
					{
						return new Object[] {methode, null};
					}
					// An instance method needs a receiver. The first matching object from the
					// call-stack iterator is used, then objetContexte if it is an instance of the
					// class. With neither, the dotted lookup returns null.
					WDObjet objet = rechercherObjetDansPile(classe);
					if (objet == null && objetContexte != null && classe.isInstance(objetContexte))
					{
						objet = objetContexte;
					}
					if (objet != null)
					{
						return new Object[] {methode, objet};
					}
				}
			}
			// Dotted names never fall back to the bare-name search below.
			return null;
		}
		// procedure sans prefixe : objet de contexte, traitements en cours, fenetre en cours, collections
		if (objetContexte != null)
		{
			Object[] cible = rechercherDansObjet(objetContexte, strNom, nNbParametres);
			if (cible != null)
			{
				return cible;
			}
		}
		// Each stack frame is tried in iterator order: first its window or else its object, then
		// the collection named by its element, with rechercherMethode's last flag set to true for
		// collections.
		Iterator<WDAppelContexte> appels = WDAppelContexte.getContexte().getAppels();
		while (appels.hasNext())
		{
			WDAppelContexte appel = appels.next();
			WDObjet objet = appel.getFenetre() != null ? appel.getFenetre() : appel.getObjet();
			if (objet != null)
			{
				Object[] cible = rechercherDansObjet(objet, strNom, nNbParametres);
				if (cible != null)
				{
					return cible;
				}
			}
			Class<?> collection = getClasseCollection(appel.getElement());
			if (collection != null)
			{
				Method methode = WDClasse.rechercherMethode(collection, strNom, nNbParametres, true);
				if (methode != null)
				{
					return new Object[] {methode, null};
				}
			}
		}
		WDObjet fenetreEnCours = WDContexte.getFenetreCourante();
		if (fenetreEnCours != null)
		{
			Object[] cible = rechercherDansObjet(fenetreEnCours, strNom, nNbParametres);
			if (cible != null)
			{
				return cible;
			}
		}
		// Last resort: each collection known to the project, in getNomsCollections order; the
		// first method found wins.
		for (String strCollection : WDProjet.getNomsCollections())
		{
			Class<?> collection = getClasseCollection(strCollection);
			if (collection != null)
			{
				Method methode = WDClasse.rechercherMethode(collection, strNom, nNbParametres, true);
				if (methode != null)
				{
					return new Object[] {methode, null};
				}
			}
		}
		return null;
	}

	private static Object[] rechercherDansObjet(WDObjet objet, String strNom, int nNbParametres)
	{
		Object cible = objet;
		// When getInstance finds a WDClasse behind the object, that instance is searched instead
		// of the object itself.
		WDClasse instance = WDClasse.getInstance(objet);
		if (instance != null)
		{
			cible = instance;
		}
		Method methode = WDClasse.rechercherMethode(cible.getClass(), strNom, nNbParametres, false);
		if (methode == null)
		{
			return null;
		}
		return new Object[] {methode, Modifier.isStatic(methode.getModifiers()) ? null : cible};
	}

	private static WDObjet rechercherObjetDansPile(Class<?> classe)
	{
		Iterator<WDAppelContexte> appels = WDAppelContexte.getContexte().getAppels();
		while (appels.hasNext())
		{
			WDAppelContexte appel = appels.next();
			if (appel.getObjet() != null && classe.isInstance(appel.getObjet()))
			{
				return appel.getObjet();
			}
			if (appel.getFenetre() != null && classe.isInstance(appel.getFenetre()))
			{
				return appel.getFenetre();
			}
		}
		return null;
	}

	// ----- traitements des champs -----

	/**
	 * ExecuteTraitement(element, traitement, parametres).
	 */
	public static WDObjet executerTraitement(WDObjet element, int nTraitement, WDObjet... parametres)
	{
		// Code 10 takes a procedure name instead of a control and runs it with no context object.
		if (nTraitement == TRAITEMENT_PROCEDURE)
		{
			if (element.isChaine())
			{
				return executerProcedure(element.getString(), null, parametres);
			}
			throw new WDException("ExecuteTraitement : le traitement 10 attend le nom d'une procédure.");
		}
		Object champ = element;
		// A string that is not itself a control is resolved as a control name. An object that is
		// neither passes unchanged to executerEvenement.
		if (!isChamp(element) && element.isChaine())
		{
			champ = getChamp(element.getString());
			if (champ == null)
			{
				throw new WDException("ExecuteTraitement : le champ <" + element.getString() + "> n'existe pas.");
			}
		}
		return executerEvenement(champ, nTraitement);
	}

	private static boolean isChamp(Object objet)
	{
		try
		{
			objet.getClass().getMethod("executerTraitement", int.class);
			return true;
		}
		catch (NoSuchMethodException e)
		{
			return false;
		}
	}

	/**
	 * Execute un evenement d'un champ (entree, sortie, modification, selection d'une ligne, clic).
	 */
	public static WDObjet executerEvenement(Object champ, int nTraitement)
	{
		try
		{
			// A control that exposes executerTraitement(int) handles any code itself. A
			// non-WDObjet result, including null, becomes WDObjet.NULL.
			Method methode = champ.getClass().getMethod("executerTraitement", int.class);
			Object resultat = methode.invoke(champ, nTraitement);
			return resultat instanceof WDObjet ? (WDObjet) resultat : WDObjet.NULL;
		}
		catch (NoSuchMethodException e)
		{
			// noms des evenements generes
		}
		catch (ReflectiveOperationException e)
		{
			throw convertir(e);
		}
		// Otherwise the generated no-argument event methods for the code are tried in order, and
		// the first one present runs. Codes with no names quietly return WDObjet.NULL.
		for (String strNom : getNomsEvenement(nTraitement))
		{
			try
			{
				Method methode = champ.getClass().getMethod(strNom);
				methode.setAccessible(true);
				methode.invoke(champ);
				return WDObjet.NULL;
			}
			catch (NoSuchMethodException e)
			{
				// nom suivant
			}
			catch (ReflectiveOperationException e)
			{
				throw convertir(e);
			}
		}
		return WDObjet.NULL;
	}

	private static String[] getNomsEvenement(int nTraitement)
	{
		switch (nTraitement)
		{
			case TRAITEMENT_ENTREE:
				return new String[] {"priseFocus", "priseDeFocus", "entreeChamp"};
			case TRAITEMENT_SORTIE:
				return new String[] {"perteFocus", "perteDeFocus", "sortieChamp"};
			case TRAITEMENT_MODIFICATION:
				return new String[] {"modification", "modificationValeur"};
			case TRAITEMENT_CLIC:
				return new String[] {"clicSurBoutonGauche"};
			case TRAITEMENT_SELECTION_LIGNE:
				return new String[] {"selectionLigne"};
			default:
				return new String[0];
		}
	}

	private static RuntimeException convertir(ReflectiveOperationException e)
	{
		// Unwraps the reflection wrapper so that a runtime error raised inside the called code
		// propagates as itself. Checked causes are wrapped in a WDException.
		Throwable cause = e.getCause() != null ? e.getCause() : e;
		if (cause instanceof RuntimeException)
		{
			return (RuntimeException) cause;
		}
		return new WDException(cause);
	}

	/**
	 * Champ designe par "fenetre.champ" ou "champ" (fenetre en cours, puis fenetres du projet).
	 */
	public static Object getChamp(String strNom)
	{
		// Here the first dot splits the name, unlike in rechercherProcedure, so "frm.a.b" looks
		// for field "a.b" in window frm.
		int nPoint = strNom.indexOf('.');
		if (nPoint > 0)
		{
			WDObjet fenetre = WDProjet.getFenetreParNom(strNom.substring(0, nPoint));
			return fenetre != null ? getChampDansFenetre(fenetre, strNom.substring(nPoint + 1)) : null;
		}
		WDObjet fenetre = WDContexte.getMaFenetre();
		if (fenetre != null)
		{
			Object champ = getChampDansFenetre(fenetre, strNom);
			if (champ != null)
			{
				return champ;
			}
		}
		for (WDObjet f : WDProjet.getFenetres())
		{
			Object champ = getChampDansFenetre(f, strNom);
			if (champ != null)
			{
				return champ;
			}
		}
		return null;
	}

	private static Object getChampDansFenetre(Object fenetre, String strNom)
	{
		String strChamp = PREFIXE_CHAMP + strNom;
		// Walks the class and its superclasses, matching mWD_ plus the name while ignoring case.
		// The first matching field ends the search even if it holds null, and getChamp then moves
		// on to the next window.
		for (Class<?> c = fenetre.getClass(); c != null && c != Object.class; c = c.getSuperclass())
		{
			for (Field champ : c.getDeclaredFields())
			{
				if (champ.getName().equalsIgnoreCase(strChamp))
				{
					try
					{
						champ.setAccessible(true);
						return champ.get(fenetre);
					}
					catch (IllegalAccessException e)
					{
						return null;
					}
				}
			}
		}
		return null;
	}

	// ----- classes generees -----

	/**
	 * Classe de la collection de procedures, null si aucune collection ne porte ce nom.
	 */
	public static Class<?> getClasseCollection(String strNom)
	{
		if (strNom == null || strNom.isEmpty())
		{
			return null;
		}
		// Project collection names are matched ignoring case so that the class is loaded with its
		// declared spelling. An unlisted name is still tried as given.
		for (String strCollection : WDProjet.getNomsCollections())
		{
			if (strCollection.equalsIgnoreCase(strNom))
			{
				return getClasseGeneree(PREFIXE_COLLECTION, strCollection);
			}
		}
		return getClasseGeneree(PREFIXE_COLLECTION, strNom);
	}

	/**
	 * Classe generee prefixe + nom dans le paquet de l'application, null si elle n'existe pas.
	 */
	public static Class<?> getClasseGeneree(String strPrefixe, String strNom)
	{
		if (strNom == null || strNom.isEmpty())
		{
			return null;
		}
		// Example: prefix GWDC and name cl_X in package com.x load com.x.GWDCcl_X. Loading
		// failures, including linkage errors, yield null.
		return chargerClasse(getPaquetGenere() + "." + strPrefixe + strNom);
	}

	private static Class<?> chargerClasse(String strNom)
	{
		try
		{
			return Class.forName(strNom);
		}
		catch (ClassNotFoundException | LinkageError e)
		{
			return null;
		}
	}

	private static volatile String ms_strPaquet = null;

	/**
	 * Memorise le paquet du code genere (celui d'une classe ou d'une collection generee).
	 */
	public static void setPaquetGenere(Class<?> classe)
	{
		// Only the first non-framework class is recorded, and later calls never replace it.
		if (ms_strPaquet == null && classe.getPackage() != null && !classe.getName().startsWith("fr.pcsoft."))
		{
			ms_strPaquet = classe.getPackage().getName();
		}
	}

	static void setPaquetGenere(String strClasse)
	{
		// Keeps everything before the last dot, so "com.x.GWDCPmod" gives "com.x". A name without
		// a dot is ignored.
		int nPoint = strClasse.lastIndexOf('.');
		if (ms_strPaquet == null && nPoint > 0)
		{
			ms_strPaquet = strClasse.substring(0, nPoint);
		}
	}

	/**
	 * Paquet du code genere : celui du projet, d'une classe generee deja chargee, a defaut du premier appelant hors
	 * du framework.
	 */
	public static String getPaquetGenere()
	{
		// Order of priority: the project class's package, then the cached value, then a stack walk
		// that skips framework, JDK, Android, dalvik and org frames. An empty string means that
		// nothing matched.
		WDProjet projet = WDProjet.getInstance();
		if (projet != null)
		{
			return projet.getClass().getPackage().getName();
		}
		if (ms_strPaquet != null)
		{
			return ms_strPaquet;
		}
		for (StackTraceElement element : new Throwable().getStackTrace())
		{
			String strClasse = element.getClassName();
			if (!strClasse.startsWith("fr.pcsoft.") && !strClasse.startsWith("java.") && !strClasse.startsWith("javax.")
					&& !strClasse.startsWith("jdk.") && !strClasse.startsWith("sun.") && !strClasse.startsWith("org.")
					&& !strClasse.startsWith("android.") && !strClasse.startsWith("com.android.") && !strClasse.startsWith("dalvik.")
					&& strClasse.lastIndexOf('.') > 0)
			{
				return strClasse.substring(0, strClasse.lastIndexOf('.'));
			}
		}
		return "";
	}
}
