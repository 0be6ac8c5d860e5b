/*
 * Looks up a base by id through the repository's shared select. It returns a bean built from the
 * first column of the first row, or throws ObjectNotFoundException when no row matches.
 */
package atg.searchadmin.repository.beans.tpo;

import java.util.List;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Finds the TextProcessingOptionBases of a repository
 */
public class TextProcessingOptionBaseHome
{
  /**
   * The repository
   */
  private final TextProcessingOptionsRepositoryHomes mHomes;

  /**
   * Package-private, so the repository homes build it and hand in themselves as the source of the
   * query.
   */
  TextProcessingOptionBaseHome( TextProcessingOptionsRepositoryHomes pHomes )
  {
    mHomes = pHomes;
  }

  /**
   * Return the TextProcessingOptionBase with the id pId
   */
  public TextProcessingOptionBase findByPrimaryKey( String pId )
    throws FinderException
  {
    // With a null pId the bound parameter is SQL NULL, and "id = NULL" matches no row, so the
    // lookup ends in ObjectNotFoundException.
    List rows = mHomes.select( "SELECT id FROM tpo_base WHERE id = ?", pId );
    if ( rows.isEmpty() )
      throw new ObjectNotFoundException( "No TextProcessingOptionBase with id " + pId );
    // The id comes from the row rather than from pId, and only the first row is used.
    return new TextProcessingOptionBase( ((String[]) rows.get( 0 ))[0] );
  }
}
