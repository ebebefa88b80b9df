/*
 * A plain SuggestionItem whose String is set once in the constructor and returned unchanged by
 * value().
 */
package com.belsaren.mango.tubeflim.datasource.google;

public class SimpleSuggestionItem implements SuggestionItem<String> {
    private final String value;

    public SimpleSuggestionItem(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
