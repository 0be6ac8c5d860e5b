// Stand-in for the platform's atg.web.tagsupport.PageVariableTagSupport, which no registry serves:
// only the members that the tags and their wrappers call.
package atg.web.tagsupport;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.ValidationMessage;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * The base of a tag that publishes what it found as a page variable, named by its var attribute,
 * or by its id attribute when no var is given.
 */
public class PageVariableTagSupport
  extends TagSupport
{
  /**
   * The name of the page variable
   */
  private String mVar;

  /**
   * Set the name of the page variable
   */
  public void setVar( String pVar )
  {
    mVar = pVar;
  }

  /**
   * Store pValue as a page scope attribute under var, or under id when no var was given
   */
  protected void setPageVariable( Object pValue )
  {
    pageContext.setAttribute( mVar != null ? mVar : getId(), pValue );
  }

  public void release()
  {
    super.release();
    mVar = null;
  }

  private static final long serialVersionUID = 1L;

/**
 * Declares the page variable to scriptlets, named as the tag publishes it.
 */
public static abstract class TEI
  extends TagExtraInfo
{
  /**
   * Return the name of the tag, for messages
   */
  protected abstract String getTagName();

  /**
   * Return the class name of what the tag publishes
   */
  protected abstract String getIdType( TagData pData );

  /**
   * Return the name of the page variable: var, or id when no var is given
   */
  private String getVariableName( TagData pData )
  {
    String var = pData.getAttributeString( "var" );
    return var != null ? var : pData.getId();
  }

  /**
   * Declare the page variable, from the start of the tag on
   */
  public VariableInfo[] getVariableInfo( TagData pData )
  {
    String name = getVariableName( pData );
    if ( name == null )
      return new VariableInfo[0];
    return new VariableInfo[] {
      new VariableInfo( name, getIdType( pData ), true, VariableInfo.AT_BEGIN )
    };
  }

  /**
   * Refuse a tag that names no page variable
   */
  public ValidationMessage[] validate( TagData pData )
  {
    if ( getVariableName( pData ) != null )
      return null;
    return new ValidationMessage[] {
      new ValidationMessage( null, getTagName() + ": either var or id must be given" )
    };
  }
}
}
