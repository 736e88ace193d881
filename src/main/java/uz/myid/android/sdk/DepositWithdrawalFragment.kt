/*
 * Drives an amount-entry screen in which the user can pick a card or wallet. setupViews binds the
 * layout and registers a chain of binders that render the view-model state. It also turns clicks,
 * focus changes and typing into view-model actions. The ObservableBoolean fields are set on the
 * layout as data-binding variables, and two of them are also handed to binders, so one write
 * reaches both. Card and wallet picks come back through the SelectionListener callbacks.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel
import uz.anormobile.retail.R

class DepositWithdrawalFragment:
    BaseFragment(R.layout.deposit_withdrawal),
    CardSelectLauncher.SelectionListener
{

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val viewModel: DepositWithdrawalViewModel by viewModels()

    /** The hosting activity's Hilt factory makes the view model, with this screen's arguments. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    // Nothing in this class assigns it, and the menu and title clicks do nothing while it is null.
    var cardSelectLauncher: CardSelectLauncher? = null

    val isAmountFocused = ObservableBoolean(false)

    val isContinueEnabled = ObservableBoolean(false)

    val isMagnetActive = ObservableBoolean(false)

    val isHintVisible = ObservableBoolean(false)

    val isLoadingVisible = ObservableBoolean(false)

  // Runs the wallet-selected action inside the view model's Orbit context, so it can post to the
  // store.
  override fun onWalletSelected(abstractWallet: AbstractWallet) {
    viewModel.withOrbitContext(walletSelectedAction(viewModel, abstractWallet))
  }

  override fun onCardSelected(abstractCard: AbstractCard) {
    viewModel.withOrbitContext(cardSelectedAction(viewModel, abstractCard))
  }

    override fun setupViews(
        view: View
    ) {
        // The fragment creates a new binding from the inflated view each time setupViews runs.
        val binding = DepositWithdrawalBinding.bind(view)

        // Each binder gets either the fragment, the binding or one of the shared observables to
        // update. render is then passed to observe below.
        val renderer = DepositWithdrawalRenderer()
        renderer.renderers.add(MagnetBinder(isMagnetActive))
        renderer.renderers.add(ObservableBooleanBinder(isAmountFocused))
        renderer.renderers.add(ContinueButtonBinder(this, binding))
        renderer.renderers.add(CardModelBinder(binding))
        renderer.renderers.add(WalletLoadingRenderer(binding))
        renderer.renderers.add(ErrorBinder(binding))
        renderer.renderers.add(StateBinder(this))
        renderer.renderers.add(AmountViewBinder(binding))
        renderer.renderers.add(HintBinder(binding))
        renderer.renderers.add(AmountBinder(binding))
        renderer.renderers.add(ContinueBinder(binding))

        // Rendering is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        // Side effects go to a handler that holds this fragment and binding.
        viewModel.observe(
            viewLifecycleOwner,
            renderer::render,
            DepositWithdrawalSideEffectHandler(this, binding, null)
        )

        // A missing deposit name is tracked as an empty string.
        AppContainer.getContainer().analytics().track(
            DepositNameEvent(viewModel.deposit.nameDeposit.orEmpty())
        )

        binding.includedLayout.root.setOnSafeClickLayoutListener {
            closeKeyboard()
        }

        // These setters attach the same observables the binders write to, so the bound views
        // follow them without a manual rebind.
        binding.setIsAmountFocused(
            isAmountFocused
        )

        binding.setIsMagnetActive(
            isMagnetActive
        )

        binding.setIsContinueEnabled(
            isContinueEnabled
        )

        binding.setIsHintVisible(
            isHintVisible
        )

        binding.setIsLoadingVisible(
            isLoadingVisible
        )

        binding.imageViewMenu.setOnSafeClickListener {
            cardSelectLauncher?.selectCard()
        }

        binding.textViewTitle.setOnSafeClickListener {
            cardSelectLauncher?.selectWallet(R.id.dwWalletSelect)
        }

        binding.editTextAmount.attach(
            amountWatcher(this@DepositWithdrawalFragment)
        )



        // requireArguments throws if the fragment has no arguments. A blank value or exactly "0"
        // leaves the field empty, while "1500" is formatted by asBalanceAmount and shown. A value
        // such as "0.00" still passes the check.
        requireArguments()
            .getString("summa_argument")
            ?.takeUnless { it.isBlank() || it == "0" }
            ?.apply {
                binding.editTextAmount.setText(this.asBalanceAmount())
            }

        binding.rvBtnContinue.setOnSafeClickListener {
            // Focus is cleared before posting, so the amount-focus binders see the field as
            // unfocused when the continue action runs.
            isAmountFocused.set(false)
            viewModel.withOrbitContext {
                post(ContinueWithdrawAction)
            }
        }

        binding.editTextAmount.onFocusChangeListener = focusChangeListener(this)

        binding.imageViewMagnet.setOnSafeClickListener {
            viewModel.withOrbitContext {
                post(ContinueDepositAction)
            }
        }
    }
}
