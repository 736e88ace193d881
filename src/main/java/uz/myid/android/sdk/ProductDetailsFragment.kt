package uz.myid.android.sdk

/** A bank product's details with its ordering: the card order screen, built by its factory. */
object ProductDetailsFragment {
    val Factory = OrderCardFragment.Factory
}
