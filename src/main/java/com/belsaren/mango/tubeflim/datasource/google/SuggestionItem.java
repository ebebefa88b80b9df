/*
 * A generic contract for a suggestion entry that exposes its payload of type T through value().
 */
package com.belsaren.mango.tubeflim.datasource.google;

public interface SuggestionItem<T> {
    T value();
}
