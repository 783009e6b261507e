package com.brinerex.data.source

import android.content.Context
import javax.inject.Singleton
import com.brinerex.data.model.Furniture
import com.brinerex.helpers.GsonHelper

@Singleton
class FurnitureDataSource(
    val context: Context
) {

    /**
     * Read once from assets data/furniture.json; GsonHelper's ModuleTypeAdapter picks each module's class.
     */
    var items: List<Furniture> = context.assets.open("data/furniture.json").reader().use {
        GsonHelper.INSTANCE.gson.fromJson<List<Furniture>>(it, FurnitureItemsTypeToken().type) }

}
