/*
 * Keeps a table control's data and draws it as Android views. The columns are a list, each row is
 * an array of values indexed by column position, and the selection is a 0-based row index, or -1
 * for none. Every change to rows or cells calls rafraichir, which rebuilds the header and all row
 * views from the data, but only while the views exist (from creerComposantPrincipal until
 * libererVue). A click on a row goes through choixUtilisateur, which moves the selection, repaints
 * the highlight and fires declencherSelection. The control's value is the selected row counted
 * from 1.
 */
package fr.pcsoft.wdjava.ui.champs.table;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.table.colonne.WDColonne;

public class WDTable extends WDChamp
{
	/**
	 * Opaque ARGB background used to highlight the selected row.
	 */
	private static final int COULEUR_SELECTION = 0xFFB3D4FC;

	/**
	 * A column's position in this list is its index in every row array of lignes, and hidden
	 * columns keep their slot.
	 */
	private final ArrayList<WDColonne> colonnes = new ArrayList<WDColonne>();
	private final ArrayList<WDObjet[]> lignes = new ArrayList<WDObjet[]>();
	/**
	 * 0-based, -1 when nothing is selected; getValeurChamp and setValeurChamp convert it to and
	 * from the 1-based control value.
	 */
	private int selection = -1;
	/**
	 * Null outside the creerComposantPrincipal / libererVue span, and then rafraichir and
	 * majSelectionVue do nothing.
	 */
	private LinearLayout vueLignes = null;
	private LinearLayout vueEntete = null;

	public WDTable()
	{
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		// Cleared after the parent's initialisation so a reused object starts with no columns,
		// rows or selection.
		colonnes.clear();
		lignes.clear();
		selection = -1;
	}

	public void ajouter(String nomColonne, WDColonne colonne)
	{
		// The column gets a link back to this table; getColonne later finds it by the column's own
		// getNomChamp.
		colonne.setTable(this);
		colonnes.add(colonne);
	}

	public List<WDColonne> getColonnes()
	{
		// A copy, so callers cannot reorder or change the columns that index the row arrays.
		return new ArrayList<WDColonne>(colonnes);
	}

	public WDColonne getColonne(String nomColonne)
	{
		// Linear, case-insensitive search where the first match wins; returns null when no column
		// matches, which lets get fall back to the parent.
		for (WDColonne c : colonnes)
		{
			if (c.getNomChamp().equalsIgnoreCase(nomColonne))
			{
				return c;
			}
		}
		return null;
	}

	public void setHauteurLigne(int hauteur)
	{
	}

	public void setStyleEntete(int couleur, int couleurFond, WDObjet police)
	{
	}

	public int getNbLignes()
	{
		return lignes.size();
	}

	@Override
	public String getDescriptionChamp()
	{
		// Visible column names separated by " | ", then the row count, then one numbered line per
		// row with its visible cells. With A visible, B hidden and two rows the text is "...
		// colonnes [A] 2 ligne(s)", then "1 : x" and "2 : y" on indented lines.
		StringBuilder sb = new StringBuilder(super.getDescriptionChamp());
		sb.append(" colonnes [");
		String separateur = "";
		for (WDColonne c : colonnes)
		{
			if (c.isVisible())
			{
				sb.append(separateur).append(c.getNomChamp());
				separateur = " | ";
			}
		}
		sb.append("] ").append(lignes.size()).append(" ligne(s)");
		for (int i = 0; i < lignes.size(); i++)
		{
			sb.append("\n      ").append(i + 1).append(" :");
			// Reset to a single space so each row's first cell follows " :" with one space, and
			// later cells get " | ".
			separateur = " ";
			for (int c = 0; c < colonnes.size(); c++)
			{
				if (colonnes.get(c).isVisible())
				{
					sb.append(separateur).append(lignes.get(i)[c].getString());
					separateur = " | ";
				}
			}
		}
		return sb.toString();
	}

	public int getIndiceSelection()
	{
		return selection;
	}

