/*
 * Analytics click event for continuing identity fill-in, with fixed parameters.
 */
package uz.myid.android.sdk

class IdentFillInContinueClick : AnalyticsEvent2(6, "ident_fill_in_continue_click", null) {
    val mapping = EnableNewRemoteIdFlow(true)

    override val params: Function1<EventParams, Unit> get() = mapping
}
