/*
 * Describes a query that reads the CODE column of TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT for the rows
 * whose ID_MAINTENANCE_CODE_DEFAUT equals pnIdTypeMaintenanceDefaut. It filters on the same ID
 * column that qsel_CodeErreur_Maintenance selects. The SQL text, the object tree built by
 * initArbre and the index-based table lookups follow the same pattern as the other query
 * descriptions here, with one table and no join.
 */
package com.norvora.oxymob.wdgen;

@SuppressWarnings("all")
public class GWDRqsel_Code_Maintenance_Defaut extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR {
@Override
public String getNomLogique()
{
return "qsel_Code_Maintenance_Defaut";
}
@Override
public String getCodeSQLOriginal()
{
// This SQL text is written on one line, with spaces where the other queries use CRLF line breaks.
// It ends with a parameter placeholder that carries a "#0" suffix.
return " SELECT  TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.CODE AS CODE  FROM  TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT  WHERE   TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.ID_MAINTENANCE_CODE_DEFAUT = {pnIdTypeMaintenanceDefaut#0}";
}
@Override
public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select select = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select();
// The select list holds one column, CODE, named without its table. The table is given separately
// through setNomFichier and setAliasFichier.
select.setType(1);
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_CODE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_CODE.setNom("CODE");
rub_CODE.setAlias("CODE");
rub_CODE.setNomFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
rub_CODE.setAliasFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
select.ajouterElement(rub_CODE);
}
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From from = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From();
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
fic_TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.setNom("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
fic_TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.setAlias("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
from.ajouterElement(fic_TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT);
}
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete requete = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(1);
{
requete.ajouterClause(select);
}
{
requete.ajouterClause(from);
}
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where where = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
{
// The WHERE clause holds a single "=" expression with no AND node. Its operands are added in text
// order: first the qualified ID column, then the parameter.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression exprIdCodeDefaut = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.ID_MAINTENANCE_CODE_DEFAUT = {pnIdTypeMaintenanceDefaut}");
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MAINTENANCE_CODE_DEFAUT = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_ID_MAINTENANCE_CODE_DEFAUT.setNom("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.ID_MAINTENANCE_CODE_DEFAUT");
rub_ID_MAINTENANCE_CODE_DEFAUT.setAlias("ID_MAINTENANCE_CODE_DEFAUT");
rub_ID_MAINTENANCE_CODE_DEFAUT.setNomFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
rub_ID_MAINTENANCE_CODE_DEFAUT.setAliasFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
exprIdCodeDefaut.ajouterElement(rub_ID_MAINTENANCE_CODE_DEFAUT);
}
{
// The Parametre name, pnIdTypeMaintenanceDefaut, matches the bare placeholder in the expression
// text, so it must change together with that text and with getCodeSQLOriginal.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_pnIdTypeMaintenanceDefaut = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
param_pnIdTypeMaintenanceDefaut.setNom("pnIdTypeMaintenanceDefaut");
exprIdCodeDefaut.ajouterElement(param_pnIdTypeMaintenanceDefaut);
}
where.ajouterElement(exprIdCodeDefaut);
}
requete.ajouterClause(where);
}
{
// The LIMIT clause uses the same all-zero type, record count and offset as the other queries.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit limit = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit();
limit.setType(0);
limit.setNbEnregs(0);
limit.setOffset(0);
requete.ajouterClause(limit);
}
return requete;
}
@Override
public String getNomFichier(int nIndex)
{
// Index 0 is the only table. For example, getNomFichier(1) matches no case and returns null.
String nomFichier = null;
switch (nIndex) {
case 0 :
nomFichier = "TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT";
break;
}
return nomFichier;
}
@Override
public String getAliasFichier(int nIndex)
{
// The alias is the table name itself, because the SQL gives the table no alias.
String aliasFichier = null;
switch (nIndex) {
case 0 :
aliasFichier = "TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT";
break;
}
return aliasFichier;
}
}
