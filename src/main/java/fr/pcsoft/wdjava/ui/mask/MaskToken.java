/*
 * One piece of a DateTimeMask, holding its text, kind and length; only its position can be changed
 * after creation.
 */
package fr.pcsoft.wdjava.ui.mask;

class MaskToken
{
	final DateTimeMask masque;
	private final String texte;
	private int position;
	private final int type;
	private final int longueur;

	MaskToken(DateTimeMask masque, String texte, int position, int type, int longueur)
	{
		this.masque = masque;
		this.texte = texte;
		this.position = position;
		this.type = type;
		this.longueur = longueur;
	}

	int getType()
	{
		return type;
	}

	int getLength()
	{
		return longueur;
	}

	int getPosition()
	{
		return position;
	}

	void setPosition(int position)
	{
		this.position = position;
	}

	String getText()
	{
		return texte;
	}
}
