/*
 * Extends the libGDX default shader with a diffuse UV scale uniform. A per-renderable setter reads
 * the scale from the renderable's AdvTextureAttribute.
 */
package com.brinerex.viewer

import com.badlogic.gdx.graphics.g3d.Attributes
import com.badlogic.gdx.graphics.g3d.Renderable
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader

class MainShader(renderable: Renderable, config: DefaultShader.Config) : DefaultShader(renderable, config)
{

	class Setters : DefaultShader.Setters()
	{
		companion object
		{
			@JvmField val SCALE_UV_SETTER: LocalSetter = object : LocalSetter()
			{
				override fun set(shader: BaseShader?, inputID: Int, renderable: Renderable, combinedAttributes: Attributes)
				{
					// The combined diffuse attribute must be an AdvTextureAttribute; a plain
					// TextureAttribute or a missing one fails this cast.
					val attrUV = combinedAttributes.get(AdvTextureAttribute.TEXTURE_TYPE) as AdvTextureAttribute
					shader!!.set(inputID, attrUV.uvScale)
				}
			}
		}
	}

	class Inputs : DefaultShader.Inputs()
	{
		companion object
		{
			// Passing the diffuse type as the material mask ties this uniform to renderables that
			// carry a diffuse texture.
			@JvmField val DIFFUSE_UV_SCALE: Uniform = Uniform("u_diffuseUVScale", AdvTextureAttribute.TEXTURE_TYPE)
		}
	}

	class Config : DefaultShader.Config()

}
