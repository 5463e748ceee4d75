/*
 * Row renderer: gives its TextView and takes text, colors, font, row height and position.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.widget.TextView;

import fr.pcsoft.wdjava.ui.font.CachedFont;

public interface ListItemRenderer
{
	TextView getTextView();

	void setContent(String texte, int couleur, int couleurFond, CachedFont police, int hauteurLigne);

	void setPosition(int position);
}
