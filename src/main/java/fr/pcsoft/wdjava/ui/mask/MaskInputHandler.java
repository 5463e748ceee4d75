/*
 * Contract for applying input text to a MaskableField over a start/end range, with selection
 * bounds, read-only state, mask setting and release.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.MaskableField;

public interface MaskInputHandler
{
	String applyInput(MaskableField champ, String texte, int debut, int fin, MaskInputHandler origine);

	String applyInputPart(MaskableField champ, String texte, int debut, int fin, boolean insertion, boolean remplacement, MaskInputHandler origine);

	int getSelStart();

	int getSelEnd();

	boolean isReadOnly();

	void setMask(String masque);

	void release();
}
