package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Classe cl_Crypting
 */
@SuppressWarnings("all")
class GWDCcl_Crypting extends WDClasse
{
	/**
	 * Constructeur
	 */
	public GWDCcl_Crypting()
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
	 * Retourne un membre de la classe {@link GWDCcl_Crypting} par son nom.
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
	 * Retourne le membre de la classe {@link GWDCcl_Crypting} situé au niveau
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
	 * Retourne une propriété de la classe {@link GWDCcl_Crypting} par son nom.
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
	 * Static Method : gsCryptAnsiString
	 * <p/>
	 * Hache la valeur donnée dans un buffer et la renvoie sous forme de chaîne ANSI.
	 */
	 public static WDObjet fWD_gsCryptAnsiString(final WDObjet vWD_psValeur)
	{
	// Every static method here opens a call frame with initExecMethodeStatiqueClasse and closes it
	// in a finally block, so the frame is closed even when hashing throws.
	initExecMethodeStatiqueClasse("gsCryptAnsiString", "cl_Crypting");
	WDObjet vWD_lsResult=null;
		try {
		vWD_lsResult=new WDChaineA();
		WDObjet vWD_lbufCle=new WDBuffer();
		
		// The hash goes through a buffer before being assigned to the ANSI string, so the result
		// holds the raw hash bytes as characters and may contain unprintable ones; the comparisons
		// below turn both sides into dotted codes before testing equality.
		vWD_lbufCle.setValeur(WDAPIHash.hashChaine(0, WDParametre.traiterParametre(vWD_psValeur, 1, false, 19)));
		vWD_lsResult.setValeur(vWD_lbufCle);
		
		}
		finally
		{
		finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	 public static WDObjet fWD_gsCryptTestAnsi(final WDObjet vWD_psSource)
	{
	initExecMethodeStatiqueClasse("gsCryptTestAnsi", "cl_Crypting");
	try {
		WDObjet vWD_lsResult=new WDChaineA();
		
		// Unlike gsCryptAnsiString, the hash is assigned straight to the string without a buffer,
		// then turned into dotted codes.
		vWD_lsResult.setValeur(WDAPIHash.hashChaine(0, WDParametre.traiterParametre(vWD_psSource, 1, true, 19)));
		
		vWD_lsResult=fWD_gsAnsiCryptedToAsc(vWD_lsResult);
		
		return(vWD_lsResult);
		
	} finally {finExecMethodeClasse();}
	}
	 public static WDObjet fWD_gsCryptTestUnicode(final WDObjet vWD_psSource)
	{
	initExecMethodeStatiqueClasse("gsCryptTestUnicode", "cl_Crypting");
	try {
		WDObjet vWD_lsResult=new WDChaineU();
		
		// Same as gsCryptTestAnsi but with a Unicode result string.
		vWD_lsResult.setValeur(WDAPIHash.hashChaine(0, WDParametre.traiterParametre(vWD_psSource, 1, false, 16)));
		
		vWD_lsResult=fWD_gsUnicodeCryptedToAsc(vWD_lsResult);
		
		return(vWD_lsResult);
		
	} finally {finExecMethodeClasse();}
	}
	/**
	 * Convertit chaque caractère de la valeur en son code, les codes étant séparés par des points.
	 */
	 public static WDObjet fWD_gsAnsiCryptedToAsc(final WDObjet vWD_psCryptedValue)
	{
	initExecMethodeStatiqueClasse("gsAnsiCryptedToAsc", "cl_Crypting");
	WDObjet vWD_lsResult=null;
		try {
		vWD_lsResult=new WDChaineA();
		WDObjet vWD_sCryptedValue=WDParametre.traiterParametre(vWD_psCryptedValue, 1, false, 19);
		
		
		vWD_lsResult.setValeur("");
		
		
		WDObjet vWD_i=new WDEntier(0), vWD_Fin;
		

		// The length is read once before the loop, and characters are indexed from 1 up to that
		// length inclusive. Example: a value whose characters have codes 65 and 66 gives "65.66."
		// after the loop and "65.66" after trimming. An empty value skips the loop and stays
		// empty.
		vWD_Fin=new WDEntier(WDAPIChaine.taille(vWD_sCryptedValue));
		
		
		{
		vWD_i.setValeur(1);
		while(vWD_i.opInfEgal(vWD_Fin)) {
			vWD_lsResult.setValeur(vWD_lsResult.opPlus(WDAPIChaine.asc(vWD_sCryptedValue.extraireChaine(vWD_i.getInt()))).opPlus("."));
			vWD_i.opInc();
		}
		}
		
		
		// Suppression du dernier séparateur
		if (WDAPIChaine.droite(vWD_lsResult,1).opEgal(".")) {
			// Only one character, the final dot, is removed.
			vWD_lsResult.setValeur(WDAPIChaine.gauche(vWD_lsResult,WDAPIChaine.taille(vWD_lsResult).opMoins(1).getInt()));
		}
		
		
		
		}
		finally
		{
		finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	 public static WDObjet fWD_gbCompareAnsiCryptedValue(final WDObjet vWD_psOriginalValue, final WDObjet vWD_psCryptedValue)
	{
	initExecMethodeStatiqueClasse("gbCompareAnsiCryptedValue", "cl_Crypting");
	WDObjet vWD_lbOk=null;
		try {
		WDObjet vWD_lsCryptedOriginalValue=new WDChaineA();
		WDObjet vWD_lsAscCryptedOriginalValue=new WDChaineA();
		WDObjet vWD_lsAscCryptedValue=new WDChaineA();
		vWD_lbOk=new WDBooleen();
		WDObjet vWD_sOriginalValue=WDParametre.traiterParametre(vWD_psOriginalValue, 1, false, 19);
		WDObjet vWD_sCryptedValue=WDParametre.traiterParametre(vWD_psCryptedValue, 2, false, 19);
		
		
		// Only the original value is hashed here; the second argument must already hold a value
		// produced by gsCryptAnsiString, or the codes will not match.
		vWD_lsCryptedOriginalValue.setValeur(fWD_gsCryptAnsiString(vWD_sOriginalValue));
		vWD_lsAscCryptedOriginalValue.setValeur(fWD_gsAnsiCryptedToAsc(vWD_lsCryptedOriginalValue));
		vWD_lsAscCryptedValue.setValeur(fWD_gsAnsiCryptedToAsc(vWD_sCryptedValue));
		
		
		vWD_lbOk.setValeur(vWD_lsAscCryptedOriginalValue.opEgal(vWD_lsAscCryptedValue));
		
		}
		finally
		{
		finExecMethodeClasse();
		}
		return vWD_lbOk;
	}
	 public static WDObjet fWD_gbCompareUnicodeCryptedValue(final WDObjet vWD_psOriginalValue, final WDObjet vWD_psCryptedValue)
	{
	initExecMethodeStatiqueClasse("gbCompareUnicodeCryptedValue", "cl_Crypting");
	WDObjet vWD_lbOk=null;
		try {
		WDObjet vWD_lsCryptedOriginalValue=new WDChaineU();
		WDObjet vWD_lsAscCryptedOriginalValue=new WDChaineU();
		WDObjet vWD_lsAscCryptedValue=new WDChaineU();
		vWD_lbOk=new WDBooleen();
		WDObjet vWD_sOriginalValue=WDParametre.traiterParametre(vWD_psOriginalValue, 1, true, 16);
		WDObjet vWD_sCryptedValue=WDParametre.traiterParametre(vWD_psCryptedValue, 2, true, 16);
		
		
		
		// The stored value must have been produced by gsCryptUnicodeString, including its ANSI to
		// Unicode step, for the codes to match.
		vWD_lsCryptedOriginalValue.setValeur(fWD_gsCryptUnicodeString(vWD_sOriginalValue));
		vWD_lsAscCryptedOriginalValue.setValeur(fWD_gsUnicodeCryptedToAsc(vWD_lsCryptedOriginalValue));
		vWD_lsAscCryptedValue.setValeur(fWD_gsUnicodeCryptedToAsc(vWD_sCryptedValue));
		
		
		vWD_lbOk.setValeur(vWD_lsAscCryptedOriginalValue.opEgal(vWD_lsAscCryptedValue));
		
		}
		finally
		{
		finExecMethodeClasse();
		}
		return vWD_lbOk;
	}
	 public static WDObjet fWD_gsCryptUnicodeString(final WDObjet vWD_psValeur)
	{
	initExecMethodeStatiqueClasse("gsCryptUnicodeString", "cl_Crypting");
	WDObjet vWD_lsResult=null;
		try {
		vWD_lsResult=new WDChaineU();
		WDObjet vWD_lbufCle=new WDBuffer();
		
		
		vWD_lbufCle.setValeur(WDAPIHash.hashChaine(0, WDParametre.traiterParametre(vWD_psValeur, 1, false, 16)));
		
		// The hash bytes are read as ANSI text and converted so they fit a Unicode string.
		vWD_lsResult.setValeur(WDAPIChaine.ansiVersUnicode(vWD_lbufCle));
		
		}
		finally
		{
		finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * Convertit chaque caractère de la valeur en son code, les codes étant séparés par des points.
	 */
	 public static WDObjet fWD_gsUnicodeCryptedToAsc(final WDObjet vWD_psCryptedValue)
	{
	initExecMethodeStatiqueClasse("gsUnicodeCryptedToAsc", "cl_Crypting");
	WDObjet vWD_lsResult=null;
		try {
		vWD_lsResult=new WDChaineU();
		WDObjet vWD_sCryptedValue=WDParametre.traiterParametre(vWD_psCryptedValue, 1, false, 16);
		
		
		vWD_lsResult.setValeur("");
		
		
		WDObjet vWD_i=new WDEntier(0), vWD_Fin;
		

		vWD_Fin=new WDEntier(WDAPIChaine.taille(vWD_sCryptedValue));
		
		
		{
		vWD_i.setValeur(1);
		while(vWD_i.opInfEgal(vWD_Fin)) {
			// Same loop as gsAnsiCryptedToAsc; here the codes are those of Unicode characters.
			vWD_lsResult.setValeur(vWD_lsResult.opPlus(WDAPIChaine.asc(vWD_sCryptedValue.extraireChaine(vWD_i.getInt()))).opPlus("."));
			vWD_i.opInc();
		}
		}
		
		
		// Suppression du dernier séparateur
		if (WDAPIChaine.droite(vWD_lsResult,1).opEgal(".")) {
			vWD_lsResult.setValeur(WDAPIChaine.gauche(vWD_lsResult,WDAPIChaine.taille(vWD_lsResult).opMoins(1).getInt()));
		}
		
		
		
		}
		finally
		{
		finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
}
