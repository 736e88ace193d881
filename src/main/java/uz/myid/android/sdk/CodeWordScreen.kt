/*
 * Analytics event whose parameters come from CodeWordValidator(true).
 */
package uz.myid.android.sdk

class CodeWordScreen : AnalyticsEvent2(4, "newcodeword_input_codeword", "CodeWord") {

    override val params: MessageSink.() -> Unit = CodeWordValidator(true)
}
