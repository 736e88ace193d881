package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.os.CountDownTimer

import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoCreditFragment

/**
 * Counts down 30 seconds, ticking every second, and raises the fragment's error flag on expiry.
 */
class PhotoCreditCountdownTimer(
    val fragment: CheckPhotoCreditFragment
) : CountDownTimer(30_000, 1_000) {

    @SuppressLint("StringFormatMatches")
    override fun onTick(millisUntilFinished: Long) {
        val elapsedSeconds = (millisUntilFinished / 1_000.0).toInt()
        // Each remaining second is worth 3.3 points: 30 s left gives 100 - 99 = 1, 10 s gives 67,
        // 0 s gives 100, so the bar fills as time runs out.
        val percent = 100 - (elapsedSeconds * 3.3).toInt()
        fragment.binding.progressBar.progress = percent
    }

    override fun onFinish() {
        // Only signals timeout; the fragment decides what to do with the flag.
        fragment.errorFlag.set(true)
    }

}
