package com.brinerex.data.source

import android.content.Context
import com.brinerex.data.model.ItemColorModel
import com.brinerex.helpers.GsonHelper
import com.brinerex.model.ColorCategory
import com.brinerex.utils.AppExecutors
import com.brinerex.utils.readAssetText
import javax.inject.Singleton

/**
 * Holds the Context it is given for as long as this instance lives.
 */
@Singleton
class ColorsDataSource(
    val context: Context,
    private val executors: AppExecutors
) {

    /**
     * Reads the category's colours from assets/data/colors/<path>.json on the disk thread and hands them to the
     * callback on the main thread. A missing file gives an empty list.
     */
    fun getColorsByCategory(category: ColorCategory, callback: (List<ItemColorModel>) -> Unit) {
        executors.diskIoExecutor.execute {
            val colors: List<ItemColorModel> = context.assets.readAssetText("data/colors/${category.path}.json")
                ?.let { GsonHelper.INSTANCE.gson.fromJson(it, ColorsItemsTypeToken().type) } ?: emptyList()
            executors.mainExecutor.execute { callback(colors) }
        }
    }
}
