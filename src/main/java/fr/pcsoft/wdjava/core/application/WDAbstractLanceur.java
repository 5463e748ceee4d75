/*
 * Launch activity that registers itself as the current activity and with the tracker. It shows a
 * generated splash view if one is found, then posts lancer to the main looper so that init and run
 * execute after onCreate. Subclasses override init and run. Afterwards the activity finishes
 * unless a project instance exists that is neither launched nor terminated. The splash description
 * is loaded by reflection from a class in the launcher's own package.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * Activite de lancement : affiche l'ecran de lancement du projet, puis initialise (init) et lance (run) le projet.
 */
public abstract class WDAbstractLanceur extends Activity
{
	private static final String TAG = "WDLanceur";
	public static final String NOM_SPLASH_SCREEN = "WDSplashScreenGen";

	private IWDSplashScreen m_splash = null;

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		WDAppManager.setActiviteEnCours(this);
		ActivityTracker.empiler(this);
		m_splash = creerSplashScreen();
		if (m_splash != null)
		{
			setContentView(creerVueSplash(m_splash));
		}
		// Posting instead of calling directly lets onCreate return first, with the splash content
		// view already set, before the init work runs on the same thread.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				lancer();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registering again on resume matters because setActiviteEnCours keeps only the last
		// activity set.
		WDAppManager.setActiviteEnCours(this);
		ActivityTracker.empiler(this);
	}

	@Override
	protected void onDestroy()
	{
		ActivityTracker.retirer(this);
		super.onDestroy();
	}

	private void lancer()
	{
		init();
		run();
		WDProjet projet = WDProjet.getInstance();
		// The launcher stays open only while a project exists and is neither launched nor
		// terminated; in every other case it finishes.
		if (projet == null || projet.isLance() || projet.isTermine())
		{
			finish();
		}
	}

	/**
	 * Initialisation du projet.
	 */
	public void init()
	{
	}

	/**
	 * Lancement du projet.
	 */
	public void run()
	{
	}

	public IWDSplashScreen getEcranLancement()
	{
		return m_splash;
	}

	/**
	 * Ecran de lancement genere (WDSplashScreenGen dans le paquet du lanceur), null s'il n'y en a pas.
	 */
	protected IWDSplashScreen creerSplashScreen()
	{
		String strClasse = getClass().getName();
		int nFin = strClasse.lastIndexOf('.');
		String strPaquet = nFin > 0 ? strClasse.substring(0, nFin) : "";
		try
		{
			// Example: the launcher com.x.Lanceur looks up com.x.WDSplashScreenGen. A missing
			// class is the normal no-splash case and returns null silently; other reflection or
			// cast failures are logged before returning null.
			Class<?> classe = Class.forName(strPaquet + "." + NOM_SPLASH_SCREEN);
			return (IWDSplashScreen) classe.getDeclaredConstructor().newInstance();
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
		catch (ReflectiveOperationException | ClassCastException e)
		{
			Log.e(TAG, "Ecran de lancement", e);
			return null;
		}
	}

	/**
	 * Couleur W-Langage (BGR) en couleur Android opaque.
	 */
	public static int getCouleurAndroid(int nCouleurWL)
	{
		// W-Langage colors keep red in the low byte and blue in bits 16 to 23, and alpha is
		// dropped. Example: 0x0000FF gives Android red (255,0,0), and 0xFF0000 gives blue.
		return Color.rgb(nCouleurWL & 0xFF, (nCouleurWL >> 8) & 0xFF, (nCouleurWL >> 16) & 0xFF);
	}

	protected ViewGroup creerVueSplash(IWDSplashScreen splash)
	{
		FrameLayout fond = new FrameLayout(this);
		fond.setBackgroundColor(getCouleurAndroid(splash.getCouleurFond()));
		// A zero resource id means no image, here and in ajouterTexte.
		if (splash.getIdImageFond() != 0)
		{
			ImageView image = new ImageView(this);
			image.setImageResource(splash.getIdImageFond());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			fond.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		LinearLayout colonne = new LinearLayout(this);
		colonne.setOrientation(LinearLayout.VERTICAL);
		colonne.setGravity(Gravity.CENTER_HORIZONTAL);
		int nCouleurTexte = getCouleurAndroid(splash.getCouleurLibelle());
		if (splash.getIdLogo() != 0)
		{
			ImageView logo = new ImageView(this);
			logo.setImageResource(splash.getIdLogo());
			colonne.addView(logo);
		}
		ajouterTexte(colonne, splash.getIdNomApplication(), nCouleurTexte, 20);
		ajouterTexte(colonne, splash.getIdInfoVersion(), nCouleurTexte, 12);
		if (splash.isAvecAnimationChargement())
		{
			colonne.addView(new ProgressBar(this));
		}
		ajouterTexte(colonne, splash.getIdMessageChargement(), nCouleurTexte, 12);
		// The column is centered vertically over the full-screen background and the optional
		// cropped image.
		fond.addView(colonne, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return fond;
	}

	private void ajouterTexte(LinearLayout colonne, int nIdTexte, int nCouleur, int nTaille)
	{
		if (nIdTexte == 0)
		{
			return;
		}
		TextView texte = new TextView(this);
		texte.setText(nIdTexte);
		texte.setTextColor(nCouleur);
		texte.setTextSize(nTaille);
		texte.setGravity(Gravity.CENTER_HORIZONTAL);
		colonne.addView(texte);
	}
}
