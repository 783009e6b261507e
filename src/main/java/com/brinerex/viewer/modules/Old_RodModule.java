/*
 * Rod variant whose radius and diameter come straight from the module height h.
 */
package com.brinerex.viewer.modules;

@Deprecated
public class Old_RodModule extends RodModule {

    @Override
    public final float getRadius() {
        return h * 0.5F;
    }

    @Override
    public final float getDiameter() {
        return h;
    }
}
