package fr.pcsoft.wdjava.ui.layout;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.ViewConfiguration;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.annotation.ApiLevel;
import fr.pcsoft.wdjava.core.support.DeviceInfo;
import fr.pcsoft.wdjava.core.support.DeviceModel;
import fr.pcsoft.wdjava.platform.compat.PlatformCompat;

import java.lang.reflect.Field;

/**
 * Classe fournissant diverses méthodes d'accès à des informations propres à
 * l'écran d'affichage de l'appareil.
 */
public class ScreenUtils
{
	public static final int UNIT_DP=1;
	public static final int UNIT_PX=2;
	public static final int UNIT_PT=3;
	public static final int UNIT_SP=4;

	public static final int DEFAULT_DENSITY_DPI=160;

	private final static String[] STRINGS=new String[]
	{
			"Unité d'affichage inconnue.",
			"status_bar_height",
			"Impossible de lire la hauteur de la barre d'état.",
			"com.android.internal.R$dimen",
			"Impossible de lire la rotation de l'écran.",
			"getRotation",
	};

	private final static DisplayMetrics SYSTEM_METRICS=Resources.getSystem().getDisplayMetrics();

	/**
	 * Méthode permettant de convertir une taille d'une unité vers une autre.
	 * @param value float
	 * @param from int
	 * @param to int
	 * @return float
	 */
	public static final float toPixels(float value,int from,int to)
	{
		return toPixelsWith(value,from,to,SYSTEM_METRICS);
	}

	/**
	 * Méthode permettant de convertir une taille d'une unité vers une autre.
	 * Les métriques système sont toujours utilisées pour la conversion.
	 * @param value float
	 * @param from int
	 * @param to int
	 * @param metrics {@link DisplayMetrics}
	 * @return float
	 */
	public static final float toPixelsWith(float value,int from,int to,DisplayMetrics metrics)
	{
		switch(to)
		{
			case UNIT_DP:
				value=Math.round(toPixelsInt(value,from,SYSTEM_METRICS));
				break;
			case UNIT_PX:
				value=Math.round(fromPixels(value,from,SYSTEM_METRICS));
				break;
			case UNIT_PT:
				value=fromPoints(value,from,SYSTEM_METRICS);
				break;
			case UNIT_SP:
				value=Math.round(fromScaledPixelsWith(value,from,SYSTEM_METRICS));
				break;
			default:
				DebugLog.logError(STRINGS[0]);
				break;
		}
		return value;
	}

	/**
	 * Méthode permettant de convertir une mesure exprimée dans l'unité donnée vers l'unité UNIT_PX.
	 * @param value float
	 * @param from int
	 * @param metrics {@link DisplayMetrics}
	 * @return float
	 */
	public static final float fromPixels(float value,int from,DisplayMetrics metrics)
	{
		switch(from)
		{
			case UNIT_DP:
				value/=metrics.density;
				break;
			case UNIT_PX:
				break;
			case UNIT_PT:
				value=value*metrics.xdpi*(1.f/72f)/metrics.density;
				break;
			case UNIT_SP:
				value*=metrics.scaledDensity/metrics.density;
				break;
			default:
				DebugLog.logError(STRINGS[0]);
				break;
		}
		return value;
	}

	public static final int getActionBarHeight()
	{
		return DeviceInfo.getSdkVersion()>=ApiLevel.HONEYCOMB.getNumero()
				? (int)toPixelsDefault(48.f,UNIT_PX)
				: DeviceInfo.isDeviceType(DeviceModel.KINDLE_FIRE)
				? 60
				: 0
					;
	}

	/**
	 * Méthode permettant de convertir une mesure exprimée dans l'unité donnée
	 * en points d'impression (dpi/72).
	 * @param value float
	 * @param unit int
	 * @return float
	 */
	public static final float fromPoints(float value,int unit)
	{
		return fromPoints(value,unit,SYSTEM_METRICS);
	}

	public static final float fromPoints(float value,int unit,DisplayMetrics metrics)
	{
		switch(unit)
		{
			case UNIT_DP:
				value=value/(metrics.xdpi*(1.f/72f));
				break;
			case UNIT_PX:
				value=value*metrics.density/(metrics.xdpi*(1.f/72f));
				break;
			case UNIT_PT:
				break;
			case UNIT_SP:
				value=value*metrics.scaledDensity/(metrics.xdpi*(1.f/72f));
				break;
			default:
				DebugLog.logError(STRINGS[0]);
				break;
		}
		return value;
	}

	/**
	 * Méthode permettant de lire par réflexion un identifiant de dimension système
	 * et de retourner sa taille en pixels (25 si la lecture échoue).
	 * @return int
	 */
	public static final int getSystemDimensionPixelSize()
	{
		try
		{
			Field offset=Class.forName(STRINGS[3]).getField(STRINGS[1]);
			if(offset!=null)
			{
				offset.setAccessible(true);
				return Resources.getSystem().getDimensionPixelSize(offset.getInt(null));
			}
		}
		catch(Exception e)
		{
			DebugLog.logError(STRINGS[2]);
		}
		return 25;
	}

	public static final double getScreenDiagonalInches()
	{
		Point size=PlatformCompat.getInstance().getScreenSize(true);
		float width=size.x/SYSTEM_METRICS.xdpi;
		float height=size.y/SYSTEM_METRICS.ydpi;
		return Math.sqrt(Math.pow(width,2)+Math.pow(height,2));
	}

