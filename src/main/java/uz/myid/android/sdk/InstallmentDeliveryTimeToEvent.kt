/*
 * An analytics event that writes the given deliveryTimeTo string under the delivery_time_to key.
 */
package uz.myid.android.sdk

public class InstallmentDeliveryTimeToEvent(
  deliveryTimeTo: String,
) : AnalyticsEvent2(
  4,
  "inst5_delivery_time_to_roll",
  "Installment",
) {
  override val params: MessageSink.() -> Unit =
    { setNamedValue(deliveryTimeTo, "delivery_time_to") }
}
