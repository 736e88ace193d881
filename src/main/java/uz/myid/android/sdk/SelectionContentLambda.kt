/*
 * A callback that calls HistoryItem again with a stored state, change handler and flags when the
 * composer restarts it.
 */
package uz.myid.android.sdk

class SelectionContentLambda(
    state: IdentifiedItem2,
    onChange: (SelectionValue) -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {
    @JvmField
    val state: IdentifiedItem2 = state

    @JvmField
    val onChange: (SelectionValue) -> Unit = onChange

    @JvmField
    val changed: Int = changed

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The stored flags with the lowest bit set are used, not the changedFlags argument.
        HistoryItemComposables.HistoryItem(state, onChange, composer, ComposeFlags.updateChangedFlags(changed or 1))
    }
}
