/*
 * Holds one playback speed option: its display label, its rate value and whether it is currently
 * selected.
 */
package com.belsaren.mango.tubeflim.player.bean;

public class SpeedInfo {
    public String speedName;
    public float speedValue;
    public boolean selected;

    public SpeedInfo(String speedName, float speedValue, boolean selected) {
        this.speedName = speedName;
        this.speedValue = speedValue;
        this.selected = selected;
    }
}
