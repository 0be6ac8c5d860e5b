<%-- The example page: every TPO tag, its attribute taken from a request parameter. The wrappers
     evaluate the ${...} attributes themselves, so the container's EL is off. --%>
<%@ page isELIgnored="true" contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="tpo" uri="searchadmin-tpo" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jstl/core" %>
<html>
<head><title>Text processing options</title></head>
<body>
<h1>Text processing options</h1>

<h2>TPO base home: findByPrimaryKey(param.baseId)</h2>
<tpo:getTextProcessingOptionBaseHome var="baseHome">
<% try { String baseId = baseHome.findByPrimaryKey( request.getParameter( "baseId" ) ).getId(); %>
  found <%= baseId %>
<% } catch ( javax.ejb.FinderException e ) { %>
  not found: <%= e.getMessage() %>
<% } %>
</tpo:getTextProcessingOptionBaseHome>

<h2>TPO set home: findByLevel(param.level)</h2>
<tpo:getTextProcessingOptionsSetHome var="setHome">
  <%= setHome.findByLevel( request.getParameter( "level" ) ).size() %> set(s)
</tpo:getTextProcessingOptionsSetHome>

<h2>textProcessingOptionBaseFindByPrimaryKey</h2>
<c:catch var="error">
  <tpo:textProcessingOptionBaseFindByPrimaryKey var="base" textProcessingOptionBaseId="${param.baseId}">
    base <c:out value="${base.id}"/>
  </tpo:textProcessingOptionBaseFindByPrimaryKey>
</c:catch>
<c:out value="${error.rootCause.message}"/>

<h2>textProcessingOptionsSetFindByPrimaryKey</h2>
<c:catch var="error">
  <tpo:textProcessingOptionsSetFindByPrimaryKey var="set" textProcessingOptionsSetId="${param.setId}">
    set <c:out value="${set.id}"/>, level <c:out value="${set.level}"/>, project <c:out value="${set.projectId}"/>
  </tpo:textProcessingOptionsSetFindByPrimaryKey>
</c:catch>
<c:out value="${error.rootCause.message}"/>

<h2>textProcessingOptionsSetFindByLevel</h2>
<tpo:textProcessingOptionsSetFindByLevel var="levelSets" level="${param.level}">
  <ul>
  <c:forEach var="s" items="${levelSets}">
    <li>set <c:out value="${s.id}"/>, level <c:out value="${s.level}"/>, project <c:out value="${s.projectId}"/></li>
  </c:forEach>
  </ul>
</tpo:textProcessingOptionsSetFindByLevel>

<h2>textProcessingOptionsSetFindSaoByProject</h2>
<tpo:textProcessingOptionsSetFindSaoByProject var="projectSets" projectId="${param.projectId}">
  <ul>
  <c:forEach var="s" items="${projectSets}">
    <li>set <c:out value="${s.id}"/>, level <c:out value="${s.level}"/>, project <c:out value="${s.projectId}"/></li>
  </c:forEach>
  </ul>
</tpo:textProcessingOptionsSetFindSaoByProject>
</body>
</html>
