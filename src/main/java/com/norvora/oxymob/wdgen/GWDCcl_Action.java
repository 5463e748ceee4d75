package com.norvora.oxymob.wdgen;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_Action extends WDClasse {
  

  private static WDObjet mWD_zbAfficheErreurs = new WDBooleen();
  private static WDObjet mWD_zsErreur = new WDChaineU();


  @Override
  protected WDObjet getMembreByName(String sNomMembre) {
    return sNomMembre.equals("zbafficheerreurs") ?
        mWD_zbAfficheErreurs : 
      sNomMembre.equals("zserreur") ?
          mWD_zsErreur : 
        super.getMembreByName(sNomMembre);
  }
  @Override
  protected boolean getMembreByIndex(int _nIndice, Membre _oMembre) {
    boolean bSuccess = true;
    switch (_nIndice) {
      case 0 :
        _oMembre.m_refMembre = mWD_zbAfficheErreurs;
        _oMembre.m_strNomMembre = "mWD_zbAfficheErreurs";
        _oMembre.m_bStatique = true;
        _oMembre.m_strNomMembreWL = "zbAfficheErreurs";
        _oMembre.m_bSerialisable = true;
        break;
      case 1 :
        _oMembre.m_refMembre = mWD_zsErreur;
        _oMembre.m_strNomMembre = "mWD_zsErreur";
        _oMembre.m_bStatique = true;
        _oMembre.m_strNomMembreWL = "zsErreur";
        _oMembre.m_bSerialisable = true;
        break;
      default :
        bSuccess = super.getMembreByIndex(_nIndice - 2, _oMembre);
        break;
    }
    return bSuccess;
  }
  @Override
  protected WDPropriete getProprieteByName(String sNomPropriete) {
    return super.getProprieteByName(sNomPropriete);
  }
  @Override
  protected WDPropriete getProprieteByIndex(int _nIndice) {
    return super.getProprieteByIndex(_nIndice + 0);
  }


  public GWDCcl_Action() {
    initExecConstructeurClasse();
    finExecConstructeurClasse();
  }
  @Override
  protected void destructeur(){
  }

}
