package uz.myid.android.sdk

class BooleanChangeListener(
    @JvmField val host: Host,
) : ValueListener<Any> {

    @JvmField
    var lastValue: Boolean? = null

    override fun accept2(model: Any) {
        val enabled = (model as MonitoringHistoryState).enabled

        val previousValue = lastValue
        lastValue = enabled

        // Only reacts when the flag has just switched on: loading is over, so the pull-to-refresh
        // spinner stops.
        if (previousValue == null || enabled != previousValue) {
            if (enabled) {
                host.swipeRefreshLayout.isRefreshing = false
            }
        }
    }
}
