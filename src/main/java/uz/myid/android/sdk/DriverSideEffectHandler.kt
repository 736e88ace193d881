/*
 * Turns one-shot driver-screen events into UI actions. Each DriverEvent branch opens a popup,
 * opens a date picker, shows a dialog or marks form inputs as invalid. The handler is a function
 * reference, and its receiver supplies the binding, the fragment, the view model and string
 * lookup. Picked dates go back through the view model setters. Popup choices go to select-action
 * objects built from the same list that is shown.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.driver.DriverEvent
import gallenex.legacy.insurances.presenter.screens.driver.DriverScreenHolder
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import uz.anormobile.retail.R

class DriverSideEffectHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function2<DriverEvent, Continuation<Unit>?, Any?> {

    override fun invoke(sideEffect: DriverEvent, continuation: Continuation<Unit>?) {
        // The cast fails at runtime unless the reference was bound to a non-null
        // DriverScreenHolder.
        val holder = receiver as DriverScreenHolder
        val binding = holder.binding
        val fragment = holder.fragment
        when (sideEffect) {
            is DriverEvent.Residents -> {
                val list = sideEffect.list
                // The select action gets the same list whose titles are shown, in the same order.
                binding.citizenTextView.showPopup(
                    list.map { holder.getStringRes(it.title) },
                    ResidentSelectAction(holder, list)
                ).show()
            }

            is DriverEvent.Relatives -> {
                val list = sideEffect.list
                binding.kinshipContent.showPopup(
                    list.map { holder.getStringRes(it.title) },
                    RelativeSelectAction(holder, list)
                ).show()
            }

            is DriverEvent.LaunchLicDatePicker -> {
                // DateValidatorPointBackward.now() allows only today or earlier, so a future issue
                // date cannot be picked.
                val constraintsBuilder = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now())
                // The picked date goes to the view model through the bound setIssueDate reference.
                showDatePickerDialog(
                    fragment = holder.fragment,
                    null,
                    title = holder.getStringRes(
                        resId = R.string.date_of_issue
                    ),
                    constraints = constraintsBuilder.build(),
                    date = sideEffect.date,
                    datePickerCallback = holder.viewModel::setIssueDate
                )
            }

            is DriverEvent.LaunchBirthDatePicker -> {
                // Birth dates get the same today-or-earlier limit.
                val constraintsBuilder = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now())
                showDatePickerDialog(
                    fragment = holder.fragment,
                    null,
                    title = holder.getStringRes(R.string.select_date_of_birth),
                    constraints = constraintsBuilder.build(),
                    date = sideEffect.date,
                    datePickerCallback = holder.viewModel::setBirthDate
                )
            }

            is DriverEvent.ShowFieldErrors -> {
                // The checks are independent: one error dialog appears if any flag is set, and
                // every flagged field then gets the error background, so several inputs can be
                // marked at once. Backgrounds are only set here and are not reset in this branch.
                sideEffect.data.also {
                    if (it.hasAnyError()) {
                        fragment.showErrorDialog(
                            holder.getStringRes(
                                R.string.error
                            )
                        )
                    }

                    if (it.residentNotSelect) {
                        binding.residentInput.setBackgroundResource(
                            R.drawable.osago_input_error
                        )
                    }

                    if (it.passportSerialNumber) {
                        binding.passportSerialInput.setBackgroundResource(
                            R.drawable.osago_input_error
                        )
                    }

                    if (it.birthDate) {
                        binding.birthDateInput.setBackgroundResource(
                            R.drawable.osago_input_error
                        )
                    }

                    // The pinfl and licence series fields also get inline error text as well as
                    // the red background.
                    if (it.pinfl) {
                        binding.pinflInput.setBackgroundResource(
                            R.drawable.osago_input_error
                        )
                        binding.pinflInput.error = holder.getStringRes(
                            R.string.hint_id_number
                        )
                    }

                    if (it.licSerialNumber) {
                        binding.licSerialInput.setBackgroundResource(
                            R.drawable.osago_input_error
                        )
                        // The inline error is this literal character pattern, not a string
                        // resource.
                        binding.licSerialInput.error = "a-zA-Z0-9"
                    }

                    if (it.licDateNotSelect) {
                        binding.licDateInput.setBackgroundResource(
                            R.drawable.osago_input_error
                        )
                    }

                    if (it.firstName) {
                        binding.firstNameInput.setBackgroundResource(
                            R.drawable.osago_input_error
                        )
                    }

                    if (it.lastName) {
                        binding.lastNameInput.setBackgroundResource(
                            R.drawable.osago_input_error
                        )
                    }

                    if (it.relativeNotSelect) {
                        binding.kinshipContent.setBackgroundResource(
                            R.drawable.osago_input_error
                        )
                    }
                }
            }

            is DriverEvent.ResidentLoadingError -> {
                // Resident and relative loading failures show inline text rather than a dialog.
                binding.residentErrorText.text = sideEffect.message
                binding.residentErrorText.show()
            }

            is DriverEvent.RelativeLoadingError -> {
                binding.relativeErrorText.text = sideEffect.message
                binding.relativeErrorText.show()
            }

            is DriverEvent.FullNameLoadingError -> {
                // Full-name failures get an alert with a cancel listener, a title, a message and a
                // cross icon, while licence failures use the plain error dialog.
                fragment.requireContext().buildAlertDialog {
                    setOnCancelListener(DialogCancelListener())
                    setDialogTitle(holder.getStringRes(R.string.error))
                    setDialogMessage(sideEffect.message)
                    setDialogIcon(R.drawable.cross_attention)
                }
            }

            is DriverEvent.LicenceLoadError -> fragment.showErrorDialog(sideEffect.message)
        }
    }
}
