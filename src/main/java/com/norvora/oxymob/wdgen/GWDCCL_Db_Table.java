/*
 * Maps one row of a named table onto an object and moves that row between the database and the
 * object's members. The table name, the key column name, whether the key is numeric and the key
 * value are set by the constructor or bInit. An empty key (0 or "") marks the object as new
 * through m_bCreation. Loading runs bLoadRecord and then RecordToMemory. Saving either reloads the
 * row or clears the table buffer, then runs MemoryToRecord, which also settles the key column, and
 * bSaveRecord, which adds or modifies the row. When m_bSynchro is set, saves and deletes also
 * stamp date and state columns, and a delete becomes a modification. A static flag, copied into
 * each instance at bInit, decides whether keys for new rows come from a
 * GWDCcl_Db_SynchroIdGenerator.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier8;

/**
 * Reports its own members and properties to the runtime by name and by index before handing any
 * other request to WDClasse, so the tables below must stay in step with the field and property
 * declarations.
 */
class GWDCCL_Db_Table extends WDClasse {
    /**
     * True while the object has no stored row. bInit derives it from an empty key, bLoadRecord
     * sets it when the row is missing, bPrepareToDuplicate sets it, and bAfterRecord clears it
     * after a successful add. It decides add versus modify in bSaveRecord and whether loading
     * reads the database at all.
     */
    public WDObjet mWD_m_bCreation = new WDBooleen();
    /**
     * Chooses which of m_nId and m_sId holds the key. Every load, save and key-transfer path reads
     * or writes only the chosen one, and the other keeps whatever value it had.
     */
    public WDObjet mWD_m_bIdNumeric = new WDBooleen();
    /**
     * Numeric key value, used when m_bIdNumeric is true. A value of 0 passed to bInit means a new
     * row.
     */
    public WDObjet mWD_m_nId = new WDEntier8();
    /**
     * String key value, used when m_bIdNumeric is false. An empty string passed to bInit means a
     * new row.
     */
    public WDObjet mWD_m_sId = new WDChaineU();
    public WDObjet mWD_m_sTableName = new WDChaineU();
    public WDObjet mWD_m_sPrimaryKeyName = new WDChaineU();
    /**
     * When true, bSaveRecord and bDeleteRecord write the D_AJO, D_MOD, D_SUP, Etat_Ligne and
     * SyncState columns. In the code shown it is changed only through the p_bSynchro property, and
     * bInit leaves it untouched.
     */
    protected WDObjet mWD_m_bSynchro = new WDBooleen();
    /**
     * Copied from the static mg_bIdGenerationByCode during bInit. It is read by bIdGeneration to
     * decide whether a new row gets a generated key.
     */
    protected WDObjet mWD_m_bIdGenerationByCode = new WDBooleen();
    /**
     * Starts unallocated and is replaced by the constructor and again by every bInit. The
     * p_poSynchroIdGenerator getter also creates one on demand when it is null.
     */
    protected WDObjet mWD_m_poSynchroIdGenerator = WDVarNonAllouee.ref;
    /**
     * Accumulates text through Add_Message, one line per call, separated by CRLF.
     */
    protected WDObjet mWD_m_sMessage = new WDChaineU();
    public static WDObjet mWD_mg_bSynchro = new WDBooleen();
    /**
     * Shared by every instance and set only by gbIdGenerationByCodeActivated. Instances read it
     * only inside bInit, so objects initialised before a change keep the old setting.
     */
    private static WDObjet mWD_mg_bIdGenerationByCode = new WDBooleen();

    @Override
    protected WDObjet getMembreByName(final String sNomMembre) {

        // Member names are compared exactly against lowercase spellings, so a lookup with
        // "m_bCreation" falls through to the superclass. Any name not listed here is resolved by
        // WDClasse.
        return sNomMembre.equals("m_bcreation") ? (WDObjet) this.mWD_m_bCreation : sNomMembre.equals("m_bidnumeric") ?

                (WDObjet) this.mWD_m_bIdNumeric : sNomMembre.equals("m_nid") ?

                (WDObjet) this.mWD_m_nId : sNomMembre.equals("m_sid") ?

                (WDObjet) this.mWD_m_sId : sNomMembre.equals("m_stablename") ?

                (WDObjet) this.mWD_m_sTableName : sNomMembre.equals("m_sprimarykeyname") ?

                (WDObjet) this.mWD_m_sPrimaryKeyName : sNomMembre.equals("m_bsynchro") ?

                (WDObjet) this.mWD_m_bSynchro : sNomMembre.equals("m_bidgenerationbycode") ?

                (WDObjet) this.mWD_m_bIdGenerationByCode : sNomMembre.equals("m_posynchroidgenerator") ?

                (WDObjet) this.mWD_m_poSynchroIdGenerator : sNomMembre.equals("m_smessage") ?

                (WDObjet) this.mWD_m_sMessage : sNomMembre.equals("mg_bsynchro") ? (WDObjet) mWD_mg_bSynchro

                : sNomMembre.equals("mg_bidgenerationbycode")

                        ? (WDObjet) mWD_mg_bIdGenerationByCode

                        : super.getMembreByName(sNomMembre);

    }

