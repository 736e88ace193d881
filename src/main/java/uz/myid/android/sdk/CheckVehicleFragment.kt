/*
 * Runs a vehicle check screen. Edits to the data sheet series, registration number and state
 * number fields are sent to the view model, whose state flow comes back through a renderer
 * callback. That callback enables the next button, sets or clears field errors, and opens the next
 * screen when a request result is present. The effects flow is collected twice: one collector pops
 * the back stack on GoNextPage, and the other passes every effect to InitObserverCoroutine. All
 * collection runs in the view lifecycle scope, so it ends when the view is destroyed.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import gallenex.legacy.insurances.presenter.screens.chechvehicle.CheckVehicleEvent
import gallenex.legacy.insurances.presenter.screens.chechvehicle.CheckVehicleViewModel
import gallenex.legacy.insurances.presenter.screens.chechvehicle.InitObserverCoroutine
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CheckVehicleFragment : UI1() {
    /**
     * The declared type is VehicleCheckContract, but viewModels builds a CheckVehicleViewModel
     * scoped to this fragment.
     */
    private val viewModel: VehicleCheckContract by viewModels<CheckVehicleViewModel>()
    val binding: FragmentCheckVehicleBinding by viewBinding(FragmentCheckVehicleBinding::bind)

    /**
     * Injected before use, and lateinit, so reading it before injection throws.
     */
    @Inject
    lateinit var navigationHolder: Navigator

    /** The insurance navigator, as the check's effect handler and click dispatcher name it. */
    val navigator: Navigator
        get() = navigationHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            navigationHolder.back()
        }
        binding.nextButton.onClick {
            viewModel.nextPage()
        }
        binding.dataSheetSeries.doAfterTextChanged {
            viewModel.doesClientChange(it)
            // Runs on every edit, so clearing the field brings back the empty-field background.
            binding.dataSheetSeries.setBackgroundResource(
                if (it.isNullOrEmpty()) {
                    uz.anormobile.retail.R.drawable.edit_bg
                } else {
                    uz.anormobile.retail.R.drawable.edit2_bg
                }
            )
        }
        binding.registrationNumber.doAfterTextChanged {
            viewModel.doesClientChangeInput(InputType.NUMBER, it)
        }
        binding.stateNumber.doAfterTextChanged {
            viewModel.doesClientChangeInput(InputType.STATE_NUMBER, it)
        }
        // The renderer passes each emitted state on to its registered callbacks
        val renderer = CheckVehicleStateRenderer()
        renderer.callbacks.add { state ->
            binding.nextButton.isEnabled = state.isNextButtonEnabled
            // Only whether an error is present matters here, because the message is the same
            // resource whatever the error holds.
            state.stateNumberError?.let {
                binding.stateNumber.error =
                    getString(uz.anormobile.retail.R.string.enter_correct_data)
            } ?: run {
                binding.stateNumber.error = null
            }
            state.registrationNumberError?.let {
                binding.registrationNumber.error =
                    getString(uz.anormobile.retail.R.string.enter_correct_data)
            } ?: run {
                binding.registrationNumber.error = null
            }
            if (state.autoCheckRequestSuccess != null) {
                val args = CheckVehicleDirections
                    .actionNext(PrefUtils.getDocId(context).toString())
                findNavController().safeNavigate(args)
            }
            // This check is separate from the one above, so a state with both results set
            // navigates twice, in this order.
            if (state.techPassportRequestSuccess != null) {
                val args = CheckVehicleDirections
                    .actionVehicle()
                findNavController().safeNavigate(args)
            }
        }
        viewModel.state
            .onEach(renderer::render)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.effects
            .onEach {
                when (it) {
                    // The GoNextPage event pops this screen off the back stack instead of
                    // navigating forward.
                    is CheckVehicleEvent.GoNextPage -> findNavController().popBackStack()
                    else -> Unit
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Collects the same effects flow in its own coroutine, apart from the collector above.
        viewModel.effects.onEach(InitObserverCoroutine(this)).launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
