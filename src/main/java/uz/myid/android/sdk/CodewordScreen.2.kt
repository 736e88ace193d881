/*
 * Describes the codeword view analytics event; its params step copies the resolved screen_from
 * value into the event under that name.
 */
package uz.myid.android.sdk

class CodewordScreen :
    AnalyticsEvent2(
        4,
        "codeword_view",
        "CodeWord",
    ) {
    @JvmField
    val configurator: (EventParams) -> Unit = { params ->
        params.setNamedValue(params.resolveValue(EventParam.SCREEN_FROM), "screen_from")
    }

    override val params: (EventParams) -> Unit get() = configurator
}
