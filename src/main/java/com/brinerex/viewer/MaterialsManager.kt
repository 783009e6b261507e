package com.brinerex.viewer

import com.badlogic.gdx.assets.AssetManager

open class MaterialsManager(@JvmField val assetManager: AssetManager)
{
	/**
	 * Maps a texture path to its attribute; null while the texture is still loading.
	 */
	@JvmField val materialCache = HashMap<String, AdvTextureAttribute?>()
}
