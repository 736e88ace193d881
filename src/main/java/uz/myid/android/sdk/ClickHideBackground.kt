/*
 * Click handler that asks the view model to hide the background, then gives the driver input its
 * filled drawable.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

class ClickHideBackground(
  val binding: FormBinding2,
  val owner: AddDriverFragment,
) : (View) -> Unit {

  override fun invoke(it: View) {
    owner.viewModel.hideBackground()
    binding.driverInput.setBackgroundResource(R.drawable.osago_input_filled)
  }
}
