/*
 * Analytics event for tapping card info in card settings. Its params writer records screen_from as
 * resolved by the sink, then the flow and the card.
 */
package uz.myid.android.sdk

class CardInfoClickEvent(card: String?, flow: String?) : AnalyticsEvent2(4, "card_settings_card_info_click", "Settings") {
   private val paramsMapper = CardInfoClickParams(flow, card);

   public override val params: Function1<MessageSink, Unit> get() {
      return paramsMapper;
   }

   public class CardInfoClickParams(private val flow: String?, private val card: String?) : Function1<MessageSink, Unit> {
      public override operator fun invoke(sink: MessageSink) {
         sink.setNamedValue(sink.resolveValue(EventParam.SCREEN_FROM), "screen_from");
         sink.setNamedValue(flow, "flow");
         // A null card is sent as the text IS NULL, never as null.
         val cardValue: String = if ((card != null)) card else "IS NULL";
         sink.setNamedValue(cardValue, "card");
      }
   }
}
