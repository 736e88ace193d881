/*
 * Contract for a store that takes intents through accept and runs actions through dispatch.
 * Subscribed observers get the state and each message, label and action. dispose releases the
 * store.
 */
package uz.myid.android.sdk

public interface MviStore<
    Intent : Any,
    Action : Any,
    State : Any,
    Message : Any,
    Label : Any,
> {

    public fun accept(intent: Intent)

    public fun subscribe(observer: StoreObserver<State, Message, Action, Label>)

    public fun dispose()
    public fun dispatch(action: Action)

    public interface StoreObserver<State : Any, Message : Any, Action : Any, Label : Any> {
        public val state: State
        public fun onMessage(message: Message)
        public fun onLabel(label: Label)
        public fun onAction(action: Action)
    }
}
