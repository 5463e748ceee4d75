/*
 * Backs a button field with an Android Button whose text is the field's caption, so reading or
 * writing the field value reads or writes that caption. The style setters only store values.
 * creerComposantPrincipal reads them once, while building the view, and applies the alignment,
 * text style, background frame, a left-hand image and a click listener.
 */
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.font.WDPolice;

public class WDBouton extends WDChamp
{
	private int couleurTexte = -1;
	private WDPolice police = null;
	private WDCadre cadreRepos = null;
	private String image = "";
	private int typeActionPredefinie = 0;
	private int libelleHAlign = 1;
	private int libelleVAlign = 1;

	public WDBouton()
	{
		presenceLibelle = true;
	}

	public void setBoutonOnOff(boolean onOff)
	{
	}

	public void setCadreRepos(WDObjet cadre)
	{
		// Any object that is not a WDCadre clears the frame, so no background is set on the next
		// build.
		cadreRepos = cadre instanceof WDCadre ? (WDCadre) cadre : null;
	}

	public void setCadreSurvol(WDObjet cadre)
	{
	}

	public void setCadreEnfonce(WDObjet cadre)
	{
	}

	public void setImage(String image, int mode, int position, int etats, Object a, Object b, Object c)
	{
		// Only the image name is kept, and a null name is stored as an empty string.
		this.image = image != null ? image : "";
	}

	public void setImageEtat(int etats)
	{
	}

	public void setImageFond9Images(int[] modes, int gauche, int droite, int haut, int bas)
	{
	}

	public void setImageFondEtat(int etats)
	{
	}

	public void setLibelleHAlign(int align)
	{
		libelleHAlign = align;
	}

	public void setLibelleVAlign(int align)
	{
		libelleVAlign = align;
	}

	/**
	 * Only the colour and the font are kept. A police argument that is not a WDPolice leaves the
	 * font null.
	 */
	public void setStyleLibelleRepos(int couleur, WDObjet police, int style, int couleurOmbre)
	{
		couleurTexte = couleur;
		this.police = police instanceof WDPolice ? (WDPolice) police : null;
	}

	public void setStyleLibelleSurvol(int couleur, WDObjet police, int style, int couleurOmbre)
	{
	}

	public void setStyleLibelleEnfonce(int couleur, WDObjet police, int style, int couleurOmbre)
	{
	}

	public void setTypeActionPredefinie(int type)
	{
		typeActionPredefinie = type;
	}

	public int getTypeActionPredefinie()
	{
		return typeActionPredefinie;
	}

	public void setTypeBouton(int type)
	{
	}

	/**
	 * The caption is shown as the Button's own text, which majLibelle keeps up to date, rather
	 * than as a separate label.
	 */
	@Override
	public boolean isLibelleSepare()
	{
		return false;
	}

	@Override
	public WDObjet getValeurChamp()
	{
		return new WDChaineU(libelle);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
		setLibelle(valeur.getString());
	}

	public void setValeur(String valeur)
	{
		setLibelle(valeur);
	}

	/**
	 * Before the view exists, composantPrincipal is not a Button and nothing is updated here.
	 * creerComposantPrincipal picks up libelle when it builds the view.
	 */
	@Override
	protected void majLibelle()
	{
		if (composantPrincipal instanceof Button)
		{
			((Button) composantPrincipal).setText(libelle);
		}
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		Button bouton = new Button(contexte);
		bouton.setText(libelle);
		bouton.setAllCaps(false);
		bouton.setPadding(2, 0, 2, 0);
		// Both the TextView and the View minimum sizes are zeroed, so the size comes from the
		// layout parameters that the window gives each field.
		bouton.setMinHeight(0);
		bouton.setMinWidth(0);
		bouton.setMinimumHeight(0);
		bouton.setMinimumWidth(0);
		// Horizontal alignment values 1 and 5 pass 1 to gravite, and every other value passes 0.
		// The vertical argument is always 1.
		bouton.setGravity(gravite(libelleHAlign == 5 || libelleHAlign == 1 ? 1 : 0, 1));
		appliquerStyleTexte(bouton, couleurTexte, police);
		if (cadreRepos != null)
		{
			bouton.setBackground(cadreRepos.creerFond(getDensite(contexte)));
		}
		// An id of 0 skips the drawable. Any other id is drawn on the Button's left at its
		// intrinsic size.
		int idImage = WDChampImage.getIdRessource(contexte, image);
		if (idImage != 0)
		{
			bouton.setCompoundDrawablesWithIntrinsicBounds(idImage, 0, 0, 0);
		}
		bouton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Clicks are dropped while click listening is off or while the field is not
				// active.
				if (ecouteClic && isActif())
				{
					declencherClic();
				}
			}
		});
		return bouton;
	}
}
