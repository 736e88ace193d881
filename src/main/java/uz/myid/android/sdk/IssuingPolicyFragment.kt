/*
 * Runs the policy-issuing form screen. Each form control pushes an
 * InsuranceDriverView.ApplicantChangedField event into viewModel.changedApplicantField, and the
 * dialogs it opens (driver picker, date pickers) send their results back the same way. Driver
 * choices return through the DriverSelectionListener callback and become view model calls. Once
 * the listeners are set, onViewCreated collects three view model flows for the life of the view. A
 * presenter renders state and secondaryState, and an IssuingContext, which holds the injected
 * navigator, handles sideEffect.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingContext
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingPolicyPresenter
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingViewModel

import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding

class IssuingPolicyFragment : BaseScreenFragment(),
    AddDriverFragment.DriverSelectionListener {

    @Inject
    lateinit var navigator: Navigator


    @Inject
    lateinit var factory: FileHelper

    /**
     * The binding is built from requireView(), so it can only be read between onViewCreated and
     * the destruction of the view.
     */
    private val binding by viewBinding { fragment ->
        FragmentIssuingPolicyBinding.bind(fragment.requireView())
    }

    /**
     * Called back by the AddDriverFragment dialogs shown below.
     */
    override fun onDriversChosen(
        oldDriver: Arguments.Driver?,
        newDriver: Arguments.Driver
    ) {

        Logger.logVerbose("oldDriver: $oldDriver")
        Logger.logVerbose("newDriver: $newDriver")

        // A non-null oldDriver means an existing driver is being replaced, so the view model gets
        // both drivers. A null oldDriver means a driver is being added, so only the new one is
        // passed.
        if (oldDriver != null) {
            viewModel.showDriverChange(oldDriver, newDriver)
        } else {
            viewModel.showDriverDetails(newDriver)
        }

    }

    /**
     * The view model is scoped to this fragment and created lazily on first access, so it is safe
     * to declare it after onDriversChosen. The declared type is InsuranceDriverView while the
     * instance is an IssuingViewModel, so the screen depends only on that interface.
     */
    private val viewModel: InsuranceDriverView by viewModels<IssuingViewModel>()

    /**
     * The property is private, so this getter is the outside way in. Java callers see it as
     * viewModelOf().
     */
    @JvmName("viewModelOf")
    fun getViewModel(): InsuranceDriverView = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.cardInfoLayout.closeButton.setOnClickListener {
            findNavController().navigate(R.id.action_issuingPolicyFragment_to_readCardFragment)
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Sends the full phone text after every edit, not just the changed characters.
        binding.phoneField.doAfterTextChanged { phone ->
            viewModel.changedApplicantField.onNext(
                InsuranceDriverView.ApplicantChangedField.Phone(phone.toString())
            )
        }
        // Makes the keyboard show a Done key. The listener below consumes Done by clearing focus
        // and returns false for any other action, which leaves it to default handling.
        binding.phoneField.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.phoneField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.phoneField.clearFocus()
                true
            } else {
                false
            }
        }

        // Sends the current visibility of the owner section at the moment of the tap.
        binding.ownerIsTheApplicantSwitchCompatLayout.setOnClickListener {
            viewModel.changedApplicantField.onNext(
                InsuranceDriverView.ApplicantChangedField.OwnerIsTheApplicantSwitch(
                    binding.theOwnerContent.isVisible
                )
            )
        }

        binding.addDriverButtonTextView.setOnClickListener {
            AddDriverFragment().show(parentFragmentManager, "AddDriver")
        }

        // This date sends BirthDate2, while the applicant picker below sends BirthDate. Both
        // pickers limit the selectable date with CurrentDateMin18Years.
        binding.ownerBirthdateText.onClick {
            DatePickFragment(
                minDate = MinSelectableDate.CurrentDateMin18Years,
                onDateSelected = { birthDate ->
                    viewModel.changedApplicantField.onNext(
                        InsuranceDriverView.ApplicantChangedField.BirthDate2(
                            birthDate
                        )
                    )
                }).show(parentFragmentManager, "CreditPayBirthDate")
        }


        // The owner passport uses ValidatingTextWatcher and the applicant passport uses
        // InputValidationWatcher. Both show the same error string.
        binding.ownerPassportSerialAndNumber.addTextChangedListener(
            ValidatingTextWatcher(
                editText = binding.ownerPassportSerialAndNumber,
                viewModel = viewModel,
                errorMessage = getString(R.string.hint_enter_passport_series),
                fragment = this
            )
        )

        binding.passportSerialAndNumber.addTextChangedListener(
            InputValidationWatcher(
                editText = binding.passportSerialAndNumber,
                viewModel = viewModel,
                errorMessage = getString(R.string.hint_enter_passport_series),
                fragment = this
            )
        )

        binding.isOwnerAlsoDriverSwitch.setOnCheckedChangeListener { _, _ -> }

        // Choosing the not_limited button sends IsAddedDriver(false). Any other checked button
        // sends true.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.changedApplicantField.onNext(InsuranceDriverView.ApplicantChangedField.IsAddedDriver(checkedId != R.id.not_limited))
        }

        binding.layoutErrorLoadApplicant.repeatLoad.setOnClickListener {
            viewModel.changedApplicantField.onNext(InsuranceDriverView.ApplicantChangedField.Reload)
        }

        binding.addDriverBts.setOnClickListener {
            AddDriverFragment().show(parentFragmentManager, "AddDriver")
        }

        binding.applicantBirthdateText.setOnClickListener {
            DatePickFragment(
                minDate = MinSelectableDate.CurrentDateMin18Years,
                onDateSelected = { birthDate ->
                    viewModel.changedApplicantField.onNext(
                        InsuranceDriverView.ApplicantChangedField.BirthDate(
                            birthDate
                        )
                    )
                }).show(parentFragmentManager, "ApplicantBirthDate")
        }

        // No minDate is passed here, so this picker uses DatePickFragment's own default limit.
        binding.policyStartDate.setOnClickListener {
            DatePickFragment(
                onDateSelected = { startDate ->
                    viewModel.changedApplicantField.onNext(
                        InsuranceDriverView.ApplicantChangedField.StartDate(
                            startDate
                        )
                    )
                }).show(parentFragmentManager, "PolicyStartDate")
        }

        // A tap on the terms text is forwarded as a click on the checkbox.
        binding.termAndConditionContent.onClick {
            binding.termAndConditionContentCheckBox.performClick()
        }

        binding.offerText.onClick {
            viewModel.changedApplicantField.onNext(
                InsuranceDriverView.ApplicantChangedField.Agree(
                    binding.termAndConditionContentCheckBox.isVisible
                )
            )
        }

        binding.submit.onClick {
            viewModel.changedApplicantField.onNext(InsuranceDriverView.ApplicantChangedField.Submit)
        }

        // Both helpers are built after all listeners are attached. They receive the same binding
        // and view model that the listeners use.
        val issuingContext = IssuingContext(navigator, this, viewModel, binding)

        val presenter = IssuingPolicyPresenter(binding, this, viewModel)

        // Render view model output and handle side effects while the view is alive
        viewModel.state
            .onEach(presenter.stateRenderer::render)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // These collectors run in viewLifecycleOwner.lifecycleScope, so they stop when the view is
        // destroyed and start again on the next onViewCreated. This keeps them from touching a
        // stale binding.
        viewModel.secondaryState
            .onEach(presenter.secondaryStateRenderer::render)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.sideEffect
            .onEach(issuingContext::handle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
