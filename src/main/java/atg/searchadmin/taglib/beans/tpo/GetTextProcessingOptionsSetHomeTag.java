/*
 * Start tag that fetches the text processing options set home and stores it through the inherited
 * setPageVariable before the body runs. It has no attributes of its own.
 */
package atg.searchadmin.taglib.beans.tpo;

import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsRepositoryHomes;
import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsSetHome;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

public class GetTextProcessingOptionsSetHomeTag
  extends PageVariableTagSupport
{

  /**
   * Places the TextProcessingOptionsSetHome in the page variable
   */
  public int doStartTag()
     throws JspException
  {
    // The home is looked up again on every start tag, by the same fixed repository path that the
    // other tags here use.
    TextProcessingOptionsSetHome set = TextProcessingOptionsRepositoryHomes.getHomes("TextProcessingOptionsRepository/repository").getTextProcessingOptionsSetHome();
    setPageVariable( set );
    return EVAL_BODY_INCLUDE;
  }

public static class TEI
  extends PageVariableTagSupport.TEI
{
  protected String getTagName()
  {
    return "getTextProcessingOptionsSetHome";
  }

  protected String getIdType( TagData pData )
  {
    // Declares the variable's type as the set home class, which matches what doStartTag stores.
    return TextProcessingOptionsSetHome.class.getName();
  }
}

  private static final long serialVersionUID = 1L;
}
