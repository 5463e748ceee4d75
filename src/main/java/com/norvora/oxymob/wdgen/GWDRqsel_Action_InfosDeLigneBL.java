/*
 * Describes one read-only query, qsel_Action_InfosDeLigneBL, in two forms that both override
 * WDDescRequeteWDR: the SQL text from getCodeSQLOriginal, and a tree of Select, From, Where and
 * Limit objects built by initArbre. The query takes one parameter, pnIdLigneBL. It picks the
 * TBL_LIGNE_BL row with that ID_LIGNE_BL and returns nine columns drawn from that row, its TBL_BL
 * row, its TBL_LOT row and the TBL_ZPARAM_ORIGINE_CREATION label. getNomFichier and
 * getAliasFichier expose the five tables by index 0 to 4, in the order they first appear in FROM.
 * The class holds no fields, but the text, the tree and the two index switches describe the same
 * query. Any change to tables, columns, joins or the parameter must be made in all of them
 * together.
 */
package com.norvora.oxymob.wdgen;

@SuppressWarnings("all")
public class GWDRqsel_Action_InfosDeLigneBL extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR {

	/**
	 * Returns the query's logical name as a constant string, the same on every call and
	 * independent of the parameter value.
	 */
	@Override
	public String getNomLogique() {
		return "qsel_Action_InfosDeLigneBL";
	}

	/**
	 * Returns the SQL with CRLF line ends and tab indents. Parentheses nest the joins:
	 * TBL_LIGNE_BL INNER JOIN TBL_BL is innermost, then LEFT OUTER JOIN TBL_LOT, then LEFT OUTER
	 * JOIN TBL_MATERIEL, then INNER JOIN TBL_ZPARAM_ORIGINE_CREATION outermost. Because the two
	 * middle joins are outer, a line with no matching lot still yields a row, with NUM_LOT null. A
	 * line with no TBL_BL match or no origin match yields no row at all, and an id matching no
	 * line gives an empty result.
	 */
	@Override
	public String getCodeSQLOriginal() {
		return "SELECT \r\n"
		+ "\tTBL_LIGNE_BL.ID_LOT AS ID_LOT,\t\r\n"
		+ "\tTBL_LIGNE_BL.ID_MATERIEL AS ID_MATERIEL,\t\r\n"
		+ "\tTBL_BL.ID_SITE_CLIENT AS ID_SITE_CLIENT,\t\r\n"
		+ "\tTBL_LIGNE_BL.ID_TYPE_ACTION AS ID_TYPE_ACTION,\t\r\n"
		+ "\tTBL_BL.ID_ORIGINE_CREATION AS ID_ORIGINE_CREATION,\t\r\n"
		+ "\tTBL_ZPARAM_ORIGINE_CREATION.LIBELLE AS LIBELLE,\t\r\n"
		+ "\tTBL_LIGNE_BL.NUM_SERIE AS NUM_SERIE,\t\r\n"
		+ "\tTBL_LOT.NUM_LOT AS NUM_LOT,\r\n"
		+ "\tTBL_BL.DATE_BLF AS DATE_BL\r\n"
		+ "FROM \r\n"
		+ "\t(\r\n"
		+ "\t\t(\r\n"
		+ "\t\t\t(\r\n"
		+ "\t\t\t\tTBL_LIGNE_BL\r\n"
		+ "\t\t\t\tINNER JOIN\r\n"
		+ "\t\t\t\tTBL_BL\r\n"
		+ "\t\t\t\tON TBL_LIGNE_BL.ID_BL = TBL_BL.ID_BL\r\n"
		+ "\t\t\t)\r\n"
		+ "\t\t\tLEFT OUTER JOIN\r\n"
		+ "\t\t\tTBL_LOT\r\n"
		+ "\t\t\tON TBL_LOT.ID_LOT = TBL_LIGNE_BL.ID_LOT\r\n"
		+ "\t\t)\r\n"
		+ "\t\tLEFT OUTER JOIN\r\n"
		+ "\t\tTBL_MATERIEL\r\n"
		+ "\t\tON TBL_MATERIEL.ID_MATERIEL = TBL_LIGNE_BL.ID_MATERIEL\r\n"
		+ "\t)\r\n"
		+ "\tINNER JOIN\r\n"
		+ "\tTBL_ZPARAM_ORIGINE_CREATION\r\n"
		+ "\tON TBL_ZPARAM_ORIGINE_CREATION.ID_ORIGINE_CREATION = TBL_LIGNE_BL.ID_ORIGINE_CREATION\r\n"
		+ "WHERE \r\n"
		+ "\t(\r\n"
		+ "\tTBL_LIGNE_BL.ID_LIGNE_BL = {pnIdLigneBL#0}\r\n"
		+ ")";
	}

