/*
 * When notified of completion, makes the held AuthenticationActivity show its lost-connection
 * dialog.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.AuthenticationActivity

class AuthenticationActivityCallback(
    val activity: AuthenticationActivity
) : CompletionNotifier.Listener {

    override fun onComplete() {
        activity.showLostConnectionDialog()
    }
}
