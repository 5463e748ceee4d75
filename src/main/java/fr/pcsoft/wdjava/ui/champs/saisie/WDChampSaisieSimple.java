/*
 * Simple edit field whose value lives in texte and is mirrored to an Android EditText built by
 * creerComposantPrincipal. When the user types, the text is copied back and declencherModification
 * fires. setValeurChamp pushes text out through majVue, guarded by majProgrammation so the push is
 * not reported as a user edit. Input type, length limit, multiline and password settings are read
 * only when the EditText is built.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDChampSaisieSimple extends WDChamp
{
	public static final int SAISIE_TEXTE = 0;
	public static final int SAISIE_NUMERIQUE = 1;

	/**
	 * Holds the field's value; it starts empty, and getValeurChamp reads it even before any view
	 * exists.
	 */
	private String texte = "";
	private int typeSaisie = SAISIE_TEXTE;
	private int tailleSaisie = 0;
	private boolean multiligne = false;
	private boolean motDePasse = false;
	/**
	 * True only while majVue calls setText, so the text watcher ignores that change instead of
	 * reporting a user modification.
	 */
	private boolean majProgrammation = false;

	public WDChampSaisieSimple()
	{
		presenceLibelle = true;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		texte = "";
	}

	@Override
	public void setValeurInitiale(String valeur)
	{
		super.setValeurInitiale(valeur);
		// Copies the initial value that the superclass setter has just stored.
		texte = valeurInitiale;
	}

	/**
	 * getValeurChamp uses this at once, but the keyboard type follows it only for an EditText
	 * created afterwards.
	 */
	public void setTypeSaisie(int type)
	{
		typeSaisie = type;
	}

	public void setMasqueSaisie(WDObjet masque)
	{
	}

	public void setMasqueSaisie(String masque)
	{
	}

	public void setTailleSaisie(int taille)
	{
		tailleSaisie = taille;
	}

	public void setMultiligne(boolean multiligne)
	{
		this.multiligne = multiligne;
	}

	public void setMotDePasse(boolean motDePasse)
	{
		this.motDePasse = motDePasse;
	}

	public void setStyleSaisie(int couleur, int couleurFond, WDObjet police)
	{
	}

	public void setCadreSaisie(WDObjet cadre)
	{
	}

	public void setIndication(String indication)
	{
	}

	public String getTexte()
	{
		return texte;
	}

	@Override
	public WDObjet getValeurChamp()
	{
		// A comma becomes a dot, and an integer parse is tried before a real one: " 12,5 " gives
		// WDReel 12.5, "42" gives WDEntier 42, and an empty string or "abc" gives WDEntier 0.
		if (typeSaisie == SAISIE_NUMERIQUE)
		{
			String t = texte.trim().replace(',', '.');
			if (t.length() == 0)
			{
				return new WDEntier(0);
			}
			try
			{
				return new WDEntier(Integer.parseInt(t));
			}
			catch (NumberFormatException e)
			{
				try
				{
					return new WDReel(Double.parseDouble(t));
				}
				catch (NumberFormatException e2)
				{
					return new WDEntier(0);
				}
			}
		}
		return new WDChaineU(texte);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
		// Stores the text first, then majVue refreshes the EditText if one has been created.
		texte = valeur.getString();
		majVue();
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		final EditText saisie = new EditText(contexte);
		saisie.setSingleLine(!multiligne);
		saisie.setPadding(4, 0, 4, 0);
		int typeEntree = typeSaisie == SAISIE_NUMERIQUE ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED : InputType.TYPE_CLASS_TEXT;
		if (motDePasse)
		{
			typeEntree |= typeSaisie == SAISIE_NUMERIQUE ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}
		if (multiligne)
		{
			typeEntree |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		}
		saisie.setInputType(typeEntree);
		// A size of zero or less leaves the length unlimited.
		if (tailleSaisie > 0)
		{
			saisie.setFilters(new InputFilter[]{new InputFilter.LengthFilter(tailleSaisie)});
		}
		saisie.setGravity(gravite(cadrageHorizontal, 1));
		saisie.addTextChangedListener(new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int debut, int nombre, int apres)
			{
			}

			public void onTextChanged(CharSequence s, int debut, int avant, int nombre)
			{
			}

			public void afterTextChanged(Editable s)
			{
				if (majProgrammation)
				{
					return;
				}
				texte = s.toString();
				declencherModification();
			}
		});
		saisie.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View v, boolean focus)
			{
				if (focus)
				{
					declencherEntree();
				}
				else
				{
					declencherSortie();
				}
			}
		});
		saisie.setOnKeyListener(new View.OnKeyListener()
		{
			public boolean onKey(View v, int code, KeyEvent evenement)
			{
				// sortir receives what entrer returned, inside finally so the pairing holds even
				// if a handler throws; returning false lets the EditText still process the key.
				WDChamp precedent = entrer("Touche");
				try
				{
					if (evenement.getAction() == KeyEvent.ACTION_DOWN)
					{
						toucheEnfoncee();
					}
					else if (evenement.getAction() == KeyEvent.ACTION_UP)
					{
						toucheRelachee();
					}
				}
				finally
				{
					sortir(precedent);
				}
				return false;
			}
		});
		return saisie;
	}

	/**
	 * These empty hooks run on each key down or key up event, for subclasses to override.
	 */
	public void toucheEnfoncee()
	{
	}

	public void toucheRelachee()
	{
	}

	@Override
	protected void majVue()
	{
		if (composantPrincipal instanceof EditText)
		{
			EditText saisie = (EditText) composantPrincipal;
			// setText is skipped when the text already matches, which avoids a redundant text
			// change.
			if (!saisie.getText().toString().equals(texte))
			{
				majProgrammation = true;
				try
				{
					saisie.setText(texte);
				}
				finally
				{
					majProgrammation = false;
				}
			}
		}
	}

	@Override
	protected void appliquerEtat()
	{
		super.appliquerEtat();
		if (composantPrincipal instanceof EditText)
		{
			// Only an active field can take focus, by key or by touch, so in other states the
			// field produces no entry or exit events.
			composantPrincipal.setFocusable(getEtat() == ETAT_ACTIF);
			composantPrincipal.setFocusableInTouchMode(getEtat() == ETAT_ACTIF);
		}
	}
}