	public int ajouterLigne(WDObjet... valeurs)
	{
		// Sized from the current column count, so any values beyond it are dropped.
		WDObjet[] ligne = new WDObjet[colonnes.size()];
		for (int i = 0; i < ligne.length; i++)
		{
			// Each value is copied, so later changes to the caller's variable leave the cell
			// alone; a missing or null value becomes an empty string.
			ligne[i] = valeurs != null && i < valeurs.length && valeurs[i] != null ? copie(valeurs[i]) : new WDChaineU("");
		}
		lignes.add(ligne);
		rafraichir();
		// Returns the new row's number counted from 1, which is the new size: adding to a 2-row
		// table returns 3.
		return lignes.size();
	}

	public void supprimerLigne(int indice)
	{
		// Out-of-range indexes are ignored without an error.
		if (indice < 0 || indice >= lignes.size())
		{
			return;
		}
		lignes.remove(indice);
		// A removed row above the selection shifts it up, so the same row stays selected:
		// selection 3, remove 1 gives 2.
		if (indice < selection)
		{
			selection--;
		}
		// When the selected row itself was last, the selection is clamped: 3 rows, selection 2,
		// remove 2 gives 1; removing the only row gives -1.
		if (selection >= lignes.size())
		{
			selection = lignes.size() - 1;
		}
		rafraichir();
	}

	public void supprimerTout()
	{
		lignes.clear();
		selection = -1;
		rafraichir();
	}

	private static WDObjet copie(WDObjet valeur)
	{
		// getValeur is taken first so the stored value is the underlying one, not the wrapper.
		WDObjet v = valeur.getValeur();
		try
		{
			return v.getClone();
		}
		catch (RuntimeException e)
		{
			// When cloning throws, the cell keeps a string copy of the value's text.
			return new WDChaineU(v.getString());
		}
	}

	public WDObjet getCellule(int indiceLigne, WDColonne colonne)
	{
		// Column lookup uses indexOf, so it must be a column added to this table; otherwise c is
		// -1 and the call throws.
		int c = colonnes.indexOf(colonne);
		if (indiceLigne < 0 || indiceLigne >= lignes.size() || c < 0)
		{
			throw new WDException("Aucune ligne en cours dans la table <" + nom + ">.");
		}
		return lignes.get(indiceLigne)[c];
	}

	public void setCellule(int indiceLigne, WDColonne colonne, WDObjet valeur)
	{
		int c = colonnes.indexOf(colonne);
		if (indiceLigne < 0 || indiceLigne >= lignes.size() || c < 0)
		{
			throw new WDException("Aucune ligne en cours dans la table <" + nom + ">.");
		}
		// Stored as a copy, like values given to ajouterLigne.
		lignes.get(indiceLigne)[c] = copie(valeur);
		rafraichir();
	}

	public String getTexteCellule(int indiceLigne, int indiceColonne)
	{
		// No bounds check; indiceColonne counts hidden columns too, because it indexes the row
		// array directly.
		return lignes.get(indiceLigne)[indiceColonne].getString();
	}

	public void selectionner(int indice)
	{
		// Out-of-range indexes clear the selection; unlike choixUtilisateur, no selection event is
		// fired and the active state is not checked.
		selection = indice >= 0 && indice < lignes.size() ? indice : -1;
		majSelectionVue();
	}

	@Override
	public WDObjet getValeurChamp()
	{
		// Row 0 selected gives 1; no selection gives -1.
		return new WDEntier(selection >= 0 ? selection + 1 : -1);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
		// Value 1 selects row 0; 0, negatives and values past the last row clear the selection.
		selectionner(valeur.getInt() - 1);
	}

	@Override
	public WDObjet getOccurrence()
	{
		return new WDEntier(lignes.size());
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// The occurrence property is the row count, not the parent's value.
		if (propriete == EWDPropriete.PROP_OCCURRENCE)
		{
			return getOccurrence();
		}
		return super.getProp(propriete);
	}

