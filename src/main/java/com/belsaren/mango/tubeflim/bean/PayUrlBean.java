/*
 * Holds only a pay URL string.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class PayUrlBean implements Serializable {

    public String payUrl;
}
