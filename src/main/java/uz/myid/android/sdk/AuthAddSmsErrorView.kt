/*
 * Analytics event that adds its message to the event parameters only when the message is non-null,
 * and that dispatches a fixed store/auth pair when tracked.
 */
package uz.myid.android.sdk

class AuthAddSmsErrorView(@JvmField val message: String?) : AnalyticsEvent(6, "auth_add_sms_error_view", null) {
    @JvmField
    val paramsBlock: EventParams.() -> Unit = {
        if (message != null) {
            putMessage(message)
        }
    }

    override val params: EventParams.() -> Unit get() {
        return paramsBlock
    }

    override fun track(analyticsStore: AnalyticsStore) {
        analyticsStore.dispatchMessage("store", "auth")
    }
}
