/*
 * Hosts an international transfer screen: clicks, amount text and card or wallet picks go to the
 * view model, whose state flow is drawn by a set of section renderers and whose side effects go to
 * a TransferScreen handler. Both flows are collected in the view lifecycle scope, so collection
 * stops when the view is destroyed. An OTP result opens a cheque dialog in the child fragment
 * manager.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import gallenex.legacy.feature.tinkoff.api.models.Arguments.Cheque
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment
import uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPFragment
import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferScreen
import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferViewModel
import uz.anormobile.retail.R

internal class InternationalTransferFragment : BaseFragment(R.layout.fragment_international_transfer),
	OTPFragment.Listener,
	CardSelectLauncher.SelectionListener {

	private val binding by viewBinding(FragmentInternationalTransferBinding::bind)
	private val viewModel: ConfirmationPresenter by viewModels<TransferViewModel>()

	@Inject lateinit var navigation: ChildNavigator
	@Inject lateinit var cardSelectLauncher: CardSelectLauncher

	/**
	 * Wallets and cards both go through onSourceSelected, so the view model treats either one as
	 * the payment source.
	 */
	override fun onWalletSelected(abstractWallet: AbstractWallet) {
		viewModel.onSourceSelected(abstractWallet)
	}

	override fun onCardSelected(abstractCard: AbstractCard) {
		viewModel.onSourceSelected(abstractCard)
	}

	/**
	 * onScreenStarted is called after the superclass start on every start, including when the user
	 * comes back from another screen.
	 */
	override fun onStart() {
		super.onStart()

		viewModel.onScreenStarted()
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)

		with(binding) {
			// The back arrow goes through the activity's dispatcher, so any registered back
			// callbacks run just as they would for a system back press.
			imageViewMenu.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
			costEditText.onTextChanged { text -> viewModel.onAmountChanged(text) }
			currencyCover.setOnClickListener { viewModel.onCurrencyClick() }
			cardInfo.onClick { viewModel.onCardClick() }
			submit.setOnClickListener { viewModel.onSubmitClick() }
		}

		// Each part renders its own section of the screen from the shared state.
		val renderer: CompositeRenderer = TransferRenderer()
		val context = binding.root.context
		renderer.renderers.apply {
			add(CurrencyRenderer(binding))
			add(ErrorRenderer(binding))
			add(MaxAmountRenderer(binding))
			add(NotEnoughMoneyRenderer(binding))
			add(ProgressRenderer(binding))
			add(ReceiverRenderer(context, binding))
			add(SubmitRenderer(binding))
			add(TotalAmountRenderer(binding))
			add(TransferAmountRenderer(binding))
			add(AmountRenderer(binding))
			add(CardRenderer(context, binding))
			add(CommissionRenderer(binding))
			add(CostRenderer(binding))
		}

		viewModel.state
			.onEach(renderer::render)
			.launchIn(viewLifecycleOwner.lifecycleScope)

		// The side-effect handler gets this fragment, the navigator and the view model, so one-off
		// events can navigate or call back into the model.
		val sideEffectHandler = TransferScreen(
			binding,
			this,
			navigation,
			viewModel
		)
		viewModel.sideEffects()
			.onEach(sideEffectHandler::handle)
			.launchIn(viewLifecycleOwner.lifecycleScope)

		// Results sent under the "argument" key are only logged at debug level here.
		setFragmentResultListener("argument") { requestKey, bundle ->
			Logger.logDebug("Req key: $requestKey, $bundle: $bundle")
		}
	}

	companion object {}

	/**
	 * The cheque dialog's resultCallback is a Provider that returns this fragment's injected
	 * navigator whenever the dialog calls it.
	 */
	override fun onResult(cheque: gallenex.legacy.feature.tinkoff.api.models.Arguments.Cheque) {
		ChequeFragment.newInstance(cheque).apply { resultCallback = javax.inject.Provider { this@InternationalTransferFragment.navigation } }.show(childFragmentManager, "javaClass")
	}
}
