package uz.myid.android.sdk

/**
 * Analytics data for auth key forget smsId
 */
class AuthKeyForgetIdContinueClickEvent(val smsId: String?) : AnalyticsEvent2(
    4,
    "auth_key_forget_id_continue_click",
    "auth_key"
) {

    /**
     * A null smsId removes nothing.
     */
    override val params: (MessageSink) -> Unit = { params ->
        smsId?.let { message ->
            params.removeMessage(message)
        }
    }
}
