/*
 * Runs the app under Robolectric as a scriptable device. The JUnit entry copies a saved folder
 * into the app's files dir, starts the manifest's launcher activity, then loops: read a command
 * from standard input, run it, let 500 ms of looper time pass, then call avancer. avancer settles
 * the main looper, prints new dialogs and toasts, closes finishing activities and starts newly
 * requested ones. The activity stack, the printed-dialog counters and a pending answer are shared
 * between the command loop and an idle handler. That handler answers questions even inside a modal
 * dialog's nested loop.
 */
package com.norvora.oxymob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;

import oblatra.cl_ScanListener;

/**
 * The host's part of Android for OxyMob under Robolectric: starts the manifest's launcher activity, then each
 * activity the app starts, and prints each window as it opens. Reads commands on standard input, one a line:
 * "saisir frm_X.champ texte", "clic frm_X.champ", "choisir frm_X.champ n" (n-th row, from 1), "retour" (Back),
 * "scanner CODE" (the terminal's scanner), "fenetre", "fin", and "repondre oui|non" ahead of a question. Each dialog
 * and toast is printed when shown; half a second passes after each command; a question takes its answer from the
 * next input line (oui / non). A control that is invisible, inactive or greyed, or in a window behind the current
 * one, refuses a click or typing.
 * The app's files folder is kept between starts in the folder named by -Doxymob.appareil (target/appareil).
 */
