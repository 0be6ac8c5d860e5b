/*
 * Drives each EL wrapper tag the way a JSP container would, using a mock page context whose
 * request carries one parameter. Attributes given as ${param.x} must be evaluated before the
 * finder runs, and the result is read back from the page attribute named by var or id. Each test
 * reloads the fixed rows first. Further tests cover the not-found failure, that release drops
 * earlier attributes, and what the tag-extra-info classes declare and refuse.
 */
package atg.searchadmin.taglib.beans.tpo.elwrap;

import static atg.searchadmin.repository.beans.tpo.TextProcessingOptionsRepositoryHomesTest.ids;
import static atg.searchadmin.repository.beans.tpo.TextProcessingOptionsRepositoryHomesTest.putRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.searchadmin.repository.beans.tpo.TextProcessingOptionBase;
import atg.searchadmin.repository.beans.tpo.TextProcessingOptionBaseHome;
import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsSet;
import atg.searchadmin.repository.beans.tpo.TextProcessingOptionsSetHome;
import atg.searchadmin.taglib.beans.tpo.TextProcessingOptionsSetFindByLevelTag;
import atg.searchadmin.taglib.beans.tpo.TextProcessingOptionsSetFindByPrimaryKeyTag;

import java.util.Collection;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * Each tag through its EL wrapper, driven as a JSP container drives it, on the rows that
 * TextProcessingOptionsRepositoryHomesTest puts into the test database.
 */
public class TagWrappersTest
{
  @Before
  public void setUp()
    throws Exception
  {
    // Reloads the rows that the repository test fixes, so ids such as b2 and s3 exist here.
    putRows();
  }

  /**
   * Return a page context whose request has the parameter pName set to pValue
   */
  private static PageContext page( String pName, String pValue )
  {
    MockHttpServletRequest request = new MockHttpServletRequest();
    // ${param.name} in a tag attribute reads this request parameter.
    request.addParameter( pName, pValue );
    // Page attributes set by the tag without a scope land in page scope, which is where the tests
    // read them.
    return new MockPageContext( new MockServletContext(), request );
  }

  @Test
  public void getTextProcessingOptionBaseHomePublishesTheBaseHome()
    throws Exception
  {
    PageContext page = page( "var", "home" );
    GetTextProcessingOptionBaseHomeTagWrapper tag = new GetTextProcessingOptionBaseHomeTagWrapper();
    tag.setPageContext( page );
    // var itself is given as an expression here, so the wrapper is expected to evaluate it:
    // "${param.var}" becomes "home", the attribute read below.
    tag.setVar( "${param.var}" );
    tag.doStartTag();
    // Running a lookup on the published object shows it is a working base home on the test
    // database, not merely some object.
    assertEquals( "b1", ((TextProcessingOptionBaseHome) page.getAttribute( "home" )).findByPrimaryKey( "b1" ).getId() );
  }

  @Test
  public void getTextProcessingOptionsSetHomePublishesTheSetHome()
    throws Exception
  {
    PageContext page = page( "var", "home" );
    GetTextProcessingOptionsSetHomeTagWrapper tag = new GetTextProcessingOptionsSetHomeTagWrapper();
    tag.setPageContext( page );
    tag.setVar( "${param.var}" );
    tag.doStartTag();
    assertEquals( "[s3]", ids( ((TextProcessingOptionsSetHome) page.getAttribute( "home" )).findByLevel( "site" ) ) );
  }

  @Test
  public void textProcessingOptionBaseFindByPrimaryKeyPublishesTheBase()
    throws Exception
  {
    PageContext page = page( "baseId", "b2" );
    TextProcessingOptionBaseFindByPrimaryKeyTagWrapper tag = new TextProcessingOptionBaseFindByPrimaryKeyTagWrapper();
    tag.setPageContext( page );
    // Here var is literal, and only the id attribute is an expression that resolves to "b2".
    tag.setVar( "base" );
    tag.setTextProcessingOptionBaseId( "${param.baseId}" );
    tag.doStartTag();
    assertEquals( "b2", ((TextProcessingOptionBase) page.getAttribute( "base" )).getId() );
  }

  @Test
  public void textProcessingOptionsSetFindByPrimaryKeyPublishesTheSet()
    throws Exception
  {
    PageContext page = page( "setId", "s3" );
    TextProcessingOptionsSetFindByPrimaryKeyTagWrapper tag = new TextProcessingOptionsSetFindByPrimaryKeyTagWrapper();
    tag.setPageContext( page );
    tag.setVar( "set" );
    tag.setTextProcessingOptionsSetId( "${param.setId}" );
    tag.doStartTag();
    TextProcessingOptionsSet set = (TextProcessingOptionsSet) page.getAttribute( "set" );
    // All three fields are checked in one string, which also shows the column order matches the
    // bean's constructor.
    assertEquals( "s3 site p2", set.getId() + " " + set.getLevel() + " " + set.getProjectId() );
  }

