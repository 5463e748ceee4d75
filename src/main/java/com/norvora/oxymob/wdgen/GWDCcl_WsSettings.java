/*
 * Holds the web-service connection settings on top of GWDCcl_Settings. The constructor sets an
 * .ini extension and the WS_COMMON section and registers seven variable names, with PASSWORD
 * flagged as crypted. It then binds the given storage object. Getters read a named value through
 * the inherited fWD_sGetSetting, using the marker "!¤!" as the default, and setters write through
 * fWD_bStoreSetting. Every method catches WDException, writes a critical log and returns a
 * fallback (the marker, 0 or false) instead of propagating the error. bSettingsValid builds on
 * sGetServer, so a missing or failing server read makes the settings invalid.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_WsSettings
  extends GWDCcl_Settings
{

// Constructor
	public GWDCcl_WsSettings(WDObjet vWD_ppoSettingsStorage)
	{
		super();
		// Created right after super() and before initExecConstructeurClasse; this nested DB
		// settings object is reachable by the name gzpodbsettings and as member index 0.
		mWD_gzpoDBSettings = new WDInstanceDynamique(GWDCcl_DbSettings.class);
		initExecConstructeurClasse();
		try
		{
			// Converts the argument to a GWDCcl_SettingsStorage instance; the no-argument
			// constructor routes WDObjet.NULL through this same step.
			vWD_ppoSettingsStorage = WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage, 1, false, GWDCcl_SettingsStorage.class, 37);
			// Recuperation des informations de configuration 
			// Constantes membres
			mWD_zsDefaultFileExtension.setValeur(".ini");
			// Sets the inherited extension and section members; both are in place before the
			// storage object is bound at the end of the try block.
			mWD_zsSectionName.setValeur("WS_COMMON");
			// Chargement des proprietes a enregistrer 
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("SERVER_DEFAULT"));
			// Names are appended in order to the inherited mWD_zaVariables list; the getters and
			// setters below use the same literal keys, so renaming a key here means changing it
			// there too.
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("SERVER"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("PASSWORD"));
			// Flags PASSWORD in the crypted map, which is keyed by variable name; of the seven
			// names, only this one is flagged.
			mWD_zaabCryptedVariables.get("PASSWORD").setValeur(true);
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("USER"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("PORT"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("METHOD_HTTP"));
			// The variable list is complete after this append; the storage object is bound only
			// afterwards, once the extension, the section and all names are set.
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("IGNORE_ERROR"));
			// Associate tFile storage
			fWD_setSettingsStorage(vWD_ppoSettingsStorage);
		}
		finally
		{
			// Runs even when parameter handling or setup throws, so the constructor frame opened
			// by initExecConstructeurClasse is always closed.
			finExecConstructeurClasse();
		}
	}

// Constructor without default values
	public GWDCcl_WsSettings()
	{
		// Passes WDObjet.NULL as the storage argument, so the full setup in the main constructor
		// still runs.
		this(WDObjet.NULL);
	}

	@Override
	protected void destructeur()
	{
	}

	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// The name is compared in lower case; any name other than gzpodbsettings falls through to
		// GWDCcl_Settings.
		if (sNomMembre.equals("gzpodbsettings"))
		{
			return mWD_gzpoDBSettings;
		}

		return(super.getMembreByName(sNomMembre));
	}

	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		// Index 0 is this class's own member; higher indices shift down by one to reach the
		// parent, e.g. index 3 asks the parent for its index 2.
		switch (nIndice)
		{
			case 0:
				membre.m_refMembre = mWD_gzpoDBSettings;
				membre.m_strNomMembre = "mWD_gzpoDBSettings";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "gzpoDBSettings";
				membre.m_bSerialisable = true;
				break;
			default:
				return super.getMembreByIndex(nIndice - 1, membre);
		}
		return(true);
	}

	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return(super.getProprieteByName(sNomPropriete));
	}

	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return super.getProprieteByIndex(nIndice+0);
	}

	@Override
	public WDObjet fWD_bSettingsValid()
	{
		// Returns true only when sGetServer gives something other than the marker; sGetServer
		// already turns its own failures into that marker, so an unreadable server also yields
		// false.
		WDObjet rWD_lbResult = null;
		initExecMethodeClasse("bSettingsValid");
		try
		{
			rWD_lbResult = new WDBooleen();
			try
			{
				// try
				if (fWD_sGetServer().opDiff("!¤!"))
				{
					rWD_lbResult.setValeur(true);

				}
				else
				{
					rWD_lbResult.setValeur(false);
				}

			}
			catch(WDException e)
			{
				// exception
				rWD_lbResult.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to test the validity \r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			} finally {
				// reset runs on every path and clears the framework's exception state after the
				// catch has logged it; every method in this class follows the same pattern.
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lbResult;
	}

	public WDObjet fWD_sGetServer()
	{
		WDObjet rWD_lsResult = null;
		initExecMethodeClasse("sGetServer");
		try
		{
			// SERVER is the only key read here with true as the second argument; its value then
			// goes through WDAPIChaine.sansEspace, so bSettingsValid compares the marker against
			// that processed text.
			rWD_lsResult = new WDChaineU();
			try
			{
				// try
				rWD_lsResult.setValeur(WDAPIChaine.sansEspace(fWD_sGetSetting(new WDChaineU("SERVER"), new WDBooleen(true), new WDChaineU("!¤!"), new WDChaineU(" "))));

			}
			catch(WDException e)
			{
				// exception
				rWD_lsResult.setValeur("!¤!");
				// On failure the result is set to the marker, which bSettingsValid treats as
				// invalid.
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to get server\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			} finally {
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lsResult;
	}

	public WDObjet fWD_nGetPort()
	{
		WDObjet rWD_lnResult = null;
		initExecMethodeClasse("nGetPort");
		try
		{
			// PORT is read with the marker text as its default and converted with WDAPIChaine.val
			// into a WDEntier; an exception during the read gives 0 instead.
			rWD_lnResult = new WDEntier();
			try
			{
				// try
				rWD_lnResult.setValeur(WDAPIChaine.val(fWD_sGetSetting(new WDChaineU("PORT"), new WDBooleen(false), new WDChaineU("!¤!"), new WDEntier(0))));

			}
			catch(WDException e)
			{
				// exception
				rWD_lnResult.setValeur(0);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to get port\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			} finally {
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lnResult;
	}

	public WDObjet fWD_sGetPassword()
	{
		WDObjet rWD_lsResult = null;
		initExecMethodeClasse("sGetPassword");
		try
		{
			// PASSWORD is read with no extra processing, unlike SERVER, and falls back to the
			// marker on failure; USER below follows the same pattern.
			rWD_lsResult = new WDChaineU();
			try
			{
				// try
				rWD_lsResult.setValeur(fWD_sGetSetting(new WDChaineU("PASSWORD"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));

			}
			catch(WDException e)
			{
				// exception
				rWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to get password\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			} finally {
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lsResult;
	}

	public WDObjet fWD_sGetUser()
	{
		WDObjet rWD_lsResult = null;
		initExecMethodeClasse("sGetUser");
		try
		{
			rWD_lsResult = new WDChaineU();
			try
			{
				// try
				rWD_lsResult.setValeur(fWD_sGetSetting(new WDChaineU("USER"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));

			}
			catch(WDException e)
			{
				// exception
				rWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to get user\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			} finally {
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lsResult;
	}

	public WDObjet fWD_bSetServer(WDObjet vWD_psValue)
	{
		WDObjet rWD_lbResult = null;
		initExecMethodeClasse("bSetServer");
		try
		{
			// Each setter stores its argument under one fixed key through fWD_bStoreSetting and
			// returns that call's boolean; an exception yields false after a critical log.
			rWD_lbResult = new WDBooleen();
			vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{
				// try
				rWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("SERVER"), vWD_psValue));

			}
			catch(WDException e)
			{
				// exception
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Failed to store server.", "Failed to store server.", "", "", "Falha em armazenar servidor.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				rWD_lbResult.setValeur(false);
			} finally {
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lbResult;
	}

	public WDObjet fWD_bSetPassword(WDObjet vWD_psValue)
	{
		WDObjet rWD_lbResult = null;
		initExecMethodeClasse("bSetPassword");
		try
		{
			rWD_lbResult = new WDBooleen();
			vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{
				// try
				rWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("PASSWORD"), vWD_psValue));

			}
			catch(WDException e)
			{
				// exception
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Echec à l'enregistrement du password.", "Failed to store password.", "", "", "Falha em armazenar senha.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				rWD_lbResult.setValeur(false);
			} finally {
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lbResult;
	}

	public WDObjet fWD_bSetUser(WDObjet vWD_psValue)
	{
		WDObjet rWD_lbResult = null;
		initExecMethodeClasse("bSetUser");
		try
		{
			rWD_lbResult = new WDBooleen();
			vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{
				// try
				rWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("USER"), vWD_psValue));

			}
			catch(WDException e)
			{
				// exception
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Failed to store user.", "Failed to store user.", "", "", "Falha em armazenar usuário.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				rWD_lbResult.setValeur(false);
			} finally {
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lbResult;
	}

	public WDObjet fWD_bSetPort(WDObjet vWD_psValue)
	{
		WDObjet rWD_lbResult = null;
		initExecMethodeClasse("bSetPort");
		try
		{
			rWD_lbResult = new WDBooleen();
			// The argument is stored under PORT as given, with no numeric check; nGetPort does its
			// conversion only when reading.
			vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{
				// try
				rWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("PORT"), vWD_psValue));

			}
			catch(WDException e)
			{
				// exception
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Failed to store port.", "Failed to store port.", "", "", "Falha em armazenar porta.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				rWD_lbResult.setValeur(false);
			} finally {
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lbResult;
	}

	public WDObjet fWD_sGetDefaultServer()
	{
		WDObjet rWD_lsResult = null;
		initExecMethodeClasse("sGetDefaultServer");
		try
		{
			// SERVER_DEFAULT is read like USER, without the sansEspace step applied to SERVER, and
			// falls back to the marker on failure.
			rWD_lsResult = new WDChaineU();
			try
			{
				// try
				rWD_lsResult.setValeur(fWD_sGetSetting(new WDChaineU("SERVER_DEFAULT"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));

			}
			catch(WDException e)
			{
				// exception
				rWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Exception: échec à la récupération du serveur par défaut", "Exception: failed to get default server", "", "", "Exceção: falha em obter servidor padrão")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			} finally {
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return rWD_lsResult;
	}

	/**
	 * Nested DB settings instance built in the constructor; it is listed as a serialisable member
	 * at index 0, ahead of the parent's members.
	 */
	public WDObjet mWD_gzpoDBSettings;
}
