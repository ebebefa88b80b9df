/*
 * Wraps a single openWatch int in a Model, with status, timestamp and message.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class OpenWatchBean implements Serializable {

    public int status;
    public long timestamp;
    public String message;
    public Model model;

    public class Model implements Serializable {
        public int openWatch;
    }

}
