/*
 * Turns credit approved form intents, form events and loan status actions into analytics events
 * and logs them through the analytics manager. onIntent maps an intent to a screen name and logs
 * it as a screen event, then may log a second click event for the same intent. onMessage logs a
 * screen event only for a checked checkbox, and onAction logs the view screen on open. Each
 * callback casts its argument to its own expected type, so it must receive that type and not null.
 */
package uz.myid.android.sdk

class LoanStatusAnalyticsHandler(
    val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {

    override fun onIntent(intent: Any?) {
        // Eight intent types map to screen names; any other intent gives null, and no screen event
        // is logged.
        val event = when (intent as CreditApprovedFormAction) {
            is CreditApprovedFormAction.ChangeAmount -> AnalyticsScreenName
                .LOAN_STATUS_INPUT_AMOUNT

            is CreditApprovedFormAction.CheckBoxIsChecked -> AnalyticsScreenName
                .LOAN_STATUS_MARK_INSURANCE

            is CreditApprovedFormAction.LoadCreditInsuranceBottomSheetData -> AnalyticsScreenName
                .LOAN_STATUS_BOTTOM_SHEET_INSURANCE

            is CreditApprovedFormAction.OpenInsurancePdfFile -> AnalyticsScreenName
                .LOAN_STATUS_BOTTOM_NEXT_CONTRACT

            is CreditApprovedFormAction.OnAgreeButtonClick -> AnalyticsScreenName
                .LOAN_STATUS_BOTTOM_NEXT_AGREE

            is CreditApprovedFormAction.CreditInsuranceBottomSheetDismissRequest -> AnalyticsScreenName
                .LOAN_STATUS_BOTTOM_NEXT_CANCEL

            is CreditApprovedFormAction.CheckCreditApprovingTime -> AnalyticsScreenName
                .LOAN_STATUS_NEXT_REPAY

            is CreditApprovedFormAction.LoadDeclineModalBottomSheetData -> AnalyticsScreenName
                .LOAN_STATUS_NEXT_MAIN

            else -> null
        }

        event?.let(::ScreenAnalyticsEvent)?.let(analyticsManager::logEvent)

        // This runs after the screen event, so CheckCreditApprovingTime,
        // LoadDeclineModalBottomSheetData and ChangeAmount each log two events, with the screen
        // event first.
        when (intent) {
            is CreditApprovedFormAction.CheckCreditApprovingTime -> {
                analyticsManager.logEvent(RepayClickEvent())
            }

            is CreditApprovedFormAction.LoadDeclineModalBottomSheetData -> {
                analyticsManager.logEvent(MainClickEvent())
            }

            is CreditApprovedFormAction.ChangeAmount -> {
                analyticsManager.logEvent(
                    ButtonAnalyticsEvent(
                        4,
                        "microloan_status_sum_roll",
                        "Microloan"
                    )
                )
            }

            else -> Unit
        }
    }

    override fun onMessage(message: Any?) {
        // Only a CheckBoxIsChecked event with isChecked true yields an event; an unchecked box or
        // any other event logs nothing.
        val analyticEvent = when (val event = message as CreditApprovedFormEvent) {
            is CreditApprovedFormEvent.CheckBoxIsChecked -> {
                if (event.isChecked) {
                    AnalyticsScreenName.LOAN_STATUS_BOTTOM_SHEET_INSURANCE.let(::ScreenAnalyticsEvent)
                } else {
                    null
                }
            }

            else -> null
        }

        if (analyticEvent != null) {
            analyticsManager.logEvent(analyticEvent)
        }
    }

    override fun onAction(action: Any?) {
        // Open is the only handled action, and it logs the loan status view screen.
        when (action as LoanStatusAction) {
            LoanStatusAction.Open -> {
                val event = AnalyticsScreenName
                    .LOAN_STATUS_VIEW.let(::ScreenAnalyticsEvent)

                analyticsManager.logEvent(event)
            }
        }
    }

    /**
     * The handler keeps no state of its own beyond the manager, so clearing does nothing.
     */
    override fun onClear() = Unit
}
