/*
 * Root of the dynamic values: each member either acts on the object itself or forwards to what
 * getValeur returns. A plain value returns itself from getValeur, and the helpers valeurPortee and
 * valeurOuNull use that identity to tell a value from a carrier. valeurPortee throws a
 * WDErreurType naming the operation when nothing is carried. Arithmetic and comparisons unwrap
 * both sides with getValeur and pass them to WDRegles. The typed overloads only box a Java
 * primitive into WDEntier, WDEntier8, WDChaineU, WDBooleen or a WDRegles real before calling the
 * WDObjet overload. Properties go through getProp and setProp, keyed by EWDPropriete.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDErreurType;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.types.WDRegles;

/**
 * Valeur W-Langage dynamique.
 * Chaque membre est un point d'entrée virtuel : les valeurs typées (core.types) redéfinissent les conversions,
 * les objets qui portent une valeur (rubrique, champ, propriété, indirection) redéfinissent getValeur() et
 * reçoivent alors les conversions, opérateurs et comparaisons de cette valeur.
 */
public class WDObjet
{
	/**
	 * Shared Null value from WDNull.getInstance; opEgal compares a null argument as this object.
	 */
	public static final WDObjet NULL = WDNull.getInstance();
	public static final WDObjet ErreurDetectee = new WDBooleen(false);

	// ----- valeur portée -----

	/**
	 * @return la valeur W-Langage portée par l'objet (this pour une valeur)
	 */
	public WDObjet getValeur()
	{
		return this;
	}

	/**
	 * Without this identity check, getString on a subclass that neither overrides it nor carries a
	 * value would call itself forever. Instead it throws "Opération <chaîne> impossible sur un
	 * élément de type X." A null from getValeur is refused the same way.
	 */
	private WDObjet valeurPortee(String strOperation)
	{
		WDObjet v = getValeur();
		if (v == this || v == null)
		{
			throw erreurExecution("Opération <" + strOperation + "> impossible sur un élément de type " + getNomType() + ".");
		}
		return v;
	}

	/**
	 * Same identity test, but without throwing: null here means "nothing carried", so callers can
	 * fall back to their own answer.
	 */
	private WDObjet valeurOuNull()
	{
		WDObjet v = getValeur();
		return v == this ? null : v;
	}

	public static RuntimeException erreurExecution(String strMessage)
	{
		return new WDErreurType(strMessage);
	}

	public String getNomType()
	{
		// Reports the carried value's type name, and the Java simple class name only when nothing
		// is carried.
		WDObjet v = valeurOuNull();
		return v != null ? v.getNomType() : getClass().getSimpleName();
	}

	// ----- affectation -----

	public void setValeur(WDObjet valeur)
	{
		// The only real assignment: every setValeur overload boxes its argument and lands here. A
		// subclass that owns storage must override this method, otherwise the value is forwarded
		// or the call throws.
		valeurPortee("=").setValeur(valeur);
	}

