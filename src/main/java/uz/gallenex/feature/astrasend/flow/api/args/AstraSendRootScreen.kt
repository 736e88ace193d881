/*
 * Closed set of root screens a send flow can start on. @Parcelize generates the parceling for each
 * singleton.
 */
package uz.gallenex.feature.astrasend.flow.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AstraSendRootScreen : Parcelable {
    @Parcelize
    data object History : AstraSendRootScreen

    @Parcelize
    data object Sending : AstraSendRootScreen

    @Parcelize
    data object Receiving : AstraSendRootScreen
}
