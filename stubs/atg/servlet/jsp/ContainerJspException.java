// Stand-in for the platform's atg.servlet.jsp.ContainerJspException, which no registry serves:
// only the constructor that the finder tags call.
package atg.servlet.jsp;

import javax.servlet.jsp.JspException;

/**
 * A JspException that carries the exception that made a tag fail.
 */
public class ContainerJspException
  extends JspException
{
  /**
   * Make the exception from its cause, which is kept as its cause and root cause.
   */
  public ContainerJspException( Throwable pCause )
  {
    super( pCause );
  }

  private static final long serialVersionUID = 1L;
}
