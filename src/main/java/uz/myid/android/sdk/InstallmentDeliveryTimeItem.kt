/*
 * An installment analytics event whose params function writes the given delivery time under the
 * key delivery_time_from.
 */
package uz.myid.android.sdk

class InstallmentDeliveryTimeItem(deliveryTimeFrom: String): AnalyticsEvent(4, "inst5_delivery_time_from_roll", "Installment") {

    /**
     * Created once per event, so every read of params returns this same block.
     */
    val analyticsBlock = DeliveryTimeFromBlock(deliveryTimeFrom)

    class DeliveryTimeFromBlock(val deliveryTimeFrom: String?): (EventParams) -> Unit {
        override fun invoke(p1: EventParams) {
            p1.setNamedValue(deliveryTimeFrom, "delivery_time_from")
        }
    }
    override val params: (EventParams) -> Unit get() {
        return analyticsBlock
    }
}
