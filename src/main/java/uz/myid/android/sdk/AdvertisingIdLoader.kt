/*
 * Reads the Huawei advertising ID and returns null either when the service reports it unavailable
 * or when any exception is thrown, after printing the stack trace.
 */
package uz.myid.android.sdk

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient

internal fun getHuaweiAdvertisingId(context: Context): String? =
    try {
        if (AdvertisingIdClient.isAdvertisingIdAvailable(context))
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
