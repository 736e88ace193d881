/*
 * Collects a flow only while the owner's lifecycle is at least the given state. Each value is cast
 * to ReceivingState and handed to a new state collector built for the fragment.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

public class ReceivingConfirmationCollector(
    private val flow: Flow<Any?>,
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val fragment: ReceivingConfirmationFragment
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // Collection is cancelled when the lifecycle drops below the state and restarted when it
        // returns. A value that is not a ReceivingState makes the cast throw.
        flow.flowWithLifecycle(
            lifecycle = owner.lifecycle,
            minActiveState = state
        ).collect { ReceivingStateCollector(fragment)(it as ReceivingState) }
    }
}
