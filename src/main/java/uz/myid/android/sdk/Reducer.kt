/*
 * Contract for computing the next state from the current state and one incoming message.
 */
package uz.myid.android.sdk

interface Reducer<State, Message> {
    fun reduce(state: State, message: Message): State
}
