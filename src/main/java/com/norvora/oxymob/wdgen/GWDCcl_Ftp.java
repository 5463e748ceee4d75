/*
 * Wraps FTP transfers around one connection identifier, where -1 means no connection is open.
 * bConnecter reads the server, user, password, port and connection type from a settings object
 * that the p_poFtpSettings property creates on first read, then stores the identifier that
 * ftpConnecte returns; bDeconnecter closes it and puts -1 back. The file and folder transfer
 * methods drop any open connection, connect again, make sure the target folder exists, transfer
 * with the callback procedure named in sProcedureCallBack, check sizes after uploads, log failures
 * through GWDCcl_Log and disconnect. bDownloadRepertoire instead uses whatever connection is
 * already open. Members and properties are exposed to the runtime by lowercase name and by index.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Ftp extends WDClasse
{
	// Constructeur
	public GWDCcl_Ftp()
	{
		// The settings slot is a dynamic instance that starts with no object; the p_poFtpSettings
		// getter fills it the first time it is read.
		mWD_m_poFtpSettings = new WDInstanceDynamique( GWDCcl_FtpSettings.class );
		
		initExecConstructeurClasse();
		try
		{
			// -1 is the "not connected" value that bConnexionEncours, bConnecter and bDeconnecter
			// all compare against, so a new object starts disconnected.
			mWD_znIdConnexion.setValeur(-1);
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}
	
	// Membres
	private WDObjet mWD_zsFtpDossier = new WDChaineU();
	/**
	 * Holds the callback procedure name; it is passed through the property object to every
	 * ftpEnvoie and ftpRecupere call.
	 */
	private WDObjet mWD_zsProcedureCallBack = new WDChaineU();
	private WDObjet mWD_znIdConnexion = new WDEntier();
	/**
	 * Stays empty until the p_poFtpSettings getter or setter gives it a GWDCcl_FtpSettings object.
	 */
	private WDObjet mWD_m_poFtpSettings = WDVarNonAllouee.ref;
	
	@Override
	protected WDObjet getMembreByName( String sNomMembre )
	{
		// Names are compared exactly, so callers must pass them in lowercase; any other name is
		// looked up in the parent class.
		if ( sNomMembre.equals("zsftpdossier") )
			return mWD_zsFtpDossier;
		if ( sNomMembre.equals("zsprocedurecallback") )
			return mWD_zsProcedureCallBack;
		if ( sNomMembre.equals("znidconnexion") )
			return mWD_znIdConnexion;
		if ( sNomMembre.equals("m_poftpsettings") )
			return mWD_m_poFtpSettings;

		return super.getMembreByName( sNomMembre );
	}

	@Override
	protected boolean getMembreByIndex( int nIndice, Membre res )
	{
		switch( nIndice )
		{
			case 0:
				res.m_refMembre = mWD_zsFtpDossier;
				res.m_strNomMembre = "mWD_zsFtpDossier";
				res.m_bStatique = false;
				res.m_strNomMembreWL = "zsFtpDossier";
				res.m_bSerialisable = true;
				break;
			case 1:
				res.m_refMembre = mWD_zsProcedureCallBack;
				res.m_strNomMembre = "mWD_zsProcedureCallBack";
				res.m_bStatique = false;
				res.m_strNomMembreWL = "zsProcedureCallBack";
				res.m_bSerialisable = true;
				break;
			case 2:
				res.m_refMembre = mWD_znIdConnexion;
				res.m_strNomMembre = "mWD_znIdConnexion";
				res.m_bStatique = false;
				res.m_strNomMembreWL = "znIdConnexion";
				res.m_bSerialisable = true;
				break;
			case 3:
				res.m_refMembre = mWD_m_poFtpSettings;
				res.m_strNomMembre = "mWD_m_poFtpSettings";
				res.m_bStatique = false;
				res.m_strNomMembreWL = "m_poFtpSettings";
				res.m_bSerialisable = true;
				break;
			default :
				// Indexes 0 to 3 belong to this class, so the parent's members are renumbered from
				// zero: index 4 asks the parent for its member 0.
				return super.getMembreByIndex( nIndice - 4, res );
		}
		return  true;
	}
	
	/**
	 * This property is read-only and computed: it is true whenever an identifier other than -1 is
	 * stored, for example 5, and false for -1.
	 */
	public final WDObjet pWD_bConnexionEncours = new WDPropriete( "bConnexionEncours" )
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_Ftp.this.initRecuperationValeurPropriete( "bConnexionEncours" );
			try
			{
				return new WDBooleen( mWD_znIdConnexion.opDiff(-1) );
			}
			finally
			{
				GWDCcl_Ftp.finRecuperationValeurPropriete();
			}
		}
		
		@Override
		public int getTypeRetour()
		{
			return 1;
		}
	};
	/**
	 * The setter stores the value as given, without the parameter conversion that sFtpDossier
	 * applies.
	 */
	public final WDObjet pWD_sProcedureCallBack = new WDPropriete( "sProcedureCallBack" )
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_Ftp.this.initRecuperationValeurPropriete( "sProcedureCallBack" );
			try
			{
				return mWD_zsProcedureCallBack;
			}
			finally
			{
				GWDCcl_Ftp.finRecuperationValeurPropriete();
			}
		}
		
		@Override
		public void affectation( WDObjet vWD_Valeur )
		{
			GWDCcl_Ftp.this.initAffectationValeurPropriete( "sProcedureCallBack" );
			try
			{
				mWD_zsProcedureCallBack.setValeur( vWD_Valeur );
			}
			finally
			{
				GWDCcl_Ftp.finAffectationValeurPropriete();
			}
		}
		
		@Override
		public int getTypeRetour()
		{
			return 16;
		}
	};
	/**
	 * Writing this property replaces the stored identifier directly, which changes what
	 * bConnexionEncours reports and what bDeconnecter will try to close.
	 */
	public final WDObjet pWD_nIdConnexion = new WDPropriete( "nIdConnexion" )
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_Ftp.this.initRecuperationValeurPropriete( "nIdConnexion" );
			try
			{
				return mWD_znIdConnexion;
			}
			finally
			{
				GWDCcl_Ftp.finRecuperationValeurPropriete();
			}
		}
		
		@Override
		public void affectation( WDObjet vWD_Valeur )
		{
			GWDCcl_Ftp.this.initAffectationValeurPropriete( "nIdConnexion" );
			try
			{
				mWD_znIdConnexion.setValeur( vWD_Valeur );
			}
			finally
			{
				GWDCcl_Ftp.finAffectationValeurPropriete();
			}
		}
		
		@Override
		public int getTypeRetour()
		{
			return 8;
		}
	};
	public final WDObjet pWD_sFtpDossier = new WDPropriete( "sFtpDossier" )
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_Ftp.this.initRecuperationValeurPropriete( "sFtpDossier" );
			try
			{
				return mWD_zsFtpDossier;
			}
			finally
			{
				GWDCcl_Ftp.finRecuperationValeurPropriete();
			}
		}
		
		@Override
		public void affectation( WDObjet vWD_ )
		{
			GWDCcl_Ftp.this.initAffectationValeurPropriete( "sFtpDossier" );
			try
			{
				// The value is converted with the same type code, 16, that the getter reports
				// before it is stored, so the member always holds that string type.
				vWD_ = WDParametre.traiterParametre( vWD_,1,false,16);
				mWD_zsFtpDossier.setValeur( vWD_ );
			}
			finally
			{
				GWDCcl_Ftp.finAffectationValeurPropriete();
			}
		}
		
		@Override
		public int getTypeRetour()
		{
			return 16;
		}
	};
	public final WDObjet pWD_p_poFtpSettings = new WDPropriete( "p_poFtpSettings" )
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_Ftp.this.initRecuperationValeurPropriete( "p_poFtpSettings" );
			try
			{
				// Lazy creation: the first read builds a default GWDCcl_FtpSettings, so bConnecter
				// never reads settings from an empty slot.
				if (mWD_m_poFtpSettings.isNull())
				{
					mWD_m_poFtpSettings.setValeur(new GWDCcl_FtpSettings());
				}
				return mWD_m_poFtpSettings;
			}
			finally
			{
				GWDCcl_Ftp.finRecuperationValeurPropriete();
			}
		}
		
		@Override
		public void affectation( WDObjet vWD_ )
		{
			GWDCcl_Ftp.this.initAffectationValeurPropriete( "p_poFtpSettings" );
			try
			{
				// Before storing, the assigned value is checked against GWDCcl_FtpSettings with
				// type code 37, the same code getTypeRetour reports.
				vWD_ = WDParametre.traiterParametreClasse( vWD_,1,false,GWDCcl_FtpSettings.class, 37);
				mWD_m_poFtpSettings.setValeur( vWD_ );
			}
			finally
			{
				GWDCcl_Ftp.finAffectationValeurPropriete();
			}
		}
		
		@Override
		public int getTypeRetour()
		{
			return 37;
		}
	};
	
	@Override
	protected WDPropriete getProprieteByName( String sNomPropriete )
	{
		if (sNomPropriete.equals("bconnexionencours"))
		{
			return (WDPropriete)pWD_bConnexionEncours;
		}
		if (sNomPropriete.equals("sprocedurecallback"))
		{
			return (WDPropriete)pWD_sProcedureCallBack;
		}
		if (sNomPropriete.equals("nidconnexion"))
		{
			return (WDPropriete)pWD_nIdConnexion;
		}
		if (sNomPropriete.equals("sftpdossier"))
		{
			return (WDPropriete)pWD_sFtpDossier;
		}
		if (sNomPropriete.equals("p_poftpsettings"))
		{
			return (WDPropriete)pWD_p_poFtpSettings;
		}

		return super.getProprieteByName( sNomPropriete );
	}
	
	@Override
	protected WDPropriete getProprieteByIndex( int nIndice )
	{
		switch( nIndice )
		{
			case 0:
				return (WDPropriete)pWD_bConnexionEncours;
			case 1:
				return (WDPropriete)pWD_sProcedureCallBack;
			case 2:
				return (WDPropriete)pWD_nIdConnexion;
			case 3:
				return (WDPropriete)pWD_sFtpDossier;
			case 4:
				return (WDPropriete)pWD_p_poFtpSettings;
		}
		// Indexes 0 to 4 are this class's properties; index 5 becomes the parent's property 0.
		return super.getProprieteByIndex( nIndice - 5);
	}
	
	// Destructeur
	@Override
	protected void destructeur()
	{
	}
	
	/**
	 * Returns true only when a new connection identifier other than -1 was obtained; an open
	 * connection is always closed first.
	 */
	public WDObjet fWD_bConnecter()
	{
		initExecMethodeClasse("bConnecter");
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			vWD_lbOk.setValeur(false);
			
			//Si une connexion est déjà en cours, on la coupe auparavant
			if (mWD_znIdConnexion.opDiff(- 1))
			{
				// If closing the old connection fails, lbOk is false and no new connection is
				// tried; the identifier has still been reset to -1 by bDeconnecter.
				vWD_lbOk.setValeur(fWD_bDeconnecter());
			}
			else
			{
				vWD_lbOk.setValeur(true);
			}
			if (vWD_lbOk.getBoolean())
			{
				
				//On enregistre l'ID de connexion
				mWD_znIdConnexion.setValeur(fr.pcsoft.wdjava.api.WDAPIFtp.ftpConnecte(pWD_p_poFtpSettings.checkType(GWDCcl_FtpSettings.class).fWD_sGetServer().getString(),pWD_p_poFtpSettings.checkType(GWDCcl_FtpSettings.class).fWD_sGetUser().getString(),pWD_p_poFtpSettings.checkType(GWDCcl_FtpSettings.class).fWD_sGetPassword().getString(),pWD_p_poFtpSettings.checkType(GWDCcl_FtpSettings.class).fWD_nGetPort().getInt(),pWD_p_poFtpSettings.checkType(GWDCcl_FtpSettings.class).fWD_nGetConnexionType().getInt(),20));
				vWD_lbOk.setValeur(mWD_znIdConnexion.opDiff(- 1));
				if (!vWD_lbOk.getBoolean())
				{
					// The message fills its four placeholders with server, user, port and
					// connection type in that order, then adds a line break and the runtime's
					// error information.
					GWDCcl_Log.fWD_gbLog(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU("Echec de connexion au serveur FTP %1 avec l'utilisateur %2, le port %3 et le mode actif = [%4]"),new String[] {pWD_p_poFtpSettings.checkType(GWDCcl_FtpSettings.class).fWD_sGetServer().getString(),pWD_p_poFtpSettings.checkType(GWDCcl_FtpSettings.class).fWD_sGetUser().getString(),pWD_p_poFtpSettings.checkType(GWDCcl_FtpSettings.class).fWD_nGetPort().getString(),pWD_p_poFtpSettings.checkType(GWDCcl_FtpSettings.class).fWD_nGetConnexionType().getString()}).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIVM.erreurInfo(19)));
				}
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	/**
	 * Returns true when nothing was open; otherwise it returns what ftpDeconnecte reports, and the
	 * identifier goes back to -1 even if that call failed.
	 */
	public WDObjet fWD_bDeconnecter()
	{
		initExecMethodeClasse("bDeconnecter");
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			vWD_lbOk.setValeur(false);
			
			//On coupe la connexion que si elle est ouverte
			if (mWD_znIdConnexion.opDiff(- 1))
			{
				vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFtp.ftpDeconnecte(mWD_znIdConnexion.getInt()));
				mWD_znIdConnexion.setValeur(- 1);
			}
			else
			{
				vWD_lbOk.setValeur(true);
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	/**
	 * Sends every file listed under a local folder to a remote path, rebuilding each file's
	 * sub-folder path relative to the source folder; it connects and disconnects once per file.
	 */
	public WDObjet fWD_bUploadRepertoire(WDObjet vWD_spRepertoireSource, WDObjet vWD_spCheminCible)
	{
		initExecMethodeClasse("bUploadRepertoire");
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			WDObjet vWD_lsListeFichiers = new WDChaineU();
			WDObjet vWD_lsFichierLocal = new WDChaineU();
			WDObjet vWD_lsFichierCible = new WDChaineU();
			WDObjet vWD_lsCheminCible = new WDChaineU();
			WDObjet vWD_lsRepertoireLocal = new WDChaineU();
			WDObjet vWD_lsCheminBaseRepertoireSource = new WDChaineU();
			
			vWD_spRepertoireSource = WDParametre.traiterParametre(vWD_spRepertoireSource,1,false,16);
			vWD_spCheminCible = WDParametre.traiterParametre(vWD_spCheminCible,2,false,16);
			
			// The base path, ending with a separator, is later cut off the front of each file's
			// folder to get the relative part that is rebuilt on the server.
			vWD_lsCheminBaseRepertoireSource.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.completeRep(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin(vWD_spRepertoireSource.getString(),2).getString()));
			
			// Any open connection is closed because each file below opens its own connection.
			if (pWD_bConnexionEncours.getBoolean())
			{
				fWD_bDeconnecter();
			}
			
			// The listing is a single string with one local path per line, split on "\r\n" by the
			// loop below.
			vWD_lsListeFichiers.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fListeFichier(fr.pcsoft.wdjava.api.WDAPIChaine.completeRep(vWD_spRepertoireSource.getString()).opPlus("*.*").getString(),new WDEntier(1)));
			// Starting at true means an empty listing returns true without connecting.
			vWD_lbOk.setValeur(true);
			
			IWDParcours parcours1 = null;
			try
			{
				parcours1 = WDParcoursSousChaine.pourTout(vWD_lsFichierLocal,null,null,vWD_lsListeFichiers,"\r\n",2);
				while ( parcours1.testParcours() )
				{
					// Once one file fails, lbOk stays false and every later iteration does
					// nothing, so the loop only runs out the list and the method returns false.
					if (vWD_lbOk.getBoolean())
					{
						if (fWD_bConnecter().getBoolean())
						{
							vWD_lsRepertoireLocal.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin(parcours1.getVariableParcours().getString(),2));
							// The target folder is "/" + target path + "/" + the local folder's
							// part after the base, with backslashes turned into slashes; with base
							// "C:\src\", file folder "C:\src\sub\" and target "out", it becomes
							// "/out/sub/".
							vWD_lsCheminCible.setValeur(new WDChaineOptionnelle("/").opPlus(vWD_spCheminCible).opPlus(new WDChaineOptionnelle("/")).opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(fr.pcsoft.wdjava.api.WDAPIChaine.completeRep(fr.pcsoft.wdjava.api.WDAPIChaine.extraitChaine(vWD_lsRepertoireLocal,2,vWD_lsCheminBaseRepertoireSource).getString()),new WDChaineU("\\"),new WDChaineU("/"))));
							// The remote file path is the target folder followed by the trailing
							// part extracted from the local file path.
							vWD_lsFichierCible.setValeur(vWD_lsCheminCible.opPlus(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin(parcours1.getVariableParcours().getString(),12)));
							
							// Both the check and the creation act on the connection just opened by
							// bConnecter.
							if (!fWD_bCheminExiste(vWD_lsCheminCible).getBoolean())
							{
								vWD_lbOk.setValeur(fWD_bCreerChemin(vWD_lsCheminCible));
							}
							else
							{
								vWD_lbOk.setValeur(true);
							}
							if (vWD_lbOk.getBoolean())
							{
								// A trailing slash is removed before changing folder, so
								// "/out/sub/" becomes "/out/sub".
								if (fr.pcsoft.wdjava.api.WDAPIChaine.droite(vWD_lsCheminCible,1).opEgal("/"))
								{
									vWD_lsCheminCible.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWD_lsCheminCible,fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWD_lsCheminCible).opMoins(1).getInt()));
								}
								fr.pcsoft.wdjava.api.WDAPIFtp.ftpRepEnCours(mWD_znIdConnexion.getInt(),vWD_lsCheminCible.getString());
								// Any remote file of the same name is deleted first; the results
								// of the folder change and the delete are ignored, so a missing
								// remote file is not an error.
								fr.pcsoft.wdjava.api.WDAPIFtp.ftpSupprimeFichier(mWD_znIdConnexion.getInt(),vWD_lsFichierCible.getString());
								vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFtp.ftpEnvoie(mWD_znIdConnexion.getInt(),parcours1.getVariableParcours().getString(),vWD_lsFichierCible.getString(),pWD_sProcedureCallBack));
								if (vWD_lbOk.getBoolean())
								{
									// A transfer only counts as done when the remote size equals
									// the local size; a mismatch turns lbOk false and stops the
									// later files.
									vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFtp.ftpTaille(mWD_znIdConnexion.getInt(),vWD_lsFichierCible.getString()).opEgal(fr.pcsoft.wdjava.api.WDAPIFichier.fTaille(parcours1.getVariableParcours().getString())));
									if (!vWD_lbOk.getBoolean())
									{
										GWDCcl_Log.fWD_gbLog(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU("Le réceptionné n'a pas la même taille que le fichier envoyé.")));
									}
								}
								// Lets the runtime run other work between files.
								fr.pcsoft.wdjava.api.WDAPIVM.multitache(10);
								if (!vWD_lbOk.getBoolean())
								{
									GWDCcl_Log.fWD_gbLog(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Upload répertoire : envoi du fichier [%1] vers le dossier ftp [%2] avec la procédure [%3],","")),new String[] {parcours1.getVariableParcours().getString(),vWD_lsFichierCible.getString(),pWD_sProcedureCallBack.getString()}));
								}
								// The per-file connection is closed after the transfer, whether
								// the transfer succeeded or not.
								fWD_bDeconnecter();
							}
						}
						else
						{
							vWD_lbOk.setValeur(false);
						}
					}
				}
			}
			finally
			{
				if ( parcours1 != null )
				{
					parcours1.finParcours();
				}
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	/**
	 * Creates the folder on the connection currently stored, so a connection must be opened before
	 * this is called.
	 */
	public WDObjet fWD_bCreerChemin(WDObjet vWD_spChemin)
	{
		initExecMethodeClasse("bCreerChemin");
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			
			vWD_spChemin = WDParametre.traiterParametre(vWD_spChemin,1,false,16);
			vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFtp.ftpRepCree(mWD_znIdConnexion.getInt(),vWD_spChemin.getString()));
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	/**
	 * Tests for the folder by making it the current remote folder, so on success the connection is
	 * left in that folder; it returns true only when ftpRepEnCours reports success.
	 */
	public WDObjet fWD_bCheminExiste(WDObjet vWD_spChemin)
	{
		initExecMethodeClasse("bCheminExiste");
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			
			vWD_spChemin = WDParametre.traiterParametre(vWD_spChemin,1,false,16);
			if (fr.pcsoft.wdjava.api.WDAPIFtp.ftpRepEnCours(mWD_znIdConnexion.getInt(),vWD_spChemin.getString()).getBoolean())
			{
				vWD_lbOk.setValeur(true);
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	/**
	 * Fetches one remote file into a local path, creating the local folder first; it returns false
	 * without transferring if the connection cannot be opened.
	 */
	public WDObjet fWD_bDownloadFichier(WDObjet vWD_spFichierSource, WDObjet vWD_spFichierCible)
	{
		initExecMethodeClasse("bDownloadFichier");
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			WDObjet vWD_lsCheminCible = new WDChaineU();
			
			vWD_spFichierSource = WDParametre.traiterParametre(vWD_spFichierSource,1,false,16);
			vWD_spFichierCible = WDParametre.traiterParametre(vWD_spFichierCible,2,false,16);
			
			if (pWD_bConnexionEncours.getBoolean())
			{
				fWD_bDeconnecter();
			}
			if (fWD_bConnecter().getBoolean())
			{
				// The local folder of the target file is taken from the target path and created
				// when it is missing.
				vWD_lsCheminCible.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin(vWD_spFichierCible.getString(),3));
				if (!fr.pcsoft.wdjava.api.WDAPIFichier.fRepertoireExiste(vWD_lsCheminCible.getString()).getBoolean())
				{
					vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fRepCree(vWD_lsCheminCible.getString()));
				}
				else
				{
					vWD_lbOk.setValeur(true);
				}
				if (vWD_lbOk.getBoolean())
				{
					fr.pcsoft.wdjava.api.WDAPIFtp.ftpRepEnCours(mWD_znIdConnexion.getInt());
					// The file is fetched on the fresh connection, with the callback property
					// passed along.
					vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFtp.ftpRecupere(mWD_znIdConnexion.getInt(),vWD_spFichierSource.getString(),vWD_spFichierCible.getString(),pWD_sProcedureCallBack));
					if (!vWD_lbOk.getBoolean())
					{
						// The log names only the trailing part of the local target path, followed
						// by the runtime's error information.
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec de téléchargement du fichier : ").opPlus(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin(vWD_spFichierCible.getString(),12)).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIVM.erreurInfo(19)));
					}
					// The connection is closed only on this branch, after a transfer attempt; if
					// creating the local folder failed, the method returns false without reaching
					// this call.
					fWD_bDeconnecter();
				}
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	/**
	 * Sends one local file into a remote folder and returns true only when the send succeeded and
	 * the remote size equals the local size.
	 */
	public WDObjet fWD_bUploadFichier(WDObjet vWD_spFichierSource, WDObjet vWD_spCheminCible)
	{
		initExecMethodeClasse("bUploadFichier");
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			WDObjet vWD_lsFichierCible = new WDChaineU();
			WDObjet vWD_lsCheminCible = new WDChaineU();
			
			vWD_spFichierSource = WDParametre.traiterParametre(vWD_spFichierSource,1,false,16);
			vWD_spCheminCible = WDParametre.traiterParametre(vWD_spCheminCible,2,false,16);
			
			// Backslashes become slashes, so a target of "out\in" is used as "out/in".
			vWD_lsCheminCible.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(vWD_spCheminCible, new WDChaineU("\\"), new WDChaineU("/")));
			vWD_lbOk.setValeur(true);
			if (pWD_bConnexionEncours.getBoolean())
			{
				// If closing the old connection fails, no new connection is tried and the method
				// returns false.
				vWD_lbOk.setValeur(fWD_bDeconnecter());
			}
			if (vWD_lbOk.getBoolean())
			{
				if (fWD_bConnecter().getBoolean())
				{
					// The remote file path is the target folder, a slash, then the trailing part
					// extracted from the local path, for example "out/in/" followed by that part.
					vWD_lsFichierCible.setValeur(vWD_lsCheminCible.opPlus(new WDChaineOptionnelle("/")).opPlus(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin(vWD_spFichierSource.getString(),12)));
					if (!fWD_bCheminExiste(vWD_lsCheminCible).getBoolean())
					{
						vWD_lbOk.setValeur(fWD_bCreerChemin(vWD_lsCheminCible));
					}
					else
					{
						vWD_lbOk.setValeur(true);
					}
					if (vWD_lbOk.getBoolean())
					{
						vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFtp.ftpEnvoie(mWD_znIdConnexion.getInt(),vWD_spFichierSource.getString(),vWD_lsFichierCible.getString(),pWD_sProcedureCallBack));
						if (vWD_lbOk.getBoolean())
						{
							// A size mismatch after a successful send still turns the result
							// false.
							vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFtp.ftpTaille(mWD_znIdConnexion.getInt(),vWD_lsFichierCible.getString()).opEgal(fr.pcsoft.wdjava.api.WDAPIFichier.fTaille(vWD_spFichierSource.getString())));
							if (!vWD_lbOk.getBoolean())
							{
								GWDCcl_Log.fWD_gbLog(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU("Le réceptionné n'a pas la même taille que le fichier envoyé.")));
							}
						}
						// The connection is closed before the failure is logged, so the log call
						// runs without an open connection.
						fWD_bDeconnecter();
						if (!vWD_lbOk.getBoolean())
						{
							GWDCcl_Log.fWD_gbLog(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU("Upload fichier : échec d'envoi du fichier [%1] vers le dossier ftp [%2] avec la procédure [%3]"),new String[] {vWD_spFichierSource.getString(),vWD_lsFichierCible.getString(),pWD_sProcedureCallBack.getString()}));
						}
					}
				}
				else
				{
					vWD_lbOk.setValeur(false);
				}
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	/**
	 * Unlike the other transfer methods, this one neither connects nor disconnects: it uses the
	 * stored identifier as is, so bConnecter must have succeeded first.
	 */
	public WDObjet fWD_bDownloadRepertoire(WDObjet vWD_spCheminSource, WDObjet vWD_spRepertoireCible)
	{
		initExecMethodeClasse("bDownloadRepertoire");
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			
			vWD_spCheminSource = WDParametre.traiterParametre(vWD_spCheminSource,1,false,16);
			vWD_spRepertoireCible = WDParametre.traiterParametre(vWD_spRepertoireCible,2,false,16);
			
			// ftpRecupere gets an extra argument of 0 here that bDownloadFichier does not pass; a
			// failure is logged with the source path and the runtime's error information.
			vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFtp.ftpRecupere(mWD_znIdConnexion.getInt(),vWD_spCheminSource.getString(),vWD_spRepertoireCible.getString(),pWD_sProcedureCallBack,0));
			if (!vWD_lbOk.getBoolean())
			{
				GWDCcl_Log.fWD_gbLog(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU("Echec de récupération du répertoire [%1],\r\n"),new String[] {vWD_spCheminSource.getString()}).opPlus(fr.pcsoft.wdjava.api.WDAPIVM.erreurInfo(19)));
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	
	
}
