/*
 * Writes contact-terms details into a message sink as named values, and also records a failure
 * when an error was supplied.
 */
package uz.myid.android.sdk

internal class ContactTermsEventLogger(
    private val contactTerm: String?,
    private val proposedSum: String?,
    private val renewableLimitPeriod: String?,
    private val screenFrom: String?,
    private val error: Throwable?
) : Function1<MessageSink, Unit> {
    override fun invoke(logger: MessageSink) {
        with(logger) {
            // Each value is passed through even when null, and how null is handled is left to the
            // sink.
            setNamedValue(contactTerm, "contact_term")
            setNamedValue(proposedSum, "proposed_sum")
            setNamedValue(renewableLimitPeriod, "renewable_limit_period")
            setNamedValue(screenFrom, "screen_from")

            // A failure is recorded only when an error is present.
            if (error != null) {
                recordFailure(error)
            }
        }
    }
}
