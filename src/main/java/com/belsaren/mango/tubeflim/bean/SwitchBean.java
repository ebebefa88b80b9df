/*
 * Wraps a boolean model and a pkgStatus flag, false by default, with status and message.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class SwitchBean implements Serializable {

    public int status;

    public String message;

    public boolean model;

    public boolean pkgStatus = false;
}
