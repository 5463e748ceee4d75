/*
 * Describes one parameterised SELECT to the WDDescRequeteWDR base class in two parallel forms: raw
 * SQL text from getCodeSQLOriginal, and an object tree from initArbre built out of Rubrique,
 * Fichier, Jointure, Expression and Parametre nodes. The query starts at TBL_LOT and left-joins
 * TBL_MATERIEL, TBL_ACTION, TBL_ZPARAM_TYPE_ACTION, Patients, TBL_ZPARAM_TYPE_MATERIEL,
 * TBL_ZPARAM_ETAT_AUTOMATE and TBL_XPARAM_SITE_CLIENT in a chain. It keeps rows whose
 * DATE_PEREMPTION lies between two bounds and whose client, material, lot and action type match
 * six named parameters. getNomFichier and getAliasFichier expose the eight tables by index in FROM
 * order. Nothing here derives the tree from the text, so any edited column, join or condition has
 * to be edited in both.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Has no fields, so each call to initArbre builds a fresh tree from local variables and no query
 * nodes are shared between calls or callers.
 */
public class GWDRqsel_Materiels_de_lot_perime extends WDDescRequeteWDR
{
  
   /**
    * Returns a fixed logical name, the same string the class name carries after its GWDR prefix.
    */
   @Override
   public String getNomLogique(){
      return "qsel_Materiels_de_lot_perime";
   }

   
   /**
    * Returns the query as one string with CRLF line ends and tab indents. Its sixteen output
    * columns, eight tables and six WHERE conditions correspond one to one with the nodes initArbre
    * builds.
    */
   @Override
   public String getCodeSQLOriginal(){
      // Each parameter is written {name#n}, with n counting 0 to 5 in order of appearance, from
      // dpDatePeremptionDebut#0 to pnIdTypeActionSortie#5. As written, the WHERE tests on
      // TBL_MATERIEL and TBL_ACTION columns are not true when a left join found no row and those
      // columns are NULL. For example, a lot with no TBL_MATERIEL row fails TBL_MATERIEL.Id_Client
      // = {npIdClientEnCours} and is not returned.
      return "SELECT \r\n"+
      "\tTBL_LOT.DATE_PEREMPTION AS DATE_PEREMPTION,\t\r\n"+
      
      "\tTBL_LOT.NUM_LOT AS NUM_LOT,\t\r\n"+
      "\tTBL_MATERIEL.ID_LOT_EN_COURS AS ID_LOT_EN_COURS,\t\r\n"+
      "\tTBL_MATERIEL.NUM_SERIE AS NUM_SERIE,\t\r\n"+
      "\tTBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE AS TYPE_MATERIEL,\r\n"+
      "\tTBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION AS ID_TYPE_ACTION,\r\n"+
      "\tTBL_ZPARAM_TYPE_ACTION.LIBELLE AS TYPE_ACTION,\t\r\n"+
      "\tTBL_ACTION.DATE_ACTION AS DATE_ACTION,\t\r\n"+
      "\tTBL_ACTION.ETAT_AUTOMATE AS ETAT_AUTOMATE,\t\r\n"+
      "\tTBL_ACTION.CODE_PATIENT AS PATIENT,\t\r\n"+
      "\tTBL_ACTION.Indexpat AS Indexpat,\t\r\n"+/*<--contient l'id de patients*/
      "\tPatients.Nom AS NOM_PATIENT,\t\r\n"+
      "\tPatients.adresse AS adresse,\r\n"+
      "\tPATIENTs.Ville AS VILLE,\t\r\n"+
      "\tPatients.NumTel AS NumTel,\r\n"+
      "\tTBL_XPARAM_SITE_CLIENT.NOM_SITE AS NOM_SITE\r\n"+
      
      
      "FROM \r\n"+
      "\tTBL_LOT\r\n"+
      "\tLEFT OUTER JOIN TBL_MATERIEL ON TBL_LOT.ID_LOT = TBL_MATERIEL.ID_LOT_EN_COURS\r\n"+
      "\tLEFT OUTER JOIN TBL_ACTION ON TBL_MATERIEL.ID_ACTION_EN_COURS = TBL_ACTION.ID_ACTION\r\n"+
      "\tLEFT OUTER JOIN TBL_ZPARAM_TYPE_ACTION ON TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION\r\n"+
      "\tLEFT OUTER JOIN Patients ON Patients.indexpat = TBL_ACTION.Indexpat\r\n"+
      "\tLEFT OUTER JOIN TBL_ZPARAM_TYPE_MATERIEL ON TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL\r\n"+
      "\tLEFT OUTER JOIN TBL_ZPARAM_ETAT_AUTOMATE ON TBL_ZPARAM_ETAT_AUTOMATE.CODE = TBL_ACTION.ETAT_AUTOMATE\r\n"+
      "\tLEFT OUTER JOIN TBL_XPARAM_SITE_CLIENT ON TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT\r\n"+
      "WHERE \r\n"+
      "\t(\r\n"+
      "\tTBL_LOT.DATE_PEREMPTION >= {dpDatePeremptionDebut#0}\r\n"+
      "\tAND\tTBL_LOT.DATE_PEREMPTION <= {dpDatePeremptionFin#1}\r\n"+
      "\tAND\tTBL_MATERIEL.Id_Client = {npIdClientEnCours#2}\r\n"+
      "\tAND\tTBL_MATERIEL.ID_MATERIEL = {pnIdMateriel#3}\r\n"+
      "\tAND\tTBL_LOT.ID_LOT = {pnIdLot#4}\r\n"+
      "\tAND TBL_ACTION.ID_TYPE_ACTION <> {pnIdTypeActionSortie#5}\r\n"+
      ")";
   }
   
