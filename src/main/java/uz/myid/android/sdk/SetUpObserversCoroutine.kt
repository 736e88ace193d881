/*
 * While the fragment is at least STARTED, collects the view model's error messages and shows each
 * one in a custom alert dialog with a fail icon and an error title. The shared DialogState flag
 * keeps a second dialog from opening over one already shown.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

suspend fun setUpObserversCoroutine(fragment: DepositInfoFragment2) {
    RepeatOnLifecycle4(
        fragment = fragment,
        minimumState = Lifecycle.State2.STARTED,
        block = {
            collectFlow(fragment.viewModel.errorMessages) { message: String ->
                val context = fragment.requireContext()
                // A new dialog is built for every message, even when the flag stops it from being
                // shown.
                val dialog = createAlertDialog(
                    context,
                    "from(...)",
                    context,
                    R.style.customDialog,
                    R.layout.dialog_custom_alert
                )
                // Show the dialog only when no other one is already shown
                if (!DialogState.isShowing) {
                    DialogState.isShowing = true
                    dialog.show()
                }
                // The listener, icon, title and message are set after show(), so a shown dialog
                // gets its content once it is already on screen.
                dialog.setOnCancelListener(DialogCancelListener())
                setDialogIcon(dialog, R.drawable.cross_fail)
                setDialogTitle(dialog, fragment.getString(R.string.error))
                setDialogMessage(dialog, message)
            }
        }
    )
}