  @Test
  public void textProcessingOptionsSetFindByLevelPublishesTheSetsAtTheLevel()
    throws Exception
  {
    PageContext page = page( "level", "global" );
    TextProcessingOptionsSetFindByLevelTagWrapper tag = new TextProcessingOptionsSetFindByLevelTagWrapper();
    tag.setPageContext( page );
    tag.setVar( "sets" );
    tag.setLevel( "${param.level}" );
    tag.doStartTag();
    // The published collection keeps the finder's id order.
    assertEquals( "[s1, s2]", ids( (Collection) page.getAttribute( "sets" ) ) );
  }

  @Test
  public void textProcessingOptionsSetFindSaoByProjectPublishesTheSetsOfTheProject()
    throws Exception
  {
    PageContext page = page( "projectId", "p2" );
    TextProcessingOptionsSetFindSaoByProjectTagWrapper tag = new TextProcessingOptionsSetFindSaoByProjectTagWrapper();
    tag.setPageContext( page );
    tag.setVar( "sets" );
    tag.setProjectId( "${param.projectId}" );
    tag.doStartTag();
    assertEquals( "[s3]", ids( (Collection) page.getAttribute( "sets" ) ) );
  }

  @Test
  public void findByPrimaryKeyTagsFailWithTheFindersExceptionOnAnUnknownId()
  {
    PageContext page = page( "id", "unknown" );
    TextProcessingOptionBaseFindByPrimaryKeyTagWrapper baseTag = new TextProcessingOptionBaseFindByPrimaryKeyTagWrapper();
    baseTag.setPageContext( page );
    // Both tags share this page and the name "found", so the final check covers both failures.
    baseTag.setVar( "found" );
    baseTag.setTextProcessingOptionBaseId( "${param.id}" );
    try {
      baseTag.doStartTag();
      fail( "base found" );
    } catch ( JspException e ) {
      // The wrapper is expected to wrap the finder's exception as the cause of the JspException
      // instead of replacing it.
      assertTrue( e.getCause() instanceof ObjectNotFoundException );
    }
    TextProcessingOptionsSetFindByPrimaryKeyTagWrapper setTag = new TextProcessingOptionsSetFindByPrimaryKeyTagWrapper();
    setTag.setPageContext( page );
    setTag.setVar( "found" );
    setTag.setTextProcessingOptionsSetId( "${param.id}" );
    try {
      setTag.doStartTag();
      fail( "set found" );
    } catch ( JspException e ) {
      assertTrue( e.getCause() instanceof ObjectNotFoundException );
    }
    // A failed find must publish nothing under the variable name.
    assertNull( page.getAttribute( "found" ) );
  }

  @Test
  public void releasedWrapperDoesNotApplyItsEarlierAttributes()
    throws Exception
  {
    TextProcessingOptionsSetFindByLevelTagWrapper tag = new TextProcessingOptionsSetFindByLevelTagWrapper();
    tag.setPageContext( page( "level", "global" ) );
    tag.setVar( "sets" );
    tag.setLevel( "${param.level}" );
    tag.doStartTag();
    // release clears var and the other attributes, so the next run must rely only on what is set
    // after it.
    tag.release();

    PageContext page = page( "level", "global" );
    tag.setPageContext( page );
    // With no var given, the variable is named by id, as setPageVariable and the TEI fall back to
    // it.
    tag.setId( "again" );
    tag.doStartTag();
    // Nothing appears under the old var name "sets" on the new page.
    assertNull( page.getAttribute( "sets" ) );
    // An empty result under "again" shows the earlier level "global" was not reused, since that
    // level would have found s1 and s2.
    assertEquals( "[]", ids( (Collection) page.getAttribute( "again" ) ) );
  }

  @Test
  public void teiDeclaresTheVariableUnderVarOrIdWithThePublishedType()
  {
    TagExtraInfo tei = new TextProcessingOptionsSetFindByPrimaryKeyTag.TEI();
    // TagData built from name/value pairs gives the TEI a var of "set", which becomes the declared
    // variable name.
    VariableInfo var = tei.getVariableInfo( new TagData( new Object[][] { { "var", "set" } } ) )[0];
    assertEquals( "set " + TextProcessingOptionsSet.class.getName(), var.getVarName() + " " + var.getClassName() );
    // AT_BEGIN makes the variable visible from the start of the tag's body onward.
    assertEquals( VariableInfo.AT_BEGIN, var.getScope() );

    // With only id given, the name comes from the id attribute, and the collection finder declares
    // Collection as the type.
    VariableInfo id = new TextProcessingOptionsSetFindByLevelTag.TEI().getVariableInfo( new TagData( new Object[][] { { "id", "sets" } } ) )[0];
    assertEquals( "sets " + Collection.class.getName(), id.getVarName() + " " + id.getClassName() );

    // With neither var nor id, validate returns a message that starts with the tag name, so the
    // page author can see which tag was refused.
    assertTrue( tei.validate( new TagData( new Object[0][] ) )[0].getMessage().startsWith( "textProcessingOptionsSetFindByPrimaryKey" ) );
  }
}
