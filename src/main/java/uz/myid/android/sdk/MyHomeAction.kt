package uz.myid.android.sdk

/** What the my-home store's executor does besides changing the state; the analytics tracker reports them. */
sealed interface MyHomeAction {
    /** A saved payment was picked for the home. */
    data class SavedClick(val item: PaymentAddListItem) : MyHomeAction

    /** The server refused to create the home. */
    data object CreateFailed : MyHomeAction

    /** The create request failed (no answer). */
    data object CreateError : MyHomeAction
}
