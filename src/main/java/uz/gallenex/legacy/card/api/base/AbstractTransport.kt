package uz.gallenex.legacy.card.api.base

import android.os.Parcelable
import uz.myid.android.sdk.Keyed
import uz.myid.android.sdk.Titled

/**
 * Transport that can be looked up by key, shown by title, and parceled.
 */
interface AbstractTransport : Titled, Keyed, Parcelable {
    val identifier: String
    val pan: String
    val expireDate: String?
    val mask: String

    /** A transport card carries no label of its own. */
    fun getLabel(): String? = null

    /** Shown by its card number, like the AttoCard it is made from, and looked up by its identifier. */
    override val title: String
        get() = pan

    override fun getKey(): String = identifier
}
