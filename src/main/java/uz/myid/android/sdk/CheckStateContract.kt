/*
 * Closed set of check states whose only member is the initial state.
 */
package uz.myid.android.sdk

sealed interface CheckStateContract {
    data object CheckInitialState : CheckStateContract

}
