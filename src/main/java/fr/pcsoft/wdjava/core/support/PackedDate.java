/*
 * Holds a date as bit fields in one long, built from a WDDate or a Calendar, and compares dates
 * field by field. now() keeps the current date in shared static fields and rebuilds it only after
 * more than a minute. isWorkingDay asks DateRuleRegistry once, then stores the answer in bits 48
 * to 55 so later calls skip the lookup. Equality, hashing, ordering and toKey use only the day,
 * month and year.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date compactée dans un long : jour (bits 0-7), mois (8-15), année (16-31),
 * jour de la semaine (32-39), semaine du mois (40-47), type de jour calculé (48-55).
 */
public class PackedDate implements Comparable
{
  /**
   * Shared by every caller of now(); cacheTime is the time in milliseconds at which cache was
   * built.
   */
  private static PackedDate cache = null;
  private static long cacheTime = 0;

  private long packed = 0;

  public PackedDate(WDDate d)
  {
    this((byte) d.getDay(), (byte) d.getMonth(), (short) d.getYear());
    // Week of the month is ceil(day / 7): day 7 gives 1, day 15 gives 3.
    byte week = (byte) Math.ceil((double) d.getDay() / 7);
    packed |= (0xffl & d.getDayOfWeek()) << 32 ;
    packed |= (0xffl & week) << 40 ;
  }

  public PackedDate(Calendar c)
  {
    super();
    int day=c.get(Calendar.DAY_OF_MONTH) ;
    // The month read from Calendar goes through DateTimeUtil.toNextIndex before packing, and setTo
    // applies toZeroBasedIndex to it on the way back.
    packed |= (0xffffl & day) | (0xffl & DateTimeUtil.toNextIndex(c.get(Calendar.MONTH))) << 8 
    		| (0xffffl & c.get(Calendar.YEAR)) << 16 ;
    // Converted from the Calendar constant to the numbering that isFriday (6) and isSaturday (7)
    // test.
    byte weekDay = (byte) DateTimeUtil.toWDDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
    byte week = (byte) Math.ceil((double) day / 7);
    packed |= (0xffl & weekDay) << 32 ;
    packed |= (0xffl & week) << 40 ;
  }

  private PackedDate(byte day, byte month, short year)
  {
    super();
    // For example, day 5 and month 3 give 0x0305 in the low 16 bits, and the year sits above bit
    // 16.
    packed |= (0xffl & month) << 8 | (0xffffl & year) << 16 | (0xffl & day);
  }

  /**
   * Date du jour, recalculée au plus une fois par minute
   */
  public final static PackedDate now()
  {
    long time = System.currentTimeMillis();
    // Between rebuilds the same instance is returned, so callers share it, including its cached
    // working-day bits.
    if (cache == null || time - cacheTime > 60 * 1000)
    {
      GregorianCalendar c = NumberParser.newCalendar();
      c.setTimeInMillis(time);
      cache = new PackedDate(c);
      cacheTime = time;
    }
    return cache;
  }

  public final void setTo(Calendar c)
  {
    // Sets only year, month and day; the calendar's time fields stay as they were.
    c.set(getYear(), DateTimeUtil.toZeroBasedIndex(getMonth()), getDay());
  }
  
  public final byte getMonth()
  {
    // The shift binds tighter than the mask, so the field is shifted down first and then cut to 8
    // bits.
    return (byte) ((0xffL & packed >> 8) );
  }

  public final byte getDay()
  {
    return (byte) (0xffl & packed);
  }

  public final short getYear()
  {
    return (short) ((0xffffL & packed >> 16) );
  }
  
  public final byte getWeekDay()
  {
    return (byte) ((0xffl & packed >> 32));
  }

  public final byte getWeek()
  {
    return (byte) ((0xffl & packed >> 40));
  }
  
  /**
   * Type de jour mis en cache : 0 non calculé, 1 aucune règle, 2 une règle s'applique
   */
  public final boolean isWorkingDay()
  {
     // Read from bits 48 to 55: 0 means not yet computed.
     byte type =(byte) ( 0xffl & packed >> 48);
  	if(type==0)
  	{
  		if(!DateRuleRegistry.anyRuleMatches(this))
  		{
  			type=1;
  		}
  		else
  		{
  			type=2;
  		}
      // ORing is enough because the field was 0 before.
      packed |= (0xffl & type) << 48 ;
  	}
  	return (type == 2);
  }
  
  public boolean isSaturday()
  {
    return getWeekDay()==7 ;
  }
  
  public boolean isFriday()
  {
    return getWeekDay()==6 ;
  }
  
  public boolean isSameDate(PackedDate d)
  {
    return d!=null && getDay() == d.getDay() && getMonth() == d.getMonth() && getYear() == d.getYear();
  }

  public boolean isAfter(PackedDate d)
  {
    short y = getYear();
    byte m = getMonth();
    // Compares year, then month, then day.
    return y > d.getYear() || (y == d.getYear() && (m > d.getMonth() || ( m == d.getMonth() && getDay() > d.getDay() )));
  }

  public final boolean isInRange(PackedDate min,PackedDate max)
  {
    // Returns true when this date is before min or after max; a null bound imposes no limit on
    // that side.
    return (min!=null && min.isAfter(this)) || (max!=null && isAfter(max) );
  }

  public int compareDates(PackedDate d)
  {
    // Returns 1 if after, 0 if the same day, -1 otherwise; weekday and week bits are ignored.
    return isAfter(d) ? 1 : (isSameDate(d) ? 0 : -1);
  }

  public int compareTo(Object o)
  {
    return compareDates((PackedDate) o);
  }

  public String toKey()
  {
    StringBuffer sbuff = new StringBuffer(8);
    // Fixed widths of 4, 2 and 2 digits make keys of four-digit years sort as text in date order.
    sbuff.append(NumberParser.formatNumber(getYear(), 4)).append(NumberParser.formatNumber(getMonth(), 2)).append(NumberParser.formatNumber(getDay(), 2));
    return sbuff.toString();
  }

  public int hashCode()
  {
    // Uses the same layout as the low 32 bits of packed, so dates that are equal under equals get
    // the same hash.
    return (getYear() & 0xffff) << 16 | (getMonth() & 0xff) << 8 | (getDay() & 0xff);
  }

  public boolean equals(Object obj)
  {
    // Any other type falls back to Object.equals.
    if (obj instanceof PackedDate)
      return isSameDate((PackedDate) obj);
    else
      return super.equals(obj);
  }

  public String toString()
  {
    return getDay() + "/" + getMonth() + "/" + getYear() ;
  }
}
