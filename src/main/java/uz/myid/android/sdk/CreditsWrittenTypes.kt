package uz.myid.android.sdk

import java.util.Date

/**
 * Types of the credit and microloan files that stand in no file, written from their uses.
 */

/** A document link of a credit application's answer: the credit model's `RedirectUrl`. */
typealias RedirectUrlItem = uz.gallenex.retail.ui.main.model.RedirectUrl

/**
 * The credit application's status screen that the warning and "go to credit" handlers act on: the
 * built `CreditStatusInfoFragment`, whose own warning listener does what `CreditWarningHandler` does.
 */
typealias CreditStatusFragment2 = CreditStatusInfoFragment

/** A model of the review stage's answer, as `ApiResponse` is for the answers themselves. */
typealias ApiModel = ApiResponse

/** One repayment date that the maturity-date form offers (`CreditRepaymentApi.getLoanRepaymentDates`). */
data class LoanRepaymentDate(
    val day: Int,
)

/** A block of a microloan application's details (`CreditDetailsResponse.details`). */
sealed interface InfoBlock

/** One parameter of the microloan parameter form's answer (`MicroloanParametersResponse.data`). */
class MicroloanParameter

/** One item of the questionnaire form's answer (`QuestionnaireFormResponse.data`). */
class QuestionnaireFormItem

/** A week of the maturity-date calendar: its items (`CalendarEvent.DateSelected`). */
class Week {
    /** One day of the week that the user can pick. */
    class WeekItemModel
}

/** The days of a calendar week (`CalendarItem`, `CreditMaturityDateCalendarModel`). */
data class WeekModel(
    val weekDays: List<WeekDay>,
) {
    /** The day picked in a calendar. */
    interface SelectedDate

    /** A day of the week: its date and whether it is picked. */
    data class WeekDay(
        val value: Date,
        val isSelected: Boolean = false,
    ) : SelectedDate {
        fun withSelected(selected: Boolean): WeekDay = copy(isSelected = selected)
    }
}

/** Something that a list or a slider tells apart by its id (`SliderState`); its companion makes defaults. */
interface Identifiable {
    val id: String

    companion object
}

/** A document of a credit application that the credit flow opens (`CreditFlowEvent.OpenDocument`). */
class CreditDocument

/** The credit flow screen's model: the state whose content the flow shows (`CreditFlowEvent.StateChanged`). */
class CreditScreenModel {
    sealed interface State {
        class Content : State
    }
}

/** The answer wrapper of the credit graph API (`CreditGraphApi`), as the feature APIs' `Result2`. */
typealias l94<T> = Result2<T>

/** The credit graph request (`CreditGraphApi.getCreditGraph`): the taken credit's loan id. */
class CreditGraphRequest(
    val loanId: String,
)

/** The card-permission check's request (`CreditCardPermissionApi`), as `CreditsRepositoryImpl` builds it. */
class AddCardRequest2(
    val pan: String,
    val expiry: String,
    val isSessionToken: Boolean,
)

/** The card-permission check's answer (`CreditCardPermissionApi.checkCardPermission`). */
class CardPermissionResponse

/** An amount of the credit calculation's answer (`CreditCalculateResponse`). */
class CreditAmount

/** The keys of the repayment screen's analytics events (`RepayAnalyticsHandler`). */
enum class RepayEventKey {
    REPAY_BUTTON_DAY,
    REPAY_NEXT_MICRO_SUM,
    REPAY_VIEW,
}

/** An analytics event of the microloan repayment screen, named by its [key]. */
class RepayLoanStatusScreen(val key: RepayEventKey) : AnalyticsEvent2(key.name.lowercase(), "Microloan")
