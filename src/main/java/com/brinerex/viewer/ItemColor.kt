package com.brinerex.viewer

import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute
import com.brinerex.data.model.ItemColorModel

class ItemColor(val model: ItemColorModel, val texture: AdvTextureAttribute)
{
	/**
	 * Each colour gets its own shininess attribute, fixed at 128.
	 */
	val shininess = FloatAttribute(FloatAttribute.n, 128f)
}
