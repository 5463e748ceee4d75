/*
 * Describes a fixed select query that lists ID_SITE_CLIENT, ID_CLIENT and NOM_SITE from
 * TBL_XPARAM_SITE_CLIENT for rows whose ID_CLIENT equals the npIdClient parameter. The SQL text
 * from getCodeSQLOriginal and the clause tree from initArbre describe the same query.
 * getNomFichier and getAliasFichier map the single From position, 0, to the table.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_SiteClient_Selon_Client extends WDDescRequeteWDR
{
   public java.lang.String getNomLogique() { return "qsel_SiteClient_Selon_Client"; }
   /**
    * npIdClient#0 is the only placeholder, so the tree needs just one Parametre node.
    */
   public java.lang.String getCodeSQLOriginal() { return " SELECT  TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT AS ID_SITE_CLIENT,\t TBL_XPARAM_SITE_CLIENT.ID_CLIENT AS ID_CLIENT,\t TBL_XPARAM_SITE_CLIENT.NOM_SITE AS NOM_SITE  FROM  TBL_XPARAM_SITE_CLIENT  WHERE   TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient#0}"; }
   public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
   WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
   varSelect.setType(1);
// The three selected columns are added in the same order as they appear in the SQL text, each by
// bare name with its table set separately.
WDDescRequeteWDR.Rubrique rub_ID_SITE_CLIENT = new WDDescRequeteWDR.Rubrique();
rub_ID_SITE_CLIENT.setNom("ID_SITE_CLIENT");
rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
rub_ID_SITE_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
rub_ID_SITE_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
   varSelect.ajouterElement(rub_ID_SITE_CLIENT);
WDDescRequeteWDR.Rubrique rub_ID_CLIENT = new WDDescRequeteWDR.Rubrique();
rub_ID_CLIENT.setNom("ID_CLIENT");
rub_ID_CLIENT.setAlias("ID_CLIENT");
rub_ID_CLIENT.setNomFichier("TBL_XPARAM_SITE_CLIENT");
rub_ID_CLIENT.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
   varSelect.ajouterElement(rub_ID_CLIENT);
WDDescRequeteWDR.Rubrique rub_NOM_SITE = new WDDescRequeteWDR.Rubrique();
rub_NOM_SITE.setNom("NOM_SITE");
rub_NOM_SITE.setAlias("NOM_SITE");
rub_NOM_SITE.setNomFichier("TBL_XPARAM_SITE_CLIENT");
rub_NOM_SITE.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
   varSelect.ajouterElement(rub_NOM_SITE);
   WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();
{
WDDescRequeteWDR.Fichier fic_TBL_XPARAM_SITE_CLIENT = new WDDescRequeteWDR.Fichier();
fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
varFrom.ajouterElement(fic_TBL_XPARAM_SITE_CLIENT);
}
   WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
   varReqSelect.ajouterClause(varSelect);
   varReqSelect.ajouterClause(varFrom);
// With only one condition, the Where clause takes this comparison directly and needs no AND node.
// ID_CLIENT is both selected and filtered, and the filter uses its own Rubrique with the qualified
// name.
WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9,"=","TBL_XPARAM_SITE_CLIENT.ID_CLIENT = {npIdClient}");
WDDescRequeteWDR.Rubrique rub_ID_CLIENT_1 = new WDDescRequeteWDR.Rubrique();
rub_ID_CLIENT_1.setNom("TBL_XPARAM_SITE_CLIENT.ID_CLIENT");
rub_ID_CLIENT_1.setAlias("ID_CLIENT");
rub_ID_CLIENT_1.setNomFichier("TBL_XPARAM_SITE_CLIENT");
rub_ID_CLIENT_1.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
   expr__.ajouterElement(rub_ID_CLIENT_1);
WDDescRequeteWDR.Parametre param_npIdClient = new WDDescRequeteWDR.Parametre();
param_npIdClient.setNom("npIdClient");
   expr__.ajouterElement(param_npIdClient);
   WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
   varWhere.ajouterElement(expr__);
   varReqSelect.ajouterClause(varWhere);
   WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
   varLimit.setType(0);
   varLimit.setNbEnregs(0);
   varLimit.setOffset(0);
   varReqSelect.ajouterClause(varLimit);
   return(varReqSelect);
   }

   /**
    * Only index 0 maps to a table. Any other value, such as 1, returns null.
    */
   public java.lang.String getNomFichier(int nIndex) {
   java.lang.String nomFichier;
   switch(nIndex){
      case 0:
         nomFichier = "TBL_XPARAM_SITE_CLIENT";
         break;
      default:
         nomFichier = null;
   }
   return(nomFichier);
   }
   public java.lang.String getAliasFichier(int nIndex) {
   java.lang.String aliasFichier;
   switch(nIndex){
      case 0:
         aliasFichier = "TBL_XPARAM_SITE_CLIENT";
         break;
      default:
         aliasFichier = null;
   }
   return(aliasFichier);
   }
}
