package uz.myid.android.sdk

/** One executor made of several: every intent and action goes to each of them, in set order. */
class ActionExecutors<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
    private val executors: Set<MviStore<Intent, Action, State, Message, Label>>,
) : MviStore<Intent, Action, State, Message, Label> {

    override fun accept(intent: Intent) = executors.forEach { it.accept(intent) }

    override fun subscribe(observer: MviStore.StoreObserver<State, Message, Action, Label>) =
        executors.forEach { it.subscribe(observer) }

    override fun dispose() = executors.forEach { it.dispose() }

    override fun dispatch(action: Action) = executors.forEach { it.dispatch(action) }
}
