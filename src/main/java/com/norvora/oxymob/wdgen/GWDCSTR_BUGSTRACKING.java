/*
 * Defines a four-member structure: two strings, an integer and another string, reachable by
 * lowercase name or by position 0 to 3. Other names and positions go to WDStructure. No properties
 * are declared, so property lookups pass to the parent unchanged.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCSTR_BUGSTRACKING extends WDStructure  {
    public WDObjet mWD_sDateTime = new WDChaineU();
    public WDObjet mWD_sCat = new WDChaineU();
    public WDObjet mWD_nLevel = new WDEntier();
    public WDObjet mWD_sDecription = new WDChaineU();
    
    public GWDCSTR_BUGSTRACKING() {}
    
    @Override
    protected WDObjet getMembreByName(String sNomMembre)  {
        // Keys are the exact lowercase member names, including the spelling "sdecription", and the
        // comparison is case-sensitive.
        return sNomMembre.equals("sdatetime")?mWD_sDateTime:
sNomMembre.equals("scat")?mWD_sCat:
sNomMembre.equals("nlevel")?mWD_nLevel:
sNomMembre.equals("sdecription")?mWD_sDecription:
super.getMembreByName(sNomMembre);
    }
    
    @Override
    protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)   {
        // Stays true for the four local positions, which follow declaration order and are each a
        // serialisable instance member.
        boolean bOk=true;
        switch( nIndice ) {
                case 0:
                    membre.m_refMembre = mWD_sDateTime;
                    membre.m_strNomMembre = "mWD_sDateTime";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "sDateTime";
                    membre.m_bSerialisable = true;
                    break;
                case 1:
                    membre.m_refMembre = mWD_sCat;
                    membre.m_strNomMembre = "mWD_sCat";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "sCat";
                    membre.m_bSerialisable = true;
                    break;
                case 2:
                    membre.m_refMembre = mWD_nLevel;
                    membre.m_strNomMembre = "mWD_nLevel";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "nLevel";
                    membre.m_bSerialisable = true;
                    break;
                case 3:
                    membre.m_refMembre = mWD_sDecription;
                    membre.m_strNomMembre = "mWD_sDecription";
                    membre.m_bStatique = false;
                    membre.m_strNomMembreWL = "sDecription";
                    membre.m_bSerialisable = true;
                    break;
                default:
                    // Index 4 maps to parent member 0, index 5 to parent member 1, and so on; the
                    // 4 must equal the number of local cases.
                    bOk = super.getMembreByIndex( nIndice - 4 , membre );
                    break;
        }
        return bOk;
    }

    @Override
    protected WDPropriete getProprieteByName(String sNomPropriete)  {
        WDPropriete propriete;
        propriete=super.getProprieteByName( sNomPropriete);
        return propriete;
    }

    @Override
    protected WDPropriete getProprieteByIndex(int nIndice)  {
        WDPropriete propriete;
        propriete=super.getProprieteByIndex( nIndice - 0 );
        return propriete;
    }

  
}
