/*
 * Identity function for Parcelable values that returns the same instance it receives.
 */
package uz.myid.android.sdk

import android.os.Parcelable

object ParcelableIdentity : (Parcelable) -> Parcelable {
    override fun invoke(it: Parcelable) = it
}
