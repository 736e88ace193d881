// Stand-in for the Orbit MVI core (org.orbit-mvi: orbit-core / orbit-viewmodel), which no registry here serves.
// The shrunk build carries Orbit under the app's own names (ContainerHolder, ContainerContext, ReducerState,
// StateContainerOwner); this file holds only the members the app calls: a state flow, a side-effect channel,
// intent blocks run in the owner's scope one reducer at a time, and observe() on a lifecycle owner.
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** What an intent block sees of its container: the current state, the side-effect sink and the reducer entry. */
class ContainerContext<S : Any, SE : Any>(
    val stateSupplier: () -> S,
    val sideEffectHandler: suspend (SE) -> Unit,
    val reduceBlock: suspend ((S) -> S) -> Unit,
)

/** The receiver of a reducer: the state it starts from. */
class ReducerState<S : Any>(val state: S)

/** A screen's state holder: [stateFlow] for rendering, [sideEffectFlow] for one-off events. */
class OrbitContainer<S : Any, SE : Any>(initialState: S, private val scope: CoroutineScope) {
    private val mutableState = MutableStateFlow(initialState)
    val stateFlow: StateFlow<S> = mutableState.asStateFlow()

    private val sideEffects = Channel<SE>(Channel.BUFFERED)
    val sideEffectFlow: Flow<SE> = sideEffects.receiveAsFlow()

    private val reduceLock = Mutex()
    private val context = ContainerContext<S, SE>(
        stateSupplier = { mutableState.value },
        sideEffectHandler = { sideEffects.send(it) },
        reduceBlock = { reducer -> reduceLock.withLock { mutableState.value = reducer(mutableState.value) } },
    )

    /** Runs [block] in the owner's scope; reducers inside it apply one at a time. */
    fun intent(block: suspend ContainerHolder<S, SE>.() -> Unit): Job =
        scope.launch { ContainerHolder(context).block() }
}

/** Collects the owner's state and side effects while [lifecycleOwner] is at least started. */
fun <S : Any, SE : Any> StateContainerOwner<S, SE>.observe(
    lifecycleOwner: LifecycleOwner,
    state: (suspend (S) -> Unit)? = null,
    sideEffect: (suspend (SE) -> Unit)? = null,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            state?.let { render -> launch { container.stateFlow.collect { render(it) } } }
            sideEffect?.let { handle -> launch { container.sideEffectFlow.collect { handle(it) } } }
        }
    }
}
