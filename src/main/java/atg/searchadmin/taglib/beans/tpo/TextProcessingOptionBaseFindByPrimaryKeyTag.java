/*
 * Start tag that finds one text processing option base by the id in its textProcessingOptionBaseId
 * attribute and stores it through setPageVariable before the body runs. A failed lookup ends the
 * tag with a JspException instead, and release clears the id so the tag can be reused.
 */
package atg.searchadmin.taglib.beans.tpo;

import atg.searchadmin.repository.beans.tpo.TextProcessingOptionBase;
import atg.searchadmin.repository.beans.tpo.TextProcessingOptionBaseHome;
import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsRepositoryHomes;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * Retrieves the TextProcessingOptionBase for the given id
 * and places in scope.
 */
public class TextProcessingOptionBaseFindByPrimaryKeyTag
  extends PageVariableTagSupport
{

  /**
   * Perform the startTag method of the TagSupport class
   */
  public int doStartTag()
     throws JspException
  {
    try {
      TextProcessingOptionBaseHome base = TextProcessingOptionsRepositoryHomes.getHomes("TextProcessingOptionsRepository/repository").getTextProcessingOptionBaseHome();
      // The id goes to the finder exactly as it was set, and is null when the attribute was never
      // given.
      TextProcessingOptionBase tpoBase = base.findByPrimaryKey(getTextProcessingOptionBaseId());
      setPageVariable( tpoBase );
      return EVAL_BODY_INCLUDE;
    } catch ( FinderException fe ) {
      // Wrapping the FinderException lets it leave through the JspException that doStartTag
      // declares. In that case the page variable is not set.
      throw new ContainerJspException( fe );
    }
  }

  /**
   * TextProcessingOptionBaseId
   */
  private String mTextProcessingOptionBaseId;

  /**
   * Return the TextProcessingOptionBaseId
   */
  public String getTextProcessingOptionBaseId()
  {
    return mTextProcessingOptionBaseId;
  }

  /**
   * Set the TextProcessingOptionBaseId
   */
  public void setTextProcessingOptionBaseId( String pTextProcessingOptionBaseId )
  {
    mTextProcessingOptionBaseId = pTextProcessingOptionBaseId;
  }

  @Override
  public void release()
  {
    super.release();
    // Clearing the id after the parent's release keeps a reused tag instance from looking up the
    // previous id.
    setTextProcessingOptionBaseId( null );
  }

public static class TEI
  extends PageVariableTagSupport.TEI
{
  protected String getTagName()
  {
    return "textProcessingOptionBaseFindByPrimaryKey";
  }

  protected String getIdType( TagData pData )
  {
    // Declares the variable's type as the single found object's class.
    return TextProcessingOptionBase.class.getName();
  }
}

  private static final long serialVersionUID = 1L;
}
