/*
 * Numeric helpers for rounding, factorial, minimum and maximum, and printf-style formatting of
 * numbers into text. format reads a pattern of leading flags ('-' left-justify, '+' sign, '0'
 * zero-fill), a width, an optional '.' or ',' with the fraction digit count, a conversion code and
 * an optional trailing 's' for digit grouping. It then hands off to formatFixed, formatExponent or
 * formatRadix. formatExponent builds on formatFixed, which builds on formatDecimal, itself
 * formatRadix in base 10, so sign, padding and grouping are handled in one place.
 */
package fr.pcsoft.wdjava.numeric;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.FormatSettings;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDNumeric;
import fr.pcsoft.wdjava.core.NumberParser;

import java.math.BigDecimal;

public class NumberFormatter
{
  /**
   * Error messages by index: 0 for a negative decimal count, 1 for a width or fraction count above
   * 100, 2 for a negative factorial; each goes through MessageResources.getUnformattedMessage
   * before use.
   */
  private static final String[] LITERALS = {
    "Le nombre de décimales doit être positif ou nul.",
    "Le format demande plus de 100 caractères.",
    "La factorielle d'un nombre négatif n'existe pas."};

  /**
   * Rounds to the nearest multiple of step: value 7 with step 5 gives round(1.4) = 1, so 5; a tie
   * such as 7.5 gives round(1.5) = 2, so 10.
   */
  public static double roundToStep(double value, double step)
  {
    return Math.round(value / step) * step;
  }

  /**
   * A negative count is taken as its absolute value, so -2 and 2 both scale by 100: 3.14159
   * becomes 314.159, rounds to 314 and divides back to 3.14.
   */
  public final static double roundToDecimals(double value, int decimals) {
    double multiplier = Math.pow(10.0D, decimals < 0 ? Math.abs(decimals) : decimals);
    return Math.round(value * multiplier) / multiplier;
  }

  /**
   * Multiplies 2 through n in a long, so 0 and 1 give 1; a negative n signals an error and yields
   * 0 if signalError returns, and results past 20! exceed the long range and wrap.
   */
  public final static long factorial(int n) {
    long result = 1L;
    try {
      if (n < 0) {
        WDErreurManager.signalError(MessageResources.getUnformattedMessage(LITERALS[2]));
        result = 0L;
      } else if (n > 1) {
        for (int i = 2; i <= n; i++)
          result *= i;
      }
    }
    catch (NumberFormatException e) {
      throw e;
    }
    return result;
  }

  /**
   * Monetary values keep their BigDecimal and are rescaled directly with roundingMode; every other
   * value goes through its double, so a real comes back as a WDReel and anything else as a
   * WDEntier built from intValue, which drops any fraction left over. A negative decimals count is
   * signalled before any rounding is tried.
   */
  public final static WDObjet roundValue(WDObjet number, int decimals, int roundingMode) {
    if (decimals < 0)
      WDErreurManager.signalError(MessageResources.getUnformattedMessage(LITERALS[0]));
    WDObjet actual = number.getValeur();
    WDNumeric result;
    if (actual.isMonetaire())
    {
      BigDecimal bd = ((WDMonetaire)actual).getMonetaire();
      result = new WDMonetaire(bd.setScale(decimals, roundingMode));
    }
    else
    {
      // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 with a
      // half-up mode rounds to 2.68 rather than following its binary expansion.
      BigDecimal bd = BigDecimal.valueOf(actual.getDouble()).setScale(decimals, roundingMode);
      try {
        if (actual.isReel())
          return new WDReel(bd.doubleValue());
      } catch (NumberFormatException e) {
        throw e;
      }
      result = new WDEntier(bd.intValue());
    }
    return result;
  }

