/*
 * Adapter that implements IterationTag by passing each lifecycle call to a wrapped
 * GetTextProcessingOptionBaseHomeTag, but holds back its var attribute. setVar only records the
 * raw string in mIdToValue. doStartTag first evaluates that string through
 * ExpressionEvaluatorManager against the stored page context, hands the result to the wrapped tag,
 * and then delegates. So setPageContext must come before doStartTag, and release clears the
 * wrapper's own state before releasing the wrapped tag.
 */
package atg.searchadmin.taglib.beans.tpo.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.tpo.GetTextProcessingOptionBaseHomeTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetTextProcessingOptionBaseHomeTagWrapper implements IterationTag, Serializable {

  /**
   * Built at construction through the overridable _createWrapped. An override runs before a
   * subclass's own fields are initialised.
   */
  protected GetTextProcessingOptionBaseHomeTag mWrapped = _createWrapped();

  protected GetTextProcessingOptionBaseHomeTag _createWrapped() {
    return new GetTextProcessingOptionBaseHomeTag();
  }

  /**
   * Transient, so it is null after deserialization until setPageContext is called again.
   */
  transient PageContext mPageContext_;

  /**
   * Maps attribute code 1 (var) to its unevaluated string. It is null when nothing has been set
   * since creation or the last release.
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
    // The id goes straight to the wrapped tag and is never evaluated as an expression, unlike var.
    mWrapped.setId(pId);
  }

  public void setVar(String pVar) {
    if (mIdToValue == null) mIdToValue = new HashMap();
    mIdToValue.put(NumberTable.getInteger(1), pVar);
  }

  private void initWrapper() {
    mPageContext_ = null;
    mIdToValue = null;
  }        

  private void evaluateExpressions() throws JspException {
    // The map is not cleared after evaluation, so a reused tag that was not released evaluates the
    // same var again on its next start.
    if (mIdToValue == null) return;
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
      }
    }   
  }

  private static final long serialVersionUID = 1L;
}
