/*
 * Maps a previous automaton state code and an action type code to the next state code, on top of
 * the parent state automaton class. fWD_bActionDonneEtat is the instance entry point. It calls
 * fWD_eActionEtat, which screens the previous action's own state code and, only for codes it
 * accepts, hands off to fWD_eActionEtatSiPrecedenteValide, the transition table. Rejected
 * transitions yield "ANOM" plus an error type code, and some also call
 * fWD_bActionFluxCheminManquant. Both static methods reset the static flag mWD_zbActionEtatOk to
 * true, and the entry point reads it right after fWD_eActionEtat returns, so it reflects only the
 * latest evaluation.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_AutomateEtats_Bouteilles extends GWDCcl_AutomateEtats{
    /**
     * The super call receives "AUCU" as this subclass's initial code. The action is then run
     * through the framework's parameter handling between the init and fin calls, and the finally
     * block makes sure finExecConstructeurClasse runs even if that handling throws.
     */
    public GWDCcl_AutomateEtats_Bouteilles(WDObjet AP_v_Action) {
        super(AP_v_Action, new WDChaineU("AUCU"));
        initExecConstructeurClasse();

        try{
            WDParametre.traiterParametre(AP_v_Action, 1, false, 16);
        }finally{
            finExecConstructeurClasse();
        }
    }
    public GWDCcl_AutomateEtats_Bouteilles() {
         this(new WDChaineU(""));
    }
    protected void destructeur() { }

    /**
     * Being static, this is one value shared by every instance and every call. It goes false only
     * in these cases: an unknown action in the STLI, FOUR, PATI or STRE states; the ENAT state; an
     * unrecognized previous automaton state; or a previous action state that is none of AUCU,
     * EAVA, EAAL and EAAN. Every other outcome leaves it true, including most "ANOM" results.
     */
    private static WDObjet mWD_zbActionEtatOk=new WDBooleen();

    /**
     * The key is compared exactly against the lower-case name, so it matches only if the caller
     * has already lower-cased it. Any other name falls through to the parent class.
     */
    protected WDObjet getMembreByName(String sMembre) {
        if (sMembre.equals("zbactionetatok")){
            return mWD_zbActionEtatOk;
        }
        return super.getMembreByName(sMembre);
    }
    /**
     * Index 0 is this class's static flag, and any higher index asks the parent for one less. For
     * example, index 3 becomes the parent's member 2. With nDecalage at 0, the switch sees the
     * index as passed.
     */
    protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre) {
        int nDecalage=0;
        boolean bOk=true;
        switch(nIndice-nDecalage){
        case 0:
            membre.m_refMembre=mWD_zbActionEtatOk;
            membre.m_strNomMembre="mWD_zbActionEtatOk";
            membre.m_bStatique=true;
            membre.m_strNomMembreWL="zbActionEtatOk";
            membre.m_bSerialisable=true;
            break;
        default:
            // members of the parent class follow this class's own member
            bOk=super.getMembreByIndex(nIndice - 1, membre);
            break;
        }
        return bOk;
    }
    protected WDPropriete getProprieteByName(String sPropriete) {
        return super.getProprieteByName(sPropriete);
    }
    /**
     * With nDecalage at 0 the index reaches the parent unchanged, since this class adds no
     * properties of its own.
     */
    protected WDPropriete getProprieteByIndex(int nIndice) {
        int nDecalage=0;
        return super.getProprieteByIndex(nIndice-nDecalage);
    }
    /**
     * Screens the previous action's state code before any transition lookup. A code of "AUCU" is
     * rewritten to "EAVA" and so reaches the transition table. "EAAN" gives "ANOM" with error type
     * "ANTE" and leaves the flag true. Any other code gives "ANOM" with the flag false and the
     * error type untouched.
     */
    public static WDObjet fWD_eActionEtat(WDObjet AP_v_CodeAutomateEtatActionPrecedente,WDObjet AP_v_CodeEtatActionPrecedente,WDObjet AP_v_CodeTypeAction,WDObjet AP_v_Chemin_Manquant,WDObjet AP_v_CodeTypeErreur){
    WDObjet v_lsResultat;
    initExecMethodeStatiqueClasse("eActionEtat","cl_AutomateEtats_Bouteilles");
    try{
     v_lsResultat=new WDChaineU();
     WDObjet m_WDvP1_CodeAutomateEtatActionPrecedente = WDParametre.traiterParametre(AP_v_CodeAutomateEtatActionPrecedente, 1, false, 16);;  
     WDObjet m_WDvP2_CodeEtatActionPrecedente = WDParametre.traiterParametre(AP_v_CodeEtatActionPrecedente, 2, false, 16);;  
     WDObjet m_WDvP3_CodeTypeAction = WDParametre.traiterParametre(AP_v_CodeTypeAction, 3, false, 16);;  
     WDObjet m_WDvP4_Chemin_Manquant = WDParametre.traiterParametre(AP_v_Chemin_Manquant, 4, false, 16);;  
     WDObjet m_WDvP5_CodeTypeErreur = WDParametre.traiterParametre(AP_v_CodeTypeErreur, 5, false, 16);;  
     // Reset here so that a false left by an earlier call does not carry into this one. The
     // delegate resets it again on its own path.
     mWD_zbActionEtatOk.setValeur(true);

     // no previous state counts as a valid one
     if(m_WDvP2_CodeEtatActionPrecedente.opEgal("AUCU")){
      // The rewrite lets the next test route AUCU through the same branch as EAVA.
      m_WDvP2_CodeEtatActionPrecedente.setValeur("EAVA");
     }
     if(m_WDvP2_CodeEtatActionPrecedente.opEgal("EAVA") || m_WDvP2_CodeEtatActionPrecedente.opEgal("EAAL")){
      // Only the automaton state, the action type, the missing-path value and the error type
      // object are passed on. The previous action's state code is not needed past this point.
      v_lsResultat.setValeur(fWD_eActionEtatSiPrecedenteValide(m_WDvP1_CodeAutomateEtatActionPrecedente,m_WDvP3_CodeTypeAction,m_WDvP4_Chemin_Manquant,m_WDvP5_CodeTypeErreur));
     }else{
      if (m_WDvP2_CodeEtatActionPrecedente.opEgal("EAAN")){
       v_lsResultat.setValeur("ANOM");
       m_WDvP5_CodeTypeErreur.setValeur("ANTE");
      }else{
       mWD_zbActionEtatOk.setValeur(false);
       v_lsResultat.setValeur("ANOM");
      }
     }
    }finally{
     finExecMethodeClasse();
    }
    return(v_lsResultat);
    }

    /**
     * Transition table keyed first on the previous automaton state, then on the action type code.
     * The accepted moves are: from AUCU or FOUR, EN gives STLI; from STLI, SO gives FOUR, LI gives
     * PATI and IN stays STLI; from PATI, RE gives STRE and IN stays PATI; from STRE, SO gives
     * FOUR, LI gives PATI and IN stays STRE. Everything else gives "ANOM". For AUCU, STLI, FOUR,
     * PATI and STRE, MA/MS set MAIN, FR sets FRMA and EA/SA set ABOU.
     */
    public static WDObjet fWD_eActionEtatSiPrecedenteValide(WDObjet AP_v_CodeAutomateEtatActionPrecedente,WDObjet AP_v_CodeTypeAction,WDObjet AP_v_Chemin_Manquant,WDObjet AP_v_CodeTypeErreurCode){
    WDObjet v_lsResultat;
    initExecMethodeStatiqueClasse("eActionEtatSiPrecedenteValide","cl_AutomateEtats_Bouteilles");
    try{
     v_lsResultat=new WDChaineU();
     WDObjet m_WDvP1_CodeAutomateEtatActionPrecedente = WDParametre.traiterParametre(AP_v_CodeAutomateEtatActionPrecedente, 1, false, 16);;  
     WDObjet m_WDvP2_CodeTypeAction = WDParametre.traiterParametre(AP_v_CodeTypeAction, 2, false, 16);;  
     WDObjet m_WDvP3_Chemin_Manquant = WDParametre.traiterParametre(AP_v_Chemin_Manquant, 3, false, 16);;  
     WDObjet m_WDvP4_CodeTypeErreurCode = WDParametre.traiterParametre(AP_v_CodeTypeErreurCode, 4, false, 16);;  
     // Both flags are cleared up front, so each branch only sets the ones it changes. mWD_zbAlerte
     // ends true in just two transitions.
     mWD_zbActionEtatOk.setValeur(true);
     mWD_zbAlerte.setValeur(false);
       
     // Starting state, where only EN is accepted. An unrecognized action here sets EAUI and keeps
     // the flag true, unlike the fallbacks of the other states, which clear the flag and set no
     // error type.
     if(m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("AUCU")){
      if (m_WDvP2_CodeTypeAction.opEgal("EN")){
       v_lsResultat.setValeur("STLI");
      }else if (m_WDvP2_CodeTypeAction.opEgal("MA") || m_WDvP2_CodeTypeAction.opEgal("MS")){
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("MAIN");
      }else if (m_WDvP2_CodeTypeAction.opEgal("IN")){
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("INVE");
      }else if (m_WDvP2_CodeTypeAction.opEgal("SO") || m_WDvP2_CodeTypeAction.opEgal("LI") || m_WDvP2_CodeTypeAction.opEgal("RE")){
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("CHEM");
       // The missing-path handler gets the previous state, the action type, the missing-path
       // parameter and the fixed "BOUT" code. Its return value is ignored, and the result stays
       // "ANOM".
       fWD_bActionFluxCheminManquant(m_WDvP1_CodeAutomateEtatActionPrecedente,m_WDvP2_CodeTypeAction,m_WDvP3_Chemin_Manquant,new WDChaineU("BOUT"));
      }else if (m_WDvP2_CodeTypeAction.opEgal("FR")){
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("FRMA");
      }else if (m_WDvP2_CodeTypeAction.opEgal("EA") || m_WDvP2_CodeTypeAction.opEgal("SA")){
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("ABOU");
      }else{
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("EAUI");
      }
     }else{
      if (m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("STLI")){
       WDObjet vCodeTypeAction=m_WDvP2_CodeTypeAction;
       // SO is accepted from STLI but still flagged: the result is FOUR while the error type
       // becomes ALER and mWD_zbAlerte becomes true, so the caller sees an alert alongside a valid
       // state.
       if (vCodeTypeAction.opEgal("SO")){
        v_lsResultat.setValeur("FOUR");
        m_WDvP4_CodeTypeErreurCode.setValeur("ALER");
        mWD_zbAlerte.setValeur(true);
       }else if (vCodeTypeAction.opEgal("LI")){
        v_lsResultat.setValeur("PATI");
       }else if(vCodeTypeAction.opEgal("IN")){
        // IN leaves the state unchanged here and in PATI and STRE. From AUCU and FOUR it is
        // rejected with INVE.
        v_lsResultat.setValeur("STLI");
       }else if(vCodeTypeAction.opEgal("MA") || vCodeTypeAction.opEgal("MS")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("MAIN");
       }else if(vCodeTypeAction.opEgal("EN") || vCodeTypeAction.opEgal("RE")){
          // EN and RE are out of sequence here. The error type is set before the missing-path call
          // and the result after it, which ends in the same values as the other CHEM branches.
          m_WDvP4_CodeTypeErreurCode.setValeur("CHEM");
        fWD_bActionFluxCheminManquant(m_WDvP1_CodeAutomateEtatActionPrecedente,m_WDvP2_CodeTypeAction,m_WDvP3_Chemin_Manquant,new WDChaineU("BOUT"));
        v_lsResultat.setValeur("ANOM");
       }else if(vCodeTypeAction.opEgal("EA") || vCodeTypeAction.opEgal("SA")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("ABOU");
       }else if(vCodeTypeAction.opEgal("FR")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("FRMA");
       }else{
        // An action code that matches none of the above clears the flag and leaves the error type
        // untouched.
        v_lsResultat.setValeur("ANOM");
        mWD_zbActionEtatOk.setValeur(false);
       }
      }else if (m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("FOUR")){
       WDObjet vCodeTypeAction=m_WDvP2_CodeTypeAction;
       if (vCodeTypeAction.opEgal("EN")){
        v_lsResultat.setValeur("STLI");
       }else if (vCodeTypeAction.opEgal("MA") || vCodeTypeAction.opEgal("MS")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("MAIN");
       }else if (vCodeTypeAction.opEgal("IN")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("INVE");
       }else if (vCodeTypeAction.opEgal("SO") || vCodeTypeAction.opEgal("LI") || vCodeTypeAction.opEgal("RE")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("CHEM");
        fWD_bActionFluxCheminManquant(m_WDvP1_CodeAutomateEtatActionPrecedente,m_WDvP2_CodeTypeAction,m_WDvP3_Chemin_Manquant,new WDChaineU("BOUT"));
       }else if (vCodeTypeAction.opEgal("FR")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("FRMA");
       }else if (vCodeTypeAction.opEgal("SA") || vCodeTypeAction.opEgal("EA")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("ABOU");
       }else{
        v_lsResultat.setValeur("ANOM");
        mWD_zbActionEtatOk.setValeur(false);
       }
      }else if (m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("PATI")){
       WDObjet vCodeTypeAction=m_WDvP2_CodeTypeAction;
       // RE is the only action that moves forward from here, to STRE.
       if (vCodeTypeAction.opEgal("RE")){
        v_lsResultat.setValeur("STRE");
       }else if (vCodeTypeAction.opEgal("IN")){
        v_lsResultat.setValeur("PATI");
       }else if(vCodeTypeAction.opEgal("MA") || vCodeTypeAction.opEgal("MS")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("MAIN");
       }else if(vCodeTypeAction.opEgal("EN") || vCodeTypeAction.opEgal("SO") || vCodeTypeAction.opEgal("LI")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("CHEM");
        fWD_bActionFluxCheminManquant(m_WDvP1_CodeAutomateEtatActionPrecedente,m_WDvP2_CodeTypeAction,m_WDvP3_Chemin_Manquant,new WDChaineU("BOUT"));
       }else if(vCodeTypeAction.opEgal("FR")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("FRMA");}
       else if(vCodeTypeAction.opEgal("EA") || vCodeTypeAction.opEgal("SA")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("ABOU");
       }else{
        v_lsResultat.setValeur("ANOM");
        mWD_zbActionEtatOk.setValeur(false);
       }
      }else if (m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("STRE")){
       WDObjet vCodeTypeAction=m_WDvP2_CodeTypeAction;
       // Mirror of STLI: here SO gives FOUR with no alert, while LI gives PATI and raises the ALER
       // alert.
       if (vCodeTypeAction.opEgal("SO")){
        v_lsResultat.setValeur("FOUR");
       }else if (vCodeTypeAction.opEgal("LI")){
        v_lsResultat.setValeur("PATI");
        m_WDvP4_CodeTypeErreurCode.setValeur("ALER");
        mWD_zbAlerte.setValeur(true);
       }else if (vCodeTypeAction.opEgal("IN")){
        v_lsResultat.setValeur("STRE");
       }else if(vCodeTypeAction.opEgal("MA") || vCodeTypeAction.opEgal("MS")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("MAIN");
       }else if(vCodeTypeAction.opEgal("EN") || vCodeTypeAction.opEgal("RE")){
        m_WDvP4_CodeTypeErreurCode.setValeur("CHEM");
        fWD_bActionFluxCheminManquant(m_WDvP1_CodeAutomateEtatActionPrecedente,m_WDvP2_CodeTypeAction,m_WDvP3_Chemin_Manquant,new WDChaineU("BOUT"));
        v_lsResultat.setValeur("ANOM");
       }else if(vCodeTypeAction.opEgal("FR")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("FRMA");}
       else if(vCodeTypeAction.opEgal("EA") || vCodeTypeAction.opEgal("SA")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("ABOU");
       }else{
        v_lsResultat.setValeur("ANOM");
        mWD_zbActionEtatOk.setValeur(false);
       }
      }else if (m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("ENAT")){
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("ABOU");
       mWD_zbActionEtatOk.setValeur(false);
      }else if (m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("STOK")){
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("CHEM");
       fWD_bActionFluxCheminManquant(m_WDvP1_CodeAutomateEtatActionPrecedente,m_WDvP2_CodeTypeAction,m_WDvP3_Chemin_Manquant,new WDChaineU("BOUT"));
      }else if (m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("REBU")){
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("CHEM");
       fWD_bActionFluxCheminManquant(m_WDvP1_CodeAutomateEtatActionPrecedente,m_WDvP2_CodeTypeAction,m_WDvP3_Chemin_Manquant,new WDChaineU("BOUT"));
      }else if (m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("ANOM")){
       // An automaton already in ANOM stays there with error type ANTE, the same outcome as the
       // EAAN case in fWD_eActionEtat.
       v_lsResultat.setValeur("ANOM");
       m_WDvP4_CodeTypeErreurCode.setValeur("ANTE");
      }else if (m_WDvP1_CodeAutomateEtatActionPrecedente.opEgal("")){
        v_lsResultat.setValeur("ANOM");
        m_WDvP4_CodeTypeErreurCode.setValeur("EAPI");
      }else{
       v_lsResultat.setValeur("ANOM");
       mWD_zbActionEtatOk.setValeur(false);
      }
     }
    }finally{
     finExecMethodeClasse();
    }
    return(v_lsResultat);
    }

    /**
     * Instance entry point. The next state computed by fWD_eActionEtat is written into the fourth
     * parameter's object, and the static flag is returned as the success indicator. For example,
     * previous automaton state "STLI", previous action state "EAVA" and action "LI" store "PATI"
     * and return the flag set to true.
     */
    public WDObjet fWD_bActionDonneEtat(WDObjet AP_v_CodeAutomateEtatActionPrecedente,WDObjet AP_v_EtatActionPrecedent,WDObjet AP_v_Action,WDObjet AP_v_NouvelEtatAction,WDObjet AP_v_Chemin_Manquant,WDObjet AP_v_CodeTypeErreur){
    initExecMethodeClasse("bActionDonneEtat");
    try{
     WDObjet m_WDvP1_CodeAutomateEtatActionPrecedente = WDParametre.traiterParametre(AP_v_CodeAutomateEtatActionPrecedente, 1, false, 16);;  
     WDObjet m_WDvP2_EtatActionPrecedent = WDParametre.traiterParametre(AP_v_EtatActionPrecedent, 2, false, 16);;  
     WDObjet m_WDvP3_Action = WDParametre.traiterParametre(AP_v_Action, 3, false, 16);;  
     WDObjet m_WDvP4_NouvelEtatAction = WDParametre.traiterParametre(AP_v_NouvelEtatAction, 4, false, 16);;  
     WDObjet m_WDvP5_Chemin_Manquant = WDParametre.traiterParametre(AP_v_Chemin_Manquant, 5, false, 16);;  
     WDObjet m_WDvP6_CodeTypeErreur = WDParametre.traiterParametre(AP_v_CodeTypeErreur, 6, false, 16);;  
     // The flag is returned only after this call, because fWD_eActionEtat and its delegate reset
     // and update it. The static object itself is returned.
     m_WDvP4_NouvelEtatAction.setValeur(fWD_eActionEtat(m_WDvP1_CodeAutomateEtatActionPrecedente,m_WDvP2_EtatActionPrecedent,m_WDvP3_Action,m_WDvP5_Chemin_Manquant,m_WDvP6_CodeTypeErreur));
     return(mWD_zbActionEtatOk);
    }finally{
     finExecMethodeClasse();
    }
    }
   }
