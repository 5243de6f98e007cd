package com.intellij.ide.tables;

/**
 * Stand-in for the key class that the stringcrypt files import; the real class is not to be had
 * here. It only lets those files compile and load: createPair keeps nothing and mix hands its
 * argument back unchanged.
 */
public final class LongKey {
  public static LongKey createPair(long first, long second, Object extra) {
    return new LongKey();
  }

  public long mix(long value) {
    return value;
  }
}