	public void setValeur(String valeur)
	{
		setValeur(new WDChaineU(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeur(new WDEntier8(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeur(WDRegles.creerReel(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	public void setValeur(byte[] valeur)
	{
		setValeur(WDRegles.creerBuffer(valeur));
	}

	// ----- lecture en valeurs Java -----

	public String getString()
	{
		return valeurPortee("chaîne").getString();
	}

	public int getInt()
	{
		return valeurPortee("entier").getInt();
	}

	public long getValeurLong()
	{
		return valeurPortee("entier").getValeurLong();
	}

	/**
	 * @return la valeur en entier sur 8 octets
	 */
	public WDObjet getLong()
	{
		// Goes through getValeurLong, so a carrier forwards and an empty object throws with the
		// label "entier".
		return new WDEntier8(getValeurLong());
	}

	public double getDouble()
	{
		return valeurPortee("réel").getDouble();
	}

	public boolean getBoolean()
	{
		return valeurPortee("booléen").getBoolean();
	}

	public byte[] getDonneeBinaire()
	{
		return valeurPortee("buffer").getDonneeBinaire();
	}

	public Object getJSONValue()
	{
		// A carried value answers for itself. Otherwise the JSON type is chosen in this order:
		// number (a double when isReel, else a long), then boolean, else string. On an object that
		// overrides none of the nature tests and carries nothing, all tests are false and the call
		// ends in getString, which throws.
		WDObjet v = valeurOuNull();
		if (v != null)
		{
			return v.getJSONValue();
		}
		if (isNumerique())
		{
			return isReel() ? (Object) getDouble() : (Object) getValeurLong();
		}
		if (isBooleen())
		{
			return getBoolean();
		}
		return getString();
	}

	public void setJSONValue(String valeur)
	{
		setValeur(valeur);
	}

	public String getValeurXMLPourSerialisation()
	{
		return getString();
	}

	// ----- nature -----

	public boolean isChaine()
	{
		// Each nature test is false when nothing is carried; typed values override these to answer
		// for themselves.
		WDObjet v = valeurOuNull();
		return v != null && v.isChaine();
	}

	public boolean isNumerique()
	{
		WDObjet v = valeurOuNull();
		return v != null && v.isNumerique();
	}

	public boolean isReel()
	{
		WDObjet v = valeurOuNull();
		return v != null && v.isReel();
	}

	public boolean isBooleen()
	{
		WDObjet v = valeurOuNull();
		return v != null && v.isBooleen();
	}

	public boolean isMonetaire()
	{
		WDObjet v = valeurOuNull();
		return v != null && v.isMonetaire();
	}

	public boolean isMemoBinaire()
	{
		WDObjet v = valeurOuNull();
		return v != null && v.isMemoBinaire();
	}

	public boolean isEvaluable()
	{
		WDObjet v = valeurOuNull();
		return v != null && v.isEvaluable();
	}

	public boolean isObjetAPCode()
	{
		return false;
	}

	public boolean isAllloue()
	{
		// Simply the negation of isNull.
		return !isNull();
	}

	public boolean isReleased()
	{
		return false;
	}

	/**
	 * @return vrai si la valeur est la valeur Null (rubrique Null, Null affecté)
	 */
	public boolean isValeurNull()
	{
		WDObjet v = valeurOuNull();
		return v != null && v.isValeurNull();
	}

	/**
	 * objet = Null : vrai pour un objet non alloué ou libéré et pour la valeur Null.
	 */
	public boolean isNull()
	{
		WDObjet v = getValeur();
		// Unlike the nature tests, a null from getValeur counts as Null here, covering the
		// unallocated and released cases. A plain value is not Null unless its class overrides
		// this method.
		return v == null || (v != this && v.isNull());
	}

	public boolean isNotNull()
	{
		return !isNull();
	}

	/**
	 * ..Vide : valeur vide (chaîne vide, zéro, tableau sans élément).
	 */
	public WDObjet getVide()
	{
		WDObjet v = valeurOuNull();
		if (v != null)
		{
			return v.getVide();
		}
		// When nothing is carried, WDRegles.isVide judges the object itself and the answer is
		// wrapped in a WDBooleen.
		return new WDBooleen(WDRegles.isVide(this));
	}

	public WDObjet getClone()
	{
		return valeurPortee("clone").getClone();
	}

	public void liberer()
	{
	}

	/**
	 * Transtypage vers la classe Java demandée (instance de classe, structure, interface d'un élément).
	 * @return null si l'objet n'est pas de ce type
	 */
	public <T> T checkType(Class<T> classe)
	{
		// Tries the object itself first, then each carried value down the chain, so a wrapper
		// around an instance still yields that instance. Reaching the end of the chain gives null.
		if (classe.isInstance(this))
		{
			return classe.cast(this);
		}
		WDObjet v = valeurOuNull();
		return v != null ? v.checkType(classe) : null;
	}

	// ----- opérateurs -----

	public WDObjet opPlus(WDObjet o)
	{
		// Both sides are unwrapped before WDRegles.plus, so a field holding 2 plus the integer 3
		// is computed on the two values, not on the field object.
		return WDRegles.plus(getValeur(), o.getValeur());
	}

	public WDObjet opPlus(String o)
	{
		return opPlus(new WDChaineU(o));
	}

	public WDObjet opPlus(int o)
	{
		return opPlus(new WDEntier(o));
	}

	public WDObjet opPlus(long o)
	{
		return opPlus(new WDEntier8(o));
	}

	public WDObjet opPlus(double o)
	{
		return opPlus(WDRegles.creerReel(o));
	}

	public WDObjet opMoins(WDObjet o)
	{
		return WDRegles.moins(getValeur(), o.getValeur());
	}

	public WDObjet opMoins(int o)
	{
		return opMoins(new WDEntier(o));
	}

	public WDObjet opMoins(long o)
	{
		return opMoins(new WDEntier8(o));
	}

	public WDObjet opMoins(double o)
	{
		return opMoins(WDRegles.creerReel(o));
	}

	public WDObjet opMult(WDObjet o)
	{
		return WDRegles.mult(getValeur(), o.getValeur());
	}

	public WDObjet opMult(int o)
	{
		return opMult(new WDEntier(o));
	}

	public WDObjet opMult(double o)
	{
		return opMult(WDRegles.creerReel(o));
	}

	public WDObjet opDiv(WDObjet o)
	{
		return WDRegles.div(getValeur(), o.getValeur());
	}

	public WDObjet opDiv(int o)
	{
		return opDiv(new WDEntier(o));
	}

	public WDObjet opDiv(double o)
	{
		return opDiv(WDRegles.creerReel(o));
	}

	public WDObjet opMoinsUnaire()
	{
		// Negation is computed as 0 minus the value through WDRegles.moins; a value of 5 becomes
		// moins(WDEntier 0, 5).
		return WDRegles.moins(new WDEntier(0), getValeur());
	}

	public void opInc()
	{
		// Read, compute, write: the sum from WDRegles.plus with WDEntier 1 is assigned back
		// through setValeur. It therefore works only where setValeur is supported.
		setValeur(opPlus(1));
	}

	public void opDec()
	{
		setValeur(opMoins(1));
	}

	// ----- comparaisons -----

	public boolean opEgal(WDObjet o)
	{
		// A null argument is compared as NULL instead of being dereferenced. The false flag asks
		// comparer for exact comparison, and equality means comparer returned 0.
		return WDRegles.comparer(getValeur(), o == null ? NULL : o.getValeur(), false) == 0;
	}

	public boolean opEgal(String o)
	{
		return opEgal(new WDChaineU(o));
	}

	public boolean opEgal(int o)
	{
		return opEgal(new WDEntier(o));
	}

	public boolean opEgal(long o)
	{
		return opEgal(new WDEntier8(o));
	}

	public boolean opEgal(double o)
	{
		return opEgal(WDRegles.creerReel(o));
	}

	public boolean opEgal(boolean o)
	{
		return opEgal(new WDBooleen(o));
	}

	public boolean opDiff(WDObjet o)
	{
		// The opDiff overloads negate the matching opEgal, so they keep its handling of null.
		return !opEgal(o);
	}

	public boolean opDiff(String o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(int o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(long o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(double o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(boolean o)
	{
		return !opEgal(o);
	}

	/**
	 * Egalité souple (~=) : sans tenir compte de la casse, des accents ni des espaces de début et de fin.
	 */
	public boolean opEgalSouple(WDObjet o)
	{
		// Same comparison as opEgal with the flexible flag set; here the argument must be
		// non-null.
		return WDRegles.comparer(getValeur(), o.getValeur(), true) == 0;
	}

	public boolean opEgalSouple(String o)
	{
		return opEgalSouple(new WDChaineU(o));
	}

	public boolean opSup(WDObjet o)
	{
		// The ordering operators read only the sign of WDRegles.comparer, with exact comparison.
		// Their argument must be non-null.
		return WDRegles.comparer(getValeur(), o.getValeur(), false) > 0;
	}

	public boolean opSup(int o)
	{
		return opSup(new WDEntier(o));
	}

	public boolean opSup(String o)
	{
		return opSup(new WDChaineU(o));
	}

	public boolean opSupEgal(WDObjet o)
	{
		return WDRegles.comparer(getValeur(), o.getValeur(), false) >= 0;
	}

	public boolean opSupEgal(int o)
	{
		return opSupEgal(new WDEntier(o));
	}

	public boolean opSupEgal(String o)
	{
		return opSupEgal(new WDChaineU(o));
	}

	public boolean opInf(WDObjet o)
	{
		return WDRegles.comparer(getValeur(), o.getValeur(), false) < 0;
	}

	public boolean opInf(int o)
	{
		return opInf(new WDEntier(o));
	}

	public boolean opInf(String o)
	{
		return opInf(new WDChaineU(o));
	}

	public boolean opInfEgal(WDObjet o)
	{
		return WDRegles.comparer(getValeur(), o.getValeur(), false) <= 0;
	}

	public boolean opInfEgal(int o)
	{
		return opInfEgal(new WDEntier(o));
	}

	public boolean opInfEgal(String o)
	{
		return opInfEgal(new WDChaineU(o));
	}

	/**
	 * valeur DANS (v1, v2, ...)
	 */
	public boolean opDans(WDObjet... valeurs)
	{
		// Stops at the first value that opEgal accepts; an empty list gives false.
		for (WDObjet v : valeurs)
		{
			if (opEgal(v))
			{
				return true;
			}
		}
		return false;
	}

	// ----- chaînes -----

	/**
	 * chaine[[n]]
	 */
	public WDObjet extraireChaine(int nPosition)
	{
		return extrairePartieChaine(nPosition, 1);
	}

	/**
	 * chaine[[n SUR longueur]]
	 */
	public WDObjet extrairePartieChaine(int nPosition, int nLongueur)
	{
		// Works on the text from getString, so an object that carries nothing throws.
		// WDRegles.milieu decides how position and length are read; extraireChaine passes a length
		// of 1.
		return new WDChaineU(WDRegles.milieu(getString(), nPosition, nLongueur));
	}

	// ----- éléments, membres, méthodes -----

	public WDObjet get(WDObjet indice)
	{
		// get(int) and get(String) box their key and come here, so an associative key and a member
		// name follow the same forwarding path.
		return valeurPortee("[]").get(indice);
	}

	public WDObjet get(int indice)
	{
		return get(new WDEntier(indice));
	}

	/**
	 * Elément d'un tableau associatif ou membre d'un objet.
	 */
	public WDObjet get(String nom)
	{
		return get(new WDChaineU(nom));
	}

	public WDObjet getOccurrence()
	{
		WDObjet v = valeurOuNull();
		// An object that carries nothing reports occurrence 1.
		return v != null ? v.getOccurrence() : new WDEntier(1);
	}

	public WDObjet invoquerMethode(String strNom, WDObjet... parametres)
	{
		return valeurPortee(strNom).invoquerMethode(strNom, parametres);
	}

	public WDObjet getNom()
	{
		return valeurPortee("..Nom").getNom();
	}

	/**
	 * Rubrique d'un fichier, d'une requête ou d'une source de données.
	 */
	public WDObjet getRubriqueSansCasseNiAccent(String strNom)
	{
		return valeurPortee(strNom).getRubriqueSansCasseNiAccent(strNom);
	}

	// ----- propriétés -----

	public WDObjet getProp(EWDPropriete propriete)
	{
		// Valeur, Nom and Occurrence are answered here. For a plain value, Valeur is the object
		// itself. Any other property is forwarded with ".." plus its name as the error label, so
		// PROP_LARGEUR on an object that carries nothing throws with "..Largeur".
		switch (propriete)
		{
			case PROP_VALEUR:
				return getValeur();
			case PROP_NOM:
				return getNom();
			case PROP_OCCURRENCE:
				return getOccurrence();
			default:
				return valeurPortee(".." + propriete.getNom()).getProp(propriete);
		}
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Only Valeur is handled locally, through setValeur; every other property needs a carried
		// value or an override.
		if (propriete == EWDPropriete.PROP_VALEUR)
		{
			setValeur(valeur);
			return;
		}
		WDObjet v = valeurPortee(".." + propriete.getNom());
		v.setProp(propriete, valeur);
	}

	public void setProp(EWDPropriete propriete, String valeur)
	{
		setProp(propriete, new WDChaineU(valeur));
	}

	public void setProp(EWDPropriete propriete, int valeur)
	{
		setProp(propriete, new WDEntier(valeur));
	}

	public void setProp(EWDPropriete propriete, boolean valeur)
	{
		setProp(propriete, new WDBooleen(valeur));
	}

	public void setProp(EWDPropriete propriete, double valeur)
	{
		setProp(propriete, WDRegles.creerReel(valeur));
	}

	/**
	 * objet..Propriete += valeur (null : ++)
	 */
	public void opIncProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Reads with getProp, adds, and writes back with setProp; a null step means 1. A height of
		// 10 thus writes back WDRegles.plus(10, 1).
		setProp(propriete, getProp(propriete).opPlus(valeur == null ? new WDEntier(1) : valeur));
	}

	/**
	 * objet..Propriete -= valeur (null : --)
	 */
	public void opDecProp(EWDPropriete propriete, WDObjet valeur)
	{
		setProp(propriete, getProp(propriete).opMoins(valeur == null ? new WDEntier(1) : valeur));
	}

	// ----- dates et heures -----

	private WDObjet dateHeure()
	{
		// Picks what the date and time getters read from. That is the carried value if there is
		// one, the object itself if it is already one of the four date or time types, or else a
		// WDDateHeure built from its text, such as a string value holding a date-time.
		WDObjet v = getValeur();
		if (v != this)
		{
			return v;
		}
		if (this instanceof WDDate || this instanceof WDHeure || this instanceof WDDateHeure || this instanceof WDDuree)
		{
			return this;
		}
		return new WDDateHeure(getString());
	}

	public WDObjet getPartieDate()
	{
		return dateHeure().getPartieDate();
	}

	public WDObjet getPartieHeure()
	{
		return dateHeure().getPartieHeure();
	}

	public void setPartieDate(WDObjet date)
	{
		// The setters forward only to a carried value, unlike the getters, since writing into a
		// WDDateHeure built on the fly would be lost.
		valeurPortee("..PartieDate").setPartieDate(date);
	}

	public void setPartieHeure(WDObjet heure)
	{
		valeurPortee("..PartieHeure").setPartieHeure(heure);
	}

	public WDObjet getAnnee()
	{
		return dateHeure().getProp(EWDPropriete.PROP_ANNEE);
	}

	public WDObjet getTHeure()
	{
		return dateHeure().getProp(EWDPropriete.PROP_HEURE);
	}

	public WDObjet getMinute()
	{
		return dateHeure().getProp(EWDPropriete.PROP_MINUTE);
	}

	public WDObjet getSeconde()
	{
		return dateHeure().getProp(EWDPropriete.PROP_SECONDE);
	}

	public WDObjet getMilliSeconde()
	{
		return dateHeure().getProp(EWDPropriete.PROP_MILLISECONDE);
	}

	public void setAnnee(int nAnnee)
	{
		// Unlike getAnnee, which reads through dateHeure, the year, month and day setters go
		// through setProp, so a date type that overrides setProp receives them.
		setProp(EWDPropriete.PROP_ANNEE, nAnnee);
	}

	public void setMois(int nMois)
	{
		setProp(EWDPropriete.PROP_MOIS, nMois);
	}

	public void setJour(int nJour)
	{
		setProp(EWDPropriete.PROP_JOUR, nJour);
	}

	// ----- connexion (..Source, ..Serveur, ...) -----

	public WDObjet getSource()
	{
		// Source and Serveur travel as properties through getProp and setProp. Utilisateur,
		// MotDePasse, BaseDeDonnees, Provider and InfosEtendues forward directly to the same-named
		// method of the carried value.
		return getProp(EWDPropriete.PROP_SOURCE);
	}

	public void setSource(String strSource)
	{
		setProp(EWDPropriete.PROP_SOURCE, strSource);
	}

	public WDObjet getServeur()
	{
		return getProp(EWDPropriete.PROP_SERVEUR);
	}

	public void setServeur(String strServeur)
	{
		setProp(EWDPropriete.PROP_SERVEUR, strServeur);
	}

	public WDObjet getUtilisateur()
	{
		return valeurPortee("..Utilisateur").getUtilisateur();
	}

	public void setUtilisateur(String strUtilisateur)
	{
		valeurPortee("..Utilisateur").setUtilisateur(strUtilisateur);
	}

	public void setMotDePasse(WDObjet motDePasse)
	{
		valeurPortee("..MotDePasse").setMotDePasse(motDePasse);
	}

	public WDObjet getBaseDeDonnees()
	{
		return valeurPortee("..BaseDeDonnees").getBaseDeDonnees();
	}

	public void setBaseDeDonnees(String strBase)
	{
		valeurPortee("..BaseDeDonnees").setBaseDeDonnees(strBase);
	}

	public void setProvider(String strProvider)
	{
		valeurPortee("..Provider").setProvider(strProvider);
	}

	public WDObjet getInfosEtendues()
	{
		return valeurPortee("..InfosEtendues").getInfosEtendues();
	}

	public void setInfosEtendues(String strInfos)
	{
		valeurPortee("..InfosEtendues").setInfosEtendues(strInfos);
	}
}
