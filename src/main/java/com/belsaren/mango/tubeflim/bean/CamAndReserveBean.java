/*
 * Holds two string lists, hd and cloud. Both are created empty, so they are never null on a new
 * instance.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CamAndReserveBean implements Serializable {

    /* 清晰度可用 */
    public ArrayList<String> hd = new ArrayList<>();
    /* 云处理列表可用 */
    public ArrayList<String> cloud = new ArrayList<>();

    public CamAndReserveBean() {
    }
}
