/*
 * Shows the remaining retry time in the OTP dialog's timer text, split into minutes and seconds.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R
import uz.gallenex.retail.databinding.DialogVerificationOtpBinding

class RetryCountdownUpdater(
    private val binding: DialogVerificationOtpBinding,
    private val fragment: VerificationFragment,
) : suspend (Int) -> Unit {
    override suspend fun invoke(seconds: Int) {
        // Example: 125 seconds gives 2 minutes and 5 seconds for the youCanRetryAfter format.
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        binding.textViewCodeTimer.text = fragment.getString(R.string.youCanRetryAfter, minutes, remainingSeconds)
    }
}
