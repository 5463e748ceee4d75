/*
 * Implements an input mask for date, time and date-time fields. A mask string is compiled into a
 * per-character token list and an edit template. Each typed key is checked against the token under
 * the caret, and the edit text is parsed back into a held WDDate or WDHeure. setMode picks the
 * raw-value layout and whether a date field also carries a time; it should run before setMask,
 * because compileMask reads the hasTime flag it sets. applyInput updates the edit buffer, reparses
 * it and pushes a raw value built by buildText to the field, while setValue parses a raw value by
 * mode and formatOutput renders the display text and refills the edit buffer.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.MaskableField;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class DateTimeMask implements MaskInputHandler
{
  /**
   * Label table filled once by the static block and read only by index. Mode names, the patterns
   * matched in the mask, and the fill strings written into values all come from entries of this
   * array.
   */
  private static final String LABELS[];

  /**
   * Special mask values that setMask replaces with the project's date format, time format or both,
   * instead of compiling them as written.
   */
  public static final String DATE_MASK_KEY, TIME_MASK_KEY, DATETIME_MASK_KEY;
  /**
   * Mask value that makes setMask switch to a relative-date formula, with no edit buffer and no
   * compiled tokens.
   */
  public static final String FORMULA_KEY;

  // input modes, with the layout of the raw value they produce
  public static final int MODE_DEFAULT = 0;
  // yyyyMMdd
  public static final int MODE_DATE_COMPACT = 1;
  // yyMMdd
  public static final int MODE_DATE_SHORT = 2;
  // yyyy-MM-dd
  public static final int MODE_DATE_ISO = 3;
  // ddMMyyyy
  public static final int MODE_DATE_DMY = 4;
  // ddMMyy
  public static final int MODE_DATE_DMY_SHORT = 5;
  // MMddyyyy
  public static final int MODE_DATE_MDY = 6;
  // MMddyy
  public static final int MODE_DATE_MDY_SHORT = 7;
  // yyyyMMddHHmmss
  public static final int MODE_DATE_TIME = 8;
  // HHmm
  public static final int MODE_TIME_HHMM = 9;
  // HHmmss
  public static final int MODE_TIME_HHMMSS = 10;
  // HHmmss + centiseconds
  public static final int MODE_TIME_HHMMSSCC = 11;
  // HH:mm:ss
  public static final int MODE_TIME_ISO = 12;
  // dd-MM-yyyy
  public static final int MODE_DATE_DMY_DASHED = 13;
  // yyyyMMddHHmmss + milliseconds
  public static final int MODE_DATE_TIME_MS = 14;

  // token types of a compiled mask
  private static final int TOKEN_YEAR = 0;
  /**
   * The numeric order of these types matters. addToken keeps the highest date and time type with
   * Math.max, and buildText compares maxTimeType with TOKEN_MINUTE, TOKEN_SECOND,
   * TOKEN_CENTISECOND and TOKEN_MILLISECOND, so time types must keep rising from hour to
   * millisecond. TOKEN_AMPM is never counted in maxTimeType.
   */
  private static final int TOKEN_YEAR_SHORT = 1;
  private static final int TOKEN_MONTH_NAME = 2;
  private static final int TOKEN_MONTH_NAME_SHORT = 3;
  private static final int TOKEN_MONTH = 4;
  private static final int TOKEN_MONTH_SHORT = 5;
  private static final int TOKEN_DAY_NAME = 6;
  private static final int TOKEN_DAY_NAME_SHORT = 7;
  private static final int TOKEN_DAY = 8;
  private static final int TOKEN_DAY_SHORT = 9;
  private static final int TOKEN_HOUR = 10;
  private static final int TOKEN_HOUR_SHORT = 11;
  private static final int TOKEN_MINUTE = 12;
  private static final int TOKEN_SECOND = 13;
  private static final int TOKEN_CENTISECOND = 14;
  private static final int TOKEN_OTHER = 15;
  private static final int TOKEN_AMPM = 16;
  private static final int TOKEN_MILLISECOND = 17;

  private static final int YEAR_LIMIT = 2089;
  private static final int BASE_YEAR = 1900;

  /**
   * Every method in this class tests and writes the literal '_' rather than this constant, so
   * changing one without the other would make them disagree about which positions are empty.
   */
  public static final char PLACEHOLDER_CHAR = '_';

  /**
   * Runs once at class load and fills the four key constants and the 77-entry label table. Every
   * LABELS index used below must stay under 77.
   */
  static
  {
    String[] sLabels = new String[77];
    DATE_MASK_KEY = unscramble(toScrambledChars(""));
    FORMULA_KEY = unscramble(toScrambledChars(""));
    TIME_MASK_KEY = unscramble(toScrambledChars(""));
    DATETIME_MASK_KEY = unscramble(toScrambledChars(""));
    sLabels[0] = unscramble(toScrambledChars(""));
    sLabels[1] = unscramble(toScrambledChars(""));
    sLabels[2] = unscramble(toScrambledChars(""));
    sLabels[3] = unscramble(toScrambledChars(""));
    sLabels[4] = unscramble(toScrambledChars(""));
    sLabels[5] = unscramble(toScrambledChars(""));
    sLabels[6] = unscramble(toScrambledChars(""));
    sLabels[7] = unscramble(toScrambledChars(""));
    sLabels[8] = unscramble(toScrambledChars(""));
    sLabels[9] = unscramble(toScrambledChars(""));
    sLabels[10] = unscramble(toScrambledChars(""));
    sLabels[11] = unscramble(toScrambledChars(""));
    sLabels[12] = unscramble(toScrambledChars(""));
    sLabels[13] = unscramble(toScrambledChars(""));
    sLabels[14] = unscramble(toScrambledChars(""));
    sLabels[15] = unscramble(toScrambledChars(""));
    sLabels[16] = unscramble(toScrambledChars(""));
    sLabels[17] = unscramble(toScrambledChars(""));
    sLabels[18] = unscramble(toScrambledChars(""));
    sLabels[19] = unscramble(toScrambledChars(""));
    sLabels[20] = unscramble(toScrambledChars(""));
    sLabels[21] = unscramble(toScrambledChars(""));
    sLabels[22] = unscramble(toScrambledChars(""));
    sLabels[23] = unscramble(toScrambledChars(""));
    sLabels[24] = unscramble(toScrambledChars(""));
    sLabels[25] = unscramble(toScrambledChars(""));
    sLabels[26] = unscramble(toScrambledChars(""));
    sLabels[27] = unscramble(toScrambledChars(""));
    sLabels[28] = unscramble(toScrambledChars(""));
    sLabels[29] = unscramble(toScrambledChars(""));
    sLabels[30] = unscramble(toScrambledChars(""));
    sLabels[31] = unscramble(toScrambledChars(""));
    sLabels[32] = unscramble(toScrambledChars(""));
    sLabels[33] = unscramble(toScrambledChars(""));
    sLabels[34] = unscramble(toScrambledChars(""));
    sLabels[35] = unscramble(toScrambledChars(""));
    sLabels[36] = unscramble(toScrambledChars(""));
    sLabels[37] = unscramble(toScrambledChars(""));
    sLabels[38] = unscramble(toScrambledChars(""));
    sLabels[39] = unscramble(toScrambledChars(""));
    sLabels[40] = unscramble(toScrambledChars(""));
    sLabels[41] = unscramble(toScrambledChars(""));
    sLabels[42] = unscramble(toScrambledChars(""));
    sLabels[43] = unscramble(toScrambledChars(""));
    sLabels[44] = unscramble(toScrambledChars(""));
    sLabels[45] = unscramble(toScrambledChars(""));
    sLabels[46] = unscramble(toScrambledChars(""));
    sLabels[47] = unscramble(toScrambledChars(""));
    sLabels[48] = unscramble(toScrambledChars(""));
    sLabels[49] = unscramble(toScrambledChars(""));
    sLabels[50] = unscramble(toScrambledChars(""));
    sLabels[51] = unscramble(toScrambledChars(""));
    sLabels[52] = unscramble(toScrambledChars(""));
    sLabels[53] = unscramble(toScrambledChars(""));
    sLabels[54] = unscramble(toScrambledChars(""));
    sLabels[55] = unscramble(toScrambledChars(""));
    sLabels[56] = unscramble(toScrambledChars(""));
    sLabels[57] = unscramble(toScrambledChars(""));
    sLabels[58] = unscramble(toScrambledChars(""));
    sLabels[59] = unscramble(toScrambledChars(""));
    sLabels[60] = unscramble(toScrambledChars(""));
    sLabels[61] = unscramble(toScrambledChars(""));
    sLabels[62] = unscramble(toScrambledChars(""));
    sLabels[63] = unscramble(toScrambledChars(""));
    sLabels[64] = unscramble(toScrambledChars(""));
    sLabels[65] = unscramble(toScrambledChars(""));
    sLabels[66] = unscramble(toScrambledChars(""));
    sLabels[67] = unscramble(toScrambledChars(""));
    sLabels[68] = unscramble(toScrambledChars(""));
    sLabels[69] = unscramble(toScrambledChars(""));
    sLabels[70] = unscramble(toScrambledChars(""));
    sLabels[71] = unscramble(toScrambledChars(""));
    sLabels[72] = unscramble(toScrambledChars(""));
    sLabels[73] = unscramble(toScrambledChars(""));
    sLabels[74] = unscramble(toScrambledChars(""));
    sLabels[75] = unscramble(toScrambledChars(""));
    sLabels[76] = unscramble(toScrambledChars(""));
    // The array is published only after every entry has been assigned, so no method ever sees a
    // partly filled table.
    LABELS = sLabels;
  }

  // the mask
  private String mask = "";

  // edit template built from the mask
  private StringBuffer textBuffer = new StringBuffer("");

  /**
   * Set by the constructor. It decides whether the date or the time object is the held value, and
   * which mask letters compile to tokens rather than literals.
   */
  private boolean hasDate = true;

  // optional time part
  private boolean hasTime = false;

  private final int origin = 0;

  // one entry per template character, null for literal characters
  private ArrayList tokens = new ArrayList();

  /**
   * Bounds of the first and last token in the untrimmed token list and template, kept while
   * compiling. compileMask cuts both lists to these bounds, which drops literal text before the
   * first token and after the last one. The parsers subtract tokenStart from a token's recorded
   * position to find its slice in the trimmed edit text.
   */
  private int tokenStart = -1;
  private int charStart = -1;
  private int tokenEnd = -1;
  private int charEnd = -1;

  /**
   * Selection the field applies after a key. Each format method moves it either to the next digit
   * of the same token or to the whole next token.
   */
  private int selStart = 0;
  private int selEnd = 0;

  /**
   * A date field starts in the compact date mode and a time-only field in the six-digit time mode.
   * Until setMask compiles a mask the token list is empty, so formatChar rejects every key.
   */
  public DateTimeMask(MaskableField p_field, boolean p_withDate)
  {
    this.hasDate = p_withDate;
    this.field = p_field;

    if (this.hasDate)
    {
      this.mode = MODE_DATE_COMPACT;
    }
    else
      this.mode = MODE_TIME_HHMMSS;

    this.editBuffer = new MaskedText();
  }

  /**
   * Routes one typed key to the rule for the token under the caret and returns the text to write.
   * An empty result means the key is rejected, and LABELS[15] means only the caret moves. Keys
   * outside the token list, non-digits, and keys over literal characters are all rejected.
   */
  private String formatChar(char c, int caretPosition)
  {
    if (caretPosition < 0 || caretPosition >= tokens.size())
      return "";

    // Separator keys do not write anything; they jump the selection to the next token, so typing a
    // separator early skips the rest of the current field part.
    if (c == '/' || c == ' ' || c == ':')
    {
      setCaret(caretPosition, (MaskToken) tokens.get(caretPosition));
      // applyInput recognises this label as a caret-only result and leaves the edit buffer
      // untouched.
      return LABELS[15];
    }

    // Letters pass only when the mask has an AM/PM marker, and then only A or P in either case;
    // formatAmPmChar later rejects them outside the marker's first position.
    if (!Character.isDigit(c) && !(hasAmPm && (Character.toUpperCase(c) == 'P' || Character.toUpperCase(c) == 'A')))
      return "";

    MaskToken token = (MaskToken) tokens.get(caretPosition);
    if (token == null)
      return "";

    // Converts the caret from trimmed coordinates into the digit offset within the token, because
    // positions were recorded before trimming. For example, with tokenStart 2, a token recorded at
    // position 5 and the caret at 4, the offset is 2 + 4 - 5 = 1, which is the token's second
    // digit.
    int firstCaretIndex = tokenStart + caretPosition - token.getPosition();

    String out;

    // Name tokens have no case here and fall to the default, so keys typed over them are rejected.
    switch (token.getType())
    {
    case TOKEN_YEAR:
      out = formatYearChar(c, token, caretPosition, firstCaretIndex);
      break;
    case TOKEN_YEAR_SHORT:
      out = formatShortYearChar(c, token, caretPosition, firstCaretIndex);
      break;
    case TOKEN_MONTH:
    case TOKEN_MONTH_SHORT:
      out = formatMonthChar(c, token, caretPosition, firstCaretIndex);
      break;
    case TOKEN_DAY:
    case TOKEN_DAY_SHORT:
      out = formatDayChar(c, token, caretPosition, firstCaretIndex);
      break;
    case TOKEN_HOUR:
    case TOKEN_HOUR_SHORT:
      out = formatHourChar(c, token, caretPosition, firstCaretIndex);
      break;
    case TOKEN_MINUTE:
    case TOKEN_SECOND:
      out = formatSecondsChar(c, token, caretPosition, firstCaretIndex);
      break;
    case TOKEN_CENTISECOND:
      out = formatCentisecondChar(c, token, caretPosition, firstCaretIndex);
      break;
    case TOKEN_AMPM:
      out = formatAmPmChar(c, token, caretPosition, firstCaretIndex);
      break;
    case TOKEN_MILLISECOND:
      out = formatMillisecondChar(c, token, caretPosition, firstCaretIndex);
      break;
    default:
      out = "";
      break;
    }

    return out;
  }

  /**
   * Maps a mode constant back to a label from the table. Compact date mode has no case of its own
   * and shares the default branch with unknown values, which returns LABELS[7], the label modeOf
   * also accepts for compact dates.
   */
  public static String getModeLabel(int mode)
  {
    switch (mode)
    {
    case MODE_DEFAULT:
      return "";
    case MODE_DATE_SHORT:
      return LABELS[8];
    case MODE_DATE_ISO:
      return LABELS[14];
    case MODE_DATE_DMY:
      return LABELS[1];
    case MODE_DATE_DMY_SHORT:
      return LABELS[13];
    case MODE_DATE_MDY:
      return LABELS[2];
    case MODE_DATE_MDY_SHORT:
      return LABELS[9];
    case MODE_DATE_TIME:
      return LABELS[6];
    case MODE_TIME_HHMM:
      return LABELS[12];
    case MODE_TIME_HHMMSS:
      return LABELS[5];
    case MODE_TIME_HHMMSSCC:
      return LABELS[11];
    case MODE_TIME_ISO:
      return LABELS[10];
    case MODE_DATE_DMY_DASHED:
      return LABELS[4];
    case MODE_DATE_TIME_MS:
      return LABELS[3];
    default:
      return LABELS[7];
    }
  }

  /**
   * Builds the formula input by joining the date as year, month and day digits with the time as
   * hour, minute, second and centisecond digits. Only the parts the field uses and actually holds
   * are included, so a date field without a time passes eight digits.
   */
  private final String applyFormula(RelativeDateFormatter p_formula)
  {
    String l_dateTime = "";
    if (this.hasDate && this.date != null)
      l_dateTime += this.date.getString();
    if (this.hasTime && this.time != null)
      l_dateTime += this.time.getString();
    return p_formula.getRelativeDate(l_dateTime);
  }

  /**
   * Builds the raw value stored in the field, laid out according to mode. p_interop asks that time
   * parts absent from the mask be written as fillers rather than as the held values. A formula on
   * the active mask turns that off. When another mask is given, its maxTimeType decides which
   * parts count as absent.
   */
  private String buildText(boolean p_interop, DateTimeMask otherMask)
  {
    int effectiveMaxTimeType = this.maxTimeType;

    // with a formula, time parts missing from the mask are not zero-filled
    if (otherMask == null || otherMask == this)
    {
      if (this.formula != null)
        p_interop = false;
    }
    else
    {
      if (otherMask.formula != null)
        p_interop = false;
      else
        effectiveMaxTimeType = otherMask.maxTimeType;
    }

    StringBuffer builtStr = new StringBuffer("");

    // With no held value there is nothing to lay out, so the raw value is empty. This check also
    // guarantees that the date is non-null in every date mode below, and the time in time-only
    // modes.
    if (hasDate && this.date == null)
      return "";
    if (!hasDate && this.time == null)
      return "";

    // hour on 24h
    String l_currentHour = "";
    // Converts a 12-hour time to 24-hour digits before layout. With the marker that the P key
    // writes (LABELS[54]), an hour below 12 gains 12, so 3 becomes 15. With the marker that the A
    // key writes (LABELS[22]), hour 12 becomes the LABELS[53] filler. Any parse failure leaves the
    // hour as held.
    if (this.time != null)
    {
      l_currentHour = this.time.getHour();
      try
      {
        if (time.getAmPm().equals(LABELS[54]))
        {
          int l_hour = Integer.parseInt(this.time.getHour());
          if (l_hour < 12)
          {
            l_hour += 12;
            l_currentHour = "" + l_hour;
          }
        }
        else if (time.getAmPm().equals(LABELS[22]) && Integer.parseInt(this.time.getHour()) == 12)
        {
          l_currentHour = LABELS[53];
        }
      }
      catch (Exception ex)
      {
      }
    }

    switch (mode)
    {
    case MODE_DEFAULT:
    {
      // The default mode has no fixed layout and stores the edit text exactly as typed.
      builtStr.append(editBuffer.getDisplayText());
      break;
    }
    case MODE_DATE_COMPACT:
    {
      builtStr.append(this.date.getYear()).append(this.date.getMonth()).append(this.date.getDay());
      break;
    }
    case MODE_DATE_SHORT:
    {
      // Keeps characters 2 and 3 of the year string, which are the last two digits of a
      // four-character year.
      builtStr.append(this.date.getYear().substring(2, 4)).append(this.date.getMonth()).append(this.date.getDay());
      break;
    }
    case MODE_DATE_ISO:
    {
      builtStr.append(this.date.getYear()).append('-').append(this.date.getMonth()).append('-').append(this.date.getDay());
      break;
    }
    case MODE_DATE_DMY:
    {
      builtStr.append(this.date.getDay()).append(this.date.getMonth()).append(this.date.getYear());
      break;
    }
    case MODE_DATE_DMY_SHORT:
    {
      builtStr.append(this.date.getDay()).append(this.date.getMonth()).append(this.date.getYear().substring(2, 4));
      break;
    }
    case MODE_DATE_MDY:
    {
      builtStr.append(this.date.getMonth()).append(this.date.getDay()).append(this.date.getYear());
      break;
    }
    case MODE_DATE_MDY_SHORT:
    {
      builtStr.append(this.date.getMonth()).append(this.date.getDay()).append(this.date.getYear().substring(2, 4));
      break;
    }
    case MODE_DATE_TIME:
    case MODE_DATE_TIME_MS:
    {
      // date
      builtStr.append(this.date.getYear());
      builtStr.append(this.date.getMonth());
      builtStr.append(this.date.getDay());

      // A date-time field whose time has not been entered yet gets the LABELS[55] filler in place
      // of all its time digits.
      if (this.time == null)
      {
        builtStr.append(LABELS[55]);
      }
      else
      {
        // time
        builtStr.append(l_currentHour);

        // When the mask stops before minutes, for example with an hour token only so that
        // maxTimeType is TOKEN_HOUR (10, below 12), the minute and second slots get fillers
        // instead of values the user never typed.
        if (effectiveMaxTimeType < TOKEN_MINUTE && p_interop)
          builtStr.append(LABELS[53]);
        else
          builtStr.append(this.time.getMinute());

        if (effectiveMaxTimeType < TOKEN_SECOND && p_interop)
          builtStr.append(LABELS[53]);
        else
          builtStr.append(this.time.getSecond());

        // Only the millisecond variant appends three more digits. This matches the 17-character
        // length isComplete expects for that mode, against 14 for plain date-time.
        if (mode == MODE_DATE_TIME_MS)
        {
          if (effectiveMaxTimeType < TOKEN_MILLISECOND && p_interop)
            builtStr.append(LABELS[18]);
          else
            builtStr.append(this.time.getMillisecond());
        }
      }
      break;
    }
    case MODE_TIME_HHMM:
    {
      builtStr.append(l_currentHour);

      if (effectiveMaxTimeType < TOKEN_MINUTE && p_interop)
        builtStr.append(LABELS[53]);
      else
        builtStr.append(this.time.getMinute());
      break;
    }
    case MODE_TIME_HHMMSS:
    {
      builtStr.append(l_currentHour);

      if (effectiveMaxTimeType < TOKEN_MINUTE && p_interop)
        builtStr.append(LABELS[53]);
      else
        builtStr.append(this.time.getMinute());

      if (effectiveMaxTimeType < TOKEN_SECOND && p_interop)
        builtStr.append(LABELS[53]);
      else
        builtStr.append(this.time.getSecond());
      break;
    }
    case MODE_TIME_HHMMSSCC:
    {
      builtStr.append(l_currentHour);

      if (effectiveMaxTimeType < TOKEN_MINUTE && p_interop)
        builtStr.append(LABELS[53]);
      else
        builtStr.append(this.time.getMinute());

      if (effectiveMaxTimeType < TOKEN_SECOND && p_interop)
        builtStr.append(LABELS[53]);
      else
        builtStr.append(this.time.getSecond());

      if (effectiveMaxTimeType < TOKEN_CENTISECOND && p_interop)
        builtStr.append(LABELS[53]);
      else
        builtStr.append(this.time.getMillisecond().substring(0, 2));
      break;
    }
    case MODE_TIME_ISO:
    {
      // The ISO time layout separates hour, minute and second with colons, which setValue later
      // skips by reading fixed positions.
      builtStr.append(l_currentHour).append(':');

      if (effectiveMaxTimeType < TOKEN_MINUTE && p_interop)
        builtStr.append(LABELS[53]);
      else
        builtStr.append(this.time.getMinute());

      builtStr.append(':');

      if (effectiveMaxTimeType < TOKEN_SECOND && p_interop)
        builtStr.append(LABELS[53]);
      else
        builtStr.append(this.time.getSecond());
      break;
    }
    case MODE_DATE_DMY_DASHED:
    {
      builtStr.append(this.date.getDay()).append('-').append(this.date.getMonth()).append('-').append(this.date.getYear());
      break;
    }
    default:
      break;
    }

    return builtStr.toString();
  }

  /**
   * Selects the whole next token after the given one. The scan starts at the caret and skips
   * literal entries and further entries of the same token. With entries [d, d, literal, m, m] and
   * the caret at 0, it selects 3 to 5. If no other token follows, the selection collapses to the
   * caret plus the token length, placing the caret after a token entered from its first digit.
   */
  private void setCaret(int caretPosition, MaskToken token)
  {
    // select the next token
    int i = caretPosition;
    for (; i < tokens.size(); i++)
    {
      MaskToken nextToken = (MaskToken) tokens.get(i);
      if (nextToken != null && nextToken != token)
      {
        selStart = i;
        selEnd = nextToken.getLength() + i;
        break;
      }
    }

    // at the end of string, place the caret after the token
    if (i == tokens.size())
    {
      selStart = token.getLength() + caretPosition;
      selEnd = token.getLength() + caretPosition;
    }
  }

  /**
   * Appends one compiled mask element. A literal adds a null entry and its character to the
   * template. A token adds one list entry per digit, all pointing to the same object, and records
   * its list position for later slicing. It also raises the highest date or time type seen and
   * widens the token bounds.
   */
  private void addToken(MaskToken token, char letter)
  {
    if (token != null)
    {
      switch (token.getType())
      {
      case TOKEN_YEAR:
      case TOKEN_YEAR_SHORT:
      case TOKEN_MONTH_NAME:
      case TOKEN_MONTH_NAME_SHORT:
      case TOKEN_MONTH:
      case TOKEN_MONTH_SHORT:
      case TOKEN_DAY_NAME:
      case TOKEN_DAY_NAME_SHORT:
      case TOKEN_DAY:
      case TOKEN_DAY_SHORT:
        maxDateType = Math.max(maxDateType, token.getType());
        break;
      case TOKEN_HOUR:
      case TOKEN_HOUR_SHORT:
      case TOKEN_MINUTE:
      case TOKEN_SECOND:
      case TOKEN_CENTISECOND:
      case TOKEN_MILLISECOND:
        maxTimeType = Math.max(maxTimeType, token.getType());
        break;
      default:
        break;
      }
    }

    if (token == null)
    {
      // Null entries mark literal positions; formatChar and the parsers skip them.
      tokens.add(null);
      if (isSeparator(letter))
        textBuffer.append("").append(letter);
      else
        textBuffer.append(letter);
    }
    else
    {
      switch (token.getType())
      {
      case TOKEN_YEAR:
      {
        // Only the first token fixes the start bounds. Every token moves the end bounds past
        // itself, so after compiling they enclose the first to the last token.
        if (tokenStart == -1)
        {
          tokenStart = tokens.size();
          charStart = textBuffer.length();
        }
        tokenEnd = tokens.size() + token.getLength();
        charEnd = textBuffer.length() + token.getLength();

        // The recorded position is in untrimmed coordinates; the parsers and formatChar subtract
        // tokenStart to reach the trimmed edit text.
        token.setPosition(tokens.size());
        // A four-digit year takes four entries. parseDate relies on this and skips three more
        // entries after reading a year.
        tokens.add(token);
        tokens.add(token);
        tokens.add(token);
        tokens.add(token);

        textBuffer.append(LABELS[63]);
        break;
      }
      case TOKEN_YEAR_SHORT:
      case TOKEN_MONTH:
      case TOKEN_DAY:
      case TOKEN_HOUR:
      case TOKEN_MINUTE:
      case TOKEN_SECOND:
      case TOKEN_CENTISECOND:
      case TOKEN_MILLISECOND:
      {
        if (tokenStart == -1)
        {
          tokenStart = tokens.size();
          charStart = textBuffer.length();
        }
        tokenEnd = tokens.size() + token.getLength();
        charEnd = textBuffer.length() + token.getLength();

        token.setPosition(tokens.size());
        for (int i = 0; i < token.getLength(); i++)
        {
          tokens.add(token);
          textBuffer.append("");
        }
        break;
      }
      case TOKEN_MONTH_SHORT:
      case TOKEN_DAY_SHORT:
      case TOKEN_HOUR_SHORT:
      {
        if (tokenStart == -1)
        {
          tokenStart = tokens.size();
          charStart = textBuffer.length();
        }
        tokenEnd = tokens.size() + token.getLength();
        charEnd = textBuffer.length() + token.getLength();

        token.setPosition(tokens.size());
        // The one-letter forms still take two entries each, matching the two digits they accept.
        tokens.add(token);
        tokens.add(token);
        textBuffer.append(LABELS[61]);
        break;
      }
      case TOKEN_AMPM:
      {
        if (tokenStart == -1)
        {
          tokenStart = tokens.size();
          charStart = textBuffer.length();
        }
        tokenEnd = tokens.size() + token.getLength();
        charEnd = textBuffer.length() + token.getLength();

        token.setPosition(tokens.size());
        tokens.add(token);
        tokens.add(token);
        textBuffer.append(LABELS[62]);
        break;
      }
      // Name tokens, created with length zero, fall here and add neither entries nor template
      // text, so no key can be typed over a day or month name.
      default:
        break;
      }
    }
  }

  /**
   * Lists the characters addToken treats as separators when it copies a literal character into the
   * template.
   */
  private boolean isSeparator(char c)
  {
    boolean l_sep;
    switch (c)
    {
    case '#':
    case '\'':
    case '*':
    case '?':
    case 'A':
    case 'H':
    case 'L':
    case 'U':
      l_sep = true;
      break;
    default:
      l_sep = false;
      break;
    }
    return l_sep;
  }

  /**
   * Tells whether a raw value is long enough for the current mode. The required lengths follow the
   * mode layouts: 8 is the default, covering eight-digit dates and HH:mm:ss; 6 and 4 cover the
   * shorter forms; 10 is for the dashed dates; and 17 is for 14 date-time digits plus three
   * millisecond digits.
   */
  private boolean isComplete(String l_text)
  {
    int l_size = 8;
    switch (mode)
    {
    case MODE_DEFAULT:
      l_size = 0;
      break;
    case MODE_DATE_COMPACT:
    case MODE_DATE_DMY:
    case MODE_DATE_MDY:
    case MODE_TIME_HHMMSSCC:
    case MODE_TIME_ISO:
      break;
    case MODE_DATE_SHORT:
      l_size = 6;
      break;
    case MODE_DATE_ISO:
      l_size = 10;
      break;
    case MODE_DATE_DMY_SHORT:
      l_size = 6;
      break;
    case MODE_DATE_MDY_SHORT:
      l_size = 6;
      break;
    case MODE_DATE_TIME:
      l_size = 14;
      break;
    case MODE_TIME_HHMM:
      l_size = 4;
      break;
    case MODE_TIME_HHMMSS:
      l_size = 6;
      break;
    case MODE_DATE_DMY_DASHED:
      l_size = 10;
      break;
    case MODE_DATE_TIME_MS:
      l_size = 17;
      break;
    default:
      l_size = 0;
      break;
    }

    return l_text.length() >= l_size;
  }

  /**
   * Maps a mode label, compared in upper case, to a mode constant. Each date mode accepts two
   * labels and each time mode one. An unrecognised label is logged and falls back to compact date
   * mode rather than failing. A null argument throws on toUpperCase.
   */
  public static int modeOf(String l_mode)
  {
    l_mode = l_mode.toUpperCase();
    int l_newMode = MODE_DATE_COMPACT;
    if (l_mode.equals(""))
      l_newMode = MODE_DEFAULT;
    else if (l_mode.equals(LABELS[7]) || l_mode.equals(LABELS[64]))
      l_newMode = MODE_DATE_COMPACT;
    else if (l_mode.equals(LABELS[8]) || l_mode.equals(LABELS[65]))
      l_newMode = MODE_DATE_SHORT;
    else if (l_mode.equals(LABELS[14]) || l_mode.equals(LABELS[73]))
      l_newMode = MODE_DATE_ISO;
    else if (l_mode.equals(LABELS[1]) || l_mode.equals(LABELS[75]))
      l_newMode = MODE_DATE_DMY;
    else if (l_mode.equals(LABELS[4]) || l_mode.equals(LABELS[66]))
      l_newMode = MODE_DATE_DMY_DASHED;
    else if (l_mode.equals(LABELS[13]) || l_mode.equals(LABELS[76]))
      l_newMode = MODE_DATE_DMY_SHORT;
    else if (l_mode.equals(LABELS[2]) || l_mode.equals(LABELS[68]))
      l_newMode = MODE_DATE_MDY;
    else if (l_mode.equals(LABELS[9]) || l_mode.equals(LABELS[71]))
      l_newMode = MODE_DATE_MDY_SHORT;
    else if (l_mode.equals(LABELS[72]) || l_mode.equals(LABELS[70]))
      l_newMode = MODE_DATE_TIME;
    else if (l_mode.equals(LABELS[74]) || l_mode.equals(LABELS[69]))
      l_newMode = MODE_DATE_TIME_MS;
    else if (l_mode.equals(LABELS[12]))
      l_newMode = MODE_TIME_HHMM;
    else if (l_mode.equals(LABELS[5]))
      l_newMode = MODE_TIME_HHMMSS;
    else if (l_mode.equals(LABELS[11]))
      l_newMode = MODE_TIME_HHMMSSCC;
    else if (l_mode.equals(LABELS[10]))
      l_newMode = MODE_TIME_ISO;
    else
    {
      DebugLog.log(LABELS[67]);
    }
    return l_newMode;
  }

  /**
   * Supplies the year parseDate uses when the mask has no year token, taken from a date that the
   * no-argument constructor fills with today's value.
   */
  private String getCurrentYear()
  {
    return new WDDate().getYear();
  }

  /**
   * Detects an AM/PM marker by looking only at the first match of LABELS[22] in the mask. The
   * match counts when it starts two characters before the end of the mask, or when the character
   * two places after it is not 'M'.
   */
  private boolean hasAmPmMarker()
  {
    boolean l_hasAmPm = false;
    int i = mask.indexOf(LABELS[22]);
    if (i != -1)
    {
      if (i == mask.length() - 2 || mask.charAt(i + 2) != 'M')
      {
        l_hasAmPm = true;
      }
    }

    return l_hasAmPm;
  }

  /**
   * Supplies the month parseDate uses when the mask has no month token, taken from today's date
   * like getCurrentYear.
   */
  private String getCurrentMonth()
  {
    return new WDDate().getMonth();
  }

  // builds the token list and the edit template from the mask
  private String compileMask(String l_mask)
  {
    // Each case tests whether a label starts exactly at the current index, since indexOf(label, i)
    // == i is a startsWith check. Longer patterns are tried before shorter ones. A setIndex jump
    // of n followed by the closing next() consumes n + 1 mask characters, so +3 consumes four
    // letters, +2 three and +1 two.
    StringCharacterIterator maskIter = new StringCharacterIterator(l_mask);
    char currentChar = maskIter.first();
    while (maskIter.getIndex() < maskIter.getEndIndex())
    {
      switch (currentChar)
      {
      case 'J':
      case 'j':
      {
        // Day letters make tokens only in a date field; in a time-only field they are copied as
        // literals.
        if (hasDate)
        {
          if (l_mask.indexOf(LABELS[23], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[43], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[24], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[46], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME_SHORT, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[35], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME_SHORT, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[52], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME_SHORT, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[40], maskIter.getIndex()) == maskIter.getIndex())
          {
            // A +1 jump consumes two letters and makes a two-digit day token.
            addToken(new MaskToken(this, "", 0, TOKEN_DAY, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else if (l_mask.indexOf("", maskIter.getIndex()) == maskIter.getIndex())
          {
            // No jump is made here, so only the current letter is consumed, yet the token still
            // holds two digits.
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_SHORT, 2), currentChar);
          }
          else
          {
            addToken(null, currentChar);
          }
        }
        else
        {
          addToken(null, currentChar);
        }
        break;
      }
      case 'm':
      case 'M':
      {
        if (hasDate)
        {
          if (l_mask.indexOf(LABELS[41], maskIter.getIndex()) == maskIter.getIndex())
          {
            // Month patterns compile as numeric two-digit months unless the mask shows month
            // names. In that case they become zero-length name tokens that accept no keys.
            if (!useMonthNames)
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), currentChar);
            else
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH_NAME, 0), currentChar);

            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[49], maskIter.getIndex()) == maskIter.getIndex())
          {
            if (!useMonthNames)
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), currentChar);
            else
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH_NAME, 0), currentChar);

            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[50], maskIter.getIndex()) == maskIter.getIndex())
          {
            if (!useMonthNames)
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), currentChar);
            else
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH_NAME, 0), currentChar);

            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[34], maskIter.getIndex()) == maskIter.getIndex())
          {
            if (!useMonthNames)
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), currentChar);
            else
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH_NAME_SHORT, 0), currentChar);

            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[45], maskIter.getIndex()) == maskIter.getIndex())
          {
            if (!useMonthNames)
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), currentChar);
            else
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH_NAME_SHORT, 0), currentChar);

            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[39], maskIter.getIndex()) == maskIter.getIndex())
          {
            if (!useMonthNames)
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), currentChar);
            else
              addToken(new MaskToken(this, "", 0, TOKEN_MONTH_NAME_SHORT, 0), currentChar);

            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[36], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else if (l_mask.indexOf(LABELS[31], maskIter.getIndex()) == maskIter.getIndex() && hasTime)
          {
            addToken(new MaskToken(this, "", 0, TOKEN_MINUTE, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else if (l_mask.indexOf("", maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_MONTH_SHORT, 2), currentChar);
          }
          else
          {
            addToken(null, currentChar);
          }
        }
        else if (l_mask.indexOf(LABELS[36], maskIter.getIndex()) == maskIter.getIndex() || l_mask.indexOf(LABELS[31], maskIter.getIndex()) == maskIter.getIndex())
        {
          addToken(new MaskToken(this, "", 0, TOKEN_MINUTE, 2), currentChar);
          maskIter.setIndex(maskIter.getIndex() + 1);
        }
        else
        {
          addToken(null, currentChar);
        }
        break;
      }
      case 'D':
      case 'd':
      {
        if (hasDate)
        {
          if (l_mask.indexOf(LABELS[33], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[47], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[51], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[26], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME_SHORT, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[48], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME_SHORT, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[38], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME_SHORT, 0), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[27], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else if (l_mask.indexOf("", maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_DAY_SHORT, 2), currentChar);
          }
          else
          {
            addToken(null, currentChar);
          }
        }
        else
        {
          addToken(null, currentChar);
        }
        break;
      }
      case 'H':
      {
        // Hour letters make tokens in time-only fields and in date fields with a time; in a
        // date-only field 'H' is a literal.
        if (!hasDate || hasTime)
        {
          if (l_mask.indexOf(LABELS[32], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_HOUR, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else
          {
            // A single 'H' gives a short hour token, which formatHourChar treats with the month
            // rule when the mask has an AM/PM marker.
            addToken(new MaskToken(this, "", 0, TOKEN_HOUR_SHORT, 2), currentChar);
          }
        }
        else
          addToken(null, 'H');
        break;
      }
      case 'S':
      {
        // Seconds exist only where a time is carried; a date-only field keeps 'S' as a literal.
        if (hasDate && !hasTime)
        {
          addToken(null, currentChar);
        }
        else
        {
          if (l_mask.indexOf(LABELS[37], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_SECOND, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else
          {
            addToken(null, currentChar);
          }
        }
        break;
      }
      case 'C':
      {
        if (hasDate && !hasTime)
        {
          addToken(null, currentChar);
        }
        else
        {
          // The three-letter pattern (+2) makes a three-digit millisecond token and is tried
          // before the two-letter centisecond pattern (+1).
          if (l_mask.indexOf(LABELS[42], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_MILLISECOND, 3), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[44], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_CENTISECOND, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else
          {
            addToken(null, currentChar);
          }
        }
        break;
      }
      case 'A':
      {
        // In a date field, 'A' starts a four-letter or two-letter year pattern, and otherwise an
        // AM/PM marker if the field carries a time.
        if (hasDate)
        {
          if (l_mask.indexOf(LABELS[30], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_YEAR, 4), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[29], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_YEAR_SHORT, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else if (hasTime && l_mask.indexOf(LABELS[22], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_AMPM, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else
          {
            addToken(null, 'A');
          }
        }
        else
        {
          // In a time-only field 'A' can only begin the AM/PM marker.
          if (l_mask.indexOf(LABELS[22], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_AMPM, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else
          {
            addToken(null, 'A');
          }
        }
        break;
      }
      case 'Y':
      {
        if (hasDate)
        {
          if (l_mask.indexOf(LABELS[28], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_YEAR, 4), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[25], maskIter.getIndex()) == maskIter.getIndex())
          {
            addToken(new MaskToken(this, "", 0, TOKEN_YEAR_SHORT, 2), currentChar);
            maskIter.setIndex(maskIter.getIndex() + 1);
          }
          else
          {
            addToken(null, 'Y');
          }
        }
        else
        {
          addToken(null, 'Y');
        }
        break;
      }
      default:
      {
        addToken(null, currentChar);
        break;
      }

      }
      // Advances past the current character; together with any setIndex jump above, this consumes
      // the whole matched pattern.
      currentChar = maskIter.next();
    }

    // A mask with no tokens sets all bounds to 0, so the trimmed token list and template below
    // become empty.
    if (tokenStart == -1)
    {
      tokenStart = 0;
      charStart = 0;
    }

    if (tokenEnd == -1)
    {
      tokenEnd = 0;
      charEnd = 0;
    }

    // Cuts away literal entries outside the first and last token. After this, list index i matches
    // character i of the edit text, which formatChar and the parsers depend on.
    tokens = new ArrayList(tokens.subList(tokenStart, tokenEnd));
    textBuffer = new StringBuffer(textBuffer.toString().substring(charStart, charEnd));

    return textBuffer.toString();
  }

  /**
   * True only for the two combined date-time modes; setMode derives hasTime from this.
   */
  private boolean isDateTimeMode()
  {
    return mode == MODE_DATE_TIME || mode == MODE_DATE_TIME_MS;
  }

  // --crypt
  private static String unscramble(char[] data)
  {
    // Transforms each character in place by XOR with a value that cycles every five positions,
    // then interns the result so equal labels share one String instance.
    int remaining = data.length;
    for (int i = 0; remaining > i; i++)
    {
      int otherRand = 0;
      switch (i % 5)
      {
      case 0:
        otherRand = 8;
        break;
      case 1:
        otherRand = 80;
        break;
      case 2:
        otherRand = 46;
        break;
      case 3:
        otherRand = 118;
        break;
      default:
        otherRand = 69;
        break;
      }
      data[i] = (char) (data[i] ^ otherRand);
    }

    return new String(data).intern();
  }

  private static char[] toScrambledChars(String clearText)
  {
    // Returns the characters of the argument unchanged, except that a one-character argument has
    // its only character XORed with 0x45 first.
    char chars[] = clearText.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ 0x45);
    return chars;
  }

  public String formatCentisecondChar(char c, MaskToken token, int caretIndex, int offset)
  {
    // Centiseconds share the bounds used for the two-digit year, LABELS[53] to LABELS[56].
    return formatBounded(c, token, caretIndex, offset, LABELS[53], LABELS[56]);
  }

  // accepts the key only while the token value stays within the given range
  public String formatBounded(char keyChar, MaskToken token, int caretIndex, int offset, String lowerRange, String upperRange)
  {
    String text = "";
    try
    {
      int length = token.getLength();
      // offset indexes both bound strings directly, so each bound must be at least as long as the
      // token's digit count.
      char min = lowerRange.charAt(offset);
      char max = upperRange.charAt(offset);

      // A first digit within the first digits of the bounds is written alone, and the caret moves
      // to the next digit.
      if (offset == 0)
      {
        if (keyChar >= min && keyChar <= max)
        {
          selStart = caretIndex + 1;
          selEnd = caretIndex + 2;
          text = "" + keyChar;
        }
        else if (length == 1)
        {
          // A one-digit token has no second place to shift an out-of-range key into, so the key is
          // rejected.
          text = "";
        }
        else
        {
          // For a three-digit token the two written characters fill offsets 0 and 1, so the caret
          // skips to offset 2. For a two-digit token the token is then full, and the caret moves
          // to the next token.
          if (length > 2)
          {
            selStart = caretIndex + 2;
            selEnd = caretIndex + 3;
          }
          else
          {
            setCaret(caretIndex, token);
          }
          // A first digit above the upper bound's first digit is taken as the second digit, and
          // the lower bound's first digit is written before it.
          text = "" + lowerRange.charAt(0) + keyChar;
        }
      }
      else if (Integer.parseInt(StringEscaper.pad(editBuffer.getDisplayText().substring(caretIndex - offset, caretIndex) + keyChar, length, "")) > Integer.parseInt(upperRange))
      {
        text = "";
      }
      else
      {
        // The caret goes to the next digit while the token has room, and to the next token after
        // its last digit.
        if (offset + 1 < length)
        {
          selStart = caretIndex + 1;
          selEnd = caretIndex + 2;
        }
        else
        {
          setCaret(caretIndex, token);
        }

        text = "" + keyChar;
      }
    }
    catch (Exception ex)
    {
    }
    return text;
  }

  /**
   * Renders the held value through a mask into display text and collects the raw digits that
   * refill the edit buffer. With an old mask, this mask's own buffer is refreshed first. The old
   * mask then supplies the pattern, and its buffer receives the raw digits, unless it has a
   * formula, whose result is returned instead. With no held value the buffer is emptied and the
   * result is empty.
   */
  public String formatOutput(DateTimeMask p_oldMask)
  {
    if (p_oldMask != null)
    {
      if (p_oldMask.formula != null)
      {
        // The recursive call with no old mask refreshes this mask's own buffer from its own
        // pattern; its returned text is discarded.
        formatOutput((DateTimeMask) null);
        return applyFormula(p_oldMask.formula);
      }
      formatOutput((DateTimeMask) null);
    }

    if (formula != null)
    {
      return applyFormula(formula);
    }
    else if (hasDate && date == null)
    {
      if (editBuffer != null)
      {
        editBuffer.update("");
      }
      return "";
    }
    else if (!hasDate && time == null)
    {
      if (editBuffer != null)
      {
        editBuffer.update("");
      }
      return "";
    }

    StringBuffer displayedText = new StringBuffer();
    StringBuffer rawText = new StringBuffer();

    // The old mask's toString returns its expanded mask, so the display follows the old pattern
    // while the values come from this mask.
    String l_mask;
    if (p_oldMask != null)
      l_mask = p_oldMask.toString();
    else
      l_mask = mask;

    // Some patterns are tried first against the mask as written, where the name passes through
    // StringEscaper.formatName, and then against the upper-cased mask, where the name is copied as
    // returned. Either letter case of a pattern therefore matches.
    String maskUpper = l_mask.toUpperCase();

    StringCharacterIterator sci = new StringCharacterIterator(l_mask);
    char currentChar = sci.first();

    while (sci.getIndex() < sci.getEndIndex())
    {
      switch (currentChar)
      {
      case 'j':
      case 'J':
      {
        if (hasDate)
        {
          // Names never go into the raw text. This matches compileMask, which gives name tokens no
          // entries in the token list.
          if (l_mask.indexOf(LABELS[43], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(StringEscaper.formatName(date.getDayName()));
            sci.setIndex(sci.getIndex() + 3);
          }
          else if (maskUpper.indexOf(LABELS[23], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(date.getDayName());
            sci.setIndex(sci.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[35], sci.getIndex()) == sci.getIndex())
          {
            String jourAbrege = StringEscaper.formatName(date.getShortDayName());
            // Drops a period only when the first period is also the last character, so an
            // abbreviation like "abc." loses its dot.
            if (jourAbrege.indexOf('.') == jourAbrege.length() - 1)
            {
              jourAbrege = jourAbrege.substring(0, jourAbrege.length() - 1);
            }
            displayedText.append(jourAbrege);
            sci.setIndex(sci.getIndex() + 2);
          }
          else if (maskUpper.indexOf(LABELS[46], sci.getIndex()) == sci.getIndex())
          {
            String jourAbrege = date.getShortDayName();
            if (jourAbrege.indexOf('.') == jourAbrege.length() - 1)
            {
              jourAbrege = jourAbrege.substring(0, jourAbrege.length() - 1);
            }
            displayedText.append(jourAbrege);
            sci.setIndex(sci.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[40], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(date.getDay());
            rawText.append(date.getDay());
            sci.setIndex(sci.getIndex() + 1);
          }
          else if (l_mask.indexOf("", sci.getIndex()) == sci.getIndex())
          {
            // day without leading zero
            if (Integer.parseInt(date.getDay()) < 10)
            {
              // A value below 10 has a leading zero at index 0, so index 1 is its only significant
              // digit; "07" is shown as "7".
              displayedText.append(date.getDay().charAt(1));
            }
            else
            {
              displayedText.append(date.getDay());
            }
            // The raw text keeps both digits, so the edit buffer still lines up with the two-digit
            // token.
            rawText.append(date.getDay());
          }
          else
          {
            displayedText.append(currentChar);
          }
        }
        else
        {
          displayedText.append(currentChar);
        }
        break;
      }

      case 'm':
      case 'M':
      {
        if (hasDate)
        {
          if (l_mask.indexOf(LABELS[49], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(StringEscaper.formatName(date.getMonthName()));
            // Raw digits are added only for numeric months, because a named month compiled to a
            // zero-length token with no slot in the edit text.
            if (!useMonthNames)
            {
              rawText.append(date.getMonth());
            }
            sci.setIndex(sci.getIndex() + 3);
          }
          else if (maskUpper.indexOf(LABELS[41], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(date.getMonthName());
            if (!useMonthNames)
            {
              rawText.append(date.getMonth());
            }
            sci.setIndex(sci.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[45], sci.getIndex()) == sci.getIndex())
          {
            String moisAbrege = StringEscaper.formatName(date.getShortMonthName());
            if (moisAbrege.indexOf('.') == moisAbrege.length() - 1)
            {
              moisAbrege = moisAbrege.substring(0, moisAbrege.length() - 1);
            }
            displayedText.append(moisAbrege);
            if (!useMonthNames)
            {
              rawText.append(date.getMonth());
            }
            sci.setIndex(sci.getIndex() + 2);
          }
          else if (maskUpper.indexOf(LABELS[34], sci.getIndex()) == sci.getIndex())
          {
            String moisAbrege = date.getShortMonthName();
            if (moisAbrege.indexOf('.') == moisAbrege.length() - 1)
            {
              moisAbrege = moisAbrege.substring(0, moisAbrege.length() - 1);
            }
            displayedText.append(moisAbrege);
            if (!useMonthNames)
            {
              rawText.append(date.getMonth());
            }
            sci.setIndex(sci.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[36], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(date.getMonth());
            rawText.append(date.getMonth());
            sci.setIndex(sci.getIndex() + 1);
          }
          else if (l_mask.indexOf(LABELS[31], sci.getIndex()) == sci.getIndex() && hasTime)
          {
            // A date-time field whose time is not entered shows underscores in the minute slot and
            // adds no raw digits for it.
            if (time == null)
            {
              displayedText.append('_').append('_');
            }
            else
            {
              displayedText.append(time.getMinute());
              rawText.append(time.getMinute());
            }
            sci.setIndex(sci.getIndex() + 1);
          }
          else if (l_mask.indexOf("", sci.getIndex()) == sci.getIndex())
          {
            // month without leading zero
            if (Integer.parseInt(date.getMonth()) < 10)
            {
              displayedText.append(date.getMonth().charAt(1));
            }
            else
            {
              displayedText.append(date.getMonth());
            }
            rawText.append(date.getMonth());
          }
          else
          {
            displayedText.append(currentChar);
          }
        }
        else
        {
          // In a time-only field the month letter pair means minutes. The early return above
          // guarantees the time is non-null here.
          if (maskUpper.indexOf(LABELS[36], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(time.getMinute());
            rawText.append(time.getMinute());
            sci.setIndex(sci.getIndex() + 1);
          }
          else
            displayedText.append(currentChar);
        }
        break;
      }

      case 'd':
      case 'D':
      {
        if (hasDate)
        {
          if (l_mask.indexOf(LABELS[47], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(StringEscaper.formatName(date.getDayName()));
            sci.setIndex(sci.getIndex() + 3);
          }
          else if (maskUpper.indexOf(LABELS[33], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(date.getDayName());
            sci.setIndex(sci.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[48], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(StringEscaper.formatName(date.getShortDayName()));
            sci.setIndex(sci.getIndex() + 2);
          }
          else if (maskUpper.indexOf(LABELS[26], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(date.getShortDayName());
            sci.setIndex(sci.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[27], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(date.getDay());
            rawText.append(date.getDay());
            sci.setIndex(sci.getIndex() + 1);
          }
          else if (l_mask.indexOf("", sci.getIndex()) == sci.getIndex())
          {
            // day without leading zero
            if (Integer.parseInt(date.getDay()) < 10)
            {
              displayedText.append(date.getDay().charAt(1));
            }
            else
            {
              displayedText.append(date.getDay());
            }
            rawText.append(date.getDay());
          }
          else
          {
            displayedText.append(currentChar);
          }
        }
        else
        {
          displayedText.append(currentChar);
        }

        break;
      }

      case 'H':
      {
        if (!hasDate || hasTime)
        {
          if (l_mask.indexOf(LABELS[32], sci.getIndex()) == sci.getIndex())
          {
            // When hasDate is false the early return guarantees a time, so only a date-time field
            // can reach the underscore placeholder.
            if (hasTime && time == null)
            {
              displayedText.append('_').append('_');
            }
            else
            {
              displayedText.append(time.getHour());
              rawText.append(time.getHour());
            }
            sci.setIndex(sci.getIndex() + 1);
          }
          else
          {
            if (hasTime && time == null)
            {
              displayedText.append('_');
            }
            else
            {
              // hour without leading zero
              if (Integer.parseInt(time.getHour()) < 10)
              {
                // An hour below 10 is shown without its leading zero, "09" as "9", while the raw
                // text keeps "09".
                displayedText.append(time.getHour().charAt(1));
              }
              else
              {
                displayedText.append(time.getHour());
              }
              rawText.append(time.getHour());
            }
          }
        }
        else
          displayedText.append('H');
        break;
      }

      case 'S':
      {
        if (!hasDate || hasTime)
        {
          if (l_mask.indexOf(LABELS[37], sci.getIndex()) == sci.getIndex())
          {
            if (hasTime && time == null)
            {
              displayedText.append('_').append('_');
            }
            else
            {
              displayedText.append(time.getSecond());
              rawText.append(time.getSecond());
            }
            sci.setIndex(sci.getIndex() + 1);
          }
          else
          {
            displayedText.append('S');
          }
        }
        else
          displayedText.append('S');
        break;
      }
      case 'C':
      {
        if (!hasDate || hasTime)
        {
          if (l_mask.indexOf(LABELS[42], sci.getIndex()) == sci.getIndex())
          {
            // Milliseconds are written as all three zero-padded digits, both shown and raw.
            if (!hasTime || time != null)
            {
              displayedText.append(time.getMillisecond());
              rawText.append(time.getMillisecond());
            }
            else
            {
              displayedText.append('_').append('_').append('_');
            }

            sci.setIndex(sci.getIndex() + 2);
          }
          else if (l_mask.indexOf(LABELS[44], sci.getIndex()) == sci.getIndex())
          {
            if (!hasTime || time != null)
            {
              // Centiseconds are the first two millisecond digits, so 457 ms shows "45".
              displayedText.append(time.getMillisecond().substring(0, 2));
              rawText.append(time.getMillisecond().substring(0, 2));
            }
            else
            {
              displayedText.append('_').append('_');
            }
            sci.setIndex(sci.getIndex() + 1);
          }
          else
          {
            displayedText.append('C');
          }
        }
        else
          displayedText.append('C');
        break;
      }

      case 'A':
      {
        // Here 'A' is handled as a year pattern or as a literal, unless the field carries a time
        // and the AM/PM label starts at this position.
        if ((hasDate && !hasTime) || l_mask.indexOf(LABELS[22], sci.getIndex()) != sci.getIndex())
        {
          if (hasDate)
          {
            if (l_mask.indexOf(LABELS[30], sci.getIndex()) == sci.getIndex())
            {
              displayedText.append(date.getYear());
              rawText.append(date.getYear());
              sci.setIndex(sci.getIndex() + 3);
            }
            else if (l_mask.indexOf(LABELS[29], sci.getIndex()) == sci.getIndex())
            {
              displayedText.append(date.getYear().substring(2, 4));
              rawText.append(date.getYear().substring(2, 4));
              sci.setIndex(sci.getIndex() + 1);
            }
            else
            {
              displayedText.append('A');
            }
          }
          else
          {
            // In a time-only field a lone 'A' is shown as written, while the raw text receives
            // LABELS[22].
            displayedText.append('A');
            rawText.append(LABELS[22]);
          }
        }
        else
        {
          // AM/PM marker
          if (hasTime && time == null)
          {
            displayedText.append('_').append('_');
          }
          else if (time.getAmPm().equals(LABELS[22]))
          {
            displayedText.append(LABELS[22]);
            rawText.append(LABELS[22]);
          }
          else if (time.getAmPm().equals(LABELS[54]))
          {
            displayedText.append(LABELS[54]);
            rawText.append(LABELS[54]);
          }
          else
          {
            displayedText.append(LABELS[54]);
            rawText.append(LABELS[54]);
          }

          sci.setIndex(sci.getIndex() + 1);
        }
        break;
      }

      case 'Y':
      {
        if (hasDate)
        {
          if (l_mask.indexOf(LABELS[28], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(date.getYear());
            rawText.append(date.getYear());
            sci.setIndex(sci.getIndex() + 3);
          }
          else if (l_mask.indexOf(LABELS[25], sci.getIndex()) == sci.getIndex())
          {
            displayedText.append(date.getYear().substring(2, 4));
            rawText.append(date.getYear().substring(2, 4));
            sci.setIndex(sci.getIndex() + 1);
          }
          else
          {
            displayedText.append('Y');
          }
        }
        else
        {
          displayedText.append('Y');
        }
        break;
      }

      default:
        displayedText.append(currentChar);
      }

      currentChar = sci.next();
    }

    // The raw digits refill whichever buffer matches the pattern just rendered, so the edit text
    // keeps the layout its tokens expect.
    if (p_oldMask != null && p_oldMask.editBuffer != null)
      p_oldMask.editBuffer.update(rawText.toString());
    else if (editBuffer != null)
      editBuffer.update(rawText.toString());

    return displayedText.toString();
  }

  /**
   * Handles one edit from the field. A non-empty string is a typed key, and only its first
   * character is used. An empty string is a deletion over startOffset to endOffset. Accepted edits
   * update the buffer, reparse the held date or time, and push a new raw value to the field. Any
   * exception returns an empty string instead of the display text.
   */
  @Override
  public String applyInput(MaskableField p_field, String newStr, int startOffset, int endOffset, MaskInputHandler p_origin)
  {
    try
    {
      if (!newStr.equals(""))
      {
        // The selection is reset to the caret before the key check, so a check that does not move
        // it leaves the caret in place.
        selStart = startOffset;
        selEnd = startOffset;

        String chunk = formatChar(newStr.charAt(0), startOffset);
        if (chunk.equals(""))
        {
          // rejected key: keep the field's selection
          selStart = p_field.getDebutSelection();
          selEnd = p_field.getFinSelection();
        }
        else if (!chunk.equals(LABELS[15]))
        {
          // Only an accepted chunk is written, replacing the selected range. The value is then
          // reparsed from the whole edit text rather than from the key alone.
          editBuffer.applyInput(startOffset, endOffset, chunk);
          if (this.hasDate)
          {
            // A date field with a time parses both parts from the same edit text, because
            // compileMask puts date and time tokens in one list.
            this.date = parseDate(editBuffer.getDisplayText());
            if (hasTime)
              this.time = parseTime(editBuffer.getDisplayText());
          }
          else
            this.time = parseTime(editBuffer.getDisplayText());

          // interop is on for typed input, so time parts the mask lacks are stored as fillers.
          field.modifValeurInterne(buildText(true, (DateTimeMask) p_origin));
        }
      }
      else
      {
        editBuffer.applyInput(startOffset, endOffset, newStr);

        if (this.hasDate)
        {
          this.date = parseDate(editBuffer.getDisplayText());
          if (hasTime)
            this.time = parseTime(editBuffer.getDisplayText());
        }
        else
          this.time = parseTime(editBuffer.getDisplayText());

        field.modifValeurInterne(buildText(true, (DateTimeMask) p_origin));
        // After a deletion the caret follows the edit buffer's cursor rather than any token rule.
        selStart = editBuffer.getCursor();
        selEnd = editBuffer.getCursor();
      }
    }
    catch (Exception p_ex)
    {
      return "";
    }
    return editBuffer.getDisplayText();
  }

  @Override
  public String applyInputPart(MaskableField p_field, String newStr, int startOffset, int endOffset, boolean isInsert, boolean isReplace, MaskInputHandler p_origin)
  {
    return null;
  }

  /**
   * Sets the value and returns the resulting text of the field.
   */
  public String getValue(String l_newValue, boolean p_interop)
  {
    setValue(l_newValue, p_interop, null);
    return ((FieldContext) this.field).getString();
  }

  /**
   * @param l_newValue New value
   * @param p_interop Interop mode
   * @return New display text
   */
  public String setValue(String l_newValue, boolean p_interop, DateTimeMask p_origin)
  {
    // Both parts are cleared first, so a raw value too short or not parsable for the mode leaves
    // the held value null, and buildText and formatOutput then return empty text.
    this.time = null;
    this.date = null;

    switch (mode)
    {
    case MODE_DEFAULT:
    {
      if (hasDate)
      {
        editBuffer.update(l_newValue);
        this.date = parseDate(editBuffer.getDisplayText());
      }
      else
      {
        editBuffer.update(l_newValue);
        this.time = parseTime(editBuffer.getDisplayText());
      }
      break;
    }
    case MODE_DATE_COMPACT:
    {
      // Only the digits before the first non-digit count, so "1234ab56" gives "1234". Compact mode
      // needs at least eight of them.
      String l_digits = leadingDigits(l_newValue);
      if (l_digits.length() >= 8)
      {
        date = new WDDate();
        date.setYear(Integer.parseInt(l_digits.substring(0, 4), 10));
        date.setMonth(Integer.parseInt(l_digits.substring(4, 6), 10));
        date.setDay(Integer.parseInt(l_digits.substring(6, 8), 10));
      }
      else
      {
        date = null;
      }
      break;
    }
    case MODE_DATE_SHORT:
    {
      String l_digits = leadingDigits(l_newValue);
      if (l_digits.length() >= 6)
      {
        date = new WDDate();
        // A two-digit year n becomes 2000 + n, so this layout cannot reach a year before 2000.
        date.setYear(Integer.parseInt(l_digits.substring(0, 2), 10) + 2000);
        date.setMonth(Integer.parseInt(l_digits.substring(2, 4), 10));
        date.setDay(Integer.parseInt(l_digits.substring(4, 6), 10));
      }
      else
      {
        date = null;
      }
      break;
    }
    case MODE_DATE_ISO:
    {
      // ISO dates are read at fixed positions 0 to 4, 5 to 7 and 8 to 10, which skips the
      // separators. A parse failure, such as a letter among the digits, leaves the date null.
      if (l_newValue.length() >= 10)
      {
        date = new WDDate();
        try
        {
          date.setYear(Integer.parseInt(l_newValue.substring(0, 4)));
          date.setMonth(Integer.parseInt(l_newValue.substring(5, 7)));
          date.setDay(Integer.parseInt(l_newValue.substring(8, 10)));
        }
        catch (Exception ex)
        {
          date = null;
        }
      }
      else
      {
        date = null;
      }
      break;
    }
    case MODE_DATE_DMY:
    {
      String l_digits = leadingDigits(l_newValue);
      // Partial values are accepted. Two digits set only the day, four digits also set the month,
      // and eight set the year. Parts not given keep today's values from the WDDate constructor,
      // so "15" gives day 15 of the current month and year.
      if (l_digits.length() >= 2)
      {
        date = new WDDate();
        date.setDay(Integer.parseInt(l_digits.substring(0, 2), 10));
        if (l_digits.length() >= 4)
        {
          date.setMonth(Integer.parseInt(l_digits.substring(2, 4), 10));
          if (l_digits.length() >= 8)
          {
            date.setYear(Integer.parseInt(l_digits.substring(4, 8), 10));
          }
        }
      }
      else
      {
        date = null;
      }
      break;
    }
    case MODE_DATE_DMY_SHORT:
    {
      String l_digits = leadingDigits(l_newValue);
      if (l_digits.length() >= 2)
      {
        date = new WDDate();
        date.setDay(Integer.parseInt(l_digits.substring(0, 2), 10));
        if (l_digits.length() >= 4)
        {
          date.setMonth(Integer.parseInt(l_digits.substring(2, 4), 10));
          if (l_digits.length() >= 6)
          {
            date.setYear(Integer.parseInt(l_digits.substring(4, 6), 10) + 2000);
          }
        }
      }
      else
      {
        date = null;
      }
      break;
    }
    case MODE_DATE_MDY:
    {
      String l_digits = leadingDigits(l_newValue);
      // Month-first layouts need at least four digits, month and day; the year is optional and
      // defaults to the current one.
      if (l_digits.length() >= 4)
      {
        date = new WDDate();
        date.setMonth(Integer.parseInt(l_digits.substring(0, 2), 10));
        date.setDay(Integer.parseInt(l_digits.substring(2, 4), 10));
        if (l_digits.length() >= 8)
        {
          date.setYear(Integer.parseInt(l_digits.substring(4, 8), 10));
        }
      }
      else
      {
        date = null;
      }
      break;
    }
    case MODE_DATE_MDY_SHORT:
    {
      String l_digits = leadingDigits(l_newValue);
      if (l_digits.length() >= 4)
      {
        date = new WDDate();
        date.setMonth(Integer.parseInt(l_digits.substring(0, 2), 10));
        date.setDay(Integer.parseInt(l_digits.substring(2, 4), 10));
        if (l_digits.length() >= 6)
        {
          date.setYear(Integer.parseInt(l_digits.substring(4, 6), 10) + 2000);
        }
      }
      else
      {
        date = null;
      }
      break;
    }
    case MODE_DATE_TIME:
    case MODE_DATE_TIME_MS:
    {
      String l_digits = leadingDigits(l_newValue);

      if (l_digits.length() >= 8)
      {
        date = new WDDate();
        date.setYear(Integer.parseInt(l_digits.substring(0, 4), 10));
        date.setMonth(Integer.parseInt(l_digits.substring(4, 6), 10));
        date.setDay(Integer.parseInt(l_digits.substring(6, 8), 10));
      }
      else
      {
        date = null;
      }

      // A time needs at least ten digits, which means eight for the date and two for the hour.
      // Shorter values leave the time null.
      if (l_digits.length() >= 10)
      {
        this.time = new WDHeure();

        // With an AM/PM marker, a 24-hour value is split into a 12-hour hour and a marker. 0
        // becomes 12 with LABELS[22]; 12 becomes 12 with LABELS[54]; 15 becomes 3 with LABELS[54];
        // 9 stays 9 with LABELS[22].
        if (hasAmPm)
        {
          int l_hour = Integer.parseInt(l_digits.substring(8, 10), 10);
          if (l_hour == 0)
          {
            time.setHour(12);
            time.setAmPm(LABELS[22]);
          }
          else if (l_hour == 12)
          {
            time.setHour(12);
            time.setAmPm(LABELS[54]);
          }
          else if (l_hour > 12)
          {
            time.setHour(l_hour - 12);
            time.setAmPm(LABELS[54]);
          }
          else
          {
            time.setHour(l_hour);
            time.setAmPm(LABELS[22]);
          }
        }
        else
        {
          time.setHour(Integer.parseInt(l_digits.substring(8, 10)));
        }

        // minutes
        if (l_digits.length() >= 12)
        {
          this.time.setMinute(Integer.parseInt(l_digits.substring(10, 12), 10));
          // seconds
          if (l_digits.length() >= 14)
          {
            this.time.setSecond(Integer.parseInt(l_digits.substring(12, 14), 10));
            if (mode == MODE_DATE_TIME_MS)
            {
              if (l_digits.length() >= 17)
              {
                this.time.setMillisecond(Integer.parseInt(l_digits.substring(14, 17), 10));
              }
              else
              {
                this.time.setMillisecond(0);
              }
            }
          }
          else
          {
            this.time.setSecond(0);
          }
        }
        else
        {
          this.time.setMinute(0);
          this.time.setSecond(0);
        }
      }
      else
      {
        this.time = null;
      }
      break;
    }
    case MODE_TIME_HHMM:
    {
      String l_digits = leadingDigits(l_newValue);
      if (l_digits.length() >= 2)
      {
        this.time = new WDHeure();
        if (hasAmPm)
        {
          int l_hour = Integer.parseInt(l_digits.substring(0, 2), 10);
          if (l_hour == 0)
          {
            time.setHour(12);
            time.setAmPm(LABELS[22]);
          }
          else if (l_hour == 12)
          {
            time.setHour(12);
            time.setAmPm(LABELS[54]);
          }
          else if (l_hour > 12)
          {
            time.setHour(l_hour - 12);
            time.setAmPm(LABELS[54]);
          }
          else
          {
            time.setHour(l_hour);
            time.setAmPm(LABELS[22]);
          }
        }
        else
          time.setHour(Integer.parseInt(l_digits.substring(0, 2), 10));

        // The minute digits are optional; two hour digits alone give the hour with zero minutes.
        if (l_digits.length() >= 4)
          time.setMinute(Integer.parseInt(l_digits.substring(2, 4), 10));
        else
          time.setMinute(0);

        time.setSecond(0);
        time.setMillisecond(0);
      }
      else
      {
        this.time = null;
      }
      break;
    }
    case MODE_TIME_HHMMSS:
    {
      String l_digits = leadingDigits(l_newValue);
      if (l_digits.length() >= 2)
      {
        this.time = new WDHeure();
        if (hasAmPm)
        {
          int l_hour = Integer.parseInt(l_digits.substring(0, 2), 10);
          if (l_hour == 0)
          {
            time.setHour(12);
            time.setAmPm(LABELS[22]);
          }
          else if (l_hour == 12)
          {
            time.setHour(12);
            time.setAmPm(LABELS[54]);
          }
          else if (l_hour > 12)
          {
            time.setHour(l_hour - 12);
            time.setAmPm(LABELS[54]);
          }
          else
          {
            time.setHour(l_hour);
            time.setAmPm(LABELS[22]);
          }
        }
        else
          time.setHour(Integer.parseInt(l_digits.substring(0, 2), 10));

        if (l_digits.length() >= 4)
        {
          time.setMinute(Integer.parseInt(l_digits.substring(2, 4), 10));
          if (l_digits.length() >= 6)
          {
            time.setSecond(Integer.parseInt(l_digits.substring(4, 6), 10));
          }
          else
          {
            time.setSecond(0);
          }
        }
        else
        {
          time.setMinute(0);
          time.setSecond(0);
        }

        // This layout has no sub-second digits, so milliseconds are zeroed.
        time.setMillisecond(0);
      }
      else
      {
        this.time = null;
      }
      break;
    }
    case MODE_TIME_HHMMSSCC:
    {
      String l_digits = leadingDigits(l_newValue);
      if (l_digits.length() >= 2)
      {
        this.time = new WDHeure();
        if (hasAmPm)
        {
          int l_hour = Integer.parseInt(l_digits.substring(0, 2), 10);
          if (l_hour == 0)
          {
            time.setHour(12);
            time.setAmPm(LABELS[22]);
          }
          else if (l_hour == 12)
          {
            time.setHour(12);
            time.setAmPm(LABELS[54]);
          }
          else if (l_hour > 12)
          {
            time.setHour(l_hour - 12);
            time.setAmPm(LABELS[54]);
          }
          else
          {
            time.setHour(l_hour);
            time.setAmPm(LABELS[22]);
          }
        }
        else
          time.setHour(Integer.parseInt(l_digits.substring(0, 2), 10));

        if (l_digits.length() >= 4)
        {
          time.setMinute(Integer.parseInt(l_digits.substring(2, 4), 10));
          if (l_digits.length() >= 6)
          {
            this.time.setSecond(Integer.parseInt(l_digits.substring(4, 6), 10));
            if (l_digits.length() >= 8)
            {
              // Two centisecond digits become milliseconds by multiplying by 10, so "45" gives
              // 450.
              this.time.setMillisecond(Integer.parseInt(l_digits.substring(6, 8)) * 10);
            }
            else
              this.time.setMillisecond(0);
          }
          else
          {
            this.time.setSecond(0);
            this.time.setMillisecond(0);
          }
        }
        else
        {
          time.setMinute(0);
          time.setSecond(0);
          time.setMillisecond(0);
        }
      }
      else
      {
        this.time = null;
      }
      break;
    }
    case MODE_TIME_ISO:
    {
      // ISO times are read at fixed positions 0 to 2, 3 to 5 and 6 to 8, skipping the colons. Any
      // parse failure leaves the time null.
      if (l_newValue.length() < 2)
      {
        this.time = null;
        break;
      }
      try
      {
        this.time = new WDHeure();
        if (hasAmPm)
        {
          int l_hours = Integer.parseInt(l_newValue.substring(0, 2));
          if (l_hours == 0)
          {
            time.setHour(12);
            time.setAmPm(LABELS[22]);
          }
          else if (l_hours == 12)
          {
            time.setHour(12);
            time.setAmPm(LABELS[54]);
          }
          else if (l_hours > 12)
          {
            time.setHour(l_hours - 12);
            time.setAmPm(LABELS[54]);
          }
          else
          {
            time.setHour(l_hours);
            time.setAmPm(LABELS[22]);
          }
        }
        else
        {
          time.setHour(Integer.parseInt(l_newValue.substring(0, 2)));
        }
        if (l_newValue.length() >= 5)
        {
          this.time.setMinute(Integer.parseInt(l_newValue.substring(3, 5)));

          if (l_newValue.length() >= 8)
          {
            this.time.setSecond(Integer.parseInt(l_newValue.substring(6, 8)));
          }
          else
            this.time.setSecond(0);
        }
        else
        {
          this.time.setMinute(0);
          this.time.setSecond(0);
        }
        this.time.setMillisecond(0);
      }
      catch (Exception ex)
      {
        this.time = null;
      }
      break;
    }
    case MODE_DATE_DMY_DASHED:
    {
      // The dashed layout reads day, month and year at positions 0 to 2, 3 to 5 and 6 to 10; parts
      // not given keep today's values.
      if (l_newValue.length() >= 2)
      {
        date = new WDDate();
        date.setDay(Integer.parseInt(l_newValue.substring(0, 2), 10));
        if (l_newValue.length() >= 5)
        {
          date.setMonth(Integer.parseInt(l_newValue.substring(3, 5), 10));
          if (l_newValue.length() >= 10)
          {
            date.setYear(Integer.parseInt(l_newValue.substring(6, 10), 10));
          }
        }
      }
      else
      {
        date = null;
      }
      break;
    }

    default:
    {
      break;
    }
    }

    // buildText runs before formatOutput. In default mode it reads the edit text just set by
    // update, and formatOutput then refills the buffer from the parsed value.
    field.modifValeurInterne(buildText(p_interop, p_origin));

    return formatOutput(p_origin);
  }

  /**
   * Expands special mask keys, compiles the result into tokens and template, and loads the
   * template into the edit buffer. hasTime, set by setMode, must already be right, because
   * compileMask reads it to decide which letters become time tokens.
   */
  @Override
  public void setMask(String l_mask)
  {
    if (!this.textBuffer.equals(""))
    {
      this.textBuffer = new StringBuffer();
      tokens.clear();
    }

    // Compilation state is reset so that the bounds and highest types reflect only the new mask.
    this.maxDateType = -1;
    this.maxTimeType = -1;
    this.tokenStart = -1;
    this.charStart = -1;
    this.tokenEnd = -1;
    this.charEnd = -1;

    String l_expandedMask = l_mask;
    // LABELS[59] takes the project's date format, its time format, or both separated by a space,
    // depending on what the field carries.
    if (l_mask.equals(LABELS[59]))
    {
      if (this.hasTime)
        l_expandedMask = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
      else if (this.hasDate)
        l_expandedMask = WDProjet.getInstance().getFormatMasqueDate();
      else
        l_expandedMask = WDProjet.getInstance().getFormatMasqueHeure();
    }
    else if (l_mask.equals(DateTimeMask.DATE_MASK_KEY))
    {
      l_expandedMask = WDProjet.getInstance().getFormatMasqueDate();
      isDefaultMask = true;
    }
    else if (l_mask.equals(DateTimeMask.TIME_MASK_KEY))
    {
      l_expandedMask = WDProjet.getInstance().getFormatMasqueHeure();
      isDefaultMask = true;
    }
    else if (l_mask.equals(DateTimeMask.DATETIME_MASK_KEY))
    {
      // In the time part, LABELS[36] is replaced with LABELS[31], the pattern compileMask reads as
      // minutes when a date is present. Otherwise the month test, which comes first, would take it
      // as a month.
      l_expandedMask = WDProjet.getInstance().getFormatMasqueDate() + " " + StringEscaper.replace(WDProjet.getInstance().getFormatMasqueHeure(), LABELS[36], LABELS[31]);
    }
    else if (l_mask.equals(DateTimeMask.FORMULA_KEY))
    {
      // a formula has no edit template
      this.editBuffer = null;
      this.formula = new RelativeDateFormatter();
      return;
    }
    mask = l_expandedMask;
    // This must come before compileMask, which reads useMonthNames to choose between numeric and
    // named month tokens.
    this.useMonthNames = hasMonthNameFormat() || hasAltMonthNameFormat();

    String l_displayText = compileMask(l_expandedMask);
    editBuffer.setValue(l_displayText);

    // Set after compiling from the expanded mask. formatChar, formatHourChar, parseTime and
    // setValue read it.
    this.hasAmPm = hasAmPmMarker();
  }

  @Override
  public boolean isReadOnly()
  {
    return false;
  }

  @Override
  public int getSelStart()
  {
    return selStart;
  }

  /**
   * Rebuilds a time from the edit text by slicing each token's digits at its position minus
   * tokenStart. Text shorter than the token list, a missing hour, or any parse error gives null.
   * Missing minutes, seconds and centiseconds get the LABELS[53] filler.
   */
  public WDHeure parseTime(String timeString)
  {
    try
    {
      String l_hour = "";
      String l_min = "";
      String l_sec = "";

      String l_csec = "";
      String l_msec = "";
      String l_AMPM = "";

      if (timeString.length() < tokens.size())
        return null;

      Iterator iter = tokens.iterator();
      while (iter.hasNext())
      {
        MaskToken token = (MaskToken) iter.next();
        if (token == null)
          continue;
        String l_currentToken = timeString.substring(token.getPosition() - tokenStart, (token.getPosition() - tokenStart) + token.getLength());
        switch (token.getType())
        {
        case TOKEN_HOUR:
        case TOKEN_HOUR_SHORT:
        {
          // Underscores mark untyped digits. A full slice is taken as is, a slice with only its
          // first digit typed gives that digit ("1_" gives "1"), and a slice starting with '_'
          // leaves the part empty.
          int index = l_currentToken.indexOf('_');
          if (index == -1)
          {
            l_hour = l_currentToken;
          }
          else if (l_currentToken.charAt(0) != '_')
          {
            l_hour = "" + l_currentToken.charAt(0);
          }

          // With an AM/PM marker, a typed 24-hour value is folded to 12 hours: 0 becomes
          // LABELS[57] and 15 becomes "3".
          if (hasAmPm)
          {
            if (!l_hour.equals(""))
            {
              try
              {
                int hour = Integer.parseInt(l_hour);
                if (hour == 0)
                  l_hour = LABELS[57];
                else if (hour > 12)
                  l_hour = "" + (hour - 12);
              }
              catch (Exception ex)
              {
                l_hour = "";
              }
            }
          }
          break;
        }
        case TOKEN_MINUTE:
        {
          int index = l_currentToken.indexOf('_');
          if (index == -1)
          {
            l_min = l_currentToken;
          }
          else if (l_currentToken.charAt(0) != '_')
          {
            l_min = "" + l_currentToken.charAt(0);
          }
          break;
        }
        case TOKEN_SECOND:
        {
          int index = l_currentToken.indexOf('_');
          if (index == -1)
          {
            l_sec = l_currentToken;
          }
          else if (l_currentToken.charAt(0) != '_')
          {
            l_sec = "" + l_currentToken.charAt(0);
          }
          break;
        }
        case TOKEN_CENTISECOND:
        {
          int index = l_currentToken.indexOf('_');
          if (index == -1)
          {
            l_csec = l_currentToken;
          }
          else if (l_currentToken.charAt(0) != '_')
          {
            l_csec = "" + l_currentToken.charAt(0);
          }
          break;
        }
        case TOKEN_AMPM:
        {
          if (l_currentToken.equals(LABELS[22]))
            l_AMPM = LABELS[22];
          else if (l_currentToken.equals(LABELS[54]))
            l_AMPM = LABELS[54];
          else
            l_AMPM = "";
          break;
        }
        case TOKEN_MILLISECOND:
        {
          // A three-digit millisecond slice is taken whole when complete. With only the first
          // digit typed, LABELS[53] is put before that digit.
          if (l_currentToken.indexOf('_') == -1)
          {
            l_msec = l_currentToken;
          }
          else if (l_currentToken.charAt(0) != '_')
          {
            l_msec = LABELS[53] + l_currentToken.charAt(0);
          }
          else if (l_currentToken.charAt(1) != '_')
          {
            l_msec = "" + l_currentToken.charAt(0) + l_currentToken.charAt(1);
          }
          break;
        }
        default:
          break;
        }

      }

      if (l_hour.equals(""))
        return null;

      if (l_min.equals(""))
        l_min = LABELS[53];
      if (l_sec.equals(""))
        l_sec = LABELS[53];
      if (l_csec.equals(""))
        l_csec = LABELS[53];
      // WDHeure reads the hour from the first two characters and takes minutes and seconds only if
      // the string is long enough.
      WDHeure nTime = new WDHeure(l_hour + l_min + l_sec);
      nTime.setAmPm(l_AMPM);
      int nVal;
      // A millisecond token wins over centiseconds; otherwise centiseconds times 10 give the
      // milliseconds, so "45" gives 450.
      if (!l_msec.equals(""))
      {
        nVal = Integer.parseInt(l_msec);
      }
      else
      {
        nVal = Integer.parseInt(l_csec) * 10;
      }
      nTime.setMillisecond(nVal);
      return nTime;
    }
    catch (Exception ex)
    {
    }
    return null;
  }

  // month digit: first digit 0 or 1, value 1 to 12
  public String formatMonthChar(char c, MaskToken token, int caretIndex, int caretPosition)
  {
    try
    {
      if (caretPosition == 0)
      {
        if (c != '0' && c != '1')
        {
          setCaret(caretIndex, token);
          return "" + c;
        }
        selStart = caretIndex + 1;
        selEnd = caretIndex + 2;
        return "" + c;
      }

      // token.getPosition() - tokenStart is the token's first character in the trimmed edit text;
      // a '_' there means no first digit yet, and the key is rejected.
      char dchar = editBuffer.getDisplayText().charAt(token.getPosition() - tokenStart);
      if (dchar != '_')
      {
        int dint = Integer.parseInt("" + dchar + c);
        if (dint > 0 && dint <= 12)
        {
          setCaret(caretIndex, token);
          return "" + c;
        }
        return "";
      }
    }
    catch (Exception ex)
    {
      selStart = caretIndex;
      selEnd = caretIndex;
      return "";
    }

    selStart = caretIndex;
    selEnd = caretIndex;
    return "";
  }

  @Override
  public int getSelEnd()
  {
    return selEnd;
  }

  // first digit of a 4-digit year may complete the century
  public String formatYearChar(char c, MaskToken token, int caretIndex, int caretPosition)
  {
    if (caretPosition == 0)
    {
      switch (c)
      {
      case '0':
        selStart = caretIndex + 3;
        selEnd = caretIndex + 4;
        return LABELS[20] + c;
      case '1':
      case '2':
        selStart = caretIndex + 1;
        selEnd = caretIndex + 2;
        return "" + c;
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9':
        selStart = caretIndex + 3;
        selEnd = caretIndex + 4;
        return LABELS[19] + c;
      default:
        break;
      }
    }

    if (caretPosition < 3)
    {
      selStart = caretIndex + 1;
      selEnd = caretIndex + 2;
    }
    else
    {
      setCaret(caretIndex, token);
    }

    return "" + c;
  }

  /**
   * At offset 0, the digits 0 to 3 keep the caret on the second digit. A digit from 4 to 9 is
   * taken as a whole day, and the caret moves to the next token. At offset 1 the pair with the
   * first digit must be from 1 to 31, so "32" and "00" are rejected. An untyped first digit
   * rejects the key.
   */
  public String formatDayChar(char c, MaskToken token, int caretIndex, int caretPosition)
  {
    String displayChar = "";

    try
    {
      if (caretPosition == 0)
      {
        if (c != '1' && c != '2' && c != '3' && c != '0')
        {
          setCaret(caretIndex, token);
          displayChar = "" + c;
        }
        else
        {
          selStart = caretIndex + 1;
          selEnd = caretIndex + 2;
          displayChar = "" + c;
        }
      }
      else
      {
        char dchar = editBuffer.getDisplayText().charAt(token.getPosition() - tokenStart);

        if (dchar != '_')
        {
          int dint = Integer.parseInt("" + dchar + c);

          if (dint > 0 && dint <= 31)
          {
            setCaret(caretIndex, token);
            displayChar = "" + c;
          }
          else
          {
            displayChar = "";
          }
        }
        else
        {
          displayChar = "";
        }
      }
    }
    catch (Exception ex)
    {
    }
    return displayChar;
  }

  /**
   * Drops every reference so the mask can be collected. Afterwards any call that reads the tokens,
   * the mask or the buffer throws, and applyInput turns that into an empty result.
   */
  @Override
  public void release()
  {
    mask = null;
    textBuffer = null;
    if (tokens != null)
    {
      tokens.clear();
      tokens = null;
    }
    this.date = null;
    this.time = null;
    this.field = null;

    if (editBuffer != null)
    {
      editBuffer.clear();
      editBuffer = null;
    }
  }

  /**
   * Rebuilds a date from the edit text by slicing each token's digits at its position minus
   * tokenStart. Missing months and years take the current month and year. Any exception, including
   * a date string that is not eight digits, gives null.
   */
  public WDDate parseDate(String dateString)
  {
    WDDate result = null;
    try
    {
      String l_year = "";
      String l_day = "";
      String l_month = "";

      Iterator iter = tokens.iterator();
      while (iter.hasNext())
      {
        MaskToken token = (MaskToken) iter.next();
        if (token == null)
          continue;

        String l_currentToken = dateString.substring(token.getPosition() - tokenStart, (token.getPosition() - tokenStart) + token.getLength());
        switch (token.getType())
        {
        case TOKEN_YEAR:
        {
          int index = l_currentToken.indexOf('_');
          if (index == -1)
          {
            l_year = l_currentToken;
          }
          else if (l_currentToken.indexOf('_') == 3)
          {
            l_year = l_currentToken.substring(0, 3) + "";
          }
          // the token fills four entries of the list
          iter.next();
          iter.next();
          iter.next();
          break;
        }
        case TOKEN_YEAR_SHORT:
        {
          // A two-digit year is used only when complete, and is widened with the LABELS[20]
          // prefix.
          if (l_currentToken.indexOf('_') == -1)
          {
            l_year = LABELS[20] + l_currentToken;
          }
          iter.next();
          break;
        }
        case TOKEN_MONTH:
        case TOKEN_MONTH_SHORT:
        {
          int index = l_currentToken.indexOf('_');
          if (index == -1)
          {
            l_month = l_currentToken;
          }
          else if (l_currentToken.charAt(0) != '_')
          {
            l_month = "" + l_currentToken.charAt(0);
          }
          // Two-digit tokens occupy two list entries, so one repeat is skipped.
          iter.next();
          break;
        }
        case TOKEN_DAY:
        case TOKEN_DAY_SHORT:
        {
          int index = l_currentToken.indexOf('_');
          if (index == -1)
          {
            l_day = l_currentToken;
          }
          else if (l_currentToken.charAt(0) != '_')
          {
            l_day = "" + l_currentToken.charAt(0);
          }
          iter.next();
          break;
        }
        default:
          break;
        }
      }

      if (l_day.equals(""))
      {
        if (mask.indexOf("") != -1)
          return null;
        l_day = LABELS[21];
      }

      String l_monthValue = l_month.equals("") ? getCurrentMonth() : l_month;
      String l_yearValue = l_year.equals("") ? getCurrentYear() : l_year;

      // WDDate reads fixed positions 0 to 4, 4 to 6 and 6 to 8, so every part must already have
      // its full width. A one-digit month or day shifts the slices and usually ends in the catch.
      result = new WDDate(l_yearValue + l_monthValue + l_day);
    }
    catch (Exception ex)
    {
    }
    return result;
  }

  /**
   * Only the marker's first position accepts a key. A or P in either case writes the whole marker,
   * LABELS[22] or LABELS[54], and moves the caret to the next token; anything else is rejected.
   */
  public String formatAmPmChar(char c, MaskToken token, int caretIndex, int caretPosition)
  {
    if (caretPosition == 0)
    {
      if (Character.toUpperCase(c) == 'A')
      {
        setCaret(caretIndex, token);
        return LABELS[22];
      }
      else if (Character.toUpperCase(c) == 'P')
      {
        setCaret(caretIndex, token);
        return LABELS[54];
      }
    }
    return "";
  }

  /**
   * Picks the hour rule. originalCaretIndex is the caret in the edit text and caretIndex the digit
   * offset within the token, as formatChar passes them. With an AM/PM marker, a short hour follows
   * the month rule (1 to 12) and a full hour uses the bounds LABELS[21] to LABELS[57]; otherwise
   * the bounds are LABELS[53] to LABELS[58].
   */
  public String formatHourChar(char c, MaskToken token, int originalCaretIndex, int caretIndex)
  {
    if (hasAmPm)
    {
      if (token.getType() == TOKEN_HOUR_SHORT)
        return formatMonthChar(c, token, originalCaretIndex, caretIndex);
      else
        return formatBounded(c, token, originalCaretIndex, caretIndex, LABELS[21], LABELS[57]);
    }
    else
      return formatBounded(c, token, originalCaretIndex, caretIndex, LABELS[53], LABELS[58]);
  }

  /**
   * Collects digits from the start and stops at the first non-digit, so "0930:15" gives "0930". An
   * empty or non-digit-led string gives an empty result, which the setValue length checks then
   * treat as no value.
   */
  public String leadingDigits(String p_text)
  {
    StringBuffer result = new StringBuffer("");
    for (int i = 0; i < p_text.length(); i++)
    {
      char c = p_text.charAt(i);
      if (Character.isDigit(c))
      {
        result.append(c);
      }
      else
        break;
    }

    return result.toString();
  }

  public String formatMillisecondChar(char c, MaskToken token, int originalCaretIndex, int caretIndex)
  {
    // Milliseconds are bounded by LABELS[18] and LABELS[17]. LABELS[18] is also the filler
    // buildText writes when the mask has no millisecond token.
    return formatBounded(c, token, originalCaretIndex, caretIndex, LABELS[18], LABELS[17]);
  }

  /**
   * Sets the raw-value layout and enables the time part of a date field only for the two date-time
   * modes. It should be called before setMask, since the compiled tokens depend on hasTime.
   */
  public void setMode(String p_mode)
  {
    mode = DateTimeMask.modeOf(p_mode);
    hasTime = this.isDateTimeMode();
  }

  public WDDate getDate()
  {
    return date;
  }

  public String formatShortYearChar(char c, MaskToken token, int originalCaretIndex, int caretIndex)
  {
    // Uses the same bounds as centiseconds, LABELS[53] to LABELS[56].
    return formatBounded(c, token, originalCaretIndex, caretIndex, LABELS[53], LABELS[56]);
  }

  public String getEditText()
  {
    return editBuffer.getDisplayText();
  }

  public String formatSecondsChar(char c, MaskToken token, int originalCaretIndex, int caretIndex)
  {
    return formatBounded(c, token, originalCaretIndex, caretIndex, LABELS[53], LABELS[60]);
  }

  public int getStartOffset()
  {
    return 0;
  }

  /**
   * Holds the text typed over the compiled template. It is null after the formula key or release,
   * and formatOutput checks for that before updating it.
   */
  private MaskedText editBuffer;

  /**
   * Held value of a date field; null until the edit text or raw value parses into a full date.
   */
  private WDDate date = null;

  /**
   * Held time of a time-only or date-time field; null until at least an hour is available.
   */
  private WDHeure time = null;

  // mask mode (date, time, date and time...)
  private int mode = MODE_DATE_COMPACT;

  /**
   * Set by setMask from the expanded mask. It switches hour keys to 12-hour rules, makes setValue
   * split 24-hour digits into an hour and a marker, and lets formatChar accept A and P.
   */
  private boolean hasAmPm = false;

  // months are shown by name rather than by number
  private boolean useMonthNames = false;

  /**
   * Highest date and time token types seen while compiling, or -1 when there are none. buildText
   * reads maxTimeType to write fillers for time parts the mask leaves out.
   */
  private int maxDateType = -1;
  private int maxTimeType = -1;

  /**
   * Receives every new raw value through modifValeurInterne, from both applyInput and setValue.
   */
  private MaskableField field;

  public boolean hasAltMonthNameFormat()
  {
    // String.matches must match the whole mask against the LABELS[0] pattern, not just a part of
    // it.
    return mask.matches(LABELS[0]);
  }

  /**
   * When set, display text comes from the formatter instead of the mask, and buildText stops
   * writing fillers for absent time parts.
   */
  private RelativeDateFormatter formula = null;

  /**
   * Set by setMask for the plain date and time keys; setMask never resets it to false for other
   * masks.
   */
  private boolean isDefaultMask = false;

  public final boolean isDefaultMask()
  {
    return isDefaultMask;
  }

  public boolean hasMonthNameFormat()
  {
    // Like hasAltMonthNameFormat, a whole-mask regular-expression match, here against LABELS[16].
    return mask.matches(LABELS[16]);
  }

  public WDHeure getTime()
  {
    return time;
  }

  @Override
  public String toString()
  {
    // Returns the expanded mask that was compiled, not the key passed to setMask; formatOutput
    // uses it as the pattern of an old mask.
    return mask;
  }

  /**
   * Date du masque : jour, mois et année lus et écrits en chaînes de chiffres (jour et mois sur 2, année sur 4).
   */
  public static final class WDDate
  {
    /**
     * The setters store any integer unchecked; the core date is rebuilt from these fields on every
     * getter call.
     */
    private int annee;
    private int mois;
    private int jour;

    /**
     * Starts from today's date, which is what lets partial raw values in setValue keep the current
     * month or year.
     */
    public WDDate()
    {
      fr.pcsoft.wdjava.core.types.WDDate aujourdhui = new fr.pcsoft.wdjava.core.types.WDDate();
      annee = aujourdhui.getYear();
      mois = aujourdhui.getMonth();
      jour = aujourdhui.getDay();
    }

    /**
     * Reads exactly the yyyyMMdd positions. A shorter string or a non-digit throws, which
     * parseDate catches and turns into null.
     */
    public WDDate(String aaaammjj)
    {
      annee = Integer.parseInt(aaaammjj.substring(0, 4));
      mois = Integer.parseInt(aaaammjj.substring(4, 6));
      jour = Integer.parseInt(aaaammjj.substring(6, 8));
    }

    /**
     * A new core date is built on every call, so the getters always reflect the latest setter
     * values.
     */
    private fr.pcsoft.wdjava.core.types.WDDate getValeur()
    {
      return new fr.pcsoft.wdjava.core.types.WDDate(annee, mois, jour);
    }

    public String getYear()
    {
      return getValeur().getYearString();
    }

    public String getMonth()
    {
      return getValeur().getMonthString();
    }

    public String getDay()
    {
      return getValeur().getDayString();
    }

    public String getDayName()
    {
      return getValeur().getDayOfWeekName();
    }

    public String getShortDayName()
    {
      return getValeur().getDayOfWeekAbbreviation();
    }

    public String getMonthName()
    {
      return getValeur().getMonthName();
    }

    public String getShortMonthName()
    {
      return getValeur().getMonthAbbreviation();
    }

    /**
     * Year, month and day digits in that order, as applyFormula passes them to the formula.
     */
    public String getString()
    {
      return getYear() + getMonth() + getDay();
    }

    public void setYear(int annee)
    {
      this.annee = annee;
    }

    public void setMonth(int mois)
    {
      this.mois = mois;
    }

    public void setDay(int jour)
    {
      this.jour = jour;
    }
  }

  /**
   * Heure du masque : heure, minutes, secondes et millisecondes lues et écrites en chaînes de chiffres, avec son
   * indicateur AM/PM.
   */
  public static final class WDHeure
  {
    /**
     * The setters store any integer unchecked, and amPm holds a marker label or stays empty.
     */
    private int heure;
    private int minute;
    private int seconde;
    private int milliseconde;
    private String amPm = "";

    public WDHeure()
    {
      // Starts from the current clock time; milliseconds come from the nanosecond field divided by
      // 1,000,000.
      java.time.LocalTime maintenant = java.time.LocalTime.now();
      heure = maintenant.getHour();
      minute = maintenant.getMinute();
      seconde = maintenant.getSecond();
      milliseconde = maintenant.getNano() / 1000000;
    }

    public WDHeure(String hhmmss)
    {
      // The hour is always the first two characters; minutes and seconds are read only when
      // present, so "0930" gives 9 h 30 min 0 s.
      heure = Integer.parseInt(hhmmss.substring(0, 2));
      minute = hhmmss.length() >= 4 ? Integer.parseInt(hhmmss.substring(2, 4)) : 0;
      seconde = hhmmss.length() >= 6 ? Integer.parseInt(hhmmss.substring(4, 6)) : 0;
    }

    public String getHour()
    {
      // Each getter pads with zeros to a fixed width, so hour 7 gives "07" and millisecond 45
      // gives "045". The parsers and layouts rely on these widths.
      return String.format("%02d", heure);
    }

    public String getMinute()
    {
      return String.format("%02d", minute);
    }

    public String getSecond()
    {
      return String.format("%02d", seconde);
    }

    public String getMillisecond()
    {
      return String.format("%03d", milliseconde);
    }

    public String getAmPm()
    {
      return amPm;
    }

    public String getString()
    {
      // Centiseconds are milliseconds divided by 10, so 457 ms ends the string with "45".
      return getHour() + getMinute() + getSecond() + String.format("%02d", milliseconde / 10);
    }

    public void setHour(int heure)
    {
      this.heure = heure;
    }

    public void setMinute(int minute)
    {
      this.minute = minute;
    }

    public void setSecond(int seconde)
    {
      this.seconde = seconde;
    }

    public void setMillisecond(int milliseconde)
    {
      this.milliseconde = milliseconde;
    }

    public void setAmPm(String amPm)
    {
      this.amPm = amPm;
    }
  }
}
