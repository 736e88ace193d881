package uz.myid.android.sdk

import android.content.Context
import androidx.fragment.app.f

/**
 * Shows, dismisses and times out a bottom sheet hosted by a fragment.
 */
interface BottomSheetController {
    fun show(context: Context, host: f, value: Long)
    fun dismiss()
    fun onTimeout(timeout: Long)
    fun onCancel()
}
