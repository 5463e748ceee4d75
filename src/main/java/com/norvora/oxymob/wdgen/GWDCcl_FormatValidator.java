/*
 * Checks strings against fixed regular expressions for email addresses, phone numbers and web
 * addresses. Each static check passes its value and pattern to bCheckFormat, which turns the
 * result of verifieExpressionReguliere into a boolean. The instance field zsFormat is exposed
 * through member lookup, but the static checks do not read it, so validation needs no instance.
 */
package com.norvora.oxymob.wdgen;

class GWDCcl_FormatValidator extends fr.pcsoft.wdjava.core.poo.WDClasse
{
   public fr.pcsoft.wdjava.core.WDObjet mWD_zsFormat = new fr.pcsoft.wdjava.core.types.WDChaineU();
   @Override
   protected fr.pcsoft.wdjava.core.WDObjet getMembreByName(java.lang.String sNomMembre)
   {
      // Matches only the lowercase member name; anything else goes to the superclass lookup.
      return sNomMembre.equals("zsformat") ? mWD_zsFormat : super.getMembreByName(sNomMembre);
   }
   
   @Override
   protected boolean getMembreByIndex(int nIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre membre)
   {
      boolean result = true;
      // Index 0 is zsFormat; higher indices shift down by one for the superclass.
      switch (nIndice)
      {
         case 0 :
            membre.m_refMembre = mWD_zsFormat;
            membre.m_strNomMembre = "mWD_zsFormat";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zsFormat";
            membre.m_bSerialisable = true;
         break;
         default :
            result = super.getMembreByIndex(nIndice - 1, membre);
         break;
      }
      return result;
   }
   
   @Override
   protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(java.lang.String sNomPropriete)
   {
      return super.getProprieteByName(sNomPropriete);
   }
   
   @Override
   protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int nNumPropriete)
   {
      return super.getProprieteByIndex(nNumPropriete+0);
   }
   
   public GWDCcl_FormatValidator()
   {
      initExecConstructeurClasse();
      finExecConstructeurClasse();
   }
   
   @Override
   protected void destructeur()
   {
   }
   
   public static fr.pcsoft.wdjava.core.WDObjet   fWD_bEmailValid(
      fr.pcsoft.wdjava.core.WDObjet vWD_psStringToCheck
   )
   {
      initExecMethodeStatiqueClasse("bEmailValid","cl_FormatValidator");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         vWD_lbOk.setValeur(fWD_bCheckFormat(fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psStringToCheck,1,false,16),new fr.pcsoft.wdjava.core.types.WDChaineU("[-._+a-zA-Z0-9]+[@][-.a-zA-Z0-9]+[.][a-zA-Z]{2,}")));
         return vWD_lbOk ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public static fr.pcsoft.wdjava.core.WDObjet   fWD_bPhoneNumberValid(
      fr.pcsoft.wdjava.core.WDObjet vWD_psStringToCheck
   )
   {
      initExecMethodeStatiqueClasse("bPhoneNumberValid","cl_FormatValidator");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         // Expects a bracketed two-digit code starting with 0 whose second digit is 1 to 9, then
         // two four-digit groups, each preceded by a single space. "(02) 1234 5678" passes; "(00)
         // 1234 5678" fails on the second digit.
         vWD_lbOk.setValeur(fWD_bCheckFormat(fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psStringToCheck,1,false,16),new fr.pcsoft.wdjava.core.types.WDChaineU("[\\\\(][0][1-9][\\\\)][ ][0-9]{4}[ ][0-9]{4}")));
         return vWD_lbOk ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public static fr.pcsoft.wdjava.core.WDObjet   fWD_bUrlValid(
      fr.pcsoft.wdjava.core.WDObjet vWD_psStringToCheck
   )
   {
      initExecMethodeStatiqueClasse("bUrlValid","cl_FormatValidator");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         vWD_lbOk.setValeur(fWD_bCheckFormat(fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psStringToCheck,1,false,16),new fr.pcsoft.wdjava.core.types.WDChaineU("[http://]*[https://]*[-.a-z0-9]+[.][a-z]{2,4}")));
         return vWD_lbOk ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public static fr.pcsoft.wdjava.core.WDObjet   fWD_bCheckFormat(
      fr.pcsoft.wdjava.core.WDObjet vWD_psValue
,
      fr.pcsoft.wdjava.core.WDObjet vWD_psRegExFormat
   )
   {
      initExecMethodeStatiqueClasse("bCheckFormat","cl_FormatValidator");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         // The result mirrors the match outcome: true when verifieExpressionReguliere reports a
         // match, and false otherwise.
         if (fr.pcsoft.wdjava.api.WDAPIChaine.verifieExpressionReguliere(fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psValue,1,false,16),fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psRegExFormat,2,false,16).getString()).getBoolean())
         {
            vWD_lbOk.setValeur(true);
         }
         else
         {
            vWD_lbOk.setValeur(false);
         }
         return vWD_lbOk ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
}
