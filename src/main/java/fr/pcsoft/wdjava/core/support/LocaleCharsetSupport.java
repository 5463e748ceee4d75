/*
 * Translates between numeric language ids with variants, table indices, Java Locale objects,
 * message labels, Java charset names and Windows charset ids, and renders one of two five-column
 * string tables as tab-separated text. Every literal it uses is read by position from the static
 * strings array, which class initialization fills by passing each literal through toCharBuffer and
 * then decode. The language-keyed switches draw on the same language ids and variant numbers, and
 * toTableIndex maps back what toLanguageIndex produces. Outside state comes only from WDProjet,
 * for the US-framework flag and the project charset.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.Constants;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Has no instance fields and every member is static, so callers use it through the class name. The
 * strings array is filled once during class initialization and no method here writes to it
 * afterwards, so every call sees the same entries. Apart from that array, each method works only
 * on its arguments and on the values it gets from WDProjet, DebugLog and MessageResources.
 */
public class LocaleCharsetSupport implements Constants {

	/**
	 * Positional lookup of every literal the class uses. Each entry is computed once at class load
	 * by toCharBuffer and then decode, and decode interns its result, so equal texts share one
	 * instance. Positions have fixed roles in the methods below: 53 to 67 are the names
	 * charsetIdOf compares and charsetName returns, 68 is the row separator in buildTable, and 113
	 * to 161 are the message keys of getLabel. References reach index 1330, so entries may only be
	 * appended, because inserting or removing one shifts every later index. Any exception thrown
	 * while building an entry fails class initialization with ExceptionInInitializerError, and
	 * every later use of the class fails too.
	 */
	private static final String strings[] = {
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
			decode(toCharBuffer(""))
	};