	/**
	 * Builds the same query as a tree instead of text: a Select of nine Rubrique columns, a From
	 * holding one nested Jointure, a Where with one equality, and a Limit. Every object is created
	 * with new inside this method, so each call returns a fresh, independent tree.
	 */
	@Override
	public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException {
		
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select 	varSelect = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select();
		varSelect.setType(1);
			// Each Rubrique gets the column name, the alias under which the result exposes it, and
			// its table name and table alias. Table alias always equals table name here because
			// the SQL text gives no table aliases. Columns are added in the same order as the SQL
			// select list, so positions match between text and tree.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_LOT = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			rub_ID_LOT.setNom("ID_LOT");
			rub_ID_LOT.setAlias("ID_LOT");
			rub_ID_LOT.setNomFichier("TBL_LIGNE_BL");
			rub_ID_LOT.setAliasFichier("TBL_LIGNE_BL");
			varSelect.ajouterElement(rub_ID_LOT);
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			rub_ID_MATERIEL.setNom("ID_MATERIEL");
			rub_ID_MATERIEL.setAlias("ID_MATERIEL");
			rub_ID_MATERIEL.setNomFichier("TBL_LIGNE_BL");
			rub_ID_MATERIEL.setAliasFichier("TBL_LIGNE_BL");
			varSelect.ajouterElement(rub_ID_MATERIEL);
			// ID_SITE_CLIENT, like ID_ORIGINE_CREATION and DATE_BL below, is read from TBL_BL
			// rather than from the line table.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_SITE_CLIENT = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			rub_ID_SITE_CLIENT.setNom("ID_SITE_CLIENT");
			rub_ID_SITE_CLIENT.setAlias("ID_SITE_CLIENT");
			rub_ID_SITE_CLIENT.setNomFichier("TBL_BL");
			rub_ID_SITE_CLIENT.setAliasFichier("TBL_BL");
			varSelect.ajouterElement(rub_ID_SITE_CLIENT);
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_TYPE_ACTION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			rub_ID_TYPE_ACTION.setNom("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setAlias("ID_TYPE_ACTION");
			rub_ID_TYPE_ACTION.setNomFichier("TBL_LIGNE_BL");
			rub_ID_TYPE_ACTION.setAliasFichier("TBL_LIGNE_BL");
			varSelect.ajouterElement(rub_ID_TYPE_ACTION);
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_ORIGINE_CREATION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			rub_ID_ORIGINE_CREATION.setNom("ID_ORIGINE_CREATION");
			rub_ID_ORIGINE_CREATION.setAlias("ID_ORIGINE_CREATION");
			rub_ID_ORIGINE_CREATION.setNomFichier("TBL_BL");
			rub_ID_ORIGINE_CREATION.setAliasFichier("TBL_BL");
			varSelect.ajouterElement(rub_ID_ORIGINE_CREATION);
			// LIBELLE comes from TBL_ZPARAM_ORIGINE_CREATION, which is joined on
			// TBL_LIGNE_BL.ID_ORIGINE_CREATION, whereas the ID_ORIGINE_CREATION column selected
			// just above is the one stored in TBL_BL.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_LIBELLE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			rub_LIBELLE.setNom("LIBELLE");
			rub_LIBELLE.setAlias("LIBELLE");
			rub_LIBELLE.setNomFichier("TBL_ZPARAM_ORIGINE_CREATION");
			rub_LIBELLE.setAliasFichier("TBL_ZPARAM_ORIGINE_CREATION");
			varSelect.ajouterElement(rub_LIBELLE);
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_NUM_SERIE = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			rub_NUM_SERIE.setNom("NUM_SERIE");
			rub_NUM_SERIE.setAlias("NUM_SERIE");
			rub_NUM_SERIE.setNomFichier("TBL_LIGNE_BL");
			rub_NUM_SERIE.setAliasFichier("TBL_LIGNE_BL");
			varSelect.ajouterElement(rub_NUM_SERIE);
			// NUM_LOT is null in the result whenever the line's ID_LOT has no TBL_LOT match, since
			// that table enters through a left outer join.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_NUM_LOT = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			rub_NUM_LOT.setNom("NUM_LOT");
			rub_NUM_LOT.setAlias("NUM_LOT");
			rub_NUM_LOT.setNomFichier("TBL_LOT");
			rub_NUM_LOT.setAliasFichier("TBL_LOT");
			varSelect.ajouterElement(rub_NUM_LOT);
			// This is the only column whose name differs from its alias: the stored column
			// DATE_BLF is exposed as DATE_BL, matching AS DATE_BL in the SQL text. Readers of the
			// result must use DATE_BL.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_DATE_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			rub_DATE_BL.setNom("DATE_BLF");
			rub_DATE_BL.setAlias("DATE_BL");
			rub_DATE_BL.setNomFichier("TBL_BL");
			rub_DATE_BL.setAliasFichier("TBL_BL");
			varSelect.ajouterElement(rub_DATE_BL);
			
		// The From clause receives a single element, the outermost join. The other three joins and
		// all five tables hang beneath it, indented here to their nesting depth.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From 	varFrom = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From();
			// The four Jointure objects are created from the outermost down to the innermost. Each
			// is then given its left part, right table and ON condition from the innermost back
			// outward, mirroring the parenthesised nesting of the SQL text.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure varJointure = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure();
			varJointure.setType(0);
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure varJointure_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure();
				varJointure_1.setType(3);
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure varJointure_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure();
					varJointure_2.setType(3);
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure varJointure_3 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Jointure();
						varJointure_3.setType(0);
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_LIGNE_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
							fic_TBL_LIGNE_BL.setNom("TBL_LIGNE_BL");
							fic_TBL_LIGNE_BL.setAlias("TBL_LIGNE_BL");
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
							fic_TBL_BL.setNom("TBL_BL");
							fic_TBL_BL.setAlias("TBL_BL");
						// The second argument is true for each plain table operand and false
						// wherever the operand is a nested Jointure, as on the left sides of the
						// three outer joins.
						varJointure_3.setPartieGauche(fic_TBL_LIGNE_BL,true);
						varJointure_3.setPartieDroite(fic_TBL_BL,true);
							// Each ON condition is an Expression carrying its text plus both
							// compared columns as Rubrique elements, added in the order they
							// appear in the text. These Rubrique names are table-qualified, such
							// as TBL_LIGNE_BL.ID_BL with the bare column as alias, unlike the
							// select list, which uses bare names.
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr__ = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_LIGNE_BL.ID_BL = TBL_BL.ID_BL");
								fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
								rub_ID_BL.setNom("TBL_LIGNE_BL.ID_BL");
								rub_ID_BL.setAlias("ID_BL");
								rub_ID_BL.setNomFichier("TBL_LIGNE_BL");
								rub_ID_BL.setAliasFichier("TBL_LIGNE_BL");
								expr__.ajouterElement(rub_ID_BL);
								fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_BL_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
								rub_ID_BL_1.setNom("TBL_BL.ID_BL");
								rub_ID_BL_1.setAlias("ID_BL");
								rub_ID_BL_1.setNomFichier("TBL_BL");
								rub_ID_BL_1.setAliasFichier("TBL_BL");
								expr__.ajouterElement(rub_ID_BL_1);
						varJointure_3.setConditionON(expr__);
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_LOT = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
					fic_TBL_LOT.setNom("TBL_LOT");
					fic_TBL_LOT.setAlias("TBL_LOT");
					// The inner join of TBL_LIGNE_BL and TBL_BL becomes the left side here, so
					// TBL_LOT is matched only against lines that already found their TBL_BL row.
					varJointure_2.setPartieGauche(varJointure_3,false);
					varJointure_2.setPartieDroite(fic_TBL_LOT,true);
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr___1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_LOT.ID_LOT = TBL_LIGNE_BL.ID_LOT");
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_LOT_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
							rub_ID_LOT_1.setNom("TBL_LOT.ID_LOT");
							rub_ID_LOT_1.setAlias("ID_LOT");
							rub_ID_LOT_1.setNomFichier("TBL_LOT");
							rub_ID_LOT_1.setAliasFichier("TBL_LOT");
							expr___1.ajouterElement(rub_ID_LOT_1);
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_LOT_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
							rub_ID_LOT_2.setNom("TBL_LIGNE_BL.ID_LOT");
							rub_ID_LOT_2.setAlias("ID_LOT");
							rub_ID_LOT_2.setNomFichier("TBL_LIGNE_BL");
							rub_ID_LOT_2.setAliasFichier("TBL_LIGNE_BL");
							expr___1.ajouterElement(rub_ID_LOT_2);
					varJointure_2.setConditionON(expr___1);
				// TBL_MATERIEL takes part in a join but contributes no selected column; the
				// ID_MATERIEL in the select list comes from TBL_LIGNE_BL.
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_MATERIEL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
				fic_TBL_MATERIEL.setNom("TBL_MATERIEL");
				fic_TBL_MATERIEL.setAlias("TBL_MATERIEL");
				varJointure_1.setPartieGauche(varJointure_2,false);
				varJointure_1.setPartieDroite(fic_TBL_MATERIEL,true);
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr___2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_MATERIEL.ID_MATERIEL = TBL_LIGNE_BL.ID_MATERIEL");
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MATERIEL_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
						rub_ID_MATERIEL_1.setNom("TBL_MATERIEL.ID_MATERIEL");
						rub_ID_MATERIEL_1.setAlias("ID_MATERIEL");
						rub_ID_MATERIEL_1.setNomFichier("TBL_MATERIEL");
						rub_ID_MATERIEL_1.setAliasFichier("TBL_MATERIEL");
						expr___2.ajouterElement(rub_ID_MATERIEL_1);
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_MATERIEL_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
						rub_ID_MATERIEL_2.setNom("TBL_LIGNE_BL.ID_MATERIEL");
						rub_ID_MATERIEL_2.setAlias("ID_MATERIEL");
						rub_ID_MATERIEL_2.setNomFichier("TBL_LIGNE_BL");
						rub_ID_MATERIEL_2.setAliasFichier("TBL_LIGNE_BL");
						expr___2.ajouterElement(rub_ID_MATERIEL_2);
				varJointure_1.setConditionON(expr___2);
			// The origin table is the right side of the outermost join, so it is matched against
			// the full result of the three inner joins.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier fic_TBL_ZPARAM_ORIGINE_CREATION = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
			fic_TBL_ZPARAM_ORIGINE_CREATION.setNom("TBL_ZPARAM_ORIGINE_CREATION");
			fic_TBL_ZPARAM_ORIGINE_CREATION.setAlias("TBL_ZPARAM_ORIGINE_CREATION");
			varJointure.setPartieGauche(varJointure_1,false);
			varJointure.setPartieDroite(fic_TBL_ZPARAM_ORIGINE_CREATION,true);
				// The match uses the line's own ID_ORIGINE_CREATION, with the origin table's
				// column added first and the line's column second, as written in the condition
				// text.
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr___3 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_ZPARAM_ORIGINE_CREATION.ID_ORIGINE_CREATION = TBL_LIGNE_BL.ID_ORIGINE_CREATION");
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_ORIGINE_CREATION_1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
					rub_ID_ORIGINE_CREATION_1.setNom("TBL_ZPARAM_ORIGINE_CREATION.ID_ORIGINE_CREATION");
					rub_ID_ORIGINE_CREATION_1.setAlias("ID_ORIGINE_CREATION");
					rub_ID_ORIGINE_CREATION_1.setNomFichier("TBL_ZPARAM_ORIGINE_CREATION");
					rub_ID_ORIGINE_CREATION_1.setAliasFichier("TBL_ZPARAM_ORIGINE_CREATION");
					expr___3.ajouterElement(rub_ID_ORIGINE_CREATION_1);
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_ORIGINE_CREATION_2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
					rub_ID_ORIGINE_CREATION_2.setNom("TBL_LIGNE_BL.ID_ORIGINE_CREATION");
					rub_ID_ORIGINE_CREATION_2.setAlias("ID_ORIGINE_CREATION");
					rub_ID_ORIGINE_CREATION_2.setNomFichier("TBL_LIGNE_BL");
					rub_ID_ORIGINE_CREATION_2.setAliasFichier("TBL_LIGNE_BL");
					expr___3.ajouterElement(rub_ID_ORIGINE_CREATION_2);
			varJointure.setConditionON(expr___3);
		varFrom.ajouterElement(varJointure);
		
		// Clauses enter the Requete as select, from, where, then limit, the same order the SQL
		// text follows.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete varReqSelect = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		
		// The WHERE tree holds one equality whose text writes the placeholder as {pnIdLigneBL},
		// while getCodeSQLOriginal writes {pnIdLigneBL#0}. The Parametre below is named plain
		// pnIdLigneBL, so renaming the parameter means updating all three spots.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where varWhere = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression expr___4 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9,"=","TBL_LIGNE_BL.ID_LIGNE_BL = {pnIdLigneBL}");
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique rub_ID_LIGNE_BL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
				rub_ID_LIGNE_BL.setNom("TBL_LIGNE_BL.ID_LIGNE_BL");
				rub_ID_LIGNE_BL.setAlias("ID_LIGNE_BL");
				rub_ID_LIGNE_BL.setNomFichier("TBL_LIGNE_BL");
				rub_ID_LIGNE_BL.setAliasFichier("TBL_LIGNE_BL");
				expr___4.ajouterElement(rub_ID_LIGNE_BL);
				// A Parametre element stands in for the compared value. The column is added first
				// and the parameter second, matching the left-to-right order of the expression
				// text.
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre param_pnIdLigneBL = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
				param_pnIdLigneBL.setNom("pnIdLigneBL");
				expr___4.ajouterElement(param_pnIdLigneBL);
		varWhere.ajouterElement(expr___4);
		varReqSelect.ajouterClause(varWhere);
		
		// A Limit clause is appended although the SQL text has no limit or offset clause; its
		// type, record count and offset are each set to 0.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit varLimit = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	/**
	 * Maps an index to one of the five tables in FROM order: 0 TBL_LIGNE_BL, 1 TBL_BL, 2 TBL_LOT,
	 * 3 TBL_MATERIEL, 4 TBL_ZPARAM_ORIGINE_CREATION. Any other index, negatives included, matches
	 * no case and returns null, so callers must stay within 0 to 4.
	 */
	@Override
	public String getNomFichier(int nIndex) {
		String nomFichier = null;
		switch(nIndex) {
			case 0:
				nomFichier = "TBL_LIGNE_BL";
				break;
			case 1:
				nomFichier = "TBL_BL";
				break;
			case 2:
				nomFichier = "TBL_LOT";
				break;
			case 3:
				nomFichier = "TBL_MATERIEL";
				break;
			case 4:
				nomFichier = "TBL_ZPARAM_ORIGINE_CREATION";
				break;
		}
		return nomFichier;
	}

	/**
	 * Returns the alias for the same indexes. Every alias equals its table name, so this switch
	 * and getNomFichier must keep identical cases in identical order. Out-of-range indexes
	 * likewise give null.
	 */
	@Override
	public String getAliasFichier(int nIndex) {
		String aliasFichier = null;
		switch(nIndex) {
			case 0:
				aliasFichier = "TBL_LIGNE_BL";
				break;
			case 1:
				aliasFichier = "TBL_BL";
				break;
			case 2:
				aliasFichier = "TBL_LOT";
				break;
			case 3:
				aliasFichier = "TBL_MATERIEL";
				break;
			case 4:
				aliasFichier = "TBL_ZPARAM_ORIGINE_CREATION";
				break;
		}
		return aliasFichier;
	}



}
