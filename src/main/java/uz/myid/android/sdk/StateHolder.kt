/*
 * Store dependencies that also expose a MyHomeConfirmationStore as state.
 */
package uz.myid.android.sdk

internal interface StateHolder : StoreDependencies {
    val state: MyHomeConfirmationStore
}
