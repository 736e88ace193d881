package uz.myid.android.sdk

/**
 * Analytics event for the face check view of the forgotten key flow.
 */
class FaceCheckScreen : AnalyticsEvent2(4, "auth_key_forget_id_face_check_view", "auth_key") {
    /**
     * This is always null. It is never given a value.
     */
    val extra: String? = null

    internal val receiptPrefill: ReceiptPrefillAction = ReceiptPrefillAction(this)

    /**
     * The params come from receiptPrefill, which was built with this event.
     */
    override val params: (EventParams) -> Unit get() = receiptPrefill

    override fun track(store: EventStore) {
        // It tags the event with store=auth on top of the params.
        dispatchMessage(store, "store", "auth")
    }
}
