package com.belsaren.mango.tubeflim.datasource.google;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Helpers for Google's suggestion queries: the search term as it goes into the query URL, and the
 * character set the answer is read in.
 */
public class GoogleSuggestionSource {

    private static final String DEFAULT_ENCODING = "UTF-8";

    private GoogleSuggestionSource() {
    }

    /** The term trimmed and URL-encoded. */
    public static String prepareSearchTerm(String term) {
        String trimmed = term == null ? "" : term.trim();
        try {
            return URLEncoder.encode(trimmed, DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            return trimmed;
        }
    }

    /** The charset named in a Content-Type header, UTF-8 when it names none. */
    public static String extractEncoding(String contentType) {
        if (contentType == null) {
            return DEFAULT_ENCODING;
        }
        for (String part : contentType.split(";")) {
            String value = part.trim();
            if (value.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                String charset = value.substring("charset=".length()).trim().replace("\"", "");
                if (!charset.isEmpty()) {
                    return charset;
                }
            }
        }
        return DEFAULT_ENCODING;
    }
}
