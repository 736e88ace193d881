package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow

/** The store's states: its current state, then each new one. */
val <S : Any> Store3<*, S, *>.states: StateFlow<S>
    get() = StoreStates(this)

/** [states], for the screens that ask for it by call. */
fun <S : Any> Store3<*, S, *>.states(): StateFlow<S> = states

/** [labels], for the screens that ask for them by call. */
fun <L : Any> Store3<*, *, L>.toFlow(): Flow<L> = labels

/** The labels that the store publishes while the flow is collected. */
val <L : Any> Store3<*, *, L>.labels: Flow<L>
    get() = callbackFlow {
        val subscription = labels(channelCallback(this::trySend, this::close))
        awaitClose { subscription.reset() }
    }

/** The state that a composable reads, updated with each new state. */
@Composable
fun <S> StateFlow<S>.wrapIntoState(): State<S> = collectAsState()

private fun <T> channelCallback(send: (T) -> Unit, close: () -> Unit) =
    object : ResultCallback5<T> {
        override fun onSuccess(result: T) = send(result)

        override fun onComplete() = close()
    }

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
private class StoreStates<S : Any>(private val store: Store3<*, S, *>) : StateFlow<S> {
    override val value: S get() = store.state

    override val replayCache: List<S> get() = listOf(store.state)

    override suspend fun collect(collector: FlowCollector<S>): Nothing {
        callbackFlow {
            val subscription = store.states(channelCallback<S>({ trySend(it) }, { close() }))
            awaitClose { subscription.reset() }
        }.collect(collector)
        awaitCancellation()
    }
}

/** [states] and [labels] of [store], for the screens that take them as calls. */
fun <S : Any> stateFlowOf(store: Store3<*, S, *>): StateFlow<S> = store.states

fun <L : Any> labelFlowOf(store: Store3<*, *, L>): Flow<L> = store.labels
