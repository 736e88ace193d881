/*
 * Lists the two Parcelable root screens, Sending and History, as singletons.
 */
package uz.gallenex.feature.upt.flow.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface UptRootScreen : Parcelable {

    @Parcelize
    data object Sending : UptRootScreen

    @Parcelize
    data object History : UptRootScreen

}
