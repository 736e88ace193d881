/*
 * Callback contract for screen events, actions, dismissal and showing a nullable message.
 */
package uz.myid.android.sdk

internal interface ScreenCallbacks2 {

    fun onScreenEvent(event: ScreenEvent)

    fun onScreenAction(action: ScreenAction)

    fun dismiss()

    fun showMessage(message: String?)
}
