/*
 * Runs a named callback procedure repeatedly for as long as the service settings report the
 * service as activated. On each pass, bStartTime decides from the last start date-time and the
 * scheduled start settings whether the callback is due, unless test mode forces it. After a
 * successful run, saveLastStartTime stamps the current date-time into zdtLastStart and writes it
 * back to the settings object. The constructor must create the settings object before
 * bLoadSettings reads the stored last start from it.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDHeure;

@SuppressWarnings("all")
class GWDCcl_ServicesManager extends WDClasse
{
	/**
	 * Settings object that holds the activation flag, the schedule and the persisted last start;
	 * it starts unallocated until the constructor assigns it.
	 */
	private WDObjet mWD_zpoSettings=WDVarNonAllouee.ref;
	/**
	 * Name of the procedure that bRun executes on each due pass.
	 */
	private WDObjet mWD_zsCallBackName=new WDChaineU();
	/**
	 * Date-time of the last successful run; its date and time parts drive the schedule check in
	 * bStartTime.
	 */
	private WDObjet mWD_zdtLastStart=new WDDateHeure();

	public GWDCcl_ServicesManager()
	{
		this(new WDChaineU(""));
	}
	public GWDCcl_ServicesManager(WDObjet vWD_psCallBackName)
	{
		mWD_zpoSettings= new WDInstanceDynamique(GWDCcl_SvcSettings.class);;
		this.initExecConstructeurClasse();

		try
		{
			// The callback name is the first parameter and is normalized before being stored.
			vWD_psCallBackName=WDParametre.traiterParametre(vWD_psCallBackName,1,false,16);



			// Cleared first, then overwritten by bLoadSettings below with the value held in the
			// settings.
			mWD_zdtLastStart.setValeur("");
			mWD_zsCallBackName.setValeur(vWD_psCallBackName);
			mWD_zpoSettings.setValeur(new GWDCcl_SvcSettings());
			// Runs last because it reads from the settings object created just above.
			this.fWD_bLoadSettings();
		}
		finally
		{
			this.finExecConstructeurClasse();
		}
	}

	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Lookup by lowercase member name; any unknown name falls through to the parent class.
		return sNomMembre.equals("zposettings") ? mWD_zpoSettings : sNomMembre.equals("zscallbackname") ? mWD_zsCallBackName : sNomMembre.equals("zdtlaststart") ? mWD_zdtLastStart : super.getMembreByName(sNomMembre);
	}

	@Override
	protected boolean getMembreByIndex(int nIndice,WDClasse.Membre membre)
	{
		boolean bOk=true;
		switch(nIndice)
		{
			case 0:
				membre.m_refMembre=mWD_zpoSettings;
				membre.m_strNomMembre="mWD_zpoSettings";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zpoSettings";
				membre.m_bSerialisable=true;
				break;
			case 1:
				membre.m_refMembre=mWD_zsCallBackName;
				membre.m_strNomMembre="mWD_zsCallBackName";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zsCallBackName";
				membre.m_bSerialisable=true;
				break;
			case 2:
				membre.m_refMembre=mWD_zdtLastStart;
				membre.m_strNomMembre="mWD_zdtLastStart";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zdtLastStart";
				membre.m_bSerialisable=true;
				break;
			default:
				// Indices 0 to 2 are this class's own members, so the parent's members are
				// renumbered from zero, e.g. index 5 becomes parent index 2.
				bOk=super.getMembreByIndex(nIndice-3,membre);
				break;
		}
		return bOk;
	}


	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return super.getProprieteByName(sNomPropriete);
	}

	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return super.getProprieteByIndex(nIndice+0);
	}

	@Override
	protected void destructeur()
	{
	}

	/**
	 * Returns the result left by the final pass once activation turns off, initially true.
	 */
	public WDObjet fWD_bRun()
	{
		this.initExecMethodeClasse("bRun");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult=new WDBooleen();
			vWD_lbResult.setValeur(true);


			mWD_zpoSettings.checkType(GWDCcl_Settings.class).fWD_bLoadAllSettings(); 

			// The activation flag is re-read on every pass, so changing it in the settings is what
			// ends the loop.
			while(mWD_zpoSettings.checkType(GWDCcl_SvcSettings.class).fWD_bGetActivated().getBoolean())
			{
				// In test mode the callback runs on every pass regardless of the schedule; both
				// operands are always evaluated.
				if(this.fWD_bStartTime().getBoolean()  |  WDAPIVM.enModeTest().getBoolean())
				{




					try
					{
						// The same boolean object is passed to the callback, and its value after
						// the call decides whether the start time is saved; that value carries
						// over to later passes.
						WDAPIVM.executeTraitement(mWD_zsCallBackName,10,new WDObjet[] { vWD_lbResult });




						if(vWD_lbResult.getBoolean())
						{





							this.fWD_saveLastStartTime();
						}
					} catch(WDException err_0) {













						// Any exception from the callback is reported as a critical error with
						// exception details, and the pass counts as failed.
						GWDCcl_Error.fWD_criticalError(new WDChaineU(WDChaineMultilangue.getString("Exception pendant le traitement principal du service","Exception thrown during main service process","","","Exce\u00e7\u00e3o lan\u00e7ada durante o processo de servi\u00e7o principal"))  ,  WDAPIVM.exceptionInfo(19))  ; 
						vWD_lbResult.setValeur(false);
					} finally {WDException.reset();}
				}

				this.fWD_sleep(); 
			}


			return vWD_lbResult;


		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}

	/**
	 * Example with today D: a last start on D-2 is before yesterday, so the result is true; on D-1
	 * with scheduled time 08:00, now 09:15 gives true and now 07:30 gives false; on D or later the
	 * result is false.
	 */
	public WDObjet fWD_bStartTime()
	{
		this.initExecMethodeClasse("bStartTime");
		try
		{
			WDObjet vWD_lbStartTime;
			vWD_lbStartTime=new WDBooleen();
			WDObjet vWD_ltNow=new WDHeure();
			WDObjet vWD_ldToday=new WDDate();
			WDObjet vWD_ldYesterday=new WDDate();
			WDObjet vWD_ldLastStartDay=new WDDate();
			WDObjet vWD_ltLastStartTime=new WDHeure();
			vWD_lbStartTime.setValeur(false);
			vWD_ltNow.setValeur(WDAPIDate.maintenant());
			vWD_ldToday.setValeur(WDAPIDate.dateDuJour());
			vWD_ldYesterday.setValeur(vWD_ldToday);
			// Decrementing the day property turns today's copy into yesterday's date.
			vWD_ldYesterday.opDecProp(EWDPropriete.PROP_JOUR,null);
			vWD_ldLastStartDay.setValeur(mWD_zdtLastStart.getPartieDate());
			vWD_ltLastStartTime.setValeur(mWD_zdtLastStart.getPartieHeure());

			if(mWD_zpoSettings.checkType(GWDCcl_SvcSettings.class).fWD_bGetActivated().getBoolean() ) 
			{
				// An empty or invalid last start date, or no scheduled start, means the callback
				// starts right away.
				if(((mWD_zpoSettings.checkType(GWDCcl_SvcSettings.class).fWD_bGetScheduledStart().getBoolean() ? false : true)   |  (WDAPIDate.dateValide(vWD_ldLastStartDay).getBoolean() ? false : true)))  //: launch if no scheduled start or lastStart date is invalid 
				{
					vWD_lbStartTime.setValeur(true); 
				} else if(vWD_ldLastStartDay.opInf(vWD_ldYesterday)) { //: more than one day -> OK
					vWD_lbStartTime.setValeur(true); 
				} else if(vWD_ldLastStartDay.opInf(vWD_ldToday)) { //: one day ago -> check scheduledTime
					if(WDAPIDate.heureValide(mWD_zpoSettings.checkType(GWDCcl_SvcSettings.class).fWD_tGetScheduledTime()).getBoolean())
					{ //: test the scheduledTime
						vWD_lbStartTime.setValeur(vWD_ltNow.opSupEgal(mWD_zpoSettings.checkType(GWDCcl_SvcSettings.class).fWD_tGetScheduledTime())); 
					} else { 
						//: invalid scheduledTime -> launch as long as Now >= lastStart time
						vWD_lbStartTime.setValeur(vWD_ltNow.opSupEgal(mWD_zdtLastStart.getPartieHeure())); 
					}
				} else { //: already started today or lastStart date in the future -> do not launch
					vWD_lbStartTime.setValeur(false); 
				} 
			} else { 
				vWD_lbStartTime.setValeur(false); 
			} 

			return vWD_lbStartTime;
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}

	/**
	 * Uses today's date plus the current time, then pushes the value into the settings so the
	 * constructor of a later instance reloads it.
	 */
	public void fWD_saveLastStartTime()
	{
		this.initExecMethodeClasse("SaveLastStartTime");
		try
		{
			WDObjet vWD_ldtDateTime=new WDDateHeure();

			vWD_ldtDateTime.setPartieDate(WDAPIDate.dateDuJour()); 
			vWD_ldtDateTime.setPartieHeure(WDAPIDate.maintenant()); 
			mWD_zdtLastStart.setValeur(vWD_ldtDateTime); 
			mWD_zpoSettings.checkType(GWDCcl_SvcSettings.class).fWD_bSetLastStart(mWD_zdtLastStart); 
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}

	/**
	 * Called at the end of every loop pass in bRun; its body only enters and leaves the method
	 * frame.
	 */
	public void fWD_sleep()
	{
		this.initExecMethodeClasse("Sleep");
		this.finExecMethodeClasse();
	}

	/**
	 * Returns only the time part of the last start; dGetLastStart below returns the date part.
	 */
	public WDObjet fWD_tGetLastStart()
	{
		this.initExecMethodeClasse("tGetLastStart");
		try
		{
			return mWD_zdtLastStart.getPartieHeure();
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}

	public WDObjet fWD_dGetLastStart()
	{
		this.initExecMethodeClasse("dGetLastStart");
		try
		{
			return mWD_zdtLastStart.getPartieDate();
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}

	/**
	 * Copies the settings flag into a new boolean, so callers get a value rather than the
	 * settings' own object.
	 */
	public WDObjet fWD_bGetActivated()
	{
		this.initExecMethodeClasse("bGetActivated");
		try
		{
			WDObjet vWD_lbResult;
			vWD_lbResult=new WDBooleen();
			vWD_lbResult.setValeur(mWD_zpoSettings.checkType(GWDCcl_SvcSettings.class).fWD_bGetActivated());
			return vWD_lbResult;
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}

	/**
	 * Always returns true; its only effect is refreshing zdtLastStart from the settings.
	 */
	public WDObjet fWD_bLoadSettings()
	{
		this.initExecMethodeClasse("bLoadSettings");
		try
		{
			WDObjet vWD_lbOk;
			vWD_lbOk=new WDBooleen();
			vWD_lbOk.setValeur(true);





			mWD_zdtLastStart.setValeur(mWD_zpoSettings.checkType(GWDCcl_SvcSettings.class).fWD_dtGetLastStart()); 

			return vWD_lbOk;


		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}
}
