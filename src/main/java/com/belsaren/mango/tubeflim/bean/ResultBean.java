/*
 * Generic wrapper around a List of T, with status, timestamp and message. The list is not
 * initialised.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class ResultBean<T> implements Serializable {

    public int status;

    public long timestamp;

    public String message;

    public List<T> model;

}
