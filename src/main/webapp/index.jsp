<%@ page contentType="text/plain; charset=UTF-8" %>
getLocale: <%= request.getLocale() %>
getLocales: <%= java.util.Collections.list(request.getLocales()) %>
