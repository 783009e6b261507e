/*
 * Registers view properties with an Android layout-inspector PropertyMapper, one static method per
 * property. Each method returns the int id that the mapper assigns, and a caller later uses that
 * id with a PropertyReader to report the value. mapInt, mapObject and mapBoolean declare the type
 * of the value. The second argument is the attribute id: android.R.attr for framework attributes,
 * and an integer literal for the others.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public abstract class PropertyMapping {
    public static int mapImeOptions(PropertyMapper propertyMapper) {
        // imeOptions is mapped as a plain int, not through mapIntFlag, so the inspector reports
        // the raw combined value.
        return propertyMapper.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapTextOff(PropertyMapper propertyMapper) {
        // textOff and textOn hold CharSequence values rather than primitives, so they go through
        // mapObject.
        return propertyMapper.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapTextOn(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapThumb(PropertyMapper propertyMapper) {
        // thumb and track are Drawable values and are mapped as objects.
        return propertyMapper.mapObject("thumb", android.R.attr.thumb);
    }

    public static int mapIconPadding(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("iconPadding", 2130969246);
    }

    public static int mapShowText(PropertyMapper propertyMapper) {
        // showText and splitTrack are booleans, hence mapBoolean.
        return propertyMapper.mapBoolean("showText", 2130969762);
    }

    public static int mapSplitTrack(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("splitTrack", 2130969790);
    }

    public static int mapSwitchMinWidth(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("switchMinWidth", 2130969846);
    }

    public static int mapSwitchPadding(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("switchPadding", 2130969847);
    }

    public static int mapThumbTextPadding(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("thumbTextPadding", 2130969980);
    }

    public static int mapThumbTint(PropertyMapper propertyMapper) {
        // Tints are ColorStateList values and are mapped as objects, as are the tint modes that
        // follow them.
        return propertyMapper.mapObject("thumbTint", 2130969981);
    }

    public static int mapThumbTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumbTintMode", 2130969982);
    }

    public static int mapTrack(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("track", 2130970030);
    }

    public static int mapTrackTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("trackTint", 2130970052);
    }

    public static int mapTrackTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("trackTintMode", 2130970053);
    }

    /**
     * The title margins and maxWidth are plain ints, each under its own attribute id.
     */
    public static int mapTitleMarginEnd(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginEnd", 2130970004);
    }

    public static int mapTitleMarginStart(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginStart", 2130970005);
    }

    public static int mapMaxWidth(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static int mapTitleMarginTop(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginTop", 2130970006);
    }

    public static int mapCollapseIcon(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("collapseIcon", 2130968829);
    }

    /**
     * iconifiedByDefault is a boolean, while collapseIcon and queryHint are mapped as objects.
     */
    public static int mapIconifiedByDefault(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("iconifiedByDefault", 2130969252);
    }

    public static int mapQueryHint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("queryHint", 2130969681);
    }
}
