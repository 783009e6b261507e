/*
 * Deserializes a module into the concrete class chosen by its integer moduleId. A separate plain
 * Gson handles the concrete class, so this adapter is not called again for that object.
 */
package com.brinerex.utils

import com.brinerex.viewer.ModulesFactory
import com.brinerex.viewer.modules.Module
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ModuleTypeAdapter : JsonDeserializer<Module>
{

	companion object
	{
		val gson = Gson()
	}

	override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Module?
	{
		if (json is JsonObject)
		{
			val moduleType = ModulesFactory.classForType(json.get("moduleId").asInt)
			return gson.fromJson(json, moduleType) as Module?
		}

		// Input that is not a JSON object is printed and yields null instead of a module.
		System.out.println("Not a JSON Object: $json")

		return null
	}
}
