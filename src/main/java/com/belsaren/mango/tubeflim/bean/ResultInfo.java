/*
 * Generic wrapper around a single T, with status, timestamp and message.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class ResultInfo<T> implements Serializable {

    public int status;

    public long timestamp;

    public String message;

    public T model;

}