   /**
    * Builds the tree by creating a Requete and attaching its clauses in the order SELECT, FROM,
    * WHERE, LIMIT, then returns it. No group-by, having or order-by clause is added.
    */
   @Override
   public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
   
   // All node variables are declared up front and assigned below. A column used in several places
   // gets a separate Rubrique for each use. For example, TBL_LOT.DATE_PEREMPTION is
   // rub_DATE_PEREMPTION in SELECT, rub_DATE_PEREMPTION_1 in the >= test and rub_DATE_PEREMPTION_2
   // in the <= test.
   WDDescRequeteWDR.Select infos_select;
   WDDescRequeteWDR.From infos_from;
   WDDescRequeteWDR.Requete infosRequete;

   //Variables pour Expression ou Rubrique ----------------
   WDDescRequeteWDR.Rubrique rub_DATE_PEREMPTION, rub_NUM_LOT, rub_ID_LOT, rub_ID_LOT_EN_COURS, rub_ID_LOT_EN_COURS_1, rub_NUM_SERIE, rub_TYPE_MATERIEL, rub_ID_TYPE_ACTION, rub_TYPE_ACTION, rub_DATE_ACTION, rub_ETAT_AUTOMATE, rub_PATIENT, rub_Indexpat, rub_NOM_PATIENT, rub_adresse, rub_VILLE, 
   rub_NumTel, rub_ID_TYPE_ACTION_2, rub_Indexpat_1, rub_ID_TYPE_MATERIEL, rub_CODE, rub_ID_SITE_CLIENT, rub_ID_ACTION_EN_COURS, rub_ID_ACTION, rub_ID_TYPE_ACTION_1, rub_indexpat, rub_ID_TYPE_MATERIEL_1, rub_ETAT_AUTOMATE_1, rub_ID_SITE_CLIENT_1, rub_ID_MATERIEL, rub_ID_LOT_1, rub_ID_TYPE_ACTION_3, rub_DATE_PEREMPTION_1, rub_Id_Client, rub_DATE_PEREMPTION_2, rub_NOM_SITE;
   //-------------------------------------------------------

   //Variables pour Expression ou Parametre ---------------
   WDDescRequeteWDR.Parametre param_dpDatePeremptionDebut, param_npIdClientEnCours, param_pnIdMateriel, param_pnIdLot, param_pnIdTypeActionSortie, param_dpDatePeremptionFin;
   //-------------------------------------------------------
   
   //Variables pour Limit ---------------------------------
   WDDescRequeteWDR.Limit infosLimit;
   //-------------------------------------------------------
   
   //Variables pour Where ---------------------------------
   WDDescRequeteWDR.Where infosWhere;
   //-------------------------------------------------------

   //Variables pour Join ----------------------------------
   WDDescRequeteWDR.Jointure joinSite,joinEtatAutomate,joinTypeMateriel,joinPatients,joinTypeAction,joinAction,joinMateriel;
   //-------------------------------------------------------
   
   //Variables pour Expression ----------------------------
   WDDescRequeteWDR.Expression exprAnd,exprAnd1,exprAnd2,exprAnd3,exprAnd4,exprDebut,exprFin,exprIdClient,exprIdMateriel,exprIdLot,exprTypeActionSortie, exprJoinLot,exprJoinAction,exprJoinTypeAction,exprJoinPatients,exprJoinTypeMateriel,exprJoinEtatAutomate,exprJoinSite;
   //-------------------------------------------------------
   
   //On crée d'abord l'arbre complet de la requête
   infosRequete = new WDDescRequeteWDR.Requete(1);
   
   //On crée la partie SELECT
   infos_select = new WDDescRequeteWDR.Select();
   infos_select.setType(1);
   
   //On crée les différents éléments contenus par Select :
   rub_DATE_PEREMPTION = new WDDescRequeteWDR.Rubrique();
   // Each SELECT Rubrique takes the bare column name in setNom, the output name in setAlias, and
   // the table in both setNomFichier and setAliasFichier. The sixteen elements are added in the
   // same order as the columns of the SQL text.
   rub_DATE_PEREMPTION.setNom("DATE_PEREMPTION");
   rub_DATE_PEREMPTION.setAlias("DATE_PEREMPTION");
   rub_DATE_PEREMPTION.setNomFichier("TBL_LOT");
   rub_DATE_PEREMPTION.setAliasFichier("TBL_LOT");
   infos_select.ajouterElement(rub_DATE_PEREMPTION);
   
   rub_NUM_LOT = new WDDescRequeteWDR.Rubrique();
   rub_NUM_LOT.setNom("NUM_LOT");
   rub_NUM_LOT.setAlias("NUM_LOT");
   rub_NUM_LOT.setNomFichier("TBL_LOT");
   rub_NUM_LOT.setAliasFichier("TBL_LOT");
   infos_select.ajouterElement(rub_NUM_LOT);
   
   rub_ID_LOT_EN_COURS = new WDDescRequeteWDR.Rubrique();
   rub_ID_LOT_EN_COURS.setNom("ID_LOT_EN_COURS");
   rub_ID_LOT_EN_COURS.setAlias("ID_LOT_EN_COURS");
   rub_ID_LOT_EN_COURS.setNomFichier("TBL_MATERIEL");
   rub_ID_LOT_EN_COURS.setAliasFichier("TBL_MATERIEL");
   infos_select.ajouterElement(rub_ID_LOT_EN_COURS);
   
   rub_NUM_SERIE = new WDDescRequeteWDR.Rubrique();
   rub_NUM_SERIE.setNom("NUM_SERIE");
   rub_NUM_SERIE.setAlias("NUM_SERIE");
   rub_NUM_SERIE.setNomFichier("TBL_MATERIEL");
   rub_NUM_SERIE.setAliasFichier("TBL_MATERIEL");
   infos_select.ajouterElement(rub_NUM_SERIE);
   
