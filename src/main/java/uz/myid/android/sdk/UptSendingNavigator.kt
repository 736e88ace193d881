package uz.myid.android.sdk

import androidx.fragment.app.f
import uz.gallenex.feature.upt.sending.input.args.UptSendingInputArgs

interface UptSendingNavigator {

    fun openSending(args: UptSendingInputArgs)

    fun showMessage(message: String)

    fun dismissDialog(dialogFragment: f)

    /**
     * Results are observed per dialog fragment.
     */
    fun observeState(dialogFragment: f): ResultStream<UptSendingResult>
}