  /**
   * Returns an empty WDChaine for null or empty input; otherwise starts from the first element as
   * given and keeps any element whose resolved value beats it, strings through
   * StringEscaper.compare with option 8 and other values through opSup. Null resolved values are
   * skipped, and the strict comparison means the earliest of equal maxima wins.
   */
  public static WDObjet max(WDObjet[] objects) {
    try {
      if ((objects == null) || (objects.length == 0))
        return new WDChaine("");
    }
    catch (NumberFormatException e) {
      throw e;
    }
    WDObjet value = objects[0];
    for (WDObjet obj : objects) {
      WDObjet curObj = obj.getValeur();
      if (curObj != null) {
        if (curObj.isChaine()) {
          if (StringEscaper.compare(curObj.getString(), value.getString(), 8) > 0)
            value = curObj;
        }
        else if (curObj.opSup(value))
          value = curObj;
      }
    }
    return value;
  }

  /**
   * A null or empty pattern gives the plain WDChaine of the value, which also keeps format away
   * from an empty pattern it cannot read.
   */
  public static final WDChaine formatReal(double value, String pattern)
    throws NumberFormatException
  {
    try
    {
      if ((pattern == null) || (pattern.equals("")))
        return new WDChaine(value);
    }
    catch (NumberFormatException e) {
      throw e;
    }
    return new WDChaine(format(value, pattern));
  }

  /**
   * Same as formatReal; the int widens to double for format, and every int is exactly
   * representable there.
   */
  public static final WDChaine formatInt(int value, String pattern) throws NumberFormatException
  {
    try
    {
      if ((pattern == null) || (pattern.equals("")))
        return new WDChaine(value);
    }
    catch (NumberFormatException e) {
      throw e;
    }
    return new WDChaine(format(value, pattern));
  }

  private static final String formatDecimal(boolean justifyLeft, boolean showSign, boolean pad, int widthFull, int width, boolean grouping, double arg)
  {
    return formatRadix(justifyLeft, showSign, pad, widthFull, width, grouping, arg, 10);
  }

  /**
   * Splits arg into a mantissa and a power of ten, formats the mantissa with formatFixed in the
   * width left after the exponent suffix, then appends 'e', the exponent sign and its digits. For
   * 1234.5 with width 10 and 2 decimals: exponent 3, mantissa 1.2345, mantissa width 10-2-1-1 = 6
   * gives "  1.23", and the result is "  1.23e+03".
   */
  private static final String formatExponent(boolean justifyLeft, boolean showSign, boolean pad, int widthFull, int widthMant, boolean grouping, double arg, char decimalPoint)
  {
    int exponent;
    try
    {
      exponent = (int)StrictMath.floor(StrictMath.log10(StrictMath.abs(arg)));

      // log10(0) is negative infinity, whose int cast is Integer.MIN_VALUE; resetting it makes
      // zero print with exponent 0.
      if (exponent == -2147483648) {
        exponent = 0;
      }
    }
    catch (NumberFormatException e) {
      throw e;
    }

    double divisor = StrictMath.pow(10.0D, exponent);
    String outputMant = formatFixed(justifyLeft, showSign, pad, exponent < 10 ? widthFull - 2 - 1 - ("" + StrictMath.abs(exponent)).length() : widthFull - 2 - ("" + StrictMath.abs(exponent)).length(), widthMant, grouping, arg / divisor, decimalPoint);

    // Trailing spaces from a left-justified mantissa are removed so 'e' follows the digits; the
    // width is restored by the padding loop below.
    while (true)
    {
      if (outputMant.charAt(outputMant.length() - 1) != ' ')
        break;
      outputMant = outputMant.substring(0, outputMant.length() - 1);
    }

    String output = outputMant + "e";

    try {
      if (exponent >= 0)
        output = output + "+";
      else
        output = output + "-";
    }
    catch (NumberFormatException e) {
      throw e;
    }

    // Any exponent below 10, negatives included, gets an extra '0' before its absolute value,
    // matching the extra character reserved in the mantissa width above.
    if (exponent < 10)
      output = output + "0";

    output = output + StrictMath.abs(exponent);
    try
    {
      while (output.length() < widthFull)
      {
        if (justifyLeft)
          output = output + " ";
        else
          output = " " + output;
      }
    }
    catch (NumberFormatException e)
    {
      throw e;
    }

    return output;
  }

