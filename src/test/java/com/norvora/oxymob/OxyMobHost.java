package com.norvora.oxymob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The host's part of Android for OxyMob under Robolectric: starts the manifest's launcher activity, then each
 * activity the app starts, and prints each window as it opens. Reads commands on standard input, one a line:
 * "saisir frm_X.champ texte", "clic frm_X.champ", "choisir frm_X.champ n" (n-th row, from 1), "fenetre", "fin",
 * and "repondre oui|non" before the command whose code asks a question. Each dialog shown is printed.
 * The app's files folder is kept between starts in the folder named by -Doxymob.appareil (target/appareil).
 */
@RunWith(RobolectricTestRunner.class)
public class OxyMobHost
{
	private final List<ActivityController<? extends Activity>> activites = new ArrayList<>();
	private int nbDialogues = 0;
	private String reponse = null;

	public static void main(String[] args)
	{
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result resultat = new JUnitCore().run(OxyMobHost.class);
		resultat.getFailures().forEach(echec -> System.out.println(echec.getTrace()));
		System.exit(resultat.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void demarrer() throws Exception
	{
		Path appareil = Paths.get(System.getProperty("oxymob.appareil", "target/appareil"));
		copier(appareil, RuntimeEnvironment.getApplication().getFilesDir().toPath());
		try
		{
			lancer();
		}
		finally
		{
			copier(RuntimeEnvironment.getApplication().getFilesDir().toPath(), appareil);
		}
	}

	private static void copier(Path source, Path cible) throws IOException
	{
		if (!Files.isDirectory(source))
		{
			return;
		}
		try (Stream<Path> fichiers = Files.walk(source))
		{
			for (Path fichier : (Iterable<Path>) fichiers::iterator)
			{
				Path destination = cible.resolve(source.relativize(fichier).toString());
				if (Files.isDirectory(fichier))
				{
					Files.createDirectories(destination);
				}
				else
				{
					Files.copy(fichier, destination, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	private void lancer() throws Exception
	{
		Intent lancement = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> lanceurs = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(lancement, 0);
		String nomLanceur = lanceurs.get(0).activityInfo.name;
		Class<? extends Activity> classeLanceur = Class.forName(nomLanceur).asSubclass(Activity.class);
		ActivityController<? extends Activity> lanceur = Robolectric.buildActivity(classeLanceur, lancement.setClassName(RuntimeEnvironment.getApplication(), nomLanceur));
		activites.add(lanceur);
		lanceur.setup();
		afficherEcranLancement(lanceur.get());
		avancer();

		BufferedReader entree = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String ligne;
		while ((ligne = entree.readLine()) != null)
		{
			String[] mots = ligne.trim().split("\\s+", 3);
			if (mots[0].isEmpty() || mots[0].startsWith("#"))
			{
				continue;
			}
			System.out.println("> " + ligne.trim());
			if (mots[0].equals("fin"))
			{
				break;
			}
			try
			{
				executer(mots);
			}
			catch (RuntimeException e)
			{
				System.out.println("! " + e);
			}
			avancer();
		}
	}

	private void afficherEcranLancement(Activity activite)
	{
		if (activite instanceof WDAbstractLanceur && ((WDAbstractLanceur) activite).getEcranLancement() != null)
		{
			IWDSplashScreen ecran = ((WDAbstractLanceur) activite).getEcranLancement();
			System.out.println("Écran de lancement \"" + activite.getString(ecran.getIdNomApplication()) + "\" "
					+ activite.getString(ecran.getIdInfoVersion()) + " : " + activite.getString(ecran.getIdMessageChargement()));
		}
	}

	private void executer(String[] mots)
	{
		if (mots[0].equals("repondre"))
		{
			reponse = mots[1];
			return;
		}
		if (mots[0].equals("fenetre"))
		{
			if (WDFenetre.getFenetreEnCours() != null)
			{
				System.out.print(WDFenetre.getFenetreEnCours().getDescription());
			}
			return;
		}
		WDObjet objet = WDFenetre.rechercherChamp(mots[1]);
		if (!(objet instanceof WDChamp))
		{
			throw new IllegalArgumentException("champ inconnu : " + mots[1]);
		}
		View vue = ((WDChamp) objet).getCompPrincipal();
		Runnable repondre = null;
		if (reponse != null)
		{
			final int bouton = reponse.equals("oui") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
			repondre = () -> {
				AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
				if (question != null && question.isShowing() && question.getButton(bouton) != null)
				{
					afficherDialogues();
					System.out.println("> réponse " + reponse);
					reponse = null;
					question.getButton(bouton).performClick();
				}
			};
			new Handler(Looper.getMainLooper()).post(repondre);
		}
		switch (mots[0])
		{
			case "saisir":
				vue.requestFocus();
				((TextView) vue).setText(mots.length > 2 ? mots[2] : "");
				break;
			case "clic":
				vue.performClick();
				break;
			case "choisir":
				AdapterView<?> liste = (AdapterView<?>) vue;
				int position = Integer.parseInt(mots[2]) - 1;
				liste.setSelection(position);
				liste.performItemClick(liste.getChildAt(position), position, liste.getItemIdAtPosition(position));
				break;
			default:
				throw new IllegalArgumentException("commande inconnue : " + mots[0]);
		}
		if (repondre != null)
		{
			new Handler(Looper.getMainLooper()).removeCallbacks(repondre);
		}
	}

	private void afficherDialogues()
	{
		List<Dialog> dialogues = ShadowDialog.getShownDialogs();
		for (; nbDialogues < dialogues.size(); nbDialogues++)
		{
			if (dialogues.get(nbDialogues) instanceof AlertDialog)
			{
				ShadowAlertDialog dialogue = shadowOf((AlertDialog) dialogues.get(nbDialogues));
				System.out.println("Dialogue " + (dialogue.getTitle() != null && dialogue.getTitle().length() > 0 ? "\"" + dialogue.getTitle() + "\" " : "") + ": " + dialogue.getMessage());
			}
		}
	}

	private void avancer()
	{
		boolean change = true;
		while (change)
		{
			change = false;
			shadowOf(Looper.getMainLooper()).idle();
			afficherDialogues();
			for (ActivityController<? extends Activity> controleur : new ArrayList<>(activites))
			{
				if (controleur.get().isFinishing())
				{
					activites.remove(controleur);
					controleur.pause().stop().destroy();
					System.out.println("Fenêtre fermée : " + controleur.get().getTitle());
					if (!activites.isEmpty() && !activites.get(activites.size() - 1).get().isFinishing())
					{
						activites.get(activites.size() - 1).resume();
					}
					change = true;
				}
			}
			Intent demarree = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (demarree != null && demarree.getComponent() != null)
			{
				try
				{
					Class<? extends Activity> classe = Class.forName(demarree.getComponent().getClassName()).asSubclass(Activity.class);
					ActivityController<? extends Activity> controleur = Robolectric.buildActivity(classe, demarree);
					if (!activites.isEmpty() && !activites.get(activites.size() - 1).get().isFinishing())
					{
						activites.get(activites.size() - 1).pause();
					}
					activites.add(controleur);
					controleur.setup();
					shadowOf(Looper.getMainLooper()).idle();
					if (controleur.get() instanceof WDActivite && ((WDActivite) controleur.get()).getFenetreActivite() != null)
					{
						System.out.print(((WDActivite) controleur.get()).getFenetreActivite().getDescription());
					}
				}
				catch (ClassNotFoundException e)
				{
					System.out.println("Activité hors de l'application : " + demarree);
				}
				change = true;
			}
		}
	}
}
