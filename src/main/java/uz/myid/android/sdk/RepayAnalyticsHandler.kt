/*
 * Turns repay screen intents and actions into analytics events logged through analyticsManager;
 * intents and actions with no mapping are ignored.
 */
package uz.myid.android.sdk

/**
* Centralizes repay analytics logging.
*/
class RepayAnalyticsHandler(
   val analyticsManager: AnalyticsManager,
) : AnalyticsHandler {

   override fun trackIntent(intent: Any) {
      val event =
         when (intent) {
            is CalendarEvent.DateSelected -> {
               RepayLoanStatusScreen(RepayEventKey.REPAY_BUTTON_DAY)
            }
            is CalendarEvent.ContinueButtonClicked -> {
               RepayLoanStatusScreen(RepayEventKey.REPAY_NEXT_MICRO_SUM)
            }
            else -> null
         }

      event?.let { analyticsManager.logEvent(it) }
      // A continue click logs two events in order: the status screen event above, then the
      // microloan next-click event.
      if (intent is CalendarEvent.ContinueButtonClicked) {
         analyticsManager.logEvent(
            MicroloanNextClickEvent(
               4,
               "microloan_repayment_next_click",
               "Microloan"
            )
         )
      }
   }

   /**
    * Only LoadCreditMaturityDate is matched, by equality; other actions log nothing.
    */
   override fun onAction(action: Any?) {
      when (action) {
         CreditMaturityAction.LoadCreditMaturityDate -> {
            val event =
               RepayLoanStatusScreen(RepayEventKey.REPAY_VIEW)
            analyticsManager.logEvent(event)
         }
      }
   }

   /**
    * Each call logs a new repayment event instance.
    */
   override fun trackNewView() {
      val event = MicroloanRepaymentEvent()
      analyticsManager.logEvent(event)
   }
}
