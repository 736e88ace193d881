package uz.myid.android.sdk

/**
 * Shows confirmation dialog
 * @param dialogType Type of dialog to show
 * @param fragment Fragment instance to show dialog on
 */
fun showDialogCoroutine(dialogType: Int, fragment: TkbFragment) {
    // Builds a new sheet on every call, so two calls can stack two dialogs.
    val dialogInstance = ConfirmationBottomSheet(dialogType)
    // The child fragment manager ties the sheet to the fragment's lifecycle. The class name is the
    // tag for later lookup.
    dialogInstance.show(fragment.childFragmentManager, ConfirmationBottomSheet::class.java.name)
}
