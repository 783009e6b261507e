/*
 * Describes a screenshot of a region of the GL surface and derives the pixel format and bytes per
 * pixel from the chosen bitmap config.
 */
package com.brinerex.model

import android.content.Context
import android.graphics.Bitmap

import com.badlogic.gdx.Gdx

import java.io.File

import javax.microedition.khronos.opengles.GL10

class ScreenshotConfig (
    val file: File,
    val maxSize: Int,
    val context: Context?,
    val format: Bitmap.Config
){
    var x = 0
    var y = 0
    /**
     * Taken from `Gdx.graphics` when the object is built, so the whole surface is the default
     * region. This needs Gdx to be set up first.
     */
    var w = Gdx.graphics.width
    var h = Gdx.graphics.height

    private val hasAlpha: Boolean
        get() {
            return format == Bitmap.Config.ARGB_8888
        }

    fun setSizes(x: Int, y: Int, w: Int, h: Int){
        this.x = x
        this.y = y
        this.w = w
        this.h = h
    }

    val glFormat: Int
        get() = if(hasAlpha) GL10.GL_RGBA else GL10.GL_RGB

    val glType: Int
        get() = if(hasAlpha) GL10.GL_UNSIGNED_BYTE else GL10.GL_UNSIGNED_SHORT_5_6_5

    /**
     * Pairs with `glFormat` and `glType`. RGBA with unsigned bytes is 4 bytes per pixel, and RGB
     * 565 is 2. A 100×50 region in ARGB_8888 needs 100 × 50 × 4 = 20,000 bytes.
     */
    val numBytes: Int
        get() = if(hasAlpha) 4 else 2
}
