/*
 * Supplies field editability for the driver screen. The first four FieldEditable flags follow
 * citizenship, the last two are always true, and the result is passed through
 * SdkUtils.wrapNullable.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.driver.DriverViewModel

class DriverCitizenFlagsProvider(private val viewModel: DriverViewModel) : Function0<Any?> {
   public override operator fun invoke(): Any? {
      val driver = viewModel.driverArgs
      // Fields stay editable unless the driver is an Uzbek citizen
      val editable = !(driver?.resident == Arguments.Resident.UzbCitizen)
      return SdkUtils.wrapNullable(
         FieldEditable(
            editable,
               editable,
               editable,
               editable,
               true,
               true
         )
      );
   }
}
