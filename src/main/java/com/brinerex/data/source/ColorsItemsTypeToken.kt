/*
 * Gives Gson the generic List<ItemColorModel> type, which erasure would otherwise lose.
 */
package com.brinerex.data.source

import com.brinerex.data.model.ItemColorModel
import com.google.gson.reflect.TypeToken

internal class ColorsItemsTypeToken : TypeToken<List<ItemColorModel>>()
