package atg.searchadmin.repository.beans.tpo;

/**
 * A text processing option base, as its home found it
 */
public class TextProcessingOptionBase
{
  /**
   * Id
   */
  private final String mId;

  /**
   * Make the bean of the base with id pId
   */
  public TextProcessingOptionBase( String pId )
  {
    mId = pId;
  }

  /**
   * Return the Id
   */
  public String getId()
  {
    return mId;
  }
}
