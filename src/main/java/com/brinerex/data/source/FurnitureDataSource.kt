package com.brinerex.data.source

import android.content.Context
import javax.inject.Singleton
import com.brinerex.data.model.Furniture

@Singleton
class FurnitureDataSource(
    val context: Context
) {

    /**
     * Starts null, so readers must handle the not-yet-loaded case.
     */
    var items: ArrayList<Furniture>? = null

}
