/*
 * Declares the navigation actions for the UPT sending flow: opening it with arguments, showing a
 * message, dismissing, and observing its results for an activity.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import uz.gallenex.feature.upt.sending.input.args.UptSendingInputArgs

interface UptSendingNavigator {

    fun openSending(args: UptSendingInputArgs)

    fun showMessage(message: String)

    fun dismissDialog(dialogFragment: FragmentActivity)

    fun observeState(dialogFragment: FragmentActivity): ResultStream<UptSendingResult>
}
