package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * The insurance screens' navigation: InsuranceNavigator implements it over the host activity, and
 * the insurance fragments and the services tab hold it.
 */
interface Navigator {
    fun goBack()
    fun clearBackStack()
    fun openWelcomeScreen()
    fun openCheckVehicle(arg: Arguments.CheckVehicle)
    fun openCheque(argument: Arguments.Cheque)
    fun openPaymentConfirmation(arg: Arguments.PayConfirmation)
    fun openStartScreen()
    fun openDefaultScreen()
    fun openLink(link: String)
}

/** Opens the insurance screens at their start. */
fun Navigator.open() = openStartScreen()
