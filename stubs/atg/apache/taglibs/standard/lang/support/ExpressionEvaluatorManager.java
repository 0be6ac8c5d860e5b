// Stand-in for the platform's repackaged JSTL expression evaluator, which no registry serves: it
// hands on to the JSTL 1.0 evaluator of taglibs:standard, which takes the same arguments.
package atg.apache.taglibs.standard.lang.support;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Evaluates the ${...} expressions of tag attributes.
 */
public class ExpressionEvaluatorManager
{
  /**
   * Evaluate pExpression, given to the attribute pAttributeName of pTag, in pPageContext, and
   * coerce the result to pExpectedType.
   */
  public static Object evaluate( String pAttributeName, String pExpression, Class pExpectedType,
                                 Tag pTag, PageContext pPageContext )
    throws JspException
  {
    return org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager.evaluate(
      pAttributeName, pExpression, pExpectedType, pTag, pPageContext );
  }
}