  /**
   * Base 10 prints the absolute value and adds the sign afterwards, while bases 16 and 8 print the
   * signed long, which for a negative number is its two's-complement form; any fraction is
   * truncated by the long cast. outputLen tracks the final visible length, counting the sign
   * before it is inserted, and drives the padding to width1.
   */
  private static final String formatRadix(boolean justifyLeft, boolean showSign, boolean pad, int width1, int width2, boolean grouping, double arg, int radix)
  {
    String output = "";

    if (radix == 10)
      output = Long.toString((long)StrictMath.abs(arg), radix);
    else if (radix == 16)
      output = Long.toHexString((long)arg);
    else if (radix == 8) {
      output = Long.toOctalString((long)arg);
    }
    int outputLen = output.length();

    if (radix == 10) {
      if ((showSign) || (arg < 0.0D))
        outputLen++;
      // With ',' as separator, "1234567" is cut into threes from the right, each followed by the
      // separator: "567,", then "234,567,", then "1,234,567,"; the trailing separator is then
      // removed and no longer counted.
      if (grouping)
      {
        char tSeparator = FormatSettings.thousandsSeparator;
        String intPart = output;
        output = "";

        for (int i = 0; i < StrictMath.ceil(intPart.length() / 3.0D); i++)
        {
          int leftIndex = intPart.length() - (i + 1) * 3;

          if (leftIndex < 0) {
            leftIndex = 0;
          }
          output = intPart.substring(leftIndex, intPart.length() - i * 3) + tSeparator + output;
          outputLen++;
        }

        output = output.substring(0, output.length());

        while (output.charAt(output.length() - 1) == tSeparator)
        {
          output = output.substring(0, output.length() - 1);
        }
        outputLen--;
      }
    }

    // Left justification pads with trailing spaces; zero-fill pads on the left with '0', except
    // that with grouping a space takes each fourth position from the right where a separator would
    // fall, so "1,234" padded to 8 becomes " 001,234"; otherwise the left is filled with spaces.
    if (outputLen < width1)
      if (justifyLeft)
      {
        while (outputLen < width1)
        {
          output = output + " ";
          outputLen++;
        }
      }
      else if (pad)
      {
        try
        {
          while (outputLen < width1)
          {
            if ((grouping) && ((output.length() + 1) % 4 == 0))
              output = " " + output;
            else {
              output = "0" + output;
            }
            outputLen++;
          }
        } catch (NumberFormatException e) {
          throw e;
        }
      }
      else
      {
        while (outputLen < width1)
        {
          output = " " + output;
          outputLen++;
        }
      }
    // A negative hex or octal value with a positive width1 keeps only its last width1 characters:
    // -1 in hex with width 4 is "ffffffffffffffff" cut to "ffff".
    String result;
    try
    {
      if (((showSign) || (arg < 0.0D)) && (radix == 10))
      {
        // The sign goes just before the first non-space character, so space padding stays in front
        // while zero padding follows the sign, as in "-0003".
        int i = 0;

        while ((output.charAt(i) == ' ') && (i < outputLen))
        {
          i++;
        }
        String accMinus;
        if (arg < 0.0D)
        {
          accMinus = "-";
        } else {
          accMinus = "+";
        }
        result = output.substring(0, i) + accMinus + output.substring(i, output.length());
      }
      else if ((radix != 10) && (arg < 0.0D) && (width1 > 0))
        result = output.substring(output.length() - width1, output.length());
      else
        result = output;
    }
    catch (NumberFormatException e) {
      throw e;
    }

    return result;
  }

  public static final WDObjet min(WDObjet[] objects) {
    try {
      if ((objects == null) || (objects.length == 0))
        return new WDChaine("");
    }
    catch (NumberFormatException e) {
      throw e;
    }
    WDObjet value = objects[0];
    for (WDObjet obj : objects) {
      WDObjet curObj = obj.getValeur();
      if (curObj != null) {
        if (curObj.isChaine()) {
          if (StringEscaper.compare(curObj.getString(), value.getString(), 8) < 0)
            value = curObj;
        }
        else if (curObj.opInf(value))
          value = curObj;
      }
    }
    return value;
  }

