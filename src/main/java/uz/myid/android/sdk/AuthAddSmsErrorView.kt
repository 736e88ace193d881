package uz.myid.android.sdk

class AuthAddSmsErrorView(@JvmField val message: String?) : AnalyticsEvent(6, "auth_add_sms_error_view", null) {
    @JvmField
    val paramsBlock: EventParams.() -> Unit = {
        if (message != null) {
            putMessage(message)
        }
    }

    override fun params(): EventParams.() -> Unit {
        return paramsBlock
    }

    override fun applyTo(analyticsStore: AnalyticsStore) {
        // Every instance tags the store with "auth", independent of the message.
        analyticsStore.putParam("store", "auth")
    }
}
