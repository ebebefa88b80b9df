/*
 * Holds a description and a url, with an open flag that defaults to false.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class FissionUrlBean implements Serializable {

    public String description;

    public String url;

    public boolean open = false;

}
