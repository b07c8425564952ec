/*
 * Wraps each HTTP request so that code further down the chain sees a language and country taken
 * from the filter's init parameters, with the language defaulting to "en" when none is configured.
 * The container hands over the configuration through init or setFilterConfig, and either one
 * stores it and prints a banner. doFilter reads that stored configuration on every request, so one
 * of those calls must come first. Requests that are not HTTP pass through untouched.
 */
package com.cj.locale;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * LocaleFilter
 * 
 * The Locale Filter will change the language, country, and locale of a request.
 * It gets the locale definition from web.xml.
 */
public class LocaleFilter implements Filter {

	private FilterConfig config;
	/**
	 * Once this instance has run init or setFilterConfig, later setFilterConfig calls on it do
	 * nothing.
	 */
	private boolean noInit = true;
	private static final String LANGUAGE = "language";
	private static final String COUNTRY = "country";
	private static final String DEF_LANGUAGE = "en"; // default is english
	private static final String CPR = "(c) Sample Works mailto:info@sample-works.example";
	private static final String VERSION = "ver. 1.1";

	/**
	 * The servlet container will call init(). It passes a FilterConfig. In
	 * FilterConfig you can give the filter information like a servlet
	 * configuration.
	 * 
	 * @param config
	 *            FilterConfig
	 * @throws ServletException
	 */
	public void init(FilterConfig config) throws ServletException {
		this.config = config;
		this.noInit = false;
		System.out.println("Locale filter " + CPR + " " + VERSION);
	}

	/**
	 * The servlet container will call destroy() after init(). destroy()
	 * signals that the filter is going out of service.
	 */
	public void destroy() {
		// Once config is cleared, doFilter must not run again, because it reads parameters from
		// config.
		config = null;
	}

	/**
	 * The servlet container may call getFilterConfig().
	 * 
	 * @return FilterConfig
	 */
	public FilterConfig getFilterConfig() {
		return config;
	}

	/**
	 * The servlet container may call setFilterConfig() to set the FilterConfig.
	 * 
	 * @param config
	 *            FilterConfig
	 */
	public void setFilterConfig(FilterConfig config) {
		if (noInit) {
			this.noInit = false;
			this.config = config;
			System.out.println("Locale filter " + CPR + " " + VERSION);
		}
	}

	/**
	 * The servlet container will call doFilter(). Filters are filters because
	 * they do their processing before and after the real work of a servlet,
	 * jsp, or the static content. The FilterChain object represents the
	 * "remaining" work. Here an HTTP request is wrapped with the configured
	 * language and country and then passed on with chain.doFilter(). The call
	 * web server will do the real work of servicing the request. Then the
	 * function will return, and the filter can continue its processing. In
	 * this case, it does not do any post-processing.
	 * 
	 * @param request
	 *            ServletRequest
	 * @param response
	 *            ServletResponse
	 * @param chain
	 *            FilterChain
	 * @throws IOException
	 * @throws ServletException
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		if (request instanceof HttpServletRequest) {

			HttpServletRequest req = (HttpServletRequest) request;
			LocaleRequestWrapper wrapper = new LocaleRequestWrapper(req);
			// Parameters are read on each request rather than cached in init.
			String language = config.getInitParameter(LANGUAGE);
			String country = config.getInitParameter(COUNTRY);
			// Only the language has a fallback, so with language "fr" and no country set, the
			// wrapper gets "fr" and a null country.
			if (language == null)
				language = DEF_LANGUAGE; // default

			wrapper.setLanguage(language);
			wrapper.setCountry(country);
			
			chain.doFilter(wrapper, response);

			
		} else {
			// Non-HTTP requests go on unwrapped and keep the container's own locale.
			chain.doFilter(request, response);
		}

	} // doFilter

} // LocaleFilter
