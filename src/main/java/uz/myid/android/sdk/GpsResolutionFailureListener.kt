/*
 * Handles a failed Play services task for PaymentsFragment2. It first turns loading off, then
 * either starts the system resolution for a resolvable failure or shows a short toast asking the
 * user to turn on GPS.
 */
package uz.myid.android.sdk

import android.content.IntentSender
import android.widget.Toast
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import uz.anormobile.retail.R

class GpsResolutionFailureListener(
    private val fragment: PaymentsFragment2
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        with(fragment) {
            // Loading is cleared before branching, so every outcome below leaves it off.
            store accept DetermineEvent.LoadingChanged(false)
            if (exception is ResolvableApiException) {
                try {
                    // The outcome of the resolution comes back to the activity's result callback
                    // tagged with request code 1003.
                    exception.startResolutionForResult(
                        requireActivity(),
                        1003
                    )
                } catch (exception: IntentSender.SendIntentException) {
                    // If the resolution intent can't be sent, this falls back to the same toast as
                    // an unresolvable failure.
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.payments_on_spot_turn_on_gps),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.payments_on_spot_turn_on_gps),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
