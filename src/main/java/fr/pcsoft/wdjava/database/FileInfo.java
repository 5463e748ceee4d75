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
		datePattern = decrypt(toKeyChars(""));
	}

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
		path = (value.indexOf("") < 0)? value : FileNameHelper.convert(value,12);
	}
	public void setDate(final Date value) {date = value;}
	public void setHidden(final boolean value) {hidden = value;}
	public boolean isDirectory() {return directory;}

	public long getSize() {return size;}
	public void setSize(final String value) {
		try {this.size = Long.parseLong(value);
		}catch(final NumberFormatException _exception) {}
	}
	public void setDirectory(final boolean value) {directory = value;}
	public void setName(final String value) {name = value;}
	public String getDisplayName() {
		String _name = "";
		if(isHidden())
			_name += "";
		if(isDirectory())
			_name += "";
		return _name;
	}
	public String getFormattedDate() {
		return getFormatter().format(date);
	}
	public String getPath() {return path;}
	public String getTime() {return getFormatter().format(date).substring(8,14);}
	public boolean isHidden() {return hidden;}
	public String getName() {return name;}
	public String getDate() {return getFormatter().format(date).substring(0,8);}



	private static char[] toKeyChars(final String s) {
        final char _arr[] = s.toCharArray();
        if(_arr.length < 2) _arr[0] ^= 75;
        return _arr;
    }
	private static String decrypt(final char ...c) {
        final int _counter = c.length;
        for(int _i = 0; _counter >_i; _i++) {
            final char _char = c[_i];
            int _x;
            switch(_i %5) {
            default:
                _x = 75;
                break;
            case 1:
                _x = 91;
                break;
            case 2:
                _x = 11;
                break;
            case 3:
                _x = 44;
                break;
            case 0:
                _x = 57;
                break;
            }
            c[_i] = (char)((_char ^ _x));
        }
        return (new String(c)).intern();
    }
}
