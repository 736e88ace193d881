package uz.myid.android.sdk

class CodeWordNextSmsEvent : AnalyticsEvent2(
    name = "newcodeword_next_sms",
    category = "CodeWord"
) {

    /**
     * Params are checked by CodeWordParamsInitializer with the flag set to true.
     */
    override val validator: (EventParams.() -> Unit) = CodeWordParamsInitializer(true)
}
