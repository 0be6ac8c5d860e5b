package atg.searchadmin.repository.beans.tpo;

/**
 * A text processing options set, as its home found it
 */
public class TextProcessingOptionsSet
{
  /**
   * Id
   */
  private final String mId;

  /**
   * Level
   */
  private final String mLevel;

  /**
   * Project Id
   */
  private final String mProjectId;

  /**
   * Make the bean of the set with id pId at pLevel in the project pProjectId
   */
  public TextProcessingOptionsSet( String pId, String pLevel, String pProjectId )
  {
    mId = pId;
    mLevel = pLevel;
    mProjectId = pProjectId;
  }

  /**
   * Return the Id
   */
  public String getId()
  {
    return mId;
  }

  /**
   * Return the Level
   */
  public String getLevel()
  {
    return mLevel;
  }

  /**
   * Return the Project Id
   */
  public String getProjectId()
  {
    return mProjectId;
  }
}
