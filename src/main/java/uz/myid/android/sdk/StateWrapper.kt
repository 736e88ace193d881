/*
 * Wraps a state whose type is bounded by NoOpHolder as a Marker31.
 */
package uz.myid.android.sdk

class StateWrapper<State : NoOpHolder>(
    val state: State
) : Marker31
