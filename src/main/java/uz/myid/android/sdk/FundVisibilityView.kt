/*
 * View contract that joins several view interfaces and adds error display plus showing and hiding
 * a loading indicator.
 */
package uz.myid.android.sdk

interface FundVisibilityView : BaseView,
    ScreenView,
    ActionListener,
    ResultListener7,
    ViewContract,
    ScreenContract,
    TransferRepository,
    SheetController2,
    ScreenActions {
    fun showError(message: String)
    fun hideLoading()
    fun showLoading()
}
