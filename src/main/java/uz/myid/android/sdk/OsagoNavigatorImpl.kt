package uz.myid.android.sdk

import androidx.lifecycle.ViewModelProvider
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel

/**
 * The OSAGO list's navigator, as its opener assigns it: a new policy starts at the vehicle check,
 * a policy's details are its payment's cheque (loaded by the list's view model), the cheque opens
 * through the insurance screens' navigator.
 */
class OsagoNavigatorImpl(private val fragment: OsagoFragment, private val navigator: Navigator) : OsagoNavigator {
    override fun openOsagoDetails(orderId: String, isPaid: Boolean) {
        ViewModelProvider(fragment)[OsagoViewModel::class.java].loadCheque(orderId)
    }

    override fun openCreateOsago() = navigator.openDefaultScreen()

    override fun openCheque(argument: Arguments.Cheque) = navigator.openCheque(argument)

    override fun back() = navigator.back()
}
