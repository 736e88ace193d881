/*
 * Shows the code timer text when true and removes it from the layout when false.
 */
package uz.myid.android.sdk

import android.view.View

class TimerVisibilityCollector(private val binding: FragmentVerificationBinding) {
    suspend operator fun invoke(isVisible: Boolean) {
        binding.textViewCodeTimer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