   rub_TYPE_MATERIEL = new WDDescRequeteWDR.Rubrique();
   // The source column NOM_TYPE is output as TYPE_MATERIEL, matching its AS clause. LIBELLE,
   // CODE_PATIENT, Nom and Ville below are renamed the same way, while the other columns keep
   // their own names.
   rub_TYPE_MATERIEL.setNom("NOM_TYPE");
   rub_TYPE_MATERIEL.setAlias("TYPE_MATERIEL");
   rub_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
   rub_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
   infos_select.ajouterElement(rub_TYPE_MATERIEL);
   
   // ID_TYPE_ACTION is taken from TBL_ZPARAM_TYPE_ACTION, not from TBL_ACTION, so it is NULL on
   // any row where the type join found no match.
   rub_ID_TYPE_ACTION = new WDDescRequeteWDR.Rubrique();
   rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
   rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
   rub_ID_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
   rub_ID_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
   infos_select.ajouterElement(rub_ID_TYPE_ACTION);
   
   
   rub_TYPE_ACTION = new WDDescRequeteWDR.Rubrique();
   rub_TYPE_ACTION.setNom("LIBELLE");
   rub_TYPE_ACTION.setAlias("TYPE_ACTION");
   rub_TYPE_ACTION.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
   rub_TYPE_ACTION.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
   infos_select.ajouterElement(rub_TYPE_ACTION);
   
   rub_DATE_ACTION = new WDDescRequeteWDR.Rubrique();
   rub_DATE_ACTION.setNom("DATE_ACTION");
   rub_DATE_ACTION.setAlias("DATE_ACTION");
   rub_DATE_ACTION.setNomFichier("TBL_ACTION");
   rub_DATE_ACTION.setAliasFichier("TBL_ACTION");
   infos_select.ajouterElement(rub_DATE_ACTION);
   
   rub_ETAT_AUTOMATE = new WDDescRequeteWDR.Rubrique();
   rub_ETAT_AUTOMATE.setNom("ETAT_AUTOMATE");
   rub_ETAT_AUTOMATE.setAlias("ETAT_AUTOMATE");
   rub_ETAT_AUTOMATE.setNomFichier("TBL_ACTION");
   rub_ETAT_AUTOMATE.setAliasFichier("TBL_ACTION");
   infos_select.ajouterElement(rub_ETAT_AUTOMATE);
   
   // CODE_PATIENT from TBL_ACTION is output under the alias PATIENT, distinct from Indexpat, which
   // is the column the Patients join uses.
   rub_PATIENT = new WDDescRequeteWDR.Rubrique();
   rub_PATIENT.setNom("CODE_PATIENT");
   rub_PATIENT.setAlias("PATIENT");
   rub_PATIENT.setNomFichier("TBL_ACTION");
   rub_PATIENT.setAliasFichier("TBL_ACTION");
   infos_select.ajouterElement(rub_PATIENT);
   


   // Indexpat is selected from TBL_ACTION, the left side of the Patients join, so it keeps its
   // value even when no Patients row matches it.
   rub_Indexpat = new WDDescRequeteWDR.Rubrique();
   rub_Indexpat.setNom("Indexpat");
   rub_Indexpat.setAlias("Indexpat");
   rub_Indexpat.setNomFichier("TBL_ACTION");
   rub_Indexpat.setAliasFichier("TBL_ACTION");
   infos_select.ajouterElement(rub_Indexpat);
   
   // This and the next three columns come from Patients, the right side of a left join, so all
   // four are NULL together when TBL_ACTION.Indexpat matches no Patients.indexpat.
   rub_NOM_PATIENT = new WDDescRequeteWDR.Rubrique();
   rub_NOM_PATIENT.setNom("Nom");
   rub_NOM_PATIENT.setAlias("NOM_PATIENT");
   rub_NOM_PATIENT.setNomFichier("Patients");
   rub_NOM_PATIENT.setAliasFichier("Patients");
   infos_select.ajouterElement(rub_NOM_PATIENT);

   
   rub_adresse = new WDDescRequeteWDR.Rubrique();
   rub_adresse.setNom("adresse");
   rub_adresse.setAlias("adresse");
   rub_adresse.setNomFichier("Patients");
   rub_adresse.setAliasFichier("Patients");
   infos_select.ajouterElement(rub_adresse);
   
   rub_VILLE = new WDDescRequeteWDR.Rubrique();
   rub_VILLE.setNom("Ville");
   rub_VILLE.setAlias("VILLE");
   rub_VILLE.setNomFichier("Patients");
   // The table alias is spelled PATIENTs, as in PATIENTs.Ville in the SQL text, while the table
   // name stays Patients.
   rub_VILLE.setAliasFichier("PATIENTs");
   infos_select.ajouterElement(rub_VILLE);
   
   rub_NumTel = new WDDescRequeteWDR.Rubrique();
   rub_NumTel.setNom("NumTel");
   rub_NumTel.setAlias("NumTel");
   rub_NumTel.setNomFichier("Patients");
   rub_NumTel.setAliasFichier("Patients");
   infos_select.ajouterElement(rub_NumTel);
   
   // NOM_SITE is the last output column and comes from TBL_XPARAM_SITE_CLIENT, the right side of
   // the outermost join.
   rub_NOM_SITE = new WDDescRequeteWDR.Rubrique();
   rub_NOM_SITE.setNom("NOM_SITE");
   rub_NOM_SITE.setAlias("NOM_SITE");
   rub_NOM_SITE.setNomFichier("TBL_XPARAM_SITE_CLIENT");
   rub_NOM_SITE.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
   infos_select.ajouterElement(rub_NOM_SITE);

   
   
   
   
   // The SELECT clause is attached first, and the FROM, WHERE and LIMIT clauses follow below in
   // that order.
   infosRequete.ajouterClause(infos_select);
   //Fin de la partie SELECT
   
