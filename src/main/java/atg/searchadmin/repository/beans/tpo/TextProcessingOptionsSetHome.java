package atg.searchadmin.repository.beans.tpo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Finds the TextProcessingOptionsSets of a repository
 */
public class TextProcessingOptionsSetHome
{
  /**
   * The columns of a set, in the order of its bean's constructor
   */
  private static final String SELECT = "SELECT id, level, project_id FROM tpo_set WHERE ";

  /**
   * The repository
   */
  private final TextProcessingOptionsRepositoryHomes mHomes;

  TextProcessingOptionsSetHome( TextProcessingOptionsRepositoryHomes pHomes )
  {
    mHomes = pHomes;
  }

  /**
   * Return the TextProcessingOptionsSet with the id pId
   */
  public TextProcessingOptionsSet findByPrimaryKey( String pId )
    throws FinderException
  {
    Collection sets = find( "id = ?", pId );
    if ( sets.isEmpty() )
      throw new ObjectNotFoundException( "No TextProcessingOptionsSet with id " + pId );
    return (TextProcessingOptionsSet) sets.iterator().next();
  }

  /**
   * Return the TextProcessingOptionsSets at the level pLevel
   */
  public Collection findByLevel( String pLevel )
    throws FinderException
  {
    return find( "level = ? ORDER BY id", pLevel );
  }

  /**
   * Return the TextProcessingOptionsSets of the project pProjectId
   */
  public Collection findSaoByProject( String pProjectId )
    throws FinderException
  {
    return find( "project_id = ? ORDER BY id", pProjectId );
  }

  /**
   * Return the sets that pCondition, with pValue as its parameter, selects
   */
  private Collection find( String pCondition, String pValue )
    throws FinderException
  {
    List sets = new ArrayList();
    for ( Iterator rows = mHomes.select( SELECT + pCondition, pValue ).iterator(); rows.hasNext(); ) {
      String[] row = (String[]) rows.next();
      sets.add( new TextProcessingOptionsSet( row[0], row[1], row[2] ) );
    }
    return sets;
  }
}
