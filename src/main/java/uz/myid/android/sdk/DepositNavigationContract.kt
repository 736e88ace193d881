/*
 * Extends InstallmentAddCardDeps with a navigator of type InstallmentAddCardStoreWrapper.
 */
package uz.myid.android.sdk

interface DepositNavigationContract : InstallmentAddCardDeps {

    val navigator: InstallmentAddCardStoreWrapper

}
