/*
 * Continues the sign-in flow once it is known whether the phone is registered. Registered users
 * get the loader hidden, an EnterKeyAction dispatched, auth prepared and the secret-code screen
 * opened. Unregistered numbers starting with "998" go to an e-gov passport check. Any other number
 * is sent to Firebase phone verification, and PhoneVerificationCallbacks handles the result.
 */
package uz.myid.android.sdk

import android.util.Log
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import uz.gallenex.retail.ui.auth.AuthenticationActivity

class PhoneVerificationHandler(
    private val activity: AuthenticationActivity,
) : (Boolean) -> Unit {

    override fun invoke(isRegistered: Boolean) {
        if (isRegistered) {
            activity.viewModel.showLoader.value = false
            AppContainer.instance().eventBus().dispatch(EnterKeyAction())
            AuthenticationActivity.prepareAuth(activity)
            AmountFormatter.openFragment(
                activity.supportFragmentManager,
                SecretCodeFragment(),
                true, true
            )
        } else {
            // The stored number has no leading plus, so for example "998901234567" takes this
            // branch.
            if (activity.viewModel.phoneNumber.startsWith("998")) {
                activity.viewModel.checkEgovPassport()
            } else {
                // Firebase expects E.164 form, so "79001234567" becomes "+79001234567". The loader
                // stays on until the callbacks act.
                val phoneNumber = "+" + activity.viewModel.phoneNumber

                activity.viewModel.showLoader.value = true
                Log.d("DSADSDSDA", phoneNumber)

                val callbacks = PhoneVerificationCallbacks(activity)

                // The code request is bound to this activity and times out after 60 seconds.
                val options = PhoneAuthOptions.newBuilder(activity.firebaseAuth)
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(activity)
                    .setCallbacks(callbacks)
                    .build()
                PhoneAuthProvider.verifyPhoneNumber(options)
            }
        }
    }
}
