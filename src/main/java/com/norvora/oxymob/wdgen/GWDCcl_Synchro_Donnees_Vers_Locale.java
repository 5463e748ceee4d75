/*
 * Copies one source table into a local data file. The constructor takes the target directory from
 * the application path. bSynchroniser can filter the source on a main-key range, then closes and
 * deletes the existing local files for the target table and writes the source rows to a new .fic
 * file. Each step runs only while the shared lbOk flag is still true, and failures go to
 * GWDCcl_Error.fWD_criticalError. Two properties fill in the remote and local table names from
 * sTableAnalyse on first read, and property lookup places them ahead of the parent's properties.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_Synchro_Donnees_Vers_Locale extends GWDCcl_Synchro_Donnees  {
	public GWDCcl_Synchro_Donnees_Vers_Locale( WDObjet vWD_spTableAnalyse ) {
		super( new WDChaineU( "VL" ), vWD_spTableAnalyse );
		initExecConstructeurClasse();
		try {
			WDParametre.traiterParametre( vWD_spTableAnalyse, 1, true, 16 );
			
			// bSynchroniser builds local file names by appending the table name directly to this
			// directory value, with no separator added.
			pWD_sRepertoireCibleLocal.setValeur( GWDCcl_Application.fWD_sGetPath() );
		} finally {
			finExecConstructeurClasse();
		}
	}
	
	@Override
	public WDObjet fWD_bSynchroniser( WDObjet vWD_spJauge, WDObjet vWD_bpAvecSuppression, WDObjet vWD_bpViderCible ) {
		initExecMethodeClasse( "bSynchroniser" );
		try {
			WDObjet vWD_lbOk = new WDBooleen();
			// Table cible
			WDObjet vWD_lsTableCible = new WDChaineU();
			// Un filtre est en cours
			WDObjet vWD_lbFiltreEnCours = new WDBooleen();
			WDParametre.traiterParametre( vWD_spJauge, 1, false, 16 );
			WDParametre.traiterParametre( vWD_bpAvecSuppression, 2, false, 1 );
			WDParametre.traiterParametre( vWD_bpViderCible, 3, false, 1 );
			vWD_lbOk.setValeur( true );
			vWD_lbFiltreEnCours.setValeur( false );
			// Appel de la méthode (pour HF) pour déclarer une table externe
			fWD_sDeclareTableExterne( pWD_sTableAnalyse );
			// Récupère le nom de la table externe locale
			vWD_lsTableCible.setValeur( pWD_sTableCible );
			try {
				// An empty key name means no filter is set, so the whole source table is copied.
				if( pWD_sFiltreClePrincipaleNom.opDiff( "" ) ) {
					// Filtre les lignes à synchroniser sur la clé principale
					vWD_lbOk.setValeur( WDAPIHF.hFiltre( pWD_sTableSource, pWD_sFiltreClePrincipaleNom, pWD_sFiltreClePrincipaleValeurMin, pWD_sFiltreClePrincipaleValeurMax, pWD_sFiltreSelection.getString() ).opEgal( pWD_sFiltreClePrincipaleNom ) );
					// Remembered so that the filter can be disabled on the source after the copy.
					vWD_lbFiltreEnCours.setValeur( true );
				} else {
					vWD_lbOk.setValeur( true );
					vWD_lbFiltreEnCours.setValeur( false );
				}
				if( !( vWD_lbOk.getBoolean() ) ) {
					GWDCcl_Error.fWD_criticalError( new WDChaineU( "Echec de mise en place du filtre de sélection des lignes à synchroniser de la table " ).opPlus( pWD_sLibelleTableAnalyse ) );
				} else {
					// Ferme le fichier local s'il est déjà ouvert
					vWD_lbOk.setValeur( WDAPIHF.hFerme( vWD_lsTableCible ) );
					if( !( vWD_lbOk.getBoolean() ) ) {
						GWDCcl_Error.fWD_criticalError( new WDChaineU( "Echec de fermeture du fichier local de la table " ).opPlus( pWD_sLibelleTableAnalyse ) );
					}
					// Supprime physiquement le fichier local s'il existe
					if( vWD_lbOk.getBoolean() ) {
						// The ".*" pattern removes every file named after the target table
						// whatever its extension, for example directory + table + ".*". The result
						// is not checked, so the call causes no failure when no such file exists
						// yet.
						WDAPIFichier.fSupprime( pWD_sRepertoireCibleLocal.opPlus( vWD_lsTableCible ).opPlus( ".*" ).getString() );
					}
				}
				// Copie du fichier HF distant vers le local
				if( vWD_lbOk.getBoolean() ) {
					// Copies the source rows, restricted by the filter when one is active, into
					// directory + table + ".fic".
					vWD_lbOk.setValeur( WDAPIHF.hVersFichier( pWD_sTableSource, pWD_sRepertoireCibleLocal.opPlus( vWD_lsTableCible ).opPlus( ".fic" ).getString() ) );
				}
				// Reached whether or not the copy succeeded, so a failed copy still disables the
				// filter.
				if( vWD_lbFiltreEnCours.getBoolean() ) {
					// Désactive le filtre sur le fichier HF distant
					WDAPIHF.hDesactiveFiltre( pWD_sTableSource );
				}
			} catch( WDException stop ) {
				// Any WDException raised in the block turns the result into false and reports it
				// with the target table name.
				vWD_lbOk.setValeur( false );
				GWDCcl_Error.fWD_criticalError( new WDChaineU( "Echec de synchronisation de la table : " ).opPlus( vWD_lsTableCible ), WDAPIVM.exceptionInfo( 19 ) );
			} finally {
				// Clears the pending exception state so that it does not reach the caller.
				WDException.reset();
			}
			return vWD_lbOk;
		} finally {
			finExecMethodeClasse();
		}
	}
	@Override
	public WDObjet fWD_bSynchroniser() {
		// Defaults are an empty gauge, deletion on and emptying of the target off.
		return fWD_bSynchroniser( new WDChaineU( "" ), new WDBooleen( true ), new WDBooleen( false ) );
	}
	@Override
	public WDObjet fWD_bSynchroniser( WDObjet vWD_spJauge ) {
		return fWD_bSynchroniser( vWD_spJauge, new WDBooleen( true ), new WDBooleen( false ) );
	}
	@Override
	public WDObjet fWD_bSynchroniser( WDObjet vWD_spJauge, WDObjet vWD_bpAvecSuppression ) {
		return fWD_bSynchroniser( vWD_spJauge, vWD_bpAvecSuppression, new WDBooleen( false ) );
	}
	@Override
	public WDObjet fWD_vbAjouter(  ) {
		// Does no work and always reports success.
		initExecMethodeClasse( "vbAjouter" );
		try {
			WDObjet vWD_lbOk = new WDBooleen(  );
			vWD_lbOk.setValeur( true );
			return vWD_lbOk;
		} finally {
			finExecMethodeClasse();
		}
	}
	
	public final WDObjet pWD_sTableDistante = new WDPropriete( "sTableDistante" ) {
		@Override
		public WDObjet recuperation() {
			GWDCcl_Synchro_Donnees_Vers_Locale.this.initRecuperationValeurPropriete( "sTableDistante" );
            try {
            	// Computed on the first read from the analysis table's external name and cached;
            	// while the result stays empty, each read computes it again.
            	if( GWDCcl_Synchro_Donnees_Vers_Locale.this.mWD_zsTableDistante.opEgal( "" ) ) {
            		GWDCcl_Synchro_Donnees_Vers_Locale.this.mWD_zsTableDistante.setValeur( GWDCcl_Synchro_Donnees_Vers_Locale.this.fWD_sGetNomExterne_PourRequete( GWDCcl_Synchro_Donnees_Vers_Locale.this.pWD_sTableAnalyse ) );
            	}
                return GWDCcl_Synchro_Donnees_Vers_Locale.this.mWD_zsTableDistante;
            } finally {
                GWDCcl_Synchro_Donnees_Vers_Locale.finRecuperationValeurPropriete();
            }
    	}
        @Override
        public void affectation( WDObjet vWD_Valeur ) {
            GWDCcl_Synchro_Donnees_Vers_Locale.this.initAffectationValeurPropriete( "sTableDistante" );
            try {
                GWDCcl_Synchro_Donnees_Vers_Locale.this.mWD_zsTableDistante.setValeur( vWD_Valeur );
            } finally {
                GWDCcl_Synchro_Donnees_Vers_Locale.finAffectationValeurPropriete();
            }
        }
        @Override
        public int getTypeRetour(  ) {
            return 16;
        }
    };

    public final WDObjet pWD_sTableLocale = new WDPropriete( "sTableLocale" ) {
        @Override
        public WDObjet recuperation(  ) {
            GWDCcl_Synchro_Donnees_Vers_Locale.this.initRecuperationValeurPropriete( "sTableLocale" );
            try {
            	// Defaults to the analysis table name when no value has been assigned.
            	if( GWDCcl_Synchro_Donnees_Vers_Locale.this.mWD_zsTableLocale.opEgal( "" ) ) {
            		GWDCcl_Synchro_Donnees_Vers_Locale.this.mWD_zsTableLocale.setValeur( GWDCcl_Synchro_Donnees_Vers_Locale.this.pWD_sTableAnalyse );
            	}
                return GWDCcl_Synchro_Donnees_Vers_Locale.this.mWD_zsTableLocale;
            } finally {
                GWDCcl_Synchro_Donnees_Vers_Locale.finRecuperationValeurPropriete();
            }
        }
        @Override
        public void affectation( WDObjet vWD_Valeur ) {
            GWDCcl_Synchro_Donnees_Vers_Locale.this.initAffectationValeurPropriete( "sTableLocale" );
            try {
                GWDCcl_Synchro_Donnees_Vers_Locale.this.mWD_zsTableLocale.setValeur( vWD_Valeur );
            } finally {
                GWDCcl_Synchro_Donnees_Vers_Locale.finAffectationValeurPropriete();
            }
        }
        @Override
        public int getTypeRetour(  ) {
            return 16;
        }
    };

	@Override
	protected WDObjet getMembreByName( String sNomMembre ) {
		return super.getMembreByName( sNomMembre );
	}
	@Override
	protected boolean getMembreByIndex( int nIndice, WDClasse.Membre membre ) {
		// This class adds no plain members, so indexes pass to the parent unchanged.
		return super.getMembreByIndex( nIndice + 0 , membre );
	}

	@Override
	protected WDPropriete getProprieteByName( String sNomPropriete ) {
		// The literals are in lower case, so only a lower-case name matches these two properties;
		// any other name goes to the parent.
		return ( sNomPropriete.equals( "stabledistante" ) )
			? (WDPropriete)pWD_sTableDistante
			: ( sNomPropriete.equals( "stablelocale" ) )
				? (WDPropriete)pWD_sTableLocale
				: super.getProprieteByName( sNomPropriete )
				;
	}
	@Override
	protected WDPropriete getProprieteByIndex( int nIndice ) {
		WDPropriete property;
		switch( nIndice ) {
			// Indexes 0 and 1 belong to this class, and higher ones shift down by two, so index 3
			// becomes the parent's index 1.
			case  0 : property =(WDPropriete)pWD_sTableDistante; break;
			case  1 : property =(WDPropriete)pWD_sTableLocale; break;
			default : property =super.getProprieteByIndex( nIndice - 2 );
		}
		return property;
	}
	@Override
	protected void destructeur(  ) {
		
	}

	public GWDCcl_Synchro_Donnees_Vers_Locale() {
		// Builds the object with an empty analysis table name.
		this( new WDChaineU( "" ));
	}

}
