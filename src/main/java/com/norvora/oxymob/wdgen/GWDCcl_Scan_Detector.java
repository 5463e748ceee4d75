/*
 * Times the span between a field's first modification and its exit, and sets a flag when that span
 * is below 500. The caller must follow this order: fWD_entreeChamp resets the state, the first
 * fWD_modifChamp starts a chrono, and fWD_sortieChamp stops it and computes zbScanAutomatique. The
 * same chrono identifier, taken once in the constructor, is used to start and to stop the timing.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Scan_Detector extends WDClasse
{
	/**
	 * Holds the duration measured when the field is left; fWD_entreeChamp sets it back to 0.
	 */
	private WDObjet mWD_zdDureeChrono = new WDDuree();
	/**
	 * Makes sure only the first modification after entry starts the chrono; later modifications
	 * leave it running.
	 */
	private WDObjet mWD_zbPremiereModif = new WDBooleen();
	/**
	 * Taken from donneIdentifiant in the constructor and passed to both chronoDebut and chronoFin,
	 * so both calls address the same chrono.
	 */
	private WDObjet mWD_znIdChrono = new WDEntier();
	/**
	 * Read by callers after fWD_sortieChamp; it is true initially and after every fWD_entreeChamp.
	 */
	public WDObjet mWD_zbScanAutomatique = new WDBooleen( true );

	public GWDCcl_Scan_Detector()
	{
		initExecConstructeurClasse();
		try
		{
			mWD_znIdChrono.setValeur( WDAPIDivers.donneIdentifiant() );
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}

	@Override
	protected WDObjet getMembreByName( String strNomMembre )
	{
		// Member names are matched in lowercase. The same four members appear in getMembreByIndex
		// at indices 0 to 3.
		if ( strNomMembre.equals( "zddureechrono" ) )
		{
			return mWD_zdDureeChrono;
		}

		if ( strNomMembre.equals( "zbpremieremodif" ) )
		{
			return mWD_zbPremiereModif;
		}

		if ( strNomMembre.equals( "znidchrono" ) )
		{
			return mWD_znIdChrono;
		}

		if ( strNomMembre.equals( "zbscanautomatique" ) )
		{
			return mWD_zbScanAutomatique;
		}

		return super.getMembreByName( strNomMembre );
	}

	@Override
	protected boolean getMembreByIndex( int nIndice , Membre membreARemplir )
	{
		int nRemp = 0;
		switch( nIndice - nRemp )
		{
			case 0:
				membreARemplir.m_refMembre = mWD_zdDureeChrono;
				membreARemplir.m_strNomMembre = "mWD_zdDureeChrono";
				membreARemplir.m_bStatique = false;
				membreARemplir.m_strNomMembreWL = "zdDureeChrono";
				membreARemplir.m_bSerialisable = true;
				return true;

			case 1:
				membreARemplir.m_refMembre = mWD_zbPremiereModif;
				membreARemplir.m_strNomMembre = "mWD_zbPremiereModif";
				membreARemplir.m_bStatique = false;
				membreARemplir.m_strNomMembreWL = "zbPremiereModif";
				membreARemplir.m_bSerialisable = true;
				return true;

			case 2:
				membreARemplir.m_refMembre = mWD_znIdChrono;
				membreARemplir.m_strNomMembre = "mWD_znIdChrono";
				membreARemplir.m_bStatique = false;
				membreARemplir.m_strNomMembreWL = "znIdChrono";
				membreARemplir.m_bSerialisable = true;
				return true;

			case 3:
				membreARemplir.m_refMembre = mWD_zbScanAutomatique;
				membreARemplir.m_strNomMembre = "mWD_zbScanAutomatique";
				membreARemplir.m_bStatique = false;
				membreARemplir.m_strNomMembreWL = "zbScanAutomatique";
				membreARemplir.m_bSerialisable = true;
				return true;

		}

		// Indices past this class's four members are shifted down by 4 for the parent.
		return super.getMembreByIndex( nIndice - 4 , membreARemplir );
	}

	@Override
	protected WDPropriete getProprieteByName( String strNomPropriete )
	{
		return super.getProprieteByName( strNomPropriete );
	}

	@Override
	protected WDPropriete getProprieteByIndex( int nIndice )
	{
		int nRemp = 0;
		return super.getProprieteByIndex( nIndice + nRemp );
	}

	@Override
	protected void destructeur()
	{
	}

	public void fWD_entreeChamp()
	{
		initExecMethodeClasse( "EntreeChamp" );
		try
		{
			mWD_zdDureeChrono.setValeur( 0 );
			mWD_zbPremiereModif.setValeur( false );
			mWD_zbScanAutomatique.setValeur( true );
		}
		finally
		{
			finExecMethodeClasse();
		}

	}

	public void fWD_sortieChamp()
	{
		initExecMethodeClasse( "SortieChamp" );
		try
		{
			try
			{
				// The chrono must be stopped first, because fWD_bCalculScanAutomatique reads the
				// duration stored on this line.
				mWD_zdDureeChrono.setValeur( WDAPIVM.chronoFin( mWD_znIdChrono.getInt() ) );
				mWD_zbScanAutomatique.setValeur( fWD_bCalculScanAutomatique() );
				// Clearing the flag lets the next modification restart the timing.
				mWD_zbPremiereModif.setValeur( false );
			}
			catch( WDException e )
			{
				// If any step throws, the lines after it are skipped, so zbScanAutomatique keeps
				// its previous value.
				GWDCcl_Error.fWD_error( new WDChaineU( "Echec d'initialisation du chronomètre." ) , WDAPIVM.exceptionInfo( 19 ) );
			}
			finally
			{
				WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_bCalculScanAutomatique()
	{
		initExecMethodeClasse( "bCalculScanAutomatique" );
		try
		{
			WDObjet result = new WDBooleen();
			// The comparison is strictly less than: a duration of 300 gives true, and 500 gives
			// false.
			result.setValeur( mWD_zdDureeChrono.opInf( 500 ) );

			return result;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public void fWD_modifChamp()
	{
		initExecMethodeClasse( "ModifChamp" );
		try
		{
			// Only the first change since entry or exit starts the chrono.
			if ( mWD_zbPremiereModif.getBoolean() == false )
			{
				WDAPIVM.chronoDebut( mWD_znIdChrono.getInt() );
				mWD_zbPremiereModif.setValeur( true );
			}
		}
		finally
		{
			finExecMethodeClasse();
		}

	}
}
