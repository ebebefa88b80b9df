/*
 * A contract for anything that streams suggestion items for a query string as an RxJava Flowable.
 */
package com.belsaren.mango.tubeflim.datasource.google;

import io.reactivex.Flowable;

public interface SuggestionSource<T extends SuggestionItem> {
    Flowable<T> getSuggestions(final String query);
}
