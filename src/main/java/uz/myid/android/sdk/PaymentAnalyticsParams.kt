/*
 * Fills an analytics MessageSink for a payment screen. screen_from comes from the sink's own
 * SCREEN_FROM value, while the other four keys come from the DetailCardEvent2 fields.
 */
package uz.myid.android.sdk

class PaymentAnalyticsParams(val params: DetailCardEvent2) : Lambda(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val sink = p1 as MessageSink
        sink.setNamedValue(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
        val paymentParams = this.params
        val entryPoint = paymentParams.cardType
        // A null cardType sets entry_point to null rather than skipping the key.
        sink.setNamedValue(entryPoint?.getValue(), "entry_point")
        sink.setNamedValue(paymentParams.tag, "category_id")
        // recipient_id is filled from timestamp, and merchant_id from extras, exactly as mapped
        // here.
        sink.setNamedValue(paymentParams.timestamp, "recipient_id")
        sink.setNamedValue(paymentParams.extras, "merchant_id")
        return Unit
    }
}
