/*
 * Start tag that finds the text processing options sets for the level in its level attribute and
 * stores the resulting Collection through setPageVariable before the body runs. A FinderException
 * is rethrown as a JspException, and release clears the level.
 */
package atg.searchadmin.taglib.beans.tpo;

import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsRepositoryHomes;
import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsSetHome;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * Retrieves the TextProcessingOptionsSets for the given level
 * and places them in scope.
 */
public class TextProcessingOptionsSetFindByLevelTag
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
      // The level is passed to the finder unchanged, or as null when the attribute was never
      // given. The raw Collection the finder returns is stored as it is.
      Collection tpoSet = set.findByLevel(getLevel());
      setPageVariable( tpoSet );
      return EVAL_BODY_INCLUDE;
    } catch ( FinderException fe ) {
      throw new ContainerJspException( fe );
    }
  }

  /**
   * Level
   */
  private String mLevel;

  /**
   * Return the Level
   */
  public String getLevel()
  {
    return mLevel;
  }

  /**
   * Set the Level
   */
  public void setLevel( String pLevel )
  {
    mLevel = pLevel;
  }

  @Override
  public void release()
  {
    super.release();
    // Clears the level so that a reused tag instance does not search the previous level.
    setLevel( null );
  }

public static class TEI
  extends PageVariableTagSupport.TEI
{
  protected String getTagName()
  {
    return "textProcessingOptionsSetFindByLevel";
  }

  protected String getIdType( TagData pData )
  {
    // Only Collection is declared, since the finder result is an untyped Collection.
    return Collection.class.getName();
  }
}

  private static final long serialVersionUID = 1L;
}
