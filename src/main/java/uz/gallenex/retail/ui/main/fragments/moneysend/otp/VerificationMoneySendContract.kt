/*
 * Declares the verification screen's controller: observable state, one-off effects, and verify and
 * resend actions keyed by a parcelable Key.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.otp

import android.os.Parcelable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uz.myid.android.sdk.BaseController
import uz.myid.android.sdk.OtpState

class VerificationMoneySendContract {
    abstract class Controller : BaseController() {
        abstract val state: StateFlow<VerificationState>
        abstract val effects: Flow<OtpEffect>
        abstract fun verifyOtp(otp: String, key: Key)
        abstract fun resendOtp(key: Key)
        /** The confirm button's order of arguments: checks [otp] for the transfer under [key]. */
        fun confirmOtp(key: Key, otp: String) = verifyOtp(otp, key)
        /**
         * Each implementation acts only on its own Key subtype and ignores any other.
         */
        interface Key : Parcelable
    }
}
