/*
 * Wraps a plain String model with status, timestamp and message.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class RestPasswordBean implements Serializable {

    public int status;

    public long timestamp;

    public String message;

    public String model;

}
