/*
 * Holds a door's delimiters and colors for JSON persistence. The getters create defaults lazily,
 * so a door loaded without those fields still returns usable values, and copyFrom deep-copies
 * another door.
 */
package com.brinerex.model;

import com.brinerex.data.model.ItemColorModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Door {

    @SerializedName("delimiters")
    private List<DoorDelimiter> delimiters;

    @SerializedName("color")
    private ItemColorModel color;

    @SerializedName("color_s")
    public ItemColorModel sectionColor;

    /**
     * Replaces this door's delimiters and color with copies: each delimiter through cpy, and the
     * color through the other door's getColor, which gives that door the default mirror color if
     * it had none. When the other door has no section color, this door keeps its own.
     */
    public void copyFrom(Door otherDoor) {
        //delimiters
        List<DoorDelimiter> otherDelimiters = otherDoor.getDelimiters();
        delimiters = new ArrayList<DoorDelimiter>();
        for (int i = 0; i < otherDelimiters.size(); i += 1) {
            delimiters.add(otherDelimiters.get(i).cpy());
        }
        //color
        color = otherDoor.getColor().copy();
        //sectionColor
        if (otherDoor.sectionColor != null) {
            sectionColor = otherDoor.sectionColor.copy();
        }

    }

    public ItemColorModel getColor() {
        if (color == null) {
            // Default mirror texture, stored on first read so later calls return the same object.
            color = new ItemColorModel("img/mirror/mirror1.jpg");
        }

        return color;
    }

    public void setColor(ItemColorModel color) {
        this.color = color;
    }

    public List<DoorDelimiter> getDelimiters() {
        if (delimiters == null) {
            delimiters = new ArrayList<DoorDelimiter>();
        }

        return delimiters;
    }

    public void removeDelimiter(DoorDelimiter delimiter) {
        List<DoorDelimiter> dels = getDelimiters();
        if (dels.indexOf(delimiter) > -1) {
            dels.remove(delimiter);
        }
    }
}
