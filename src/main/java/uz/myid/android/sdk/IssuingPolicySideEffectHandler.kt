/*
 * Reacts to each IssuingEvent of the policy-issuing screen by driving the UI reached through the
 * IssuingContext bound as this function reference's receiver. The invoke call branches on the
 * event type: it opens the add-driver sheet with a filled argument bundle, shows date pickers
 * through DatePickerHelper limited to past or future dates, forwards pay confirmation to the
 * navigator, shows a message dialog, or marks invalid form fields. The continuation is never used
 * and every path returns Unit, so the call completes without suspending; event types with no
 * branch are ignored.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.animation.AnimationUtils
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingContext
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingEvent
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import uz.anormobile.retail.R

/** Handles [IssuingEvent] side effects: navigation, date pickers, dialogs and validation feedback. */
class IssuingPolicySideEffectHandler(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    ownerClass,
    name,
    signature,
    flags,
),
    Function2<IssuingEvent, Continuation<*>, Any> {
    override fun invoke(sideEffect: IssuingEvent, continuation: Continuation<*>): Any {
        // The receiver must be the bound IssuingContext; a reference bound to anything else fails
        // here with ClassCastException.
        val context = receiver as IssuingContext
        val fragment = context.fragment

        when (sideEffect) {
            is IssuingEvent.OpenAddDriver -> {

                val ownerPassport = sideEffect.ownerPassport
                val drivers = sideEffect.drivers
                val addDriverFragment = AddDriverFragment()
                val bundle = Bundle()
                bundle.putString("owner_passport", ownerPassport)
                bundle.putLong("insurance_id", sideEffect.insuranceId)
                bundle.putParcelable("driver_argument_key", sideEffect.driverArgument)
                bundle.putBoolean("isAddKinship", sideEffect.isAddKinship)
                // Drivers travel as an array of their keys in list order; an empty driver list
                // gives an empty array.
                bundle.putStringArray("drivers", drivers.map { it.key() }.toTypedArray())
                addDriverFragment.arguments = bundle
                // Shown through the child fragment manager, so the sheet belongs to this screen's
                // fragment.
                addDriverFragment.show(fragment.childFragmentManager, "javaClass")
            }

            is IssuingEvent.SelectOtherBirthDate -> {

                val builder = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now())
                val title = context.getString(R.string.select_date_of_birth)
                val constraints = builder.build()
                // The picked date goes to DatePickedHandler, while the plain birth-date branch
                // below uses IssueDateFormatter; both receive the event's date.
                DatePickerHelper.show(
                    context.fragment,
                    null,
                    title,
                    constraints,
                    sideEffect.date,
                    DatePickedHandler(context),
                )
            }

            is IssuingEvent.SelectEffectiveDate -> {

                val builder = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.now())
                val title = context.getString(R.string.effective_date)
                val constraints = builder.build()
                // The view model's setEffectiveDate is passed as a bound reference and receives
                // the selected date.
                DatePickerHelper.show(
                    context.fragment,
                    null,
                    title,
                    constraints,
                    sideEffect.date,
                    context.viewModel::setEffectiveDate,
                )
            }

            is IssuingEvent.SelectBirthDate -> {

                val builder = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now())
                val title = context.getString(R.string.select_date_of_birth)
                val constraints = builder.build()
                DatePickerHelper.show(
                    context.fragment,
                    null,
                    title,
                    constraints,
                    sideEffect.date,
                    IssueDateFormatter(context),
                )
            }

            is IssuingEvent.OpenPayConfirmation -> {

                context.navigator.openPayConfirmation(sideEffect.arguments)
            }

            is IssuingEvent.ShowMessage -> {

                // Shadows the outer context with the fragment's Android Context; requireContext
                // throws IllegalStateException if the fragment is detached.
                val context = fragment.requireContext()
                val builder = MessageDialog.Builder(context)
                builder.message = sideEffect.message
                builder.action = MessageDialogAction
                builder.build().show()
            }

            is IssuingEvent.ShowValidationErrors -> {

                val status = sideEffect.state
                val binding = context.binding
                // Each flag is checked on its own, so one event can mark several fields; false
                // flags leave any earlier error styling in place.
                if (status.sectionInvalid) {
                    binding.sectionCard.setBackgroundResource(R.drawable.error_rectangle_corner_12dp)
                }
                if (status.birthDateInvalid) {
                    binding.birthDateInput.setBackgroundResource(R.drawable.osago_input_error)
                    val message = context.getString(R.string.select_date_of_birth)
                    binding.birthDateInput.error = message
                }
                if (status.phoneInvalid) {
                    binding.phoneInput.setBackgroundResource(R.drawable.osago_input_error)
                    val message = context.getString(R.string.enter_phone_number)
                    binding.phoneInput.error = message
                    // Only the phone error scrolls the form, to the field's left and top.
                    binding.scrollView.smoothScrollTo(binding.phoneInput.left, binding.phoneInput.top)
                }
                if (status.passportInvalid) {
                    binding.passportInput.setBackgroundResource(R.drawable.osago_input_error)
                    val message = context.getString(R.string.passport_series_and_number)
                    binding.passportInput.error = message
                }
                // Driver problems are reported through fragment.showMessage rather than the
                // MessageDialog used for ShowMessage.
                if (status.driverMissing) {
                    val message = context.getString(R.string.add_driver)
                    fragment.showMessage(message)
                }
                if (status.driversInvalid) {
                    fragment.showMessage("Haydovchilarni tekshiring")
                }
                if (status.additionalInputInvalid) {
                    binding.additionalInput.setBackgroundResource(R.drawable.osago_input_error)
                }
                if (status.infoMissing) {
                    // Clearing first restarts the shake even if a previous one is still running.
                    binding.formContainer.clearAnimation()
                    val shakeAnimation = AnimationUtils.loadAnimation(
                            fragment.requireContext(),
                            R.anim.shake,
                        )
                    binding.formContainer.startAnimation(shakeAnimation)
                    val message = context.getString(R.string.some_information_is_missing)
                    fragment.showMessage(message)
                }
            }

            else -> {
            }
        }
        // Unit is returned directly, since no branch suspends.
        return Unit
    }
}
