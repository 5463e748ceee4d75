/*
 * Table column treated as a field. Its value is the cell in the table's selected row, and indexed
 * access reads cells by a 1-based row. Visibility and caption changes refresh the table, the
 * occurrence property comes from the table, and the parent is the table, or the window when no
 * table is set.
 */
package fr.pcsoft.wdjava.ui.champs.table.colonne;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;

public class WDColonne extends WDChamp
{
	private WDTable table = null;

	public WDColonne()
	{
	}

	public void setTable(WDTable table)
	{
		this.table = table;
	}

	public WDTable getTable()
	{
		return table;
	}

	@Override
	public fr.pcsoft.wdjava.ui.WDNamedObject getPere()
	{
		return table != null ? table : fenetre;
	}

	public void setCadrageColonne(int cadrage)
	{
		cadrageHorizontal = cadrage;
	}

	@Override
	public WDObjet getValeurChamp()
	{
		if (table == null)
		{
			return new WDChaineU("");
		}
		// With no table set, reading gives an empty string and writes are dropped.
		return table.getCellule(table.getIndiceSelection(), this);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
		if (table != null)
		{
			table.setCellule(table.getIndiceSelection(), this, valeur);
		}
	}

	@Override
	public WDObjet get(int indice)
	{
		// Indices here are 1-based, so get(1) reads row 0 of the table.
		return table != null ? table.getCellule(indice - 1, this) : new WDChaineU("");
	}

	@Override
	public WDObjet get(WDObjet indice)
	{
		return get(indice.getInt());
	}

	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (table != null)
		{
			table.rafraichir();
		}
	}

	@Override
	public void setLibelle(String libelle)
	{
		super.setLibelle(libelle);
		if (table != null)
		{
			table.rafraichir();
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_OCCURRENCE && table != null)
		{
			return table.getOccurrence();
		}
		return super.getProp(propriete);
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		return new TextView(contexte);
	}
}
