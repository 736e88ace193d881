package uz.myid.android.sdk

import androidx.lifecycle.LifecycleOwner
import uz.gallenex.feature.myhome.confirmation.dialog.args.MyHomeConfirmationDialogArgs

// What the my-home create-group screen (MyHomeCreateGroupFragment) gets from its component.

/** The create-group screen's component: its store and where the screen navigates. */
internal interface ScreenStateProvider3 {
    val state: TripleMapper

    val router: MyHomeCreateGroupRouter
}

/** Where the create-group screen goes. */
internal interface MyHomeCreateGroupRouter {
    /** Leaves the screen. */
    fun goBack()

    /** Asks whether to drop the added payments and leave; the result is true when the user confirms. */
    fun showConfirmExitDialog(args: MyHomeConfirmationDialogArgs): CreateGroupResult<Boolean>

    /** Opens the payment categories; the result is the payment picked there. */
    fun exitResult(): CreateGroupResult<TransferRequest2>

    /** Opens the details of the group just created. */
    fun openGroupDetails(homeId: String)
}

/** A result that a screen opened from the create-group screen hands back, delivered while [lifecycleOwner] lives. */
internal interface CreateGroupResult<T> {
    fun load(lifecycleOwner: LifecycleOwner, onResult: (T) -> Unit)
}

/** The confirm-exit dialog's answer, sent to the screen's store. */
internal class ConfirmDialogResultHandler(private val fragment: MyHomeCreateGroupFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        fragment.viewModel.accept(
            if (confirmed) MyHomeEvent.OnConfirmExitScreen else MyHomeEvent.OnConfirmationDialogCancel,
        )
    }
}
