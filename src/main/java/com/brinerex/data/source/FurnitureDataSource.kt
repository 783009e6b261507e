package com.brinerex.data.source

import android.content.Context
import javax.inject.Singleton
import com.brinerex.data.model.Furniture
import com.brinerex.helpers.GsonHelper
import com.brinerex.utils.readAssetText

@Singleton
class FurnitureDataSource(
    val context: Context
) {

    /**
     * Read once from assets data/furniture.json; GsonHelper's ModuleTypeAdapter picks each module's class.
     */
    var items: List<Furniture> =
        GsonHelper.INSTANCE.gson.fromJson(context.assets.readAssetText("data/furniture.json"), FurnitureItemsTypeToken().type)

}
