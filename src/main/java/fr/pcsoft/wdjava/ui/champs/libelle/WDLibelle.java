/*
 * Text label field whose value is its caption. Reading returns libelle, writing goes through
 * setLibelle, and majLibelle pushes the caption into the TextView. The input type and mask setters
 * ignore their arguments.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDLibelle extends WDChamp
{
	private int ellipse = 0;

	public WDLibelle()
	{
	}

	public void setTypeSaisie(int type)
	{
	}

	public void setMasqueSaisie(WDObjet masque)
	{
	}

	@Override
	public void setEllipse(int ellipse)
	{
		this.ellipse = ellipse;
	}

	@Override
	public boolean isLibelleSepare()
	{
		return false;
	}

	@Override
	public WDObjet getValeurChamp()
	{
		return new WDChaineU(libelle);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
		setLibelle(valeur.getString());
	}

	@Override
	protected void majLibelle()
	{
		if (composantPrincipal instanceof TextView)
		{
			((TextView) composantPrincipal).setText(libelle);
		}
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		TextView texte = new TextView(contexte);
		texte.setText(libelle);
		texte.setGravity(gravite(cadrageHorizontal, cadrageVertical));
		// Any non-zero ellipse truncates with an ellipsis at the end; the setting is read only
		// when the view is created.
		if (ellipse != 0)
		{
			texte.setEllipsize(TextUtils.TruncateAt.END);
		}
		appliquerStyleTexte(texte, couleurLibelle, policeLibelle);
		texte.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (ecouteClic && isActif())
				{
					declencherClic();
				}
			}
		});
		// ecouteClic is read at creation, and the listener checks it again along with isActif on
		// each click.
		texte.setClickable(ecouteClic);
		return texte;
	}
}
