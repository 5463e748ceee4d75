/*
 * Chooses between a local database and a remote one, depending on whether the internet tester
 * reports connectivity and whether the remote database is open. The constructor wires in the
 * tester and the connection file, and takes the local database from the application's global
 * "gzpoDb" value. bConnexion then opens or reopens the remote database and stores its open state
 * in the server-connection flag. Reading that flag while no internet is reported triggers
 * PerteConnexion, which closes the remote database, so oBdActive falls back to the local one.
 * sDeclareTableExterne declares remote tables under an alias and caches each alias by table name.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;

@SuppressWarnings("all")
class GWDCcl_BDDonneesDistante extends fr.pcsoft.wdjava.core.poo.WDClasse
{
	/**
	 * Local database handle, replaced in the constructor by the application's global "gzpoDb"
	 * object.
	 */
	public WDObjet	mWD_zoBdLocale; /*Attribut*/
	/**
	 * Remote database handle; bConnexion allocates it on first use and then closes and reopens it
	 * on later calls.
	 */
	public WDObjet	mWD_zoBdDistante; /*Attribut*/
	/**
	 * Server-connection flag, set only from the remote database's bIsOpen result. Read it through
	 * pWD_bConnexionServeur, because that getter also runs the internet-loss check.
	 */
	public WDObjet	mWD_zbConnexionServeur; /*Attribut*/
	public WDObjet	mWD_zoTesteurInternet; /*Attribut*/
	/**
	 * Backing value of the sFichierConnexion property, filled by the constructor's first
	 * parameter.
	 */
	public WDObjet	mWD_zsFichierConnexion; /*Attribut*/
	/**
	 * Maps a table name to its declared alias. Entries default to an empty string, which
	 * sDeclareTableExterne treats as not yet declared.
	 */
	public WDObjet	mWD_gtasTablesExternes; /*Attribut*/

	public GWDCcl_BDDonneesDistante(WDObjet vWD_spFichierConnexion, WDObjet vWD_spNomProcedureConnecteDeconnecte)
	{
		mWD_zoBdLocale=WDVarNonAllouee.ref;
		mWD_zoBdDistante=WDVarNonAllouee.ref;
		mWD_zbConnexionServeur=new WDBooleen();
		mWD_zoTesteurInternet=WDVarNonAllouee.ref;
		mWD_zsFichierConnexion=new WDChaineU();
		mWD_gtasTablesExternes=new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 16);
		// Each object field gets a typed dynamic holder before the runtime constructor bracket
		// starts; the real instances are assigned inside it.
		mWD_zoBdLocale=new WDInstanceDynamique(GWDCcl_Db.class);
		mWD_zoBdDistante=new WDInstanceDynamique(GWDCcl_Db.class);
		mWD_zoTesteurInternet=new WDInstanceDynamique(GWDCcl_Internet_TesteurAuto.class);
		
		// Must pair with finExecConstructeurClasse, which the finally block guarantees even if a
		// step below throws.
		initExecConstructeurClasse();

		try
		{
			// Déclarer les paramètres
			WDObjet	vWD_ppFichierConnexion=WDParametre.traiterParametre(vWD_spFichierConnexion, 1, true, 16);
			WDObjet	vWD_ppNomProcedureConnecteDeconnecte=WDParametre.traiterParametre(vWD_spNomProcedureConnecteDeconnecte, 2, false, 16);

			// The tester receives the optional procedure name (second parameter) and is the only
			// source for bConnexionInternet.
			mWD_zoTesteurInternet.setValeur((new GWDCcl_Internet_TesteurAuto(vWD_ppNomProcedureConnecteDeconnecte)));
			
			// Goes through the property setter rather than the field, so the assignment follows
			// the same path as any external write.
			GWDCcl_BDDonneesDistante.this.pWD_sFichierConnexion.setValeur(vWD_ppFichierConnexion);

			mWD_zoBdLocale.setValeur(GWDCcl_Application.fWD_goApplication().get("gzpoDb"));
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}

	@Override
	protected fr.pcsoft.wdjava.core.WDObjet getMembreByName(String sNomMembre)
	{
		// Keys are lowercase member names without the mWD_ prefix, e.g. "zobdlocale". Any other
		// name falls through to the base class.
		return
				sNomMembre.equals("zobdlocale")?mWD_zoBdLocale:
				sNomMembre.equals("zobddistante")?mWD_zoBdDistante:
				sNomMembre.equals("zbconnexionserveur")?mWD_zbConnexionServeur:
				sNomMembre.equals("zotesteurinternet")?mWD_zoTesteurInternet:
				sNomMembre.equals("zsfichierconnexion")?mWD_zsFichierConnexion:
				sNomMembre.equals("gtastablesexternes")?mWD_gtasTablesExternes:
				super.getMembreByName(sNomMembre);
	}

	@Override
	protected boolean getMembreByIndex(int nIndice,WDClasse.Membre membre)
	{
		boolean	bMembreTrouve=false;

		switch(nIndice)
		{
			case 0:
				membre.m_refMembre=mWD_zoBdLocale;
				membre.m_strNomMembre="mWD_zoBdLocale";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zoBdLocale";
				membre.m_bSerialisable=true;
				bMembreTrouve=true;
				break;
			case 1:
				membre.m_refMembre=mWD_zoBdDistante;
				membre.m_strNomMembre="mWD_zoBdDistante";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zoBdDistante";
				membre.m_bSerialisable=true;
				bMembreTrouve=true;
				break;
			case 2:
				membre.m_refMembre=mWD_zbConnexionServeur;
				membre.m_strNomMembre="mWD_zbConnexionServeur";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zbConnexionServeur";
				membre.m_bSerialisable=true;
				bMembreTrouve=true;
				break;
			case 3:
				membre.m_refMembre=mWD_zoTesteurInternet;
				membre.m_strNomMembre="mWD_zoTesteurInternet";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zoTesteurInternet";
				membre.m_bSerialisable=true;
				bMembreTrouve=true;
				break;
			case 4:
				membre.m_refMembre=mWD_zsFichierConnexion;
				membre.m_strNomMembre="mWD_zsFichierConnexion";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zsFichierConnexion";
				membre.m_bSerialisable=true;
				bMembreTrouve=true;
				break;
			case 5:
				membre.m_refMembre=mWD_gtasTablesExternes;
				membre.m_strNomMembre="mWD_gtasTablesExternes";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="gtasTablesExternes";
				membre.m_bSerialisable=true;
				bMembreTrouve=true;
				break;
			default:
				// Indices 0 to 5 are this class's six members; higher indices are rebased, so
				// index 6 asks the base class for its member 0.
				bMembreTrouve=super.getMembreByIndex(nIndice-6, membre);
				break;
		}
		return bMembreTrouve;
	}

	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String sNomPropriete)
	{
		return
				sNomPropriete.equals("obdlocale")?(WDPropriete)pWD_oBdLocale:
				sNomPropriete.equals("cnxconnexion")?(WDPropriete)pWD_cnxConnexion:
				sNomPropriete.equals("bconnexionserveur")?(WDPropriete)pWD_bConnexionServeur:
				sNomPropriete.equals("obddistante")?(WDPropriete)pWD_oBdDistante:
				sNomPropriete.equals("obdactive")?(WDPropriete)pWD_oBdActive:
				sNomPropriete.equals("bconnexioninternet")?(WDPropriete)pWD_bConnexionInternet:
				sNomPropriete.equals("sfichierconnexion")?(WDPropriete)pWD_sFichierConnexion:
				sNomPropriete.equals("otesteurinternet")?(WDPropriete)pWD_oTesteurInternet:
				super.getProprieteByName(sNomPropriete);
	}

	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int nIndice)
	{
		fr.pcsoft.wdjava.core.poo.WDPropriete	propriete;

		switch(nIndice)
		{
			case 0:
				propriete=(WDPropriete)pWD_oBdLocale;
				break;
			case 1:
				propriete=(WDPropriete)pWD_cnxConnexion;
				break;
			case 2:
				propriete=(WDPropriete)pWD_bConnexionServeur;
				break;
			case 3:
				propriete=(WDPropriete)pWD_oBdDistante;
				break;
			case 4:
				propriete=(WDPropriete)pWD_oBdActive;
				break;
			case 5:
				propriete=(WDPropriete)pWD_bConnexionInternet;
				break;
			case 6:
				propriete=(WDPropriete)pWD_sFichierConnexion;
				break;
			case 7:
				propriete=(WDPropriete)pWD_oTesteurInternet;
				break;
			default:
				// Eight properties are local, so index 8 maps to the base class's property 0.
				propriete=super.getProprieteByIndex(nIndice-8);
				break;
		}
		return propriete;
	}

	@Override
	protected void destructeur()
	{
	}

	/**
	 * Disconnects only when the raw flag field says the server is connected. It reads the field,
	 * not the property, so calling this from the property getter does not recurse.
	 */
	public void fWD_perteConnexion()
	{
		
		initExecMethodeClasse("PerteConnexion");

		try
		{
			if(GWDCcl_BDDonneesDistante.this.mWD_zbConnexionServeur.getBoolean())
			{
				fWD_bDeconnexion();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public final WDObjet	pWD_oBdLocale	= new WDPropriete("oBdLocale")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_BDDonneesDistante.this.initRecuperationValeurPropriete("oBdLocale") ;
			try
			{
				return GWDCcl_BDDonneesDistante.this.mWD_zoBdLocale ;
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finRecuperationValeurPropriete();
			}
		}
		public int getTypeRetour() { return 37; }
	};

	/**
	 * Exposes the remote database's connection object (its mWD_zCnx) via the oBdDistante property;
	 * sDeclareTableExterne passes its string form to hDeclareExterne.
	 */
	public final WDObjet	pWD_cnxConnexion	= new fr.pcsoft.wdjava.core.poo.WDPropriete("cnxConnexion")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_BDDonneesDistante.this.initRecuperationValeurPropriete("cnxConnexion") ;
			try
			{
				return GWDCcl_BDDonneesDistante.this.pWD_oBdDistante.checkType(GWDCcl_Db.class).mWD_zCnx ;
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finRecuperationValeurPropriete();
			}
		}
		public int getTypeRetour() { return 70; }
	};

	/**
	 * Returns the server-connection property itself, not a copy, so callers read its current value
	 * through the getter.
	 */
	public WDObjet fWD_bConnexion(WDObjet vWD_epSensSynchro, WDObjet vWD_pbChangeConnection)
	{
		
		initExecMethodeClasse("bConnexion");

		try
		{
			// Déclarer les paramètres
			WDParametre.traiterParametre(vWD_epSensSynchro, 1, false, 16);
			// When only one argument is given, the overload below passes true here.
			vWD_pbChangeConnection=WDParametre.traiterParametre(vWD_pbChangeConnection, 2, false, 1);

			// With no internet reported, nothing is opened or closed, and the flag keeps its
			// previous value.
			if(GWDCcl_BDDonneesDistante.this.pWD_bConnexionInternet.getBoolean())
			{
				// First call: create the remote database and open it. Later calls: close it first,
				// then reopen it with the same change-connection flag.
				if(GWDCcl_BDDonneesDistante.this.mWD_zoBdDistante.isNull())
				{
					GWDCcl_BDDonneesDistante.this.mWD_zoBdDistante.setValeur((new GWDCcl_Db()));
					GWDCcl_BDDonneesDistante.this.mWD_zoBdDistante.checkType(GWDCcl_Db.class).fWD_bOpen(vWD_pbChangeConnection);
				}
				else
				{
					GWDCcl_BDDonneesDistante.this.mWD_zoBdDistante.checkType(GWDCcl_Db.class).fWD_bClose();
					GWDCcl_BDDonneesDistante.this.mWD_zoBdDistante.checkType(GWDCcl_Db.class).fWD_bOpen(vWD_pbChangeConnection);
				}
				// The flag is written through the property setter from bIsOpen, so a failed open
				// leaves it false.
				if(GWDCcl_BDDonneesDistante.this.mWD_zoBdDistante.isNotNull())
				{
					GWDCcl_BDDonneesDistante.this.pWD_bConnexionServeur.setValeur(GWDCcl_BDDonneesDistante.this.mWD_zoBdDistante.checkType(GWDCcl_Db.class).fWD_bIsOpen());
				}
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return GWDCcl_BDDonneesDistante.this.pWD_bConnexionServeur;
	}

	public WDObjet fWD_bConnexion(WDObjet vWD_epSensSynchro)
	{
		
		WDObjet	vWD_pbChangeConnection=new WDBooleen(true);

		return fWD_bConnexion(vWD_epSensSynchro, vWD_pbChangeConnection);
	}

	/**
	 * Server-connection flag with a side effect on read: reading it can close the remote database.
	 */
	public final WDObjet	pWD_bConnexionServeur	= new WDPropriete("bConnexionServeur")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_BDDonneesDistante.this.initRecuperationValeurPropriete("bConnexionServeur") ;
			try
			{
				// When the tester reports no internet, PerteConnexion runs first. That may call
				// bDeconnexion, which sets the flag from bIsOpen after the close, so the value
				// returned below reflects the disconnect.
				if(GWDCcl_BDDonneesDistante.this.pWD_bConnexionInternet.getBoolean()==false)
				{
					GWDCcl_BDDonneesDistante.this.fWD_perteConnexion();
				}
				return GWDCcl_BDDonneesDistante.this.mWD_zbConnexionServeur ;
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finRecuperationValeurPropriete();
			}
		}
		@Override
		public void affectation(WDObjet vWD_Valeur)
		{
			GWDCcl_BDDonneesDistante.this.initAffectationValeurPropriete("bConnexionServeur") ;
			try
			{
				// A plain write to the field; unlike the getter, it runs no connectivity check.
				// This is what lets bDeconnexion set the flag without recursing.
				GWDCcl_BDDonneesDistante.this.mWD_zbConnexionServeur.setValeur(vWD_Valeur);
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finAffectationValeurPropriete();
			}
		}
		public int getTypeRetour() { return 1; }
	};

	public final WDObjet	pWD_oBdDistante	= new WDPropriete("oBdDistante")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_BDDonneesDistante.this.initRecuperationValeurPropriete("oBdDistante") ;
			try
			{
				return GWDCcl_BDDonneesDistante.this.mWD_zoBdDistante ;
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finRecuperationValeurPropriete();
			}
		}
		@Override
		public void affectation(WDObjet vWD_Valeur)
		{
			GWDCcl_BDDonneesDistante.this.initAffectationValeurPropriete("oBdDistante") ;
			try
			{
				GWDCcl_BDDonneesDistante.this.mWD_zoBdDistante.setValeur(vWD_Valeur);
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finAffectationValeurPropriete();
			}
		}
		public int getTypeRetour() { return 37; }
	};

	/**
	 * Database callers should use: remote when the server-connection getter (with its internet
	 * check) returns true, local otherwise.
	 */
	public final WDObjet	pWD_oBdActive	= new WDPropriete("oBdActive")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_BDDonneesDistante.this.initRecuperationValeurPropriete("oBdActive") ;
			try
			{
				if(GWDCcl_BDDonneesDistante.this.pWD_bConnexionServeur.getBoolean())
				{
					return GWDCcl_BDDonneesDistante.this.pWD_oBdDistante;
				}
				else
				{
					return GWDCcl_BDDonneesDistante.this.pWD_oBdLocale;
				}
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finRecuperationValeurPropriete();
			}
		}
		public int getTypeRetour() { return 37; }
	};

	/**
	 * Returns the alias for a table, declaring it from the remote connection on first request. For
	 * "Client" the file "Client.fic" is declared as "Client_EXTERNE.FIC".
	 */
	public fr.pcsoft.wdjava.core.WDObjet fWD_sDeclareTableExterne(WDObjet vWD_spNomTable)
	{
		WDObjet	vWD_lsNomAlias;
		
		initExecMethodeClasse("sDeclareTableExterne");

		try
		{
			vWD_lsNomAlias=new WDChaineU();
			// Déclarer les paramètres
			WDObjet	vWD_ppNomTable=WDParametre.traiterParametre(vWD_spNomTable, 1, false, 16);

			// An empty cached value means no successful declaration yet; a non-empty value is
			// reused without contacting the server.
			if(GWDCcl_BDDonneesDistante.this.mWD_gtasTablesExternes.get(vWD_ppNomTable).opEgal(""))
			{
				vWD_lsNomAlias.setValeur(fWD_sGetNomExterne_PourDeclarationExterne(vWD_ppNomTable));
				// Declares the local name plus ".fic" under the computed alias, using the
				// connection object from cnxConnexion converted to a string.
				if(WDAPIHF.hDeclareExterne(vWD_ppNomTable.opPlus(".fic").getString(), vWD_lsNomAlias, GWDCcl_BDDonneesDistante.this.pWD_cnxConnexion.getString()).getBoolean())      
				{
					// The alias is cached only on success. After a failure the entry stays empty,
					// so the next call tries again, yet this call still returns the computed
					// alias.
					GWDCcl_BDDonneesDistante.this.mWD_gtasTablesExternes.get(vWD_ppNomTable).setValeur(vWD_lsNomAlias);
				}
				else
				{
					GWDCcl_Log.fWD_gbLog((new WDChaineU("Echec de déclaration de la table "+(char)0x022+"Chauffeurs"+(char)0x022+" dans la base du serveur.")));
				}
			}
			else
			{
				vWD_lsNomAlias.setValeur(GWDCcl_BDDonneesDistante.this.mWD_gtasTablesExternes.get(vWD_ppNomTable));
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		// The alias is either freshly computed or read from the cache, depending on the branch
		// above.
		return vWD_lsNomAlias;
	}

	/**
	 * Read-only pass-through to the tester's own bConnexionInternet property; this class keeps no
	 * copy of it.
	 */
	public final WDObjet	pWD_bConnexionInternet	= new WDPropriete("bConnexionInternet")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_BDDonneesDistante.this.initRecuperationValeurPropriete("bConnexionInternet") ;
			try
			{
				return GWDCcl_BDDonneesDistante.this.mWD_zoTesteurInternet.checkType(GWDCcl_Internet_TesteurAuto.class).pWD_bConnexionInternet;
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finRecuperationValeurPropriete();
			}
		}
		public int getTypeRetour() { return 1; }
	};

	public WDObjet fWD_sGetNomExterne_PourRequete(WDObjet vWD_spNomTable)
	{
		
		initExecMethodeClasse("sGetNomExterne_PourRequete");

		try
		{
			// Déclarer les paramètres
			WDObjet	vWD_ppNomTable=WDParametre.traiterParametre(vWD_spNomTable, 1, false, 16);

			// The name used in queries is the table name plus "_EXTERNE", e.g. "Client" gives
			// "Client_EXTERNE".
			return vWD_ppNomTable.opPlus("_EXTERNE");
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public final WDObjet	pWD_sFichierConnexion	= new WDPropriete("sFichierConnexion")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_BDDonneesDistante.this.initRecuperationValeurPropriete("sFichierConnexion") ;
			try
			{
				return GWDCcl_BDDonneesDistante.this.mWD_zsFichierConnexion ;
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finRecuperationValeurPropriete();
			}
		}
		@Override
		public void affectation(WDObjet vWD_Valeur)
		{
			GWDCcl_BDDonneesDistante.this.initAffectationValeurPropriete("sFichierConnexion") ;
			try
			{
				GWDCcl_BDDonneesDistante.this.mWD_zsFichierConnexion.setValeur(vWD_Valeur);
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finAffectationValeurPropriete();
			}
		}
		public int getTypeRetour() { return 16; }
	};

	public final WDObjet	pWD_oTesteurInternet	= new WDPropriete("oTesteurInternet")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_BDDonneesDistante.this.initRecuperationValeurPropriete("oTesteurInternet") ;
			try
			{
				return GWDCcl_BDDonneesDistante.this.mWD_zoTesteurInternet ;
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finRecuperationValeurPropriete();
			}
		}
		@Override
		public void affectation(WDObjet vWD_Valeur)
		{
			GWDCcl_BDDonneesDistante.this.initAffectationValeurPropriete("oTesteurInternet") ;
			try
			{
				GWDCcl_BDDonneesDistante.this.mWD_zoTesteurInternet.setValeur(vWD_Valeur);
			}
			finally
			{
				fr.pcsoft.wdjava.core.poo.WDClasse.finAffectationValeurPropriete();
			}
		}
		public int getTypeRetour() { return 37; }
	};

	public WDObjet fWD_sGetNomExterne_PourDeclarationExterne(WDObjet vWD_spNomTable)
	{
		
		initExecMethodeClasse("sGetNomExterne_PourDeclarationExterne");

		try
		{
			// Déclarer les paramètres
			WDObjet	vWD_ppNomTable=WDParametre.traiterParametre(vWD_spNomTable, 1, false, 16);

			// Builds on the query name and adds ".FIC", so the two names stay consistent: "Client"
			// gives "Client_EXTERNE.FIC".
			return fWD_sGetNomExterne_PourRequete(vWD_ppNomTable).opPlus(".FIC");
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	/**
	 * Closes the remote database if one exists and returns the close result. With no remote
	 * instance it returns true and leaves the flag unchanged.
	 */
	public WDObjet fWD_bDeconnexion()
	{
		WDObjet	vWD_lbOk;
		
		initExecMethodeClasse("bDeconnexion");

		try
		{
			vWD_lbOk=new WDBooleen();
			vWD_lbOk.setValeur(true);

			if(GWDCcl_BDDonneesDistante.this.pWD_oBdDistante.isNotNull())
			{
				vWD_lbOk.setValeur(GWDCcl_BDDonneesDistante.this.pWD_oBdDistante.checkType(GWDCcl_Db.class).fWD_bClose());
				// The flag is reset from bIsOpen after the close, so it stays true only if the
				// database is still open.
				GWDCcl_BDDonneesDistante.this.pWD_bConnexionServeur.setValeur(GWDCcl_BDDonneesDistante.this.pWD_oBdDistante.checkType(GWDCcl_Db.class).fWD_bIsOpen());
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lbOk;
	}

}
