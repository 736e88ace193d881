/*
 * Collects UI actions for a payments category fragment only while its owner's lifecycle is at
 * least the given state, and routes exit and recipient selection to the fragment.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class LifecycleStateCollector(
    private val flow: Flow<UiAction>,
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val fragment: PaymentsCategoryFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is unused. flowWithLifecycle stops collecting when the lifecycle drops
     * below state and restarts when it returns. Any action other than the two handled ones is
     * ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.flowWithLifecycle(owner.lifecycle, state)
            .collect { action: UiAction ->
                        // The fragment handles the actions only when it acts as the navigation host
                        when (action) {
                            UiAction.ExitAction ->
                                (fragment as? RecipientSelectionListener)?.popBackStack()

                            is UiAction.SelectRecipientAction ->
                                (fragment as? RecipientSelectionListener)?.onRecipientSelected(
                                    action.recipient,
                                    fragment.args.title
                                )

                            else -> {}
                        }
            }
    }
}
