/*
 * Maps W-Langage type codes to value objects. createValue switches on the code and returns a newly
 * constructed instance of the matching type. createValueFromString builds that instance and then
 * assigns the text through setValeur. The create helpers wrap a Java primitive in the matching
 * type. No state is kept.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDVariant;

/**
 * Crée une valeur d'après son code de type W-Langage :
 * 1 booléen, 8 entier, 9 entier sur 8 octets, 10 monétaire, 12 réel, 16 chaîne, 19 chaîne Ansi, 24 date, 25 heure,
 * 26 date-heure, 27 durée, 30 buffer ; les autres codes donnent un variant.
 */
public final class WDValueFactory
{
	public static final int TYPE_BOOLEEN = 1;
	public static final int TYPE_ENTIER = 8;
	public static final int TYPE_ENTIER8 = 9;
	public static final int TYPE_MONETAIRE = 10;
	public static final int TYPE_REEL = 12;
	public static final int TYPE_CHAINE = 16;
	public static final int TYPE_CHAINE_ANSI = 19;
	public static final int TYPE_DATE = 24;
	public static final int TYPE_HEURE = 25;
	public static final int TYPE_DATEHEURE = 26;
	public static final int TYPE_DUREE = 27;
	public static final int TYPE_BUFFER = 30;

	/**
	 * The constructor is private, so only the static methods are used.
	 */
	private WDValueFactory()
	{
	}

	/**
	 * @return la valeur initiale d'une variable du type (date du jour pour une date, heure courante pour une heure)
	 */
	public static WDObjet createValue(int nType)
	{
		// Any code without a case, such as 2 or 36, falls to default and yields a WDVariant
		// instead of failing.
		switch (nType)
		{
			case TYPE_BOOLEEN:
				return new WDBooleen();
			case TYPE_ENTIER:
				return new WDEntier();
			case TYPE_ENTIER8:
				return new WDEntier8();
			case TYPE_MONETAIRE:
				return new WDMonetaire();
			case TYPE_REEL:
				return new WDReel();
			// Code 16 builds WDChaineU and code 19 builds WDChaineA, so the two string codes are
			// not interchangeable.
			case TYPE_CHAINE:
				return new WDChaineU();
			case TYPE_CHAINE_ANSI:
				return new WDChaineA();
			case TYPE_DATE:
				return new WDDate();
			case TYPE_HEURE:
				return new WDHeure();
			case TYPE_DATEHEURE:
				return new WDDateHeure();
			case TYPE_DUREE:
				return new WDDuree();
			case TYPE_BUFFER:
				return new WDBuffer();
			default:
				return new WDVariant();
		}
	}

	public static WDObjet createValueFromString(int nType, String strValeur)
	{
		// Converting strValeur is left to the target type's setValeur, and an unknown code puts
		// the text in a variant. Example: createValueFromString(8, "42") builds a WDEntier and
		// then sets it from "42".
		WDObjet v = createValue(nType);
		v.setValeur(strValeur);
		return v;
	}

	public static WDObjet createBoolean(boolean b)
	{
		return new WDBooleen(b);
	}

	public static WDObjet createInt(int n)
	{
		return new WDEntier(n);
	}

	public static WDObjet createLong(long n)
	{
		return new WDEntier8(n);
	}

	public static WDObjet createDouble(double d)
	{
		return new WDReel(d);
	}
}
