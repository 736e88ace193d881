package uz.myid.android.sdk

import android.os.CountDownTimer
import uz.anormobile.retail.R

/**
 * Counts down the blocked offer's timeout; when it ends, the sheet's call button loses its grey look.
 */
internal class OtpCountDownTimer2(time: Long, private val host: BlockedCreditOfferSheet) : CountDownTimer(time, 1000) {

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        host.binding.callButton.setBackgroundResource(R.drawable.bc_btn_auth)
    }
}
