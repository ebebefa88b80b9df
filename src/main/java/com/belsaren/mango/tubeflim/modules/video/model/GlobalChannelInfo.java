/*
 * Serializable pair of global and Asian title strings.
 */
package com.belsaren.mango.tubeflim.modules.video.model;

import java.io.Serializable;

public class GlobalChannelInfo implements Serializable {
    public String globalTitle;

    public String asianTitle;
}
