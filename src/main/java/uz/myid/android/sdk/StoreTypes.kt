package uz.myid.android.sdk

/** The labels that the action selector's store ([PhoneNumberStore]) publishes. */
interface ActionSelectorLabel

/** A tap on a saved payment row of [ItemListBinder]'s list: the row's item. */
typealias MovedListener = (SavedPaymentListItem) -> Unit

/** A text that [TextViewBinder] shows in its text view (null before the text is known). */
data class TextState(val text: String?)

/** An analytics event's extra properties by name, as [ClickEventWithReducer] hands them to its [MapPropertiesApplier]. */
typealias ParamsBuilder = Map<String, Any?>
