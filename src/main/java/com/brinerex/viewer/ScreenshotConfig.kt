/*
 * Describes a screenshot request: largest output side, a stream supplier and an optional callback.
 * The back-buffer size is read when the config is built.
 */
package com.brinerex.viewer

import com.badlogic.gdx.Gdx
import java.io.OutputStream

class ScreenshotConfig(val maxSize: Int, val streamProvider: () -> OutputStream?, val onComplete: (() -> Unit)?)
{
    val screenWidth: Int = Gdx.graphics.backBufferWidth
    val screenHeight: Int = Gdx.graphics.backBufferHeight
}
