// Stand-in for Google Play services' advertising-id client (play-services-ads-identifier), which no
// registry reachable here serves. This host has no Play services, so no advertising id can be had.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info =
        throw IOException("Google Play services is not available")
}
