/*
 * Serves ten encrypted entries by index and decrypts each one lazily. At class load, a DES key
 * from seed opens two length-prefixed literals into strings, whose entries are still ciphertext.
 * lookup combines the caller's key with seed and a per-index constant, then calls decrypt. decrypt
 * picks a slot from the id and the key's low bits, DES-decrypts that slot with the full key, and
 * keeps the text in cache.
 */
package com.intellij.stringcrypt;

import com.intellij.ide.tables.LongKey;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StringTable {
  private static final long seed = LongKey.createPair(6508680576867949027L, 2360877221538288577L, null).mix(61937355963332L);
  /**
   * Output of the initializer's decryption, which decrypt decrypts a second time per entry.
   */
  private static final String[] strings;
  private static final String[] cache;
  /**
   * Thread id to {Cipher, SecretKeyFactory, zero IV}, created on that thread's first cache miss.
   */
  private static final Map threadContexts = new HashMap(13);

  static {
    try {
      long keySeed = seed ^ 0x6c2af85e21cdL;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      byte[] keyBytes = new byte[8];
      keyBytes[0] = (byte)((int)(keySeed >>> 56));

      for (int i = 1; i < 8; ++i) {
        keyBytes[i] = (byte)((int)(keySeed << 8 * i >>> 56));
      }

      DESKeySpec keySpec = new DESKeySpec(keyBytes);
      SecretKey secretKey = keyFactory.generateSecret(keySpec);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));
      // Capacity must cover the chunks of both literals together.
      String[] decoded = new String[10];
      int count = 0;
      String encoded = "";
      int length = encoded.length();
      char chunkLength = 16;
      int position = -1;

      // The first chunk has a fixed length; each later chunk is prefixed by its length.
      String value;
      while (true) {
        // The first chunk spans chars 0–15, and the char at 16 gives the next length; if it is 8,
        // the next chunk spans 17–24 and position moves to 25.
        ++position;
        value = decodeUtf8(cipher.doFinal(encoded.substring(position, position + chunkLength).getBytes("ISO-8859-1"))).intern();
        decoded[count++] = value;
        if ((position += chunkLength) >= length) {
          break;
        }
        chunkLength = encoded.charAt(position);
      }

      // Entries from this literal continue after the first literal's, because count is not reset.
      encoded = "";
      length = encoded.length();
      chunkLength = 16;
      position = -1;

      while (true) {
        ++position;
        value = decodeUtf8(cipher.doFinal(encoded.substring(position, position + chunkLength).getBytes("ISO-8859-1"))).intern();
        decoded[count++] = value;
        if ((position += chunkLength) >= length) {
          break;
        }
        chunkLength = encoded.charAt(position);
      }

      strings = decoded;
      cache = new String[10];
    } catch (Throwable thrown) {
      // The JVM wraps any non-Error thrown from a static initializer in
      // ExceptionInInitializerError.
      throw rethrow(thrown);
    }
  }

  public static String lookup(int index, long key) {
    // The result is XORed with each case's constant, so a wrong caller key yields a wrong slot or
    // DES key.
    key ^= seed;
    try {
      // Indices 1 and 4–11 return entries; labels 2 and 3 fall through to default, so 2, 3, 0 and
      // any other value throw IllegalArgumentException.
      switch (index) {
        case 1:
          return decrypt(27381, 0x467c47cb9d6efa0bL ^ key);
        case 2:
        case 3:
        default:
          throw new IllegalArgumentException(decrypt(31008, 0x47bcc0a31eb7e9d7L ^ key) + index);
        case 4:
          return decrypt(14860, 0x458e4cfc5a66aaf3L ^ key);
        case 5:
          return decrypt(3814, 0x57d44919cfc21e1aL ^ key);
        case 6:
          return decrypt(1069, 0x14b32a621dc294d0L ^ key);
        case 7:
          return decrypt(6609, 0xe9413f6fc46092bL ^ key);
        case 8:
          return decrypt(3907, 0x28d1aa6fc76a9fb8L ^ key);
        case 9:
          return decrypt(18259, 0x17c84b6be94357abL ^ key);
        case 10:
          return decrypt(7137, 0x8d375f27e50b18L ^ key);
        case 11:
          return decrypt(1351, 0x19dede928a0895b1L ^ key);
      }
    } catch (IllegalArgumentException e) {
      throw passThrough(e);
    }
  }

  /**
   * Returns e unchanged, so the catch above rethrows the original exception.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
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

  // Decrypts an entry on first use and caches it; cipher objects are kept per thread.
  private static String decrypt(int id, long key) {
    try {
      // Slot = id ^ (key's low 15 bits) ^ 26042; for example, id 27381 gives slot 0 when those
      // bits are 3919.
      int index = id ^ (int)(key & 32767L) ^ 26042;
      if (cache[index] == null) {
        Cipher cipher;
        SecretKeyFactory keyFactory;
        IvParameterSpec iv;
        try {
          Long threadId = Thread.currentThread().getId();
          // Cipher objects keep state between init and doFinal, so each thread gets its own set.
          Object[] context = (Object[])threadContexts.get(threadId);
          if (context == null) {
            context = new Object[3];
            context[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
            context[1] = SecretKeyFactory.getInstance("DES");
            context[2] = new IvParameterSpec(new byte[8]);
            threadContexts.put(threadId, context);
          }

          Object[] current = context;
          cipher = (Cipher)current[0];
          keyFactory = (SecretKeyFactory)current[1];
          iv = (IvParameterSpec)current[2];
        } catch (Exception e) {
          throw new RuntimeException("", e);
        }

        byte[] bytes = new byte[8];
        // The same big-endian unpacking as the initializer, applied to the per-entry key.
        bytes[0] = (byte)((int)(key >>> 56));

        for (int i = 1; i < 8; ++i) {
          bytes[i] = (byte)((int)(key << 8 * i >>> 56));
        }

        DESKeySpec keySpec = new DESKeySpec(bytes);
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        // Re-initialising with this entry's key and the zero IV resets any state left from this
        // thread's previous decryption.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        bytes = strings[index].getBytes("ISO-8859-1");
        cache[index] = decodeUtf8(cipher.doFinal(bytes));
      }

      // Later calls for this slot return the cached text without touching the cipher.
      return cache[index];
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
