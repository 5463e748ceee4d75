/*
 * Parses one directory-listing line, split on runs of spaces, into a FileInfo: fields one and two
 * give the date and time, and field three is "<DIR>" for a directory or otherwise the size. The
 * parser reports itself disabled, and release drops the formatter, so release must come after the
 * last parse.
 */
package fr.pcsoft.wdjava.database;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateParser implements Parser
{
  private static final String TRUE_TOKEN = "<DIR>";

  private SimpleDateFormat format;
  private static final int MIN_PARTS = 4;
  private static final String[] LITERALS = new String[] {
    "MM-dd-yy hh:mma",
    " +",
  };

  public DateParser()
  {
    format = new SimpleDateFormat(LITERALS[0],Locale.US);
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void release()
  {
    format = null;
  }

  @Override
  public FileInfo parse(String filename, String line) {
    FileInfo file = new FileInfo(filename);

    String[] segments = line.split(LITERALS[1]);
    // Fewer than four fields yields null; a date that fails to parse leaves the date unset.
    if (segments.length < MIN_PARTS) {
      return null;
    }
    try
    {
      file.setDate(format.parse(segments[0] + " " + segments[1]));
    } catch (ParseException e) {
    }
    if (segments[2].equalsIgnoreCase(TRUE_TOKEN))
      file.setDirectory(true);
    else {
      file.setSize(segments[2]);
    }

    // Without a filename, the name is the rest of the line after the first three fields, found in
    // order, so spaces inside the name survive.
    if (filename == null) {
      int pos = 0;
      boolean foundAll = true;
      for (int i = 0; i < 3; i++) {
        pos = line.indexOf(segments[i], pos);
        if (pos >= 0) {
          pos += segments[i].length();
        }
        else {
          foundAll = false;
          break;
        }
      }
      String name = "";
      if (foundAll) {
        name = line.substring(pos).trim();
      }
      file.setPath(name);
    }
    return file;
  }
}
