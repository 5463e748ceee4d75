package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Variant W-Langage : prend le type de la valeur affectée (copie d'une valeur simple, référence d'un objet,
 * d'un tableau ou d'une structure). Vide, il vaut Null.
 */
public class WDVariant extends WDObjet
{
	private WDObjet m_valeur = WDObjet.NULL;

	public WDVariant()
	{
	}

	@Override
	public WDObjet getValeur()
	{
		return m_valeur;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = WDRegles.resoudre(valeur);
		m_valeur = WDRegles.isValeurSimple(v) ? v.getClone() : v;
	}

	@Override
	public WDObjet getClone()
	{
		WDVariant v = new WDVariant();
		v.setValeur(m_valeur);
		return v;
	}

	@Override
	public String getNomType()
	{
		return "variant";
	}
}
