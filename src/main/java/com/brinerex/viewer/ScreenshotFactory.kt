/*
 * Captures the GL back buffer for a pending request, then flips, scales and PNG-encodes it on a
 * background dispatcher. It must run on the GL thread, reads pixels at once and clears the
 * request; onComplete later runs on the main thread.
 */
package com.brinerex.viewer

import android.graphics.Bitmap
import android.opengl.GLES20
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.utils.BufferUtils
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@JvmField var pendingConfig: ScreenshotConfig? = null

fun makeScreenshot()
{
	val config = pendingConfig ?: return

	// Alignment 1 packs rows tightly, so each row is exactly width times 4 bytes.
	Gdx.gl.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1)
	val width = config.screenWidth
	val height = config.screenHeight

	val data = BufferUtils.newByteBuffer(width * height * 4)
	data.order(ByteOrder.nativeOrder())
	Gdx.gl.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data)

	GlobalScope.launch(Dispatchers.Main) {

		withContext(Dispatchers.Default) {

			val stride = data.capacity() / height
			val byteArray = ByteArray(data.capacity())
			for (i in 0..height - 1)
			{
				// GL rows run bottom-up, so source row height-i-1 goes to row i to flip the image
				// for the Bitmap.
				data.position((height - i - 1) * stride)
				data.get(byteArray, i * stride, stride)
			}
			data.clear()
			data.put(byteArray)
			data.clear()

			var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
			bitmap.copyPixelsFromBuffer(data)

			val maxSizeFloat = config.maxSize.toFloat()
			val bitmapWidth = bitmap.width
			val bitmapHeight = bitmap.height

			val maxWidthHeight = minOf(maxOf(bitmapHeight, bitmapWidth).toFloat(), maxSizeFloat)
			// E.g. 1920x1080 with maxSize 1024 gives scale 0.533 and 1024x576; maxSize at least
			// the longer side gives scale 1 and no resize.
			val scale = minOf(maxWidthHeight / bitmapWidth, maxWidthHeight / bitmapHeight)

			if (scale != 1f)
			{
				bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.width * scale), Math.round(bitmap.height * scale), true).also { bitmap.recycle() }
			}

			config.streamProvider()?.use {

				bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
			}
			bitmap.recycle()
		}

		config.onComplete?.invoke()
	}

	// Cleared right after reading so later calls capture nothing until a new config is set; the
	// coroutine keeps its own reference.
	pendingConfig = null
}
