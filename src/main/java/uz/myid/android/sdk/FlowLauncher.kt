package uz.myid.android.sdk

import com.quatalin.hce.internal.callback.ObjectCallback
import com.quatalin.hce.internal.card.CardDetails

/**
 * The R8-merged launcher as its callers construct it (three captured values and a kind); kind 0 is
 * the card SDK's suspend callback. Its launchers that no file in the build constructs stand in
 * FlowLauncherUnused.kt.
 */
class FlowLauncher(
    @JvmField val owner: Any?,
    @JvmField val slot: Any?,
    @JvmField val ctx: Any?,
    @JvmField val kind: Int,
) : ObjectCallback<Any?> {

    override fun onResponse(it: Any?) =
        CardDetailsCallback(owner as com.valbelix.cbp.DigitalCardManager, slot as String?, ctx as CardDetails<*>).onResponse(it)
}

/**
 * The callback ignores its result argument and forwards the captured card id and details.
 */
fun CardDetailsCallback(manager: com.valbelix.cbp.DigitalCardManager, cardId: String?, details: CardDetails<*>) =
    ObjectCallback { _: Any? ->
        com.valbelix.cbp.DigitalCardManager.onSuspendConfirmed(manager, cardId, details)
    }
