package uz.myid.android.sdk

import android.app.Activity
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment

/**
 * Observes the result of turning deposit OTP off after the photo check: success closes the identity
 * check with RESULT_OK, a refusal shows the retry state.
 */
class DepositOtpResultObserver(val fragment: CheckPhotoFragment) : (Boolean?) -> Unit {

    override fun invoke(disabled: Boolean?) {
        if (disabled == true) {
            fragment.requireActivity().setResult(Activity.RESULT_OK)
            fragment.requireActivity().finish()
        } else {
            fragment.loading.set(false)
            fragment.showRetry.set(true)
            fragment.showCamera.set(true)
        }
    }
}
