package uz.myid.android.sdk

class BooleanChangeListener(
    @JvmField val host: Host,
) : ValueListener {

    @JvmField
    var lastValue: Boolean? = null

    override fun accept2(model: Any) {
        val enabled = (model as MonitoringHistoryState).enabled

        val previousValue = lastValue
        lastValue = enabled

        // Only reacts when the flag has just switched on.
        if (previousValue == null || enabled != previousValue) {
            if (enabled) {
                release(host.handle, null)
            }
        }
    }
}
