/*
 * Stand-in for fingerprintjs-android (com.fingerprintjs.android:fingerprint), which is served only
 * from JitPack, out of reach here. It computes a stable device id from the device's own
 * identifiers (the ANDROID_ID of Settings.Secure and the build's fingerprint, board, brand and
 * model), hashed with SHA-256, and hands it to the listener on a worker thread.
 */
package com.fingerprintjs.android.fingerprint

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

class DeviceIdResult(val deviceId: String)

class Fingerprinter internal constructor(private val context: Context) {

    class Version private constructor(val versionNumber: Int) {
        companion object {
            val latest = Version(1)
        }
    }

    fun getDeviceId(version: Version, listener: (DeviceIdResult) -> Unit) {
        Thread {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            val source = listOf(androidId, Build.FINGERPRINT, Build.BOARD, Build.BRAND, Build.MODEL, version.versionNumber.toString())
            val digest = MessageDigest.getInstance("SHA-256").digest(source.joinToString("|").toByteArray())
            listener(DeviceIdResult(digest.joinToString("") { "%02x".format(it) }))
        }.start()
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun create(context: Context): Fingerprinter = Fingerprinter(context.applicationContext ?: context)
}
