/*
 * Builds a Date at the start of a given day, in a time zone whose ID is decrypted once when the
 * class loads. The static initializer derives an eight-byte DES key from seed and decrypts the ID
 * with DES/CBC and a zero IV, then converts the bytes with decodeUtf8. createDate opens a
 * US-locale Calendar in that zone and passes it to createDateInCalendar.
 */
package com.intellij.stringcrypt;

import com.intellij.ide.tables.LongKey;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateFactory {
  /**
   * Mixed value from LongKey; the initializer XORs it with a constant to form its DES key.
   */
  private static final long seed = LongKey.createPair(1409192276951903286L, -170660442899830511L, null).mix(268180955001236L);
  private static final String timeZoneId;

  static {
    try {
      long keySeed = seed ^ 0x6141c953d7a1L;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      byte[] keyBytes = new byte[8];
      keyBytes[0] = (byte)((int)(keySeed >>> 56));

      for (int i = 1; i < 8; ++i) {
        // Packs keySeed big-endian: byte i takes bits 63-8i down to 56-8i, so 0x0102030405060708
        // yields bytes 01 through 08.
        keyBytes[i] = (byte)((int)(keySeed << 8 * i >>> 56));
      }

      DESKeySpec keySpec = new DESKeySpec(keyBytes);
      SecretKey secretKey = keyFactory.generateSecret(keySpec);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));
      // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so a string literal can carry
      // raw ciphertext bytes.
      timeZoneId = decodeUtf8(cipher.doFinal("".getBytes("ISO-8859-1"))).intern();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static Date createDate(int year, int month, int day, long key) {
    key ^= seed;
    return createDateInCalendar(year, month, day, Calendar.getInstance(TimeZone.getTimeZone(timeZoneId), Locale.US));
  }

  public static Date createDateInCalendar(int year, int month, int day, Calendar calendar) {
    // clear() also zeroes the time-of-day fields, so the Date is midnight of that day in the
    // calendar's zone; month follows Calendar's zero-based numbering.
    calendar.clear();
    calendar.set(year, month, day);
    return calendar.getTime();
  }

  // Decodes one to three bytes per char, UTF-8 style.
  private static String decodeUtf8(byte[] bytes) {
    char[] chars = new char[bytes.length];
    int count = 0;
    int index = 0;

    for (int length = chars.length; index < length; ++index) {
      int value = 255 & bytes[index];
      if (value < 192) {
        chars[count++] = (char)value;
      } else if (value < 224) {
        char high = (char)((char)(value & 31) << 6);
        ++index;
        chars[count++] = (char)(high | (char)(bytes[index] & 63));
      } else if (index < length - 2) {
        char high = (char)((char)(value & 15) << 12);
        ++index;
        char middle = (char)(high | (char)(bytes[index] & 63) << 6);
        ++index;
        chars[count++] = (char)(middle | (char)(bytes[index] & 63));
      }
    }

    return new String(chars, 0, count);
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
