/*
 * Analytics event for a microloan input error, sending the field name and error text as
 * parameters; tracking dispatches a fixed store/microloan message.
 */
package uz.myid.android.sdk

class MicroloanErrorInputEvent(
    val fieldName: String,
    val textError: String
) : AnalyticsEvent(4, "microloan_cd_error_input", "Microloan") {

    private val paramsBuilder: MessageSink.() -> Unit = {
        put(fieldName, "field_name")
        put(textError, "text_error")
    }

    override val params: MessageSink.() -> Unit get() = paramsBuilder

    override fun track(analyticsService: AnalyticsStore) {
        analyticsService.dispatchMessage("store", "microloan")
    }

}
