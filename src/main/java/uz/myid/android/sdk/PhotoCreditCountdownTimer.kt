package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean

import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoCreditFragment
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment

/**
 * Counts down 30 seconds, ticking every second, and raises the screen's retry flag on expiry.
 */
class PhotoCreditCountdownTimer(
    private val binding: LivinessCheckCreditBinding,
    private val timeoutFlag: ObservableBoolean,
) : CountDownTimer(30_000, 1_000) {

    constructor(fragment: CheckPhotoCreditFragment) : this(fragment.binding, fragment.errorFlag)

    /** The plain photo check counts down the same way and raises its retry flag. */
    constructor(fragment: CheckPhotoFragment) : this(fragment.binding, fragment.showRetry)

    @SuppressLint("StringFormatMatches")
    override fun onTick(millisUntilFinished: Long) {
        val elapsedSeconds = (millisUntilFinished / 1_000.0).toInt()
        // Each remaining second is worth 3.3 points: 30 s left gives 100 - 99 = 1, 10 s gives 67,
        // 0 s gives 100, so the bar fills as time runs out.
        val percent = 100 - (elapsedSeconds * 3.3).toInt()
        binding.progressBar.progress = percent
    }

    override fun onFinish() {
        // Only signals timeout; the fragment decides what to do with the flag.
        timeoutFlag.set(true)
    }

}
