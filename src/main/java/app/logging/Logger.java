package app.logging;

/**
 * Writes trace messages up to a level and warnings.
 */
public class Logger
{
  // messages with a higher level than this are dropped, so level 5 tracing stays silent
  private static int threshold = 1;

  public static void log(int level, String msg)
  {
    if (level <= threshold)
      System.out.println(msg);
  }

  public static void warn(String msg)
  {
    System.err.println("WARNING: " + msg);
  }
}
