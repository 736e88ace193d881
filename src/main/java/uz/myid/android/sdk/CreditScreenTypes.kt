package uz.myid.android.sdk

// Types of the credit and microloan screens' handlers that no file holds, written from their uses.

/** The loan status screen's places that its analytics handler logs a screen event for; the event is named after the entry. */
enum class AnalyticsScreenName {
    LOAN_STATUS_VIEW,
    LOAN_STATUS_INPUT_AMOUNT,
    LOAN_STATUS_MARK_INSURANCE,
    LOAN_STATUS_BOTTOM_SHEET_INSURANCE,
    LOAN_STATUS_BOTTOM_NEXT_CONTRACT,
    LOAN_STATUS_BOTTOM_NEXT_AGREE,
    LOAN_STATUS_BOTTOM_NEXT_CANCEL,
    LOAN_STATUS_NEXT_REPAY,
    LOAN_STATUS_NEXT_MAIN,
}

/** The screen event of [screen], under the screen's name, as the loan status handler logs it. */
fun ScreenAnalyticsEvent(screen: AnalyticsScreenName): ScreenAnalyticsEvent =
    AnalyticsEvent8(screen.name.lowercase(), "Microloan")

/** A button's click event: its kind, its name and the screen it is on. */
class ButtonAnalyticsEvent(type: Int, name: String, screenName: String) : AnalyticsEvent2(type, name, screenName)

/** The click on the loan status screen's repay button. */
class RepayClickEvent : AnalyticsEvent2("repay_click", "Microloan")

/** The click on the loan status screen's button back to the main screen. */
class MainClickEvent : AnalyticsEvent2("main_click", "Microloan")

/** The credit approved form's messages (the cases its analytics handler reads). */
sealed interface CreditApprovedFormEvent {
    /** The insurance box was ticked ([isChecked]) or cleared. */
    data class CheckBoxIsChecked(val isChecked: Boolean) : CreditApprovedFormEvent
}

/** The loan status store's bootstrap actions. */
sealed interface LoanStatusAction {
    /** The screen opened. */
    data object Open : LoanStatusAction
}
