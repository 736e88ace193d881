/*
 * Extends StateHolder with a UI state and an events object.
 */
package uz.myid.android.sdk

interface UiStateProvider : StateHolder {

    val uiState: TezQrPayActions
    val events: QrPaymentStoreWrapper

}