	@Override
	public boolean isLibelleSepare()
	{
		return false;
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		// Vertical root: a grey header row of wrap-content height on top, and below it a
		// ScrollView holding the vertical list of row layouts.
		LinearLayout racine = new LinearLayout(contexte);
		racine.setOrientation(LinearLayout.VERTICAL);
		racine.setBackgroundColor(Color.WHITE);
		vueEntete = new LinearLayout(contexte);
		vueEntete.setOrientation(LinearLayout.HORIZONTAL);
		vueEntete.setBackgroundColor(0xFFE0E0E0);
		racine.addView(vueEntete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ScrollView defilement = new ScrollView(contexte);
		vueLignes = new LinearLayout(contexte);
		vueLignes.setOrientation(LinearLayout.VERTICAL);
		defilement.addView(vueLignes, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 makes the scroll area take all the height left under the header.
		racine.addView(defilement, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		composantPrincipal = racine;
		// Fills the new views with any columns and rows added before they existed.
		rafraichir();
		return racine;
	}

	public LinearLayout getVueLignes()
	{
		// Child i of this layout is row i, since rafraichir adds one child per row in order.
		return vueLignes;
	}

	public void rafraichir()
	{
		if (vueLignes == null || vueEntete == null)
		{
			return;
		}
		Context contexte = vueLignes.getContext();
		// Full rebuild: every header and row view is removed and recreated, so each change costs
		// rows × columns new views.
		vueEntete.removeAllViews();
		for (WDColonne c : colonnes)
		{
			// Hidden columns are skipped in both the header and the rows, so header titles line up
			// with the cells under them.
			if (!c.isVisible())
			{
				continue;
			}
			TextView titre = cellule(contexte, c.getLibelle(), c.getLargeur());
			titre.setTypeface(Typeface.DEFAULT_BOLD);
			vueEntete.addView(titre);
		}
		vueLignes.removeAllViews();
		for (int i = 0; i < lignes.size(); i++)
		{
			LinearLayout ligne = new LinearLayout(contexte);
			ligne.setOrientation(LinearLayout.HORIZONTAL);
			for (int c = 0; c < colonnes.size(); c++)
			{
				WDColonne colonne = colonnes.get(c);
				if (!colonne.isVisible())
				{
					continue;
				}
				ligne.addView(cellule(contexte, lignes.get(i)[c].getString(), colonne.getLargeur()));
			}
			// The index is fixed when the view is built; it stays right because every removal
			// rebuilds all rows.
			final int indice = i;
			ligne.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					choixUtilisateur(indice);
				}
			});
			vueLignes.addView(ligne, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// New row views start with no background, so the highlight must be reapplied after each
		// rebuild.
		majSelectionVue();
	}

	private static TextView cellule(Context contexte, String texte, int largeur)
	{
		TextView t = new TextView(contexte);
		t.setText(texte);
		t.setSingleLine(true);
		// Cells stay on one line and cut long text with an ellipsis at the end.
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setPadding(2, 2, 2, 2);
		// The column width goes through versPixels before it becomes the layout width.
		t.setLayoutParams(new LinearLayout.LayoutParams(versPixels(contexte, largeur), ViewGroup.LayoutParams.WRAP_CONTENT));
		return t;
	}

	private void majSelectionVue()
	{
		if (vueLignes == null)
		{
			return;
		}
		for (int i = 0; i < vueLignes.getChildCount(); i++)
		{
			// Paints every row, so the previous highlight is cleared as the new one is set.
			vueLignes.getChildAt(i).setBackgroundColor(i == selection ? COULEUR_SELECTION : Color.TRANSPARENT);
		}
	}

	protected void choixUtilisateur(int indice)
	{
		// An inactive control ignores clicks: no selection change and no event.
		if (!isActif())
		{
			return;
		}
		// No range check is needed because the index comes from a row view that rafraichir built.
		selection = indice;
		majSelectionVue();
		// Fired after the repaint, so handlers see the new selection both in the data and on
		// screen.
		declencherSelection();
	}

	@Override
	public void initialiserChamp()
	{
		super.initialiserChamp();
		for (WDColonne c : colonnes)
		{
			// Each column is initialised after the table itself.
			c.initialiserChamp();
		}
	}

	@Override
	public void libererVue()
	{
		super.libererVue();
		// Only the views are dropped; rows and selection stay, and the next
		// creerComposantPrincipal redraws them.
		vueLignes = null;
		vueEntete = null;
	}

	@Override
	public WDObjet get(String nomElement)
	{
		WDColonne c = getColonne(nomElement);
		// Column names take precedence over the parent's elements of the same name.
		return c != null ? c : super.get(nomElement);
	}
}
