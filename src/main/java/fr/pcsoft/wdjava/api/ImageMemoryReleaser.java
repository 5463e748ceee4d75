/*
 * Visitor that frees the in-memory image of each visited field that is an image field, and does
 * nothing for named objects.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.WDNamedObject;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.ChampVisitor;
import fr.pcsoft.wdjava.ui.champs.image.ChampImage;

final class ImageMemoryReleaser implements ChampVisitor
{
	@Override
	public void visitChamp(Champ _champ)
	{
		// Fields for which checkType returns null are skipped.
		ChampImage image=((WDObjet)_champ).checkType( ChampImage.class );
		if(image!=null)
			image.libererImageMemoire();
	}

	@Override
	public void visitObject(WDNamedObject _wdobjet)
	{
	}
}
