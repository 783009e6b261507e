/*
 * Makes Gson handle only fields carrying SerializedName, skipping every other field but never a
 * whole class.
 */
package com.brinerex.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.annotations.SerializedName

class SerializedNameOnlyStrategy : ExclusionStrategy
{
	override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(SerializedName::class.java) == null
	override fun shouldSkipClass(clazz: Class<*>) = false
}
