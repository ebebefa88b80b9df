/*
 * Data for one tip dialog: which page to open, where it opens and its size.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * A web tip dialog. tid fills the tips page URL; width and height are dip values.
 */
public class WebDialogBean implements Serializable {

    public String tid;

    public String tipsType; // "HomeNotice" is opened on the main page

    public int width;

    public int height;
}
