package uz.myid.android.sdk

internal class InstallmentDeliveryAction(deliveryDate: String) :
    AnalyticsEvent2.Abstract("inst5_delivery_date_roll", "Installment") {

    private val deliveryDateAction = DeliveryDateSetter(deliveryDate = deliveryDate)

    /**
     * Sets delivery_date to the date string exactly as given.
     */
    override fun action(): (MessageSink) -> Unit = deliveryDateAction

    private class DeliveryDateSetter(private val deliveryDate: String) : (MessageSink) -> Unit {
        override fun invoke(messageSink: MessageSink) {
            messageSink.setNamedValue(
                value = deliveryDate,
                name = "delivery_date",
            )
        }
    }
}
