/*
 * Zero-argument action that passes the stored Parcelable to the callback each time it is invoked.
 */
package uz.myid.android.sdk

import android.os.Parcelable

class ParcelableResultAction(
    private val callback: (Parcelable) -> Unit,
    private val result: Parcelable,
) : () -> Unit {

    override fun invoke() {
        callback(result)
    }
}
