/*
 * Holds the settings for copying one table between a local and a remote database, and derives from
 * them which table is read and which is written. The direction code is compared against "VL", "VS"
 * and "EX". That comparison decides whether the source and target come from sGetTableLocale or
 * sGetTableDistante, which subclasses supply. Each setting lives in a protected mWD_ field and is
 * read or written through a matching pWD_ property object. The runtime finds fields and properties
 * by lowercase name or by index, and anything not matched here is passed on to GWDCcl_Db. External
 * table declarations are kept in an associative array keyed by table name, and the destructor
 * releases the declaration of the analysis table.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;

/**
 * Extends GWDCcl_Db. Its 18 members and 18 properties are placed ahead of the parent's in the
 * runtime's index-based lookups, so parent indices are shifted by 18.
 */
class GWDCcl_Synchro_Donnees extends GWDCcl_Db{

	/**
	 * Starts as an unallocated reference. The constructor replaces it with a dynamic
	 * GWDCcl_BDDonneesDistante instance and then assigns NULL to it through the
	 * poBdDonneesDistante property.
	 */
	protected WDObjet mWD_zpoBdDonneesDistante = (WDObjet)WDVarNonAllouee.ref ;
	protected WDObjet mWD_zpoBdDonneesLocale = (WDObjet)WDVarNonAllouee.ref ;
	/**
	 * The analysis table name. It is the key used by bLibererTableExterne and the default table
	 * used by sDeclareTableExterne when no name is passed.
	 */
	protected WDObjet mWD_zsTableAnalyse = ( new WDChaineU() ) ;
	protected WDObjet mWD_zsLibelleTableAnalyse = ( new WDChaineU() ) ;
	protected WDObjet mWD_zsTableLocale = ( new WDChaineU() ) ;
	protected WDObjet mWD_zsTableDistante = ( new WDChaineU() ) ;
	/**
	 * The direction code. sTableCible, sTableSource and cnxConnexionAvecTablesExternes branch on
	 * its value being "VL", "VS" or "EX".
	 */
	protected WDObjet mWD_zeSensSynchroBd = ( new WDChaineU() ) ;
	/**
	 * The sTableSource and sTableCible properties compute their values from the direction each
	 * time they are read, and the shown code never reads this field or mWD_zsTableCible.
	 */
	protected WDObjet mWD_zsTableSource = ( new WDChaineU() ) ;
	protected WDObjet mWD_zsTableCible = ( new WDChaineU() ) ;
	/**
	 * Maps a table name to the alias it was declared under by sDeclareTableExterne. An entry that
	 * is not empty marks a table whose declaration can be cancelled with hAnnuleDeclaration.
	 */
	protected WDObjet mWD_gtasTablesExternes = ( new WDTableauAssociatif( 0, new WDChaineU(""), 16, 0, 16 ) ) ;
	/**
	 * Set to 1 by the constructor through the eFrequence property.
	 */
	protected WDObjet mWD_zeFrequence = ( new WDEntier() ) ;
	protected WDObjet mWD_zsFiltreSelectionGenerique = ( new WDChaineU() ) ;
	protected WDObjet mWD_zsFiltreSelection = ( new WDChaineU() ) ;
	protected WDObjet mWD_zsFiltreClePrincipaleNom = ( new WDChaineU() ) ;
	protected WDObjet mWD_zsFiltreClePrincipaleValeurMin = ( new WDChaineU() ) ;
	protected WDObjet mWD_zsFiltreClePrincipaleValeurMax = ( new WDChaineU() ) ;
	/**
	 * Holds a directory that existed or was created at assignment time, stored with the trailing
	 * separator added by completeRep.
	 */
	protected WDObjet mWD_zsRepertoireCibleLocal = ( new WDChaineU() ) ;
	/**
	 * Appended to a table name before lowercasing to form its external alias. The constructor sets
	 * it to "_externe".
	 */
	protected WDObjet mWD_zsSuffixeTableExterne = ( new WDChaineU() ) ;

