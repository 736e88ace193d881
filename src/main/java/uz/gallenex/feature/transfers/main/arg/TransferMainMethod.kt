/*
 * Defines the two transfer methods as Parcelize singleton objects, so parcelling them needs no
 * hand-written code.
 */
package uz.gallenex.feature.transfers.main.arg

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface TransferMainMethod : Parcelable {
    @Parcelize
    data object TransferP2P : TransferMainMethod

    @Parcelize
    data object TransferM2M : TransferMainMethod
}
