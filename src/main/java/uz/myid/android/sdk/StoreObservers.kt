package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The states of [store], under the name the international transfers screen calls. */
fun <S : Any> observeState(store: Store3<*, S, *>): StateFlow<S> = stateFlowOf(store)

/** The labels of [store], under the name the international transfers screen calls. */
fun <L : Any> observeEvents(store: Store3<*, *, L>): Flow<L> = labelFlowOf(store)

/** The state a composable reads from [states], updated with each new one. */
@Composable
fun <S> collectAsUiState(states: StateFlow<S>): State<S> = states.wrapIntoState()
