/*
 * On click, notifies the driver view model and switches the input layout to the filled background.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

class OsagoInputFilledListener(
    private val it: FormBinding2,
    private val fragment: AddDriverFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.viewModel.onInputClicked()
        it.inputLayout.setBackgroundResource(R.drawable.osago_input_filled)
    }
}
