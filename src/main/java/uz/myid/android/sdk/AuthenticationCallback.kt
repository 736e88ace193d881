/*
 * Passes a received token to the activity and ignores a null one.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.AuthenticationActivity

class AuthenticationCallback(val activity: AuthenticationActivity) : (String?) -> Unit {
    override fun invoke(token: String?) {
        token?.let { activity.onResult(it) }
    }
}
