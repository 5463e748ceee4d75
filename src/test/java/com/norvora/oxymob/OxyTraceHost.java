package com.norvora.oxymob;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDAppelDynamique;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;

import com.norvora.oxymob.wdgen.GWDPOxyMob;

/**
 * The OxyTrace program's part of the back-office classes it shares with OxyMob, under Robolectric as OxyMobHost: starts
 * as OxyTrace does (modOxyTrace.bInitProjet on the database that OxyMob.cnx names), then reads commands on standard
 * input, one a line, each calling the project's code once and printing what it returns: "bl AL|LINDE|AP FILE",
 * "action-bl ID_LIGNE_BL", "automate ID_MATERIEL", "corriger", "supprimer-import ID_IMPORT_BL", "fin".
 * The client the user works in is -Doxytrace.client (modOxyTrace.gnIdClient). Its files are kept in the folder named by
 * -Doxytrace.donnees (target/oxytrace); an OxyMob.cnx naming the analysis' local files stands for the OxyTrace
 * database when the folder has none.
 */
@RunWith(RobolectricTestRunner.class)
public class OxyTraceHost
{
	/**
	 * Maps the supplier word of a "bl" command to the name of the generated extractor class, which
	 * is looked up by that name at run time.
	 */
	private static final Map<String, String> EXTRACTEURS = Map.of("AL", "cl_ImportBL_Extracteurligne_AirLiquide", "LINDE", "cl_ImportBL_ExtracteurLigne_Linde",
			"AP", "cl_ImportBL_ExtracteurLigne_AirProducts");

	public static void main(String[] args)
	{
		OxyMobHost.executer(OxyTraceHost.class);
	}

	@Test
	public void demarrer() throws Exception
	{
		Path donnees = Paths.get(System.getProperty("oxytrace.donnees", "target/oxytrace"));
		// createDirectories does nothing when the folder already exists. The OxyMob.cnx below is
		// written only when absent, so a connection file already placed in the folder is kept.
		Files.createDirectories(donnees);
		if (!Files.exists(donnees.resolve("OxyMob.cnx")))
		{
			// The file is in INI style with CRLF line ends, written as ISO-8859-1 so that each
			// character is one byte.
			Files.write(donnees.resolve("OxyMob.cnx"), "[DB_COMMON]\r\nTYPE=HF\r\nSOURCE=USERDATA\r\n".getBytes(StandardCharsets.ISO_8859_1));
		}
		OxyMobHost.dansLeDossier(donnees, this::lancer);
	}

	private void lancer() throws Exception
	{
		// The context is set and the classes and collections are initialised before the first
		// dynamic call. bInitProjet is looked up and run through them.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		GWDPOxyMob.ms_Project.initClasses();
		GWDPOxyMob.ms_Project.initCollections();
		System.out.println("bInitProjet : " + appeler("modOxyTrace.bInitProjet").getString());
		// This is set after bInitProjet, so the property wins over whatever bInitProjet left
		// there. Integer.getInteger gives 0 when the property is missing or not an integer.
		WDProjet.getVariableGlobale("modOxyTrace.gnIdClient").setValeur(Integer.getInteger("oxytrace.client", 0));

		OxyMobHost.lireCommandes(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), this::executer, () -> {
		});
	}

	private static WDObjet appeler(String procedure, WDObjet... parametres)
	{
		// Each command calls exactly one project procedure by its WinDev name. The second argument
		// is always null here.
		return WDAppelDynamique.executerProcedure(procedure, null, parametres);
	}

	private void executer(String[] mots) throws ReflectiveOperationException
	{
		// A command with too few words throws ArrayIndexOutOfBoundsException; only "bl" has an
		// optional word. Without a file, "" resolves to the working directory.
		switch (mots[0])
		{
			case "bl":
				extraire(mots[1], mots.length > 2 ? mots[2] : "");
				break;
			case "action-bl":
				WDObjet message = new WDChaineU();
				// message is an out-parameter filled by the procedure. It is printed only when it
				// is not empty.
				WDObjet resultat = appeler("cl_Action.bAjouterActionLigneBl", new WDChaineU("Creation"), new WDEntier(mots[1]), new WDDate(""), message);
				System.out.println("bAjouterActionLigneBl : " + resultat.getString() + (message.getString().isEmpty() ? "" : " : " + message.getString()));
				break;
			case "automate":
				// Passes 0 as the second argument, where the tests pass an action id.
				System.out.println("bMiseAJourEtatActions : " + appeler("cl_AutomateEtats.bMiseAJourEtatActions", new WDEntier(mots[1]), new WDEntier(0)).getString());
				break;
			case "corriger":
				// The material correction runs before the general refresh, in the same order as
				// correctionsApresMiseAJour.
				appeler("modCorrectionMiseAJour.CorrectionMassiveContreIdMaterielDifferentDeNumSerie");
				appeler("modCorrectionMiseAJour.ActualisationGenerale");
				System.out.println("Corrections faites");
				break;
			case "supprimer-import":
				System.out.println("bSupprimerImportBl : " + appeler("cl_BonLivraison.bSupprimerImportBl", new WDEntier(mots[1])).getString());
				break;
			default:
				throw new IllegalArgumentException("commande inconnue : " + String.join(" ", mots));
		}
	}

	/** Prints each line the supplier's extractor reads from the file: its fields and whether it is valid. */
	private static void extraire(String fournisseur, String fichier) throws ReflectiveOperationException
	{
		// An unknown supplier is rejected before any reflection, so the map is the only list of
		// accepted words.
		if (!EXTRACTEURS.containsKey(fournisseur))
		{
			throw new IllegalArgumentException("fournisseur inconnu : " + fournisseur);
		}
		Constructor<?> constructeur = WDAppelDynamique.getClasseGeneree(WDAppelDynamique.PREFIXE_CLASSE, EXTRACTEURS.get(fournisseur)).getConstructor(WDObjet.class);
		constructeur.setAccessible(true);
		// The extractor is built on the absolute path, resolved against the working directory.
		WDObjet extracteur = (WDObjet) constructeur.newInstance(new WDChaineU(Paths.get(fichier).toAbsolutePath().toString()));
		// Each stExtraireLigne call returns the next line. The loop ends at the first null object,
		// so an empty file prints nothing.
		for (WDObjet st = WDAppelDynamique.executerProcedure("stExtraireLigne", extracteur); st.isNotNull(); st = WDAppelDynamique.executerProcedure("stExtraireLigne", extracteur))
		{
			WDClasse ligne = st.checkType(WDClasse.class);
			StringBuilder champs = new StringBuilder();
			for (WDClasse.Membre membre : ligne.getMembres())
			{
				// Every member, bLigneValide included, is printed as name=value with its value
				// trimmed.
				champs.append(membre.m_strNomMembreWL).append('=').append(membre.m_refMembre.getString().trim()).append(' ');
			}
			System.out.println("Ligne : " + champs + (ligne.getMembre("bLigneValide").getBoolean() ? "valide" : "non valide"));
		}
	}
}
