// Viewer shader: diffuse colour times diffuse texture, lit by the vertex light, with the material's
// opacity when it is blended.
#ifdef GL_ES
precision mediump float;
#endif

#ifdef diffuseColorFlag
uniform vec4 u_diffuseColor;
#endif

#ifdef diffuseTextureFlag
uniform sampler2D u_diffuseTexture;
varying vec2 v_diffuseUV;
#endif

#ifdef blendedFlag
uniform float u_opacity;
#endif

#ifdef lightingFlag
varying vec3 v_lightDiffuse;
#endif

void main() {
	vec4 diffuse = vec4(1.0);
	#ifdef diffuseColorFlag
		diffuse *= u_diffuseColor;
	#endif
	#ifdef diffuseTextureFlag
		diffuse *= texture2D(u_diffuseTexture, v_diffuseUV);
	#endif

	#ifdef lightingFlag
		gl_FragColor.rgb = diffuse.rgb * v_lightDiffuse;
	#else
		gl_FragColor.rgb = diffuse.rgb;
	#endif

	#ifdef blendedFlag
		gl_FragColor.a = diffuse.a * u_opacity;
	#else
		gl_FragColor.a = 1.0;
	#endif
}
