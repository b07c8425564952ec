/*
 * Tests that the filter replaces an HTTP request's locale with its configured language and
 * country, defaults to English with no country, and passes non-HTTP requests on as they are. Each
 * test mocks a config, calls init, then doFilter, and inspects the request captured at the chain.
 */
package com.cj.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Collections;
import java.util.Locale;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class LocaleFilterTest {

	/**
	 * init must run before doFilter so the parameters are read; the response is null, so the chain
	 * is verified with isNull().
	 */
	private static ServletRequest filter(String language, String country, ServletRequest request) throws Exception {
		FilterConfig config = mock(FilterConfig.class);
		when(config.getInitParameter("language")).thenReturn(language);
		when(config.getInitParameter("country")).thenReturn(country);
		LocaleFilter filter = new LocaleFilter();
		filter.init(config);
		FilterChain chain = mock(FilterChain.class);
		filter.doFilter(request, null, chain);
		ArgumentCaptor<ServletRequest> passed = ArgumentCaptor.forClass(ServletRequest.class);
		verify(chain).doFilter(passed.capture(), isNull());
		return passed.getValue();
	}

	/**
	 * The client sends Germany, so any locale left over from the client makes the assertions fail.
	 */
	private static HttpServletRequest germanClient() {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getLocale()).thenReturn(Locale.GERMANY);
		when(request.getLocales()).thenReturn(Collections.enumeration(Collections.singletonList(Locale.GERMANY)));
		return request;
	}

	@Test
	public void configuredLocaleReplacesTheClients() throws Exception {
		ServletRequest seen = filter("fr", "CA", germanClient());
		assertEquals(Locale.CANADA_FRENCH, seen.getLocale());
		// Checks that getLocales holds only the configured locale, with no German entry left.
		assertEquals(Collections.singletonList(Locale.CANADA_FRENCH), Collections.list(seen.getLocales()));
	}

	@Test
	public void noParametersGiveEnglishWithoutCountry() throws Exception {
		assertEquals(new Locale("en"), filter(null, null, germanClient()).getLocale());
	}

	@Test
	public void nonHttpRequestPassesUntouched() throws Exception {
		ServletRequest request = mock(ServletRequest.class);
		// assertSame checks that the request is not wrapped at all.
		assertSame(request, filter("fr", "CA", request));
	}

	@Test
	public void setFilterConfigAfterInitKeepsTheConfigOfThatInstanceOnly() throws Exception {
		LocaleFilter filter = new LocaleFilter();
		FilterConfig first = mock(FilterConfig.class);
		filter.init(first);
		// Checks that a config set after init does not replace the first one, and that a second
		// instance keeps its own.
		filter.setFilterConfig(mock(FilterConfig.class));
		assertSame(first, filter.getFilterConfig());
		LocaleFilter second = new LocaleFilter();
		FilterConfig own = mock(FilterConfig.class);
		second.setFilterConfig(own);
		assertSame(own, second.getFilterConfig());
	}

}