	/**
	 * Table de correspondance des langues pour le framework US
	 * @return une ligne de 5 colonnes par langue
	 */
	public static final String[][] usTable() {
		// Allocates a fresh array on every call, so a caller may change the returned rows without
		// affecting later calls or nonUsTable. Each row has exactly five cells. The fifth cell is
		// the literal "" in most rows; in the others it repeats one of a few shared indices such
		// as 436, 234 or 1111, so many rows carry the same fifth value. Row order is the order in
		// which buildTable writes the rows when WDProjet.isFrameworkUS() is true. The first row
		// and the last row are the same as those of nonUsTable.
		return new String[][] {
				{ strings[168], strings[424], strings[1103], strings[240], "" },
				{ strings[561], strings[330], strings[235], strings[306], "" },
				{ strings[268], strings[104], strings[507], strings[681], "" },
				{ strings[1149], strings[930], strings[274], strings[856], strings[436] },
				{ strings[1148], strings[1016], strings[512], strings[871], "" },
				{ strings[1040], strings[515], strings[443], strings[1015], strings[1128] },
				{ strings[355], strings[774], strings[437], strings[665], strings[1111] },
				{ strings[271], strings[754], strings[948], strings[630], "" },
				{ strings[925], strings[280], strings[631], strings[217], "" },
				{ strings[713], strings[540], strings[351], strings[591], "" },
				{ strings[932], strings[480], strings[498], strings[237], "" },
				{ strings[374], strings[77], strings[465], strings[874], "" },
				{ strings[905], strings[478], strings[432], strings[648], strings[234] },
				{ strings[885], strings[24], strings[526], strings[393], "" },
				{ strings[651], strings[178], strings[1064], strings[433], "" },
				{ strings[1101], strings[563], strings[261], strings[239], "" },
				{ strings[649], strings[275], strings[528], strings[1084], "" },
				{ strings[822], strings[1068], strings[636], strings[341], strings[436] },
				{ strings[1143], strings[95], strings[210], strings[1140], strings[686] },
				{ strings[185], strings[333], strings[509], strings[723], "" },
				{ strings[916], strings[86], strings[746], strings[260], strings[1045] },
				{ strings[1058], strings[1104], strings[1030], strings[1000], "" },
				{ strings[934], strings[467], strings[420], strings[537], "" },
				{ strings[1050], strings[579], strings[255], strings[524], "" },
				{ strings[986], strings[320], strings[678], strings[796], "" },
				{ strings[448], strings[674], strings[533], strings[691], "" },
				{ strings[253], strings[618], strings[790], strings[380], "" },
				{ strings[598], strings[179], strings[476], strings[205], strings[234] },
				{ strings[339], strings[250], strings[801], strings[943], strings[483] },
				{ strings[1011], strings[604], strings[910], strings[699], "" },
				{ strings[633], strings[720], strings[957], strings[765], strings[704] },
				{ strings[338], strings[75], strings[462], strings[447], strings[834] },
				{ strings[1097], strings[334], strings[1075], strings[572], "" },
				{ strings[189], strings[342], strings[196], strings[1094], "" },
				{ strings[961], strings[88], strings[337], strings[288], strings[313] },
				{ strings[276], strings[703], strings[849], strings[378], "" },
				{ strings[350], strings[936], strings[731], strings[384], "" },
				{ strings[183], strings[777], strings[224], strings[728], strings[1111] },
				{ strings[1106], strings[907], strings[575], strings[792], "" },
				{ strings[229], strings[222], strings[215], strings[546], "" },
				{ strings[454], strings[1024], strings[216], strings[848], "" },
				{ strings[182], strings[245], strings[264], strings[956], "" },
				{ strings[802], strings[532], strings[522], strings[326], "" },
				{ strings[823], strings[270], strings[1139], strings[1109], "" },
				{ strings[973], strings[534], strings[854], strings[199], "" },
				{ strings[458], strings[431], strings[784], strings[791], strings[1028] },
				{ strings[888], strings[425], strings[395], strings[543], "" },
				{ strings[1052], strings[610], strings[1066], strings[1081], "" },
				{ strings[539], strings[1096], strings[732], strings[257], "" },
				{ strings[977], strings[967], strings[652], strings[793], "" },
				{ strings[978], strings[282], strings[761], strings[446], "" },
				{ strings[826], strings[966], strings[470], strings[1046], "" },
				{ strings[487], strings[562], strings[593], strings[613], "" },
				{ strings[162], strings[1042], strings[706], strings[824], "" },
				{ strings[310], strings[100], strings[347], strings[983], strings[483] },
				{ strings[714], strings[864], strings[513], strings[484], "" },
				{ strings[180], strings[611], strings[727], strings[538], strings[234] },
				{ strings[174], strings[596], strings[304], strings[772], strings[667] },
				{ strings[411], strings[83], strings[803], strings[988], strings[1120] },
				{ strings[889], strings[634], strings[741], strings[301], "" },
				{ strings[578], strings[89], strings[858], strings[1051], "" },
				{ strings[439], strings[817], strings[193], strings[689], "" },
				{ strings[878], strings[903], strings[385], strings[553], "" },
				{ strings[982], strings[603], strings[1102], strings[1129], "" },
				{ strings[396], strings[798], strings[992], strings[1043], "" },
				{ strings[847], strings[324], strings[295], strings[609], strings[436] },
				{ strings[662], strings[898], strings[1060], strings[612], "" },
				{ strings[865], strings[552], strings[1072], strings[1073], "" },
				{ strings[621], strings[1034], strings[680], strings[214], strings[436] },
				{ strings[452], strings[105], strings[542], strings[284], strings[1123] },
				{ strings[1093], strings[1029], strings[188], strings[742], "" },
				{ strings[991], strings[811], strings[1014], strings[1053], "" },
				{ strings[305], strings[251], strings[173], strings[191], "" },
				{ strings[1098], strings[267], strings[855], strings[459], "" },
				{ strings[418], strings[87], strings[795], strings[734], "" },
				{ strings[933], strings[1119], strings[1132], strings[329], "" },
				{ strings[595], strings[586], strings[479], strings[808], "" },
				{ strings[291], strings[343], strings[175], strings[177], "" },
				{ strings[495], strings[813], strings[643], strings[581], "" },
				{ strings[456], strings[588], strings[901], strings[1107], "" },
				{ strings[879], strings[989], strings[377], strings[171], "" },
				{ strings[502], strings[110], strings[558], strings[286], "" },
				{ strings[390], strings[753], strings[466], strings[412], "" },
				{ strings[987], strings[236], strings[869], strings[279], "" },
				{ strings[519], strings[450], strings[1095], strings[382], "" },
				{ strings[360], strings[71], strings[710], strings[805], strings[667] },
				{ strings[644], strings[1126], strings[815], strings[363], "" },
				{ strings[167], strings[531], strings[1004], strings[876], "" },
				{ strings[549], strings[438], strings[700], strings[752], "" },
				{ strings[369], strings[405], strings[872], strings[435], "" },
				{ strings[614], strings[409], strings[955], strings[414], "" },
				{ strings[717], strings[890], strings[697], strings[223], "" },
				{ strings[244], strings[705], strings[318], strings[904], "" },
				{ strings[344], strings[242], strings[523], strings[669], "" },
				{ strings[758], strings[419], strings[386], strings[501], "" },
				{ strings[172], strings[659], strings[529], strings[1020], "" },
				{ strings[417], strings[474], strings[886], strings[646], "" },
				{ strings[946], strings[1153], strings[204], strings[788], strings[195] },
				{ strings[963], strings[327], strings[831], strings[256], "" },
				{ strings[743], strings[1037], strings[657], strings[1142], strings[1028] },
				{ strings[356], strings[98], strings[371], strings[1006], strings[1118] },
				{ strings[254], strings[93], strings[550], strings[197], strings[281] },
				{ strings[1049], strings[84], strings[441], strings[914], strings[735] },
				{ strings[394], strings[1009], strings[1008], strings[248], "" },
				{ strings[810], strings[79], strings[958], strings[370], strings[1038] },
				{ strings[782], strings[722], strings[592], strings[510], "" },
				{ strings[893], strings[975], strings[980], strings[283], strings[436] },
				{ strings[757], strings[468], strings[688], strings[259], strings[912] },
				{ strings[692], strings[921], strings[711], strings[449], "" },
				{ strings[794], strings[72], strings[1047], strings[1114], strings[749] },
				{ strings[625], strings[423], strings[1151], strings[492], strings[195] },
				{ strings[999], strings[490], strings[373], strings[364], "" },
				{ strings[422], strings[897], strings[707], strings[892], strings[877] },
				{ strings[194], strings[945], strings[1092], strings[461], "" },
				{ strings[909], strings[773], strings[402], strings[416], strings[436] },
				{ strings[1054], strings[708], strings[401], strings[170], strings[1067] },
				{ strings[685], strings[769], strings[605], strings[587], "" },
				{ strings[269], strings[1110], strings[397], strings[709], "" },
				{ strings[321], strings[670], strings[589], strings[997], strings[583] },
				{ strings[1010], strings[647], strings[464], strings[733], strings[583] },
				{ strings[779], strings[820], strings[918], strings[851], strings[436] },
				{ strings[1080], strings[600], strings[258], strings[750], strings[1067] },
				{ strings[919], strings[557], strings[481], strings[299], "" },
				{ strings[840], strings[90], strings[1027], strings[1086], strings[785] },
				{ strings[953], strings[403], strings[1077], strings[789], strings[436] },
				{ strings[640], strings[622], strings[278], strings[491], "" },
				{ strings[569], strings[952], strings[786], strings[976], "" },
				{ strings[715], strings[760], strings[508], strings[806], strings[436] },
				{ strings[556], strings[187], strings[696], strings[990], "" },
				{ strings[457], strings[96], strings[434], strings[627], strings[965] },
				{ strings[660], strings[1059], strings[165], strings[1117], "" },
				{ strings[1099], strings[227], strings[985], strings[653], strings[1028] },
				{ strings[776], strings[73], strings[1135], strings[842], strings[637] },
				{ strings[737], strings[1041], strings[263], strings[809], "" },
				{ strings[664], strings[514], strings[311], strings[359], "" },
				{ strings[654], strings[606], strings[207], strings[881], "" },
				{ strings[238], strings[638], strings[895], strings[571], "" },
				{ strings[1076], strings[252], strings[471], strings[511], "" },
				{ strings[503], strings[1152], strings[322], strings[408], "" },
				{ strings[293], strings[1012], strings[931], strings[770], "" },
				{ strings[225], strings[504], strings[780], strings[289], "" },
				{ strings[599], strings[884], strings[1087], strings[1112], strings[436] },
				{ strings[626], strings[693], strings[763], strings[816], "" },
				{ strings[202], strings[935], strings[880], strings[887], "" },
				{ strings[544], strings[913], strings[859], strings[1026], "" },
				{ strings[559], strings[482], strings[883], strings[1113], "" },
				{ strings[799], strings[375], strings[496], strings[421], strings[211] },
				{ strings[184], strings[410], strings[837], strings[273], "" },
				{ strings[1137], strings[1146], strings[926], strings[535], "" },
				{ strings[924], strings[937], strings[346], strings[867], strings[852] },
				{ strings[1141], strings[473], strings[212], strings[1150], "" },
				{ strings[968], strings[838], strings[911], strings[1134], strings[436] },
				{ strings[730], strings[594], strings[857], strings[841], strings[1111] },
				{ strings[316], strings[442], strings[477], strings[451], "" },
				{ strings[1007], strings[1088], strings[1061], strings[819], "" },
				{ strings[729], strings[208], strings[340], strings[900], "" },
				{ strings[203], strings[998], strings[767], strings[747], "" },
				{ strings[1100], strings[78], strings[192], strings[201], strings[234] },
				{ strings[555], strings[981], strings[285], strings[186], "" },
				{ strings[597], strings[568], strings[960], strings[176], "" },
				{ strings[1018], strings[453], strings[388], strings[994], "" },
				{ strings[302], strings[500], strings[407], strings[971], "" },
				{ strings[463], strings[954], strings[566], strings[853], "" },
				{ strings[812], strings[947], strings[1133], strings[303], "" },
				{ strings[564], strings[506], strings[602], strings[718], "" },
				{ strings[429], strings[721], strings[404], strings[778], "" },
				{ strings[894], strings[94], strings[617], strings[1005], strings[704] },
				{ strings[1115], strings[712], strings[850], strings[383], strings[436] },
				{ strings[590], strings[108], strings[366], strings[1033], strings[246] },
				{ strings[1032], strings[656], strings[800], strings[970], "" },
				{ strings[348], strings[1147], strings[615], strings[314], strings[436] },
				{ strings[666], strings[690], strings[1013], strings[1131], "" },
				{ strings[399], strings[899], strings[1023], strings[1069], "" },
				{ strings[972], strings[725], strings[724], strings[200], "" },
				{ strings[361], strings[1019], strings[862], strings[505], "" },
				{ strings[516], strings[232], strings[891], strings[308], "" },
				{ strings[1125], strings[828], strings[751], strings[1070], "" },
				{ strings[469], strings[101], strings[315], strings[545], strings[745] },
				{ strings[331], strings[82], strings[226], strings[694], strings[1111] },
				{ strings[1105], strings[518], strings[702], strings[567], "" },
				{ strings[272], strings[298], strings[312], strings[1124], strings[436] },
				{ strings[797], strings[1116], strings[783], strings[317], "" },
				{ strings[266], strings[81], strings[1036], strings[426], strings[211] },
				{ strings[213], strings[107], strings[950], strings[428], strings[1067] },
				{ strings[430], strings[736], strings[962], strings[536], "" },
				{ strings[415], strings[381], strings[1003], strings[249], "" },
				{ strings[650], strings[521], strings[1082], strings[942], "" },
				{ strings[198], strings[829], strings[642], strings[1002], "" },
				{ strings[804], strings[875], strings[584], strings[1022], "" },
				{ strings[413], strings[938], strings[570], strings[624], "" },
				{ strings[485], strings[220], strings[679], strings[1074], "" },
				{ strings[771], strings[928], strings[672], strings[530], "" },
				{ strings[940], strings[574], strings[927], strings[389], strings[195] },
				{ strings[1089], strings[676], strings[608], strings[827], strings[1111] },
				{ strings[814], strings[91], strings[460], strings[554], strings[436] },
				{ strings[525], strings[835], strings[701], strings[974], "" },
				{ strings[488], strings[486], strings[247], strings[209], strings[852] },
				{ strings[231], strings[582], strings[265], strings[673], "" },
				{ strings[292], strings[85], strings[845], strings[379], "" },
				{ strings[368], strings[917], strings[243], strings[387], strings[1028] },
				{ strings[221], strings[497], strings[570], strings[624], strings[234] },
				{ strings[839], strings[112], strings[1065], strings[551], strings[287] },
				{ strings[873], strings[645], strings[682], strings[866], strings[560] },
				{ strings[1136], strings[1130], strings[844], strings[979], "" },
				{ strings[517], strings[349], strings[825], strings[527], strings[436] },
				{ strings[1144], strings[92], strings[493], strings[499], strings[740] },
				{ strings[939], strings[547], strings[1063], strings[756], "" },
				{ strings[969], strings[716], strings[764], strings[262], strings[436] },
				{ strings[277], strings[76], strings[580], strings[616], "" },
				{ strings[1121], strings[620], strings[922], strings[1083], "" },
				{ strings[1057], strings[655], strings[923], strings[353], "" },
				{ strings[762], strings[97], strings[719], strings[661], strings[436] },
				{ strings[354], strings[635], strings[915], strings[548], strings[234] },
				{ strings[1078], strings[639], strings[929], strings[663], strings[704] },
				{ strings[995], strings[1025], strings[206], strings[623], "" },
				{ strings[1039], strings[103], strings[755], strings[391], strings[744] },
				{ strings[230], strings[607], strings[406], strings[297], "" },
				{ strings[768], strings[219], strings[632], strings[944], strings[436] },
				{ strings[739], strings[843], strings[565], strings[684], strings[241] },
				{ strings[695], strings[920], strings[1056], strings[472], "" },
				{ strings[475], strings[1055], strings[577], strings[541], "" },
				{ strings[781], strings[106], strings[233], strings[1091], strings[830] },
				{ strings[1079], strings[445], strings[1001], strings[164], strings[1111] },
				{ strings[836], strings[807], strings[1108], strings[323], "" },
				{ strings[494], strings[687], strings[908], strings[1145], "" },
				{ strings[860], strings[218], strings[658], strings[671], "" },
				{ strings[1031], strings[440], strings[335], strings[846], "" },
				{ strings[576], strings[319], strings[677], strings[951], strings[436] },
				{ strings[902], strings[80], strings[181], strings[726], strings[675] },
				{ strings[444], strings[601], strings[861], strings[668], "" },
				{ strings[906], strings[964], strings[821], strings[1062], "" },
				{ strings[365], strings[683], strings[766], strings[868], "" },
				{ strings[629], strings[759], strings[332], strings[1044], "" },
				{ strings[896], strings[69], strings[169], strings[294], "" },
				{ strings[628], strings[941], strings[290], strings[328], strings[436] },
				{ strings[882], strings[336], strings[190], strings[372], "" },
				{ strings[1021], strings[520], strings[325], strings[870], "" },
				{ strings[358], strings[309], strings[345], strings[398], "" },
				{ strings[833], strings[996], strings[748], strings[362], "" },
				{ strings[619], strings[1017], strings[1071], strings[775], "" },
				{ strings[1090], strings[102], strings[357], strings[307], "" },
				{ strings[392], strings[300], strings[1085], strings[787], "" },
				{ strings[832], strings[489], strings[427], strings[400], "" },
				{ strings[367], strings[74], strings[228], strings[573], strings[984] },
				{ strings[352], strings[1035], strings[1048], strings[818], "" },
				{ strings[641], strings[455], strings[1122], strings[863], strings[436] },
				{ strings[993], strings[585], strings[738], strings[1127], strings[436] },
				{ strings[959], strings[166], strings[698], strings[163], "" },
				{ strings[1138], strings[949], strings[296], strings[376], "" }
			};
	}


	// XOR cyclique sur une clé de 5 caractères
	private static String decode(final char[] cs) {
		// Transforms the given array in place. Each character is XORed with one of five fixed
		// constants, and the constant is chosen by the character's position modulo 5. Positions 0,
		// 5, 10 and so on use the first constant, positions 1, 6, 11 the second, and so on.
		// Because XOR is its own inverse, running the same characters through this method twice
		// gives back the characters it started from. The loop bound is read once into length, and
		// the array never changes size, so that is enough.
		for (int i = 0, length =  cs.length; length > i  ; ++i) {
			// Reads the current character before its slot is overwritten. Each slot is visited
			// once, so the loop never works on a value it has already transformed.
			final char c = cs[i];

			// Has no initializer, but every branch of the following switch assigns it, including
			// default. The compiler therefore treats it as definitely assigned when the XOR below
			// reads it.
			int cXor;
			// The index modulo 5 picks the constant. For i = 7, 7 % 5 = 2, which selects the third
			// constant, 0x3b. For i = 9, 9 % 5 = 4, which falls to default and uses 0x08.
			switch (i % 5) {
			// The four explicit cases together with default form the five-character cyclic key.
			// Changing any one constant changes the result for every fifth character of every
			// entry in strings.
			case 0:		cXor = 0x68;		break;
			case 1:		cXor = 0x53;		break;
			case 2:		cXor = 0x3b;		break;
			case 3:		cXor = 0x4b;		break;
			// Reached only for remainder 4. i starts at 0 and only grows, so i % 5 is never
			// negative, and remainders 0 through 3 have cases of their own.
			default:	cXor = 0x08;		break;
			}
			// The XOR works on int values, and the result is cast back to char. Both operands fit
			// in 16 bits, so the cast loses nothing. The result goes back into the caller's array,
			// so the buffer handed in by toCharBuffer ends up holding the transformed text as
			// well.
			cs[i] = (char) (cXor ^ c);
		}
		// new String copies the array's contents. intern() then returns the JVM pool's canonical
		// instance, so identical results in different entries of strings are one object. The
		// methods below still compare entries with equals or equalsIgnoreCase, so no code relies
		// on that identity.
		return new String(cs).intern();
	}
	/**
	 * Produces the char array that decode then works on. String.toCharArray returns a new array,
	 * so decode's in-place writes never touch the literal's own storage. Inputs shorter than two
	 * characters first get an extra XOR on their first character.
	 */
	private static char[] toCharBuffer(final String s) {
		final char[] cs = s.toCharArray();
		// Only inputs of length 0 or 1 take this branch. Longer inputs go to decode with only its
		// cyclic mask applied.
		if (cs.length < 2) {
			// For a one-character input the first character is XORed twice: here with 0x08, and
			// then in decode with 0x68 for position 0. The net mask on that character is 0x08 ^
			// 0x68 = 0x60, not the 0x68 that longer inputs get at position 0.
			cs[0] ^= 0x08;
		}
		// Returns the same array it created, including any change made above, rather than a
		// further copy.
		return cs;
	}

