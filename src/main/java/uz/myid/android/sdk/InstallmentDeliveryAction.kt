/*
 * Analytics event for the installment delivery date step. Its params lambda writes the given date
 * into the MessageSink under delivery_date.
 */
package uz.myid.android.sdk

internal class InstallmentDeliveryAction(deliveryDate: String) :
    AnalyticsEvent2("inst5_delivery_date_roll", "Installment") {

    private val deliveryDateAction = DeliveryDateSetter(deliveryDate = deliveryDate)

    /**
     * The getter returns the same setter every time, because the setter is built once in the
     * constructor.
     */
    override val params: (MessageSink) -> Unit get() = deliveryDateAction

    private class DeliveryDateSetter(private val deliveryDate: String) : (MessageSink) -> Unit {
        override fun invoke(messageSink: MessageSink) {
            messageSink.setNamedValue(
                value = deliveryDate,
                name = "delivery_date",
            )
        }
    }
}
