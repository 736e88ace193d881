package uz.myid.android.sdk

class ExpandSheetAction(
    private val sheet: Cancellable,
    private val scope: CoroutineScopeOwner,
    private val target: Cancellable
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The drag state may veto expansion; only an accepted change launches expandSheet.
        val accepted = sheet.dragState.confirmValueChange.invoke(SheetState.Expanded)
        if (accepted) {
            CoroutineLauncher.launch(scope) {
                target.expandSheet()
            }
        }
        // Always returns true, so the caller treats the action as handled even when expansion is
        // refused.
        return true
    }
}