	/**
	 * Permet de retourner l'ID du charset WINDOWS à partir de l'id de la langue de windev.
	 * @param _iMaskWL
	 * @return l'id du charset win
	 */
	public static int charsetIdFor(final int _iMaskWL) {
		// Starts at 0, and 0 is returned for every id without a case below, including zero and
		// negative ids. charsetName maps 0 to strings[67], so unmatched ids still resolve to a
		// charset name when chained through it.
		int iWin = 0;
		// The parameter is used as a language id. Every case label here is also an id that
		// localeOf handles, and no variant is considered. Several ids fall through to one result.
		// For example 2, 25, 34 and 35 all give 204, and charsetName(204) returns strings[62].
		// Each value this switch can return is one of the ids charsetName lists, so chaining the
		// two never reaches charsetName's default branch.
		switch (_iMaskWL) {
			// Language id 1 alone maps to 178. charsetIdOf maps strings[55] back to 178, and
			// charsetName(178) returns strings[55].
			case 1:
				iWin = 178;
				break;
			case 2:
			case 25:
			case 34:
			// Four ids share this result by falling through: 2, 25, 34 and 35 each end here and
			// get 204.
			case 35:
				iWin = 204;
				break;
			// Language 4 gives 134 for every variant, although localeOf and toLanguageIndex tell
			// variant 1 apart from the others for this id.
			case 4:
				iWin = 134;
				break;
			// Twelve language ids share 238: 5, 14, 21, 24, 26, 27, 28, 36, 43, 47, 55 and 67. For
			// example charsetIdFor(26) = 238, and charsetName(238) returns strings[53].
			case 5:
			case 14:
			case 21:
			case 24:
			case 26:
			case 27:
			case 28:
			case 36:
			case 43:
			case 47:
			case 55:
			case 67:
				iWin = 238;
				break;
			case 8:
				iWin = 161;
				break;
			case 13:
				iWin = 177;
				break;
			case 17:
				iWin = 128;
				break;
			case 18:
				iWin = 129;
				break;
			case 30:
				iWin = 222;
				break;
			case 31:
				iWin = 162;
				break;
			// Ids 37, 38 and 39 fall through to one result, 186, which charsetName turns into
			// strings[63].
			case 37:
			case 38:
			case 39:
				iWin = 186;
				break;
			case 42:
				iWin = 163;
				break;
			// Every id without a case keeps the initial 0, for example 7, 9, 12 or 89. No log
			// entry is written here, unlike the default branches of localeOf and getCharsetName.
			default:
				break;
		}
		// The result is one of 0, 128, 129, 134, 161, 162, 163, 177, 178, 186, 204, 222 or 238. It
		// never returns 136, 255 or 65001, which charsetName also accepts.
		return iWin;
	}

	/**
	 * Détermine l'id du charset windows à partir de son nom
	 * @param _sCharsetName nom du charset
	 * @return l'id du charset win (127 si non connu)
	 */
	public static final int charsetIdOf(final String _sCharsetName) {
		// Compares the name, ignoring case, with fifteen entries of strings in a fixed order, and
		// returns the value of the first match. The pairs are exactly those of charsetName, so
		// charsetIdOf(charsetName(id)) gives id back for each of those fifteen ids as long as the
		// names differ from each other ignoring case. An unknown name returns 127. charsetName has
		// no case for 127 and falls to the JVM default charset. 255 is never returned. A null
		// argument throws NullPointerException at the first equalsIgnoreCase call.
		return _sCharsetName.equalsIgnoreCase(strings[67]) ? 0
				: _sCharsetName.equalsIgnoreCase(strings[55]) ? 178
				: _sCharsetName.equalsIgnoreCase(strings[63]) ? 186
				: _sCharsetName.equalsIgnoreCase(strings[66]) ? 134
				: _sCharsetName.equalsIgnoreCase(strings[54]) ? 136
				: _sCharsetName.equalsIgnoreCase(strings[56]) ? 129
				: _sCharsetName.equalsIgnoreCase(strings[53]) ? 238
				: _sCharsetName.equalsIgnoreCase(strings[59]) ? 161
				: _sCharsetName.equalsIgnoreCase(strings[65]) ? 177
				: _sCharsetName.equalsIgnoreCase(strings[58]) ? 128
				: _sCharsetName.equalsIgnoreCase(strings[64]) ? 65001
				: _sCharsetName.equalsIgnoreCase(strings[62]) ? 204
				: _sCharsetName.equalsIgnoreCase(strings[60]) ? 222
				: _sCharsetName.equalsIgnoreCase(strings[57]) ? 162
				: _sCharsetName.equalsIgnoreCase(strings[61]) ? 163 : 127;
	}

	/**
	 * Détermine le nom du charset Java associé à un identifiant
	 * @param _iCharset identifiant du charset
	 * @param _defaut valeur retournée si aucun charset supporté n'est associé
	 * @return Le nom du charset
	 */
	public static final String getCharsetName(final int _iCharset, final String _defaut) {
		// Starts as the empty string. A code without a case, or code 1, leaves it empty, and the
		// return statement then hands back _defaut.
		String sCharsetName = "";

		// Codes 2, 3 and 6 to 14 each select one entry among strings[0] to strings[11], skipping
		// strings[9], which is the log message. Code 1 selects the empty name explicitly and,
		// unlike default, logs nothing. Codes 4 and 5, zero, negatives and anything above 14 go to
		// default.
		switch (_iCharset) {
			case 1:		sCharsetName = "";break;
			case 2:		sCharsetName = strings[0];break;
			case 3:		sCharsetName = strings[8];break;
			case 6:		sCharsetName = strings[10];break;
			case 7:		sCharsetName = strings[7];break;
			case 8:		sCharsetName = strings[1];break;
			case 9:		sCharsetName = strings[2];break;
			case 10:	sCharsetName = strings[4];break;
			case 11:	sCharsetName = strings[3];break;
			case 12:	sCharsetName = strings[11];break;
			case 13:	sCharsetName = strings[5];break;
			case 14:	sCharsetName = strings[6];break;
			default:
				// Logs the fixed message strings[9] without the code that caused it, so the log
				// cannot tell one unmatched code from another. The name stays empty, and the
				// caller receives _defaut.
				DebugLog.log(strings[9]);
				break;
		}
		// The empty check comes first and short-circuits, so Charset.isSupported is only asked
		// about a non-empty name. A name the running JVM does not provide also yields _defaut,
		// which is returned as is, even when it is null. For example code 1 always returns
		// _defaut, and code 2 returns strings[0] only when that charset exists at runtime. A name
		// that is not a legal charset name makes isSupported throw IllegalCharsetNameException
		// instead of falling back.
		return (sCharsetName.equals("") || !Charset.isSupported(sCharsetName)?_defaut:sCharsetName);
	}
	/**
	 * Détermine la locale Java associée à une langue et à sa variante
	 * @param _iIdLanguage
	 * @param _iIdVariant
	 * @return le locale
	 */
	public static Locale localeOf(final int _iIdLanguage,final int _iIdVariant) {
		// Every branch of the switch assigns it, including the default and each inner switch, so
		// it is definitely assigned at the return and the method never returns null.
		Locale l;
		// Maps each language id to a Locale. Most ids build new Locale(language, country) from two
		// entries of strings, and a few return predefined Locale constants. Ids 4, 9, 12, 22 and
		// 26 also look at the variant, and each variant without a case of its own takes the inner
		// default. So variant 0, which localeToTableIndex also uses, always gives the inner
		// default result.
		switch (_iIdLanguage) {
		case 1:
			// Language strings[43] with country strings[91]. languageIdOf maps any locale with
			// that language back to 1, whatever its country.
			l=new Locale(strings[43],strings[91]);
			break;
		case 2:
			l=new Locale(strings[15],strings[88]);
			break;
		case 3:
			l=new Locale(strings[33],strings[76]);
			break;
		case 4:
			// Variant 1 gives Locale.TRADITIONAL_CHINESE, and every other variant, including 0,
			// gives Locale.SIMPLIFIED_CHINESE. languageIdOf maps both back to 4.
			switch (_iIdVariant) {
			case 1:
				l=Locale.TRADITIONAL_CHINESE;
				break;
			default:
				l=Locale.SIMPLIFIED_CHINESE;
				break;
			}
			break;
		case 5:
			l=new Locale(strings[47],strings[83]);
			break;
		case 6:
			l=new Locale(strings[37],strings[89]);
			break;
		case 7:
			// Returns the language-only constant Locale.GERMAN, with no country. languageIdOf maps
			// it back to 7.
			l=Locale.GERMAN;
			break;
		case 8:
			l=new Locale(strings[16],strings[71]);
			break;
		case 9:
			// Variant 1 gives Locale.US. Variants 3 and 6 both build the same locale from language
			// strings[111] and country strings[24]. Every other variant gives Locale.UK. getLabel
			// still tells 3 and 6 apart by using different message keys, and toLanguageIndex gives
			// them different indices, 4 and 30.
			switch (_iIdVariant) {
			case 1:
				l=Locale.US;
				break;
			case 3:
				l=new Locale(strings[111],strings[24]);
				break;
			case 6:
				l=new Locale(strings[111],strings[24]);
				break;
			default:
				l=Locale.UK;
				break;
			}
			break;
		case 10:
			l=new Locale(strings[48],strings[76]);
			break;
		case 11:
			l=new Locale(strings[22],strings[87]);
			break;
		case 12:
			// Only variant 3 selects Locale.CANADA_FRENCH, and any other variant gives the
			// language-only Locale.FRENCH. languageIdOf maps both back to 12, so the variant does
			// not survive a round trip.
			switch (_iIdVariant) {
			case 3:
				l=Locale.CANADA_FRENCH;
				break;
			default:
				l=Locale.FRENCH;
				break;
			}
			break;
		case 13:
			l=new Locale(strings[13],strings[72]);
			break;
		case 14:
			l=new Locale(strings[21],strings[98]);
			break;
		case 15:
			l=new Locale(strings[45],strings[93]);
			break;
		case 16:
			// Ids 16, 17 and 18 return the language-only constants ITALIAN, JAPANESE and KOREAN.
			// languageIdOf also accepts the country constants ITALY, JAPAN and KOREA for the same
			// ids.
			l=Locale.ITALIAN;
			break;
		case 17:
			l=Locale.JAPANESE;
			break;
		case 18:
			l=Locale.KOREAN;
			break;
		case 19:
			l=new Locale(strings[18],strings[78]);
			break;
		case 20:
			l=new Locale(strings[25],strings[94]);
			break;
		case 21:
			l=new Locale(strings[23],strings[101]);
			break;
		case 22:
			// Both branches use language strings[19] and differ only in country: strings[75] for
			// variant 1 and strings[82] otherwise. languageIdOf tests that language alone, so
			// either locale maps back to 22.
			switch (_iIdVariant) {
			case 1:
				l=new Locale(strings[19],strings[75]);
				break;
			default:
				l=new Locale(strings[19],strings[82]);
				break;
			}
			break;
		case 24:
			l=new Locale(strings[36],strings[81]);
			break;
		case 25:
			l=new Locale(strings[12],strings[107]);
			break;
		case 26:
			// Variants 2 and 3 use language strings[44], and any other variant uses the different
			// language strings[52]. languageIdOf accepts either language as 26, and
			// toLanguageIndex splits on the same variants, giving 36 or 25.
			switch (_iIdVariant) {
			case 2:
			case 3:
				l=new Locale(strings[44],strings[100]);
				break;
			default:
				l=new Locale(strings[52],strings[109]);
				break;
			}
			break;
		case 27:
			l=new Locale(strings[40],strings[112]);
			break;
		case 28:
			l=new Locale(strings[46],strings[104]);
			break;
		case 29:
			l=new Locale(strings[39],strings[103]);
			break;
		case 30:
			l=new Locale(strings[14],strings[106]);
			break;
		case 31:
			l=new Locale(strings[27],strings[80]);
			break;
		case 33:
			l=new Locale(strings[51],strings[79]);
			break;
		// Language strings[99] is used only here. languageIdOf has no test on it, so this locale
		// does not map back to 34 there.
		case 34:
			l=new Locale(strings[99],strings[69]);
			break;
		case 35:
			l=new Locale(strings[26],strings[86]);
			break;
		case 36:
			l=new Locale(strings[28],strings[85]);
			break;
		case 37:
			l=new Locale(strings[35],strings[105]);
			break;
		case 38:
			l=new Locale(strings[34],strings[90]);
			break;
		case 39:
			l=new Locale(strings[29],strings[96]);
			break;
		case 42:
			l=new Locale(strings[38],strings[74]);
			break;
		case 43:
			l=new Locale(strings[50],strings[77]);
			break;
		case 47:
			l=new Locale(strings[49],strings[73]);
			break;
		case 54:
			l=new Locale(strings[31],strings[92]);
			break;
		case 55:
			l=new Locale(strings[41],strings[110]);
			break;
		case 57:
			l=new Locale(strings[20],strings[84]);
			break;
		case 67:
			l=new Locale(strings[17],strings[102]);
			break;
		case 69:
			l=new Locale(strings[30],strings[95]);
			break;
		case 70:
			l=new Locale(strings[42],strings[108]);
			break;
		// Uses the same language as id 1, strings[43], but with country strings[97] instead of
		// strings[91].
		case 89:
			l=new Locale(strings[43],strings[97]);
			break;
		// Any id without a case, for example 0, 23, 32 or -1, is logged as strings[70] followed by
		// the id, and falls back to Locale.UK. The caller therefore always gets a usable locale,
		// even for ids this class does not know.
		default:
			DebugLog.log(strings[70] +_iIdLanguage);
			l=Locale.UK;
			break;
		}
		return l;
	}

