package uz.myid.android.sdk

/**
 * Events for the product list screen.
 */
sealed interface Event {
    data object GetProductList: Event
}
