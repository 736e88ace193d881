/*
 * A sealed set of transfer kinds, each a Parcelize singleton that TransfersFlowArg writes with
 * writeParcelable.
 */
package uz.gallenex.feature.transfers.flow.arg

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TransfersType: Parcelable {

    @Parcelize
    data object M2M : TransfersType()

    @Parcelize
    data object P2P : TransfersType()
}
