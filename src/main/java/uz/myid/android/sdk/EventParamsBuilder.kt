/*
 * Fills an EventParams with entry_point, screen_from and popup_name, writing each only when its
 * constructor value is non-null; AnalyticsEvent uses it as its params function.
 */
package uz.myid.android.sdk

class EventParamsBuilder(
    private val entryPoint: String?,
    private val screenFrom: String?,
    private val popupName: String?
) : Function1<EventParams, Unit> {
    override fun invoke(params: EventParams) {
        entryPoint?.let {
            params.setNamedValue(
                value = it,
                name = "entry_point"
            )
        }
        // screenFrom only decides whether this entry is written; the value comes from
        // params.resolveValue(SCREEN_FROM).
        screenFrom?.let {
            params.setNamedValue(
                value = params.resolveValue(EventParam.SCREEN_FROM),
                name = "screen_from"
            )
        }
        popupName?.let {
            params.setNamedValue(
                value = it,
                name = "popup_name"
            )
        }
    }
}
