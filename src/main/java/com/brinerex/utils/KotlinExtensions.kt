/*
 * View helpers for inflating a layout without attaching it, reading a float from a text field with
 * a fallback, painting an image view with a color or tinted texture, and showing or hiding a view.
 */
package com.brinerex.utils

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brinerex.analytics.LogHelper
import com.brinerex.data.model.ItemColorModel

fun ViewGroup.inflateView(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

fun TextView.parseTextFloat(defaultValue: Float): Float
{
	// Empty text, unparseable text and NaN all return defaultValue; only the parse failure is
	// logged.
	if (text.toString().isEmpty())
		return defaultValue

	try
	{
		val value = text.toString().toFloat()
        return if (value.isNaN())
			defaultValue
		else
			value
	}
	catch (e: NumberFormatException)
	{
		LogHelper.getLogger().recordException(e)

		return defaultValue
	}
}

fun ImageView.bindColor(itemColor: ItemColorModel)
{
	if (itemColor.isTexture)
	{
		// The background is cleared to transparent so only the tinted texture shows.
		this.setBackgroundColor(0x00FFFFFF)
		when (itemColor.type)
		{
			// For ABSOLUTE_PATH_COLOR and ANDROID_URL_COLOR, img is loaded as given; for other types,
			// it is a path inside the app assets.
			ItemColorModel.ABSOLUTE_PATH_COLOR,
			ItemColorModel.ANDROID_URL_COLOR -> Glide.with(this).load(itemColor.img).into(this)

			else -> Glide.with(this).load("file:///android_asset/${itemColor.img}").into(this)
		}
		// Adding 0xFF000000 makes a color stored without alpha opaque, e.g. 0x336699 becomes
		// 0xFF336699; MULTIPLY tints the texture by it.
		this.setColorFilter(itemColor.color + 0xFF000000.toInt(), PorterDuff.Mode.MULTIPLY)
	}
	else
	{
		this.setImageDrawable(null)
		this.setBackgroundColor(itemColor.color + 0xFF000000.toInt())
	}
}

fun View.setVisible(value: Boolean)
{
	// GONE rather than INVISIBLE, so a hidden view takes no layout space.
	visibility = if (value) View.VISIBLE else View.GONE
}
