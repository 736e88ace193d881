/*
 * Picks AndroidTypefaceFactory on Android P and later, otherwise LegacyStrategy.
 */
package uz.myid.android.sdk

import android.os.Build

class VersionSpecificStrategyHolder {
    val strategy: VersionedStrategy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) AndroidTypefaceFactory() else LegacyStrategy()
}
