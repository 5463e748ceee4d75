/*
 * Robolectric tests that open window classes as real activities and check their views, event code,
 * indirection, opening parameters, HF-filled combos and dialogs. Each window builds its fields in
 * creerChamps, sets them up and registers them by name in initialiserObjet, reads opening
 * parameters in declarerGlobale, and runs start code in init. A nested WDActiviteFenetre class
 * hands Robolectric the window's single static instance. Tests set parameters on that instance
 * before building the activity. Event code writes to the shared journal, which the tests compare
 * against expected entries.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPITable;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.combo.WDComboFichierAccesDirect;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;
import fr.pcsoft.wdjava.ui.champs.table.colonne.WDColonne;

@RunWith(RobolectricTestRunner.class)
public class WDFenetreTest
{
	/**
	 * The journal is static, so it lives across tests. Tests that read it clear it first.
	 */
	static final ArrayList<String> journal = new ArrayList<String>();

	/**
	 * Test window whose group holds btn_Valider, so the group's state greys or enables that
	 * button.
	 */
	public static class GWDFfrm_Essai extends WDFenetre
	{
		static GWDFfrm_Essai instance = new GWDFfrm_Essai();

		public WDGroupe mWD_GRP;
		public GWDbtn_Valider mWD_btn_Valider;
		public GWDbtn_Fermer mWD_btn_Fermer;
		public GWDlbl_Info mWD_lbl_Info;
		public GWDcbo_Niveau mWD_cbo_Niveau;
		public GWDsai_Code mWD_sai_Code;
		public GWDtbm_Actions mWD_tbm_Actions;
		/**
		 * Holds the first opening parameter, or an empty string when there is none.
		 */
		public WDObjet vWD_psParam;

		class GWDbtn_Valider extends WDBouton
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Essai.this.getWDFenetreThis());
				// mWD_GRP must already be built here. creerChamps creates it, and the window's
				// initialiserObjet initialises it before this button.
				super.setGroupe(GWDFfrm_Essai.this.mWD_GRP);
				super.setNom("btn_Valider");
				super.setLibelle("Valider");
				super.setEtatInitial(0);
				super.setPositionInitiale(10, 200);
				super.setTailleInitiale(150, 30);
				super.setAltitude(2);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				// Reads the edit field at click time, so the journal shows whatever was typed.
				journal.add("clic " + GWDFfrm_Essai.this.mWD_sai_Code.getString());
				WDAPITable.tableAjouteLigne(new WDChaineU("frm_Essai.tbm_Actions"));
				WDObjet table = WDIndirection.get("frm_Essai.tbm_Actions", 4);
				// Sets the table's value to its occurrence count, which is the number of the row
				// just added. The column write below then goes into that row. After one click, the
				// test expects the code in cell (0,0).
				table.setValeur(table.getProp(EWDPropriete.PROP_OCCURRENCE));
				WDIndirection.get("frm_Essai.tbm_Actions.COL_CODE", 4).setValeur(GWDFfrm_Essai.this.mWD_sai_Code);
			}

			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}
		}

		class GWDbtn_Fermer extends WDBouton
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Essai.this.getWDFenetreThis());
				super.setNom("btn_Fermer");
				super.setLibelle("Quitter");
				super.setEtatInitial(0);
				super.setPositionInitiale(170, 200);
				super.setTailleInitiale(100, 30);
				super.setTypeActionPredefinie(1);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				// Runs the action type declared in initialiserObjet. The test expects a click to
				// finish the activity and run fermetureFenetre.
				WDActionPredefinie.executeActionPredefinie(1, null);
			}

			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}
		}

		class GWDlbl_Info extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Essai.this.getWDFenetreThis());
				super.setNom("lbl_Info");
				super.setLibelle("Libellé");
				super.setPositionInitiale(1, 2);
				super.setTailleInitiale(285, 23);
				this.activerEcoute();
				super.terminerInitialisation();
			}
		}

		class GWDcbo_Niveau extends WDCombo
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Essai.this.getWDFenetreThis());
				super.setRectLibelle(0, 0, 316, 22);
				super.setRectCompPrincipal(0, 22, 316, 30);
				super.setNom("cbo_Niveau");
				super.setLibelle("Niveau :");
				super.setPositionInitiale(2, 40);
				super.setTailleInitiale(316, 52);
				super.setPresenceLibelle(true);
				// Items are separated by CRLF. The test expects the spinner's adapter to hold one
				// more entry than these three items. Spinner position 2 gives value 2 and text "50
				// %", so positions line up with the 1-based item numbers.
				super.setContenuInitial("0 %\r\n50 %\r\n100 %");
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
				super.activerEcouteurSelection();
			}

			public void selectionLigne()
			{
				super.selectionLigne();
				journal.add("selection " + this.getString() + " " + this.getValeurAffichee().getString());
				// State 0 enables btn_Valider, which init greyed out with state 4.
				GWDFfrm_Essai.this.mWD_GRP.setEtat(0);
			}
		}

		class GWDsai_Code extends WDChampSaisieSimple
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Essai.this.getWDFenetreThis());
				super.setRectLibelle(0, 0, 316, 22);
				super.setRectCompPrincipal(0, 22, 316, 30);
				super.setNom("sai_Code");
				super.setLibelle("Code :");
				super.setPositionInitiale(2, 100);
				super.setTailleInitiale(316, 52);
				super.setPresenceLibelle(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}
		}

		class GWDtbm_Actions extends WDTable
		{
			/**
			 * Unlike the other fields, the column is built together with its table. The table's
			 * initialiserObjet initialises it before adding it under "COL_CODE".
			 */
			public GWDCOL_CODE mWD_COL_CODE = new GWDCOL_CODE();

			class GWDCOL_CODE extends WDColonne
			{
				public void initialiserObjet()
				{
					super.initialiserObjet();
					super.setFenetre(GWDFfrm_Essai.this.getWDFenetreThis());
					super.setNom("COL_CODE");
					super.setLibelle("Code");
					super.setTailleInitiale(80, 20);
					super.terminerInitialisation();
				}
			}

			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Essai.this.getWDFenetreThis());
				super.setNom("tbm_Actions");
				super.setPositionInitiale(2, 240);
				super.setTailleInitiale(316, 150);
				this.mWD_COL_CODE.initialiserObjet();
				super.ajouter("COL_CODE", this.mWD_COL_CODE);
				super.terminerInitialisation();
			}

			public void selectionLigne()
			{
				super.selectionLigne();
				// Reads the column of the selected row. Clicking the first row view after one
				// Valider click logs "ligne AB12".
				journal.add("ligne " + this.mWD_COL_CODE.getString());
			}
		}

		/**
		 * Only constructs the fields. initialiserObjet dereferences every one of them, so this
		 * must run first.
		 */
		protected void creerChamps()
		{
			this.mWD_GRP = new WDGroupe();
			this.mWD_btn_Valider = new GWDbtn_Valider();
			this.mWD_btn_Fermer = new GWDbtn_Fermer();
			this.mWD_lbl_Info = new GWDlbl_Info();
			this.mWD_cbo_Niveau = new GWDcbo_Niveau();
			this.mWD_sai_Code = new GWDsai_Code();
			this.mWD_tbm_Actions = new GWDtbm_Actions();
		}

		public void initialiserObjet()
		{
			super.setNom("frm_Essai");
			super.setTitre("Essai");
			super.setTailleInitiale(320, 480);
			this.activerEcoute();
			// The group is initialised and added before the button that joins it. Each field is
			// initialised before ajouter registers it under the name that WDIndirection and
			// rechercherChamp look up.
			this.mWD_GRP.init("GRP");
			this.ajouter("GRP", this.mWD_GRP);
			this.mWD_lbl_Info.initialiserObjet();
			super.ajouter("lbl_Info", this.mWD_lbl_Info);
			this.mWD_btn_Valider.initialiserObjet();
			super.ajouter("btn_Valider", this.mWD_btn_Valider);
			this.mWD_btn_Fermer.initialiserObjet();
			super.ajouter("btn_Fermer", this.mWD_btn_Fermer);
			this.mWD_cbo_Niveau.initialiserObjet();
			super.ajouter("cbo_Niveau", this.mWD_cbo_Niveau);
			this.mWD_sai_Code.initialiserObjet();
			super.ajouter("sai_Code", this.mWD_sai_Code);
			this.mWD_tbm_Actions.initialiserObjet();
			super.ajouter("tbm_Actions", this.mWD_tbm_Actions);
			super.terminerInitialisation();
		}

		public void declarerGlobale(WDObjet[] parametres)
		{
			super.declarerGlobale(parametres);
			// A null or empty parameter array gives an empty string. With no parameters the label
			// reads "Bonjour ", and with "Paul" it reads "Bonjour Paul".
			this.vWD_psParam = parametres != null && parametres.length > 0 ? parametres[0] : new WDChaineU("");
			super.ajouterVariableGlobale("psParam", this.vWD_psParam);
			this.mWD_lbl_Info.setValeur(new WDChaineU("Bonjour ").opPlus(this.vWD_psParam));
		}

		public void init()
		{
			super.init();
			// State 4 leaves btn_Valider disabled, so a click before any combo selection adds
			// nothing to the journal.
			this.mWD_GRP.setEtat(4);
			journal.add("init");
		}

		public void fermetureFenetre()
		{
			super.fermetureFenetre();
			journal.add("fermeture");
		}

		public static class WDActiviteFenetre extends WDActivite
		{
			protected WDFenetre getFenetre()
			{
				// Robolectric builds this activity class, and ouvreFille's intent names it too.
				// Every opening therefore reuses the same static window.
				return instance;
			}
		}
	}

	public static class GWDFfrm_Clients extends WDFenetre
	{
		public static GWDFfrm_Clients instance = new GWDFfrm_Clients();

		public GWDcbo_Client mWD_cbo_Client;

		public class GWDcbo_Client extends WDComboFichierAccesDirect
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Clients.this.getWDFenetreThis());
				super.setRectLibelle(0, 0, 316, 26);
				super.setRectCompPrincipal(6, 26, 297, 31);
				super.setNom("cbo_Client");
				super.setLibelle("Client :");
				super.setPositionInitiale(2, 37);
				super.setTailleInitiale(316, 59);
				// The test bears out the roles: rows are sorted by "ordre", the text shown comes
				// from "client", and the value comes from "id_client".
				super.setSourceRemplissage("t_client", "ordre", "client", "id_client", true, "");
				super.setPresenceLibelle(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
				super.activerEcouteurSelection();
			}

			public void selectionLigne()
			{
				super.selectionLigne();
				// opSup(0) logs whether the selected value is above zero.
				journal.add("client " + this.getString() + " " + this.getValeurAffichee().getString() + " " + this.opSup(0));
			}
		}

		protected void creerChamps()
		{
			this.mWD_cbo_Client = new GWDcbo_Client();
		}

		public void initialiserObjet()
		{
			super.setNom("frm_Clients");
			super.setTitre("Clients");
			this.mWD_cbo_Client.initialiserObjet();
			super.ajouter("cbo_Client", this.mWD_cbo_Client);
			super.terminerInitialisation();
		}

		public void init()
		{
			super.init();
			this.mWD_cbo_Client.setValeur(7);
			// Setting the value by program raises no selection event, as the frm_Essai test shows,
			// so the combo's code is run here. The test expects exactly one entry: "client 7
			// Clinique Sud true".
			WDAPIVM.executeTraitement(this.mWD_cbo_Client, 33);
		}

		public static class WDActiviteFenetre extends WDActivite
		{
			protected WDFenetre getFenetre()
			{
				return instance;
			}
		}
	}

	/**
	 * Internal window whose label shows the psChemin global, which the host window fills in.
	 */
	public static class GWDFIFI_Essai extends WDFenetreInterne
	{
		public WDObjet vWD_psChemin;
		public GWDlbl_Chemin mWD_lbl_Chemin;

		class GWDlbl_Chemin extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFIFI_Essai.this.getWDFenetreThis());
				super.setNom("lbl_Chemin");
				super.setPositionInitiale(0, 10);
				super.setTailleInitiale(300, 20);
				super.terminerInitialisation();
			}
		}

		protected void creerChamps()
		{
			this.mWD_lbl_Chemin = new GWDlbl_Chemin();
		}

		public void initialiserObjet()
		{
			super.setNom("FI_Essai");
			this.mWD_lbl_Chemin.initialiserObjet();
			super.ajouter("lbl_Chemin", this.mWD_lbl_Chemin);
			super.terminerInitialisation();
		}

		public void declarerGlobale(WDObjet[] parametres)
		{
			super.declarerGlobale(parametres);
			// This makes psChemin a fresh empty string. The host's write has to come after this
			// and before init for the label to show the path.
			this.vWD_psChemin = new WDChaineU();
			super.ajouterVariableGlobale("psChemin", this.vWD_psChemin);
		}

		public void init()
		{
			super.init();
			this.mWD_lbl_Chemin.setValeur(this.vWD_psChemin);
		}
	}

	public static class GWDFFE_Hote extends WDFenetre
	{
		/**
		 * Static fields initialise in declaration order, so interne exists before instance. The
		 * test reads the label through interne and expects WDContexte to return this same object.
		 */
		static final GWDFIFI_Essai interne = new GWDFIFI_Essai();
		static GWDFFE_Hote instance = new GWDFFE_Hote();
		public GWDCFI_Essai mWD_CFI_Essai;

		class GWDCFI_Essai extends WDChampFenetreInterne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFE_Hote.this.getWDFenetreThis());
				super.setNom("CFI_Essai");
				super.setPositionInitiale(0, 0);
				super.setTailleInitiale(320, 400);
				// Links to the internal window by the name it gives itself in setNom.
				super.setFenetreInterne("FI_Essai");
				super.terminerInitialisation();
			}
		}

		protected void creerChamps()
		{
			this.mWD_CFI_Essai = new GWDCFI_Essai();
		}

		public void initialiserObjet()
		{
			super.setNom("FE_Hote");
			this.mWD_CFI_Essai.initialiserObjet();
			super.ajouter("CFI_Essai", this.mWD_CFI_Essai);
			super.terminerInitialisation();
		}

		public void declarerGlobale(WDObjet[] parametres)
		{
			super.declarerGlobale(parametres);
			// The element is looked up by its field name, vWD_psChemin, not by the global's name.
			// parameters[0] is read without a check, so the host needs at least one opening
			// parameter.
			this.mWD_CFI_Essai.getElement("vWD_psChemin").setValeur(parametres[0]);
		}

		public static class WDActiviteFenetre extends WDActivite
		{
			protected WDFenetre getFenetre()
			{
				return instance;
			}
		}
	}

	@Test
	public void fenetreInterneRecoitLeParametre()
	{
		GWDFFE_Hote.instance.setParametresOuverture(new WDObjet[]{new WDChaineU("/data/x")});
		ActivityController<GWDFFE_Hote.WDActiviteFenetre> ctrl = Robolectric.buildActivity(GWDFFE_Hote.WDActiviteFenetre.class).setup();
		TextView chemin = (TextView) GWDFFE_Hote.interne.mWD_lbl_Chemin.getVue();
		assertEquals("/data/x", chemin.getText().toString());
		assertSame(GWDFFE_Hote.interne, WDContexte.getFenetreInterne("FI_Essai"));
		// The internal window's label is reachable under the host window's name.
		assertSame(GWDFFE_Hote.interne.mWD_lbl_Chemin, WDIndirection.get("FE_Hote.lbl_Chemin", 4));
		assertTrue(GWDFFE_Hote.instance.getDescription().contains("WDLibelle lbl_Chemin (0,10 300x20) état 0 libellé \"/data/x\""));
		// Taking the activity through to destroy closes the shared static window before another
		// test opens it.
		ctrl.pause().stop().destroy();
	}

	@Test
	public void comboRempliDepuisUnFichierDansLOrdreDeLaCle() throws Exception
	{
		journal.clear();
		// The analysis is read from a path relative to the working directory, so the test must run
		// from the module root.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
		WDHF_Contexte.setTexteAnalyse(new String(Files.readAllBytes(Paths.get("src/main/assets/oxytrace.sql")), StandardCharsets.UTF_8));
		WDObjet f = WDAPIHF.getFichierSansCasseNiAccent("t_client");
		assertTrue(WDAPIHF.hCreationSiInexistant(f).getBoolean());
		// Empties the file, so records left by an earlier run can't change the order or count.
		WDAPIHF.hSupprimeTout(f);
		// Ids 7, 2, 9 are inserted with ordre 3, 1, 2. Sorting on ordre gives Hôpital Nord,
		// Cabinet Est, Clinique Sud, which differs from insertion order.
		Object[][] clients = {{7, "Clinique Sud", 3}, {2, "Hôpital Nord", 1}, {9, "Cabinet Est", 2}};
		for (Object[] c : clients)
		{
			// Resets the record buffer, so no item carries over from the previous record.
			WDAPIHF.hRaz(f);
			f.getRubriqueSansCasseNiAccent("id_client").setValeur((Integer) c[0]);
			f.getRubriqueSansCasseNiAccent("client").setValeur((String) c[1]);
			f.getRubriqueSansCasseNiAccent("ordre").setValeur((Integer) c[2]);
			assertTrue(WDAPIHF.hAjoute(f).getBoolean());
		}
		ActivityController<GWDFfrm_Clients.WDActiviteFenetre> ctrl = Robolectric.buildActivity(GWDFfrm_Clients.WDActiviteFenetre.class).setup();
		WDComboFichierAccesDirect cbo = GWDFfrm_Clients.instance.mWD_cbo_Client;
		assertEquals("[Hôpital Nord, Cabinet Est, Clinique Sud]", cbo.getElements().toString());
		assertEquals("[client 7 Clinique Sud true]", journal.toString());
		Spinner liste = (Spinner) cbo.getCompPrincipal();
		assertEquals("Clinique Sud", liste.getSelectedItem());
		// Position 2 is the second element, Cabinet Est, whose id is 9. This gives "client 9
		// Cabinet Est true".
		liste.setSelection(2);
		// The Spinner sends its selection callback through the main looper. Robolectric only runs
		// that looper when it is idled here.
		idle();
		assertEquals("client 9 Cabinet Est true", journal.get(1));
		ctrl.pause().stop().destroy();
	}

	private static ActivityController<GWDFfrm_Essai.WDActiviteFenetre> ouvrir(Intent intention)
	{
		// setup() runs the activity through create, start and resume. A null intent is used for a
		// first opening.
		return Robolectric.buildActivity(GWDFfrm_Essai.WDActiviteFenetre.class, intention).setup();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fenetreOuverteAvecSesChampsEtSesEvenements()
	{
		journal.clear();
		GWDFfrm_Essai f = GWDFfrm_Essai.instance;
		f.setParametresOuverture(new WDObjet[]{new WDChaineU("Paul")});
		ActivityController<GWDFfrm_Essai.WDActiviteFenetre> ctrl = ouvrir(null);
		idle();
		assertEquals("Essai", ctrl.get().getTitle().toString());
		assertSame(f, WDFenetre.getFenetreEnCours());
		assertEquals("frm_Essai", WDAPIFenetre.fenEnCours().getString());

		Button valider = (Button) f.mWD_btn_Valider.getVue();
		assertEquals("Valider", valider.getText().toString());
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) valider.getLayoutParams();
		// Positions and sizes are in dp, scaled by density and rounded. At density 2 the expected
		// values are 20, 400, 300 and 60.
		float d = ctrl.get().getResources().getDisplayMetrics().density;
		assertEquals(Math.round(10 * d), p.leftMargin);
		assertEquals(Math.round(200 * d), p.topMargin);
		assertEquals(Math.round(150 * d), p.width);
		assertEquals(Math.round(30 * d), p.height);
		// getLeft and getTop match the margins only once layout has run after setup.
		assertEquals(Math.round(10 * d), valider.getLeft());
		assertEquals(Math.round(200 * d), valider.getTop());

		assertEquals("Bonjour Paul", ((TextView) f.mWD_lbl_Info.getVue()).getText().toString());
		assertEquals("Niveau :", f.mWD_cbo_Niveau.getVueLibelle().getText().toString());
		// Opening logs only init. Setting the label in declarerGlobale raises no event.
		assertEquals("[init]", journal.toString());

		// groupe grise par init : le clic ne fait rien
		assertFalse(valider.isEnabled());
		valider.performClick();
		// The disabled button ignores performClick, so the journal still holds one entry.
		assertEquals(1, journal.size());

		// choix dans la combo : code de selection, qui active le groupe
		Spinner liste = (Spinner) f.mWD_cbo_Niveau.getCompPrincipal();
		assertEquals(4, liste.getAdapter().getCount());
		liste.setSelection(2);
		idle();
		assertEquals("selection 2 50 %", journal.get(1));
		assertTrue(valider.isEnabled());
		// rechercherChamp finds the field by the name it was registered under in initialiserObjet.
		assertEquals(0, ((WDObjet) WDFenetre.rechercherChamp("btn_Valider")).getProp(EWDPropriete.PROP_ETAT).getInt());

		// affectation par programmation : pas d'evenement
		f.mWD_cbo_Niveau.setValeur(3);
		idle();
		assertEquals(2, journal.size());
		assertEquals("100 %", f.mWD_cbo_Niveau.getValeurAffichee().getString());

		// saisie puis clic : le code du bouton lit la saisie et remplit la table
		((EditText) f.mWD_sai_Code.getCompPrincipal()).setText("AB12");
		valider.performClick();
		assertEquals("clic AB12", journal.get(2));
		// getTexteCellule takes 0-based row and column indexes, unlike the 1-based occurrence used
		// in the click code.
		assertEquals(1, f.mWD_tbm_Actions.getNbLignes());
		assertEquals("AB12", f.mWD_tbm_Actions.getTexteCellule(0, 0));
		// Each row is a LinearLayout whose child 0 is the COL_CODE cell. Clicking the row runs the
		// table's selectionLigne.
		LinearLayout ligne = (LinearLayout) f.mWD_tbm_Actions.getVueLignes().getChildAt(0);
		assertEquals("AB12", ((TextView) ligne.getChildAt(0)).getText().toString());
		ligne.performClick();
		assertEquals("ligne AB12", journal.get(3));

		// propriete par indirection
		WDIndirection.get("frm_Essai.lbl_Info", 4).setProp(EWDPropriete.PROP_VISIBLE, false);
		// PROP_VISIBLE false is expected to give INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, f.mWD_lbl_Info.getVue().getVisibility());

		// bouton Quitter : action predefinie de fermeture
		((Button) f.mWD_btn_Fermer.getVue()).performClick();
		assertTrue(ctrl.get().isFinishing());
		ctrl.pause().stop().destroy();
		// fermetureFenetre runs during destroy, so its entry comes last.
		assertEquals("fermeture", journal.get(journal.size() - 1));
		assertFalse(f.estOuverte());
	}

	@Test
	public void ouvreFillePasseLesParametres()
	{
		journal.clear();
		// Clears parameters left on the static instance by earlier tests, so the label shows only
		// "Bonjour ".
		GWDFfrm_Essai.instance.setParametresOuverture(null);
		ActivityController<GWDFfrm_Essai.WDActiviteFenetre> ctrl = ouvrir(null);
		assertEquals("Bonjour ", GWDFfrm_Essai.instance.mWD_lbl_Info.getString());
		WDAPIFenetre.ouvreFille(GWDFfrm_Essai.instance, new WDChaineU("Marie"));
		// Robolectric records the started activity instead of launching it. The test reopens the
		// window itself from that intent and expects "Marie" to reach declarerGlobale.
		Intent suivante = shadowOf(ctrl.get()).getNextStartedActivity();
		assertNotNull(suivante);
		assertEquals(GWDFfrm_Essai.WDActiviteFenetre.class.getName(), suivante.getComponent().getClassName());
		ctrl.pause().stop().destroy();
		ouvrir(suivante);
		assertEquals("Bonjour Marie", GWDFfrm_Essai.instance.mWD_lbl_Info.getString());
		assertEquals("Marie", GWDFfrm_Essai.instance.getVariableGlobale("psParam").getString());
	}

	@Test
	public void dialogues()
	{
		ActivityController<GWDFfrm_Essai.WDActiviteFenetre> ctrl = ouvrir(null);
		// The title applies to the next dialog, which the assertion below reads as "Attention".
		WDAPIFenetre.titreSuivant("Attention");
		WDAPIDialogue.erreur("Saisissez le code du patient.");
		// erreur returns while its dialog is still showing, so the test can read and dismiss it
		// afterwards.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("Saisissez le code du patient.", shadowOf(d).getMessage().toString());
		assertEquals("Attention", shadowOf(d).getTitle().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(d.isShowing());

		WDAPIDialogue.info("Synchronisation effectuée avec succès.", "ligne 2");
		d = (AlertDialog) ShadowDialog.getLatestDialog();
		// The two strings are expected to be joined with a newline.
		assertEquals("Synchronisation effectuée avec succès.\nligne 2", shadowOf(d).getMessage().toString());

		// ouiNon returns only once it has an answer, so the click can't come after the call.
		// cliquerPlusTard queues it on the main looper first, and the answer arrives only if
		// ouiNon runs that queued task while it waits. Yes gives true, and No gives 0.
		assertTrue(WDAPIDialogue.ouiNon(cliquerPlusTard(DialogInterface.BUTTON_POSITIVE, "Changer ?")).getBoolean());
		assertTrue(WDAPIDialogue.ouiNon(cliquerPlusTard(DialogInterface.BUTTON_NEGATIVE, "Changer ?")).opEgal(0));
		ctrl.pause().stop().destroy();
	}

	private static String cliquerPlusTard(final int bouton, String message)
	{
		// The task is posted while ouiNon's argument is being evaluated, before the dialog exists.
		// It looks up the latest dialog only when it runs, so it finds the one ouiNon showed.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
				d.getButton(bouton).performClick();
			}
		});
		return message;
	}

	@Test
	public void listeAjouteAvecValeurMemorisee()
	{
		ActivityController<GWDFfrm_Essai.WDActiviteFenetre> ctrl = ouvrir(null);
		WDCombo cbo = GWDFfrm_Essai.instance.mWD_cbo_Niveau;
		// The gLien result appended to "Type A" attaches the stored value 17 to that text.
		// Selecting by 17 then shows "Type A", and the adapter grows from 4 to 5 entries.
		WDAPIListe.listeAjoute(new WDChaineU("frm_Essai.cbo_Niveau"), "Type A" + fr.pcsoft.wdjava.api.WDAPIDessin.gLien("17").getString());
		cbo.setValeur(new WDChaineU("17"));
		assertEquals("Type A", cbo.getValeurAffichee().getString());
		assertEquals("17", cbo.getString());
		assertEquals(5, ((Spinner) cbo.getCompPrincipal()).getAdapter().getCount());
		ctrl.pause().stop().destroy();
	}
}
