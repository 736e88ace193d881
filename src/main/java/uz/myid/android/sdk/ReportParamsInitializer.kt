/*
 * Fills EventParams with analytics values: screen_from is resolved from the event params
 * themselves, while entry point, category, recipient and merchant ids come from ReportParams.
 */
package uz.myid.android.sdk

class ReportParamsInitializer(
    val params: ReportParams
) : (EventParams) -> Unit {
    override fun invoke(p1: EventParams) {
        with(p1) {
            setNamedValue(resolveValue(EventParam.SCREEN_FROM), "screen_from")
            setNamedValue(params.entryPoint?.value, "entry_point")
            setNamedValue(params.categoryId, "category_id")
            setNamedValue(params.recipientId, "recipient_id")
            setNamedValue(params.merchantId, "merchant_id")
        }
    }
}
