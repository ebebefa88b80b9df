/*
 * Same shape as ResultBean, but the constructor creates the model list empty, so it is not null on
 * a new instance.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultInfos<T> implements Serializable {

    public int status;

    public long timestamp;

    public String message;

    public List<T> model;

    public ResultInfos() {
        model = new ArrayList<>();
    }
}
