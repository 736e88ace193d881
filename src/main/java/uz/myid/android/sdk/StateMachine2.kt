package uz.myid.android.sdk

import kotlin.properties.Delegates

/**
 * Generic state machine whose state handlers are called synchronously on each state change.
 */
class StateMachine2<T : Enum<T>>(
        states: Array<StateEntry<T>>,
        initialState: InitialState2<T>)
{
    /**
     * The internal map of all possible states.
     */
    private val states: LinkedHashMap<T, StateEntry<T>>
    
    /**
     * The initial state is validated against the raw array before the map is built, so a bad
     * initial state fails construction.
     */
    init {
        // Check the initial state first, then build the map
        initialState.validate(states)
        
        // Convert states list to map
        this.states = states.associateByTo(LinkedHashMap(MapUtils.capacityFor(states.size).coerceAtLeast(16))) { it.id }
    }
    
    /**
     * The current state of machine
     */
    private var currentState: T? by Delegates.observable(null) { _, oldState, newState ->
        if (oldState != newState) {
            // Lookups are nullable: a state missing from the map gets no exit or enter callback.
            val fromState: StateEntry<T>? = oldState?.let { this.states[it] }
            val toState: StateEntry<T>? = newState?.let { this.states[it] }
            
            // Exit of the old state always runs before enter of the new one; setting the same
            // state again triggers neither.
            fromState?.handler?.onExit(fromState)
            toState?.handler?.onEnter(toState)
        }
    }
    
    fun setState(state: T) {
        currentState = state
    }
}
