/*
 * One-off events for the home screen: a failed-save message with a default string resource, and
 * three navigation targets.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import uz.anormobile.retail.R

sealed interface MyHomeMainEvent {
    data class NewOrderSavingFailed(@StringRes val msgResId: Int = R.string.myhome_main_changes_not_saved) : MyHomeMainEvent

    data object NavigateToCreateGroup : MyHomeMainEvent
    data object NavigateBack : MyHomeMainEvent
    data class NavigateToHome(val homeId: String) : MyHomeMainEvent
}
