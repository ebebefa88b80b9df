/*
 * Serializable holder for a page address, an open mode code and extra JSON data.
 */
package com.belsaren.mango.tubeflim.modules.money.model;

import java.io.Serializable;

import org.json.JSONObject;

public class BrowserBean implements Serializable {
    public String url;
    public int openType;
    public JSONObject extra_data;
}
