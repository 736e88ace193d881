/*
 * Merchant payment screen that wires the payment layout's buttons to navigation, card selection
 * and the payment view model. Card or wallet picks from the card selector return through the
 * SelectionListener callbacks and go to submit. The pay button then pays with the view model's
 * current payment info. The state flow is rendered by a PaymentScreenBinder and the merchants flow
 * is handled by ChequeScreenDeps. Both flows are collected in the view lifecycle scope, so
 * collection stops when the fragment's view is destroyed.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.main.fragments.payments.merchant.ChequeScreenDeps
import uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantPayViewModel
import uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque.MerchantChequeDialog
import uz.anormobile.retail.R

class MerchantPayFragment : BaseFragment(R.layout.payment_screen), MerchantChequeDialog.Listener, CardSelectLauncher.SelectionListener {

    /**
     * Must be assigned before the receiver card is tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardSelectLauncher: CardSelectLauncher

    @Override
    override fun onCardSelected(abstractCard: AbstractCard) {
        viewModel.submit(abstractCard)
    }

    @Override
    override fun onWalletSelected(abstractWallet: AbstractWallet) {
        viewModel.submit(abstractWallet)
    }

    private val binding by viewBinding(PaymentScreenBinding::bind)
    private val viewModel: MerchantPayModel by viewModels<MerchantPayViewModel>()

    override fun setupViews(view: View) {
        binding.imageViewMenu.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.toHomeButton.setOnClickListener {
            onGoHome()
        }
        binding.constraintReceiverCard.setOnSafeClickLayoutListener {
            val viewId = binding.constraintReceiverCard.id
            cardSelectLauncher.launch(this@MerchantPayFragment, CardSelectLauncher.Type.ALL)
        }

        // Does nothing while the view model has no payment info.
        binding.payButton.setOnSafeClickListener { view ->

            viewModel.paymentInfo?.let { info ->
                viewModel.pay(info)
            }
        }

        val binder = PaymentScreenBinder(requireContext(), binding, viewModel)
        val chequeDeps = ChequeScreenDeps(this, binding, viewModel)
        viewModel.state.onEach(binder.observers::render).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.merchants.onEach(chequeDeps::handle).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.reset()
    }

    /**
     * Only acts when the parent manager's back stack holds at least one entry; otherwise going
     * home does nothing.
     */
    override fun onGoHome() {
        val manager = parentFragmentManager

        if (manager.backStackEntryCount > 0) {
            manager.setFragmentVisibility(0, false)
        }
    }
}
