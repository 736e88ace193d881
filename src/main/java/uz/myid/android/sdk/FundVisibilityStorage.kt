/*
 * Persists one on/off flag in SharedPreferences under "is_fund_visible". Reads return true while
 * the key is unset, and writes use apply(), which does not block for the disk write.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences

class FundVisibilityStorage(
    val sharedPreferences: SharedPreferences,
) : Toggleable {

    override var isEnabled: Boolean
    set(isEnabled) {
        sharedPreferences.edit().putBoolean("is_fund_visible", isEnabled).apply()
    }

    get() {
        return sharedPreferences.getBoolean("is_fund_visible", true)
    }
}
