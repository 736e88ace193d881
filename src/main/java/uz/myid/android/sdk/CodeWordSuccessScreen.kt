/*
 * An analytics event with a fixed number, key and screen name, whose params are a
 * NewRemoteIdFlagAction built with true.
 */
package uz.myid.android.sdk

class CodeWordSuccessScreen : AnalyticsEvent2(
    4, "codewordsuccess_next_enter",
    "Codewordsuccess"
) {
    val flagAction = NewRemoteIdFlagAction(true)
    override val params: (MessageSink) -> Unit get() = flagAction
}
