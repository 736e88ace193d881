/*
 * Picks the text layout adapter once, on first access: AdapterVersion23 from API 23, else
 * AdapterVersion0.
 */
package uz.myid.android.sdk

import android.os.Build

internal object VersionAdapterHolder {
    val adapter: TextLayoutProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        AdapterVersion23()
    } else {
        AdapterVersion0()
    }
}
