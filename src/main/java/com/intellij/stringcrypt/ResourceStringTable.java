/*
 * Holds nine encrypted entries and returns them by index, decrypting each one only on its first
 * request. The static initializer DES-decrypts two length-prefixed literals into strings; those
 * results are still ciphertext. lookup turns a caller index and key into an entry id and a 64-bit
 * key for decrypt. decrypt maps these to a slot, decrypts that slot with the per-entry key, and
 * caches the text.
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

public class ResourceStringTable {
  private static final long seed = LongKey.createPair(8682230887834626774L, 8526997443251471300L, null).mix(111487808267309L);
  /**
   * Output of the initializer's decryption, which is itself ciphertext that decrypt opens with a
   * per-entry key.
   */
  private static final String[] strings;
  /**
   * Plain text by slot; null until that slot is first requested.
   */
  private static final String[] cache;
  /**
   * Maps a thread id to an array of Cipher, SecretKeyFactory and zero IV, so each thread reuses
   * its own objects.
   */
  private static final Map threadContexts = new HashMap(13);

  static {
    try {
      long keySeed = seed ^ 0x44fafb9ac7e3L;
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
      // Must hold every chunk of both literals combined, or count runs past the end of the array.
      String[] decoded = new String[9];
      int count = 0;
      String encoded = "";
      int length = encoded.length();
      char chunkLength = 32;
      int position = -1;

      // The first chunk has a fixed length; each later chunk is prefixed by its length.
      String value;
      while (true) {
        // position starts at -1, so the first chunk begins at 0; later, this increment skips the
        // length char. With 32 and then a length char of 16, chunks span 0–31 and 33–48, and
        // position ends at 49.
        ++position;
        value = decodeUtf8(cipher.doFinal(encoded.substring(position, position + chunkLength).getBytes("ISO-8859-1"))).intern();
        decoded[count++] = value;
        if ((position += chunkLength) >= length) {
          break;
        }
        chunkLength = encoded.charAt(position);
      }

      // The second literal has the same layout; count carries on, so its entries follow those of
      // the first literal.
      encoded = "";
      length = encoded.length();
      chunkLength = 32;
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
      cache = new String[9];
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static String lookup(int index, long key) {
    // Each case XORs this with its own constant, so both the slot and the DES key that decrypt
    // derives depend on the index and on the caller's key.
    key ^= seed;
    try {
      switch (index) {
        case 0:
          return decrypt(27928, 0x66404ae4c97b16deL ^ key);
        case 1:
          return decrypt(32542, 0x5ad92da1bcbf04dbL ^ key);
        case 2:
          return decrypt(10186, 0x6037a3de2ab85c08L ^ key);
        case 3:
          return decrypt(6260, 0x765ff8fd8a3063b3L ^ key);
        case 4:
          return decrypt(13039, 0x7858e3e8c246492cL ^ key);
        case 5:
          return decrypt(22737, 0xce1dfe02b2a2315L ^ key);
        case 6:
          return decrypt(6857, 0x60b8b8d57ffbe109L ^ key);
        case 7:
          return decrypt(16511, 0x53c3e62b8eabbbeL ^ key);
        default:
          // The error text is itself a table entry, with the rejected index appended.
          throw new IllegalArgumentException(decrypt(1316, 0x3a163901a1af7eeaL ^ key) + index);
      }
    } catch (IllegalArgumentException e) {
      throw passThrough(e);
    }
  }

  /**
   * Returns its argument unchanged, so throw passThrough(e) throws that same exception.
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
      // Slot = id ^ (low 15 bits of key) ^ 21424; for example, id 27928 gives slot 0 when those
      // bits are 16040.
      int index = id ^ (int)(key & 32767L) ^ 21424;
      if (cache[index] == null) {
        Cipher cipher;
        SecretKeyFactory keyFactory;
        IvParameterSpec iv;
        try {
          Long threadId = Thread.currentThread().getId();
          Object[] context = (Object[])threadContexts.get(threadId);
          // Built lazily on a thread's first cache miss; a Cipher is not meant for concurrent use,
          // hence one per thread.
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
        bytes[0] = (byte)((int)(key >>> 56));

        for (int i = 1; i < 8; ++i) {
          bytes[i] = (byte)((int)(key << 8 * i >>> 56));
        }

        DESKeySpec keySpec = new DESKeySpec(bytes);
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        bytes = strings[index].getBytes("ISO-8859-1");
        cache[index] = decodeUtf8(cipher.doFinal(bytes));
      }

      return cache[index];
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The unchecked cast to T lets any Throwable, checked or not, leave without a throws clause; the
   * RuntimeException return type lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