  /**
   * Reads the pattern from both ends: leading '-' and '+' flags repeat, while '0' sets zero-fill
   * and ends the flag scan, so a flag after it stays in the pattern; a trailing 's' or 'S' turns
   * on grouping and the character before it picks the conversion. The pattern must hold at least
   * one character beyond the flags, since charAt(0) is read on each pass.
   */
  public static final String format(double value, String pattern)
    throws NumberFormatException
  {
    int continueCodes = 0;
    boolean justifyLeft = false;
    boolean showSign = false;
    boolean pad = false;
    boolean grouping = false;
    do {
      switch (pattern.charAt(0))
      {
      case '-':
        pattern = pattern.substring(1, pattern.length());
        continueCodes = 1;
        justifyLeft = true;
        break;
      case '+':
        pattern = pattern.substring(1, pattern.length());
        continueCodes = 1;
        showSign = true;
        break;
      case '0':
        pattern = pattern.substring(1, pattern.length());
        continueCodes = 0;
        pad = true;
        break;
      default:
        continueCodes = 0;
      }
    }
    while (continueCodes == 1);
    try
    {
      if ((pattern.charAt(pattern.length() - 1) == 's') || (pattern.charAt(pattern.length() - 1) == 'S'))
      {
        grouping = true;
        pattern = pattern.substring(0, pattern.length() - 1);
      }
    }
    catch (NumberFormatException e) {
      throw e;
    }
    char contCode;
    try {
      if (pattern.length() > 0)
        contCode = pattern.charAt(pattern.length() - 1);
      else
        contCode = '\0';
    }
    catch (NumberFormatException e)
    {
      throw e;
    }

    // A missing or unknown conversion code falls back to fixed notation
    switch (contCode)
    {
    case 'd':
    case 'D':
    case 'e':
    case 'E':
    case 'f':
    case 'F':
    case 'o':
    case 'O':
    case 'x':
    case 'X':
      // Only a recognised code is stripped; an unrecognised last character stays in the pattern
      // for the width parsing below.
      pattern = pattern.substring(0, pattern.length() - 1);
      break;
    default:
      contCode = 'f';
    }
    int widthFull = NumberParser.parseInt(pattern);
    // Widths over 100 throw NumberFormatException with message 1; the fraction digit count gets
    // the same limit below.
    if (widthFull > 100)
    {
      throw new NumberFormatException(MessageResources.getUnformattedMessage(LITERALS[1]));
    }

    // Without '.' or ',' six fraction digits are used; '.' wins when both appear, and only ','
    // switches the decimal separator to a comma.
    int widthMant = 6;
    char decimalPoint = '.';

    if (pattern.indexOf(".") != -1)
    {
      try
      {
        widthMant = NumberParser.parseInt(pattern.substring(pattern.indexOf(".") + 1, pattern.length()));
      }
      catch (NumberFormatException e)
      {
        throw e;
      }
    }
    else if (pattern.indexOf(",") != -1)
    {
      try
      {
        widthMant = NumberParser.parseInt(pattern.substring(pattern.indexOf(",") + 1, pattern.length()));
      }
      catch (NumberFormatException e)
      {
        throw e;
      }

      decimalPoint = ',';
    }

    if (widthMant > 100)
    {
      throw new NumberFormatException(MessageResources.getUnformattedMessage(LITERALS[1]));
    }
    String output;
    try
    {
      // 'f' and 'F' print alike; 'E' and 'X' are the lower-case results upper-cased, so "1.5e+03"
      // becomes "1.5E+03"; 'd' rounds to the nearest whole value before formatting, so 2.5 gives
      // 3.
      if (contCode == 'f')
        output = formatFixed(justifyLeft, showSign, pad, widthFull, widthMant, grouping, value, decimalPoint);
      else if (contCode == 'F') {
        output = formatFixed(justifyLeft, showSign, pad, widthFull, widthMant, grouping, value, decimalPoint);
      }
      else if (contCode == 'e')
        output = formatExponent(justifyLeft, showSign, pad, widthFull, widthMant, grouping, value, decimalPoint);
      else if (contCode == 'E')
        output = formatExponent(justifyLeft, showSign, pad, widthFull, widthMant, grouping, value, decimalPoint).toUpperCase();
      else if (contCode == 'o')
        output = formatOctal(justifyLeft, showSign, pad, widthFull, widthMant, grouping, value);
      else if (contCode == 'O')
        output = formatOctal(justifyLeft, showSign, pad, widthFull, widthMant, grouping, value);
      else if ((contCode == 'd') || (contCode == 'D'))
        output = formatDecimal(justifyLeft, showSign, pad, widthFull, widthMant, grouping, StrictMath.round(value));
      else if (contCode == 'x')
        output = formatHex(justifyLeft, showSign, pad, widthFull, widthMant, grouping, value);
      else if (contCode == 'X') {
        output = formatHex(justifyLeft, showSign, pad, widthFull, widthMant, grouping, value).toUpperCase();
      }
      else {
        output = "";
      }
    } catch (NumberFormatException e) {
      throw e;
    }

    return output;
  }

