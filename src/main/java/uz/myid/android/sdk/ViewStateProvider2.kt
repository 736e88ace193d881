package uz.myid.android.sdk

/**
 * The credit common error sheet's component: it makes the sheet's store (its view state).
 */
interface ViewStateProvider2 {
    fun getViewState(): CreditCommonErrorStore
}
