/*
 * Immutable UI state holding a single waiting flag, which is false by default.
 */
package uz.myid.android.sdk

data class State(
    val waiting: Boolean = false
)