  private static final String formatHex(boolean justifyLeft, boolean showSign, boolean pad, int widthFull, int widthMant, boolean grouping, double arg)
  {
    return formatRadix(justifyLeft, showSign, pad, widthFull, widthMant, grouping, arg, 16);
  }

  /**
   * Builds the fraction digits from the rounded fractional part and the integer part through
   * formatDecimal, then joins them and pads to widthFull. For 3.14159 with width 8 and 2 digits:
   * the fraction 0.14 gives "14", formatDecimal in width 5 gives "    3", leading spaces are
   * dropped and the result is "    3.14".
   */
  private static final String formatFixed(boolean justifyLeft, boolean showSign, boolean pad, int widthFull, int widthMant, boolean grouping, double arg, char decimalPoint)
  {
    double fraction = StrictMath.round((StrictMath.abs(arg) - StrictMath.floor(StrictMath.abs(arg))) * StrictMath.pow(10.0D, widthMant)) / StrictMath.pow(10.0D, widthMant);

    // formatRadix truncates through its long cast, so the carry must be applied here: 2.999 with 2
    // digits rounds its fraction to 1.0, argFix becomes 3.999, and the output is "3.00" since the
    // fraction text "1.0" yields "0", padded to "00".
    double argFix = arg;

    // The fraction rounded up to a whole unit carries into the integer part, away from zero
    if (fraction >= 1.0D) {
      argFix += arg < 0.0D ? -1.0D : 1.0D;
    }
    // BigDecimal's plain text avoids the exponent form of String.valueOf: a fraction of 0.0000001
    // prints as "1.0E-7" but becomes "0.00000010", and dropping the leading "0." leaves only the
    // digits.
    String fracStr = new BigDecimal(String.valueOf(fraction)).toPlainString();
    fracStr = fracStr.substring(2, fracStr.length());

    String output = formatDecimal(justifyLeft, showSign, pad, widthFull - (widthMant + 1), widthMant, grouping, argFix);
    if (justifyLeft)
    {
      try
      {
        while (output.charAt(output.length() - 1) == ' ')
        {
          output = output.substring(0, output.length() - 1);
        }
      } catch (NumberFormatException e) {
        throw e;
      }
    }
    // All leading spaces are dropped and, for left justification, trailing ones too, so padding is
    // redone once the fraction is attached; with zero-fill the filler is '0' on whichever side
    // justification picks.
    while (output.charAt(0) == ' ')
    {
      output = output.substring(1);
    }

    if (widthMant > 0) {
      output = output + decimalPoint;

      while (fracStr.length() < widthMant)
        fracStr = fracStr + "0";

      output = output + fracStr.substring(0, widthMant);
    }
    try
    {
      while (output.length() < widthFull)
      {
        if (justifyLeft)
          output = output + (pad ? "0" : " ");
        else
          output = (pad ? "0" : " ") + output;
      }
    }
    catch (NumberFormatException e)
    {
      throw e;
    }

    return output;
  }

  private static final String formatOctal(boolean justifyLeft, boolean showSign, boolean pad, int widthFull, int widthMant, boolean grouping, double arg)
  {
    return formatRadix(justifyLeft, showSign, pad, widthFull, widthMant, grouping, arg, 8);
  }
}
