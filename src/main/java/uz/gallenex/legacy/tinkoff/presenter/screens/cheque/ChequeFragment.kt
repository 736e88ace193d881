/*
 * Shows a cheque as a full-screen dialog whose view model is scoped to this fragment. Once the
 * view exists, it staggers entry animations, then redraws from each view model state and passes
 * each event to a handler; both run only while the view lives. Buttons and the QR row pass clicks
 * to handler objects that take the fragment, so they can reach its binding and public fields
 * through it. A parent fragment that implements the receiver callback is picked up on attach and
 * dropped on detach.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.cheque

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import gallenex.legacy.feature.tinkoff.api.models.Arguments
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.legacy.tinkoff.presenter.databinding.ScreenTinkoffChequeBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.ChequeScreenContract
import uz.myid.android.sdk.ChildNavigator
import uz.myid.android.sdk.ClickDispatcher5
import uz.myid.android.sdk.ClickHandler2
import uz.myid.android.sdk.ChequeClickHandler
import uz.myid.android.sdk.ChequeDialogInitData
import uz.myid.android.sdk.EdgeToEdge
import uz.myid.android.sdk.FileHelper
import uz.myid.android.sdk.FragmentViewCallback
import uz.myid.android.sdk.QrClickListener
import uz.myid.android.sdk.RepeatClickListener
import uz.myid.android.sdk.ShareClickListener
import uz.myid.android.sdk.animateAfter
import uz.myid.android.sdk.animateIn
import uz.myid.android.sdk.setDebouncedClickListener
import uz.myid.android.sdk.binding.viewBinding

/**
 * The layout id in the constructor makes the base class inflate the view, so no onCreateView
 * override is needed.
 */
class ChequeFragment : DialogFragment(R.layout.screen_tinkoff_cheque) {
    /**
     * Implemented by a parent fragment that wants receiver taps; onAttach finds it with a safe
     * cast.
     */
    interface ReceiverListener {
        fun onReceiverClick(receiver: Arguments.Receiver)
    }

    /**
     * Binds to the already inflated view, so reading binding before onViewCreated or after the
     * view is destroyed fails in requireView.
     */
    val binding by viewBinding { fragment: Fragment ->
        ScreenTinkoffChequeBinding.bind(fragment.requireView())
    }

    /**
     * The store is this fragment's, so the view model lives as long as the dialog, and the
     * creation extras fall back to Empty when the owner offers none.
     */
    val viewModel: ChequeScreenContract by run {
        val ownerProducer: () -> Fragment = { this }
        // Resolved once and shared by the store, extras and factory lambdas, so all three see the
        // same owner.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() as ViewModelStoreOwner }
        createViewModelLazy(
            ChequeViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            ChequeViewModelFactoryProvider(this, owner)
        )
    }

    /**
     * Must be assigned before anything reads it or navigation; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultCallback: Provider<ChildNavigator>

    /** The same navigator provider, as the cheque's action handler names it. */
    val navigation: Provider<ChildNavigator>
        get() = resultCallback

    lateinit var pendingAction: FileHelper
    /**
     * Null when the parent does not implement ReceiverListener, or once the fragment is detached,
     * so callers must handle null.
     */
    var receiverListener: ReceiverListener? = null

    /** The activity's Hilt factory makes the cheque's view model (ScreenViewModelsIntl). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Overriding getTheme makes DialogFragment build its dialog with the full-screen style instead
     * of the default dialog theme.
     */
    override fun getTheme(): Int = R.style.Theme_GalleNex_Fullscreen

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the direct parent fragment is checked; a dialog shown from an activity, or from a
        // parent that does not implement the interface, leaves this null.
        this.receiverListener = parentFragment as? ReceiverListener?
    }

    override fun onDetach() {
        // Cleared before super so the parent is not held after detach.
        this.receiverListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdge.setup(view)

        // Start animations
        animateAfter(400L, binding.imageViewDone)
        // The delays are in milliseconds, so the logo text starts first at 300, then the done icon
        // at 400, the status at 450 and the amount at 500, whatever the call order.
        animateAfter(300L, binding.imageViewLogoText)
        animateAfter(450L, binding.textStatus)
        animateAfter(500L, binding.textViewAmount)
        binding.row1.animateIn()
        binding.row2.animateIn()
        binding.row3.animateIn()
        binding.row4.animateIn()
        binding.row5.animateIn()
        binding.row6.animateIn()
        binding.linearCardOptions.animateIn()
        binding.layoutChequeQR.animateIn()
        binding.goHome.animateIn()

        // Bind ViewModel state
        viewModel.state
            .onEach { ChequeDialogInitData(it, this@ChequeFragment).initData() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Bind events
        viewModel.events
            .onEach { ChequeInitDataCoroutine(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // goHome and moreDetail get plain click listeners, while the views below use
        // setDebouncedClickListener; every handler receives this fragment.
        binding.goHome.setOnClickListener(ClickDispatcher5(this, 9))
        binding.moreDetail.setOnClickListener(ClickHandler2(this, 8))
        binding.btnChequeSave.setDebouncedClickListener(ChequeClickHandler(this))
        binding.btnChequeDownload.setDebouncedClickListener(FragmentViewCallback(this))
        binding.btnChequeShare.setDebouncedClickListener(ShareClickListener(this))
        binding.btnChequeRepeat.setDebouncedClickListener(RepeatClickListener(this))
        binding.layoutChequeQR.setDebouncedClickListener(QrClickListener(this))
    }

    companion object {
        /** The cheque screen of [cheque]; its view model reads the cheque under "arg". */
        fun newInstance(cheque: Arguments.Cheque): ChequeFragment =
            ChequeFragment().apply { arguments = androidx.core.os.bundleOf("arg" to cheque) }

        /**
         * Alias of newInstance, so both build the same fragment with the cheque under "arg".
         */
        fun create(cheque: Arguments.Cheque): ChequeFragment = newInstance(cheque)

        // Shows the extra cheque rows and switches the toggle to its "hide" state.
        fun expandMoreDetails(t: ChequeFragment) {
            // Needs a live view, since binding goes through requireView; calling it after the view
            // is destroyed throws.
            t.binding.more.isVisible = true
            t.binding.moreDetailIcon.setImageResource(R.drawable.ic_arrow_up)
            t.binding.moreDetailText.text = t.getString(R.string.hide)
        }
    }
}
