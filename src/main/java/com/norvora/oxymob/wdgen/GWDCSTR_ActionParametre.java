/*
 * Holds one record of integer identifiers, strings, two date-time values, one real and two
 * booleans, in a structure the runtime can reach by member name or by position. getMembreByName
 * maps a lowercase key to its field. getMembreByIndex fills a WDClasse.Membre descriptor for
 * positions 0 to 28 and hands every other position to WDStructure after shifting it. No properties
 * are declared, so both property lookups pass straight to the parent.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

class GWDCSTR_ActionParametre extends WDStructure  {
    /**
     * Each member is a typed WDObjet created along with the structure, so a new instance never
     * holds an unallocated reference. Integer identifiers run from here through ID_ACTION_ERREUR.
     */
    public WDObjet mWD_ID_ACTION = new WDEntier();
    public WDObjet mWD_ID_CHAUFFEUR = new WDEntier();
    public WDObjet mWD_ID_LIGNE_ONDEMAND = new WDEntier();
    public WDObjet mWD_ID_UTILISATEUR_CREATION = new WDEntier();
    public WDObjet mWD_ID_UTILISATEUR_VALIDATION = new WDEntier();
    public WDObjet mWD_Indexpat = new WDEntier();
    public WDObjet mWD_ID_ACTION_ERREUR = new WDEntier();
    /**
     * These are three string members at positions 7 to 9. Description and Indexpat keep mixed-case
     * Java names but are still found by the lowercase keys "description" and "indexpat".
     */
    public WDObjet mWD_Description = new WDChaineU();
    public WDObjet mWD_NUM_LOT = new WDChaineU();
    public WDObjet mWD_NUM_SERIE = new WDChaineU();
    /**
     * The integer identifiers resume here and run through ID_TYPE_ACTION, at positions 10 to 17.
     */
    public WDObjet mWD_ID_LIGNE_BL = new WDEntier();
    public WDObjet mWD_ID_ETAT_LIGNE = new WDEntier();
    public WDObjet mWD_ID_LOT = new WDEntier();
    public WDObjet mWD_ID_MATERIEL = new WDEntier();
    public WDObjet mWD_ID_ORIGINE_CREATION = new WDEntier();
    public WDObjet mWD_ID_SITE_CLIENT = new WDEntier();
    public WDObjet mWD_ID_STATUT = new WDEntier();
    public WDObjet mWD_ID_TYPE_ACTION = new WDEntier();
    /**
     * These are the only two WDDateHeure members, at positions 18 and 19.
     */
    public WDObjet mWD_DATE_ACTION = new WDDateHeure();
    public WDObjet mWD_DATE_VALIDATION = new WDDateHeure();
    /**
     * This is the only WDReel member, at position 20.
     */
    public WDObjet mWD_NIVEAU_CUVE = new WDReel();
    public WDObjet mWD_ID_MAINTENANCE_TYPE = new WDEntier();
    public WDObjet mWD_ID_MAINTENANCE_CODE_DEFAUT = new WDEntier();
    public WDObjet mWD_CODE_PATIENT = new WDEntier();
    public WDObjet mWD_ID_INTERVENTION = new WDEntier();
    /**
     * CODE_TOURNEE is a string, while ID_TOURNEE right after it is an integer, so the two are not
     * interchangeable.
     */
    public WDObjet mWD_CODE_TOURNEE = new WDChaineU();
    public WDObjet mWD_ID_TOURNEE = new WDEntier();
    /**
     * The two WDBooleen members take the last local positions, 27 and 28.
     */
    public WDObjet mWD_SCAN_MATERIEL_MANUEL = new WDBooleen();
    public WDObjet mWD_SCAN_LOT_MANUEL = new WDBooleen();
    
    /**
     * Takes no arguments, because every member is already initialised by its field declaration.
     */
    public GWDCSTR_ActionParametre() {}
    
    /**
     * Compares the name with case-sensitive equals against lowercase keys in declaration order and
     * returns the first match. A name such as "ID_ACTION" in upper case matches nothing here and
     * goes to WDStructure. A new member needs a key here as well as a case in getMembreByIndex.
     */
    @Override
    protected WDObjet getMembreByName(String sNomMembre)  {
        return sNomMembre.equals("id_action")?mWD_ID_ACTION:
sNomMembre.equals("id_chauffeur")?mWD_ID_CHAUFFEUR:
sNomMembre.equals("id_ligne_ondemand")?mWD_ID_LIGNE_ONDEMAND:
sNomMembre.equals("id_utilisateur_creation")?mWD_ID_UTILISATEUR_CREATION:
sNomMembre.equals("id_utilisateur_validation")?mWD_ID_UTILISATEUR_VALIDATION:
sNomMembre.equals("indexpat")?mWD_Indexpat:
sNomMembre.equals("id_action_erreur")?mWD_ID_ACTION_ERREUR:
sNomMembre.equals("description")?mWD_Description:
sNomMembre.equals("num_lot")?mWD_NUM_LOT:
sNomMembre.equals("num_serie")?mWD_NUM_SERIE:
sNomMembre.equals("id_ligne_bl")?mWD_ID_LIGNE_BL:
sNomMembre.equals("id_etat_ligne")?mWD_ID_ETAT_LIGNE:
sNomMembre.equals("id_lot")?mWD_ID_LOT:
sNomMembre.equals("id_materiel")?mWD_ID_MATERIEL:
sNomMembre.equals("id_origine_creation")?mWD_ID_ORIGINE_CREATION:
sNomMembre.equals("id_site_client")?mWD_ID_SITE_CLIENT:
sNomMembre.equals("id_statut")?mWD_ID_STATUT:
sNomMembre.equals("id_type_action")?mWD_ID_TYPE_ACTION:
sNomMembre.equals("date_action")?mWD_DATE_ACTION:
sNomMembre.equals("date_validation")?mWD_DATE_VALIDATION:
sNomMembre.equals("niveau_cuve")?mWD_NIVEAU_CUVE:
sNomMembre.equals("id_maintenance_type")?mWD_ID_MAINTENANCE_TYPE:
sNomMembre.equals("id_maintenance_code_defaut")?mWD_ID_MAINTENANCE_CODE_DEFAUT:
sNomMembre.equals("code_patient")?mWD_CODE_PATIENT:
sNomMembre.equals("id_intervention")?mWD_ID_INTERVENTION:
sNomMembre.equals("code_tournee")?mWD_CODE_TOURNEE:
sNomMembre.equals("id_tournee")?mWD_ID_TOURNEE:
sNomMembre.equals("scan_materiel_manuel")?mWD_SCAN_MATERIEL_MANUEL:
sNomMembre.equals("scan_lot_manuel")?mWD_SCAN_LOT_MANUEL:
super.getMembreByName(sNomMembre);
    }
    
    /**
     * Describes the member at a zero-based position: the field reference, its Java field name, its
     * name without the mWD_ prefix, and that it is an instance member marked serialisable. Returns
     * true for positions 0 to 28 and otherwise whatever the parent returns.
     */
    @Override
    protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)   {
        // Stays true for every local case; only the default branch can change it.
        boolean bOk=true;
        switch( nIndice ) {
                // Positions follow the field declaration order, so walking indices 0, 1, 2 and
                // onward lists the members in the same order as the class declares them.
                case 0:
                    membre.m_refMembre = mWD_ID_ACTION;
                    membre.m_strNomMembre = "mWD_ID_ACTION";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_ACTION";
                    membre.m_bSerialisable = true;
                    break;
                case 1:
                    membre.m_refMembre = mWD_ID_CHAUFFEUR;
                    membre.m_strNomMembre = "mWD_ID_CHAUFFEUR";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_CHAUFFEUR";
                    membre.m_bSerialisable = true;
                    break;
                case 2:
                    membre.m_refMembre = mWD_ID_LIGNE_ONDEMAND;
                    membre.m_strNomMembre = "mWD_ID_LIGNE_ONDEMAND";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_LIGNE_ONDEMAND";
                    membre.m_bSerialisable = true;
                    break;
                case 3:
                    membre.m_refMembre = mWD_ID_UTILISATEUR_CREATION;
                    membre.m_strNomMembre = "mWD_ID_UTILISATEUR_CREATION";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_UTILISATEUR_CREATION";
                    membre.m_bSerialisable = true;
                    break;
                case 4:
                    membre.m_refMembre = mWD_ID_UTILISATEUR_VALIDATION;
                    membre.m_strNomMembre = "mWD_ID_UTILISATEUR_VALIDATION";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_UTILISATEUR_VALIDATION";
                    membre.m_bSerialisable = true;
                    break;
                // m_strNomMembreWL keeps the mixed case "Indexpat", unlike the lowercase key that
                // getMembreByName uses for the same field.
                case 5:
                    membre.m_refMembre = mWD_Indexpat;
                    membre.m_strNomMembre = "mWD_Indexpat";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "Indexpat";
                    membre.m_bSerialisable = true;
                    break;
                case 6:
                    membre.m_refMembre = mWD_ID_ACTION_ERREUR;
                    membre.m_strNomMembre = "mWD_ID_ACTION_ERREUR";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_ACTION_ERREUR";
                    membre.m_bSerialisable = true;
                    break;
                // This is the first of the three string members, which end at position 9.
                case 7:
                    membre.m_refMembre = mWD_Description;
                    membre.m_strNomMembre = "mWD_Description";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "Description";
                    membre.m_bSerialisable = true;
                    break;
                case 8:
                    membre.m_refMembre = mWD_NUM_LOT;
                    membre.m_strNomMembre = "mWD_NUM_LOT";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "NUM_LOT";
                    membre.m_bSerialisable = true;
                    break;
                case 9:
                    membre.m_refMembre = mWD_NUM_SERIE;
                    membre.m_strNomMembre = "mWD_NUM_SERIE";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "NUM_SERIE";
                    membre.m_bSerialisable = true;
                    break;
                // The integer identifiers continue from here up to position 17.
                case 10:
                    membre.m_refMembre = mWD_ID_LIGNE_BL;
                    membre.m_strNomMembre = "mWD_ID_LIGNE_BL";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_LIGNE_BL";
                    membre.m_bSerialisable = true;
                    break;
                case 11:
                    membre.m_refMembre = mWD_ID_ETAT_LIGNE;
                    membre.m_strNomMembre = "mWD_ID_ETAT_LIGNE";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_ETAT_LIGNE";
                    membre.m_bSerialisable = true;
                    break;
                case 12:
                    membre.m_refMembre = mWD_ID_LOT;
                    membre.m_strNomMembre = "mWD_ID_LOT";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_LOT";
                    membre.m_bSerialisable = true;
                    break;
                case 13:
                    membre.m_refMembre = mWD_ID_MATERIEL;
                    membre.m_strNomMembre = "mWD_ID_MATERIEL";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_MATERIEL";
                    membre.m_bSerialisable = true;
                    break;
                case 14:
                    membre.m_refMembre = mWD_ID_ORIGINE_CREATION;
                    membre.m_strNomMembre = "mWD_ID_ORIGINE_CREATION";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_ORIGINE_CREATION";
                    membre.m_bSerialisable = true;
                    break;
                case 15:
                    membre.m_refMembre = mWD_ID_SITE_CLIENT;
                    membre.m_strNomMembre = "mWD_ID_SITE_CLIENT";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_SITE_CLIENT";
                    membre.m_bSerialisable = true;
                    break;
                case 16:
                    membre.m_refMembre = mWD_ID_STATUT;
                    membre.m_strNomMembre = "mWD_ID_STATUT";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_STATUT";
                    membre.m_bSerialisable = true;
                    break;
                case 17:
                    membre.m_refMembre = mWD_ID_TYPE_ACTION;
                    membre.m_strNomMembre = "mWD_ID_TYPE_ACTION";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_TYPE_ACTION";
                    membre.m_bSerialisable = true;
                    break;
                // Positions 18 and 19 are the two date-time members.
                case 18:
                    membre.m_refMembre = mWD_DATE_ACTION;
                    membre.m_strNomMembre = "mWD_DATE_ACTION";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "DATE_ACTION";
                    membre.m_bSerialisable = true;
                    break;
                case 19:
                    membre.m_refMembre = mWD_DATE_VALIDATION;
                    membre.m_strNomMembre = "mWD_DATE_VALIDATION";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "DATE_VALIDATION";
                    membre.m_bSerialisable = true;
                    break;
                // This is the single real-valued member.
                case 20:
                    membre.m_refMembre = mWD_NIVEAU_CUVE;
                    membre.m_strNomMembre = "mWD_NIVEAU_CUVE";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "NIVEAU_CUVE";
                    membre.m_bSerialisable = true;
                    break;
                case 21:
                    membre.m_refMembre = mWD_ID_MAINTENANCE_TYPE;
                    membre.m_strNomMembre = "mWD_ID_MAINTENANCE_TYPE";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_MAINTENANCE_TYPE";
                    membre.m_bSerialisable = true;
                    break;
                case 22:
                    membre.m_refMembre = mWD_ID_MAINTENANCE_CODE_DEFAUT;
                    membre.m_strNomMembre = "mWD_ID_MAINTENANCE_CODE_DEFAUT";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_MAINTENANCE_CODE_DEFAUT";
                    membre.m_bSerialisable = true;
                    break;
                case 23:
                    membre.m_refMembre = mWD_CODE_PATIENT;
                    membre.m_strNomMembre = "mWD_CODE_PATIENT";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "CODE_PATIENT";
                    membre.m_bSerialisable = true;
                    break;
                case 24:
                    membre.m_refMembre = mWD_ID_INTERVENTION;
                    membre.m_strNomMembre = "mWD_ID_INTERVENTION";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_INTERVENTION";
                    membre.m_bSerialisable = true;
                    break;
                // Position 25 is a string and position 26 is an integer, matching the field types
                // above.
                case 25:
                    membre.m_refMembre = mWD_CODE_TOURNEE;
                    membre.m_strNomMembre = "mWD_CODE_TOURNEE";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "CODE_TOURNEE";
                    membre.m_bSerialisable = true;
                    break;
                case 26:
                    membre.m_refMembre = mWD_ID_TOURNEE;
                    membre.m_strNomMembre = "mWD_ID_TOURNEE";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "ID_TOURNEE";
                    membre.m_bSerialisable = true;
                    break;
                case 27:
                    membre.m_refMembre = mWD_SCAN_MATERIEL_MANUEL;
                    membre.m_strNomMembre = "mWD_SCAN_MATERIEL_MANUEL";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "SCAN_MATERIEL_MANUEL";
                    membre.m_bSerialisable = true;
                    break;
                // This is the last local position; the offset in the default branch must equal
                // this index plus one.
                case 28:
                    membre.m_refMembre = mWD_SCAN_LOT_MANUEL;
                    membre.m_strNomMembre = "mWD_SCAN_LOT_MANUEL";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "SCAN_LOT_MANUEL";
                    membre.m_bSerialisable = true;
                    break;
                default:
                    // Shifts the index by the 29 local members so the parent's numbering starts at
                    // zero. For example, index 29 asks the parent for its member 0 and index 31
                    // for its member 2. Adding or removing a case here means changing 29 as well.
                    bOk = super.getMembreByIndex( nIndice - 29 , membre );
                    break;
        }
        return bOk;
    }

    /**
     * No properties are declared here, so every name lookup is answered by the parent.
     */
    @Override
    protected WDPropriete getProprieteByName(String sNomPropriete)  {
        WDPropriete propriete;
        propriete=super.getProprieteByName( sNomPropriete);
        return propriete;
    }

    @Override
    protected WDPropriete getProprieteByIndex(int nIndice)  {
        WDPropriete propriete;
        // The offset is 0 because this structure adds no properties ahead of the parent's.
        propriete=super.getProprieteByIndex( nIndice - 0 );
        return propriete;
    }

  
}
