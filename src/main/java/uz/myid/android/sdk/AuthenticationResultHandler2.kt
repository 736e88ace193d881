package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.AuthenticationActivity

/**
 * Passes authentication results on to the activity's result handler.
 */
class AuthenticationResultHandler2(private val activity: AuthenticationActivity) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        // Only the wrapped value is handed on, not the AuthResult itself.
        activity.resultHandler.handle(result.value)
    }
}