    @Override
    protected boolean getMembreByIndex(final int nIndice, final Membre membre) {
        // Indices 0 to 11 describe this class's twelve members, giving the runtime the reference,
        // Java name, source name, static flag and serialisable flag for each.
        boolean trouve = true;

        switch (nIndice) {
            case 0:
                membre.m_refMembre = (WDObjet) this.mWD_m_bCreation;
                membre.m_strNomMembre = "mWD_m_bCreation";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_bCreation";
                membre.m_bSerialisable = true;
                break;
            case 1:
                membre.m_refMembre = (WDObjet) this.mWD_m_bIdNumeric;
                membre.m_strNomMembre = "mWD_m_bIdNumeric";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_bIdNumeric";
                membre.m_bSerialisable = true;
                break;
            case 2:
                membre.m_refMembre = (WDObjet) this.mWD_m_nId;
                membre.m_strNomMembre = "mWD_m_nId";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_nId";
                membre.m_bSerialisable = true;
                break;
            case 3:
                membre.m_refMembre = (WDObjet) this.mWD_m_sId;
                membre.m_strNomMembre = "mWD_m_sId";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_sId";
                membre.m_bSerialisable = true;
                break;
            case 4:
                membre.m_refMembre = (WDObjet) this.mWD_m_sTableName;
                membre.m_strNomMembre = "mWD_m_sTableName";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_sTableName";
                membre.m_bSerialisable = true;
                break;
            case 5:
                membre.m_refMembre = (WDObjet) this.mWD_m_sPrimaryKeyName;
                membre.m_strNomMembre = "mWD_m_sPrimaryKeyName";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_sPrimaryKeyName";
                membre.m_bSerialisable = true;
                break;
            case 6:
                membre.m_refMembre = (WDObjet) this.mWD_m_bSynchro;
                membre.m_strNomMembre = "mWD_m_bSynchro";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_bSynchro";
                membre.m_bSerialisable = true;
                break;
            case 7:
                membre.m_refMembre = (WDObjet) this.mWD_m_bIdGenerationByCode;
                membre.m_strNomMembre = "mWD_m_bIdGenerationByCode";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_bIdGenerationByCode";
                membre.m_bSerialisable = true;
                break;
            case 8:
                membre.m_refMembre = (WDObjet) this.mWD_m_poSynchroIdGenerator;
                membre.m_strNomMembre = "mWD_m_poSynchroIdGenerator";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_poSynchroIdGenerator";
                membre.m_bSerialisable = true;
                break;
            case 9:
                membre.m_refMembre = (WDObjet) this.mWD_m_sMessage;
                membre.m_strNomMembre = "mWD_m_sMessage";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "m_sMessage";
                membre.m_bSerialisable = true;
                break;
            case 10:
                // Both class-wide members are flagged static, so they are not tied to this
                // instance even though every instance reports them.
                membre.m_refMembre = (WDObjet) mWD_mg_bSynchro;
                membre.m_strNomMembre = "mWD_mg_bSynchro";
                membre.m_bStatique = true;
                membre.m_strNomMembreWL = "mg_bSynchro";
                membre.m_bSerialisable = true;
                break;
            case 11:
                membre.m_refMembre = (WDObjet) mWD_mg_bIdGenerationByCode;
                membre.m_strNomMembre = "mWD_mg_bIdGenerationByCode";
                membre.m_bStatique = true;
                membre.m_strNomMembreWL = "mg_bIdGenerationByCode";
                membre.m_bSerialisable = true;
                break;
            default:
                // Indices past this class's twelve members are shifted down by 12 before asking
                // the superclass, so index 13 becomes superclass index 1. Adding a member here
                // means changing both the cases and this offset.
                trouve = super.getMembreByIndex(nIndice - 12, membre);
                break;
        }
        return trouve;
    }

