/*
 * Analytics event in the Settings category for resetting a card's PIN counter; its params object
 * writes screen_from, flow and card into a MessageSink.
 */
package uz.myid.android.sdk

class ResetPinCounterEvent(
  card: String?,
  flow: String?
) : AnalyticsEvent2(4, "cards_setting_reset_pin_counter", "Settings") {
  override val params: (MessageSink) -> Unit = ResetPinCounterParams(flow, card)


  private class ResetPinCounterParams(
    private val flow: String?,
    private val card: String?
  ) : (MessageSink) -> Unit {
    override fun invoke(ct1: MessageSink) {
      ct1.setNamedValue(ct1.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
      ct1.setNamedValue(flow, "flow")
      // A null card is sent as the literal text IS NULL, never as null.
      ct1.setNamedValue(card ?: "IS NULL", "card")
    }
  }
}
