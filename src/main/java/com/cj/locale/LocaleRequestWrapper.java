package com.cj.locale;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * LocaleRequestWrapper
 * 
 * Wraps an HTTP request so that its locale is made of the language and
 * country set by LocaleFilter, in place of what the client sent.
 */
public class LocaleRequestWrapper extends HttpServletRequestWrapper {

	private String language;
	private String country;

	public LocaleRequestWrapper(HttpServletRequest request) {
		super(request);
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * @return the locale of the language, and of the country when one is set
	 */
	public Locale getLocale() {
		return country == null ? new Locale(language) : new Locale(language, country);
	}

	/**
	 * @return an Enumeration holding getLocale() alone
	 */
	public Enumeration<Locale> getLocales() {
		return Collections.enumeration(Collections.singletonList(getLocale()));
	}

} // LocaleRequestWrapper