	/**
	 * Variante de langue associée à un index de table
	 * @param _iIdLanguage index dans la table
	 * @return la variante
	 */
	public static final int getSpan(int _iIdLanguage) {
		// Starts at 1. The twelve indices in the first group keep that value, because their case
		// only breaks: 2, 15, 22 and 42 to 50. Every index not listed ends at 0 through default.
		int span = 1;
		// Beyond the first group, 4 and 9 give 3, 30 gives 6 and 36 gives 2. For example
		// getSpan(30) = 6, getSpan(44) = 1 and getSpan(3) = 0. The four indices given a value
		// above 1 are the ones toLanguageIndex returns for (9, 3), (12, 3), (9, 6), and (26, 2) or
		// (26, 3).
		switch (_iIdLanguage) {
		case 2:
		case 15:
		case 22:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
			break;
		case 4:
			span = 3;
			break;
		case 9:
			span = 3;
			break;
		case 30:
			span = 6;
			break;
		case 36:
			span = 2;
			break;
		default:
			span = 0;
			break;
		}
		// The result is 0, 1, 2, 3 or 6. Negative indices and indices above 50 fall to default and
		// give 0.
		return span;
	}
	/**
	 * Maps a table index to a sort key. Indices 2 to 18 get small keys, with some of them
	 * reordered. Indices 19 to 30 are pushed to 201 to 212, so they sort after all other indices.
	 * Indices 31 to 61, and then 65, get 19 to 50 in order.
	 */
	public static int toSortOrder(int _iIndex) {
		// Every branch assigns it, and the default covers every remaining int, so it is definitely
		// assigned at the return.
		int order;
		// Indices 2 to 4 are rotated: 3 → 1, 4 → 2, 2 → 3. So 3 sorts first, then 4, then 2, and
		// index 5 gets 4.
		switch (_iIndex) {
		case 2:
			order = 3;
			break;
		case 3:
			order = 1;
			break;
		case 4:
			order = 2;
			break;
		case 5:
			order = 4;
			break;
		// Index 6 gets 9, which places it after indices 7, 8 and 9 (keys 6, 7 and 8) and just
		// before index 10 (key 10).
		case 6:
			order = 9;
			break;
		case 7:
			order = 6;
			break;
		case 8:
			order = 7;
			break;
		case 9:
			order = 8;
			break;
		case 10:
			order = 10;
			break;
		case 11:
			order = 11;
			break;
		case 12:
			order = 12;
			break;
		case 13:
			order = 13;
			break;
		case 14:
			order = 14;
			break;
		case 15:
			order = 15;
			break;
		case 16:
			order = 16;
			break;
		case 17:
			order = 17;
			break;
		case 18:
			order = 18;
			break;
		// From 19 to 30 each key is the index plus 182. For example 19 → 201 and 30 → 212. Every
		// other key is at most 50, so these twelve indices always sort last.
		case 19:
			order = 201;
			break;
		case 20:
			order = 202;
			break;
		case 21:
			order = 203;
			break;
		case 22:
			order = 204;
			break;
		case 23:
			order = 205;
			break;
		case 24:
			order = 206;
			break;
		case 25:
			order = 207;
			break;
		case 26:
			order = 208;
			break;
		case 27:
			order = 209;
			break;
		case 28:
			order = 210;
			break;
		case 29:
			order = 211;
			break;
		case 30:
			order = 212;
			break;
		// From 31 to 61 each key is the index minus 12. For example 31 → 19 and 61 → 49. This
		// fills the gap the shifted block 19 to 30 left in the small keys.
		case 31:
			order = 19;
			break;
		case 32:
			order = 20;
			break;
		case 33:
			order = 21;
			break;
		case 34:
			order = 22;
			break;
		case 35:
			order = 23;
			break;
		case 36:
			order = 24;
			break;
		case 37:
			order = 25;
			break;
		case 38:
			order = 26;
			break;
		case 39:
			order = 27;
			break;
		case 40:
			order = 28;
			break;
		case 41:
			order = 29;
			break;
		case 42:
			order = 30;
			break;
		case 43:
			order = 31;
			break;
		case 44:
			order = 32;
			break;
		case 45:
			order = 33;
			break;
		case 46:
			order = 34;
			break;
		case 47:
			order = 35;
			break;
		case 48:
			order = 36;
			break;
		case 49:
			order = 37;
			break;
		case 50:
			order = 38;
			break;
		case 51:
			order = 39;
			break;
		case 52:
			order = 40;
			break;
		case 53:
			order = 41;
			break;
		case 54:
			order = 42;
			break;
		case 55:
			order = 43;
			break;
		case 56:
			order = 44;
			break;
		case 57:
			order = 45;
			break;
		case 58:
			order = 46;
			break;
		case 59:
			order = 47;
			break;
		case 60:
			order = 48;
			break;
		case 61:
			order = 49;
			break;
		// Indices 62 to 64 have no case and take the default 5, so 65 gets 50, directly after 61's
		// 49.
		case 65:
			order = 50;
			break;
		default:
			// No explicit case returns 5, since case 5 itself gives 4. Unknown indices such as 0,
			// 1, 62 or 70 therefore all sort between index 5 (key 4) and index 7 (key 6), and ties
			// among them are left to the caller.
			order = 5;
			break;
		}
		return order;
	}
	/**
	 * Index dans la table associé à une langue et à sa variante
	 * @return l'index (0 si non connu)
	 */
	public static int toLanguageIndex(final int _iIdLanguage,final int _iIdVariant) {
		// Every branch assigns it, including default and each inner variant switch, so it is
		// definitely assigned at the return.
		int _iIdx;
		// Works in the opposite direction to toTableIndex. For every language id listed here,
		// toTableIndex(toLanguageIndex(id, v)) returns id again, but the variant is lost. For
		// example (12, 3) → 9 → 12, and (9, 6) → 30 → 9. Language ids and indices run in different
		// orders, so neither can be used in place of the other.
		switch (_iIdLanguage) {
		case 1:
			_iIdx = 19;
			break;
		case 2:
			_iIdx = 21;
			break;
		case 3:
			_iIdx = 45;
			break;
		case 4:
			// Variant 1 gives 22, and anything else gives 23. toTableIndex maps both back to 4.
			switch(_iIdVariant){
			case 1:_iIdx=22;break;
			default:_iIdx = 23;break;
			}
			break;
		case 5:
			_iIdx = 18;
			break;
		case 6:
			_iIdx = 6;
			break;
		case 7:
			_iIdx = 1;
			break;
		case 8:
			_iIdx = 27;
			break;
		case 9:
			// Gives four indices for one language: variant 1 → 2, 3 → 4, 6 → 30, and anything else
			// → 3. localeToTableIndex passes variant 0, so it always lands on 3 for this language,
			// even for Locale.US.
			switch(_iIdVariant){
			case 1:_iIdx=2;break;
			case 3:_iIdx=4;break;
			case 6:_iIdx=30;break;
			default:_iIdx = 3;break;
			}
			break;
		case 10:
			_iIdx = 7;
			break;
		case 11:
			_iIdx = 8;
			break;
		case 12:
			// Variant 3 gives 9, and any other variant gives 5. toTableIndex maps both back to 12,
			// and getSpan gives 3 for 9 and 0 for 5.
			switch(_iIdVariant){
			case 3:_iIdx=9;break;
			default:_iIdx = 5;break;
			}
			break;
		case 13:
			_iIdx = 28;
			break;
		case 14:
			_iIdx = 29;
			break;
		case 15:
			_iIdx = 10;
			break;
		case 16:
			_iIdx = 11;
			break;
		case 17:
			_iIdx = 31;
			break;
		case 18:
			_iIdx = 24;
			break;
		case 19:
			_iIdx = 12;
			break;
		case 20:
			_iIdx = 13;
			break;
		case 21:
			_iIdx = 34;
			break;
		case 22:
			// Variant 1 gives 15, and any other variant gives 14. toTableIndex maps both 14 and 15
			// back to 22.
			switch(_iIdVariant){
			case 1:_iIdx=15;break;
			default:_iIdx = 14;break;
			}
			break;
		case 24:
			_iIdx = 35;
			break;
		case 25:
			_iIdx = 16;
			break;
		case 26:
			// Variants 2 and 3 give 36, and any other variant gives 25. This follows the same
			// split as localeOf, which picks a different language for 2 and 3.
			switch(_iIdVariant){
			case 2:
			case 3:_iIdx=36;break;
			default:_iIdx = 25;break;
			}
			break;
		case 27:
			_iIdx = 37;
			break;
		case 29:
			_iIdx = 17;
			break;
		case 30:
			_iIdx = 39;
			break;
		case 31:
			_iIdx = 40;
			break;
		case 33:
			_iIdx = 46;
			break;
		case 35:
			_iIdx = 44;
			break;
		case 36:
			_iIdx = 38;
			break;
		case 37:
			_iIdx = 26;
			break;
		case 38:
			_iIdx = 32;
			break;
		case 39:
			_iIdx = 33;
			break;
		case 42:
			_iIdx = 41;
			break;
		case 47:
			_iIdx = 47;
			break;
		case 54:
			_iIdx = 42;
			break;
		case 57:
			_iIdx = 50;
			break;
		case 69:
			_iIdx = 43;
			break;
		case 70:
			_iIdx = 48;
			break;
		case 89:
			_iIdx = 49;
			break;
		// Unlisted ids give 0, and so does the -1 that languageIdOf returns for an unknown locale.
		// toTableIndex maps 0 back to 0, and toSortOrder gives it the default key 5.
		default:
			_iIdx = 0;
			break;
		}
		return _iIdx;
	}
	/**
	 * Nom du charset associé à un id de charset windows
	 * @param _id charset windows
	 * @return le nom du charset (charset par défaut de la JVM si non connu)
	 */
	public static final String charsetName(final int _id) {
		// Every branch assigns it, including default, so the method returns a non-null name unless
		// the WDProjet branch yields null.
		String s;
		// Does the reverse of charsetIdOf for the fifteen ids they share. Id 255 instead asks
		// WDProjet.getInstance() for the project charset. Any other id, such as the 127 that
		// charsetIdOf returns for an unrecognised name, gives the name of the JVM default charset.
		// So charsetName(charsetIdOf(x)) for an unknown x is never x itself but the default
		// charset name.
		switch (_id) {
			case 0:			s=strings[67];break;
			case 128:		s=strings[58];break;
			case 129:		s=strings[56];break;
			case 134:		s=strings[66];break;
			case 136:		s=strings[54];break;
			case 161:		s=strings[59];break;
			case 162:		s=strings[57];break;
			case 163:		s=strings[61];break;
			case 177:		s=strings[65];break;
			case 178:		s=strings[55];break;
			case 186:		s=strings[63];break;
			case 204:		s=strings[62];break;
			case 222:		s=strings[60];break;
			case 238:		s=strings[53];break;
			// Only this branch depends on project state. It returns whatever WDProjet.getCharset()
			// gives, so the result can differ between projects while every other branch is fixed.
			// No other method here produces 255, so a caller must supply it explicitly.
			case 255:		s=WDProjet.getInstance().getCharset();break;
			case 65001:		s=strings[64];break;
			// Charset.defaultCharset() depends on the JVM's configuration and platform, not on
			// _id. Unknown ids, negatives and 127 therefore all give the same name within one
			// running JVM.
			default:s=Charset.defaultCharset().name();break;
		}
		return s;
	}

