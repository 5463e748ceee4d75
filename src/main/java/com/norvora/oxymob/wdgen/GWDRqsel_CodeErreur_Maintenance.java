/*
 * Describes a query that lists the ID and LIBELLE of the default codes in
 * TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT for one maintenance type, given by npIdMaintenanceType. Rows
 * whose DESACTIVE is not 0 are left out. getCodeSQLOriginal holds the SQL text, initArbre builds
 * the matching object tree, and getNomFichier and getAliasFichier give the single table at index
 * 0. The text and the tree must be kept alike when either one is edited.
 */
package com.norvora.oxymob.wdgen;

@SuppressWarnings("all")
public class GWDRqsel_CodeErreur_Maintenance extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR {
@Override
public String getNomLogique()
{
return "qsel_CodeErreur_Maintenance";
}
@Override
public String getCodeSQLOriginal()
{
// Both WHERE conditions must hold: the type ID equals the parameter and DESACTIVE equals 0. A type
// with only deactivated codes, or an unknown type ID, gives an empty result.
return "SELECT \r\n"+
"	TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.ID_MAINTENANCE_CODE_DEFAUT AS ID_MAINTENANCE_CODE_DEFAUT,	\r\n"+
"	TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.LIBELLE\r\n"+
"FROM \r\n"+
"	TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT\r\n"+
"WHERE\r\n"+
"	TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.ID_MAINTENANCE_TYPE = {npIdMaintenanceType#0}\r\n"+
"	AND TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.DESACTIVE = 0";
}
@Override
public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select select = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select();
// The select list has two columns, each named without its table and tied to the table through
// setNomFichier. The aliases match the column names, so LIBELLE gets the alias LIBELLE in the tree
// even though the SQL text gives it none.
select.setType(1);
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MAINTENANCE_CODE_DEFAUT = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_ID_MAINTENANCE_CODE_DEFAUT.setNom("ID_MAINTENANCE_CODE_DEFAUT");
rub_ID_MAINTENANCE_CODE_DEFAUT.setAlias("ID_MAINTENANCE_CODE_DEFAUT");
rub_ID_MAINTENANCE_CODE_DEFAUT.setNomFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
rub_ID_MAINTENANCE_CODE_DEFAUT.setAliasFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
select.ajouterElement(rub_ID_MAINTENANCE_CODE_DEFAUT);
}
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_LIBELLE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_LIBELLE.setNom("LIBELLE");
rub_LIBELLE.setAlias("LIBELLE");
rub_LIBELLE.setNomFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
rub_LIBELLE.setAliasFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
select.ajouterElement(rub_LIBELLE);
}
// The single table goes into FROM directly as a Fichier, with no join node around it.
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
// The AND node is built from 24, the "AND" operator and the text of both conditions. Each
// condition is built as its own "=" expression and added as a child in text order, the parameter
// test first and the DESACTIVE test second.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr_AND = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(24,"AND","TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.ID_MAINTENANCE_TYPE = {npIdMaintenanceType}\r\n"+
"	AND TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.DESACTIVE = 0");
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression exprMaintenanceType = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.ID_MAINTENANCE_TYPE = {npIdMaintenanceType}");
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MAINTENANCE_TYPE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_ID_MAINTENANCE_TYPE.setNom("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.ID_MAINTENANCE_TYPE");
rub_ID_MAINTENANCE_TYPE.setAlias("ID_MAINTENANCE_TYPE");
rub_ID_MAINTENANCE_TYPE.setNomFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
rub_ID_MAINTENANCE_TYPE.setAliasFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
exprMaintenanceType.ajouterElement(rub_ID_MAINTENANCE_TYPE);
}
{
// The Parametre name, npIdMaintenanceType, must equal the placeholder in the expression text and
// in the SQL text, where it carries a "#0" suffix.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_npIdMaintenanceType = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
param_npIdMaintenanceType.setNom("npIdMaintenanceType");
exprMaintenanceType.ajouterElement(param_npIdMaintenanceType);
}
expr_AND.ajouterElement(exprMaintenanceType);
}
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression exprDesactive = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.DESACTIVE = 0");
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_DESACTIVE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_DESACTIVE.setNom("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT.DESACTIVE");
rub_DESACTIVE.setAlias("DESACTIVE");
rub_DESACTIVE.setNomFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
rub_DESACTIVE.setAliasFichier("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT");
exprDesactive.ajouterElement(rub_DESACTIVE);
}
{
// The 0 compared with DESACTIVE is a Literal holding the string "0" and set with setTypeWL(1). It
// is not a Parametre, so the filter on deactivated rows is fixed in the query and no parameter
// changes it.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal literal = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal();
literal.setValeur("0");
literal.setTypeWL(1);
exprDesactive.ajouterElement(literal);
}
expr_AND.ajouterElement(exprDesactive);
}
where.ajouterElement(expr_AND);
}
// WHERE is added after SELECT and FROM and before LIMIT, following the order of the SQL text.
requete.ajouterClause(where);
}
{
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
// Only index 0 maps to the table. Index 1 or any other index returns null.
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
String aliasFichier = null;
switch (nIndex) {
case 0 :
aliasFichier = "TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT";
break;
}
return aliasFichier;
}
}
