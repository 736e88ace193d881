package uz.myid.android.sdk

internal class AnalyticsParamsBuilder(private val event: TicketPurchaseEvent) : (AnalyticsParams) -> Unit {
  override fun invoke(builder: AnalyticsParams) {
    // The value already stored under SCREEN_FROM is read back and re-put under the key
    // "screen_from".
    builder.put(builder.get(ScreenSource.SCREEN_FROM), "screen_from")
    builder.put(event.entryPoint?.value, "entry_point")
    builder.put(event.categoryId, "category_id")
    builder.put(event.recipientId, "recipient_id")
    builder.put(event.merchantId, "merchant_id")
    // VOUCHER maps to null, so "amirsoy_type" carries no type label for vouchers.
    builder.put(
      when (event.ticketType) {
        TicketType.SKIPASS -> "Скипасс карта"
        TicketType.VOUCHER -> null
        TicketType.WALKING_TICKET -> "Прогулочный билет"
      },
      "amirsoy_type"
    )
  }
}
