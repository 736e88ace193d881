/*
 * Clears the selection by setting selectedIndex to -1; instance is shared.
 */
package uz.myid.android.sdk

internal class ProgressReset : Function1<ProgressState, Unit> {
    override fun invoke(state: ProgressState) {
        state.selectedIndex = -1
    }

    companion object {
        val instance = ProgressReset()
    }
}
