/*
 * Runs the insurance payment screen: the view model's state stream is rendered through a Navigator
 * of per-state binders, and its screenContent stream is passed to an EffectCollector. Clicks on
 * the card details, submit button and toolbar navigation are forwarded to the view model, as are
 * card and wallet picks from CardSelectLauncher. Both streams are collected in the view lifecycle
 * scope, so collection stops when the view is destroyed.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import gallenex.legacy.insurances.presenter.screens.payment.EffectCollector
import gallenex.legacy.insurances.presenter.screens.payment.PaymentViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

class InsurancePaymentFragment : BaseFragment(uz.anormobile.retail.R.layout.fragment_insurance_payment), CardSelectLauncher.SelectionListener {

	/**
	 * The binding is built from requireView, so binding may only be read while the fragment has a
	 * view.
	 */
	private val bindingDelegate: Lazy<FragmentInsurancePaymentBinding> =
		StateFactory.viewBinding(this) { fragment: Fragment ->
			FragmentInsurancePaymentBinding.bind(fragment.requireView())
		}

	private val viewModel: PaymentStore by viewModels<PaymentViewModel>()
	lateinit var paymentRouter: PaymentRouter
	lateinit var cardSelectLauncher: CardSelectLauncher
	lateinit var navigator: Navigator

	val binding:  FragmentInsurancePaymentBinding by bindingDelegate

	override fun onWalletSelected(abstractWallet: AbstractWallet) {
		viewModel.selectWallet(abstractWallet)
	}

	override fun onCardSelected(abstractCard: AbstractCard) {
		viewModel.selectCard(abstractCard)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val paymentConfirmViews = PaymentConfirmViews(this, binding)

		viewModel.onBack()

		val adapter = Navigator().apply {
			registerBinder<PayConfirmationState.Loading> { model ->
				paymentConfirmViews.paymentConfirmBinder.bind(model)
			}

			// Several binders are registered for the Success state, one for each section of the
			// screen: driver list, preview table, totals, submit button and card view.
			registerBinder<PayConfirmationState.Success> { model ->
				paymentConfirmViews.driverListViewBinder.bind(model)
			}

			registerBinder<PayConfirmationState.Success> { model ->
				paymentConfirmViews.previewTableBinder.bind(model)
			}

			registerBinder<PayConfirmationState.Success> { model ->
				paymentConfirmViews.totalTableBinder.bind(model)
			}

			registerBinder<PayConfirmationState.Success> { model ->
				paymentConfirmViews.submitButtonBinder.bind(model)
			}

			registerBinder<PayConfirmationState.Success>{ model ->
				paymentConfirmViews.cardViewBinder.bind(model)
			}
		}

		viewModel.state
			.onEach(adapter::render)
			.launchIn(viewLifecycleOwner.lifecycleScope)

		viewModel.screenContent
			.onEach(EffectCollector(this)::emit)
			.launchIn(viewLifecycleOwner.lifecycleScope)

		// Tapping the card details reports MAIN_CARD_REGULAR_AS_SOURCE, while submit reports
		// SUBMIT_BUTTON through the same onViewClick.
		binding.cardDetails.root.doOnClick {
			viewModel.onViewClick(MAIN_CARD_REGULAR_AS_SOURCE)
		}

		binding.toolbar.setNavigationOnClickListener {
			viewModel.onBackClick()
		}

		binding.submit.doOnClick {
			viewModel.onViewClick(SUBMIT_BUTTON)
		}

	}
}
