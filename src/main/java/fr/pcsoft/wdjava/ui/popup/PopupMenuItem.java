/*
 * Menu entry with a fixed id plus a text and icon that release clears to null, while the id
 * survives.
 */
package fr.pcsoft.wdjava.ui.popup;

import android.graphics.drawable.Drawable;

public class PopupMenuItem
{
	private final int id;
	private String texte;
	private Drawable icone;

	public PopupMenuItem(int id, String texte, Drawable icone)
	{
		this.id = id;
		this.texte = texte;
		this.icone = icone;
	}

	public int getId()
	{
		return id;
	}

	public String getText()
	{
		return texte;
	}

	public Drawable getIcon()
	{
		return icone;
	}

	public void release()
	{
		texte = null;
		icone = null;
	}
}
