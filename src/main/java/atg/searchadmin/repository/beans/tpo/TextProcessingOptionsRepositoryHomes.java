package atg.searchadmin.repository.beans.tpo;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ejb.FinderException;

/**
 * The homes of a text processing options repository. A repository path names a settings file,
 * <code>&lt;path&gt;.properties</code> on the classpath, that gives the JDBC driver, url, user and
 * password of the database that holds the repository.
 */
public class TextProcessingOptionsRepositoryHomes
{
  /**
   * The homes made so far, by repository path
   */
  private static final Map sHomes = new HashMap();

  /**
   * Return the homes of the repository at pPath, made from its settings the first time
   */
  public static synchronized TextProcessingOptionsRepositoryHomes getHomes( String pPath )
  {
    TextProcessingOptionsRepositoryHomes homes = (TextProcessingOptionsRepositoryHomes) sHomes.get( pPath );
    if ( homes == null ) {
      homes = new TextProcessingOptionsRepositoryHomes( loadSettings( pPath + ".properties" ) );
      sHomes.put( pPath, homes );
    }
    return homes;
  }

  /**
   * Load the settings file pName from the classpath
   */
  private static Properties loadSettings( String pName )
  {
    Properties settings = new Properties();
    try ( InputStream in = TextProcessingOptionsRepositoryHomes.class.getClassLoader().getResourceAsStream( pName ) ) {
      if ( in == null )
        throw new IllegalArgumentException( "No repository settings " + pName + " on the classpath" );
      settings.load( in );
      Class.forName( settings.getProperty( "driver" ) );
    } catch ( IOException | ClassNotFoundException e ) {
      throw new IllegalStateException( "Cannot load repository settings " + pName, e );
    }
    return settings;
  }

  /**
   * The settings of the database
   */
  private final Properties mSettings;

  private final TextProcessingOptionBaseHome mTextProcessingOptionBaseHome = new TextProcessingOptionBaseHome( this );

  private final TextProcessingOptionsSetHome mTextProcessingOptionsSetHome = new TextProcessingOptionsSetHome( this );

  private TextProcessingOptionsRepositoryHomes( Properties pSettings )
  {
    mSettings = pSettings;
  }

  /**
   * Return the home of the TextProcessingOptionBases
   */
  public TextProcessingOptionBaseHome getTextProcessingOptionBaseHome()
  {
    return mTextProcessingOptionBaseHome;
  }

  /**
   * Return the home of the TextProcessingOptionsSets
   */
  public TextProcessingOptionsSetHome getTextProcessingOptionsSetHome()
  {
    return mTextProcessingOptionsSetHome;
  }

  /**
   * Run the query pSql with pValue as its one parameter, and return its rows, each as an array of
   * its column values.
   */
  List select( String pSql, String pValue )
    throws FinderException
  {
    try ( Connection connection = DriverManager.getConnection( mSettings.getProperty( "url" ),
            mSettings.getProperty( "user" ), mSettings.getProperty( "password" ) );
          PreparedStatement statement = connection.prepareStatement( pSql ) ) {
      statement.setString( 1, pValue );
      List rows = new ArrayList();
      try ( ResultSet results = statement.executeQuery() ) {
        int columns = results.getMetaData().getColumnCount();
        while ( results.next() ) {
          String[] row = new String[columns];
          for ( int i = 0; i < columns; i++ )
            row[i] = results.getString( i + 1 );
          rows.add( row );
        }
      }
      return rows;
    } catch ( SQLException e ) {
      throw new FinderException( e.getMessage() );
    }
  }
}
