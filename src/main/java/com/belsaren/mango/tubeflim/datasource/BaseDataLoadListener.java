package com.belsaren.mango.tubeflim.datasource;

/**
 * Result of a data load: exactly one of the two methods is called per request.
 */
public interface BaseDataLoadListener<T> {

    void onLoadSuccess(T data);

    /**
     * msg is a short reason and may be empty; it is not meant for display.
     */
    void onLoadFailure(String msg);
}
