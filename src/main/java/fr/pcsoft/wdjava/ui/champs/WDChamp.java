/*
 * Base class for fields. Setters store the description before any view exists: position, size,
 * state, visibility, label and label style. creerVue builds the Android views and applies that
 * description to them. executerTraitement maps event codes to declencher methods. Each of these
 * opens a call context with entrer, runs an overridable hook, and restores the context in sortir.
 * The static champEnCours names the field whose event is running; nested events restore the outer
 * field. getProp and setProp expose common properties, and static helpers convert sizes, alignment
 * and colors for Android.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.WDNamedObject;
import fr.pcsoft.wdjava.ui.font.WDPolice;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class WDChamp extends WDNamedObject
{
	/**
	 * Only ETAT_ACTIF enables the main component. ETAT_GRISE also halves its alpha, while any
	 * other value, such as ETAT_INACTIF, disables it without dimming.
	 */
	public static final int ETAT_ACTIF = 0;
	public static final int ETAT_INACTIF = 1;
	public static final int ETAT_GRISE = 4;

	/**
	 * Event codes handled by executerTraitement; any other code does nothing.
	 */
	public static final int TRT_ENTREE = 15;
	public static final int TRT_SORTIE = 16;
	public static final int TRT_MODIFICATION = 17;
	public static final int TRT_CLIC = 18;
	public static final int TRT_SELECTION = 33;

	/**
	 * Static and shared by all fields; it holds the field whose event is in progress and is
	 * restored when that event ends.
	 */
	private static WDChamp champEnCours = null;

	protected String nom = "";
	protected WDFenetre fenetre = null;
	protected WDGroupe groupe = null;
	protected int type = 0;
	protected String libelle = "";
	protected int x = 0;
	protected int y = 0;
	protected int largeur = 0;
	protected int hauteur = 0;
	protected int etat = ETAT_ACTIF;
	protected boolean visible = true;
	protected int altitude = 0;
	protected int numTab = -1;
	protected boolean presenceLibelle = false;
	protected int[] rectLibelle = null;
	protected int[] rectCompPrincipal = null;
	/**
	 * -1 leaves the label's default text color, since appliquerStyleTexte applies only colors of 0
	 * or more.
	 */
	protected int couleurLibelle = -1;
	protected WDPolice policeLibelle = null;
	protected int cadrageHorizontal = 0;
	protected int cadrageVertical = 0;
	protected String valeurInitiale = "";
	protected long quid = 0L;
	protected String checksum = "";
	protected String note = "";

	protected boolean ecouteClic = false;
	protected boolean ecouteSelection = false;
	protected boolean ecouteFocus = false;
	protected boolean ecouteModification = false;

	protected View vue = null;
	protected TextView vueLibelle = null;
	protected View composantPrincipal = null;
	protected boolean initialisationTerminee = false;

	public WDChamp()
	{
	}

	public static WDChamp getChampEnCours()
	{
		return champEnCours;
	}

	/**
	 * Resets view references and listener flags so the object can be set up again; name, geometry
	 * and label stay as they were.
	 */
	public void initialiserObjet()
	{
		initialisationTerminee = false;
		vue = null;
		vueLibelle = null;
		composantPrincipal = null;
		ecouteClic = false;
		ecouteSelection = false;
		ecouteFocus = false;
		ecouteModification = false;
	}

	public void activerEcoute()
	{
	}

	public void terminerInitialisation()
	{
		initialisationTerminee = true;
	}

	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	public void activerEcouteurFocus()
	{
		ecouteFocus = true;
	}

	public void activerEcouteurModification()
	{
		ecouteModification = true;
	}

	public void activerEcouteurToucheClavier()
	{
	}

	public void activerEcouteurFocusEtModification()
	{
		ecouteFocus = true;
		ecouteModification = true;
	}

	public void init()
	{
	}

	public void clicSurBoutonGauche()
	{
	}

	public void selectionLigne()
	{
	}

	public void priseDeFocus()
	{
	}

	public void perteDeFocus()
	{
	}

	public void modification()
	{
	}

	public void modificationValeur()
	{
	}

	public void doubleClic()
	{
	}

	/**
	 * Returns true for every code, including unknown ones, which trigger nothing.
	 */
	public WDObjet executerTraitement(int traitement)
	{
		switch (traitement)
		{
			case TRT_ENTREE:
				declencherEntree();
				break;
			case TRT_SORTIE:
				declencherSortie();
				break;
			case TRT_MODIFICATION:
				declencherModification();
				break;
			case TRT_CLIC:
				declencherClic();
				break;
			case TRT_SELECTION:
				declencherSelection();
				break;
			default:
				break;
		}
		return new WDBooleen(true);
	}

	protected void declencherClic()
	{
		// The previous field is saved by entrer and restored in finally, even when the hook
		// throws, so each debutAppel is matched by one finAppel.
		WDChamp precedent = entrer("Clic");
		try
		{
			clicSurBoutonGauche();
		}
		finally
		{
			sortir(precedent);
		}
	}

	protected void declencherSelection()
	{
		WDChamp precedent = entrer("Sélection");
		try
		{
			selectionLigne();
		}
		finally
		{
			sortir(precedent);
		}
	}

	protected void declencherEntree()
	{
		WDChamp precedent = entrer("Entrée");
		try
		{
			priseDeFocus();
		}
		finally
		{
			sortir(precedent);
		}
	}

	protected void declencherSortie()
	{
		WDChamp precedent = entrer("Sortie");
		try
		{
			perteDeFocus();
		}
		finally
		{
			sortir(precedent);
		}
	}

	protected void declencherModification()
	{
		WDChamp precedent = entrer("Modification");
		try
		{
			// modification runs before modificationValeur, both inside one call context.
			modification();
			modificationValeur();
		}
		finally
		{
			sortir(precedent);
		}
	}

	protected void declencherInit()
	{
		WDChamp precedent = entrer("Initialisation");
		try
		{
			init();
		}
		finally
		{
			sortir(precedent);
		}
	}

	protected final WDChamp entrer(String evenement)
	{
		// Opens an event call context tagged with the event name and field name; sortir must close
		// it through WDContexte.finAppel.
		WDAppelContexte appel = WDContexte.debutAppel(WDAppelContexte.EVENEMENT, evenement, nom, this);
		appel.setFenetre(fenetre);
		WDObjet source = getSourceContexte();
		if (source != null)
		{
			appel.setSource(source);
		}
		// Returning the previous field lets an event raised inside another event restore the outer
		// field when it ends.
		WDChamp precedent = champEnCours;
		champEnCours = this;
		return precedent;
	}

	protected final void sortir(WDChamp precedent)
	{
		champEnCours = precedent;
		WDContexte.finAppel();
	}

	protected WDObjet getSourceContexte()
	{
		return null;
	}

	public void initialiserChamp()
	{
		declencherInit();
	}

	public void setNom(String nom)
	{
		// A null name is stored as an empty string, so getName and getNomChamp never return null.
		this.nom = nom != null ? nom : "";
	}

	public String getNomChamp()
	{
		return nom;
	}

	public WDObjet getNom()
	{
		return new WDChaineU(nom);
	}

	public String getName()
	{
		return nom;
	}

	public void setFenetre(WDObjet fenetre)
	{
		// Any non-window object, null included, clears the window; getPere returns that window, so
		// ancestor lookups go from the field to its window.
		this.fenetre = fenetre instanceof WDFenetre ? (WDFenetre) fenetre : null;
	}

	public WDFenetre getFenetreMere()
	{
		return fenetre;
	}

	public WDNamedObject getPere()
	{
		return fenetre;
	}

	public void prendreFocus()
	{
		if (composantPrincipal != null)
		{
			composantPrincipal.requestFocus();
		}
	}

	public WDObjet appelPCode(int traitement)
	{
		return executerTraitement(traitement);
	}

	public void setGroupe(WDGroupe groupe)
	{
		this.groupe = groupe;
		if (groupe != null)
		{
			groupe.ajouterChamp(this);
		}
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getTypeChamp()
	{
		return type;
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle != null ? libelle : "";
		// Updates the label view at once if it exists; before creerVue only the string is kept.
		majLibelle();
	}

	public String getLibelle()
	{
		return libelle;
	}

	public void setQuid(long quid)
	{
		this.quid = quid;
	}

	public long getQUID()
	{
		return quid;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public String getChecksum()
	{
		return checksum;
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setNote(String note, String noteBulle)
	{
		this.note = note;
	}

	public void setNavigable(boolean navigable)
	{
	}

	public void setEtatInitial(int etat)
	{
		this.etat = etat;
	}

	public void setPositionInitiale(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setValeurInitiale(String valeur)
	{
		valeurInitiale = valeur != null ? valeur : "";
	}

	public void setPlan(int plan)
	{
	}

	public void setTailleMin(int largeur, int hauteur)
	{
	}

	public void setTailleMax(int largeur, int hauteur)
	{
	}

	public void setVisibleInitial(boolean visible)
	{
		this.visible = visible;
	}

	public void setAltitude(int altitude)
	{
		this.altitude = altitude;
	}

	public int getAltitude()
	{
		return altitude;
	}

	public void setAncrageInitial(int type, int largeur, int hauteur, int x, int y)
	{
	}

	public void setNumTab(int numTab)
	{
		this.numTab = numTab;
	}

	public void setLettreAppel(int lettre)
	{
	}

	public void setPersistant(boolean persistant)
	{
	}

	public void setTauxParallaxe(int x, int y)
	{
	}

	public void setPresenceLibelle(boolean presence)
	{
		presenceLibelle = presence;
	}

	public void setRectLibelle(int x, int y, int largeur, int hauteur)
	{
		rectLibelle = new int[]{x, y, largeur, hauteur};
	}

	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
		rectCompPrincipal = new int[]{x, y, largeur, hauteur};
	}

	public void setCadrageHorizontal(int cadrage)
	{
		cadrageHorizontal = cadrage;
	}

	public void setCadrageVertical(int cadrage)
	{
		cadrageVertical = cadrage;
	}

	public void setStyleLibelle(int couleur, WDObjet police, int taille, int style, int couleurOmbre)
	{
		couleurLibelle = couleur;
		policeLibelle = police instanceof WDPolice ? (WDPolice) police : null;
	}

	public void setStyleLibelle(int couleur, int couleurFond, WDObjet police, int taille, int style, int couleurOmbre)
	{
		setStyleLibelle(couleur, police, taille, style, couleurOmbre);
	}

	public void setCadreExterieur(WDObjet cadre, int margeGauche, int margeHaut, int margeDroite, int margeBas)
	{
	}

	public void setCadreInterne(WDObjet cadre)
	{
	}

	public void setParamAnimationChamp(int type, int effet, int duree)
	{
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	public void setImageFond(String image, int mode, int x, int y)
	{
	}

	public void setImageFond(String image, int mode, int x, int y, int etats)
	{
	}

	public void setEllipse(int ellipse)
	{
	}

	public WDObjet creerPolice_GEN(String nom, double taille, int style)
	{
		return new WDPolice(nom, taille, style);
	}

	public int getEtat()
	{
		return etat;
	}

	public void setEtat(int etat)
	{
		this.etat = etat;
		// setEtat and setVisible reapply to existing views at once; before creerVue the values are
		// only stored, and creerVue applies them later.
		appliquerEtat();
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		appliquerEtat();
	}

	public boolean isActif()
	{
		// True only for ETAT_ACTIF; greyed and inactive states both count as not active.
		return getEtat() == ETAT_ACTIF;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getLargeur()
	{
		return largeur;
	}

	public int getHauteur()
	{
		return hauteur;
	}

	public String getDescriptionChamp()
	{
		StringBuilder sb = new StringBuilder();
		// Class names containing '$' use the superclass name instead; an anonymous subclass, whose
		// simple name is empty, is described by the class it extends.
		sb.append(getClass().getSuperclass() != null && getClass().getName().indexOf('$') >= 0 ? getClass().getSuperclass().getSimpleName() : getClass().getSimpleName());
		sb.append(' ').append(nom).append(" (").append(x).append(',').append(y).append(' ').append(largeur).append('x').append(hauteur).append(')');
		// Focus is reported only when the main component holds focus and is focusable in touch
		// mode.
		sb.append(" état ").append(getEtat()).append(visible ? "" : " invisible").append(composantPrincipal != null && composantPrincipal.hasFocus() && composantPrincipal.isFocusableInTouchMode() ? " focus" : "");
		if (libelle.length() > 0)
		{
			sb.append(" libellé \"").append(libelle).append('"');
		}
		String valeur;
		// A failing value read leaves the value empty; the value is shown only when it is
		// non-empty and differs from the label.
		try
		{
			valeur = getValeurChamp().getString();
		}
		catch (RuntimeException e)
		{
			valeur = "";
		}
		if (valeur.length() > 0 && !valeur.equals(libelle))
		{
			sb.append(" valeur \"").append(valeur).append('"');
		}
		return sb.toString();
	}

	public abstract WDObjet getValeurChamp();

	public abstract void setValeurChamp(WDObjet valeur);

	@Override
	public WDObjet getValeur()
	{
		return getValeurChamp();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Null becomes an empty string value; for another field passed as argument, getValeur
		// yields that field's value, so the field object itself is not stored.
		setValeurChamp(valeur == null ? new WDChaineU("") : valeur.getValeur());
	}

	public View getVue()
	{
		return vue;
	}

	public View getCompPrincipal()
	{
		return composantPrincipal;
	}

	public TextView getVueLibelle()
	{
		return vueLibelle;
	}

	protected abstract View creerComposantPrincipal(Context contexte);

	protected boolean isLibelleSepare()
	{
		// A separate label needs the presence flag and both rectangles; otherwise the main
		// component alone is the view.
		return presenceLibelle && rectLibelle != null && rectCompPrincipal != null;
	}

	public View creerVue(Context contexte)
	{
		// The main component comes first. It is then either wrapped in a FrameLayout with the
		// label at rectLibelle and itself at rectCompPrincipal, or used directly as the view.
		composantPrincipal = creerComposantPrincipal(contexte);
		if (isLibelleSepare())
		{
			FrameLayout cadre = new FrameLayout(contexte);
			vueLibelle = new TextView(contexte);
			vueLibelle.setText(libelle);
			vueLibelle.setGravity(gravite(cadrageHorizontal, cadrageVertical));
			appliquerStyleTexte(vueLibelle, couleurLibelle, policeLibelle);
			cadre.addView(vueLibelle, parametres(contexte, rectLibelle[0], rectLibelle[1], rectLibelle[2], rectLibelle[3]));
			cadre.addView(composantPrincipal, parametres(contexte, rectCompPrincipal[0], rectCompPrincipal[1], rectCompPrincipal[2], rectCompPrincipal[3]));
			vue = cadre;
		}
		else
		{
			vue = composantPrincipal;
		}
		// The majVue hook runs before appliquerEtat, so state and visibility set before creation
		// take effect on the new views.
		majVue();
		appliquerEtat();
		return vue;
	}

	/**
	 * Only the references are dropped; the views are not detached from their parents.
	 */
	public void libererVue()
	{
		vue = null;
		vueLibelle = null;
		composantPrincipal = null;
	}

	protected void majVue()
	{
	}

	protected void majLibelle()
	{
		if (vueLibelle != null)
		{
			vueLibelle.setText(libelle);
		}
	}

	protected void appliquerEtat()
	{
		if (vue == null)
		{
			return;
		}
		// INVISIBLE, not GONE, so a hidden field keeps its layout space.
		vue.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		int e = getEtat();
		if (composantPrincipal != null)
		{
			composantPrincipal.setEnabled(e == ETAT_ACTIF);
			composantPrincipal.setAlpha(e == ETAT_GRISE ? 0.5f : 1.0f);
		}
		if (vueLibelle != null)
		{
			vueLibelle.setEnabled(e != ETAT_GRISE);
		}
	}

	public static float getDensite(Context contexte)
	{
		return contexte.getResources().getDisplayMetrics().density;
	}

	public static int versPixels(Context contexte, int valeur)
	{
		// Values of magnitude 100000 or more pass unscaled; others are multiplied by density and
		// rounded, so 10 at density 2.625 gives 26.25, which rounds to 26.
		if (valeur >= 100000 || valeur <= -100000)
		{
			return valeur;
		}
		return Math.round(valeur * getDensite(contexte));
	}

	public static FrameLayout.LayoutParams parametres(Context contexte, int x, int y, int largeur, int hauteur)
	{
		// Width, height, x and y all go through versPixels; the position is given as margins from
		// the top-left corner.
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(versPixels(contexte, largeur), versPixels(contexte, hauteur));
		p.gravity = Gravity.LEFT | Gravity.TOP;
		p.leftMargin = versPixels(contexte, x);
		p.topMargin = versPixels(contexte, y);
		return p;
	}

	public static int gravite(int cadrageH, int cadrageV)
	{
		// Alignment 1 means centered and 2 means right or bottom; anything else means left or top.
		// For example, (2, 1) gives RIGHT|CENTER_VERTICAL.
		int g;
		switch (cadrageH)
		{
			case 1:
				g = Gravity.CENTER_HORIZONTAL;
				break;
			case 2:
				g = Gravity.RIGHT;
				break;
			default:
				g = Gravity.LEFT;
				break;
		}
		switch (cadrageV)
		{
			case 1:
				g |= Gravity.CENTER_VERTICAL;
				break;
			case 2:
				g |= Gravity.BOTTOM;
				break;
			default:
				g |= Gravity.TOP;
				break;
		}
		return g;
	}

	public static int couleurAndroid(int couleurWL)
	{
		// Negative colors give 0, which is fully transparent. Red sits in the low byte and blue in
		// the third, so 0x00FF8000 gives Color.rgb(0, 128, 255), always opaque.
		if (couleurWL < 0)
		{
			return 0;
		}
		int r = couleurWL & 0xFF;
		int v = (couleurWL >> 8) & 0xFF;
		int b = (couleurWL >> 16) & 0xFF;
		return Color.rgb(r, v, b);
	}

	public static void appliquerStyleTexte(TextView vue, int couleur, WDPolice police)
	{
		// -1 or any negative color keeps the TextView's current color.
		if (couleur >= 0)
		{
			vue.setTextColor(couleurAndroid(couleur));
		}
		if (police != null)
		{
			police.appliquer(vue);
		}
	}

	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_VALEUR:
				return getValeurChamp();
			case PROP_ETAT:
				return new WDEntier(getEtat());
			case PROP_VISIBLE:
				return new WDBooleen(visible);
			case PROP_LIBELLE:
			// Label and title read the same string.
			case PROP_TITRE:
				return new WDChaineU(libelle);
			case PROP_NOM:
				return new WDChaineU(nom);
			case PROP_LARGEUR:
				return new WDEntier(largeur);
			case PROP_HAUTEUR:
				return new WDEntier(hauteur);
			default:
				// Properties not listed, PROP_NOM among them for setProp, are handled by WDObjet.
				return super.getProp(propriete);
		}
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_VALEUR:
				setValeurChamp(valeur);
				break;
			case PROP_ETAT:
				setEtat(valeur.getInt());
				break;
			case PROP_VISIBLE:
				setVisible(valeur.getBoolean());
				break;
			case PROP_LIBELLE:
			case PROP_TITRE:
				setLibelle(valeur.getString());
				break;
			case PROP_LARGEUR:
				// Width and height update the stored size first and then the layout through
				// majGeometrie.
				largeur = valeur.getInt();
				majGeometrie();
				break;
			case PROP_HAUTEUR:
				hauteur = valeur.getInt();
				majGeometrie();
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}

	protected void majGeometrie()
	{
		// Only views with FrameLayout params are resized; otherwise the new size is stored but not
		// shown. The params are rebuilt from the stored x and y, so gravity and margins are reset
		// to the top-left placement.
		if (vue != null && vue.getLayoutParams() instanceof FrameLayout.LayoutParams)
		{
			Context c = vue.getContext();
			FrameLayout.LayoutParams p = parametres(c, x, y, largeur, hauteur);
			vue.setLayoutParams(p);
		}
	}
}
