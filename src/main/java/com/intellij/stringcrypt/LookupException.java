/*
 * A checked exception with no members of its own.
 */
package com.intellij.stringcrypt;

public class LookupException extends Exception {
}
