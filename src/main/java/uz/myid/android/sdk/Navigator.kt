package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.expect.models.CheckVehicle

/**
 * The insurance screens' navigation: InsuranceNavigator implements it over the host activity, and
 * the insurance fragments and the services tab hold it.
 */
interface Navigator {
    fun goBack()
    fun clearBackStack()
    fun openWelcomeScreen()
    fun openCheckVehicle(arg: CheckVehicle)
    fun openCheque(argument: Arguments.Cheque)
    fun openPaymentConfirmation(arg: Arguments.PayConfirmation)
    fun openStartScreen()
    fun openDefaultScreen()
    fun openLink(link: String)

    /** Back to the previous insurance screen. */
    fun back() = goBack()

    /** On from the vehicle check to issuing the policy for the checked vehicle. */
    fun toMySelf(vehicle: CheckVehicle) = openCheckVehicle(vehicle)
}

/** Opens the insurance screens at their start. */
fun Navigator.open() = openStartScreen()
