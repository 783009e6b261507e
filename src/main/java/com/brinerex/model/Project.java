/*
 * Persisted closet project with dimensions, panel type codes, side sections, doors, modules and
 * surface colors, all mapped to JSON keys. The constructor fills defaults for a new wall-type
 * project. The getters turn type codes into panel sizes, and toggleSection switches a side section
 * and drops modules lying past the closet's half width on that side.
 */
package com.brinerex.model;

import com.brinerex.data.model.ItemColorModel;
import com.brinerex.viewer.modules.Module;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Project {

    private final int TYPE_WALL = 1;
    private final int TYPE_PANEL = 2;

    @SerializedName("version")
    public String version;

    // 1 = wall, 2 = panel
    @SerializedName("type")
    public int type;

    // Common
    @SerializedName("niche_left")
    public boolean leftNiche;

    @SerializedName("leftWall")
    public float leftWall;

    @SerializedName("niche_right")
    public boolean rightNiche;

    @SerializedName("rightWall")
    public float rightWall;

    // Height
    @SerializedName("h")
    public float height;

    // Length

    @SerializedName("l")
    public float length;

    // Closet
    @SerializedName("cw")
    public float closetWidth;

    @SerializedName("ch")
    public float closetHeight;

    @SerializedName("cl")
    public float closetDepth;


    // 0 = no, 1 = yes
    @SerializedName("top")
    public int topType;

    @SerializedName("back")
    public int backType;

    @SerializedName("left")
    public int leftType;

    @SerializedName("right")
    public int rightType;

    @SerializedName("bottom")
    public int bottomType;

    @SerializedName("plinth")
    public float plinth;

    @SerializedName("thickness")
    public float thickness;

    // Side sections
    @SerializedName("l_section")
    public SideSection leftSection;

    @SerializedName("r_section")
    public SideSection rightSection;

    @SerializedName("doors")
    private List<Door> doors;

    // Modules
    @SerializedName("modules")
    public List<Module> modules;

    @SerializedName("wall_c")
    public ItemColorModel wallColor;

    @SerializedName("floor_c")
    public ItemColorModel floorColor;

    @SerializedName("corp_c")
    public ItemColorModel corpColor;

    @SerializedName("back_c")
    public ItemColorModel backColor;

    @SerializedName("frame_c")
    public ItemColorModel frameColor;

    public Project() {

        version = "2.0.0";

        type = TYPE_WALL;

        leftNiche = false;
        leftWall = 1000;

        rightNiche = false;
        rightWall = 1000;

        height = 2700;
        length = 2500;

        closetWidth = 2500;
        closetHeight = 2000;
        closetDepth = 650;

        topType = 1;
        backType = 1;
        leftType = 1;
        rightType = 1;
        bottomType = 1;

        plinth = 100;
        thickness = 20;

        leftSection = new SideSection();
        rightSection = new SideSection();


        modules = new ArrayList<Module>(0);

        wallColor = new ItemColorModel("img/wall.jpg");
        floorColor = new ItemColorModel("img/floor.jpg");

        corpColor = new ItemColorModel("img/corp.jpg");
        backColor = new ItemColorModel("img/back.jpg");

        frameColor = new ItemColorModel("img/corp.jpg");
    }

    /**
     * A top of type 1 is subtracted from the side height and any other type subtracts nothing;
     * defaults give 2000 - 20 = 1980.
     */
    public float getSideH() {
        float topThickness = topType == 1 ? thickness : 0;
        return (closetHeight - topThickness);
    }

    /**
     * Type 0 means no top, type 1 spans the full width, and any other type fits between the sides;
     * defaults give 2500 - 2 * 20 = 2460.
     */
    public float getTopLength() {
        if (topType == 0) {
            return 0;
        } else if (topType == 1){
            return closetWidth;
        }

        return closetWidth - thickness * 2;
    }

    /**
     * Any type besides 0 and 1 gets a fixed 100, the same pattern the bottom, left and right
     * widths follow.
     */
    public float getTopWidth() {
        if (topType == 0) {
            return 0;
        } else if (topType == 1){
            return closetDepth;
        }

        return 100;
    }

    /**
     * Ignores bottomType and subtracts one thickness per present side panel: defaults give 2500 -
     * 20 - 20 = 2460, and without a left panel the result is 2480.
     */
    public float getBottomLength() {
        float bottomLength = closetWidth;

        if (leftType != 0) {
            bottomLength -= thickness;
        }
        if (rightType != 0) {
            bottomLength -= thickness;
        }

        return bottomLength;
    }

    public float getBottomWidth() {
        if (bottomType == 0) {
            return 0;
        } else if (bottomType == 1){
            return closetDepth;
        }

        return 100;
    }

    public float getLeftWidth() {
        if (leftType == 0) {
            return 0;
        } else if (leftType == 1){
            return closetDepth;
        }

        return 100;
    }

    public float getRightWidth() {
        if (rightType == 0) {
            return 0;
        } else if (rightType == 1){
            return closetDepth;
        }

        return 100;
    }

    /**
     * Does nothing if the section already has the value. Otherwise it removes modules past half
     * the closet width on that side, whether the section is being enabled or disabled. For
     * example, width 2500 gives halfWidth 1250, so toggling the left section removes a module at x
     * = -1300.
     */
    public void toggleSection(SideSection section, boolean value) {
        if (section.enabled == value) {
            return;
        }

        // Side is decided by identity with leftSection, so any other SideSection instance is
        // treated as the right one.
        boolean isLeft = (section == leftSection);
        section.enabled = value;

        // Remove modules that lie beyond the toggled side
        float halfWidth = closetWidth / 2;

        // Iterates from the end so removals don't shift modules that have not been visited yet.
        for (int i = modules.size() - 1; i >= 0; i--) {
            Module module =  modules.get(i);

            if (isLeft) {
                if (module.getX() < -halfWidth) {
                    modules.remove(module);
                }
            } else {
                if (module.getX() > halfWidth) {
                    modules.remove(module);
                }
            }
        }
    }

    /**
     * A missing list, or one with fewer than two doors, is replaced by two new doors, which drops
     * a single stored door. That replacement comes from Arrays.asList and is fixed-size.
     */
    public List<Door> getDoors() {
        if (doors == null || doors.size() < 2) {
            doors = Arrays.asList(new Door(), new Door());
        }

        return doors;
    }

    public void setDoors(List<Door> doors) {
        this.doors = doors;
    }
}
