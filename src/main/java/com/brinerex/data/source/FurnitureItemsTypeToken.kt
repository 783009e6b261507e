/*
 * Gives Gson the generic List<Furniture> type, which erasure would otherwise lose.
 */
package com.brinerex.data.source

import com.brinerex.data.model.Furniture
import com.google.gson.reflect.TypeToken

internal class FurnitureItemsTypeToken : TypeToken<List<Furniture>>()
