/*
 * Prepares the deposit information screen in initViews. It binds the layout, shares an
 * activity-scoped DepositsViewModel, reports a screen event, attaches click handlers and an NFC
 * prompt dialog, and then observes the view model's bank product and selected wallet. showLoading
 * and isEnabled are passed to the binding, so changing them updates the layout.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.anormobile.retail.R

class DepositInfoFragment : DepositInfoFragment3() {

    lateinit var binding: DepositInfoBinding
    var productName: String = ""
    lateinit var depositsViewModel: DepositsViewModel

    lateinit var nfcDialog: CreateWalletInfoDialog

    val showLoading = ObservableBoolean(false)

    val isLocked = ObservableBoolean(false)

    val isEnabled = ObservableBoolean(false)

    /**
     * Resolved from AppContainer on each access instead of being cached.
     */
    val tracker: AnalyticsManager
        get() {
            return AppContainer
                .provideComponent()
                .analytics()
        }

    override fun initViews(view: View) {
        binding = DepositInfoBinding.bind(view)
        // Scoped to the activity, so the same instance and its data are shared with other
        // fragments of that activity.
        depositsViewModel = ViewModelProvider(requireActivity()).get(DepositsViewModel::class.java)
        binding.setShowLoading(showLoading)
        binding.setIsEnabled(isEnabled)

        // Read once at setup, so with no product loaded yet the event is tracked with an empty
        // name.
        productName = depositsViewModel.bankProduct.value?.nameEn ?: ""
        tracker.track(
            NewDepositScreenEvent(
                productName
            )
        )
        binding.imageViewMenu.onSingleClick(DepositMenuClick(this))
        binding.textViewTitle.onSingleClick(DepositTitleClick(this))
        // If selectedWallet holds no value, the comparison is null against "", which is false.
        // Loading therefore runs only for a wallet whose account is empty.
        if (depositsViewModel.selectedWallet.value?.account == "") {
            depositsViewModel.loadCards()
            depositsViewModel.loadWallets()
        }

        binding.rvBtnContinue.onSingleClick(DepositContinueClick(this))

        binding.infoButton.setOnClickListener(ViewClickHandler(this, 17))

        binding.calcBtn.onSingleClick(DepositCalculatorClick(this))

        nfcDialog = CreateWalletInfoDialog(
            getString(R.string.enable_nfc),
            getString(R.string.to_enable_nfc),
            NfcDialogCallback(this)
        )

        // Clearing this fragment's observers first keeps a repeated initViews from registering a
        // second observer on the same LiveData.
        depositsViewModel.bankProduct.removeObservers(this)

        depositsViewModel.bankProduct.observe(
            this,
            BankProductObserver(this)
        )

        depositsViewModel.selectedWallet.removeObservers(this)
        depositsViewModel.selectedWallet.observe(
            this,
            SelectedWalletObserver(this)
        )
    }


}
