/*
 * Returns the device's advertising ID, or null when the Google Play services package is missing,
 * the lookup fails or the user limits ad tracking.
 */
package uz.myid.android.sdk

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import uz.gallenex.retail.ui.main.MainViewModel

class GoogleAdvertisingIdLambda(
    val viewModel: MainViewModel,
    val context: Context
) {
    suspend operator fun invoke(): String? {
        // no advertising id without Google Play services
        try {
            // A missing package makes getPackageInfo throw, which the catch below turns into null.
            if (context.packageManager.getPackageInfo("com.google.android.gms", 0) == null) {
                return null
            }
        } catch (e: Exception) {
            return null
        }
        // runCatching turns any failure of the ID lookup into null.
        return runCatching {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (info.isLimitAdTrackingEnabled) {
                null
            } else {
                info.id
            }
        }.getOrNull()
    }
}
