/*
 * Builds the JSON request body for device info and holds an OkHttp client with 30-second connect
 * and read timeouts.
 */
package com.brinerex.premium

import com.brinerex.analytics.ILogHelper
import com.brinerex.analytics.LogHelper

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

class DeviceInfoManager {
    companion object {
        @Volatile
        private var INSTANCE: DeviceInfoManager? = null
        @Throws(JSONException::class)
        fun buildRequestBody(deviceId: String, days: Long): String {
            val json = JSONObject()
            json.put("deviceId", deviceId)
            json.put("days", days)
            json.put("flavor", "gms")
            json.put("version", "2.19.1")
            json.put("app", "closet")
            return json.toString()
        }
    }

    private val logHelper: ILogHelper = LogHelper.getLogger()
    private val httpClient: OkHttpClient
    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
        builder.readTimeout(30000, TimeUnit.MILLISECONDS)
        httpClient = builder.build()


    }
}
