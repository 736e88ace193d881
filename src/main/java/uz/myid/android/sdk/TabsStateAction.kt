/*
 * Restart block for InstallmentMainFragment.renderScaffold. Each call replays the scaffold with
 * the stored screen, data source, state, navigator and event handler. It ignores the incoming
 * changed value and sets bit 0 of the stored flags before spreadBits.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State

class TabsStateAction(
    val screen: InstallmentMainFragment,
    val dataSource: InstallmentEventStore,
    val stateFlow: State<InstallmentMainState>,
    val navigator: NavigationHost,
    val onEvent: (CardSettingsAction) -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        InstallmentMainFragment.renderScaffold(
            screen,
            dataSource,
            stateFlow,
            navigator,
            onEvent,
            composer,
            ChangedFlags.spreadBits(changedFlags or 1)
        )
    }
}
