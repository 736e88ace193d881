package uz.myid.android.sdk

/** The "identified now" banner's close: the banner's flag goes off and the banner hides. */
fun SubIdentifiedInfoBinding.onIdentifiedNowClicked() {
    visibleState?.set(false)
}
