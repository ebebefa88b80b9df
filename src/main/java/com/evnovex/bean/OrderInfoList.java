/*
 * Serializable wrapper around one list, which may be null until filled.
 */
package com.evnovex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cached list of order entries.
 */
public class OrderInfoList implements Serializable {

    public List<OrderInfo> orderInfoList;

}
