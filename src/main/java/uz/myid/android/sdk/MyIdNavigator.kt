/*
 * Navigation contract for the transfer, card and wallet flows: it opens screens and dialogs,
 * controls progress and error UI, and exposes navigation results. It extends CoordinatorLifecycle,
 * so implementers also take on that lifecycle.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.fragment.app.FragmentManager
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet

interface MyIdNavigator : CoordinatorLifecycle {
    fun showPinDialog()
    fun openCardSelection(fragmentManager: FragmentManager)
    fun openCurrencyExchange(fragmentManager: FragmentManager)
    fun openInstallmentFlow()
    /**
     * type is required, while wallet, currency and transferId may be null.
     */
    fun showWalletTransferDialog(wallet: AbstractWallet?, currency: String?, transferId: String?, type: String)
    fun showCardSelectDialog(context: Context, fragmentManager: FragmentManager)
    /**
     * The caller supplies its own LifecycleOwner, FragmentManager and current phone for the
     * details screen.
     */
    fun openCardDetails(
        card: AbstractCard?,
        wallet: AbstractWallet?,
        viewLifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        currentPhone: String
    )
    fun refreshData()
    fun finishFlow()
    fun showWaitingScreen()
    fun clearState()
    fun hideProgress()
    /**
     * The message comes before the title in the argument order, so check call sites when adding
     * arguments.
     */
    fun showErrorDialog(message: String, title: String)
    fun showOtpScreen(fragmentManager: FragmentManager)
    fun openWebPage(url: String, name: String)
    fun openTransferConfirm(
        card: AbstractCard?,
        amount: String?,
        commission: String?,
        description: String
    )
    fun showLimitScreen(fragmentManager: FragmentManager)
    fun showTransferScreen()
    fun showConfirmationScreen()
    fun showSuccessScreen()
    fun showReceiptScreen(fragmentManager: FragmentManager)
    fun showHistoryScreen(fragmentManager: FragmentManager)
    fun showContactsScreen(fragmentManager: FragmentManager)
    fun showKeyboard()
    fun navigateBack()
    /**
     * Navigation results are read through the returned ResultLoader of NavResult, not through
     * callbacks passed to the show methods.
     */
    fun getResultFlow(): ResultLoader<NavResult>
    /**
     * The delay is given in milliseconds.
     */
    fun showDelay(delayMs: Long)
    fun showZeroState()
    fun showAmountDialog(currencyId: String, title: String, position: Int, fragmentManager: FragmentManager)
}
