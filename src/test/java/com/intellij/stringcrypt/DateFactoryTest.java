/*
 * Checks that DateFactory.createDate, given a year, a month, a day and 0L, returns the start of
 * that day at hour 0 when the date is read in GMT.
 */
package com.intellij.stringcrypt;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class DateFactoryTest {
  @Test
  public void createDateGivesMidnightOfThatDayInItsZone() {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
    c.setTime(DateFactory.createDate(2026, Calendar.DECEMBER, 16, 0L));
    assertEquals(2026, c.get(Calendar.YEAR));
    assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
    assertEquals(16, c.get(Calendar.DAY_OF_MONTH));
    assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
  }
}
