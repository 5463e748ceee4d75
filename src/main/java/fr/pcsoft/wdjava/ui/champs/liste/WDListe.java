/*
 * Holds list state: a data source exposing its access mode, a row selection, the Android ListView,
 * a selection drawable and a row height. The selection keeps chosen row indices in a set alongside
 * a mode number, and model indices map to view indices unchanged.
 */
package fr.pcsoft.wdjava.ui.champs.liste;

import android.graphics.drawable.Drawable;
import android.widget.ListView;

import fr.pcsoft.wdjava.core.binding.AccessMode;

import java.util.HashSet;
import java.util.Set;

public class WDListe
{
	public interface Source
	{
		AccessMode getAccessMode();
	}

	public static class Selection
	{
		private final int mode;
		private final Set<Integer> lignes = new HashSet<Integer>();

		public Selection(int mode)
		{
			this.mode = mode;
		}

		public int getSelectionMode()
		{
			return mode;
		}

		public boolean isSelected(int ligne)
		{
			return lignes.contains(ligne);
		}

		/**
		 * Selecting a row twice or deselecting a row that is not selected leaves the set
		 * unchanged.
		 */
		public void setSelected(int ligne, boolean selectionne)
		{
			if (selectionne)
			{
				lignes.add(ligne);
			}
			else
			{
				lignes.remove(ligne);
			}
		}
	}

	Source dataSource = null;
	Selection selection = new Selection(0);
	ListView listView = null;
	Drawable selectionDrawable = null;
	private int hauteurLigne = 0;

	int _getHauteurLigne()
	{
		return hauteurLigne;
	}

	public void setHauteurLigne(int hauteur)
	{
		hauteurLigne = hauteur;
	}

	int convertirIndiceModeleVersVue(int indice)
	{
		return indice;
	}
}
