/*
 * Turns one Unix-style long-listing line into a FileInfo by splitting it into space-separated
 * columns, reading the type and permission column, finding the size column and rebuilding the date
 * from the month, day and year-or-time columns. The date is parsed as "MMM-d-yyyy HH:mm" in the US
 * locale, and when no path is given the trailing columns become the name. Lines with fewer than
 * eight columns or an unparseable date give null. After release, the date format is gone and parse
 * can no longer be used.
 */
package fr.pcsoft.wdjava.database;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DirectoryListingParser implements Parser {
	private static final String separator;
	private static final String formats[];
	private static final int timestampLength = 8;
	/**
	 * isListingLine accepts '-' and 'p' as first characters besides the directory and link flags.
	 */
	private static final char typeChars[] = new char[] {
		'-', 'p'
	}, linkFlag = 'l', dirFlag = 'd';
	/**
	 * Taken at construction, so the current year and the future-date check both use the time the
	 * parser was built, not the time of each parse.
	 */
	private final Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat dateFormat;

	static {
		separator = " -> ";
		final String _arr[] = new String[3];
		_arr[0] = " +";
		_arr[1] = "00:00";
		_arr[2] = "MMM-d-yyyy HH:mm";
		formats = _arr;
	}

	public DirectoryListingParser() {
		dateFormat = new SimpleDateFormat(formats[2], Locale.US);
	}

	@Override
	public FileInfo parse(final String p_path,final String p_entry) {
		try {
			final FileInfo _file = new FileInfo(p_path);
			// The regex splits on runs of one or more spaces, so aligned columns give no empty
			// elements.
			final String _arr[] = p_entry.split(formats[0]);
			if(_arr.length >= 8) {
				final String _raw = _arr[0];
				final char _char = _raw.charAt(0);
				final boolean _directory = _char == dirFlag;
				_file.setDirectory(_directory);
				final boolean flag1 = _char == linkFlag;
				// An entry is marked hidden when the owner may read but not write, e.g.
				// "-r--r--r--" is hidden and "-rw-r--r--" is not.
				if(_raw.length() > 3) {
					final char c1 = _raw.charAt(2);
					if(c1 != 'w' && _raw.charAt(1) == 'r')
						_file.setHidden(true);
				}
				// size: column after the owner, or the one after that when a group column is present
				final int j = (!Character.isDigit(_arr[1].charAt(0)))? 2 : 3;
				int k = j + 1;
				String s1 = _arr[j];
				final String s2 = _arr[k];
				// Example "-rw-r--r-- 1 user group 1234 Mar 5 2020 f": column 1 is a digit so j=3
				// gives "group", and the next column "1234" is a digit, so k moves to 5 and the
				// size is 1234.
				if(Character.isDigit(s2.charAt(0)) || !Character.isDigit(s1.charAt(0))) {
					k++;
					s1 = s2;
				}
				_file.setSize(s1);
				final int l = k + 1;
				// Builds "Mar-5-" from the month and day columns, followed by a year or the
				// current year.
				final StringBuffer _temp = (new StringBuffer(_arr[k])).append('-');
				_temp.append(_arr[l]).append('-');
				final int i1 = l + 1;
				final String s3 = _arr[i1];
				// A column without a colon is a year and the time is set to midnight, giving
				// "Mar-5-2020 00:00".
				if(s3.indexOf(':') < 0) {
					_temp.append(s3);
					_temp.append(" ").append(formats[1]);
					_file.setDate(dateFormat.parse(_temp.toString()));
				}else {
					// entries showing a time instead of a year are from the last twelve months
					_temp.append(calendar.get(1));
					_temp.append(" ").append(s3);
					Date _date = dateFormat.parse(_temp.toString());
					// A date past the calendar's time is moved back one year, e.g. "Dec 20 10:00"
					// read in January means last December.
					if(_date.after(calendar.getTime())) {
						final Calendar _year = Calendar.getInstance();
						_year.setTime(_date);
						_year.add(1, -1);
						_date = _year.getTime();
					}
					_file.setDate(_date);
				}
				// The name is built only when no path was given; columns are joined with single
				// spaces, so a run of spaces in a name becomes one.
				if(p_path == null) {
					String s4 = "";
					for(int i2 = i1 + 1; i2 < _arr.length; i2++) {
						if(i2 > i1 + 1) s4 += " ";
						s4 += _arr[i2];
					}
					if(s4.length() > 0) {
						// For links, the " -> target" part is dropped.
						if(flag1) {
							final int i3 = s4.indexOf(separator);
							if(i3 >= 0) s4 = s4.substring(0, i3);
						}
						_file.setPath(s4);
					}
				}
				return _file;
			}
		}catch(final ParseException _exception) {return null;}
		return null;
	}

	/**
	 * p_entry must not be empty; true when the first character is 'd', 'l', '-' or 'p'.
	 */
	public static boolean isListingLine(final String p_entry) {boolean _exists = false;
		final char _char;
		if((_char = p_entry.charAt(0)) == dirFlag || _char == linkFlag) return true;
		for(int i = 0; i < typeChars.length; i++) {
			if(_char == typeChars[i]) {
				_exists = true;
				break;
			}
		}
		return _exists;
	}
	@Override
	public boolean isEnabled() {return true;}
	@Override
	public void release() {dateFormat = null;}

}