	/**
	 * Table de correspondance des langues hors framework US
	 * @return une ligne de 5 colonnes par langue
	 */
	public static final String[][] nonUsTable() {	
		// Has the same shape as usTable, with exactly five cells per row, and is also allocated
		// fresh on each call. Rows come in a different order. In many rows the first cell points
		// to an index of 1154 or higher where the matching usTable row uses a lower one, while the
		// remaining cells match. For example usTable's row starting with 185 starts here with 1185
		// and keeps 333, 509 and 723. A row position in one table therefore does not name the same
		// row in the other. buildTable uses this table when WDProjet.isFrameworkUS() is false.
		return new String[][] {
				{ strings[168], strings[424], strings[1103], strings[240], "" },
				{ strings[1160], strings[92], strings[493], strings[499], strings[740] },
				{ strings[1214], strings[330], strings[235], strings[306], "" },
				{ strings[1228], strings[104], strings[507], strings[681], "" },
				{ strings[1283], strings[930], strings[274], strings[856], strings[436] },
				{ strings[1311], strings[753], strings[466], strings[412], "" },
				{ strings[1212], strings[515], strings[443], strings[1015], strings[1128] },
				{ strings[355], strings[774], strings[437], strings[665], strings[1111] },
				{ strings[271], strings[754], strings[948], strings[630], "" },
				{ strings[1327], strings[280], strings[631], strings[217], "" },
				{ strings[1207], strings[540], strings[351], strings[591], "" },
				{ strings[1211], strings[91], strings[460], strings[554], strings[436] },
				{ strings[1186], strings[480], strings[498], strings[237], "" },
				{ strings[1180], strings[77], strings[465], strings[874], "" },
				{ strings[905], strings[478], strings[432], strings[648], strings[234] },
				{ strings[1243], strings[24], strings[526], strings[393], "" },
				{ strings[1314], strings[178], strings[1064], strings[433], "" },
				{ strings[1229], strings[563], strings[261], strings[239], "" },
				{ strings[649], strings[275], strings[528], strings[1084], "" },
				{ strings[1220], strings[1068], strings[636], strings[341], strings[436] },
				{ strings[1143], strings[95], strings[210], strings[1140], strings[686] },
				{ strings[1185], strings[333], strings[509], strings[723], "" },
				{ strings[1208], strings[1104], strings[1030], strings[1000], "" },
				{ strings[934], strings[467], strings[420], strings[537], "" },
				{ strings[1261], strings[320], strings[678], strings[796], "" },
				{ strings[1238], strings[674], strings[533], strings[691], "" },
				{ strings[1294], strings[618], strings[790], strings[380], "" },
				{ strings[1219], strings[179], strings[476], strings[205], strings[234] },
				{ strings[1226], strings[250], strings[801], strings[943], strings[483] },
				{ strings[1011], strings[604], strings[910], strings[699], "" },
				{ strings[1221], strings[720], strings[957], strings[765], strings[704] },
				{ strings[1158], strings[342], strings[196], strings[1094], "" },
				{ strings[1169], strings[75], strings[462], strings[447], strings[834] },
				{ strings[1265], strings[88], strings[337], strings[288], strings[313] },
				{ strings[1285], strings[703], strings[849], strings[378], "" },
				{ strings[350], strings[936], strings[731], strings[384], "" },
				{ strings[1329], strings[86], strings[746], strings[260], strings[1045] },
				{ strings[1315], strings[579], strings[255], strings[524], "" },
				{ strings[183], strings[777], strings[224], strings[728], strings[1111] },
				{ strings[1282], strings[907], strings[575], strings[792], "" },
				{ strings[1248], strings[222], strings[215], strings[546], "" },
				{ strings[454], strings[1024], strings[216], strings[848], "" },
				{ strings[1197], strings[245], strings[264], strings[956], "" },
				{ strings[1177], strings[534], strings[854], strings[199], "" },
				{ strings[1313], strings[431], strings[784], strings[791], strings[1028] },
				{ strings[1217], strings[425], strings[395], strings[543], "" },
				{ strings[1254], strings[596], strings[304], strings[772], strings[667] },
				{ strings[1224], strings[610], strings[1066], strings[1081], "" },
				{ strings[1225], strings[1096], strings[732], strings[257], "" },
				{ strings[1252], strings[967], strings[652], strings[793], "" },
				{ strings[978], strings[282], strings[761], strings[446], "" },
				{ strings[1307], strings[966], strings[470], strings[1046], "" },
				{ strings[1202], strings[562], strings[593], strings[613], "" },
				{ strings[1262], strings[647], strings[464], strings[733], strings[583] },
				{ strings[1245], strings[670], strings[589], strings[997], strings[583] },
				{ strings[162], strings[1042], strings[706], strings[824], "" },
				{ strings[1188], strings[100], strings[347], strings[983], strings[483] },
				{ strings[714], strings[864], strings[513], strings[484], "" },
				{ strings[180], strings[611], strings[727], strings[538], strings[234] },
				{ strings[889], strings[634], strings[741], strings[301], "" },
				{ strings[1242], strings[89], strings[858], strings[1051], "" },
				{ strings[439], strings[817], strings[193], strings[689], "" },
				{ strings[1259], strings[603], strings[1102], strings[1129], "" },
				{ strings[1310], strings[903], strings[385], strings[553], "" },
				{ strings[1298], strings[324], strings[295], strings[609], strings[436] },
				{ strings[662], strings[898], strings[1060], strings[612], "" },
				{ strings[1239], strings[941], strings[290], strings[328], strings[436] },
				{ strings[1323], strings[798], strings[992], strings[1043], "" },
				{ strings[1200], strings[1034], strings[680], strings[214], strings[436] },
				{ strings[1301], strings[76], strings[580], strings[616], "" },
				{ strings[1280], strings[105], strings[542], strings[284], strings[1123] },
				{ strings[1204], strings[996], strings[748], strings[362], "" },
				{ strings[1172], strings[1029], strings[188], strings[742], "" },
				{ strings[1215], strings[811], strings[1014], strings[1053], "" },
				{ strings[1206], strings[267], strings[855], strings[459], "" },
				{ strings[1293], strings[87], strings[795], strings[734], "" },
				{ strings[933], strings[1119], strings[1132], strings[329], "" },
				{ strings[1235], strings[251], strings[173], strings[191], "" },
				{ strings[456], strings[588], strings[901], strings[1107], "" },
				{ strings[1256], strings[989], strings[377], strings[171], "" },
				{ strings[987], strings[236], strings[869], strings[279], "" },
				{ strings[519], strings[450], strings[1095], strings[382], "" },
				{ strings[1274], strings[531], strings[1004], strings[876], "" },
				{ strings[1269], strings[1126], strings[815], strings[363], "" },
				{ strings[1156], strings[71], strings[710], strings[805], strings[667] },
				{ strings[549], strings[438], strings[700], strings[752], "" },
				{ strings[369], strings[405], strings[872], strings[435], "" },
				{ strings[614], strings[409], strings[955], strings[414], "" },
				{ strings[1321], strings[890], strings[697], strings[223], "" },
				{ strings[1216], strings[705], strings[318], strings[904], "" },
				{ strings[1273], strings[552], strings[1072], strings[1073], "" },
				{ strings[1179], strings[242], strings[523], strings[669], "" },
				{ strings[758], strings[419], strings[386], strings[501], "" },
				{ strings[1159], strings[586], strings[479], strings[808], "" },
				{ strings[1303], strings[110], strings[558], strings[286], "" },
				{ strings[1240], strings[547], strings[1063], strings[756], "" },
				{ strings[1270], strings[659], strings[529], strings[1020], "" },
				{ strings[1267], strings[474], strings[886], strings[646], "" },
				{ strings[963], strings[327], strings[831], strings[256], "" },
				{ strings[743], strings[1037], strings[657], strings[1142], strings[1028] },
				{ strings[1306], strings[98], strings[371], strings[1006], strings[1118] },
				{ strings[1289], strings[921], strings[711], strings[449], "" },
				{ strings[1302], strings[520], strings[325], strings[870], "" },
				{ strings[1234], strings[84], strings[441], strings[914], strings[735] },
				{ strings[1322], strings[1009], strings[1008], strings[248], "" },
				{ strings[1325], strings[79], strings[958], strings[370], strings[1038] },
				{ strings[1181], strings[722], strings[592], strings[510], "" },
				{ strings[893], strings[975], strings[980], strings[283], strings[436] },
				{ strings[1296], strings[468], strings[688], strings[259], strings[912] },
				{ strings[1191], strings[93], strings[550], strings[197], strings[281] },
				{ strings[1166], strings[72], strings[1047], strings[1114], strings[749] },
				{ strings[1213], strings[423], strings[1151], strings[492], strings[195] },
				{ strings[1192], strings[490], strings[373], strings[364], "" },
				{ strings[1290], strings[897], strings[707], strings[892], strings[877] },
				{ strings[194], strings[945], strings[1092], strings[461], "" },
				{ strings[1170], strings[773], strings[402], strings[416], strings[436] },
				{ strings[1054], strings[708], strings[401], strings[170], strings[1067] },
				{ strings[685], strings[769], strings[605], strings[587], "" },
				{ strings[1155], strings[600], strings[258], strings[750], strings[1067] },
				{ strings[269], strings[1110], strings[397], strings[709], "" },
				{ strings[1205], strings[820], strings[918], strings[851], strings[436] },
				{ strings[1275], strings[557], strings[481], strings[299], "" },
				{ strings[640], strings[622], strings[278], strings[491], "" },
				{ strings[1276], strings[90], strings[1027], strings[1086], strings[785] },
				{ strings[1326], strings[403], strings[1077], strings[789], strings[436] },
				{ strings[1249], strings[760], strings[508], strings[806], strings[436] },
				{ strings[1264], strings[952], strings[786], strings[976], "" },
				{ strings[556], strings[187], strings[696], strings[990], "" },
				{ strings[1281], strings[96], strings[434], strings[627], strings[965] },
				{ strings[660], strings[1059], strings[165], strings[1117], "" },
				{ strings[1257], strings[227], strings[985], strings[653], strings[1028] },
				{ strings[1230], strings[73], strings[1135], strings[842], strings[637] },
				{ strings[737], strings[1041], strings[263], strings[809], "" },
				{ strings[1187], strings[606], strings[207], strings[881], "" },
				{ strings[664], strings[514], strings[311], strings[359], "" },
				{ strings[238], strings[638], strings[895], strings[571], "" },
				{ strings[1076], strings[252], strings[471], strings[511], "" },
				{ strings[1305], strings[1152], strings[322], strings[408], "" },
				{ strings[1244], strings[721], strings[404], strings[778], "" },
				{ strings[1201], strings[838], strings[911], strings[1134], strings[436] },
				{ strings[1317], strings[1012], strings[931], strings[770], "" },
				{ strings[225], strings[504], strings[780], strings[289], "" },
				{ strings[1272], strings[693], strings[763], strings[816], "" },
				{ strings[1316], strings[884], strings[1087], strings[1112], strings[436] },
				{ strings[202], strings[935], strings[880], strings[887], "" },
				{ strings[1284], strings[913], strings[859], strings[1026], "" },
				{ strings[1304], strings[482], strings[883], strings[1113], "" },
				{ strings[1157], strings[375], strings[496], strings[421], strings[211] },
				{ strings[184], strings[410], strings[837], strings[273], "" },
				{ strings[1232], strings[1146], strings[926], strings[535], "" },
				{ strings[1141], strings[473], strings[212], strings[1150], "" },
				{ strings[1324], strings[937], strings[346], strings[867], strings[852] },
				{ strings[730], strings[594], strings[857], strings[841], strings[1111] },
				{ strings[316], strings[442], strings[477], strings[451], "" },
				{ strings[1233], strings[1088], strings[1061], strings[819], "" },
				{ strings[729], strings[208], strings[340], strings[900], "" },
				{ strings[1018], strings[453], strings[388], strings[994], "" },
				{ strings[302], strings[500], strings[407], strings[971], "" },
				{ strings[1263], strings[954], strings[566], strings[853], "" },
				{ strings[812], strings[947], strings[1133], strings[303], "" },
				{ strings[1194], strings[506], strings[602], strings[718], "" },
				{ strings[1154], strings[94], strings[617], strings[1005], strings[704] },
				{ strings[1320], strings[981], strings[285], strings[186], "" },
				{ strings[1255], strings[568], strings[960], strings[176], "" },
				{ strings[1300], strings[998], strings[767], strings[747], "" },
				{ strings[1115], strings[712], strings[850], strings[383], strings[436] },
				{ strings[1231], strings[759], strings[332], strings[1044], "" },
				{ strings[1162], strings[102], strings[357], strings[307], "" },
				{ strings[590], strings[108], strings[366], strings[1033], strings[246] },
				{ strings[1253], strings[656], strings[800], strings[970], "" },
				{ strings[1292], strings[1147], strings[615], strings[314], strings[436] },
				{ strings[666], strings[690], strings[1013], strings[1131], "" },
				{ strings[1279], strings[899], strings[1023], strings[1069], "" },
				{ strings[972], strings[725], strings[724], strings[200], "" },
				{ strings[1199], strings[78], strings[192], strings[201], strings[234] },
				{ strings[516], strings[232], strings[891], strings[308], "" },
				{ strings[1125], strings[828], strings[751], strings[1070], "" },
				{ strings[1247], strings[101], strings[315], strings[545], strings[745] },
				{ strings[1287], strings[343], strings[175], strings[177], "" },
				{ strings[1286], strings[518], strings[702], strings[567], "" },
				{ strings[331], strings[82], strings[226], strings[694], strings[1111] },
				{ strings[1196], strings[1019], strings[862], strings[505], "" },
				{ strings[272], strings[298], strings[312], strings[1124], strings[436] },
				{ strings[1277], strings[81], strings[1036], strings[426], strings[211] },
				{ strings[1266], strings[336], strings[190], strings[372], "" },
				{ strings[1183], strings[107], strings[950], strings[428], strings[1067] },
				{ strings[430], strings[736], strings[962], strings[536], "" },
				{ strings[1237], strings[219], strings[632], strings[944], strings[436] },
				{ strings[1161], strings[532], strings[522], strings[326], "" },
				{ strings[1227], strings[1116], strings[783], strings[317], "" },
				{ strings[1175], strings[455], strings[1122], strings[863], strings[436] },
				{ strings[1251], strings[381], strings[1003], strings[249], "" },
				{ strings[1223], strings[829], strings[642], strings[1002], "" },
				{ strings[1189], strings[574], strings[927], strings[389], strings[195] },
				{ strings[1195], strings[938], strings[570], strings[624], "" },
				{ strings[1308], strings[497], strings[1312], strings[1173], strings[234] },
				{ strings[1209], strings[220], strings[679], strings[1074], "" },
				{ strings[1328], strings[1153], strings[204], strings[788], strings[195] },
				{ strings[1318], strings[655], strings[923], strings[353], "" },
				{ strings[1236], strings[521], strings[1082], strings[942], "" },
				{ strings[1198], strings[875], strings[584], strings[1022], "" },
				{ strings[1190], strings[1130], strings[844], strings[979], "" },
				{ strings[771], strings[928], strings[672], strings[530], "" },
				{ strings[1165], strings[1016], strings[512], strings[871], "" },
				{ strings[1193], strings[676], strings[608], strings[827], strings[1111] },
				{ strings[1246], strings[486], strings[247], strings[209], strings[852] },
				{ strings[231], strings[582], strings[265], strings[673], "" },
				{ strings[292], strings[85], strings[845], strings[379], "" },
				{ strings[1319], strings[917], strings[243], strings[387], strings[1028] },
				{ strings[1182], strings[112], strings[1065], strings[551], strings[287] },
				{ strings[1168], strings[645], strings[682], strings[866], strings[560] },
				{ strings[1260], strings[349], strings[825], strings[527], strings[436] },
				{ strings[1163], strings[97], strings[719], strings[661], strings[436] },
				{ strings[1258], strings[716], strings[764], strings[262], strings[436] },
				{ strings[1121], strings[620], strings[922], strings[1083], "" },
				{ strings[1210], strings[607], strings[406], strings[297], "" },
				{ strings[354], strings[635], strings[915], strings[548], strings[234] },
				{ strings[1171], strings[103], strings[755], strings[391], strings[744] },
				{ strings[1291], strings[639], strings[929], strings[663], strings[704] },
				{ strings[995], strings[1025], strings[206], strings[623], "" },
				{ strings[1178], strings[835], strings[701], strings[974], "" },
				{ strings[1299], strings[920], strings[1056], strings[472], "" },
				{ strings[1176], strings[1055], strings[577], strings[541], "" },
				{ strings[1184], strings[843], strings[565], strings[684], strings[241] },
				{ strings[1241], strings[270], strings[1139], strings[1109], "" },
				{ strings[1203], strings[83], strings[803], strings[988], strings[1120] },
				{ strings[1218], strings[813], strings[643], strings[581], "" },
				{ strings[1309], strings[106], strings[233], strings[1091], strings[830] },
				{ strings[1079], strings[445], strings[1001], strings[164], strings[1111] },
				{ strings[836], strings[807], strings[1108], strings[323], "" },
				{ strings[494], strings[687], strings[908], strings[1145], "" },
				{ strings[860], strings[218], strings[658], strings[671], "" },
				{ strings[1164], strings[440], strings[335], strings[846], "" },
				{ strings[1268], strings[319], strings[677], strings[951], strings[436] },
				{ strings[1288], strings[601], strings[861], strings[668], "" },
				{ strings[1174], strings[964], strings[821], strings[1062], "" },
				{ strings[1297], strings[80], strings[181], strings[726], strings[675] },
				{ strings[365], strings[683], strings[766], strings[868], "" },
				{ strings[896], strings[69], strings[169], strings[294], "" },
				{ strings[619], strings[1017], strings[1071], strings[775], "" },
				{ strings[392], strings[300], strings[1085], strings[787], "" },
				{ strings[1295], strings[489], strings[427], strings[400], "" },
				{ strings[1167], strings[334], strings[1075], strings[572], "" },
				{ strings[1278], strings[309], strings[345], strings[398], "" },
				{ strings[1250], strings[74], strings[228], strings[573], strings[984] },
				{ strings[1330], strings[1035], strings[1048], strings[818], "" },
				{ strings[1271], strings[585], strings[738], strings[1127], strings[436] },
				{ strings[1222], strings[166], strings[698], strings[163], "" },
				{ strings[1138], strings[949], strings[296], strings[376], "" }
		};
	}
	
