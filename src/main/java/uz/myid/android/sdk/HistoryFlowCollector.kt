/*
 * Suspend block that collects screen events only while the lifecycle is at least the given state
 * and pauses collection otherwise. On ExitScreen it calls onBackPressed on the fragment's activity
 * back dispatcher, so registered back callbacks run as they would for a system back press.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class HistoryFlowCollector(
    private val flow: Flow<ScreenEvent17>,
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val fragment: HermesHistoryFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.flowWithLifecycle(lifecycleOwner.lifecycle, state)
            .collect { event: ScreenEvent17 ->
                    when (event) {
                        ScreenEvent17.ExitScreen -> {
                            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }
            }
    }
}
