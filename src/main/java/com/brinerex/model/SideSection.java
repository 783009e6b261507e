/*
 * Settings for a side section. Through the setters, radius is kept no larger than width. getWidth
 * reports 0 while the section is disabled, while getWidthValue always returns the stored width.
 */
package com.brinerex.model;

import com.google.gson.annotations.SerializedName;

public class SideSection {
    @SerializedName("top")
    public boolean top = true;
    @SerializedName("bottom")
    public boolean bottom = true;
    @SerializedName("back")
    public boolean back = true;

    @SerializedName("enabled")
    public boolean enabled = false;

    @SerializedName("width")
    private float width = 250;

    @SerializedName("radius")
    private float radius = 200;

    public float getRadius() {
        return radius;
    }

    public void setRadius(float value) {
        radius = (value > width ? width : value);
    }

    public float getWidthValue() {
        return width;
    }

    public float getWidth() {
        return enabled ? width : 0;
    }

    /**
     * Shrinking below the radius pulls the radius down too, so width 150 with radius 200 leaves
     * both at 150; the new width is returned.
     */
    public float setWidth(float value) {
        if (value < radius) {
            radius = value;
        }
        return (width = value);
    }
}
