package uz.myid.android.sdk

import com.quatalin.hce.internal.callback.ObjectCallback
import com.quatalin.hce.internal.card.CardDetails

// Shared callback holder; each callback reads the three captured values with its own types.
// Its members that no file in the build constructs stand in MultiCallbackHolderUnused.kt.
class MultiCallbackHolder(
    @JvmField val owner: Any?,
    @JvmField val slot: Any?,
    @JvmField val ctx: Any?,
) : ObjectCallback<Any?> {

    override fun onResponse(it: Any?) {
        com.valbelix.cbp.DigitalCardManager.onResumeConfirmed(
            owner as com.valbelix.cbp.DigitalCardManager?,
            slot as String?,
            ctx as CardDetails<*>?
        )
    }
}
