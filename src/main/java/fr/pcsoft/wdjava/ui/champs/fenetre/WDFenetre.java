/*
 * Base for a window. It keeps its fields and global variables in name maps with lower-cased keys,
 * builds a FrameLayout holding each field's view, and runs the open, activation and close sequence
 * against an Android Activity. Static state tracks the open windows by name and the current
 * window. Two resolvers registered at class load let name lookups reach fields and windows through
 * rechercherChamp and rechercherFenetre. surActivation and surDestruction return early unless
 * ouvrir has opened the window and bound it to the same Activity.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.WDNamedObject;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;

public abstract class WDFenetre extends WDChamp implements WindowLayout
{
	/**
	 * Open windows are keyed by lower-cased name in insertion order, and every access synchronises
	 * on the map itself.
	 */
	private static final LinkedHashMap<String, WDFenetre> fenetresOuvertes = new LinkedHashMap<String, WDFenetre>();
	private static WDFenetre fenetreEnCours = null;

	static
	{
		// A field name resolves inside the given window when the context is a WDFenetre. Otherwise
		// it goes through the dotted-path lookup of rechercherChamp.
		WDIndirection.ajouterResolveur(WDIndirection.TYPE_CHAMP, new WDIndirection.IResolveur()
		{
			public WDObjet resoudre(String nomElement, int type, WDObjet contexte)
			{
				if (contexte instanceof WDFenetre)
				{
					return ((WDFenetre) contexte).rechercherChampLocal(nomElement);
				}
				return rechercherChamp(nomElement);
			}
		});
		WDIndirection.ajouterResolveur(WDIndirection.TYPE_FENETRE, new WDIndirection.IResolveur()
		{
			public WDObjet resoudre(String nomElement, int type, WDObjet contexte)
			{
				return rechercherFenetre(nomElement);
			}
		});
	}

	protected String titre = "";
	protected int couleurFond = 0xFFFFFF;
	/**
	 * Values may be objects other than WDChamp, and getChamps filters those out. Insertion order
	 * drives initialisation, description and focus, while view stacking follows altitude.
	 */
	protected final LinkedHashMap<String, WDObjet> champs = new LinkedHashMap<String, WDObjet>();
	protected final LinkedHashMap<String, WDObjet> variablesGlobales = new LinkedHashMap<String, WDObjet>();
	protected Activity activite = null;
	protected boolean ouverte = false;
	/**
	 * True only between the constructor's creerChamps and the first ouvrir, so the first opening
	 * reuses those fields and every later opening rebuilds them.
	 */
	private boolean champsNeufs = false;
	private WDObjet[] parametresOuverture = null;
	protected FrameLayout conteneur = null;

	public WDFenetre()
	{
		// creerChamps runs inside this constructor, before any subclass field initialisers, so an
		// override cannot rely on the subclass's own initialised fields.
		creerChamps();
		champsNeufs = true;
	}

	protected void creerChamps()
	{
	}

	@Override
	public void initialiserObjet()
	{
	}

	@Override
	public void activerEcoute()
	{
	}

	public void declarerGlobale(WDObjet[] parametres)
	{
		variablesGlobales.clear();
	}

	public void fermetureFenetre()
	{
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "";
	}

	public void setCouleur(int couleur)
	{
	}

	public void setCouleurFond(int couleur)
	{
		couleurFond = couleur;
	}

	public void setTitre(String titre)
	{
		this.titre = titre != null ? titre : "";
		if (activite != null)
		{
			activite.setTitle(this.titre);
		}
	}

	public String getTitre()
	{
		return titre;
	}

	public void setGFI(boolean gfi)
	{
	}

	public void setAnimationFenetre(int animation)
	{
	}

	public void setCouleurBarreSysteme(int couleur)
	{
	}

	public String getNomFenetre()
	{
		return nom;
	}

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	@Override
	public WDNamedObject getPere()
	{
		return null;
	}

	@Override
	public WDFenetre getFenetreMere()
	{
		return this;
	}

	public WDObjet getWDFenetreThis()
	{
		return this;
	}

	public Activity getActivite()
	{
		return activite;
	}

	public boolean isInitialisee()
	{
		return initialisationTerminee;
	}

	public void setAfficheClavierEnOuverture(boolean afficher)
	{
		if (activite != null)
		{
			activite.getWindow().setSoftInputMode(afficher ? android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	public boolean isAvecActionBarExt()
	{
		return false;
	}

	public void setIdThemeActivity(int idTheme)
	{
		idThemeActivity = idTheme;
	}

	private int idThemeActivity = 0;

	public boolean estOuverte()
	{
		return ouverte;
	}

	public void verifierOuverte()
	{
	}

	/**
	 * Keys are lower-cased with Locale.ROOT, so "Saisie" and "SAISIE" name the same entry and the
	 * later call replaces the earlier one.
	 */
	public void ajouter(String nomChamp, WDObjet champ)
	{
		champs.put(nomChamp.toLowerCase(Locale.ROOT), champ);
	}

	public WDObjet getChamp(String nomChamp)
	{
		return champs.get(nomChamp.toLowerCase(Locale.ROOT));
	}

	public List<WDChamp> getChamps()
	{
		ArrayList<WDChamp> liste = new ArrayList<WDChamp>();
		for (WDObjet o : champs.values())
		{
			if (o instanceof WDChamp)
			{
				liste.add((WDChamp) o);
			}
		}
		return liste;
	}

	public void ajouterVariableGlobale(String nomVariable, WDObjet variable)
	{
		variablesGlobales.put(nomVariable.toLowerCase(Locale.ROOT), variable);
	}

	public WDObjet getVariableGlobale(String nomVariable)
	{
		return variablesGlobales.get(nomVariable.toLowerCase(Locale.ROOT));
	}

	/**
	 * Always throws, with a message giving the expected and received parameter counts.
	 */
	public void erreurPassageParametreFenetre(int nombreRecu, int nombreAttendu)
	{
		throw new WDException("La fenêtre <" + nom + "> attend " + nombreAttendu + " paramètre(s), " + nombreRecu + " reçu(s).");
	}

	public void initExecProcLocale(String nomProcedure)
	{
		// Opens a call context that finExecProcLocale must close.
		WDAppelContexte appel = WDContexte.debutAppel(WDAppelContexte.PROCEDURE_LOCALE, nomProcedure, nom, this);
		appel.setFenetre(this);
	}

	public void finExecProcLocale()
	{
		WDContexte.finAppel();
	}

	public void setParametresOuverture(WDObjet[] parametres)
	{
		parametresOuverture = parametres;
	}

	@Override
	public WDObjet getValeurChamp()
	{
		return new WDChaineU(nom);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		conteneur = new FrameLayout(contexte);
		// A negative colour gets a fixed default. Any other colour is converted through
		// couleurAndroid.
		conteneur.setBackgroundColor(couleurFond >= 0 ? couleurAndroid(couleurFond) : 0xFFFFFFFF);
		ajouterVuesChamps(contexte, conteneur);
		return conteneur;
	}

	public void ajouterVuesChamps(Context contexte, ViewGroup parent)
	{
		ArrayList<WDChamp> liste = new ArrayList<WDChamp>(getChamps());
		// Sorting by altitude in ascending order adds higher fields later, so FrameLayout draws
		// them above lower ones. Collections.sort is stable, so equal altitudes keep their
		// insertion order.
		Collections.sort(liste, new Comparator<WDChamp>()
		{
			public int compare(WDChamp a, WDChamp b)
			{
				return Integer.compare(a.getAltitude(), b.getAltitude());
			}
		});
		for (WDChamp champ : liste)
		{
			View v = champ.creerVue(contexte);
			parent.addView(v, parametres(contexte, champ.getX(), champ.getY(), champ.getLargeur(), champ.getHauteur()));
		}
	}

	/**
	 * Description lisible de la fenetre ouverte : titre puis une ligne par champ (type, nom, position, taille, etat, libelle, valeur).
	 */
	public String getDescription()
	{
		StringBuilder sb = new StringBuilder();
		// The Activity's title wins when one is set, and titre is used otherwise.
		sb.append("Fenêtre ").append(nom).append(" \"").append(activite != null && activite.getTitle() != null ? activite.getTitle() : titre).append("\"\n");
		decrireChamps(sb, "  ");
		return sb.toString();
	}

	protected void decrireChamps(StringBuilder sb, String retrait)
	{
		for (WDChamp champ : getChamps())
		{
			sb.append(retrait).append(champ.getDescriptionChamp()).append('\n');
			// Fields of an internal window are listed beneath it, indented two more spaces.
			if (champ instanceof WDChampFenetreInterne && ((WDChampFenetreInterne) champ).getFenetreInterne() != null)
			{
				((WDChampFenetreInterne) champ).getFenetreInterne().decrireChamps(sb, retrait + "  ");
			}
		}
	}

	public View getConteneur()
	{
		return conteneur;
	}

	// ouverture et fermeture

	public void ouvrir(Activity activite)
	{
		this.activite = activite;
		// On a reopening the old fields are dropped and created again, because surDestruction
		// released their views.
		if (!champsNeufs)
		{
			champs.clear();
			creerChamps();
		}
		champsNeufs = false;
		initialiserObjet();
		ouverte = true;
		synchronized (fenetresOuvertes)
		{
			// Removing before putting moves a reopened window to the end of the order, since a
			// LinkedHashMap put on an existing key keeps the old position.
			fenetresOuvertes.remove(nom.toLowerCase(Locale.ROOT));
			fenetresOuvertes.put(nom.toLowerCase(Locale.ROOT), this);
		}
		// activer runs before the views are built, so the window is already current while fields
		// create their views.
		activer(activite);
		activite.setTitle(titre);
		View racine = creerComposantPrincipal(activite);
		composantPrincipal = racine;
		// With auto-scroll, composantPrincipal keeps the FrameLayout while vue holds the
		// ScrollView that wraps it.
		if (isAvecAscenseurAuto())
		{
			ScrollView defilement = new ScrollView(activite);
			defilement.setFillViewport(true);
			defilement.addView(racine, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			racine = defilement;
		}
		vue = racine;
		activite.setContentView(racine);
		// Parameters are consumed once, so a later opening does not reuse them.
		WDObjet[] parametres = parametresOuverture;
		parametresOuverture = null;
		WDAppelContexte appel = WDContexte.debutAppel(WDAppelContexte.EVENEMENT, "Déclarations globales", nom, this);
		appel.setFenetre(this);
		// finally closes each event context even when the event code throws.
		try
		{
			declarerGlobale(parametres);
		}
		finally
		{
			WDContexte.finAppel();
		}
		// Fields are initialised after the global declarations and before the
		// end-of-initialisation event.
		initialiserChamps();
		appel = WDContexte.debutAppel(WDAppelContexte.EVENEMENT, "Fin d'initialisation", nom, this);
		appel.setFenetre(this);
		try
		{
			init();
		}
		finally
		{
			WDContexte.finAppel();
		}
		// Focus goes to the first EditText, in insertion order, that accepts it.
		for (WDChamp champ : getChamps())
		{
			if (champ.getCompPrincipal() instanceof EditText && champ.getCompPrincipal().requestFocus())
			{
				break;
			}
		}
	}

	public void initialiserChamps()
	{
		for (WDChamp champ : getChamps())
		{
			champ.initialiserChamp();
		}
	}

	void activer(Activity activite)
	{
		fenetreEnCours = this;
		WDContexte.setFenetreCourante(this);
		WDAppManager.setActiviteEnCours(activite);
	}

	public void surActivation(Activity activite)
	{
		if (!ouverte || activite != this.activite)
		{
			return;
		}
		activer(activite);
		// The focus event fires only while focus listening is on.
		if (ecouteFocus)
		{
			WDAppelContexte appel = WDContexte.debutAppel(WDAppelContexte.EVENEMENT, "Prise de focus", nom, this);
			appel.setFenetre(this);
			try
			{
				priseDeFocus();
			}
			finally
			{
				WDContexte.finAppel();
			}
		}
	}

	public void surDestruction(Activity activite)
	{
		if (!ouverte || activite != this.activite)
		{
			return;
		}
		// The outer finally unregisters the window and releases the views even if the closing code
		// throws.
		try
		{
			WDAppelContexte appel = WDContexte.debutAppel(WDAppelContexte.EVENEMENT, "Fermeture", nom, this);
			appel.setFenetre(this);
			try
			{
				fermetureFenetre();
			}
			finally
			{
				WDContexte.finAppel();
			}
		}
		finally
		{
			ouverte = false;
			synchronized (fenetresOuvertes)
			{
				fenetresOuvertes.remove(nom.toLowerCase(Locale.ROOT));
			}
			for (WDChamp champ : getChamps())
			{
				champ.libererVue();
			}
			libererVue();
			conteneur = null;
			this.activite = null;
			// When this was the current window, the current window falls back to the one in the
			// tracked current Activity, if that Activity differs and its window is still open, and
			// to null otherwise.
			if (fenetreEnCours == this)
			{
				fenetreEnCours = null;
				Activity precedente = ActivityTracker.getCurrent();
				if (precedente instanceof WDActivite && precedente != activite)
				{
					WDFenetre f = ((WDActivite) precedente).getFenetreActivite();
					if (f != null && f.estOuverte())
					{
						fenetreEnCours = f;
					}
				}
				WDContexte.setFenetreCourante(fenetreEnCours);
			}
		}
	}

	public void fermer()
	{
		// Only asks the Activity to finish. The window's own state is reset in surDestruction.
		if (activite != null && !activite.isFinishing())
		{
			activite.finish();
		}
	}

	public static WDFenetre getFenetreEnCours()
	{
		return fenetreEnCours;
	}

	public static WDFenetre getFenetreOuverte(String nomFenetre)
	{
		synchronized (fenetresOuvertes)
		{
			return fenetresOuvertes.get(nomFenetre.toLowerCase(Locale.ROOT));
		}
	}

	public static List<WDFenetre> getFenetresOuvertes()
	{
		synchronized (fenetresOuvertes)
		{
			return new ArrayList<WDFenetre>(fenetresOuvertes.values());
		}
	}

	/**
	 * Champ designe par son nom : "champ" (fenetre en cours), "fenetre.champ", "table.colonne", "fenetre.table.colonne".
	 */
	public static WDObjet rechercherChamp(String nomComplet)
	{
		if (nomComplet == null)
		{
			return null;
		}
		// For "Fen1.Table1.Col1", Fen1 is found as a window, Table1 as one of its fields and Col1
		// as a column of Table1. A single name such as "Saisie1" is looked up in the caller's
		// window from WDContexte.getMaFenetre, or in fenetreEnCours when there is none. When the
		// first part of a dotted name is not a window, the whole path is resolved from the current
		// window.
		String[] parties = nomComplet.trim().split("\\.");
		if (parties.length == 0)
		{
			return null;
		}
		WDFenetre fenetre = null;
		int debut = 0;
		if (parties.length > 1)
		{
			fenetre = rechercherFenetre(parties[0]);
			if (fenetre != null)
			{
				debut = 1;
			}
		}
		if (fenetre == null)
		{
			fenetre = fenetreEnCours;
			WDObjet maFenetre = WDContexte.getMaFenetre();
			if (maFenetre instanceof WDFenetre)
			{
				fenetre = (WDFenetre) maFenetre;
			}
		}
		if (fenetre == null || debut >= parties.length)
		{
			return debut >= parties.length ? fenetre : null;
		}
		WDObjet champ = fenetre.rechercherChampLocal(parties[debut]);
		for (int i = debut + 1; champ != null && i < parties.length; i++)
		{
			if (champ instanceof WDTable)
			{
				champ = ((WDTable) champ).getColonne(parties[i]);
			}
			else if (champ instanceof WDChampFenetreInterne)
			{
				champ = ((WDChampFenetreInterne) champ).rechercherChamp(parties[i]);
			}
			else
			{
				// Only tables and internal windows can be walked through, so "Saisie1.X" gives
				// null.
				champ = null;
			}
		}
		return champ;
	}

	public WDObjet rechercherChampLocal(String nomChamp)
	{
		WDObjet champ = getChamp(nomChamp);
		if (champ != null)
		{
			return champ;
		}
		// Falls back to the first internal window, in insertion order, that knows the name.
		for (WDObjet o : champs.values())
		{
			if (o instanceof WDChampFenetreInterne)
			{
				WDObjet c = ((WDChampFenetreInterne) o).rechercherChamp(nomChamp);
				if (c != null)
				{
					return c;
				}
			}
		}
		return null;
	}

	public static WDFenetre rechercherFenetre(String nomFenetre)
	{
		// Open windows take priority over the project's window definitions. Any RuntimeException
		// from the project lookup gives null.
		WDFenetre f = getFenetreOuverte(nomFenetre);
		if (f != null)
		{
			return f;
		}
		try
		{
			fr.pcsoft.wdjava.core.application.WDProjet projet = fr.pcsoft.wdjava.core.application.WDProjet.getInstance();
			WDObjet o = projet != null ? projet.getFenetre(nomFenetre) : null;
			return o instanceof WDFenetre ? (WDFenetre) o : null;
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				return new WDChaineU(titre);
			case PROP_NOM:
				return new WDChaineU(nom);
			case PROP_VISIBLE:
				// Visibility reports whether the window is open. setProp handles only the title,
				// and other properties go to the parent class.
				return new WDBooleen(ouverte);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				setTitre(valeur.getString());
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}

	@Override
	public WDObjet get(String nomElement)
	{
		// Fields shadow global variables, and both shadow the parent class's lookup.
		WDObjet champ = getChamp(nomElement);
		if (champ != null)
		{
			return champ;
		}
		WDObjet variable = getVariableGlobale(nomElement);
		if (variable != null)
		{
			return variable;
		}
		return super.get(nomElement);
	}
}
