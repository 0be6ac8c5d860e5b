// Stand-in for the platform's atg.core.util.NumberTable, which no registry serves: only the member
// that the tag wrappers call.
package atg.core.util;

/**
 * Hands out shared Integer objects for small int values.
 */
public class NumberTable
{
  /**
   * Return the Integer for pValue, shared between callers where the JDK caches it.
   */
  public static Integer getInteger( int pValue )
  {
    return Integer.valueOf( pValue );
  }
}
