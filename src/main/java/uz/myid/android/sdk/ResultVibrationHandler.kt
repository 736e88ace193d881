/*
 * On a scan result, reports it as ScannerEvent.ResultReceived and then vibrates briefly when the
 * device has a vibrator. The vibrator comes from VibratorManager on Android 12 and newer, and from
 * the older vibrator system service before that.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

internal class ResultVibrationHandler(
    val onResult: (ScannerEvent) -> Unit,
    val fragment: QrPaymentMainFragment,
) : (String) -> Unit {

    override fun invoke(result: String) {
        // Sent before any vibration work, so a missing vibrator never stops the event from being
        // delivered.
        onResult.invoke(ScannerEvent.ResultReceived(result))
        // requireContext throws IllegalStateException if the fragment is detached, which happens
        // after the event has already been sent.
        val context = fragment.requireContext()
        val sdkInt = Build.VERSION.SDK_INT
        var vibrator: Vibrator? = null
        if (sdkInt >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(VibratorManager::class.java)
            if (vibratorManager != null) {
                vibrator = vibratorManager.defaultVibrator
            }
        } else {
            val service = context.getSystemService("vibrator")
            // The type check leaves vibrator null when the service is missing or of another type.
            if (service is Vibrator) {
                vibrator = service
            }
        }

        vibrator?.takeIf { it.hasVibrator() }?.let { activeVibrator ->
            if (sdkInt >= Build.VERSION_CODES.O) {
                activeVibrator.vibrate(VibrationPattern.create())
            } else {
                @Suppress("DEPRECATION")
                activeVibrator.vibrate(100L)
            }
        }
    }
}
