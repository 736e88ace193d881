/*
 * Three phases of a transition: before entering, visible, and after exiting.
 */
package uz.myid.android.sdk

enum class TransitionState {
    PreEnter,
    Visible,
    PostExit
}
