/*
 * Value object naming a color category. It either has a path, and then always type SIMPLE, or one
 * of the int type constants and no path. Equality compares name and path only, so two categories
 * that differ only in type are equal.
 */
package com.brinerex.model;

import java.util.Objects;

public class ColorCategory {

    public static int SIMPLE = 0;
    public static int ANDROID_IMAGE = 2;
    public static int PROJECT_COLOR = 3;


    public String name;
    public String path;
    public int type;

    public ColorCategory(String name, String path) {
        this.name = name;
        this.path = path;
        this.type = SIMPLE;
    }

    /**
     * Path stays null here, which is why equals compares paths with Objects.equals.
     */
    public ColorCategory(String name, int type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }

        if (!(other instanceof ColorCategory)) {
            return false;
        }

        ColorCategory otherCategory = (ColorCategory) other;

        // Compare the data members and return accordingly; path is null for typed categories
        return this.name.equals(otherCategory.name) && Objects.equals(this.path, otherCategory.path);
    }

    @Override
    public String toString() {
        return name;
    }

}
