/*
 * Contract for showing a bottom sheet in a host activity and ending it by dismissal, timeout or
 * cancel.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.fragment.app.FragmentActivity

interface BottomSheetController {
    fun show(context: Context, host: FragmentActivity, value: Long)
    fun dismiss()
    fun onTimeout(timeout: Long)
    fun onCancel()
}