	/**
	 * Méthode permettant de retourner la rotation actuellement en cours sur
	 * l'écran.
	 * @return int
	 */
	public static final int getRotationDegrees(Activity activity)
	{
		int retour=0;
		if(DeviceInfo.getSdkVersion()>=ApiLevel.FROYO.getNumero())
		{
			//noinspection deprecation
			Display display=activity.getWindowManager().getDefaultDisplay();
			try
			{
				// Conversion de la valeur 0..3 obtenue en degrés
				switch(((Integer)Display.class.getMethod(STRINGS[5]).invoke(display)).intValue())
				{
					case Surface.ROTATION_0:
						return retour;
					case Surface.ROTATION_90:
						return 90;
					case Surface.ROTATION_180:
						return 180;
					case Surface.ROTATION_270:
						return 270;
				}
			}
			catch(Exception e)
			{
				DebugLog.logException(STRINGS[4],e);
			}
		}
		if(getScreenOrientation(activity)==Configuration.ORIENTATION_LANDSCAPE)
		{
			retour=270;
		}
		return retour;
	}

	/**
	 * Modifier la rotation de l'écran principal
	 * @param degrees int
	 * @return int
	 */
	public static final int setScreenRotation(Activity activity,int degrees)
	{
		setActivityOrientation(activity,degrees==270 || degrees==90
				? Configuration.ORIENTATION_LANDSCAPE
				: Configuration.ORIENTATION_PORTRAIT);
		return getRotationDegrees(activity);
	}

	public static final void flipActivityOrientation(Activity activity)
	{
		int ori=activity.getRequestedOrientation();
		int newOri;
		switch(ori)
		{
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
				newOri=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
				newOri=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
				newOri=ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
				newOri=ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
				newOri=ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
				newOri=ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
				break;
      case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
        newOri=ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
        break;
      case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
        newOri=ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        break;
			default:
				return;
		}
		activity.setRequestedOrientation(newOri);
	}

	public static final int setActivityOrientation(Activity activity,int orientation)
	{
		if(orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		else
		{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		return getScreenOrientation(activity);
	}

	public static final int getScreenOrientation(Activity activity)
	{
		int retour=activity.getResources().getConfiguration().orientation;
		if(retour==Configuration.ORIENTATION_UNDEFINED)
		{
			// calcul de l'orientation par le système
			//noinspection deprecation
			Display display=activity.getWindowManager().getDefaultDisplay();
			retour=display.getOrientation();
			if(retour==Surface.ROTATION_0)
			{
				retour=display.getWidth()<display.getHeight() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
			}
		}
		return retour;
	}

	/**
	 * Méthode permettant de retourner le nombre de pixels image (arrondi inférieur)
	 * d'une taille exprimée dans l'unité donnée, selon les métriques de l'écran
	 * de l'appareil.
	 * @param value float
	 * @param from int
	 * @return int
	 */
	public static final int toPixelsDefault(float value,int from)
	{
		return toPixelsInt(value,from,SYSTEM_METRICS);
	}

	/**
	 * Méthode permettant de retourner la densité DPI de l'écran de l'appareil.
	 * @return int
	 */
	public static final int getDensityDpi()
	{
		return SYSTEM_METRICS.densityDpi;
	}

	public static final float toPixelsFloat(float value,int unit)
	{
		return fromPixels(value,unit,SYSTEM_METRICS);
	}

	public static final int toPixelsInt(float value,int unit,DisplayMetrics metrics)
	{
		int retour;
		switch(unit)
		{
			case UNIT_DP:
				retour=(int)Math.floor(value);
				break;
			case UNIT_PX:
				retour=(int)Math.floor(value*metrics.density);
				break;
			case UNIT_PT:
				retour=(int)Math.floor(value*metrics.xdpi*(1.f/72f));
				break;
			case UNIT_SP:
				retour=(int)Math.floor(value*metrics.scaledDensity);
				break;
			default:
				DebugLog.logError(STRINGS[0]);
				retour=(int)value;
				break;
		}
		return retour;
	}

	/**
	 * Méthode permettant de convertir une mesure exprimée dans l'unité donnée
	 * vers l'unité UNIT_SP (scale pixel).
	 * @param value float
	 * @return float
	 */
	public static final float fromScaledPixels(float value,int unit)
	{
		return fromScaledPixelsWith(value,unit,SYSTEM_METRICS);
	}

	public static final float fromScaledPixelsWith(float value,int unit,DisplayMetrics metrics)
	{
		switch(unit)
		{
			case UNIT_DP:
				value/=metrics.scaledDensity;
				break;
			case UNIT_PT:
				value=value*metrics.xdpi*(1.f/72f)/metrics.scaledDensity;
				break;
			case UNIT_PX:
				value*=metrics.density/metrics.scaledDensity;
				break;
			case UNIT_SP:
				break;
			default:
				DebugLog.logError(STRINGS[0]);
				break;
		}
		return value;
	}

	public static final DisplayMetrics getSystemMetrics()
	{
		return SYSTEM_METRICS;
	}

	public static final int DP_1=(int)toPixelsInt(1,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_2=(int)toPixelsInt(2,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_3=(int)toPixelsInt(3,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_4=(int)toPixelsInt(4,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_5=(int)toPixelsInt(5,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_6=(int)toPixelsInt(6,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_7=(int)toPixelsInt(7,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_8=(int)toPixelsInt(8,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_9=(int)toPixelsInt(9,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_10=(int)toPixelsInt(10,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_20=(int)toPixelsInt(20,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_30=(int)toPixelsInt(30,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_40=(int)toPixelsInt(40,UNIT_PX,SYSTEM_METRICS);
	public static final int DP_50=(int)toPixelsInt(50,UNIT_PX,SYSTEM_METRICS);

	/**
	 * Distance minimum de déplacement (en pixels) permettant de détecter le déclanchement
	 * d'une opération de scroll.
	 */
	public static final int TOUCH_SLOP=(int)toPixelsInt(ViewConfiguration.getTouchSlop(),UNIT_PX,SYSTEM_METRICS);
}
