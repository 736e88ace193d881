/*
 * Each refresh plays text-handle-move haptic feedback on the given view.
 */
package uz.myid.android.sdk

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackAction(val view: View) : Refreshable {

    override fun refresh() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}
