package uz.myid.android.sdk

/** The labels that the action selector's store ([PhoneNumberStore]) publishes. */
interface ActionSelectorLabel

/** A tap on a saved payment row of [ItemListBinder]'s list: the row's item. */
typealias MovedListener = (SavedPaymentListItem) -> Unit
