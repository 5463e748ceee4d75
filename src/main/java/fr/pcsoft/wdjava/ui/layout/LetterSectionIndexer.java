package fr.pcsoft.wdjava.ui.layout;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import java.text.Collator;
import java.util.Arrays;

/**
 * <p>Une implémentation permettant l'indexation sur une liste alphabétique des labels
 * </p>
 */
public abstract class LetterSectionIndexer extends DataSetObserver implements SectionIndexer {
	/**
	 * array of section labels
	 */
	private String[] sections = {"#", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

	/**
	 * Cache pour stocker les positions
	 */
	private SparseIntArray positionCache = new SparseIntArray(sections.length);

	/**
	 * Collator to use
	 */
	private Collator collator;

	/**
	 * Constructor
	 */
	public LetterSectionIndexer() {
		super();
		collator = Collator.getInstance();
		collator.setStrength(Collator.PRIMARY);
	}

	/**
	 * @return the number of items
	 */
	public abstract int getCount();

	/**
	 *
	 * @param pIndex
	 * @return the item
	 */
	public abstract String getItem(int pIndex);

	/**
	 * release method
	 */
	public void release() {
		sections = null;
		if ( positionCache != null ) {
			positionCache.clear();
			positionCache = null;
		}
		collator = null;
	}

	/**
	 * private compare method
	 * @param pSection
	 * @param pItem
	 * @return the diff
	 */
	private final int compareSection( String pSection, String pItem ){
		String lSection = pSection.length() > 0 ? String.valueOf( pSection.charAt(0) ) : " ";
		return collator.compare(lSection, pItem);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sectionIndex < 0)
			sectionIndex = 0;
		if (sectionIndex >= sections.length)
			sectionIndex = sections.length - 1;

		int count = getCount();
		String targetLetter = sections[sectionIndex];
		int lPos= positionCache.get(targetLetter.charAt(0), -1);
		if ( lPos < 0 ) {
			// Save the last found alpha position
			int startPos = 0;
			if (sectionIndex > 0) {
					String previousLetter = sections[sectionIndex - 1];
					startPos = positionCache.get(previousLetter.charAt(0), -1);
					if (startPos < 0)
						startPos = 0;
			}
			// Taille de la zone à balayer
			int endPos = count;
			// Borne min de la zone de balayage
			int newStartPos = startPos;
			lPos = (endPos + startPos) / 2;
			while (newStartPos < endPos) {
				// On détermine le sens du balayage 0=succès
				int diff = compareSection(getItem(lPos), targetLetter);
				if (diff != 0) {
					// Le < signifie qu'on doit avancer sinon le > signifie qu'on doit remonter
					if (diff < 0) {
						// Plus aucune valeur => fail
						if (++lPos >= count) {
							lPos = count;
							break;
						}
						// On met à jour la position
						newStartPos = lPos;
					} else {
						// On met à jour la position
						endPos = lPos;
						lPos = newStartPos;
					}
				}else{
					// Trouvé
					if ( newStartPos != lPos ) {
						// On met à jour la position
						endPos = lPos;
						lPos = newStartPos;
					}else{
						break;
					}
				}
				// On affine le point de balayage
				lPos = (endPos + lPos) / 2;
			}
			// Mise à jour du cache
			positionCache.put(targetLetter.charAt(0), lPos);
		}
		return lPos;
	}

	@Override
	public int getSectionForPosition(int position) {
		String lLabel = getItem(position);
		String lInitial = lLabel.length() > 0 ? lLabel.substring(0, 1) : "";
		int prevIndex = Arrays.binarySearch(sections, lInitial);
		return prevIndex < 0 ? 0 : prevIndex;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public void onChanged() {
		positionCache.clear();
	}

	@Override
	public void onInvalidated() {
		positionCache.clear();
	}
}
