package uz.myid.android.sdk

import kotlin.jvm.functions.Function0

// Action node that also exposes its enabled flag as a semantics property.
internal class SwitchPreference(
    handler: ActionHandler3,
    indication: ActionIndication,
    isActive: Boolean,
    name: String,
    role: ActionRole,
    condition: Function0<Unit>,
) : AbstractStoreAction(handler, indication, isActive, name, role, condition) {

    /**
     * Starts disabled until set; semantics report whatever value it holds at that time.
     */
    var enabled: Boolean = false

    override fun applySemantics(receiver: SemanticsReceiver) {
        val enabled = this.enabled
        receiver.set(SemanticsKeys.Enabled, enabled)
    }
}
