/*
 * Keeps a numbered list of progress bar controls, stored by name in an associative array under
 * keys 1, 2, 3 in the order they were added, and drives them by number. Each operation checks the
 * number against the count of registered bars. It then resolves the control from its stored name
 * through indirection and sets its value, maximum or text. The overloads without a number act on
 * bar 1.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;

class GWDCcl_ProgressBarManager extends WDClasse
{
  /**
   * Maps a position number to the name of a registered progress bar control; its count is the
   * upper bound for every numbered operation.
   */
  private WDObjet mWD_m_aasPgb = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 16);


  @Override
  protected WDObjet getMembreByName(String sNomMembre)
  {
    if (sNomMembre.equals("m_aaspgb"))
      return mWD_m_aasPgb;

    return super.getMembreByName(sNomMembre);
  }

  @Override
  protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
  {
    switch(nIndice)
    {
    case 0:
      membre.m_refMembre = mWD_m_aasPgb;
      membre.m_strNomMembre = "mWD_m_aasPgb";
      membre.m_bStatique = false;
      membre.m_strNomMembreWL = "m_aasPgb";
      membre.m_bSerialisable = true;
      break;
    default:
      return super.getMembreByIndex(nIndice - 1, membre);
    }
    return true;
  }

  @Override
  protected WDPropriete getProprieteByName(String sNomPropriete)
  {
    return super.getProprieteByName(sNomPropriete);
  }

  @Override
  protected WDPropriete getProprieteByIndex(int nIndice)
  {
    return super.getProprieteByIndex(nIndice + 0);
  }

  public GWDCcl_ProgressBarManager()
  {
    initExecConstructeurClasse();
    finExecConstructeurClasse();
  }

  @Override
  protected void destructeur()
  {
  }

  /*
  ajoutes une progressbar à un tableau associatif pour les gérer (set text, incrémenter, etc.)
  */
  public WDObjet fWD_bAddPgb(WDObjet vWD_psPgbName)
  {
    initExecMethodeClasse("bAddPgb");
    try
    {
      WDObjet vWD_lbOk = new WDBooleen();

      WDObjet vWD_psPgbName_REF_ = WDParametre.traiterParametre(vWD_psPgbName, 1, false, 16);
      // Only names of existing controls are registered; an unknown name leaves the array untouched
      // and the result is never set to true.
      if(WDAPIDivers.champExiste(vWD_psPgbName_REF_.getString()).getBoolean())
      {
        // The new entry goes under key count+1, so with two bars registered the third is stored at
        // 3. The emptiness check keeps an occupied key from being overwritten; in that case the
        // method returns without setting the result to true.
        if(mWD_m_aasPgb.get(mWD_m_aasPgb.getOccurrence().opPlus(1)).getVide().getBoolean())
        {
          mWD_m_aasPgb.get(mWD_m_aasPgb.getOccurrence().opPlus(1)).setValeur(vWD_psPgbName_REF_);
          vWD_lbOk.setValeur(true);
        }
      }

      return vWD_lbOk;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  /*
  Réinitialises toutes les progressbar ajoutées au tableau associatif local
  */
  public void fWD_resetAllPgb()
  {
    initExecMethodeClasse("ResetAllPgb");
    try
    {
      WDObjet vWD_lsPgb = new WDChaineU();
      WDObjet vWD_lsIndex = new WDChaineU();
      IWDParcours parcours = null;
      try
      {
        // Walks every entry and receives each key in lsIndex; the key is converted to a number
        // because the single-bar methods look bars up by position.
        parcours = WDParcoursFactory.pourTout(mWD_m_aasPgb, vWD_lsPgb, vWD_lsIndex, null, null, 0, 2);
        while(parcours.testParcours())
        {
          fWD_resetPgb(WDAPIChaine.val(vWD_lsIndex));
        }
      }
      finally
      {
        // Ending the traversal in finally releases it even when resetting a bar throws.
        if (parcours != null)
          parcours.finParcours();
      }

    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  /*
  Reset une progressbar donnée
  */
  public void fWD_resetPgb(WDObjet vWD_pnNumber)
  {
    initExecMethodeClasse("ResetPgb");
    try
    {
      WDObjet vWD_pnNumber_REF_ = WDParametre.traiterParametre(vWD_pnNumber, 1, false, 8);
      // Numbers above the count are ignored without error: with two bars registered, resetting bar
      // 3 does nothing.
      if(vWD_pnNumber_REF_.opInfEgal(mWD_m_aasPgb.getOccurrence()) == Boolean.valueOf(true))
      {
        // Setting the value to 0 empties the bar without changing its maximum.
        WDIndirection.get(mWD_m_aasPgb.get(vWD_pnNumber_REF_).getString(), 4).setProp(EWDPropriete.PROP_VALEUR, 0);
      }

    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public void fWD_resetPgb()
  {
    // Targets bar 1, the first one registered.
    fWD_resetPgb(new WDEntier(1));
  }

  /*
  Incremente une progressbar donnée
  */
  public void fWD_incPgb(WDObjet vWD_pnNumber)
  {
    initExecMethodeClasse("IncPgb");
    try
    {
      WDObjet vWD_pnNumber_REF_ = WDParametre.traiterParametre(vWD_pnNumber, 1, false, 8);
      // Uses the same upper bound check as ResetPgb, so an unregistered number leaves every bar
      // unchanged.
      if(vWD_pnNumber_REF_.opInfEgal(mWD_m_aasPgb.getOccurrence()) == Boolean.valueOf(true))
      {
        // Increments the bar's value property in place instead of setting an absolute value, so
        // repeated calls advance it step by step.
        WDIndirection.get(mWD_m_aasPgb.get(vWD_pnNumber_REF_).getString(), 4).opIncProp(EWDPropriete.PROP_VALEUR, null);
      }

    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public void fWD_incPgb()
  {
    // Targets bar 1, the first one registered.
    fWD_incPgb(new WDEntier(1));
  }

  /*
  Met le max à une progressbar donnée
  */
  public void fWD_setMaxPgb(WDObjet vWD_pnMax, WDObjet vWD_pnNumber)
  {
    initExecMethodeClasse("SetMaxPgb");
    try
    {
      WDObjet vWD_pnMax_REF_ = WDParametre.traiterParametre(vWD_pnMax, 1, false, 8);
      WDObjet vWD_pnNumber_REF_ = WDParametre.traiterParametre(vWD_pnNumber, 2, false, 8);
      if(vWD_pnNumber_REF_.opInfEgal(mWD_m_aasPgb.getOccurrence()) == Boolean.valueOf(true))
      {
        // Only the maximum is changed and the current value is kept, so setting the maximum before
        // incrementing gives the bar its scale.
        WDIndirection.get(mWD_m_aasPgb.get(vWD_pnNumber_REF_).getString(), 4).setProp(EWDPropriete.PROP_BORNEMAX, vWD_pnMax_REF_);
      }

    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public void fWD_setMaxPgb(WDObjet vWD_pnMax)
  {
    // Targets bar 1, the first one registered.
    fWD_setMaxPgb(vWD_pnMax, new WDEntier(1));
  }

  /*
  change la valeur texte d'une progressbar
  */
  public void fWD_setText(WDObjet vWD_psText, WDObjet vWD_pnNumber)
  {
    initExecMethodeClasse("SetText");
    try
    {
      WDObjet vWD_psText_REF_ = WDParametre.traiterParametre(vWD_psText, 1, false, 16);
      WDObjet vWD_pnNumber_REF_ = WDParametre.traiterParametre(vWD_pnNumber, 2, false, 8);
      if(vWD_pnNumber_REF_.opInfEgal(mWD_m_aasPgb.getOccurrence()) == Boolean.valueOf(true))
      {
        // The text goes to the control named at that position, after the same bound check.
        WDIndirection.get(mWD_m_aasPgb.get(vWD_pnNumber_REF_).getString(), 4).setProp(EWDPropriete.PROP_TEXTE, vWD_psText_REF_);
      }

    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public void fWD_setText(WDObjet vWD_psText)
  {
    // Targets bar 1, the first one registered.
    fWD_setText(vWD_psText, new WDEntier(1));
  }
}
