/*
 * Defines an analytics event whose params come from a TextApplier2 built on itself and whose track
 * dispatches through the given store.
 */
package uz.myid.android.sdk

internal class AuthKeyForgetAction : AnalyticsEvent2(4,"auth_key_forget_id_create_sms_view", "auth_key") {

    @JvmField
    val storeName: String? = null
    override val params: (MessageSink) -> Unit get() = handler
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "auth")
    }

    @JvmField
    val handler = TextApplier2(this)
}