	/**
	 * Construit la table des langues sous forme de texte
	 * @param _iMaskWL masque des colonnes à retenir (1/2/4/8/16)
	 * @return les lignes de la table, colonnes séparées par des tabulations
	 */
	public static final String buildTable(final int _iMaskWL) {
		// Collects the whole text in memory and returns it in one piece, so its size grows with
		// the number of rows times the selected columns.
		final StringBuilder sb = new StringBuilder();
		// Chooses the table by WDProjet.isFrameworkUS() on every call, so the output follows the
		// current framework flag. Both table methods allocate a new array each time, so repeated
		// calls rebuild the table.
		final String d[][] = WDProjet.isFrameworkUS() ?usTable() :nonUsTable();
		// Visits rows in table order. The output therefore lists rows in the same order as the
		// array returned by usTable or nonUsTable.
		for (int i = 0, length = d.length; i < length; ++i) {
			// Writes the separator strings[68] before every row except the first. n rows give n −
			// 1 separators and none at the end. With mask 0 the result consists of those
			// separators only.
			if (i != 0) {
				sb.append(strings[68]);
			}
			// Records whether a column has already been written in this row. A tab then goes only
			// between selected columns, never before the first one. It is reset for each row.
			boolean bFirst = false;

			// Bit 0x01 selects column 0, 0x02 column 1, 0x04 column 2, 0x08 column 3 and 0x10
			// column 4. Higher bits are ignored. For mask 0x05 a row becomes column 0, a tab, then
			// column 2. For mask 0x1F all five cells are joined by four tabs.
			if ((_iMaskWL & 0x01) > 0) {
				bFirst = true;
				sb.append(d[i][0]);
			}
			// When bit 0x01 is clear, this is the first column written. No tab is added, and
			// bFirst is set so that later columns get one.
			if ((_iMaskWL & 0x02) > 0) {
				if (bFirst) {
					sb.append('\t');
				} else {
					bFirst = true;
				}
				sb.append(d[i][1]);
			}
			if ((_iMaskWL & 0x04) > 0) {
				if (bFirst) {
					sb.append('\t');
				} else {
					bFirst = true;
				}
				sb.append(d[i][2]);
			}
			if ((_iMaskWL & 0x08) > 0) {
				if (bFirst) {
					sb.append('\t');
				} else {
					bFirst = true;
				}
				sb.append(d[i][3]);
			}
			// The last selectable column does not update bFirst, because nothing follows it. Many
			// rows hold "" in column 4, so a mask with 0x10 and a lower bit gives those rows a
			// trailing tab and no text after it. Mask 0x10 alone writes just column 4 with no tab.
			if ((_iMaskWL & 0x10) > 0) {
				if (bFirst) {
					sb.append('\t');
				}
				sb.append(d[i][4]);
			}
		}

		// Returns the text as built, with no trailing separator. A negative mask sets all five low
		// bits and behaves like 0x1F.
		return sb.toString();
	}
	/**
	 * Id de la langue associé à un index de la table
	 * @param _iIndex index dans la table
	 * @return l'id de la langue (0 si non connu)
	 */
	public static final int toTableIndex(final int _iIndex) {
		// Starts at 9, so indices 2, 3, 4 and 30, whose case only breaks, return 9. These are
		// exactly the four indices toLanguageIndex gives language 9.
		int index = 9;

		// Maps a table index back to a language id. Several pairs share a result because one
		// language has several variant rows: 5 and 9 → 12, 14 and 15 → 22, 22 and 23 → 4. Every
		// index from 1 to 50 has a case.
		switch (_iIndex) {
		case 1:
			index = 7;
			break;
		case 2:
		case 3:
		case 4:
		case 30:
			break;
		case 5:
			index = 12;
			break;
		case 6:
			index = 6;
			break;
		case 7:
			index = 10;
			break;
		case 8:
			index = 11;
			break;
		case 9:
			index = 12;
			break;
		case 10:
			index = 15;
			break;
		case 11:
			index = 16;
			break;
		case 12:
			index = 19;
			break;
		case 13:
			index = 20;
			break;
		case 14:
			index = 22;
			break;
		case 15:
			index = 22;
			break;
		case 16:
			index = 25;
			break;
		case 17:
			index = 29;
			break;
		case 18:
			// Index 18 gives 5 and index 19 gives 1. These undo toLanguageIndex(5, v) = 18 and
			// toLanguageIndex(1, v) = 19.
			index = 5;
			break;
		case 19:
			index = 1;
			break;
		case 20:
			index = 26;
			break;
		case 21:
			index = 2;
			break;
		case 22:
			index = 4;
			break;
		case 23:
			index = 4;
			break;
		case 24:
			index = 18;
			break;
		case 25:
			index = 26;
			break;
		case 26:
			index = 37;
			break;
		case 27:
			index = 8;
			break;
		case 28:
			index = 13;
			break;
		case 29:
			index = 14;
			break;
		case 31:
			index = 17;
			break;
		case 32:
			index = 38;
			break;
		case 33:
			index = 39;
			break;
		case 34:
			index = 21;
			break;
		case 35:
			index = 24;
			break;
		case 36:
			index = 26;
			break;
		case 37:
			index = 27;
			break;
		case 38:
			index = 36;
			break;
		case 39:
			index = 30;
			break;
		case 40:
			index = 31;
			break;
		case 41:
			index = 42;
			break;
		// From here on the results are the higher ids 54, 69, 35, 3, 33, 47, 70, 89 and 57. Each
		// is the id that toLanguageIndex sends to indices 42 to 50.
		case 42:
			index = 54;
			break;
		case 43:
			index = 69;
			break;
		case 44:
			index = 35;
			break;
		case 45:
			index = 3;
			break;
		case 46:
			index = 33;
			break;
		case 47:
			index = 47;
			break;
		case 48:
			index = 70;
			break;
		case 49:
			index = 89;
			break;
		case 50:
			index = 57;
			break;
		default:
			// Overwrites the initial 9 with 0. Index 0, negatives and anything above 50 all return
			// 0, which toLanguageIndex in turn maps to 0.
			index = 0;
			break;
		}
		return index;
	}

