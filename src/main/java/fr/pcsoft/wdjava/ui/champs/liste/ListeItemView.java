/*
 * Text row view for a WDListe. setContent applies colours, font and markup text and records the
 * row height. onDraw paints either the list's selection drawable or the row background before the
 * text. onMeasure always reports the list view's width and the stored row height.
 */
package fr.pcsoft.wdjava.ui.champs.liste;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.binding.AccessMode;
import fr.pcsoft.wdjava.ui.champs.ListItemRenderer;
import fr.pcsoft.wdjava.ui.font.CachedFont;
import fr.pcsoft.wdjava.ui.layout.ViewUtils;
import fr.pcsoft.wdjava.ui.spans.MarkupText;

class ListeItemView extends TextView implements ListItemRenderer
{
	final WDListe liste;
	private int bgColor = Color.WHITE;
	private int hauteurLigne;
	protected int position = -1;

	public ListeItemView(WDListe c, Context ctx)
	{
		super(ctx);
		liste = c;
		hauteurLigne = liste._getHauteurLigne();
		this.setPadding(2, 0, 2, 0);
		setBackgroundColor(Color.TRANSPARENT);
		ViewUtils.setVerticalGravity(this, 1);
	}

	@Override
	public TextView getTextView()
	{
		return this;
	}

	@Override
	public final void setPosition(int p)
	{
		position = p;
	}

	@Override
	public void setContent(String texte, int color, int backgroundColor, CachedFont font, int lineHeight)
	{
		setTextColor(color);
		font.applyToTextView(this);
		// With a direct-access data source, the row height comes from the list itself. Otherwise
		// it comes from the caller's lineHeight.
		if (liste.dataSource != null && liste.dataSource.getAccessMode() == AccessMode.DIRECT_ACCESS)
			hauteurLigne = liste._getHauteurLigne();
		else
			hauteurLigne = lineHeight;
		MarkupText.setMarkupText(this, texte);
		bgColor = backgroundColor;
	}

	protected void onDraw(Canvas canvas)
	{
		boolean isChecked = false;
		// Modes 3 and 4 look up the selection through the row's position converted from model to
		// view index. Mode 99 uses the pressed or selected state. Any other mode never shows a row
		// as checked.
		switch (liste.selection.getSelectionMode())
		{
			case 3:
			case 4:
				isChecked = liste.selection.isSelected(liste.convertirIndiceModeleVersVue(position));
				break;
			case 99:
				isChecked = (isPressed() || isSelected());
				break;
			default:
		}
		if (isChecked)
		{
			if (liste.selectionDrawable != null)
			{
				liste.selectionDrawable.setBounds(0, 0, getWidth(), getHeight());
				liste.selectionDrawable.draw(canvas);
			}
		} else if (bgColor != Color.TRANSPARENT)
		{
			canvas.drawColor(bgColor);
		}
		super.onDraw(canvas);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The measure specs are ignored, so every row is exactly the list width by the row height.
		setMeasuredDimension(liste.listView.getWidth(), hauteurLigne);
	}
}
