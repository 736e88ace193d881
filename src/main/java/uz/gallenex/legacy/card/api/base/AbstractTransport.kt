package uz.gallenex.legacy.card.api.base

import android.os.Parcelable
import uz.myid.android.sdk.Keyed
import uz.myid.android.sdk.Titled

/**
 * Transport that can be looked up by key, shown by title, and parceled.
 */
interface AbstractTransport : Titled, Keyed, Parcelable {
    fun getMask(): String

    fun getLabel(): String?
}
