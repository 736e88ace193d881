/*
 * Copies analytics parameters from a LocalMerchEvent2 into a container. The originating screen is
 * resolved from the container itself; entry point, category, recipient and merchant ids come from
 * the event.
 */
package uz.myid.android.sdk

class EventParamsFiller(
    private val source: LocalMerchEvent2
) : Function1<ParamsContainer, Unit> {
    override fun invoke(params: ParamsContainer) {
        params.setNamedValue(
            value = params.resolveValue(source = ParamKey.SCREEN_FROM),
            key = "screen_from"
        )
        // With no entry point, null is set under this key.
        params.setNamedValue(
            value = source.entryPoint?.value,
            key = "entry_point"
        )
        params.setNamedValue(
            value = source.categoryId,
            key = "category_id"
        )
        params.setNamedValue(
            value = source.recipientId,
            key = "recipient_id"
        )
        params.setNamedValue(
            value = source.merchantId,
            key = "merchant_id"
        )
    }
}
