/*
 * Checks the finders against fixed rows. putRows reloads the test database from the same settings
 * file that getHomes reads. setUp runs putRows before each test and then takes the cached homes
 * for PATH. The tests compare found ids and fields, expect the not-found exception for unknown and
 * null keys, and expect empty results when a value matches only a different column.
 */
package atg.searchadmin.repository.beans.tpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import org.junit.Before;
import org.junit.Test;

/**
 * The finders' rules, through the homes as getHomes hands them out, on the in-memory database of
 * the test settings.
 */
public class TextProcessingOptionsRepositoryHomesTest
{
  /**
   * The repository path that every tag passes
   */
  public static final String PATH = "TextProcessingOptionsRepository/repository";

  /**
   * Replace the rows of the test database with bases b1 and b2, and sets s1 and s2 at level
   * global in project p1 and s3 at level site in project p2.
   */
  public static void putRows()
    throws Exception
  {
    // The leading slash makes Class.getResourceAsStream resolve the name from the classpath root,
    // matching the class-loader lookup that loadSettings does for the same path.
    Properties settings = new Properties();
    try ( InputStream in = TextProcessingOptionsRepositoryHomesTest.class.getResourceAsStream( "/" + PATH + ".properties" ) ) {
      settings.load( in );
    }
    try ( Connection connection = DriverManager.getConnection( settings.getProperty( "url" ),
            settings.getProperty( "user" ), settings.getProperty( "password" ) );
          Statement statement = connection.createStatement() ) {
      // Both tables are emptied before inserting, so every test starts from the same five rows
      // whatever an earlier test changed.
      statement.execute( "DELETE FROM tpo_base" );
      statement.execute( "DELETE FROM tpo_set" );
      statement.execute( "INSERT INTO tpo_base (id) VALUES ('b1'), ('b2')" );
      // The assertions depend on these rows: two global sets in p1, ordered s1 then s2, and one
      // site set in p2.
      statement.execute( "INSERT INTO tpo_set (id, level, project_id) VALUES "
                         + "('s1', 'global', 'p1'), ('s2', 'global', 'p1'), ('s3', 'site', 'p2')" );
    }
  }

  private TextProcessingOptionsRepositoryHomes mHomes;

  @Before
  public void setUp()
    throws Exception
  {
    putRows();
    // getHomes caches by path, so only the first call loads the settings and driver, and every
    // later setUp gets the same instance.
    mHomes = TextProcessingOptionsRepositoryHomes.getHomes( PATH );
  }

  @Test
  public void findByPrimaryKeyFindsTheRowWithTheIdOrThrowsObjectNotFound()
    throws Exception
  {
    assertEquals( "b2", mHomes.getTextProcessingOptionBaseHome().findByPrimaryKey( "b2" ).getId() );
    TextProcessingOptionsSet set = mHomes.getTextProcessingOptionsSetHome().findByPrimaryKey( "s3" );
    assertEquals( "s3 site p2", set.getId() + " " + set.getLevel() + " " + set.getProjectId() );

    // Null is included because binding it to "id = ?" matches nothing, so both homes must throw
    // ObjectNotFoundException rather than a different FinderException.
    String[] missing = { "nope", null };
    for ( int i = 0; i < missing.length; i++ ) {
      try {
        mHomes.getTextProcessingOptionBaseHome().findByPrimaryKey( missing[i] );
        // fail throws an AssertionError, which the ObjectNotFoundException catch below does not
        // swallow, so an unexpected find fails the test.
        fail( "base " + missing[i] + " found" );
      } catch ( ObjectNotFoundException expected ) {
      }
      try {
        mHomes.getTextProcessingOptionsSetHome().findByPrimaryKey( missing[i] );
        fail( "set " + missing[i] + " found" );
      } catch ( ObjectNotFoundException expected ) {
      }
    }
  }

  @Test
  public void collectionFindersSelectByTheirColumnAndAnswerEmptyWhenNoneMatch()
    throws FinderException
  {
    TextProcessingOptionsSetHome home = mHomes.getTextProcessingOptionsSetHome();
    // The finder's ORDER BY id makes the expected string "[s1, s2]" stable.
    assertEquals( "[s1, s2]", ids( home.findByLevel( "global" ) ) );
    assertEquals( "[s3]", ids( home.findSaoByProject( "p2" ) ) );
    // "p1" exists only as a project and "global" only as a level, so these empty results show that
    // each finder filters on its own column.
    assertTrue( home.findByLevel( "p1" ).isEmpty() );
    assertTrue( home.findSaoByProject( "global" ).isEmpty() );
  }

  /**
   * Return the ids of pSets
   */
  public static String ids( Collection pSets )
  {
    List ids = new ArrayList();
    // Ids are collected in the collection's iteration order, and List.toString renders them as
    // "[s1, s2]", or "[]" for no sets.
    for ( Iterator i = pSets.iterator(); i.hasNext(); )
      ids.add( ((TextProcessingOptionsSet) i.next()).getId() );
    return ids.toString();
  }
}
