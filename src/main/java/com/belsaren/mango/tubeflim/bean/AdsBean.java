/*
 * Wraps a list of AdModelBean placements with a status code and a message.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class AdsBean implements Serializable {

    public int status;
    public String message;
    public List<AdModelBean> model;

}
