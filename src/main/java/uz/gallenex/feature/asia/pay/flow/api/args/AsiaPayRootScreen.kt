/*
 * Sealed set of root destinations, parcelized by the Parcelize plugin so each can travel inside
 * AsiaPayFlowArg.
 */
package uz.gallenex.feature.asia.pay.flow.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

public sealed interface AsiaPayRootScreen : Parcelable {
    @Parcelize
    public data class TransferToRussiaScreen(
        public val sender: Parcelable? = null,
    ) : AsiaPayRootScreen

    @Parcelize
    public data object TransferFromRussiaScreen : AsiaPayRootScreen

    @Parcelize
    public data object HistoryScreen : AsiaPayRootScreen
}
