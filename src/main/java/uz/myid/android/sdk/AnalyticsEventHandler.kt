/*
 * Turns microloan screen events and details-screen intents into analytics calls on the injected
 * manager. Each handler maps its input through separate when blocks, then tracks only the non-null
 * results in a fixed order. One input can therefore yield up to two records for popups and up to
 * three for intents. trackView always records a generic screen view, then the microloan view
 * event.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.ScreenEvent6.ShowNotResidentDialog
import uz.myid.android.sdk.ScreenEvent6.ShowUserNotClientDialog
import uz.myid.android.sdk.ScreenEvent6.UserRoleComponentClosed
import uz.myid.android.sdk.Intent2.AmountChanged
import uz.myid.android.sdk.Intent2.BecomeClient
import uz.myid.android.sdk.Intent2.CalculatorClick
import uz.myid.android.sdk.Intent2.ContinueClick
import uz.myid.android.sdk.Intent2.TermSelected

class AnalyticsEventHandler(
    private val analyticsManager: AnalyticsManager,
) : AnalyticsHandler {

    /**
     * The argument must be a ScreenEvent6, or the cast throws ClassCastException. Events outside
     * the listed cases map to null in both blocks, so nothing is tracked.
     */
    override fun trackPopupMessage(message: Any) {
        val screenEvent = message as ScreenEvent6
        // Popup-level event. ParametersLoaded reuses the MICROLOAN_VIEW event that trackView also
        // sends. For the two dialog objects, stepName is the class simple name, for example
        // ShowNotResidentDialog.
        val popState = when (screenEvent) {
            is ScreenEvent6.ParametersLoaded -> MicroloanEvent(MicroloanEvent5.MICROLOAN_VIEW)
            ShowNotResidentDialog -> MicroloanAnalyticsEvent(
                eventType = MicroloanEvent3.MICROLOAN_POPUP_SHOW,
                stepName = screenEvent::class.simpleName,
            )
            ShowUserNotClientDialog -> MicroloanAnalyticsEvent(
                eventType = MicroloanEvent3.MICROLOAN_POPUP_SHOW,
                stepName = screenEvent::class.simpleName,
            )
            is UserRoleComponentClosed -> if (screenEvent.roleClient == RoleNoteClient) {
                // Only the RoleNoteClient role counts as a confirmed close; every other role gets
                // the plain close click below.
                MicroloanAnalyticsEvent(eventType = MicroloanEvent3.MICROLOAN_POPUP_CONFIRM_CLOSE_CLICK)
            } else {
                MicroloanAnalyticsEvent(MicroloanEvent3.MICROLOAN_POPUP_CLOSE_CLICK)
            }
            else -> null
        }

        // Screen-level event. Only the two dialogs and the closed component map here, so
        // ParametersLoaded produces the popup event alone.
        val screenState = when (screenEvent) {
            ShowNotResidentDialog -> MicroloanEvent(screenName = MicroloanEvent5.MICROLOAN_BOTTOM_SHEET_NOT_RESIDENT)
            ShowUserNotClientDialog -> MicroloanEvent(screenName = MicroloanEvent5.MICROLOAN_BOTTOM_SHEET_IDENT)
            is UserRoleComponentClosed -> MicroloanEvent(screenName = MicroloanEvent5.MICROLOAN_BOTTOM_SHEET_CLOSE)
            else -> null
        }

        // The popup event is tracked before the screen event, so a closed component is recorded as
        // the click and then BOTTOM_SHEET_CLOSE.
        popState?.let { analyticsManager.track(it) }
        screenState?.let { analyticsManager.track(it) }
    }

    /**
     * Needs an Intent2 argument, or the cast throws. A ContinueClick produces three events, in
     * this order: DETAILS_CONTINUE_CLICK, NEXT_QUESTIONNAIRE and NEXT_OLD_QUESTIONNAIRE.
     */
    override fun trackDetailsIntent(intent: Any) {
        val intentTyped = intent as Intent2
        val eventType = when (intentTyped) {
            AmountChanged -> MicroloanAnalyticsEvent(MicroloanEvent3.MICROLOAN_DETAILS_AMOUNT_ROLL)
            CalculatorClick -> MicroloanAnalyticsEvent(MicroloanEvent3.MICROLOAN_DETAILS_CALCULATOR_CLICK)
            ContinueClick -> MicroloanAnalyticsEvent(MicroloanEvent3.MICROLOAN_DETAILS_CONTINUE_CLICK)
            BecomeClient -> MicroloanAnalyticsEvent(MicroloanEvent3.MICROLOAN_POPUP_BECOME_CLIENT_CLICK)
            is TermSelected -> MicroloanAnalyticsEvent(
                eventType = MicroloanEvent3.MICROLOAN_DETAILS_TERM_SELECTED,
                stepName = intentTyped.term.duration.asText(),
            )
            else -> null
        }

        eventType?.let { analyticsManager.track(it) }

        // For TermSelected, choice_id removes every MONTH_ from the term id, so MONTH_12 is sent
        // as 12. The click event above uses the duration text instead.
        val microloanEvent = when (intentTyped) {
            CalculatorClick -> MicroloanEvent(screenName = MicroloanEvent5.MICROLOAN_NEXT_CALCULATOR)
            ContinueClick -> MicroloanEvent(screenName = MicroloanEvent5.MICROLOAN_NEXT_QUESTIONNAIRE)
            AmountChanged -> MicroloanEvent(screenName = MicroloanEvent5.MICROLOAN_INPUT_AMOUNT)
            BecomeClient -> MicroloanEvent(screenName = MicroloanEvent5.MICROLOAN_BOTTOM_SHEET_CLIENT)
            is TermSelected -> MicroloanEvent(
                screenName = MicroloanEvent5.MICROLOAN_MARK_TERM,
                extra = mapOf("choice_id" to intentTyped.term.getId().replace("MONTH_", "")),
            )
            else -> null
        }

        microloanEvent?.let { analyticsManager.track(it) }

        if (intentTyped is ContinueClick) {
            analyticsManager.track(MicroloanEvent(MicroloanEvent5.MICROLOAN_NEXT_OLD_QUESTIONNAIRE))
        }
    }

    override fun trackView() {
        analyticsManager.track(event = ScreenViewEvent())
        analyticsManager.track(event = MicroloanEvent(screenName = MicroloanEvent5.MICROLOAN_VIEW))
    }
}
