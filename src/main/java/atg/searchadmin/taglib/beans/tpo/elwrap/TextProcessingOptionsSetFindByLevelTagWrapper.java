/*
 * Adapter that implements IterationTag by passing each lifecycle call to a wrapped
 * TextProcessingOptionsSetFindByLevelTag, but holds back its attributes. setVar and setLevel only
 * record raw strings in mIdToValue, under codes 1 and 2. doStartTag evaluates each recorded string
 * through ExpressionEvaluatorManager against the stored page context and passes it to the matching
 * setter on the wrapped tag before delegating. So the level is resolved per page before the finder
 * runs, and setPageContext must come first.
 */
package atg.searchadmin.taglib.beans.tpo.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.tpo.TextProcessingOptionsSetFindByLevelTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TextProcessingOptionsSetFindByLevelTagWrapper implements IterationTag, Serializable {

  /**
   * Built at construction through the overridable _createWrapped. An override runs before a
   * subclass's own fields are initialised.
   */
  protected TextProcessingOptionsSetFindByLevelTag mWrapped = _createWrapped();

  protected TextProcessingOptionsSetFindByLevelTag _createWrapped() {
    return new TextProcessingOptionsSetFindByLevelTag();
  }

  /**
   * Transient, so it is null after deserialization until setPageContext is called again.
   */
  transient PageContext mPageContext_;

  /**
   * Maps attribute codes (1 for var, 2 for level) to their unevaluated strings. It is null when
   * nothing has been set since creation or the last release.
   */
  HashMap mIdToValue;

  public int doAfterBody() throws JspException {
    return mWrapped.doAfterBody();
  }

  public int doEndTag() throws JspException {
    return mWrapped.doEndTag();
  }

  public int doStartTag() throws JspException {
    evaluateExpressions();     
    return mWrapped.doStartTag();
  }

  public Tag getParent() {
    return mWrapped.getParent();
  }

  public void release() {
    initWrapper();
    mWrapped.release();
  }

  public void setPageContext(PageContext pPageContext) {
    mPageContext_ = pPageContext;
    mWrapped.setPageContext(pPageContext);
  }

  public void setParent(Tag pParent) {
    mWrapped.setParent(pParent);
  }

  public void setId(String pId) {
    mWrapped.setId(pId);
  }

  public void setVar(String pVar) {
    if (mIdToValue == null) mIdToValue = new HashMap();
    mIdToValue.put(NumberTable.getInteger(1), pVar);
  }

  public void setLevel(String pLevel) {
    if (mIdToValue == null) mIdToValue = new HashMap();
    // Code 2 marks the level. Setting it again replaces the earlier string, because the key is the
    // same.
    mIdToValue.put(NumberTable.getInteger(2), pLevel);
  }

  private void initWrapper() {
    mPageContext_ = null;
    mIdToValue = null;
  }        

  private void evaluateExpressions() throws JspException {
    // With nothing recorded, the wrapped tag keeps whatever values it already has.
    if (mIdToValue == null) return;
    // HashMap order is unspecified, so var and level may be applied in either order. The entries
    // stay in the map afterwards, so an unreleased reused tag evaluates them again.
    for (Iterator iter = mIdToValue.entrySet().iterator(); iter.hasNext(); ) {
      Map.Entry entry = (Map.Entry)iter.next();
      switch ((Integer)entry.getKey()) {
        case 1: {
          mWrapped.setVar(
            (String)ExpressionEvaluatorManager.evaluate("var", 
             (String)entry.getValue(), 
             String.class,
             this, 
             mPageContext_));
          break;
        }
        case 2: {
          // The evaluated level is what the wrapped tag later hands to findByLevel.
          mWrapped.setLevel(
            (String)ExpressionEvaluatorManager.evaluate("level", 
             (String)entry.getValue(), 
             String.class,
             this, 
             mPageContext_));
          break;
        }
      }
    }   
  }

  private static final long serialVersionUID = 1L;
}
