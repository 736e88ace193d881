package uz.myid.android.sdk

/**
 * Exposes the navigator used for deposit flows.
 */
interface DepositNavigationContract : SessionComponent4 {

    val navigator: InstallmentAddCardStoreWrapper

}