   //On crée la partie FROM
   infos_from = new WDDescRequeteWDR.From();
   
   //On crée les différents éléments contenus par From
   //   ->Jointure
   joinSite = new WDDescRequeteWDR.Jointure();
   // All seven join nodes are created with the same type value before any is linked, so each one
   // already exists when it is passed as the left side of the next.
   joinSite.setType(3);
   
   
   
   
  joinEtatAutomate = new WDDescRequeteWDR.Jointure();
   joinEtatAutomate.setType(3);
   
   joinTypeMateriel = new WDDescRequeteWDR.Jointure();
   joinTypeMateriel.setType(3);
 
 
 
   joinPatients = new WDDescRequeteWDR.Jointure();
   joinPatients.setType(3);
   
   joinTypeAction = new WDDescRequeteWDR.Jointure();
   joinTypeAction.setType(3);
   
   joinAction = new WDDescRequeteWDR.Jointure();
   joinAction.setType(3);
   
   joinMateriel = new WDDescRequeteWDR.Jointure();
   joinMateriel.setType(3);
   
   
   
        // Only the innermost join has tables on both sides. Every later join has one new table on
        // its right and the previous join on its left.
        WDDescRequeteWDR.Fichier fic_TBL_LOT = new WDDescRequeteWDR.Fichier();
        fic_TBL_LOT.setNom("TBL_LOT");
        fic_TBL_LOT.setAlias("TBL_LOT");
        WDDescRequeteWDR.Fichier fic_TBL_MATERIEL = new WDDescRequeteWDR.Fichier();
        fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
        fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
        // Together the joins form the chain TBL_LOT, TBL_MATERIEL, TBL_ACTION,
        // TBL_ZPARAM_TYPE_ACTION, Patients, TBL_ZPARAM_TYPE_MATERIEL, TBL_ZPARAM_ETAT_AUTOMATE,
        // TBL_XPARAM_SITE_CLIENT, which is the table order of the SQL FROM clause.
        joinMateriel.setPartieGauche(fic_TBL_LOT, true);
        joinMateriel.setPartieDroite(fic_TBL_MATERIEL, true);
        // An Expression takes a numeric code, the operator and the SQL text of the condition; 9
        // goes with every = in this file. The two Rubrique operands are then added in the order
        // they appear in that text, here TBL_LOT.ID_LOT first. Unlike the SELECT columns, setNom
        // holds the table-qualified name.
        exprJoinLot = new WDDescRequeteWDR.Expression(9,"=","TBL_LOT.ID_LOT = TBL_MATERIEL.ID_LOT_EN_COURS");
                rub_ID_LOT = new WDDescRequeteWDR.Rubrique();
                rub_ID_LOT.setNom("TBL_LOT.ID_LOT");
                rub_ID_LOT.setAlias("ID_LOT");
                rub_ID_LOT.setNomFichier("TBL_LOT");
                rub_ID_LOT.setAliasFichier("TBL_LOT");
                exprJoinLot.ajouterElement(rub_ID_LOT);
                
                
                rub_ID_LOT_EN_COURS_1 = new WDDescRequeteWDR.Rubrique();
                rub_ID_LOT_EN_COURS_1.setNom("TBL_MATERIEL.ID_LOT_EN_COURS");
                rub_ID_LOT_EN_COURS_1.setAlias("ID_LOT_EN_COURS");
                rub_ID_LOT_EN_COURS_1.setNomFichier("TBL_MATERIEL");
                rub_ID_LOT_EN_COURS_1.setAliasFichier("TBL_MATERIEL");
                exprJoinLot.ajouterElement(rub_ID_LOT_EN_COURS_1);
        // The ON condition is attached only after both operands are in it.
        joinMateriel.setConditionON(exprJoinLot);
     



        WDDescRequeteWDR.Fichier fic_TBL_ACTION = new WDDescRequeteWDR.Fichier();
        fic_TBL_ACTION.setNom("TBL_ACTION");
        fic_TBL_ACTION.setAlias("TBL_ACTION");
        // The left side is the whole previous join, passed with false. Throughout the chain, true
        // goes with a Fichier argument and false with a Jointure argument.
        joinAction.setPartieGauche(joinMateriel, false);
        joinAction.setPartieDroite(fic_TBL_ACTION, true);
        // A material row is paired with each TBL_ACTION row whose ID_ACTION equals its
        // ID_ACTION_EN_COURS. When there is no such row, the TBL_ACTION columns are NULL.
        exprJoinAction = new WDDescRequeteWDR.Expression(9,"=","TBL_MATERIEL.ID_ACTION_EN_COURS = TBL_ACTION.ID_ACTION");
                
                
                
                rub_ID_ACTION_EN_COURS = new WDDescRequeteWDR.Rubrique();
                rub_ID_ACTION_EN_COURS.setNom("TBL_MATERIEL.ID_ACTION_EN_COURS");
                rub_ID_ACTION_EN_COURS.setAlias("ID_ACTION_EN_COURS");
                rub_ID_ACTION_EN_COURS.setNomFichier("TBL_MATERIEL");
                rub_ID_ACTION_EN_COURS.setAliasFichier("TBL_MATERIEL");
                
                exprJoinAction.ajouterElement(rub_ID_ACTION_EN_COURS);
                
                rub_ID_ACTION = new WDDescRequeteWDR.Rubrique();
                rub_ID_ACTION.setNom("TBL_ACTION.ID_ACTION");
                rub_ID_ACTION.setAlias("ID_ACTION");
                rub_ID_ACTION.setNomFichier("TBL_ACTION");
                rub_ID_ACTION.setAliasFichier("TBL_ACTION");
                exprJoinAction.ajouterElement(rub_ID_ACTION);
        joinAction.setConditionON(exprJoinAction);
     

        WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_ACTION = new WDDescRequeteWDR.Fichier();
        fic_TBL_ZPARAM_TYPE_ACTION.setNom("TBL_ZPARAM_TYPE_ACTION");
        fic_TBL_ZPARAM_TYPE_ACTION.setAlias("TBL_ZPARAM_TYPE_ACTION");
        joinTypeAction.setPartieGauche(joinAction, false);
        joinTypeAction.setPartieDroite(fic_TBL_ZPARAM_TYPE_ACTION, true);
        // rub_ID_TYPE_ACTION_1 and rub_ID_TYPE_ACTION_2 share the alias ID_TYPE_ACTION; only their
        // table, set through setNomFichier and setAliasFichier, tells them apart.
        exprJoinTypeAction = new WDDescRequeteWDR.Expression(9,"=","TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION = TBL_ACTION.ID_TYPE_ACTION");
                
                rub_ID_TYPE_ACTION_1 = new WDDescRequeteWDR.Rubrique();
                rub_ID_TYPE_ACTION_1.setNom("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION");
                rub_ID_TYPE_ACTION_1.setAlias("ID_TYPE_ACTION");
                rub_ID_TYPE_ACTION_1.setNomFichier("TBL_ZPARAM_TYPE_ACTION");
                rub_ID_TYPE_ACTION_1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION");
                exprJoinTypeAction.ajouterElement(rub_ID_TYPE_ACTION_1);
                
                
                rub_ID_TYPE_ACTION_2 = new WDDescRequeteWDR.Rubrique();
                rub_ID_TYPE_ACTION_2.setNom("TBL_ACTION.ID_TYPE_ACTION");
                rub_ID_TYPE_ACTION_2.setAlias("ID_TYPE_ACTION");
                rub_ID_TYPE_ACTION_2.setNomFichier("TBL_ACTION");
                rub_ID_TYPE_ACTION_2.setAliasFichier("TBL_ACTION");
                exprJoinTypeAction.ajouterElement(rub_ID_TYPE_ACTION_2);
        joinTypeAction.setConditionON(exprJoinTypeAction);
     

        WDDescRequeteWDR.Fichier fic_Patients = new WDDescRequeteWDR.Fichier();
        fic_Patients.setNom("Patients");
        fic_Patients.setAlias("Patients");
        joinPatients.setPartieGauche(joinTypeAction, false);
        joinPatients.setPartieDroite(fic_Patients, true);
        // The key is spelled indexpat on the Patients side and Indexpat on the TBL_ACTION side,
        // and each Rubrique keeps the spelling used in the text.
        exprJoinPatients = new WDDescRequeteWDR.Expression(9,"=","Patients.indexpat = TBL_ACTION.Indexpat");
                
                rub_indexpat = new WDDescRequeteWDR.Rubrique();
                rub_indexpat.setNom("Patients.indexpat");
                rub_indexpat.setAlias("indexpat");
                rub_indexpat.setNomFichier("Patients");
                rub_indexpat.setAliasFichier("Patients");
                exprJoinPatients.ajouterElement(rub_indexpat);
                
                rub_Indexpat_1 = new WDDescRequeteWDR.Rubrique();
                rub_Indexpat_1.setNom("TBL_ACTION.Indexpat");
                rub_Indexpat_1.setAlias("Indexpat");
                rub_Indexpat_1.setNomFichier("TBL_ACTION");
                rub_Indexpat_1.setAliasFichier("TBL_ACTION");
                exprJoinPatients.ajouterElement(rub_Indexpat_1);
        joinPatients.setConditionON(exprJoinPatients);
     

        WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_TYPE_MATERIEL = new WDDescRequeteWDR.Fichier();
        fic_TBL_ZPARAM_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL");
        fic_TBL_ZPARAM_TYPE_MATERIEL.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
        // This condition refers back to TBL_MATERIEL, three joins down the chain. That column is
        // in scope because the left side is the whole joinPatients subtree.
        joinTypeMateriel.setPartieGauche(joinPatients, false);
        joinTypeMateriel.setPartieDroite(fic_TBL_ZPARAM_TYPE_MATERIEL, true);
        exprJoinTypeMateriel = new WDDescRequeteWDR.Expression(9,"=","TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL");
                
                rub_ID_TYPE_MATERIEL = new WDDescRequeteWDR.Rubrique();
                rub_ID_TYPE_MATERIEL.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
                rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
                rub_ID_TYPE_MATERIEL.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
                rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
                exprJoinTypeMateriel.ajouterElement(rub_ID_TYPE_MATERIEL);
                
                rub_ID_TYPE_MATERIEL_1 = new WDDescRequeteWDR.Rubrique();
                rub_ID_TYPE_MATERIEL_1.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
                rub_ID_TYPE_MATERIEL_1.setAlias("ID_TYPE_MATERIEL");
                rub_ID_TYPE_MATERIEL_1.setNomFichier("TBL_MATERIEL");
                rub_ID_TYPE_MATERIEL_1.setAliasFichier("TBL_MATERIEL");
                exprJoinTypeMateriel.ajouterElement(rub_ID_TYPE_MATERIEL_1);
        joinTypeMateriel.setConditionON(exprJoinTypeMateriel);
     

        WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_ETAT_AUTOMATE = new WDDescRequeteWDR.Fichier();
        fic_TBL_ZPARAM_ETAT_AUTOMATE.setNom("TBL_ZPARAM_ETAT_AUTOMATE");
        fic_TBL_ZPARAM_ETAT_AUTOMATE.setAlias("TBL_ZPARAM_ETAT_AUTOMATE");
        // None of the TBL_ZPARAM_ETAT_AUTOMATE columns is in SELECT, so this join affects only the
        // row count. With no matching CODE the row is kept with NULLs, and with two matching CODE
        // rows it would be emitted twice.
        joinEtatAutomate.setPartieGauche(joinTypeMateriel, false);
        joinEtatAutomate.setPartieDroite(fic_TBL_ZPARAM_ETAT_AUTOMATE, true);
        exprJoinEtatAutomate = new WDDescRequeteWDR.Expression(9,"=","TBL_ZPARAM_ETAT_AUTOMATE.CODE = TBL_ACTION.ETAT_AUTOMATE");
                
                rub_CODE = new WDDescRequeteWDR.Rubrique();
                rub_CODE.setNom("TBL_ZPARAM_ETAT_AUTOMATE.CODE");
                rub_CODE.setAlias("CODE");
                rub_CODE.setNomFichier("TBL_ZPARAM_ETAT_AUTOMATE");
                rub_CODE.setAliasFichier("TBL_ZPARAM_ETAT_AUTOMATE");
                exprJoinEtatAutomate.ajouterElement(rub_CODE);
                
                
                rub_ETAT_AUTOMATE_1 = new WDDescRequeteWDR.Rubrique();
                rub_ETAT_AUTOMATE_1.setNom("TBL_ACTION.ETAT_AUTOMATE");
                rub_ETAT_AUTOMATE_1.setAlias("ETAT_AUTOMATE");
                rub_ETAT_AUTOMATE_1.setNomFichier("TBL_ACTION");
                rub_ETAT_AUTOMATE_1.setAliasFichier("TBL_ACTION");
                exprJoinEtatAutomate.ajouterElement(rub_ETAT_AUTOMATE_1);
        joinEtatAutomate.setConditionON(exprJoinEtatAutomate);
     
     
        WDDescRequeteWDR.Fichier fic_TBL_XPARAM_SITE_CLIENT = new WDDescRequeteWDR.Fichier();
        fic_TBL_XPARAM_SITE_CLIENT.setNom("TBL_XPARAM_SITE_CLIENT");
        fic_TBL_XPARAM_SITE_CLIENT.setAlias("TBL_XPARAM_SITE_CLIENT");
        // joinSite is the outermost join, and its left side holds the other six.
        joinSite.setPartieGauche(joinEtatAutomate, false);
        joinSite.setPartieDroite(fic_TBL_XPARAM_SITE_CLIENT, true);
        exprJoinSite = new WDDescRequeteWDR.Expression(9,"=","TBL_ACTION.ID_SITE_CLIENT = TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
                
                rub_ID_SITE_CLIENT = new WDDescRequeteWDR.Rubrique();
                rub_ID_SITE_CLIENT.setNom("TBL_ACTION.ID_SITE_CLIENT");
                rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
                rub_ID_SITE_CLIENT.setNomFichier("TBL_ACTION");
                rub_ID_SITE_CLIENT.setAliasFichier("TBL_ACTION");
                exprJoinSite.ajouterElement(rub_ID_SITE_CLIENT);
                
                rub_ID_SITE_CLIENT_1 = new WDDescRequeteWDR.Rubrique();
                rub_ID_SITE_CLIENT_1.setNom("TBL_XPARAM_SITE_CLIENT.ID_SITE_CLIENT");
                rub_ID_SITE_CLIENT_1.setAlias("ID_SITE_CLIENT");
                rub_ID_SITE_CLIENT_1.setNomFichier("TBL_XPARAM_SITE_CLIENT");
                rub_ID_SITE_CLIENT_1.setAliasFichier("TBL_XPARAM_SITE_CLIENT");
                exprJoinSite.ajouterElement(rub_ID_SITE_CLIENT_1);
        joinSite.setConditionON(exprJoinSite);
     
        // Only joinSite is added to FROM. The other joins and all eight Fichier nodes are reached
        // through the chain of left sides under it.
        infos_from.ajouterElement(joinSite);
     
     
   // FROM is attached after SELECT, the second clause of the tree.
   infosRequete.ajouterClause(infos_from);
   //Fin de la partie FROM
   
   
   //On crée la partie WHERE
   infosWhere = new WDDescRequeteWDR.Where();
   //On crée les différents éléments contenus par Where
   //   ->Expression

      exprAnd = new WDDescRequeteWDR.Expression(24,"AND","TBL_LOT.DATE_PEREMPTION >= {dpDatePeremptionDebut}\r\n\tAND\tTBL_LOT.DATE_PEREMPTION <= {dpDatePeremptionFin}\r\n\tAND\tTBL_MATERIEL.Id_Client = {npIdClientEnCours}\r\n\tAND\tTBL_MATERIEL.ID_MATERIEL = {pnIdMateriel}\r\n\tAND\tTBL_LOT.ID_LOT = {pnIdLot}\r\n\tAND TBL_ACTION.ID_TYPE_ACTION <> {pnIdTypeActionSortie}");
      
         // The six conditions form a left-nested chain of two-child AND nodes, each carrying the
         // text of its whole subtree. exprAnd is exprAnd1 and the action-type test, exprAnd1 is
         // exprAnd2 and the lot test, exprAnd2 is exprAnd3 and the material test, exprAnd3 is
         // exprAnd4 and the client test, and exprAnd4 is the start and end tests. Six leaves take
         // five AND nodes, and a seventh condition would need a new outer AND node whose text
         // repeats all seven.
         exprAnd1 = new WDDescRequeteWDR.Expression(24,"AND","TBL_LOT.DATE_PEREMPTION >= {dpDatePeremptionDebut}\r\n\tAND\tTBL_LOT.DATE_PEREMPTION <= {dpDatePeremptionFin}\r\n\tAND\tTBL_MATERIEL.Id_Client = {npIdClientEnCours}\r\n\tAND\tTBL_MATERIEL.ID_MATERIEL = {pnIdMateriel}\r\n\tAND\tTBL_LOT.ID_LOT = {pnIdLot}");
      
            exprAnd2 = new WDDescRequeteWDR.Expression(24,"AND","TBL_LOT.DATE_PEREMPTION >= {dpDatePeremptionDebut}\r\n\tAND\tTBL_LOT.DATE_PEREMPTION <= {dpDatePeremptionFin}\r\n\tAND\tTBL_MATERIEL.Id_Client = {npIdClientEnCours}\r\n\tAND\tTBL_MATERIEL.ID_MATERIEL = {pnIdMateriel}");
      
               exprAnd3 = new WDDescRequeteWDR.Expression(24,"AND","TBL_LOT.DATE_PEREMPTION >= {dpDatePeremptionDebut}\r\n\tAND\tTBL_LOT.DATE_PEREMPTION <= {dpDatePeremptionFin}\r\n\tAND\tTBL_MATERIEL.Id_Client = {npIdClientEnCours}");
      
                  exprAnd4 = new WDDescRequeteWDR.Expression(24,"AND","TBL_LOT.DATE_PEREMPTION >= {dpDatePeremptionDebut}\r\n\tAND\tTBL_LOT.DATE_PEREMPTION <= {dpDatePeremptionFin}");
                  
                        // Each leaf holds its Rubrique first and its Parametre second, matching
                        // column-operator-parameter in its text. Here 14 goes with >=.
                        exprDebut = new WDDescRequeteWDR.Expression(14,">=","TBL_LOT.DATE_PEREMPTION >= {dpDatePeremptionDebut}");
                        
                           rub_DATE_PEREMPTION_1 = new WDDescRequeteWDR.Rubrique();
                           rub_DATE_PEREMPTION_1.setNom("TBL_LOT.DATE_PEREMPTION");
                           rub_DATE_PEREMPTION_1.setAlias("DATE_PEREMPTION");
                           rub_DATE_PEREMPTION_1.setNomFichier("TBL_LOT");
                           rub_DATE_PEREMPTION_1.setAliasFichier("TBL_LOT");
                           exprDebut.ajouterElement(rub_DATE_PEREMPTION_1);
                           
                           // The Parametre carries only its name, the same one written between
                           // braces in the text but without the #n index. No value is set anywhere
                           // in this class.
                           param_dpDatePeremptionDebut = new WDDescRequeteWDR.Parametre();
                           param_dpDatePeremptionDebut.setNom("dpDatePeremptionDebut");
                           exprDebut.ajouterElement(param_dpDatePeremptionDebut);
                           
                     // Children are added to an AND node left first: the start bound, then the end
                     // bound.
                     exprAnd4.ajouterElement(exprDebut);
                     
                     
                        // Both bounds are inclusive, so when the start and end parameters hold the
                        // same value D, only lots whose DATE_PEREMPTION equals D pass. Here 12
                        // goes with <=.
                        exprFin = new WDDescRequeteWDR.Expression(12,"<=","TBL_LOT.DATE_PEREMPTION <= {dpDatePeremptionFin}");
                        
                           rub_DATE_PEREMPTION_2 = new WDDescRequeteWDR.Rubrique();
                           rub_DATE_PEREMPTION_2.setNom("TBL_LOT.DATE_PEREMPTION");
                           rub_DATE_PEREMPTION_2.setAlias("DATE_PEREMPTION");
                           rub_DATE_PEREMPTION_2.setNomFichier("TBL_LOT");
                           rub_DATE_PEREMPTION_2.setAliasFichier("TBL_LOT");
                           exprFin.ajouterElement(rub_DATE_PEREMPTION_2);
                           
                           param_dpDatePeremptionFin = new WDDescRequeteWDR.Parametre();
                           param_dpDatePeremptionFin.setNom("dpDatePeremptionFin");
                           exprFin.ajouterElement(param_dpDatePeremptionFin);
                           
                     exprAnd4.ajouterElement(exprFin);
                     
                  
               // exprAnd4 becomes the left child of exprAnd3 before the client test is added as
               // its right child, which matches the order in exprAnd3's text.
               exprAnd3.ajouterElement(exprAnd4);
               
               
                  // The client filter is on TBL_MATERIEL.Id_Client, so a lot is only returned
                  // through its materials that belong to that client.
                  exprIdClient = new WDDescRequeteWDR.Expression(9,"=","TBL_MATERIEL.Id_Client = {npIdClientEnCours}");
                  
                     rub_Id_Client = new WDDescRequeteWDR.Rubrique();
                     rub_Id_Client.setNom("TBL_MATERIEL.Id_Client");
                     rub_Id_Client.setAlias("Id_Client");
                     rub_Id_Client.setNomFichier("TBL_MATERIEL");
                     rub_Id_Client.setAliasFichier("TBL_MATERIEL");
                     exprIdClient.ajouterElement(rub_Id_Client);
                     
                     param_npIdClientEnCours = new WDDescRequeteWDR.Parametre();
                     param_npIdClientEnCours.setNom("npIdClientEnCours");
                     exprIdClient.ajouterElement(param_npIdClientEnCours);
                     
               exprAnd3.ajouterElement(exprIdClient);
            exprAnd2.ajouterElement(exprAnd3);
            
         
            // The material filter narrows the result to one TBL_MATERIEL row, and with it at most
            // the actions joined to that row.
            exprIdMateriel = new WDDescRequeteWDR.Expression(9,"=","TBL_MATERIEL.ID_MATERIEL = {pnIdMateriel}");
            
               rub_ID_MATERIEL = new WDDescRequeteWDR.Rubrique();
               rub_ID_MATERIEL.setNom("TBL_MATERIEL.ID_MATERIEL");
               rub_ID_MATERIEL.setAlias("ID_MATERIEL");
               rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
               rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
               exprIdMateriel.ajouterElement(rub_ID_MATERIEL);
               
               param_pnIdMateriel = new WDDescRequeteWDR.Parametre();
               param_pnIdMateriel.setNom("pnIdMateriel");
               exprIdMateriel.ajouterElement(param_pnIdMateriel);
               
         exprAnd2.ajouterElement(exprIdMateriel);
         
         
      exprAnd1.ajouterElement(exprAnd2);
      
      
         // The lot filter is on TBL_LOT.ID_LOT. Because of the first join, any material returned
         // must also have ID_LOT_EN_COURS equal to this lot.
         exprIdLot = new WDDescRequeteWDR.Expression(9,"=","TBL_LOT.ID_LOT = {pnIdLot}");
         
            rub_ID_LOT_1 = new WDDescRequeteWDR.Rubrique();
            rub_ID_LOT_1.setNom("TBL_LOT.ID_LOT");
            rub_ID_LOT_1.setAlias("ID_LOT");
            rub_ID_LOT_1.setNomFichier("TBL_LOT");
            rub_ID_LOT_1.setAliasFichier("TBL_LOT");
            exprIdLot.ajouterElement(rub_ID_LOT_1);
            
            param_pnIdLot = new WDDescRequeteWDR.Parametre();
            param_pnIdLot.setNom("pnIdLot");
            exprIdLot.ajouterElement(param_pnIdLot);
            
      // The lot test is the right child of exprAnd1, after the exprAnd2 subtree added on the left.
      exprAnd1.ajouterElement(exprIdLot);
      
   exprAnd.ajouterElement(exprAnd1);
   
   
      // Here 10 goes with <>. TBL_ACTION.ID_TYPE_ACTION is NULL when the action join found no row,
      // and the <> comparison is then not true, so such rows fail this test.
      exprTypeActionSortie = new WDDescRequeteWDR.Expression(10,"<>","TBL_ACTION.ID_TYPE_ACTION <> {pnIdTypeActionSortie}");
      
         rub_ID_TYPE_ACTION_3 = new WDDescRequeteWDR.Rubrique();
         rub_ID_TYPE_ACTION_3.setNom("TBL_ACTION.ID_TYPE_ACTION");
         rub_ID_TYPE_ACTION_3.setAlias("ID_TYPE_ACTION");
         rub_ID_TYPE_ACTION_3.setNomFichier("TBL_ACTION");
         rub_ID_TYPE_ACTION_3.setAliasFichier("TBL_ACTION");
         exprTypeActionSortie.ajouterElement(rub_ID_TYPE_ACTION_3);
         
         param_pnIdTypeActionSortie = new WDDescRequeteWDR.Parametre();
         param_pnIdTypeActionSortie.setNom("pnIdTypeActionSortie");
         exprTypeActionSortie.ajouterElement(param_pnIdTypeActionSortie);
         
   // The action-type test is the outermost right child, the last condition in the SQL text.
   exprAnd.ajouterElement(exprTypeActionSortie);
   
   
   // The Where clause holds a single element, the root AND node. All six conditions hang below it.
   infosWhere.ajouterElement(exprAnd);
   
   
   
   // WHERE is attached third, after SELECT and FROM.
   infosRequete.ajouterClause(infosWhere);
   //Fin de la partie WHERE
   
   //pas de GroupBy
   
   //pas de Having

   //On crée la partie LIMIT
   infosLimit = new WDDescRequeteWDR.Limit();
   // The LIMIT clause is still built and attached, with its type, record count and offset all set
   // to zero.
   infosLimit.setType(0);
   infosLimit.setNbEnregs(0);
   infosLimit.setOffset(0);
   
   infosRequete.ajouterClause(infosLimit);
   
   //pas de OrderBy
   
   return infosRequete;
  }

  
  /**
   * Maps an index to a table name in FROM order, from 0 for TBL_LOT to 7 for
   * TBL_XPARAM_SITE_CLIENT. For example, 4 gives Patients. Any other index, negative ones
   * included, gives null.
   */
  @Override
  public String getNomFichier(int nIndex){
    String nom;
    switch(nIndex) {
      case 0:
        nom = "TBL_LOT";
        break;
      case 1:
        nom = "TBL_MATERIEL";
        break;
      case 2:
        nom = "TBL_ACTION";
        break;
      case 3:
        nom = "TBL_ZPARAM_TYPE_ACTION";
        break;
      case 4:
        nom = "Patients";
        break;
      case 5:
        nom = "TBL_ZPARAM_TYPE_MATERIEL";
        break;
      case 6:
        nom = "TBL_ZPARAM_ETAT_AUTOMATE";
        break;
      case 7:
        nom = "TBL_XPARAM_SITE_CLIENT";
        break;
      default:
        nom = null;
        break;
    }
    return nom;
  }

  
  /**
   * Returns the same string as getNomFichier for every index from 0 to 7, and null otherwise,
   * because each Fichier node in the tree is aliased by its own table name.
   */
  @Override
  public String getAliasFichier(int nIndex){
    String alias;
    switch(nIndex) {
      case 0:
        alias = "TBL_LOT";
        break;
      case 1:
        alias = "TBL_MATERIEL";
        break;
      case 2:
        alias = "TBL_ACTION";
        break;
      case 3:
        alias = "TBL_ZPARAM_TYPE_ACTION";
        break;
      case 4:
        alias = "Patients";
        break;
      case 5:
        alias = "TBL_ZPARAM_TYPE_MATERIEL";
        break;
      case 6:
        alias = "TBL_ZPARAM_ETAT_AUTOMATE";
        break;
      case 7:
        alias = "TBL_XPARAM_SITE_CLIENT";
        break;
      default:
        alias = null;
        break;
    }
    return alias;
  }

  
}
