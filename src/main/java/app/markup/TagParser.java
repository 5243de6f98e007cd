/*
 * Scans a markup token stream for tags and reads their attributes. findProperties, findText and
 * readTagName each advance the shared tokenizer to a "<" and the tag-name token after it. They
 * then hand off to readPairs, which uses readValue to collect name="value" pairs up to the closing
 * ">". Every call consumes tokens, so successive calls continue where the last one stopped.
 * Exceptions from nextToken are swallowed, and the previous token is kept.
 */
package app.markup;

import java.util.Properties;

import app.logging.Logger;

class TagParser
{
  private static int logLevel = 5;

  static public Properties findProperties(MarkupTokenizer reader, String tag)
  {
    Logger.log(logLevel, "Search tag.. " + tag);

    String value = "";
    // Each round skips to the next "<" and takes the token after it as the candidate tag name; a
    // name that does not match restarts the search.
    while (reader.hasMoreTokens() && !value.equals(tag))
    {
      Logger.log(logLevel, "Search <.. ");
      while (reader.hasMoreTokens() && !value.equals("<"))
      {
        try { value = reader.nextToken(); } catch (Exception e) { ; }
      }
      try { value = reader.nextToken(); } catch (Exception e) { ; }
    }

    // Running out of tokens before a match returns null and leaves the tokenizer at its end.
    if (!value.equals(tag))
    {
      Logger.log(logLevel, "Tag not found !");
      return null;
    }

    Logger.log(logLevel, "Tag found, search key value pairs.. " + tag);
    Properties data = new Properties();

    if (value.equals(tag))
    {
      readPairs(reader, data);
    }
    else
    {
      return null;
    }

    return data;
  }

  static public String findText(MarkupTokenizer reader, String tag)
  {
    StringBuffer content = new StringBuffer();

    Logger.log(logLevel, "Search tag.. " + tag);

    String value = "";
    // Collects every token passed over before the tag except the "<" signs: for the tokens a, <,
    // b, >, c, <, tag the result is "ab>c".
    while (reader.hasMoreTokens() && !value.equals(tag))
    {
      Logger.log(logLevel, "Search <.. ");
      while (reader.hasMoreTokens() && !value.equals("<"))
      {
        try { value = reader.nextToken(); } catch (Exception e) { ; }
        if (!value.equals("<"))
          content.append(value);
      }
      try { value = reader.nextToken(); } catch (Exception e) { ; }
      if (!value.equals(tag))
        content.append(value);
    }

    if (!value.equals(tag))
    {
      Logger.log(logLevel, "Tag not found !");
      return null;
    }

    Logger.log(logLevel, "Tag found, search key value pairs.. " + tag);

    if (value.equals(tag))
    {
      // The tag's attributes are read up to ">" and dropped.
      readPairs(reader, new Properties());
    }
    else
    {
      return null;
    }

    return content.toString();
  }

  static public String readTagName(MarkupTokenizer reader, Properties data)
  {
    String name = "";

    Logger.log(logLevel, "Search tag.. ");

    String value = "";

    Logger.log(logLevel, "Search <.. ");
    while (reader.hasMoreTokens() && !value.equals("<"))
    {
      try { value = reader.nextToken(); } catch (Exception e) { ; }
    }
    // A "<" as the last token, or no "<" at all, yields null rather than an empty name.
    if (!reader.hasMoreTokens())
       return null;
    try { name = reader.nextToken(); } catch (Exception e) { ; }

    Logger.log(logLevel, "Tag " + name + " found, search key value pairs.. " + name);

    readPairs(reader, data);

    return name;
  }

  static private void readPairs(MarkupTokenizer reader, Properties data)
  {
    while (reader.hasMoreTokens())
    {
      // Starting at "\n" makes the whitespace loop read at least one token.
      String value = "\n";
      // skip whitespace tokens up to the next attribute name
      while (reader.hasMoreTokens() &&
             (value.equals("\t") ||
              value.equals("\n") ||
              value.equals("\r") ||
              value.equals(" ") ||
              value.equals("\f")))
      {
        try { value = reader.nextToken(); Logger.log(logLevel, "Examin token " + value); } catch (Exception e) { ; }
      }

      if (value.equals(">"))
        break;

      String name = value;

      Logger.log(logLevel, "Found name: " + name);
      // A name at the very end of the stream is dropped.
      if (!reader.hasMoreTokens())
        break;

      // Tokens between the name and "=" are skipped, so the key is only the first non-whitespace
      // token.
      while (reader.hasMoreTokens() && !value.equals("=") && !value.equals(">"))
      {
        try { value = reader.nextToken(); } catch (Exception e) { ; }
      }

      if (value.equals(">"))
        break;

      // A ">" before the opening quote also ends the tag without storing this name.
      value = readValue(reader);
      if (value == null)
        break;

      // A repeated attribute name overwrites the earlier value.
      data.setProperty(name, value);
    }
  }

  /**
   * Reads a quoted value. Returns null if the tag closes before an opening quote.
   */
  static private String readValue(MarkupTokenizer reader)
  {
    String value = "";
    String content = "";

    while (reader.hasMoreTokens() && !value.equals("\""))
    {
      try
      {
        value = reader.nextToken();

        if (value.equals(">"))
        {
          return null;
        }
      }
      catch (Exception e) { ; }
    }

    value = "";
    // Tokens up to the closing quote are joined unchanged, whitespace included; if the stream ends
    // first, the text read so far is returned.
    while (reader.hasMoreTokens() && !value.equals("\""))
    {
      try
      {
        value = reader.nextToken();

        if (!value.equals("\"")) content += value;
      }
      catch (Exception e) { ; }
    }

    return content;
  }
}
