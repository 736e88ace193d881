/*
 * Analytics event for the order card payment-source click, whose `params` writer records the
 * source screen, the card and the payment method as named values.
 */
package uz.myid.android.sdk

class OrderCardPaymentSourceEvent(
  card: String?,
  paymentSource: String,
) : AnalyticsEvent2(4, "order_card_payment_source_click", "Cards") {
  override val params: (MessageSink) -> Unit =
    PaymentSourceEventBuilder(
      card = card,
      paymentMethod = paymentSource,
    )

  private class PaymentSourceEventBuilder(
    private val card: String?,
    private val paymentMethod: String,
  ) : (MessageSink) -> Unit {
    override fun invoke(messageElement: MessageSink) {
      with(messageElement) {
        // The flow value is resolved each time the writer is invoked, not when the event is built.
        setNamedValue(resolveValue(ScreenSource.SCREEN_FROM), "flow")
        setNamedValue(card, "card")
        setNamedValue(paymentMethod, "payment_method")
      }
    }
  }
}
