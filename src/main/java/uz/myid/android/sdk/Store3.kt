package uz.myid.android.sdk

/**
 * A store that takes [Intent]s, holds the current [State] and publishes [Label]s.
 *
 * @param Intent a type representing the input actions.
 * @param State a type representing the state, accessed as a property and published by output.
 * @param Label a type representing an event, published by output.
 */
interface Store3<in Intent : Any, out State : Any, Label : Any> {

    /**
     * The current state.
     */
    val state: State

    /**
     * Initialises the store.
     */
    fun init()

    /**
     * Processes the given intent.
     */
    fun accept(intent: Intent)

    /**
     * Subscribes [observer] on [State]s of the store.
     */
    fun states(observer: ResultCallback5<State>): Resettable2

    /**
     * Subscribes [observer] on [Label]s of the store.
     */
    fun labels(observer: ResultCallback5<Label>): Resettable2

    /**
     * Disposes the store.
     */
    fun dispose()
}
