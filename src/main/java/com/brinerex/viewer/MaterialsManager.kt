package com.brinerex.viewer

import com.badlogic.gdx.assets.AssetManager

open class MaterialsManager(val assetManager: AssetManager)
{
	/**
	 * Keys and values are untyped, so callers must cast on read.
	 */
	val materialCache = hashMapOf<Any, Any>()
}
