/*
 * Handles each CheckVehicleEvent for the fragment as a suspend function value, so it can be passed
 * wherever such a handler is expected. A failure opens a message dialog whose repeat action only
 * dismisses it. Field errors mark each invalid input with an error background and a required-field
 * message, and a found vehicle is passed to the fragment's navigator.
 */
package gallenex.legacy.insurances.presenter.screens.chechvehicle

import uz.anormobile.retail.R
import uz.myid.android.sdk.CheckVehicleFragment
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.MessageDialog
import uz.myid.android.sdk.TextResolver

class InitObserverCoroutine(
    private val fragment: CheckVehicleFragment,
) : suspend (CheckVehicleEvent) -> Unit {
    /**
     * The when is an expression over a sealed interface, so a new event type fails to compile
     * until it gets a branch; requireContext throws if the fragment is detached.
     */
    override suspend fun invoke(event: CheckVehicleEvent) = when (event) {
        is CheckVehicleEvent.FailureMessageShow -> MessageDialog.Builder(fragment.requireContext())
            .setMessage(TextResolver.textOf(fragment.requireContext(), event.message))
            .actionRepeat(DismissDialogAction)
            .create()
            .show()
        is CheckVehicleEvent.FieldsNotValid -> {
            Logger.i("Maydonlar to'liq to'ldirilmagan")
            with(event.value) {
                with(fragment) {
                    Logger.i(event.value.toString())
                    // Only invalid fields are touched, so a field that has become valid keeps any
                    // error mark set earlier.
                    if (isTechPassportSerialNotValid) {
                        binding.firstDocument.setBackgroundResource(R.drawable.osago_input_error)
                        binding.firstDocument.error = getString(R.string.required_field)
                    }
                    if (isTechPassportNumberNotValid) {
                        binding.secondDocument.setBackgroundResource(R.drawable.osago_input_error)
                        binding.secondDocument.error = getString(R.string.required_field)
                    }
                    if (isGovNumberNotValid) {
                        binding.govNumber.setBackgroundResource(R.drawable.osago_input_error)
                        binding.govNumber.error = getString(R.string.required_field)
                    }
                }

            }
        }

        is CheckVehicleEvent.GoNextPage -> {
            Logger.i("Keyingi screenga GO")
            fragment.navigator.toMySelf(event.value)
        }
    }

    /**
     * Given as the repeat action, it only closes the dialog and does not call submit again.
     */
    private object DismissDialogAction : (MessageDialog) -> Unit {
        override fun invoke(dialog: MessageDialog) {
            dialog.dismiss()
        }
    }
}
