/*
 * Receives phone verification events for the authentication activity. A sent code clears loading,
 * keeps the verification id on the activity and opens the code fragment. A failure logs, shows the
 * error and clears loading. Automatic completion is only logged.
 */
package uz.myid.android.sdk

import android.util.Log
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import uz.gallenex.retail.ui.auth.AuthenticationActivity

class PhoneVerificationCallbacks(val activity: AuthenticationActivity) : PhoneAuthCallbacksBase() {

    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        activity.viewModel().loading.set(false)
        activity.verificationId = verificationId
        UiUtils.openFragment(
            activity.supportFragmentManager,
            AuthCodeFragment2.Companion.newInstance(true),
            true,
            true
        )
    }

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        Log.d(activity.logTag, "onVerificationCompleted:" + credential)
    }

    override fun onVerificationFailed(e: AuthException) {
        Log.w(activity.logTag, "onVerificationFailed", e)
        val message = e.message
        // The exception message is shown when present, and its toString otherwise.
        activity.showError(message ?: e.toString())
        if (e is CredentialsException) {
        } else if (e is RequestLimitException) {
        }
        activity.viewModel().loading.set(false)
    }
}
