/*
 * Defines the CodeWord screen event newcodeword_next_sms, whose params come from
 * CodeWordParamsInitializer(true).
 */
package uz.myid.android.sdk

class CodeWordNextSmsEvent : AnalyticsEvent2(
    name = "newcodeword_next_sms",
    screenName = "CodeWord"
) {

    override val params: (EventParams.() -> Unit) = CodeWordParamsInitializer(true)
}