	/**
	 * Resolves a field by its lowercase name with case-sensitive equals, so callers must pass the
	 * name already lowercased. For example, "zstablelocale" returns mWD_zsTableLocale, while a
	 * name matched by none of the 18 tests falls through to GWDCcl_Db's lookup.
	 */
	protected WDObjet getMembreByName(String sNomMembre)
	{
		return 
            (sNomMembre.equals("zpobddonneesdistante") ? mWD_zpoBdDonneesDistante:
            (sNomMembre.equals("zpobddonneeslocale") ? mWD_zpoBdDonneesLocale:
            (sNomMembre.equals("zstableanalyse") ? mWD_zsTableAnalyse:
            (sNomMembre.equals("zslibelletableanalyse") ? mWD_zsLibelleTableAnalyse:
            (sNomMembre.equals("zstablelocale") ? mWD_zsTableLocale:
            (sNomMembre.equals("zstabledistante") ? mWD_zsTableDistante:
            (sNomMembre.equals("zesenssynchrobd") ? mWD_zeSensSynchroBd:
            (sNomMembre.equals("zstablesource") ? mWD_zsTableSource:
            (sNomMembre.equals("zstablecible") ? mWD_zsTableCible:
            (sNomMembre.equals("gtastablesexternes") ? mWD_gtasTablesExternes:
            (sNomMembre.equals("zefrequence") ? mWD_zeFrequence:
            (sNomMembre.equals("zsfiltreselectiongenerique") ? mWD_zsFiltreSelectionGenerique:
            (sNomMembre.equals("zsfiltreselection") ? mWD_zsFiltreSelection:
            (sNomMembre.equals("zsfiltrecleprincipalenom") ? mWD_zsFiltreClePrincipaleNom:
            (sNomMembre.equals("zsfiltrecleprincipalevaleurmin") ? mWD_zsFiltreClePrincipaleValeurMin:
            (sNomMembre.equals("zsfiltrecleprincipalevaleurmax") ? mWD_zsFiltreClePrincipaleValeurMax:
            (sNomMembre.equals("zsrepertoireciblelocal") ? mWD_zsRepertoireCibleLocal:
            (sNomMembre.equals("zssuffixetableexterne") ? mWD_zsSuffixeTableExterne:
            super.getMembreByName(sNomMembre)) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ;
	}

	/**
	 * Describes member nIndice for the runtime and returns true when it exists. Indices 0 to 17
	 * fill in this class's fields, and any higher index is shifted down by 18 and asked of the
	 * parent. For example, index 20 becomes parent index 2.
	 */
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		switch(nIndice)
		{
			// Each case records the Java field name and the WL name for the runtime, and marks the
			// member as not static and serialisable.
			case 0:
				membre.m_refMembre = mWD_zpoBdDonneesDistante ;
				membre.m_strNomMembre = "mWD_zpoBdDonneesDistante" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zpoBdDonneesDistante" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 1:
				membre.m_refMembre = mWD_zpoBdDonneesLocale ;
				membre.m_strNomMembre = "mWD_zpoBdDonneesLocale" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zpoBdDonneesLocale" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 2:
				membre.m_refMembre = mWD_zsTableAnalyse ;
				membre.m_strNomMembre = "mWD_zsTableAnalyse" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsTableAnalyse" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 3:
				membre.m_refMembre = mWD_zsLibelleTableAnalyse ;
				membre.m_strNomMembre = "mWD_zsLibelleTableAnalyse" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsLibelleTableAnalyse" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 4:
				membre.m_refMembre = mWD_zsTableLocale ;
				membre.m_strNomMembre = "mWD_zsTableLocale" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsTableLocale" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 5:
				membre.m_refMembre = mWD_zsTableDistante ;
				membre.m_strNomMembre = "mWD_zsTableDistante" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsTableDistante" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 6:
				membre.m_refMembre = mWD_zeSensSynchroBd ;
				membre.m_strNomMembre = "mWD_zeSensSynchroBd" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zeSensSynchroBd" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 7:
				membre.m_refMembre = mWD_zsTableSource ;
				membre.m_strNomMembre = "mWD_zsTableSource" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsTableSource" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 8:
				membre.m_refMembre = mWD_zsTableCible ;
				membre.m_strNomMembre = "mWD_zsTableCible" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsTableCible" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 9:
				membre.m_refMembre = mWD_gtasTablesExternes ;
				membre.m_strNomMembre = "mWD_gtasTablesExternes" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "gtasTablesExternes" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 10:
				membre.m_refMembre = mWD_zeFrequence ;
				membre.m_strNomMembre = "mWD_zeFrequence" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zeFrequence" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 11:
				membre.m_refMembre = mWD_zsFiltreSelectionGenerique ;
				membre.m_strNomMembre = "mWD_zsFiltreSelectionGenerique" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsFiltreSelectionGenerique" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 12:
				membre.m_refMembre = mWD_zsFiltreSelection ;
				membre.m_strNomMembre = "mWD_zsFiltreSelection" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsFiltreSelection" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 13:
				membre.m_refMembre = mWD_zsFiltreClePrincipaleNom ;
				membre.m_strNomMembre = "mWD_zsFiltreClePrincipaleNom" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsFiltreClePrincipaleNom" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 14:
				membre.m_refMembre = mWD_zsFiltreClePrincipaleValeurMin ;
				membre.m_strNomMembre = "mWD_zsFiltreClePrincipaleValeurMin" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsFiltreClePrincipaleValeurMin" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 15:
				membre.m_refMembre = mWD_zsFiltreClePrincipaleValeurMax ;
				membre.m_strNomMembre = "mWD_zsFiltreClePrincipaleValeurMax" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsFiltreClePrincipaleValeurMax" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 16:
				membre.m_refMembre = mWD_zsRepertoireCibleLocal ;
				membre.m_strNomMembre = "mWD_zsRepertoireCibleLocal" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsRepertoireCibleLocal" ;
				membre.m_bSerialisable = true ;
				return true ;
			case 17:
				membre.m_refMembre = mWD_zsSuffixeTableExterne ;
				membre.m_strNomMembre = "mWD_zsSuffixeTableExterne" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsSuffixeTableExterne" ;
				membre.m_bSerialisable = true ;
				return true ;
			default:
				// The 18 here must equal the number of cases above; adding a member without
				// updating it would shift every parent index.
				return super.getMembreByIndex(nIndice - 18, membre);
		}
	}

	/**
	 * Resolves a property by its lowercase name, in an order different from the member table. For
	 * example, "stablecible" returns the computed sTableCible property, and unknown names are
	 * passed to the parent.
	 */
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return 
            (sNomPropriete.equals("stabledistante") ? (WDPropriete) pWD_sTableDistante:
            (sNomPropriete.equals("stablelocale") ? (WDPropriete) pWD_sTableLocale:
            (sNomPropriete.equals("pobddonneesdistante") ? (WDPropriete) pWD_poBdDonneesDistante:
            (sNomPropriete.equals("esenssynchrobd") ? (WDPropriete) pWD_eSensSynchroBd:
            (sNomPropriete.equals("stablecible") ? (WDPropriete) pWD_sTableCible:
            (sNomPropriete.equals("stablesource") ? (WDPropriete) pWD_sTableSource:
            (sNomPropriete.equals("stableanalyse") ? (WDPropriete) pWD_sTableAnalyse:
            (sNomPropriete.equals("pobddonneeslocale") ? (WDPropriete) pWD_poBdDonneesLocale:
            (sNomPropriete.equals("cnxconnexionavectablesexternes") ? (WDPropriete) pWD_cnxConnexionAvecTablesExternes:
            (sNomPropriete.equals("slibelletableanalyse") ? (WDPropriete) pWD_sLibelleTableAnalyse:
            (sNomPropriete.equals("sfiltreselectiongenerique") ? (WDPropriete) pWD_sFiltreSelectionGenerique:
            (sNomPropriete.equals("efrequence") ? (WDPropriete) pWD_eFrequence:
            (sNomPropriete.equals("sfiltreselection") ? (WDPropriete) pWD_sFiltreSelection:
            (sNomPropriete.equals("sfiltrecleprincipalenom") ? (WDPropriete) pWD_sFiltreClePrincipaleNom:
            (sNomPropriete.equals("sfiltrecleprincipalevaleurmax") ? (WDPropriete) pWD_sFiltreClePrincipaleValeurMax:
            (sNomPropriete.equals("sfiltrecleprincipalevaleurmin") ? (WDPropriete) pWD_sFiltreClePrincipaleValeurMin:
            (sNomPropriete.equals("srepertoireciblelocal") ? (WDPropriete) pWD_sRepertoireCibleLocal:
            (sNomPropriete.equals("ssuffixetableexterne") ? (WDPropriete) pWD_sSuffixeTableExterne:
            super.getProprieteByName(sNomPropriete)) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ;
	}

	/**
	 * Same 18 properties, in the same order as getProprieteByName. Index 18 maps to the parent's
	 * property 0.
	 */
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		switch(nIndice)
		{
			case 0:
				return (WDPropriete) pWD_sTableDistante ;
			case 1:
				return (WDPropriete) pWD_sTableLocale ;
			case 2:
				return (WDPropriete) pWD_poBdDonneesDistante ;
			case 3:
				return (WDPropriete) pWD_eSensSynchroBd ;
			case 4:
				return (WDPropriete) pWD_sTableCible ;
			case 5:
				return (WDPropriete) pWD_sTableSource ;
			case 6:
				return (WDPropriete) pWD_sTableAnalyse ;
			case 7:
				return (WDPropriete) pWD_poBdDonneesLocale ;
			case 8:
				return (WDPropriete) pWD_cnxConnexionAvecTablesExternes ;
			case 9:
				return (WDPropriete) pWD_sLibelleTableAnalyse ;
			case 10:
				return (WDPropriete) pWD_sFiltreSelectionGenerique ;
			case 11:
				return (WDPropriete) pWD_eFrequence ;
			case 12:
				return (WDPropriete) pWD_sFiltreSelection ;
			case 13:
				return (WDPropriete) pWD_sFiltreClePrincipaleNom ;
			case 14:
				return (WDPropriete) pWD_sFiltreClePrincipaleValeurMax ;
			case 15:
				return (WDPropriete) pWD_sFiltreClePrincipaleValeurMin ;
			case 16:
				return (WDPropriete) pWD_sRepertoireCibleLocal ;
			case 17:
				return (WDPropriete) pWD_sSuffixeTableExterne ;
			default:
				return super.getProprieteByIndex(nIndice - 18);
		}
	}

	public final WDObjet pWD_sTableDistante = new WDPropriete( "sTableDistante" )
	{

		public WDObjet recuperation()
		{
			// Every accessor is bracketed by an init/fin pair, and the finally block guarantees
			// the fin call even when the body throws.
			initRecuperationValeurPropriete("sTableDistante");

			try
			{
				return (new WDChaineU("")) ;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sTableDistante");

			try
			{
				// A write stores into mWD_zsTableDistante, and this getter does not read that
				// field back.
				mWD_zsTableDistante.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		// Every property backed by a WDChaineU field returns this same type code, while eFrequence
		// and the object and connection properties return other codes.
		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sTableLocale = new WDPropriete( "sTableLocale" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sTableLocale");

			try
			{
				return (new WDChaineU("")) ;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sTableLocale");

			try
			{
				mWD_zsTableLocale.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	/**
	 * The getter hands back the field object itself, so a caller working through the returned
	 * reference acts on this instance's remote database handle.
	 */
	public final WDObjet pWD_poBdDonneesDistante = new WDPropriete( "poBdDonneesDistante" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("poBdDonneesDistante");

			try
			{
				return mWD_zpoBdDonneesDistante;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("poBdDonneesDistante");

			try
			{
				mWD_zpoBdDonneesDistante.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 37 ;
		}
	} ;

	/**
	 * The getter returns the direction field, which the table and connection properties below test
	 * on each read.
	 */
	public final WDObjet pWD_eSensSynchroBd = new WDPropriete( "eSensSynchroBd" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("eSensSynchroBd");

			try
			{
				return mWD_zeSensSynchroBd;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("eSensSynchroBd");

			try
			{
				mWD_zeSensSynchroBd.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sTableCible = new WDPropriete( "sTableCible" )
	{

		// Picks the table written to. "VL" yields sGetTableLocale's result, "VS" or "EX" yields
		// sGetTableDistante's, and any other code logs a critical message and yields "". For
		// example, with direction "VS" and a subclass returning "CLIENT" as its remote table, the
		// result is "CLIENT".
		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sTableCible");

			
			WDObjet vWD_lsRetour = ( new WDChaineU() ) ;
			try
			{
                { WDObjet _WDExpSelon0 = pWD_eSensSynchroBd;
                if (_WDExpSelon0.opEgal("VL")) {
                    vWD_lsRetour.setValeur(fWD_sGetTableLocale());
                } else if (_WDExpSelon0.opEgal("VS") || _WDExpSelon0.opEgal("EX")) {
                    vWD_lsRetour.setValeur(fWD_sGetTableDistante());
                } else {
                    GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Table cible non valide, pb de sens synchro : ").opPlus(pWD_eSensSynchroBd));
                    vWD_lsRetour.setValeur("");
                }
                ; }
                // Reached both for an unknown direction and when the subclass getter returns
                // empty. The trace reads the sTableLocale and sTableDistante properties, not the
                // fields.
                if (vWD_lsRetour.opEgal("")) {
                    /* Report trace */
                    GWDCcl_Log.fWD_gbTrace(new WDChaineU(WDAPIChaine.chaineConstruit(new WDChaineU("Table cible vide avec sens:%1, tablelocale:%2, tabledistante:%3"), new String[] { pWD_eSensSynchroBd.getString(), pWD_sTableLocale.getString(), pWD_sTableDistante.getString() }).getString()));
                }
                return vWD_lsRetour;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sTableSource = new WDPropriete( "sTableSource" )
	{

		// The mirror of sTableCible. "VL" reads from sGetTableDistante and "VS" or "EX" from
		// sGetTableLocale, so for a known direction the source and target come from opposite
		// sides.
		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sTableSource");

			
			
			WDObjet vWD_lsRetour = ( new WDChaineU() ) ;
			try
			{
                { WDObjet _WDExpSelon0 = pWD_eSensSynchroBd;
                if (_WDExpSelon0.opEgal("VL")) {
                    vWD_lsRetour.setValeur(fWD_sGetTableDistante());
                } else if (_WDExpSelon0.opEgal("VS") || _WDExpSelon0.opEgal("EX")) {
                    vWD_lsRetour.setValeur(fWD_sGetTableLocale());
                } else {
                    GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Table source non valide, pb de sens synchro : ").opPlus(pWD_eSensSynchroBd));
                    vWD_lsRetour.setValeur("");
                }
                ; }
                // Traces the same text as sTableCible when the source resolves to empty.
                if (vWD_lsRetour.opEgal("")) {
                    /* Report trace */
                    GWDCcl_Log.fWD_gbTrace(new WDChaineU(WDAPIChaine.chaineConstruit(new WDChaineU("Table cible vide avec sens:%1, tablelocale:%2, tabledistante:%3"), new String[] { pWD_eSensSynchroBd.getString(), pWD_sTableLocale.getString(), pWD_sTableDistante.getString() }).getString()));
                }
                return vWD_lsRetour;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sTableAnalyse = new WDPropriete( "sTableAnalyse" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sTableAnalyse");

			try
			{
				return mWD_zsTableAnalyse;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sTableAnalyse");

			try
			{
				mWD_zsTableAnalyse.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_poBdDonneesLocale = new WDPropriete( "poBdDonneesLocale" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("poBdDonneesLocale");

			try
			{
				return mWD_zpoBdDonneesLocale;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("poBdDonneesLocale");

			try
			{
				mWD_zpoBdDonneesLocale.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 37 ;
		}
	} ;

	public final WDObjet pWD_cnxConnexionAvecTablesExternes = new WDPropriete( "cnxConnexionAvecTablesExternes" )
	{

		// For "VL", "EX" or "VS", returns the connection held in mWD_zCnx of the remote database
		// object's oBdDistante. Any other direction returns NULL. checkType requires the remote
		// handle to hold a GWDCcl_BDDonneesDistante.
		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("cnxConnexionAvecTablesExternes");

			try
			{
				WDObjet _WDExpSelon0 = pWD_eSensSynchroBd;
				if (_WDExpSelon0.opEgal("VL") || _WDExpSelon0.opEgal("EX")) {
					return mWD_zpoBdDonneesDistante.checkType(GWDCcl_BDDonneesDistante.class).pWD_oBdDistante.checkType(GWDCcl_Db.class).mWD_zCnx;
				}
				if (_WDExpSelon0.opEgal("VS")) {
					return mWD_zpoBdDonneesDistante.checkType(GWDCcl_BDDonneesDistante.class).pWD_oBdDistante.checkType(GWDCcl_Db.class).mWD_zCnx;
				}
				return WDObjet.NULL ;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 50 ;
		}
	} ;

	public final WDObjet pWD_sLibelleTableAnalyse = new WDPropriete( "sLibelleTableAnalyse" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sLibelleTableAnalyse");

			try
			{
				return mWD_zsLibelleTableAnalyse;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sLibelleTableAnalyse");

			try
			{
				mWD_zsLibelleTableAnalyse.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sFiltreSelectionGenerique = new WDPropriete( "sFiltreSelectionGenerique" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sFiltreSelectionGenerique");

			try
			{
				return mWD_zsFiltreSelectionGenerique;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sFiltreSelectionGenerique");

			try
			{
				mWD_zsFiltreSelectionGenerique.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_eFrequence = new WDPropriete( "eFrequence" )
	{

		// Unlike the text properties, this one is backed by a WDEntier field.
		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("eFrequence");

			try
			{
				return mWD_zeFrequence;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("eFrequence");

			try
			{
				mWD_zeFrequence.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 8 ;
		}
	} ;

	public final WDObjet pWD_sFiltreSelection = new WDPropriete( "sFiltreSelection" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sFiltreSelection");

			try
			{
				return mWD_zsFiltreSelection;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sFiltreSelection");

			try
			{
				mWD_zsFiltreSelection.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sFiltreClePrincipaleNom = new WDPropriete( "sFiltreClePrincipaleNom" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sFiltreClePrincipaleNom");

			try
			{
				return mWD_zsFiltreClePrincipaleNom;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sFiltreClePrincipaleNom");

			try
			{
				mWD_zsFiltreClePrincipaleNom.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sFiltreClePrincipaleValeurMax = new WDPropriete( "sFiltreClePrincipaleValeurMax" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sFiltreClePrincipaleValeurMax");

			try
			{
				return mWD_zsFiltreClePrincipaleValeurMax;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sFiltreClePrincipaleValeurMax");

			try
			{
				mWD_zsFiltreClePrincipaleValeurMax.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sFiltreClePrincipaleValeurMin = new WDPropriete( "sFiltreClePrincipaleValeurMin" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sFiltreClePrincipaleValeurMin");

			try
			{
				return mWD_zsFiltreClePrincipaleValeurMin;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sFiltreClePrincipaleValeurMin");

			try
			{
				mWD_zsFiltreClePrincipaleValeurMin.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sRepertoireCibleLocal = new WDPropriete( "sRepertoireCibleLocal" )
	{

		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sRepertoireCibleLocal");

			try
			{
				return mWD_zsRepertoireCibleLocal;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		// Stores the directory only if it already exists or fRepCree succeeds. On failure nothing
		// is stored and the previous value stays, with no log. For example, an existing "C:\data"
		// is stored as "C:\data\" after completeRep.
		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sRepertoireCibleLocal");

			try
			{
				WDObjet vWD_lbOk = ( new WDBooleen() ) ;
                vWD_lbOk.setValeur(true);

                // Checks the directory before creating it, so an existing directory skips fRepCree
                // and keeps lbOk true.
                if (!WDAPIFichier.fRepertoireExiste(vWD_Valeur.getString()).getBoolean()) {
                    vWD_lbOk.setValeur(WDAPIFichier.fRepCree(vWD_Valeur.getString()));
                }
                if (vWD_lbOk.getBoolean()) {
                    mWD_zsRepertoireCibleLocal.setValeur(WDAPIChaine.completeRep(vWD_Valeur.getString()));
                }
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	public final WDObjet pWD_sSuffixeTableExterne = new WDPropriete( "sSuffixeTableExterne" )
	{

		// The getter returns the current suffix, which sGetNomExterne_PourRequete appends to each
		// table name.
		public WDObjet recuperation()
		{
			initRecuperationValeurPropriete("sSuffixeTableExterne");

			try
			{
				return mWD_zsSuffixeTableExterne;
			}
			finally
			{
				finRecuperationValeurPropriete() ;
			}
		}

		public void affectation(WDObjet vWD_Valeur)
		{
			initAffectationValeurPropriete("sSuffixeTableExterne");

			try
			{
				mWD_zsSuffixeTableExterne.setValeur(vWD_Valeur) ;
			}
			finally
			{
				finAffectationValeurPropriete() ;
			}
		}

		public int getTypeRetour()
		{
			return 16 ;
		}
	} ;

	/**
	 * Passes an empty direction, so construction logs the critical missing-direction message.
	 */
	public GWDCcl_Synchro_Donnees()
	{
		this(new WDChaineU(""), new WDChaineU("")) ;
	}

	/**
	 * The analysis table defaults to empty, so sDeclareTableExterne adopts the first non-empty
	 * name it is given.
	 */
	public GWDCcl_Synchro_Donnees(WDObjet vWD_epSensSynchro)
	{
		this(vWD_epSensSynchro, new WDChaineU("")) ;
	}

	/**
	 * The database handles are allocated before initExecConstructeurClasse, and the parameters are
	 * converted by traiterParametre inside the bracketed block. All later assignments go through
	 * the property objects, so each one runs that property's affectation.
	 */
	public GWDCcl_Synchro_Donnees(WDObjet parametre1, WDObjet parametre2)
	{
		// Initialisation des membres
		mWD_zpoBdDonneesDistante = (WDObjet)new WDInstanceDynamique(GWDCcl_BDDonneesDistante.class);
		mWD_zpoBdDonneesLocale = (WDObjet)new WDInstanceDynamique(GWDCcl_BDDonneesLocales.class);

		initExecConstructeurClasse();
		try
		{
			WDObjet vWD_epSensSynchro = WDParametre.traiterParametre(parametre1, 1, false, 16);
			WDObjet vWD_spTableAnalyse = WDParametre.traiterParametre(parametre2, 2, true, 16);

			// An empty direction is only logged and construction continues, so sTableCible and
			// sTableSource later resolve to "" and trace it.
			if (vWD_epSensSynchro.opEgal(""))
			{
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU(WDAPIChaine.chaineConstruit(new WDChaineU("Le sens de synchro est obligatoire %1 ou %2"), new String[] { "VS", "VL" }).getString())) ;
			}

			// Assigned through the property so the value lands in mWD_zeSensSynchroBd via
			// affectation.
			pWD_eSensSynchroBd.setValeur(vWD_epSensSynchro) ;
			pWD_poBdDonneesDistante.setValeur(WDObjet.NULL) ;
			pWD_poBdDonneesLocale.setValeur(WDObjet.NULL) ;

			// The label starts equal to the table name, and both can be changed independently
			// afterwards.
			pWD_sTableAnalyse.setValeur(vWD_spTableAnalyse) ;
			pWD_sLibelleTableAnalyse.setValeur(vWD_spTableAnalyse) ;
			pWD_eFrequence.setValeur(1) ;
			// The suffix must be set before any call to sGetNomExterne_PourRequete, since the
			// alias is built from it.
			pWD_sSuffixeTableExterne.setValeur("_externe") ;
		}
		finally
		{
			finExecConstructeurClasse() ;
		}
	}

	/**
	 * Releases only the declaration recorded under sTableAnalyse. Tables declared under other
	 * names are not cancelled here.
	 */
	protected void destructeur()
	{
		fWD_bLibererTableExterne() ;
	}

	/**
	 * Returns true when hNbEnr on the source table is greater than 0. For example, 3 records give
	 * true and 0 gives false. A WDException during the count is logged and turned into false.
	 */
	public WDObjet fWD_bASynchroniser()
	{
		initExecMethodeClasse("bASynchroniser");
		try
		{
			WDObjet vWD_lbASynchroniser = ( new WDBooleen() ) ;
			try
			{
				vWD_lbASynchroniser.setValeur(WDAPIHF.hNbEnr(pWD_sTableSource).opSup(0)) ;
			}
			catch (WDException e)
			{
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec de recherche des éléments à synchroniser.")) ;
				vWD_lbASynchroniser.setValeur(false) ;
			}
			finally
			{
				// Clears the runtime error state whether or not the count failed, so a caught
				// failure is not seen by later calls.
				WDException.reset() ;
			}

			return vWD_lbASynchroniser ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	/**
	 * Converts the three parameters with traiterParametre, then returns lbOk set to false.
	 */
	public WDObjet fWD_bSynchroniser(WDObjet vWD_spJauge, WDObjet vWD_bpAvecSuppression, WDObjet vWD_bpViderCible)
	{
		initExecMethodeClasse("bSynchroniser");
		try
		{
			WDObjet vWD_lbOk = ( new WDBooleen() ) ;

			WDParametre.traiterParametre(vWD_spJauge, 1, false, 16);
			WDParametre.traiterParametre(vWD_bpAvecSuppression, 2, false, 1);
			WDParametre.traiterParametre(vWD_bpViderCible, 3, false, 1);
			vWD_lbOk.setValeur(false) ;
			return vWD_lbOk ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	public WDObjet fWD_bSynchroniser(WDObjet vWD_spJauge, WDObjet vWD_bpAvecSuppression)
	{
		// Defaults bpViderCible to false.
		return fWD_bSynchroniser(vWD_spJauge, vWD_bpAvecSuppression, ( new WDBooleen(false) )) ;
	}

	public WDObjet fWD_bSynchroniser(WDObjet vWD_spJauge)
	{
		// Defaults bpAvecSuppression to true and bpViderCible to false.
		return fWD_bSynchroniser(vWD_spJauge, ( new WDBooleen(true) ), ( new WDBooleen(false) )) ;
	}

	public WDObjet fWD_bSynchroniser()
	{
		// Uses an empty gauge name with the same defaults as the one-argument form.
		return fWD_bSynchroniser((new WDChaineU("")), ( new WDBooleen(true) ), ( new WDBooleen(false) )) ;
	}

	/**
	 * Returns true unconditionally. As a public non-final method, it can be overridden by a
	 * subclass.
	 */
	public WDObjet fWD_vbApresAjout()
	{
		initExecMethodeClasse("vbApresAjout");
		try
		{
			return (new WDBooleen(true)) ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	/**
	 * Returns a fresh boolean set to true on every call.
	 */
	public WDObjet fWD_vbAjouter()
	{
		initExecMethodeClasse("vbAjouter");
		try
		{
			WDObjet vWD_lbOk = ( new WDBooleen() ) ;
			vWD_lbOk.setValeur(true) ;
			return vWD_lbOk ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	/**
	 * Returns true unconditionally, like vbApresAjout.
	 */
	public WDObjet fWD_vbAvantAjout()
	{
		initExecMethodeClasse("vbAvantAjout");
		try
		{
			return ( new WDBooleen(true) );
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	/**
	 * Declares a table as external and returns its alias, or "" on failure. A non-empty argument
	 * is used as the table and becomes sTableAnalyse if that is still empty, while an empty
	 * argument falls back to sTableAnalyse. For example, "Client" with the "_externe" suffix
	 * declares "Client.fic" under the alias "client_externe".
	 */
	public WDObjet fWD_sDeclareTableExterne(WDObjet vWD_spNomTable)
	{
		initExecMethodeClasse("sDeclareTableExterne");
		try
		{
			WDObjet vWD_lsNomAlias = ( new WDChaineU() ) ;
			WDObjet vWD_lsNomTable = ( new WDChaineU() ) ;

			WDObjet vWD_spNomTable_1 = WDParametre.traiterParametre(vWD_spNomTable, 1, false, 16);
			if (vWD_spNomTable_1.opDiff(""))
			{
				vWD_lsNomTable.setValeur(vWD_spNomTable_1) ;
				if (pWD_sTableAnalyse.opEgal(""))
				{
					pWD_sTableAnalyse.setValeur(vWD_spNomTable_1) ;
				}
			}
			else
			{
				vWD_lsNomTable.setValeur(pWD_sTableAnalyse) ;
			}

			// A table already declared is cancelled first, so calling this twice for one name
			// re-declares it rather than stacking aliases.
			if (mWD_gtasTablesExternes.get(vWD_lsNomTable).opDiff(""))
			{
				WDAPIHF.hAnnuleDeclaration(mWD_gtasTablesExternes.get(vWD_lsNomTable)) ;
			}

			vWD_lsNomAlias.setValeur(fWD_sGetNomExterne_PourRequete(vWD_lsNomTable)) ;

			// The connection comes from the global GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur,
			// not from this instance's poBdDonneesDistante. hDeclareExterne receives the
			// unsuffixed name plus ".fic" as the file.
			if (WDAPIHF.hDeclareExterne(vWD_lsNomTable.opPlus(".fic").getString(), vWD_lsNomAlias, GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).mWD_zoBdDistante.checkType(GWDCcl_Db.class).mWD_zCnx.getString()).getBoolean())
			{
				// The alias is recorded only on success, and the recorded entry is what
				// bLibererTableExterne and later re-declarations test.
				mWD_gtasTablesExternes.get(vWD_lsNomTable).setValeur(vWD_lsNomAlias) ;
			}
			else
			{
				// The log message joins the table name, the alias and the hErreurInfo text for the
				// failed declaration.
				GWDCcl_Log.fWD_gbCriticalLog(WDAPIChaine.chaineConstruit(new WDChaineU(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de déclaration de la table %1 avec l'alias %2."), new String[] { vWD_lsNomTable.getString(), vWD_lsNomAlias.getString() }).getString())).opPlus(WDAPIHF.hErreurInfo(1089))) ;
				vWD_lsNomAlias.setValeur("") ;
			}

			return vWD_lsNomAlias ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	public WDObjet fWD_sDeclareTableExterne()
	{
		return fWD_sDeclareTableExterne(new WDChaineU("")) ;
	}

	/**
	 * Builds the alias and appends ".fic". For example, "Client" gives "client_externe.fic".
	 */
	public WDObjet fWD_sGetNomExterne_PourDeclarationExterne(WDObjet vWD_spNomTable)
	{
		initExecMethodeClasse("sGetNomExterne_PourDeclarationExterne");
		try
		{
			return fWD_sGetNomExterne_PourRequete(WDParametre.traiterParametre(vWD_spNomTable, 1, false, 16)).opPlus(".fic") ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	/**
	 * Lowercases after concatenation, so the suffix is lowercased too. For example, "Client" with
	 * suffix "_Ext" gives "client_ext".
	 */
	public WDObjet fWD_sGetNomExterne_PourRequete(WDObjet vWD_spNomTable)
	{
		initExecMethodeClasse("sGetNomExterne_PourRequete");
		try
		{
			return WDAPIChaine.minuscule(WDParametre.traiterParametre(vWD_spNomTable, 1, false, 16).opPlus(pWD_sSuffixeTableExterne)) ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	/**
	 * Returns false when no alias is recorded for sTableAnalyse. Otherwise it returns
	 * hAnnuleDeclaration's result for that alias.
	 */
	public WDObjet fWD_bLibererTableExterne()
	{
		initExecMethodeClasse("bLibererTableExterne");
		try
		{
			WDObjet vWD_lbok = ( new WDBooleen() ) ;
			if (mWD_gtasTablesExternes.get(pWD_sTableAnalyse).opDiff(""))
			{
				vWD_lbok.setValeur(WDAPIHF.hAnnuleDeclaration(mWD_gtasTablesExternes.get(pWD_sTableAnalyse))) ;
			}

			return vWD_lbok ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	/**
	 * The base version logs a critical message and returns "", which makes sTableCible or
	 * sTableSource trace an empty table. Subclasses give the real local name by overriding it.
	 */
	public WDObjet fWD_sGetTableLocale()
	{
		initExecMethodeClasse("sGetTableLocale");
		try
		{
			GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Méthode virtuelle et abstraite non surchargée.")) ;
			return (new WDChaineU("")) ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}

	/**
	 * Same contract as sGetTableLocale, but for the remote table name used by the "VS", "EX" and
	 * "VL" branches.
	 */
	public WDObjet fWD_sGetTableDistante()
	{
		initExecMethodeClasse("sGetTableDistante");
		try
		{
			GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Méthode virtuelle et abstraite non surchargée.")) ;
			return (new WDChaineU("")) ;
		}
		finally
		{
			finExecMethodeClasse() ;
		}
	}
}
