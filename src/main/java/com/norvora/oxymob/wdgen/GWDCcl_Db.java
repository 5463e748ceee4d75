/*
 * Wraps one database connection for the app together with a settings object and an open flag. The
 * constructor builds the connection and stores the given settings. bOpen may first let the
 * settings set up the connection, then opens it, then may remap all files to it and create missing
 * ones, logging each failure. It records the result in the open flag and registers itself as the
 * global database if none is set yet. bClose and setIsOpen also write the flag, and sToString
 * dumps the connection's fields.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;

/**
 * Classe cl_Db
 */
@SuppressWarnings("all")
class GWDCcl_Db extends WDClasse
{
	
	/**
	 * Connection object named "zCnx", built in the constructor and passed to every HF call below.
	 */
	public WDObjet mWD_zCnx=WDVarNonAllouee.ref;
	/**
	 * Open state, written by bOpen, bClose and setIsOpen and read through p_bIsOpen and bIsOpen.
	 */
	private WDObjet mWD_zbIsOpen=new WDBooleen(false);
	/**
	 * Settings instance; the constructor replaces this placeholder, and the p_poDbSettings getter
	 * fills it lazily.
	 */
	private WDObjet mWD_zpoDbSettings=WDVarNonAllouee.ref;
	public final WDObjet pWD_p_poDbSettings=new WDPropriete("p_poDbSettings")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_Db.this.initRecuperationValeurPropriete("p_poDbSettings");
			try{
			
			// If no settings are held, a default GWDCcl_DbSettings is created and kept, so every
			// read through this property returns a usable object.
			if(mWD_zpoDbSettings.isNull()) mWD_zpoDbSettings.setValeur(new GWDCcl_DbSettings());
			
			return mWD_zpoDbSettings;}
			finally{GWDCcl_Db.finRecuperationValeurPropriete();}
		}
		@Override
		public void affectation(final WDObjet vWD_poValeur)
		{
			GWDCcl_Db.this.initAffectationValeurPropriete("p_poDbSettings");
			try {
			// Parameter 1 is checked against GWDCcl_DbSettings before it is stored; 37 is the same
			// type code that getTypeRetour reports.
			mWD_zpoDbSettings.setValeur(WDParametre.traiterParametreClasse(vWD_poValeur, 1, false, GWDCcl_DbSettings.class, 37));
			} finally {
			GWDCcl_Db.finAffectationValeurPropriete();
			}
		}
		@Override
		public int getTypeRetour()
		{
		return 37;
		}
	};
	public final WDObjet pWD_p_bIsOpen=new WDPropriete("p_bIsOpen")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_Db.this.initRecuperationValeurPropriete("p_bIsOpen");
			try{
			return mWD_zbIsOpen;}
			finally{GWDCcl_Db.finRecuperationValeurPropriete();}
		}
		@Override
		public void affectation(final WDObjet vWD_bValeur)
		{
			GWDCcl_Db.this.initAffectationValeurPropriete("p_bIsOpen");
			try {
			mWD_zbIsOpen.setValeur(WDParametre.traiterParametre(vWD_bValeur, 1, false, 1));
			} finally {
			GWDCcl_Db.finAffectationValeurPropriete();
			}
		}
		@Override
		public int getTypeRetour()
		{
		return 1;
		}
	};
	/**
	 * Constructeur
	 */
	public GWDCcl_Db()
	{
		// Delegates with WDObjet.NULL, so the settings stay empty until the property getter first
		// creates a default instance.
		this(WDObjet.NULL);
	}
	/**
	 * Constructeur
	 */
	public GWDCcl_Db(final WDObjet vWD_ppoDbSettings)
	{
		super();
		// Connection and settings holder must exist before initExecConstructeurClasse, since the
		// constructor body writes into the settings holder.
		mWD_zCnx=new WDHF_Connexion("zCnx");
		mWD_zpoDbSettings=new WDInstanceDynamique(GWDCcl_DbSettings.class);
		initExecConstructeurClasse();
		try {
		mWD_zpoDbSettings.setValeur(WDParametre.traiterParametreClasse(vWD_ppoDbSettings, 1, false, GWDCcl_DbSettings.class, 37));
		} finally {
		finExecConstructeurClasse();
		}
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
	 * Retourne un membre de la classe {@link GWDCcl_Db} par son nom.
	 * 
	 * @param sNomMembre
	 *            Nom du membre recherché.
	 * @return Le membre s'il est trouvé, <code>null</code> sinon.
	 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getMembreByName(java.lang.String)
	 */
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Names are compared with lower-case literals, so only an exact lower-case match selects a
		// field here; any other name goes to the superclass.
		return sNomMembre.equals("zcnx") ? this.mWD_zCnx:
		sNomMembre.equals("zbisopen") ? this.mWD_zbIsOpen:
		sNomMembre.equals("zpodbsettings") ? this.mWD_zpoDbSettings:
		super.getMembreByName(sNomMembre);
	}
	
	/**
	 * Retourne le membre de la classe {@link GWDCcl_Db} situé au niveau de
	 * l'indicé indiqué. Renvoie <code>true</code> si le membre existe,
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
	// Indices 0 to 2 map to this class's three fields in declaration order.
	switch(nIndice)
		{
		case 0:
				membre.m_refMembre=this.mWD_zCnx;
				membre.m_strNomMembre="mWD_zCnx";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zCnx";
				membre.m_bSerialisable=true;
			return true;
		case 1:
				membre.m_refMembre=this.mWD_zbIsOpen;
				membre.m_strNomMembre="mWD_zbIsOpen";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zbIsOpen";
				membre.m_bSerialisable=true;
			return true;
		case 2:
				membre.m_refMembre=this.mWD_zpoDbSettings;
				membre.m_strNomMembre="mWD_zpoDbSettings";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zpoDbSettings";
				membre.m_bSerialisable=true;
			return true;
			default:
				// Shifts the index down past the three local fields, so index 3 here becomes index
				// 0 in the superclass.
				return super.getMembreByIndex(nIndice-3, membre);
		}
	}
	
	/**
	 * Retourne une propriété de la classe {@link GWDCcl_Db} par son nom.
	 * 
	 * @param sNomPropriete
	 *            Nom de la propriété recherchée.
	 * @return La propriété si elle est trouvée, <code>null</code> sinon.
	 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getProprieteByName(java.lang.String)
	 */
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		// Same lower-case matching as getMembreByName; unmatched names fall through to the
		// superclass.
		return sNomPropriete.equals("p_podbsettings") ? (WDPropriete)this.pWD_p_poDbSettings:
		sNomPropriete.equals("p_bisopen") ? (WDPropriete)this.pWD_p_bIsOpen:
		super.getProprieteByName(sNomPropriete);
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
	switch(nIndice)
		{
		case 0:
			return (WDPropriete)this.pWD_p_poDbSettings;
		case 1:
			return (WDPropriete)this.pWD_p_bIsOpen;
			default:
				// Skips the two local properties, so index 2 becomes superclass index 0.
				return super.getProprieteByIndex(nIndice-2);
		}
	}
	
	// ***********************************************************************************
	// ** METHODES
	// ***********************************************************************************
	
	/**
	 * bOpen
	 * <p/>
	 * Ouvre la connexion, puis si demandé l'affecte à tous les fichiers et crée
	 * les fichiers inexistants. Enregistre cette base comme base globale si
	 * aucune ne l'est encore.
	 */
	 public WDObjet fWD_bOpen(final WDObjet vWD_pbWithFileConnectionChange, final WDObjet vWD_pbWithFilesCreation, final WDObjet vWD_pbInitConnection)
	{
	initExecMethodeClasse("bOpen");
	WDObjet vWD_lbResult=null;
		try {
		vWD_lbResult=new WDBooleen();
		WDObjet vWD_bWithFileConnectionChange=WDParametre.traiterParametre(vWD_pbWithFileConnectionChange, 1, false, 1);
		WDObjet vWD_bWithFilesCreation=WDParametre.traiterParametre(vWD_pbWithFilesCreation, 2, false, 1);
		WDObjet vWD_bInitConnection=WDParametre.traiterParametre(vWD_pbInitConnection, 3, false, 1);
		
		
		
		// Reads the settings through the property rather than the field, so the lazy default
		// applies before the connection is initialised.
		if (vWD_bInitConnection.getBoolean()) {
			this.pWD_p_poDbSettings.checkType(GWDCcl_DbSettings.class).fWD_initConnection(mWD_zCnx);
		}
		
		// The flag is set from this open result alone, before the optional steps run.
		vWD_lbResult.setValeur(WDAPIHF.hOuvreConnexion(mWD_zCnx));
		if (!vWD_lbResult.getBoolean()) {
			GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			mWD_zbIsOpen.setValeur(false);
		}
		else {
			mWD_zbIsOpen.setValeur(true);
		}
		
		// Each later step runs only if the previous one succeeded and overwrites the result.
		// Example: open succeeds, then hChangeConnexion on "*" fails; the method returns false and
		// skips file creation, but zbIsOpen stays true.
		if (vWD_lbResult.getBoolean()&&vWD_bWithFileConnectionChange.getBoolean()) {
			vWD_lbResult.setValeur(WDAPIHF.hChangeConnexion(new WDChaineU("*"), mWD_zCnx));
			if (!vWD_lbResult.getBoolean()) {
				GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
		}
		
		// Runs only when the open, and any requested connection change, succeeded.
		if (vWD_lbResult.getBoolean()&&vWD_bWithFilesCreation.getBoolean()) {
			vWD_lbResult.setValeur(WDAPIHF.hCreationSiInexistant(new WDChaineU("*")));
			if (!vWD_lbResult.getBoolean()) {
				GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
		}
		
		// Runs whatever the open result was, and only the first instance to get here becomes the
		// global database.
		if (GWDCcl_Application.mWD_gzpoDb.isNull()) 
			GWDCcl_Application.mWD_gzpoDb.setValeur(this);
		
		}
		finally
		{
		finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	 public WDObjet fWD_bOpen()
	{
		// Defaults: change the connection of all files, skip file creation, initialise the
		// connection from settings.
		return(fWD_bOpen(new WDBooleen(true), new WDBooleen(false), new WDBooleen(true)));
	}
	 public WDObjet fWD_bOpen(final WDObjet vWD_pbWithFileConnectionChange)
	{
		// Defaults for the missing arguments match the no-argument overload: no file creation,
		// initialise the connection.
		return(fWD_bOpen(vWD_pbWithFileConnectionChange, new WDBooleen(false), new WDBooleen(true)));
	}
	 public WDObjet fWD_bOpen(final WDObjet vWD_pbWithFileConnectionChange, final WDObjet vWD_pbWithFilesCreation)
	{
		// Only the connection initialisation is defaulted, to true.
		return(fWD_bOpen(vWD_pbWithFileConnectionChange, vWD_pbWithFilesCreation, new WDBooleen(true)));
	}
	 public WDObjet fWD_bClose()
	{
	initExecMethodeClasse("bClose");
	WDObjet vWD_lbResult=null;
		try {
		vWD_lbResult=new WDBooleen();
		try {
		
		// The flag is cleared only when hFermeConnexion returns without throwing.
		vWD_lbResult.setValeur(WDAPIHF.hFermeConnexion(mWD_zCnx));
		mWD_zbIsOpen.setValeur(false);
		
		
		} catch (WDException e) {
		
		// On a WDException the failure is logged as critical, the flag is left unchanged and false
		// is returned.
		GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException, failed to close connection\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
		vWD_lbResult.setValeur(false);
		
		} finally {WDException.reset();}
		
		}
		finally
		{
		finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	 public WDObjet fWD_bIsOpen()
	{
	initExecMethodeClasse("bIsOpen");
	try {
		// Returns the field object itself, not a copy.
		return(mWD_zbIsOpen);
		
	} finally {finExecMethodeClasse();}
	}
	 public static void fWD_gbReOpenAll()
	{
	initExecMethodeStatiqueClasse("gbReOpenAll", "cl_Db");
	
	finExecMethodeClasse();
	}
	 public WDObjet fWD_sGetDbSourceFolder()
	{
	initExecMethodeClasse("sGetDbSourceFolder");
	try {
		// Goes through the property, so a default settings object is created if none is held.
		return(this.pWD_p_poDbSettings.checkType(GWDCcl_DbSettings.class).fWD_sGetFullDbSourceFolder());
		
		
	} finally {finExecMethodeClasse();}
	}
	 public void fWD_setIsOpen(final WDObjet vWD_pbNewValue)
	{
	initExecMethodeClasse("SetIsOpen");
	try {
		WDObjet vWD_bNewValue=WDParametre.traiterParametre(vWD_pbNewValue, 1, false, 1);
		
		// Overwrites the flag directly, without touching the connection.
		mWD_zbIsOpen.setValeur(vWD_bNewValue);
		
		
		
	} finally {finExecMethodeClasse();}
	}
	 public WDObjet fWD_sToString()
	{
	initExecMethodeClasse("sToString");
	WDObjet vWD_lsString=null;
		try {
		vWD_lsString=new WDChaineU();
		
		// Each line starts with CRLF, so the dump begins with a blank line followed by the "DB
		// DUMP :" header, then server, database, user, extended info and source, each on its own
		// line.
		vWD_lsString.setValeur(new WDChaineOptionnelle("\r\n").opPlus("DB DUMP :"));
		vWD_lsString.setValeur(vWD_lsString.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineU("Server : ").opPlus(mWD_zCnx.getServeur()))));
		vWD_lsString.setValeur(vWD_lsString.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineU("Database : ").opPlus(mWD_zCnx.getBaseDeDonnees()))));
		vWD_lsString.setValeur(vWD_lsString.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineU("User : ").opPlus(mWD_zCnx.getUtilisateur()))));
		vWD_lsString.setValeur(vWD_lsString.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineU("Extended info : ").opPlus(mWD_zCnx.getInfosEtendues()))));
		vWD_lsString.setValeur(vWD_lsString.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineU("Source : ").opPlus(mWD_zCnx.getSource()))));
		
		return(vWD_lsString);
		
	} finally {finExecMethodeClasse();}
	}
}
