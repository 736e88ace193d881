package uz.myid.android.sdk

/** What the payments tab's store does when it starts, in the order PaymentMainStoreHolder gives. */
internal sealed interface HomeAction {
    data object RequestBanners : HomeAction
    data object RequestPaymentCategories : HomeAction
    data object RequestMyHomes : HomeAction
    data object ObserveScrolling : HomeAction
}
