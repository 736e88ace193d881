/*
 * Collects the action flow only while the owner's lifecycle is at least the given state, handing
 * each action to an AmountEventHandler for the fragment.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

class AmountLifecycleCollector(
    private val flow: Flow<AmountViewAction>,
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val fragment: AmountInputFragment
) {

    suspend fun collect() {
        flow.flowWithLifecycle(owner.lifecycle, state).collect(AmountEventHandler(fragment))
    }
}
