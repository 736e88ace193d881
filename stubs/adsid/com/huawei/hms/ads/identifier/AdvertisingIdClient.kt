// Stand-in for Huawei Mobile Services' advertising-id client, which no registry reachable here
// serves. This host has no HMS core, so the id is never available.
package com.huawei.hms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun isAdvertisingIdAvailable(context: Context): Boolean = false

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info =
        throw IOException("HMS core is not available")
}
