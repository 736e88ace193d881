/*
 * Handles the tap that submits the SMS code. One fixed phone number and code pair skips
 * verification and opens MainActivity directly. Otherwise the code goes to Firebase phone sign-in
 * in the activity flow, or to the view model's activate request.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.view.View
import com.google.firebase.auth.PhoneAuthProvider
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.auth.model.ActivateRequest
import uz.gallenex.retail.ui.main.MainActivity

/**
 * Обработчик нажатия на кнопку подтверждения кода из SMS
 */
class VerifyClickListener(
    val fragment: AuthCodeFragment2,
    val activityFlow: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.trackEvent(PinEvent.VERIFICATION_NEXT_CLICK)
            // This pair stores the token "demo" and finishes the current activity, so going back
            // does not return to the auth screen.
            if (fragment.viewModel.phoneNumber == "998000000000" && fragment.binding.codage.text.toString() == "000000") {
                fragment.viewModel.sharedPreferences.edit().putString("AUTH_TOKEN", "demo").apply()
                val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
                intent.putExtra("auth", true)
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            } else {
                if (activityFlow) {
                    val activity = fragment.requireActivity() as AuthenticationActivity
                    val code = fragment.binding.codage.text.toString()
                    // Nothing is sent while the activity has no verification id, and the sign-in
                    // result goes to AuthTaskCompleteListener.
                    activity.verificationId?.let { verificationId ->
                        activity.firebaseAuth.signInWithCredential(
                            PhoneAuthProvider.getCredential(verificationId, code)
                        ).addOnCompleteListener(AuthTaskCompleteListener(activity, 1))
                    }
                } else {
                    fragment.viewModel.logEvent("auth_sms_confirm")
                    fragment.viewModel.apply {
                        sendRequest(
                            ActivateRequest(
                                code = fragment.binding.codage.text.toString(),
                                username = phoneNumber, sessionId = sessionData.sessionId,
                            )
                        )
                    }
                }
                // Both non-demo paths set this as soon as the request or sign-in starts, not when
                // it completes.
                fragment.viewModel.showContent.value = true
            }
    }
}
