/*
 * Gson-filled entry pairing a Module with its preview; reading either field before it is set
 * throws.
 */
package com.brinerex.data.model

import com.brinerex.viewer.modules.Module
import com.google.gson.annotations.SerializedName

class Furniture {

    @SerializedName("module")
    lateinit var module: Module

    @SerializedName("preview")
    lateinit var preview: String

}
