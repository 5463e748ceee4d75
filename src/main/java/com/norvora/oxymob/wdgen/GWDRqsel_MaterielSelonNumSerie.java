/*
 * Describes one parameterised SELECT over equipment records in two independent forms: the SQL text
 * returned by getCodeSQLOriginal and an equivalent node tree built by initArbre. The query starts
 * from TBL_MATERIEL and inner-joins its equipment type, container type, O2 type and the
 * action-type/O2-type link table. It then left-joins the current action and keeps rows matching a
 * serial-number pattern, an action type, a client, an equipment id, an equipment type and an O2
 * type. initArbre assembles the select list, the join chain, the WHERE tree and a limit, then
 * attaches them to one Requete in that order. getNomFichier and getAliasFichier map indexes 0 to 5
 * onto the six tables in FROM order; no field is kept, so each initArbre call builds a fresh tree.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Sélection des matériels selon le numéro de série.
 */
public class GWDRqsel_MaterielSelonNumSerie extends WDDescRequeteWDR
{

	
	/**
	 * Retourne le nom de la requête.
	 * @return String.
	 */
	@Override
	public String getNomLogique(){  return "qsel_MaterielSelonNumSerie"; }

	
	/**
	 * Retourne le code SQL original de la requête.
	 * @return String.
	 */
	@Override
	public String getCodeSQLOriginal(){
		// Parameters appear in braces as name#n, where n numbers them 0 to 6 in order of
		// appearance; the tree in initArbre refers to the same parameters by bare name only. This
		// string and the tree are separate literals, so a change here has to be repeated there by
		// hand. The ETAT_AUTOMATE test sits in the LEFT OUTER JOIN's ON clause, not in WHERE, so
		// under standard SQL it can only null the TBL_ACTION side and never drops a TBL_MATERIEL
		// row. The link table can give one row per action type; the ID_TYPE_ACTION filter and
		// DISTINCT narrow that.
		return "SELECT DISTINCT \r\n" + 
							"\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL AS ID_TYPE_MATERIEL,\t\r\n" + 
							"\tTBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR AS ID_TYPE_CONTENEUR,\t\r\n" + 
							"\tCONCAT(CONCAT(TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE,' - '),TBL_ZPARAM_TYPE_CONTENEUR.LIBELLE) AS NOM_TYPE,\t\r\n" + 
							"\tTBL_ZPARAM_TYPE_MATERIEL.contenance_gaz AS contenance_gaz,\t\r\n" + 
							"\tTBL_ZPARAM_TYPE_MATERIEL.CHARGE_ADR AS CHARGE_ADR,\t\r\n" + 
							"\tTBL_ZPARAM_TYPE_MATERIEL.CODE_INTERFACE AS CODE_INTERFACE,\t\r\n" + 
							"\tTBL_MATERIEL.NUM_SERIE AS NUM_SERIE,\t\r\n" + 
							"\tTBL_MATERIEL.ID_TYPE_MATERIEL AS ID_TYPE_MATERIEL_TB,\t\r\n" + 
							"\tTBL_MATERIEL.ID_MATERIEL AS ID_MATERIEL,\r\n" + 
							"\tTBL_MATERIEL.num_antadir as num_antadir,\r\n" + 
							"\tTBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_O2 AS ID_TYPE_O2,\t\r\n" + 
							"\tTBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_ACTION AS ID_TYPE_ACTION, \r\n" + 
							"\tTBL_MATERIEL.Id_Client AS ID_CLIENT\r\n" + 
							"FROM \r\n" + 
							"\tTBL_MATERIEL\r\n" + 
							"\tINNER JOIN TBL_ZPARAM_TYPE_MATERIEL ON TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL\r\n" + 
							"\tINNER JOIN TBL_ZPARAM_TYPE_CONTENEUR ON TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR\r\n" + 
							"\tINNER JOIN TBL_ZPARAM_TYPE_O2 ON TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2\r\n" + 
							"\tINNER JOIN TBL_ZPARAM_TYPE_ACTION_TYPE_O2 ON TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_O2 = TBL_ZPARAM_TYPE_O2.ID_TYPE_O2\r\n" + 
							"\tLEFT OUTER JOIN\tTBL_ACTION ON TBL_MATERIEL.ID_ACTION_EN_COURS = TBL_ACTION.ID_ACTION AND TBL_ACTION.ETAT_AUTOMATE <> {spEtatAutomateRebus#0}\r\n" + 
							"WHERE \r\n" + 
							"\tTBL_MATERIEL.NUM_SERIE LIKE {spNumSerie#1}\r\n" + 
							"\tand TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_ACTION = {npIdTypeAction#2}\r\n" + 
							"\tAND\tTBL_MATERIEL.Id_Client = {npIdClient#3}\r\n" + 
							"\tAND TBL_MATERIEL.ID_MATERIEL = {npIdMateriel#4}\r\n" + 
							"\tAND TBL_MATERIEL.ID_TYPE_MATERIEL = {npIdTypeMateriel#5}\r\n" + 
							"\tand TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = {npIdTypeO2#6}";
	}

	
	/**
	 * Initialise l'arbre décrivant la requête.
	 * @return Requete (un objet de plus haut niveau dans l'arbre).
	 * @throws WDInvalidSQLException 
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException{
		// Three phases follow: the select list goes into select1, the join chain into from1, then
		// requete1 is created and receives the WHERE and limit clauses after them.
		Select select1; From from1; Requete requete1;
			select1= new Select();
			select1.setType(0);
			
			// Plain select columns pass the bare column name to setNom and the table to
			// setNomFichier, while operands inside expressions further down pass the
			// table-qualified name. The variable rubrique1 is reused throughout, so each column
			// has to start with new Rubrique() before its setters, otherwise they would act on the
			// object just passed to ajouterElement.
			Rubrique rubrique1;
				rubrique1= new Rubrique();
				rubrique1.setNom("ID_TYPE_MATERIEL");
				rubrique1.setAlias("ID_TYPE_MATERIEL");
				rubrique1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
				rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
				select1.ajouterElement(rubrique1);
				
				rubrique1 = new Rubrique();
				rubrique1.setNom("ID_TYPE_CONTENEUR");
				rubrique1.setAlias("ID_TYPE_CONTENEUR");
				rubrique1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
				rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
				select1.ajouterElement(rubrique1);
				
				// NOM_TYPE is built as two nested CONCAT nodes: expr2 joins the type name with the
				// literal " - ", and expr1 joins expr2 with the container label. With NOM_TYPE
				// "B5" and LIBELLE "Bouteille", expr2 gives "B5 - " and expr1 gives "B5 -
				// Bouteille".
				Expression expr1, expr2;
				expr1 = new Expression(88, "CONCAT", "CONCAT(CONCAT(TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE,' - '),TBL_ZPARAM_TYPE_CONTENEUR.LIBELLE)");
				
				// expr2 is filled completely before being added to expr1, so it becomes expr1's
				// first operand ahead of LIBELLE; the order of ajouterElement calls matches the
				// argument order of the CONCAT calls in the SQL text.
				expr2 = new Expression(88, "CONCAT", "CONCAT(TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE,' - ')");
					rubrique1 = new Rubrique();
					rubrique1.setNom("TBL_ZPARAM_TYPE_MATERIEL.NOM_TYPE");
					rubrique1.setAlias("NOM_TYPE");
					rubrique1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
					rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
					expr2.ajouterElement(rubrique1);
					
						// The separator is a Literal node rather than a column, carrying the exact
						// text placed between type name and label.
						Literal literal1= new Literal();
						literal1.setValeur(" - ");
						literal1.setTypeWL(16);
					expr2.ajouterElement(literal1);
				expr1.ajouterElement(expr2);	
					
					rubrique1 = new Rubrique();
					rubrique1.setNom("TBL_ZPARAM_TYPE_CONTENEUR.LIBELLE");
					rubrique1.setAlias("LIBELLE");
					rubrique1.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
					rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
				expr1.ajouterElement(rubrique1);
				
				// The alias goes on the outer node only, matching the AS NOM_TYPE applied to the
				// whole CONCAT in the SQL text; the inner rubrique's alias NOM_TYPE is just the
				// column's own name.
				expr1.setAlias("NOM_TYPE");
				select1.ajouterElement(expr1);
				
				rubrique1 = new Rubrique();
				rubrique1.setNom("contenance_gaz");
				rubrique1.setAlias("contenance_gaz");
				rubrique1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
				rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
				select1.ajouterElement(rubrique1);
				
				rubrique1 = new Rubrique();
				rubrique1.setNom("CHARGE_ADR");
				rubrique1.setAlias("CHARGE_ADR");
				rubrique1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
				rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
				select1.ajouterElement(rubrique1);
				
				rubrique1 = new Rubrique();
				rubrique1.setNom("CODE_INTERFACE");
				rubrique1.setAlias("CODE_INTERFACE");
				rubrique1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
				rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
				select1.ajouterElement(rubrique1);
				
				rubrique1 = new Rubrique();
				rubrique1.setNom("NUM_SERIE");
				rubrique1.setAlias("NUM_SERIE");
				rubrique1.setNomFichier("TBL_MATERIEL");
				rubrique1.setAliasFichier("TBL_MATERIEL");
				select1.ajouterElement(rubrique1);
				
				// TBL_MATERIEL has its own ID_TYPE_MATERIEL column; the alias ID_TYPE_MATERIEL_TB
				// keeps it apart from the type table's column of the same name selected first. The
				// first inner join makes the two values equal on every row.
				rubrique1 = new Rubrique();
				rubrique1.setNom("ID_TYPE_MATERIEL");
				rubrique1.setAlias("ID_TYPE_MATERIEL_TB");
				rubrique1.setNomFichier("TBL_MATERIEL");
				rubrique1.setAliasFichier("TBL_MATERIEL");
				select1.ajouterElement(rubrique1);
				
				rubrique1 = new Rubrique();
				rubrique1.setNom("ID_MATERIEL");
				rubrique1.setAlias("ID_MATERIEL");
				rubrique1.setNomFichier("TBL_MATERIEL");
				rubrique1.setAliasFichier("TBL_MATERIEL");
				select1.ajouterElement(rubrique1);
				
				rubrique1 = new Rubrique();
				rubrique1.setNom("num_antadir");
				rubrique1.setAlias("num_antadir");
				rubrique1.setNomFichier("TBL_MATERIEL");
				rubrique1.setAliasFichier("TBL_MATERIEL");
				select1.ajouterElement(rubrique1);
				
				// ID_TYPE_O2 and ID_TYPE_ACTION are read from the link table; through the join
				// conditions this ID_TYPE_O2 equals TBL_ZPARAM_TYPE_O2.ID_TYPE_O2, which the WHERE
				// compares with npIdTypeO2.
				rubrique1 = new Rubrique();
				rubrique1.setNom("ID_TYPE_O2");
				rubrique1.setAlias("ID_TYPE_O2");
				rubrique1.setNomFichier("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
				rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
				select1.ajouterElement(rubrique1);
				
				rubrique1 = new Rubrique();
				rubrique1.setNom("ID_TYPE_ACTION");
				rubrique1.setAlias("ID_TYPE_ACTION");
				rubrique1.setNomFichier("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
				rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
				select1.ajouterElement(rubrique1);
				
				// The stored column name is mixed-case Id_Client while the output alias is
				// upper-case ID_CLIENT, as in the SQL text.
				rubrique1 = new Rubrique();
				rubrique1.setNom("Id_Client");
				rubrique1.setAlias("ID_CLIENT");
				rubrique1.setNomFichier("TBL_MATERIEL");
				rubrique1.setAliasFichier("TBL_MATERIEL");
				select1.ajouterElement(rubrique1);
			
			// The joins nest leftwards: jointure5, the innermost, joins TBL_MATERIEL with
			// TBL_ZPARAM_TYPE_MATERIEL, and each outer join takes the previous join as its left
			// side and one more table as its right side, ending with jointure1 and TBL_ACTION.
			// Only jointure1 is added to from1, so the inner joins reach the FROM clause through
			// it.
			from1 = new From();
				Jointure jointure1, jointure2, jointure3, jointure4, jointure5;
				jointure1 = new Jointure();
				// Type 3 goes to the one join the SQL text writes as LEFT OUTER JOIN; the four
				// INNER JOINs below all get type 0.
				jointure1.setType(3);
		
					jointure2 = new Jointure();
					jointure2.setType(0);
				
						jointure3 = new Jointure();
						jointure3.setType(0);
				
							jointure4 = new Jointure();
							jointure4.setType(0);
					
								jointure5 = new Jointure();
								jointure5.setType(0);
						
									Fichier fichier1, fichier2;
									fichier1 = new Fichier();
									fichier1.setNom("TBL_MATERIEL");
									fichier1.setAlias("TBL_MATERIEL");
									fichier2 = new Fichier();
									fichier2.setNom("TBL_ZPARAM_TYPE_MATERIEL");
									fichier2.setAlias("TBL_ZPARAM_TYPE_MATERIEL");
						
								// The boolean passed with each side is true where that side is a
								// Fichier and false where it is a nested Jointure, all along this
								// chain.
								jointure5.setPartieGauche(fichier1, true);
								jointure5.setPartieDroite(fichier2, true);
						
									// The numeric first argument is the same for every "=" node in
									// this method; the two Rubrique operands are added left then
									// right, as the equality is written in the SQL text.
									Expression expression = new Expression(9, "=", "TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL = TBL_MATERIEL.ID_TYPE_MATERIEL");
										rubrique1 = new Rubrique();
										rubrique1.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_MATERIEL");
										rubrique1.setAlias("ID_TYPE_MATERIEL");
										rubrique1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
										rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
									expression.ajouterElement(rubrique1);
									
										rubrique1 = new Rubrique();
										rubrique1.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
										rubrique1.setAlias("ID_TYPE_MATERIEL");
										rubrique1.setNomFichier("TBL_MATERIEL");
										rubrique1.setAliasFichier("TBL_MATERIEL");
									expression.ajouterElement(rubrique1);
								jointure5.setConditionON(expression);
					
								// fichier1 and expression are reused at each level; fichier2
								// serves only the innermost join, the single level with a table on
								// both sides.
								fichier1= new Fichier();
								fichier1.setNom("TBL_ZPARAM_TYPE_CONTENEUR");
								fichier1.setAlias("TBL_ZPARAM_TYPE_CONTENEUR");
						
							// jointure5 is fully built, ON condition included, before it becomes
							// jointure4's left side; every outer level repeats that order.
							jointure4.setPartieGauche(jointure5, false);
							jointure4.setPartieDroite(fichier1, true);
						
								expression= new Expression(9, "=", "TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR = TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
									rubrique1 = new Rubrique();
									rubrique1.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_CONTENEUR");
									rubrique1.setAlias("ID_TYPE_CONTENEUR");
									rubrique1.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
									rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
								expression.ajouterElement(rubrique1);
								
									rubrique1 = new Rubrique();
									rubrique1.setNom("TBL_ZPARAM_TYPE_MATERIEL.ID_TYPE_CONTENEUR");
									rubrique1.setAlias("ID_TYPE_CONTENEUR");
									rubrique1.setNomFichier("TBL_ZPARAM_TYPE_MATERIEL");
									rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_MATERIEL");
								expression.ajouterElement(rubrique1);
							jointure4.setConditionON(expression);
					
								fichier1 = new Fichier();
								fichier1.setNom("TBL_ZPARAM_TYPE_O2");
								fichier1.setAlias("TBL_ZPARAM_TYPE_O2");
						
							jointure3.setPartieGauche(jointure4, false);
							jointure3.setPartieDroite(fichier1, true);
						
								expression= new Expression(9, "=", "TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2");
									rubrique1 = new Rubrique();
									rubrique1.setNom("TBL_ZPARAM_TYPE_O2.ID_TYPE_O2");
									rubrique1.setAlias("ID_TYPE_O2");
									rubrique1.setNomFichier("TBL_ZPARAM_TYPE_O2");
									rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_O2");
								expression.ajouterElement(rubrique1);
								
									rubrique1= new Rubrique();
									rubrique1.setNom("TBL_ZPARAM_TYPE_CONTENEUR.ID_TYPE_O2");
									rubrique1.setAlias("ID_TYPE_O2");
									rubrique1.setNomFichier("TBL_ZPARAM_TYPE_CONTENEUR");
									rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_CONTENEUR");
								expression.ajouterElement(rubrique1);
							jointure3.setConditionON(expression);
					
								fichier1 = new Fichier();
								fichier1.setNom("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
								fichier1.setAlias("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
						
							jointure2.setPartieGauche(jointure3, false);
							jointure2.setPartieDroite(fichier1, true);
						
								expression= new Expression(9, "=", "TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_O2 = TBL_ZPARAM_TYPE_O2.ID_TYPE_O2");
									rubrique1 = new Rubrique();
									rubrique1.setNom("TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_O2");
									rubrique1.setAlias("ID_TYPE_O2");
									rubrique1.setNomFichier("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
									rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
								expression.ajouterElement(rubrique1);
								
									rubrique1= new Rubrique();
									rubrique1.setNom("TBL_ZPARAM_TYPE_O2.ID_TYPE_O2");
									rubrique1.setAlias("ID_TYPE_O2");
									rubrique1.setNomFichier("TBL_ZPARAM_TYPE_O2");
									rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_O2");
								expression.ajouterElement(rubrique1);
							jointure2.setConditionON(expression);
					
								fichier1 = new Fichier();
								fichier1.setNom("TBL_ACTION");
								fichier1.setAlias("TBL_ACTION");
						
							jointure1.setPartieGauche(jointure2, false);
							jointure1.setPartieDroite(fichier1, true);
						
								// The ON condition is an AND node with two children, the
								// ID_ACTION_EN_COURS equality first and the ETAT_AUTOMATE
								// inequality second. Its text drops the #0 suffix used in the full
								// SQL text.
								expression= new Expression(24, "AND", "TBL_MATERIEL.ID_ACTION_EN_COURS = TBL_ACTION.ID_ACTION AND TBL_ACTION.ETAT_AUTOMATE <> {spEtatAutomateRebus}");
									expr1 = new Expression(9, "=", "TBL_MATERIEL.ID_ACTION_EN_COURS = TBL_ACTION.ID_ACTION");
									
										rubrique1= new Rubrique();
										rubrique1.setNom("TBL_MATERIEL.ID_ACTION_EN_COURS");
										rubrique1.setAlias("ID_ACTION_EN_COURS");
										rubrique1.setNomFichier("TBL_MATERIEL");
										rubrique1.setAliasFichier("TBL_MATERIEL");
									expr1.ajouterElement(rubrique1);
									
										rubrique1= new Rubrique();
										rubrique1.setNom("TBL_ACTION.ID_ACTION");
										rubrique1.setAlias("ID_ACTION");
										rubrique1.setNomFichier("TBL_ACTION");
										rubrique1.setAliasFichier("TBL_ACTION");
									expr1.ajouterElement(rubrique1);
								expression.ajouterElement(expr1);
									
									expr1 = new Expression(10, "<>", "TBL_ACTION.ETAT_AUTOMATE <> {spEtatAutomateRebus}");
										rubrique1 = new Rubrique();
										rubrique1.setNom("TBL_ACTION.ETAT_AUTOMATE");
										rubrique1.setAlias("ETAT_AUTOMATE");
										rubrique1.setNomFichier("TBL_ACTION");
										rubrique1.setAliasFichier("TBL_ACTION");
										expr1.ajouterElement(rubrique1);
										
										// The state compared against is not fixed in this class:
										// the Parametre node only names spEtatAutomateRebus, and
										// its value is never set here.
										Parametre param1 = new Parametre();
										param1.setNom("spEtatAutomateRebus");
										expr1.ajouterElement(param1);
									expression.ajouterElement(expr1);
								jointure1.setConditionON(expression);
							from1.ajouterElement(jointure1);
			
			// SELECT and FROM are attached now and WHERE and LIMIT further down, so the clauses
			// are added to requete1 in SQL order.
			requete1 = new Requete(1);
			requete1.ajouterClause(select1);
			requete1.ajouterClause(from1);
		
		
		// Chaque AND englobe le précédent : ((((LIKE AND =) AND =) AND =) AND =) AND =
		Expression exprAnd1, exprAnd2, exprAnd3, exprAnd4, exprAnd5;
			// Each exprAnd text is the WHERE text cut after its own right-hand condition: exprAnd1
			// holds all six conditions, exprAnd5 only the first two. The nodes are created
			// outermost first but filled innermost first, each nested AND being added as its
			// parent's first child before the parent's right-hand condition. A seventh condition
			// would need a new AND node taking exprAnd1 as its left child.
			exprAnd1= new Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE LIKE {spNumSerie}\r\n" + 
					"\tand TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_ACTION = {npIdTypeAction}\r\n" + 
					"\tAND\tTBL_MATERIEL.Id_Client = {npIdClient}\r\n" + 
					"\tAND TBL_MATERIEL.ID_MATERIEL = {npIdMateriel}\r\n" + 
					"\tAND TBL_MATERIEL.ID_TYPE_MATERIEL = {npIdTypeMateriel}\r\n" + 
					"\tand TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = {npIdTypeO2}");
				
				exprAnd2 = new Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE LIKE {spNumSerie}\r\n" + 
						"\tand TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_ACTION = {npIdTypeAction}\r\n" + 
						"\tAND\tTBL_MATERIEL.Id_Client = {npIdClient}\r\n" + 
						"\tAND TBL_MATERIEL.ID_MATERIEL = {npIdMateriel}\r\n" + 
						"\tAND TBL_MATERIEL.ID_TYPE_MATERIEL = {npIdTypeMateriel}");
				
					exprAnd3= new Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE LIKE {spNumSerie}\r\n" + 
							"\tand TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_ACTION = {npIdTypeAction}\r\n" + 
							"\tAND\tTBL_MATERIEL.Id_Client = {npIdClient}\r\n" + 
							"\tAND TBL_MATERIEL.ID_MATERIEL = {npIdMateriel}");

						exprAnd4 = new Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE LIKE {spNumSerie}\r\n" + 
								"\tand TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_ACTION = {npIdTypeAction}\r\n" + 
								"\tAND\tTBL_MATERIEL.Id_Client = {npIdClient}");
			
							exprAnd5= new Expression(24, "AND", "TBL_MATERIEL.NUM_SERIE LIKE {spNumSerie}\r\n" + 
									"\tand TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_ACTION = {npIdTypeAction}");
					 
								// LIKE options are passed as strings keyed by EWDOptionRequete;
								// the SQL text puts no wildcard around the parameter, so the
								// pattern is exactly the spNumSerie value.
								expr1= new Expression(32, "LIKE", "TBL_MATERIEL.NUM_SERIE LIKE {spNumSerie}");
								expr1.ajouterOption(EWDOptionRequete.LIKE_CASE_SENSITIVE,"0");
								expr1.ajouterOption(EWDOptionRequete.LIKE_COMMENCE_PAR,"0");
								expr1.ajouterOption(EWDOptionRequete.LIKE_CONTIENT,"0");
								expr1.ajouterOption(EWDOptionRequete.LIKE_FINI_PAR,"0");
								expr1.ajouterOption(EWDOptionRequete.NOT_LIKE,"0");
								expr1.ajouterOption(EWDOptionRequete.LIKE_CARACT_ECHAP,"92");
						
										rubrique1= new Rubrique();
										rubrique1.setNom("TBL_MATERIEL.NUM_SERIE");
										rubrique1.setAlias("NUM_SERIE");
										rubrique1.setNomFichier("TBL_MATERIEL");
										rubrique1.setAliasFichier("TBL_MATERIEL");
									expr1.ajouterElement(rubrique1);
								
										param1 = new Parametre();
										param1.setNom("spNumSerie");
									expr1.ajouterElement(param1);	
								// exprAnd5 receives the LIKE first and the action-type equality
								// second, mirroring their order in the SQL text.
								exprAnd5.ajouterElement(expr1);
						
									expr1= new Expression(9, "=", "TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_ACTION = {npIdTypeAction}");
									
										rubrique1 = new Rubrique();
										rubrique1.setNom("TBL_ZPARAM_TYPE_ACTION_TYPE_O2.ID_TYPE_ACTION");
										rubrique1.setAlias("ID_TYPE_ACTION");
										rubrique1.setNomFichier("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
										rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_ACTION_TYPE_O2");
									expr1.ajouterElement(rubrique1);
								
										param1 = new Parametre();
										param1.setNom("npIdTypeAction");
									expr1.ajouterElement(param1);
								exprAnd5.ajouterElement(expr1);
							// exprAnd5 is complete here and becomes exprAnd4's left child;
							// exprAnd4's right child is the client test built next.
							exprAnd4.ajouterElement(exprAnd5);
							
									// A second variable, param2, is declared for this operand
									// while later conditions reassign param1; either works as long
									// as each operand starts with new Parametre().
									expression= new Expression(9, "=", "TBL_MATERIEL.Id_Client = {npIdClient}");
								
										// The alias here is Id_Client as stored, unlike the
										// ID_CLIENT alias used in the select list.
										rubrique1 = new Rubrique();
										rubrique1.setNom("TBL_MATERIEL.Id_Client");
										rubrique1.setAlias("Id_Client");
										rubrique1.setNomFichier("TBL_MATERIEL");
										rubrique1.setAliasFichier("TBL_MATERIEL");
									expression.ajouterElement(rubrique1);
								
										Parametre param2 = new Parametre();
										param2.setNom("npIdClient");
									expression.ajouterElement(param2);
								exprAnd4.ajouterElement(expression);
							exprAnd3.ajouterElement(exprAnd4);
							
								expression= new Expression(9, "=", "TBL_MATERIEL.ID_MATERIEL = {npIdMateriel}");
							
									rubrique1 = new Rubrique();
									rubrique1.setNom("TBL_MATERIEL.ID_MATERIEL");
									rubrique1.setAlias("ID_MATERIEL");
									rubrique1.setNomFichier("TBL_MATERIEL");
									rubrique1.setAliasFichier("TBL_MATERIEL");
								expression.ajouterElement(rubrique1);
							
									param1 = new Parametre();
									param1.setNom("npIdMateriel");
								expression.ajouterElement(param1);
							exprAnd3.ajouterElement(expression);
						exprAnd2.ajouterElement(exprAnd3);
					
								expression= new Expression(9, "=", "TBL_MATERIEL.ID_TYPE_MATERIEL = {npIdTypeMateriel}");
							
									rubrique1 = new Rubrique();
									rubrique1.setNom("TBL_MATERIEL.ID_TYPE_MATERIEL");
									rubrique1.setAlias("ID_TYPE_MATERIEL");
									rubrique1.setNomFichier("TBL_MATERIEL");
									rubrique1.setAliasFichier("TBL_MATERIEL");
								expression.ajouterElement(rubrique1);
							
									param1 = new Parametre();
									param1.setNom("npIdTypeMateriel");
								expression.ajouterElement(param1);	
							exprAnd2.ajouterElement(expression);
						// From here the chain is complete up to exprAnd1, which still lacks its
						// right-hand O2 type test.
						exprAnd1.ajouterElement(exprAnd2);
					
						// This compares TBL_ZPARAM_TYPE_O2.ID_TYPE_O2, not the link table's
						// ID_TYPE_O2 selected above; the fourth inner join makes the two equal.
						expression = new Expression(9, "=", "TBL_ZPARAM_TYPE_O2.ID_TYPE_O2 = {npIdTypeO2}");
					
							rubrique1 = new Rubrique();
							rubrique1.setNom("TBL_ZPARAM_TYPE_O2.ID_TYPE_O2");
							rubrique1.setAlias("ID_TYPE_O2");
							rubrique1.setNomFichier("TBL_ZPARAM_TYPE_O2");
							rubrique1.setAliasFichier("TBL_ZPARAM_TYPE_O2");
						expression.ajouterElement(rubrique1);
					
							param1 = new Parametre();
							param1.setNom("npIdTypeO2");
						expression.ajouterElement(param1);
					exprAnd1.ajouterElement(expression);
		Where where1;
		where1 = new Where();
		// Only exprAnd1 is added to the Where; the other five AND nodes and every condition reach
		// it through nesting.
		where1.ajouterElement(exprAnd1);
		requete1.ajouterClause(where1);
		
		// A Limit is attached although the SQL text has no LIMIT clause; type, record count and
		// offset are all set to 0.
		Limit limit = new Limit();
		limit.setType(0);
		limit.setNbEnregs(0);
		limit.setOffset(0);
		requete1.ajouterClause(limit);
		 
		return requete1;
	}

	
	/**
	 * Retourne le nom logique de la table à l'index considéré.
	 * @param nIndex Index de la table.
	 * @return String.
	 */
	@Override
	public String getNomFichier(int nIndex){
		// Indexes 0 to 5 follow the order in which the tables appear in FROM, from TBL_MATERIEL to
		// TBL_ACTION. Any other index, negative ones included, matches no case and leaves null.
		// Example: 3 gives TBL_ZPARAM_TYPE_O2, 6 gives null.
		String nomFichier = null;
		switch (nIndex){
		case 0:
			nomFichier = "TBL_MATERIEL";
			break;
		case 1:
			nomFichier = "TBL_ZPARAM_TYPE_MATERIEL";
			break;
		case 2:
			nomFichier = "TBL_ZPARAM_TYPE_CONTENEUR";
			break;
		case 3:
			nomFichier = "TBL_ZPARAM_TYPE_O2";
			break;
		case 4:
			nomFichier = "TBL_ZPARAM_TYPE_ACTION_TYPE_O2";
			break;
		case 5:
			nomFichier = "TBL_ACTION";
			break;
		}
		return nomFichier;
	}

	
	/**
	 * Returns the alias for the same indexes as getNomFichier; since every table is aliased by its
	 * own name, both methods return identical strings for 0 to 5 and null elsewhere. Adding a
	 * table means extending both switches together.
	 */
	@Override
	public String getAliasFichier(int nIndex){
		String aliasFichier = null;
		switch (nIndex){
		case 0:
			aliasFichier = "TBL_MATERIEL"; 
			break;
		case 1:
			aliasFichier = "TBL_ZPARAM_TYPE_MATERIEL"; 
			break;
		case 2 :
			aliasFichier = "TBL_ZPARAM_TYPE_CONTENEUR"; 
			break;
		case 3 :
			aliasFichier = "TBL_ZPARAM_TYPE_O2"; 
			break;
		case 4 :
			aliasFichier = "TBL_ZPARAM_TYPE_ACTION_TYPE_O2"; 
			break;
		case 5:
			aliasFichier  = "TBL_ACTION";
			break;
		}
		return aliasFichier;
	}
}
