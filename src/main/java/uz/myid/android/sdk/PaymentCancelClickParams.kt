/*
 * Copies the value already resolved for SCREEN_FROM under the key flow, then the card, possibly
 * null, under the key card.
 */
package uz.myid.android.sdk

class PaymentCancelClickParams(
    private val card: String?,
) : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
        params.setNamedValue(params.resolveValue(EventParam.SCREEN_FROM), "flow")
        params.setNamedValue(card, "card")

    }

}
