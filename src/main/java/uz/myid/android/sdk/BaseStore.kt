/*
 * Store base on the main dispatcher that buffers intents in a shared flow and, on subscribe, maps
 * them to actions through createFlow inside the delegate's scope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn

open class BaseStore<
        Intent : Any,
        Action : Any,
        State : Any,
        Message : Any,
        Label : Any>
    : StoreBase<Intent, Action, State, Message, Label>(Dispatchers.Main) {

    /**
     * Replays the latest intent to late collectors and drops the oldest on overflow, so tryEmit
     * never fails.
     */
    val intents =
        MutableSharedFlow<Intent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * @see [StoreBase.subscribe]
     */
    override fun subscribe(observer: MviStore.StoreObserver<State, Message, Action, Label>) {

        delegate.subscribe(observer)

        val actionFlow = createFlow(intents)
        actionFlow.launchIn(delegate.scope)
    }

    /**
     * @see [StoreBase.accept]
     */
    override fun accept(intent: Intent) {
        intents.tryEmit(intent)
    }

    /**
     * Subclasses must override this; the default throws, so subscribe fails.
     */
    open fun createFlow(intents: MutableSharedFlow<Intent>): Flow<Action> =
        throw NullPointerException()
}
