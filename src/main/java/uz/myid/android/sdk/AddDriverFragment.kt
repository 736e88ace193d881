package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.driver.DriverEvent
import gallenex.legacy.insurances.presenter.screens.driver.DriverViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.anormobile.retail.R

/**
 * The add-driver form of the OSAGO issuing screen: it builds a driver (a new one, or the one it was
 * opened with, edited) through [DriverViewModel] and hands it to the issuing screen.
 */
class AddDriverFragment : DialogFragment() {

    /** The screen that gets the driver built here: the old one (null when added) and the new one. */
    interface DriverSelectionListener {
        fun onDriversChosen(oldDriver: Arguments.Driver?, newDriver: Arguments.Driver)
    }

    val viewModel: DriverViewModel by viewModels()

    /** The form's view model comes from the main screen's factory, as its pages' do (BaseFragment). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = (activity as? uz.gallenex.retail.ui.main.MainActivity)?.defaultViewModelProviderFactory
            ?: super.defaultViewModelProviderFactory

    private var binding: DriverFormBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DriverFormBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val binder = DriverFormBinder(binding, this)
        viewModel.getResidentInfo().onEach(binder::renderState).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.getDriverInfo().onEach(binder::renderEditable).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.getDriverEvents().onEach(::handle).launchIn(viewLifecycleOwner.lifecycleScope)

        binding.citizenLayout.setOnClickListener { viewModel.loadResident() }
        binding.kinshipLayout.setOnClickListener { viewModel.loadRelatives() }
        binding.birthDateText.setOnClickListener { viewModel.launchBirthDatePicker() }
        binding.licDateText.setOnClickListener { viewModel.launchLicDate() }
        binding.passportText.doAfterTextChanged { viewModel.setPassportNumber(it?.toString().orEmpty()) }
        binding.pinflText.doAfterTextChanged { viewModel.setPinfl(it?.toString().orEmpty()) }
        binding.firstName.doAfterTextChanged { viewModel.setFirstName(it?.toString().orEmpty()) }
        binding.middleName.doAfterTextChanged { viewModel.setMiddleName(it?.toString().orEmpty()) }
        binding.lastName.doAfterTextChanged { viewModel.setLastName(it?.toString().orEmpty()) }
        binding.licSerialNumber.doAfterTextChanged { viewModel.setDriverLicense(it?.toString().orEmpty()) }
        binding.addButton.setOnClickListener { submit() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Checks the form; when it is complete, hands the driver to the issuing screen and closes.
     */
    fun submit() {
        viewModel.setDriverData { oldDriver, newDriver ->
            // The issuing screen opens the form as its child, or beside itself in its own fragment manager.
            val listener = parentFragment as? DriverSelectionListener
                ?: parentFragmentManager.fragments.firstOrNull { it is DriverSelectionListener } as? DriverSelectionListener
            listener?.onDriversChosen(oldDriver, newDriver)
            dismiss()
        }
    }

    fun showErrorDialog(message: String) {
        MessageDialog(message).show(childFragmentManager, "DriverError")
    }

    private fun handle(event: DriverEvent) {
        when (event) {
            is DriverEvent.Residents -> choose(event.list.map { getString(it.title) }) {
                viewModel.setResidentArguments(event.list[it])
            }
            is DriverEvent.Relatives -> choose(event.list.map { getString(it.title) }) {
                viewModel.setRelativeArguments(event.list[it])
            }
            is DriverEvent.LaunchBirthDatePicker ->
                DatePickFragment(MinSelectableDate.CurrentDateMin18Years) { viewModel.setBirthDate(it) }
                    .show(childFragmentManager, "DriverBirthDate")
            is DriverEvent.LaunchLicDatePicker ->
                DatePickFragment { viewModel.setIssueDate(it) }.show(childFragmentManager, "DriverLicenceDate")
            is DriverEvent.ResidentLoadingError -> showErrorDialog(event.message)
            is DriverEvent.RelativeLoadingError -> showErrorDialog(event.message)
            is DriverEvent.FullNameLoadingError -> showErrorDialog(event.message)
            is DriverEvent.LicenceLoadError -> showErrorDialog(event.message)
            is DriverEvent.ShowFieldErrors -> if (event.data.hasAnyError()) showErrorDialog(getString(R.string.some_information_is_missing))
        }
    }

    /** A list to pick one item from; [onChosen] gets the picked position. */
    private fun choose(titles: List<String>, onChosen: (Int) -> Unit) {
        AlertDialog.Builder(requireContext())
            .setItems(titles.toTypedArray()) { dialog, which ->
                onChosen(which)
                dialog.dismiss()
            }
            .show()
    }
}
