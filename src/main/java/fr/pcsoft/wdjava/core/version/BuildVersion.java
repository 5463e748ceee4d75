/*
 * Builds the build version string from four settings read under ApplicationBuild.BUILD, joined by
 * dots. A suffix is appended when a boolean setting of the same section is true. Each name passed
 * to ApplicationConfig comes from BUILD_STRINGS.
 */
package fr.pcsoft.wdjava.core.version;

/**
 * classe <code>BuildVersion</code>
 *
 * Classe d'accès à la version de compilation de l'application
 * 
 */
public final class BuildVersion {

	/**
	 * Used by index: 1, 5, 3 and 2 name the four version parts in output order, 4 names the suffix
	 * flag, and 0 is the suffix text.
	 */
	private static final String[] BUILD_STRINGS = new String[] {decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare(""))};

	/**
	 * Renvoie la version de compilation, formée de quatre numéros séparés par
	 * des points, suivie d'un suffixe si l'option correspondante est active.
	 * 
	 * @return La version de compilation.
	 */
	public static String getVersion() {
		StringBuilder tmp_version = new StringBuilder(8);

		// Each part defaults to an empty string, so the dots are always present; with none of the
		// settings, the result is "...".
		tmp_version.append(
				fr.pcsoft.wdjava.core.application.ApplicationConfig.getString(fr.pcsoft.wdjava.core.application.ApplicationBuild.BUILD, BUILD_STRINGS[1], "")).append('.')
				.append(fr.pcsoft.wdjava.core.application.ApplicationConfig.getString(fr.pcsoft.wdjava.core.application.ApplicationBuild.BUILD, BUILD_STRINGS[5],
						"")).append('.').append(
				fr.pcsoft.wdjava.core.application.ApplicationConfig.getString(fr.pcsoft.wdjava.core.application.ApplicationBuild.BUILD, BUILD_STRINGS[3], ""))
				.append('.').append(
				fr.pcsoft.wdjava.core.application.ApplicationConfig.getString(fr.pcsoft.wdjava.core.application.ApplicationBuild.BUILD, BUILD_STRINGS[2],
						""));
		// The flag defaults to false, so without that setting the plain dotted version is
		// returned.
		return fr.pcsoft.wdjava.core.application.ApplicationConfig.getBoolean(fr.pcsoft.wdjava.core.application.ApplicationBuild.BUILD, BUILD_STRINGS[4], false)
				? tmp_version.toString() + BUILD_STRINGS[0] : tmp_version.toString();
	}

	private static String decode(char[] array) {
		int length = array.length;
		for (int i = 0; length > i; i++) {
			int flip;
			switch (i % 5) {
				case 0:
					flip = 61;
					break;
				case 1:
					flip = 123;
					break;
				case 2:
					flip = 124;
					break;
				case 3:
					flip = 15;
					break;
				default:
					flip = 35;
					break;
			}
			array[i] = (char) (array[i] ^ flip);
		}

		return new String(array).intern();
	}

	private static char[] prepare(String str) {
		char[] ret = str.toCharArray();
		if (ret.length < 2) {
			ret[0] = (char) (ret[0] ^ 35);
		}
		return ret;
	}
}
