package uz.myid.android.sdk

import com.quatalin.hce.internal.callback.FailureCallback
import com.quatalin.hce.internal.card.CardDetails

/**
 * Shared implementation of several small callbacks. [target] and [payload] hold the
 * captured values of whichever callback this instance stands for; [kind] selects the
 * branch taken when a completer is attached. Its members that no file in the build constructs
 * stand in ForwardingCallbackUnused.kt.
 */
class ForwardingCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : FailureCallback {

    override fun onFailure(e: Exception) {
        com.valbelix.cbp.DigitalCardManager.onResumeFailed(target as com.valbelix.cbp.DigitalCardManager?, payload as CardDetails<*>?, e)
    }
}
