package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDDateHeure;

/**
 * Classe cl_DateTime
 */
@SuppressWarnings("all")
class GWDCcl_DateTime extends WDClasse
{
	/**
	 * Constructeur
	 */
	public GWDCcl_DateTime()
	{
		super();
		initExecConstructeurClasse();
		finExecConstructeurClasse();
	}
	
	/**
	 * Destructeur
	 */
	@Override
	protected void destructeur()
	{
		// Rien
	}
	
	/**
	 * Retourne un membre de la classe {@link GWDCcl_DateTime} par son nom.
	 * 
	 * @param sNomMembre
	 *            Nom du membre recherché.
	 * @return Le membre s'il est trouvé, <code>null</code> sinon.
	 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getMembreByName(java.lang.String)
	 */
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		return super.getMembreByName(sNomMembre);
	}
	
	/**
	 * Retourne le membre de la classe {@link GWDCcl_DateTime} situé au niveau
	 * de l'indicé indiqué. Renvoie <code>true</code> si le membre existe,
	 * <code>false</code> sinon. Si le membre n'existe pas le structure
	 * {@link fr.pcsoft.wdjava.core.poo.WDClasse.Membre} ne sera pas modifiée.
	 * 
	 * @param nIndice
	 *            Indicé du membre recherché.
	 * @param membre
	 *            Structure membre à remplir avec les informations du membre.
	 * @return <code>true</code> si le membre a été trouvé, <code>false</code>
	 *         sinon.
	 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getMembreByIndex(int,
	 *      fr.pcsoft.wdjava.core.poo.WDClasse.Membre)
	 */
	@Override
	protected boolean getMembreByIndex(int nIndice, Membre membre)
	{
		return super.getMembreByIndex(nIndice + 0, membre);
	}
	
	/**
	 * Retourne une propriété de la classe {@link GWDCcl_DateTime} par son nom.
	 * 
	 * @param sNomPropriete
	 *            Nom de la propriété recherchée.
	 * @return La propriété si elle est trouvée, <code>null</code> sinon.
	 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getProprieteByName(java.lang.String)
	 */
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return super.getProprieteByName(sNomPropriete);
	}
	
	/**
	 * Retourne la propriété du composant située au niveau de l'indicé indiqué.
	 * Renvoie <code>null</code> si indicé ne correspond à une propriété.
	 * 
	 * @param nIndice
	 *            Indice de la propriété recherchée.
	 * @return La propriété trouvée, <code>null</code> sinon.
	 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getProprieteByIndex(int)
	 */
	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return super.getProprieteByIndex(nIndice + 0);
	}
	
	// ***********************************************************************************
	// ** METHODES
	// ***********************************************************************************
	
	/**
	 * Renvoie la date et l'heure système converties en UTC, ou 0 en cas d'erreur.
	 */
	 public static WDObjet fWD_dtGetGMTTime()
	{
	initExecMethodeStatiqueClasse("dtGetGMTTime", "cl_DateTime");
	WDObjet vWD_ldtResult=null;
		try {
		vWD_ldtResult=new WDDateHeure();
		// The inner finally calls WDException.reset() on success and on failure, so a failed
		// conversion leaves no pending error for later calls.
		try {
		// The local system time is added to the local system date to form one date-time, which is
		// then converted to UTC.
		vWD_ldtResult.setValeur(WDAPIDate.DateHeureLocaleVersUTC(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys())));
		} catch (WDException e) {
		// The error is caught here and not passed on, so callers only see it as a value of 0.
		vWD_ldtResult.setValeur(0);
		
		} finally {WDException.reset();}
		}
		finally
		{
		finExecMethodeClasse();
		}
		return vWD_ldtResult;
	}
}
