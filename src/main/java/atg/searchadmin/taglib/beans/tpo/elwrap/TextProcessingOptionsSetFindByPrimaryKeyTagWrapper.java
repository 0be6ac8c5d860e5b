/*
 * Adapts the find-by-primary-key tag to expression-language attributes. The container calls the
 * setters with raw expression strings, which are held until doStartTag evaluates each one as a
 * String against the stored page context and passes the result to the wrapped tag. Other lifecycle
 * calls go straight to the wrapped tag. release clears the stored page context and expressions
 * before releasing the wrapped tag, so setPageContext and the setters must run again before the
 * next doStartTag.
 */
package atg.searchadmin.taglib.beans.tpo.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.tpo.TextProcessingOptionsSetFindByPrimaryKeyTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TextProcessingOptionsSetFindByPrimaryKeyTagWrapper implements IterationTag, Serializable {
   protected TextProcessingOptionsSetFindByPrimaryKeyTag mWrapped;
   /**
    * Kept for expression evaluation; it is transient, so a deserialized wrapper has no page
    * context until setPageContext is called again.
    */
   transient PageContext pageContext;
   // Raw attribute expressions keyed by attribute number (1 = var, 2 = textProcessingOptionsSetId)
   HashMap mIdToValue;
   private static final long serialVersionUID = 1L;

   /**
    * The wrapped tag is built once per wrapper through _createWrapped, which a subclass can
    * override to supply its own tag.
    */
   public TextProcessingOptionsSetFindByPrimaryKeyTagWrapper() {
      this.mWrapped = this._createWrapped();
   }

   protected TextProcessingOptionsSetFindByPrimaryKeyTag _createWrapped() {
      return new TextProcessingOptionsSetFindByPrimaryKeyTag();
   }

   public int doAfterBody() throws JspException {
      return this.mWrapped.doAfterBody();
   }

   public int doEndTag() throws JspException {
      return this.mWrapped.doEndTag();
   }

   public int doStartTag() throws JspException {
      // Expressions are resolved before delegating so the wrapped tag starts with concrete
      // attribute values rather than raw expressions.
      this.evaluateExpressions();
      return this.mWrapped.doStartTag();
   }

   public Tag getParent() {
      return this.mWrapped.getParent();
   }

   public void release() {
      this.initWrapper();
      this.mWrapped.release();
   }

   public void setPageContext(PageContext pageContext) {
      this.pageContext = pageContext;
      this.mWrapped.setPageContext(pageContext);
   }

   public void setParent(Tag tag) {
      this.mWrapped.setParent(tag);
   }

   public void setId(String id) {
      this.mWrapped.setId(id);
   }

   public void setVar(String var) {
      // The map is created on first use; calling the same setter twice replaces the earlier
      // expression under its key.
      if(this.mIdToValue == null) {
         this.mIdToValue = new HashMap();
      }

      this.mIdToValue.put(NumberTable.getInteger(1), var);
   }

   public void setTextProcessingOptionsSetId(String textProcessingOptionsSetId) {
      if(this.mIdToValue == null) {
         this.mIdToValue = new HashMap();
      }

      this.mIdToValue.put(NumberTable.getInteger(2), textProcessingOptionsSetId);
   }

   private void initWrapper() {
      this.pageContext = null;
      this.mIdToValue = null;
   }

   private void evaluateExpressions() throws JspException {
      // With neither attribute set, the wrapped tag's var and id are left as they are.
      if(this.mIdToValue == null) {
         return;
      } else {
         Iterator iterator = this.mIdToValue.entrySet().iterator();

         // HashMap iteration has no fixed order, so var and the id may be resolved in either
         // order.
         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            switch(((Integer)entry.getKey()).intValue()) {
            case 1:
               this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, this.pageContext));
               break;
            case 2:
               this.mWrapped.setTextProcessingOptionsSetId((String)ExpressionEvaluatorManager.evaluate("textProcessingOptionsSetId", (String)entry.getValue(), String.class, this, this.pageContext));
            }
         }

      }
   }
}
