/*
 * Defines the microloan educate-selector show event. Its params come from one ErrorEventLambda
 * built from flow, from and a null third argument.
 */
package uz.myid.android.sdk

internal class MicroloanSelectorScreen(flow: String, from: String) : AnalyticsEvent2(
    4,
    "microloan_form_educate_selector_show",
    "Microloan"
) {
    val dialogHandler: ErrorEventLambda = ErrorEventLambda(flow, from, null)

    override val params: Function1<MessageSink, Unit>
        get() {
            return (dialogHandler as Function1<MessageSink, Unit>)
        }
}
