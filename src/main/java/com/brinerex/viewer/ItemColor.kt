/*
 * Pairs a color model with its optional texture attribute and a fixed shininess attribute of 128
 * for rendering.
 */
package com.brinerex.viewer

import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute
import com.brinerex.data.model.ItemColorModel

class ItemColor(@JvmField val model: ItemColorModel, @JvmField val texture: AdvTextureAttribute?)
{
	@JvmField val shininess = FloatAttribute(FloatAttribute.Shininess, 128f)
}
