/*
 * Passes each input to the activity's input processor; non-String input throws ClassCastException.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.AuthenticationActivity

class AuthInputHandler(val activity: AuthenticationActivity) : (Any) -> Unit {
    override fun invoke(input: Any) {
        activity.inputProcessor.process(input as String)
    }
}
