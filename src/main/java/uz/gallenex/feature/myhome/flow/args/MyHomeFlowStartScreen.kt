package uz.gallenex.feature.myhome.flow.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screen that the "My home" flow opens first. */
sealed interface MyHomeFlowStartScreen : Parcelable {
    @Parcelize
    data object MainScreen : MyHomeFlowStartScreen

    @Parcelize
    data object CreateGroupScreen : MyHomeFlowStartScreen

    @Parcelize
    data class GroupDetailsScreen(val homeId: String) : MyHomeFlowStartScreen
}
