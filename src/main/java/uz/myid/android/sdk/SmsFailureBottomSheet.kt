/*
 * Bottom sheet with back and resend buttons shown after an SMS failure; both buttons share one
 * debounce timestamp and dismiss the sheet, and resend calls onResendClick first.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.button.Button

class SmsFailureBottomSheet : BaseBottomSheetFragment(R.layout.microloan_sms_confirmation_sms_failure_bottom_sheet) {

    /**
     * Defaults to a no-op, so it must be set before the user can tap resend.
     */
    var onResendClick: () -> Unit = {}

    /**
     * Shows the sheet only when it is not already added, so repeated calls do not add it twice.
     */
    fun showSafely(fragmentManager: FragmentManager) {
        if (!this.isAdded) {
            super.show(fragmentManager, this.tag)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // id follows the lookup in progress, so the exception names the first missing view.
        var id = R.id.back
        val back = ViewLookup.findChildViewById(R.id.back, view) as Button?
        if (back != null) {
            id = R.id.resend
            val resend = ViewLookup.findChildViewById(R.id.resend, view) as Button?
            if (resend != null) {
                // The root of the layout has to be a LinearLayout
                val root = view as LinearLayout
                // Clicks within 500 ms of the previous one are ignored
                back.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val elapsed = elapsedRealtime - ClickDebounce.lastClickTime
                    // A negative gap is also accepted. Example: after a click at 10000 ms, a tap
                    // at 10400 gives 400 and is ignored, while a tap at 10501 gives 501 and runs.
                    if (0L > elapsed || elapsed >= 501L) {
                        // ClickDebounce.lastClickTime is a single shared value, so a back tap also
                        // blocks resend within the window.
                        ClickDebounce.lastClickTime = elapsedRealtime
                        dismiss()
                    }
                }
                resend.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val elapsed = elapsedRealtime - ClickDebounce.lastClickTime
                    if (0L > elapsed || elapsed >= 501L) {
                        ClickDebounce.lastClickTime = elapsedRealtime
                        // The callback runs before dismiss.
                        this@SmsFailureBottomSheet.onResendClick()
                        dismiss()
                    }
                }
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
