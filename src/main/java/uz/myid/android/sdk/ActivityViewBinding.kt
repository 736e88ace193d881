/*
 * Bundles an activity with its binding and an output stream that stays null until set.
 */
package uz.myid.android.sdk

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import java.io.OutputStream

class ActivityViewBinding(activity: FragmentActivity, val viewBinding: ActivityBinding) {
    var outputStream: OutputStream? = null
    val activity: Activity = activity
}
