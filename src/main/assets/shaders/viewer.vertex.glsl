// Viewer shader: DefaultShader prepends its #defines (lightingFlag, normalFlag, diffuseTextureFlag...).
// Vertex lighting from the ambient cubemap and the directional lights; the diffuse texture
// coordinates are turned by u_diffuseUVScale (the texture rotation, radians) before the offset/scale
// transform.
attribute vec3 a_position;
uniform mat4 u_projViewTrans;
uniform mat4 u_worldTrans;

#ifdef normalFlag
attribute vec3 a_normal;
uniform mat3 u_normalMatrix;
#endif

#ifdef diffuseTextureFlag
attribute vec2 a_texCoord0;
uniform vec4 u_diffuseUVTransform;
uniform float u_diffuseUVScale;
varying vec2 v_diffuseUV;
#endif

#ifdef lightingFlag
varying vec3 v_lightDiffuse;
#ifdef ambientCubemapFlag
uniform vec3 u_ambientCubemap[6];
#endif
#if numDirectionalLights > 0
struct DirectionalLight
{
	vec3 color;
	vec3 direction;
};
uniform DirectionalLight u_dirLights[numDirectionalLights];
#endif
#endif

void main() {
	#ifdef diffuseTextureFlag
		float c = cos(u_diffuseUVScale);
		float s = sin(u_diffuseUVScale);
		vec2 uv = vec2(c * a_texCoord0.x - s * a_texCoord0.y, s * a_texCoord0.x + c * a_texCoord0.y);
		v_diffuseUV = u_diffuseUVTransform.xy + uv * u_diffuseUVTransform.zw;
	#endif

	gl_Position = u_projViewTrans * u_worldTrans * vec4(a_position, 1.0);

	#ifdef lightingFlag
		vec3 light = vec3(0.0);
		#ifdef normalFlag
			vec3 normal = normalize(u_normalMatrix * a_normal);
			#ifdef ambientCubemapFlag
				vec3 squaredNormal = normal * normal;
				vec3 isPositive = step(0.0, normal);
				light += squaredNormal.x * mix(u_ambientCubemap[0], u_ambientCubemap[1], isPositive.x) +
						squaredNormal.y * mix(u_ambientCubemap[2], u_ambientCubemap[3], isPositive.y) +
						squaredNormal.z * mix(u_ambientCubemap[4], u_ambientCubemap[5], isPositive.z);
			#endif
			#if numDirectionalLights > 0
				for (int i = 0; i < numDirectionalLights; i++) {
					light += u_dirLights[i].color * clamp(dot(normal, -u_dirLights[i].direction), 0.0, 1.0);
				}
			#endif
		#else
			light = vec3(1.0);
		#endif
		v_lightDiffuse = light;
	#endif
}