	/**
	 * Index dans la table associé à une locale
	 */
	public static int localeToTableIndex(final Locale _l) {
		// Passes variant 0, which takes the default of each variant switch in toLanguageIndex.
		// Locale.US and Locale.UK both give language 9 and then index 3. CANADA_FRENCH gives 12
		// and then 5. TRADITIONAL_CHINESE gives 4 and then 23. An unknown locale gives -1 and then
		// 0. A null locale throws NullPointerException inside languageIdOf.
		return toLanguageIndex(languageIdOf(_l), 0);
	}
	/**
	 * Permet de récupérer l'id de la langue de windev à partir d'une locale
	 * @param _l la locale
	 * @return l'id de la langue (-1 si non connu)
	 */
	public static int languageIdOf(final Locale _l) {
		// Exactly one branch of the if-else chain assigns it, and the final else gives -1, so it
		// is definitely assigned at the return.
		int i;
		// The tests run in a fixed order and the first match wins. Comparisons with Locale
		// constants use Locale.equals, which needs language, country and variant all to match, so
		// a French locale with another country is not caught here and moves on to the later tests.
		// The getLanguage() tests compare the lowercase code that Locale stores, so an entry of
		// strings can only match it if that entry is lowercase.
		if (_l.equals(Locale.FRENCH) ||
				_l.equals(Locale.FRANCE) ||
				_l.equals(Locale.CANADA_FRENCH)) {
			// CANADA_FRENCH is included, so the variant that localeOf(12, 3) encodes is lost and
			// the id comes back as plain 12.
			i=12;
		}else
		if ( (_l.equals(Locale.US))
				||(_l.equals(Locale.UK))
				||(_l.equals(Locale.ENGLISH))
				||( _l.getVariant().equals(strings[24])) 
				) {
			// Reached for Locale.US, Locale.UK or Locale.ENGLISH. It is also reached for any
			// locale whose variant equals strings[24], whatever its language or country, and that
			// test runs before every language test below.
			i=9;
		}else
		if ( _l.getLanguage().equals(strings[48]))
		{i=10;}else
		if (_l.equals(Locale.GERMAN) ||
				_l.equals(Locale.GERMANY)) {
			// Only Locale.GERMAN and Locale.GERMANY match exactly. A German locale with another
			// country or a variant moves on to the later tests.
			i=7;
		}else
		if (_l.equals(Locale.ITALIAN) ||
				_l.equals(Locale.ITALY)) {
			i=16;
		}else
		if (_l.equals(Locale.JAPANESE) ||
			_l.equals(Locale.JAPAN)) {
			i=17;
		}else if(_l.getLanguage().equals(strings[19])){
			i=22;
		}else
		if (_l.equals(Locale.TRADITIONAL_CHINESE) ||
				_l.equals(Locale.SIMPLIFIED_CHINESE) ||
				_l.equals(Locale.CHINESE) ||
				_l.equals(Locale.CHINA)) {
			// Only the four Chinese constants match. A locale in that language with another
			// country moves on to the later tests.
			i=4;
		}else if(_l.getLanguage().equals(strings[43])){
			// Any locale with language strings[43] stops here with 1, whatever its country.
			// localeOf builds locales in that language for both id 1 and id 89.
			i=1;
		}
		else if(_l.getLanguage().equals(strings[15])){
			i=2;
		}
		else if (_l.equals(Locale.KOREAN) ||
		_l.equals(Locale.KOREA)) {
			i=18;
		}
		else if (_l.getLanguage().equals(strings[44]) ||
				_l.getLanguage().equals(strings[52]) ){
		// Either of two languages, strings[44] or strings[52], gives 26. These are the two
		// languages localeOf builds for that id, depending on the variant.
		i=26;
		}
		else if (_l.getLanguage().equals(strings[37])){
			i=6;
		}
		else if (_l.getLanguage().equals(strings[35])){
			i=37;
		}
		else if (_l.getLanguage().equals(strings[22])){ 
			i=11;
		}
		else if (_l.getLanguage().equals(strings[16])){ 
			i=8;
		}
		else if (_l.getLanguage().equals(strings[13])){ 
			i=13;
		}
		else if (_l.getLanguage().equals(strings[21])){ 
			i=14;
		}
		else if (_l.getLanguage().equals(strings[45])){ 
			i=15;
		}
		else if (_l.getLanguage().equals(strings[34])){ 
			i=38;
		}
		else if (_l.getLanguage().equals(strings[29])){ 
			i=39;
		}
		else if (_l.getLanguage().equals(strings[18])){ 
			i=19;
		}
		else if (_l.getLanguage().equals(strings[25])){ 
			i=20;
		}
		else if (_l.getLanguage().equals(strings[23])){ 
			i=21;
		}
		else if (_l.getLanguage().equals(strings[36])){ 
			i=24;
		}
		else if (_l.getLanguage().equals(strings[12])){ 
			i=25;
		}
		else if (_l.getLanguage().equals(strings[40])){ 
			i=27;
		}
		else if (_l.getLanguage().equals(strings[28])){ 
			i=36;
		}
		else if (_l.getLanguage().equals(strings[39])){ 
			i=29;
		}
		else if (_l.getLanguage().equals(strings[47])){ 
			i=5;
		}
		else if (_l.getLanguage().equals(strings[14])){ 
			i=30;
		}
		else if (_l.getLanguage().equals(strings[27])){ 
			i=31;
		}
		else if (_l.getLanguage().equals(strings[38])){ 
			i=42;
		}
		else if (_l.getLanguage().equals(strings[26])){ 
			i=35;
		}
		else if (_l.getLanguage().equals(strings[49])){ 
			i=47;
		}
		else if (_l.getLanguage().equals(strings[31])){ 
			i=54;
		}
		else if (_l.getLanguage().equals(strings[30])){ 
			i=69;
		}
		else if (_l.getLanguage().equals(strings[33])){ 
			i=3;
		}
		else if (_l.getLanguage().equals(strings[51])){ 
			i=33;
		}
		else if (_l.getLanguage().equals(strings[42])){ 
			i=70;
		}
		else if (_l.getLanguage().equals(strings[43])){ 
			i=89;
		}
		else if (_l.getLanguage().equals(strings[20])){ 
			i=57;
		}
		else if (_l.getLanguage().equals(strings[46])){ 
			i=28;
		}
		else if (_l.getLanguage().equals(strings[32])){ 
			i=34;
		}
		else if (_l.getLanguage().equals(strings[50])){ 
			i=43;
		}
		else if (_l.getLanguage().equals(strings[41])){ 
			i=55;
		}
		else if (_l.getLanguage().equals(strings[17])){ 
			i=67;
		}
		else
			i = -1; 
		// Locales that match none of the tests give -1. toLanguageIndex turns -1 into index 0,
		// localeOf turns it into Locale.UK after logging, and getLabel returns "" for it.
		return i;
	}
	/**
	 * Obtenir le libellé de la langue et de sa variante
	 * @param _iIdLanguage Référence à la langue
	 * @param _iIdVariant variante de la langue
	 * @return le libellé de la langue
	 */
	public static final String getLabel(final int _iIdLanguage,final int _iIdVariant) {
		// Every branch assigns it, so the method returns either a formatted message or "",
		// depending on what MessageResources returns.
		String sRet;
		// Picks a message key from strings 113 to 161 for the language and variant, and formats it
		// with MessageResources.getFormattedMessage without extra arguments. The variant splits
		// for ids 4, 12, 22 and 26 follow localeOf. For id 9, variants 3 and 6 get different keys,
		// although localeOf gives them the same locale.
		switch (_iIdLanguage) {
		case 1:
			sRet = MessageResources.getFormattedMessage(strings[115]);
			break;
		case 2:
			sRet = MessageResources.getFormattedMessage(strings[123]);
			break;
		case 3:
			sRet = MessageResources.getFormattedMessage(strings[135]);
			break;
		case 4:
			// Variant 1 uses key strings[114], and any other variant uses strings[121]. This is
			// the same split localeOf makes between traditional and simplified Chinese.
			switch (_iIdVariant) {
			case 1:
				sRet = MessageResources.getFormattedMessage(strings[114]);
				break;
			default:
				sRet = MessageResources.getFormattedMessage(strings[121]);
				break;
			}
			break;
		case 5:
			sRet = MessageResources.getFormattedMessage(strings[125]);
			break;
		case 6:
			sRet = MessageResources.getFormattedMessage(strings[137]);
			break;
		case 7:
			sRet = MessageResources.getFormattedMessage(strings[150]);
			break;
		case 8:
			sRet = MessageResources.getFormattedMessage(strings[119]);
			break;
		case 9:
			// Four keys for one language: variant 1 → strings[132], 3 → strings[136], 6 →
			// strings[134], and anything else → strings[140]. These match the four indices
			// toLanguageIndex gives the same variants.
			switch (_iIdVariant) {
			case 1:
				sRet = MessageResources.getFormattedMessage(strings[132]);
				break;
			case 3:
				sRet = MessageResources.getFormattedMessage(strings[136]);
				break;
			case 6:
				sRet = MessageResources.getFormattedMessage(strings[134]);
				break;
			default:
				sRet = MessageResources.getFormattedMessage(strings[140]);
				break;
			}
			break;
		case 10:
			sRet = MessageResources.getFormattedMessage(strings[149]);
			break;
		case 11:
			sRet = MessageResources.getFormattedMessage(strings[142]);
			break;
		case 12:
			// Only variant 3 uses strings[145], and every other variant, including 0, uses
			// strings[151].
			switch (_iIdVariant) {
			case 3:
				sRet = MessageResources.getFormattedMessage(strings[145]);
				break;
			default:
				sRet = MessageResources.getFormattedMessage(strings[151]);
				break;
			}
			break;
		case 13:
			sRet = MessageResources.getFormattedMessage(strings[152]);
			break;
		case 14:
			sRet = MessageResources.getFormattedMessage(strings[141]);
			break;
		case 15:
			sRet = MessageResources.getFormattedMessage(strings[146]);
			break;
		case 16:
			sRet = MessageResources.getFormattedMessage(strings[124]);
			break;
		case 17:
			sRet = MessageResources.getFormattedMessage(strings[155]);
			break;
		case 18:
			sRet = MessageResources.getFormattedMessage(strings[130]);
			break;
		case 19:
			sRet = MessageResources.getFormattedMessage(strings[157]);
			break;
		case 20:
			sRet = MessageResources.getFormattedMessage(strings[148]);
			break;
		case 21:
			sRet = MessageResources.getFormattedMessage(strings[131]);
			break;
		case 22:
			switch (_iIdVariant) {
			case 1:
				sRet = MessageResources.getFormattedMessage(strings[120]);
				break;
			default:
				sRet = MessageResources.getFormattedMessage(strings[128]);
				break;
			}
			break;
		case 24:
			sRet = MessageResources.getFormattedMessage(strings[153]);
			break;
		case 25:
			sRet = MessageResources.getFormattedMessage(strings[161]);
			break;
		case 26:
			// Variants 2 and 3 use strings[122], and any other variant uses strings[127]. This
			// follows the language switch localeOf makes for the same id.
			switch (_iIdVariant) {
			case 2:
			case 3:
				sRet = MessageResources.getFormattedMessage(strings[122]);
				break;
			default:
				sRet = MessageResources.getFormattedMessage(strings[127]);
				break;
			}
			break;
		case 27:
			sRet = MessageResources.getFormattedMessage(strings[147]);
			break;
		case 29:
			sRet = MessageResources.getFormattedMessage(strings[113]);
			break;
		case 30:
			sRet = MessageResources.getFormattedMessage(strings[139]);
			break;
		case 31:
			sRet = MessageResources.getFormattedMessage(strings[144]);
			break;
		case 33:
			sRet = MessageResources.getFormattedMessage(strings[138]);
			break;
		case 35:
			sRet = MessageResources.getFormattedMessage(strings[129]);
			break;
		case 36:
			sRet = MessageResources.getFormattedMessage(strings[118]);
			break;
		case 37:
			sRet = MessageResources.getFormattedMessage(strings[117]);
			break;
		case 38:
			sRet = MessageResources.getFormattedMessage(strings[154]);
			break;
		case 39:
			sRet = MessageResources.getFormattedMessage(strings[156]);
			break;
		case 42:
			sRet = MessageResources.getFormattedMessage(strings[133]);
			break;
		case 47:
			sRet = MessageResources.getFormattedMessage(strings[116]);
			break;
		case 54:
			sRet = MessageResources.getFormattedMessage(strings[159]);
			break;
		case 57:
			sRet = MessageResources.getFormattedMessage(strings[158]);
			break;
		case 69:
			sRet = MessageResources.getFormattedMessage(strings[143]);
			break;
		case 70:
			sRet = MessageResources.getFormattedMessage(strings[160]);
			break;
		case 89:
			sRet = MessageResources.getFormattedMessage(strings[126]);
			break;
		default:
			// Returned as is, without calling MessageResources, for any id without a case, such as
			// 23, 28 or -1. The result is never null on this path.
			sRet = "";
			break;
		}
		// Returns the message for the matched key, or "" for an unknown id, so callers cannot tell
		// an unknown id from a key whose message is empty.
		return sRet;
	}

}
