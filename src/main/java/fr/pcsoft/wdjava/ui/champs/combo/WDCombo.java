/*
 * Holds a drop-down list of text rows with optional stored values, shown in an Android Spinner.
 * elements and valeursMemorisees are parallel lists with one entry each per row, and null marks a
 * row with no stored value. selection is a zero-based index, or -1 for none. The Spinner's adapter
 * always carries an extra blank row first, so a view position is selection plus one in both
 * directions. The field value is the selected row's stored value once any row has one, and
 * otherwise its one-based index.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDCombo extends WDChamp
{
	protected final ArrayList<String> elements = new ArrayList<String>();
	protected final ArrayList<WDObjet> valeursMemorisees = new ArrayList<WDObjet>();
	protected int selection = -1;
	protected boolean avecValeursMemorisees = false;
	protected String contenuInitial = "";
	private ArrayAdapter<String> adaptateur = null;

	public WDCombo()
	{
		presenceLibelle = true;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		elements.clear();
		valeursMemorisees.clear();
		selection = -1;
		avecValeursMemorisees = false;
		adaptateur = null;
	}

	public void setContenuInitial(String contenu)
	{
		contenuInitial = contenu != null ? contenu : "";
		elements.clear();
		valeursMemorisees.clear();
		if (contenuInitial.length() > 0)
		{
			// The length check matters because splitting an empty string yields one empty piece,
			// which would add a blank row. Each CRLF, LF or CR ends a line.
			for (String ligne : contenuInitial.split("\r\n|\n|\r"))
			{
				ajouterElement(ligne);
			}
		}
	}

	public void setTriee(boolean triee)
	{
	}

	public void setRetourneValeurProgrammation(boolean valeur)
	{
	}

	public void setStyleElement(int couleur, int couleurFond, WDObjet police, int hauteur)
	{
	}

	public void setStyleSelection(int couleur, int couleurFond, WDObjet police)
	{
	}

	public void setStyleBouton(WDObjet cadre, int couleur)
	{
	}

	public void setHauteurElement(int hauteur)
	{
	}

	/**
	 * Text after WDAPIDessin.MARQUE_LIEN becomes the row's stored value, and the text before it
	 * becomes the shown text. Without the marker the row has no stored value.
	 */
	public int ajouterElement(String element)
	{
		String texte = element != null ? element : "";
		WDObjet memorisee = null;
		int lien = texte.indexOf(WDAPIDessin.MARQUE_LIEN);
		if (lien >= 0)
		{
			memorisee = new WDChaineU(texte.substring(lien + WDAPIDessin.MARQUE_LIEN.length()));
			texte = texte.substring(0, lien);
			avecValeursMemorisees = true;
		}
		return ajouterElement(texte, memorisee);
	}

	/**
	 * Returns the new row count, which is also the one-based index of the added row. The view is
	 * refreshed after every call.
	 */
	public int ajouterElement(String texte, WDObjet memorisee)
	{
		elements.add(texte);
		valeursMemorisees.add(memorisee);
		if (memorisee != null)
		{
			avecValeursMemorisees = true;
		}
		majElements();
		return elements.size();
	}

	public void reafficher(boolean reexecuter)
	{
		majElements();
	}

	public void supprimerTout()
	{
		elements.clear();
		valeursMemorisees.clear();
		selection = -1;
		majElements();
	}

	public int getNbElements()
	{
		return elements.size();
	}

	public List<String> getElements()
	{
		return new ArrayList<String>(elements);
	}

	public String getElement(int indice)
	{
		return indice >= 0 && indice < elements.size() ? elements.get(indice) : "";
	}

	public int getIndiceSelection()
	{
		return selection;
	}

	public WDObjet getValeurAffichee()
	{
		return new WDChaineU(selection >= 0 && selection < elements.size() ? elements.get(selection) : "");
	}

	/**
	 * Falls back to the one-based index when the row has no stored value or the index is out of
	 * range. For example, index 2 gives 3 and index -1 gives 0.
	 */
	public WDObjet getValeurMemorisee(int indice)
	{
		WDObjet v = indice >= 0 && indice < valeursMemorisees.size() ? valeursMemorisees.get(indice) : null;
		return v != null ? v : new WDEntier(indice + 1);
	}

	@Override
	public WDObjet getValeurChamp()
	{
		// Once any row has a stored value, an empty selection reads as an empty string, and a
		// selected row without a stored value reads as its one-based index.
		if (avecValeursMemorisees)
		{
			if (selection < 0 || selection >= elements.size())
			{
				return new WDChaineU("");
			}
			return getValeurMemorisee(selection);
		}
		return new WDEntier(selection >= 0 ? selection + 1 : 0);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
		int indice = -1;
		// Stored values are compared with opEgal and the first match wins. No match, like an
		// out-of-range index, clears the selection. Without stored values, a value of 3 selects
		// index 2 and a value of 0 selects nothing.
		if (avecValeursMemorisees)
		{
			for (int i = 0; i < valeursMemorisees.size(); i++)
			{
				WDObjet v = valeursMemorisees.get(i);
				if (v != null && v.opEgal(valeur))
				{
					indice = i;
					break;
				}
			}
		}
		else
		{
			indice = valeur.getInt() - 1;
		}
		selectionner(indice);
	}

	public void selectionner(int indice)
	{
		selection = indice >= 0 && indice < elements.size() ? indice : -1;
		majSelectionVue();
	}

	/**
	 * A Spinner callback caused by majSelectionVue carries the index already held, so this early
	 * return stops it from raising the selection event again. A user choice is recorded even while
	 * the field is inactive, but declencherSelection runs only while it is active.
	 */
	protected void choixUtilisateur(int indice)
	{
		if (indice == selection)
		{
			return;
		}
		selection = indice;
		if (isActif())
		{
			declencherSelection();
		}
	}

	@Override
	protected void declencherModification()
	{
		declencherSelection();
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		Spinner liste = new Spinner(contexte, Spinner.MODE_DROPDOWN);
		adaptateur = new ArrayAdapter<String>(contexte, android.R.layout.simple_spinner_item, new ArrayList<String>());
		adaptateur.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		liste.setAdapter(adaptateur);
		liste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View vue, int position, long id)
			{
				// Position 0 is the blank row, so choosing it gives -1, which means no selection.
				choixUtilisateur(position - 1);
			}

			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		composantPrincipal = liste;
		majElements();
		return liste;
	}

	protected void majElements()
	{
		// Before creerComposantPrincipal runs, or after libererVue, there is no adapter and only
		// the lists change.
		if (adaptateur == null)
		{
			return;
		}
		// Notification is switched off so that clear, add and addAll raise a single
		// notifyDataSetChanged. The selection is then pushed to the view again.
		adaptateur.setNotifyOnChange(false);
		adaptateur.clear();
		adaptateur.add("");
		adaptateur.addAll(elements);
		adaptateur.notifyDataSetChanged();
		majSelectionVue();
	}

	protected void majSelectionVue()
	{
		if (composantPrincipal instanceof Spinner)
		{
			((Spinner) composantPrincipal).setSelection(selection + 1, false);
		}
	}

	@Override
	public String getDescriptionChamp()
	{
		// Rows are numbered as Spinner positions, starting with the blank row. Rows A and B with
		// selection 1 give lignes [1 "", 2 "A", 3 "B"] affiché "B".
		StringBuilder sb = new StringBuilder(super.getDescriptionChamp()).append(" lignes [1 \"\"");
		for (int i = 0; i < elements.size(); i++)
		{
			sb.append(", ").append(i + 2).append(" \"").append(elements.get(i)).append('"');
		}
		return sb.append(']').append(selection >= 0 ? " affiché \"" + elements.get(selection) + "\"" : "").toString();
	}

	public Spinner getListe()
	{
		return composantPrincipal instanceof Spinner ? (Spinner) composantPrincipal : null;
	}

	@Override
	public void libererVue()
	{
		super.libererVue();
		// Dropping the adapter makes majElements a no-op until a new view is built.
		adaptateur = null;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_OCCURRENCE:
				return new WDEntier(elements.size());
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public WDObjet getOccurrence()
	{
		return new WDEntier(elements.size());
	}
}
