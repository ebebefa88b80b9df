/*
 * Single-field bean for the update link, with no logic.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * App update info. A default instance has a null url, which callers treat as "no update link".
 */
public class UpdateBean implements Serializable {

    public String url;
}
