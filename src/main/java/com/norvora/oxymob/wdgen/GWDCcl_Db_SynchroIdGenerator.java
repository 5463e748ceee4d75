/*
 * Hands out new numeric ids for one database table, each drawn from a block of the 64-bit range
 * that is reserved for a particular table id and user id. Setting the table name looks up its
 * table id in an INI-style file. Setting the table id or the user id recomputes the block bounds
 * through fWD_updateBigIds. Every setter then recomputes p_bValid through fWD_updateValidFlag.
 * fWD_nGetNewId uses those bounds to find the highest id already stored in the block with an SQL
 * query and returns the next one. The user id comes from the class-wide mg_nUserId, which the
 * constructor reads, so it must be set before instances are built.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

class GWDCcl_Db_SynchroIdGenerator extends WDClasse
{
	/**
	 * Class-wide user id shared by every instance. Each constructor copies it into its own
	 * m_nUserId through p_nUser, so changing it later does not reach generators that already
	 * exist.
	 */
	private static WDObjet mWD_mg_nUserId = new WDEntier8();
	/**
	 * Global property exposing mg_nUserId; assignment stores the value without the 1..99999 range
	 * check that p_nUser applies.
	 */
	public static WDObjet pWD_pg_nUserId= new WDPropriete("pg_nUserId") 
	{
		public WDObjet recuperation()
		{
			// en synchronisation avec initRecuperationValeurProprieteGlobale
			initRecuperationValeurProprieteGlobale("pg_nUserId","cl_Db_SynchroIdGenerator");
			// The try/finally pairs each init…Propriete call with its fin… counterpart, even when
			// the body throws; every accessor in this class follows the same pattern.
			try
			{
				return mWD_mg_nUserId;
			}
			finally
			{
				finRecuperationValeurPropriete();
			}
		}
		public void affectation(WDObjet vWD_nValeur)
		{
			// en synchronisation avec initAffectationValeurProprieteGlobale
			initAffectationValeurProprieteGlobale("pg_nUserId","cl_Db_SynchroIdGenerator");
			try
			{
				WDObjet vWD_nValeurAffecter = WDParametre.traiterParametre(vWD_nValeur,1,true,9);
				
				mWD_mg_nUserId.setValeur(vWD_nValeurAffecter);
			}
			finally
			{
				finAffectationValeurPropriete();
			}
		}
		public int getTypeRetour()
		{
			return 5;
		}
	};// FIN PROPRIETE pg_nUserId
	
	// membre m_sTableName
	private WDObjet mWD_m_sTableName = new WDChaineU();
	/**
	 * Table-name property. Its setter also derives the table id, so assigning a name is the usual
	 * way to choose the id block.
	 */
	public final WDObjet pWD_p_sTableName = new WDPropriete("p_sTableName") 
	{
		public WDObjet recuperation()
		{
			// en synchronisation avec initRecuperationValeurPropriete
			initRecuperationValeurPropriete("p_sTableName");
			try
			{
				return mWD_m_sTableName;
			}
			finally
			{
				finRecuperationValeurPropriete();
			}
		}
		public void affectation(WDObjet vWD_sValeur)
		{
			// en synchronisation avec initAffectationValeurPropriete
			initAffectationValeurPropriete("p_sTableName");
			try
			{
				WDObjet vWD_sValeurAffecter = WDParametre.traiterParametre(vWD_sValeur,1,false,16);
				
				// Goes through the p_nTableId property rather than the field, so the 1..921 range
				// check, the big-id update and the zeroing of invalid ids all apply. Any log
				// written here still shows the previous table name, because the new name is stored
				// only afterwards.
				pWD_p_nTableId.setValeur( fWD_nGetTableId( vWD_sValeurAffecter ) );
				
				// Tests the field after the property setter has run; a rejected or unknown table
				// id has left it at 0, so the name is blanked and the generator cannot become
				// valid.
				if ( mWD_m_nTableId.opSup(0))
				{
					mWD_m_sTableName.setValeur(vWD_sValeurAffecter);
				}
				else
				{
					mWD_m_sTableName.setValeur("");
				}
				
				// Recomputed last, once the table id, big ids and name all agree.
				fWD_updateValidFlag();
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
	};// FIN PROPRIETE p_sTableName
	// membre m_sIdKeyName
	private WDObjet mWD_m_sIdKeyName = new WDChaineU();
	public final WDObjet pWD_p_sIdKeyName = new WDPropriete("p_sIdKeyName") 
	{
		public WDObjet recuperation()
		{
			// en synchronisation avec initRecuperationValeurPropriete
			initRecuperationValeurPropriete("p_sIdKeyName");
			try
			{
				return mWD_m_sIdKeyName;
			}
			finally
			{
				finRecuperationValeurPropriete();
			}
		}
		public void affectation(WDObjet vWD_sValeur)
		{
			// en synchronisation avec initAffectationValeurPropriete
			initAffectationValeurPropriete("p_sIdKeyName");
			try
			{
				WDObjet vWD_sValeurAffecter = WDParametre.traiterParametre(vWD_sValeur,1,false,16);
				
				// The key name is the column that fWD_nGetNewId selects, filters and orders on; an
				// empty name keeps the generator invalid.
				mWD_m_sIdKeyName.setValeur(vWD_sValeurAffecter);
				fWD_updateValidFlag();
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
	};// FIN PROPRIETE p_sIdKeyName
	// membre m_nUserId
	private WDObjet mWD_m_nUserId = new WDEntier8();
	/**
	 * Per-instance user-id property. Only values from 1 to 99999 are stored, so that the user part
	 * (id × 10^11) stays below the table part (10^16).
	 */
	public final WDObjet pWD_p_nUser = new WDPropriete("p_nUser") 
	{
		public WDObjet recuperation()
		{
			// en synchronisation avec initRecuperationValeurPropriete
			initRecuperationValeurPropriete("p_nUser");
			try
			{
				return mWD_m_nUserId;
			}
			finally
			{
				finRecuperationValeurPropriete();
			}
		}
		public void affectation(WDObjet vWD_nValeur)
		{
			// en synchronisation avec initAffectationValeurPropriete
			initAffectationValeurPropriete("p_nUser");
			try
			{
				WDObjet vWD_nValeurAffecter = WDParametre.traiterParametre(vWD_nValeur,1,true,9);
				
				// The single & evaluates both comparisons. For example, 0 and 100000 both fail,
				// while 42 passes and is stored.
				if ( vWD_nValeurAffecter.opSup(0) & vWD_nValeurAffecter.opInfEgal( 99999 ) )
				{
					mWD_m_nUserId.setValeur(vWD_nValeurAffecter);
					fWD_updateBigIds();
				}
				else
				{
					// Out-of-range values are only logged; the previous user id and big ids stay
					// as they were.
					GWDCcl_Log.fWD_gbTrace( new WDChaineU("Dépassement de capacité sur la valeur de l'id de user : ").opPlus( vWD_nValeurAffecter ) );
				}
				// Runs on both branches, so p_bValid always reflects the current fields after an
				// assignment.
				fWD_updateValidFlag();
			}
			finally
			{
				finAffectationValeurPropriete();
			}
		}
		public int getTypeRetour()
		{
			return 9;
		}
	};// FIN PROPRIETE p_nUser
	// membre m_nTableId
	private WDObjet mWD_m_nTableId = new WDEntier();
	/**
	 * Table-id property; it is normally set by the p_sTableName setter from the value in the INI
	 * file.
	 */
	public final WDObjet pWD_p_nTableId = new WDPropriete("p_nTableId") 
	{
		public WDObjet recuperation()
		{
			// en synchronisation avec initRecuperationValeurPropriete
			initRecuperationValeurPropriete("p_nTableId");
			try
			{
				return mWD_m_nTableId;
			}
			finally
			{
				finRecuperationValeurPropriete();
			}
		}
		public void affectation(WDObjet vWD_nValeur)
		{
			// en synchronisation avec initAffectationValeurPropriete
			initAffectationValeurPropriete("p_nTableId");
			try
			{
				WDObjet vWD_nValeurAffecter = WDParametre.traiterParametre(vWD_nValeur,1,false,8);
				
				// The bound is (Long.MAX_VALUE − 99999×10^11 − 99999999999) / 10^16 =
				// (9223372036854775807 − 9999999999999999) / 10^16 = 921. This keeps the largest
				// block end, 921×10^16 + 9999999999999999, inside a long. Accepted table ids are
				// therefore 1..921.
				if ( vWD_nValeurAffecter.opSup(0) & vWD_nValeurAffecter.opInfEgal( (int)( ( Long.MAX_VALUE - 99999L * 100000000000L - 99999999999L ) / 10000000000000000L ) ) )
				{
					mWD_m_nTableId.setValeur(vWD_nValeurAffecter);
					fWD_updateBigIds();
				}
				else
				{
					// The message fills %1 with the rejected value and %2 with the table name
					// currently stored.
					GWDCcl_Log.fWD_gbTrace( new WDChaineU(
						WDAPIChaine.chaineConstruit(  
							new WDChaineU("Dépassement de capacité sur la valeur de l'id %1 table %2 ") ,
							new String[]{ vWD_nValeurAffecter.getString(), mWD_m_sTableName.getString() }
						).getString() ) );
						
					// On rejection both the table id and its scaled form are reset to 0. That
					// forces p_bValid to false on the next line, though m_nBigTableUserId keeps
					// its old value.
					mWD_m_nBigTableId.setValeur(0);
					mWD_m_nTableId.setValeur(0);
				}
				fWD_updateValidFlag();
			}
			finally
			{
				finAffectationValeurPropriete();
			}
		}
		public int getTypeRetour()
		{
			return 8;
		}
	};// FIN PROPRIETE p_nTableId
	// membre m_nBigTableId
	private WDObjet mWD_m_nBigTableId = new WDEntier8();
	// membre m_nBigUserId
	private WDObjet mWD_m_nBigUserId = new WDEntier8();
	// membre m_nBigTableUserId
	private WDObjet mWD_m_nBigTableUserId = new WDEntier8();
	// membre m_nBigTableUserIdMax
	private WDObjet mWD_m_nBigTableUserIdMax = new WDEntier8();
	// membre m_bValid
	private WDObjet mWD_m_bValid = new WDBooleen();
	/**
	 * True only when fWD_updateValidFlag finds both scaled ids positive and both names non-empty.
	 * fWD_nGetNewId refuses to query while it is false.
	 */
	public final WDObjet pWD_p_bValid = new WDPropriete("p_bValid") 
	{
		public WDObjet recuperation()
		{
			// en synchronisation avec initRecuperationValeurPropriete
			initRecuperationValeurPropriete("p_bValid");
			try
			{
				return mWD_m_bValid;
			}
			finally
			{
				finRecuperationValeurPropriete();
			}
		}
		public void affectation(WDObjet vWD_bValeur)
		{
			// en synchronisation avec initAffectationValeurPropriete
			initAffectationValeurPropriete("p_bValid");
			try
			{
				WDObjet vWD_bValeurAffecter = WDParametre.traiterParametre(vWD_bValeur,1,false,1);
				
				// A direct assignment is overwritten the next time any other setter calls
				// fWD_updateValidFlag.
				mWD_m_bValid.setValeur(vWD_bValeurAffecter);
			}
			finally
			{
				finAffectationValeurPropriete();
			}
		}
		public int getTypeRetour()
		{
			return 1;
		}
	};// FIN PROPRIETE p_bValid
	
	
	// Indices de tous les membres de la classe
	// Surcharge fonction protégée d'accès à un membre à partir de son nom.
	protected WDObjet getMembreByName( String sNomMembre)
	{
		// Names are compared exactly with lowercase strings; anything not matched falls through to
		// the parent class.
		if (sNomMembre.equals("m_stablename"))
			return mWD_m_sTableName;

		if (sNomMembre.equals("m_ntableid"))
			return mWD_m_nTableId;

		if (sNomMembre.equals("m_sidkeyname"))
			return mWD_m_sIdKeyName;

		if (sNomMembre.equals("m_nuserid"))
			return mWD_m_nUserId;

		if (sNomMembre.equals("m_nbigtableid"))
			return mWD_m_nBigTableId;

		if (sNomMembre.equals("m_nbiguserid"))
			return mWD_m_nBigUserId;

		if (sNomMembre.equals("m_nbigtableuserid"))
			return mWD_m_nBigTableUserId;

		if (sNomMembre.equals("m_nbigtableuseridmax"))
			return mWD_m_nBigTableUserIdMax;

		if (sNomMembre.equals("m_bvalid"))
			return mWD_m_bValid;

		if (sNomMembre.equals("mg_nuserid"))
			return mWD_mg_nUserId;

		return super.getMembreByName(sNomMembre);
	}
	/**
	 * Members are indexed 0..9 in the order of this switch; index 9 is the static mg_nUserId.
	 */
	protected boolean getMembreByIndex( int nIndice, Membre membre)
	{
		final int NOMBRE_MEMBRES = 10;
		boolean bRegleRetour = true;
		
		switch(nIndice)
		{
			// membre m_sTableName
			case 0 :
				membre.m_refMembre = mWD_m_sTableName;
				membre.m_strNomMembre = "mWD_m_sTableName";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "m_sTableName";
				membre.m_bSerialisable = true;
				break;
				
			// membre m_nTableId
			case 1 :
				membre.m_refMembre = mWD_m_nTableId;
				membre.m_strNomMembre = "mWD_m_nTableId";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "m_nTableId";
				membre.m_bSerialisable = true;
				break;
				
			// membre m_sIdKeyName
			case 2 :
				membre.m_refMembre = mWD_m_sIdKeyName;
				membre.m_strNomMembre = "mWD_m_sIdKeyName";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "m_sIdKeyName";
				membre.m_bSerialisable = true;
				break;
				
			// membre m_nUserId
			case 3 :
				membre.m_refMembre = mWD_m_nUserId;
				membre.m_strNomMembre = "mWD_m_nUserId";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "m_nUserId";
				membre.m_bSerialisable = true;
				break;
				
			// membre m_nBigTableId
			case 4 :
				membre.m_refMembre = mWD_m_nBigTableId;
				membre.m_strNomMembre = "mWD_m_nBigTableId";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "m_nBigTableId";
				membre.m_bSerialisable = true;
				break;
				
			// membre m_nBigUserId
			case 5 :
				membre.m_refMembre = mWD_m_nBigUserId;
				membre.m_strNomMembre = "mWD_m_nBigUserId";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "m_nBigUserId";
				membre.m_bSerialisable = true;
				break;
				
			// membre m_nBigTableUserId
			case 6 :
				membre.m_refMembre = mWD_m_nBigTableUserId;
				membre.m_strNomMembre = "mWD_m_nBigTableUserId";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "m_nBigTableUserId";
				membre.m_bSerialisable = true;
				break;
				
			// membre m_nBigTableUserIdMax
			case 7 :
				membre.m_refMembre = mWD_m_nBigTableUserIdMax;
				membre.m_strNomMembre = "mWD_m_nBigTableUserIdMax";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "m_nBigTableUserIdMax";
				membre.m_bSerialisable = true;
				break;
				
			// membre m_bValid
			case 8 :
				membre.m_refMembre = mWD_m_bValid;
				membre.m_strNomMembre = "mWD_m_bValid";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "m_bValid";
				membre.m_bSerialisable = true;
				break;
				
			// membre mg_nUserId
			case 9 :
				membre.m_refMembre = mWD_mg_nUserId;
				membre.m_strNomMembre = "mWD_mg_nUserId";
				membre.m_bStatique = true;
				membre.m_strNomMembreWL = "mg_nUserId";
				membre.m_bSerialisable = true;
				break;
			default:
				// Indices past this class's own 10 members are shifted down by 10 before the
				// parent resolves them. For example, 12 becomes the parent's index 2.
				bRegleRetour = super.getMembreByIndex(nIndice-NOMBRE_MEMBRES,membre);
				break;
		}
		return bRegleRetour;
	}
	
	
	// Indices de toutes les propriétés de la classe
	// Surcharge fonction protégée d'accès à une propriété à partir de son nom.
	protected WDPropriete getProprieteByName( String sNomPropriete )
	{
		// Property lookup by name works like getMembreByName: exact lowercase match, then the
		// parent.
		if (sNomPropriete.equals("p_nuser"))
			return (WDPropriete)pWD_p_nUser;

		if (sNomPropriete.equals("p_stablename"))
			return (WDPropriete)pWD_p_sTableName;

		if (sNomPropriete.equals("p_sidkeyname"))
			return (WDPropriete)pWD_p_sIdKeyName;

		if (sNomPropriete.equals("p_ntableid"))
			return (WDPropriete)pWD_p_nTableId;

		if (sNomPropriete.equals("p_bvalid"))
			return (WDPropriete)pWD_p_bValid;

		if (sNomPropriete.equals("pg_nuserid"))
			return (WDPropriete)pWD_pg_nUserId;

		return super.getProprieteByName(sNomPropriete);
	}
	// Surcharge fonction protégée d'accès à une propriété à partir de son indice.
	protected WDPropriete getProprieteByIndex( int nIndice )
	{
		WDPropriete propriete;
		final int NOMBRE_PROPRIETES = 6;
		switch(nIndice)
		{
			// propriété p_nUser
			  case 0 :
					propriete = (WDPropriete)pWD_p_nUser;
					break;
					// propriété p_sTableName
			  case 1 :
					propriete = (WDPropriete)pWD_p_sTableName;
					break;
					// propriété p_sIdKeyName
			  case 2 :
					propriete = (WDPropriete)pWD_p_sIdKeyName;
					break;
					// propriété p_nTableId
			  case 3 :
					propriete = (WDPropriete)pWD_p_nTableId;
					break;
					// propriété p_bValid
			  case 4 :
					propriete = (WDPropriete)pWD_p_bValid;
					break;
					// propriété pg_nUserId
			  case 5 :
					propriete = (WDPropriete)pWD_pg_nUserId;
					break;
			default:
				// Same shifting scheme as getMembreByIndex, with 6 properties. For example, index
				// 7 becomes the parent's index 1.
				propriete = super.getProprieteByIndex(nIndice-NOMBRE_PROPRIETES);
				break;
		}
		return propriete;
	}
	
	
	public GWDCcl_Db_SynchroIdGenerator()
	{
		// With empty names no table id is found, so the instance stays invalid until both names
		// are assigned.
		this(new WDChaineU(""),new WDChaineU(""));
	}
	public GWDCcl_Db_SynchroIdGenerator(WDObjet vWD_psTableName)
	{
		this(vWD_psTableName,new WDChaineU(""));
	}
	public GWDCcl_Db_SynchroIdGenerator(WDObjet vWD_psTableName,WDObjet vWD_psIdKeyName)
	{
		// The construction steps run between the init and fin calls, and the finally guarantees
		// the closing call even if a setter throws.
		initExecConstructeurClasse();
		try
		{
			WDObjet vWD_psTableNameAffecter = WDParametre.traiterParametre(vWD_psTableName,1,false,16);
			WDObjet vWD_psIdKeyNameAffecter = WDParametre.traiterParametre(vWD_psIdKeyName,2,false,16);
			
			// Cleared first, so the flag starts false before any setter recomputes it.
			mWD_m_bValid.setValeur(false);

			// The steps go through the properties so that each one runs its validation and its
			// recomputation. The table name comes first because it sets the table id that the big
			// ids and the flag depend on.
			pWD_p_sTableName.setValeur(vWD_psTableNameAffecter);
			pWD_p_sIdKeyName.setValeur(vWD_psIdKeyNameAffecter);
			// Reads the class-wide user id at construction time. If it is still 0, or outside
			// 1..99999, it is rejected and logged, and the generator stays invalid.
			pWD_p_nUser.setValeur(mWD_mg_nUserId);

		}
		finally
		{
			finExecConstructeurClasse();
		}
	}
	protected void destructeur()
	{
		
	}
	
	// METHODE fWD_nGetNewId dans la classe cl_Db_SynchroIdGenerator
	public WDObjet fWD_nGetNewId( )
	{
		// The next id is returned as a WDEntier8. If the generator is invalid, the query fails or
		// an exception is caught, lnNewId is never assigned and keeps the value it was created
		// with.
		initExecMethodeClasse("nGetNewId");
		
		try
		{
			WDObjet vWD_lnNewId = new WDEntier8();
			WDObjet vWD_lnLastFound = new WDEntier8();
			WDObjet vWD_lsQuery = new WDChaineU();
			WDObjet vWD_lsdResult = new WDSourceDonnees();((WDSourceDonnees)vWD_lsdResult).setNomSource("lsdResult");
			
			
			// Placeholders: %1 is the key column, %2 the table, %3 and %4 the inclusive block
			// bounds. Descending order puts the highest existing id in the first row.
			vWD_lsQuery.setValeur("SELECT %1\r\nFROM \r\n%2\r\nWHERE \r\n%1 >= %3 AND %1 <= %4\r\nORDER BY %1 DESC");
			
			try
			{
				if (pWD_p_bValid.getBoolean())
				{
					// Example: with table id 3 and user 42, the bounds are 30004200000000000 and
					// 30004299999999999.
					vWD_lsQuery.setValeur(WDAPIChaine.chaineConstruit(vWD_lsQuery,new String[]{mWD_m_sIdKeyName.getString(),mWD_m_sTableName.getString(),mWD_m_nBigTableUserId.getString(),mWD_m_nBigTableUserIdMax.getString()}));
					
					if (WDAPIHF.hExecuteRequeteSQL(vWD_lsdResult,vWD_lsQuery.getString()).getBoolean())
					{
						if (WDAPIHF.hLitPremier(vWD_lsdResult).getBoolean())
						{
							// Reads the key column of the current row through indirection on the
							// name "lsdResult.<key>", that is, the highest id already in the
							// block.
							vWD_lnLastFound.setValeur(
									WDIndirection.get(
										vWD_lsdResult.getNom().opPlus(".").opPlus(mWD_m_sIdKeyName).getString(),
										6));
							// The next id is one past the highest found. For example,
							// 30004200000000017 gives 30004200000000018.
							vWD_lnNewId.setValeur(vWD_lnLastFound.opPlus(1));

						}
						else
						{
							// An empty block starts at its base plus 1, so the base value itself
							// is never handed out.
							vWD_lnNewId.setValeur(mWD_m_nBigTableUserId.opPlus(1));
						}
					}
					else
					{
						// The failure is logged along with the HFSQL error details; no id is
						// produced.
						GWDCcl_Log.fWD_gbTrace(new WDChaineU("Echec de recherche du dernier identifiant généré.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					}
					// Releases the result source whether or not a row was read, so the next call
					// can declare it again.
					WDAPIHF.hAnnuleDeclaration(vWD_lsdResult);
				}
				else
				{
					// The log shows the names and ids so it is clear which condition made the
					// generator invalid.
					GWDCcl_Log.fWD_gbTrace(WDAPIChaine.chaineConstruit(new WDChaineU("Demande de chrono avec générator non valide : TN=%1, KN=%2, UId=%3, TId=%4"),new String[]{mWD_m_sTableName.getString(),mWD_m_sIdKeyName.getString(),mWD_m_nUserId.getString(),mWD_m_nTableId.getString()}));
				}				
			}
			catch (WDException e)
			{
					// LastFound appears in the log so a failure after the read shows how far the
					// lookup got.
					GWDCcl_Log.fWD_gbCriticalLog(
									WDAPIChaine.chaineConstruit(
										new WDChaineU("Exception in la récupération du dernier id généré : TN=%1, KN=%2, UId=%3, TId=%4 LastFound=%5")
										,new String[]{mWD_m_sTableName.getString(),mWD_m_sIdKeyName.getString(),mWD_m_nUserId.getString(),mWD_m_nTableId.getString(),vWD_lnLastFound.getString()}
										)
								.opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				// Clears the pending framework exception state in every case, including after a
				// caught exception.
				WDException.reset();
			}
			return(vWD_lnNewId);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}// FIN METHODE fWD_nGetNewId dans la classe cl_Db_SynchroIdGenerator
	
	
	// METHODE fWD_nGetTableId dans la classe cl_Db_SynchroIdGenerator
	public WDObjet fWD_nGetTableId( WDObjet vWD_psTableName )
	{
		initExecMethodeClasse("nGetTableId");
		
		try
		{
			WDObjet vWD_lnId = new WDEntier();
			
			// Looks up the table name as a key in section TABLE_ID of IdGeneratorTableId.db in the
			// default settings directory. A missing key yields "0", which val turns into 0, and
			// the p_sTableName setter then rejects it.
			vWD_lnId.setValeur(WDAPIChaine.val(WDAPIReg.iniLit(
										"TABLE_ID",
										WDParametre.traiterParametre(vWD_psTableName,1,false,16).getString(),
										"0",
										WDAPIChaine.completeRep( GWDCcl_SettingsStorageFile.fWD_gsGetDefaultFilePath( new WDBooleen(false) ) .getString() )
													.opPlus("IdGeneratorTableId.db").getString())));
							
			// Logs the lookup file's path on every call.
			GWDCcl_Log.fWD_gbTrace( 
						new WDChaineU("chemin de la liste des tables : ").opPlus( 
										WDAPIChaine.completeRep( GWDCcl_SettingsStorageFile.fWD_gsGetDefaultFilePath( new WDBooleen(false) ) .getString() ) 
													).opPlus("IdGeneratorTableId.db")
					);

			// Ids above 899 are only logged here. Those up to 921 are still accepted by the
			// p_nTableId setter, and larger ones are rejected there.
			if ( vWD_lnId.opSup(999-100))
			{
				GWDCcl_Log.fWD_gbTrace( new WDChaineU("Dépassement d'id de table : ").opPlus( vWD_lnId ) );
			}
			// The value is returned as read; range enforcement is left to the p_nTableId setter.
			return(vWD_lnId);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}// FIN METHODE fWD_nGetTableId dans la classe cl_Db_SynchroIdGenerator
	
	
	// METHODE fWD_updateValidFlag dans la classe cl_Db_SynchroIdGenerator
	public void fWD_updateValidFlag( )
	{
		initExecMethodeClasse("UpdateValidFlag");
		
		try
		{
			// All four conditions are evaluated with a non-short-circuit &. A zero scaled table or
			// user id, or an empty key or table name, makes the generator invalid.
			pWD_p_bValid.setValeur(mWD_m_nBigTableId.opSup(0) & mWD_m_nBigUserId.opSup(0) & mWD_m_sIdKeyName.opDiff("") & mWD_m_sTableName.opDiff(""));
			
		}
		finally
		{
			finExecMethodeClasse();
		}
	}// FIN METHODE fWD_updateValidFlag dans la classe cl_Db_SynchroIdGenerator
	
	
	// METHODE fWD_updateBigIds dans la classe cl_Db_SynchroIdGenerator
	public void fWD_updateBigIds( )
	{
		// Rebuilds the id block from the current table and user ids; it is called after either one
		// is accepted.
		initExecMethodeClasse("UpdateBigIds");
		
		try
		{
			WDObjet vWD_lnDiv = new WDEntier();
			
			// The divisor is fixed at 1, so both guarded branches below always take the
			// multiplication path and the scale factors stay unchanged.
			vWD_lnDiv.setValeur(  1        );
			
			if ( vWD_lnDiv.opSup( 0 ) )
			{
				// The table id occupies the digits from 10^16 upward. For example, 3 becomes
				// 30000000000000000.
				mWD_m_nBigTableId.setValeur( mWD_m_nTableId.opMult( new WDEntier8(10000000000000000L) .opDiv( vWD_lnDiv ) ) );
			}
			else
			{
				mWD_m_nBigTableId.setValeur( 0 );
			}
			
			if ( vWD_lnDiv.opSup( 0 ) )
			{
				// The user id occupies the digits from 10^11 to just below 10^16. For example, 42
				// becomes 4200000000000.
				mWD_m_nBigUserId.setValeur( mWD_m_nUserId.opMult( new WDEntier8( 100000000000L )       .opDiv( vWD_lnDiv ) ) );
			}
			else
			{
				mWD_m_nBigUserId.setValeur( 0 );
			}
			
			// The block base is the sum of the two scaled parts. For example, 30000000000000000 +
			// 4200000000000 = 30004200000000000.
			mWD_m_nBigTableUserId.setValeur( mWD_m_nBigTableId.opPlus( mWD_m_nBigUserId ) );
			
			// The block spans 10^11 values inclusive. For example, the block starting at
			// 30004200000000000 ends at 30004299999999999, just below the next user's base.
			mWD_m_nBigTableUserIdMax.setValeur( mWD_m_nBigTableUserId.opPlus( 99999999999L )  );
			
		}
		finally
		{
			finExecMethodeClasse();
		}
	}// FIN METHODE fWD_updateBigIds dans la classe cl_Db_SynchroIdGenerator
	
	
}
// FIN CLASSE GWDCcl_Db_SynchroIdGenerator
