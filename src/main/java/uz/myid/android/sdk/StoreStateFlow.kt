/*
 * Exposes a Store as a flow of states. Each collect seeds its own MutableStateFlow with the
 * current state and pushes reported states into it. The store registration is reset when
 * collection ends or is cancelled.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class StoreStateFlow<State>(store: Store<*, out State, *>) : StateFlowSource<State> {

    @JvmField
    val store = store as Store<*, State, *>

    override fun asList(): List<State> = listOf(store.state)

    override suspend fun collect(collector: FlowCollector<State>) {
        val mutableStateFlow = MutableStateFlow(store.state)

        val registration = store.states(observer {
            mutableStateFlow.value = it
        })

        try {
            mutableStateFlow.collect(collector)
        } finally {
            registration.reset()
        }
    }

    override fun getValue(): State = store.state
}
