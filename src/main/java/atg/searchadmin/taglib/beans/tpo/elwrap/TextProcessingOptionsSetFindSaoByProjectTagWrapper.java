/*
 * Lets the find-by-project tag take expression attributes. setVar and setProjectId store the raw
 * strings under keys 1 and 2, and doStartTag resolves each as a String with the page context
 * received in setPageContext before handing the values to the wrapped tag and delegating. Body
 * processing, end processing and parent lookup pass straight through.
 */
package atg.searchadmin.taglib.beans.tpo.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.tpo.TextProcessingOptionsSetFindSaoByProjectTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TextProcessingOptionsSetFindSaoByProjectTagWrapper implements IterationTag, Serializable {
   protected TextProcessingOptionsSetFindSaoByProjectTag mWrapped;
   /**
    * Transient, so it is not serialized and must be set again through setPageContext after
    * deserialization.
    */
   transient PageContext pageContext;
   // Raw attribute expressions keyed by attribute number (1 = var, 2 = projectId)
   HashMap mIdToValue;
   private static final long serialVersionUID = 1L;

   public TextProcessingOptionsSetFindSaoByProjectTagWrapper() {
      this.mWrapped = this._createWrapped();
   }

   /**
    * Override point for a subclass that needs a different wrapped tag instance.
    */
   protected TextProcessingOptionsSetFindSaoByProjectTag _createWrapped() {
      return new TextProcessingOptionsSetFindSaoByProjectTag();
   }

   public int doAfterBody() throws JspException {
      return this.mWrapped.doAfterBody();
   }

   public int doEndTag() throws JspException {
      return this.mWrapped.doEndTag();
   }

   public int doStartTag() throws JspException {
      this.evaluateExpressions();
      return this.mWrapped.doStartTag();
   }

   public Tag getParent() {
      return this.mWrapped.getParent();
   }

   public void release() {
      // Clearing the wrapper state first means an instance reused for another tag occurrence will
      // not re-apply expressions from the previous one.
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

   /**
    * The id is forwarded unchanged and is not evaluated as an expression.
    */
   public void setId(String id) {
      this.mWrapped.setId(id);
   }

   public void setVar(String var) {
      if(this.mIdToValue == null) {
         this.mIdToValue = new HashMap();
      }

      this.mIdToValue.put(NumberTable.getInteger(1), var);
   }

   public void setProjectId(String projectId) {
      if(this.mIdToValue == null) {
         this.mIdToValue = new HashMap();
      }

      this.mIdToValue.put(NumberTable.getInteger(2), projectId);
   }

   private void initWrapper() {
      this.pageContext = null;
      this.mIdToValue = null;
   }

   private void evaluateExpressions() throws JspException {
      // Returning early leaves the wrapped tag's var and projectId untouched when neither
      // attribute was set.
      if(this.mIdToValue == null) {
         return;
      } else {
         Iterator iterator = this.mIdToValue.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            switch(((Integer)entry.getKey()).intValue()) {
            case 1:
               // Each value is evaluated under its attribute name, with this wrapper as the tag
               // the evaluator sees; an evaluation JspException propagates out of doStartTag.
               this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, this.pageContext));
               break;
            case 2:
               this.mWrapped.setProjectId((String)ExpressionEvaluatorManager.evaluate("projectId", (String)entry.getValue(), String.class, this, this.pageContext));
            }
         }

      }
   }
}
