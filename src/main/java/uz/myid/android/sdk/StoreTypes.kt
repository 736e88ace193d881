package uz.myid.android.sdk

/** The labels that the action selector's store ([PhoneNumberStore]) publishes. */
interface ActionSelectorLabel

/** A tap on a saved payment row of [ItemListBinder]'s list: the row's item. */
typealias MovedListener = (SavedPaymentListItem) -> Unit

/** A text that [TextViewBinder] shows in its text view (null before the text is known). */
data class TextState(val text: String?)

/** An analytics event's extra properties by name, as [ClickEventWithReducer] hands them to its [MapPropertiesApplier]. */
typealias ParamsBuilder = Map<String, Any?>

/** The views of the driver's licence form (layout fragment_dialog_license) that [LayoutBinder] looks up. */
class FragmentDialogLicenseBinding(
    val root: androidx.appcompat.widget.LinearLayoutCompat,
    val birthDate: androidx.appcompat.widget.AppCompatTextView,
    val closeButton: androidx.appcompat.widget.AppCompatImageView,
    val firstName: androidx.appcompat.widget.AppCompatEditText,
    val lastName: androidx.appcompat.widget.AppCompatEditText,
    val licDateText: androidx.appcompat.widget.AppCompatTextView,
    val licNumber: androidx.appcompat.widget.AppCompatEditText,
    val licSerial: androidx.appcompat.widget.AppCompatEditText,
    val middleName: androidx.appcompat.widget.AppCompatEditText,
    val passportNumber: androidx.appcompat.widget.AppCompatEditText,
    val passportSerial: androidx.appcompat.widget.AppCompatEditText,
    val pinflText: androidx.appcompat.widget.AppCompatEditText,
    val submit: com.google.android.material.button.MaterialButton,
)

/** The card list's load status view that [LoadStateBinder] reports the request's state to. */
interface ErrorStateHolder {
    val listener: Listener

    /** The states of the card list's request that the view shows. */
    enum class State { LOADING, FAILED, SUCCEEDED }

    /** Takes each new state of the request. */
    fun interface Listener {
        fun onStateChanged(state: State)
    }
}

/** The ski-pass voucher screen's load status views that [LoadingStateBinder2] switches between. */
interface LoadingStateViewModel {
    val stateMachine: ViewStateMachine<Status>

    /** The load states whose views the machine shows. */
    enum class Status { IDLE, LOADING, SUCCEEDED, ERROR }
}

/** The transfer's commission row that [CommissionBinder2] fills: the rate's text and the amount's. */
class CommissionViewBinding(
    val root: android.view.View,
    val tvCommission: android.widget.TextView,
    val tvAmount: android.widget.TextView,
)

/** A model whose hint [EditTextHintBinder2] puts on its edit text. */
interface FloatingDotView {
    val hint: String?
}
