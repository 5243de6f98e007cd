package app.markup;

import java.util.StringTokenizer;

/**
 * Splits markup text into tokens: each of < > = " and each whitespace character is a token of its
 * own, and every run of other characters is one token.
 */
class MarkupTokenizer extends StringTokenizer
{
  MarkupTokenizer(String text)
  {
    super(text, "<>=\" \t\n\r\f", true);
  }
}
