/*
 * Describes a one-column query that finds the CODE_AUTOMATE of the container type linked to one
 * piece of equipment, chosen by the psIdMateriel parameter. getCodeSQLOriginal returns the query
 * as SQL text. initArbre rebuilds the same query as an object tree of select list, two nested
 * joins, WHERE condition and limit. getNomFichier and getAliasFichier give the three tables by
 * index. The text and the tree describe one query, so an edit to either must be repeated in the
 * other.
 */
package com.norvora.oxymob.wdgen;

@SuppressWarnings("all")
public class GWDRqsel_CodeAutomate_Selon_Materiel extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR {
@Override
public String getNomLogique()
{
return "qsel_CodeAutomate_Selon_Materiel";
}
@Override
public String getCodeSQLOriginal()
{
// The SQL goes from TBL_MATERIEL to its equipment type, then to that type's container type, and
// reads the code from the last table. Both joins are INNER, so an equipment row with no matching
// type or container type gives no row.
return "SELECT \r\n"+
"	TBL_ZPARAM_TYPE_CONTENEUR.CODE_AUTOMATE AS CODE_AUTOMATE\r\n"+
"FROM \r\n"+
"	TBL_MATERIEL\r\n"+
"	INNER JOIN TBL_ZPARAM_TYPE_MATERIEL ON TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL	\r\n"+
"	INNER JOIN TBL_ZPARAM_TYPE_CONTENEUR ON TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR\r\n"+
"WHERE \r\n"+
"	(\r\n"+
"		TBL_MATERIEL.ID_MATERIEL = {psIdMateriel#0}\r\n"+
"	)";
}
@Override
public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select select = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select();
select.setType(1);
{
// In the select list the column name is unqualified and the owning table is given through
// setNomFichier and setAliasFichier. Columns inside ON and WHERE expressions use a "TABLE.COLUMN"
// name instead.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_CODE_AUTOMATE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_CODE_AUTOMATE.setNom("CODE_AUTOMATE");
rub_CODE_AUTOMATE.setAlias("CODE_AUTOMATE");
rub_CODE_AUTOMATE.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
rub_CODE_AUTOMATE.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
select.ajouterElement(rub_CODE_AUTOMATE);
}
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From from = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From();
{
// The joins nest. The inner node joins TBL_MATERIEL with TBL_ZPARAM_TYPE_MATERIEL. This enclosing
// node takes that whole join as its left side and TBL_ZPARAM_TYPE_CONTENEUR as its right side,
// which follows the left-to-right order of the two INNER JOINs in the SQL. Both nodes get the same
// type value, 0.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure jointureExterne = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure();
jointureExterne.setType(0);
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure jointureInterne = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure();
jointureInterne.setType(0);
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
// The boolean passed with a side is true each time that side is a Fichier, and false where the
// nested join is passed as the enclosing node's left side.
jointureInterne.setPartieGauche(fic_TBL_MATERIEL,true);
}
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
fic_TBL_ZPARAM_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL");
fic_TBL_ZPARAM_TYPE_MATERIEL.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
jointureInterne.setPartieDroite(fic_TBL_ZPARAM_TYPE_MATERIEL,true);
}
{
// Each equality expression is built from 9, the "=" operator and its text as written, and then
// gets its two operands in the order they appear in that text, left column first.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression exprTypeMateriel = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL");
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_ID_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
rub_ID_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
exprTypeMateriel.ajouterElement(rub_ID_TYPE_MATERIEL);
}
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_MATERIEL_ID_TYPE_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_MATERIEL_ID_TYPE_MATERIEL.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
rub_MATERIEL_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
rub_MATERIEL_ID_TYPE_MATERIEL.setNomFichier("TBL_MATERIEL");
rub_MATERIEL_ID_TYPE_MATERIEL.setAliasFichier("TBL_MATERIEL");
exprTypeMateriel.ajouterElement(rub_MATERIEL_ID_TYPE_MATERIEL);
}
jointureInterne.setConditionON(exprTypeMateriel);
}
// The nested join is handed to the enclosing node only after its ON condition is set, so the
// enclosing node receives a complete join.
jointureExterne.setPartieGauche(jointureInterne,false);
}
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_CONTENEUR = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
fic_TBL_ZPARAM_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR");
fic_TBL_ZPARAM_TYPE_CONTENEUR.setAlias("TBL_ZPARAM_TYPE_CONTENEUR");
jointureExterne.setPartieDroite(fic_TBL_ZPARAM_TYPE_CONTENEUR,true);
}
{
// This ON condition uses TBL_ZPARAM_TYPE_MATERIEL, which is reachable only through the nested
// join, so it sits on the enclosing node and not on the inner one.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression exprTypeConteneur = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_CONTENEUR = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_ID_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
rub_ID_TYPE_CONTENEUR.setAlias("ID_TYPE_CONTENEUR");
rub_ID_TYPE_CONTENEUR.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
rub_ID_TYPE_CONTENEUR.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
exprTypeConteneur.ajouterElement(rub_ID_TYPE_CONTENEUR);
}
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_TYPE_MATERIEL_ID_TYPE_CONTENEUR = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_TYPE_MATERIEL_ID_TYPE_CONTENEUR.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
rub_TYPE_MATERIEL_ID_TYPE_CONTENEUR.setAlias("ID_TYPE_CONTENEUR");
rub_TYPE_MATERIEL_ID_TYPE_CONTENEUR.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
rub_TYPE_MATERIEL_ID_TYPE_CONTENEUR.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
exprTypeConteneur.ajouterElement(rub_TYPE_MATERIEL_ID_TYPE_CONTENEUR);
}
jointureExterne.setConditionON(exprTypeConteneur);
}
// Only the enclosing join is added to FROM. All three tables reach the FROM clause through it.
from.ajouterElement(jointureExterne);
}
// Clauses are added in the order of the SQL text: SELECT, FROM, WHERE, then LIMIT.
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
// The expression text writes {psIdMateriel} without the "#0" suffix used in getCodeSQLOriginal.
// The Parametre below carries the bare name, which must stay equal to the placeholder name in both
// texts.
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression exprIdMateriel = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_MATERIEL.ID_MATERIEL = {psIdMateriel}");
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
rub_ID_MATERIEL.setNom("TBL_MATERIEL.ID_MATERIEL");
rub_ID_MATERIEL.setAlias("ID_MATERIEL");
rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
exprIdMateriel.ajouterElement(rub_ID_MATERIEL);
}
{
fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_psIdMateriel = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
param_psIdMateriel.setNom("psIdMateriel");
exprIdMateriel.ajouterElement(param_psIdMateriel);
}
where.ajouterElement(exprIdMateriel);
}
requete.ajouterClause(where);
}
{
// Adds a LIMIT clause with type, record count and offset all set to 0, the same values each query
// description here uses.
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
// Index order follows the tables' order in FROM: 0 is TBL_MATERIEL, 1 is TBL_ZPARAM_TYPE_MATERIEL
// and 2 is TBL_ZPARAM_TYPE_CONTENEUR. Any other index, such as 3 or -1, matches no case and
// returns null.
String nomFichier = null;
switch (nIndex) {
case 0 :
nomFichier = "TBL_MATERIEL";
break;
case 1 :
nomFichier = "TBL_ZPARAM_TYPE_MATERIEL";
break;
case 2 :
nomFichier = "TBL_ZPARAM_TYPE_CONTENEUR";
break;
}
return nomFichier;
}
@Override
public String getAliasFichier(int nIndex)
{
// The SQL uses no table aliases, so each alias equals its table name. The index range and the null
// result for other indexes are the same as in getNomFichier.
String aliasFichier = null;
switch (nIndex) {
case 0 :
aliasFichier = "TBL_MATERIEL";
break;
case 1 :
aliasFichier = "TBL_ZPARAM_TYPE_MATERIEL";
break;
case 2 :
aliasFichier = "TBL_ZPARAM_TYPE_CONTENEUR";
break;
}
return aliasFichier;
}
}
