package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import androidx.core.os.bundleOf
import java.text.SimpleDateFormat
import java.util.Locale
import uz.anormobile.retail.R
import uz.myid.android.sdk.AddDriverFragment
import uz.myid.android.sdk.DatePickFragment
import uz.myid.android.sdk.InsuranceFormViewModel
import uz.myid.android.sdk.IssuingBinding
import uz.myid.android.sdk.IssuingFragment
import uz.myid.android.sdk.MessageDialog
import uz.myid.android.sdk.MinSelectableDate
import uz.myid.android.sdk.Navigator

/**
 * Bundles the navigator, fragment, view model and binding one issuing screen works with.
 */
class IssuingContext(
    val navigator: Navigator,
    val fragment: IssuingFragment,
    val viewModel: InsuranceFormViewModel,
    val binding: IssuingBinding
) {
    /**
     * String resources are read through the fragment.
     */
    fun getString(resId: Int): String {
        val string: String = fragment.getString(resId)
        return string
    }

    /**
     * Acts on one event of the issuing view model: marks the fields a submit found wrong, opens
     * the date pickers, the payment screen, the add-driver form, or shows a failure.
     */
    fun handle(event: IssuingEvent) {
        when (event) {
            is IssuingEvent.ShowUnValidFields -> with(event.fields) {
                binding.applicantPassportText.markError(seriesInvalid)
                binding.applicantBirthdateText.markError(birthDateMissing)
                binding.phoneField.markError(phoneIncomplete)
                binding.addDriverBts.markError(driversEmpty || invalidDriver)
                binding.effectiveDateText.markError(effectiveDateMissing)
                binding.theOwnerContent.markError(ownerInfoNotAccepted)
                binding.termAndConditionContent.markError(termsNotAccepted)
            }
            is IssuingEvent.LaunchOwnerDatePicker ->
                DatePickFragment(MinSelectableDate.CurrentDateMin18Years) { viewModel.showNumber(formatDate(it)) }
                    .show(fragment.childFragmentManager, "OwnerBirthDate")
            is IssuingEvent.LaunchApplicantDatePicker ->
                DatePickFragment(MinSelectableDate.CurrentDateMin18Years) { viewModel.updateApplicantBirthDate(formatDate(it)) }
                    .show(fragment.childFragmentManager, "ApplicantBirthDate")
            is IssuingEvent.LaunchEffectiveDatePicker ->
                DatePickFragment { viewModel.showBirthDate(it) }
                    .show(fragment.childFragmentManager, "PolicyStartDate")
            is IssuingEvent.LaunchPaymentScreen -> navigator.openPaymentConfirmation(event.arg)
            is IssuingEvent.ShowFailure -> MessageDialog(event.message).show(fragment.childFragmentManager, "IssuingFailure")
            // The driver form gets what DriverViewModel reads from its arguments.
            is IssuingEvent.AddDriver -> AddDriverFragment().apply {
                arguments = bundleOf(
                    "driver_argument_key" to event.driver,
                    "owner_passport" to event.ownerPassport,
                    "drivers" to ArrayList(event.drivers.map { it.passportText }),
                    "isAddKinship" to event.isRelative
                )
            }.show(fragment.childFragmentManager, "AddDriver")
        }
    }

    // Each marked view's background from before the error, with the error background set over it.
    private val normalBackgrounds =
        mutableMapOf<android.view.View, Pair<android.graphics.drawable.Drawable?, android.graphics.drawable.Drawable?>>()

    private fun android.view.View.markError(isError: Boolean) {
        // The earlier background comes back only while the error one is still shown, so one the
        // presenter set in between (such as the owner block's green) is kept.
        normalBackgrounds.remove(this)?.let { (normal, error) -> if (background === error) background = normal }
        if (isError) {
            val normal = background
            setBackgroundResource(R.drawable.osago_input_error)
            normalBackgrounds[this] = normal to background
        }
    }

    private fun formatDate(date: java.util.Date): String = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
}
