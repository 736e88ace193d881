/*
 * Exposes the holder's state flow as a plain Flow, passing each collect call on to a read-only
 * view of it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import uz.gallenex.common.auth.manager.model.AuthState

/**
 * Flow of the user's authentication state.
 */
public class AuthStateFlow constructor(
    holder: AuthStateHolder
) : Flow<AuthState> {
    /**
     * asStateFlow hides the mutable type, so collectors cannot cast back and write; as a StateFlow
     * it emits the current state first and then conflated updates.
     */
    private val upstream: Flow<AuthState> = holder.stateFlow.asStateFlow()

    public override suspend fun collect(collector: FlowCollector<AuthState>): Unit =
        upstream.collect(collector)
}
