/*
 * Describes the DB_COMMON section of a settings store and turns it into a live database
 * connection. The constructor fills in the inherited section name, file extension and key list,
 * then attaches a storage object, or a default .cnx file when none is given. Each getter reads one
 * key through the inherited fWD_sGetSetting, falls back to the !¤! marker and logs if the read
 * throws, then trims the result. Each setter writes one key through fWD_bStoreSetting and returns
 * false after logging if that throws. fWD_initConnection reads these getters to fill a connection
 * object and pick its provider and source, and records the resolved source path in
 * mWD_zsFullDbSourceFolder.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Adds DB-specific keys and accessors to GWDCcl_Settings, whose inherited members (section name,
 * key list, crypted-key map, storage) are filled in by the constructor below.
 */
class GWDCcl_DbSettings extends GWDCcl_Settings
{
	/**
	 * Holds the source path resolved by the last fWD_initConnection call that went through the HF
	 * or SQLite branch, and stays empty until then; fWD_sGetFullDbSourceFolder returns this
	 * member.
	 */
	public WDObjet mWD_zsFullDbSourceFolder = new WDChaineU();
	/**
	 * The body runs between initExecConstructeurClasse and finExecConstructeurClasse, and the
	 * finally block guarantees the closing call even if parameter handling or a storage call
	 * throws.
	 */
	public GWDCcl_DbSettings(final WDObjet vWD_ppoSettingsStorage)
	{
		this.initExecConstructeurClasse();
		try
		{
			WDObjet vWD_lpoSettingsStorage = null;
			// Converts the argument to a GWDCcl_SettingsStorage parameter; a NULL argument stays
			// null here and is then handled by fWD_setSettingsStorage, which substitutes the
			// default file.
			vWD_lpoSettingsStorage = WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage, 1, false, GWDCcl_SettingsStorage.class, 37);

			// Déclare les variables de la section DB_COMMON
			mWD_zsDefaultFileExtension.setValeur(".cnx");
			// Every key in this class is read and written under this section name through the
			// inherited get and store methods.
			mWD_zsSectionName.setValeur("DB_COMMON");
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("TYPE"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("SERVER"));
			// The key is spelled with a trailing space here, in fWD_sGetDatabase and in
			// fWD_bSetDatabase, and all three spellings must stay identical or reads will miss
			// stored values.
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("DATABASE "));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("PORT"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("PROVIDER"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("USER"));
			// Flags PASSWORD as true in the inherited crypted-variables map, using the same key
			// string that is appended to the variable list on the next line.
			mWD_zaabCryptedVariables.get("PASSWORD").setValeur(true);
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("PASSWORD"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("COMPRESSION"));

			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("FILE_FOLDER"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("SOURCE"));

			// The storage is attached only after the section name, extension and key list are set,
			// so fWD_setSettingsStorage runs on a fully described object.
			this.fWD_setSettingsStorage(vWD_lpoSettingsStorage);
		}
		finally
		{
			this.finExecConstructeurClasse();
		}
	}
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Only this class's own member is matched here, by its lowercase name; every other name
		// falls through to the parent lookup.
		switch (sNomMembre)
		{
			case ("zsfulldbsourcefolder"):
				return mWD_zsFullDbSourceFolder;
		}

		return super.getMembreByName(sNomMembre);
	}
	/**
	 * Index 0 is this class's own field and every higher index is shifted down by one for the
	 * parent, so index 3 here becomes parent index 2.
	 */
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		boolean bTrouve = true;

		switch (nIndice)
			{
			case 0:
				membre.m_refMembre = mWD_zsFullDbSourceFolder;
				membre.m_strNomMembre = "mWD_zsFullDbSourceFolder";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zsFullDbSourceFolder";
				membre.m_bSerialisable = true;
				break;

			default:
				// The found flag comes from the parent, so an index beyond the parent's members
				// returns whatever the parent reports for it.
				bTrouve = super.getMembreByIndex(nIndice - 1 , membre);
				break;
		}

		return bTrouve;
	}
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return super.getProprieteByName(sNomPropriete);
	}
	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		// No properties are added at this level, so the index is passed to the parent with a zero
		// offset.
		return super.getProprieteByIndex(nIndice + 0);
	}
	public GWDCcl_DbSettings()
	{
		// Passing NULL makes fWD_setSettingsStorage fall back to the application's default .cnx
		// file.
		this(WDObjet.NULL);
	}
	@Override
	protected void destructeur()
	{
	}

	@Override
	public WDObjet fWD_bSettingsValid()
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSettingsValid");
		try
		{
			// All four getters run on every call because & does not short-circuit, so each failing
			// read logs on its own; the result is true only when server, user, password and
			// provider all differ from the !¤! marker.
			vWD_lbResult= new WDBooleen();

			// Renvoie vrai si le serveur, user, password et provider sont définis
			if (this.fWD_sGetServer().opDiff("!¤!")& this.fWD_sGetUser().opDiff("!¤!")& this.fWD_sGetPassword().opDiff("!¤!") & this.fWD_sGetProvider().opDiff("!¤!"))
			{
				vWD_lbResult.setValeur(true);
			}
			else
			{
				vWD_lbResult.setValeur(false);
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * Copies the stored settings into the connection object passed in, then picks provider and
	 * source from the trimmed TYPE value: HF, HFCS or SQLITE, with any other value raising a
	 * critical error.
	 */
	public void fWD_initConnection(final WDObjet vWD_pCnx)
	{
		this.initExecMethodeClasse("InitConnection");
		try
		{
			WDObjet vWD_lsType= new WDChaineU();
			WDObjet vWD_lnPort= new WDEntier();
			WDObjet vWD_lsSource= new WDChaineU();



			WDObjet cnx= null;
			// The connection argument is processed as parameter 1 and every property write below
			// goes to the object this call returns.
			cnx= WDParametre.traiterParametre(vWD_pCnx, 1, false, 70);

			/* Alimente les paramètres de cnx */
			cnx.setInfosEtendues(this.fWD_sGetExtendedInfo().getString());
			// Server, database, user, password and extended info are copied before the type branch
			// runs, so the HFCS branch can append the port to a server value that is already set.
			cnx.setServeur(this.fWD_sGetServer().getString());
			cnx.setBaseDeDonnees(this.fWD_sGetDatabase().getString());
			cnx.setUtilisateur(this.fWD_sGetUser().getString());
			cnx.setMotDePasse(this.fWD_sGetPassword());

			// nGetPort returns 0 when PORT is empty or unreadable, and that 0 is still used by the
			// HFCS branch.
			vWD_lnPort.setValeur(this.fWD_nGetPort());


			// The type is trimmed by the getter but not uppercased, unlike the source value
			// further down.
			vWD_lsType.setValeur(this.fWD_sGetConnectionType());

			WDObjet selecteur = null;
			selecteur = vWD_lsType;
			if (selecteur.opEgal("HF"))
			{
				cnx.setProvider("WinDevHF7");
				vWD_lsSource.setValeur(this.fWD_sGetSource());
				// The source keyword is compared in uppercase, so "userdata" and "UserData" both
				// match USERDATA, while the fallback branch still uses the original-case value.
				selecteur = WDAPIChaine.majuscule(vWD_lsSource);
				if (selecteur.opEgal("INTERNALSTORAGE"))
				{
					// For source INTERNALSTORAGE and database "main.fic", the path is the internal
					// storage path followed directly by "main.fic", with no separator added here.
					cnx.setSource(GWDCcl_Application.fWD_sGetInternalStorage().opPlus(this.fWD_sGetDatabase()).getString());
				}
				else
				if (selecteur.opEgal("USERDATA"))
				{
					cnx.setSource(GWDCcl_Application.fWD_sGetDataDir().opPlus(this.fWD_sGetDatabase()).getString());
				}
				else
				if (selecteur.opEgal("EXEDIR"))
				{
					cnx.setSource(GWDCcl_Application.fWD_sGetPath().opPlus(this.fWD_sGetDatabase()).getString());
				}
				else
				{
					// A source that is not a keyword is treated as a folder: completeRep is
					// applied to it before the database name is appended.
					cnx.setSource(WDAPIChaine.completeRep(vWD_lsSource.getString()).opPlus(this.fWD_sGetDatabase()).getString());
				}
				// Only the HF and SQLite branches update this member; after an HFCS connection it
				// keeps its earlier value.
				mWD_zsFullDbSourceFolder.setValeur(cnx.getSource());
			}
			else
			if (selecteur.opEgal("HFCS"))
			{
				// Appends ":" and the port to the server already set on cnx, so server "db01" with
				// port 4900 becomes "db01:4900", and a missing port gives "db01:0".
				cnx.opIncProp(EWDPropriete.PROP_SERVEUR, new WDChaineU(":").opPlus(vWD_lnPort));
				cnx.setProvider("WinDevClientServeurHF");
			}
			else
			if (selecteur.opEgal("SQLITE"))
			{
				// The SQLite branch recognises only USERDATA and EXEDIR, so a source of
				// INTERNALSTORAGE reaches the fallback and is used as a literal folder name.
				cnx.setProvider("WinDevSQLite");
				vWD_lsSource.setValeur(this.fWD_sGetSource());
				selecteur = WDAPIChaine.majuscule(vWD_lsSource);
				if (selecteur.opEgal("USERDATA"))
				{
					cnx.setSource(GWDCcl_Application.fWD_sGetDataDir().opPlus(this.fWD_sGetDatabase()).getString());
				}
				else
				if (selecteur.opEgal("EXEDIR"))
				{
					// The EXEDIR path is used only outside web-service mode.
					if (!WDAPIVM.enModeWebService().getBoolean())
					{
						cnx.setSource(GWDCcl_Application.fWD_sGetPath().opPlus(this.fWD_sGetDatabase()).getString());
					}
					else
					{
						// In web-service mode the source is not set on cnx, only logged, so the
						// full-folder member below copies whatever source cnx already holds.
						GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nIn webservice mode, database path must be explicit for SQLite."));
					}
				}
				else
				{
					cnx.setSource(WDAPIChaine.completeRep(vWD_lsSource.getString()).opPlus(this.fWD_sGetDatabase()).getString());
				}
				// The value recorded here is whatever source cnx holds after the branch, including
				// the unchanged source left by the web-service case.
				mWD_zsFullDbSourceFolder.setValeur(cnx.getSource());
			}
			else
			{
				// Any other type, including the !¤! marker when TYPE could not be read, is
				// inserted as %1 in the message passed to fWD_criticalError.
				GWDCcl_Error.fWD_criticalError(WDAPIChaine.chaineConstruit(new WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("La base de données SQL server n'est pas disponible pour une application mobile","This Database (%1) is not available in mobile mode","","","Esse banco de dados (%1) não está disponível no modo celular")), vWD_lsType), new WDChaineU(""));
			}

		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}
	/**
	 * Reports whether a COMPRESSION value can be read at all; the stored text is not interpreted,
	 * and only its difference from the !¤! marker decides the result.
	 */
	public WDObjet fWD_bGetCompression()
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bGetCompression");
		try
		{
			vWD_lbResult= new WDBooleen();
			try
			{

				// Si la clé de compression existe déjà, renvoie vrai
				if (this.fWD_sGetSetting(new WDChaineU("COMPRESSION")).opDiff("!¤!"))
				{
					vWD_lbResult.setValeur(true);
				}
				else
				{
					vWD_lbResult.setValeur(false);
				}
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				vWD_lbResult.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get compression  setting","Exception : Failed to get compression  setting","","","Exceção: Falha em obter configuração de compressão")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				// Clears the framework's exception state after each guarded read, whether or not
				// one was caught, so no error stays pending for the caller.
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * Returns the PORT setting as an integer, with 0 standing for an empty, missing or unreadable
	 * value.
	 */
	public WDObjet fWD_nGetPort()
	{
		final WDObjet vWD_lnResult;
		this.initExecMethodeClasse("nGetPort");
		try
		{
			vWD_lnResult= new WDEntier();
			WDObjet vWD_lsResult= new WDChaineU();
			try
			{

				// The second and fourth arguments follow the same four-argument pattern as every
				// getter in this class, with the !¤! marker as the third.
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("PORT"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
				// Both the empty string and the marker count as "no port", so the value is never
				// parsed in those cases.
				if(vWD_lsResult.opEgal("") || vWD_lsResult.opEgal("!¤!"))
				{
					vWD_lnResult.setValeur(0);
				}
				else
				{
					// The number is parsed with val from a fresh single-argument read of PORT, so
					// a stored "4900" gives 4900.
					vWD_lnResult.setValeur(WDAPIChaine.val(this.fWD_sGetSetting(new WDChaineU("PORT"))));
				}
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				// A failed read also gives 0 after logging, so callers cannot tell a failure from
				// an unset port.
				vWD_lnResult.setValeur(0);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get  portsetting","Exception : Failed to get  portsetting","","","Exceção: Falha em obter definição de entrada")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lnResult;
	}
	/**
	 * Returns the TYPE setting trimmed, which fWD_initConnection uses to choose between HF, HFCS
	 * and SQLITE.
	 */
	public WDObjet fWD_sGetConnectionType()
	{
		final WDObjet vWD_lsResult;
		this.initExecMethodeClasse("sGetConnectionType");
		try
		{
			vWD_lsResult= new WDChaineU();
			try
			{
				// The same four-argument read pattern is used by every string getter below, each
				// with its own key.
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("TYPE"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				// On failure the marker is returned instead of throwing; fWD_initConnection then
				// reaches its critical-error branch.
				vWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get connection type setting","Exception : Failed to get connection type setting","","","Exceção: Falha em obter configuração do tipo de conexão")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
			// The trim runs after the try block, so it also applies to the marker fallback; " HF "
			// becomes "HF".
			vWD_lsResult.setValeur(WDAPIChaine.sansEspace(vWD_lsResult));
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * Reads FILE_FOLDER using the same read, fallback, log and trim steps as the other getters.
	 */
	public WDObjet fWD__sGetDbFileFolder()
	{
		final WDObjet vWD_lsResult;
		this.initExecMethodeClasse("_sGetDbFileFolder");
		try
		{
			vWD_lsResult= new WDChaineU();
			try
			{
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("FILE_FOLDER"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				vWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get dbfile folder setting","Exception : Failed to get dbfile folder setting","","","Exceção: Falha em obter configuração da pasta dbfile")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
			vWD_lsResult.setValeur(WDAPIChaine.sansEspace(vWD_lsResult));
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * Reads PASSWORD through the same inherited read as the other keys; the constructor has
	 * flagged this key in the crypted-variables map.
	 */
	public WDObjet fWD_sGetPassword()
	{
		final WDObjet vWD_lsResult;
		this.initExecMethodeClasse("sGetPassword");
		try
		{
			vWD_lsResult= new WDChaineU();
			try
			{
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("PASSWORD"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				vWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get password setting","Exception : Failed to get password setting","","","Exceção: Falha em obter configuração de senha")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
			vWD_lsResult.setValeur(WDAPIChaine.sansEspace(vWD_lsResult));
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * The provider read here counts for fWD_bSettingsValid, while fWD_initConnection sets cnx's
	 * provider from TYPE instead.
	 */
	public WDObjet fWD_sGetProvider()
	{
		final WDObjet vWD_lsResult;
		this.initExecMethodeClasse("sGetProvider");
		try
		{
			vWD_lsResult= new WDChaineU();
			try
			{
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("PROVIDER"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				vWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get provider setting","Exception : Failed to get provider setting","","","Exceção: Falha em obter configuração do provedor")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
			vWD_lsResult.setValeur(WDAPIChaine.sansEspace(vWD_lsResult));
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * The trimmed server is copied to cnx before the HFCS branch appends the port to it.
	 */
	public WDObjet fWD_sGetServer()
	{
		final WDObjet vWD_lsResult;
		this.initExecMethodeClasse("sGetServer");
		try
		{
			vWD_lsResult= new WDChaineU();
			try
			{
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("SERVER"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				vWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get  server setting","Exception : Failed to get  server setting","","","Exceção: Falha em obter configuração do servidor")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
			vWD_lsResult.setValeur(WDAPIChaine.sansEspace(vWD_lsResult));
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * Returns USER trimmed, or the marker after logging if the read throws.
	 */
	public WDObjet fWD_sGetUser()
	{
		final WDObjet vWD_lsResult;
		this.initExecMethodeClasse("sGetUser");
		try
		{
			vWD_lsResult= new WDChaineU();
			try
			{
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("USER"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				vWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get  user setting","Exception : Failed to get  user setting","","","Exceção: Falha em obter configuração do usuário")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
			vWD_lsResult.setValeur(WDAPIChaine.sansEspace(vWD_lsResult));
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * Its database name is appended directly to every resolved source folder in
	 * fWD_initConnection.
	 */
	public WDObjet fWD_sGetDatabase()
	{
		final WDObjet vWD_lsResult;
		this.initExecMethodeClasse("sGetDatabase");
		try
		{
			vWD_lsResult= new WDChaineU();
			try
			{
				// Uses the "DATABASE " key with its trailing space, which must match the
				// constructor list and fWD_bSetDatabase.
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("DATABASE "), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				vWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to set database setting","Exception : Failed to set database setting","","","Exceção: Falha em definir configuração do banco de dados")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
			vWD_lsResult.setValeur(WDAPIChaine.sansEspace(vWD_lsResult));
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * The returned value is either a keyword (INTERNALSTORAGE, USERDATA, EXEDIR) or a folder path,
	 * as read by fWD_initConnection.
	 */
	public WDObjet fWD_sGetSource()
	{
		final WDObjet vWD_lsResult;
		this.initExecMethodeClasse("sGetSource");
		try
		{
			vWD_lsResult= new WDChaineU();
			try
			{
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("SOURCE"), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				vWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get source setting","Exception : Failed to get source setting","","","Exceção: Falha em obter configuração de fonte")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
			vWD_lsResult.setValeur(WDAPIChaine.sansEspace(vWD_lsResult));
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * Stores the password through fWD_bStoreSetting and returns that call's boolean result.
	 */
	public WDObjet fWD_bSetPassword(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetPassword");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			// The value is processed as parameter 1 before being stored, the same way in every
			// setter below.
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("PASSWORD"), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store password.","Failed to store password.","","","Falha em armazenar senha.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				// Any exception from storing is logged and turned into false, so the caller only
				// sees the boolean.
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * Stores USER through the same store, log and return-false pattern as fWD_bSetPassword.
	 */
	public WDObjet fWD_bSetUser(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetUser");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("USER"), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store user.","Failed to store user.","","","Falha em armazenar usuário.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * Stores under "DATABASE " with a trailing space, matching the key read by fWD_sGetDatabase.
	 */
	public WDObjet fWD_bSetDatabase(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetDatabase");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("DATABASE "), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store database.","Failed to store database.","","","Falha em armazer banco de dados.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * Stores the SOURCE value, which may be a keyword or a folder path for fWD_initConnection.
	 */
	public WDObjet fWD_bSetSource(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetSource");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("SOURCE"), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store source","Failed to store source","Failed to store source","Failed to store source","Failed to store source")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * The port is stored as given; fWD_nGetPort later parses it with val and maps an empty value
	 * to 0.
	 */
	public WDObjet fWD_bSetPort(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetPort");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("PORT"), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store port.","Failed to store port.","","","Falha em armazenar entrada.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * Stores FILE_FOLDER through the same pattern as the other setters.
	 */
	public WDObjet fWD__bSetDbFileFolder(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("_bSetDbFileFolder");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("FILE_FOLDER"), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store DB File Folder.","Failed to store DB File Folder.","","","Falha em armazenar pasta do arquivo DB.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * Stores TYPE, which fWD_sGetConnectionType reads back trimmed.
	 */
	public WDObjet fWD_bSetsConnectionType(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetsConnectionType");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("TYPE"), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store connection type.","Failed to store connection type.","","","Falha em armazenar tipo de conexão.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}

	/**
	 * Stores SERVER through the shared store, log and return-false pattern.
	 */
	public WDObjet fWD_bSetServer(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetServer");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("SERVER"), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store server.","Failed to store server.","","","Falha em armazenar servidor.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;


	}
	/**
	 * Stores PROVIDER, which only fWD_bSettingsValid checks among the methods shown.
	 */
	public WDObjet fWD_bSetProvider(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetProvider");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("PROVIDER"), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store provider.","Failed to store provider.","","","Falha em armazenar provedor.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * Returns the member itself, holding the path set by the last HF or SQLite connection, or
	 * empty before any.
	 */
	public WDObjet fWD_sGetFullDbSourceFolder()
	{
		this.initExecMethodeClasse("sGetFullDbSourceFolder");
		try
		{
			return mWD_zsFullDbSourceFolder ;
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}
	/**
	 * Reads "EXTENDEDINFO " with its trailing space, the same key string fWD_bSetExtendedInfo
	 * writes.
	 */
	public WDObjet fWD_sGetExtendedInfo()
	{
		final WDObjet vWD_lsResult;
		this.initExecMethodeClasse("sGetExtendedInfo");
		try
		{
			vWD_lsResult= new WDChaineU();
			try
			{
				vWD_lsResult.setValeur(this.fWD_sGetSetting(new WDChaineU("EXTENDEDINFO "), new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU(" ")));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				vWD_lsResult.setValeur("!¤!");
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Exception : Failed to get extended info setting","Exception : Failed to get extended info setting","Exception : Failed to get extended info setting","Exception : Failed to get extended info setting","Exception : Failed to get extended info setting")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
			vWD_lsResult.setValeur(WDAPIChaine.sansEspace(vWD_lsResult));
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lsResult;
	}
	/**
	 * Stores extended info under the same space-terminated key that fWD_sGetExtendedInfo reads.
	 */
	public WDObjet fWD_bSetExtendedInfo(final WDObjet vWD_psValue)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetExtendedInfo");
		try
		{
			vWD_lbResult= new WDBooleen();

			WDObjet vWD_lpsValue = null;
			vWD_lpsValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("EXTENDEDINFO "), vWD_lpsValue));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Failed to store extended info","Failed to store extended info","Failed to store extended info","Failed to store extended info","Failed to store extended info")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
	/**
	 * Replaces the inherited storage object, substituting a file-based storage when the given one
	 * is null.
	 */
	@Override
	public void fWD_setSettingsStorage(WDObjet vWD_ppoSettingsStorage)
	{
		this.initExecMethodeClasse("SetSettingsStorage");
		try
		{
			WDObjet vWD_lpoSettingsStorage = null;
			vWD_lpoSettingsStorage = WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage, 1, false, GWDCcl_SettingsStorage.class, 37);

			// Si le settings storage n'est pas défini, initialise avec le fichier .cnx par défaut de l'application
			if (vWD_lpoSettingsStorage.isNull())
			{
				// The default file is the application path, then the application name, then
				// ".cnx", so path "/data/app/" with name "MyApp" gives "/data/app/MyApp.cnx".
				mWD_zpoSettingsStorage.setValeur(new GWDCcl_SettingsStorageFile(GWDCcl_Application.fWD_sGetPath().opPlus(GWDCcl_Application.fWD_sGetName()).opPlus(".cnx")));
			}
			else
			{
				mWD_zpoSettingsStorage.setValeur(vWD_lpoSettingsStorage);
			}

		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}
	/**
	 * Stores the compression flag as text converted by numeriqueVersChaine, and returns the store
	 * call's boolean result.
	 */
	public WDObjet fWD_bSetCompression(final WDObjet vWD_pbCompression)
	{
		final WDObjet vWD_lbResult;
		this.initExecMethodeClasse("bSetCompression");
		try
		{
			vWD_lbResult= new WDBooleen();


			WDObjet vWD_lpbCompression = null;
			// The flag is processed as parameter 1 with a different type code from the string
			// setters.
			vWD_lpbCompression = WDParametre.traiterParametre(vWD_pbCompression, 1, false, 1);
			try
			{

				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("COMPRESSION"), WDAPINum.numeriqueVersChaine(vWD_lpbCompression)));
			}
			catch (fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Echec de stockage de la compression","Failed to store compression.","Failed to store compression.","Failed to store compression.","Failed to store compression.")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
		return vWD_lbResult;
	}
}
