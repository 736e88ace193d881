/*
 * Fills an AnalyticsParams builder with a ticket purchase event's fields under fixed keys, taking
 * screen_from from the builder itself and mapping the ticket type to a text label.
 */
package uz.myid.android.sdk

internal class AnalyticsParamsBuilder(private val event: TicketPurchaseEvent) : (AnalyticsParams) -> Unit {
  override fun invoke(builder: AnalyticsParams) {
    builder.setNamedValue(builder.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
    builder.setNamedValue(event.entryPoint?.value, "entry_point")
    builder.setNamedValue(event.categoryId, "category_id")
    builder.setNamedValue(event.recipientId, "recipient_id")
    builder.setNamedValue(event.merchantId, "merchant_id")
    builder.setNamedValue(
      when (event.ticketType) {
        TicketType.SKIPASS -> "Скипасс карта"
        // Vouchers pass null as the amirsoy_type value.
        TicketType.VOUCHER -> null
        TicketType.WALKING_TICKET -> "Прогулочный билет"
      },
      "amirsoy_type"
    )
  }
}
