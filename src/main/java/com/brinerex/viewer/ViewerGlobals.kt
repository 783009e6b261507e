/*
 * Bundles the asset manager and materials manager shared by viewer code.
 */
package com.brinerex.viewer

import com.badlogic.gdx.assets.AssetManager

class ViewerGlobals(@JvmField val assetManager: AssetManager, @JvmField val materials: MaterialsManager)
{
}
