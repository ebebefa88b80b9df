/*
 * Groups a list of AdDataBean entries under a placement id, with a display duration.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class AdModelBean implements Serializable {

    public int showDuration;
    public String placementId;
    public List<AdDataBean> adsList;

}
