/*
 * Declares a screen node with an optional parent, state, lifecycle, listeners, dismissal and
 * layout requests, plus ClockProvider's members.
 */
package uz.myid.android.sdk

interface ScreenContainer : ClockProvider {
    val parent: ScreenContainer?

    val state: ScreenState

    val lifecycle: ScreenLifecycle

    fun addListener(listener: (ScreenContainer) -> Unit)

    fun clear()

    val isDismissed: Boolean

    fun dismiss()

    fun requestLayout()
}
