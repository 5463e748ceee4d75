/*
 * Chooses an Android theme for an activity from its window's settings: API level, the project's
 * Material Design switch, the dark flag, the maximized state and the extended action bar.
 * applyTheme sets the chosen id on the activity and records it on the window. isMaterialTheme
 * recognises the Material ids that applyTheme can pick. isCompatibleTheme checks a theme-name
 * prefix and the window template against the project's version compatibility. The prefix and
 * resource-name strings are decoded once in the static initializer.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;
import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.support.DeviceInfo;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.annotation.ApiLevel;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowLayout;

public class ActivityTheme {

	/**
	 * Matched with startsWith against the lowercased template name.
	 */
	public static final String prefixHoneycombAlt;
	public static final String prefixHoneycomb;
	public static final String prefixSkip;

	/**
	 * Index 0 is the theme-name prefix for isCompatibleTheme, index 1 the resource type for
	 * getIdentifier, and indexes 2 and 3 the light and dark resource names for maximized
	 * non-Material windows.
	 */
	private static final String[] COMPKEY;

	/**
	 * XORs each character in place with a key chosen by position mod 5, then interns the result,
	 * so equal decoded strings share one instance.
	 */
	private static String decode(char[] chars) {
		int length = chars.length;

		for(int index = 0; length > index; ++index) {
			char value = chars[index];

			chars[index] = xorChar(index, value, chars);
		}

		return new String(chars).intern();
	}

	/**
	 * Position 4 matches no reassigning case and keeps the initial 77.
	 */
	private static char xorChar(int index, char value, char[] chars) {
		int key = 77;
		char result;
		switch(index % 5) {
			case 0:
				key = 75;
				break;
			case 1:
				key = 20;
				break;
			case 2:
				key = 122;
				break;
			case 3:
				key = 104;
				break;
			case 4:
				break;
		}

		result = (char)(key ^ value);
		return result;
	}

	/**
	 * A single-character input gets an extra XOR with 77 before decode runs.
	 */
	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();

		if(chars.length < 2) {
			int first = 0;
			chars[first] = (char)(77 ^ chars[0]);
		}

		return chars;
	}

	public static final void applyTheme(Activity activity, WDFenetre fenetre) {
		// Below Honeycomb nothing is set, and the window's theme id is not recorded.
		if(DeviceInfo.isApiLevelAtLeast(ApiLevel.HONEYCOMB)) {
			String template = fenetre.getNomGabarit().toLowerCase();

			if(!StringEscaper.isEmpty(template)) {
				// Templates starting with prefixSkip leave the theme untouched.
				if(!template.startsWith(ActivityTheme.prefixSkip)) {
					int material = 0;
					// Material applies only from Lollipop up, and only if the project enables it.
					if(DeviceInfo.isApiLevelAtLeast(ApiLevel.LOLLIPOP) && WDProjet.getInstance().isActiveThemeMaterialDesign()) {
						material = 1;
					}
					else {
						material = 0;
					}

					int themeId;
					boolean dark = fenetre.isThemeDark();
					if(!dark) {
						// A light maximized window with an extended action bar starts from 0, so
						// the fallback below picks the light Material or Holo theme. Without it,
						// Material picks a NoActionBar theme, and non-Material looks up an app
						// resource by name. If that resource is absent, getIdentifier returns 0
						// and the same fallback applies.
						if(fenetre.isMaximisee()) {
							if(fenetre.isAvecActionBarExt()) {
								themeId = 0;
							}
							else if(material != 0) {
								themeId = android.R.style.Theme_Material_Light_NoActionBar;
							}
							else {
								Resources resources = activity.getResources();
								String name = ActivityTheme.COMPKEY[2];
								String type = ActivityTheme.COMPKEY[1];
								String packageName = activity.getPackageName();

								themeId = resources.getIdentifier(name, type, packageName);
							}

							if(themeId == 0) {
								if(material != 0) {
									themeId = ThemeIds.materialLight;
								}
								else {
									themeId = android.R.style.Theme_Holo_Light;
								}
							}
						}
						else if(material != 0) {
							themeId = android.R.style.Theme_Material_Light_Dialog;
						}
						else {
							themeId = android.R.style.Theme_Holo_Light_Dialog;
						}
					}
					else if(fenetre.isMaximisee()) {
						if(fenetre.isAvecActionBarExt()) {
							themeId = 0;
						}
						else if(material != 0) {
							themeId = android.R.style.Theme_Material_NoActionBar;
						}
						else {
							Resources resources = activity.getResources();
							String name = ActivityTheme.COMPKEY[3];
							String type = ActivityTheme.COMPKEY[1];
							String packageName = activity.getPackageName();

							themeId = resources.getIdentifier(name, type, packageName);
						}

						if(themeId == 0) {
							if(material != 0) {
								themeId = ThemeIds.materialDark;
							}
							else {
								themeId = android.R.style.Theme_Holo;
							}
						}
					}
					else if(material != 0) {
						themeId = android.R.style.Theme_Material_Dialog;
					}
					else {
						themeId = android.R.style.Theme_Holo_Dialog;
					}

					// Only a positive id is applied; otherwise the activity and the window are
					// left unchanged.
					if(themeId > 0) {
						activity.setTheme(themeId);
						fenetre.setIdThemeActivity(themeId);
					}
				}
			}
		}
	}

	/**
	 * True only from Lollipop up, and only for one of the six Material ids applyTheme can choose.
	 */
	public static final boolean isMaterialTheme(int idTheme) {
		boolean result;
		if(DeviceInfo.isApiLevelAtLeast(ApiLevel.LOLLIPOP)) {
			if(idTheme == ThemeIds.materialLight) {
				result = true;
			}
			else if(idTheme == android.R.style.Theme_Material_Light_Dialog) {
				result = true;
			}
			else if(idTheme == android.R.style.Theme_Material_Light_NoActionBar) {
				result = true;
			}
			else if(idTheme == ThemeIds.materialDark) {
				result = true;
			}
			else if(idTheme == android.R.style.Theme_Material_Dialog) {
				result = true;
			}
			else if(idTheme == android.R.style.Theme_Material_NoActionBar) {
				result = true;
			}
			else {
				result = false;
			}
		}
		else {
			result = false;
		}

		return result;
	}

	private static final boolean usesHoneycombTemplate(WindowLayout layout) {
		String template = layout.getNomGabarit().toLowerCase();

		// True when the lowercased template name starts with either Honeycomb prefix.
		return (template.startsWith(ActivityTheme.prefixHoneycomb)) || (template.startsWith(ActivityTheme.prefixHoneycombAlt))? true: false;
	}

	/**
	 * Names without the COMPKEY[0] prefix are rejected. Matching names are accepted, except that a
	 * Honeycomb template makes the project's Honeycomb version compatibility decide.
	 */
	public static final boolean isCompatibleTheme(String name, WindowLayout layout) {
		boolean result = false;
		if(!name.startsWith(ActivityTheme.COMPKEY[0])) {
			return result;
		}
		else {
			if(usesHoneycombTemplate(layout)) {
				result = WDProjet.getInstance().isVersionCompatible(ApiLevel.HONEYCOMB.getNumero());
			}
			else {
				result = true;
			}

			return result;
		}
	}

	static {
		// Runs once at class load; COMPKEY is set only after all four keys are decoded.
		String[] keys = new String[4];
		prefixHoneycombAlt = decode(toChars(""));
		prefixHoneycomb = decode(toChars(""));
		prefixSkip = decode(toChars(""));
		keys[0] = decode(toChars(""));
		keys[1] = decode(toChars(""));
		keys[2] = decode(toChars(""));
		keys[3] = decode(toChars(""));
		COMPKEY = keys;
	}
}
