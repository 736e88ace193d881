/*
 * Date-picker callback. It puts the formatted date into the car-date input, gives that input its
 * filled background, and sends the same formatted text to the view model.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingContext
import java.util.Date
import uz.anormobile.retail.R

class DatePickedHandler(val fragment: IssuingContext) : (Date) -> Unit {

    override fun invoke(it: Date) {
        fragment.binding.carDateInput.setBackgroundResource(R.drawable.osago_input_filled)
        fragment.binding.carDateInput.setText(it.formatDate())
        val formattedDate = it.formatDate()
        fragment.viewModel.updateCarDate(formattedDate)
    }
}
