/*
 * Exposes scan settings read from a settings storage as four read-only properties, building on
 * GWDCcl_Settings. The constructor sets the file extension ".ini" and the section "SCAN_COMMON",
 * registers the variable names "ScanSuffixChar" and "ScanDetectionMethod", and only then attaches
 * the storage. Three of the properties read the same "ScanDetectionMethod" key: one tests it for
 * "1", one tests it for "2", and one converts it to a number. Each getter brackets its work with
 * initRecuperationValeurPropriete and finRecuperationValeurPropriete. If the read throws, the
 * getter logs a critical entry and returns a default (false, "" or 0) instead of propagating the
 * error.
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
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_ScanSettings extends GWDCcl_Settings
{
	/**
	 * True only when the "ScanDetectionMethod" value equals "1"; any other value, including "2",
	 * reads as false.
	 */
	public final WDObjet pWD_p_bSuffixScanDetection = new WDPropriete( "p_bSuffixScanDetection" )
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_ScanSettings.this.initRecuperationValeurPropriete( "p_bSuffixScanDetection" );
			try
			{
				WDObjet result = new WDBooleen();
				try
				{
					if ( GWDCcl_ScanSettings.this.fWD_sGetSetting( new WDChaineU( "ScanDetectionMethod" ) , new WDChaineU( "0" ) , new WDChaineU( "!¤!" ) , new WDChaineU( " " ) ).opEgal( "1" ) )
					{
						result.setValeur( true );
					}
					else
					{
						result.setValeur( false );
					}
				}
				catch( WDException e )
				{
					// On an exception the property reads false, and the error goes to the critical
					// log instead of reaching the caller.
					result.setValeur( false );
					GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to get SuffixScanDetection\r\n" ).opPlus( WDAPIVM.exceptionInfo( 19 ) ) );
				}
				finally
				{
					// Runs after both success and failure, clearing the runtime's exception state
					// before the result is returned.
					WDException.reset();
				}

				return result;
			}
			finally
			{
				// This sits in the outer finally so it pairs with initRecuperationValeurPropriete
				// even when the inner block returns.
				GWDCcl_ScanSettings.finRecuperationValeurPropriete();
			}
		}

		@Override
		public int getTypeRetour()
		{
			return 1;
		}
	};

	/**
	 * Returns the stored "ScanSuffixChar" string as read; if the read fails, the property reads as
	 * an empty string.
	 */
	public final WDObjet pWD_p_sSuffixChar = new WDPropriete( "p_sSuffixChar" )
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_ScanSettings.this.initRecuperationValeurPropriete( "p_sSuffixChar" );
			try
			{
				WDObjet result = new WDChaineU();
				try
				{
					result.setValeur( GWDCcl_ScanSettings.this.fWD_sGetSetting( new WDChaineU( "ScanSuffixChar" ) , new WDBooleen( false ) , new WDChaineU( "!¤!" ) , new WDChaineU( "@" ) ) );
				}
				catch( WDException e )
				{
					result.setValeur( "" );
					GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to get SuffixChar\r\n" ).opPlus( WDAPIVM.exceptionInfo( 19 ) ) );
				}
				finally
				{
					WDException.reset();
				}

				return result;
			}
			finally
			{
				GWDCcl_ScanSettings.finRecuperationValeurPropriete();
			}
		}

		@Override
		public int getTypeRetour()
		{
			return 16;
		}
	};

	/**
	 * True only when "ScanDetectionMethod" equals "2". Because it reads the same key as
	 * p_bSuffixScanDetection, these two properties are never both true.
	 */
	public final WDObjet pWD_p_bClipBoardScanDetection = new WDPropriete( "p_bClipBoardScanDetection" )
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_ScanSettings.this.initRecuperationValeurPropriete( "p_bClipBoardScanDetection" );
			try
			{
				WDObjet result = new WDBooleen();
				try
				{
					if ( GWDCcl_ScanSettings.this.fWD_sGetSetting( new WDChaineU( "ScanDetectionMethod" ) , new WDChaineU( "0" ) , new WDChaineU( "!¤!" ) , new WDChaineU( " " ) ).opEgal( "2" ) )
					{
						result.setValeur( true );
					}
					else
					{
						result.setValeur( false );
					}
				}
				catch( WDException e )
				{
					result.setValeur( false );
					GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to get ClipBoardScanDetection\r\n" ).opPlus( WDAPIVM.exceptionInfo( 19 ) ) );
				}
				finally
				{
					WDException.reset();
				}

				return result;
			}
			finally
			{
				GWDCcl_ScanSettings.finRecuperationValeurPropriete();
			}
		}

		@Override
		public int getTypeRetour()
		{
			return 1;
		}
	};

	/**
	 * Converts "ScanDetectionMethod" with val, so "2" gives 2. If the read throws, the property
	 * reads 0 and the error is logged.
	 */
	public final WDObjet pWD_p_nScanDetectionMethod = new WDPropriete( "p_nScanDetectionMethod" )
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_ScanSettings.this.initRecuperationValeurPropriete( "p_nScanDetectionMethod" );
			try
			{
				WDObjet result = new WDEntier();
				try
				{
					result.setValeur( WDAPIChaine.val( GWDCcl_ScanSettings.this.fWD_sGetSetting( new WDChaineU( "ScanDetectionMethod" ) , new WDChaineU( "0" ) , new WDChaineU( "!¤!" ) , new WDChaineU( " " ) ) ) );
				}
				catch( WDException e )
				{
					result.setValeur( 0 );
					GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to get SuffixScanDetection\r\n" ).opPlus( WDAPIVM.exceptionInfo( 19 ) ) );
				}
				finally
				{
					WDException.reset();
				}

				return result;
			}
			finally
			{
				GWDCcl_ScanSettings.finRecuperationValeurPropriete();
			}
		}

		@Override
		public int getTypeRetour()
		{
			return 8;
		}
	};

	public GWDCcl_ScanSettings( WDObjet unStorage )
	{
		initExecConstructeurClasse();
		try
		{
			// Checks that the argument fits GWDCcl_SettingsStorage before any settings state is
			// set.
			WDObjet wdUnStorage = WDParametre.traiterParametreClasse( unStorage , 1 , false , GWDCcl_SettingsStorage.class , 37 );

			mWD_zsDefaultFileExtension.setValeur( ".ini" );
			mWD_zsSectionName.setValeur( "SCAN_COMMON" );
			// These are the two keys the properties read. "ScanDetectionMethod" is registered
			// once, even though three properties use it.
			WDAPITableau.tableauAjoute( mWD_zaVariables , new WDChaineU( "ScanSuffixChar" ) );
			WDAPITableau.tableauAjoute( mWD_zaVariables , new WDChaineU( "ScanDetectionMethod" ) );
			// Runs last, after the extension, section and variable list are in place.
			fWD_setSettingsStorage( wdUnStorage );
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}

	@Override
	protected WDObjet getMembreByName( String strNomMembre )
	{
		return super.getMembreByName( strNomMembre );
	}

	@Override
	protected boolean getMembreByIndex( int nIndice , WDClasse.Membre membreARemplir )
	{
		// nRemp is zero, so the index reaches the parent unchanged; this class adds no plain
		// members.
		int nRemp = 0;
		return super.getMembreByIndex( nIndice - nRemp , membreARemplir );
	}

	@Override
	protected WDPropriete getProprieteByName( String strNomPropriete )
	{
		// Names are compared against fixed lowercase strings, so a name in any other case does not
		// match here. Names that match none of the four fall through to the parent.
		if ( strNomPropriete.equals( "p_bsuffixscandetection" ) )
		{
			return (WDPropriete) pWD_p_bSuffixScanDetection;
		}
		if ( strNomPropriete.equals( "p_ssuffixchar" ) )
		{
			return (WDPropriete) pWD_p_sSuffixChar;
		}
		if ( strNomPropriete.equals( "p_bclipboardscandetection" ) )
		{
			return (WDPropriete) pWD_p_bClipBoardScanDetection;
		}
		if ( strNomPropriete.equals( "p_nscandetectionmethod" ) )
		{
			return (WDPropriete) pWD_p_nScanDetectionMethod;
		}

		return super.getProprieteByName( strNomPropriete );
	}

	@Override
	protected WDPropriete getProprieteByIndex( int nIndice )
	{
		int nRemp = 0;
		// Indices 0 to 3 are this class's properties. Higher indices are shifted down by 4 for the
		// parent, so index 5 becomes parent index 1.
		switch( nIndice - nRemp )
		{
			case 0:
			{
				return (WDPropriete) pWD_p_bSuffixScanDetection;
			}

			case 1:
			{
				return (WDPropriete) pWD_p_sSuffixChar;
			}

			case 2:
			{
				return (WDPropriete) pWD_p_bClipBoardScanDetection;
			}

			case 3:
			{
				return (WDPropriete) pWD_p_nScanDetectionMethod;
			}
		}

		return super.getProprieteByIndex( nIndice - 4 );
	}

	/**
	 * Passes WDObjet.NULL as the storage to the main constructor.
	 */
	public GWDCcl_ScanSettings()
	{
		this( WDObjet.NULL );
	}

	@Override
	protected void destructeur()
	{
	}
}
