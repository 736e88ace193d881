package uz.myid.android.sdk

class CheckSuccessStep : AnalyticsEvent2(
    4,
    stepName = "checksuccess_next_codeword",
    sectionName = "CheckSuccess"
) {
    /**
     * Handler is built with true each time an instance is created.
     */
    override val handler: (MessageSink) -> Unit = CheckSuccessHandler(true)
}
