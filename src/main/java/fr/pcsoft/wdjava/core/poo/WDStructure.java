package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Variable de type structure : membres par nom et par indice comme une classe ; l'affectation copie les membres.
 */
public class WDStructure extends WDClasse
{
	public WDStructure()
	{
	}

	@Override
	public WDObjet get(String strNom)
	{
		WDObjet membre = getMembre(strNom);
		if (membre == null)
		{
			throw new WDException("Le membre <" + strNom + "> n'existe pas dans la structure " + getNomType() + ".");
		}
		return membre;
	}

	@Override
	public boolean opEgal(WDObjet o)
	{
		return WDClasse.getInstance(o) == this;
	}
}
