/*
 * Lists the one-off effects a screen can emit: exit, a message by string resource id, focus on an
 * input error, group details, categories, and an exit confirmation with dialog args.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.confirmation.dialog.args.MyHomeConfirmationDialogArgs
import uz.gallenex.feature.myhome.create.group.data.model.MyHome

/**
 * Being sealed, a when over these effects must cover all six cases or add an else.
 */
sealed interface ScreenEffect2 {
    data object ExitScreen : ScreenEffect2

    data class ShowMessage(val textResId: Int) : ScreenEffect2

    data object FocusOnInputError : ScreenEffect2

    data class NavigateToGroupDetails(val myHome: MyHome) : ScreenEffect2

    data object NavigateToCategories : ScreenEffect2

    data class ShowConfirmExitMessage(val args: MyHomeConfirmationDialogArgs) : ScreenEffect2
}
