package com.brinerex.viewer

import com.badlogic.gdx.graphics.g3d.Attribute
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute

/** An extended version of the TextureAttribute class from libGDX that adds the uvScale
 * param.
 */
class AdvTextureAttribute : TextureAttribute
{
	/** The uv scale of this texture **/
	@JvmField var uvScale: Float = 0f

	constructor(copyFrom: AdvTextureAttribute) : super(copyFrom)
	{
		uvScale = copyFrom.uvScale
	}

	// Copies must stay AdvTextureAttribute so uvScale is kept.
	override fun copy(): Attribute = AdvTextureAttribute(this)

	override fun hashCode(): Int
	{
		var result = super.hashCode()
		// uvScale's bits are mixed in, so attributes that differ only in scale hash differently.
		result = 991 * result + uvScale.toRawBits()
		return result
	}

	constructor(type: Long) : super(type)

	companion object
	{
		/** The default index of the texture **/
		val DEFAULT_INDEX: Int = 0

		@JvmField val TEXTURE_TYPE = TextureAttribute.Diffuse
	}

}
