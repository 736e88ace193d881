package uz.myid.android.sdk

class MicroloanErrorInputEvent(
    val fieldName: String,
    val textError: String
) : AnalyticsEvent(4, "microloan_cd_error_input", "Microloan") {

    /**
     * Built once per event, so the params always carry the field name and error text given at
     * construction.
     */
    private val paramsBuilder: Params.() -> Unit = {
        put("field_name", fieldName)
        put("text_error", textError)
    }

    override fun getParams(): Params.() -> Unit = paramsBuilder

    override fun send(analyticsService: AnalyticsService) {
        // Only the store/microloan pair is tracked here; the params are not passed to this call.
        analyticsService.track("store", "microloan")
    }

}
