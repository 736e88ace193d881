/*
 * Lists the two root screens, Sending and History, as parcelable singletons that HermesFlowArg can
 * carry.
 */
package uz.gallenex.feature.hermes.flow.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface HermesRootScreen : Parcelable {
    @Parcelize
    data object Sending : HermesRootScreen

    @Parcelize
    data object History : HermesRootScreen
}