    /**
     * Read-write view of m_bCreation for code that goes through the property system instead of the
     * member directly.
     */
    public final WDObjet pWD_p_bCreation = new WDPropriete("p_bCreation") {
        @Override
        public WDObjet recuperation() {
            // Every getter and setter brackets its work with a matching init/fin pair inside
            // try/finally, so the closing call runs even when reading or converting throws.
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_bCreation");
            try {
                return (WDObjet) mWD_m_bCreation;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(final WDObjet vWD_bValeur) {
            GWDCCL_Db_Table.this.initAffectationValeurPropriete("p_bCreation");
            try {
                // The incoming value is converted with traiterParametre to the code passed as the
                // last argument. That code matches getTypeRetour below, so the setter and the
                // declared return type must be changed together.
                WDObjet valeur = WDParametre.traiterParametre(vWD_bValeur, 1, false, 1);
                ((WDObjet) mWD_m_bCreation).setValeur(valeur);
            } finally {
                GWDCCL_Db_Table.finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 1;
        }
    };
    /**
     * Read-only property with no affectation. It computes its value on each read instead of
     * returning a stored member.
     */
    public final WDObjet pWD_p_bValid = new WDPropriete("p_bValid") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_bValid");
            try {
                // Uses the same test as bValid: both the key column name and the table name must
                // be non-empty. With table "Client" and key "", the result is false. The two
                // copies of the test must be kept in step.
                return new WDBooleen(
                        mWD_m_sPrimaryKeyName.opDiff("") & mWD_m_sTableName.opDiff(""));
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 1;
        }
    };
    /**
     * Read-write view of m_sId. Setting it does not change m_bCreation, unlike passing the key to
     * bInit.
     */
    public final WDObjet pWD_p_sId = new WDPropriete("p_sId") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_sId");
            try {
                return (WDObjet) mWD_m_sId;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(final WDObjet vWD_cValeur) {
            GWDCCL_Db_Table.this.initAffectationValeurPropriete("p_sId");
            try {
                WDObjet valeur = WDParametre.traiterParametre(vWD_cValeur, 1, false, 16);
                ((WDObjet) mWD_m_sId).setValeur(valeur);
            } finally {
                GWDCCL_Db_Table.finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 16;
        }
    };
    /**
     * Read-write view of m_sPrimaryKeyName. Changing it after bInit does not rebuild the id
     * generator, which was built from the values current at bInit.
     */
    public final WDObjet pWD_p_sPrimaryKeyName = new WDPropriete("p_sPrimaryKeyName") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_sPrimaryKeyName");
            try {
                return (WDObjet) mWD_m_sPrimaryKeyName;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(final WDObjet vWD_sValeur) {
            GWDCCL_Db_Table.this.initAffectationValeurPropriete("p_sPrimaryKeyName");
            try {
                WDObjet valeur = WDParametre.traiterParametre(vWD_sValeur, 1, false, 16);
                ((WDObjet) mWD_m_sPrimaryKeyName).setValeur(valeur);
            } finally {
                GWDCCL_Db_Table.finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 16;
        }
    };
    /**
     * Read-write view of m_sTableName. Every database call and column indirection is built from
     * this value, so it must name an existing table before any load or save.
     */
    public final WDObjet pWD_p_sTableName = new WDPropriete("p_sTableName") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_sTableName");
            try {
                return (WDObjet) mWD_m_sTableName;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(final WDObjet vWD_sValeur) {
            GWDCCL_Db_Table.this.initAffectationValeurPropriete("p_sTableName");
            try {
                WDObjet valeur = WDParametre.traiterParametre(vWD_sValeur, 1, false, 16);
                ((WDObjet) mWD_m_sTableName).setValeur(valeur);
            } finally {
                GWDCCL_Db_Table.finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 16;
        }
    };
    /**
     * Read-write view of m_nId. As with p_sId, assigning it leaves m_bCreation as it was.
     */
    public final WDObjet pWD_p_nId = new WDPropriete("p_nId") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_nId");
            try {
                return (WDObjet) mWD_m_nId;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(final WDObjet vWD_Valeur) {
            GWDCCL_Db_Table.this.initAffectationValeurPropriete("p_nId");
            try {
                new WDChaineU();
                new WDChaineU();
                // Converted with code 9, matching getTypeRetour and the code used for the numeric
                // key in the constructor and bInit.
                WDObjet valeur = WDParametre.traiterParametre(vWD_Valeur, 1, false, 9);
                ((WDObjet) mWD_m_nId).setValeur(valeur);
            } finally {
                GWDCCL_Db_Table.finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 9;
        }
    };
    /**
     * Read-write view of m_bIdNumeric. Flipping it after bInit switches every later load and save
     * to the other key member without copying the value across.
     */
    public final WDObjet pWD_p_bIdNumeric = new WDPropriete("p_bIdNumeric") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_bIdNumeric");
            try {
                return (WDObjet) mWD_m_bIdNumeric;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(final WDObjet vWD_Valeur) {
            GWDCCL_Db_Table.this.initAffectationValeurPropriete("p_bIdNumeric");
            try {
                WDObjet valeur = WDParametre.traiterParametre(vWD_Valeur, 1, false, 1);
                ((WDObjet) mWD_m_bIdNumeric).setValeur(valeur);
            } finally {
                GWDCCL_Db_Table.finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 1;
        }
    };
    /**
     * Read-write view of m_bSynchro, and the only way shown to enable the stamping of date and
     * state columns.
     */
    public final WDObjet pWD_p_bSynchro = new WDPropriete("p_bSynchro") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_bSynchro");
            try {
                return (WDObjet) mWD_m_bSynchro;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(final WDObjet vWD_bValeur) {
            GWDCCL_Db_Table.this.initAffectationValeurPropriete("p_bSynchro");
            try {
                WDObjet valeur = WDParametre.traiterParametre(vWD_bValeur, 1, false, 1);
                ((WDObjet) mWD_m_bSynchro).setValeur(valeur);
            } finally {
                GWDCCL_Db_Table.finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 1;
        }
    };
    /**
     * Read-only property that returns the generator and creates it on first use.
     */
    public final WDObjet pWD_p_poSynchroIdGenerator = new WDPropriete("p_poSynchroIdGenerator") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_poSynchroIdGenerator");
            try {
                // When the member is null, a generator is built from the current table and key
                // column names before it is returned. This lets bIdGeneration obtain a generator
                // even if bInit never ran.
                if (((WDObjet) mWD_m_poSynchroIdGenerator).isNull())
                    ((WDObjet) mWD_m_poSynchroIdGenerator).setValeur(new GWDCcl_Db_SynchroIdGenerator(
                            mWD_m_sTableName, mWD_m_sPrimaryKeyName));
                return (WDObjet) mWD_m_poSynchroIdGenerator;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            // Declares a different return code from the boolean and string properties because it
            // returns an object reference.
            return 37;
        }
    };
    /**
     * Read-write view of the per-instance generation flag. bInit overwrites it from the static
     * flag, so a value set before bInit does not survive.
     */
    public final WDObjet pWD_p_bIdGenerationByCode = new WDPropriete("p_bIdGenerationByCode") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_bIdGenerationByCode");
            try {
                return (WDObjet) mWD_m_bIdGenerationByCode;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(final WDObjet vWD_bValeur) {
            GWDCCL_Db_Table.this.initAffectationValeurPropriete("p_bIdGenerationByCode");
            try {
                WDObjet valeur = WDParametre.traiterParametre(vWD_bValeur, 1, false, 1);
                ((WDObjet) mWD_m_bIdGenerationByCode).setValeur(valeur);
            } finally {
                GWDCCL_Db_Table.finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 1;
        }
    };
    /**
     * Read-write view of m_sMessage. Add_Message goes through this property rather than the
     * member.
     */
    public final WDObjet pWD_p_sMessage = new WDPropriete("p_sMessage") {
        @Override
        public WDObjet recuperation() {
            GWDCCL_Db_Table.this.initRecuperationValeurPropriete("p_sMessage");
            try {
                return (WDObjet) mWD_m_sMessage;
            } finally {
                GWDCCL_Db_Table.finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(final WDObjet vWD_sValeur) {
            GWDCCL_Db_Table.this.initAffectationValeurPropriete("p_sMessage");
            try {
                WDObjet valeur = WDParametre.traiterParametre(vWD_sValeur, 1, false, 16);
                ((WDObjet) mWD_m_sMessage).setValeur(valeur);
            } finally {
                GWDCCL_Db_Table.finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 16;
        }
    };

    @Override
    protected WDPropriete getProprieteByName(final String sNomPropriete) {
        // Property lookup by exact lowercase name, in the same style as getMembreByName. Unknown
        // names go to the superclass.
        return sNomPropriete.equals("p_bcreation") ? (WDPropriete) this.pWD_p_bCreation :

                sNomPropriete.equals("p_bvalid") ? (WDPropriete) this.pWD_p_bValid :

                        sNomPropriete.equals("p_sid") ? (WDPropriete) this.pWD_p_sId :

                                sNomPropriete.equals("p_sprimarykeyname") ? (WDPropriete) this.pWD_p_sPrimaryKeyName :

                                        sNomPropriete.equals("p_stablename") ? (WDPropriete) this.pWD_p_sTableName :

                                                sNomPropriete.equals("p_nid") ? (WDPropriete) this.pWD_p_nId :

                                                        sNomPropriete.equals("p_bidnumeric") ? (WDPropriete) this.pWD_p_bIdNumeric :

                                                                sNomPropriete.equals("p_bsynchro") ? (WDPropriete) this.pWD_p_bSynchro :

                                                                        sNomPropriete.equals("p_posynchroidgenerator") ? (WDPropriete) this.pWD_p_poSynchroIdGenerator :

                                                                                sNomPropriete.equals("p_bidgenerationbycode") ? (WDPropriete) this.pWD_p_bIdGenerationByCode :

                                                                                        sNomPropriete.equals("p_smessage") ? (WDPropriete) this.pWD_p_sMessage :

                                                                                                super.getProprieteByName(
                                                                                                        sNomPropriete);
    }

    @Override
    protected WDPropriete getProprieteByIndex(final int nIndice) {
        WDPropriete propriete;

        // Indices 0 to 10 cover the eleven properties declared here, in an order that differs from
        // the declaration order (p_sPrimaryKeyName comes before p_sTableName).
        switch (nIndice) {
            case 0:
                propriete = (WDPropriete) this.pWD_p_bCreation;
                break;
            case 1:
                propriete = (WDPropriete) this.pWD_p_bValid;
                break;
            case 2:
                propriete = (WDPropriete) this.pWD_p_sId;
                break;
            case 3:
                propriete = (WDPropriete) this.pWD_p_sPrimaryKeyName;
                break;
            case 4:
                propriete = (WDPropriete) this.pWD_p_sTableName;
                break;
            case 5:
                propriete = (WDPropriete) this.pWD_p_nId;
                break;
            case 6:
                propriete = (WDPropriete) this.pWD_p_bIdNumeric;
                break;
            case 7:
                propriete = (WDPropriete) this.pWD_p_bSynchro;
                break;
            case 8:
                propriete = (WDPropriete) this.pWD_p_poSynchroIdGenerator;
                break;
            case 9:
                propriete = (WDPropriete) this.pWD_p_bIdGenerationByCode;
                break;
            case 10:
                propriete = (WDPropriete) this.pWD_p_sMessage;
                break;
            default:
                // Indices past the eleven local properties are shifted down by 11 before asking
                // the superclass.
                propriete = super.getProprieteByIndex(nIndice - 11);
                break;
        }
        return propriete;
    }

    /**
     * With an empty table name the constructor skips bInit, so the object stays invalid until
     * bInit is called with a table and a key column.
     */
    public GWDCCL_Db_Table() {
        this(new WDChaineU(""), new WDChaineU(""), new WDBooleen(true), new WDEntier8(0), new WDChaineU(""));
    }

    /**
     * Each shorter constructor fills the missing arguments with the same defaults: empty key name,
     * numeric key, id 0 and empty string id.
     */
    public GWDCCL_Db_Table(final WDObjet vWD_psTableName) {
        this(vWD_psTableName, new WDChaineU(""), new WDBooleen(true), new WDEntier8(0), new WDChaineU(""));
    }

    public GWDCCL_Db_Table(final WDObjet vWD_psTableName, final WDObjet vWD_psPrimaryKeyName) {
        this(vWD_psTableName, vWD_psPrimaryKeyName, new WDBooleen(true), new WDEntier8(0), new WDChaineU(""));
    }

    public GWDCCL_Db_Table(final WDObjet vWD_psTableName, final WDObjet vWD_psPrimaryKeyName, final WDObjet vWD_pb_IdNumeric) {
        this(vWD_psTableName, vWD_psPrimaryKeyName, vWD_pb_IdNumeric, new WDEntier8(0), new WDChaineU(""));
    }

    public GWDCCL_Db_Table(final WDObjet vWD_psTableName, final WDObjet vWD_psPrimaryKeyName, final WDObjet vWD_pb_IdNumeric, final WDObjet vWD_pnId) {
        this(vWD_psTableName, vWD_psPrimaryKeyName, vWD_pb_IdNumeric, vWD_pnId, new WDChaineU(""));
    }

    /**
     * Full constructor. It normalises all five arguments and runs bInit only when a table name is
     * given.
     */
    public GWDCCL_Db_Table(final WDObjet vWD_psTableName, final WDObjet vWD_psPrimaryKeyName, final WDObjet vWD_pb_IdNumeric, final WDObjet vWD_pnId, final WDObjet vWD_pc_Id) {
        // Set before the constructor bracket opens, so the member holds a dynamic instance even
        // when bInit is skipped. bInit replaces it with a freshly built generator.
        mWD_m_poSynchroIdGenerator = new WDInstanceDynamique(GWDCcl_Db_SynchroIdGenerator.class);

        initExecConstructeurClasse();
        try {

            // Parameters are converted with their positions 1 to 5 and the same codes that bInit
            // uses. bInit converts them again when it is called.
            WDObjet p_psTableName = WDParametre.traiterParametre(vWD_psTableName, 1, false, 16);
            WDObjet p_psPrimaryKeyName = WDParametre.traiterParametre(vWD_psPrimaryKeyName, 2, false, 16);
            WDObjet p_pb_IdNumeric = WDParametre.traiterParametre(vWD_pb_IdNumeric, 3, false, 1);
            WDObjet p_pnId = WDParametre.traiterParametre(vWD_pnId, 4, false, 9);
            WDObjet p_pc_Id = WDParametre.traiterParametre(vWD_pc_Id, 5, false, 16);

            // Only the table name is tested. A table with an empty key column still goes through
            // bInit, but bValid stays false afterwards, so every load and save does nothing.
            if (p_psTableName.opDiff(""))
                fWD_bInit(p_psTableName, p_psPrimaryKeyName, p_pb_IdNumeric, p_pnId, p_pc_Id);
        } finally {
            finExecConstructeurClasse();
        }
    }

    /**
     * Nothing to release, because all state lives in runtime-managed members.
     */
    @Override
    protected void destructeur() {
    }

    /**
     * Positions the table buffer on the first row whose key column equals the selected key member.
     * It returns false without logging when the object is invalid.
     */
    public WDObjet fWD_bLoadRecord() {
        initExecMethodeClasse("bLoadRecord");
        try {

            WDObjet vWD_lbOk = new WDBooleen();
            if (fWD_bValid().getBoolean()) {
                // The key value passed to the search follows m_bIdNumeric, so a numeric object
                // with m_nId 42 searches for 42 and ignores m_sId.
                if (mWD_m_bIdNumeric.getBoolean()) {
                    vWD_lbOk.setValeur(WDAPIHF.hLitRecherchePremier(mWD_m_sTableName, mWD_m_sPrimaryKeyName, mWD_m_nId));
                } else {
                    vWD_lbOk.setValeur(WDAPIHF.hLitRecherchePremier(mWD_m_sTableName, mWD_m_sPrimaryKeyName, mWD_m_sId));
                }

                // When no row is found, the failure and the database error text are logged. The
                // object is then marked as new, so a following bSaveObjectToDb adds a row instead
                // of modifying one.
                if (!vWD_lbOk.getBoolean()) {
                    GWDCcl_Log.fWD_gbCriticalLog(
                            WDAPIChaine.chaineConstruit(new WDChaineU("Failed to load record for %1 table with value %2 on %3 key."), new String[]{mWD_m_sTableName.getString(), mWD_m_sId.getString(), mWD_m_sPrimaryKeyName.getString()}
                            )
                                    .opPlus("\r\n")
                                    .opPlus(WDAPIHF.hErreurInfo(1089)));

                    mWD_m_bCreation.setValeur(true);
                }
            }

            return vWD_lbOk;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Copies the current table buffer into this object's members, then refreshes the key member
     * from the key column. It relies on bLoadRecord having just positioned the buffer.
     */
    public void fWD_recordToMemory() {
        initExecMethodeClasse("RecordToMemory");
        try {

            WDAPIHF.fichierVersMemoire(this, mWD_m_sTableName);

            if (mWD_m_bIdNumeric.getBoolean()) {
                // The column is addressed by building "Table.Key" at run time. For example, table
                // "Client" with key "IDClient" reads Client.IDClient into m_nId.
                mWD_m_nId.setValeur(WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus(mWD_m_sPrimaryKeyName).getString(), 6));

            } else {
                mWD_m_sId.setValeur(WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus(mWD_m_sPrimaryKeyName).getString(), 6));
            }
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Loads an existing object from its row, or succeeds at once for a new object. It returns
     * false when the row is missing, and in that case bLoadRecord has already set m_bCreation.
     */
    public WDObjet fWD_bLoadObjectFromDb() {
        initExecMethodeClasse("bLoadObjectFromDb");
        try {

            WDObjet vWD_lbOk = new WDBooleen();

            if (fWD_bValid().getBoolean()) {
                // A new object has no row to read, so it counts as loaded and its members stay as
                // they are.
                if (!(mWD_m_bCreation.getBoolean())) {
                    if (fWD_bLoadRecord().getBoolean()) {
                        fWD_recordToMemory();
                        vWD_lbOk.setValeur(true);
                    }
                } else
                    vWD_lbOk.setValeur(true);
            } else {

                // An invalid object is logged as a critical error and the method returns false.
                GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Instance mal initialisée"));
            }
            return vWD_lbOk;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Writes the object's members to its row, adding a row for a new object and modifying the row
     * for an existing one. An invalid object returns false here without logging.
     */
    public WDObjet fWD_bSaveObjectToDb() {
        initExecMethodeClasse("bSaveObjectToDb");
        try {

            WDObjet vWD_lbOK = new WDBooleen();
            if (fWD_bValid().getBoolean()) {
                // For an existing object the row is reloaded first, so the buffer holds the stored
                // row that hModifie will update. For a new object hRaz clears the buffer, so no
                // values from a previously read row carry into the new one.
                if (!(mWD_m_bCreation.getBoolean()))
                    vWD_lbOK.setValeur(fWD_bLoadRecord());
                else
                    vWD_lbOK.setValeur(WDAPIHF.hRaz(mWD_m_sTableName));
                // The member copy runs only after the buffer is prepared, because reloading or
                // clearing afterwards would overwrite the values just copied in.
                if (vWD_lbOK.getBoolean()) {
                    fWD_memoryToRecord();
                    vWD_lbOK.setValeur(fWD_bSaveRecord());
                }
            }
            return vWD_lbOK;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Copies the members into the table buffer and then lets bIdGeneration settle the key column.
     */
    public void fWD_memoryToRecord() {
        initExecMethodeClasse("MemoryToRecord");
        try {

            WDAPIHF.memoireVersFichier(this, mWD_m_sTableName);
            // Runs after the member copy, so the key column ends up with the generated or stored
            // key even if the copy also wrote that column.
            fWD_bIdGeneration();
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Sends the prepared buffer to the database, adding or modifying depending on m_bCreation.
     * When m_bSynchro is set, it first stamps the synchronisation columns.
     */
    public WDObjet fWD_bSaveRecord() {
        initExecMethodeClasse("bSaveRecord");
        try {

            WDObjet vWD_lbOK = new WDBooleen();
            if (fWD_bValid().getBoolean()) {
                if (mWD_m_bCreation.getBoolean()) {
                    if (mWD_m_bSynchro.getBoolean()) {

                        // A new row gets the system UTC date-time in D_AJO and 1 in Etat_Ligne.
                        // SyncState is written only when bRubriqueExiste finds that column, so
                        // tables without it still save.
                        WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("D_AJO").getString(), 6).setValeur(GWDCcl_Systeme.fWD_grUtc_DateTimeSys());

                        WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("Etat_Ligne").getString(), 6).setValeur(1);
                        if (fWD_bRubriqueExiste(mWD_m_sTableName, new WDChaineU("SyncState")).getBoolean()) {
                            WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("SyncState").getString(), 6).setValeur(0);
                        }
                    }
                    // After a successful add, bAfterRecord reads the stored key back and clears
                    // m_bCreation. A second save of the same object therefore modifies the row
                    // instead of adding it again.
                    vWD_lbOK.setValeur(WDAPIHF.hAjoute(mWD_m_sTableName));
                    if (vWD_lbOK.getBoolean())
                        vWD_lbOK.setValeur(fWD_bAfterRecord());
                } else {
                    // An existing row gets the UTC date-time in D_MOD and 2 in Etat_Ligne, with
                    // the same optional SyncState reset.
                    if (mWD_m_bSynchro.getBoolean()) {

                        WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("D_MOD").getString(), 6).setValeur(GWDCcl_Systeme.fWD_grUtc_DateTimeSys());

                        WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("Etat_Ligne").getString(), 6).setValeur(2);
                        if (fWD_bRubriqueExiste(mWD_m_sTableName, new WDChaineU("SyncState")).getBoolean()) {
                            WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("SyncState").getString(), 6).setValeur(0);
                        }
                    }
                    vWD_lbOK.setValeur(WDAPIHF.hModifie(mWD_m_sTableName));
                }
            }

            // Any false result is logged with the table, key column, both key values and the
            // database error text. This includes an invalid object, because the result stays false
            // when bValid fails.
            if (!vWD_lbOK.getBoolean()) {
                GWDCcl_Log.fWD_gbCriticalLog(
                        WDAPIChaine.chaineConstruit(new WDChaineU("Echec de l'enregistrement table:%1, clé:%2, key num:%3, key string:%4"), new String[]{mWD_m_sTableName.getString(), mWD_m_sPrimaryKeyName.getString(), mWD_m_nId.getString(), mWD_m_sId.getString()}
                        )
                                .opPlus("\r\n")
                                .opPlus(WDAPIHF.hErreurInfo(1089)));
            } else if (mWD_m_bSynchro.getBoolean()) {
                // After a successful synchronised save, the three stamp columns are traced from
                // the buffer.
                GWDCcl_Log.fWD_gbTrace(new WDChaineU("Ajt:")
                        .opPlus(WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("D_AJO").getString(), 6))
                        .opPlus("Mod:")
                        .opPlus(WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("D_MOD").getString(), 6))
                        .opPlus("Etat:")
                        .opPlus(WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("Etat_Ligne").getString(), 6))
                );
            }
            return vWD_lbOK;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Removes the object's row, or marks it deleted when m_bSynchro is set. It returns false for
     * an object still marked as new, because the result is never set in that case.
     */
    public WDObjet fWD_bDeleteRecord() {
        initExecMethodeClasse("bDeleteRecord");
        try {

            WDObjet vWD_lbOk = new WDBooleen();
            try {
                if (!(mWD_m_bCreation.getBoolean())) {
                    // The row is reloaded first so that the delete or modify acts on it. If the
                    // row no longer exists, the method reports success.
                    if (fWD_bLoadRecord().getBoolean()) {

                        // In synchronised mode the row is kept and rewritten with a D_SUP
                        // date-time and 3 in Etat_Ligne. Only without synchronisation is it
                        // physically removed with hSupprime.
                        if (mWD_m_bSynchro.getBoolean()) {

                            WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("D_SUP").getString(), 6).setValeur(GWDCcl_Systeme.fWD_grUtc_DateTimeSys());

                            WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("Etat_Ligne").getString(), 6).setValeur(3);
                            if (fWD_bRubriqueExiste(mWD_m_sTableName, new WDChaineU("SyncState")).getBoolean()) {
                                WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus("SyncState").getString(), 6).setValeur(0);
                            }
                            vWD_lbOk.setValeur(WDAPIHF.hModifie(mWD_m_sTableName));
                        } else {
                            vWD_lbOk.setValeur(WDAPIHF.hSupprime(mWD_m_sTableName));
                        }

                        if (!vWD_lbOk.getBoolean()) {
                            GWDCcl_Log.fWD_gbCriticalLog(
                                    WDAPIChaine.chaineConstruit(new WDChaineU("Failed to delete %1").opPlus(WDAPIHF.hErreurInfo(1089)), mWD_m_sTableName));
                        }
                    } else
                        vWD_lbOk.setValeur(true);
                }
            } catch (final WDException e) {
                // A runtime exception raised anywhere in the delete path is caught here, turned
                // into a false result and logged with the exception details.
                vWD_lbOk.setValeur(false);

                GWDCcl_Log.fWD_gbCriticalLog(
                        new WDChaineU("Exception lors du de la suppression du client\r\n").opPlus(WDAPIVM.exceptionInfo(19))
                );
            } finally {
                // The exception state is reset in finally, so an error caught here does not remain
                // pending for the caller's next operation.
                WDException.reset();
            }
            return vWD_lbOk;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * An object is valid only when both the key column name and the table name are non-empty.
     * Every load, save and delete checks this first.
     */
    public WDObjet fWD_bValid() {
        initExecMethodeClasse("bValid");
        try {
            return new WDBooleen(mWD_m_sPrimaryKeyName.opDiff("") & mWD_m_sTableName.opDiff(""));
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Stores the table, key column and key, and derives m_bCreation from whether the key is empty.
     * It returns true on every path that completes.
     */
    public WDObjet fWD_bInit(final WDObjet vWD_psTableName, final WDObjet vWD_psPrimaryKeyName, final WDObjet vWD_pb_IdNumeric, final WDObjet vWD_pnId, final WDObjet vWD_pc_Id) {
        initExecMethodeClasse("bInit");
        try {

            WDObjet vWD_lbOk = new WDBooleen();
            WDObjet p_psTableName = WDParametre.traiterParametre(vWD_psTableName, 1, false, 16);
            WDObjet p_psPrimaryKeyName = WDParametre.traiterParametre(vWD_psPrimaryKeyName, 2, false, 16);
            WDObjet p_pb_IdNumeric = WDParametre.traiterParametre(vWD_pb_IdNumeric, 3, false, 1);
            WDObjet p_pnId = WDParametre.traiterParametre(vWD_pnId, 4, false, 9);
            WDObjet p_pc_Id = WDParametre.traiterParametre(vWD_pc_Id, 5, false, 16);

            vWD_lbOk.setValeur(true);
            // The numeric flag is stored first, because it decides which key argument is read and
            // which member receives it.
            mWD_m_bIdNumeric.setValeur(p_pb_IdNumeric);
            if (mWD_m_bIdNumeric.getBoolean()) {
                // The object is new when the key equals 0. For example, pnId 42 gives m_bCreation
                // false, and the later load reads row 42.
                mWD_m_bCreation.setValeur(p_pnId.opEgal(0));
                mWD_m_nId.setValeur(p_pnId);
            } else {
                // For string keys the empty string marks a new row. m_nId is left unchanged in
                // this branch, and m_sId is left unchanged in the numeric branch.
                mWD_m_bCreation.setValeur(p_pc_Id.opEgal(""));
                mWD_m_sId.setValeur(p_pc_Id);
            }
            mWD_m_sTableName.setValeur(p_psTableName);
            mWD_m_sPrimaryKeyName.setValeur(p_psPrimaryKeyName);

            // Copies the class-wide generation flag into this instance through its property.
            pWD_p_bIdGenerationByCode.setValeur(mWD_mg_bIdGenerationByCode);
            // Each bInit builds a new generator from the names just stored, replacing the
            // generator created by the constructor or by an earlier bInit.
            mWD_m_poSynchroIdGenerator.setValeur(new GWDCcl_Db_SynchroIdGenerator(
                    mWD_m_sTableName, mWD_m_sPrimaryKeyName));
            return vWD_lbOk;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Every shorter bInit uses the same defaults as the constructors. A call with no arguments
     * leaves both names empty, so the object becomes invalid and marked as new.
     */
    public WDObjet fWD_bInit() {
        return fWD_bInit(new WDChaineU(""), new WDChaineU(""), new WDBooleen(true), new WDEntier8(0), new WDChaineU(""));
    }

    public WDObjet fWD_bInit(final WDObjet vWD_psTableName) {
        return fWD_bInit(vWD_psTableName, new WDChaineU(""), new WDBooleen(true), new WDEntier8(0), new WDChaineU(""));
    }

    public WDObjet fWD_bInit(final WDObjet vWD_psTableName, final WDObjet vWD_psPrimaryKeyName) {
        return fWD_bInit(vWD_psTableName, vWD_psPrimaryKeyName, new WDBooleen(true), new WDEntier8(0), new WDChaineU(""));
    }

    public WDObjet fWD_bInit(final WDObjet vWD_psTableName, final WDObjet vWD_psPrimaryKeyName, final WDObjet vWD_pb_IdNumeric) {
        return fWD_bInit(vWD_psTableName, vWD_psPrimaryKeyName, vWD_pb_IdNumeric, new WDEntier8(0), new WDChaineU(""));
    }

    public WDObjet fWD_bInit(final WDObjet vWD_psTableName, final WDObjet vWD_psPrimaryKeyName, final WDObjet vWD_pb_IdNumeric, final WDObjet vWD_pnId) {
        return fWD_bInit(vWD_psTableName, vWD_psPrimaryKeyName, vWD_pb_IdNumeric, vWD_pnId, new WDChaineU(""));
    }

    /**
     * Runs after a successful add to pull the stored key back into the object and mark it as no
     * longer new.
     */
    public WDObjet fWD_bAfterRecord() {
        initExecMethodeClasse("bAfterRecord");
        try {

            WDObjet vWD_bOk = new WDBooleen();
            vWD_bOk.setValeur(true);
            try {
                // Only numeric keys are read back, which picks up a value assigned by the database
                // or by the generator. String keys keep the value already in m_sId.
                if (mWD_m_bIdNumeric.getBoolean())
                    mWD_m_nId.setValeur(WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus(mWD_m_sPrimaryKeyName).getString(), 6));
                mWD_m_bCreation.setValeur(false);
            } catch (final WDException e) {
                vWD_bOk.setValeur(false);
                GWDCcl_Log.fWD_gbCriticalLog(
                        new WDChaineU("Exception lors de l'affectation de l'ID\r\n").opPlus(WDAPIVM.exceptionInfo(19))
                );
            } finally {
                WDException.reset();
            }

            return vWD_bOk;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Switches key generation on or off for every instance initialised after the call, and hands
     * the user id to the generator class's static property.
     */
    public static WDObjet fWD_gbIdGenerationByCodeActivated(final WDObjet vWD_pnUserId) {
        initExecMethodeStatiqueClasse("gbIdGenerationByCodeActivated", "CL_Db_Table");
        try {

            WDObjet vWD_lbOk = new WDBooleen();
            WDObjet p_pnUserId = WDParametre.traiterParametre(vWD_pnUserId, 1, true, 9);

            // A positive id enables generation and stores that id, so 17 gives true and 17. Zero
            // or a negative id disables generation and stores 0, so -3 gives false and 0.
            if (p_pnUserId.opSup(0)) {
                mWD_mg_bIdGenerationByCode.setValeur(true);
                GWDCcl_Db_SynchroIdGenerator.pWD_pg_nUserId
                        .setValeur(p_pnUserId);
            } else {
                mWD_mg_bIdGenerationByCode.setValeur(false);
                GWDCcl_Db_SynchroIdGenerator.pWD_pg_nUserId
                        .setValeur(0);
            }
            return vWD_lbOk;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Fills the key column before a save and returns true when it copied the stored key, or false
     * when it generated a new key.
     */
    public WDObjet fWD_bIdGeneration() {
        initExecMethodeClasse("bIdGeneration");
        try {

            WDObjet vWD_lbTransfertId = new WDBooleen();
            // A key is generated only when generation is enabled for this instance and the object
            // is new. Existing rows always keep their own key.
            if (mWD_m_bIdGenerationByCode.getBoolean())
                if (mWD_m_bCreation.getBoolean()) {
                    GWDCcl_Log.fWD_gbTrace(new WDChaineU("Valeur du parametre de generation d'id auto : ").opPlus(pWD_p_bIdGenerationByCode));
                    // A new id is requested from the generator, which the property getter creates
                    // if needed. The id is written to the key column and then copied back into
                    // m_nId or m_sId according to m_bIdNumeric.
                    WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus(mWD_m_sPrimaryKeyName).getString(), 6).setValeur(pWD_p_poSynchroIdGenerator.checkType(GWDCcl_Db_SynchroIdGenerator.class).fWD_nGetNewId());

                    if (mWD_m_bIdNumeric.getBoolean()) {
                        mWD_m_nId.setValeur(WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus(mWD_m_sPrimaryKeyName).getString(), 6));
                    } else {
                        mWD_m_sId.setValeur(WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus(mWD_m_sPrimaryKeyName).getString(), 6));
                    }
                    vWD_lbTransfertId.setValeur(false);
                } else
                    vWD_lbTransfertId.setValeur(true);
            else
                vWD_lbTransfertId.setValeur(true);

            // Without generation, the stored key member is written into the key column. For an
            // existing numeric row with m_nId 42, the column gets 42. For a new numeric row
            // without generation, it gets 0.
            if (vWD_lbTransfertId.getBoolean()) {
                if (mWD_m_bIdNumeric.getBoolean()) {

                    WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus(mWD_m_sPrimaryKeyName).getString(), 6).setValeur(mWD_m_nId);
                } else {

                    WDIndirection.get(mWD_m_sTableName.opPlus(".").opPlus(mWD_m_sPrimaryKeyName).getString(), 6).setValeur(mWD_m_sId);
                }
            }

            return vWD_lbTransfertId;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Appends one line to the accumulated message through the p_sMessage property.
     */
    public void fWD_add_Message(final WDObjet vWD_psMessage) {
        initExecMethodeClasse("Add_Message");
        try {

            WDObjet p_psMessage = WDParametre.traiterParametre(vWD_psMessage, 1, false, 16);

            // The CRLF separator is added only when text already exists. Adding "A" to an empty
            // message gives "A", and then adding "B" gives "A\r\nB".
            if (pWD_p_sMessage.opDiff("")) {
                pWD_p_sMessage.setValeur(pWD_p_sMessage.opPlus("\r\n"));
            }
            pWD_p_sMessage.setValeur(pWD_p_sMessage.opPlus(p_psMessage));
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Turns a loaded object into an unsaved copy by clearing both key members and marking it as
     * new. All other member values are kept, and the method returns true.
     */
    public WDObjet fWD_bPrepareToDuplicate() {
        initExecMethodeClasse("bPrepareToDuplicate");
        try {

            WDObjet vWD_lbOk = new WDBooleen();
            vWD_lbOk.setValeur(true);

            mWD_m_nId.setValeur(0);
            mWD_m_sId.setValeur("");
            mWD_m_bCreation.setValeur(true);
            return vWD_lbOk;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Saves the current member values as a new row.
     */
    public WDObjet fWD_bDuplicate() {
        initExecMethodeClasse("bDuplicate");
        try {

            WDObjet vWD_lbOk = new WDBooleen();
            vWD_lbOk.setValeur(fWD_bPrepareToDuplicate());
            if (vWD_lbOk.getBoolean()) {
                // Because m_bCreation is now true, bSaveObjectToDb clears the buffer instead of
                // reloading, and bSaveRecord adds a row. The copy's key comes from the generator
                // when generation is enabled, and otherwise from the database via bAfterRecord.
                vWD_lbOk.setValeur(fWD_bSaveObjectToDb());
            }
            return vWD_lbOk;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Tells whether a table has a given column, so synchronised saves and deletes can skip
     * SyncState when it is absent.
     */
    public WDObjet fWD_bRubriqueExiste(final WDObjet vWD_psTableName, final WDObjet vWD_psRubrique) {
        initExecMethodeClasse("bRubriqueExiste");
        try {

            WDObjet vWD_lbOk = new WDBooleen();
            WDObjet vWD_sListeRub = new WDChaineU();

            WDObjet p_psTableName = WDParametre.traiterParametre(vWD_psTableName, 1, false, 16);
            WDObjet p_psRubrique = WDParametre.traiterParametre(vWD_psRubrique, 2, false, 16);

            // The table is resolved by name through indirection, and its column names are fetched
            // as one string.
            vWD_sListeRub.setValeur(WDAPIHF.hListeRubrique(WDIndirection.get(p_psTableName.getString(), 3)));
            // The column counts as present when position returns a value greater than 0 for the
            // column name in that list. Otherwise the result stays false.
            if (WDAPIChaine.position(vWD_sListeRub, p_psRubrique, -1, 6).opSup(0))
                vWD_lbOk.setValeur(true);
            return vWD_lbOk;
        } finally {
            finExecMethodeClasse();
        }
    }
}
