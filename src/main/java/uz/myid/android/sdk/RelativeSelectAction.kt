/*
 * Selection callback that passes the relative at the chosen index to the driver screen's view
 * model.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments.Relative
import gallenex.legacy.insurances.presenter.screens.driver.DriverScreenHolder

internal class RelativeSelectAction(private val presenter: DriverScreenHolder, private val relatives: List<Relative>) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // The index must be within the relatives list, or the lookup throws
        // IndexOutOfBoundsException.
        presenter.viewModel.setRelativeArguments(relatives[p1])
    }
}
