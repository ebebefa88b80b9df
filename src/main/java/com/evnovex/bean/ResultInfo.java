/*
 * Generic serializable holder; serializing it also needs model to be serializable.
 */
package com.evnovex.bean;

import java.io.Serializable;

/**
 * A premium-server response: its status and one model.
 */
public class ResultInfo<T> implements Serializable {

    public int status;

    public T model;

}
