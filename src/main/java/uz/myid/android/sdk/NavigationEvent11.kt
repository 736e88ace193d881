package uz.myid.android.sdk

import androidx.annotation.StringRes
import uz.anormobile.retail.R

sealed interface NavigationEvent11 {
    /**
     * The message defaults to the "changes not saved" string unless another resource is passed.
     */
    data class NewOrderSavingFailed(@StringRes val msgResId: Int = R.string.myhome_main_changes_not_saved) : NavigationEvent11

    data object NavigateToCreateGroup : NavigationEvent11
    data object NavigateBack : NavigationEvent11
    data class NavigateToHome(val homeId: String) : NavigationEvent11
}