@RunWith(RobolectricTestRunner.class)
public class OxyMobHost
{
	/**
	 * Controllers in start order; the last one is the foreground window, which refus and "retour"
	 * use.
	 */
	private final List<ActivityController<? extends Activity>> activites = new ArrayList<>();
	/**
	 * Counts of dialogs and toasts already printed; Robolectric's lists only grow, so printing
	 * starts at these indexes.
	 */
	private int nbDialogues = 0;
	private int nbToasts = 0;
	/**
	 * Answer given ahead by "repondre", used by the next question and then cleared.
	 */
	private String reponse = null;
	/**
	 * The idle handler runs many times while a question stays shown, so this keeps it from
	 * answering the same dialog twice.
	 */
	private AlertDialog questionRepondue = null;
	private ActivityController<? extends Activity> lanceur = null;
	private boolean lancementAffiche = false;
	/**
	 * One reader shared by the command loop and repondreQuestion, so a question's answer is the
	 * next unread input line.
	 */
	private final BufferedReader entree = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));

	public static void main(String[] args)
	{
		executer(OxyMobHost.class);
	}

	/** Runs the host class's start under Robolectric, then ends the program. */
	static void executer(Class<?> hote)
	{
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// The test class runs through JUnitCore instead of a test launcher.
		Result resultat = new JUnitCore().run(hote);
		resultat.getFailures().forEach(echec -> System.out.println(echec.getTrace()));
		// The exit code is 0 only when the run succeeded, so a calling script can tell.
		System.exit(resultat.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void demarrer() throws Exception
	{
		// The folder defaults to target/appareil when the property is unset.
		dansLeDossier(Paths.get(System.getProperty("oxymob.appareil", "target/appareil")), this::lancer);
	}

	interface Travail
	{
		void executer() throws Exception;
	}

	/** Runs the work with the app's files folder holding the folder's files, then keeps them in the folder. */
	static void dansLeDossier(Path dossier, Travail travail) throws Exception
	{
		// The saved files go in before the app starts; the finally block copies them back even
		// when the run throws.
		copier(dossier, RuntimeEnvironment.getApplication().getFilesDir().toPath());
		try
		{
			travail.executer();
		}
		finally
		{
			copier(RuntimeEnvironment.getApplication().getFilesDir().toPath(), dossier);
		}
	}

	private static void copier(Path source, Path cible) throws IOException
	{
		// A missing source folder copies nothing, as on a first start.
		if (!Files.isDirectory(source))
		{
			return;
		}
		try (Stream<Path> fichiers = Files.walk(source))
		{
			// Files.walk lists a directory before its contents, so each directory is created
			// before the files in it are copied.
			for (Path fichier : (Iterable<Path>) fichiers::iterator)
			{
				// The relative part is resolved as a string, so source and target may belong to
				// different file systems; the root itself maps to cible.
				Path destination = cible.resolve(source.relativize(fichier).toString());
				if (Files.isDirectory(fichier))
				{
					Files.createDirectories(destination);
				}
				else
				{
					// Existing files are overwritten, so the latest copy always wins.
					Files.copy(fichier, destination, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	private void lancer() throws Exception
	{
		// Only launcher activities of the app's own package are searched.
		Intent lancement = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> lanceurs = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(lancement, 0);
		// The first match is taken; with no launcher in the manifest, get(0) throws and the run
		// fails.
		String nomLanceur = lanceurs.get(0).activityInfo.name;
		Class<? extends Activity> classeLanceur = Class.forName(nomLanceur).asSubclass(Activity.class);
		lanceur = Robolectric.buildActivity(classeLanceur, lancement.setClassName(RuntimeEnvironment.getApplication(), nomLanceur));
		activites.add(lanceur);
		// Returning true keeps the handler installed, so it runs each time the queue empties,
		// including inside a modal dialog's nested loop.
		Looper.getMainLooper().getQueue().addIdleHandler(() -> {
			repondreQuestion();
			return true;
		});
		// setup takes the activity from creation to visible before the first advance prints its
		// state.
		lanceur.setup();
		avancer();

		lireCommandes(entree, this::executer, () -> {
			// Half a second of looper time runs posts delayed by up to that much before the state
			// is examined.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			avancer();
		});
	}

	interface Commande
	{
		void executer(String[] mots) throws Exception;
	}

	/**
	 * Reads commands one a line (blank lines and # comments skipped) until "fin" or the end of input, printing each;
	 * a command's error is printed, and the work after each command runs.
	 */
	static void lireCommandes(BufferedReader entree, Commande commande, Travail apres) throws Exception
	{
		String ligne;
		while ((ligne = entree.readLine()) != null)
		{
			// Split into at most three words so the third keeps its spaces: "saisir frm_A.nom deux
			// mots" gives the text "deux mots".
			String[] mots = ligne.trim().split("\\s+", 3);
			// A blank line trims and splits to a single empty word, so it is skipped like a #
			// comment.
			if (mots[0].isEmpty() || mots[0].startsWith("#"))
			{
				continue;
			}
			System.out.println("> " + ligne.trim());
			if (mots[0].equals("fin"))
			{
				// "fin" is echoed and then ends the loop without running the after-work.
				break;
			}
			try
			{
				commande.executer(mots);
			}
			catch (RuntimeException e)
			{
				System.out.println("! " + e);
			}
			// Runs after a failed command too, so whatever the command started still progresses.
			apres.executer();
		}
	}

	private void afficherEcranLancement()
	{
		Activity activite = lanceur.get();
		// Printed at most once, and only when the launcher is a WDAbstractLanceur that has a
		// splash screen.
		if (!lancementAffiche && activite instanceof WDAbstractLanceur && ((WDAbstractLanceur) activite).getEcranLancement() != null)
		{
			lancementAffiche = true;
			IWDSplashScreen ecran = ((WDAbstractLanceur) activite).getEcranLancement();
			System.out.println("Écran de lancement \"" + activite.getString(ecran.getIdNomApplication()) + "\" "
					+ activite.getString(ecran.getIdInfoVersion()) + " : " + activite.getString(ecran.getIdMessageChargement()));
		}
	}

	/**
	 * Called each time the main looper's queue runs dry, also inside the modal loop of a question: prints what was
	 * shown, and answers a question shown and not yet answered, with "repondre" given ahead or the next input line.
	 */
	private void repondreQuestion()
	{
		// Printing comes first, so a question is shown before it is answered.
		afficherDialogues();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog counts as a question only while shown and with a visible negative button; a
		// single-button message is left alone.
		if (question == null || question == questionRepondue || !question.isShowing() || question.getButton(DialogInterface.BUTTON_NEGATIVE) == null
				|| question.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE)
		{
			return;
		}
		questionRepondue = question;
		String choix = reponse;
		reponse = null;
		try
		{
			// Blank lines and # comments are reread silently, other text is reported and reread,
			// and the end of input answers "non".
			while (choix == null || !(choix.equals("oui") || choix.equals("non")))
			{
				String ligne = entree.readLine();
				choix = ligne == null ? "non" : ligne.trim();
				if (ligne != null && !choix.isEmpty() && !choix.startsWith("#") && !(choix.equals("oui") || choix.equals("non")))
				{
					System.out.println("! répondre oui ou non : " + choix);
				}
			}
		}
		catch (IOException e)
		{
			// A read error also answers "non".
			choix = "non";
		}
		System.out.println("> réponse " + choix);
		// "oui" clicks the positive button and "non" the negative one.
		question.getButton(choix.equals("oui") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	private String refus(WDChamp champ, View vue)
	{
		// Checks run in order: invisible first, then not in the foreground window, then greyed,
		// then any state other than active.
		if (!champ.isVisible() || vue == null || !vue.isShown())
		{
			return "invisible";
		}
		// The view's root must be the foreground activity's decor view, so a control in any other
		// window is refused.
		if (!activites.isEmpty() && vue.getRootView() != activites.get(activites.size() - 1).get().getWindow().getDecorView())
		{
			return "derrière la fenêtre au premier plan";
		}
		if (champ.getEtat() == WDChamp.ETAT_GRISE)
		{
			return "grisé";
		}
		return champ.getEtat() == WDChamp.ETAT_ACTIF ? null : "inactif";
	}

	private void executer(String[] mots)
	{
		if (mots[0].equals("repondre"))
		{
			// Without an argument, mots[1] throws, and the command loop prints the error.
			reponse = mots[1];
			return;
		}
		if (mots[0].equals("retour"))
		{
			if (activites.isEmpty())
			{
				throw new IllegalStateException("aucune fenêtre ouverte");
			}
			// Only asks the foreground activity to go back; avancer later closes it once it is
			// finishing.
			activites.get(activites.size() - 1).get().onBackPressed();
			return;
		}
		if (mots[0].equals("scanner"))
		{
			PrintStream erreurs = System.err;
			// Standard error is silenced for the broadcast only; the finally block restores it
			// even if sending throws.
			System.setErr(new PrintStream(OutputStream.nullOutputStream()));
			try
			{
				// Only the first word after "scanner" is sent as the code, and a missing one sends
				// an empty string.
				RuntimeEnvironment.getApplication().sendBroadcast(new Intent(cl_ScanListener.ACTION_SCAN).putExtra(cl_ScanListener.EXTRA_CODE, mots.length > 1 ? mots[1] : ""));
			}
			finally
			{
				System.setErr(erreurs);
			}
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
		// The remaining commands all need a control name as their second word.
		if (mots.length < 2 || !(mots[0].equals("saisir") || mots[0].equals("clic") || mots[0].equals("choisir")))
		{
			throw new IllegalArgumentException("commande inconnue : " + String.join(" ", mots));
		}
		WDObjet objet = WDFenetre.rechercherChamp(mots[1]);
		if (!(objet instanceof WDChamp))
		{
			throw new IllegalArgumentException("champ inconnu : " + mots[1]);
		}
		View vue = ((WDChamp) objet).getCompPrincipal();
		String refus = refus((WDChamp) objet, vue);
		if (refus != null)
		{
			System.out.println("! " + mots[1] + " est " + refus + " : " + mots[0] + " refusé");
			return;
		}
		switch (mots[0])
		{
			case "saisir":
				// A control whose main view is not a TextView makes the cast throw, which the loop
				// prints.
				vue.requestFocus();
				((TextView) vue).setText(mots.length > 2 ? mots[2] : "");
				break;
			case "clic":
				// Focus is requested only when a touch would give it.
				if (vue.isFocusableInTouchMode())
				{
					vue.requestFocus();
				}
				vue.performClick();
				break;
			case "choisir":
				// Rows are numbered from 1 in the command; a missing or non-numeric number throws,
				// and the loop prints the error.
				int position = Integer.parseInt(mots[2]) - 1;
				if (objet instanceof WDTable)
				{
					// Clicking the row view goes through WDTable.choixUtilisateur, like a touch;
					// getChildAt returns null past the last row.
					View ligne = ((WDTable) objet).getVueLignes().getChildAt(position);
					if (ligne == null)
					{
						throw new IllegalArgumentException("ligne inconnue : " + mots[2]);
					}
					ligne.performClick();
					break;
				}
				// Any other control must be an AdapterView; its range is checked against the
				// adapter count before the click.
				AdapterView<?> liste = (AdapterView<?>) vue;
				if (position < 0 || position >= liste.getCount())
				{
					throw new IllegalArgumentException("ligne inconnue : " + mots[2]);
				}
				liste.setSelection(position);
				liste.performItemClick(liste.getChildAt(position), position, liste.getItemIdAtPosition(position));
				break;
		}
	}

	private void afficherDialogues()
	{
		afficherEcranLancement();
		List<Dialog> dialogues = ShadowDialog.getShownDialogs();
		for (; nbDialogues < dialogues.size(); nbDialogues++)
		{
			// ProgressDialog is a subclass of AlertDialog and is skipped, but the counter still
			// moves past it.
			if (dialogues.get(nbDialogues) instanceof AlertDialog && !(dialogues.get(nbDialogues) instanceof ProgressDialog))
			{
				AlertDialog alerte = (AlertDialog) dialogues.get(nbDialogues);
				ShadowAlertDialog dialogue = shadowOf(alerte);
				StringBuilder boutons = new StringBuilder();
				for (int bouton : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE})
				{
					if (alerte.getButton(bouton) != null && alerte.getButton(bouton).getVisibility() == View.VISIBLE)
					{
						boutons.append(" [").append(alerte.getButton(bouton).getText()).append(']');
					}
				}
				// Example output: Dialogue "Titre" : Message [OK] [Annuler]; the title part is
				// dropped when it is empty.
				System.out.println("Dialogue " + (dialogue.getTitle() != null && dialogue.getTitle().length() > 0 ? "\"" + dialogue.getTitle() + "\" " : "") + ": " + dialogue.getMessage() + boutons);
			}
		}
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; nbToasts < toasts.size(); nbToasts++)
		{
			// The toast text is read by reflection from its shadow's "text" field.
			System.out.println("Toast : " + ReflectionHelpers.getField(Shadow.extract(toasts.get(nbToasts)), "text"));
		}
	}

	private void avancer()
	{
		boolean change = true;
		// Repeats until a pass changes nothing, because closing or starting one activity can
		// finish or start another.
		while (change)
		{
			change = false;
			shadowOf(Looper.getMainLooper()).idle();
			afficherDialogues();
			// Iterates over a copy because finished controllers are removed from activites during
			// the loop.
			for (ActivityController<? extends Activity> controleur : new ArrayList<>(activites))
			{
				if (controleur.get().isFinishing())
				{
					activites.remove(controleur);
					// Driven through pause, stop and destroy, so the app sees the normal teardown.
					controleur.pause().stop().destroy();
					System.out.println("Fenêtre fermée : " + controleur.get().getTitle());
					// The window now on top is resumed, unless it is finishing too.
					if (!activites.isEmpty() && !activites.get(activites.size() - 1).get().isFinishing())
					{
						activites.get(activites.size() - 1).resume();
					}
					change = true;
				}
			}
			// Each pass takes one started intent; several are handled over successive passes.
			Intent demarree = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Intents without a component are consumed and ignored, and they do not cause another
			// pass.
			if (demarree != null && demarree.getComponent() != null)
			{
				try
				{
					Class<? extends Activity> classe = Class.forName(demarree.getComponent().getClassName()).asSubclass(Activity.class);
					ActivityController<? extends Activity> controleur = Robolectric.buildActivity(classe, demarree);
					if (!activites.isEmpty() && !activites.get(activites.size() - 1).get().isFinishing())
					{
						// The current top is paused before the new activity is created, as on a
						// device.
						activites.get(activites.size() - 1).pause();
					}
					activites.add(controleur);
					controleur.setup();
					// Idling first lets the new window finish its start before its description is
					// printed.
					shadowOf(Looper.getMainLooper()).idle();
					if (controleur.get() instanceof WDActivite && ((WDActivite) controleur.get()).getFenetreActivite() != null)
					{
						System.out.print(((WDActivite) controleur.get()).getFenetreActivite().getDescription());
					}
				}
				catch (ClassNotFoundException e)
				{
					// A component whose class is not on the classpath is reported instead of
					// started.
					System.out.println("Activité hors de l'application : " + demarree);
				}
				change = true;
			}
		}
	}
}
