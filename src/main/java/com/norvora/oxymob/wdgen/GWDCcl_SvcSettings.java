/*
 * Holds the settings of a service in the "SVC_COMMON" section of ".ini" storage, built on the
 * GWDCcl_Settings base. The constructor names five keys, fills mWD_zaVariables with them and then
 * attaches the storage object. Each getter reads one key through fWD_sGetSetting and turns the
 * text into a boolean, integer, date-time or time. Each setter writes one key through
 * fWD_bStoreSetting. Any WDException is logged as critical and replaced by a fallback result, and
 * fWD_bSettingsValid combines all five getters into a single consistency check.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

@SuppressWarnings("all")
class GWDCcl_SvcSettings extends GWDCcl_Settings
{
	
	@Override 
	protected WDObjet getMembreByName(String sNomMembre)
	{
		return super.getMembreByName(sNomMembre);
	}
	
	@Override 
	protected boolean getMembreByIndex(int nIndice,WDClasse.Membre membre)
	{
		// The offset is zero, so index lookups go straight to the parent's members; this class
		// declares no fields of its own.
		return super.getMembreByIndex(nIndice + 0,membre);
	}
	
	@Override 
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return super.getProprieteByName(sNomPropriete);
	}
	
	@Override 
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return super.getProprieteByIndex(nIndice + 0);
	}

	// Constructeurs
	
	public GWDCcl_SvcSettings(WDObjet vWD_ppoSettingsStorage)
	{
		initExecConstructeurClasse();
		try
		{
			// The argument is processed as a GWDCcl_SettingsStorage parameter before it is used
			// below.
			vWD_ppoSettingsStorage = WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage,1,false,GWDCcl_SettingsStorage.class,37);
			
			// The extension and section name are assigned before fWD_setSettingsStorage runs.
			// Moving that call earlier would attach the storage while these fields still hold
			// their previous values.
			mWD_zsDefaultFileExtension.setValeur(".ini");		
			mWD_zsSectionName.setValeur("SVC_COMMON");
			
			// The five key names added here are the same literals that the getters and setters
			// below pass to the base class.
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("SCHEDULED_START" ));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("SCHEDULED_TIME" ));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("LAST_START_TIME" ));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("EXECUTION_DELAY" ));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("ACTIVATED" ));
			
			fWD_setSettingsStorage(vWD_ppoSettingsStorage);
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}
	
	public GWDCcl_SvcSettings()
	{
		// Delegates with WDObjet.NULL, so both constructors share one initialisation path.
		this(WDObjet.NULL);
	}	
	
	// Fonction de destruction des objets
	@Override 
	protected void destructeur()
	{			
	};
	
	// Procédures et fonctions

	//Getters
	
	public WDObjet fWD_bGetActivated()
	{
		// Every method opens with initExecMethodeClasse and closes with finExecMethodeClasse in a
		// finally block, so the pair stays balanced even when an exception escapes.
		initExecMethodeClasse("bGetActivated");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult = new WDBooleen();
			
			try
			{
				// This is the only getter that passes true as the second argument; the others pass
				// false. The result is true only when the stored text equals "1", so "0", "true"
				// or any other text gives false.
				if (fWD_sGetSetting(new WDChaineU("ACTIVATED"),new WDBooleen(true),new WDChaineU("!¤!"),new WDChaineU(" ")).opEgal("1")) 
					vWD_lbResult.setValeur(true);
				else
					vWD_lbResult.setValeur(false);
			}
			catch(WDException vWD_ppexException )
			{
				// A read failure reports not activated, which also makes fWD_bSettingsValid return
				// false.
				vWD_lbResult.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to get activated\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				// Clears the framework's exception state whether or not the read failed, so one
				// failure does not affect the next call.
				WDException.reset();
			}
			
			return vWD_lbResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	public WDObjet fWD_bGetScheduledStart()
	{
		initExecMethodeClasse("bGetScheduledStart");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult = new WDBooleen();
			
			try
			{
				// Same "1" test as fWD_bGetActivated. For example, a stored "1" gives true and a
				// stored "yes" gives false.
				if (fWD_sGetSetting(new WDChaineU("SCHEDULED_START"),new WDBooleen(false),new WDChaineU("!¤!"),new WDChaineU(" ")).opEgal("1")) 
					vWD_lbResult.setValeur(true);
				else
					vWD_lbResult.setValeur(false);
			}
			catch(WDException vWD_ppexException )
			{
				vWD_lbResult.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to get scheduledStart\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				WDException.reset();
			}
			
			return vWD_lbResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	public WDObjet fWD_nGetDelayInSeconds()
	{
		initExecMethodeClasse("nGetDelayInSeconds");
		try
		{
			WDObjet vWD_lnResult;
			vWD_lnResult = new WDEntier();
			
			try
			{
				// The stored text is converted with WDAPIChaine.val, so a stored "30" yields 30.
				vWD_lnResult.setValeur(WDAPIChaine.val(fWD_sGetSetting(new WDChaineU("EXECUTION_DELAY"),new WDBooleen(false),new WDChaineU("!¤!"),new WDChaineU(" "))));
			}
			catch(WDException vWD_ppexException )
			{
				// Zero is the fallback here, and fWD_bSettingsValid reads zero as the delay-free
				// mode.
				vWD_lnResult.setValeur(0);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to get delay \r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				WDException.reset();
			}
			
			return vWD_lnResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	public WDObjet fWD_dtGetLastStart()
	{
		initExecMethodeClasse("dtGetLastStart");
		try
		{
			WDObjet vWD_ldtResult;
			vWD_ldtResult = new WDDateHeure();
			
			try
			{
				// The stored text is assigned directly to the date-time value.
				vWD_ldtResult.setValeur(fWD_sGetSetting(new WDChaineU("LAST_START_TIME"),new WDBooleen(false),new WDChaineU("!¤!"),new WDChaineU(" ")));
			}
			catch(WDException vWD_ppexException )
			{
				// On failure the result gets the same marker string that is passed to
				// fWD_sGetSetting.
				vWD_ldtResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to get last start\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				WDException.reset();
			}
			
			return vWD_ldtResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	public WDObjet fWD_tGetScheduledTime()
	{
		initExecMethodeClasse("tGetScheduledTime");
		try
		{
			WDObjet vWD_ltResult;
			vWD_ltResult = new WDHeure();
			
			try
			{
				// The stored text is assigned to a time value. fWD_bSettingsValid compares the
				// result with the marker string to tell whether a scheduled time is set.
				vWD_ltResult.setValeur(fWD_sGetSetting(new WDChaineU("SCHEDULED_TIME"),new WDBooleen(false),new WDChaineU("!¤!"),new WDChaineU(" ")));
			}
			catch(WDException vWD_ppexException )
			{
				vWD_ltResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to get scheduledTime\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				WDException.reset();
			}
			
			return vWD_ltResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	//Setters
	public WDObjet fWD_bSetActivated(WDObjet vWD_Value)
	{
		initExecMethodeClasse("bSetActivated");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult = new WDBooleen();
			// The value is processed as a parameter before storing. The result is whatever
			// fWD_bStoreSetting returns, or false after a logged exception.
			vWD_Value = WDParametre.traiterParametre(vWD_Value,1,true,1);
			
			try
			{
				vWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("ACTIVATED"),vWD_Value));
			}
			catch(WDException vWD_ppexException )
			{
				// The log text comes from a multilingual string, so its wording depends on the
				// running language.
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Exception in the traitment of storing setting","Exception : Failed to set Activated Service", "", "", "Exceção: Falha ao definir Serviço Ativado")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				WDException.reset();
			}
			
			return vWD_lbResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	public WDObjet fWD_bSetScheduledStart(WDObjet vWD_Value)
	{
		initExecMethodeClasse("bSetScheduledStart");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult = new WDBooleen();
			vWD_Value = WDParametre.traiterParametre(vWD_Value,1,true,1);
			
			try
			{
				vWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("SCHEDULED_START"),vWD_Value));
			}
			catch(WDException vWD_ppexException )
			{
				vWD_lbResult.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Failed to schedule the start","Failed to schedule the start", "", "", "Falha em agendar o início")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				WDException.reset();
			}
			
			return vWD_lbResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	public WDObjet fWD_bSetLastStart(WDObjet vWD_Value)
	{
		initExecMethodeClasse("bSetLastStart");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult = new WDBooleen();
			// The setters differ only in the key they write and the type code given to
			// traiterParametre.
			vWD_Value = WDParametre.traiterParametre(vWD_Value,1,true,26);
			
			try
			{
				vWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("LAST_START_TIME"),vWD_Value));
			}
			catch(WDException vWD_ppexException )
			{
				vWD_lbResult.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to set last start\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				WDException.reset();
			}
			
			return vWD_lbResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	public WDObjet fWD_bSetDelayInSeconds(WDObjet vWD_Value)
	{
		initExecMethodeClasse("bSetDelayInSeconds");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult = new WDBooleen();
			vWD_Value = WDParametre.traiterParametre(vWD_Value,1,true,8);
			
			try
			{
				vWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("EXECUTION_DELAY"),vWD_Value));
			}
			catch(WDException vWD_ppexException )
			{
				vWD_lbResult.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to set delay\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				WDException.reset();
			}
			
			return vWD_lbResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	public WDObjet fWD_bSetScheduledTime(WDObjet vWD_Value)
	{
		initExecMethodeClasse("bSetScheduledTime");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult = new WDBooleen();
			vWD_Value = WDParametre.traiterParametre(vWD_Value,1,true,25);
			
			try
			{
				vWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("SCHEDULED_TIME"),vWD_Value));
			}
			catch(WDException vWD_ppexException )
			{
				vWD_lbResult.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nException: failed to set scheduledTime\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				WDException.reset();
			}
			
			return vWD_lbResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	@Override 	public WDObjet fWD_bSettingsValid()
	{
		initExecMethodeClasse("bSettingsValid");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult = new WDBooleen();
			
			// Both & and | are non-short-circuit here, so every getter call runs, and most keys
			// are read twice. Valid needs activated plus exactly one mode: delay 0 with a
			// scheduled time and scheduled start true, or a nonzero delay with no scheduled time
			// and scheduled start false. For example, delay 0, time set, start true and activated
			// gives true. A delay of 60 with a time set fails both branches.
			if(((((fWD_nGetDelayInSeconds().opEgal(0) & fWD_tGetScheduledTime().opDiff("!¤!")) & fWD_bGetScheduledStart().opEgal(true)) | (fWD_nGetDelayInSeconds().opDiff(0) & fWD_tGetScheduledTime().opEgal("!¤!") & fWD_bGetScheduledStart().opEgal(false))) & fWD_bGetActivated().opEgal(true))) 
				vWD_lbResult.setValeur(true);
			
			// When the condition fails, the result keeps the value it got from new WDBooleen().
			return vWD_lbResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	
}
