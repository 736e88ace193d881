/*
 * Logs the given driver at debug level and hands it to the view model's showDriverEdit through the
 * presenter given at construction.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import gallenex.legacy.insurances.expect.models.Arguments
import kotlin.jvm.internal.Lambda
import uz.myid.android.sdk.Logger3

class RemoveDriverAction(val screen: IssuingPolicyPresenter) : Lambda<Unit>(1), Function1<Arguments.Driver, Unit> {
    override fun invoke(driver: Arguments.Driver) {
        Logger3.composite.logDebug("Remove driver: " + driver)
        screen.viewModel.showDriverEdit(driver)
    }
}
