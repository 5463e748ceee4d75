/*
 * Holds one remote entry's path, name, date, directory and hidden flags, and size, filled by the
 * constructor or by a parser's setters. The date is formatted as "yyyyMMddHHmmss" and cut into
 * date and time parts, and the flags are shown as letter codes.
 */
package fr.pcsoft.wdjava.database;

import fr.pcsoft.wdjava.file.FileNameHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileInfo {
	private static final String datePattern;
	private String path = "";
	private String name="";
	private Date date = null;
	private boolean directory=false,hidden=false;
	private long size=0;
	static {
		datePattern = "yyyyMMddHHmmss";
	}

	/**
	 * Created lazily and shared by every instance.
	 */
	private static SimpleDateFormat formatter = null;

	public FileInfo(final String p_path) {path = p_path;}
	public FileInfo(final String p_path,final Date p_date,final boolean p_directory,final boolean p_hidden, final long p_size) {
		path = p_path;
		date = p_date;
		directory = p_directory;
		hidden = p_hidden;
		size = p_size;
	}
	private SimpleDateFormat getFormatter() {try {
		if(formatter == null)
			formatter = new SimpleDateFormat(datePattern);
	}catch(final NumberFormatException _exception) {throw _exception;}
		return formatter;
	}
	public void setPath(final String value) {
		// Paths containing '/' go through FileNameHelper.convert with mode 12; others are kept as
		// they are.
		path = (value.indexOf("/") < 0)? value : FileNameHelper.convert(value,12);
	}
	public void setDate(final Date value) {date = value;}
	public void setHidden(final boolean value) {hidden = value;}
	public boolean isDirectory() {return directory;}

	public long getSize() {return size;}
	/**
	 * A size that does not parse leaves the previous value, 0 by default.
	 */
	public void setSize(final String value) {
		try {this.size = Long.parseLong(value);
		}catch(final NumberFormatException _exception) {}
	}
	public void setDirectory(final boolean value) {directory = value;}
	public void setName(final String value) {name = value;}
	/**
	 * Gives "H" for hidden, then "D" for directory, e.g. "HD" for a hidden directory and "" for
	 * neither.
	 */
	public String getDisplayName() {
		String _name = "";
		if(isHidden())
			_name += "H";
		if(isDirectory())
			_name += "D";
		return _name;
	}
	/**
	 * This method, getTime and getDate all need a date to be set first.
	 */
	public String getFormattedDate() {
		return getFormatter().format(date);
	}
	public String getPath() {return path;}
	/**
	 * Characters 8 to 14 hold HHmmss, e.g. "20200305143000" gives "143000"; getDate takes the
	 * first eight, giving "20200305".
	 */
	public String getTime() {return getFormatter().format(date).substring(8,14);}
	public boolean isHidden() {return hidden;}
	public String getName() {return name;}
	public String getDate() {return getFormatter().format(date).substring(0,8);}

}
