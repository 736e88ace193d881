/*
 * A full-screen dialog collects a one-time code and draws OtpState from the view model through a
 * composite of change-tracking renderers. Each edit of the code field is sent to the view model.
 * The confirm button calls start(), and the retry button calls stop(). States and one-off effects
 * are collected in the view's lifecycle scope. A success effect dismisses the dialog and hands its
 * Cheque to the parent fragment when that parent implements Listener, and onViewCreated ends by
 * calling stop() once for every view it builds.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.otp

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import gallenex.legacy.feature.tinkoff.api.models.Arguments.Cheque
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.legacy.tinkoff.presenter.databinding.ScreenTinkoffOtpBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseDialogFragment
import uz.myid.android.sdk.ExchangeRateFailureDialog
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.OtpState
import uz.myid.android.sdk.TypedRenderer as Renderer
import uz.myid.android.sdk.TypedRendererList as RendererList
import uz.myid.android.sdk.click
import uz.myid.android.sdk.events
import uz.myid.android.sdk.hideKeyboard
import uz.myid.android.sdk.hideProgress
import uz.myid.android.sdk.showProgress
import uz.myid.android.sdk.state

internal class OTPFragment : BaseDialogFragment() {

    override fun getTheme() = R.style.Theme_GalleNex_Fullscreen

    /** The activity's Hilt factory makes the view model (ScreenViewModelsIntl). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.screen_tinkoff_otp, container, false)

    /**
     * viewModels() scopes the model to this fragment, but it is built by the activity's factory
     * returned by the override above.
     */
    private val viewModel by viewModels<OTPViewModel>()
    /**
     * The binding attaches to the view inflated in onCreateView, so it is only usable while that
     * view exists.
     */
    private val binding by viewBinding(ScreenTinkoffOtpBinding::bind)

    /**
     * Holds the parent fragment only if the parent implements Listener; otherwise it stays null
     * and success results are not delivered.
     */
    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? Listener
    }

    override fun onDetach() {
        // Cleared before super.onDetach so the dialog keeps no reference to its parent once
        // detached.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            backButton.setOnClickListener {
                dismiss()
            }

            otpEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Every edit sends the whole current text, including an empty string after
                // deleting everything, and wipes any shown error so a stale message does not stay
                // up while the user types.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onToken(s.toString())
                    errorMessage.setText("")
                }
            })

            otpConfirmation.click {
                otpConfirmation.hideKeyboard()
                Logger.logInfo("Otp submitted")
                viewModel.start()
            }

            // The retry button makes the same stop() call as the one at the end of onViewCreated.
            retry.click {
                viewModel.stop()
            }
        }

        // Each renderer touches its views only when its part of the state has changed.
        val renderer: Renderer<OtpState> = CompositeRenderer().apply {
            // Each renderer starts with last as null, so the first state always writes its views.
            // After that, a view is written only on change: timer 59 then 59 skips the write,
            // while 58 rewrites the text.
            renderers.add(object : Renderer<OtpState> {
                private var last: Int? = null

                override fun render(model: OtpState) {
                    val timer = model.timer
                    val previous = last
                    last = timer
                    if (previous == null || timer != previous) {
                        binding.text3.text = getString(R.string.codeWillComeWithin, timer.toString())
                    }
                }
            })
            renderers.add(object : Renderer<OtpState> {
                private var last: Boolean? = null

                override fun render(model: OtpState) {
                    val repeatIsEnable = model.repeatIsEnable
                    val previous = last
                    last = repeatIsEnable
                    if (previous == null || repeatIsEnable != previous) {
                        binding.retry.isEnabled = repeatIsEnable
                    }
                }
            })
            renderers.add(object : Renderer<OtpState> {
                private var last: String? = null

                override fun render(model: OtpState) {
                    val phoneMask = model.phoneMask
                    val previous = last
                    last = phoneMask
                    if (previous == null || phoneMask != previous) {
                        binding.text2.text = getString(R.string.code_send_to_phonenumber, phoneMask)
                    }
                }
            })
            // Besides toggling the button, every change in showSubmit hides the keyboard, and so
            // does the first render.
            renderers.add(object : Renderer<OtpState> {
                private var last: Boolean? = null

                override fun render(model: OtpState) {
                    val showSubmit = model.showSubmit
                    val previous = last
                    last = showSubmit
                    if (previous == null || showSubmit != previous) {
                        binding.otpConfirmation.isEnabled = showSubmit
                        binding.otpEditText.hideKeyboard()
                    }
                }
            })
            // This renderer runs after the showSubmit one in the same pass. If showSubmit goes
            // false to true and loading goes false to true in one state, the button is first
            // enabled and then disabled here.
            renderers.add(object : Renderer<OtpState> {
                private var last: Boolean? = null

                override fun render(model: OtpState) {
                    val loading = model.loading
                    val previous = last
                    last = loading
                    if (previous == null || loading != previous) {
                        if (loading) {
                            binding.otpConfirmation.showProgress { it.progressColor = -1 }
                            // The confirm button stays disabled while loading; when loading ends
                            // it follows the current showSubmit value again.
                            binding.otpConfirmation.isEnabled = false
                        } else {
                            binding.otpConfirmation.hideProgress(getString(R.string.continue_text))
                            binding.otpConfirmation.isEnabled = model.showSubmit
                        }
                    }
                }
            })
            // When the progress layout appears, the keyboard is hidden through the fragment's root
            // view.
            renderers.add(object : Renderer<OtpState> {
                private var last: Boolean? = null

                override fun render(model: OtpState) {
                    val progressLayoutVisible = model.progressLayoutVisible
                    val previous = last
                    last = progressLayoutVisible
                    if (previous == null || progressLayoutVisible != previous) {
                        binding.progressLayout.isVisible = progressLayoutVisible
                        if (progressLayoutVisible) {
                            view.hideKeyboard()
                        }
                    }
                }
            })
        }
        // A new renderer is built each time the view is created, so a recreated view redraws every
        // field on its first state. Collection stops when the view is destroyed.
        viewModel.state.onEach(renderer::render).launchIn(viewLifecycleOwner.lifecycleScope)

        // Effects are collected in the same view scope, so effects emitted while no view exists
        // are not handled here.
        viewModel.events.onEach { event ->
            when (event) {
                is OTPEffect3.OTPSuccess -> {
                    // The dialog is dismissed first, and the Cheque is then passed to the listener
                    // if one is attached.
                    dismiss()
                    listener?.onResult(event.arg)
                }
                is OTPEffect3.OTPError -> binding.errorMessage.text = event.message
                is OTPEffect3.FailureMessageShow -> {
                    // Both dialog choices dismiss; the retry choice also calls stop(), the same
                    // call the retry button makes.
                    ExchangeRateFailureDialog(
                        context = requireContext(),
                        message = event.message,
                        onBackClick = {
                            dismiss()
                        },
                        onRetryClick = {
                            dismiss()
                            viewModel.stop()
                        }
                    ).show()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Called after both collectors are launched, so the state and effects it produces reach
        // this view.
        viewModel.stop()
    }

    /**
     * Calls each added renderer in the order it was added, so the list order above decides which
     * write to a shared view comes last.
     */
    private class CompositeRenderer : RendererList<OtpState>(), Renderer<OtpState> {
        override fun render(model: OtpState) {
            for (renderer in renderers) {
                renderer.render(model)
            }
        }
    }

    /**
     * Implemented by the parent fragment to receive the Cheque produced by a successful code
     * check.
     */
    interface Listener {
        fun onResult(params: Cheque)
    }
}
