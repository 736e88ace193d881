/*
 * Reads the amount from a source's current value. Initialising the object constructs an
 * InitMarker.
 */
package uz.myid.android.sdk

import okio.BufferedSource

object TimeUtils {
    const val DEFAULT_INDEX = 0

    init {
        InitMarker()
    }

    @JvmStatic
    fun getBalanceAmount(balance: BufferedSource): Long {
        return balance.current().amount
    }
}
