/*
 * Pushes the rows of a local source table to a target table through a server-side header record,
 * and inherits its table names and helpers from GWDCcl_Synchro_Donnees. fWD_bSynchroniser first
 * declares the external tables, then gets or creates the header id (fWD_bComputeHeader). It then
 * copies each valid source row to the target stamped with that id, and finally closes the header
 * (fWD_bCloseHeader). The current header id lives in mWD_znHeader and is persisted under
 * SYNCHRONISATION/Id_Header in an ini file named after the project, so an interrupted run can
 * resume with the same header. The two properties expose lazily resolved remote and local table
 * names.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Synchro_Donnees_Vers_Distante extends GWDCcl_Synchro_Donnees
{
	// Déclaration des propriétés de la classe
	public final WDObjet pWD_sTableDistante = new WDPropriete( "sTableDistante" )
	{
		// Reading the property delegates to fWD_sGetTableDistante, which fills the backing field
		// on first use when it is still empty.
		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete( "sTableDistante" );
			try
			{
				return fWD_sGetTableDistante();
			}
			finally
			{
				finRecuperationValeurPropriete();
			}
		}
	
		// Writing the property stores the value straight into the backing field, so any non-empty
		// value set here is returned as is and the lazy lookup is skipped.
		public void affectation( final WDObjet vWD_Valeur )
		{
			initAffectationValeurPropriete( "sTableDistante" );
			try
			{
				mWD_zsTableDistante.setValeur( vWD_Valeur );
			}
			finally
			{
				finAffectationValeurPropriete();
			}
		}
	
		public int getTypeRetour()
		{
			return 16;
		}
	};
	/**
	 * Works like sTableDistante, but its getter resolves through fWD_sGetTableLocale.
	 */
	public final WDObjet pWD_sTableLocale = new WDPropriete( "sTableLocale" )
	{
		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete( "sTableLocale" );
			try
			{
				return fWD_sGetTableLocale();
			}
			finally
			{
				finRecuperationValeurPropriete();
			}
		}
	
		public void affectation( final WDObjet vWD_Valeur )
		{
			initAffectationValeurPropriete( "sTableLocale" );
			try
			{
				mWD_zsTableLocale.setValeur( vWD_Valeur );
			}
			finally
			{
				finAffectationValeurPropriete();
			}
		}
	
		public int getTypeRetour()
		{
			return 16;
		}
	};

	// Déclaration des membres de la classe

	// Déclaration par valeurs des membres ayant une initialisation explicite
	public WDObjet mWD_znHeader = new WDEntier();

	// Constructeur de la classe
	public GWDCcl_Synchro_Donnees_Vers_Distante( final WDObjet vWD_spTableAnalyse )
	{
		// The parent receives the "VS" code and the analysis table name before the parameter check
		// below runs.
		super( new WDChaineU( "VS" ), vWD_spTableAnalyse );
		initExecConstructeurClasse();
		try
		{
			WDParametre.traiterParametre( vWD_spTableAnalyse, 1, true, 16 );
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}
	protected WDObjet getMembreByName( final String sNomMembre )
	{
		// Lookups arrive in lower case, so only "znheader" matches here; every other name falls
		// through to the parent.
		if( sNomMembre.equals( "znheader" ) )
			return mWD_znHeader;

		return super.getMembreByName( sNomMembre );
	}
	protected boolean getMembreByIndex( final int nIndice, final WDClasse.Membre membre )
	{
		boolean bContinue = true;
		switch( nIndice )
		{
			case 0 :
				membre.m_refMembre = mWD_znHeader;
				membre.m_strNomMembre = "mWD_znHeader";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "znHeader";
				membre.m_bSerialisable = true;
				break;
			default :
				// Index 0 is this class's only own member, so parent members are renumbered by
				// subtracting one; for example, index 3 here is parent index 2.
				bContinue = super.getMembreByIndex( nIndice - 1, membre );
				break;
		}
		return bContinue;
	}
	protected WDPropriete getProprieteByName( final String sPropriete )
	{
		if( sPropriete.equals( "stabledistante" ) )
			return (WDPropriete) pWD_sTableDistante;
		if( sPropriete.equals( "stablelocale" ) )
			return (WDPropriete) pWD_sTableLocale;

		return super.getProprieteByName( sPropriete );
	}
	protected WDPropriete getProprieteByIndex( final int nPropriete )
	{
		switch( nPropriete )
		{
			case 0 :
				return (WDPropriete) pWD_sTableDistante;
			case 1 :
				return (WDPropriete) pWD_sTableLocale;
		}
		// The two own properties take indices 0 and 1, so the parent's numbering starts at 2 here.
		return super.getProprieteByIndex( nPropriete - 2 );
	}
	protected void destructeur()
	{
	}

	// Déclaration des méthodes de la classe
	public WDObjet fWD_bSynchroniser( 
		final WDObjet vWD_spJauge, 
		final WDObjet vWD_bpAvecSuppression, 
		final WDObjet vWD_bpViderCible )
	{
		initExecMethodeClasse( "bSynchroniser" );
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			WDObjet vWD_lbSup = new WDBooleen();
			WDObjet vWD_lsTableSource = new WDChaineU();
			WDObjet vWD_lsTableCible = new WDChaineU();
			// Gestion des paramètres
			final WDObjet spJauge0 = WDParametre.traiterParametre( vWD_spJauge, 1, false, 16 );
			final WDObjet bpAvecSuppression0 = WDParametre.traiterParametre( vWD_bpAvecSuppression, 2, false, 1 );
			// The third parameter is validated, but its value is not used anywhere in this method.
			WDParametre.traiterParametre( vWD_bpViderCible, 3, false, 1 );
			
			vWD_lbOk.setValeur( true );
			try
			{
				vWD_lsTableSource.setValeur( pWD_sTableSource );
				vWD_lsTableCible.setValeur( pWD_sTableCible );
				// fWD_sDeclareTableExterne signals failure with an empty string, so a non-empty
				// result counts as success.
				vWD_lbOk.setValeur( (fWD_sDeclareTableExterne( pWD_sTableAnalyse )).opDiff( "" ) );
				if( vWD_lbOk.getBoolean() )
				{
					// The header table is declared by its lower-cased logical name, which is the
					// form the server-side lookups expect.
					vWD_lbOk.setValeur( (fWD_sDeclareTableExterne( WDAPIChaine.minuscule( WDAPIHF.getFichierSansCasseNiAccent( "tbl_action_oxymob_header" ).getNom() ) )).opDiff( "" ) );
				}
				if( vWD_lbOk.getBoolean() )
				{
					// Every later step needs mWD_znHeader, so the header must be resolved before
					// any row is copied.
					vWD_lbOk.setValeur( fWD_bComputeHeader() );
				}
				if( vWD_lbOk.getBoolean() )
				{
					// The single & evaluates both comparisons, and the check fails if either the
					// source or the target name is empty.
					vWD_lbOk.setValeur( vWD_lsTableSource.opDiff( "" ) & vWD_lsTableCible.opDiff( "" ) );
					if( !vWD_lbOk.getBoolean())
					{
						GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( WDAPIChaine.chaineConstruit( new WDChaineU( "Une des deux tables source %1 ou cible %2 n'a pas de nom." ), new String[]{ vWD_lsTableSource.getString(), vWD_lsTableCible.getString() } ).getString() ) );
					}
				}
				if( vWD_lbOk.getBoolean() )
				{
					// The source is reindexed before its record count feeds the gauge and before
					// the read loop starts.
					WDAPIHF.hReindexe( vWD_lsTableSource );
					if( ( WDAPIDivers.champExiste( spJauge0.getString() ) ).getBoolean() )
					{
						WDIndirection.get( spJauge0.getString(), 4 ).setProp(EWDPropriete.PROP_BORNEMAX, WDAPIHF.hNbEnr( vWD_lsTableSource ) );
						WDIndirection.get( spJauge0.getString(), 4 ).setProp(EWDPropriete.PROP_VALEUR, 0 );
						WDIndirection.get( spJauge0.getString(), 4 ).setProp(EWDPropriete.PROP_VISIBLE, true );
					}
					if( (WDAPIHF.hLitPremier( vWD_lsTableSource )).getBoolean() )
					{
						// The loop stops at end of file or as soon as any step sets lbOk to false.
						while( !( WDAPIHF.hEnDehors( vWD_lsTableSource ) ).getBoolean() & vWD_lbOk.getBoolean() )
						{
							vWD_lbSup.setValeur( false );
							// A row whose id_header already equals the current header was sent in
							// an earlier pass with this header, so it is deleted instead of sent
							// again.
							if( WDIndirection.get( (vWD_lsTableSource.opPlus( new WDChaineU( ".id_header" ) )).getString(), 6 ).opEgal( mWD_znHeader ) )
							{
								GWDCcl_Log.fWD_gbTrace( (new WDChaineU( "Ligne action supprimée, déjà remontée avec un header : " )).opPlus( WDIndirection.get( (vWD_lsTableSource.opPlus( new WDChaineU( ".num_serie" ) )).getString(), 6 ) ) );
								vWD_lbSup.setValeur( WDAPIHF.hSupprime( vWD_lsTableSource ) );
							}
							if( !vWD_lbSup.getBoolean() )
							{
								// Rows with id_site_client or num_serie equal to 0 are discarded
								// rather than sent.
								if( WDIndirection.get( (vWD_lsTableSource.opPlus( new WDChaineU( ".id_site_client" ) )).getString(), 6 ).opEgal( 0 ) | WDIndirection.get( (vWD_lsTableSource.opPlus( new WDChaineU( ".num_serie" ) )).getString(), 6 ).opEgal( 0 ) )
								{
									GWDCcl_Log.fWD_gbTrace( new WDChaineU( "Ligne action supprimée, pas d'id_site_client ou pas de num_serie" ) );
									vWD_lbSup.setValeur( WDAPIHF.hSupprime( vWD_lsTableSource ) );
								}
							}
							if( !vWD_lbSup.getBoolean() )
							{
								// Copies the current source buffer into the target buffer, and
								// fWD_vbAvantAjout then stamps both buffers with the header id
								// before the add.
								vWD_lbOk.setValeur( WDAPIHF.hCopieEnreg( vWD_lsTableCible, vWD_lsTableSource ) );
								if( vWD_lbOk.getBoolean() )
								{
									vWD_lbOk.setValeur( fWD_vbAvantAjout() );
								}
								if( vWD_lbOk.getBoolean() )
								{
									vWD_lbOk.setValeur( WDAPIHF.hAjoute( vWD_lsTableCible ) );
									if( !vWD_lbOk.getBoolean() )
									{
										GWDCcl_Log.fWD_gbCriticalLog( (new WDChaineU( "Echec d'ajout de l'action du matériel:" )).opPlus( WDIndirection.get( (vWD_lsTableSource.opPlus( new WDChaineU( ".num_serie" ) )).getString(), 6 ) ).opPlus( "\r\n" ).opPlus( WDAPIHF.hErreurInfo( 1089 ) ) );
									}
								}
								if( vWD_lbOk.getBoolean() )
								{
									vWD_lbOk.setValeur( fWD_vbApresAjout() );
								}
								if( vWD_lbOk.getBoolean() )
								{
									// The source row is removed only after a successful add and a
									// successful fWD_vbApresAjout; with bpAvecSuppression false it
									// stays, carrying the header id.
									if( bpAvecSuppression0.getBoolean() )
									{
										vWD_lbOk.setValeur( WDAPIHF.hSupprime( vWD_lsTableSource ) );
									}
								}
							}
							// The next read happens only on success; on failure the loop condition
							// ends the loop on this row.
							if( vWD_lbOk.getBoolean() )
							{
								WDAPIHF.hLitSuivant( vWD_lsTableSource );
							}
							// The gauge advances once per iteration, whether the row was deleted,
							// copied or failed.
							if( ( WDAPIDivers.champExiste( spJauge0.getString() ) ).getBoolean() )
							{
								WDIndirection.get( spJauge0.getString(), 4 ).opIncProp( EWDPropriete.PROP_VALEUR, null );
							}
						}
					}
					else
					{
						GWDCcl_Log.fWD_gbTrace( (new WDChaineU( "Pas d'enreg dans table :" )).opPlus( vWD_lsTableSource ) );
					}
				}
				else
				{
					// This branch is reached whenever any earlier step left lbOk false, including
					// a failed table declaration or an empty table name, not only a header
					// failure.
					GWDCcl_Log.fWD_gbTrace( new WDChaineU( "Gestion du header en erreur." ) );
				}
			}
			catch( WDException ex )
			{
				// The log combines the table names, the HFSQL error detail and the exception
				// detail.
				GWDCcl_Log.fWD_gbLog( ( new WDChaineU( WDAPIChaine.chaineConstruit( new WDChaineU( "Erreur de synchronisation des fichiers de %1 vers %2." ), new String[]{ vWD_lsTableSource.getString(), vWD_lsTableCible.getString() } ).getString() ) ).opPlus( "\r\n" ).opPlus( WDAPIHF.hErreurInfo( 1089 ) ).opPlus( "\r\n" ).opPlus( WDAPIVM.exceptionInfo( 19 ) ) );
				vWD_lbOk.setValeur( false );
				// After an exception the source is reindexed and hSupprime is then called on its
				// current record.
				WDAPIHF.hReindexe( vWD_lsTableSource );
				WDAPIHF.hSupprime( vWD_lsTableSource );
			}
			finally
			{
				// Clearing the exception state keeps this handled error from spreading to the
				// caller.
				WDException.reset();
			}
			if( ( WDAPIDivers.champExiste( spJauge0.getString() ) ).getBoolean() )
			{
				WDIndirection.get( spJauge0.getString(), 4 ).setProp(EWDPropriete.PROP_VISIBLE, false );
			}
			if( vWD_lbOk.getBoolean() )
			{
				// The header is closed only when the whole copy succeeded, so after a failure the
				// ini keeps the open header id for the next run.
				vWD_lbOk.setValeur( fWD_bCloseHeader() );
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	public WDObjet fWD_bSynchroniser( )
	{
		// Defaults are no gauge, deleting source rows after copying, and false for the third flag.
		return fWD_bSynchroniser( new WDChaineU( "" ), new WDBooleen( ( true ) ), new WDBooleen( ( false ) ) );
	}
	public WDObjet fWD_bSynchroniser( final WDObjet vWD_spJauge )
	{
		return fWD_bSynchroniser( vWD_spJauge, new WDBooleen( ( true ) ), new WDBooleen( ( false ) ) );
	}
	public WDObjet fWD_bSynchroniser( 
		final WDObjet vWD_spJauge, 
		final WDObjet vWD_bpAvecSuppression )
	{
		return fWD_bSynchroniser( vWD_spJauge, vWD_bpAvecSuppression, new WDBooleen( ( false ) ) );
	}
	/**
	 * Always returns true; it has no other effect.
	 */
	public WDObjet fWD_vbAjouter()
	{
		initExecMethodeClasse( "vbAjouter" );
		try
		{
			WDObjet vWD_lbok = new WDBooleen();

			vWD_lbok.setValeur( true );
			return vWD_lbok;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	public WDObjet fWD_vbAvantAjout()
	{
		initExecMethodeClasse( "vbAvantAjout" );
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			WDObjet vWD_lsTableSource = new WDChaineU();
			WDObjet vWD_lsTableCible = new WDChaineU();
			vWD_lbOk.setValeur( true );
			vWD_lsTableSource.setValeur( pWD_sTableSource );
			vWD_lsTableCible.setValeur( pWD_sTableCible );
			// Writing the same header id into both buffers marks the source row as sent, which the
			// id_header check in the copy loop relies on.
			WDIndirection.get( (vWD_lsTableCible.opPlus( new WDChaineU( ".id_header" ) )).getString(), 6 ).setValeur( mWD_znHeader );
			WDIndirection.get( (vWD_lsTableSource.opPlus( new WDChaineU( ".id_header" ) )).getString(), 6 ).setValeur( mWD_znHeader );
			// The source row is rewritten here to keep its new id_header; if this fails, only a
			// critical log records it and the method still returns true.
			if( !( ( WDAPIHF.hModifie( vWD_lsTableSource ) ).getBoolean() ) )
			{
				GWDCcl_Log.fWD_gbCriticalLog( ( new WDChaineU( WDAPIChaine.chaineConstruit( new WDChaineU( "Echec d'écriture du header dans la table source : %1 / id_header:%2" ), new String[]{ vWD_lsTableSource.getString(), mWD_znHeader.getString() } ).getString() ) ).opPlus( "\r\n" ).opPlus( WDAPIHF.hErreurInfo( 1089 ) ) );
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	public WDObjet fWD_bComputeHeader()
	{
		initExecMethodeClasse( "bComputeHeader" );
		try
		{
			WDObjet vWD_lbok = new WDBooleen();
			WDObjet vWD_sTableBDServeur = new WDChaineU();
			vWD_lbok.setValeur( true );
			try
			{
				vWD_sTableBDServeur.setValeur( fWD_sGetNomExterne_PourRequete( new WDChaineU( "tbl_action_oxymob_header" ) ) );
				// The saved header id comes from the ini file at the application path plus the
				// project name plus ".ini".
				mWD_znHeader.setValeur( WDAPIReg.iniLit( "SYNCHRONISATION", "Id_Header", "", (GWDCcl_Application.fWD_sGetPath()).opPlus( WDAPIVM.projetInfo( 0 ) ).opPlus( ".ini" ).getString() ) );
	
				// When the server table name resolves to empty, nothing is done and the method
				// returns true.
				if( vWD_sTableBDServeur.opDiff( "" ) )
				{
					// A stored id of 0 means no header is open, so a new one is created.
					if( mWD_znHeader.opEgal( 0 ) )
					{
						vWD_lbok.setValeur( fWD_bCreateHeader( vWD_sTableBDServeur ) );
					}
					else
					{
						// A stored id that is not on the server falls to the else branch and gets
						// a new header; a found header with no valid datefin is reused as is.
						vWD_lbok.setValeur( WDAPIHF.hLitRecherche( vWD_sTableBDServeur, new WDChaineU( "id_header" ), mWD_znHeader ) );
						if( vWD_lbok.getBoolean() )
						{
							// A valid datefin means the header was already closed, so it cannot be
							// reused.
							if( ( WDAPIDate.dateheureValide( WDIndirection.get( (vWD_sTableBDServeur.opPlus( new WDChaineU( ".datefin" ) )).getString(), 6 ) ) ).getBoolean() )
							{
								// The closed header is deleted from the server only when no target
								// row carries its id. For example, with id 42 closed and no target
								// row holding id_header 42, row 42 is deleted and a new header
								// replaces it.
								if( ( WDAPIHF.hLitRecherche( pWD_sTableCible, new WDChaineU( "id_header" ), mWD_znHeader ) ).opEgal( false ) )
								{
									vWD_lbok.setValeur( WDAPIHF.hSupprime( vWD_sTableBDServeur ) );
								}
								// lbOk can only be false here if the delete above failed, so that
								// case is logged instead of creating a header.
								if( vWD_lbok.getBoolean() )
								{
									vWD_lbok.setValeur( fWD_bCreateHeader( vWD_sTableBDServeur ) );
								}
								else
								{
									GWDCcl_Log.fWD_gbCriticalLog( (new WDChaineU( "Echec de suppression du header inutilisé sur le serveur:" )).opPlus( mWD_znHeader ).opPlus( "\r\n" ).opPlus( WDAPIHF.hErreurInfo( 1089 ) ) );
								}
							}
						}
						else
						{
							vWD_lbok.setValeur( fWD_bCreateHeader( vWD_sTableBDServeur ) );
						}
					}
					GWDCcl_Log.fWD_gbTrace( (new WDChaineU( "Gestion header : " )).opPlus( vWD_lbok ) );
				}
			}
			catch( WDException ex )
			{
				GWDCcl_Log.fWD_gbCriticalLog( ( new WDChaineU( "Echec de synchronisation.\r\n" ) ).opPlus( WDAPIVM.exceptionInfo( 19 ) ) );
				// The header file is reindexed after any exception in this method, which then
				// reports failure.
				WDAPIHF.hReindexe( WDAPIHF.getFichierSansCasseNiAccent( "tbl_action_oxymob_header" ) );
				vWD_lbok.setValeur( false );
			}
			finally
			{
				WDException.reset();
			}
			return vWD_lbok;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	public WDObjet fWD_bCloseHeader()
	{
		initExecMethodeClasse( "bCloseHeader" );
		try
		{
			WDObjet vWD_lbok = new WDBooleen();
			WDObjet vWD_sTableBDServeurClose = new WDChaineU();

			vWD_sTableBDServeurClose.setValeur( fWD_sGetNomExterne_PourRequete( WDAPIChaine.minuscule( WDAPIHF.getFichierSansCasseNiAccent( "tbl_action_oxymob_header" ).getNom() ) ) );
			// If the header row is not found, the method returns false and the ini id is left
			// unchanged.
			vWD_lbok.setValeur( WDAPIHF.hLitRecherche( vWD_sTableBDServeurClose, new WDChaineU( "id_header" ), mWD_znHeader ) );
			if( vWD_lbok.getBoolean() )
			{
				WDIndirection.get( (vWD_sTableBDServeurClose.opPlus( new WDChaineU( ".DateFin" ) )).getString(), 6 ).setValeur( GWDCcl_Systeme.fWD_grDateTimeSys() );
				vWD_lbok.setValeur( WDAPIHF.hModifie( vWD_sTableBDServeurClose ) );
				if( !vWD_lbok.getBoolean() )
				{
					GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( WDAPIChaine.chaineConstruit( new WDChaineU( "Echec de mise à jour de la table header sur le serveur : %1" ), new String[]{ vWD_sTableBDServeurClose.getString() } ).getString() ) );
				}
				// Resetting the saved id to "0" makes the next fWD_bComputeHeader create a fresh
				// header. This happens once the row is found, even if the DateFin update failed.
				WDAPIReg.iniEcrit( "SYNCHRONISATION", new WDChaineU( "Id_Header" ), new WDChaineU( "0" ), (GWDCcl_Application.fWD_sGetPath()).opPlus( WDAPIVM.projetInfo( 0 ) ).opPlus( ".ini" ).getString() );
			}
			return vWD_lbok;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	public WDObjet fWD_bCreateHeader( final WDObjet vWD_psTableHeader )
	{
		initExecMethodeClasse( "bCreateHeader" );
		try
		{
			WDObjet vWD_lbok = new WDBooleen();
			// Gestion des paramètres
			final WDObjet OpsTableHeader0 = WDParametre.traiterParametre( vWD_psTableHeader, 1, false, 16 );
			
			// hRaz clears the header buffer so that no field from an earlier read ends up in the
			// new record.
			vWD_lbok.setValeur( WDAPIHF.hRaz( OpsTableHeader0 ) );
			if( vWD_lbok.getBoolean() )
			{
				WDIndirection.get( OpsTableHeader0.opPlus( ".datedebut" ).getString(), 6 ).setValeur( GWDCcl_Systeme.fWD_grDateTimeSys() );
				WDIndirection.get( OpsTableHeader0.opPlus( ".id_chauffeur" ).getString(), 6 ).setValeur( GWDCPmodOxyMob.vWD_gnIdChauffeur );
				vWD_lbok.setValeur( WDAPIHF.hAjoute( OpsTableHeader0 ) );
			}
			if( vWD_lbok.getBoolean() )
			{
				// The id is read back from the buffer after hAjoute and saved to the ini, so a
				// later run can find this header.
				mWD_znHeader.setValeur( WDIndirection.get( OpsTableHeader0.opPlus( ".id_header" ).getString(), 6 ) );
				WDAPIReg.iniEcrit( "SYNCHRONISATION", new WDChaineU( "Id_Header" ), WDAPINum.numeriqueVersChaine( mWD_znHeader ), (GWDCcl_Application.fWD_sGetPath()).opPlus( WDAPIVM.projetInfo( 0 ) ).opPlus( ".ini" ).getString() );
			}
			return vWD_lbok;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	public WDObjet fWD_sGetTableDistante()
	{
		initExecMethodeClasse( "sGetTableDistante" );
		try
		{
			// The name is resolved only while the field is empty; the second assignment replaces
			// the first, leaving the external query name of the analysis table. A trace is written
			// on every call.
			if( mWD_zsTableDistante.opEgal( "" ) )
			{
				mWD_zsTableDistante.setValeur( pWD_sTableAnalyse );
				mWD_zsTableDistante.setValeur( fWD_sGetNomExterne_PourRequete( pWD_sTableAnalyse ) );
			}			
			GWDCcl_Log.fWD_gbTrace( (new WDChaineU( "sTableDistante de Synchro vers distante : " )).opPlus( mWD_zsTableDistante ) );
			return mWD_zsTableDistante;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	public WDObjet fWD_sGetTableLocale()
	{
		initExecMethodeClasse( "sGetTableLocale" );
		try
		{			
			// The second assignment replaces the first, so an empty local name becomes the plain
			// analysis table name.
			if( mWD_zsTableLocale.opEgal( "" ) )
			{
				mWD_zsTableLocale.setValeur( fWD_sGetNomExterne_PourRequete( pWD_sTableAnalyse ) );
				mWD_zsTableLocale.setValeur( pWD_sTableAnalyse );
			}		
			GWDCcl_Log.fWD_gbTrace( (new WDChaineU( "sTableLocale de Synchro vers distante : " )).opPlus( mWD_zsTableLocale ) );
			return mWD_zsTableLocale;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
}
