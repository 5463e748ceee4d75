/*
 * Tests the runtime layer on the application's classes. It covers how parameters are passed, calls
 * to procedures and methods by name, exception information and member access by name. It also runs
 * some of the application's own procedures. Each test that raises an exception calls
 * WDException.reset in a finally block, so exception information does not leak into later checks
 * or tests.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Couche d'execution : parametres, appels par nom, exceptions, membres par nom, sur les classes de l'application.
 */
@RunWith(RobolectricTestRunner.class)
public class ExecutionTest
{
	@Test
	public void parametres()
	{
		// meme type : par adresse, l'appelant recoit les modifications
		WDObjet n = new WDEntier(3);
		// The same type is passed by reference: p is the caller's object, and writing 7 through it
		// changes n.
		WDObjet p = WDParametre.traiterParametre(n, 1, false, 8);
		assertSame(n, p);
		p.setValeur(7);
		assertEquals(7, n.getInt());
		// autre type ou LOCAL : copie convertie
		WDObjet c = WDParametre.traiterParametre(new WDChaineU("12"), 1, false, 8);
		assertTrue(c instanceof WDEntier);
		assertEquals(12, c.getInt());
		// With the third argument true, even the same type gives a copy.
		assertNotSame(n, WDParametre.traiterParametre(n, 1, true, 8));
		// parametre absent : valeur initiale du type
		assertEquals("", WDParametre.traiterParametre(null, 1, false, 16).getString());
		// par une procedure de l'application
		WDObjet s = GWDCPmodConstantes.fWD_sGetCodeFournisseurValeur(new WDEntier(42));
		assertTrue(s instanceof WDChaineU);
		assertEquals("42", s.getString());
		// objet d'une autre classe refuse
		try
		{
			// Passing an object of another class must raise an exception whose message names that
			// class.
			new GWDCcl_ImportBL_ExtracteurLigne().fWD_bStructureValide(new GWDCcl_FormatValidator());
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("cl_FormatValidator"));
		}
		finally
		{
			// Clearing the exception state here keeps it out of the next checks.
			WDException.reset();
		}
	}

	@Test
	public void appelsParNom()
	{
		// le projet declare ses collections de procedures
		assertSame(GWDPOxyMob.ms_Project, WDProjet.getInstance());
		// The procedure name is matched regardless of case, and arguments go in an array.
		WDObjet r = WDAPIVM.executeTraitement(new WDChaineU("MODCONSTANTES.sgetcodeunitevaleur"), 10, new WDObjet[] {new WDChaineU("KG")});
		assertEquals("KG", r.getString());
		GWDCcl_FormatValidator validateur = new GWDCcl_FormatValidator();
		// A method can be called by name with or without its fWD_ prefix.
		assertTrue(validateur.invoquerMethode("fWD_bEmailValid", new WDChaineU("chauffeur@norvora.fr")).getBoolean());
		assertFalse(validateur.invoquerMethode("bEmailValid", new WDChaineU("pas une adresse")).getBoolean());
		// A method of an application class can also be called by name through the runtime.
		assertTrue(WDAPIVM.executeTraitement(new WDChaineU("cl_FormatValidator.bUrlValid"), 10, new WDObjet[] {new WDChaineU("www.norvora.fr")}).getBoolean());
		// par un objet dynamique
		WDObjet o = new WDInstanceDynamique(GWDCcl_FormatValidator.class);
		o.setValeur(validateur);
		assertFalse(o.invoquerMethode("fWD_bPhoneNumberValid", new WDChaineU("123")).getBoolean());
		try
		{
			// An unknown procedure raises an exception whose information names the call.
			WDAPIVM.executeTraitement(new WDChaineU("modConstantes.ProcedureInconnue"), 10);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(WDAPIVM.exceptionInfo(19).getString().contains("modConstantes.ProcedureInconnue"));
		}
		finally
		{
			WDException.reset();
		}
	}

	@Test
	public void exceptions()
	{
		try
		{
			// l'exception est declenchee dans la methode, sous la procedure appelee par son nom
			new GWDCcl_ImportBL_ExtracteurLigne().invoquerMethode("bStructureValide", new GWDCcl_InternetDetector());
			fail();
		}
		catch (WDException e)
		{
			String strInfo = WDAPIVM.exceptionInfo(19).getString();
			assertTrue(strInfo, strInfo.startsWith("Paramètre 1 : un objet de type cl_InternetDetector"));
			assertTrue(strInfo, strInfo.contains("Méthode cl_ImportBL_ExtracteurLigne.bStructureValide"));
		}
		finally
		{
			WDException.reset();
		}
		// Once reset, the exception information is empty.
		assertEquals("", WDAPIVM.exceptionInfo(19).getString());
		// la pile des appels est revenue a vide
		assertEquals("", WDAPIVM.dbgInfo(4).getString());
		try
		{
			// A raised exception keeps its code (999) and its message.
			WDAPIVM.exceptionDeclenche(999, "Assert error :");
			fail();
		}
		catch (WDException e)
		{
			assertEquals(999, WDAPIVM.exceptionInfo(1).getInt());
			assertTrue(WDAPIVM.exceptionInfo(19).getString().startsWith("Assert error :"));
		}
		finally
		{
			WDException.reset();
		}
	}

	@Test
	public void membresParNom()
	{
		GWDCcl_FormatValidator validateur = new GWDCcl_FormatValidator();
		// Member names are matched regardless of case, and the write lands in the generated field.
		validateur.get("ZSFORMAT").setValeur("[0-9]+");
		assertEquals("[0-9]+", validateur.mWD_zsFormat.getString());
		try
		{
			// An unknown member raises an exception whose message names the member and the class.
			validateur.get("zsInconnu");
			fail();
		}
		catch (WDException e)
		{
			assertEquals("Le membre <zsInconnu> n'existe pas dans la classe cl_FormatValidator.", e.getMessage());
		}
		finally
		{
			WDException.reset();
		}
		// objet dynamique : Null, puis reference ; une autre classe est refusee
		WDObjet o = new WDInstanceDynamique(GWDCcl_FormatValidator.class);
		assertTrue(o.isNull());
		o.setValeur(validateur);
		// After assignment, the dynamic instance holds the very same object, not a copy.
		assertSame(validateur, o.checkType(GWDCcl_FormatValidator.class));
		assertEquals("[0-9]+", o.get("zsFormat").getString());
		try
		{
			// Assigning an object of another class is refused.
			o.setValeur(new GWDCcl_InternetDetector());
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage().contains("cl_InternetDetector"));
		}
		finally
		{
			WDException.reset();
		}
		// structure : l'affectation copie les membres
		GWDCSTR_ActionParametre a = new GWDCSTR_ActionParametre();
		GWDCSTR_ActionParametre b = new GWDCSTR_ActionParametre();
		a.get("id_action").setValeur(5);
		a.get("NUM_LOT").setValeur("L123");
		// Assigning a structure copies its members. A later change to a leaves b with 5.
		b.setValeur(a);
		a.mWD_ID_ACTION.setValeur(6);
		assertEquals(5, b.mWD_ID_ACTION.getInt());
		assertEquals("L123", b.get("num_lot").getString());
	}
	@Test
	public void proceduresDeLApplication()
	{
		// lecture des codes-barres des fournisseurs : date de peremption (AAMMJJ en 22) et lot (a partir de 30)
		WDObjet date = new WDDate();
		WDObjet lot = new WDChaineU();
		assertTrue(GWDCcl_Lot_Scanner_AirProduct.fWD_gbSpitValues(new WDChaineU("010376011800012310ABC27123110L2345X"), date, lot).getBoolean());
		assertEquals("20271231", date.getString());
		assertEquals("L2345X", lot.getString());
		assertTrue(GWDCcl_Lot_Scanner_AirLiquid.fWD_gbSpitValues_AL(new WDChaineU("0103760118000123109XY2806991107A88"), date, lot).getBoolean());
		assertEquals("20280601", date.getString());
		assertEquals("07A88", lot.getString());
		// mois 13 : refuse, les parametres de sortie sont vides
		assertFalse(GWDCcl_Lot_Scanner_AirProduct.fWD_gbSpitValues(new WDChaineU("010376011800012310ABC27133110L2345X"), date, lot).getBoolean());
		assertEquals("", lot.getString());
		// validation de formats
		assertTrue(GWDCcl_FormatValidator.fWD_bPhoneNumberValid(new WDChaineU("(01) 4567 8910")).getBoolean());
		assertFalse(GWDCcl_FormatValidator.fWD_bPhoneNumberValid(new WDChaineU("01 45 67 89 10")).getBoolean());
		assertTrue(GWDCcl_FormatValidator.fWD_bUrlValid(new WDChaineU("https://www.norvora.fr")).getBoolean());
		assertFalse(GWDCcl_FormatValidator.fWD_bEmailValid(new WDChaineU("chauffeur@norvora")).getBoolean());
		// exception declenchee dans une propriete de l'application, lue par ExceptionInfo
		try
		{
			// The property setter refuses a negative count and raises an exception with code 1,
			// from inside the application class.
			GWDCcl_BDTransaction.pWD_nNbTransactionEncours.setValeur(-1);
			fail();
		}
		catch (WDException e)
		{
			String strInfo = WDAPIVM.exceptionInfo(19).getString();
			assertTrue(strInfo, strInfo.startsWith("T - nNbTransactionEnCours - ERREUR : Affectation à \"-1\""));
			assertTrue(strInfo, strInfo.contains("Affectation de la propriété cl_BDTransaction.nNbTransactionEncours"));
			assertEquals(1, WDAPIVM.exceptionInfo(1).getInt());
		}
		finally
		{
			WDException.reset();
		}
	}
}
