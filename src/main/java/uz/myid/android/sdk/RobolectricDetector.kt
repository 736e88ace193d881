/*
 * Records, once at class load, whether the build fingerprint lowercases to robolectric.
 */
package uz.myid.android.sdk

import android.os.Build

object RobolectricDetector {
    @JvmField
    val isRobolectric: Boolean = Build.FINGERPRINT.lowercase() == "robolectric"
}
