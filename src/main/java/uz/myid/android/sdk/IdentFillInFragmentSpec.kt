/*
 * Analytics event ident_fill_in_view whose parameters are written by an IdentFillInRenderer.
 */
package uz.myid.android.sdk

class IdentFillInFragmentSpec : AnalyticsEvent2(6, "ident_fill_in_view", null) {
    val renderer: IdentFillInRenderer = IdentFillInRenderer(true)

    override val params: Function1<EventParams, Unit> get() = renderer
}
