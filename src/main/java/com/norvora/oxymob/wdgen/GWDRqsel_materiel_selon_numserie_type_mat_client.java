/*
 * Describes a parameterised query that reads nine columns of TBL_MATERIEL for rows whose type,
 * serial number and client all equal the values passed in npId_Type_Materiel, spNum_Serie and
 * npId_Client. The query is given twice: as SQL text in getCodeSQLOriginal, and as a tree built by
 * initArbre. initArbre assembles Select, From, Where and Limit clauses, in that order, from
 * Rubrique, Fichier, Parametre and Expression nodes. getNomFichier and getAliasFichier expose the
 * one table at index 0, and every node of the tree uses that same name as its file and file alias.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_materiel_selon_numserie_type_mat_client extends WDDescRequeteWDR {
	/**
	 * Renvoie le nom logique de la requête.
	 * @return Le nom logique de la requête.
	 */
	@Override
	public String getNomLogique() {
		return "qsel_materiel_selon_numserie_type_mat_client";
	}

	/**
	 * Renvoie la requête SQL originale.
	 * @return La requête SQL originale.
	 */
	@Override
	public String getCodeSQLOriginal() {
		// Each placeholder is written {name#n}, and the three are numbered 0, 1, 2 in the order
		// they appear, while the tree in initArbre refers to them by name alone. A row is returned
		// only if all three conditions match: with type 3, serial "A12" and client 7, a row of
		// type 3 and serial "A12" that belongs to client 8 is left out.
		return " SELECT  TBL_MATERIEL.ID_MATERIEL AS ID_MATERIEL,\t TBL_MATERIEL.ID_TYPE_MATERIEL AS ID_TYPE_MATERIEL,\t TBL_MATERIEL.ID_ACTION_EN_COURS AS ID_ACTION_EN_COURS,\t TBL_MATERIEL.NUM_SERIE AS NUM_SERIE,\t TBL_MATERIEL.num_antadir AS num_antadir,\t TBL_MATERIEL.Periodicite AS Periodicite,\t TBL_MATERIEL.Commentaire AS Commentaire,\t TBL_MATERIEL.Id_Client AS Id_Client,\t TBL_MATERIEL.ID_LOT_EN_COURS AS ID_LOT_EN_COURS  FROM  TBL_MATERIEL  WHERE   TBL_MATERIEL.ID_TYPE_MATERIEL = {npId_Type_Materiel#0} AND\tTBL_MATERIEL.NUM_SERIE = {spNum_Serie#1} AND\tTBL_MATERIEL.Id_Client = {npId_Client#2}";
	}

	/**
	 * Renvoie le nom logique du fichier sur base de l'indice passé en paramètre.
	 * @param nIndex L'indice du nom du fichier.
	 * @return Le nom logique du fichier sur base de l'indice passé en paramètre.
	 */
	@Override
	public String getNomFichier(final int nIndex) {
		String sNomFichier;
		// Only index 0 is mapped, since the query reads one table; any other index, negative ones
		// included, falls to default and yields null.
		switch (nIndex) {
			case 0 :
				sNomFichier = "TBL_MATERIEL";
				break;
			default :
				sNomFichier = null;
		}
		return sNomFichier;
	}

	/**
	 * Renvoie l'alias du fichier sur base de l'indice passé en paramètre.
	 * @param nIndex L'indice de l'alias du fichier.
	 * @return L'alias du fichier sur base de l'indice passé en paramètre.
	 */
	@Override
	public String getAliasFichier(final int nIndex) {
		String sAliasFichier;
		// Same mapping as getNomFichier: the table is aliased by its own name, so name and alias
		// for index 0 are identical, and every other index gives null.
		switch (nIndex) {
			case 0 :
				sAliasFichier = "TBL_MATERIEL";
				break;
			default :
				sAliasFichier = null;
		}
		return sAliasFichier;
	}

	/**
	 * Initialisation de l'arbre de la requête.
	 * @return L'arbre de la requête associé à cette requête.
	 * @throws WDInvalidSQLException En cas de problème lors de la création de l'arbre syntaxique de la requête.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
		WDDescRequeteWDR.Select varSelect;
		varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);
		// The Select list has nine Rubrique nodes, added in the same order as the columns of the
		// SQL text, each with its short column name as both name and alias and TBL_MATERIEL as
		// file and file alias.
		WDDescRequeteWDR.Rubrique rub_ID_MATERIEL;
		rub_ID_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_MATERIEL.setNom("ID_MATERIEL");
		rub_ID_MATERIEL.setAlias("ID_MATERIEL");
		rub_ID_MATERIEL.setNomFichier("TBL_MATERIEL");
		rub_ID_MATERIEL.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_ID_MATERIEL);
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL;
		rub_ID_TYPE_MATERIEL = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_MATERIEL.setNom("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL.setNomFichier("TBL_MATERIEL");
		rub_ID_TYPE_MATERIEL.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_ID_TYPE_MATERIEL);
		WDDescRequeteWDR.Rubrique rub_ID_ACTION_EN_COURS;
		rub_ID_ACTION_EN_COURS = new WDDescRequeteWDR.Rubrique();
		rub_ID_ACTION_EN_COURS.setNom("ID_ACTION_EN_COURS");
		rub_ID_ACTION_EN_COURS.setAlias("ID_ACTION_EN_COURS");
		rub_ID_ACTION_EN_COURS.setNomFichier("TBL_MATERIEL");
		rub_ID_ACTION_EN_COURS.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_ID_ACTION_EN_COURS);
		WDDescRequeteWDR.Rubrique rub_NUM_SERIE;
		rub_NUM_SERIE = new WDDescRequeteWDR.Rubrique();
		rub_NUM_SERIE.setNom("NUM_SERIE");
		rub_NUM_SERIE.setAlias("NUM_SERIE");
		rub_NUM_SERIE.setNomFichier("TBL_MATERIEL");
		rub_NUM_SERIE.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_NUM_SERIE);
		WDDescRequeteWDR.Rubrique rub_num_antadir;
		rub_num_antadir = new WDDescRequeteWDR.Rubrique();
		rub_num_antadir.setNom("num_antadir");
		rub_num_antadir.setAlias("num_antadir");
		rub_num_antadir.setNomFichier("TBL_MATERIEL");
		rub_num_antadir.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_num_antadir);
		WDDescRequeteWDR.Rubrique rub_Periodicite;
		rub_Periodicite = new WDDescRequeteWDR.Rubrique();
		rub_Periodicite.setNom("Periodicite");
		rub_Periodicite.setAlias("Periodicite");
		rub_Periodicite.setNomFichier("TBL_MATERIEL");
		rub_Periodicite.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_Periodicite);
		WDDescRequeteWDR.Rubrique rub_Commentaire;
		rub_Commentaire = new WDDescRequeteWDR.Rubrique();
		rub_Commentaire.setNom("Commentaire");
		rub_Commentaire.setAlias("Commentaire");
		rub_Commentaire.setNomFichier("TBL_MATERIEL");
		rub_Commentaire.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_Commentaire);
		WDDescRequeteWDR.Rubrique rub_Id_Client;
		rub_Id_Client = new WDDescRequeteWDR.Rubrique();
		rub_Id_Client.setNom("Id_Client");
		rub_Id_Client.setAlias("Id_Client");
		rub_Id_Client.setNomFichier("TBL_MATERIEL");
		rub_Id_Client.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_Id_Client);
		WDDescRequeteWDR.Rubrique rub_ID_LOT_EN_COURS;
		rub_ID_LOT_EN_COURS = new WDDescRequeteWDR.Rubrique();
		rub_ID_LOT_EN_COURS.setNom("ID_LOT_EN_COURS");
		rub_ID_LOT_EN_COURS.setAlias("ID_LOT_EN_COURS");
		rub_ID_LOT_EN_COURS.setNomFichier("TBL_MATERIEL");
		rub_ID_LOT_EN_COURS.setAliasFichier("TBL_MATERIEL");
		varSelect.ajouterElement(rub_ID_LOT_EN_COURS);
		// The From clause holds the single Fichier node, whose name and alias match what
		// getNomFichier and getAliasFichier return for index 0.
		WDDescRequeteWDR.From varFrom;
		varFrom = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fic_TBL_MATERIEL;
		fic_TBL_MATERIEL = new WDDescRequeteWDR.Fichier();
		fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
		fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
		varFrom.ajouterElement(fic_TBL_MATERIEL);
		WDDescRequeteWDR.Requete varReqSelect;
		// Clauses are appended in SQL order: Select, then From here, then Where and Limit further
		// down.
		varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// The condition is built as a left-nested AND, reading ((type = p0 AND serial = p1) AND
		// client = p2): expr_AND_1 joins the type and serial tests, and expr_AND joins that result
		// with the client test. Each Expression keeps its own source text, with CR LF and a tab
		// between conditions where the SQL text uses tabs only.
		WDDescRequeteWDR.Expression expr_AND;
		expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "TBL_MATERIEL.ID_TYPE_MATERIEL = {npId_Type_Materiel}\r\n\tAND\tTBL_MATERIEL.NUM_SERIE = {spNum_Serie}\r\n\tAND\tTBL_MATERIEL.Id_Client = {npId_Client}");
		WDDescRequeteWDR.Expression expr_AND_1;
		expr_AND_1 = new WDDescRequeteWDR.Expression(24, "AND", "TBL_MATERIEL.ID_TYPE_MATERIEL = {npId_Type_Materiel}\r\n\tAND\tTBL_MATERIEL.NUM_SERIE = {spNum_Serie}");
		WDDescRequeteWDR.Expression expr__;
		expr__ = new WDDescRequeteWDR.Expression(9, "=", "TBL_MATERIEL.ID_TYPE_MATERIEL = {npId_Type_Materiel}");
		// Inside conditions the column name carries the table prefix, unlike in the Select list,
		// while the alias keeps the short name. The Rubrique is added before the Parametre, giving
		// the left and right sides of the equality.
		WDDescRequeteWDR.Rubrique rub_ID_TYPE_MATERIEL_1;
		rub_ID_TYPE_MATERIEL_1 = new WDDescRequeteWDR.Rubrique();
		rub_ID_TYPE_MATERIEL_1.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAlias("ID_TYPE_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setNomFichier("TBL_MATERIEL");
		rub_ID_TYPE_MATERIEL_1.setAliasFichier("TBL_MATERIEL");
		expr__.ajouterElement(rub_ID_TYPE_MATERIEL_1);
		WDDescRequeteWDR.Parametre param_npId_Type_Materiel;
		// Parameter nodes carry the bare name, without the #n index found in the SQL text.
		param_npId_Type_Materiel = new WDDescRequeteWDR.Parametre();
		param_npId_Type_Materiel.setNom("npId_Type_Materiel");
		expr__.ajouterElement(param_npId_Type_Materiel);
		expr_AND_1.ajouterElement(expr__);
		WDDescRequeteWDR.Expression expr___1;
		expr___1 = new WDDescRequeteWDR.Expression(9, "=", "TBL_MATERIEL.NUM_SERIE = {spNum_Serie}");
		WDDescRequeteWDR.Rubrique rub_NUM_SERIE_1;
		rub_NUM_SERIE_1 = new WDDescRequeteWDR.Rubrique();
		rub_NUM_SERIE_1.setNom("TBL_MATERIEL.NUM_SERIE");
		rub_NUM_SERIE_1.setAlias("NUM_SERIE");
		rub_NUM_SERIE_1.setNomFichier("TBL_MATERIEL");
		rub_NUM_SERIE_1.setAliasFichier("TBL_MATERIEL");
		expr___1.ajouterElement(rub_NUM_SERIE_1);
		WDDescRequeteWDR.Parametre param_spNum_Serie;
		param_spNum_Serie = new WDDescRequeteWDR.Parametre();
		param_spNum_Serie.setNom("spNum_Serie");
		expr___1.ajouterElement(param_spNum_Serie);
		expr_AND_1.ajouterElement(expr___1);
		// expr_AND_1 is attached only once both its equalities are in place, and it becomes the
		// first operand of expr_AND, ahead of the client test added below.
		expr_AND.ajouterElement(expr_AND_1);
		WDDescRequeteWDR.Expression expr___2;
		expr___2 = new WDDescRequeteWDR.Expression(9, "=", "TBL_MATERIEL.Id_Client = {npId_Client}");
		WDDescRequeteWDR.Rubrique rub_Id_Client_1;
		rub_Id_Client_1 = new WDDescRequeteWDR.Rubrique();
		rub_Id_Client_1.setNom("TBL_MATERIEL.Id_Client");
		rub_Id_Client_1.setAlias("Id_Client");
		rub_Id_Client_1.setNomFichier("TBL_MATERIEL");
		rub_Id_Client_1.setAliasFichier("TBL_MATERIEL");
		expr___2.ajouterElement(rub_Id_Client_1);
		WDDescRequeteWDR.Parametre param_npId_Client;
		param_npId_Client = new WDDescRequeteWDR.Parametre();
		param_npId_Client.setNom("npId_Client");
		expr___2.ajouterElement(param_npId_Client);
		expr_AND.ajouterElement(expr___2);
		WDDescRequeteWDR.Where varWhere;
		varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		WDDescRequeteWDR.Limit varLimit;
		varLimit = new WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		// The root Requete is returned with all four clauses attached; nothing is stored on the
		// instance, so each call builds a separate tree.
		return varReqSelect;
	}
}
