/*
 * Start tag that finds one text processing options set by the id in its textProcessingOptionsSetId
 * attribute and stores it through setPageVariable before the body runs. A failed lookup ends the
 * tag with a JspException instead, and release clears the id so the tag can be reused.
 */
package atg.searchadmin.taglib.beans.tpo;

import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsRepositoryHomes;
import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsSet;
import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsSetHome;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * Retrieves the TextProcessingOptionsSet for the given id
 * and places in scope.
 */
public class TextProcessingOptionsSetFindByPrimaryKeyTag
  extends PageVariableTagSupport
{

  /**
   * Perform the startTag method of the TagSupport class
   */
  public int doStartTag()
     throws JspException
  {
    try {
      TextProcessingOptionsSetHome set = TextProcessingOptionsRepositoryHomes.getHomes("TextProcessingOptionsRepository/repository").getTextProcessingOptionsSetHome();
      // The id goes to the finder exactly as it was set, and is null when the attribute was never
      // given.
      TextProcessingOptionsSet tpoSet = set.findByPrimaryKey(getTextProcessingOptionsSetId());
      setPageVariable( tpoSet );
      return EVAL_BODY_INCLUDE;
    } catch ( FinderException fe ) {
      // Wrapping the FinderException lets it leave through the JspException that doStartTag
      // declares. In that case the page variable is not set.
      throw new ContainerJspException( fe );
    }
  }

  /**
   * TextProcessingOptionsSetId
   */
  private String mTextProcessingOptionsSetId;

  /**
   * Return the TextProcessingOptionsSetId
   */
  public String getTextProcessingOptionsSetId()
  {
    return mTextProcessingOptionsSetId;
  }

  /**
   * Set the TextProcessingOptionsSetId
   */
  public void setTextProcessingOptionsSetId( String pTextProcessingOptionsSetId )
  {
    mTextProcessingOptionsSetId = pTextProcessingOptionsSetId;
  }

  @Override
  public void release()
  {
    super.release();
    // Clearing the id after the parent's release keeps a reused tag instance from looking up the
    // previous id.
    setTextProcessingOptionsSetId( null );
  }

public static class TEI
  extends PageVariableTagSupport.TEI
{
  protected String getTagName()
  {
    return "textProcessingOptionsSetFindByPrimaryKey";
  }

  protected String getIdType( TagData pData )
  {
    // Declares the variable's type as the single found set's class.
    return TextProcessingOptionsSet.class.getName();
  }
}

  private static final long serialVersionUID = 1L;
}
