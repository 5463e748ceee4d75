/*
 * Image field whose value is a path or name string. majVue first maps it to a drawable resource of
 * the application, then falls back to decoding an existing file, and otherwise clears the image.
 * Resource ids come from the package's R$drawable class, read once by reflection into a static
 * cache shared by all instances. Most display settings are accepted and ignored.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDChampImage extends WDChamp
{
	/**
	 * Filled lazily by getRessources under the class lock, and left as an empty map when the
	 * package has no drawable class.
	 */
	private static HashMap<String, Integer> ressources = null;

	private String image = "";

	public WDChampImage()
	{
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		image = "";
	}

	@Override
	public void setValeurInitiale(String valeur)
	{
		super.setValeurInitiale(valeur);
		// Copies valeurInitiale after the super call, so the shown image starts from the initial
		// value.
		image = valeurInitiale;
	}

	public void setTransparence(int transparence)
	{
	}

	public void setParamImage(int mode, int position, boolean hauteQualite, int pourcentage)
	{
	}

	public void setSymetrie(int symetrie)
	{
	}

	public void setZoneClicage(boolean zone)
	{
	}

	public void setPCodeMultitouch(boolean multitouch)
	{
	}

	public void setChargementEnTacheDeFond(boolean tacheDeFond)
	{
	}

	public void setOrientationExif(boolean exif)
	{
	}

	public void setParamAnimation(int type, int effet, boolean boucle, int duree, boolean a, boolean b)
	{
	}

	public void setAnimationInitiale(boolean animation)
	{
	}

	public String getImage()
	{
		return image;
	}

	@Override
	public WDObjet getValeurChamp()
	{
		return new WDChaineU(image);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
		// Stores the text and redraws at once.
		image = valeur.getString();
		majVue();
	}

	@Override
	public boolean isLibelleSepare()
	{
		return false;
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		ImageView vueImage = new ImageView(contexte);
		vueImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		vueImage.setAdjustViewBounds(false);
		vueImage.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (ecouteClic && isActif())
				{
					declencherClic();
				}
			}
		});
		// ecouteClic is read when the view is created, and the listener checks it again along with
		// isActif on each click.
		vueImage.setClickable(ecouteClic);
		return vueImage;
	}

	@Override
	protected void majVue()
	{
		// Does nothing until the main component is an ImageView.
		if (!(composantPrincipal instanceof ImageView))
		{
			return;
		}
		ImageView vueImage = (ImageView) composantPrincipal;
		Context contexte = vueImage.getContext();
		int id = getIdRessource(contexte, image);
		if (id != 0)
		{
			vueImage.setImageResource(id);
			// The tag carries the displayed resource id, and is null when a file or nothing is
			// shown.
			vueImage.setTag(Integer.valueOf(id));
			return;
		}
		vueImage.setTag(null);
		// Names with no matching resource are tried as file paths; decodeFile returns null for an
		// unreadable image, which leaves the view empty.
		if (image != null && image.length() > 0 && new File(image).isFile())
		{
			Bitmap b = BitmapFactory.decodeFile(image);
			vueImage.setImageBitmap(b);
		}
		else
		{
			vueImage.setImageDrawable(null);
		}
	}

	/**
	 * Turns a path into a resource name: drop any query after '?', keep the part after the last
	 * slash or backslash, drop the extension, lowercase, and change spaces and hyphens to
	 * underscores. For example C:\img\Mon-Logo.PNG?x=1 gives mon_logo. An exact match wins;
	 * otherwise a resource like mon_logo_2 is used. The result is 0 for empty input or no match.
	 */
	public static int getIdRessource(Context contexte, String chemin)
	{
		if (chemin == null || chemin.length() == 0 || contexte == null)
		{
			return 0;
		}
		String nom = chemin;
		int i = nom.indexOf('?');
		if (i >= 0)
		{
			nom = nom.substring(0, i);
		}
		i = Math.max(nom.lastIndexOf('\\'), nom.lastIndexOf('/'));
		if (i >= 0)
		{
			nom = nom.substring(i + 1);
		}
		i = nom.lastIndexOf('.');
		// i > 0 keeps a name that starts with its only dot, so .png is left whole rather than
		// emptied.
		if (i > 0)
		{
			nom = nom.substring(0, i);
		}
		nom = nom.toLowerCase(Locale.ROOT).replace(' ', '_').replace('-', '_');
		if (nom.length() == 0)
		{
			return 0;
		}
		HashMap<String, Integer> table = getRessources(contexte);
		Integer id = table.get(nom);
		if (id != null)
		{
			return id.intValue();
		}
		String prefixe = nom + "_";
		// HashMap order is unspecified, so when several numbered variants exist, any one of them
		// may be returned.
		for (java.util.Map.Entry<String, Integer> e : table.entrySet())
		{
			String cle = e.getKey();
			if (cle.startsWith(prefixe) && cle.length() > prefixe.length() && Character.isDigit(cle.charAt(prefixe.length())))
			{
				return e.getValue().intValue();
			}
		}
		return 0;
	}

	private static synchronized HashMap<String, Integer> getRessources(Context contexte)
	{
		if (ressources == null)
		{
			ressources = new HashMap<String, Integer>();
			try
			{
				Class<?> classe = Class.forName(contexte.getPackageName() + ".R$drawable");
				for (Field f : classe.getFields())
				{
					// Only int fields are kept, and getInt(null) reads them as static fields.
					if (f.getType() == int.class)
					{
						ressources.put(f.getName(), Integer.valueOf(f.getInt(null)));
					}
				}
			}
			catch (ReflectiveOperationException e)
			{
				// pas de ressources d'images dans ce paquet
			}
		}
		return ressources;
	}
}
